package com.gardatro.sdk.view.fragment.user;

import android.support.v4.app.Fragment;

/**
 * The password screen of a trial account's bind.
 */
public class GardaTroGuestPwdFragment extends Fragment {
}
