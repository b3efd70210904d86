package com.gardatro.sdk.view.fragment;

import android.support.v4.app.Fragment;

/**
 * The user agreement screen.
 */
public class GardaTroAgreementFragment extends Fragment {
}
