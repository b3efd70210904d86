package com.gardatro.sdk.view;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the SDK's activities.
 */
public class GardaTroBaseActivity extends FragmentActivity {
}
