/*
 * Built through newInstance, which stores the list, adapter, multi-select listener and playlist
 * flag in fields before any view exists. onCreateView then puts that adapter into a vertical
 * RecyclerView and hands taps on the floating button to the listener. With the playlist flag set,
 * a create-playlist button is shown that opens CreatePlayListPopUp with the same adapter.
 */
package com.music.sohit.musicplayer;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.com.popup.quickaction.CreatePlayListPopUp;
import com.hit.musicplayer.R;
import com.listener.MultiSelectClickListener;
import com.meldeto.AbstractRecyclerAdapter;
import com.quadania.TitleImageValue;

import java.util.List;

/**
 * A library tab showing its adapter's rows, with the multi-select button; the playlists tab also
 * offers to create a playlist.
 */
public class AllSongListFragment extends AbstractListFragment {

    MultiSelectClickListener multiSelectClickListener;
    boolean isPlayList;

    public static AllSongListFragment newInstance(List<? extends TitleImageValue> songProperties, Context context1,
                                                  AbstractRecyclerAdapter adapter,
                                                  MultiSelectClickListener multiSelectClickListener, boolean isPlayList) {
        // The context is a static field of AbstractListFragment, so each newInstance call replaces
        // it for every fragment of that family.
        AbstractListFragment.context = context1;
        AllSongListFragment fragment = new AllSongListFragment();
        fragment.songPropertyList = songProperties;
        fragment.setmAdapter(adapter);
        fragment.multiSelectClickListener = multiSelectClickListener;
        fragment.isPlayList = isPlayList;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.activity_card_viewer, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.my_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        view.findViewById(R.id.fab).setOnClickListener(multiSelectClickListener);
        // The create button is made visible only on the playlists tab; elsewhere it keeps the
        // visibility the layout gives it.
        if (isPlayList) {
            View createButton = view.findViewById(R.id.create_playlist);
            createButton.setVisibility(View.VISIBLE);
            createButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new CreatePlayListPopUp(getActivity(), mAdapter);
                }
            });
        }
        return view;
    }
}
