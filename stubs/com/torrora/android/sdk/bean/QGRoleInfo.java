package com.torrora.android.sdk.bean;

/**
 * Stand-in for the sign-in SDK's role bean: the role and server the game reports.
 */
public class QGRoleInfo {
	private String roleId;
	private String roleLevel;
	private String roleName;
	private String serverName;
	private String serverId;
	private String vipLevel;

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setVipLevel(String vipLevel) {
		this.vipLevel = vipLevel;
	}
}
