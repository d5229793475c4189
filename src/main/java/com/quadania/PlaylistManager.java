/*
 * Static helpers that work on the media store's external playlists table and its per-playlist
 * members table through the context's ContentResolver. Reading a playlist matches its members'
 * audio ids against SongManager's id-to-song map. Appending first reads the highest play order.
 * The multiple deletes loop over the single ones.
 */
package com.quadania;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The media store's playlists and their members, so that every screen sees the same playlists.
 */
public class PlaylistManager {

	/**
	 * Returns the new playlist's id, or 0 when the media store refuses the insert.
	 */
	public static int createPlayList(String name, Context context) {
		ContentValues values = new ContentValues();
		values.put(MediaStore.Audio.Playlists.NAME, name);
		// DATE_ADDED is in seconds, hence the division of the milliseconds.
		values.put(MediaStore.Audio.Playlists.DATE_ADDED, System.currentTimeMillis() / 1000);
		Uri uri = context.getContentResolver().insert(
				MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, values);
		// parseId reads the last path segment of the returned row's URI, which is the new id.
		return uri == null ? 0 : (int) ContentUris.parseId(uri);
	}

	/**
	 * Appends the songs after the playlist's last one, keeping their order.
	 */
	public static void addSongToPlayListBySongId(int playListId, Context context,
			List<SongProperty> songProperties) {
		ContentResolver resolver = context.getContentResolver();
		Uri membersUri = MediaStore.Audio.Playlists.Members.getContentUri("external", playListId);
		int playOrder = 0;
		Cursor cursor = resolver.query(membersUri,
				new String[] { MediaStore.Audio.Playlists.Members.PLAY_ORDER }, null, null,
				MediaStore.Audio.Playlists.Members.PLAY_ORDER + " DESC");
		if (cursor != null) {
			if (cursor.moveToFirst())
				playOrder = cursor.getInt(0) + 1;
			cursor.close();
		}
		ContentValues[] rows = new ContentValues[songProperties.size()];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = new ContentValues();
			rows[i].put(MediaStore.Audio.Playlists.Members.AUDIO_ID, songProperties.get(i).getId());
			// Each song gets the next number in list order, so adding three songs to that playlist
			// gives 5, 6 and 7.
			rows[i].put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, playOrder + i);
		}
		// All rows go in with one bulkInsert; an empty list inserts nothing.
		resolver.bulkInsert(membersUri, rows);
	}

	/**
	 * The playlist's songs in play order; members whose song is gone are left out.
	 */
	public static List<SongProperty> getSongPropertiesFromPlayListId(Context context,
			int playListId) {
		List<SongProperty> songProperties = new ArrayList<SongProperty>();
		// The whole id map is built on each call, before the members query.
		Map<Integer, SongProperty> idSongMap = SongManager.getIdSongMap(context);
		Cursor cursor = context.getContentResolver().query(
				MediaStore.Audio.Playlists.Members.getContentUri("external", playListId),
				new String[] { MediaStore.Audio.Playlists.Members.AUDIO_ID }, null, null,
				MediaStore.Audio.Playlists.Members.PLAY_ORDER);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				SongProperty songProperty = idSongMap.get(cursor.getInt(0));
				if (songProperty != null)
					songProperties.add(songProperty);
			}
			cursor.close();
		}
		return songProperties;
	}

	public static void deletePlaylist(Context context, int playListId) {
		// The id goes in as a selection argument rather than being joined into the SQL.
		context.getContentResolver().delete(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
				MediaStore.Audio.Playlists._ID + " = ?",
				new String[] { String.valueOf(playListId) });
	}

	public static void deleteMultiplePlayList(Context context, List<Integer> playListIds) {
		for (Integer playListId : playListIds)
			deletePlaylist(context, playListId);
	}

	/**
	 * Every member row with that audio id goes, so a song listed twice in the playlist loses both
	 * entries.
	 */
	public static void deleteSongFromPlayList(Context context, int songId, int playListId) {
		context.getContentResolver().delete(
				MediaStore.Audio.Playlists.Members.getContentUri("external", playListId),
				MediaStore.Audio.Playlists.Members.AUDIO_ID + " = ?",
				new String[] { String.valueOf(songId) });
	}

	public static void deleteMultipleSongFromPlayList(Context context, List<Integer> songIds,
			int playListId) {
		for (Integer songId : songIds)
			deleteSongFromPlayList(context, songId, playListId);
	}
}
