package com.objectHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obdaRel.MyClickListener;
import com.obdaRel.MyLongCLickListener;

/**
 * A list row that hands a tap and a long press on it to the adapter's listeners, with its
 * position.
 */
public class AbstractDataObjectHolder extends RecyclerView.ViewHolder
		implements View.OnClickListener, View.OnLongClickListener {

	MyClickListener myClickListener;
	MyLongCLickListener myLongCLickListener;

	public AbstractDataObjectHolder(View itemView, MyClickListener myClickListener,
			MyLongCLickListener myLongCLickListener) {
		super(itemView);
		this.myClickListener = myClickListener;
		this.myLongCLickListener = myLongCLickListener;
		itemView.setOnClickListener(this);
		itemView.setOnLongClickListener(this);
	}

	@Override
	public void onClick(View v) {
		myClickListener.onItemClick(getAdapterPosition(), v);
	}

	@Override
	public boolean onLongClick(View v) {
		myLongCLickListener.OnLongItemClick(getAdapterPosition(), v);
		return true;
	}
}
