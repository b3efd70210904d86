package com.bririrex.game.interf;

/**
 * Callback the game hands to channel extras; no channel here answers through it.
 */
public interface SGCallBackInf {
}
