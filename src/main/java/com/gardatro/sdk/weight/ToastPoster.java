/*
 * Runs on the thread that GardaTroToast.showMessage starts and only hands the message to the
 * main-thread handler, which builds and shows the toast through ToastDisplayTask.
 */
package com.gardatro.sdk.weight;

import android.content.Context;

final class ToastPoster implements Runnable {
    private final Context context;
    private final String text;
    private final int duration;

    ToastPoster(Context context, String text, int duration) {
        this.context = context;
        this.text = text;
        this.duration = duration;
    }

    public final void run() {
        GardaTroToast.handler.post(new ToastDisplayTask(this, context, text, duration));
    }
}
