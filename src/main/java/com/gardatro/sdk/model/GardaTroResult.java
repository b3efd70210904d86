package com.gardatro.sdk.model;

/**
 * Code of a GardaTro server answer; code 1 is success.
 */
public class GardaTroResult {
    private int code;

    public GardaTroResult(int code) {
        this.code = code;
    }

    public boolean isOK() {
        return code == 1;
    }
}
