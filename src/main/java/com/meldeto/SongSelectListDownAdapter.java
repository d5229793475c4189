/*
 * Adapts a list of strings or SongProperty objects to a drop-down list, inflating a
 * songlist_drop_item row per entry and filling its text_drop view. Count, item lookup and position
 * come from the itemLists field rather than ArrayAdapter's own storage. getView decides per item
 * whether to show the string itself or the song's display name.
 */
package com.meldeto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quadania.SongProperty;
import com.hit.musicplayer.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SongSelectListDownAdapter<T> extends ArrayAdapter<T> {
	List<T> itemLists = new ArrayList<T>();
	Context context;

	public SongSelectListDownAdapter(final Context context, final int resource, final int textViewResourceId,
			final List<T> objects) {
		super(context, resource, textViewResourceId, objects);
		itemLists = objects;
		this.context = context;
	}

	public SongSelectListDownAdapter(final Context context, final int resource, final int textViewResourceId,
			final T[] objects) {
		super(context, resource, textViewResourceId, objects);
		// Arrays.asList wraps the array as a fixed-size list, so itemLists cannot grow or shrink
		// after this constructor.
		itemLists = Arrays.asList(objects);
		this.context = context;
	}

	/**
	 * Every constructor sets itemLists and context; getView needs context to inflate rows, and
	 * the overrides below read itemLists.
	 */
	public SongSelectListDownAdapter(final Context context, final int textViewResourceId, final List<T> objects) {
		super(context, textViewResourceId, objects);
		itemLists = objects;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are shown instead of failing.
		return itemLists == null ? 0 : itemLists.size();
	}

	@Override
	public T getItem(final int position) {
		return itemLists.get(position);
	}

	@Override
	public int getPosition(final T item) {
		return itemLists.indexOf(item);
	}

	@Override
	public long getItemId(final int position) {
		// Ids are positions, so an item's id changes when it moves.
		return position;
	}

	@Override
	public View getView(int position, View rowView, ViewGroup parent) {
		// A recycled row is reused when one is given; otherwise a new one is inflated with no
		// parent.
		if (rowView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.songlist_drop_item, null);
		}
		// Any item that is not a String is cast to SongProperty, so other element types fail here
		// with ClassCastException.
		if (itemLists.get(position) instanceof String) {
			String songProperty = (String) itemLists.get(position);
			TextView textViewPlayListTitle = (TextView) rowView.findViewById(R.id.text_drop);
			textViewPlayListTitle.setText(songProperty);
		} else {
			SongProperty songProperty = (SongProperty) itemLists.get(position);
			TextView textViewPlayListTitle = (TextView) rowView.findViewById(R.id.text_drop);
			textViewPlayListTitle.setText(songProperty.getDisplayName());
		}

		return rowView;
	}
}
