/*
 * Implements the quick-action selection callback with an empty body, so a pick on a menu using
 * this listener changes nothing.
 */
package com.com.popup.quickaction;

import com.quadania.TitleImageValue;

import java.util.List;

public class MultiSelectPopUp implements QuickActionMenu.OnItemSelectedListener {

	private static final int	MULTIPLE_DELETE	= 0;
	private static final int	ADD_TO_PLAYLIST	= 1;

	public void onItemSelected(MenuItem item, List<TitleImageValue> mDataSet, int position) {
	}

}
