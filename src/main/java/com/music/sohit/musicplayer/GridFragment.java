/*
 * Built by newInstance, which stores the list and the grid adapter. onCreateView makes a
 * two-column GridView on that adapter, and both query callbacks pass the text to the adapter's
 * filter, so the grid narrows as the user types.
 */
package com.music.sohit.musicplayer;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.meldeto.GridAdapter;
import com.quadania.AndroidUtility;
import com.quadania.TitleImageValue;

import java.util.List;

/**
 * The albums and artists tabs: a grid that the search box filters through the adapter's filter.
 */
public class GridFragment extends AbstractListFragment {

    GridAdapter gridAdapter;

    public static GridFragment newInstance(List<? extends TitleImageValue> list, Context context1, GridAdapter gridAdapter) {
        // Sets AbstractListFragment's static context, which is shared by every such fragment.
        AbstractListFragment.context = context1;
        GridFragment fragment = new GridFragment();
        fragment.songPropertyList = list;
        fragment.gridAdapter = gridAdapter;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        GridView gridView = new GridView(getActivity());
        gridView.setNumColumns(2);
        gridView.setAdapter(gridAdapter);
        return gridView;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        gridAdapter.getFilter().filter(query);
        // Only a submit hides the keyboard; typing keeps it open.
        AndroidUtility.hideSoftKeyboard(getActivity());
        // Returning true marks the query as handled, so the search view takes no default action.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        gridAdapter.getFilter().filter(newText);
        return true;
    }
}
