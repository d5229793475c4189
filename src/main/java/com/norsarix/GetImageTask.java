/*
 * Runs as an AsyncTask over a RemoteViews. doInBackground records its first parameter in data and
 * returns null. onPostExecute, on the UI thread, then passes that result to noti_image of the
 * RemoteViews given to the constructor.
 */
package com.norsarix;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.RemoteViews;

import com.hit.musicplayer.R;

public class GetImageTask extends AsyncTask<Integer, Void, Bitmap> {

	private int data;

	public Context context;
	public RemoteViews remoteView;

	public GetImageTask(Context context, Integer data, RemoteViews remoteView) {

		this.data = data;
		this.context = context;
		this.remoteView = remoteView;
	}

	@Override
	protected Bitmap doInBackground(Integer... params) {
		data = params[0];
		return null;
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		remoteView.setImageViewBitmap(R.id.noti_image, bitmap);
	}
}
