/*
 * Finishes the Alipay flow on the handler's Looper. Each message first closes the progress dialog
 * if it is still showing. what 1 parses PayTask's result string into callBack through
 * GardaTroAlipayResult. what 2 builds a small HTML page with a QR image and opens
 * ScancodeH5Activity.
 */
package com.gardatro.sdk.payment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.gardatro.sdk.GardaTroConstant;
import com.gardatro.sdk.model.GardaTroAlipayResult;
import com.gardatro.sdk.utils.GardaTroResourceUtil;
import com.gardatro.sdk.view.activity.ScancodeH5Activity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class ZfbPayHandler extends Handler {
    final GardaTroZFB zfb;

    ZfbPayHandler(GardaTroZFB zfb) {
        this.zfb = zfb;
    }

    @Override
    public final void handleMessage(Message msg) {
        // The isShowing check turns the second dismiss into a no-op, since both message 0 and the
        // result message arrive here.
        if (zfb.progressDialog != null && zfb.progressDialog.isShowing()) {
            zfb.progressDialog.dismiss();
        }
        if (1 == msg.what) {
            String result = (String) msg.obj;
            new GardaTroAlipayResult(result).parseResult(zfb.callBack);
        } else if (2 == msg.what) {
            String qrUrl = (String) msg.obj;
            if (!TextUtils.isEmpty(qrUrl)) {
                try {
                    StringBuilder b = new StringBuilder("<html lang=\"zh-CN\">");
                    b.append("<body>");
                    b.append("<center>");
                    // The QR string is URL-encoded as the codeUrl query parameter of
                    // LY_ZFB_QR_URL, so '&' or '=' inside it cannot split the image URL; "a b"
                    // becomes "a+b".
                    b.append("<img width=\"200\" height=\"200\" src=\"").append(GardaTroConstant.LY_ZFB_QR_URL + "?codeUrl=" + URLEncoder.encode(qrUrl, "utf-8"))
                            .append("\"/>");
                    b.append("<h4>请使用支付宝扫码支付</h4>").append("</center>").append("</body>").append("</html>");
                    Intent zfbPayIntent = new Intent(zfb.activity, ScancodeH5Activity.class);
                    zfbPayIntent.putExtra("title", "支付宝扫码支付");
                    zfbPayIntent.putExtra("payInfo", b.toString());
                    zfbPayIntent.putExtra("type", 1);
                    // Uses the same request code 1000 as the ipaynow QR page; the outcome goes to
                    // the activity's onActivityResult.
                    zfb.activity.startActivityForResult(zfbPayIntent, 1000);
                } catch (UnsupportedEncodingException e) {
                    if (zfb.callBack != null) {
                        // Java always supports UTF-8, so this branch only guards the checked
                        // exception; if reached, it reports the order error.
                        zfb.callBack.callBack(-4, zfb.activity.getString(GardaTroResourceUtil.getString(zfb.activity, "ly_code_order_err")));
                    }
                }
            } else if (zfb.callBack != null) {
                // An empty or missing QR string reports -4, the same as a failed order.
                zfb.callBack.callBack(-4, zfb.activity.getString(GardaTroResourceUtil.getString(zfb.activity, "ly_code_order_err")));
            }
        }
    }
}
