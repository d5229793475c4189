/*
 * Looks up the row's label and image once when the holder is made and keeps them in public fields;
 * the tap and long-press wiring comes from the base constructor.
 */
package com.objectHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hit.musicplayer.R;
import com.obdaRel.MyClickListener;
import com.obdaRel.MyLongCLickListener;

/**
 * A row with art and title only, for picking songs.
 */
public class AddSongDataObjectHolder extends AbstractDataObjectHolder {
	public TextView label;
	public ImageView imageView;

	public AddSongDataObjectHolder(View itemView, MyClickListener myClickListener,
			MyLongCLickListener myLongCLickListener) {
		super(itemView, myClickListener, myLongCLickListener);
		label = (TextView) itemView.findViewById(R.id.row_label);
		imageView = (ImageView) itemView.findViewById(R.id.row_image);
	}
}
