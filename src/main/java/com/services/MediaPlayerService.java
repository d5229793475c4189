/*
 * Runs music playback as a started foreground service built around one static MediaPlayer, which
 * the static methods reach through getMediaPlayer; that method also attaches an Equalizer and a
 * BassBoost to the player. onCreate restores the last list, index, song and position from shared
 * preferences, or falls back to the first library song, and then shows the notification. playSong
 * resets the player, loads the song and prepares it asynchronously. Its prepared callback seeks to
 * the saved position the first time and starts playback on every later prepare. Its completion
 * callback either repeats the song or moves on through playNext, which keeps SongManager's index
 * in step.
 */
package com.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.quadania.Constant;
import com.quadania.RecentPlayed;
import com.quadania.SongManager;
import com.quadania.SongProperty;
import com.quadania.StateUtility;
import com.music.sohit.musicplayer.PlayerFragmentActivity;
import com.music.sohit.musicplayer.PlayerFragmentMainScreen;
import com.notification.NotificationService;
import com.brarerel.MusicIntentReceiver;
import com.solreRa.SongListener;
import com.galdeno.CustomTune;
import com.galdeno.DatabaseHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MediaPlayerService extends Service implements MediaPlayer.OnPreparedListener ,AudioManager.OnAudioFocusChangeListener {
	/**
	 * AudioFocusHelper also writes this field and nulls it after releasing the player on a lasting
	 * focus loss, so the next getMediaPlayer call builds a fresh player.
	 */
	public static MediaPlayer mediaPlayer=null;
 public static	Context context;
/**
 * Both effects are bound to the audio session of the player that was current when they were made,
 * and getEq or getBb replaces them.
 */
public static Equalizer eq;
  public static BassBoost bb;
	/**
	 * Stays false until the first prepared callback. That first prepare only flips the flag and
	 * seeks to startPosition; it does not start playback, so the song restored at launch waits
	 * until playback is started again; later prepares auto-start.
	 */
	static boolean play_pause_status = false;
	/** Where the first prepared song starts: the saved position of the song restored at launch. */
	static int startPosition = 0;
/**
 * Assigned by onStartCommand, pause and Resume, and read by playSong's prepared callback to count
 * prepared songs.
 */
static	SharedPreferences sharedPreferences;
/**
 * Notified at the end of every playSong call, even when loading the song threw.
 */
static List<SongListener> songListeners = new ArrayList<SongListener>();

 Map<Integer, SongProperty> idSongMap;
	Integer songId;
    MusicIntentReceiver myReceiver;
	
	 
	 @Override
     public void onCreate() {
		 super.onCreate();
		 // The keys read below hold the last session's state: the song id, the play state, the
		 // position in milliseconds and the index in the saved list.
		 SharedPreferences pref =  getSharedPreferences("sharedPref",Context.MODE_PRIVATE);
		 myReceiver = new MusicIntentReceiver();
		 IntentFilter filter=new IntentFilter(Intent.ACTION_HEADSET_PLUG);
		 // Unregistered in onDestroy, so each registration here is paired with exactly one
		 // removal.
		 registerReceiver(myReceiver, filter);
		 context=getApplicationContext();


		 // Creates the player and its effects before any song is loaded, so the saved equalizer
		 // settings are in place for the first song.
		 getMediaPlayer(context);
		 // When no id is saved, 0 is looked up; a null songProperty sends a non-empty saved list
		 // to the branch that plays that list's first song.
		 Integer lastPlayedSongId=pref.getInt("lastPlayedSOngId",0);
		 boolean playPause= pref.getBoolean("lastKnowPlayState",true);
		   int duration= pref.getInt("lastPlayedTime",0);
		 int currentIndex= pref.getInt("lastPlayedSOngIndex",0);
		 idSongMap =SongManager.getIdSongMap(this);
		   		SongProperty songProperty = idSongMap.get(lastPlayedSongId);
		   		List<SongProperty> songProperties=StateUtility.getLastPlayedSOngPropertyList(this);
		   		// With no saved list, play the first song of the whole library and make a copy of
		   		// that library the current list at index 0. An empty library plays nothing.
		   		if(songProperties.size()<=0) {
		   			if (SongManager.getAllSongList(getApplicationContext()) != null && SongManager.getAllSongList(getApplicationContext()).size() > 0) {
		   				MediaPlayerService.playSong(SongManager.getAllSongList(getApplicationContext()).get(0).getId(), idSongMap);
		   				SongManager.setCurrentList(new ArrayList<SongProperty>(SongManager.getAllSongList(getApplicationContext())));
						SongManager.setCurrentIndex(0);
		   			}

				}

				else
				{

		   		// The saved song still exists, so it is resumed at the saved position and play
		   		// state. A saved index past the list's end falls back to 0; for example, index 5
		   		// in a 3-song list becomes 0.
		   		if(songProperty!=null)
		   		{

		   			MediaPlayerService.playSongwithDUration(lastPlayedSongId, idSongMap, duration, playPause);
		   			SongManager.setCurrentList(StateUtility.getLastPlayedSOngPropertyList(this));
		   			if(currentIndex >= SongManager.getCurrentList().size()){SongManager.setCurrentIndex(0);}
		   			else
		   			{SongManager.setCurrentIndex(currentIndex);}
		   		}
		   	else{
		   		// The saved song is gone from the library, so the first song of the saved list
		   		// plays and the index is reset to match it.
		   		SongManager.setCurrentList(StateUtility.getLastPlayedSOngPropertyList(this));
				SongManager.setCurrentIndex(0);
		   		MediaPlayerService.playSong(SongManager.getCurrentList().get(0).getId(),idSongMap);
		   	   }



				}





// Start service using startForeground service
		 	// to show runnaing in status bar.
	     	Integer albumId=null;
			String title=null;
			// With an empty list or a negative index, the notification is built with a null title
			// and a null albumId.
			if(SongManager.getCurrentList()!=null && SongManager.getCurrentList().size()>0 && SongManager.getCurrentIndex()>=0) {

               albumId = SongManager.getCurrentList().get(SongManager.getCurrentIndex()).getAlbumId();
               title = SongManager.getCurrentList().get(SongManager.getCurrentIndex()).getDisplayName();
      }

		// Foreground status with a notification keeps the service running while music plays.
		startForeground(Constant.NOTIFICATION_ID.intValue(),NotificationService.setNotification(this, title,  albumId));

		 	}

	  public static void addSongListener(SongListener songListener) {
		songListeners.add(songListener);
	}
	
	public static void removeSongListener(SongListener songListener) {
		songListeners.remove(songListener);
	}
	
	public static void notifySongChanged() {
		Iterator<SongListener> iterator = songListeners.iterator();
		while(iterator.hasNext()) {
			iterator.next().songChangedAction();
		}
	}
	
	/**
	 * pause and Resume store the new state under playerPausePlay and pass the opposite flag to
	 * NotificationService.setNotificationPlay.
	 */
	public static void pause(Context context) {
		getMediaPlayer(context).pause();
	 sharedPreferences = context.getSharedPreferences("sharedPref", Context.MODE_PRIVATE);
		sharedPreferences.edit().putBoolean("playerPausePlay",false).apply();
		NotificationService.setNotificationPlay(true);
	}
	public static void Resume(Context context) {
		getMediaPlayer(context).start();
		 sharedPreferences= context.getSharedPreferences("sharedPref",Context.MODE_PRIVATE);
	     sharedPreferences.edit().putBoolean("playerPausePlay",true).apply();

	NotificationService.setNotificationPlay(false);
	}
	
	 @Override
    public IBinder onBind(Intent arg) {
        return null;
    }

	/**
	 * Creates the player only when none exists. A new player gets a new eq and bb on its own audio
	 * session, and saved equalizer settings are applied only on creation.
	 */
	public static MediaPlayer getMediaPlayer(final Context context) {
		if(mediaPlayer==null) {
			mediaPlayer = new MediaPlayer();
			eq= new Equalizer(0,mediaPlayer.getAudioSessionId());
			eq.setEnabled(true);
			bb=new BassBoost(0,mediaPlayer.getAudioSessionId());
			bb.setEnabled(true);
			// The database is opened with PlayerFragmentActivity's context, not with the context
			// argument.
			final DatabaseHelper db=new DatabaseHelper(PlayerFragmentActivity.getContext());
			SharedPreferences sharedPreferences=context.getSharedPreferences("sharedPref",Context.MODE_PRIVATE);
			int pre= sharedPreferences.getInt("equalizerSetting", 9999);
			// Defaults to false, so no saved preset or custom levels are applied until the
			// equalizer has been enabled.
			boolean eqEnabled=sharedPreferences.getBoolean("equalizerENabled",false);
			Log.i("inside medi aplayer  ",pre+"  pre  ");
			if(eqEnabled) {

				// 9999 means no preset was chosen: apply the saved custom band levels
				if (pre == 9999) {
					CustomTune ctune = db.readTune("custom");
					if (ctune != null) {
						// One level a band; a CustomTune holds the first five.
						for(int i=0;i<eq.getNumberOfBands();i++){
							switch(i)
							{case 0: eq.setBandLevel((short)i, (short)ctune.getFrequency1());
								break;
								case 1:   eq.setBandLevel((short)i, (short)ctune.getFrequency2());
									break;
								case 2:  eq.setBandLevel((short)i, (short)ctune.getFrequency3());
									break;
								case 3: eq.setBandLevel((short)i, (short)ctune.getFrequency4());
									break;
								case 4: eq.setBandLevel((short)i, (short)ctune.getFrequency5());
									break;
							}
							
						}
					}
				} else if (pre != 9999) {
					// The stored int is narrowed to a short preset index.
					eq.usePreset((short)pre);
				}
			}
		}
		return mediaPlayer;
	}

/**
 * Always replaces the static Equalizer with a new one on the current session and releases the
 * previous object; its settings are not copied.
 */
public static Equalizer getEq(){
	// Makes sure a player exists so that the new effect attaches to the current session; this uses
	// the static context stored by onCreate.
	getMediaPlayer(context);
	eq.release();
	eq= new Equalizer(0,mediaPlayer.getAudioSessionId());
	eq.setEnabled(true);
return eq;
}
public static BassBoost getBb(){
	getMediaPlayer(context);
	bb.release();
	bb=new BassBoost(0,mediaPlayer.getAudioSessionId());
	bb.setEnabled(true);
	return bb;
}
	
	 @Override
     public int onStartCommand(Intent intent, int flags, int startId) {
		 sharedPreferences =getSharedPreferences("sharedPref",Context.MODE_PRIVATE);
		 // A repeated start only makes sure a player exists; it does not change what is loaded.
		 getMediaPlayer(context);
		
	        return START_STICKY_COMPATIBILITY;
	 }
	 
	 @Override
     public void onDestroy() {
             super.onDestroy();
		unregisterReceiver(myReceiver);
		 	// Nulling after release lets a later getMediaPlayer call build a new player instead of
		 	// reusing the released one.
		 	mediaPlayer.release();
             mediaPlayer = null;
			SharedPreferences sharedPreferences = context.getSharedPreferences("recentlyPlayedStringSharedPref", Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = sharedPreferences.edit();

			// Reset so that the first prepare after the service is recreated again seeks without
			// starting playback.
			play_pause_status = false;
	 	// commit writes synchronously; for example, recent ids 4 and 9 are stored as "4,9".
	 	edit.putString("recentPlayString", TextUtils.join(",", RecentPlayed.getIds(this))).commit();

     }
	 
	 public void onPrepared(MediaPlayer mediaPlayer) {
		
			 mediaPlayer.start();  
	 }

	public static void playSongwithDUration(Integer id, Map<Integer,SongProperty>idSongMap,int duration,boolean playPause){
		mediaPlayer=getMediaPlayer(context);
		 playSong(id, idSongMap);
		// Set only after playSong has issued prepareAsync; the first prepared callback reads it
		// when it fires.
		startPosition = duration;
		if(!playPause){
			mediaPlayer.pause();
		}
	}
  	 public static void playSong(final Integer id,Map<Integer,SongProperty>idSongMap) {
  		
  		 mediaPlayer =getMediaPlayer(context);
	 	try {
			final String title;
			
			final Integer albumId;

	 		// reset returns a reused player to its idle state, which setDataSource requires.
	 		mediaPlayer.reset();

		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            

	 		// An id missing from the map throws here, and the empty catch skips the rest of the
	 		// setup but not notifySongChanged.
	 		mediaPlayer.setDataSource(idSongMap.get(id).getData());
	 		mediaPlayer.prepareAsync();
		 		title = idSongMap.get(id).getDisplayName();
		 		albumId = idSongMap.get(id).getAlbumId();
            
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {                 
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                   
                    // Returning true marks the error as handled, so the completion listener is not
                    // called and playback does not advance to the next song.
                    return true;
                }
            });
	mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            

	 			@Override
	 			public void onPrepared(MediaPlayer mp) {
	 				if (play_pause_status) {
                    

	 					mp.start();
	 					// Every prepare after the first plays from the beginning.
	 					mp.seekTo(0);

	 				} else {
                    
	 					play_pause_status = true;
	 					// Only the first prepare lands here, and it seeks without starting.
	 					mp.seekTo(startPosition);

	 				}

	 					PlayerFragmentActivity.setNotification(title, albumId);

	 					// The count is read before it is incremented, so counts 0, 32, 64 and so
	 					// on set displayAd; count 0 stores 1 and sets the flag.
	 					int count = sharedPreferences.getInt("addCount", 0);
	 					sharedPreferences.edit().putInt("addCount", count + 1).commit();
	 					if (count % 32 == 0) {
	 						sharedPreferences.edit().putBoolean("displayAd", true).commit();
	 					}

	 			}
	 		});
	 		
	 		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

	 			@Override
	 			public void onCompletion(MediaPlayer mp) {
			if(SongManager.isRepeateSong())
			{
				// Repeat-song replays the entry at SongManager's current index.
				playSong(SongManager.getCurrentList().get(SongManager.getCurrentIndex()).getId(), SongManager.idSongMap);
			}
			else
			{
				// Passing true makes playNext stop at the end of the list unless repeat-all is on.
				playNext(SongManager.currentList,SongManager.currentIndex,true);
			}


	 			}
	 		});
	 		// The screen is updated as soon as the source is set, before the prepared callback
	 		// runs.
	 		PlayerFragmentMainScreen.setImageView(albumId);
	 		PlayerFragmentMainScreen.setSongTitle(idSongMap.get(id).getDisplayName());
	 		RecentPlayed.addtoRecentPlayedString(id);
	 	} catch(Exception e) {
	 	
	 	}
	 	
	 	notifySongChanged();
	 }

	public  static  int getNextId(int currentIndex, int listsize){
		// Wraps past the end: index 4 in a 5-song list gives 0, and any other index gives index +
		// 1.
		if(currentIndex==(listsize-1)){
			return 0;
		}
		else {return currentIndex+1;}
	}
	public static  int getPrevId(int currentIndex, int listSize){
		// Wraps before the start: index 0 in a 5-song list gives 4.
		return  (currentIndex==0)?listSize-1:currentIndex-1;
	}

	 public static void playNext(List<SongProperty> currentList,int currentIndex,boolean repeateAll) {
		if(currentList!=null) {

			int nextId=getNextId(currentIndex,currentList.size());
			// Wrapping to 0 happens only with repeat-all on or when the caller passes false. For
			// example, at index 2 of 3 after a completion with repeat-all off, nothing plays and
			// the index stays 2.
			if(nextId !=0 || SongManager.isRepeateAll() || !repeateAll) {
				playSong(currentList.get(nextId).getId(), SongManager.idSongMap);
				// The index is updated after playSong returns, so listeners notified inside
				// playSong still see the old index.
				SongManager.currentIndex=nextId;
			}
		}

	 }

	 public static void playPrevious(List<SongProperty> currentList,int currentIndex) {

		if(currentList!=null) {
				int prevId=getPrevId(currentIndex,currentList.size());
				playSong(currentList.get(prevId).getId(), SongManager.idSongMap);
			    // Going back always wraps, with no repeat-all check.
			    SongManager.currentIndex=prevId;
		}

	 }

	 @Override
	 public void onAudioFocusChange(int focusChange) {
		 switch (focusChange) {
			 case AudioManager.AUDIOFOCUS_GAIN:
				 // resume playback
				 mediaPlayer = MediaPlayerService.getMediaPlayer(context);
				 if (!mediaPlayer.isPlaying()) mediaPlayer.start();
				 mediaPlayer.setVolume(1.0f, 1.0f);
				 break;

			 case AudioManager.AUDIOFOCUS_LOSS:
				 // Lost focus for an unbounded amount of time: stop playback and release media player
				 if (mediaPlayer.isPlaying()) mediaPlayer.stop();
				 // The player is released and nulled so the next getMediaPlayer call rebuilds it
				 // along with new effects.
				 mediaPlayer.release();
				 mediaPlayer = null;
				 break;

			 case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
				 // Lost focus for a short time, but we have to stop
				 // playback. We don't release the media player because playback
				 // is likely to resume
				 if (mediaPlayer.isPlaying()) mediaPlayer.pause();
				 break;

			 case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
				 // Lost focus for a short time, but it's ok to keep playing
				 // at an attenuated level
				 if (mediaPlayer.isPlaying()) mediaPlayer.setVolume(0.1f, 0.1f);
				 break;
		 }

	 }

	}
