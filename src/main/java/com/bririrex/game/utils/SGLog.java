package com.bririrex.game.utils;

import android.util.Log;

/**
 * SDK log: to logcat and to the SDK's log file.
 */
public class SGLog {
	private static final String TAG = "SGSDK";

	public static void e(String msg) {
		Log.e(TAG, msg);
		SGWriteLogService.getInstance().writeLog(msg);
	}
}
