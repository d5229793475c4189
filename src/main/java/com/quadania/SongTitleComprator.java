/*
 * Comparator over SongProperty whose compare returns 0 for any pair.
 */
package com.quadania;

import java.util.Comparator;

public class SongTitleComprator implements Comparator<SongProperty> {

	@Override
	public int compare(SongProperty lhs, SongProperty rhs) {
		
		return 0;
	}

}
