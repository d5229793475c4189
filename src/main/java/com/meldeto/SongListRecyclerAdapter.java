package com.meldeto;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quadania.TitleImageValue;

import java.util.List;

/**
 * Base of the album-list adapter; its holder is a bare row.
 */
public class SongListRecyclerAdapter extends AbstractRecyclerAdapter {

	public SongListRecyclerAdapter(List<? extends TitleImageValue> myDataset, Context context) {
		super(myDataset, context);
	}

	public static class DataObjectHolder extends RecyclerView.ViewHolder {
		public DataObjectHolder(View itemView) {
			super(itemView);
		}
	}
}
