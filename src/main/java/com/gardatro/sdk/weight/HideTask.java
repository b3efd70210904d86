package com.gardatro.sdk.weight;

import java.util.TimerTask;

final class HideTask extends TimerTask {
    final FloatView floatView;

    HideTask(FloatView floatView) {
        this.floatView = floatView;
    }

    public final void run() {
        // This run is the timer's last; its thread ends after it.
        floatView.hideTimer.cancel();
        // Cleared before the image change so a later scheduleHide can start a new timer.
        floatView.hideScheduled = false;
        // Runs on the Timer thread, so the image change is handed to the handler.
        floatView.handler.sendEmptyMessage(0);
    }
}
