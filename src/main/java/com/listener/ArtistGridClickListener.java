/*
 * Opens ArtistListCordinator for a tapped grid cell, passing the cell's getListImage value as
 * artistListId and its getListTitle as artistListName. Unlike the album listener it casts nothing,
 * so the list may hold any TitleImageValue.
 */
package com.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quadania.TitleImageValue;
import com.obdaRel.MyClickListener;
import com.music.sohit.musicplayer.ArtistListCordinator;

import java.util.List;

public class ArtistGridClickListener implements MyClickListener {

    List<? extends TitleImageValue> titleImageValues;
    Context context;

    public ArtistGridClickListener(List<? extends TitleImageValue> titleImageValues, Context context) {
        this.titleImageValues = titleImageValues;
        this.context = context;
    }

    @Override
    public void onItemClick(int position, View v) {
        System.out.println("starting new activity from grid adapter ");
        // The Integer is unboxed into an int, so position must be a valid index into the list held
        // since construction.
        int artistID = titleImageValues.get(position).getListImage();

        System.out.println("starting new activity from grid adapter " + artistID);

        Intent albumIntent = new Intent(context,ArtistListCordinator.class);
        albumIntent.putExtra("artistListId", artistID);
        albumIntent.putExtra("artistListName", titleImageValues.get(position).getListTitle());
        context.startActivity(albumIntent);
    }
}
