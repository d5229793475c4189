/*
 * Routes the broadcasts fired by the notification's buttons to the player. Next and previous pass
 * SongManager's shared current list and index to MediaPlayerService, play goes to
 * PlayerFragmentActivity, and cancel goes to NotificationService. The action strings must match
 * the ones NotificationService puts in its PendingIntents.
 */
package com.brarerel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quadania.SongManager;
import com.music.sohit.musicplayer.PlayerFragmentActivity;
import com.notification.NotificationService;
import com.services.MediaPlayerService;

public class AudioPlayerBroadCastReciever extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Actions are matched ignoring case, and an action that matches none of the four does
        // nothing.
        if(action.equalsIgnoreCase("com.example.app.hit.ACTION_PLAY_NEXT")){
            MediaPlayerService.playNext(SongManager.currentList,SongManager.currentIndex,false);
        }
        else if(action.equalsIgnoreCase("com.example.app.hit.ACTION_PLAY_PREVIOUS")){
            MediaPlayerService.playPrevious(SongManager.currentList,SongManager.currentIndex);
        }
        else if(action.equalsIgnoreCase("com.example.app.hit.ACTION_PLAY")){
            PlayerFragmentActivity.setPlayButton(context);
        }
        else if(action.equalsIgnoreCase("com.example.app.hit.ACTION_CANCEL")){
            NotificationService.cancelNotification(context);
        }

    }
}
