/*
 * Shows a quick-action menu for playlists selected in a recycler adapter. On any pick,
 * onItemSelected first collects the selected rows' ids and concatenates every song of those
 * playlists. It then runs the chosen action on that combined list, or deletes the playlists. After
 * every case the adapter's selections are cleared and multi-select is switched off.
 */
package com.com.popup.quickaction;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.meldeto.AbstractRecyclerAdapter;
import com.quadania.PlaylistManager;
import com.quadania.PopUpOptionAction;
import com.quadania.SongManager;
import com.quadania.SongProperty;
import com.quadania.TitleImageValue;

import java.util.ArrayList;
import java.util.List;

public class PlayListMultiSelectPopup implements QuickActionMenu.OnItemSelectedListener {

	private static final int	PLAY_SELECTION	= 0;
	private static final int	ADD_TO_PLAYLIST	= 1;
	private static final int	ADD_TO_QUEUE	= 2;
	private static final int	PLAY_NEXT		= 3;
	private static final int	DELETE			= 4;
	private static final int	CLEAR_SELECTIONS = 5;

	QuickActionMenu				menu			= null;
	Context						context;
	List<TitleImageValue>		mDataset;
	AbstractRecyclerAdapter		abstractRecyclerAdapter;

	public PlayListMultiSelectPopup(Context context,View view, AbstractRecyclerAdapter abstractRecyclerAdapter) {
		this.context = context;
		this.abstractRecyclerAdapter = abstractRecyclerAdapter;

		menu = new QuickActionMenu(context);
		menu.setOnItemSelectedListener(this);
		menu.add(PLAY_SELECTION, PLAY_SELECTION).setTitle("Play All");
		menu.add(ADD_TO_PLAYLIST, ADD_TO_PLAYLIST).setTitle("Add to PlayList");
		menu.add(ADD_TO_QUEUE, ADD_TO_QUEUE).setTitle("Add To Queue");
		menu.add(PLAY_NEXT, PLAY_NEXT).setTitle("Play Next");
		menu.add(DELETE, DELETE).setTitle("Delete");
		menu.add(CLEAR_SELECTIONS, CLEAR_SELECTIONS).setTitle("Clear Slections");

		menu.show(view, abstractRecyclerAdapter.getmDataset(), 0);

	}

	public void onItemSelected(MenuItem item, List<TitleImageValue> mDataset, int position) {
		List<Integer> pIds = new ArrayList<Integer>();

		// Each selected row's getListImage value serves as the playlist id. A playlist whose song
		// lookup returns null adds nothing. For example, playlists of 3 and 2 songs give a 5-song
		// list. This gathering runs before the switch, even for delete and clear.
		for (int j : abstractRecyclerAdapter.getSelectedItems()) {
			int playListid = abstractRecyclerAdapter.getmDataset().get(j).getListImage();
			pIds.add(playListid);

			
		}
		List<SongProperty> songPropertyList = new ArrayList<SongProperty>();
		for (int playlistId : pIds) 
		{

			List<SongProperty> songList1 = PlaylistManager.getSongPropertiesFromPlayListId(context, playlistId);
			if (songList1 != null) {
				songPropertyList.addAll(songList1);
			}

		}

		switch (item.getItemId()) {
		case PLAY_SELECTION:
			PopUpOptionAction.playNow(songPropertyList, context);
			break;

		case ADD_TO_PLAYLIST:
			PopUpOptionAction.addToPlaylist(songPropertyList, context);
			menu.dismiss();
			break;
		case ADD_TO_QUEUE:
			PopUpOptionAction.addMultipleToQueue(songPropertyList);
			Toast.makeText(context, "Search", Toast.LENGTH_SHORT).show();
			break;
		case PLAY_NEXT:
			PopUpOptionAction.playNext(songPropertyList);
			break;

		case DELETE:

			List<Integer> playListids = new ArrayList<Integer>();
			// each removal shifts the later positions down by one
			int count = 0;
			// Selected positions must be ascending for the count offset to hold. For positions 1
			// and 3, removal happens at 1 and then at 2, which held the row that was at 3 before
			// the first removal.
			for (int i : abstractRecyclerAdapter.getSelectedItems()) {
				playListids.add(abstractRecyclerAdapter.getmDataset().get(i).getListImage());
				SongManager.getPlayListProperties().remove(i - count);
				count++;
			}
			// Playlists are deleted from storage in one call after the loop, and then the adapter
			// drops the same selected rows. The selection is still intact at this point because
			// the reset comes after the switch.
			PlaylistManager.deleteMultiplePlayList(context, playListids);
			
			abstractRecyclerAdapter.deleteMultipleItem(abstractRecyclerAdapter.getSelectedItems());

			break;

		case CLEAR_SELECTIONS:

			abstractRecyclerAdapter.clearSelections();
		    abstractRecyclerAdapter.setMulti_select(false);
		
			break;
		}
		
		// Runs after every case, including clear.
		abstractRecyclerAdapter.clearSelections();
		abstractRecyclerAdapter.setMulti_select(false);

	}

}
