/*
 * Plain data holder for one payment option: a pay channel, a child channel, a display name and an
 * on/off status, each read and written through its own getter and setter with no checks or
 * defaults.
 */
package com.gardatro.sdk.model;

public class GardaTroPayment {
    private String payChannel;
    private String childChannel;
    /**
     * A primitive boolean, so the status reads false until setStatus is called.
     */
    private boolean status;

    private String name;

    public String getChildChannel() {
        return childChannel;
    }

    public String getName() {
        return name;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public boolean isStatus() {
        return status;
    }

    public void setChildChannel(String childChannel) {
        this.childChannel = childChannel;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
