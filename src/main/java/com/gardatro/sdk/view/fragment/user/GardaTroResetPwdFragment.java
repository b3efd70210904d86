package com.gardatro.sdk.view.fragment.user;

import android.support.v4.app.Fragment;

/**
 * The reset password screen.
 */
public class GardaTroResetPwdFragment extends Fragment {
}
