/*
 * Shows a list of titled items in a RecyclerView and narrows it as the user types in the toolbar
 * search view. onCreateView builds the adapter from the list given to newInstance, and
 * onCreateOptionsMenu connects the search view to this fragment. Each query change or submit runs
 * filter over that full list, passes the result to the adapter's animateTo, and scrolls to the
 * top. Because filtering starts from the full list each time, shortening the query brings hidden
 * items back.
 */
package com.music.sohit.musicplayer;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.meldeto.AllSongRecyclerAdapter;
import com.quadania.AndroidUtility;
import com.quadania.SongProperty;
import com.quadania.TitleImageValue;
import com.hit.musicplayer.R;
import com.obdaRel.MyClickListener;
import com.obdaRel.MyLongCLickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both the support and the framework SearchView listeners. The menu uses the support
 * SearchView, and the method signatures match, so one set of methods serves both.
 */
public class SongListFragment extends Fragment implements SearchView.OnSuggestionListener,SearchView.OnQueryTextListener,android.widget.SearchView.OnSuggestionListener, android.widget.SearchView.OnQueryTextListener  {
    private static  String LOG_TAG = "CardViewActivity";
    private MyClickListener myClickListener;
    private MyLongCLickListener myLongCLickListener;


    public RecyclerView mRecyclerView;
    public RecyclerView.LayoutManager mLayoutManager;

    public static Context context ;
    public List<? extends TitleImageValue> songPropertyList;
    SearchManager searchManager;
    SearchView searchView ;

    /**
     * Stores the context in a static field, so every instance shares the last one passed in. The
     * list is kept as given, not copied, so later changes to it show up in filtering. The fragment
     * is retained, so the list outlives a rotation.
     */
    public static SongListFragment newInstance(List<? extends TitleImageValue> texts,Context context) {
        SongListFragment.context = context;

        SongListFragment frag = new SongListFragment();
        frag.setRetainInstance(true);
        frag.songPropertyList  = texts;
        return frag;

    }
    public AllSongRecyclerAdapter mAdapter;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first drops any items already in the menu, so only this fragment's menu_main2
        // entries are shown.
        menu.clear();
        inflater.inflate(R.menu.menu_main2, menu);
        System.out.println("Creating menu xxxxxxxxxxxxxxxxx");
        // Uses the static context, so newInstance must run before the menu is created.
        searchManager = (SearchManager) context.getSystemService(Context.SEARCH_SERVICE);
        MenuItem menuItem = menu.findItem(R.id.menu_item_search);
        searchView = (SearchView) MenuItemCompat.getActionView(menuItem);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setOnSuggestionListener(this);
        searchView.setOnQueryTextListener(this);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setHasOptionsMenu(true);

        View view = inflater.inflate(R.layout.activity_card_viewer, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.my_recycler_view);
        // The RecyclerView's own size does not depend on its contents, so filtering only rebinds
        // rows and does not resize the list.
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(context);

        mRecyclerView.setLayoutManager(mLayoutManager);


        // The adapter starts with the full list; filtering later swaps in subsets through
        // animateTo.
        mAdapter = new AllSongRecyclerAdapter(songPropertyList,context);

        mRecyclerView.setAdapter(mAdapter);
        System.out.println("Creating menu yyyyyyyyyy");

        setHasOptionsMenu(true);
        return view;
    }

    private ArrayList<SongProperty> getDataSet() {
        ArrayList results = new ArrayList<SongProperty>();

        return results;
    }

    @Override
    public boolean onSuggestionSelect(int position) {
        return false;
    }

    @Override
    public boolean onSuggestionClick(int position) {
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Filters the same way as typing and also hides the soft keyboard. Returning true marks
        // the event as handled.
        final List<TitleImageValue> filteredModelList = filter(songPropertyList, query);
        mAdapter.animateTo(filteredModelList);
        mRecyclerView.scrollToPosition(0);
        AndroidUtility.hideSoftKeyboard(getActivity());
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Runs on every keystroke, so each change makes one linear pass over the whole list.
        final List<TitleImageValue> filteredModelList = filter(songPropertyList, newText);
        mAdapter.animateTo(filteredModelList);
        mRecyclerView.scrollToPosition(0);
        return true;
    }

    /**
     * Case-insensitive substring match that keeps list order. An empty query keeps every item,
     * because any string contains the empty string. For example, "Love" becomes "love" and keeps
     * "Lovely Day" but drops "Yesterday".
     */
    private List<TitleImageValue> filter(List<? extends TitleImageValue> SongPropertyList, String query) {
        query = query.toLowerCase();
        final List<TitleImageValue> filteredModelList = new ArrayList<>();
        for (TitleImageValue model : SongPropertyList) {
            final String text = model.getListTitle().toLowerCase();
            if (text.contains(query)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }
}
