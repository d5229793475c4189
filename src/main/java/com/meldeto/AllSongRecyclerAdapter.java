/*
 * Shows rows in the content_card_viewer layout, whose holder carries an image button. Holders take
 * the base adapter's click listeners at creation. Binding fills the title and image and shades
 * selected rows. The image button asks PopUpFactory for a popup of the kind stored in popUpType,
 * handing it this adapter's list and the row's position.
 */
package com.meldeto;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.com.popup.quickaction.PopUpFactory;
import com.quadania.SongManager;
import com.quadania.TitleImageValue;
import com.hit.musicplayer.R;
import com.objectHolder.AbstractDataObjectHolder;
import com.objectHolder.AllSongDataObjectHolder;

import java.util.List;

public class AllSongRecyclerAdapter extends AbstractRecyclerAdapter {




    public AllSongRecyclerAdapter(List<? extends TitleImageValue> myDataset, Context context) {
        super(myDataset,context);
    }


    @Override
    public AbstractDataObjectHolder onCreateViewHolder(ViewGroup parent,
                                                                 int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.content_card_viewer, parent, false);



        // Listeners are captured when the holder is made, so set them before the RecyclerView
        // creates its holders.
        AbstractDataObjectHolder dataObjectHolder = new AllSongDataObjectHolder(view,myClickListener,myLongCLickListener);

        return dataObjectHolder;
    }



    @Override
    public void onBindViewHolder(final AbstractDataObjectHolder holder,
                                 final int position) {
        AllSongDataObjectHolder allSongDataObjectHolder = (AllSongDataObjectHolder) holder;

        allSongDataObjectHolder.label.setText(mDataset.get(position).getListTitle());

        SongManager.loadBitmap(context,mDataset.get(position).getListImage(),allSongDataObjectHolder.imageView);

        // The row's position is read at click time. The popup receives the live mDataset and this
        // adapter.
        allSongDataObjectHolder.imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bound position can go stale after addItem or moveItem, since those don't
                // rebind rows; getAdapterPosition takes those notifications into account.
                PopUpFactory.givePopUp(getPopUpType(),context,view,mDataset,holder.getAdapterPosition(),AllSongRecyclerAdapter.this);
            }
        });



        // Both branches set the colour so a recycled view loses any earlier highlight.
        if (!getSelectedItemFromPos(position)) {
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
        } else {
            holder.itemView.setBackgroundColor(Color.argb(100, 200, 200, 200));
        }


    }

}
