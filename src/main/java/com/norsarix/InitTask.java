/*
 * Calls four SongManager lookups on a background thread, in order: album properties, playlist
 * properties, the song id map, then artist properties. Each returned value is ignored.
 */
package com.norsarix;

import android.content.Context;
import android.os.AsyncTask;

import com.quadania.SongManager;

public class InitTask extends AsyncTask<Void, Void, Void> {

	Context	context;

	public InitTask(Context context) {
		this.context = context;
	}

	@Override
	protected Void doInBackground(Void... params) {

		SongManager.getAllAlbumProperty(context);

		SongManager.getPlayListPropertyList(context);

		SongManager.getIdSongMap(context);

		SongManager.getArtistPropertyList(context);

		return null;

	}

}
