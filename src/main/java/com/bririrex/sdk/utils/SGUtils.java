package com.bririrex.sdk.utils;

import android.util.Log;

import com.gardatro.sdk.utils.GardaTroUtils;

/**
 * SG utilities on top of GardaTroUtils.
 */
public class SGUtils extends GardaTroUtils {
	private static boolean debug = false;

	public static void enableDebug(boolean enable) {
		debug = enable;
	}

	/**
	 * The class of that name, or null when it is absent.
	 */
	public static Class<?> classFrom(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			if (debug) {
				Log.d("SGUtils", "no class " + className);
			}
			return null;
		}
	}
}
