/*
 * Adds nothing to SongListRecyclerAdapter; its constructor only forwards the list and context.
 */
package com.meldeto;

import android.content.Context;

import com.quadania.TitleImageValue;

import java.util.List;

public class AlbumListRecyclerAdapter extends SongListRecyclerAdapter {

    public AlbumListRecyclerAdapter(List<? extends TitleImageValue> myDataset, Context context) {
        super(myDataset,context);

    }
}
