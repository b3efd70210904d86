package com.gardatro.sdk.view.fragment.user;

import android.support.v4.app.Fragment;

/**
 * The welcome screen.
 */
public class GardaTroWelcomeFragment extends Fragment {
    /**
     * Why the welcome screen shows.
     */
    public enum GOTO_GAME_TYPE {
        LOGIN
    }
}
