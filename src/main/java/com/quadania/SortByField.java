/*
 * mySort sorts a list in place with a caller-given comparator; NameComparator orders strings in
 * natural order.
 */
package com.quadania;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SortByField<T extends List>
{

	public class NameComparator implements Comparator<String> {

		
		@Override
		public int compare(String t, String t2) {
			return t.compareTo(t2);
		}


	}
	
	public void mySort(T t, Comparator comparator)
	{
		Collections.sort(t, comparator);
	}
}
