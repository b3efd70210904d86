/*
 * Plain holder of the game's settings, with one getter and one setter per field. Each field keeps
 * its Java default until it is set, so the strings stay null, orientation stays 0 (portrait, per
 * its comment) and both flags stay false.
 */
package com.bririrex.game.model;

/**
 * The game's settings, handed to SGGameProxy.initWithConfig.
 */
public class SGGameConfig {
	private String productId;
	private String location;
	private String signKey;
	/** 1 is landscape, any other value portrait. */
	private int orientation;
	private boolean debugState;
	private String channelAnaDataKey;
	private String channelParameter;
	private boolean supportLogout;

	/**
	 * Returns null until setProductId runs; nothing here rejects an empty id.
	 */
	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getSignKey() {
		return signKey;
	}

	public void setSignKey(String signKey) {
		this.signKey = signKey;
	}

	public int getOrientation() {
		return orientation;
	}

	/**
	 * Stores any int without a check, so 0 and negative values are accepted and read as portrait.
	 */
	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	public boolean isDebugState() {
		return debugState;
	}

	public void setDebugState(boolean debugState) {
		this.debugState = debugState;
	}

	public String getChannelAnaDataKey() {
		return channelAnaDataKey;
	}

	public void setChannelAnaDataKey(String channelAnaDataKey) {
		this.channelAnaDataKey = channelAnaDataKey;
	}

	public String getChannelParameter() {
		return channelParameter;
	}

	public void setChannelParameter(String channelParameter) {
		this.channelParameter = channelParameter;
	}

	public boolean isSupportLogout() {
		return supportLogout;
	}

	/**
	 * supportLogout stays false unless this is called with true.
	 */
	public void setSupportLogout(boolean supportLogout) {
		this.supportLogout = supportLogout;
	}
}
