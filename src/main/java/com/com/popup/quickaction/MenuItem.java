package com.com.popup.quickaction;

/**
 * One entry of a QuickActionMenu: the id the listener switches on, its place and its title.
 */
public class MenuItem {
	private final int itemId;
	final int order;
	CharSequence title;

	MenuItem(int itemId, int order) {
		this.itemId = itemId;
		this.order = order;
	}

	public int getItemId() {
		return itemId;
	}

	public MenuItem setTitle(CharSequence title) {
		this.title = title;
		return this;
	}
}
