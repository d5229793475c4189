/*
 * Checks how the player service answers outside events: notification button broadcasts, activity
 * recreation and finishing, headset unplugging, phone calls and audio focus changes. Most events
 * are sent through broadcast(), which idles the main looper so receivers run before the
 * assertions. The rest are fed straight to the shadowed system services or to AudioFocusHelper's
 * shared instance.
 */
package com.music.sohit.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.audiofx.Equalizer;
import android.telephony.TelephonyManager;

import com.hit.musicplayer.stubs.Device;
import com.notification.NotificationService;
import com.services.AudioFocusHelper;
import com.services.MediaPlayerService;

import org.junit.Test;

public class SystemTest extends AppTestCase {

    void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        idle();
    }

    @Test
    public void notificationButtonsMoveToggleAndClose() {
        launch();
        // Next and previous move from Amber Fields to Blue Harbour and back. Each play action then
        // toggles between pause and play, and cancel stops playback and clears the notification's
        // view.
        broadcast(new Intent("com.example.app.hit.ACTION_PLAY_NEXT"));
        Device.prepare();
        assertEquals("Blue Harbour", playing());
        broadcast(new Intent("com.example.app.hit.ACTION_PLAY_PREVIOUS"));
        Device.prepare();
        assertEquals("Amber Fields", playing());
        broadcast(new Intent("com.example.app.hit.ACTION_PLAY"));
        assertFalse(player().isPlaying());
        broadcast(new Intent("com.example.app.hit.ACTION_PLAY"));
        assertTrue(player().isPlaying());
        broadcast(new Intent("com.example.app.hit.ACTION_CANCEL"));
        assertFalse(player().isPlaying());
        assertNull(NotificationService.notificationView);
    }

    @Test
    public void aRotationKeepsThePlayerServiceAndLeavingTheAppStopsIt() {
        launch();
        // A recreate, as on rotation, must not stop the service; finishing and destroying the
        // activity stops MediaPlayerService.
        player.recreate();
        assertNull(shadowOf(app).getNextStoppedService());
        player.get().finish();
        player.destroy();
        assertEquals(MediaPlayerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void unpluggingTheHeadphonesPauses() {
        launch();
        player().start();
        // Only a headset-plug broadcast with state 0 pauses; state 1 leaves playback running.
        broadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        assertTrue(player().isPlaying());
        broadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        assertFalse(player().isPlaying());
    }

    @Test
    public void aCallPausesAndItsEndResumesWhatWasPlaying() {
        launch();
        player().start();
        // The same intent is reused with its state extra overwritten. Ringing pauses, and idle
        // resumes because playback was running when the call came.
        Intent phone = new Intent("android.intent.action.PHONE_STATE");
        broadcast(phone.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        assertFalse(player().isPlaying());
        broadcast(phone.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE));
        assertTrue(player().isPlaying());
    }

    @Test
    public void afterALastingFocusLossTheNextSongPlaysOnANewPlayerWithTheSavedPreset() {
        // Written before launch() so the service starts with the equalizer on and preset 1.
        app.getSharedPreferences("sharedPref", 0).edit().putBoolean("equalizerENabled", true).putInt("equalizerSetting", 1).commit();
        launch();
        player().start();
        AudioFocusHelper focus = AudioFocusHelper.audioFocusHelperInstance;
        // A lasting loss followed by a transient one must not block the next track. The next
        // action plays Blue Harbour on a new player, which Device gives its own audio session. The
        // equalizer on that session must carry a band 0 level of 500.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        broadcast(new Intent("com.example.app.hit.ACTION_PLAY_NEXT"));
        Device.prepare();
        assertEquals("Blue Harbour", playing());
        assertTrue(player().isPlaying());
        assertEquals(500, new Equalizer(0, player().getAudioSessionId()).getBandLevel((short) 0));
    }

    @Test
    public void theCallListenerGivesUpAudioFocusAndRegainsIt() {
        launch();
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Setting the call state reaches the app's phone listener directly. Ringing abandons focus
        // with the helper as listener, and idle requests it again with the same listener.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertSame(AudioFocusHelper.audioFocusHelperInstance, shadowOf(audio).getLastAbandonedAudioFocusListener());
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertSame(AudioFocusHelper.audioFocusHelperInstance, shadowOf(audio).getLastAudioFocusRequest().listener);
    }
}
