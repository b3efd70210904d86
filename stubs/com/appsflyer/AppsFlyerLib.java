/*
 * Stand-in for the ad-attribution SDK: records each tracked event's name in {@link #events} and a
 * copy of its values at the same index in {@link #values}.
 */
package com.appsflyer;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppsFlyerLib {
	private static final AppsFlyerLib instance = new AppsFlyerLib();

	public final List<String> events = new ArrayList<String>();
	public final List<Map<String, Object>> values = new ArrayList<Map<String, Object>>();

	public static AppsFlyerLib getInstance() {
		return instance;
	}

	public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
		events.add(eventName);
		values.add(new HashMap<String, Object>(eventValues));
	}
}
