package com.gardatro.sdk.view.fragment.user;

import android.support.v4.app.Fragment;

/**
 * The quick registration screen.
 */
public class GardaTroFastJoinFragment extends Fragment {
}
