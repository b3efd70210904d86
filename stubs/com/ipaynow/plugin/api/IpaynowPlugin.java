/*
 * Stand-in for the payment plug-in SDK: pay(postStr) answers the result receiver at once, unpaid
 * (respCode "02") unless a test's own call set another code with setRespCode. The message names the
 * order and amount read from the postStr form.
 */
package com.ipaynow.plugin.api;

import android.content.Context;

import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;
import com.ipaynow.plugin.view.IpaynowLoading;

public class IpaynowPlugin {
	private static final IpaynowPlugin instance = new IpaynowPlugin();
	private static volatile String respCode = "02";

	private Context context;
	private IpaynowLoading loading;
	private ReceivePayResult receiver;

	public static IpaynowPlugin getInstance() {
		return instance;
	}

	/** The respCode the next payments answer: "00" paid, "01" failed, "02" unpaid (the start), "03" unknown. */
	public static void setRespCode(String code) {
		respCode = code;
	}

	public IpaynowPlugin init(Context context) {
		this.context = context;
		return this;
	}

	public IpaynowLoading getDefaultLoading() {
		return new IpaynowLoading(context);
	}

	public IpaynowPlugin setCustomLoading(IpaynowLoading loading) {
		this.loading = loading;
		return this;
	}

	public IpaynowPlugin setCallResultReceiver(ReceivePayResult receiver) {
		this.receiver = receiver;
		return this;
	}

	public void pay(String postStr) {
		String code = respCode;
		ResponseParams params = new ResponseParams();
		params.respCode = code;
		params.errorCode = "00".equals(code) ? "" : "E" + code;
		params.respMsg = "order " + field(postStr, "orderId") + " of " + field(postStr, "money") + " yuan "
				+ ("00".equals(code) ? "paid" : "not paid");
		if (loading != null) {
			loading.dismiss();
		}
		if (receiver != null) {
			receiver.onIpaynowTransResult(params);
		}
	}

	/** The value of a key in an a=1&b=2 form, "" when absent. */
	private static String field(String form, String key) {
		for (String pair : String.valueOf(form).split("&")) {
			if (pair.startsWith(key + "=")) {
				return pair.substring(key.length() + 1);
			}
		}
		return "";
	}
}
