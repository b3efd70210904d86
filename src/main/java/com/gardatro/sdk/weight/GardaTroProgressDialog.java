/*
 * ProgressDialog subclass with a static factory; createDialog only calls the constructor, so each
 * call returns a new dialog that is not yet shown.
 */
package com.gardatro.sdk.weight;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The SDK's waiting dialog.
 */
public class GardaTroProgressDialog extends ProgressDialog {

    public GardaTroProgressDialog(Context context) {
        super(context);
    }

    public static GardaTroProgressDialog createDialog(Context context) {
        return new GardaTroProgressDialog(context);
    }
}
