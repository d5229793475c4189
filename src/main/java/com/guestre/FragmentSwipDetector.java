package com.guestre;

import android.app.Activity;

/**
 * On the current list and its rows, only the swipe from right to left, back to the player.
 */
public class FragmentSwipDetector extends SwipeDetector {

	public FragmentSwipDetector(Activity activity) {
		super(activity);
		opensList = false;
	}
}
