package com.gardatro.sdk.model;

/**
 * Code and message of a GardaTro server answer; code 1 is success.
 */
public class GardaTroResult {
    private int code;
    private String msg;

    public GardaTroResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isOK() {
        return code == 1;
    }
}
