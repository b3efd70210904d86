package com.gardatro.sdk.weight;

import java.util.TimerTask;

final class HideTask extends TimerTask {
    final FloatView floatView;

    HideTask(FloatView floatView) {
        this.floatView = floatView;
    }

    public final void run() {
        // Cleared first so a later scheduleHide can start a new timer.
        floatView.hideScheduled = false;
        // Runs on the Timer thread, so the image change is handed to the handler.
        floatView.handler.sendEmptyMessage(0);
    }
}
