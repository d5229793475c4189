/*
 * newInstance stores the given context in a static field shared by every instance of this
 * fragment, then returns a new fragment with no arguments.
 */
package com.music.sohit.musicplayer;

import android.content.Context;
import android.support.v4.app.Fragment;

public class SelectedAlbumFragment extends Fragment {
    private static Context context;
    public static SelectedAlbumFragment newInstance(Context context){
        SelectedAlbumFragment.context=context;
        SelectedAlbumFragment selectedAlbumFragment=new SelectedAlbumFragment();
        return selectedAlbumFragment;
    }
}
