package com.bririrex.sdk.net;

/**
 * The SG server's answer to one request; the body is null when the request failed.
 */
public class SGResponseJson {
	private final String body;

	public SGResponseJson(String body) {
		this.body = body;
	}

	public String bodyString() {
		return body;
	}
}
