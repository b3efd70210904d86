/*
 * Outcome handed back to the game: a numeric code, a message and a data string, with shared
 * success and unknown-error instances.
 */
package com.bririrex.game.model;

/**
 * Result handed to the game: a code, a message and optional data. Codes below 0 are failures.
 */
public class SGResult {
	public static final SGResult succ = new SGResult(0, "success", "");
	public static final SGResult unknown = new SGResult(-1, "unknown error", "");

	private int code;
	private String msg;
	private String data;

	public SGResult(int code, String msg, String data) {
		this.code = code;
		this.msg = msg;
		this.data = data;
	}

	/**
	 * Fills data with "" rather than null, so getData and toString never show null for results
	 * built here.
	 */
	public static SGResult withCodeMsg(int code, String msg) {
		return new SGResult(code, msg, "");
	}

	/**
	 * Zero counts as success, so succ passes and unknown (-1) fails.
	 */
	public boolean isOK() {
		return code >= 0;
	}

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public String getData() {
		return data;
	}

	@Override
	public String toString() {
		return "SGResult [code=" + code + ", msg=" + msg + ", data=" + data + "]";
	}
}
