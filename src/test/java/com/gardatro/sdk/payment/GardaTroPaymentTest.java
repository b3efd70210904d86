/*
 * Runs the GardaTro Alipay payment (GardaTroZFB) and ipaynow payment (GardaTroNOWPAY) against the
 * local server and checks what reaches the callback. Each result lands in got as status plus
 * message. pay clears got, starts a payment and waits until a result arrives or an activity is
 * started for result, returning null in the second case. QR channel types open ScancodeH5Activity,
 * whose page is built to read back its title and image URL. tearDown restores the Alipay status
 * and ipaynow response code, so each test starts from the unpaid answers.
 */
package com.gardatro.sdk.payment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.gardatro.sdk.interfaces.*;
import com.gardatro.sdk.model.*;
import com.gardatro.sdk.utils.GardaTroResourceUtil;
import com.gardatro.sdk.view.activity.ScancodeH5Activity;
import com.ipaynow.plugin.api.IpaynowPlugin;
import com.ipaynow.plugin.manager.route.dto.ResponseParams;

import java.net.URI;
import java.util.*;
import java.util.regex.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;
import support.Await;

@RunWith(RobolectricTestRunner.class)
public class GardaTroPaymentTest {
    /**
     * Synchronized because the test thread polls the list while callbacks may add to it from other
     * threads.
     */
    private final List<String> got = Collections.synchronizedList(new ArrayList<>());
    private final IGardaTroCallBack cb = (s, m) -> got.add(s + " " + m);
    private StandInServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        activity = Robolectric.setupActivity(Activity.class);
    }

    @After
    public void tearDown() {
        server.stop();
        // 6001 and 02 are the statuses that give the -4 unpaid answers asserted below.
        PayTask.setResultStatus("6001");
        IpaynowPlugin.setRespCode("02");
    }

    private String pay(IGardaTroPayment payment, String type, String orderId) {
        got.clear();
        GardaTroPayInfo info = new GardaTroPayInfo();
        info.setOrderId(orderId);
        info.setItemId("gem60");
        Bundle b = new Bundle();
        b.putString("payChannelType", type);
        payment.pay(activity, info, b, cb);
        Await.until(() -> !got.isEmpty() || shadowOf(activity).peekNextStartedActivityForResult() != null);
        // null means a page was opened instead of a callback result.
        return got.isEmpty() ? null : got.get(0);
    }

    @Test
    public void alipayReportsUnpaidThenPaid() {
        // Alipay status 6001 gives -4 and 9000 gives 4.
        assertTrue(pay(new GardaTroZFB(), "zfb", "o1").startsWith("-4 not paid"));
        PayTask.setResultStatus("9000");
        assertTrue(pay(new GardaTroZFB(), "zfb", "o2").startsWith("4 paid"));
    }

    @Test
    public void alipayQrOpensScanPage() {
        assertNull(pay(new GardaTroZFB(), "zfb_qr", "o3"));
        Intent i = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ScancodeH5Activity.class.getName(), i.getComponent().getClassName());
        // The page embeds an image whose relative src zfb_qr carries the URL-encoded order form as
        // codeUrl.
        assertTrue(i.getStringExtra("payInfo").contains("src=\"zfb_qr?codeUrl=itemId%3Dgem60%26money"));
        // Resolved against the base URL, that src points at the server named by
        // gardatro.server.url.
        assertTrue(imageOfPage(i).startsWith(System.getProperty("gardatro.server.url") + "/zfb_qr?codeUrl="));
    }

    /** Checks the page's title and gives its image src, resolved against the base URL the page loads it with. */
    private static String imageOfPage(Intent i) {
        ScancodeH5Activity page = Robolectric.buildActivity(ScancodeH5Activity.class, i).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(i.getStringExtra("title"), ((TextView) root.getChildAt(0)).getText().toString());
        // The page layout holds the title TextView first and the WebView second.
        var load = shadowOf((WebView) root.getChildAt(1)).getLastLoadDataWithBaseURL();
        Matcher m = Pattern.compile("src=\"([^\"]+)\"").matcher(load.data);
        assertTrue(m.find());
        // URI.resolve joins a relative src with the base URL; an absolute src comes back
        // unchanged.
        return URI.create(load.baseUrl).resolve(m.group(1)).toString();
    }

    @Test
    public void ipaynowReportsUnpaidThenPaid() {
        // Response code 02 answers with status -4 and code 00 with status 4, each with its state
        // text.
        assertEquals("-4 交易状态:取消", pay(new GardaTroNOWPAY(), "wx", "o4"));
        IpaynowPlugin.setRespCode("00");
        assertEquals("4 交易状态:成功", pay(new GardaTroNOWPAY(), "wx", "o5"));
    }

    @Test
    public void weixinQrOpensScanPage() {
        assertNull(pay(new GardaTroNOWPAY(), "weixin_qr", "o6"));
        Intent i = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("微信扫码支付", i.getStringExtra("title"));
        // For weixin the image is the server's /qr/<orderId>.png.
        assertEquals(System.getProperty("gardatro.server.url") + "/qr/o6.png", imageOfPage(i));
    }

    @Test
    public void emptyTnReportsOrderError() {
        GardaTroNOWPAY nowPay = new GardaTroNOWPAY();
        // The fields the handler reads are set by hand because pay is not called; message 2
        // without a tn must report -4 and open no page.
        nowPay.activity = activity;
        nowPay.callBack = cb;
        nowPay.ipaynowLoading = IpaynowPlugin.getInstance().init(activity).getDefaultLoading();
        nowPay.handler.obtainMessage(2, new Bundle()).sendToTarget();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(got.get(0).startsWith("-4 "));
        assertNull(shadowOf(activity).peekNextStartedActivityForResult());
    }

    @Test
    public void failedOrderReportsOrderError() {
        String err = "-4 " + activity.getString(GardaTroResourceUtil.getString(activity, "ly_code_order_err"));
        // An empty order id and an unset server URL both end in the order error text.
        assertEquals(err, pay(new GardaTroZFB(), "zfb", ""));
        System.clearProperty("gardatro.server.url");
        assertEquals(err, pay(new GardaTroNOWPAY(), "wx", "o7"));
    }

    @Test
    public void otherRespCodes() {
        GardaTroNOWPAY nowPay = new GardaTroNOWPAY();
        nowPay.callBack = cb;
        // Codes 01 and 03 get their own texts; any other code falls back to the raw respCode and
        // respMsg.
        for (String code : new String[] {"01", "03", "09"}) {
            ResponseParams p = new ResponseParams();
            p.respCode = code;
            p.errorCode = p.respMsg = "m";
            new NowPayResultReceiver(nowPay).onIpaynowTransResult(p);
        }
        assertEquals(Arrays.asList("-4 交易状态:失败\n错误码:m原因:m", "-4 交易状态:未知\n原因:m", "-4 respCode=09\nrespMsg=m"), got);
    }

    @Test
    public void alipayResultParsing() {
        // Values are taken from inside the braces, so memo keeps its semicolon; 9000 gives 4 with
        // the memo, other statuses -4, and a null callback adds nothing.
        new GardaTroAlipayResult("resultStatus={9000};memo={a;b};result={x}").parseResult(cb);
        new GardaTroAlipayResult("resultStatus={4000};memo={failed};result={}").parseResult(cb);
        new GardaTroAlipayResult("resultStatus={9000};memo={ok}").parseResult(null);
        assertEquals(Arrays.asList("4 a;b", "-4 failed"), got);
    }
}
