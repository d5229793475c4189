/*
 * Shows the current play list in a RecyclerView whose rows can be dragged to reorder through an
 * ItemTouchHelper built on the adapter. A button opens AddSongActivity, and a swipe detector
 * watches the list. onCreateView builds the views and adapter from SongManager.getCurrentList();
 * onStart and onResume then refresh the adapter and apply the activity's cached background.
 * onViewCreated may show a usage hint the first few times.
 */
package com.music.sohit.musicplayer;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.meldeto.CurrentListAdapter;
import com.meldeto.CurrentListSimpleItemTouchCallback;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.guestre.FragmentSwipDetector;
import com.quadania.SongManager;
import com.hit.musicplayer.R;

public class PlayerFragmentCurrentList extends Fragment {
    RecyclerView rv;
    Button button;
    CurrentListAdapter currentListAdapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SharedPreferences sharedPreferences=getActivity().getSharedPreferences("sharedPref",Context.MODE_PRIVATE);
        // Show the usage hint only the first few times
        if (sharedPreferences.getInt("currentListScrren1",0)<=2){
            // Posted to the view's queue so the button has been laid out before the showcase
            // targets it.
            view.post(new Runnable() {
                @Override
                public void run() {
                    new ShowcaseView.Builder(getActivity())
                            .withMaterialShowcase()
                            .setStyle(R.style.CustomShowcaseTheme3)
                            .setTarget(new ViewTarget(button))
                            .hideOnTouchOutside()
                            .setContentTitle("Manage Current Playing List")
                            .setContentText("Long press and move the items up and down to manage current playing list sequence " +
                                    "\n \n Swipe right to left or press back button to got to main scrren")
                            .build();

                }
            });
            // Incremented as soon as the hint is scheduled rather than when it is dismissed, so a
            // hint closed unread still counts.
            sharedPreferences.edit().putInt("currentListScrren1",sharedPreferences.getInt("currentListScrren1",0)+1).apply();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v=inflater.inflate(R.layout.current_list_recycleview,container,false);
        rv=(RecyclerView)v.findViewById(R.id.rv);
        // Kept in a field because the showcase in onViewCreated targets this button.
        button=(Button)v.findViewById(R.id.add_song_current_list);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getActivity(),AddSongActivity.class);
                i.putExtra("albumId",0);
                startActivity(i);

            }
        });
        rv = (RecyclerView) v.findViewById(R.id.rv);
        // Swipe gestures over the list go to FragmentSwipDetector, which is given the hosting
        // activity.
        rv.setOnTouchListener(new FragmentSwipDetector(getActivity()));
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        rv.setLayoutManager(llm);
        currentListAdapter = new CurrentListAdapter(SongManager.getCurrentList(), getActivity());
        // The callback is built on the adapter, and the helper must be attached to the same
        // RecyclerView that shows that adapter.
        ItemTouchHelper.Callback callback = new CurrentListSimpleItemTouchCallback(currentListAdapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(rv);
        rv.setAdapter(currentListAdapter);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws every row each time the fragment comes back, so the list reflects whatever the
        // adapter's data holds now.
        currentListAdapter.notifyDataSetChanged();
        // Uses the activity's cached background, so the list matches the player screen.
        rv.setBackground(PlayerFragmentActivity.getBitmap());
    }

    @Override
    public void onStart() {
        super.onStart();
        currentListAdapter.notifyDataSetChanged();

    }
}
