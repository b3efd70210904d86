/*
 * Opens the user center through the proxy's user manager, which must be non-null and implement
 * SGUserManagerInf when the task runs. Unlike the role tasks, there is no check, so any other
 * value throws.
 */
package com.bririrex.game;

import android.app.Activity;

import com.bririrex.game.interf.SGUserManagerInf;

final class UserCenterTask implements Runnable {
    final SGGameProxyCommon proxy;
    private final Activity activity;

    UserCenterTask(SGGameProxyCommon proxy, Activity activity) {
        this.proxy = proxy;
        this.activity = activity;
    }

    public final void run() {
        ((SGUserManagerInf) this.proxy.userManager).userCenter(this.activity);
    }
}
