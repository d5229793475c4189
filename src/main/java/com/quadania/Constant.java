package com.quadania;

public class Constant {
	/** The id the player's notification is posted under. */
	public static final Integer NOTIFICATION_ID = 1;
}
