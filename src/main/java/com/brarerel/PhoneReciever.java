/*
 * Pauses music when a call rings or is answered, and acts again when the phone state changes to
 * anything else. Whether music was playing when the call started is stored in the shared
 * preference flag playerPausePlay. A later broadcast reads that flag to decide between resuming
 * and pausing.
 */
package com.brarerel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.services.MediaPlayerService;

public class PhoneReciever extends BroadcastReceiver{
    private static String lastKnownPhoneState = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("sharedPref", Context.MODE_PRIVATE);
        if(intent==null || !intent.getAction().equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)){
            return;
        }
        String newPhoneState=null;
        if (intent.hasExtra(TelephonyManager.EXTRA_STATE)) {
            newPhoneState =intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        }

        // Ringing and off-hook store true only if music was playing, so a call that arrives while
        // paused does not start playback afterwards.
        if (newPhoneState.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
            if(MediaPlayerService.getMediaPlayer(context).isPlaying()) {
                // commit() writes synchronously, so the flag is saved before the player is paused.
                sharedPreferences.edit().putBoolean("playerPausePlay", true).commit();

                MediaPlayerService.getMediaPlayer(context).pause();
            }
            else {
                sharedPreferences.edit().putBoolean("playerPausePlay", false).commit();

            }
        } else if (newPhoneState.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
            if(MediaPlayerService.getMediaPlayer(context).isPlaying()) {
                sharedPreferences.edit().putBoolean("playerPausePlay", true).commit();

                MediaPlayerService.getMediaPlayer(context).pause();
            }
            else {
                sharedPreferences.edit().putBoolean("playerPausePlay", false).commit();
            }
        } else {
            // Every other state, such as idle after a call, reads the flag. If music was playing
            // at the ring, the flag is true and playback resumes. If it was paused, the flag is
            // false and pause is called.
            if(sharedPreferences.getBoolean("playerPausePlay",false)){
                MediaPlayerService.Resume(context);
            }
            else
                MediaPlayerService.pause(context);
        }
    }
}
