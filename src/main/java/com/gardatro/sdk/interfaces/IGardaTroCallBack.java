package com.gardatro.sdk.interfaces;

/**
 * Result of a GardaTro payment: 4 is success, -4 failure.
 */
public interface IGardaTroCallBack {
    void callBack(int status, String msg);
}
