package com.objectHolder;

import android.view.View;
import android.widget.ImageButton;

import com.hit.musicplayer.R;
import com.obdaRel.MyClickListener;
import com.obdaRel.MyLongCLickListener;

/**
 * A row with art, title and the option button that opens the row's popup.
 */
public class AllSongDataObjectHolder extends AddSongDataObjectHolder {
	public ImageButton imageButton;

	public AllSongDataObjectHolder(View itemView, MyClickListener myClickListener,
			MyLongCLickListener myLongCLickListener) {
		super(itemView, myClickListener, myLongCLickListener);
		imageButton = (ImageButton) itemView.findViewById(R.id.row_option);
	}
}
