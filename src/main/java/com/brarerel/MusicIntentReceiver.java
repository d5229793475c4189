package com.brarerel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.services.MediaPlayerService;

/**
 * Pauses playback when the headphones are unplugged. The sticky broadcast that arrives on
 * registration tells the state at that moment, not an unplug.
 */
public class MusicIntentReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())
				&& intent.getIntExtra("state", -1) == 0 && !isInitialStickyBroadcast()) {
			MediaPlayerService.pause(context);
		}
	}
}
