/*
 * Callback for a long press on a list item, given its position and view.
 */
package com.obdaRel;

import android.view.View;

public interface MyLongCLickListener {
    public void OnLongItemClick(int positon,View v);
}
