package com.bririrex.game.interf;

import com.bririrex.game.model.SGResult;

/**
 * The game's listener for login and logout results.
 */
public interface SGUserListenerInf {
	void onLogin(SGResult result);

	void onLogout(SGResult result);
}
