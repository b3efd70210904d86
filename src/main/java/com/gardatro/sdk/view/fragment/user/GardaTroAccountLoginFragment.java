package com.gardatro.sdk.view.fragment.user;

import android.support.v4.app.Fragment;

/**
 * The account login screen.
 */
public class GardaTroAccountLoginFragment extends Fragment {
    /**
     * Whether the screen shows a back button; false when it starts a new stack.
     */
    public static boolean isShowBack;
}
