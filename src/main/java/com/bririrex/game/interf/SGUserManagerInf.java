/*
 * SGGameProxyCommon stores the user manager as a plain Object and checks for this interface before
 * calling it directly. Without it, both capability queries answer false, and the user center,
 * float menu and extend data calls are skipped.
 */
package com.bririrex.game.interf;

import android.app.Activity;
import android.os.Bundle;

import com.bririrex.game.model.SGRoleParam;

/**
 * A channel's account system.
 */
public interface SGUserManagerInf {
	void login(Activity act, Bundle params);

	void logout(Activity act, Bundle params);

	void setUserListener(Activity act, SGUserListenerInf listener);

	void userCenter(Activity act);

	boolean isHasUserCenter();

	void changeAccount(Activity act, Bundle params);

	boolean isSupportChangeAccount();

	void roleUpgrade(Activity activity, SGRoleParam param);

	void roleCreate(Activity activity, SGRoleParam roleParam);

	void reportOptData(Activity activity, SGRoleParam roleParam);

	void submitExtendData(Activity act, Bundle data);

	void showFloatMenu(Activity act);

	void hideFloatMenu(Activity act);
}
