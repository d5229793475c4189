/*
 * Adapts a list of TitleImageValue to a RecyclerView, using SongListRecyclerAdapter's
 * DataObjectHolder and the content_card_viewer layout. The list is kept by reference, so the row
 * count is always its current size.
 */
package com.meldeto;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadania.TitleImageValue;
import com.hit.musicplayer.R;

import java.util.List;

public class SongSearchAdapter extends RecyclerView.Adapter<SongListRecyclerAdapter.DataObjectHolder> {


    List<TitleImageValue> songPropertyList;
    Context context;

    public SongSearchAdapter(List< TitleImageValue> songPropertyList,Context context) {
        this.songPropertyList=songPropertyList;
        this.context=context;
    }


    @Override
    public SongListRecyclerAdapter.DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context and attachToRoot false, since RecyclerView
        // attaches each row itself.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.content_card_viewer, parent, false);



        SongListRecyclerAdapter.DataObjectHolder dataObjectHolder = new SongListRecyclerAdapter.DataObjectHolder(view);

        return dataObjectHolder;
    }


    @Override
    public void onBindViewHolder(SongListRecyclerAdapter.DataObjectHolder holder, final int position) {


    }





    @Override
    public int getItemCount() {
        return songPropertyList.size();
    }
}
