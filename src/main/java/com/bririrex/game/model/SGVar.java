package com.bririrex.game.model;

import com.gardatro.sdk.model.GardaTroUser;

/**
 * Values shared across the SDK, filled by SGGameProxy.initWithConfig and by login.
 */
public class SGVar {
	public static SGGameConfig gameConfig;
	public static String location;
	public static String productId;
	public static String signKey;
	public static int orientation;
	public static boolean enableDebug;
	public static String dataAnaChannel;
	public static String snsChannelParameter;
	public static boolean isSupportLogout;
	public static String advertiseId;
	public static String adChannelChildId;
	public static String version;
	public static String channel;
	public static String partner;
	/** The logged-in user; its fields are empty while nobody is logged in. */
	public static GardaTroUser meUser = new GardaTroUser();
}
