/*
 * Opens the album screen for a tapped grid cell. onItemClick reads the item at the tapped position
 * from the list given at construction and uses its getListImage value as the album id and its
 * album name as the title. It then starts AlbumCordinator with both as extras.
 */
package com.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quadania.AlbumProperty;
import com.quadania.TitleImageValue;
import com.obdaRel.MyClickListener;
import com.music.sohit.musicplayer.AlbumCordinator;

import java.util.List;

public class AlbumGridClickListener implements MyClickListener {

    List<? extends TitleImageValue> titleImageValues;
    Context context;

    public AlbumGridClickListener(List<? extends TitleImageValue> titleImageValues, Context context) {
        this.titleImageValues = titleImageValues;
        this.context = context;
    }

    @Override
    public void onItemClick(int position, View v) {
        System.out.println("starting new activity from grid adapter ");
        int albumId = titleImageValues.get(position).getListImage();

        // The cast requires every entry in this list to be an AlbumProperty; any other
        // TitleImageValue throws ClassCastException here.
        String albumName = ((AlbumProperty)titleImageValues.get(position)).getAlbumName();
        System.out.println("starting new activity from grid adapter " + albumId);

        Intent albumIntent = new Intent(context,AlbumCordinator.class);
        albumIntent.putExtra("albumId", albumId);
        albumIntent.putExtra("albumName", albumName);
        context.startActivity(albumIntent);
    }
}
