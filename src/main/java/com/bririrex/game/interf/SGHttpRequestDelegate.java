package com.bririrex.game.interf;

import com.bririrex.sdk.net.SGResponseJson;

/**
 * Receives the SG server's answer to one request, on the request's background thread.
 */
public abstract class SGHttpRequestDelegate {
	public abstract void onComplete(SGResponseJson response);
}
