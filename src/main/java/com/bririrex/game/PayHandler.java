package com.bririrex.game;

/**
 * Holds the proxy for the fixed-amount pay dispatch.
 */
final class PayHandler {
	final SGGameProxyCommon proxy;

	PayHandler(SGGameProxyCommon proxy) {
		this.proxy = proxy;
	}
}
