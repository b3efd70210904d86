/*
 * Stand-in for the sign-in and billing SDK: init accepts a non-empty product code and key, login
 * answers the account a caller put in, pay answers unpaid unless a caller set it to pay, and the
 * other calls are recorded in {@link #calls}.
 */
package com.torrora.android.sdk;

import android.app.Activity;
import android.content.Intent;

import com.torrora.android.sdk.bean.QGOrderInfo;
import com.torrora.android.sdk.bean.QGRoleInfo;
import com.torrora.android.sdk.bean.QGUserData;
import com.torrora.android.sdk.model.QGUserHolder;

import java.util.ArrayList;
import java.util.List;

public class QuickGameManager {

	public interface SDKCallback {
		void onInitFinished(boolean success);

		void onLoginFinished(QGUserData userData, QGUserHolder holder);

		void onLogout();
	}

	public interface QGPaymentCallback {
		void onPaySuccess(String orderId, String orderNo);

		void onPayFailed(String orderId, String msg);

		void onPayCancel(String orderId, String msg);
	}

	private static final QuickGameManager instance = new QuickGameManager();

	/** What the recorded calls got, e.g. "onResume", "updateRoleInfo:true", "callFacebookShare:s1:r1". */
	public final List<String> calls = new ArrayList<String>();
	/** The role of each updateRoleInfo call, in order. */
	public final List<QGRoleInfo> roleUpdates = new ArrayList<QGRoleInfo>();
	/** The order of the last pay call. */
	public QGOrderInfo lastOrder;

	private SDKCallback callback;
	private QGUserData account;
	private boolean paying;

	public static QuickGameManager getInstance() {
		return instance;
	}

	/** The account the next login answers; null makes login fail. */
	public void setAccount(QGUserData account) {
		this.account = account;
	}

	/** Whether pay answers paid (true) or unpaid (false, the start). */
	public void setPaying(boolean paying) {
		this.paying = paying;
	}

	public void init(Activity activity, String productCode, String productKey, SDKCallback callback) {
		this.callback = callback;
		callback.onInitFinished(productCode != null && productCode.length() > 0
				&& productKey != null && productKey.length() > 0);
	}

	public void login(Activity activity) {
		if (account != null) {
			callback.onLoginFinished(account, new QGUserHolder(1));
		} else {
			callback.onLoginFinished(null, new QGUserHolder(0));
		}
	}

	public void logout(Activity activity) {
		callback.onLogout();
	}

	public void pay(Activity activity, QGOrderInfo orderInfo, QGRoleInfo roleInfo, QGPaymentCallback payCallback) {
		lastOrder = orderInfo;
		String orderId = orderInfo.getProductOrderId();
		if (paying) {
			payCallback.onPaySuccess(orderId, "SO" + Integer.toHexString(String.valueOf(orderId).hashCode()));
		} else {
			payCallback.onPayCancel(orderId, "unpaid");
		}
	}

	public void showFloatView(Activity activity) {
		calls.add("showFloatView");
	}

	public void closeFloatView(Activity activity) {
		calls.add("closeFloatView");
	}

	public void enterUserCenter(Activity activity) {
		calls.add("enterUserCenter");
	}

	public void updateRoleInfo(boolean isCreateRole, QGRoleInfo roleInfo) {
		calls.add("updateRoleInfo:" + isCreateRole);
		roleUpdates.add(roleInfo);
	}

	public void callFacebookShare(Activity activity, String serverId, String roleId) {
		calls.add("callFacebookShare:" + serverId + ":" + roleId);
	}

	public void onCreate(Activity activity) {
		calls.add("onCreate");
	}

	public void onStart(Activity activity) {
		calls.add("onStart");
	}

	public void onPause(Activity activity) {
		calls.add("onPause");
	}

	public void onResume(Activity activity) {
		calls.add("onResume");
	}

	public void onStop(Activity activity) {
		calls.add("onStop");
	}

	public void onDestroy(Activity activity) {
		calls.add("onDestroy");
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		calls.add("onActivityResult:" + requestCode + ":" + resultCode);
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		calls.add("onRequestPermissionsResult:" + requestCode);
	}
}
