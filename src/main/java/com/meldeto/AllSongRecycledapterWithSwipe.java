/*
 * Adds nothing to AllSongRecyclerAdapter; it only passes the songs and context on to its
 * constructor.
 */
package com.meldeto;

import android.content.Context;

import com.quadania.TitleImageValue;

import java.util.List;

/**
 * The songs tab's adapter.
 */
public class AllSongRecycledapterWithSwipe extends AllSongRecyclerAdapter {

	public AllSongRecycledapterWithSwipe(List<? extends TitleImageValue> myDataset, Context context) {
		super(myDataset, context);
	}
}
