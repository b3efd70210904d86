package com.gardatro.sdk.view.fragment.user;

import android.support.v4.app.Fragment;

/**
 * The bind screen for a regular account.
 */
public class GardaTroBindFragment extends Fragment {
}
