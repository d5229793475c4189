/*
 * Starts a multi-selection on a long press, but only while nothing is selected. It then paints the
 * pressed row black, selects its position and switches the adapter into multi-select mode. A long
 * press during a selection is ignored.
 */
package com.listener;

import android.graphics.Color;
import android.view.View;

import com.meldeto.AbstractRecyclerAdapter;
import com.obdaRel.MyLongCLickListener;

public class RecycleAdapterLongClickListener implements MyLongCLickListener{

    AbstractRecyclerAdapter songListRecyclerAdapter;

    public RecycleAdapterLongClickListener(AbstractRecyclerAdapter songListRecyclerAdapter){

        this.songListRecyclerAdapter = songListRecyclerAdapter;

    }
    @Override
    public void OnLongItemClick(int positon,View v) {
        int size = songListRecyclerAdapter.getSelectedItemCount();
        if(size==0){
            v.setBackgroundColor(Color.BLACK);
            songListRecyclerAdapter.toggleSelection(positon);
            songListRecyclerAdapter.setMulti_select(true);
        }
    }
}
