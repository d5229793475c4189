/*
 * Shows a quick-action popup for one song in a list and carries out the chosen action on that
 * song. The constructor builds a QuickActionMenu, registers itself as its listener, adds four
 * titled items, and shows the menu anchored to the given view together with the list and position.
 * When an item is picked, onItemSelected casts the list entry at that position to SongProperty and
 * passes it to the matching PopUpOptionAction or SocialPopUp call, then shows a short toast for
 * the play and queue actions.
 */
package com.com.popup.quickaction;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.meldeto.AbstractRecyclerAdapter;
import com.quadania.PopUpOptionAction;
import com.quadania.SongProperty;
import com.quadania.TitleImageValue;

import java.util.ArrayList;
import java.util.List;

public class SongOptionPopup implements QuickActionMenu.OnItemSelectedListener{
	
	/**
	 * These constants are item ids: onItemSelected switches on getItemId(), so the first argument
	 * given to add must equal one of these values for its case to run.
	 */
	private static final int PLAY_SELECTION=0;
	private static final int ADD_TO_PLAYLIST=1;
	private static final int ADD_TO_QUEUE=2;
	private static final int PLAY_NEXt=3;
	private static final int SET_RINGTONE=4;
	private static final int DELETE=5;
	private static final int SHARE=6;
	List<TitleImageValue> mDataset;
	AbstractRecyclerAdapter abstractRecyclerAdapter;
	Context context;
	public SongOptionPopup(Context context,View view,List<TitleImageValue> list,int pos,AbstractRecyclerAdapter abstractRecyclerAdapter) {
		this.context=context;
		this.mDataset=list;
		this.abstractRecyclerAdapter=abstractRecyclerAdapter;
		QuickActionMenu quickAction=new QuickActionMenu(context);
		quickAction.setOnItemSelectedListener(this);
		quickAction.add(PLAY_SELECTION, 0).setTitle("play");
		quickAction.add(ADD_TO_PLAYLIST, 1).setTitle("Add to PlayList");
		quickAction.add(ADD_TO_QUEUE, 2).setTitle("Add to Queue");
		quickAction.add(PLAY_NEXt, 3).setTitle("Play Next");
		// The menu passes this list and position back to onItemSelected, so pos must be a valid
		// index into list, and that entry must be a SongProperty or the casts there throw
		// ClassCastException.
		quickAction.show(view,list,pos);
		
	}

	@Override
	public void onItemSelected(MenuItem menuItem, List<TitleImageValue> list,
			int pos) {
		switch(menuItem.getItemId()){
		case ADD_TO_PLAYLIST:
			// The playlist and play-now calls take a list, so the single selected song is wrapped
			// in a one-element list.
			List<SongProperty> playListSOngs=new ArrayList<SongProperty>(1);
			playListSOngs.add((SongProperty) list.get(pos));
			PopUpOptionAction.addToPlaylist(playListSOngs,context);
			Toast.makeText(context, "Added to Playlist", Toast.LENGTH_SHORT).show();
			break;
			
		case ADD_TO_QUEUE:
			SongProperty songProperty2= (SongProperty) list.get(pos);
			PopUpOptionAction.addToQueue(songProperty2);
			Toast.makeText(context, "Added to Queue", Toast.LENGTH_SHORT).show();
			
			break;
			
		case PLAY_NEXt:
			SongProperty songProperty3= (SongProperty) list.get(pos);
			PopUpOptionAction.playNext(songProperty3);
			Toast.makeText(context, "Added to PlayNext", Toast.LENGTH_SHORT).show();
			break;
			

		case PLAY_SELECTION:
			List<SongProperty> songlist=new ArrayList<SongProperty>();
			songlist.add((SongProperty) list.get(pos));
			PopUpOptionAction.playNow(songlist, context);
			Toast.makeText(context, "Play Now", Toast.LENGTH_SHORT).show();
			break;	
		case SET_RINGTONE:
			PopUpOptionAction.setRingTone((SongProperty) list.get(pos),context);
			break;
		
		case DELETE:
			PopUpOptionAction.deleteFile((SongProperty)list.get(pos),context,abstractRecyclerAdapter,pos);
			break;
		case SHARE:
			SocialPopUp.shareOnWhatsaap(context, (SongProperty)list.get(pos));
			break;
			
			
		
		}
		
	}

}
