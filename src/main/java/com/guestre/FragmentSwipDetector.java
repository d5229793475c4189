package com.guestre;

import android.app.Activity;

/**
 * The same swipes on the current list and its rows.
 */
public class FragmentSwipDetector extends SwipeDetector {

	public FragmentSwipDetector(Activity activity) {
		super(activity);
	}
}
