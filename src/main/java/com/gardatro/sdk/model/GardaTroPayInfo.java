package com.gardatro.sdk.model;

/**
 * One order to pay: money is in yuan, scale is the game currency per yuan.
 */
public class GardaTroPayInfo {
    private String orderId;
    private String itemId;
    private String money;
    private int scale;

    public String getItemId() {
        return itemId;
    }

    public String getMoney() {
        return money;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getScale() {
        return scale;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }
}
