/*
 * Shows a list of TitleImageValue items and filters it from a search box in the options menu.
 * newInstance stores the list. Once the menu is built, each typed or submitted query rebuilds the
 * filtered list by a case-insensitive title match, hands it to the adapter's animateTo and scrolls
 * to the top. mAdapter and mRecyclerView are only assigned from outside, through setmAdapter and
 * the public field, and both must be set before the first query arrives.
 */
package com.music.sohit.musicplayer;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.hit.musicplayer.R;
import com.meldeto.AbstractRecyclerAdapter;
import com.quadania.AndroidUtility;
import com.quadania.SongProperty;
import com.quadania.TitleImageValue;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link AbstractListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AbstractListFragment extends Fragment implements SearchView.OnSuggestionListener,
        SearchView.OnQueryTextListener {
    MenuItem item;

    AbstractRecyclerAdapter mAdapter;

    public RecyclerView mRecyclerView;

    /**
     * This is the full, unfiltered list, and each search starts from it, so deleting query text
     * brings back entries hidden by an earlier query.
     */
    public List<? extends TitleImageValue> songPropertyList;

    SearchView searchView;

    public SearchView getSearchView() {
        return searchView;
    }

    public void setSearchView(SearchView searchView) {
        this.searchView = searchView;
    }

    SearchManager searchManager;
    public static Context context;

    /**
     * The given list is stored by reference, not copied, and becomes the base for all later
     * filtering.
     */
    public static AbstractListFragment newInstance(List<? extends TitleImageValue> songProperties, Context context1) {
        SongListFragment.context = context1;
        AbstractListFragment songListFragment = new AbstractListFragment();

        songListFragment.songPropertyList = songProperties;
        return songListFragment;
    }

    public AbstractListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Empties the menu, then adds menu_main2, whose search box filters this fragment's list.
        menu.clear();
        inflater.inflate(R.menu.menu_main2, menu);
        // The search item's action view is cast to the support SearchView, and this fragment
        // receives its query text events.
        searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.menu_item_search));
        searchView.setOnQueryTextListener(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Without this call Android does not invoke onCreateOptionsMenu for the fragment, so the
        // search box would not be set up.
        setHasOptionsMenu(true);
        return null;
    }


    private ArrayList<SongProperty> getDataSet() {
        ArrayList<SongProperty> results = new ArrayList<SongProperty>();
        return results;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {


        // Submitting runs the same filter as typing, then also hides the soft keyboard.
        final List<TitleImageValue> filteredModelList = filter(songPropertyList, query);
        mAdapter.animateTo(filteredModelList);
        mRecyclerView.scrollToPosition(0);
        AndroidUtility.hideSoftKeyboard(getActivity());
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        final List<TitleImageValue> filteredModelList = filter(songPropertyList, newText);

        mAdapter.animateTo(filteredModelList);
        mRecyclerView.scrollToPosition(0);

        return true;
    }

    /**
     * Keeps items whose lowercased title contains the lowercased query, in source order. For
     * example, the query "LO" keeps "Hello" and "Yellow" but drops "Rain". An empty query keeps
     * every item, since every string contains the empty string.
     */
    private List<TitleImageValue> filter(List<? extends TitleImageValue> songPropertyList, String newText) {
        final List<TitleImageValue> songProperties = new ArrayList<>();
        for (TitleImageValue songProperty : songPropertyList) {
            final String text = songProperty.getListTitle().toLowerCase();
            if (text.contains(newText.toLowerCase())) {
                songProperties.add(songProperty);
            }

        }
        return songProperties;
    }

    @Override
    public boolean onSuggestionSelect(int position) {
        // Returning false leaves suggestion handling to the SearchView's default behaviour.
        return false;
    }

    @Override
    public boolean onSuggestionClick(int position) {
        return false;
    }


    public AbstractRecyclerAdapter getmAdapter() {
        return mAdapter;
    }

    public void setmAdapter(AbstractRecyclerAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }
}
