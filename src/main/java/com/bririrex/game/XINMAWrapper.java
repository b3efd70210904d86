/*
 * Holds the QuickGame SDK instance and turns its init, login and logout callbacks into SGResult
 * values for SGGameProxy and the stored user listener. init posts the setup to the UI thread, so
 * quickGameManager stays null until that runnable runs, and SDK calls such as login must come
 * after it. On a successful login it also records the uid and user name that customerService later
 * reads.
 */
package com.bririrex.game;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.torrora.android.sdk.QuickGameManager;
import com.torrora.android.sdk.bean.QGUserData;
import com.torrora.android.sdk.model.QGUserHolder;
import com.bririrex.game.interf.SGUserListenerInf;
import com.bririrex.game.model.SGResult;

import java.util.HashMap;
import java.util.Map;

/**
 * 账号SDK包装类, 负责QuickGame SDK的初始化以及登录、登出回调的转发.
 * 
 */
public class XINMAWrapper {
	/**
	 * Static, so every instance shares one listener. It is set through setUserListener and must be
	 * set before any login or logout callback arrives, since the callbacks call it directly.
	 */
	private static SGUserListenerInf userListener; // UserListener对象
	private static XINMAWrapper uniqueInstance = null; // 单例对象
	String productKey = null;

	public void setUserListener(SGUserListenerInf userListener) {
		this.userListener = userListener;
	}

	public QuickGameManager quickGameManager;

	public String uid = null;
	public String productCode = null;
	public String userName = null;

	/**
	 * 单例
	 * 
	 * @return 单例对象
	 */
	public static XINMAWrapper instance() {
		if (uniqueInstance == null) {
			uniqueInstance = new XINMAWrapper();
		}
		return uniqueInstance;
	}

	Activity mActivity = null;

	/**
	 * SDK初始化
	 * 
	 * @param act
	 *            Activity
	 */
	void init(final Activity act) {

		mActivity = act;
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// productCode and productKey come from SGGameProxy's properties; a missing key
				// yields null, which is passed to the SDK as is.
				productCode = SGGameProxy.instance().mProperties
						.getProperty("productCode");

				productKey = SGGameProxy.instance().mProperties
						.getProperty("productKey");

				quickGameManager = QuickGameManager.getInstance();
				Log.e("productCode===>", productCode + ":act:" + act);
				quickGameManager.init(act, productCode, productKey,
						new QuickGameManager.SDKCallback() {
							@Override
							public void onInitFinished(boolean success) {
								Log.e("onInitFinished===>", success + "");
								if (success) {
									Log.e("onInitFinished===>", productCode
											+ "");
									SGGameProxy.instance().initCallBack(
											SGResult.succ);
								} else {
									SGGameProxy.instance().initCallBack(
											SGResult.unknown);
								}

							}

							@Override
							public void onLoginFinished(QGUserData userData,
									QGUserHolder theUserState) {
								// 状态码1表示登录成功
								if (theUserState.getStateCode() == 1) {

									// 登录成功后显示悬浮框。
									quickGameManager.showFloatView(act);

									// The bundle carries uid, uname and token; SGGameProxy turns
									// it into the success string, which is wrapped in a result
									// with code 1000.
									Bundle bundle = new Bundle();

									bundle.putString("uid", userData.getUid());
									bundle.putString("uname",
											userData.getUserName());
									bundle.putString("token",
											userData.getToken());
									uid = userData.getUid();
									userName = userData.getUserName();
									String successStr = SGGameProxy.instance()
											.getLoginSuccString(bundle);
									SGResult ret = SGResult.withCodeMsg(
											1000, successStr);
									userListener.onLogin(ret);
									Map<String, Object> eventValue = new HashMap<String, Object>();
									// The event uses the activity kept by init, which is the same
									// act captured by this callback.
									AppsFlyerLib.getInstance().trackEvent(
											mActivity,
											"af_login",
											eventValue);
									Log.e("login:", successStr);

								} else {
									userListener.onLogin(SGResult.unknown);
								}
							}

							@Override
							public void onLogout() {
								userListener.onLogout(SGResult.succ);
							}

						});
				Log.e("onInitFinished===>", "初始化完成");
			}
		});

	}
}
