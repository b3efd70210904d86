package com.gardatro.sdk.engine;

import android.os.Bundle;

import com.gardatro.sdk.GardaTroDelegate;
import com.gardatro.sdk.model.GardaTroPayInfo;
import com.torrora.android.sdk.net.HttpClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests to the GardaTro server. Each runs on a new background thread and answers its
 * CommonResult on that thread.
 */
public class GardaTroCore {
    private static GardaTroCore instance;

    public static synchronized GardaTroCore instance() {
        if (instance == null) {
            instance = new GardaTroCore();
        }
        return instance;
    }

    /**
     * The GardaTro server base URL: the system property gardatro.server.url, "" when unset.
     */
    public static String serverUrl() {
        return System.getProperty("gardatro.server.url", "");
    }

    /**
     * Asks the server for an order; the answer's payParam (poststr and tn) goes into the bundle.
     */
    public void getOrder(String payChannel, String payChannelType, String orderType, GardaTroPayInfo info,
                         GardaTroDelegate.CommonResult cb) {
        Map<String, String> fields = new HashMap<String, String>();
        fields.put("payChannel", payChannel);
        fields.put("payChannelType", payChannelType);
        fields.put("orderType", orderType);
        fields.put("orderId", info.getOrderId());
        fields.put("itemId", info.getItemId());
        fields.put("money", info.getMoney());
        fields.put("scale", String.valueOf(info.getScale()));
        request("/order", fields, new String[]{"payParam"}, cb);
    }

    /**
     * Asks the server for the user name and password rules (nameLimit, pwdLimit).
     */
    public void userLimit(GardaTroDelegate.CommonResult cb) {
        request("/user/limit", new HashMap<String, String>(), new String[]{"nameLimit", "pwdLimit"}, cb);
    }

    /**
     * POSTs the fields off the UI thread and hands cb the result and the named data keys.
     */
    private void request(final String path, final Map<String, String> fields, final String[] keys,
                         final GardaTroDelegate.CommonResult cb) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                GardaTroDataJson json = new GardaTroDataJson(HttpClient.post(serverUrl() + path, fields));
                Bundle bundle = new Bundle();
                for (String key : keys) {
                    bundle.putString(key, json.getString(key));
                }
                cb.onComplete(json.getResult(), bundle);
            }
        }).start();
    }
}
