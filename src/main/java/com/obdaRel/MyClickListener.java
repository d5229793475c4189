/*
 * Callback for a tap on a list item, given its position and view.
 */
package com.obdaRel;

import android.view.View;

public interface MyClickListener {
    public void onItemClick(int position, View v);
}
