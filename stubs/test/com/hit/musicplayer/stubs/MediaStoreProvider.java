/*
 * Serves the media authority from an in-memory SQLite database, since the helper gets a null name:
 * the matcher maps each URI to a table or view, and Where narrows rows by id or playlist.
 */
package com.hit.musicplayer.stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Stand-in for the device's media store (authority "media"), which Robolectric lacks: audio rows,
 * the albums and artists derived from them, playlists and their members, kept in SQLite. Queries
 * take the callers' projections, selections and sort orders as they come. Inserting audio does
 * what the media scanner does: a song joins the album and artist of its name, or gets new ids.
 * Album art is not kept, so an art request finds no file.
 */
public class MediaStoreProvider extends ContentProvider {

	private static final int AUDIO = 1, AUDIO_ID = 2, ALBUMS = 3, ARTISTS = 4, PLAYLISTS = 5,
			MEMBERS = 6;
	private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

	static {
		MATCHER.addURI("media", "external/audio/media", AUDIO);
		MATCHER.addURI("media", "external/audio/media/#", AUDIO_ID);
		MATCHER.addURI("media", "external/audio/albums", ALBUMS);
		MATCHER.addURI("media", "external/audio/artists", ARTISTS);
		MATCHER.addURI("media", "external/audio/playlists", PLAYLISTS);
		MATCHER.addURI("media", "external/audio/playlists/#/members", MEMBERS);
	}

	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = new SQLiteOpenHelper(getContext(), null, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT,"
						+ " artist TEXT, album TEXT, _data TEXT, _display_name TEXT, duration INTEGER,"
						+ " album_id INTEGER, artist_id INTEGER, date_added INTEGER,"
						+ " date_modified INTEGER, composer TEXT, track TEXT,"
						+ " is_music INTEGER DEFAULT 1)");
				db.execSQL("CREATE VIEW albums AS SELECT album_id AS _id, album, artist,"
						+ " NULL AS album_art, COUNT(*) AS numsongs FROM audio GROUP BY album_id");
				db.execSQL("CREATE VIEW artists AS SELECT artist_id AS _id, artist,"
						+ " LOWER(artist) AS artist_key, COUNT(DISTINCT album_id) AS number_of_albums,"
						+ " COUNT(*) AS number_of_tracks, COUNT(*) AS _count FROM audio GROUP BY artist_id");
				db.execSQL("CREATE TABLE playlists (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT,"
						+ " _data TEXT, date_added INTEGER, date_modified INTEGER)");
				db.execSQL("CREATE TABLE members (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
						+ " playlist_id INTEGER, audio_id INTEGER, play_order INTEGER)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		}.getWritableDatabase();
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		Where where = new Where(uri, selection, selectionArgs);
		return db.query(where.table, projection, where.selection, where.args, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		Where where = new Where(uri, null, null);
		ContentValues row = new ContentValues(values);
		if (where.table.equals("audio")) {
			row.put("album_id", idOf("album_id", "album", values.getAsString("album")));
			row.put("artist_id", idOf("artist_id", "artist", values.getAsString("artist")));
		} else if (where.table.equals("members")) {
			row.put("playlist_id", uri.getPathSegments().get(3));
		}
		long id = db.insert(where.table, null, row);
		return id < 0 ? null : ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		Where where = new Where(uri, selection, selectionArgs);
		return db.delete(where.table, where.selection, where.args);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		Where where = new Where(uri, selection, selectionArgs);
		return db.update(where.table, values, where.selection, where.args);
	}

	@Override
	public String getType(Uri uri) {
		// Gives no MIME type for any URI, unlike the platform media store, which reports types for
		// its audio URIs.
		return null;
	}

	/** The id of the album or artist of that name, or the next free one. */
	private long idOf(String idColumn, String nameColumn, String name) {
		Cursor cursor = db.rawQuery("SELECT " + idColumn + " FROM audio WHERE " + nameColumn
				+ " = ? UNION ALL SELECT IFNULL(MAX(" + idColumn + "), 0) + 1 FROM audio",
				new String[] { String.valueOf(name) });
		cursor.moveToFirst();
		long id = cursor.getLong(0);
		cursor.close();
		return id;
	}

	/** The table a URI names, and the rows it narrows the selection to. */
	private static class Where {
		final String table;
		String selection;
		String[] args;

		Where(Uri uri, String selection, String[] selectionArgs) {
			this.selection = selection;
			this.args = selectionArgs;
			switch (MATCHER.match(uri)) {
				case AUDIO:
					table = "audio";
					break;
				case AUDIO_ID:
					table = "audio";
					narrow("_id", uri.getLastPathSegment());
					break;
				case ALBUMS:
					table = "albums";
					break;
				case ARTISTS:
					table = "artists";
					break;
				case PLAYLISTS:
					table = "playlists";
					break;
				case MEMBERS:
					table = "members";
					narrow("playlist_id", uri.getPathSegments().get(3));
					break;
				default:
					// Only the six external audio paths matched above are known, so other media
					// store paths, such as genres or the internal volume, throw here.
					throw new IllegalArgumentException("Unknown media URI " + uri);
			}
		}

		private void narrow(String column, String value) {
			selection = DatabaseUtils.concatenateWhere(column + " = ?", selection);
			args = args == null ? new String[] { value }
					: DatabaseUtils.appendSelectionArgs(new String[] { value }, args);
		}
	}
}
