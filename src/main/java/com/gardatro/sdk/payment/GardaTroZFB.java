/*
 * Runs an Alipay payment. pay stores the activity, callback and channel type, shows a progress
 * dialog and asks GardaTroCore for an order through a ZfbOrderCallback. That callback either runs
 * Alipay's PayTask or keeps the QR string, then posts to ZfbPayHandler, which closes the dialog
 * and either reports the result or opens a QR page.
 */
package com.gardatro.sdk.payment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;

import com.gardatro.sdk.engine.GardaTroCore;
import com.gardatro.sdk.interfaces.IGardaTroCallBack;
import com.gardatro.sdk.interfaces.IGardaTroPayment;
import com.gardatro.sdk.model.GardaTroPayInfo;

import org.json.JSONObject;

public class GardaTroZFB implements IGardaTroPayment {
    Handler handler;

    Activity activity;
    ProgressDialog progressDialog;

    IGardaTroCallBack callBack;
    String payChannelType;

    {
        this.handler = new ZfbPayHandler(this);
    }

    /**
     * Any failure yields "" with nothing logged; the QR path treats "" as an order error.
     */
    static String getPostStr(Bundle data) {
        String s = "";
        try {
            JSONObject json = new JSONObject(data.getString("payParam"));
            s = json.getString("poststr");
        } catch (Exception e) {
        }
        return s;
    }

    @Override
    public void pay(Activity activity, GardaTroPayInfo payInfo, Bundle payBundle, IGardaTroCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        this.payChannelType = payBundle.getString("payChannelType");

        // The dialog is stored so that ZfbPayHandler can dismiss it once the order reply arrives.
        progressDialog = ProgressDialog.show(activity, null, "订单生成中,请稍后...");
        GardaTroCore.instance().getOrder(payBundle.getString("payChannel"), payChannelType, payBundle.getString("orderType"), payInfo,
                new ZfbOrderCallback(this));
    }
}
