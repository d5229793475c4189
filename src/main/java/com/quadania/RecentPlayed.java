/*
 * Keeps the ids of recently played songs in a static queue, oldest at the head and newest at the
 * tail. getIds loads the queue once from a comma-separated string in private preferences, and
 * addtoRecentPlayedString then updates it in memory, capped at 25.
 */
package com.quadania;

import android.content.Context;
import android.content.SharedPreferences;

import com.music.sohit.musicplayer.PlayerFragmentActivity;

import java.util.LinkedList;
import java.util.Queue;

public class RecentPlayed {

	/**
	 * Shared cache, null until getIds first fills it.
	 */
	public static Queue<Integer> ids;
	
	
	public static Queue<Integer> getIds(Context context) 
	{
		if (ids == null)
			ids = getRecentlyPlayedIds(context);
		return ids;
	}

	public static Queue<Integer> getRecentlyPlayedIds(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences(
			      "recentlyPlayedStringSharedPref", Context.MODE_PRIVATE);
		Queue<Integer> intIds=new LinkedList<Integer>();
		String recentlyPlayed = prefs.getString("recentPlayString", "");
		if(recentlyPlayed!=null && !"".equals(recentlyPlayed))
		{
			String[] ids = recentlyPlayed.split(",");
			// Each piece is trimmed, so "3, 7" yields 3 and 7; a non-numeric piece makes
			// Integer.valueOf throw NumberFormatException.
			for(String id:ids)
				intIds.add(Integer.valueOf(id.trim()));
		}
		return intIds;
	}
	
	public static void addtoRecentPlayedString(Integer id)
	{
		Context context = PlayerFragmentActivity.getContext();
		Queue<Integer> ids = RecentPlayed.getIds(context);
		
		// The oldest id is dropped only for a new id, so the size never goes past 25.
		if(ids.size()>=25 && !ids.contains(id)) 				// max size is 25
			ids.remove();
		
			// A repeated id moves to the tail as newest: [4, 8, 2] plus 8 gives [4, 2, 8].
			if (ids.contains(id))		// check if is already present or not
		    {
		    	ids.remove(id);
		        ids.add(id);
		    }
			else
			{
		    	ids.add(id);	
			}
			
	}
}
