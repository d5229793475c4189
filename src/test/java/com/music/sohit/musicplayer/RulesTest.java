/*
 * Checks the library, recently played, queue navigation, current index, adapter, saved state and
 * timer rules against an app whose media store holds five songs: Amber Fields, Blue Harbour,
 * Cinder Road, Drift and Evening Tram. Each test after the first calls launch() so the player
 * activity and its service have loaded the songs. The tests then drive the static managers or
 * adapters directly. They read the outcome back through SongManager or the shared preferences file
 * "sharedPref".
 */
package com.music.sohit.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.hit.musicplayer.stubs.Device;
import com.meldeto.AllSongRecyclerAdapter;
import com.meldeto.CurrentListAdapter;
import com.meldeto.GridAdapter;
import com.quadania.RecentPlayed;
import com.quadania.SongManager;
import com.quadania.SongProperty;
import com.quadania.StateUtility;
import com.quadania.TimerUtility;
import com.quadania.TitleImageValue;
import com.services.MediaPlayerService;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RulesTest extends AppTestCase {

    @Test
    public void libraryKeepsOnlyMp3NamesSortedByTitle() {
        // The .ogg file sorts first by title but must be left out, while Bee.MP3 must be kept, so
        // the extension test ignores case; Bee takes its title place among the five seeded songs.
        Device.addSong(app, "Aaa", "X", "Y", 1000, 0, "Aaa.ogg");
        Device.addSong(app, "Bee", "X", "Y", 1000, 0, "Bee.MP3");
        assertEquals(Arrays.asList("Amber Fields", "Bee", "Blue Harbour", "Cinder Road", "Drift", "Evening Tram"),
                titles(SongManager.getAllSongList(app)));
    }

    @Test
    public void recentlyPlayedIsNewestFirstSkipsDeletedAndKeepsAtMost25() {
        launch();
        // Ids are added oldest first, so newest first they run 99, 2, 5. 99 is dropped because no
        // song has that id, and the repeated 2 appears once. Amber Fields was already in the list
        // before the loop.
        for (int id : new int[] {2, 5, 2, 99})
            RecentPlayed.addtoRecentPlayedString(id);
        assertEquals(Arrays.asList("Cinder Road", "Drift", "Amber Fields"), titles(SongManager.getRecentlyPlayed(app)));
        // Thirty more ids, none of them a song, push the stored list past its cap. getIds keeps 25
        // entries with the newest, 129, at the tail, so the stored order runs oldest to newest
        // while getRecentlyPlayed hands it back newest first. Ids without a song stay stored and
        // are dropped only on the way to titles.
        for (int id = 100; id < 130; id++)
            RecentPlayed.addtoRecentPlayedString(id);
        assertEquals(25, RecentPlayed.getIds(app).size());
        assertEquals(129, (int) ((java.util.LinkedList<Integer>) RecentPlayed.getIds(app)).getLast());
    }

    @Test
    public void nextAndPreviousWrapAndCompletionFollowsTheRepeatMode() {
        // Index arithmetic wraps around a list of 5: next of the last index 4 is 0, next of 2 is
        // 3, previous of 0 is 4.
        assertEquals(0, MediaPlayerService.getNextId(4, 5));
        assertEquals(3, MediaPlayerService.getNextId(2, 5));
        assertEquals(4, MediaPlayerService.getPrevId(0, 5));
        launch();
        player().start();
        // The last song plays and completes with no repeat mode set, and Evening Tram stays the
        // song, so completion does not wrap on its own.
        SongManager.setCurrentIndex(4);
        MediaPlayerService.playSong(SongManager.getCurrentList().get(4).getId(), SongManager.getIdSongMap());
        Device.prepare();
        shadowOf(player()).invokeCompletionListener();
        Device.prepare();
        assertEquals("Evening Tram", playing());
        // With repeat-all on, the same completion wraps from index 4 to 0 and plays Amber Fields.
        SongManager.setRepeateAll(true);
        shadowOf(player()).invokeCompletionListener();
        Device.prepare();
        assertEquals("Amber Fields", playing());
        assertEquals(0, (int) SongManager.getCurrentIndex());
        // Repeat-song keeps index 0 through completion and playback carries on.
        SongManager.setRepeateSong(true);
        shadowOf(player()).invokeCompletionListener();
        Device.prepare();
        assertEquals(0, (int) SongManager.getCurrentIndex());
        assertTrue(player().isPlaying());
    }

    @Test
    public void currentIndexStaysOnThePlayingSongThroughDeleteDismissAndMove() {
        launch();
        List<SongProperty> list = new ArrayList<>(SongManager.getAllSongList());
        CurrentListAdapter adapter = new CurrentListAdapter(list, app);
        // Traced with Drift playing at index 3: deleting Blue Harbour at 1 gives [Amber, Cinder,
        // Drift, Evening] and index 2; dismissing Amber at 0 gives [Cinder, Drift, Evening] and
        // index 1; moving Evening from 2 to 0 pushes Drift to 2; moving Drift itself from 2 to 1
        // carries the index with it to 1.
        SongManager.setCurrentIndex(3);
        adapter.deleteItem(1);
        assertEquals(2, (int) SongManager.getCurrentIndex());
        adapter.onItemDismiss(0);
        assertEquals(1, (int) SongManager.getCurrentIndex());
        adapter.onItemMove(2, 0);
        assertEquals(2, (int) SongManager.getCurrentIndex());
        adapter.onItemMove(2, 1);
        assertEquals(1, (int) SongManager.getCurrentIndex());
        assertEquals("Drift", list.get(1).getTitle());
        // The adjusted index is also written to sharedPref under lastPlayedSOngIndex.
        assertEquals(1, app.getSharedPreferences("sharedPref", 0).getInt("lastPlayedSOngIndex", -1));
    }

    @Test
    public void adaptersFollowAFilteredListAndDeleteSelectedRows() {
        launch();
        AllSongRecyclerAdapter adapter = new AllSongRecyclerAdapter(SongManager.getAllSongList(), app);
        // shown is the library reversed without its first entry, [Drift, Cinder Road, Blue
        // Harbour, Amber Fields], and animateTo must leave the adapter's dataset equal to it.
        List<TitleImageValue> shown = new ArrayList<TitleImageValue>(SongManager.getAllSongList());
        java.util.Collections.reverse(shown);
        shown.remove(0);
        adapter.animateTo(shown);
        assertEquals(shown, adapter.getmDataset());
        // Positions refer to the filtered rows, so removing 0 and 2 drops Drift and Blue Harbour.
        adapter.deleteMultipleItem(Arrays.asList(0, 2));
        assertEquals(Arrays.asList("Cinder Road", "Amber Fields"), titles((List) adapter.getmDataset()));

        GridAdapter grid = new GridAdapter(app, SongManager.getAllAlbumProperty(app));
        // The filter matches album names regardless of case. Filtering runs on a worker thread, so
        // the loop idles the main looper and yields up to 200 times until one album remains.
        grid.getFilter().filter("HAR");
        for (int i = 0; i < 200 && grid.getCount() != 1; i++) {
            idle();
            Thread.yield();
        }
        assertEquals("Harvest", ((TitleImageValue) grid.getItem(0)).getListTitle());
    }

    @Test
    public void stateAndTimerRoundTrips() {
        launch();
        // Entries 1 to 3 are Blue Harbour, Cinder Road and Drift; storing index 2 records Drift,
        // whose id 5 the last-played key must then hold.
        List<SongProperty> list = SongManager.getAllSongList().subList(1, 4);
        StateUtility.storeState(app, 0, list, 2);
        assertEquals(titles(list), titles(StateUtility.getLastPlayedSOngPropertyList(app)));
        assertEquals(5, app.getSharedPreferences("sharedPref", 0).getInt("lastPlayedSOngId", 0));
        // 3725000 ms is 3725 s, that is 1 h 2 min 5 s, with only the seconds padded.
        assertEquals("1:2:05", TimerUtility.milliSecondToString(3725000));
        // Both expected values fit times cut to whole seconds first. 1500 ms and 3999 ms become 1
        // s and 3 s, giving 33 percent. 50 percent of 201 s is 100.5 s, kept as 100000 ms.
        assertEquals(33, TimerUtility.getProgressPercentage(1500, 3999));
        assertEquals(100000, TimerUtility.progressToTimer(50, 201000));
    }
}
