/*
 * Stand-in for the wallet pay SDK: pay(orderInfo) answers unpaid (resultStatus 6001) unless a
 * test's own call set resultStatus 9000 with setResultStatus; result carries the order info.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	private static volatile String resultStatus = "6001";

	private final Activity activity;

	public PayTask(Activity activity) {
		this.activity = activity;
	}

	/** The status the next payments answer: "9000" paid, "6001" cancelled (the start). */
	public static void setResultStatus(String status) {
		resultStatus = status;
	}

	/** Blocks like the real call would, so it must not run on the UI thread. */
	public String pay(String orderInfo) {
		String status = resultStatus;
		String memo = ("9000".equals(status) ? "paid " : "not paid ") + orderInfo.length() + " bytes of order info from "
				+ activity.getClass().getSimpleName();
		return "resultStatus={" + status + "};memo={" + memo + "};result={" + orderInfo + "}";
	}
}
