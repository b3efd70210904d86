package com.bririrex.game.model;

/**
 * Role data the game reports on role creation and upgrade.
 */
public class SGRoleParam {
	private String level;

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}
}
