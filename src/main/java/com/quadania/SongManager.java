/*
 * Holds the device's audio library and the playback state in static fields, read from the
 * MediaStore through a ContentResolver. Most getters are lazy: they query only while their cache
 * is null (or, for the maps, empty) and keep the result until refresh nulls it. The song map is
 * built from music rows whose display name ends in .mp3 or .MP3, and it is the one place
 * SongProperty objects come from. The album, artist, recently played and recently added lists all
 * resolve ids through it, so they share those objects. The current list, index and repeat flags
 * are shared playback state.
 */
package com.quadania;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.hit.musicplayer.R;
import com.services.MediaPlayerService;
import com.squareup.picasso.Picasso;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public class SongManager {
	public static List<SongProperty> getRecentlyAddedSongList() {
		return recentlyAddedSongList;
	}

	public static void setRecentlyAddedSongList(
			List<SongProperty> recentlyAddedSongList) {
		SongManager.recentlyAddedSongList = recentlyAddedSongList;
	}

	public static List<AlbumProperty> getAlbumPropertyList() {
		return albumPropertyList;
	}

	public static void setAlbumPropertyList(
			List<AlbumProperty> albumPropertyList) {
		SongManager.albumPropertyList = albumPropertyList;
	}

	public static List<ArtistProperty> getArtistPropertyList() {
		return artistPropertyList;
	}

	public static void setArtistPropertyList(
			List<ArtistProperty> artistPropertyList) {
		SongManager.artistPropertyList = artistPropertyList;
	}

	/**
	 * Cached playlists; getPlayListPropertyList builds this only while it is null, and refresh
	 * resets it.
	 */
	static List<PlayListProperty> playListProperties;

	public static List<PlayListProperty> getPlayListProperties() {
		return playListProperties;
	}

	public static void setPlayListProperties(
			List<PlayListProperty> playListProperties) {
		SongManager.playListProperties = playListProperties;
	}

	/**
	 * Filled as a side effect of getSongPropertysMapFromCursor alongside idSongMap and then sorted
	 * by title; refresh clears it before reloading.
	 */
	public static List<SongProperty> allSongList = new ArrayList<SongProperty>();
	/**
	 * Null means getRecentlyAddedSong rebuilds the list on its next call; refresh sets it back to
	 * null.
	 */
	public static List<SongProperty> recentlyAddedSongList = null;
	public static Map<Integer, String> getIdArtistMap() {
		return idArtistMap;
	}

	public static java.util.Queue<SongProperty> recentQueue = new LinkedList<>();

	public static java.util.Queue<SongProperty> getRecentQueue() {
		return recentQueue;
	}

	public static void setRecentQueue(java.util.Queue<SongProperty> recentQueue) {
		SongManager.recentQueue = recentQueue;
	}

	public static List<SongProperty> getAllSongList() {
		return allSongList;
	}

	public static List<String> artistList = new ArrayList<String>();

	public static List<String> getArtistList() {
		return artistList;
	}

	public static Map<Integer, String> getIdAlbumMap() {
		return idAlbumMap;
	}

	public static void setIdAlbumMap(Map<Integer, String> idAlbumMap) {
		SongManager.idAlbumMap = idAlbumMap;
	}

	public static List<String> albumList = new ArrayList<String>();
	public static Map<Integer, String> idArtistMap;
	public static Map<Integer, String> idAlbumMap;
	public static Map<Integer, SongProperty> idSongMap;
	/**
	 * The list being played and the position in it; shuffle passes both to
	 * MediaPlayerService.playNext.
	 */
	public static List<SongProperty> currentList;
	public static Integer currentIndex = 0;
	public static boolean repeateSong=false;
	public static Integer DEFAULT_ALBUM_ID=-12345;
	public static boolean repeateAll=false;

	public static List<String> getAlbumList() {
		return albumList;
	}

	public static Map<Integer, SongProperty> getIdSongMap() {
		return idSongMap;
	}

	/**
	 * With no list set, this returns a new empty list that is not stored, so adding to it leaves
	 * currentList null.
	 */
	public static List<SongProperty> getCurrentList() {
		return currentList==null ?  new ArrayList<SongProperty>():  currentList;
	}

	public static void setCurrentList(List<SongProperty> currentList) {
		SongManager.currentList = currentList;
	}

	/**
	 * The reload test is on idAlbumMap, not on albumList, because albumList is filled only as a
	 * side effect of building the map.
	 */
	public static List<String> getAlbumList(Context context) {
		if (idAlbumMap == null || idAlbumMap.size() <= 0) {
			idAlbumMap = getAlbumList(context, albumList);
		}
		return albumList;
	}

	public static void setAlbumList(List<String> albumList) {
		SongManager.albumList = albumList;
	}

	/**
	 * Same pattern as the album version: artistList fills while idArtistMap is being built.
	 */
	public static List<String> getArtistList(Context context) {
		if (idArtistMap == null || idArtistMap.size() <= 0) {
			idArtistMap = getArtistList(context, artistList);
		}
		return artistList;
	}

	public static void setArtistList(List<String> artistList) {
		SongManager.artistList = artistList;
	}

	public static Map<Integer, String> getIdAlbumMap(Context context) {
		if (idAlbumMap == null || idAlbumMap.size() <= 0) {
			idAlbumMap = getAlbumList(context, albumList);
		}
		return idAlbumMap;
	}

	public static Map<Integer, String> getIdArtistMap(Context context) {
		if (idArtistMap == null || idArtistMap.size() <= 0) {
			idArtistMap = getArtistList(context, artistList);
		}
		return idArtistMap;
	}

	public static void setIdArtistMap(Map<Integer, String> idArtistMap) {
		SongManager.idArtistMap = idArtistMap;
	}

	/**
	 * Reloads while the map is null or empty, so with no matching .mp3 files every call queries
	 * the MediaStore again; getSongListFromAlbum and getSongListFromArtist call this once per
	 * cursor row.
	 */
	public static Map<Integer, SongProperty> getIdSongMap(Context context) {
		if (idSongMap == null || idSongMap.size() <= 0) {
			idSongMap = getSongPropertysMapFromCursor(context, allSongList);
		}
		return idSongMap;
	}

	public static void setIdSongMap(Map<Integer, SongProperty> idSongMap) {
		SongManager.idSongMap = idSongMap;
	}

	/**
	 * Returns the list that is filled when the song map is built; if the map is already populated,
	 * no new query runs.
	 */
	public static List<SongProperty> getAllSongList(Context context) {
		if (idSongMap == null || idSongMap.size() <= 0) {
			idSongMap = getSongPropertysMapFromCursor(context, allSongList);
		}
		return allSongList;
	}

	public static void setAllSongList(List<SongProperty> allSongList) {
		SongManager.allSongList = allSongList;
	}

	/**
	 * Column 0 is the artist id and column 1 the name. Each row adds a map entry and appends the
	 * name to the given list in cursor order. A repeated id overwrites its map entry, but the list
	 * still gets both names. A null cursor gives an empty map and leaves the list unchanged.
	 */
	public static Map<Integer, String> getArtistList(Context context,
			List<String> artistList) {
		String[] projection = { BaseColumns._ID, MediaStore.Audio.Artists.ARTIST,
				MediaStore.Audio.Artists.NUMBER_OF_ALBUMS,
				MediaStore.Audio.Artists.NUMBER_OF_TRACKS,
				MediaStore.Audio.Artists._COUNT,
				MediaStore.Audio.Artists.ARTIST };
		ContentResolver cr = context.getContentResolver();
		String selection = null;
		String[] selectionArgs = null;
		String sortOrder = null;
		Cursor cursor = cr.query(
				MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, projection,
				selection, selectionArgs, sortOrder);

		if (cursor != null) {
			cursor.moveToFirst();
		}
		Map<Integer, String> idArtistMap = new HashMap<Integer, String>();
		if (cursor != null && cursor.getCount() > 0)
			do {
				idArtistMap.put(cursor.getInt(0), cursor.getString(1));
				artistList.add(cursor.getString(1));
			} while (cursor.moveToNext());
		if (cursor != null) cursor.close();
		return idArtistMap;
	}

	/**
	 * Same walk as getArtistList, but over albums: the id is in column 0 and the name in column 1,
	 * and names are appended to the given list.
	 */
	public static Map<Integer, String> getAlbumList(Context context,
			List<String> albumList) {
		String[] projection = { MediaStore.Audio.Albums._ID,
				MediaStore.Audio.Albums.ALBUM, MediaStore.Audio.Albums.ARTIST,
				MediaStore.Audio.Albums.ALBUM_ART,
				MediaStore.Audio.Albums.NUMBER_OF_SONGS };
		ContentResolver cr = context.getContentResolver();
		String selection = null;
		String[] selectionArgs = null;
		String sortOrder = null;
		Cursor cursor = cr.query(
				MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, projection,
				selection, selectionArgs, sortOrder);

		if (cursor != null) {
			cursor.moveToFirst();
		}
		Map<Integer, String> albumIdNameMap = new HashMap<Integer, String>();

		if (cursor != null && cursor.getCount() > 0)
			do {
				albumIdNameMap.put(cursor.getInt(0), cursor.getString(1));
				albumList.add(cursor.getString(1));
			} while (cursor.moveToNext());
		if (cursor != null) cursor.close();
		return albumIdNameMap;
	}
	public static List<AlbumProperty> albumPropertyList;
	public static List<ArtistProperty> artistPropertyList;

	/**
	 * Built once while albumPropertyList is null. Column 4 is NUMBER_OF_SONGS, so albums with no
	 * songs are skipped; rows with counts 3, 0 and 5 give two entries.
	 */
	public static List<AlbumProperty> getAllAlbumProperty(Context context) {
		if (albumPropertyList == null) {
			albumPropertyList = new ArrayList<AlbumProperty>();
			String[] projection = { MediaStore.Audio.Albums._ID,
					MediaStore.Audio.Albums.ALBUM,
					MediaStore.Audio.Albums.ARTIST,
					MediaStore.Audio.Albums.ALBUM_ART,
					MediaStore.Audio.Albums.NUMBER_OF_SONGS };
			ContentResolver cr = context.getContentResolver();
			String selection = null;
			String[] selectionArgs = null;
			String sortOrder = null;
			Cursor cursor = cr.query(
					MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, projection,
					selection, selectionArgs, sortOrder);

			if (cursor != null) {
				cursor.moveToFirst();
			}

			if (cursor != null && cursor.getCount() > 0)
				do {

					if (cursor.getInt(4) > 0) {
						AlbumProperty albumProperty = new AlbumProperty();
						albumProperty.setAlbumName(cursor.getString(1));
						albumProperty.setAlbumId(cursor.getInt(0));
						albumProperty.setCount(cursor.getInt(4));
						albumPropertyList.add(albumProperty);
					}
				} while (cursor.moveToNext());
			if (cursor != null) cursor.close();
		}
		return albumPropertyList;
	}

	/**
	 * Queries the music rows for one artist and returns the matching SongProperty objects from the
	 * song map, so they are the same instances held in allSongList.
	 */
	public static List<SongProperty> getSongListFromArtist(Context context,
			Integer artistId) {
		String selection = MediaStore.Audio.Media.IS_MUSIC + " != 0" + " AND "
				+ MediaStore.Audio.Media.ARTIST_ID + "= " + artistId;
		String[] projection = { MediaStore.Audio.Media._ID,
				MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.TITLE,
				MediaStore.Audio.Media.DATA,
				MediaStore.Audio.Media.DISPLAY_NAME,
				MediaStore.Audio.Media.DURATION,
				MediaStore.Audio.Media.ALBUM,
				MediaStore.Audio.Media.ALBUM_ID,
				MediaStore.Audio.Media.ARTIST_ID,
				MediaStore.Audio.Media.DATE_ADDED,
				MediaStore.Audio.Media.DATE_MODIFIED,
				MediaStore.Audio.Media.COMPOSER,
				MediaStore.Audio.Media.TRACK, };
		ContentResolver cr = context.getContentResolver();

		String sortOrder = null;
		Cursor cursor = cr.query(
				MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
				selection, null, sortOrder);
		cursor.moveToFirst();

		List<SongProperty> songProperties = new ArrayList<SongProperty>();
		if (cursor.getCount() > 0)
		do {
			String songName = cursor
					.getString(cursor
							.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
			// Same .mp3/.MP3 test as getSongPropertysMapFromCursor. A song added after the song map
			// was loaded is not in it yet, and is left out until the next refresh.
			if (songName != null
					&& (songName.trim().endsWith(".mp3") || songName.trim()
							.endsWith(".MP3"))) {
				SongProperty songProperty = getIdSongMap(context).get(cursor.getInt(0));
				if (songProperty != null)
					songProperties.add(songProperty);
			}
		} while (cursor.moveToNext());
		cursor.close();
		return songProperties;
	}

	/**
	 * Reads the name and _id columns, by column name, from every playlist row into an id-to-name
	 * map; a null cursor gives an empty map.
	 */
	public static Map<Integer, String> getPlayListNames(Context context) {
		Uri tempPlaylistURI = MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI;
		String[] proj = { "*" };
		Map<Integer, String> playListIdNameMap = new HashMap<Integer, String>();
		Cursor playListCursor = context
				.getContentResolver()
				.query(tempPlaylistURI, proj, null, null, null);
		if (playListCursor != null) playListCursor.moveToFirst();
		if (playListCursor != null && playListCursor.getCount() > 0)
			do {
				String name = playListCursor.getString(playListCursor.getColumnIndex("name"));
				Integer id = playListCursor.getInt(playListCursor.getColumnIndex("_id"));
				playListIdNameMap.put(id, name);
			} while (playListCursor.moveToNext());
		if (playListCursor != null) playListCursor.close();
		return playListIdNameMap;
	}

	/**
	 * Copies the map's values in the map's iteration order, which is unspecified for a HashMap; an
	 * empty map gives an empty list.
	 */
	public static <E,V> List<V> getListFromMap(Map<E,V> idString)
	{
		List<V> playslist = new ArrayList<V>();
		for (Map.Entry<E,V> entry : idString
				.entrySet()) 
		{
			playslist.add(entry.getValue());
		}
		return playslist;
	}

	/**
	 * Album counterpart of getSongListFromArtist: it takes the music rows for one album and
	 * returns the shared SongProperty objects from the song map.
	 */
	public static List<SongProperty> getSongListFromAlbum(Context context,
			Integer albumId) 
	{

		
		String selection = MediaStore.Audio.Media.IS_MUSIC + " != 0" + " AND "
				+ MediaStore.Audio.Media.ALBUM_ID + "= " + albumId;
		String[] projection = { MediaStore.Audio.Media._ID,
				MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.TITLE,
				MediaStore.Audio.Media.DATA,
				MediaStore.Audio.Media.DISPLAY_NAME,
				MediaStore.Audio.Media.DURATION,
				MediaStore.Audio.Media.ALBUM,
				MediaStore.Audio.Media.ALBUM_ID,
				MediaStore.Audio.Media.ARTIST_ID,
				MediaStore.Audio.Media.DATE_ADDED,
				MediaStore.Audio.Media.DATE_MODIFIED,
				MediaStore.Audio.Media.COMPOSER,
				MediaStore.Audio.Media.TRACK, };
		ContentResolver cr = context.getContentResolver();

		String sortOrder = null;
		Cursor cursor = cr.query(
				MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
				selection, null, sortOrder);
			if(cursor!=null && cursor.getCount()>0)
		cursor.moveToFirst();

		List<SongProperty> songProperties = new ArrayList<SongProperty>();
		if (cursor != null && cursor.getCount() > 0)
		do {
			String songName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
			// The name is lowercased before the test, so any case such as .Mp3 passes here, unlike
			// the exact .mp3/.MP3 test used when the song map is built; such a row is still
			// dropped when its id is not in the map.
			if (songName != null
					&& (songName.trim().toLowerCase().endsWith(".mp3".toLowerCase()) || songName.trim()
							.endsWith(".MP3"))) {
				SongProperty songProperty = getIdSongMap(context).get(cursor.getInt(0));
				if (songProperty != null)
					songProperties.add(songProperty);
			}
		} while (cursor.moveToNext());
		if (cursor != null) cursor.close();
		return songProperties;
	}

	/**
	 * Returns an open cursor over all music rows as the resolver gives it, and the caller must
	 * close it. getSongPropertysMapFromCursor reads these columns by position, 0 to 12, so this
	 * projection order must stay in step with it.
	 */
	public static Cursor getSongList(Context context)
	{
		String selection = MediaStore.Audio.Media.IS_MUSIC + " != 0";
		String[] projection = { MediaStore.Audio.Media._ID,
				MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.TITLE,
				MediaStore.Audio.Media.DATA,
				MediaStore.Audio.Media.DISPLAY_NAME,
				MediaStore.Audio.Media.DURATION,
				MediaStore.Audio.Media.ALBUM,
				MediaStore.Audio.Media.ALBUM_ID,
				MediaStore.Audio.Media.ARTIST_ID,
				MediaStore.Audio.Media.DATE_ADDED,
				MediaStore.Audio.Media.DATE_MODIFIED,
				MediaStore.Audio.Media.COMPOSER,
				MediaStore.Audio.Media.TRACK, };
		ContentResolver cr = context.getContentResolver();

		String sortOrder = null;
		Cursor cursor = cr.query(
				MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
				selection, null, sortOrder);
		return cursor;
	}

	/**
	 * Builds a SongProperty for each music row whose name ends in .mp3 or .MP3, keys it by media
	 * id in the returned map and appends it to songPropertyList.
	 */
	public static Map<Integer, SongProperty> getSongPropertysMapFromCursor(
			Context context, List<SongProperty> songPropertyList) {
		Cursor cursor = getSongList(context);
		if (cursor != null) cursor.moveToFirst();
		Map<Integer, SongProperty> idSongMap = new HashMap<Integer, SongProperty>();
		// A null list is replaced by a local one that the caller never sees, so only the returned
		// map carries the result.
		if (songPropertyList == null) {
			songPropertyList = new ArrayList<SongProperty>();
		}
		if (cursor != null && cursor.getCount() != 0) {

			if (cursor != null) {
				cursor.moveToFirst();
			}
			do {

				String songName = cursor
						.getString(cursor
								.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
				if (songName != null
						&& (songName.trim().endsWith(".mp3") || songName.trim()
								.endsWith(".MP3"))) {
					SongProperty songProperty = new SongProperty();
					songProperty.setId(cursor.getInt(0));
					songProperty.setArtist(cursor.getString(1));
					songProperty.setTitle(cursor.getString(2));
					songProperty.setData(cursor.getString(3));
					songProperty.setDisplayName(cursor.getString(4));
					// The raw longs are wrapped in Timestamp as read; DATE_ADDED holds seconds,
					// which getRecentlyAddedSong multiplies by 1000 before comparing.
					songProperty.setDuration(new Timestamp(cursor.getLong(5)));
					songProperty.setAlbum(cursor.getString(6));
					songProperty.setAlbumId(cursor.getInt(7));
					songProperty.setArtistId(cursor.getInt(8));
					songProperty.setDateAdded(new Timestamp(cursor.getLong(9)));
					songProperty
							.setDateModified(new Timestamp(cursor.getLong(10)));
					songProperty.setComposer(cursor.getString(11));
					songProperty.setTrack(cursor.getString(12));
					idSongMap.put(cursor.getInt(0), songProperty);
					songPropertyList.add(songProperty);
				}
			} while (cursor.moveToNext());
			Comparator<SongProperty> comparator = new Comparator<SongProperty>() {
				public int compare(SongProperty lhs, SongProperty rhs) {
					return lhs.getTitle().compareTo(rhs.getTitle());
				}
			};
			// Sorts the shared allSongList by title with the case-sensitive String.compareTo; a
			// null title throws NullPointerException.
			Collections.sort(SongManager.allSongList, comparator);
		}
		if (cursor != null) cursor.close();
		return idSongMap;
	}

	/**
	 * Appends the given id to the album art content URI and has Picasso load the image into
	 * imageView, showing the default_album drawable if loading fails.
	 */
	public static void loadBitmap(Context context, int id, ImageView imageView) {

		Uri sArtworkUri = Uri.parse("content://media/external/audio/albumart");

		Uri uri = ContentUris.withAppendedId(sArtworkUri, id);
		Picasso.with(context).load(uri).error(R.drawable.default_album)
				.into(imageView);
	}

	/**
	 * Built once from getPlayListNames while null; each map entry becomes a PlayListProperty
	 * carrying its id and name.
	 */
	public static List<PlayListProperty> getPlayListPropertyList(Context context) 
	{
		if(playListProperties == null)
		{
			playListProperties = new ArrayList<PlayListProperty>();
			Map<Integer, String> playListIdMap = getPlayListNames(context);
			for (Map.Entry<Integer, String> entry : playListIdMap.entrySet()) {
				PlayListProperty playListProperty = new PlayListProperty();
				playListProperty.setPlayListId(entry.getKey());
				playListProperty.setPlayListName(entry.getValue());
				playListProperties.add(playListProperty);
			}
		}
		return playListProperties;
	}
	/**
	 * Builds a new, uncached list on each call, taking each AlbumProperty's id and name from an
	 * entry of getPlayListNames.
	 */
	public static List<AlbumProperty> getAlbumPropertyList(Context context) {
		List<AlbumProperty> albumProperties = new ArrayList<AlbumProperty>();
		Map<Integer, String> playListIdMap = getPlayListNames(context);
		for (Map.Entry<Integer, String> entry : playListIdMap.entrySet()) {
			AlbumProperty albumProperty = new AlbumProperty();
			albumProperty.setAlbumId(entry.getKey());
			albumProperty.setAlbumName(entry.getValue());
			albumProperties.add(albumProperty);
		}
		return albumProperties;
	}


	/**
	 * The queue runs from oldest to newest, and each song found is inserted at index 0, so the
	 * result is newest first: ids [5, 9, 2] give the songs for 2, 9, 5. Ids missing from the song
	 * map are skipped.
	 */
	public static List<SongProperty> getRecentlyPlayed(Context context)
	{
		Queue<Integer> ids = RecentPlayed.getIds(context);
		List<SongProperty> songProperties = new ArrayList<SongProperty>();
		for(Integer i:ids)
		{
			SongProperty songProperty = getIdSongMap(context).get(i);
			if(songProperty!=null)
				songProperties.add(0, songProperty);
		}
		return songProperties;
	}
	/**
	 * Built once while artistPropertyList is null; each row that is kept supplies the id, name and
	 * key from columns 0, 1 and 2.
	 */
	public static List<ArtistProperty> getArtistPropertyList(Context context) 
	{
		if(artistPropertyList== null)
		{
			artistPropertyList = new ArrayList<ArtistProperty>();
			String[] projection = {
					MediaStore.Audio.Artists._ID,
					MediaStore.Audio.Artists.ARTIST,
					MediaStore.Audio.Artists.ARTIST_KEY,
					MediaStore.Audio.Artists.NUMBER_OF_ALBUMS, // 3
					MediaStore.Audio.Artists.NUMBER_OF_TRACKS, // 4
					MediaStore.Audio.Artists.ARTIST }; // 5
			ContentResolver cr = context.getContentResolver();
			String sortOrder = null;
			Cursor cursor = cr.query(
					MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, projection,
					null, null, sortOrder);

			if (cursor != null) {
				cursor.moveToFirst();
			}
			if (cursor != null && cursor.getCount() > 0)
				do {
					// Column 4 is NUMBER_OF_TRACKS, so artists with no tracks are left out.
					if (cursor.getInt(4) > 0) {
					ArtistProperty artistProperty = new ArtistProperty();
					artistProperty.setArtistId(cursor.getInt(0));
					artistProperty.setArtistName(cursor.getString(1));
					artistProperty.setArtistkey(cursor.getString(2));
					artistPropertyList.add(artistProperty);
					}
				} while (cursor.moveToNext());
			if (cursor != null) cursor.close();
		}
		return artistPropertyList;
	}
	public static Integer getCurrentIndex() {
		return currentIndex;
	}
	public static void setCurrentIndex(Integer currentIndex) {
		SongManager.currentIndex = currentIndex;
	}
	public static boolean isRepeateSong() {
		return repeateSong;
	}
	public static void setRepeateSong(boolean repeateSong) {
		SongManager.repeateSong = repeateSong;
	}
	public static boolean isRepeateAll() {
		return repeateAll;
	}
	public static void setRepeateAll(boolean repeateAll) {
		SongManager.repeateAll = repeateAll;
	}

	/**
	 * Shuffles currentList in place, then hands it with the unchanged currentIndex to
	 * MediaPlayerService.playNext, so the index now points at whichever song the shuffle moved
	 * there. Does nothing when no list is set.
	 */
	public static void shuffle()
	{
		if(currentList!=null)
		{
			Collections.shuffle(currentList);
			MediaPlayerService.playNext(SongManager.getCurrentList(),SongManager.getCurrentIndex(),false);
		}
	}

	/**
	 * Nulls each cache and at once calls its lazy getter, so albums, playlists, songs and artists
	 * are queried again now; recently added is only nulled and is rebuilt from the fresh song list
	 * on its next request.
	 */
	public static void refresh(Context context)
	{
		albumPropertyList = null;

		getAllAlbumProperty(context);
		playListProperties = null;
		getPlayListPropertyList(context);
		idSongMap = null;
		// The loader appends into allSongList, so without this clear every song would appear twice
		// after a refresh.
		allSongList.clear();
		getIdSongMap(context);
		artistPropertyList = null;
		getArtistPropertyList(context);
		recentlyAddedSongList=null;
	}


	/**
	 * The day count is read on every call, but the list is built only while it is null, so a
	 * changed setting takes effect only after refresh.
	 */
	public static List<SongProperty> getRecentlyAddedSong(Context context)
	{
		SharedPreferences sh = PreferenceManager.getDefaultSharedPreferences(context);
		String stringExtra = sh.getString(context.getString(R.string.setting_recentAddednoOfDays),"10");
		// An empty setting falls back to 10; a non-numeric one makes Integer.valueOf throw
		// NumberFormatException.
		stringExtra="".equals(stringExtra) ? "10" : stringExtra;
		int noOfDays=Integer.valueOf(stringExtra);

		if(recentlyAddedSongList==null)
		{
			recentlyAddedSongList=new ArrayList<SongProperty>();
			List<SongProperty> songPropertyList= getAllSongList(context);
			Calendar cal = Calendar.getInstance();

			// The cutoff is now minus noOfDays days, so with the default of 10 it lies ten days
			// back.
			cal.add(Calendar.DATE, -1*noOfDays);
			System.out.println("Date = "+cal.getTime());

			if(songPropertyList!=null)
			{
				for(SongProperty song : songPropertyList)
				{
					// dateAdded holds seconds, so it is multiplied by 1000 to get milliseconds;
					// 1000 seconds becomes 1000000 ms. Only songs added strictly after the cutoff
					// are kept.
					Timestamp timestamp = new Timestamp(song.getDateAdded().getTime()*1000);
					if(timestamp.after(new Timestamp(cal.getTime().getTime())))
						recentlyAddedSongList.add(song);
				}
			}
		}

		return recentlyAddedSongList;
	}
}
