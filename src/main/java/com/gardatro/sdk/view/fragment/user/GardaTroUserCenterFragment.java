package com.gardatro.sdk.view.fragment.user;

import android.support.v4.app.Fragment;

/**
 * The user center screen.
 */
public class GardaTroUserCenterFragment extends Fragment {
}
