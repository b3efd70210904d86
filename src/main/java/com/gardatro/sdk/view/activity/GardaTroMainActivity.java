/*
 * Hosts the SDK's login, account and user-center screens as fragments swapped into the
 * ly_main_view container. Each goTo method sets the bar color, replaces the container's fragment
 * and appends it to fragmentStack, which onBackPressed uses as the only back history because no
 * transaction goes on the fragment manager's back stack. goToUserCenterFragment,
 * goToWelcomeFragment and goToAccountLoginFragment(true) clear that list first, so their fragment
 * becomes the root. onCreate picks the first screen from the ACTION extra and the saved token, and
 * updateUser writes that token.
 */
package com.gardatro.sdk.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.gardatro.sdk.engine.GardaTroCore;
import com.gardatro.sdk.interfaces.IGardaTroCallBack;
import com.gardatro.sdk.model.GardaTroConfig;
import com.gardatro.sdk.model.GardaTroResult;
import com.gardatro.sdk.utils.GardaTroResourceUtil;
import com.gardatro.sdk.utils.GardaTroSharedPUtils;
import com.gardatro.sdk.utils.GardaTroUtils;
import com.gardatro.sdk.view.GardaTroBaseActivity;
import com.gardatro.sdk.view.fragment.GardaTroAgreementFragment;
import com.gardatro.sdk.view.fragment.user.GardaTroAccountLoginFragment;
import com.gardatro.sdk.view.fragment.user.GardaTroBindFragment;
import com.gardatro.sdk.view.fragment.user.GardaTroFastJoinFragment;
import com.gardatro.sdk.view.fragment.user.GardaTroForgetPwdFragment;
import com.gardatro.sdk.view.fragment.user.GardaTroGuestBindFragment;
import com.gardatro.sdk.view.fragment.user.GardaTroGuestPwdFragment;
import com.gardatro.sdk.view.fragment.user.GardaTroGuidebindFragment;
import com.gardatro.sdk.view.fragment.user.GardaTroInputPwdFragment;
import com.gardatro.sdk.view.fragment.user.GardaTroLoginFragment;
import com.gardatro.sdk.view.fragment.user.GardaTroResetPwdFragment;
import com.gardatro.sdk.view.fragment.user.GardaTroSignInFragment;
import com.gardatro.sdk.view.fragment.user.GardaTroUnBindFragment;
import com.gardatro.sdk.view.fragment.user.GardaTroUserCenterFragment;
import com.gardatro.sdk.view.fragment.user.GardaTroWelcomeFragment;
import com.gardatro.sdk.weight.GardaTroProgressDialog;

import java.util.ArrayList;

public class GardaTroMainActivity extends GardaTroBaseActivity {

    public static final int FLAG_FLOATCLICK = 1;
    public static final int FLAG_UNBIND_ACCOUNT = 2;
    public static final String ACTION = "action";
    public static IGardaTroCallBack callBack;
    public static String cid;
    public static String mLastLoginAccount;
    View mainView;
    public String mLastAccount;
    public String mLastPwd;
    /**
     * goToGuestPwdFragment and goToInputPwdFragment fill mLastVerPhone and mLastVerCode before
     * their fragment is created; goToWelcomeFragment fills mType the same way.
     */
    public String mLastVerCode;
    public String mLastVerPhone;
    public GardaTroWelcomeFragment.GOTO_GAME_TYPE mType;
    public boolean isAutoLogin;
    /**
     * Fragments in the order shown, newest last; this list alone drives back navigation.
     */
    private ArrayList<Fragment> fragmentStack;

    public GardaTroMainActivity() {
        super();
        this.isAutoLogin = false;
        this.fragmentStack = new ArrayList<Fragment>();
    }

    /**
     * runOnUiThread runs the setter at once on the main thread or posts it there, so the color
     * change always happens on the main thread.
     */
    private void setBarColor(int color) {
        this.runOnUiThread(new ColorSetter(this, color));
    }

    /**
     * Emptying the list also makes any later onBackPressed on this instance return early.
     */
    @Override
    public void finish() {
        super.finish();
        this.fragmentStack.clear();
        this.overridePendingTransition(-1, -1);
    }

    /**
     * With isLogin true the back control flag is off and the list cleared, making account login
     * the root; with false it is pushed over the current screens. Back presses while it is on top
     * are ignored either way.
     */
    public void goToAccountLoginFragment(boolean isLogin) {

        Fragment fragment;
        if (isLogin) {
            GardaTroAccountLoginFragment.isShowBack = false;
            this.fragmentStack.clear();
        } else {
            GardaTroAccountLoginFragment.isShowBack = true;
        }
        this.setBarColor(GardaTroResourceUtil.getColor(this, "ly_color_cc000000"));
        fragment = new GardaTroAccountLoginFragment();
        // commitAllowingStateLoss lets the swap go through even after the activity's state was
        // saved, though such a change is not restored later; every goTo method commits this way.
        this.getSupportFragmentManager().beginTransaction().replace(GardaTroResourceUtil.getId(this,
                "ly_main_view"), fragment).commitAllowingStateLoss();
        this.fragmentStack.add(fragment);
    }

    public void goToAgreementFragment() {
        this.setBarColor(GardaTroResourceUtil.getColor(this, "ly_color_cc000000"));
        Fragment fragment = new GardaTroAgreementFragment();
        this.getSupportFragmentManager().beginTransaction().replace(GardaTroResourceUtil.getId(this,
                "ly_main_view"), fragment).commitAllowingStateLoss();
        this.fragmentStack.add(fragment);
    }

    public void goToBindFragment() {
        this.setBarColor(GardaTroResourceUtil.getColor(this, "ly_color_cc000000"));
        Fragment fragment = new GardaTroBindFragment();
        this.getSupportFragmentManager().beginTransaction().replace(GardaTroResourceUtil.getId(this,
                "ly_main_view"), fragment).commitAllowingStateLoss();
        this.fragmentStack.add(fragment);
    }

    public void goToFastJoinFragment() {
        this.setBarColor(GardaTroResourceUtil.getColor(this, "ly_color_cc000000"));
        Fragment fragment = new GardaTroFastJoinFragment();
        this.getSupportFragmentManager().beginTransaction().replace(GardaTroResourceUtil.getId(this,
                "ly_main_view"), fragment).commitAllowingStateLoss();
        this.fragmentStack.add(fragment);
    }

    public void goToForGetPwdFragment() {
        this.setBarColor(GardaTroResourceUtil.getColor(this, "ly_color_cc000000"));

        Fragment fragment = new GardaTroForgetPwdFragment();
        this.getSupportFragmentManager().beginTransaction().replace(GardaTroResourceUtil.getId(this,
                "ly_main_view"), fragment).commitAllowingStateLoss();
        this.fragmentStack.add(fragment);
    }

    public void goToGuestBindFragment() {
        this.setBarColor(GardaTroResourceUtil.getColor(this, "ly_color_cc000000"));
        Fragment fragment = new GardaTroGuestBindFragment();
        this.getSupportFragmentManager().beginTransaction().replace(GardaTroResourceUtil.getId(this,
                "ly_main_view"), fragment).commitAllowingStateLoss();
        this.fragmentStack.add(fragment);
    }

    public void goToGuestPwdFragment(String phone, String verCode) {
        this.mLastVerPhone = phone;
        this.mLastVerCode = verCode;
        this.setBarColor(GardaTroResourceUtil.getColor(this, "ly_color_cc000000"));
        Fragment fragment = new GardaTroGuestPwdFragment();
        this.getSupportFragmentManager().beginTransaction().replace(GardaTroResourceUtil.getId(this,
                "ly_main_view"), fragment).commitAllowingStateLoss();
        this.fragmentStack.add(fragment);
    }

    public void goToGuideBindFragment() {
        this.setBarColor(GardaTroResourceUtil.getColor(this, "ly_color_cc000000"));
        Fragment fragment = new GardaTroGuidebindFragment();
        this.getSupportFragmentManager().beginTransaction().replace(GardaTroResourceUtil.getId(this,
                "ly_main_view"), fragment).commitAllowingStateLoss();
        this.fragmentStack.add(fragment);
    }

    public void goToInputPwdFragment(String phone, String verCode) {
        this.mLastVerPhone = phone;
        this.mLastVerCode = verCode;
        this.setBarColor(GardaTroResourceUtil.getColor(this, "ly_color_cc000000"));
        Fragment fragment = new GardaTroInputPwdFragment();
        this.getSupportFragmentManager().beginTransaction().replace(GardaTroResourceUtil.getId(this,
                "ly_main_view"), fragment).commitAllowingStateLoss();
        this.fragmentStack.add(fragment);
    }

    public void goToLoginingFragment() {
        this.setBarColor(GardaTroResourceUtil.getColor(this, "ly_color_cc000000"));
        Fragment fragment = new GardaTroLoginFragment();
        this.getSupportFragmentManager().beginTransaction().replace(GardaTroResourceUtil.getId(this,
                "ly_main_view"), fragment).commitAllowingStateLoss();
        this.fragmentStack.add(fragment);
    }

    public void goToResetPwdFragment() {
        this.setBarColor(GardaTroResourceUtil.getColor(this, "ly_color_cc000000"));
        Fragment fragment = new GardaTroResetPwdFragment();
        this.getSupportFragmentManager().beginTransaction().replace(GardaTroResourceUtil.getId(this,
                "ly_main_view"), fragment).commitAllowingStateLoss();
        this.fragmentStack.add(fragment);
    }

    public void goToSignInFragment() {
        this.setBarColor(GardaTroResourceUtil.getColor(this, "ly_color_cc000000"));
        Fragment fragment = new GardaTroSignInFragment();
        this.getSupportFragmentManager().beginTransaction().replace(GardaTroResourceUtil.getId(this,
                "ly_main_view"), fragment).commitAllowingStateLoss();
        this.fragmentStack.add(fragment);
    }

    public void goToUnBindFragment() {
        this.setBarColor(GardaTroResourceUtil.getColor(this, "ly_color_cc000000"));
        Fragment fragment = new GardaTroUnBindFragment();
        this.getSupportFragmentManager().beginTransaction().replace(GardaTroResourceUtil.getId(this,
                "ly_main_view"), fragment).commitAllowingStateLoss();
        this.fragmentStack.add(fragment);
    }

    /**
     * Clearing before adding keeps the user center at the root, so a back press from it finishes
     * the activity.
     */
    public void goToUserCenterFragment() {
        this.setBarColor(GardaTroResourceUtil.getColor(this, "ly_color_transparent"));
        Fragment fragment = new GardaTroUserCenterFragment();
        this.getSupportFragmentManager().beginTransaction().replace(GardaTroResourceUtil.getId(this,
                "ly_main_view"), fragment).commitAllowingStateLoss();
        this.fragmentStack.clear();
        this.fragmentStack.add(fragment);
    }

    /**
     * Also becomes the root, but back presses are ignored while it is on top.
     */
    public void goToWelcomeFragment(GardaTroWelcomeFragment.GOTO_GAME_TYPE type) {
        this.setBarColor(GardaTroResourceUtil.getColor(this, "ly_color_transparent"));
        this.mType = type;
        Fragment fragment = new GardaTroWelcomeFragment();
        this.getSupportFragmentManager().beginTransaction().replace(GardaTroResourceUtil.getId(this,
                "ly_main_view"), fragment).commitAllowingStateLoss();
        this.fragmentStack.clear();
        this.fragmentStack.add(fragment);
    }

    public void onBackPressed() {
        Fragment currentShowFragment;
        Fragment nextFragment;

        // An empty list, as after finish, makes back do nothing.
        if (this.fragmentStack.size() <= 0) {
            return;
        }
        currentShowFragment = this.fragmentStack.get(this.fragmentStack.size() - 1);
        // back is ignored on the login and welcome screens
        if (!((currentShowFragment instanceof GardaTroLoginFragment))
                && !((currentShowFragment instanceof GardaTroWelcomeFragment))
                && !((currentShowFragment instanceof GardaTroAccountLoginFragment))) {
            if (this.getCurrentFocus() != null) {
                ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this
                        .getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            // With one screen left the default handling finishes the activity. Otherwise the
            // previous fragment instance is shown again and the top entry removed: [UserCenter,
            // Bind] becomes [UserCenter] with the bar made transparent; other screens keep the
            // current color.
            if (1 == this.fragmentStack.size()) {
                super.onBackPressed();
            } else {
                nextFragment = this.fragmentStack.get(this.fragmentStack.size() - 2);
                if ((nextFragment instanceof GardaTroUserCenterFragment)) {
                    this.setBarColor(GardaTroResourceUtil.getColor(this, "ly_color_transparent"));
                }
                this.getSupportFragmentManager().beginTransaction().replace(GardaTroResourceUtil.getId(this, "ly_main_view"),
                        nextFragment).commitAllowingStateLoss();
                this.fragmentStack.remove(this.fragmentStack.size() - 1);
            }
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        int action;
        super.onCreate(savedInstanceState);
        this.setContentView(GardaTroResourceUtil.getLayout(this, "ly_activity_main_layout"));
        // The layout shrinks for the keyboard, which does not open on entry.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        this.mainView = this.findViewById(GardaTroResourceUtil.getId(this, "ly_main_view"));
        // FLAG_FLOATCLICK opens the user center and FLAG_UNBIND_ACCOUNT the guest or regular bind
        // screen; anything else, including a missing extra, runs the login flow.
        action = this.getIntent().getIntExtra(ACTION, 0);
        if (action == FLAG_FLOATCLICK) {
            this.goToUserCenterFragment();
        } else if (action == FLAG_UNBIND_ACCOUNT) {
            if (GardaTroConfig.user.isTrial()) {
                this.goToGuestBindFragment();
            } else {
                this.goToBindFragment();
            }
        } else {
            // An empty saved token shows a non-cancelable progress dialog while the core's
            // userLimit request runs, with the dialog handed to UserLimitCallback; onCreate
            // returns without showing any fragment on this path.
            if (GardaTroUtils.isNullOrEmpty(GardaTroSharedPUtils.getString(this, "token", ""))) {
                GardaTroProgressDialog progressDialog = GardaTroProgressDialog.createDialog(this);
                progressDialog.setCancelable(false);
                progressDialog.show();
                GardaTroCore.instance().userLimit(new UserLimitCallback(this
                        , progressDialog));
                return;
            }
            // A saved token goes straight to the logging-in screen.
            this.goToLoginingFragment();
        }
    }

    /**
     * The token of GardaTroConfig.user is saved before the result is checked, so it is written
     * even for a failed result; only an OK result runs UserUpdateTask on the main thread.
     */
    public void updateUser(GardaTroResult result, Bundle param) {
        GardaTroSharedPUtils.putString(this, "token", GardaTroConfig.user.getToken());
        if (result.isOK()) {
            this.runOnUiThread(new UserUpdateTask(this));
        }
    }

    static {
        // Both start as "" rather than null.
        GardaTroMainActivity.cid = "";
        GardaTroMainActivity.mLastLoginAccount = "";
    }
}
