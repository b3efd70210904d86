package com.bririrex.game;

import android.app.Activity;
import android.content.Context;

import com.torrora.android.sdk.QuickGameManager;
import com.torrora.android.sdk.bean.QGOrderInfo;
import com.torrora.android.sdk.bean.QGRoleInfo;
import com.bririrex.game.interf.SGPayCallBackInf;
import com.bririrex.game.model.SGPayParam;
import com.bririrex.game.model.SGResult;
import com.bririrex.game.utils.SGLog;

import java.util.Map;

/**
 * 支付流程重写, 定额支付-针对游戏道具的重写.
 * 
 */
public class XINMACharger extends SGChargerCommon {

	/**
	 * Lazily created singleton with no locking, so the first instance() call decides the instance.
	 */
	private static XINMACharger uniqueInstance = null;

	/**
	 * 单例
	 * 
	 * @return 单例对象
	 */
	public static XINMACharger instance() {
		if (uniqueInstance == null) {
			uniqueInstance = new XINMACharger();
		}
		return uniqueInstance;
	}

	/**
	 * Only fixed-amount payment is offered here. This always answers the caller's callback at once
	 * with code -990000.
	 */
	@Override
	public void payUnFixed(Context context, SGPayParam payParam) {
		payParam
				.getPayCallback()
				.onPay(
						new SGResult(-990000,
								"\u65b9\u6cd5\u672a\u5b9a\u4e49",
								"\u65b9\u6cd5\u672a\u5b9a\u4e49"));
	}

	@Override
	public void payFixed(Context context, final SGPayParam param) {
		/* 支付回调接口: each payment answers its own caller. */
		final SGPayCallBackInf payCallBack = param.getPayCallback();
		SGLog.e("===pay===");
		Map<String, String> roleMap = SGGameProxy.instance().getRoleMap();
		// When no role map is set, or the order can't be built, nothing is sent and the callback
		// answers SGResult.unknown.
		if (roleMap != null)
			try {
				QGOrderInfo orderInfo = new QGOrderInfo();
				// The first 6 and last 3 characters of itemId are dropped. For example, a
				// 12-character id keeps characters 6 to 8. Ids shorter than 9 characters throw
				// here, and the caller is answered SGResult.unknown.
				orderInfo.setOrderSubject(param.getItemId().substring(6,
						param.getItemId().length() - 3)
						+ "\u5143\u5b9d");
				orderInfo.setProductOrderId(param.getOrderId());
				orderInfo.setExtrasParams(param.getOrderId());
				// Whole yuan only, because intValue drops any fraction: 6.5 yuan is sent as 6.
				orderInfo
						.setAmount(param.getMoney().valueOfRMBYuan().intValue());
				orderInfo.setGoodsId(param.getItemId());
				QGRoleInfo roleInfo = new QGRoleInfo();
				roleInfo.setRoleId(roleMap.get("roleId"));
				roleInfo.setRoleLevel(roleMap.get("roleLevel"));
				roleInfo.setRoleName(roleMap.get("roleName"));
				roleInfo.setServerName(roleMap.get("zoneName"));
				roleInfo.setVipLevel("0");
				XINMAWrapper.instance().quickGameManager.pay(
						(Activity) context, orderInfo, roleInfo,
						new QuickGameManager.QGPaymentCallback() {

							@Override
							public void onPayCancel(String orderId, String msg) {
								// Cancel and failure both map to SGResult.unknown, so the game
								// cannot tell them apart.
								payCallBack.onPay(SGResult.unknown);
							}

							@Override
							public void onPayFailed(String orderId, String msg) {
								payCallBack.onPay(SGResult.unknown);
							}

							@Override
							public void onPaySuccess(String orderId, String orderNo) {
								payCallBack.onPay(SGResult.succ);
								// Recorded so handle() in XINMAUserManagerImpl can send it as
								// af_order_id.
								XINMAUserManagerImpl.instance().setOrderId(
										param.getOrderId());
							}
						});
			} catch (Exception e) {
				payCallBack.onPay(SGResult.unknown);
			}
		else
			payCallBack.onPay(SGResult.unknown);
	}
}
