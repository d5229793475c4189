/*
 * Saves and restores playback state in the "sharedPref" preferences. storeState writes the current
 * list as comma-joined song ids, along with the position and the index and id of the current song.
 * getLastPlayedSOngPropertyList turns the saved ids back into songs through SongManager's song
 * map.
 */
package com.quadania;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StateUtility {
	/**
	 * Each value is committed separately, so if currentList.get(currentIndex) throws, the list,
	 * time and index are already saved. It throws when the index is out of range or the list is
	 * empty.
	 */
	public static void storeState(Context context, int duration,
			List<SongProperty> currentList, int currentIndex) {
		List<Integer> list = new ArrayList<Integer>();
		for (SongProperty sp : currentList)
			list.add(sp.getId());

		SharedPreferences prefs = context.getSharedPreferences("sharedPref",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putString("lastPlayedSongList", TextUtils.join(",", list)).commit();
		edit.putInt("lastPlayedTime", duration).commit();
		edit.putInt("lastPlayedSOngIndex", currentIndex).commit();
		edit.putInt("lastPlayedSOngId", currentList.get(currentIndex).getId())
				.commit();

	}

	public static List<SongProperty> getLastPlayedSOngPropertyList(
			Context context) {
		SharedPreferences prefs = context.getSharedPreferences("sharedPref",
				Context.MODE_PRIVATE);
		// A missing key reads as "0"; ids not found in the map, such as 0, are dropped. An empty
		// saved string makes Integer.valueOf throw.
		String songPropertyIds = prefs.getString("lastPlayedSongList", "0");
		String[] split = songPropertyIds.split(",");
		List<SongProperty> songPropertyList = new ArrayList<SongProperty>();

		Map<Integer, SongProperty> idSongMap = SongManager
				.getIdSongMap(context);
		for (String id : split) {
			SongProperty songProperty = idSongMap.get(Integer.valueOf(id));
			if (songProperty != null) {
				songPropertyList.add(songProperty);
			}
		}
		return songPropertyList;
	}
}
