/*
 * Covers GardaTro helpers: the floating button the float service adds to the window manager, the
 * drag view's tap threshold, the shared toast, how GardaTroUser merges server answers, and the
 * device, md5 and unit helpers. Both float tests work on the static GardaTroGameSDK.windowParams,
 * so positions written by a drag are read back from that object. Window views are read through
 * Robolectric's window manager shadow, and images are compared by the resource id their drawable
 * was created from.
 */
package com.gardatro.sdk;

import static org.junit.Assert.*;
import static android.view.MotionEvent.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.*;
import android.widget.*;

import com.gardatro.sdk.engine.GardaTroDataJson;
import com.gardatro.sdk.model.*;
import com.gardatro.sdk.service.GardaTroFloatService;
import com.gardatro.sdk.utils.*;
import com.gardatro.sdk.view.activity.GardaTroMainActivity;
import com.gardatro.sdk.weight.*;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

import support.Await;

@RunWith(RobolectricTestRunner.class)
public class GardaTroBaseToolsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The event is fed straight to onTouchEvent with down time 0, which skips dispatchTouchEvent
     * and any touch listener.
     */
    private static void touch(View v, int action, float x, float y) {
        v.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private List<View> windowViews() {
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService("window"))).getViews();
    }

    private static int image(View v) {
        return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void floatButtonDragsSnapsHidesAndTaps() throws Exception {
        // Creating the service adds the float button as the first window view.
        var service = Robolectric.buildService(GardaTroFloatService.class).create();
        View v = windowViews().get(0);
        var p = GardaTroGameSDK.windowParams;
        int hide = GardaTroResourceUtil.getDrawable(app, "ly_user_center_hide");
        // Moving from (10,10) to (110,210) shifts the window by the same 100 and 200.
        touch(v, ACTION_DOWN, 10, 10);
        touch(v, ACTION_MOVE, 110, 210);
        assertEquals("100 200", p.x + " " + p.y);
        Thread.sleep(3500); // the first hide timer fires while pressed
        shadowOf(Looper.getMainLooper()).idle();
        // Still pressed, so the timer must not have switched to the hide image.
        assertNotEquals(hide, image(v));
        touch(v, ACTION_UP, 110, 210);
        // Release snaps x to 0 and keeps y, and a drag this long opens no activity.
        assertEquals("0 200", p.x + " " + p.y);
        assertNull(shadowOf(app).getNextStartedActivity());
        // After release the hide timer runs again and switches to the hide image.
        Await.until(() -> image(v) == hide);
        touch(v, ACTION_DOWN, 5, 5);
        // A 4 px move counts as a tap and opens the main activity with action 1.
        touch(v, ACTION_UP, 9, 9);
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(GardaTroMainActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("action", 0));
        service.destroy();
        // Destroying the service removes its view from the window manager.
        assertTrue(windowViews().isEmpty());
    }

    @Test
    public void dragFloatViewTapsUnder10Px() {
        DragFloatView v = new DragFloatView(app);
        app.getSystemService(WindowManager.class).addView(v, GardaTroGameSDK.windowParams);
        int[] taps = {0};
        v.setOnClickListener(x -> taps[0]++);
        // Only down and up events are sent, so distance is judged at release: 9 px on both axes is
        // a tap, 10 px on x is not, and x reads 10 afterwards.
        touch(v, ACTION_DOWN, 5, 5);
        touch(v, ACTION_UP, 14, 14);
        touch(v, ACTION_DOWN, 5, 5);
        touch(v, ACTION_UP, 15, 5);
        assertEquals(1, taps[0]);
        assertEquals(10, GardaTroGameSDK.windowParams.x);
    }

    @Test
    public void toastFromAnyThreadIsCentredAndReused() {
        // A toast shown from a worker thread still appears, centred, and the next message reuses
        // the same Toast object.
        new Thread(() -> GardaTroToast.showMessage(app, "one")).start();
        Await.until(() -> "one".equals(ShadowToast.getTextOfLatestToast()));
        Toast first = ShadowToast.getLatestToast();
        assertEquals(Gravity.CENTER, first.getGravity());
        GardaTroToast.showMessage(app, "two");
        Await.until(() -> "two".equals(ShadowToast.getTextOfLatestToast()));
        assertSame(first, ShadowToast.getLatestToast());
    }

    private static GardaTroDataJson answer(String data) throws Exception {
        return new GardaTroDataJson(new JSONObject("{\"code\":1,\"data\":" + data + "}"));
    }

    @Test
    public void userUpdateRules() throws Exception {
        GardaTroUser u = new GardaTroUser();
        u.setToken("t0");
        u.setBlance(5);
        // A non-numeric balance becomes 0, and the token, absent from the answer, keeps t0.
        u.update(answer("{\"uid\":\"7\",\"uname\":\"a\",\"flag\":\"2\",\"balance\":\"x\",\"is_trial\":\"1\"}"));
        assertEquals("7 a t0 2 0 1", u.getUid() + " " + u.getUserName() + " " + u.getToken() + " " + u.getFlag() + " "
                + u.getBlance() + " " + u.getIsTrial());
        // Without a uid the whole answer is ignored, so the name stays a.
        u.update(answer("{\"uname\":\"b\"}")); // no uid
        assertEquals("a", u.getUserName());
        GardaTroConfig.isLogin = true;
        // With true, update clears the uid to an empty string and sets GardaTroConfig.isLogin
        // false.
        u.update(answer("{}"), true); // logout asked
        assertEquals("", u.getUid());
        assertFalse(GardaTroConfig.isLogin);
        // The bad flag throws after uid 8 is already stored, so fields are applied in order and
        // not rolled back.
        assertThrows(NumberFormatException.class, () -> u.update(answer("{\"uid\":\"8\",\"flag\":\"x\"}")));
        assertEquals("8", u.getUid());
        u.updateToken(answer("{\"token\":\"t1\"}"), true);
        // An answer with no JSON leaves the token t1 from the previous call.
        u.updateToken(new GardaTroDataJson(null), true);
        assertEquals("t1", u.getToken());
    }

    @Test
    public void simTypeByImsiPrefix() {
        var tm = shadowOf(app.getSystemService(TelephonyManager.class));
        String got = "";
        // Each IMSI prefix gives the label asserted in the same order; an unlisted prefix gives
        // UNKNOWN and a null subscriber id NONE.
        for (String imsi : new String[] {"46007", "46001", "46003", "31026", null}) {
            tm.setSubscriberId(imsi);
            got += GardaTroDeviceUtils.getSimType(app) + " ";
        }
        assertEquals("CMCC CUCC CTCC UNKNOWN NONE ", got);
    }

    @Test
    public void openUdidFallbackAndCache() {
        var tm = shadowOf(app.getSystemService(TelephonyManager.class));
        tm.setDeviceId("86");
        String id = GardaTroDeviceUtils.getOpenUDID(app);
        // The UDID is md5 of the device id with false; the next call, with a new id and a null
        // context, returns the cached value.
        assertEquals(GardaTroUtils.md5("86", false), id);
        tm.setDeviceId("99");
        assertEquals(id, GardaTroDeviceUtils.getOpenUDID(null));
    }

    @Test
    public void deviceAndAppInfo() {
        var cm = shadowOf(app.getSystemService(android.net.ConnectivityManager.class));
        assertEquals(app.getSystemService(android.net.ConnectivityManager.class).getActiveNetworkInfo().getType(),
                GardaTroDeviceUtils.getConnectType(app));
        cm.setActiveNetworkInfo(null);
        // With no active network the type is -1; otherwise it is the active network's type.
        assertEquals(-1, GardaTroDeviceUtils.getConnectType(app));
        // A null context gives an empty SSID.
        assertEquals("", GardaTroDeviceUtils.getWifiSSID(null));
        // Storage mounted read-only does not count as an SD card.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED_READ_ONLY);
        assertFalse(GardaTroDeviceUtils.hasSDcard());
        shadowOf(app.getSystemService(android.net.wifi.WifiManager.class).getConnectionInfo()).setMacAddress("0A:1B:2C:3D:4E:5F");
        assertEquals("0A:1B:2C:3D:4E:5F", GardaTroDeviceUtils.getMACAddress(app));
        assertEquals(app.getPackageName(), GardaTroUtils.getGamePkgName(app));
        android.os.Bundle b = new android.os.Bundle();
        GardaTroUtils.addVerisonInfo(b);
        assertEquals("1.1.7 Android", b.getString("sdkVersion") + " " + b.getString("sdk_platform"));
        FrameLayout parent = new FrameLayout(app);
        View child = new View(app);
        parent.addView(child);
        Robolectric.setupActivity(android.app.Activity.class).setContentView(parent);
        // The delegate is set in posted work, so the looper must run before the check.
        GardaTroUtils.expandViewTouchDelegate(child, 10, 10, 10, 10);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(parent.getTouchDelegate());
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void md5KeepsLeadingZerosAndDip2pxRounds() {
        // md5 keeps the leading zero in upper-case hex. At hdpi density 1.5, 3 dip is 4.5 and
        // becomes 5, while -3 gives -4, which fits adding 0.5 and truncating toward zero.
        assertEquals("0CC175B9C0F1B6A831C399E269772661", GardaTroUtils.md5("a", true));
        assertEquals(5, GardaTroUtils.dip2px(app, 3));
        assertEquals(-4, GardaTroUtils.dip2px(app, -3));
    }
}
