package com.bririrex.sdk.net;

/**
 * Owner of the SDK's long connection. Nothing in this SDK opens one, so close has nothing to
 * release.
 */
public class SocketManager {
	private static final SocketManager instance = new SocketManager();

	public static SocketManager getInstance() {
		return instance;
	}

	public void close() {
	}
}
