package com.bririrex.game.interf;

import android.content.Context;

import com.bririrex.game.model.SGPayParam;

/**
 * A channel's payment: fixed-amount items and free amounts.
 */
public interface SGChargerInf {
	void payFixed(Context context, SGPayParam param);

	void payUnFixed(Context context, SGPayParam param);
}
