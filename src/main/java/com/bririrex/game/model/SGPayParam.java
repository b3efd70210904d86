package com.bririrex.game.model;

import com.bririrex.game.interf.SGPayCallBackInf;

/**
 * One payment the game asks for. payChannel and payChannelType pick the GardaTro payment
 * ("zfb" for Alipay, any other for IPayNow; "zfb_qr" or "weixin_qr" for a QR page).
 */
public class SGPayParam {
	private String itemId;
	private String orderId;
	private SGMoney money;
	private String otherInfo;
	private SGPayCallBackInf payCallback;
	private String payChannel;
	private String payChannelType;

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public SGMoney getMoney() {
		return money;
	}

	public void setMoney(SGMoney money) {
		this.money = money;
	}

	public String getOtherInfo() {
		return otherInfo;
	}

	public void setOtherInfo(String otherInfo) {
		this.otherInfo = otherInfo;
	}

	public SGPayCallBackInf getPayCallback() {
		return payCallback;
	}

	public void setPayCallback(SGPayCallBackInf payCallback) {
		this.payCallback = payCallback;
	}

	public String getPayChannel() {
		return payChannel;
	}

	public void setPayChannel(String payChannel) {
		this.payChannel = payChannel;
	}

	public String getPayChannelType() {
		return payChannelType;
	}

	public void setPayChannelType(String payChannelType) {
		this.payChannelType = payChannelType;
	}
}
