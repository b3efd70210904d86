/*
 * Shows the message on the main thread, where ToastPoster posts it, through the toast that
 * GardaTroToast shares.
 */
package com.gardatro.sdk.weight;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

final class ToastDisplayTask implements Runnable {
    final ToastPoster poster;
    private final Context context;
    private final String text;
    private final int duration;

    ToastDisplayTask(ToastPoster toastPoster, Context context, String text, int duration) {
        poster = toastPoster;
        this.context = context;
        this.text = text;
        this.duration = duration;
    }

    public final void run() {
        synchronized(GardaTroToast.class) {
            // A new Toast is built only when the context differs from the last one or none exists.
            // Otherwise the existing toast is reused, so a newer message replaces the text shown
            // instead of queueing behind it.
            if (GardaTroToast.toastContext != context||null == GardaTroToast.currentToast) {
                GardaTroToast.toastContext = context;
                GardaTroToast.currentToast = Toast.makeText(GardaTroToast.toastContext, text, duration);
            }
            // The text, gravity and duration are set each time because a reused toast still holds
            // the previous call's values.
            GardaTroToast.currentToast.setText(text);
            GardaTroToast.currentToast.setGravity(Gravity.CENTER, 0, 0);
            GardaTroToast.currentToast.setDuration(duration);
            GardaTroToast.currentToast.show();
        }
    }
}
