/*
 * Keeps a SQLite table, MOST_PLAYED, in the SongDatabase database, with one row per audio id and
 * an integer count for it. addPlayList and deletePlayList each open a writable connection and
 * close it before returning. getPlayListId finds an id by its count, and printAll dumps every row
 * to the log and standard output. Raising the version drops the table and creates it again empty.
 */
package com.galdeno;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHandler extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "SongDatabase";
	private static final int DATABASE_VERSION = 1;

	private static final String TABLE_NAME = "MOST_PLAYED";
	private static final String KEY_COUNT = "count";
	private static final String KEY_AUDIO_ID = "id";

	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase) {
		// The id column is the INTEGER PRIMARY KEY, so adding an id that is already stored makes
		// insert fail and return -1 instead of replacing the row.
		String CREATE_PLAYLIST_TABLE = "CREATE TABLE " + TABLE_NAME + "("
				+ KEY_AUDIO_ID + " INTEGER PRIMARY KEY," + KEY_COUNT
				+ " INTEGER" + ")";

		sqLiteDatabase.execSQL(CREATE_PLAYLIST_TABLE);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.database.sqlite.SQLiteOpenHelper#onUpgrade(android.database.sqlite
	 * .SQLiteDatabase, int, int)
	 */
	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion,
			int newVersion) {
		// Every stored count is lost here, because the table is rebuilt empty rather than
		// migrated.
		sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(sqLiteDatabase);
	}

	// Adding new playlist entry
	public void addPlayList(Integer count, Integer id) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_COUNT, count);
		values.put(KEY_AUDIO_ID, id);
		// Inserting Row
		db.insert(TABLE_NAME, null, values);
		db.close(); // Closing database connection
	}

	// Getting playlist Id
	public int getPlayListId(String count) {
		SQLiteDatabase db = this.getReadableDatabase();
		// The count is matched as a bound argument, and only the first row the cursor yields is
		// read, with no ORDER BY. If ids 4 and 9 both have count "3", either may be returned.
		Cursor cursor = db.query(TABLE_NAME, new String[] { KEY_AUDIO_ID },
				KEY_COUNT + "=?", new String[] { count }, null, null, null,
				null);
		// -1 when no row has this count.
		int playlistid = -1;
		if (cursor != null && cursor.moveToFirst())
			playlistid = cursor.getInt(0);
		cursor.close();
		return playlistid;
	}

	// Deleting playlist entries with the given count
	public void deletePlayList(Integer count) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Rows are matched by count, not by id, so every id sharing that count is removed in one
		// call.
		db.delete(TABLE_NAME, KEY_COUNT + " =?",
				new String[] { String.valueOf(count) });
		db.close();
	}

	public void printAll() {

		String selectQuery = "SELECT  * FROM " + TABLE_NAME;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {
				// Column 1 is count and column 0 is id, following the order in the CREATE
				// statement. The log gets the count, and standard output gets the id and the
				// count.
				Log.i("playlist  here ",
						String.valueOf(cursor.getInt(1)));

				System.out.println(" playlist  " + cursor.getInt(0) + "    "
						+ cursor.getString(1));
			} while (cursor.moveToNext());
		}
		cursor.close();
	}
	
}
