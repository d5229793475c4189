/*
 * Reads the artist id and name from the starting intent and loads that artist's songs through
 * SongManager. It fills a collapsing toolbar with the name and with the first song's album art.
 * The songs go into an AllSongRecyclerAdapter using the all-songs popup. The tap, long-press and
 * multi-select listeners are all built on that adapter, shown in a RecyclerView whose background
 * is the player's shared bitmap.
 */
package com.music.sohit.musicplayer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.hit.musicplayer.R;
import com.listener.MultiSelectClickListener;
import com.listener.RecycleAdapterClickListener;
import com.listener.RecycleAdapterLongClickListener;
import com.meldeto.AllSongRecyclerAdapter;
import com.quadania.SongManager;
import com.quadania.SongProperty;

import java.util.List;

/**
 * Shows an artist's songs like the album screen, with the song popup and the multi-select button.
 */
public class ArtistListCordinator extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_list_cordinator);

        Intent intent = getIntent();
        // Keys set by ArtistGridClickListener.
        List<SongProperty> songPropertyList = SongManager.getSongListFromArtist(this, intent.getIntExtra("artistListId", 0));
        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_layout);
        collapsingToolbar.setTitle(intent.getStringExtra("artistListName"));
        collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
        collapsingToolbar.setContentScrimColor(Color.argb(212, 35, 35, 35));
        // With no songs the header keeps the image the layout gives it.
        if (songPropertyList.size() > 0)
            SongManager.loadBitmap(this, songPropertyList.get(0).getAlbumId(), (ImageView) findViewById(R.id.image_header));

        AllSongRecyclerAdapter mAdapter = new AllSongRecyclerAdapter(songPropertyList, this);
        mAdapter.setPopUpType("allSongPopup");
        mAdapter.setMyClickListener(new RecycleAdapterClickListener(mAdapter));
        mAdapter.setMyLongCLickListener(new RecycleAdapterLongClickListener(mAdapter));
        findViewById(R.id.fab).setOnClickListener(new MultiSelectClickListener(mAdapter, "allSongMultiSelect", this));

        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // getBitmap is called on PlayerFragmentActivity itself, so this screen shares the player's
        // background drawable.
        mRecyclerView.setBackground(PlayerFragmentActivity.getBitmap());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }
}
