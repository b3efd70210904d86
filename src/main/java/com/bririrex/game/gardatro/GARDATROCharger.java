package com.bririrex.game.gardatro;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bririrex.game.interf.SGPayCallBackInf;
import com.bririrex.game.model.SGPayParam;
import com.bririrex.game.model.SGResult;
import com.gardatro.sdk.interfaces.IGardaTroCallBack;
import com.gardatro.sdk.interfaces.IGardaTroPayment;
import com.gardatro.sdk.model.GardaTroPayInfo;
import com.gardatro.sdk.payment.GardaTroNOWPAY;
import com.gardatro.sdk.payment.GardaTroZFB;

/**
 * Pays through GardaTro's own payments for platform 1001: Alipay when the pay param names "zfb",
 * IPayNow otherwise.
 */
public class GARDATROCharger {
	/** GardaTro order type of a game item bought for a fixed amount. */
	private static final String ORDER_TYPE_ITEM = "item";
	private static GARDATROCharger uniqueInstance = null;

	public static GARDATROCharger getInstance() {
		if (uniqueInstance == null) {
			uniqueInstance = new GARDATROCharger();
		}
		return uniqueInstance;
	}

	/**
	 * Must run on a thread with a Looper, since the payments create Handlers. Status 4 is reported
	 * to the game as SGResult.succ, any other status as a failure with its message.
	 */
	public void pay(Context context, SGPayParam param, int scale) {
		final SGPayCallBackInf payCallBack = param.getPayCallback();
		GardaTroPayInfo payInfo = new GardaTroPayInfo();
		payInfo.setOrderId(param.getOrderId());
		payInfo.setItemId(param.getItemId());
		payInfo.setMoney(param.getMoney().valueOfRMBYuan().toPlainString());
		payInfo.setScale(scale);
		Bundle payBundle = new Bundle();
		payBundle.putString("payChannel", param.getPayChannel());
		payBundle.putString("payChannelType", param.getPayChannelType());
		payBundle.putString("orderType", ORDER_TYPE_ITEM);
		IGardaTroPayment payment = "zfb".equals(param.getPayChannel()) ? new GardaTroZFB() : new GardaTroNOWPAY();
		payment.pay((Activity) context, payInfo, payBundle, new IGardaTroCallBack() {
			@Override
			public void callBack(int status, String msg) {
				payCallBack.onPay(status == 4 ? SGResult.succ : SGResult.withCodeMsg(status, msg));
			}
		});
	}
}
