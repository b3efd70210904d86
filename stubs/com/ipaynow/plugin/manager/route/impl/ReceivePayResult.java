/*
 * Stand-in for the payment plug-in SDK's result receiver type.
 */
package com.ipaynow.plugin.manager.route.impl;

import com.ipaynow.plugin.manager.route.dto.ResponseParams;

public interface ReceivePayResult {
	void onIpaynowTransResult(ResponseParams params);
}
