/*
 * Keeps its own copy of a list of TitleImageValue rows and keeps a RecyclerView in step with each
 * edit to it. addItem, deleteItem and moveItem change mDataset and then send the matching notify
 * call. animateTo chains removals, additions and moves built on those methods to turn the current
 * rows into a new list. Selection is a separate map from position to true: toggleSelection fills
 * it, and getSelectedItems reads it back in ascending order, which is the order deleteMultipleItem
 * needs. Subclasses in this package override onCreateViewHolder and onBindViewHolder to inflate
 * and fill rows, using the listeners and popup settings stored here.
 */
package com.meldeto;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.ViewGroup;

import com.com.popup.quickaction.PopUpOption;
import com.quadania.TitleImageValue;
import com.obdaRel.MyClickListener;
import com.obdaRel.MyLongCLickListener;
import com.objectHolder.AbstractDataObjectHolder;
import com.objectHolder.AllSongDataObjectHolder;

import java.util.ArrayList;
import java.util.List;

public class AbstractRecyclerAdapter extends RecyclerView.Adapter<AbstractDataObjectHolder> implements ItemTouchHelperAdapter{


    private static String LOG_TAG = "MyRecyclerViewAdapter";
    public static AllSongDataObjectHolder allSongDataObjectHolder;
    // List rows.
    public List<TitleImageValue> mDataset;

    public SparseBooleanArray selectedItems = new SparseBooleanArray();
    public MyClickListener myClickListener;
    public MyLongCLickListener myLongCLickListener;
    public boolean multi_select = false;
    /**
     * The caller's list as passed in; edits made through this adapter go to mDataset instead.
     */
    List<? extends TitleImageValue> songPropertyRef;
    Context context;
    PopUpOption popUpOption;
    private String popUpType;


    // Constructor.
    public AbstractRecyclerAdapter(List<? extends TitleImageValue> myDataset, Context context) {
        songPropertyRef = myDataset;
        // A new ArrayList, so adds and removes here leave the caller's list unchanged, while the
        // row objects themselves are shared.
        mDataset = new ArrayList<>(myDataset);
        this.context = context;
    }


    @Override
    public AbstractDataObjectHolder onCreateViewHolder(ViewGroup parent,
                                                       int viewType) {


        return null;
    }


    @Override
    public void onBindViewHolder(final AbstractDataObjectHolder holder,
                                 final int position) {

    }


    public void addItem(TitleImageValue dataObj, int index) {

        mDataset.add(index, dataObj);
        notifyItemInserted(index);
    }

    public void deleteItem(int index) {
        notifyDataSetChanged();
        mDataset.remove(index);
        notifyItemRemoved(index);
    }

    /**
     * indexes must be in ascending order for the shift to hit the right rows: for [2, 5], row 2
     * goes first, and the old row 5 is then at 4, which is 5 minus 1.
     */
    public void deleteMultipleItem(List<Integer> indexes) {

        // Each removal shifts the later positions down by one.
        for(int i = 0; i < indexes.size();i++) {
            deleteItem(indexes.get(i)-i);
        }
    }

    public void deleteMultipleItems(List<Integer> indexes) {

        deleteMultipleItem(indexes);


    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }


    /**
     * Removing first shifts later rows up, so toPosition is the row's final index: moving 0 to 2
     * in [A, B, C, D] gives [B, C, A, D].
     */
    public void moveItem(int fromPosition, int toPosition) {
        final TitleImageValue model = mDataset.remove(fromPosition);
        mDataset.add(toPosition, model);
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Order matters: removals leave only rows that are also in models, additions insert the
     * missing ones, and moves finally put each row at its index in models. Rows are matched with
     * equals through contains and indexOf.
     */
    public void animateTo(List<TitleImageValue> models) {
        applyAndAnimateRemovals(models);
        applyAndAnimateAdditions(models);
        applyAndAnimateMovedItems(models);
    }

    private void applyAndAnimateRemovals(List<TitleImageValue> newModels) {
        // Walks from the end so deleting row i never shifts a row not yet checked.
        for (int i = mDataset.size() - 1; i >= 0; i--) {
            final TitleImageValue model = mDataset.get(i);
            if (!newModels.contains(model)) {
                deleteItem(i);
            }
        }
    }

    private void applyAndAnimateAdditions(List<TitleImageValue> newModels) {
        // Inserts each missing row at its index in newModels, in ascending order; the move pass
        // then corrects any order left over.
        for (int i = 0, count = newModels.size(); i < count; i++) {
            final TitleImageValue model = newModels.get(i);
            if (!mDataset.contains(model)) {
                addItem(model, i);
            }
        }
    }

    private void applyAndAnimateMovedItems(List<TitleImageValue> newModels) {
        // Fills positions from the last down and looks up each row's current index afresh, because
        // earlier moves shift it.
        for (int toPosition = newModels.size() - 1; toPosition >= 0; toPosition--) {
            final TitleImageValue model = newModels.get(toPosition);
            final int fromPosition = mDataset.indexOf(model);
            if (fromPosition >= 0 && fromPosition != toPosition) {
                moveItem(fromPosition, toPosition);
            }
        }
    }


    // This method returns the selected state of an element given its position in the list.
    public boolean  getSelectedItemFromPos(int pos) {
        // get returns false for a position never selected or since deselected.
        return selectedItems.get(pos);
    }

    // This method toggles the selected state of an element given its position in the list.
    public void toggleSelection(int pos) {
        // Deselecting deletes the key rather than storing false, so the map only holds selected
        // positions and its size is the selected count. notifyItemChanged then rebinds the row so
        // its background follows.
        if (selectedItems.get(pos, false)) {
            selectedItems.delete(pos);
        }
        else {
            selectedItems.put(pos, true);
        }
        notifyItemChanged(pos);
    }
    // This method clears the list of selected items and notifies the data set has changed.
    public void clearSelections() {
        selectedItems.clear();
        notifyDataSetChanged();
    }

    // This method returns the number of selected items in the data set.
    public int getSelectedItemCount() {

        return selectedItems.size();
    }

    public List<Integer> getSelectedItems(){

        // SparseBooleanArray keeps its keys sorted, so the list comes out in ascending position
        // order; an empty selection yields an empty list.
        List<Integer> items = new ArrayList<>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++) {
            items.add(selectedItems.keyAt(i));
        }

        return items;
    }


    public MyClickListener getMyClickListener() {
        return myClickListener;
    }

    public void setMyClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }



     public MyLongCLickListener getMyLongCLickListener() {
        return myLongCLickListener;
    }

    public void setMyLongCLickListener(MyLongCLickListener myLongCLickListener) {
        this.myLongCLickListener = myLongCLickListener;
    }

    /**
     * Returns the live list, so changes a caller makes to it bypass the notify calls.
     */
    public List<TitleImageValue> getmDataset() {
        return mDataset;
    }

    public PopUpOption getPopUpOption() {
        return popUpOption;
    }

    public void setPopUpOption(PopUpOption popUpOption) {
        this.popUpOption = popUpOption;
    }

    public String getPopUpType() {
        return popUpType;
    }

    public void setPopUpType(String popUpType) {
        this.popUpType = popUpType;
    }

    public boolean getMulti_select() {
        return multi_select;
    }

    public void setMulti_select(boolean multi_select) {
        this.multi_select = multi_select;
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        return false;
    }

    @Override
    public void onItemDismiss(int position) {

    }
}
