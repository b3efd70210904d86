/*
 * Runs on the Looper that GardaTroNOWPAY was created on. Every message first dismisses the loading
 * view. what 1 starts the plugin payment with the order's post string, and what 2 opens a WeChat
 * QR page. what 0, which NowPayOrderCallback sends before the real message, only dismisses the
 * view.
 */
package com.gardatro.sdk.payment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.gardatro.sdk.utils.GardaTroResourceUtil;
import com.gardatro.sdk.view.activity.ScancodeH5Activity;

final class NowPayHandler extends Handler {
    final GardaTroNOWPAY nowPay;

    NowPayHandler(GardaTroNOWPAY nowPay) {
        this.nowPay = nowPay;
    }

    @Override
    public final void handleMessage(Message msg) {
        this.nowPay.ipaynowLoading.dismiss();
        if (1 == msg.what) {
            String postStr = GardaTroNOWPAY.getPostStr((Bundle) msg.obj);
            // The receiver set here gets the final outcome and forwards it to callBack.
            this.nowPay.ipaynowPlugin.setCustomLoading(this.nowPay.ipaynowLoading)
                    .setCallResultReceiver(this.nowPay.payResultReceiver).pay(postStr);
        } else if (2 == msg.what) {
            String tn = GardaTroNOWPAY.getTn((Bundle) msg.obj);
            // An empty tn, including one from a failed parse, reports -4 with the order-error
            // string instead of opening a page.
            if (!TextUtils.isEmpty(tn)) {
                StringBuilder b = new StringBuilder("<html lang=\"zh-CN\">");
                b.append("<body>");
                b.append("<center>");
                // Each space in tn becomes '+' before it is used as the image source.
                b.append("<img width=\"200\" height=\"200\" src=\"").append(tn.replace(" ", "+")).append("\"/>");
                b.append("<h4>请使用微信扫码支付</h4>").append("</center>").append("</body>");
                Intent wxPayIntent = new Intent(this.nowPay.activity, ScancodeH5Activity.class);
                wxPayIntent.putExtra("title", "微信扫码支付");
                wxPayIntent.putExtra("payInfo", b.toString());
                wxPayIntent.putExtra("type", 1);
                // Request code 1000; the result returns to the activity's onActivityResult, since
                // this branch never calls callBack.
                this.nowPay.activity.startActivityForResult(wxPayIntent, 1000);
            } else if (this.nowPay.callBack != null) {
                this.nowPay.callBack.callBack(-4, this.nowPay.activity.getString(GardaTroResourceUtil.getString(this.nowPay.activity, "ly_code_order_err")));
            }
        }
    }
}
