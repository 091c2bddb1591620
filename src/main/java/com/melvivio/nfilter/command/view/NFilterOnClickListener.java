package com.melvivio.nfilter.command.view;

/**
 * Receives the keypad's result after each key, on OK/close and on errors.
 */
public interface NFilterOnClickListener {
	/**
	 * Errors arrive as an NFilterTO with an error code set.
	 */
	void onNFilterClick(NFilterTO nFilterTO);
}
