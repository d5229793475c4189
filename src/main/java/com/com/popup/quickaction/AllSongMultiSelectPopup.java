/*
 * Shows a quick-action menu of actions on the songs currently selected in a recycler adapter. Each
 * action case maps the adapter's selected positions onto its dataset, casts each entry to
 * SongProperty, and hands the resulting list to a PopUpOptionAction call. After any item,
 * including clear, the adapter's selections are cleared and multi-select is switched off. A menu
 * therefore acts on a single selection.
 */
package com.com.popup.quickaction;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.meldeto.AbstractRecyclerAdapter;
import com.quadania.PopUpOptionAction;
import com.quadania.SongProperty;
import com.quadania.TitleImageValue;

import java.util.ArrayList;
import java.util.List;

public class AllSongMultiSelectPopup implements QuickActionMenu.OnItemSelectedListener {

	private static final int	PLAY_SELECTION	= 0;
	private static final int	ADD_TO_PLAYLIST	= 1;
	private static final int	ADD_TO_QUEUE	= 2;
	private static final int	PLAY_NEXT		= 3;
	private static final int	CLEAR_SELECTIONS = 4;
	QuickActionMenu				menu			 = null;
	Context						context;
	List<TitleImageValue>		mDataset;
	/**
	 * Supplies both the selected positions and the rows they index. Its dataset entries must be
	 * SongProperty for the casts in onItemSelected to succeed.
	 */
	AbstractRecyclerAdapter		abstractRecyclerAdapter;

	public AllSongMultiSelectPopup(Context context, View view,
			AbstractRecyclerAdapter abstractRecyclerAdapter) {
		this.context = context;
		this.abstractRecyclerAdapter = abstractRecyclerAdapter;

		menu = new QuickActionMenu(context);
		menu.setOnItemSelectedListener(this);
		menu.add(PLAY_SELECTION, PLAY_SELECTION).setTitle("Play All");
		menu.add(ADD_TO_PLAYLIST, ADD_TO_PLAYLIST).setTitle("Add to PlayList");
		menu.add(ADD_TO_QUEUE, ADD_TO_QUEUE).setTitle("Add To Queue");
		menu.add(PLAY_NEXT, PLAY_NEXT).setTitle("Play Next");
		menu.add(CLEAR_SELECTIONS, CLEAR_SELECTIONS).setTitle("Clear Selections");
		// No dataset is passed to show, with position zero. The callback's position argument is
		// only read for the play toast.
		menu.show(view, null, 0);

	}

	public void onItemSelected(MenuItem item, List<TitleImageValue> mDataset, int position) {

		List<SongProperty> songPropertyList;
		switch (item.getItemId()) {
		case PLAY_SELECTION:
			// The song list keeps the order getSelectedItems returns. For example, selected
			// positions 5 and 2 give songs in that order. An empty selection gives an empty list.
			List<Integer> Ids = abstractRecyclerAdapter.getSelectedItems();
			songPropertyList = new ArrayList<SongProperty>();

			for (int i : Ids) 
			{
				songPropertyList.add( (SongProperty) abstractRecyclerAdapter.getmDataset().get(i));
			}
			PopUpOptionAction.playNow(songPropertyList, context);
			Toast.makeText(context, "Play " + position, Toast.LENGTH_SHORT).show();
			break;

		case ADD_TO_PLAYLIST:
		{	
			List<Integer> Ids1 = abstractRecyclerAdapter.getSelectedItems();
			songPropertyList = new ArrayList<SongProperty>();

			for (int i : Ids1) 
			{
				songPropertyList.add( (SongProperty) abstractRecyclerAdapter.getmDataset().get(i));
			}
			PopUpOptionAction.addToPlaylist(songPropertyList, context);
			Toast.makeText(context, "Add to Playlist", Toast.LENGTH_SHORT).show();
			// Only the playlist case dismisses the menu explicitly.
			menu.dismiss();
		}
			break;
		case ADD_TO_QUEUE:
		{	
			List<Integer> Ids2 = abstractRecyclerAdapter.getSelectedItems();
			songPropertyList = new ArrayList<SongProperty>();

			for (int i : Ids2) 
			{
				songPropertyList.add( (SongProperty) abstractRecyclerAdapter.getmDataset().get(i));
			}
			PopUpOptionAction.addMultipleToQueue(songPropertyList);
			Toast.makeText(context, "Search", Toast.LENGTH_SHORT).show();
		}
			break;
		case PLAY_NEXT:
		{	
			List<Integer> Ids3 = abstractRecyclerAdapter.getSelectedItems();
			songPropertyList = new ArrayList<SongProperty>();

			for (int i : Ids3) 
			{
				songPropertyList.add( (SongProperty) abstractRecyclerAdapter.getmDataset().get(i));
			}
			PopUpOptionAction.playNext(songPropertyList);
		}	
			break;
			
		// This case clears the selection and leaves multi-select, and the shared reset after the
		// switch then makes the same two calls.
		case CLEAR_SELECTIONS:
					
			abstractRecyclerAdapter.clearSelections();
		    abstractRecyclerAdapter.setMulti_select(false);
			
		}
		// Runs after every case, so the selection is gone whether or not the action used it.
		abstractRecyclerAdapter.clearSelections();
		abstractRecyclerAdapter.setMulti_select(false);
	}
}
