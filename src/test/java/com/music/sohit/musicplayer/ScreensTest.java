/*
 * Drives the app's screens through Robolectric: the album, artist and playlist song lists, the
 * add-song picker, the settings screen, the equalizer and the album tile grid. Rows are read from
 * each list's adapter dataset via rows(). Row popups are opened through their R.id.row_option view
 * and answered with choose(). Played titles are checked after Device.prepare() has let the player
 * prepare. Two tests then mark songs as non-music in the media store and rebuild the screen to
 * show those songs left out.
 */
package com.music.sohit.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.media.audiofx.Equalizer;
import android.preference.PreferenceFragment;
import android.provider.MediaStore;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.animoto.android.views.DraggableGridView;
import com.com.settings.SettingActivity;
import com.dorredor.EqActivity;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.galdeno.CustomTune;
import com.galdeno.DatabaseHelper;
import com.hit.musicplayer.R;
import com.hit.musicplayer.stubs.Device;
import com.quadania.PlaylistManager;
import com.quadania.SongManager;
import com.quadania.TitleImageValue;
import com.services.MediaPlayerService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ScreensTest extends AppTestCase {

    /**
     * The album, artist and playlist screens share this view id for their song list.
     */
    static RecyclerView songs(Activity screen) {
        return (RecyclerView) screen.findViewById(R.id.recycler_view);
    }

    /**
     * Reads titles from the adapter's dataset rather than from bound views, so it sees filtered or
     * deleted rows even if they were never laid out.
     */
    static List<String> rows(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (TitleImageValue value : ((com.meldeto.AbstractRecyclerAdapter) list.getAdapter()).getmDataset())
            titles.add(value.getListTitle());
        return titles;
    }

    @Test
    public void albumScreenListsTheAlbumsSongsWithThePopupAndTheMultiSelectButton() {
        launch();
        // Album 3, Harvest, holds Amber Fields and Drift. The list's background must be the very
        // object the player activity's getBitmap returns.
        Activity album = Robolectric.buildActivity(AlbumCordinator.class,
                new Intent().putExtra("albumId", 3).putExtra("albumName", "Harvest")).setup().get();
        assertEquals(Arrays.asList("Amber Fields", "Drift"), rows(songs(album)));
        assertSame(PlayerFragmentActivity.getBitmap(), songs(album).getBackground());
        // Opening the popup on row 1 and choosing play starts Drift once the prepare time has
        // passed.
        songs(album).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.row_option).performClick();
        choose("play");
        Device.prepare();
        assertEquals("Drift", playing());
        // With no rows selected, the multi-select button only shows a hint toast.
        album.findViewById(R.id.fab).performClick();
        assertEquals("Long Press one item and then select multiple items and then press this buuton", ShadowToast.getTextOfLatestToast());

        // Once Harvest's songs are no longer music, a fresh screen for the same album shows no
        // rows, so the screen filters on the media store's music flag.
        notMusic("album", "Harvest");
        Activity empty = Robolectric.buildActivity(AlbumCordinator.class,
                new Intent().putExtra("albumId", 3).putExtra("albumName", "Harvest")).setup().get();
        assertTrue(rows(songs(empty)).isEmpty());
    }

    /** Marks the audio of that album or artist as something other than music, as a ringtone is. */
    void notMusic(String column, String name) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.IS_MUSIC, 0);
        // The column name forms the selection with the name bound as its argument, so rows match
        // on that column's exact value.
        app.getContentResolver().update(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values, column + " = ?", new String[] { name });
    }

    @Test
    public void playlistScreenPlaysAndRemovesSongsByPopupMultiSelectAndSwipe() {
        launch();
        // The new playlist gets all five songs.
        int id = PlaylistManager.createPlayList("mix", app);
        PlaylistManager.addSongToPlayListBySongId(id, app, SongManager.getAllSongList());
        Activity screen = Robolectric.buildActivity(PlayListCordinator.class,
                new Intent().putExtra("playlistId", id).putExtra("playListName", "mix")).setup().get();
        RecyclerView list = songs(screen);
        assertEquals(5, rows(list).size());
        // Playing row 4 from its popup starts Evening Tram.
        list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.row_option).performClick();
        choose("Play");
        Device.prepare();
        assertEquals("Evening Tram", playing());
        // Deleting row 0 removes Amber Fields. A long press on the new row 0 starts selection with
        // Blue Harbour, and the click on row 1 adds Cinder Road. The button's Delete removes both
        // once idle() runs, leaving Drift and Evening Tram.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.row_option).performClick();
        choose("Delete");
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        screen.findViewById(R.id.fab).performClick();
        choose("Delete");
        idle();
        assertEquals(Arrays.asList("Drift", "Evening Tram"), rows(list));
        // The swipe removes Drift. The playlist stored for the id must then match what the screen
        // shows.
        CurrentListTest.swipeRow(list, SongManager.getCurrentIndex(), 240);
        assertEquals(Arrays.asList("Evening Tram"), rows(list));
        assertEquals(Arrays.asList("Evening Tram"), titles(PlaylistManager.getSongPropertiesFromPlayListId(app, id)));
    }

    @Test
    public void artistScreenListsTheArtistsSongs() {
        launch();
        // Late Song is added to Nora Vale after launch(), yet the expected rows hold only the
        // three songs present at launch.
        Device.addSong(app, "Late Song", "Nora Vale", "Coastlines", 1000, 0, "Late Song.mp3");
        Activity screen = Robolectric.buildActivity(ArtistListCordinator.class,
                new Intent().putExtra("artistListId", 1).putExtra("artistListName", "Nora Vale")).setup().get();
        assertEquals(Arrays.asList("Blue Harbour", "Cinder Road", "Evening Tram"), rows(songs(screen)));
        // Add to Queue appends row 2's song after the five queued songs, so it lands at index 5.
        songs(screen).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.row_option).performClick();
        choose("Add to Queue");
        assertEquals("Evening Tram", SongManager.getCurrentList().get(5).getTitle());

        // With The Low Hills' songs marked non-music, the screen for artist id 2 is empty.
        notMusic("artist", "The Low Hills");
        Activity none = Robolectric.buildActivity(ArtistListCordinator.class,
                new Intent().putExtra("artistListId", 2).putExtra("artistListName", "The Low Hills")).setup().get();
        assertTrue(rows(songs(none)).isEmpty());
    }

    @Test
    public void addSongPutsThePickedSongsIntoThePlaylistAndCancelCloses() {
        launch();
        int id = PlaylistManager.createPlayList("mix", app);
        // The playlist id reaches the picker through the addSogPlayListId extra, and the picker
        // opens with a showcase overlay on its window.
        AddSongActivity screen = Robolectric.buildActivity(AddSongActivity.class,
                new Intent().putExtra("addSogPlayListId", id)).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.my_recycler_view_aad_song);
        assertNotNull(find(screen.getWindow().getDecorView(), ShowcaseView.class));
        // A long press on row 4 starts selection and a click on row 1 adds to it. The playlist
        // receives them as Blue Harbour then Evening Tram, in row order rather than pick order.
        // The play queue keeps its five songs.
        list.findViewHolderForAdapterPosition(4).itemView.performLongClick();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        screen.findViewById(R.id.add_song).performClick();
        assertEquals(Arrays.asList("Blue Harbour", "Evening Tram"), titles(PlaylistManager.getSongPropertiesFromPlayListId(app, id)));
        assertEquals(5, SongManager.getCurrentList().size());
        // Built with no playlist extra, the picker still closes itself from its cancel button.
        AddSongActivity cancelled = Robolectric.buildActivity(AddSongActivity.class).setup().get();
        cancelled.findViewById(R.id.cancel_song).performClick();
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void settingsShowTheDaysRefreshPickATheme() {
        launch();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The preference fragment is looked up in android.R.id.content, where the settings
        // activity places it.
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
        // The recently added window defaults to 10 days. Committing 3 to the default preferences
        // updates the summary at once and narrows the result to the two songs added within 3 days.
        assertEquals("10", fragment.findPreference("recentAddednoOfDays").getSummary());
        // This call with the old setting comes before the change, so the later result shows the
        // day count is read again on each call.
        SongManager.getRecentlyAddedSong(settings);
        PreferenceManager.getDefaultSharedPreferences(settings).edit().putString("recentAddednoOfDays", "3").commit();
        assertEquals("3", fragment.findPreference("recentAddednoOfDays").getSummary());
        assertEquals(Arrays.asList("Blue Harbour", "Drift"), titles(SongManager.getRecentlyAddedSong(settings)));

        // Positions index the preference screen's list. 1 opens a dialog, and 2 asks for a rescan
        // of the public Music directory and confirms with a toast. 3 opens an image chooser, 5
        // opens the store page and 6 opens the equalizer.
        fragment.getPreferenceScreen().onItemClick(null, null, 1, 0);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        fragment.getPreferenceScreen().onItemClick(null, null, 2, 0);
        assertEquals("Media Store Refreshed", ShadowToast.getTextOfLatestToast());
        Intent scan = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(Uri.fromFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)), scan.getData());
        fragment.getPreferenceScreen().onItemClick(null, null, 3, 0);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(settings).getNextStartedActivity().getAction());
        // Answering request 1 with a picked image and a persistable read grant keeps the
        // permission for that uri. It also stores the uri as backgroundThemeUri and switches
        // defaultTheme off.
        fragment.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://images/7"))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION));
        assertEquals(Uri.parse("content://images/7"), settings.getContentResolver().getPersistedUriPermissions().get(0).getUri());
        assertEquals("content://images/7", settings.getSharedPreferences("sharedPref", 0).getString("backgroundThemeUri", ""));
        assertTrue(!PreferenceManager.getDefaultSharedPreferences(settings).getBoolean("defaultTheme", true));
        fragment.getPreferenceScreen().onItemClick(null, null, 5, 0);
        assertEquals("market://details?id=com.hit.musicplayer", shadowOf(settings).getNextStartedActivity().getDataString());
        fragment.getPreferenceScreen().onItemClick(null, null, 6, 0);
        assertEquals(EqActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void equalizerPresetsMoveTheSlidersAndTheSavedTuneIsTheNextStartsTune() throws Exception {
        launch();
        EqActivity eq = Robolectric.buildActivity(EqActivity.class).setup().get();
        // The equalizer stays disabled until the toggle is checked. The switch turns on the bass
        // boost, whose choice is saved as bastBoostSetting.
        assertFalse(MediaPlayerService.eq.getEnabled());
        ((ToggleButton) eq.findViewById(R.id.toggleButton)).setChecked(true);
        ((Switch) eq.findViewById(R.id.switch1)).setChecked(true);
        assertTrue(MediaPlayerService.bb.getEnabled());
        SeekBar band = (SeekBar) eq.findViewById(R.id.freq2_seek);
        // Presets are found by their label text; Rock and Jazz set the second band's shown value
        // to 500 and 400.
        findText(eq.getWindow().getDecorView(), "Rock").performClick();
        assertEquals("500", ((TextView) eq.findViewById(R.id.freq2_value)).getText().toString());
        findText(eq.getWindow().getDecorView(), "Jazz").performClick();
        assertEquals("400", ((TextView) eq.findViewById(R.id.freq2_value)).getText().toString());
        // Moving the second band by hand and applying saves a tune named custom and shows Custom
        // Tune as the title. The tune's frequency1 holds the level for progress 100.
        band.setProgress(100);
        eq.findViewById(R.id.apply).performClick();
        assertEquals("Custom Tune", ((TextView) eq.findViewById(R.id.tunetext)).getText().toString());
        CustomTune tune = new DatabaseHelper(eq).readTune("custom");
        assertEquals(eq.getLevel(100), tune.getFrequency1());
        assertTrue(eq.getSharedPreferences("sharedPref", 0).getBoolean("bastBoostSetting", false));

        // After a reset and relaunch, the saved custom tune restores the slider to 100.
        resetApp();
        launch();
        EqActivity again = Robolectric.buildActivity(EqActivity.class).setup().get();
        assertEquals(100, ((SeekBar) again.findViewById(R.id.freq2_seek)).getProgress());

        // Even with the player's session reporting six bands, a new screen still shows the saved
        // value on this slider.
        new Equalizer(0, player().getAudioSessionId()).setParameter(Equalizer.PARAM_NUM_BANDS, (short) 6);
        EqActivity sixBands = Robolectric.buildActivity(EqActivity.class).setup().get();
        assertEquals(100, ((SeekBar) sixBands.findViewById(R.id.freq2_seek)).getProgress());
    }

    @Test
    public void albumScreenLaysOutThreeColouredTiles() {
        // Built without launch(), the tile screen needs no songs. Its grid places the first two
        // tiles side by side and labels the third YOU.
        Activity album = Robolectric.buildActivity(Album.class).setup().get();
        DraggableGridView grid = (DraggableGridView) album.findViewById(R.id.album_dgv);
        assertEquals(3, grid.getChildCount());
        assertTrue(grid.getChildAt(1).getLeft() > grid.getChildAt(0).getLeft());
        assertEquals("YOU", ((TextView) grid.getChildAt(2)).getText().toString());
    }
}
