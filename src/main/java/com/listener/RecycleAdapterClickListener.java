/*
 * Handles a tap on a recycler row while the adapter is in multi-select mode. It toggles the row's
 * selection, paints the row black if it is now selected or transparent if not, and leaves
 * multi-select mode once no row stays selected. Outside multi-select mode a tap does nothing.
 */
package com.listener;

import android.graphics.Color;
import android.view.View;

import com.meldeto.AbstractRecyclerAdapter;
import com.obdaRel.MyClickListener;

public class RecycleAdapterClickListener implements MyClickListener {

    AbstractRecyclerAdapter songListRecyclerAdapter;


    public RecycleAdapterClickListener(AbstractRecyclerAdapter songListRecyclerAdapter){
        this.songListRecyclerAdapter = songListRecyclerAdapter;

    }


    @Override
    public void onItemClick(int position, View v) {
        if (songListRecyclerAdapter.getMulti_select()) {
            songListRecyclerAdapter.toggleSelection(position);
            if(songListRecyclerAdapter.getSelectedItemFromPos(position)){

                v.setBackgroundColor(Color.BLACK);
            }
            else{
                v.setBackgroundColor(Color.TRANSPARENT);
            }
            int size = songListRecyclerAdapter.getSelectedItemCount();
            if (size == 0) {

                songListRecyclerAdapter.setMulti_select(false);
            }
        }

    }

}
