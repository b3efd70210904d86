package com.gardatro.sdk;

import android.view.WindowManager;

/**
 * State shared by the float button classes.
 */
public class GardaTroGameSDK {
    /**
     * The one window layout of the float button, shared by the service and the views.
     */
    public static WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
}
