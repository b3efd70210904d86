package com.gardatro.sdk.view.fragment.user;

import android.support.v4.app.Fragment;

/**
 * The forgotten password screen.
 */
public class GardaTroForgetPwdFragment extends Fragment {
}
