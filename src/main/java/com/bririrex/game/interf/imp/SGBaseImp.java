package com.bririrex.game.interf.imp;

import android.app.Activity;

/**
 * Base of a channel's user manager; calls a channel does not offer do nothing.
 */
public class SGBaseImp {
	public void customerService(Activity act) {
	}
}
