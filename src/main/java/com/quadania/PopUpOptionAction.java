package com.quadania;

import android.content.ContentUris;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;

import com.com.popup.quickaction.PlayListPopUp;
import com.meldeto.AbstractRecyclerAdapter;
import com.services.MediaPlayerService;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The popups' actions on SongManager's current list and index, and on the player.
 */
public class PopUpOptionAction {

	/** The library's song-list adapters, which a deleted song leaves too. */
	static List<AbstractRecyclerAdapter> adapters = new ArrayList<AbstractRecyclerAdapter>();

	public static void register(AbstractRecyclerAdapter adapter) {
		adapters.add(adapter);
	}

	/**
	 * The songs, copied, become the current list and the first of them plays. An empty list
	 * changes nothing.
	 */
	public static void replaceCurrentList(List<SongProperty> songProperties, Context context) {
		if (songProperties.isEmpty())
			return;
		SongManager.setCurrentList(new ArrayList<SongProperty>(songProperties));
		SongManager.setCurrentIndex(0);
		MediaPlayerService.playSong(songProperties.get(0).getId(), SongManager.getIdSongMap(context));
	}

	public static void playSongList(List<SongProperty> songProperties, Context context) {
		replaceCurrentList(songProperties, context);
	}

	/**
	 * The songs go in right after the current song and the first of them plays.
	 */
	public static void playNow(List<SongProperty> songProperties, Context context) {
		if (SongManager.getCurrentList().isEmpty()) {
			replaceCurrentList(songProperties, context);
		} else if (!songProperties.isEmpty()) {
			int index = playNext(songProperties);
			SongManager.setCurrentIndex(index);
			MediaPlayerService.playSong(songProperties.get(0).getId(), SongManager.getIdSongMap(context));
		}
	}

	public static void playNext(SongProperty songProperty) {
		playNext(Collections.singletonList(songProperty));
	}

	/**
	 * Inserts the songs right after the current one and returns where the first of them went.
	 */
	public static int playNext(List<SongProperty> songProperties) {
		List<SongProperty> currentList = SongManager.getCurrentList();
		int index = Math.min(SongManager.getCurrentIndex() + 1, currentList.size());
		currentList.addAll(index, songProperties);
		return index;
	}

	public static void addToQueue(SongProperty songProperty) {
		SongManager.getCurrentList().add(songProperty);
	}

	public static void addMultipleToQueue(List<SongProperty> songProperties) {
		SongManager.getCurrentList().addAll(songProperties);
	}

	public static void addToPlaylist(List<SongProperty> songProperties, Context context) {
		new PlayListPopUp(context, songProperties);
	}

	/**
	 * Deletes the song's file and its media-store row, and takes it out of the given adapter and
	 * every registered one.
	 */
	public static void deleteFile(SongProperty songProperty, Context context,
			AbstractRecyclerAdapter abstractRecyclerAdapter, int position) {
		new File(songProperty.getData()).delete();
		context.getContentResolver().delete(songUri(songProperty), null, null);
		abstractRecyclerAdapter.deleteItem(position);
		for (AbstractRecyclerAdapter adapter : adapters) {
			int index = adapter.getmDataset().indexOf(songProperty);
			if (index >= 0)
				adapter.deleteItem(index);
		}
	}

	public static void setRingTone(SongProperty songProperty, Context context) {
		RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE,
				songUri(songProperty));
	}

	private static Uri songUri(SongProperty songProperty) {
		return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				songProperty.getId());
	}
}
