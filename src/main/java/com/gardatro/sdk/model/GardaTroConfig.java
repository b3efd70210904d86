package com.gardatro.sdk.model;

/**
 * Session state of the GardaTro SDK.
 */
public class GardaTroConfig {
    public static GardaTroUser user = new GardaTroUser();
    public static boolean isLogin;
}
