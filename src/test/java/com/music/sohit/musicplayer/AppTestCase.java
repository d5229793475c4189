/*
 * Base for the Robolectric tests of the player. Before each test it clears the app's static state
 * and then fills the device's media store from the songs file, so every test starts from the same
 * five songs. Subclasses start the player with launch, drive the UI through the tap, popup and
 * touch helpers, and read results back from the SongManager and MediaPlayerService statics. The
 * helpers that touch the main looper run the queued work so that posted UI updates land before the
 * assertions.
 */
package com.music.sohit.musicplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.com.popup.quickaction.CreatePlayListPopUp;
import com.dorredor.EqActivity;
import com.hit.musicplayer.stubs.Device;
import com.notification.NotificationService;
import com.quadania.RecentPlayed;
import com.quadania.SongManager;
import com.quadania.SongProperty;
import com.services.AudioFocusHelper;
import com.services.MediaPlayerService;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * A device with the five songs of stubs/songs.tsv. By title: Amber Fields (Harvest, The Low
 * Hills, added 40 days ago), Blue Harbour (Coastlines, Nora Vale, 2), Cinder Road (Coastlines,
 * Nora Vale, 30), Drift (Harvest, The Low Hills, 1), Evening Tram (City Lights, Nora Vale, 5).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * Set in setUpDevice after the reset; subclasses use it for the content resolver, popups and
     * shared preferences.
     */
    protected Application app;
    /**
     * Controller of the launched player activity, set only by launch and null until then;
     * PlayerTest drives pause and resume through it.
     */
    ActivityController<PlayerFragmentActivity> player;

    @Before
    public void setUpDevice() throws Exception {
        // Statics go first; otherwise lists or a media player left by an earlier test would carry
        // into this one.
        resetApp();
        app = RuntimeEnvironment.getApplication();
        Device.installMediaStore(app, "stubs/songs.tsv");
    }

    /** The app keeps its state in statics, which outlive a test. */
    static void resetApp() throws Exception {
        SongManager.setAllSongList(new ArrayList<SongProperty>());
        SongManager.setRecentlyAddedSongList(null);
        SongManager.setAlbumList(new ArrayList<String>());
        SongManager.setArtistList(new ArrayList<String>());
        SongManager.setIdAlbumMap(null);
        SongManager.setIdArtistMap(null);
        SongManager.setIdSongMap(null);
        SongManager.setAlbumPropertyList(null);
        SongManager.setArtistPropertyList(null);
        SongManager.setPlayListProperties(null);
        SongManager.setCurrentList(null);
        SongManager.setCurrentIndex(0);
        SongManager.setRepeateSong(false);
        SongManager.setRepeateAll(false);
        MediaPlayerService.mediaPlayer = null;
        MediaPlayerService.eq = null;
        MediaPlayerService.bb = null;
        // These two are set by reflection, unlike the fields above, so renaming either one fails
        // only at run time, with NoSuchFieldException.
        setStatic(MediaPlayerService.class, "play_pause_status", false);
        setStatic(MediaPlayerService.class, "songListeners", new ArrayList<Object>());
        RecentPlayed.ids = null;
        NotificationService.notificationManager = null;
        NotificationService.notificationView = null;
        PlayerFragmentActivity.setBitmap(null);
        AudioFocusHelper.audioFocusHelperInstance = null;
        EqActivity.customOn = false;
        CreatePlayListPopUp.setPlayListAdpater(null);
    }

    /** Starts the player from the launcher. */
    PlayerFragmentActivity launch() {
        // Each call replaces the stored controller, so player always refers to the latest launch.
        player = Device.launch();
        return player.get();
    }

    /**
     * Passes null as the target object, so the named field must be static.
     */
    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    static void idle() {
        // Runs every task due now on the paused main looper without moving the clock; delayed
        // tasks stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The player's song and the one the current index names. */
    static String playing() {
        // Matches by data source rather than by index, so it names the song the player really
        // loaded even if the current index says otherwise; it returns null when no library song
        // matches.
        DataSource source = shadowOf(MediaPlayerService.mediaPlayer).getDataSource();
        for (SongProperty song : SongManager.getAllSongList())
            if (DataSource.toDataSource(song.getData()).equals(source))
                return song.getTitle();
        return null;
    }

    static String currentTitle() {
        // Throws if the current list is null or the index lies outside it.
        return SongManager.getCurrentList().get(SongManager.getCurrentIndex()).getTitle();
    }

    static List<String> titles(List<? extends SongProperty> songs) {
        List<String> titles = new ArrayList<String>();
        for (SongProperty song : songs)
            titles.add(song.getTitle());
        return titles;
    }

    static MediaPlayer player() {
        return MediaPlayerService.mediaPlayer;
    }

    /** Taps the entry of that title in the popup shown last. */
    static void choose(String title) {
        // Reads the newest popup window, so the tap that opens the popup must come first; an entry
        // with no exact text match makes findText return null and the click throw.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        findText(popup.getContentView(), title).performClick();
        idle();
    }

    static View findText(View view, String text) {
        // Searches depth first in child order and returns the first exact match; contentEquals
        // compares the text whatever CharSequence type the view holds.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    /**
     * Same depth-first walk, matching by type; isInstance also accepts subclasses, and the view
     * itself is checked before its children.
     */
    static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view))
            return type.cast(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** A finger's quick stroke across the view, by dx and dy pixels. */
    static void swipe(View view, float dx, float dy) {
        // Starts at (160, 160) in the view's own coordinates.
        swipe(view, 160, 160, dx, dy);
    }

    static void swipe(View view, float x, float y, float dx, float dy) {
        // Down, a move at half the distance, a move at the full distance, then up, 10 ms apart in
        // event time; for example dx 300 passes through x+150 and ends at x+300.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        // Advances the looper clock one second so animations and delayed work started by the
        // gesture can finish.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }
}
