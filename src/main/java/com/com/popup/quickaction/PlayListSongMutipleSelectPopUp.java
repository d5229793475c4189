/*
 * Shows a quick-action menu for songs selected in multi-select mode and applies the chosen action
 * to all of them at once. The constructor registers this object as the menu listener and shows the
 * menu with the adapter's whole dataset and position 0. onItemSelected ignores that position and
 * reads the adapter's selected positions instead. Every choice ends with the selection cleared and
 * multi-select turned off.
 */
package com.com.popup.quickaction;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.meldeto.AbstractRecyclerAdapter;
import com.quadania.PlaylistManager;
import com.quadania.PopUpOptionAction;
import com.quadania.SongProperty;
import com.quadania.TitleImageValue;

import java.util.ArrayList;
import java.util.List;

public class PlayListSongMutipleSelectPopUp implements QuickActionMenu.OnItemSelectedListener {
    Context context;
    /**
     * Item ids that onItemSelected switches on, each passed as the first argument to menu.add.
     */
    private static final int CLEAR_SELECTION = 5;
    private static final int DELETE = 4;
    private static final int ADD_TO_QUEUE = 2;
    private static final int PLAY_NEXT = 3;
    private static final int PLAY_SELECTION = 0;
    private static final int ADD_TO_PLAYLIST = 1;
    QuickActionMenu menu = null;

    List<TitleImageValue> mDataset;
    AbstractRecyclerAdapter abstractRecyclerAdapter;

    public PlayListSongMutipleSelectPopUp(Context context, View v, AbstractRecyclerAdapter abstractRecyclerAdapter) {

        this.context = context;
        this.abstractRecyclerAdapter = abstractRecyclerAdapter;

        menu = new QuickActionMenu(context);
        menu.setOnItemSelectedListener(this);
        menu.add(PLAY_SELECTION, 0).setTitle("Play All");
        menu.add(ADD_TO_PLAYLIST, 1).setTitle("Add to PlayList");
        menu.add(ADD_TO_QUEUE, 2).setTitle("Add To Queue");
        menu.add(PLAY_NEXT, 3).setTitle("Play Next");
        menu.add(DELETE, 4).setTitle("Delete");
        menu.add(CLEAR_SELECTION, 5).setTitle("Clear Selections");
        // The position argument is not used by onItemSelected, which works from the adapter's
        // current selection.
        menu.show(v, abstractRecyclerAdapter.getmDataset(), 0);
    }

    @Override
    public void onItemSelected(MenuItem item, List<TitleImageValue> mDataset, int position) {
        // Both lists are built from the selected positions before the switch, so DELETE still has
        // the song ids after the rows are removed. Each selected item must be a SongProperty or
        // the cast throws. For example, selections 1 and 4 yield the songs at rows 1 and 4 and
        // their two ids.
        List<Integer> songIds = new ArrayList<>();
        List<SongProperty> songProperties = new ArrayList<>();
        for (int i : abstractRecyclerAdapter.getSelectedItems()) {
            songProperties.add((SongProperty) abstractRecyclerAdapter.getmDataset().get(i));
            songIds.add(((SongProperty) abstractRecyclerAdapter.getmDataset().get(i)).getId());
        }

        switch (item.getItemId()) {
            case PLAY_SELECTION:
                PopUpOptionAction.playSongList(songProperties, context);
                break;
            case ADD_TO_PLAYLIST:
                PopUpOptionAction.addToPlaylist(songProperties, context);
                menu.dismiss();
                break;
            case ADD_TO_QUEUE:
                PopUpOptionAction.addMultipleToQueue(songProperties);
                Toast.makeText(context, "Added to Queue", Toast.LENGTH_SHORT).show();
                break;
            case PLAY_NEXT:
                PopUpOptionAction.playNext(songProperties);
                Toast.makeText(context, "Added to PlayNext", Toast.LENGTH_SHORT).show();
                break;
            case DELETE:
                // The playlist to delete from is read from shared preferences under
                // "delPlayListId". If nothing is stored there, the default 0 is used.
                SharedPreferences sharedPreferences = context.getSharedPreferences("sharedPref", Context.MODE_PRIVATE);
                int delPlayListId = sharedPreferences.getInt("delPlayListId", 0);
                // Adapter rows are removed using the still-current selection, then the songs are
                // removed from the stored playlist by the ids gathered earlier.
                abstractRecyclerAdapter.deleteMultipleItem(abstractRecyclerAdapter.getSelectedItems());
                PlaylistManager.deleteMultipleSongFromPlayList(context, songIds, delPlayListId);
                Toast.makeText(context, "Song Removed from Playlist", Toast.LENGTH_SHORT).show();

                break;
            case CLEAR_SELECTION:
                abstractRecyclerAdapter.clearSelections();
                abstractRecyclerAdapter.setMulti_select(false);
                break;
        }
        // Applies to every case, including CLEAR_SELECTION, which does the same inside its own
        // case.
        abstractRecyclerAdapter.clearSelections();
        abstractRecyclerAdapter.setMulti_select(false);
    }
}
