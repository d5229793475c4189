/*
 * Callback interface whose single method, showPopUp, takes no arguments.
 */
package com.quadania;

public interface ShowPopUp {
	public void showPopUp();
}
