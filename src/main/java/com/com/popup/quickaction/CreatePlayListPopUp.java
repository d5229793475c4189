/*
 * Shows a centered popup asking for a new playlist name and creates the playlist through
 * PlaylistManager. It then adds a matching PlayListProperty to SongManager's cached list and to a
 * recycler adapter so the new row appears. Both constructors share the same layout and name
 * checks. One also adds the given songs to the new playlist and updates the adapter held in the
 * static field. The other updates the adapter passed to it. The static adapter must be set through
 * setPlayListAdpater before the create button of the song-adding popup is pressed.
 */
package com.com.popup.quickaction;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.meldeto.AbstractRecyclerAdapter;
import com.quadania.PlayListProperty;
import com.quadania.PlaylistManager;
import com.quadania.SongManager;
import com.quadania.SongProperty;
import com.hit.musicplayer.R;

import java.util.List;

public class CreatePlayListPopUp {
	Context context;
	/**
	 * Shared by all instances; the song-taking constructor reads it only once a playlist has been
	 * created.
	 */
	static AbstractRecyclerAdapter playListAdpater;

	static public AbstractRecyclerAdapter getPlayListAdpater() {
		return playListAdpater;
	}

	static public void setPlayListAdpater(AbstractRecyclerAdapter playListAdpater) {
		CreatePlayListPopUp.playListAdpater = playListAdpater;

	}

	public CreatePlayListPopUp(final Context context, final List<SongProperty> songProperties) {

		this.context = context;

		final PopupWindow popupWindow = new PopupWindow(context);
		final View layout = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.create_playlist_popup, null);
		Button create_palylist = (Button) layout.findViewById(R.id.create_palylist);
		Button cancel_playlsit = (Button) layout.findViewById(R.id.Cancel_playlsit);
		cancel_playlsit.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();

			}
		});

		final EditText editText = (EditText) layout.findViewById(R.id.editText);
		create_palylist.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {

				String playListName = editText.getText().toString();
				List<String> list = SongManager.getListFromMap(SongManager.getPlayListNames(context));

				// The duplicate check compares the lower-cased, trimmed input against the names
				// SongManager returns, so "Rock " is rejected when "rock" is stored. This check
				// runs before the empty check, and the empty check tests the raw text.
				if (list != null && list.contains(playListName.toLowerCase().trim()))
					Toast.makeText(context, playListName + " this name already exist", Toast.LENGTH_LONG).show();
				else if (playListName.equals(""))
					Toast.makeText(context, playListName + "Please enter PlayListName", Toast.LENGTH_LONG).show();
				else {

					// The stored name is lower-cased and trimmed, while the in-memory property below
					// keeps the name as typed.
					int playListId = PlaylistManager.createPlayList(playListName.toLowerCase().trim(), context);

					// A zero id is treated as failure: the popup closes with a failure toast and
					// no list changes. On success, songs go into the new playlist before the popup
					// closes and the property is appended.
					if (playListId != 0) {
						PlaylistManager.addSongToPlayListBySongId(playListId, context, songProperties);
						popupWindow.dismiss();
						PlayListProperty playListProperty = new PlayListProperty();
						playListProperty.setPlayListId(playListId);
						playListProperty.setPlayListName(playListName);
						SongManager.getPlayListPropertyList(context).add(playListProperty);
						// The property is appended to the adapter's dataset, and the insert is
						// announced at the new last index. For example, that is index 4 when the
						// list grows to 5 rows. notifyDataSetChanged then refreshes every row.
						playListAdpater.getmDataset().add(playListProperty);
						playListAdpater.notifyItemInserted(playListAdpater.getmDataset().size() - 1);

						playListAdpater.notifyDataSetChanged();
						Toast.makeText(context, "Song Added to new Playlist", Toast.LENGTH_SHORT).show();
					} else {
						popupWindow.dismiss();
						Toast.makeText(context, "Playlist Creation Failed ", Toast.LENGTH_SHORT).show();
					}

				}

			}
		});

		// Requests the keyboard for the name field before the popup is shown. SHOW_IMPLICIT is
		// only a request that the input method may decline.
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
		popupWindow.setContentView(layout);
		popupWindow.setWindowLayoutMode(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
		// Focus lets the name field receive typed input inside the popup window.
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);

		popupWindow.update();
		popupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
	}

	/**
	 * Builds the same popup, with three differences: creating adds no songs, the adapter passed in
	 * is updated instead of the static one, and a zero id leaves the popup open with no message.
	 */
	public CreatePlayListPopUp(final Context context, final AbstractRecyclerAdapter mAdapter) {

		this.context = context;
		final PopupWindow popupWindow = new PopupWindow(context);
		final View layout = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.create_playlist_popup, null);
		Button create_palylist = (Button) layout.findViewById(R.id.create_palylist);
		Button cancel_playlsit = (Button) layout.findViewById(R.id.Cancel_playlsit);
		cancel_playlsit.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();

			}
		});

		final EditText editText = (EditText) layout.findViewById(R.id.editText);
		create_palylist.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {

				String playListName = editText.getText().toString();
				List<String> list = SongManager.getListFromMap(SongManager.getPlayListNames(context));

				if (list != null && list.contains(playListName.toLowerCase().trim()))
					Toast.makeText(context, playListName + " this name already exist", Toast.LENGTH_LONG).show();
				else if (playListName.equals(""))
					Toast.makeText(context, playListName + "Please enter PlayListName", Toast.LENGTH_LONG).show();
				else {

					int playListId = PlaylistManager.createPlayList(playListName.toLowerCase().trim(), context);
					// The property is added to both lists only for a nonzero id, which also
					// dismisses the popup.
					if (playListId != 0) {
					PlayListProperty playListProperty = new PlayListProperty();
					playListProperty.setPlayListId(playListId);
					playListProperty.setPlayListName(playListName);
					SongManager.getPlayListPropertyList(context).add(playListProperty);
					mAdapter.getmDataset().add(playListProperty);
					mAdapter.notifyItemInserted(mAdapter.getmDataset().size() - 1);
					mAdapter.notifyDataSetChanged();
					popupWindow.dismiss();
					}

				}

			}
		});

		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
		popupWindow.setContentView(layout);
		popupWindow.setWindowLayoutMode(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);

		popupWindow.update();
		popupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
	}

}
