/*
 * Shows rows in the content_card_viewer_no_opt layout. Each holder gets the click listeners stored
 * on the base adapter, and binding fills the title and image from mDataset and shades rows whose
 * position is selected.
 */
package com.meldeto;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadania.SongManager;
import com.quadania.TitleImageValue;
import com.hit.musicplayer.R;
import com.objectHolder.AbstractDataObjectHolder;
import com.objectHolder.AddSongDataObjectHolder;

import java.util.List;

public class AddSongRecyclerAdapter extends AbstractRecyclerAdapter {





    public AddSongRecyclerAdapter(List<? extends TitleImageValue> myDataset, Context context) {
        super(myDataset,context);
    }


    @Override
    public AbstractDataObjectHolder onCreateViewHolder(ViewGroup parent,
                                                                 int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.content_card_viewer_no_opt, parent, false);



        // The listeners are passed by value here, so they must be set on the adapter before
        // holders are created; later setter calls don't reach existing holders.
        AbstractDataObjectHolder dataObjectHolder = new AddSongDataObjectHolder(view,myClickListener,myLongCLickListener);

        return dataObjectHolder;
    }



    @Override
    public void onBindViewHolder(final AbstractDataObjectHolder holder,
                                 final int position) {
        AddSongDataObjectHolder allSongDataObjectHolder = (AddSongDataObjectHolder) holder;

        allSongDataObjectHolder.label.setText(mDataset.get(position).getListTitle());

        SongManager.loadBitmap(context,mDataset.get(position).getListImage(),allSongDataObjectHolder.imageView);



        // Both branches set a colour because a recycled view keeps the last row's background;
        // alpha 100 of 255 gives a light translucent grey.
        if (!getSelectedItemFromPos(position)) {
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
        } else {
            holder.itemView.setBackgroundColor(Color.argb(100, 200, 200, 200));
        }


    }

}
