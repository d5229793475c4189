/*
 * Handles a press on a multi-select action button. When the adapter is in multi-select mode, it
 * asks PopUpFactory for the pop-up named by popUpType, anchored at the pressed view and given the
 * adapter. Otherwise it shows a toast telling the user how to start a multi-selection. The adapter
 * and pop-up type can be swapped later through the setters.
 */
package com.listener;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.meldeto.AbstractRecyclerAdapter;
import com.com.popup.quickaction.PopUpFactory;

public class MultiSelectClickListener implements View.OnClickListener {

    AbstractRecyclerAdapter abstractRecyclerAdapter;
    String popUpType;
    Context context;

    public MultiSelectClickListener(AbstractRecyclerAdapter abstractRecyclerAdapter,
                                    String popUpType,
                                    Context context) {
        this.abstractRecyclerAdapter = abstractRecyclerAdapter;
        this.popUpType = popUpType;
        this.context = context;

    }

    @Override
    public void onClick(View v) {
        if (abstractRecyclerAdapter.getMulti_select()) {

            // A null popUpType makes the press do nothing, even in multi-select mode.
            if (popUpType != null) {

                PopUpFactory.givePopUp(popUpType, context, v, abstractRecyclerAdapter);
            }
        } else {
            Toast.makeText(context, "Long Press one item and then select multiple items and then press this buuton", Toast.LENGTH_LONG).show();
        }
    }

    public String getPopUpType() {
        return popUpType;
    }

    public void setPopUpType(String popUpType) {
        this.popUpType = popUpType;
    }

    public AbstractRecyclerAdapter getAbstractRecyclerAdapter() {
        return abstractRecyclerAdapter;
    }

    public void setAbstractRecyclerAdapter(AbstractRecyclerAdapter abstractRecyclerAdapter) {
        this.abstractRecyclerAdapter = abstractRecyclerAdapter;
    }
}
