package com.meldeto;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.quadania.SongManager;

/**
 * A long press and drag up or down moves a row, a swipe to either side removes it, except the
 * current list's playing row.
 */
public class CurrentListSimpleItemTouchCallback extends ItemTouchHelper.Callback {

	private final ItemTouchHelperAdapter adapter;

	public CurrentListSimpleItemTouchCallback(ItemTouchHelperAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		// The current list's playing row cannot be swiped away, as its button cannot remove it.
		return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN,
				adapter instanceof CurrentListAdapter
						&& viewHolder.getAdapterPosition() == SongManager.getCurrentIndex() ? 0
						: ItemTouchHelper.START | ItemTouchHelper.END);
	}

	@Override
	public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
			RecyclerView.ViewHolder target) {
		return adapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
	}

	@Override
	public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
		adapter.onItemDismiss(viewHolder.getAdapterPosition());
	}
}
