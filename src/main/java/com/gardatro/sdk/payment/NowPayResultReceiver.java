/*
 * Turns the ipaynow plugin's final response into a status code and readable text for the SDK
 * callback.
 */
package com.gardatro.sdk.payment;

import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;

final class NowPayResultReceiver implements ReceivePayResult {
    final GardaTroNOWPAY nowPay;

    NowPayResultReceiver(GardaTroNOWPAY nowPay) {
        this.nowPay = nowPay;
    }

    @Override
    public final void onIpaynowTransResult(ResponseParams params) {
        String respCode = params.respCode;
        String errorCode = params.errorCode;
        String respMsg = params.respMsg;
        StringBuilder builder = new StringBuilder();
        // Only respCode "00" raises the status to 4. Cancel ("02"), failure ("01"), unknown ("03")
        // and any other code all report -4 and differ only in their text.
        int status = -4;
        if (respCode.equals("00")) {
            builder.append("交易状态:成功");
            status = 4;
        } else if (respCode.equals("02")) {
            builder.append("交易状态:取消");
        } else if (respCode.equals("01")) {
            builder.append("交易状态:失败").append("\n错误码:").append(errorCode).append("原因:" + respMsg);
        } else if (respCode.equals("03")) {
            builder.append("交易状态:未知\n").append("原因:" + respMsg);
        } else {
            // Unrecognised codes echo the raw respCode and respMsg.
            builder.append("respCode=").append(respCode).append("\n").append("respMsg=").append(respMsg);
        }
        // Without a callback, the result is dropped.
        if (this.nowPay.callBack != null) {
            this.nowPay.callBack.callBack(status, builder.toString());
        }
    }
}
