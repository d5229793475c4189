/*
 * Shows every song of one album, using the album id and name from the intent built by the album
 * grid listener. The name titles a collapsing toolbar, the first song's art fills the header and
 * the songs fill a recycler view driven by the shared selection listeners. A floating button opens
 * the multi-select pop-up, and a one-time tutorial points at it on the first visit.
 */
package com.music.sohit.musicplayer;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meldeto.AllSongRecyclerAdapter;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.quadania.SongManager;
import com.quadania.SongProperty;
import com.hit.musicplayer.R;
import com.listener.MultiSelectClickListener;
import com.listener.RecycleAdapterClickListener;
import com.listener.RecycleAdapterLongClickListener;

import java.util.List;

public class AlbumCordinator extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_play_list_cordinator);

        Intent intent = getIntent();
        // When the extra is missing, 0 is used, and the list is whatever SongManager returns for
        // album id 0.
        int albumId = intent.getIntExtra("albumId", 0);
        String albumName = intent.getStringExtra("albumName");

        final CollapsingToolbarLayout collapsingToolbar =
                (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_layout);
        collapsingToolbar.setTitle(albumName);
        collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
        // An alpha of 212 out of 255 makes the collapsed toolbar about 83% opaque dark gray.
        collapsingToolbar.setContentScrimColor(Color.argb(212, 35, 35, 35));

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);

        RecyclerView mRecyclerView =
                (RecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setBackground(PlayerFragmentActivity.getBitmap());
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        List<SongProperty> songPropertyList = SongManager.getSongListFromAlbum(this, albumId);
        ImageView imageView = (ImageView) findViewById(R.id.image_header);

        // The header art is looked up by the first song's album id, and an empty album falls back
        // to default_album instead of indexing an empty list.
        if (songPropertyList.size() > 0) {
            SongManager.loadBitmap(this, songPropertyList.get(0).getAlbumId(), imageView);
        } else {
            imageView.setImageResource(R.drawable.default_album);
        }

        AllSongRecyclerAdapter mAdapter = new AllSongRecyclerAdapter(songPropertyList, this);
        // The fab listener and the row listeners share one adapter, so the fab pop-up acts on the
        // selection the rows build.
        fab.setOnClickListener(new MultiSelectClickListener(mAdapter, "allSongMultiSelect", this));
        // Single rows use the allSongPopup type, while the fab above uses allSongMultiSelect.
        mAdapter.setPopUpType("allSongPopup");

        mAdapter.setMyClickListener(new RecycleAdapterClickListener(mAdapter));
        mAdapter.setMyLongCLickListener(new RecycleAdapterLongClickListener(mAdapter));
        mRecyclerView.setAdapter(mAdapter);

        SharedPreferences sharedPreferences = getSharedPreferences("sharedPref",MODE_PRIVATE);

        // The flag defaults to true, so the tutorial runs on the first visit; apply then stores
        // false so it is not shown again.
        if(sharedPreferences.getBoolean("albumScrren1",true)){

            RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            // Place the showcase button at the bottom left.
            lps.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lps.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

            //Sets cling margins.
            int margin = ((Number) (getResources().getDisplayMetrics().density * 12)).intValue();
            lps.setMargins(margin, margin, margin, margin);

            ShowcaseView showcaseview =
                    new ShowcaseView.Builder(this)
                            .setStyle(R.style.CustomShowcaseTheme3)
                            .withHoloShowcase()
                            .setTarget(new ViewTarget(R.id.fab, this))
                            .setContentTitle("Multi Select Options")
                            .setContentText("Long press one item and select multiple items and then click on this button for multi select")
                            .hideOnTouchOutside()
                            .build();

            // Applies the bottom-left rule and margins built above to the tutorial's button.
            showcaseview.setButtonPosition(lps);
            sharedPreferences.edit().putBoolean("albumScrren1", false).apply();
        }
    }


}
