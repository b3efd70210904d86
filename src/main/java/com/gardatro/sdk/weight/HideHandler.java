/*
 * Runs on the handler's thread when HideTask sends its message, and switches the float view to the
 * hide drawable only while no finger is down.
 */
package com.gardatro.sdk.weight;

import android.os.Handler;
import android.os.Message;

import com.gardatro.sdk.utils.GardaTroResourceUtil;

final class HideHandler extends Handler {
    final FloatView floatView;

    HideHandler(FloatView floatView) {
        this.floatView = floatView;
    }

    public final void handleMessage(Message msg){
        if (!floatView.pressed) {
            floatView.setImageResource(GardaTroResourceUtil.getDrawable(floatView.getContext(), "ly_user_center_hide"));
        }
    }
}
