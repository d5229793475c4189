package com.objectHolder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.hit.musicplayer.R;
import com.obdaRel.MyClickListener;
import com.obdaRel.MyLongCLickListener;

/**
 * A row with art, title and the option button that opens the row's popup.
 */
public class AllSongDataObjectHolder extends AbstractDataObjectHolder {
	public TextView label;
	public ImageView imageView;
	public ImageButton imageButton;

	public AllSongDataObjectHolder(View itemView, MyClickListener myClickListener,
			MyLongCLickListener myLongCLickListener) {
		super(itemView, myClickListener, myLongCLickListener);
		label = (TextView) itemView.findViewById(R.id.row_label);
		imageView = (ImageView) itemView.findViewById(R.id.row_image);
		imageButton = (ImageButton) itemView.findViewById(R.id.row_option);
	}
}
