package com.bririrex.game.interf;

import com.bririrex.game.model.SGResult;

/**
 * The game's listener for one payment's result.
 */
public interface SGPayCallBackInf {
	void onPay(SGResult result);
}
