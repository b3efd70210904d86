package com.torrora.android.sdk.utils.log;

import android.util.Log;

/**
 * Debug log of the sign-in SDK's classes.
 */
public class QGLog {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
