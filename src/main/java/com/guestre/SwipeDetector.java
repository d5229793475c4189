package com.guestre;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.music.sohit.musicplayer.PlayerFragmentActivity;

/**
 * On the player: a swipe from top to bottom opens the current list, one from right to left closes
 * it. The view itself still gets every touch, so taps and scrolls work as before. Only a gesture
 * whose touch-down came here counts: one that a child took at its start is the child's.
 */
public class SwipeDetector implements View.OnTouchListener {

	static final int MIN_DISTANCE = 100;

	private final PlayerFragmentActivity activity;
	private float downX, downY;
	private boolean down;
	protected boolean opensList = true;

	public SwipeDetector(Activity activity) {
		this.activity = (PlayerFragmentActivity) activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = event.getX();
				downY = event.getY();
				down = true;
				// Handing the down to the view ourselves keeps the rest of the gesture coming here
				// even for a view that would not take it.
				v.onTouchEvent(event);
				return true;
			case MotionEvent.ACTION_UP:
				if (!down)
					return false;
				down = false;
				float deltaX = event.getX() - downX;
				float deltaY = event.getY() - downY;
				if (opensList && deltaY > MIN_DISTANCE && deltaY > Math.abs(deltaX)) {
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
