/*
 * Dispatches a payment by channel code. Channel 1001 also reads an optional integer scale from the
 * JSON held in the pay parameter's otherInfo.
 */
package com.bririrex.game;

import android.content.Context;
import android.text.TextUtils;

import com.bririrex.game.gardatro.GARDATROCharger;
import com.bririrex.game.model.SGPayParam;

import org.json.JSONException;
import org.json.JSONObject;

final class PayDispatchTask implements Runnable {
    private final Context context;
    private final String channel;
    private final SGPayParam payParam;
    final PayHandler holder;

    PayDispatchTask(PayHandler holder, String channel, SGPayParam payParam, Context context) {
        this.holder = holder;
        this.channel = channel;
        this.payParam = payParam;
        this.context = context;
    }

    public final void run() {
        // Channel 1001 goes to GARDATROCharger with a scale read from otherInfo; every other channel
        // uses the proxy charger's payFixed.
        if ("1001".equals(this.channel)) {
            String otherInfo = this.payParam.getOtherInfo();
            // Scale stays 0 when otherInfo is empty, is not valid JSON, or has no integer "scale".
            // For example, {"scale":10} gives 10 and "" gives 0.
            int scale = 0;
            if (!TextUtils.isEmpty(otherInfo)) {
                try {
                    JSONObject jsonObject = new JSONObject(otherInfo);
                    // getInt throws JSONException on a missing or non-numeric key; the catch then
                    // leaves scale at 0, and the payment still goes ahead.
                    scale = jsonObject.getInt("scale");
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            GARDATROCharger.getInstance().pay(this.context, this.payParam, scale);
        } else {
            this.holder.proxy.charger.payFixed(this.context, this.payParam);
        }
    }
}
