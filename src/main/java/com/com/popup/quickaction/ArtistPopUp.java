/*
 * Shows a four-item quick-action menu for one artist row. When an item is picked, it fetches that
 * artist's songs and hands them to a PopUpOptionAction call. The constructor shows the menu with
 * itself as listener, and onItemSelected relies on the context and menu it stored. Menu titles
 * come from the same string resources the album menu uses.
 */
package com.com.popup.quickaction;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.quadania.PopUpOptionAction;
import com.quadania.SongManager;
import com.quadania.SongProperty;
import com.quadania.TitleImageValue;
import com.hit.musicplayer.R;

import java.util.List;

public class ArtistPopUp implements QuickActionMenu.OnItemSelectedListener {

	private static final int	PLAY_SELECTION	= 0;
	private static final int	ADD_TO_PLAYLIST	= 1;
	private static final int	ADD_TO_QUEUE	= 2;
	private static final int	PLAY_NEXT		= 3;
	QuickActionMenu				menu			= null;
	Context						context;
	List<TitleImageValue>		mDataset;

	public ArtistPopUp(Context context, View view, List<TitleImageValue> mDataset, int position) {
		this.context = context;
		this.mDataset = mDataset;

		menu = new QuickActionMenu(context);
		menu.setOnItemSelectedListener(this);
		menu.add(PLAY_SELECTION, PLAY_SELECTION)
				.setTitle(context.getResources().getString(R.string.album_screen_play_all));
		menu.add(ADD_TO_PLAYLIST, ADD_TO_PLAYLIST)
				.setTitle(context.getResources().getString(R.string.album_screen_add_to_playlist));
		menu.add(ADD_TO_QUEUE, ADD_TO_QUEUE)
				.setTitle(context.getResources().getString(R.string.album_screen_add_to_queue));
		menu.add(PLAY_NEXT, PLAY_NEXT).setTitle(context.getResources().getString(R.string.album_screen_play_next));

		// Shown only after the listener and items are set.
		menu.show(view, mDataset, position);

	}

	public void onItemSelected(MenuItem item, List<TitleImageValue> mDataset, int position) {

		Integer artistId;
		List<SongProperty> songPropertyList;
		// The chosen row's getListImage value serves as the artist id, and position indexes the
		// list passed to this callback. Unlike the album menu, the song list is fetched inside
		// each case, so an unmatched item id triggers no lookup.
		artistId = mDataset.get(position).getListImage();
		switch (item.getItemId()) {
		case PLAY_SELECTION:
			songPropertyList = SongManager.getSongListFromArtist(context, artistId);
			PopUpOptionAction.playSongList(songPropertyList, context);
			Toast.makeText(context, "Play " + position, Toast.LENGTH_SHORT).show();
			break;

		case ADD_TO_PLAYLIST:
			songPropertyList = SongManager.getSongListFromArtist(context, artistId);
			PopUpOptionAction.addToPlaylist(songPropertyList, context);
			Toast.makeText(context, "Add to Playlist", Toast.LENGTH_SHORT).show();
			// Only this case dismisses the menu explicitly.
			menu.dismiss();
			break;
		case ADD_TO_QUEUE:
			songPropertyList = SongManager.getSongListFromArtist(context, artistId);
			PopUpOptionAction.addMultipleToQueue(songPropertyList);
			Toast.makeText(context, "Search", Toast.LENGTH_SHORT).show();
			break;

		case PLAY_NEXT:
			songPropertyList = SongManager.getSongListFromArtist(context, artistId);
			PopUpOptionAction.playNext(songPropertyList);
			break;
		}
	}
}
