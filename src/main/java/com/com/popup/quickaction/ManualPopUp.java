/*
 * Shows a modal help dialog with fixed text. The text describes gestures for multi-select, the
 * current playing list, reordering songs, going back and removing items from a playlist. Its
 * single OK button only closes the dialog.
 */
package com.com.popup.quickaction;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class ManualPopUp {

	Context context;

	public ManualPopUp(Context context, View parent) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(
				"\nMulti Select - Long Press one item and  them select multiple items and the press multi select button \n \n   \nCurrent Playing List- Swipe top to bottom on image on main scrren to get current playing list \n \nLong press and move the items to arrange the sequence of songs on current playing list screen \n \nPress back  button or swipe right to left to go back to main screen\n\nSwipe item left or right to remove it from given playlist on playlist Screen ");

		// The empty listener still gives the dialog an OK button. The dialog closes itself on that
		// press without any code here.
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int id) {

			}
		});

		builder.show();
	}

}
