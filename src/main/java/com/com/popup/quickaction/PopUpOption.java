/*
 * Chooses a popup from the runtime type of the dataset's first element. Songs get SongOptionPopup,
 * PlayListProperty entries get AlbumPopUp, and any other type opens nothing.
 */
package com.com.popup.quickaction;

import android.content.Context;
import android.view.View;

import com.meldeto.AbstractRecyclerAdapter;
import com.quadania.PlayListProperty;
import com.quadania.SongProperty;
import com.quadania.TitleImageValue;

import java.util.List;

public class PopUpOption {
    public PopUpOption(AbstractRecyclerAdapter abstractRecyclerAdapter,Context context, View v, List<TitleImageValue> mDataset, int position){

        // An empty dataset makes get(0) throw IndexOutOfBoundsException.
        if (mDataset.get(0) instanceof SongProperty)
        {
            new SongOptionPopup(context, v, mDataset, position,abstractRecyclerAdapter);
        }
        else if (mDataset.get(0) instanceof PlayListProperty){
            new AlbumPopUp(context, v, mDataset, position);
        }



    }
}
