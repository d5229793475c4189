/*
 * Static list helpers. suffleSongs shuffles any list in place, and sortByArtist sorts a
 * SongProperty list in place by artist and returns that same list. The three private comparators
 * order songs by artist, display name or date added.
 */
package com.quadania;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Suffle {

	public static <T> void suffleSongs(List<T> songPropertyList) 
	{
			
			Collections.shuffle(songPropertyList);
	}
	
	
	public static List<SongProperty> sortByArtist(List<SongProperty> songPropertyList)
	{
		 		Collections.sort(songPropertyList, new ArtistComparator());
		 		return songPropertyList;
	}
	
	private static class ArtistComparator implements Comparator<SongProperty>
	{
	    /**
	     * String.compareTo is case-sensitive, so "Zed" sorts before "abc"; a null artist throws
	     * NullPointerException.
	     */
	    public int compare(SongProperty left, SongProperty right) {
	        return left.getArtist().compareTo(right.getArtist());
	    }
	}
	private static class NameComparator implements Comparator<SongProperty>
	{
	    public int compare(SongProperty left, SongProperty right) {
	        return left.getDisplayName().compareTo(right.getDisplayName());
	    }
	}
	
	
	private static class DateComparator implements Comparator<SongProperty>
	{
	    public int compare(SongProperty left, SongProperty right) {
	        return left.getDateAdded().compareTo(right.getDateAdded());
	    }
	}
	

}
