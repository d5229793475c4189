/*
 * Builds the library browser: a toolbar over a TabLayout and a ViewPager of six pages, in order
 * album grid, playlists, all songs, artist grid, recently played and recently added.
 * SectionsPagerAdapter.getItem creates each page on demand from SongManager data, wires its
 * adapter to click, long-click and multi-select listeners, and stores the fragment in an activity
 * field. onPageSelected reads those fields to clear any search text on the page being shown.
 * getCount, getItem, getPageTitle and onPageSelected all rely on the same six positions, so a page
 * added or moved must be changed in each.
 */
package com.music.sohit.musicplayer;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.meldeto.AbstractRecyclerAdapter;
import com.meldeto.AllSongRecycledapterWithSwipe;
import com.meldeto.AllSongRecyclerAdapter;
import com.meldeto.GridAdapter;
import com.com.popup.quickaction.CreatePlayListPopUp;
import com.quadania.PopUpOptionAction;
import com.quadania.SongManager;
import com.hit.musicplayer.R;
import com.listener.AlbumGridClickListener;
import com.listener.ArtistGridClickListener;
import com.listener.MultiSelectClickListener;
import com.listener.RecycleAdapterClickListener;
import com.listener.RecycleAdapterLongClickListener;
import com.listener.RecycleAdapterPlayListClickListner;

import java.util.Locale;

public class SongCategory extends AppCompatActivity {
    public static int position ;
    MultiSelectClickListener multiSelectClickListener;
    FloatingActionButton fab =null;
    private static final float MIN_SCALE = 0.75f;
    /**
     * Filled in by SectionsPagerAdapter.getItem as each page is created and replaced whenever the
     * pager rebuilds that page; null until then, which onPageSelected checks.
     */
    AbstractListFragment allSongFragment =null,playListFragment=null,recentAddedFragment=null,recentPlayedFragment=null;
    /**
     * Same for the grid pages: position 0 sets albumFagment and position 3 sets artistFragment.
     */
    GridFragment artistFragment = null,albumFagment=null;

    SectionsPagerAdapter mSectionsPagerAdapter;
    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_category);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Play on!!");
        // Called once before the pager is built; its result is not kept here.
        SongManager.getAlbumList(SongCategory.this);
        // The adapter gets the activity as its context, which it uses for every SongManager query
        // and every adapter it builds.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(),SongCategory.this);
        mViewPager = (ViewPager) findViewById(R.id.container);
        multiSelectClickListener=new MultiSelectClickListener(null,null,getApplicationContext());
        // Keeps up to four pages on each side of the current one; with six pages, positions 0 and
        // 5 are five apart, so one of them may be destroyed by FragmentStatePagerAdapter and
        // rebuilt by getItem, which reassigns its field.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions match getItem: 0 albums, 1 playlists, 2 all songs, 3 artists, 4
                // recently played, 5 recently added. Passing false to setQuery clears the text
                // without submitting it.
                switch (position){
                    case 1:
                        if(playListFragment!=null && playListFragment.getSearchView()!=null){
                            if(!playListFragment.getSearchView().getQuery().equals(""))
                                playListFragment.getSearchView().setQuery("",false);
                        }
                        break;
                    case 2:
                        if(allSongFragment!=null && allSongFragment.getSearchView()!=null){
                            if(!allSongFragment.getSearchView().getQuery().equals(""))
                                allSongFragment.getSearchView().setQuery("",false);
                        }
                        break;
                    case 0:
                        if(albumFagment!=null && albumFagment.getSearchView()!=null){
                            if(!albumFagment.getSearchView().getQuery().equals(""))
                                albumFagment.getSearchView().setQuery("",false);
                        }
                        break;
                    case 3:
                        if(artistFragment!=null && artistFragment.getSearchView()!=null){
                            if(!artistFragment.getSearchView().getQuery().equals(""))
                                artistFragment.getSearchView().setQuery("",false);
                        }
                        break;
                    case 4:
                        if(recentPlayedFragment!=null && recentPlayedFragment.getSearchView()!=null){
                            if(!recentPlayedFragment.getSearchView().getQuery().equals(""))
                                recentPlayedFragment.getSearchView().setQuery("",false);
                        }
                        break;
                    case 5:
                        if(recentAddedFragment!=null && recentAddedFragment.getSearchView()!=null){
                            if(!recentAddedFragment.getSearchView().getQuery().equals(""))
                                recentAddedFragment.getSearchView().setQuery("",false);
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setAdapter(mSectionsPagerAdapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);

        // Creates one tab per adapter page, labelled by getPageTitle.
        tabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main2, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed with no further action; every other item goes to the
            // superclass.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * A placeholder fragment containing a simple view.
     */

    public static class PlaceholderFragment extends Fragment {
        private static final String ARG_SECTION_NUMBER = "section_number";

        private Context context;

        /**
         * Keeps the section number in the arguments bundle, which Android restores when it
         * recreates the fragment; onCreateView below inflates a fixed layout and never reads it.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_song_category, container, false);
            return rootView;
        }
    }

    /**
     * A {@link FragmentStatePagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * The adapter is an inner, non-static class, so getItem can store each page in the
         * activity's fields through SongCategory.this.
         */
        private Context context;

        public SectionsPagerAdapter(FragmentManager fm ,Context context) {
            super(fm);
            this.context = context;}

        /**
         * Builds a new page on every call: a data list from SongManager, an adapter with its click
         * and long-click listeners and popup type, and a fragment holding them, which is also kept
         * in the matching activity field.
         */
        @Override
        public Fragment getItem(int position) {

            Fragment fragment =null;
            switch (position) {
                case 0:
                    GridAdapter gridAdapter = new GridAdapter(context, SongManager.getAllAlbumProperty(context));
                    gridAdapter.setPopUpType("albumPopUp");
                    // The album list is fetched separately for the adapter, the click listener and
                    // the fragment.
                    gridAdapter.setMyClickListener(new AlbumGridClickListener(SongManager.getAllAlbumProperty(context), context));
                    SongCategory.this.albumFagment = GridFragment.newInstance(SongManager.getAllAlbumProperty(context),
                            context, gridAdapter);
                    fragment = SongCategory.this.albumFagment;
                    break;
                case 1:
                    AbstractRecyclerAdapter playListAdapter = new AllSongRecyclerAdapter(SongManager.getPlayListPropertyList(context),
                            context);
                    playListAdapter.setMyClickListener(
                            new RecycleAdapterPlayListClickListner(playListAdapter, context));
                    playListAdapter.setMyLongCLickListener(new RecycleAdapterLongClickListener(playListAdapter));
                    playListAdapter.setPopUpType("playListSongPopUp");
                    MultiSelectClickListener multiSelectClickListener = new MultiSelectClickListener(playListAdapter, "palylistMultiSelect", context);
                    // The playlist adapter is also handed to CreatePlayListPopUp through a static
                    // setter, so it holds whichever playlist adapter was built last.
                    CreatePlayListPopUp.setPlayListAdpater(playListAdapter);
                    // Only the playlist page passes true as the last argument, uses
                    // RecycleAdapterPlayListClickListner and uses the palylistMultiSelect key; the
                    // three song pages pass false.
                    playListFragment = AllSongListFragment.newInstance(SongManager.getPlayListPropertyList(context),
                            context,playListAdapter, multiSelectClickListener, true);
                    fragment = playListFragment;
                    break;
                case 2:
                    AllSongRecycledapterWithSwipe mAdapter = new AllSongRecycledapterWithSwipe(SongManager.getAllSongList(context), context);
                    // The three song-list pages, positions 2, 4 and 5, register their adapters
                    // with PopUpOptionAction; the playlist and grid pages do not.
                    PopUpOptionAction.register(mAdapter);
                    mAdapter.setMyClickListener(new RecycleAdapterClickListener(mAdapter));
                    mAdapter.setMyLongCLickListener(new RecycleAdapterLongClickListener(mAdapter));
                    mAdapter.setPopUpType("allSongPopup");
                    // The same allSongMultiSelect key is shared by the all-songs, recently played
                    // and recently added pages.
                    MultiSelectClickListener multiSelectClickListener1 = new MultiSelectClickListener(mAdapter, "allSongMultiSelect", context);
                    allSongFragment = AllSongListFragment.newInstance(SongManager.getAllSongList(context),
                            context,mAdapter, multiSelectClickListener1, false);
                    fragment = allSongFragment;
                    break;
                case 3:
                    GridAdapter gridAdapter1 = new GridAdapter(context, SongManager.getArtistPropertyList(context));
                    gridAdapter1.setPopUpType("artistPopUp");
                    gridAdapter1.setMyClickListener(new ArtistGridClickListener(SongManager.getArtistPropertyList(context), context));
                    artistFragment = GridFragment.newInstance(SongManager.getArtistPropertyList(context),
                            context, gridAdapter1);
                    fragment = artistFragment;
                    break;
                case 4:
                    AbstractRecyclerAdapter recentPlayedAdapter = new AllSongRecyclerAdapter(SongManager.getRecentlyPlayed(context),
                            context);
                    PopUpOptionAction.register(recentPlayedAdapter);
                    recentPlayedAdapter.setMyClickListener(new RecycleAdapterClickListener(recentPlayedAdapter));
                    recentPlayedAdapter.setMyLongCLickListener(new RecycleAdapterLongClickListener(recentPlayedAdapter));
                    recentPlayedAdapter.setPopUpType("allSongPopup");
                    MultiSelectClickListener multiSelectClickListener2 = new MultiSelectClickListener(recentPlayedAdapter, "allSongMultiSelect", context);
                    recentPlayedFragment = AllSongListFragment.newInstance(SongManager.getRecentlyPlayed(context),
                            context, recentPlayedAdapter, multiSelectClickListener2, false);
                    fragment = recentPlayedFragment;
                    break;
                // getCount is 6, so only position 5, recently added, reaches the default branch.
                default:
                    AbstractRecyclerAdapter recentAddedAdapter = new AllSongRecyclerAdapter(SongManager.getRecentlyAddedSong(context),
                            context);
                    PopUpOptionAction.register(recentAddedAdapter);
                    recentAddedAdapter.setMyClickListener(new RecycleAdapterClickListener(recentAddedAdapter));
                    recentAddedAdapter.setMyLongCLickListener(new RecycleAdapterLongClickListener(recentAddedAdapter));
                    recentAddedAdapter.setPopUpType("allSongPopup");
                    MultiSelectClickListener multiSelectClickListener12 = new MultiSelectClickListener(recentAddedAdapter, "allSongMultiSelect", context);
                        recentAddedFragment = AllSongListFragment.newInstance(SongManager.getRecentlyAddedSong(context),
                                context, recentAddedAdapter, multiSelectClickListener12, false);
                        fragment = recentAddedFragment;

                    break;
            }
            return fragment;
        }

        /**
         * Must match the positions handled by getItem, getPageTitle and onPageSelected.
         */
        @Override
        public int getCount() {
            // Show 6 total pages.
            return 6;
        }

        /**
         * Titles for positions 0 to 2 come from string resources, upper-cased in the default
         * locale; 3 to 5 are literals used as written; any other position gets null.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            Locale l = Locale.getDefault();
            switch (position) {
                case 0:
                    return getString(R.string.all_songs).toUpperCase(l);
                case 1:
                    return getString(R.string.title_section2).toUpperCase(l);
                case 2:
                    return getString(R.string.title_section3).toUpperCase(l);
                case 3:
                    return "ARTIST";
                case 4:
                    return "Recently Played";
                case 5:
                    return "Recently Added";
            }
            return null;
        }
    }
}
