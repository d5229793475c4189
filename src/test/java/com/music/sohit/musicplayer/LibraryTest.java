/*
 * Tests the library activity, SongCategory, through its tabs: the album and artist grids, all
 * songs, playlists, and the two recent tabs. Each tab is checked through its adapter data and
 * through the popup menus that its rows and tiles open. Before each test the player is launched
 * and then the library is built and idled, so the player's state exists when the tabs load. Popup
 * entries are picked by their text with choose, and activities that were started are checked
 * through the recorded intents.
 */
package com.music.sohit.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.hit.musicplayer.R;
import com.hit.musicplayer.stubs.Device;
import com.quadania.PlaylistManager;
import com.quadania.SongManager;
import com.quadania.TitleImageValue;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LibraryTest extends AppTestCase {
    ActivityController<SongCategory> libraryScreen;
    /**
     * Reassigned after a configuration change, because the controller then holds a recreated
     * activity.
     */
    SongCategory library;

    @Before
    public void openLibrary() {
        launch();
        // The player launches first so its current list and playback exist before the library
        // reads them.
        libraryScreen = Robolectric.buildActivity(SongCategory.class).setup();
        library = libraryScreen.get();
        idle();
    }

    static GridView grid(GridFragment fragment) {
        // Casts the fragment's root view, so the grid must be that root.
        return (GridView) fragment.getView();
    }

    static List<String> rows(AbstractListFragment fragment) {
        List<String> titles = new ArrayList<>();
        // Reads the adapter's data rather than the views, so rows off screen still count and a
        // search filter shows in the result.
        for (TitleImageValue value : fragment.getmAdapter().getmDataset())
            titles.add(value.getListTitle());
        return titles;
    }

    static android.view.View row(AbstractListFragment fragment, int position) {
        // A row without a view holder, such as one not laid out yet, throws here.
        return fragment.mRecyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    void createPlaylist(String name) {
        // Opens the create popup, types the name and taps create; idle lets the playlist tab
        // refresh before the caller reads its rows.
        playlistsTab().getView().findViewById(R.id.create_playlist).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.editText)).setText(name);
        popup.getContentView().findViewById(R.id.create_palylist).performClick();
        idle();
    }

    AbstractListFragment playlistsTab() {
        return library.playListFragment;
    }

    @Test
    public void albumTileOpensTheAlbumAndItsPopupPlaysQueuesAndPlaysNext() throws Exception {
        GridView albums = grid(library.albumFagment);
        // Three albums, Coastlines, City Lights and Harvest, come from the five songs, and tile 0
        // is Coastlines.
        assertEquals(3, albums.getAdapter().getCount());
        albums.getChildAt(0).performClick();
        Intent intent = shadowOf(library).getNextStartedActivity();
        assertEquals(AlbumCordinator.class.getName(), intent.getComponent().getClassName());
        assertEquals("Coastlines", intent.getStringExtra("albumName"));

        // The tile's apply button opens the popup that choose reads.
        albums.getChildAt(0).findViewById(R.id.apply).performClick();
        choose("Play All");
        Device.prepare();
        assertEquals(Arrays.asList("Blue Harbour", "Cinder Road"), titles(SongManager.getCurrentList()));
        assertEquals("Blue Harbour", playing());
        albums.getChildAt(1).findViewById(R.id.apply).performClick();
        choose("Add to Queue");
        albums.getChildAt(2).findViewById(R.id.apply).performClick();
        choose("Play Next");
        // Traced: Play All on Coastlines gives Blue Harbour and Cinder Road; Add to Queue on tile
        // 1 appends Evening Tram; Play Next on tile 2 puts Amber Fields and Drift right after the
        // playing Blue Harbour.
        assertEquals(Arrays.asList("Blue Harbour", "Amber Fields", "Drift", "Cinder Road", "Evening Tram"),
                titles(SongManager.getCurrentList()));
        albums.getChildAt(2).findViewById(R.id.apply).performClick();
        choose("Add to Playlist");
        // Add to Playlist opens a second popup that lists the playlist names instead of acting at
        // once.
        assertNotNull(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.listView_playlistnames));

        // Upper-case input checks that matching ignores case; the filtered count arrives later, so
        // the loop polls up to 200 times at 10 ms, about two seconds, until one tile remains.
        library.albumFagment.getSearchView().setQuery("HARV", false);
        for (int wait = 0; wait < 200 && albums.getAdapter().getCount() != 1; wait++) {
            Thread.sleep(10);
            idle();
        }
        albums.getChildAt(0).performClick();
        assertEquals("Harvest", shadowOf(library).getNextStartedActivity().getStringExtra("albumName"));
    }

    @Test
    public void playlistsAreCreatedOpenedFilledQueuedAndDeleted() {
        // An empty name is refused with a toast and creates nothing.
        createPlaylist("");
        assertEquals("Please enter PlayListName", ShadowToast.getTextOfLatestToast());
        createPlaylist("Road Trip");
        assertEquals(Arrays.asList("Road Trip"), rows(playlistsTab()));
        // The stored name is lower case, and creating "road trip" then counts as a duplicate of
        // "Road Trip", leaving one playlist.
        assertTrue(SongManager.getPlayListNames(app).containsValue("road trip"));
        createPlaylist("road trip");
        assertEquals("road trip this name already exist", ShadowToast.getTextOfLatestToast());
        assertEquals(1, SongManager.getPlayListNames(app).size());

        // The row's image key is the playlist id, and the same id travels in both the open intent
        // and the add-songs intent.
        int id = playlistsTab().getmAdapter().getmDataset().get(0).getListImage();
        row(playlistsTab(), 0).performClick();
        Intent open = shadowOf(library).getNextStartedActivity();
        assertEquals(PlayListCordinator.class.getName(), open.getComponent().getClassName());
        assertEquals(id, open.getIntExtra("playlistId", 0));

        row(playlistsTab(), 0).findViewById(R.id.row_option).performClick();
        choose("Add Songs");
        assertEquals(id, shadowOf(library).getNextStartedActivity().getIntExtra("addSogPlayListId", 0));
        // Adds Drift and Evening Tram, library items 3 and 4, straight through PlaylistManager.
        PlaylistManager.addSongToPlayListBySongId(id, app, SongManager.getAllSongList().subList(3, 5));
        row(playlistsTab(), 0).findViewById(R.id.row_option).performClick();
        choose("Add to Queue");
        // The launch left five songs in the current list, so the two queued songs land at
        // positions 5 and 6.
        assertEquals(Arrays.asList("Drift", "Evening Tram"), titles(SongManager.getCurrentList()).subList(5, 7));
        row(playlistsTab(), 0).findViewById(R.id.row_option).performClick();
        choose("Play");
        Device.prepare();
        // Play starts the playlist from its first song, Drift.
        assertEquals("Drift", playing());
        row(playlistsTab(), 0).findViewById(R.id.row_option).performClick();
        choose("Delete");
        assertTrue(SongManager.getPlayListNames(app).isEmpty());
        assertTrue(rows(playlistsTab()).isEmpty());
    }

    @Test
    public void songPopupPlaysAddsToAPlaylistQueuesAndPlaysNext() {
        assertEquals(Arrays.asList("Amber Fields", "Blue Harbour", "Cinder Road", "Drift", "Evening Tram"), rows(library.allSongFragment));
        // Created directly so the Add to PlayList popup has exactly one entry, at position 0.
        int id = PlaylistManager.createPlayList("mix", app);
        row(library.allSongFragment, 3).findViewById(R.id.row_option).performClick();
        choose("Add to PlayList");
        ListView playlists = (ListView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.listView_playlistnames);
        shadowOf(playlists).performItemClick(0);
        assertEquals(Arrays.asList("Drift"), titles(PlaylistManager.getSongPropertiesFromPlayListId(app, id)));

        row(library.allSongFragment, 4).findViewById(R.id.row_option).performClick();
        choose("Add to Queue");
        row(library.allSongFragment, 2).findViewById(R.id.row_option).performClick();
        choose("Play Next");
        row(library.allSongFragment, 3).findViewById(R.id.row_option).performClick();
        choose("play");
        Device.prepare();
        assertEquals("Drift", playing());
        // Traced from A B C D E playing Amber Fields: the queue appends Evening Tram, Play Next
        // puts Cinder Road after Amber Fields, and play puts Drift after Amber Fields as well and
        // starts it, giving eight entries with repeats.
        assertEquals(Arrays.asList("Amber Fields", "Drift", "Cinder Road", "Blue Harbour", "Cinder Road", "Drift", "Evening Tram", "Evening Tram"),
                titles(SongManager.getCurrentList()));
        library.mViewPager.setCurrentItem(2);
        idle();
        // Typing a query and clearing it again must restore all five rows.
        library.allSongFragment.getSearchView().setQuery("r", false);
        library.allSongFragment.getSearchView().setQuery("", false);
        assertEquals(Arrays.asList("Amber Fields", "Blue Harbour", "Cinder Road", "Drift", "Evening Tram"), rows(library.allSongFragment));

        // After a filtered view and a cleared query, row 1 is again Blue Harbour, so its popup
        // must act on the unfiltered list.
        library.allSongFragment.getSearchView().setQuery("blue", false);
        idle();
        library.allSongFragment.getSearchView().setQuery("", false);
        idle();
        row(library.allSongFragment, 1).findViewById(R.id.row_option).performClick();
        choose("play");
        Device.prepare();
        assertEquals("Blue Harbour", playing());
    }

    @Test
    public void artistTileOpensTheArtistAndItsPopupPlaysTheirSongs() {
        GridView artists = grid(library.artistFragment);
        // Tile 1 is The Low Hills; Play All makes its two songs, Amber Fields and Drift, the
        // current list and starts playback.
        artists.getChildAt(1).performClick();
        Intent intent = shadowOf(library).getNextStartedActivity();
        assertEquals(ArtistListCordinator.class.getName(), intent.getComponent().getClassName());
        assertEquals("The Low Hills", intent.getStringExtra("artistListName"));
        artists.getChildAt(1).findViewById(R.id.apply).performClick();
        choose("Play All");
        Device.prepare();
        assertEquals(Arrays.asList("Amber Fields", "Drift"), titles(SongManager.getCurrentList()));
        assertTrue(player().isPlaying());
    }

    @Test
    public void recentTabsListWhatWasPlayedAndWhatWasAddedLately() {
        // The only song played so far is the one the launch started.
        assertEquals(Arrays.asList("Amber Fields"), rows(library.recentPlayedFragment));
        // Switches to tab 5 and idles so that tab is set up before its rows are read; it lists the
        // songs added 1, 2 and 5 days ago, in title order, and leaves out those added 30 and 40
        // days ago.
        library.mViewPager.setCurrentItem(5);
        idle();
        assertEquals(Arrays.asList("Blue Harbour", "Drift", "Evening Tram"), rows(library.recentAddedFragment));
    }

    @Test
    public void searchFiltersTheShownTabIgnoringCaseAndChangingTabsClearsIt() {
        // The screen is rotated first, so the search runs on the recreated activity, which is read
        // again from the controller.
        Configuration turned = new Configuration(library.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        libraryScreen.configurationChange(turned);
        library = libraryScreen.get();
        library.mViewPager.setCurrentItem(2);
        idle();
        // Of the five titles only Blue Harbour contains "ar" in any case.
        library.allSongFragment.getSearchView().setQuery("AR", false);
        assertEquals(Arrays.asList("Blue Harbour"), rows(library.allSongFragment));
        // Leaving tab 2 and coming back clears the filter, so all five rows return.
        library.mViewPager.setCurrentItem(0);
        idle();
        library.mViewPager.setCurrentItem(2);
        idle();
        assertEquals(5, rows(library.allSongFragment).size());
    }

    @Test
    public void multiSelectQueuesTheSelectedSongsAndDeletesSelectedPlaylists() {
        AbstractListFragment songs = library.allSongFragment;
        // A long press starts multi-select on Blue Harbour, and a tap adds Evening Tram and paints
        // its row black; the fab's Add To Queue appends both after the five songs from the launch
        // and ends multi-select.
        row(songs, 1).performLongClick();
        View tapped = row(songs, 4);
        tapped.performClick();
        assertEquals(Color.BLACK, ((ColorDrawable) tapped.getBackground()).getColor());
        songs.getView().findViewById(R.id.fab).performClick();
        choose("Add To Queue");
        assertEquals(Arrays.asList("Blue Harbour", "Evening Tram"), titles(SongManager.getCurrentList()).subList(5, 7));
        assertFalse(songs.getmAdapter().getMulti_select());

        // The same select-then-fab flow on the playlists tab deletes both selected playlists.
        createPlaylist("one");
        createPlaylist("two");
        row(playlistsTab(), 0).performLongClick();
        tapped = row(playlistsTab(), 1);
        tapped.performClick();
        assertEquals(Color.BLACK, ((ColorDrawable) tapped.getBackground()).getColor());
        playlistsTab().getView().findViewById(R.id.fab).performClick();
        choose("Delete");
        assertTrue(SongManager.getPlayListNames(app).isEmpty());
        assertTrue(rows(playlistsTab()).isEmpty());
    }
}
