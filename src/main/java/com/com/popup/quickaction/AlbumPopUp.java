/*
 * Shows a four-item quick-action menu for one album row. When an item is picked, it turns that row
 * into the album's song list and hands the list to a PopUpOptionAction call. The constructor
 * builds and shows the menu with itself as listener. The menu later calls onItemSelected, which
 * uses the context and menu the constructor stored.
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

public class AlbumPopUp implements QuickActionMenu.OnItemSelectedListener {

	/**
	 * Item ids: each is passed as both arguments to menu.add and also used as a case label in
	 * onItemSelected, so the two must stay equal.
	 */
	private static final int	PLAY_SELECTION	= 0;
	private static final int	ADD_TO_PLAYLIST	= 1;
	private static final int	ADD_TO_QUEUE	= 2;
	private static final int	PLAY_NEXT	= 3;
	QuickActionMenu				menu			= null;
	Context						context;
	List<TitleImageValue>		mDataset;

	public AlbumPopUp(Context context, View view, List<TitleImageValue> mDataset, int position) {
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

		// Shown last, after the listener and all four items are in place.
		menu.show(view, mDataset, position);

	}

	public void onItemSelected(MenuItem item, List<TitleImageValue> mDataset, int position) {

		List<SongProperty> songPropertyList;
		Integer albumId;
		// The song list is fetched before the switch, whichever item was picked. The value from
		// getListImage serves as the album id. Position indexes the list handed to this callback,
		// not the stored field.
		albumId = mDataset.get(position).getListImage();
		songPropertyList = SongManager.getSongListFromAlbum(context, albumId);
		switch (item.getItemId()) {
		case PLAY_SELECTION:
			PopUpOptionAction.playSongList(songPropertyList, context);
			Toast.makeText(context, "Playing Album " + position, Toast.LENGTH_SHORT).show();
			break;

		case ADD_TO_PLAYLIST:
			PopUpOptionAction.addToPlaylist(songPropertyList, context);
			// Only this case dismisses the menu explicitly.
			menu.dismiss();
			break;
		case ADD_TO_QUEUE:
			PopUpOptionAction.addMultipleToQueue(songPropertyList);
			Toast.makeText(context, "Added to Queue", Toast.LENGTH_SHORT).show();
			break;
		case PLAY_NEXT:
			PopUpOptionAction.playNext(songPropertyList);
			Toast.makeText(context, "Added to Play Next", Toast.LENGTH_SHORT).show();
			break;
		}

	}
}
