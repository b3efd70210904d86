package com.bririrex.game.interf;

import com.bririrex.game.model.SGResult;

/**
 * The game's listener for the init result.
 */
public interface SGCommonResult {
	void onComplete(SGResult result);
}
