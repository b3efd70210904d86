package com.qk.plugin.customservice;

/**
 * Stand-in for the customer-service plug-in's bean: the user and role it is shown.
 */
public class CustomServiceBean {
	private String uid;
	private String username;
	private String roleBalance;
	private String roleId;
	private String roleName;
	private String rolePartyName;
	private String roleServerName;
	private String productCode;
	private String vipLevel;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setRoleBalance(String roleBalance) {
		this.roleBalance = roleBalance;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setRolePartyName(String rolePartyName) {
		this.rolePartyName = rolePartyName;
	}

	public String getRoleServerName() {
		return roleServerName;
	}

	public void setRoleServerName(String roleServerName) {
		this.roleServerName = roleServerName;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public void setVipLevel(String vipLevel) {
		this.vipLevel = vipLevel;
	}
}
