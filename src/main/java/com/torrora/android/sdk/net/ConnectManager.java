package com.torrora.android.sdk.net;

import com.torrora.android.sdk.utils.log.QGLog;

import java.util.Map;

import org.json.JSONObject;

/**
 * Singleton holder for the POST client that rotates through ACCESS_URLS when requests fail.
 */
public class ConnectManager {
	// Base URLs from the system property "qg.access.urls" (comma-separated); the fixed address is
	// the default.
	private static final String[] ACCESS_URLS = System.getProperty("qg.access.urls",
			"http://203.0.113.10/").split(",");

	private int urlIndex = 0;

	private static class InstanceHolder {
		/**
		 * The holder class is loaded on the first getInstance call, which creates the instance
		 * once without explicit locking.
		 */
		private static ConnectManager instance = new ConnectManager();
	}
	
	private ConnectManager() {
	}
	
	public static ConnectManager getInstance() {
        return InstanceHolder.instance;
    }

	// Tries each access URL up to twice, remembering the one that answered.
	public JSONObject postRequest(String uri, Map<String, String> map) {
		QGLog.d("Overseas", "ACCESS_URLS == " + ACCESS_URLS[0]);
		JSONObject jsonObj = null;
		int index = this.urlIndex;
		int connectCount = 0;
		while (true) {
			connectCount += 1;
			// After the second attempt on the current URL, move to the next one, wrapping to 0,
			// and stop once back at the starting URL. This pass is the next URL's first attempt,
			// so every URL gets two. With a single entry this gives two attempts in all.
			if (connectCount > 2) {
				index += 1;
				if (index >= ACCESS_URLS.length) {
					index = 0;
				}
				if (index == this.urlIndex) {
					break;
				}
				connectCount = 1;
			}
			if (index >= ACCESS_URLS.length) {
				index = 0;
			}
			String urlStr = String.format("%s%s", ACCESS_URLS[index], uri);
			QGLog.d("QGConnectManager", "post request===" + urlStr);

			jsonObj = HttpClient.post(urlStr, map);

			if (jsonObj != null) {
				break;
			}
		}
		// Remember the URL that answered so the next call starts there.
		if (jsonObj != null) {
			if (index != this.urlIndex) {
				this.urlIndex = index;
			}
		} else {
			// Never returns null: on failure callers get result false plus an error message.
			try {
				jsonObj = new JSONObject();
				jsonObj.put("result", false);
				jsonObj.put("error", "Connection failed, please check your network.");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return jsonObj;
	}
}
