package com.bririrex.game;

import android.os.Bundle;

import com.bririrex.game.interf.SGHttpRequestDelegate;
import com.bririrex.game.model.SGResult;
import com.bririrex.sdk.net.SGResponseJson;

/**
 * SG server answer to the init request; hands platform, server and ip to LoginResultTask on the
 * main thread together with the channel's init result.
 */
final class LoginHandler extends SGHttpRequestDelegate {
	final SGGameProxyCommon proxy;
	private final SGResult result;

	LoginHandler(SGGameProxyCommon proxy, SGResult result) {
		this.proxy = proxy;
		this.result = result;
	}

	@Override
	public final void onComplete(SGResponseJson response) {
		SGFrameDataJson data = new SGFrameDataJson().init(response.bodyString(), true);
		Bundle bundle = new Bundle();
		bundle.putString("platform", data.getString("platform"));
		bundle.putString("server", data.getString("server"));
		bundle.putString("ip", data.getString("ip"));
		SGResult serverResult = data.isOK() ? SGResult.succ
				: SGResult.withCodeMsg(-1, new SGFrameDataJson().init(response.bodyString(), false).getString("msg"));
		proxy.mHandler.post(new LoginResultTask(this, serverResult, bundle, result));
	}
}
