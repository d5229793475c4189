/*
 * Picks and opens a popup by a type string, and each overload covers the popups that accept its
 * adapter type. An unrecognized type string opens nothing. The new popup object is not kept,
 * because the popups defined alongside this class show themselves from their constructors.
 */
package com.com.popup.quickaction;

import android.content.Context;
import android.view.View;

import com.meldeto.AbstractRecyclerAdapter;
import com.meldeto.AllSongRecyclerAdapter;
import com.meldeto.GridAdapter;
import com.quadania.TitleImageValue;

import java.util.List;

public class PopUpFactory {


    public static void givePopUp(String popUpType, Context context, View v,
                                 List<TitleImageValue> mDataset, int position, AllSongRecyclerAdapter allSongRecyclerAdapter) {
        if ("allSongPopup".equals(popUpType)) {
            new SongOptionPopup(context, v, mDataset, position,allSongRecyclerAdapter);


        } else if ("playListSongPopUp".equals(popUpType)) {
            // The "playListSongPopUp" type opens the playlist menu, while "playListPopup" below
            // opens the menu for a song inside a playlist. The AllSongRecyclerAdapter is accepted
            // where PlayListOptionPopUp expects an AbstractRecyclerAdapter.
            new PlayListOptionPopUp(context, v, mDataset, position,allSongRecyclerAdapter);

        } else if ("playListPopup".equals(popUpType)) {
            new PlayListSongOptionPopUp(context, v, mDataset, position,allSongRecyclerAdapter);

        } else if ("albumPopUp".equals(popUpType)) {
            new AlbumPopUp(context, v, mDataset, position);
        }

    }

    /**
     * Grid overload. The gridAdapter argument is not passed on to either popup.
     */
    public static void givePopUp(String popUpType, Context context, View v,
                                 List<TitleImageValue> mDataset, int position, GridAdapter gridAdapter) {
        if ("albumPopUp".equals(popUpType)) {
            new AlbumPopUp(context, v, mDataset, position);

        } else if ("artistPopUp".equals(popUpType)) {
            new ArtistPopUp(context, v, mDataset, position);

        }

    }

    /**
     * Multi-select overload: the popups receive only the adapter and read its dataset and
     * selection themselves.
     */
    public static void givePopUp(String popUpType, Context context, View v, AbstractRecyclerAdapter abstractRecyclerAdapter) {

        if ("allSongMultiSelect".equals(popUpType)) {
            new AllSongMultiSelectPopup(context, v, abstractRecyclerAdapter);
        } else if ("palylistMultiSelect".equals(popUpType)) {
            new PlayListMultiSelectPopup(context, v, abstractRecyclerAdapter);
        } else if ("playLisSOngMultiSelect".equals(popUpType)) {
            new PlayListSongMutipleSelectPopUp(context, v, abstractRecyclerAdapter);
        }
    }
}
