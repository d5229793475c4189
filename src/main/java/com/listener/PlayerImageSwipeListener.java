/*
 * Turns swipes on the player image into actions. A downward swipe calls toggleListEnter on the
 * PlayerFragmentActivity given at construction. A left swipe calls playPrevious and a right swipe
 * calls playNext, each with SongManager's current list and index. Gesture detection itself stays
 * in OnSwipeListener.
 */
package com.listener;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.quadania.OnSwipeListener;
import com.quadania.SongManager;
import com.music.sohit.musicplayer.PlayerFragmentActivity;
import com.services.MediaPlayerService;

public class PlayerImageSwipeListener extends OnSwipeListener {
    PlayerFragmentActivity playerFragmentActivity;

    public PlayerImageSwipeListener(Context context, PlayerFragmentActivity playerFragmentActivity) {
        super(context);

        this.playerFragmentActivity =  playerFragmentActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return super.onTouch(view,event);

    }

    @Override
    public void onSwipeBottom() {
        super.onSwipeBottom();
        playerFragmentActivity.toggleListEnter();
    }

    @Override
    public void onSwipeLeft() {
        super.onSwipeLeft();
        // List and index are read at swipe time, so the step starts from whatever song SongManager
        // holds as current then.
        MediaPlayerService.playPrevious(SongManager.getCurrentList(), SongManager.getCurrentIndex());

    }

    @Override
    public void onSwipeRight() {
        super.onSwipeRight();
        MediaPlayerService.playNext(SongManager.getCurrentList(), SongManager.getCurrentIndex(), false);


    }
}
