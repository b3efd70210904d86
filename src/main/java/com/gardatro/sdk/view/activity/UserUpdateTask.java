/*
 * Runnable that sets the shared login flag and then switches the activity to the welcome screen.
 * The flag is set first, so code reading GardaTroConfig.isLogin during the switch already sees
 * true.
 */
package com.gardatro.sdk.view.activity;

import com.gardatro.sdk.model.GardaTroConfig;
import com.gardatro.sdk.view.fragment.user.GardaTroWelcomeFragment;

/**
 * Marks the user logged in and shows the welcome screen.
 */
final class UserUpdateTask implements Runnable {
    final GardaTroMainActivity activity;

    UserUpdateTask(GardaTroMainActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        GardaTroConfig.isLogin = true;
        activity.goToWelcomeFragment(GardaTroWelcomeFragment.GOTO_GAME_TYPE.LOGIN);
    }
}
