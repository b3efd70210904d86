package com.bririrex.game.utils;

import android.content.Context;

import com.gardatro.sdk.utils.GardaTroResourceUtil;

/**
 * Resource ids by name for the SG framework; styles on top of GardaTroResourceUtil.
 */
public class SGResourceUtil extends GardaTroResourceUtil {
	public static int getStyle(Context context, String name) {
		return context.getResources().getIdentifier(name, "style", context.getPackageName());
	}
}
