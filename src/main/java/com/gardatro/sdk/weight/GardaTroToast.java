package com.gardatro.sdk.weight;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class GardaTroToast {

	/**
	 * Main-looper handler, so toasts show on the main thread whatever thread calls.
	 */
	static Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Shared and reused per context, and written under the GardaTroToast.class lock in
	 * ToastDisplayTask.
	 */
	static Toast currentToast = null;
	static Context toastContext = null;

	public static void cancelCurrentToast() {
		if (currentToast != null) {
			currentToast.cancel();
			currentToast = null;
		}
	}

	public static void showMessage(Context context, String text){
		// A null context is ignored.
		if (context != null)showMessage(context, text, Toast.LENGTH_SHORT);
	}

	/**
	 * 用于线程中显示toast
	 *
	 * @param context
	 * @param text
	 * @param duration
	 */
	public static void showMessage(final Context context, final String text, final int duration) {
		new Thread(new ToastPoster(context,text,duration)).start();
	}

	/**
	 * 用于线程中显示toast，长时间
	 *
	 * @param context
	 * @param text
	 */
	public static void showMessageLong(final Context context, final String text) {
		showMessage(context, text, Toast.LENGTH_LONG);
	}
}
