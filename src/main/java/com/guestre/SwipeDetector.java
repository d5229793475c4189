package com.guestre;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.music.sohit.musicplayer.PlayerFragmentActivity;

/**
 * On the player: a swipe from top to bottom opens the current list, one from right to left closes
 * it. The view itself still gets every touch, so taps and scrolls work as before.
 */
public class SwipeDetector implements View.OnTouchListener {

	static final int MIN_DISTANCE = 100;

	private final PlayerFragmentActivity activity;
	private float downX, downY;

	public SwipeDetector(Activity activity) {
		this.activity = (PlayerFragmentActivity) activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = event.getX();
				downY = event.getY();
				// Handing the down to the view ourselves keeps the rest of the gesture coming here
				// even for a view that would not take it.
				v.onTouchEvent(event);
				return true;
			case MotionEvent.ACTION_UP:
				float deltaX = event.getX() - downX;
				float deltaY = event.getY() - downY;
				if (deltaY > MIN_DISTANCE && deltaY > Math.abs(deltaX)) {
					activity.toggleListEnter();
					return true;
				}
				if (-deltaX > MIN_DISTANCE && -deltaX > Math.abs(deltaY)) {
					activity.toggleListExit();
					return true;
				}
		}
		return false;
	}
}
