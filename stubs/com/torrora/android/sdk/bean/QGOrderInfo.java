package com.torrora.android.sdk.bean;

/**
 * Stand-in for the billing SDK's order bean: subject, order id, extras, whole amount and goods id.
 */
public class QGOrderInfo {
	private String orderSubject;
	private String productOrderId;
	private String extrasParams;
	private int amount;
	private String goodsId;

	public String getOrderSubject() {
		return orderSubject;
	}

	public void setOrderSubject(String orderSubject) {
		this.orderSubject = orderSubject;
	}

	public String getProductOrderId() {
		return productOrderId;
	}

	public void setProductOrderId(String productOrderId) {
		this.productOrderId = productOrderId;
	}

	public void setExtrasParams(String extrasParams) {
		this.extrasParams = extrasParams;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}
}
