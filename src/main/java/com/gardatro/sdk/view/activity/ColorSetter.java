/*
 * Runnable that paints the activity's mainView background with a colour resource; run it on the UI
 * thread, since it touches a view.
 */
package com.gardatro.sdk.view.activity;

/**
 * Colours the activity's mainView with a colour resource.
 */
final class ColorSetter implements Runnable {
    final GardaTroMainActivity activity;
    private final int color;

    ColorSetter(GardaTroMainActivity activity, int color) {
        this.activity = activity;
        this.color = color;
    }

    public final void run() {
        activity.mainView.setBackgroundColor(activity.getResources().getColor(color));
    }
}
