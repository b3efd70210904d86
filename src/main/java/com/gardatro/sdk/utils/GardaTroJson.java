package com.gardatro.sdk.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON helpers.
 */
public class GardaTroJson {

    /**
     * Returns null when the text is not a JSON object.
     */
    public static JSONObject parse(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * The value as text, "" when the object or the key is missing.
     */
    public static String queryAsString(JSONObject object, String key) {
        if (object == null) {
            return "";
        }
        return object.optString(key, "");
    }
}
