/*
 * Runs a payment through the ipaynow plugin. pay records the activity, callback and channel type,
 * shows the plugin's loading view and asks GardaTroCore for an order. NowPayOrderCallback passes
 * the order to NowPayHandler, which either hands the post string to the plugin or opens a WeChat
 * QR page. NowPayResultReceiver maps the plugin's final outcome onto callBack. These helpers read
 * this object's package-private fields, so pay must run before they fire.
 */
package com.gardatro.sdk.payment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.ipaynow.plugin.api.IpaynowPlugin;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;
import com.ipaynow.plugin.view.IpaynowLoading;
import com.gardatro.sdk.engine.GardaTroCore;
import com.gardatro.sdk.interfaces.IGardaTroCallBack;
import com.gardatro.sdk.interfaces.IGardaTroPayment;
import com.gardatro.sdk.model.GardaTroPayInfo;

import org.json.JSONObject;

public class GardaTroNOWPAY implements IGardaTroPayment {
    Handler handler;

    Activity activity;
    IpaynowPlugin ipaynowPlugin;
    IpaynowLoading ipaynowLoading;
    ReceivePayResult payResultReceiver;

    IGardaTroCallBack callBack;
    String payChannelType;

    {
        // Handler() binds to the Looper of the constructing thread, so an instance must be created
        // on a thread that has one.
        this.handler = new NowPayHandler(this);
        this.payResultReceiver = new NowPayResultReceiver(this);
    }

    /**
     * Returns "" when payParam is missing, is not JSON or has no poststr.
     */
    static String getPostStr(Bundle data) {
        String s = "";
        try {
            JSONObject json = new JSONObject(data.getString("payParam"));
            s = json.getString("poststr");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Same as getPostStr but reads the tn key; "" on any failure.
     */
    static String getTn(Bundle data) {
        String s = "";
        try {
            JSONObject json = new JSONObject(data.getString("payParam"));
            s = json.getString("tn");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    @Override
    public void pay(Activity activity, GardaTroPayInfo payInfo, Bundle payBundle, IGardaTroCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        this.payChannelType = payBundle.getString("payChannelType");

        // ipaynowPlugin and ipaynowLoading must be set here before the order returns, because the
        // handler dismisses and reuses them.
        this.ipaynowPlugin = IpaynowPlugin.getInstance().init(activity);
        this.ipaynowLoading = ipaynowPlugin.getDefaultLoading();
        this.ipaynowLoading.setLoadingMsg("正在生成订单");
        this.ipaynowLoading.show();

        GardaTroCore.instance().getOrder(payBundle.getString("payChannel"), payChannelType, payBundle.getString("orderType"), payInfo,
                new NowPayOrderCallback(this));
    }
}
