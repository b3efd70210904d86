package com.gardatro.sdk.view.fragment.user;

import android.support.v4.app.Fragment;

/**
 * The unbind screen.
 */
public class GardaTroUnBindFragment extends Fragment {
}
