package com.gardatro.sdk.view.fragment.user;

import android.support.v4.app.Fragment;

/**
 * The logging-in screen.
 */
public class GardaTroLoginFragment extends Fragment {
}
