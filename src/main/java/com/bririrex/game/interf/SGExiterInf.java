/*
 * With none set, has3rdExitView answers false and exit does nothing.
 */
package com.bririrex.game.interf;

import android.app.Activity;

/**
 * A channel's exit dialog.
 */
public interface SGExiterInf {
	void exit(Activity act, SGExitCallbackInf callback);

	boolean has3rdExitView(Activity act);
}
