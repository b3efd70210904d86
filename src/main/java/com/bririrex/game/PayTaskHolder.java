package com.bririrex.game;

/**
 * Holds the proxy for the free-amount pay dispatch.
 */
final class PayTaskHolder {
	final SGGameProxyCommon proxy;

	PayTaskHolder(SGGameProxyCommon proxy) {
		this.proxy = proxy;
	}
}
