/*
 * Robolectric tests that start GardaTroMainActivity with an "action" extra, drive its navigation
 * and back button, and check which fragment sits in the main container. The shared static
 * GardaTroConfig state is reset before each test. start builds a fresh activity and shown runs the
 * main looper so that pending fragment transactions land before the lookup. Cases that need the
 * server run a StandInServer and poll with Await until the login screen appears. limitRules checks
 * GardaTroUserLimit parsing on its own.
 */
package com.gardatro.sdk.view.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import com.gardatro.sdk.model.*;
import com.gardatro.sdk.utils.GardaTroSharedPUtils;
import com.gardatro.sdk.view.fragment.user.*;
import com.gardatro.sdk.weight.GardaTroProgressDialog;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;
import support.Await;

@RunWith(RobolectricTestRunner.class)
public class GardaTroMainActivityTest {
    /**
     * The activity under test, replaced by each start call; shown and bar read whichever one was
     * started last.
     */
    private GardaTroMainActivity a;

    @Before
    public void setUp() {
        // GardaTroConfig.user and isLogin are static, so a user name or login flag set by one test
        // would otherwise change which screen the next test opens.
        GardaTroConfig.user = new GardaTroUser();
        GardaTroConfig.isLogin = false;
    }

    /** Starts as the host does; answers the screen shown. */
    private Object start(int action) {
        // setup() takes the activity through create, start and resume; the action extra (0, 1 or 2
        // here) chooses the first screen.
        a = Robolectric.buildActivity(GardaTroMainActivity.class, new Intent().putExtra("action", action)).setup().get();
        return shown();
    }

    private Object shown() {
        // Fragment transactions are committed through posted main-looper tasks, so idling first
        // makes findFragmentById see the latest screen.
        shadowOf(Looper.getMainLooper()).idle();
        return a.getSupportFragmentManager().findFragmentById(a.mainView.getId());
    }

    private int bar() {
        // Reads the container's background as an ARGB int, which assumes it is a ColorDrawable;
        // for example 0xcc000000 is black with alpha 0xcc (204), and 0 is fully transparent.
        return ((ColorDrawable) a.mainView.getBackground()).getColor();
    }

    @Test
    public void actionsOpenUserCenterOrBind() {
        assertTrue(start(1) instanceof GardaTroUserCenterFragment);
        GardaTroConfig.user.setUserName("LY42");
        // The test expects the user name alone to choose between the guest-bind and bind screens
        // for action 2.
        assertTrue(start(2) instanceof GardaTroGuestBindFragment);
        GardaTroConfig.user.setUserName("bob");
        assertTrue(start(2) instanceof GardaTroBindFragment);
    }

    @Test
    public void noTokenAppliesServerLimits() throws Exception {
        StandInServer server = StandInServer.start();
        // Set before start(0), so the limit request made during startup receives "4,16".
        server.nameLimit = "{\"length\":\"4,16\",\"msg\":\"tip\"}";
        // Preset to true so that the later assertFalse shows the flow cleared it.
        GardaTroAccountLoginFragment.isShowBack = true;
        start(0);
        var d = ShadowDialog.getLatestDialog();
        // The waiting dialog must not be cancelable, so the user cannot dismiss it while the
        // request is in flight.
        assertTrue(d instanceof GardaTroProgressDialog && !shadowOf(d).isCancelable());
        Await.until(() -> shown() instanceof GardaTroAccountLoginFragment);
        // Stopping here makes the second start(0) below meet a failed request.
        server.stop();
        assertFalse(d.isShowing() || GardaTroAccountLoginFragment.isShowBack);
        var l = GardaTroConfig.user.getUserLimit();
        assertEquals("4 16 tip", l.getUnameLenMin() + " " + l.getUnameLenMax() + " " + l.getUnameTip());
        // server gone: failed answer
        GardaTroConfig.user = new GardaTroUser();
        start(0);
        Await.until(() -> shown() instanceof GardaTroAccountLoginFragment);
        // With no answer from the server, the minimum name length is expected to stay at its
        // default of 6.
        assertEquals(6, GardaTroConfig.user.getUserLimit().getUnameLenMin());
    }

    @Test
    public void storedTokenShowsLoggingIn() {
        GardaTroSharedPUtils.putString(RuntimeEnvironment.getApplication(), "token", "t1");
        assertTrue(start(0) instanceof GardaTroLoginFragment);
    }

    @Test
    public void updateUserStoresTokenAndWelcomes() {
        start(1);
        GardaTroConfig.user.setToken("t2");
        // Result code 0 is expected to keep the user center and persist the token; code 1 is
        // expected to open the welcome screen and set isLogin.
        a.updateUser(new GardaTroResult(0), null);
        assertTrue(shown() instanceof GardaTroUserCenterFragment);
        assertEquals("t2", GardaTroSharedPUtils.getString(a, "token", ""));
        a.updateUser(new GardaTroResult(1), null);
        assertTrue(shown() instanceof GardaTroWelcomeFragment && GardaTroConfig.isLogin);
    }

    @Test
    public void backPopsAndFinishesOnLast() {
        start(1);
        // Builds the stack user center, then bind, then agreement. Each back press below pops one
        // screen, and the third press finishes the activity.
        a.goToBindFragment();
        Object bind = shown();
        a.goToAgreementFragment();
        shown();
        a.onBackPressed();
        assertSame(bind, shown());
        assertEquals(0xcc000000, bar());
        a.onBackPressed();
        assertTrue(shown() instanceof GardaTroUserCenterFragment);
        assertEquals(0, bar());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void backIgnoredOnLoginScreens() {
        start(1);
        // Back is expected to do nothing on the account-login, logging-in and welcome screens, and
        // the activity must not finish.
        a.goToAccountLoginFragment(false);
        a.onBackPressed();
        assertTrue(shown() instanceof GardaTroAccountLoginFragment);
        a.goToLoginingFragment();
        a.onBackPressed();
        assertTrue(shown() instanceof GardaTroLoginFragment);
        a.goToWelcomeFragment(null);
        a.onBackPressed();
        assertTrue(shown() instanceof GardaTroWelcomeFragment);
        assertFalse(a.isFinishing());
    }

    @Test
    public void limitRules() {
        var l = new GardaTroUserLimit();
        // "8,5" is expected to keep min 8 but give max 20; "0,30" is expected to give min 6 and
        // keep max 30. The empty and null calls that follow must leave these values unchanged.
        l.setNameLimit("{\"length\":\"8,5\",\"msg\":\"t1\"}");
        l.setPwdLimit("{\"length\":\"0,30\",\"msg\":\"t2\"}");
        l.setNameLimit("");
        l.setPwdLimit(null);
        assertEquals("8 20 t1 6 30 t2", l.getUnameLenMin() + " " + l.getUnameLenMax() + " " + l.getUnameTip()
                + " " + l.getPwdLenMin() + " " + l.getPwdLenMax() + " " + l.getPwdTip());
        // A length with no comma is expected to throw.
        assertThrows(RuntimeException.class, () -> l.setNameLimit("{\"length\":\"8\"}"));
    }
}
