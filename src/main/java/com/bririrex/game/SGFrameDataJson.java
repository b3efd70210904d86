package com.bririrex.game;

import org.json.JSONObject;

/**
 * One SG server answer, {"code":1,"msg":"...","data":{...}}; code 1 is success.
 */
public class SGFrameDataJson {
	private JSONObject json;
	private JSONObject values;

	/**
	 * inData reads the keys from "data", otherwise from the top level. A body that is null or not
	 * JSON gives an answer that is not OK and has no keys.
	 */
	public SGFrameDataJson init(String body, boolean inData) {
		try {
			json = new JSONObject(body);
		} catch (Exception e) {
			json = new JSONObject();
		}
		values = inData ? json.optJSONObject("data") : json;
		if (values == null) {
			values = new JSONObject();
		}
		return this;
	}

	public boolean isOK() {
		return json.optInt("code") == 1;
	}

	public boolean getBoolean(String key) {
		return values.optBoolean(key);
	}

	public String getString(String key) {
		return values.optString(key, "");
	}
}
