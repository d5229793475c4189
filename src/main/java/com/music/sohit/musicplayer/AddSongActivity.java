/*
 * Lets the user pick songs from the full song list and add them to a playlist or to the current
 * song list. onCreate fills a selectable adapter from SongManager.getAllSongList, wires the tap
 * and long-press selection listeners, reads the target playlist id from the intent and shows a
 * tutorial on the first three visits. The add button copies the selected rows into the target and
 * closes the screen; cancel closes it with no changes.
 */
package com.music.sohit.musicplayer;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import com.meldeto.AbstractRecyclerAdapter;
import com.meldeto.AddSongRecyclerAdapter;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.quadania.PlaylistManager;
import com.quadania.SongManager;
import com.quadania.SongProperty;
import com.hit.musicplayer.R;
import com.listener.MultiSelectClickListener;
import com.listener.RecycleAdapterClickListener;
import com.listener.RecycleAdapterLongClickListener;

import java.util.ArrayList;
import java.util.List;

public class AddSongActivity extends AppCompatActivity implements View.OnClickListener {
    public RecyclerView mRecyclerView;
    AbstractRecyclerAdapter mAdapter;
    /**
     * The target playlist id comes from the addSogPlayListId extra. A value of 0, which is also
     * the default when the extra is missing, sends the selection to SongManager's current list
     * instead.
     */
    int playListid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_song);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mAdapter = new AddSongRecyclerAdapter(SongManager.getAllSongList(this), this);

        // Taps toggle rows only after a long press has switched the adapter into multi-select
        // mode; both listeners share this adapter's selection state.
        mAdapter.setMyClickListener(new RecycleAdapterClickListener(mAdapter));
        mAdapter.setMyLongCLickListener(new RecycleAdapterLongClickListener(mAdapter));

        RecyclerView rv = (RecyclerView) findViewById(R.id.my_recycler_view_aad_song);
        rv.setBackground(PlayerFragmentActivity.getBitmap());
        playListid = getIntent().getIntExtra("addSogPlayListId", 0);

        Button button = (Button) findViewById(R.id.add_song);
        Button cancelButton = (Button) findViewById(R.id.cancel_song);

        cancelButton.setOnClickListener(this);
        button.setOnClickListener(this);
        new MultiSelectClickListener(mAdapter, "allSongMultiSelect", this);

        mRecyclerView = (RecyclerView) findViewById(R.id.my_recycler_view_aad_song);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mRecyclerView.getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);

        SharedPreferences sharedPreferences =
                getSharedPreferences("sharedPref",MODE_PRIVATE);

        // The showcase appears while the stored counter is 2 or less, so the first three visits.
        // Each showing adds one, and commit writes synchronously.
        if(sharedPreferences.getInt("addSongScrren1",0)<=2){
            new ShowcaseView.Builder(this)
                    .setTarget(new ViewTarget(R.id.add_song, this))
                    .setContentTitle("Add Songs to PlayLists")
                    .setContentText("Long press one item and then select other items to multi select")
                    .hideOnTouchOutside()
                    .build();
            // The counter is re-read and incremented before commit. For example, it goes from 0 to
            // 1 on the first visit and reaches 3 after the third, after which the check above
            // fails.
            sharedPreferences.edit().putInt("addSongScrren1",sharedPreferences.getInt("addSongScrren1",0)+1).commit();
        }
        mRecyclerView.setAdapter(mAdapter);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.add_song:


                List<SongProperty> songProperties = new ArrayList<>();
                // getSelectedItems yields dataset positions, which are turned into entries here;
                // the cast requires every selected entry to be a SongProperty.
                for (int i : mAdapter.getSelectedItems()) {
                    songProperties.add((SongProperty) mAdapter.getmDataset().get(i));
                }

                if (playListid == 0) {
                    // Appends to the list object SongManager returns, in the order
                    // getSelectedItems produced.
                    SongManager.getCurrentList().addAll(songProperties);
                } else {
                    // Any other id sends the songs to that playlist through PlaylistManager; an
                    // empty selection passes an empty list.
                    PlaylistManager.addSongToPlayListBySongId(playListid, this, songProperties);
                }
                this.finish();
                break;
            case R.id.cancel_song:
                this.finish();
                break;
        }
    }
}
