/*
 * Shows a quick-action menu for one song inside a playlist and acts on that single song. The
 * constructor fills the menu and shows it anchored at the tapped view. onItemSelected casts the
 * dataset entry at the given position to SongProperty, then plays it, queues it, adds it to
 * another playlist or removes it from the current one.
 */
package com.com.popup.quickaction;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.meldeto.AllSongRecyclerAdapter;
import com.quadania.PlaylistManager;
import com.quadania.PopUpOptionAction;
import com.quadania.SongManager;
import com.quadania.SongProperty;
import com.quadania.TitleImageValue;
import com.services.MediaPlayerService;

import java.util.ArrayList;
import java.util.List;

public class PlayListSongOptionPopUp implements QuickActionMenu.OnItemSelectedListener {
    Context context;
    /**
     * Item ids matched in onItemSelected. GO_TO_ALBUM and GO_TO_ARTIST are not added by the
     * constructor, and their cases do nothing.
     */
    private static final int DELETE = 5;
    private static final int ADD_TO_QUEUE = 3;
    private static final int PLAY_NEXT = 6;
    private static final int PLAY_SELECTION = 0;
    private static final int ADD_TO_PLAYLIST = 1;
    private static final int GO_TO_ALBUM = 2;
    private static final int GO_TO_ARTIST = 4;
    QuickActionMenu menu = null;
    List<TitleImageValue> mDataset;
    AllSongRecyclerAdapter allSongRecyclerAdapter;

    public PlayListSongOptionPopUp(Context context, View v,
                                   List<TitleImageValue> mDataset, int position, AllSongRecyclerAdapter allSongRecyclerAdapter) {

        this.context = context;
        this.mDataset = mDataset;
        this.allSongRecyclerAdapter = allSongRecyclerAdapter;

        menu = new QuickActionMenu(context);
        menu.setOnItemSelectedListener(this);
        menu.add(PLAY_SELECTION, 0).setTitle("Play");
        menu.add(ADD_TO_PLAYLIST, 1).setTitle("Add To Playlist");
        menu.add(ADD_TO_QUEUE, 2).setTitle("Add to Queue");
        menu.add(PLAY_NEXT, 3).setTitle("Play Next");
        menu.add(DELETE, 4).setTitle("Delete");
        menu.show(v, mDataset, position);

    }

    @Override
    public void onItemSelected(MenuItem item, List<TitleImageValue> mDataset, int position) {

        switch (item.getItemId()) {
            case PLAY_SELECTION:
                Integer songId = ((SongProperty) mDataset.get(position)).getId();
                // Starts playback by song id, passing SongManager's id-to-song map along with it.
                MediaPlayerService.playSong(songId, SongManager.getIdSongMap(context));
                break;
            case PLAY_NEXT:
                PopUpOptionAction.playNext((SongProperty) mDataset.get(position));
                break;

            case ADD_TO_QUEUE:
                PopUpOptionAction.addToQueue((SongProperty) mDataset.get(position));
                break;
            case GO_TO_ARTIST:
                break;
            case GO_TO_ALBUM:
                break;
            case ADD_TO_PLAYLIST:
                // Wraps the single song in a one-element list because addToPlaylist takes a list.
                List<SongProperty> playListSOngs = new ArrayList<>(1);
                playListSOngs.add((SongProperty) mDataset.get(position));
                PopUpOptionAction.addToPlaylist(playListSOngs, context);
                break;
            case DELETE:
                // The playlist being shown is read from shared preferences under "delPlayListId",
                // or 0 when absent.
                SharedPreferences sharedPreferences = context.getSharedPreferences("sharedPref", Context.MODE_PRIVATE);
                int delPlayListId = sharedPreferences.getInt("delPlayListId", 0);
                // The stored playlist entry is deleted first, then the row at the same position is
                // removed from the adapter. This order keeps position pointing at this song when
                // its id is read.
                PlaylistManager.deleteSongFromPlayList(context, ((SongProperty) mDataset.get(position)).getId(), delPlayListId);
                allSongRecyclerAdapter.deleteItem(position);
                break;
        }
    }
}
