/*
 * Stand-in for the customer-service plug-in: records each call in {@link #calls} and the bean it
 * was last shown in {@link #lastBean}.
 */
package com.qk.plugin.customservice;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class QKCustomService {
	private static final QKCustomService instance = new QKCustomService();

	/** The calls in order: "onResume", "onStop", "onDestroy", "launch", "showCustomService". */
	public final List<String> calls = new ArrayList<String>();
	/** The bean of the last launch or showCustomService call. */
	public CustomServiceBean lastBean;

	public static QKCustomService getInstance() {
		return instance;
	}

	public void onResume(Activity activity) {
		calls.add("onResume");
	}

	public void onStop(Activity activity) {
		calls.add("onStop");
	}

	public void onDestroy(Activity activity) {
		calls.add("onDestroy");
	}

	public void launch(Activity activity, CustomServiceBean bean) {
		calls.add("launch");
		lastBean = bean;
	}

	public void showCustomService(Activity activity, CustomServiceBean bean) {
		calls.add("showCustomService");
		lastBean = bean;
	}
}
