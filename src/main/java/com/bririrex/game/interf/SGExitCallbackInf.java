package com.bririrex.game.interf;

/**
 * Tells the game how the channel handled its exit request.
 */
public interface SGExitCallbackInf {
	void onNo3rdExiterProvide();
}
