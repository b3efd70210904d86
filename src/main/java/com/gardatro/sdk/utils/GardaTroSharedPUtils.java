/*
 * Reads and writes strings in one private SharedPreferences file shared by all callers; a missing
 * key returns the given default.
 */
package com.gardatro.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Strings kept in the SDK's one preferences file.
 */
public class GardaTroSharedPUtils {
    private static final String FILE_NAME = "gardatro_sdk";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String def) {
        return preferences(context).getString(key, def);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read in the same process sees the new value immediately.
        preferences(context).edit().putString(key, value).apply();
    }
}
