package com.bririrex.game.interf;

import android.app.Activity;
import android.os.Bundle;

import com.bririrex.game.model.InterType;

/**
 * Channel-specific calls, told apart by an InterType.
 */
public interface SGQQInter {
	void handle(Activity act, InterType type, Bundle data, SGCallBackInf callback);
}
