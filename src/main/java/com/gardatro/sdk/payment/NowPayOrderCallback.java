/*
 * Bridges the order request to NowPayHandler. It first posts an empty message 0 so the loading
 * view is dismissed. On success it wraps the order bundle in a message whose what is 2 for the
 * weixin_qr channel type and 1 otherwise. A failed order goes straight to callBack with -4.
 */
package com.gardatro.sdk.payment;

import android.os.Bundle;
import android.os.Message;

import com.gardatro.sdk.GardaTroDelegate;
import com.gardatro.sdk.model.GardaTroResult;
import com.gardatro.sdk.utils.GardaTroResourceUtil;

final class NowPayOrderCallback extends GardaTroDelegate.CommonResult {
    final GardaTroNOWPAY nowPay;

    NowPayOrderCallback(GardaTroNOWPAY nowPay) {
        this.nowPay = nowPay;
    }

    @Override
    public final void onComplete(GardaTroResult result, Bundle data) {
        // Messages are handled in the order they were sent, so the dismiss runs before the payment
        // message.
        this.nowPay.handler.sendEmptyMessage(0);
        if (result.isOK()) {
            Message message = Message.obtain();
            message.obj = data;
            if ("weixin_qr".equals(this.nowPay.payChannelType)) {
                message.what = 2;
            } else {
                message.what = 1;
            }
            this.nowPay.handler.sendMessage(message);
        } else if (nowPay.callBack != null) {
            nowPay.callBack.callBack(-4, nowPay.activity.getString(GardaTroResourceUtil.getString(nowPay.activity, "ly_code_order_err")));
        }
    }
}
