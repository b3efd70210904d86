package com.bririrex.game.model;

/**
 * The SG server's update answer: whether this version is behind, the APK URL and the "at" JSON.
 */
public class UpdateInfo {
	private boolean update;
	private String url;
	private String at;

	public UpdateInfo(boolean update, String url, String at) {
		this.update = update;
		this.url = url;
		this.at = at;
	}

	public boolean isUpdate() {
		return update;
	}

	public String getUrl() {
		return url;
	}

	public String getAt() {
		return at;
	}
}
