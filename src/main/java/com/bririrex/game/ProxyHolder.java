package com.bririrex.game;

import android.app.Activity;

import com.bririrex.game.interf.SGHttpRequestDelegate;
import com.bririrex.game.model.UpdateInfo;
import com.bririrex.sdk.net.SGResponseJson;

/**
 * SG server answer to the update check; shows the prompt on the game activity's UI thread. A
 * failed answer shows nothing.
 */
final class ProxyHolder extends SGHttpRequestDelegate {
	final SGGameProxyCommon proxy;
	private final Activity activity;

	ProxyHolder(SGGameProxyCommon proxy, Activity activity) {
		this.proxy = proxy;
		this.activity = activity;
	}

	@Override
	public final void onComplete(SGResponseJson response) {
		SGFrameDataJson data = new SGFrameDataJson().init(response.bodyString(), true);
		if (data.isOK() && activity != null) {
			UpdateInfo info = new UpdateInfo(data.getBoolean("isUpdate"), data.getString("url"), data.getString("at"));
			activity.runOnUiThread(new UpgradeNoticeTask(this, info, activity));
		}
	}
}
