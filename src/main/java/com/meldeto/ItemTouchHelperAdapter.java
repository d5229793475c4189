/*
 * Lets an adapter apply a row move or a row removal given by position.
 */
package com.meldeto;

public interface ItemTouchHelperAdapter {
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);

}
