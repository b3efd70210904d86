package com.gardatro.sdk.engine;

import com.gardatro.sdk.model.GardaTroResult;

import org.json.JSONObject;

/**
 * A GardaTro server answer {"code":1,"msg":"...","data":{...}}; null stands for no answer.
 */
public class GardaTroDataJson {
    private JSONObject json;
    private JSONObject data;

    public GardaTroDataJson(JSONObject json) {
        this.json = json;
        this.data = json == null ? null : json.optJSONObject("data");
    }

    /**
     * No answer is a failed result with code 0.
     */
    public GardaTroResult getResult() {
        if (json == null) {
            return new GardaTroResult(0);
        }
        return new GardaTroResult(json.optInt("code", 0));
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String def) {
        if (data == null || !data.has(key)) {
            return def;
        }
        return data.optString(key, def);
    }
}
