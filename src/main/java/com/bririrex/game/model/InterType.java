package com.bririrex.game.model;

/**
 * Kinds of channel-specific calls made through SGGameProxy.handle.
 */
public enum InterType {
	ADD_EMOJ
}
