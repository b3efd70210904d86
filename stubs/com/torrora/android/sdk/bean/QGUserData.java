package com.torrora.android.sdk.bean;

/**
 * Stand-in for the sign-in SDK's account bean: uid, user name and token.
 */
public class QGUserData {
	private String uid;
	private String userName;
	private String token;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
