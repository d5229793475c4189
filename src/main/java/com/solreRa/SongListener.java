/*
 * Declares a single callback, songChangedAction, with no arguments and no result.
 */
package com.solreRa;

public interface SongListener {
	public void songChangedAction();
}
