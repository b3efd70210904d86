package com.gardatro.sdk.view.fragment.user;

import android.support.v4.app.Fragment;

/**
 * The screen that suggests binding.
 */
public class GardaTroGuidebindFragment extends Fragment {
}
