package com.services;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

public class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {
    Context context;

    public static MediaPlayer mediaPlayer = null;


    public static AudioFocusHelper audioFocusHelperInstance = null;

    /**
     * Lazily builds the single shared instance. The AudioManager and the app context are looked up
     * only on the first call, so later calls ignore their context argument.
     */
    public static AudioFocusHelper getAudioFocusHelper(Context context) {
        if (audioFocusHelperInstance == null){
            mediaPlayer= MediaPlayerService.getMediaPlayer(context);

            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            audioFocusHelperInstance = new AudioFocusHelper();
            audioFocusHelperInstance.context = context.getApplicationContext();
            return audioFocusHelperInstance;

        }
        else return audioFocusHelperInstance;
    }


    public static AudioManager audioManager=null;


    /** Requests audio focus. Returns whether request was successful or not. */
    public boolean requestFocus() {
        // Asks for lasting focus on the music stream. Returns true only when focus is granted at
        // once; a delayed or failed grant gives false.
        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED ==
                audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN);
    }

    /** Abandons audio focus. Returns whether request was successful or not. */
    public boolean abandonFocus() {
        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.abandonAudioFocus(this);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // The service's current player, which a lasting loss releases and the next use makes anew.
        mediaPlayer = MediaPlayerService.getMediaPlayer(context);
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // resume playback
                if (!mediaPlayer.isPlaying()) mediaPlayer.start();
                // Restores full volume in case an earlier duck lowered it to 0.1.
                mediaPlayer.setVolume(1.0f, 1.0f);
                break;

            case AudioManager.AUDIOFOCUS_LOSS:
                // Lost focus for an unbounded amount of time: stop playback and release media player
                if (mediaPlayer.isPlaying()) mediaPlayer.stop();
                // The service's reference is cleared after release too, so no later use touches the
                // released player through it.
                mediaPlayer.release();
                mediaPlayer = null;
                MediaPlayerService.mediaPlayer = null;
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
