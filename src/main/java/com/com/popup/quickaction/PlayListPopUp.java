/*
 * Shows a centered popup that lists playlists and adds the given songs to the one the user taps,
 * or hands off to a create-playlist popup. The constructor inflates the layout and fills its
 * ListView through the inner AlbumPropertyAdapter with entries from
 * SongManager.getAlbumPropertyList. It then shows the window and wires three listeners, each of
 * which dismisses the same PopupWindow captured as a final local. The song list passed in stays
 * with the listeners until one of them fires.
 */
package com.com.popup.quickaction;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quadania.AlbumProperty;
import com.quadania.PlaylistManager;
import com.quadania.SongManager;
import com.quadania.SongProperty;
import com.hit.musicplayer.R;

import java.util.ArrayList;
import java.util.List;

public class PlayListPopUp {
    List<SongProperty> songPropertyList;

    public PlayListPopUp(final Context context, final List<SongProperty> songPropertyList) {
        final PopupWindow popupWindow = new PopupWindow(context);
        this.songPropertyList = songPropertyList;
        LayoutInflater mInflater;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.playlist_popup, null);
        ListView listview = (ListView) view.findViewById(R.id.listView_playlistnames);
        Button but3 = (Button) view.findViewById(R.id.button3);
        Button createPlaylsit = (Button) view.findViewById(R.id.button_create_palylist);
        createPlaylsit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list popup is closed before CreatePlayListPopUp opens, and the same song
                // list is passed on to it.
                popupWindow.dismiss();
                new CreatePlayListPopUp(context, songPropertyList);
            }
        });
        // Each entry supplies the row title through getListTitle in the adapter and the playlist
        // id through getListImage on click. The list is final so the click listener can index it
        // by row position.
        final List<AlbumProperty> list = SongManager.getAlbumPropertyList(context);
        List<String> albumName = new ArrayList<String>();
        for (AlbumProperty ma : list) {
            albumName.add(ma.getAlbumName());
            System.out.println(ma.getAlbumName());
        }
        popupWindow.setContentView(view);

        // The adapter wraps the same list object, so row i of the ListView is list.get(i) in the
        // click handler.
        final AlbumPropertyAdapter modeArrayAdapter = new AlbumPropertyAdapter(context, list);
        listview.setAdapter(modeArrayAdapter);

        popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Both dimensions wrap content, and Gravity.CENTER with zero offsets centers the window.
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        System.out.println("bhAK SALA NOT   ");
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View v, int i, long l) {
                // Tapping row 2 looks up list.get(2) and takes its getListImage value as the
                // playlist id. Every song in songPropertyList is then added to that playlist
                // before the popup closes.
                int playListId = list.get(i).getListImage();
                PlaylistManager.addSongToPlayListBySongId(playListId, context, songPropertyList);
                System.out.println("clicked playlist item  " + i);
                popupWindow.dismiss();
            }
        });
        // This button only closes the popup without adding anything.
        but3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Renders each entry's getListTitle into a TextView row. Resource id 0 goes to the superclass
     * because getView inflates its own layout.
     */
    public class AlbumPropertyAdapter extends ArrayAdapter<AlbumProperty> {

        List<AlbumProperty> albumProperties;

        public AlbumPropertyAdapter(Context context, List<AlbumProperty> albumProperties) {
            super(context, 0, albumProperties);
            // Kept separately so getView can read entries by position directly.
            this.albumProperties = albumProperties;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Get the data item for this position
            AlbumProperty albumProperty = albumProperties.get(position);
            // Check if an existing view is being reused, otherwise inflate the view
            if (convertView == null) {
                // With attachToRoot false, the parent's layout params apply, but the ListView adds
                // the row itself.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.textview, parent, false);
            }
            // Lookup view for data population
            TextView tvName = (TextView) convertView.findViewById(R.id.playpopuptitle);
            // Populate the data into the template view using the data object
            tvName.setText(albumProperty.getListTitle());
            // Return the completed view to render on screen
            return convertView;
        }
    }
}
