/*
 * Resolves resource ids by name and type in the host app's own package through
 * Resources.getIdentifier. Each public getter fixes the type string, and a name that is not found
 * yields 0.
 */
package com.gardatro.sdk.utils;

import android.content.Context;

/**
 * Looks resources up by name in the host's package; 0 when absent.
 */
public class GardaTroResourceUtil {

    /**
     * Example: getLayout(ctx, "main") looks up type "layout" and name "main", so callers must
     * check for 0 before using the id.
     */
    private static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getColor(Context context, String name) {
        return getIdentifier(context, name, "color");
    }

    public static int getDrawable(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getLayout(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getString(Context context, String name) {
        return getIdentifier(context, name, "string");
    }
}
