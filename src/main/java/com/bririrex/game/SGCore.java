package com.bririrex.game;

import android.content.Context;

import com.bririrex.game.interf.SGHttpRequestDelegate;
import com.bririrex.sdk.net.SGResponseJson;
import com.torrora.android.sdk.net.HttpClient;

import java.util.Map;

import org.json.JSONObject;

/**
 * Talks to the SG server. Its address is the setting sg.server.url unless init is given one.
 */
public class SGCore {
	private static SGCore uniqueInstance = null;
	private Context context;
	private String serverUrl;

	public static synchronized SGCore instance() {
		if (uniqueInstance == null) {
			uniqueInstance = new SGCore();
		}
		return uniqueInstance;
	}

	/**
	 * Keeps the app context. A null serverUrl takes the setting sg.server.url, "" when it is unset.
	 */
	public void init(Context context, String serverUrl) {
		this.context = context;
		this.serverUrl = serverUrl != null ? serverUrl : System.getProperty("sg.server.url", "");
	}

	public Context getContext() {
		return context;
	}

	/**
	 * POSTs the fields to serverUrl/path on a new thread and hands the body, null on failure, to
	 * the delegate on that thread. A null delegate ignores the answer.
	 */
	public void request(final String path, final Map<String, String> fields, final SGHttpRequestDelegate delegate) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				JSONObject json = HttpClient.post(serverUrl + "/" + path, fields);
				if (delegate != null) {
					delegate.onComplete(new SGResponseJson(json == null ? null : json.toString()));
				}
			}
		}).start();
	}
}
