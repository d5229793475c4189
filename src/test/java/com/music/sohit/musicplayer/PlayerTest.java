/*
 * Tests the player screen end to end. It covers starting with the first library song and its
 * notification, the play, next, previous, shuffle, repeat and play-all controls, and seeking. It
 * also covers sharing, the gestures that open the current list, the settings background, saving on
 * pause and restoring on the next start, the first-run hint and the ad. Each test launches the
 * player and checks the result through the shown views, the MediaPlayerService player, the
 * SongManager statics and Robolectric shadows.
 */
package com.music.sohit.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.com.settings.SettingActivity;
import com.facebook.FacebookActivity;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.hit.musicplayer.R;
import com.hit.musicplayer.stubs.Device;
import com.notification.NotificationService;
import com.quadania.SongManager;
import com.quadania.TimerUtility;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PlayerTest extends AppTestCase {

    /**
     * Returns the drawable resource the view's current image was created from, so tests compare it
     * with R.drawable ids.
     */
    static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The play control the notification shows. */
    static int notificationIcon() {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // Inflates the notification's remote views into a spare frame so the play button's icon
        // can be read.
        View shown = NotificationService.notification.contentView.apply(context, new FrameLayout(context));
        return icon((ImageView) shown.findViewById(R.id.noti_play));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsTheLibrarysFirstSongWithItsNotification() {
        PlayerFragmentActivity activity = launch();
        assertEquals(Arrays.asList("Amber Fields", "Blue Harbour", "Cinder Road", "Drift", "Evening Tram"),
                titles(SongManager.getCurrentList()));
        assertEquals("Amber Fields", playing());
        // The title view shows the name with its .mp3 extension, so it differs from the song's
        // title.
        assertEquals("Amber Fields.mp3", text(activity, R.id.songTitle));
        // The seek bar counts in percent, up to 100.
        assertEquals(100, ((SeekBar) activity.findViewById(R.id.time_seekbar)).getMax());
        // The notification shows the very view object kept in notificationView.
        assertSame(NotificationService.notificationView, NotificationService.notification.contentView);
        assertEquals(R.drawable.lb_ic_play, notificationIcon());
    }

    @Test
    public void aStartWithNoSongsShowsThePlayControl() {
        // Empties the media store before launch, so the start finds no songs; the notification
        // still shows the play icon.
        app.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null);
        launch();
        assertEquals(R.drawable.lb_ic_play, notificationIcon());
    }

    @Test
    public void playPauseTogglesPlaybackAndItsIcon() {
        PlayerFragmentActivity activity = launch();
        ImageButton button = (ImageButton) activity.findViewById(R.id.play_pause);
        // The first tap starts playback and shows the pause icon; the second pauses and brings
        // back the play icon.
        button.performClick();
        assertTrue(player().isPlaying());
        assertEquals(R.drawable.lb_ic_pause, icon(button));
        button.performClick();
        assertFalse(player().isPlaying());
        assertEquals(R.drawable.lb_ic_play, icon(button));
    }

    @Test
    public void nextPreviousAndSwipesMoveThroughTheListWrapping() {
        PlayerFragmentActivity activity = launch();
        // From index 0, rewind wraps to the last song, Evening Tram, and next then wraps back to
        // Amber Fields.
        activity.findViewById(R.id.rewind_button).performClick();
        Device.prepare();
        assertEquals("Evening Tram", playing());
        activity.findViewById(R.id.next_button).performClick();
        Device.prepare();
        assertEquals("Amber Fields", playing());
        ImageView art = (ImageView) activity.findViewById(R.id.imageView_albumart);
        // A rightward stroke on the art moves to the next song, index 1, and a leftward stroke
        // goes back.
        swipe(art, 300, 0);
        assertEquals("Blue Harbour", playing());
        assertEquals(1, (int) SongManager.getCurrentIndex());
        swipe(art, -300, 0);
        assertEquals("Amber Fields", playing());
    }

    @Test
    public void seekBarFollowsThePositionAndDraggingSeeks() {
        PlayerFragmentActivity activity = launch();
        activity.findViewById(R.id.play_pause).performClick();
        SeekBar seekBar = (SeekBar) activity.findViewById(R.id.time_seekbar);
        // Thirty seconds of looper time let the seek bar's periodic updates run while the song
        // plays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(seekBar.getProgress() > 0);
        seekBar.setProgress(50);
        // Calls the stop-tracking callback directly, as lifting a finger would, so the player
        // seeks to the time that progressToTimer gives for progress 50 against 201000.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        idle();
        assertEquals(TimerUtility.progressToTimer(50, 201000), player().getCurrentPosition());
    }

    @Test
    public void shuffleReordersTheListAndPlaysOn() {
        PlayerFragmentActivity activity = launch();
        List<String> before = titles(SongManager.getCurrentList());
        activity.findViewById(R.id.shuffle).performClick();
        Device.prepare();
        List<String> after = titles(SongManager.getCurrentList());
        // The index must still point at the playing song, and sorting the shuffled titles must
        // give back the title-ordered list from before.
        assertEquals(currentTitle(), playing());
        Collections.sort(after);
        assertEquals(before, after);
        assertEquals("Shuffle Songs", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void repeatButtonCyclesOneAllOff() {
        PlayerFragmentActivity activity = launch();
        ImageButton repeat = (ImageButton) activity.findViewById(R.id.categories_button);
        // Each tap advances the mode from repeat one to repeat all to off, with a matching icon
        // for each.
        repeat.performClick();
        assertTrue(SongManager.isRepeateSong());
        assertEquals(R.drawable.lb_ic_loop_one, icon(repeat));
        repeat.performClick();
        assertTrue(SongManager.isRepeateAll() && !SongManager.isRepeateSong());
        assertEquals(R.drawable.lb_ic_loop_all, icon(repeat));
        repeat.performClick();
        assertFalse(SongManager.isRepeateAll() || SongManager.isRepeateSong());
        assertEquals(R.drawable.lb_ic_loop, icon(repeat));
    }

    @Test
    public void playAllMakesTheLibraryTheCurrentListAndPlays() {
        PlayerFragmentActivity activity = launch();
        // The current list is cut to Drift and Evening Tram first, so the button's effect shows as
        // the list growing back to five.
        SongManager.setCurrentList(new ArrayList<>(SongManager.getAllSongList().subList(3, 5)));
        activity.findViewById(R.id.play_all_buuton).performClick();
        Device.prepare();
        assertEquals(5, SongManager.getCurrentList().size());
        // The new current list must be a separate list object, not the library list itself.
        assertNotSame(SongManager.getAllSongList(), SongManager.currentList);
        assertEquals("Amber Fields", playing());
        assertTrue(player().isPlaying());
    }

    @Test
    public void shareOpensTwitterWhatsAppAndFacebookAboutTheSong() {
        PlayerFragmentActivity activity = launch();
        // Button 2 opens Twitter as a VIEW intent whose data carries the URL-encoded title,
        // Amber+Fields; button 4 targets the com.whatsapp package; button 3 shows a toast and
        // starts FacebookActivity, which stays open once built.
        activity.findViewById(R.id.share_button).performClick();
        android.widget.PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.imageButton2).performClick();
        Intent tweet = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tweet.getAction());
        assertTrue(tweet.getDataString().contains("Amber+Fields"));
        popup.getContentView().findViewById(R.id.imageButton4).performClick();
        Intent whatsApp = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsApp.getPackage());
        popup.getContentView().findViewById(R.id.imageButton3).performClick();
        assertEquals("Loading the post", ShadowToast.getTextOfLatestToast());
        Intent facebook = shadowOf(activity).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), facebook.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(FacebookActivity.class, facebook).setup().get().isFinishing());

        // With the active network removed, the Twitter button only shows a toast and starts
        // nothing.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        popup.getContentView().findViewById(R.id.imageButton2).performClick();
        assertEquals("No Internet connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void swipeDownOnTheArtOpensTheCurrentListAndSwipeLeftOrBackReturns() {
        PlayerFragmentActivity activity = launch();
        // Leaves two songs in the current list, Amber Fields and Blue Harbour, before the
        // gestures.
        SongManager.getCurrentList().subList(2, 5).clear();
        // A downward stroke on the art opens the current list under the CURRENT_PLAY_LIST tag.
        swipe(activity.findViewById(R.id.imageView_albumart), 0, 300);
        assertNotNull(activity.getFragmentManager().findFragmentByTag(PlayerFragmentActivity.CURRENT_PLAY_LIST));
        android.view.View list = activity.findViewById(R.id.rv);
        // A downward stroke on the list keeps it open, while a leftward stroke from near its
        // bottom-right corner closes it.
        swipe(list, 160, 150, 0, 200);
        swipe(list, list.getWidth() - 10, list.getHeight() - 10, -300, 0);
        assertNull(activity.getFragmentManager().findFragmentByTag(PlayerFragmentActivity.CURRENT_PLAY_LIST));
        // A downward stroke on the player container also opens the list, and back closes it after
        // a second of animation.
        swipe(activity.findViewById(R.id.playercontainer), 0, 300);
        assertNotNull(activity.getFragmentManager().findFragmentByTag(PlayerFragmentActivity.CURRENT_PLAY_LIST));
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(activity.getFragmentManager().findFragmentByTag(PlayerFragmentActivity.CURRENT_PLAY_LIST));
    }

    @Test
    public void menuOpensSettingsWithAHintAndTheLibrary() {
        PlayerFragmentActivity activity = launch();
        // The manual item shows a hint toast and opens settings; the home item opens the library.
        shadowOf(activity).clickMenuItem(R.id.action_manual);
        assertEquals("Swipe top to bottom on image to get Current List", ShadowToast.getTextOfLatestToast());
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.action_home);
        assertEquals(SongCategory.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void defaultOrPickedBackgroundStandsBehindThePlayerAndTheCurrentList() throws Exception {
        PlayerFragmentActivity activity = launch();
        // Launch sets a default background, and the player layout and the current list show the
        // same object.
        assertNotNull(PlayerFragmentActivity.getBitmap());
        assertSame(PlayerFragmentActivity.getBitmap(), activity.findViewById(R.id.player_relative_layout).getBackground());
        activity.toggleListEnter();
        idle();
        assertSame(PlayerFragmentActivity.getBitmap(), activity.findViewById(R.id.rv).getBackground());

        // Copies back.png into the app's files and hands it to the settings fragment as a picked
        // image with request code 1; after a pause and resume the player's background is a bitmap
        // as wide as the display.
        File image = new File(app.getFilesDir(), "picked.png");
        Files.copy(Paths.get("src/main/res/drawable/back.png"), image.toPath());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.getFragmentManager().findFragmentById(android.R.id.content)
                .onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        player.pause().resume();
        BitmapDrawable background = (BitmapDrawable) activity.findViewById(R.id.player_relative_layout).getBackground();
        assertEquals(activity.getWindowManager().getDefaultDisplay().getWidth(), background.getBitmap().getWidth());
    }

    @Test
    public void pauseSavesTheListAndSongWhichTheNextStartRestores() throws Exception {
        PlayerFragmentActivity activity = launch();
        // Two taps on next reach Cinder Road at index 2, and twenty seconds of play give a
        // position to compare after the restart.
        activity.findViewById(R.id.next_button).performClick();
        activity.findViewById(R.id.next_button).performClick();
        Device.prepare();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        int position = player().getCurrentPosition();
        // Evening Tram is dropped before the pause, so the saved list must be the edited one.
        SongManager.getCurrentList().remove(4);
        player.pause();

        // Clearing the statics and launching again makes the restore rely only on what the pause
        // saved.
        resetApp();
        launch();
        assertEquals(Arrays.asList("Amber Fields", "Blue Harbour", "Cinder Road", "Drift"), titles(SongManager.getCurrentList()));
        assertEquals(2, (int) SongManager.getCurrentIndex());
        assertEquals("Cinder Road", playing());
        assertEquals(position, player().getCurrentPosition());
        // Recently played lists the newest first: Cinder Road, Blue Harbour, Amber Fields.
        assertEquals(Arrays.asList("Cinder Road", "Blue Harbour", "Amber Fields"), titles(SongManager.getRecentlyPlayed(app)));
    }

    @Test
    public void firstVisitShowsTheShareHint() {
        PlayerFragmentActivity activity = launch();
        assertNotNull(find(activity.getWindow().getDecorView(), ShowcaseView.class));
        // Showing the hint stores 1 under mainScreenShare1 in sharedPref.
        assertEquals(1, activity.getSharedPreferences("sharedPref", 0).getInt("mainScreenShare1", 0));
    }

    @Test
    public void anAdIsRequestedOnResumeOnceFlagged() {
        PlayerFragmentActivity activity = launch();
        // There is no ad at first launch although the displayAd flag is set; after a pause and
        // resume the interstitial exists with the full-screen unit id.
        assertNull(activity.mInterstitialAd);
        assertTrue(activity.getSharedPreferences("sharedPref", 0).getBoolean("displayAd", false));
        player.pause();
        player.resume();
        assertEquals(activity.getString(R.string.interstitial_full_screen), activity.mInterstitialAd.getAdUnitId());
    }
}
