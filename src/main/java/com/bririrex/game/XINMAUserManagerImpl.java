/*
 * Maps the game's user, role and analytics calls onto the QuickGame SDK held by XINMAWrapper, and
 * on some calls onto the customer service plugin and AppsFlyer events. Role details come either
 * from SGGameProxy's role map or from the passed bundles and parameters. State is kept across
 * calls: roleCreate marks the next submitExtendData as a role creation. The order id that
 * XINMACharger stores after a successful payment is attached to a later purchase event in handle.
 * Every SDK call goes through XINMAWrapper's quickGameManager, so XINMAWrapper.init must have run
 * first.
 */
package com.bririrex.game;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.qk.plugin.customservice.CustomServiceBean;
import com.qk.plugin.customservice.QKCustomService;
import com.torrora.android.sdk.bean.QGRoleInfo;
import com.bririrex.game.interf.SGCallBackInf;
import com.bririrex.game.interf.SGOverseasInf;
import com.bririrex.game.interf.SGQQInter;
import com.bririrex.game.interf.SGUserListenerInf;
import com.bririrex.game.interf.SGUserManagerInf;
import com.bririrex.game.interf.imp.SGBaseImp;
import com.bririrex.game.model.InterType;
import com.bririrex.game.model.SGRoleParam;
import com.bririrex.game.utils.SGLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 第三方用户管理的具体实现。
 * 
 */
public class XINMAUserManagerImpl extends SGBaseImp implements
		SGUserManagerInf, SGOverseasInf, SGQQInter {
	private static XINMAUserManagerImpl uniqueInstance = null;

	/**
	 * Kept here and also passed to XINMAWrapper; XINMAWrapper's copy is the one its SDK callbacks
	 * call.
	 */
	SGUserListenerInf userListener = null;

	boolean isCreateRole = false;

	/**
	 * Set by XINMACharger after a successful payment and sent as af_order_id by handle; it is null
	 * until then.
	 */
	String orderId = null;

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	/**
	 * 单例
	 * 
	 * @return 单例对象
	 */
	public static XINMAUserManagerImpl instance() {
		if (uniqueInstance == null)
			uniqueInstance = new XINMAUserManagerImpl();
		return uniqueInstance;
	}

	/**
	 * Each construction replaces the shared instance, so instance() returns the most recently
	 * built object, not necessarily the first.
	 */
	public XINMAUserManagerImpl() {
		uniqueInstance = this;
	}

	@Override
	public void login(Activity act, Bundle params) {
		XINMAWrapper.instance().quickGameManager.login(act);
	}

	@Override
	public void logout(Activity act, Bundle params) {
		SGLog.e("===logout==");
		XINMAWrapper.instance().quickGameManager.logout(act);
	}

	@Override
	public void setUserListener(Activity act, SGUserListenerInf listener) {
		userListener = listener;
		XINMAWrapper.instance().setUserListener(listener);
	}

	@Override
	public void userCenter(Activity act) {
		XINMAWrapper.instance().quickGameManager.enterUserCenter(act);
	}

	/**
	 * 是否拥有用户中心。拥有则需要返回true，没有则返回false
	 * 
	 * @return
	 */
	@Override
	public boolean isHasUserCenter() {
		return true;
	}

	@Override
	public void changeAccount(Activity act, Bundle params) {
		// Switching account is done as a logout followed by a fresh login on the same SDK.
		XINMAWrapper.instance().quickGameManager.logout(act);
		XINMAWrapper.instance().quickGameManager.login(act);
	}

	@Override
	public boolean isSupportChangeAccount() {
		return true;
	}

	/**
	 * 游戏内角色升级上报。
	 * 
	 * @param param
	 */
	@Override
	public void roleUpgrade(Activity activity, SGRoleParam param) {
		// Without a role map the SDK update is skipped, but the level event below still runs.
		Map<String, String> roleMap = SGGameProxy.instance().getRoleMap();
		if (roleMap != null) {
			String zoneId = roleMap.get("zoneId");
			String zoneName = roleMap.get("zoneName");
			String roleId = roleMap.get("roleId");
			String roleName = roleMap.get("roleName");

			QGRoleInfo roleInfo = new QGRoleInfo();
			roleInfo.setRoleId(roleId);
			// The level comes from the parameter, while id, name and zone come from the role map.
			roleInfo.setRoleLevel(param.getLevel());
			roleInfo.setRoleName(roleName);
			roleInfo.setServerName(zoneName);
			roleInfo.setServerId(zoneId);
			roleInfo.setVipLevel("0");
			XINMAWrapper.instance().quickGameManager.updateRoleInfo(false,
					roleInfo);
		}
		Map<String, Object> eventValue = new HashMap<String, Object>();
		// The level must be a decimal integer string, or parseInt throws NumberFormatException out
		// of this method. For example, level 7 gives 7/10 = 0 and is reported, while level 12
		// gives 1 and is skipped.
		int lev = Integer.parseInt(param.getLevel());
		// 只有个位数等级才上报到AppsFlyer
		if(lev /10 ==0){
			Log.e("==============",lev+"");
			eventValue.put("af_level", lev);
			eventValue.put("af_score", "");
			AppsFlyerLib.getInstance().trackEvent(activity,
					"af_level_achieved", eventValue);
		}
	}

	/**
	 * 角色创建的数据上报接口。
	 * 
	 * @param activity
	 * @param roleParam
	 * 
	 */
	@Override
	public void roleCreate(Activity activity, SGRoleParam roleParam) {
		// The next submitExtendData sends the create-role update once and clears this.
		isCreateRole = true;

	}

	/**
	 * 关键阶段的数据上报接口, 这里不做处理。
	 * 
	 * @param activity
	 * @param roleParam
	 */
	@Override
	public void reportOptData(Activity activity, final SGRoleParam roleParam) {

	}

	/**
	 * Reports extended role data to the QuickGame SDK and launches the
	 * customer service plugin.
	 * 
	 * @param act
	 * @param data
	 */
	@Override
	public void submitExtendData(Activity act, Bundle data) {

		QGRoleInfo roleInfo = new QGRoleInfo();
		roleInfo.setRoleId(data.getString("roleId"));
		roleInfo.setRoleLevel(data.getString("roleLevel"));
		roleInfo.setRoleName(data.getString("roleName"));
		roleInfo.setServerName(data.getString("zoneName"));
		roleInfo.setServerId(data.getString("zoneId"));
		roleInfo.setVipLevel("0");

		// A pending role creation is reported with true before the usual update with false, so a
		// creation sends two updates.
		if (isCreateRole) {
			XINMAWrapper.instance().quickGameManager.updateRoleInfo(true,
					roleInfo);
			isCreateRole = false;
		}
		XINMAWrapper.instance().quickGameManager.updateRoleInfo(false,
				roleInfo);

		/**
		 * 然后再显示在线客服悬浮窗。
		 */
		CustomServiceBean customServiceBean = new CustomServiceBean();
		// The plugin is launched with an empty bean on every call, separate from the filled bean
		// used in customerService.
		QKCustomService.getInstance().launch(act, customServiceBean);

	}

	@Override
	public void showFloatMenu(Activity act) {
		XINMAWrapper.instance().quickGameManager.showFloatView(act);
	}

	/**
	 * 关闭悬浮窗。
	 */
	@Override
	public void hideFloatMenu(Activity act) {

		XINMAWrapper.instance().quickGameManager.closeFloatView(act);

	}

	@Override
	public void gameFaceBookShare(Activity act, String serverId,
			String roleId, String roleName, SGCallBackInf callback) {
		XINMAWrapper.instance().quickGameManager.callFacebookShare(act,
				serverId, roleId);
		Log.e("gameFaceBookShare==》serverId", serverId + ":roleId:"
				+ roleId);
	}

	@Override
	public void inviteFacebook(Activity act, SGCallBackInf callback) {
	}

	@Override
	public void customerService(Activity act) {

		// Before any role data is set, the role fields are left empty.
		Map<String, String> roleMap = SGGameProxy.instance().getRoleMap();
		if (roleMap == null)
			roleMap = new HashMap<String, String>();

		CustomServiceBean customServiceBean = new CustomServiceBean();
		// XINMAWrapper fills in uid and userName on a successful login; before that they are null.
		customServiceBean.setUid(XINMAWrapper.instance().uid);
		customServiceBean.setUsername(XINMAWrapper.instance().userName);

		customServiceBean.setRoleBalance("未知");

		customServiceBean.setRoleId(roleMap.get("roleId"));
		customServiceBean.setRoleName(roleMap.get("roleName"));
		customServiceBean.setRolePartyName("未知");
		Log.e("==========", "客服中心");
		customServiceBean.setRoleServerName(roleMap.get("zoneName"));
		customServiceBean.setProductCode(XINMAWrapper.instance().productCode);
		customServiceBean.setVipLevel("未知");

		QKCustomService.getInstance().showCustomService(act, customServiceBean);

		super.customerService(act);
	}

	@Override
	public void handle(Activity act, InterType type, Bundle data,
			SGCallBackInf callback) {
		if (type == InterType.ADD_EMOJ) {
			Map<String, Object> eventValue = new HashMap<String, Object>();
			// amount is parsed from a string and divided by 60 with integer division for revenue
			// and price, so 600 gives 10 and 59 gives 0.
			int amount = Integer.parseInt(data.getString("amount"));
			eventValue.put("af_revenue", amount / 60);
			eventValue.put("af_content_type", amount + "元宝");
			eventValue.put("af_content_id",
					data.getString("goodsId"));
			eventValue.put("af_price", amount / 60);
			eventValue.put("af_quantity", 1);
			eventValue.put("af_currency", "USD");
			// orderId is whatever the last successful payment stored, or null if no payment has
			// succeeded yet.
			eventValue.put("af_order_id", orderId);
			Log.e("==========", amount + ":id:" + data.getString("goodsId")
					+ ":PRICE:" + amount / 60);
			AppsFlyerLib.getInstance().trackEvent(act,
					"af_purchase", eventValue);
		}
	}

}
