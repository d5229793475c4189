/*
 * Reads the playlist id and name from the intent, stores the id in shared preferences, and loads
 * the playlist's songs in play order through PlaylistManager. The header shows the first song's
 * album art, or a default image when there are none. The songs fill an AllSongRecyclerAdapter
 * whose dismiss removes the song from the playlist in the media store and then drops the row. An
 * ItemTouchHelper with CurrentListSimpleItemTouchCallback turns a swipe into that dismiss and a
 * drag into the adapter's move.
 */
package com.music.sohit.musicplayer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.widget.ImageView;

import com.hit.musicplayer.R;
import com.listener.MultiSelectClickListener;
import com.listener.RecycleAdapterClickListener;
import com.listener.RecycleAdapterLongClickListener;
import com.meldeto.AllSongRecyclerAdapter;
import com.meldeto.CurrentListSimpleItemTouchCallback;
import com.quadania.PlaylistManager;
import com.quadania.SongManager;
import com.quadania.SongProperty;

import java.util.List;

/**
 * Shows a playlist's songs. The song popup and the multi-select popup remove songs from the
 * playlist stored under "delPlayListId", and so does a swipe to either side.
 */
public class PlayListCordinator extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_list_cordinator);

        Intent intent = getIntent();
        // Keys set by RecycleAdapterPlayListClickListner.
        final int playListId = intent.getIntExtra("playlistId", 0);
        // The id is written before the adapter and its listeners exist, so the popups built on
        // them can read it back under delPlayListId; commit writes it at once rather than in the
        // background.
        getSharedPreferences("sharedPref", MODE_PRIVATE).edit().putInt("delPlayListId", playListId).commit();
        List<SongProperty> songPropertyList = PlaylistManager.getSongPropertiesFromPlayListId(this, playListId);

        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_layout);
        collapsingToolbar.setTitle(intent.getStringExtra("playListName"));
        collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
        collapsingToolbar.setContentScrimColor(Color.argb(212, 35, 35, 35));
        ImageView imageView = (ImageView) findViewById(R.id.image_header);
        if (songPropertyList.size() > 0) {
            SongManager.loadBitmap(this, songPropertyList.get(0).getAlbumId(), imageView);
        } else {
            imageView.setImageResource(R.drawable.default_album);
        }

        // Only onItemDismiss is overridden. Its media-store delete runs before deleteItem, while
        // the row's song still sits at that position in the dataset.
        AllSongRecyclerAdapter mAdapter = new AllSongRecyclerAdapter(songPropertyList, this) {
            @Override
            public void onItemDismiss(int position) {
                PlaylistManager.deleteSongFromPlayList(PlayListCordinator.this,
                        ((SongProperty) getmDataset().get(position)).getId(), playListId);
                deleteItem(position);
            }
        };
        mAdapter.setPopUpType("playListPopup");
        mAdapter.setMyClickListener(new RecycleAdapterClickListener(mAdapter));
        mAdapter.setMyLongCLickListener(new RecycleAdapterLongClickListener(mAdapter));
        findViewById(R.id.fab).setOnClickListener(new MultiSelectClickListener(mAdapter, "playLisSOngMultiSelect", this));

        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Uses the same shared player background as the artist screen.
        mRecyclerView.setBackground(PlayerFragmentActivity.getBitmap());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        new ItemTouchHelper(new CurrentListSimpleItemTouchCallback(mAdapter)).attachToRecyclerView(mRecyclerView);
    }
}
