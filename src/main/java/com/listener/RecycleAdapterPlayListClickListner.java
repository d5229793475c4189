/*
 * Handles taps on playlist rows. In multi-select mode it toggles the row's selection and its black
 * or transparent background, and leaves the mode once the selection is empty. Otherwise it opens
 * PlayListCordinator for the tapped row, passing the playlist id and name as extras.
 */
package com.listener;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.meldeto.AbstractRecyclerAdapter;
import com.obdaRel.MyClickListener;
import com.music.sohit.musicplayer.PlayListCordinator;

public class RecycleAdapterPlayListClickListner implements MyClickListener {

    AbstractRecyclerAdapter songListRecyclerAdapter;
    Context context;

    public RecycleAdapterPlayListClickListner(AbstractRecyclerAdapter songListRecyclerAdapter, Context context) {
        this.songListRecyclerAdapter = songListRecyclerAdapter;
        this.context = context;
    }


    @Override
    public void onItemClick(int position, View v) {
        if (songListRecyclerAdapter.getMulti_select()) {
            songListRecyclerAdapter.toggleSelection(position);
            if (songListRecyclerAdapter.getSelectedItemFromPos(position)) {

                v.setBackgroundColor(Color.BLACK);
            } else {
                v.setBackgroundColor(Color.TRANSPARENT);
            }
            int size = songListRecyclerAdapter.getSelectedItemCount();
            // For example, with one row selected, tapping it again deselects it and the count
            // drops to 0. Multi-select mode ends, and later taps open playlists again.
            if (size == 0) {

                songListRecyclerAdapter.setMulti_select(false);
            }
        } else {

            // getListImage carries the playlist id.
            int playListId = songListRecyclerAdapter.getmDataset().get(position).getListImage();
            Intent playListIntent = new Intent(context, PlayListCordinator.class);
            playListIntent.putExtra("playlistId", playListId);
            // The name is read from the same dataset entry as the id, so both extras describe one
            // playlist.
            playListIntent.putExtra("playListName", songListRecyclerAdapter.getmDataset().get(position).getListTitle());


            context.startActivity(playListIntent);
        }
    }
}
