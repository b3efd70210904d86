package com.bririrex.sdk.net;

/**
 * Owner of the role-upgrade reporting. Nothing in this SDK starts it, so close has nothing to stop.
 */
public class UpgradeRoleCtrl {
	private static final UpgradeRoleCtrl instance = new UpgradeRoleCtrl();

	public static UpgradeRoleCtrl getInstance() {
		return instance;
	}

	public void close() {
	}
}
