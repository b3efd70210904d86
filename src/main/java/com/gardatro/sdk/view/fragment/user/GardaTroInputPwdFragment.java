package com.gardatro.sdk.view.fragment.user;

import android.support.v4.app.Fragment;

/**
 * The new password screen.
 */
public class GardaTroInputPwdFragment extends Fragment {
}
