package com.gardatro.sdk.view.fragment.user;

import android.support.v4.app.Fragment;

/**
 * The sign-in screen.
 */
public class GardaTroSignInFragment extends Fragment {
}
