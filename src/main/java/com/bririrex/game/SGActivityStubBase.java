/*
 * Empty versions of every SGActivityStubInf callback, so a channel stub can subclass it and
 * override only the events it handles. SGGameProxyCommon forwards each game activity event to the
 * stub set through setActivityStub, and forwards nothing while none is set.
 */
package com.bririrex.game;

import android.app.Activity;
import android.content.Intent;

import com.bririrex.game.interf.SGActivityStubInf;

/**
 * Base of a channel's activity stub; every callback does nothing.
 */
public class SGActivityStubBase implements SGActivityStubInf {
	@Override
	public void onCreate(Activity context) {
	}

	@Override
	public void onStart(Activity context) {
	}

	@Override
	public void onRestart(Activity context) {
	}

	@Override
	public void onPause(Activity context) {
	}

	@Override
	public void onResume(Activity context) {
	}

	@Override
	public void onStop(Activity context) {
	}

	@Override
	public void onDestroy(Activity context) {
	}

	@Override
	public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
	}

	/**
	 * Unlike the other callbacks, this one gets no activity.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	}
}
