package com.music.sohit.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.widget.TextView;

import com.hit.musicplayer.R;
import com.hit.musicplayer.stubs.Device;
import com.meldeto.CurrentListSimpleItemTouchCallback;
import com.quadania.SongManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class CurrentListTest extends AppTestCase {

    RecyclerView openList(PlayerFragmentActivity activity) {
        activity.toggleListEnter();
        idle();
        return (RecyclerView) activity.findViewById(R.id.rv);
    }

    static TextView row(RecyclerView list, int position) {
        return (TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.current_textView1);
    }

    @Test
    public void rowsPlayOnTapRemoveReorderAndKeepTheIndexOnThePlayingSong() {
        RecyclerView list = openList(launch());
        assertEquals(Color.CYAN, row(list, 0).getCurrentTextColor());
        row(list, 2).performClick();
        Device.prepare();
        assertEquals("Cinder Road", playing());
        assertEquals(Color.CYAN, row(list, 2).getCurrentTextColor());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.current_imageButton).performClick();
        idle();
        assertEquals(Arrays.asList("Blue Harbour", "Cinder Road", "Drift", "Evening Tram"), titles(SongManager.getCurrentList()));
        assertEquals("Cinder Road", currentTitle());
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.current_imageButton).performClick();
        assertEquals("Currently plating this song", ShadowToast.getTextOfLatestToast());
        assertEquals(4, SongManager.getCurrentList().size());

        CurrentListSimpleItemTouchCallback callback = new CurrentListSimpleItemTouchCallback(
                (com.meldeto.CurrentListAdapter) list.getAdapter());
        callback.onMove(list, list.findViewHolderForAdapterPosition(3), list.findViewHolderForAdapterPosition(0));
        idle();
        assertEquals(Arrays.asList("Evening Tram", "Blue Harbour", "Cinder Road", "Drift"), titles(SongManager.getCurrentList()));
        assertEquals("Cinder Road", currentTitle());
        callback.onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.START);
        idle();
        assertEquals(Arrays.asList("Blue Harbour", "Cinder Road", "Drift"), titles(SongManager.getCurrentList()));
        assertEquals("Cinder Road", currentTitle());
    }

    @Test
    public void addSongAppendsThePickedSongsToTheCurrentList() {
        PlayerFragmentActivity activity = launch();
        openList(activity);
        activity.findViewById(R.id.add_song_current_list).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        AddSongActivity addSong = Robolectric.buildActivity(AddSongActivity.class, intent).setup().get();
        RecyclerView songs = (RecyclerView) addSong.findViewById(R.id.my_recycler_view_aad_song);
        songs.findViewHolderForAdapterPosition(3).itemView.performLongClick();
        songs.findViewHolderForAdapterPosition(0).itemView.performClick();
        addSong.findViewById(R.id.add_song).performClick();
        assertEquals(Arrays.asList("Amber Fields", "Blue Harbour", "Cinder Road", "Drift", "Evening Tram", "Amber Fields", "Drift"),
                titles(SongManager.getCurrentList()));
        assertTrue(addSong.isFinishing());
    }
}
