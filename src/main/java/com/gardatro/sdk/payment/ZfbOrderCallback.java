/*
 * Handles the order reply for GardaTroZFB. It posts message 0 so ZfbPayHandler closes the progress
 * dialog. On success it sends either the raw poststr as a QR string (what 2, for channel type
 * zfb_qr) or the result string from Alipay's PayTask (what 1).
 */
package com.gardatro.sdk.payment;

import android.os.Bundle;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.gardatro.sdk.GardaTroDelegate;
import com.gardatro.sdk.model.GardaTroResult;
import com.gardatro.sdk.utils.GardaTroResourceUtil;

final class ZfbOrderCallback extends GardaTroDelegate.CommonResult {
    final GardaTroZFB zfb;

    ZfbOrderCallback(GardaTroZFB zfb) {
        this.zfb = zfb;
    }

    @Override
    public final void onComplete(GardaTroResult result, Bundle data) {
        this.zfb.handler.sendEmptyMessage(0);
        if (result.isOK()) {
            String payParam = GardaTroZFB.getPostStr(data);
            Message message = Message.obtain();
            if ("zfb_qr".equals(this.zfb.payChannelType)) {
                message.obj = payParam;
                message.what = 2;
            } else {
                // PayTask.pay blocks until the Alipay flow ends and returns its result string,
                // which the handler parses later.
                message.obj = new PayTask(this.zfb.activity).pay(payParam);
                message.what = 1;
            }
            this.zfb.handler.sendMessage(message);
        } else if (zfb.callBack != null) {
            // A failed order skips the handler's payment branches; only the dialog-closing message
            // 0 was sent.
            zfb.callBack.callBack(-4, zfb.activity.getString(GardaTroResourceUtil.getString(zfb.activity, "ly_code_order_err")));
        }
    }
}
