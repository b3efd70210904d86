/*
 * Lifecycle callbacks a channel implements to follow the game activity. SGGameProxyCommon calls
 * each one with the activity passed to its matching method, except permission results, which
 * arrive without one.
 */
package com.bririrex.game.interf;

import android.app.Activity;
import android.content.Intent;

/**
 * Receives the game activity's lifecycle events for a channel.
 */
public interface SGActivityStubInf {
	void onCreate(Activity context);

	void onStart(Activity context);

	void onRestart(Activity context);

	void onPause(Activity context);

	void onResume(Activity context);

	void onStop(Activity context);

	void onDestroy(Activity context);

	void onActivityResult(Activity context, int requestCode, int resultCode, Intent data);

	void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
