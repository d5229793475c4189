package com.com.popup.quickaction;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quadania.TitleImageValue;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup of titles next to an anchor view. A tap on a title closes the popup and hands the item,
 * with the list and position given to show, to the listener.
 */
public class QuickActionMenu {

	public interface OnItemSelectedListener {
		void onItemSelected(MenuItem item, List<TitleImageValue> list, int position);
	}

	private final Context context;
	private final List<MenuItem> items = new ArrayList<MenuItem>();
	private OnItemSelectedListener listener;
	private PopupWindow popupWindow;

	public QuickActionMenu(Context context) {
		this.context = context;
	}

	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		this.listener = listener;
	}

	/**
	 * Items show sorted by order; items of the same order keep the order they were added in.
	 */
	public MenuItem add(int id, int order) {
		MenuItem item = new MenuItem(id, order);
		int index = items.size();
		while (index > 0 && items.get(index - 1).order > order)
			index--;
		items.add(index, item);
		return item;
	}

	public void show(View anchor, final List<TitleImageValue> list, final int position) {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.rgb(38, 50, 56));
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		for (final MenuItem item : items) {
			TextView textView = new TextView(context);
			textView.setText(item.title);
			textView.setTextColor(Color.WHITE);
			textView.setPadding(padding, padding, padding, padding);
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
					listener.onItemSelected(item, list, position);
				}
			});
			layout.addView(textView);
		}
		popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAsDropDown(anchor);
	}

	public void dismiss() {
		if (popupWindow != null)
			popupWindow.dismiss();
	}
}
