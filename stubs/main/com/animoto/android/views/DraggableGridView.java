package com.animoto.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the DraggableGridView library, which no package registry serves: a ViewGroup that
 * lays its children out in a grid of square cells, three to a row. Dragging is not rebuilt.
 */
public class DraggableGridView extends ViewGroup {

	static final int COLUMNS = 3;

	public DraggableGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int cell = MeasureSpec.getSize(widthMeasureSpec) / COLUMNS;
		int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++)
			getChildAt(i).measure(cellSpec, cellSpec);
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
				resolveSize(cell * ((getChildCount() + COLUMNS - 1) / COLUMNS), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int cell = (r - l) / COLUMNS;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int left = (i % COLUMNS) * cell, top = (i / COLUMNS) * cell;
			child.layout(left, top, left + cell, top + cell);
		}
	}
}
