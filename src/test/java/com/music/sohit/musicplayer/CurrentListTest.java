/*
 * Tests the current-list screen that the player opens over itself. Tapping a row plays that song,
 * the row button removes a song, and the swipe and long-press drag gestures remove or move rows;
 * adding songs from AddSongActivity appends them. The helpers find rows by adapter position, so
 * each position must be laid out when they are called. The expected lists follow from the five
 * library songs in title order.
 */
package com.music.sohit.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.TextView;

import com.hit.musicplayer.R;
import com.hit.musicplayer.stubs.Device;
import com.quadania.SongManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

public class CurrentListTest extends AppTestCase {

    /**
     * toggleListEnter adds the list fragment, and idle lets that transaction run so R.id.rv exists
     * when it is looked up.
     */
    RecyclerView openList(PlayerFragmentActivity activity) {
        activity.toggleListEnter();
        idle();
        return (RecyclerView) activity.findViewById(R.id.rv);
    }

    static TextView row(RecyclerView list, int position) {
        // Throws NullPointerException when the position has no view holder, such as a row that is
        // not laid out.
        return (TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.current_textView1);
    }

    static android.view.View button(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.current_imageButton);
    }

    /** A finger's stroke across that row's title. */
    static void swipeRow(RecyclerView list, int position, float dx) {
        android.view.View row = list.findViewHolderForAdapterPosition(position).itemView;
        // Starts at x 250 for a leftward stroke and at x 10 for a rightward one, so a 240-pixel
        // stroke covers x 10 to 250 either way, at the row's vertical middle.
        swipe(list, dx < 0 ? 250 : 10, row.getTop() + row.getHeight() / 2f, dx, 0);
    }

    /** A long press on the row's title, then a drag down past that many rows, in steps the list lays out between. */
    static void drag(RecyclerView list, int position, int rows) {
        android.view.View row = list.findViewHolderForAdapterPosition(position).itemView;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, y, 0));
        // Holding still for a second before any move turns the press into a long press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Moves a quarter row per step, with idle after each step so the list can lay out and swap
        // rows as the finger passes; for rows 2 that is 9 steps, ending 2.25 rows below the start.
        for (int step = 1; step <= 4 * rows + 1; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    40, y + step * row.getHeight() / 4f, 0));
            idle();
        }
        // Releases at the point of the last move, rows plus a quarter row below the start.
        list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
                40, y + (rows + 0.25f) * row.getHeight(), 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void rowsPlayOnTapRemoveReorderAndKeepTheIndexOnThePlayingSong() {
        PlayerFragmentActivity activity = launch();
        RecyclerView list = openList(activity);
        // Cyan marks the playing row, which at launch is the first song, Amber Fields.
        assertEquals(Color.CYAN, row(list, 0).getCurrentTextColor());
        row(list, 2).performClick();
        Device.prepare();
        assertEquals("Cinder Road", playing());
        assertEquals(Color.CYAN, row(list, 2).getCurrentTextColor());

        // Removing Amber Fields shifts the playing song from index 2 to 1, yet the current title
        // must still be Cinder Road.
        button(list, 0).performClick();
        idle();
        assertEquals(Arrays.asList("Blue Harbour", "Cinder Road", "Drift", "Evening Tram"), titles(SongManager.getCurrentList()));
        assertEquals("Cinder Road", currentTitle());
        // Row 1 is now the playing song: the button keeps it and shows a toast instead.
        button(list, 1).performClick();
        assertEquals("Currently plating this song", ShadowToast.getTextOfLatestToast());
        // A rightward stroke on the playing row leaves all four songs in place.
        swipeRow(list, 1, 240);
        assertEquals(4, SongManager.getCurrentList().size());

        // Dragging Blue Harbour down two rows puts it after Drift, and the index follows Cinder
        // Road to position 0.
        drag(list, 0, 2);
        assertEquals(Arrays.asList("Cinder Road", "Drift", "Blue Harbour", "Evening Tram"), titles(SongManager.getCurrentList()));
        assertEquals("Cinder Road", currentTitle());
        // A leftward stroke on the last row removes Evening Tram.
        swipeRow(list, 3, -240);
        assertEquals(Arrays.asList("Cinder Road", "Drift", "Blue Harbour"), titles(SongManager.getCurrentList()));
        assertEquals("Cinder Road", currentTitle());
        // After these edits the list is still open as a single back-stack entry.
        assertEquals(1, activity.getFragmentManager().getBackStackEntryCount());

        row(list, 1).performClick();
        Device.prepare();
        assertEquals("Drift", playing());
        // The edits changed only the current list; the library list keeps all five songs.
        assertEquals(Arrays.asList("Amber Fields", "Blue Harbour", "Cinder Road", "Drift", "Evening Tram"),
                titles(SongManager.getAllSongList()));
    }

    @Test
    public void addSongAppendsThePickedSongsToTheCurrentList() {
        PlayerFragmentActivity activity = launch();
        RecyclerView list = openList(activity);
        // The button of row 3 removes Drift first, which is why Drift is missing from the middle
        // of the expected list.
        button(list, 3).performClick();
        activity.findViewById(R.id.add_song_current_list).performClick();
        // Robolectric only records the started activity, so the test builds AddSongActivity from
        // the captured intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        AddSongActivity addSong = Robolectric.buildActivity(AddSongActivity.class, intent).setup().get();
        RecyclerView songs = (RecyclerView) addSong.findViewById(R.id.my_recycler_view_aad_song);
        // A long press on Drift starts multi-select, then a tap adds Amber Fields; the expected
        // order puts Amber Fields before Drift even though Drift was picked first.
        songs.findViewHolderForAdapterPosition(3).itemView.performLongClick();
        songs.findViewHolderForAdapterPosition(0).itemView.performClick();
        addSong.findViewById(R.id.add_song).performClick();
        assertEquals(Arrays.asList("Amber Fields", "Blue Harbour", "Cinder Road", "Evening Tram", "Amber Fields", "Drift"),
                titles(SongManager.getCurrentList()));
        assertTrue(addSong.isFinishing());
    }
}
