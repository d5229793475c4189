/*
 * Fills a grid from a list of TitleImageValue items and filters it by title. Two copies are kept:
 * finalSongPropertyList holds every item, and songPropertyList holds the items shown, which the
 * filter replaces with its matches. getView builds or reuses a tile and loads an image only for
 * AlbumProperty items. It also opens a popup from the tile's button and reports taps to
 * myClickListener by the item's index in the full list.
 */
package com.meldeto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.com.popup.quickaction.PopUpFactory;
import com.quadania.AlbumProperty;
import com.quadania.SongManager;
import com.quadania.TitleImageValue;
import com.hit.musicplayer.R;
import com.obdaRel.MyClickListener;
import com.obdaRel.MyLongCLickListener;

import java.util.ArrayList;
import java.util.List;

public class  GridAdapter extends BaseAdapter implements Filterable {


    Context context;
    List<TitleImageValue> songPropertyList;
    List<TitleImageValue> finalSongPropertyList;

    public String popUpType;
    public MyLongCLickListener myLongCLickListener;

    public MyClickListener myClickListener;

    public GridAdapter(Context context,List<? extends TitleImageValue> songPropertyList) {
        this.context = context;
        // Both lists are new ArrayLists, so the caller's list is never changed here and filtering
        // can start again from the full set.
        this.songPropertyList = new ArrayList<>();
        this.songPropertyList.addAll(songPropertyList);
        finalSongPropertyList = new ArrayList<>();
        this.finalSongPropertyList.addAll(songPropertyList);
    }

    @Override
    public int getCount() {
        return songPropertyList != null ? songPropertyList.size() : 0;

    }

    @Override
    public Object getItem(int i) {
        return songPropertyList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position in the shown list, so it changes once a filter is applied.
        return i;
    }

    @Override
    public View getView(final int i,  View view, ViewGroup viewGroup) {
        View grid=view;
        // A non-null view is a recycled tile and is reused; only a missing one is inflated.
        if (view==null){
            LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            grid=inflater.inflate(R.layout.gridsingle,null);
        }
        TextView textView= (TextView) grid.findViewById(R.id.name_text);
        textView.setText(songPropertyList.get(i).getListTitle());
        ImageView imageView= (ImageView) grid.findViewById(R.id.imageView3);

        if(songPropertyList.get(i) instanceof AlbumProperty ) {

            SongManager.loadBitmap(context,songPropertyList.get(i).getListImage(),imageView);
        }

        ImageButton imageButton= (ImageButton) grid.findViewById(R.id.apply);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position i indexes the shown, possibly filtered list, which is the list passed
                // along; null is passed for the adapter argument.
                PopUpFactory.givePopUp(popUpType,context,view,songPropertyList,i,(GridAdapter) null);

            }
        });

        grid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // myClickListener must be set before any click. It gets the tile's position in the
                // full list, which is what its callers index.
                myClickListener.onItemClick(finalSongPropertyList.indexOf(songPropertyList.get(i)),v);
            }
        });


        return grid;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults=new FilterResults();
                List<TitleImageValue>filterList=new ArrayList<TitleImageValue>();
                // Matching scans the full list, so each query starts from all items rather than
                // from the last result; an empty query matches every title.
                for(TitleImageValue songProperty :finalSongPropertyList){
                    String songname=songProperty.getListTitle();
                    // Both sides are lower-cased, so the query "ab" matches the title "Cab".
                    if (songname.toLowerCase().contains(charSequence.toString().toLowerCase())){
                        filterList.add(songProperty);

                    }

                }
                filterResults.values=filterList;
                filterResults.count=filterList.size();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Android's Filter calls this on the UI thread after performFiltering has run in
                // the background, so the list is swapped and the grid notified on the thread that
                // draws it.
                songPropertyList= (List<TitleImageValue>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public String getPopUpType() {
        return popUpType;
    }

    public void setPopUpType(String popUpType) {
        this.popUpType = popUpType;
    }

    public MyLongCLickListener getMyLongCLickListener() {
        return myLongCLickListener;
    }

    public void setMyLongCLickListener(MyLongCLickListener myLongCLickListener) {
        this.myLongCLickListener = myLongCLickListener;
    }

    public MyClickListener getMyClickListener() {
        return myClickListener;
    }

    public void setMyClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }
}
