/*
 * Shows a quick-action menu for one playlist row and carries out the chosen action on that
 * playlist. The constructor fills a QuickActionMenu, registers this object as its listener and
 * shows the menu anchored to the tapped view, handing it the dataset and row position. The menu
 * passes these back to onItemSelected. That method looks up the row's playlist id, runs the
 * matching action through PlaylistManager, PopUpOptionAction or an activity start, and then resets
 * the adapter's selection state.
 */
package com.com.popup.quickaction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.meldeto.AbstractRecyclerAdapter;
import com.quadania.PlaylistManager;
import com.quadania.PopUpOptionAction;
import com.quadania.SongManager;
import com.quadania.TitleImageValue;
import com.hit.musicplayer.R;
import com.music.sohit.musicplayer.AddSongActivity;

import java.util.List;

public class PlayListOptionPopUp implements QuickActionMenu.OnItemSelectedListener {
    Context context;
    /**
     * These constants are the values onItemSelected compares getItemId against, and each menu.add
     * call below passes one of them as its first argument.
     */
    private static final int DELETE = 5;
    private static final int ADD_TO_QUEUE = 3;
    private static final int PLAY_NEXT = 6;
    private static final int PLAY_SELECTION = 0;
    private static final int ADD_TO_PLAYLIST = 1;
    private static final int SHUFFLE = 2;
    private static final int EDIT_PLAYLIST = 4;
    QuickActionMenu menu = null;
    List<TitleImageValue> mDataset;
    AbstractRecyclerAdapter abstractRecyclerAdapter;

    public PlayListOptionPopUp(Context context, View v,
                               List<TitleImageValue> mDataset, int position, AbstractRecyclerAdapter abstractRecyclerAdapter) {

        this.context = context;
        this.mDataset = mDataset;
        this.abstractRecyclerAdapter = abstractRecyclerAdapter;
        menu = new QuickActionMenu(context);
        menu.setOnItemSelectedListener(this);
        menu.add(PLAY_SELECTION, 0).setTitle(context.getResources().getString(R.string.playlist_screen_play));
        menu.add(ADD_TO_PLAYLIST, 1).setTitle(context.getResources().getString(R.string.playlist_screen_add_song_to_playlist));
        menu.add(ADD_TO_QUEUE, 2).setTitle(context.getResources().getString(R.string.playlist_screen_add_to_queue));
        menu.add(PLAY_NEXT, 3).setTitle(context.getResources().getString(R.string.playlist_screen_play_next));
        menu.add(DELETE, 4).setTitle(context.getResources().getString(R.string.play_lsit_screen_delete));
        // Showing the menu from the constructor means callers only need to construct the object.
        // The dataset and position given here come back as arguments to onItemSelected.
        menu.show(v, mDataset, position);

    }

    @Override
    public void onItemSelected(MenuItem item, List<TitleImageValue> mDataset, int position) {

        // The row's getListImage value serves as the playlist id for every action below. It is
        // read once here, before DELETE can remove the row.
        Integer playListId = mDataset.get(position).getListImage();

        switch (item.getItemId()) {
            case DELETE:
                // Deletes the stored playlist first, then the adapter row, then the entry at the
                // same position in SongManager's playlist-property list. That last step relies on
                // the list having the same order as the dataset.
                PlaylistManager.deletePlaylist(context, mDataset.get(position).getListImage());
                abstractRecyclerAdapter.deleteItem(position);
                SongManager.getPlayListProperties().remove(position);
                Toast.makeText(context, "PlayList Deleted", Toast.LENGTH_SHORT).show();
                break;
            case PLAY_NEXT:
                PopUpOptionAction.playNext(PlaylistManager.getSongPropertiesFromPlayListId(context, playListId));
                Toast.makeText(context, "Added To PlayNext " + mDataset.get(position).getListTitle(), Toast.LENGTH_SHORT).show();
                break;
            case PLAY_SELECTION:
                // Replaces the current play list with all songs of this playlist, loaded by its
                // id.
                PopUpOptionAction.replaceCurrentList(PlaylistManager.getSongPropertiesFromPlayListId(context, playListId), context);
                Toast.makeText(context, "Play " + position, Toast.LENGTH_SHORT).show();
                break;
            case ADD_TO_PLAYLIST:
                ((Activity) context).startActivity(new Intent(context, AddSongActivity.class).putExtra("addSogPlayListId", playListId));
                Toast.makeText(context, "Add Song to Playlist", Toast.LENGTH_SHORT).show();
                // This is the only case that dismisses the menu itself.
                menu.dismiss();
                break;
            case SHUFFLE:
                break;
            case ADD_TO_QUEUE:
                PopUpOptionAction.addMultipleToQueue(PlaylistManager.getSongPropertiesFromPlayListId(context,playListId));
                Toast.makeText(context, "Added To Queue " + mDataset.get(position).getListTitle(), Toast.LENGTH_SHORT).show();
                break;
            case EDIT_PLAYLIST:
                break;
        }
        // Runs after every case, so any choice also clears the adapter's selections and leaves
        // multi-select mode.
        abstractRecyclerAdapter.clearSelections();
        abstractRecyclerAdapter.setMulti_select(false);
    }
}
