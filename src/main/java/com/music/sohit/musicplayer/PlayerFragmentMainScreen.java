/*
 * Drives the now-playing screen: it shows the current song's album art and title from SongManager,
 * keeps a 0 to 100 seek bar in step with the player from MediaPlayerService, and turns button taps
 * into shuffle, repeat-mode, play-all and share actions. onCreateView must run first, because it
 * fills the static view and context fields that the static setters and the polling code use.
 * Polling is a self-reposting runnable on seekBarHandler. It is started from onResume and after a
 * seek, and removed on pause, stop, view destruction, destroy and while the thumb is dragged. A
 * two-step tutorial overlay appears on the first three view creations.
 */
package com.music.sohit.musicplayer;

import android.app.Fragment;
import android.content.ContentUris;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.com.popup.quickaction.SocialPopUp;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.SimpleShowcaseEventListener;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.quadania.PopUpOptionAction;
import com.quadania.SongManager;
import com.quadania.TimerUtility;
import com.hit.musicplayer.R;
import com.listener.PlayerImageSwipeListener;
import com.services.MediaPlayerService;
import com.squareup.picasso.Picasso;

/**
 * A single onClick handles all four buttons, which onCreateView wires to this fragment, and it
 * tells them apart by the clicked view's id.
 */
public class PlayerFragmentMainScreen extends Fragment implements View.OnClickListener{

    View view;
    SeekBar seekBar;
    ImageButton suffle;
    ImageButton playAllButton;
    ImageButton categoryButton;
    ImageButton shareButton;
    MediaPlayer mediaPlayer;
    /**
     * Static so the static setters can update the screen without a fragment instance; null until
     * onCreateView runs, which is why those setters check it.
     */
    public static ImageView albumArtImageView;
    public static TextView songTitleTextView;
    /**
     * Set to the host activity in onCreateView and read by the static setImageView and by the
     * polling and seek code.
     */
    static Context context;
    /**
     * Registered with the share dialog's callback in onCreateView; that callback's three methods
     * are empty, so share results are ignored.
     */
    CallbackManager callbackManager;
    ShareDialog shareDialog;

    /**
     * A no-argument Handler binds to the looper of the thread that builds the fragment;
     * seekBarRunnable reposts itself here, and each lifecycle stop removes it from here.
     */
    private Handler seekBarHandler = new Handler();

    /**
     * Fades the view out, swaps in the new bitmap only once the fade-out has ended, then fades it
     * back in, so the picture never changes mid-fade; the fade-in's own listener does nothing.
     */
    public static void ImageViewAnimatedChange(Context c, final ImageView v, final Bitmap new_image) {
        final Animation anim_out = AnimationUtils.loadAnimation(c, android.R.anim.fade_out);
        final Animation anim_in  = AnimationUtils.loadAnimation(c, android.R.anim.fade_in);
        anim_out.setAnimationListener(new Animation.AnimationListener()
        {
            @Override public void onAnimationStart(Animation animation) {}
            @Override public void onAnimationRepeat(Animation animation) {}
            @Override public void onAnimationEnd(Animation animation)
            {
                v.setImageBitmap(new_image);
                anim_in.setAnimationListener(new Animation.AnimationListener()
                {
                    @Override public void onAnimationStart(Animation animation) {}
                    @Override public void onAnimationRepeat(Animation animation) {}
                    @Override public void onAnimationEnd(Animation animation) {}
                });
                v.startAnimation(anim_in);
            }
        });
        // Only the fade-out is started here; the fade-in is started from its end callback.
        v.startAnimation(anim_out);
    }

    public static void setImageView(int albumId){
        Uri sArtworkUri = Uri
                .parse("content://media/external/audio/albumart");

        Uri uri = ContentUris.withAppendedId(sArtworkUri, albumId);
        if(albumArtImageView != null)
            Picasso.with(context).load(uri).error(R.drawable.default_cover).into(albumArtImageView);

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.real_fade_in);
    }

    /**
     * Does nothing until onCreateView has set the static title view.
     */
    public static void setSongTitle(String songTitle){
        if(songTitleTextView != null)
            songTitleTextView.setText(songTitle);
    }

    /**
     * Runs seekBarRunnable at once on the UI thread; the runnable then keeps rescheduling itself
     * every 1500 ms. Each call starts its own chain, so pending posts are removed before calling,
     * as onPause and onStopTrackingTouch arrange.
     */
    public void updateProgressBar(){

        getActivity().runOnUiThread(seekBarRunnable);
    }

    /**
     * Polls the shared player every 1500 ms. Progress is a percentage because the seek bar's range
     * is 0 to 100, set in onCreateView.
     */
    private  Runnable seekBarRunnable = new Runnable() {
        @Override
        public void run() {
            // The player is fetched from the service on each tick rather than held between ticks.
            mediaPlayer = MediaPlayerService.getMediaPlayer(context);
            int totalDuration = mediaPlayer.getDuration();
            int currentDuration = mediaPlayer.getCurrentPosition();

            // Updating progress bar
            int progress = TimerUtility.getProgressPercentage(currentDuration, totalDuration);
            // Duration and position are milliseconds from MediaPlayer; the helper's result is
            // written straight into the 0 to 100 range set by setMax(100).
            seekBar.setProgress(progress);

            // Running this again after 1500 milliseconds
            seekBarHandler.postDelayed(seekBarRunnable, 1500);
        }
    };

    /**
     * Restores the screen each time the fragment becomes visible: art and title of the song at
     * SongManager's current index, seek bar tint, polling and the repeat icon.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Skipped when there is no current list or it is empty; otherwise the current index is
        // used unchecked, so it must lie inside the list.
        if(SongManager.getCurrentList()!=null && SongManager.getCurrentList().size()>0) {
            Uri sArtworkUri = Uri
                    .parse("content://media/external/audio/albumart");

            Uri uri = ContentUris.withAppendedId(sArtworkUri, SongManager.getCurrentList().get(SongManager.getCurrentIndex()).getAlbumId());
            // No null check here, since onCreateView runs before onResume and has set the view.
            Picasso.with(context).load(uri).error(R.drawable.default_cover).into(albumArtImageView);
            songTitleTextView.setText(SongManager.getCurrentList().get(SongManager.getCurrentIndex()).getTitle());
        }
        // SRC_IN keeps each drawable's shape but paints the track light grey (240, 240, 240) and
        // the thumb grey.
        seekBar.getProgressDrawable().setColorFilter(Color.argb(255, 240, 240, 240), PorterDuff.Mode.SRC_IN);
        seekBar.getThumb().setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
        // Reset to 0 so the bar starts at the left until the first poll sets the real position.
        seekBar.setProgress(0);
        updateProgressBar();
        // Repeat-one is checked first, so if both flags were set the loop-one icon would win.
        if(SongManager.isRepeateSong()){
            categoryButton.setImageResource(R.drawable.lb_ic_loop_one);
        }
        else if(SongManager.isRepeateAll()){
            categoryButton.setImageResource(R.drawable.lb_ic_loop_all);
        }
        else {
            categoryButton.setImageResource(R.drawable.lb_ic_loop);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Polling stops when the fragment leaves the foreground and onResume restarts it; removing
        // callbacks that are not pending has no effect, so the repeated removals in later
        // lifecycle methods are harmless.
        seekBarHandler.removeCallbacks(seekBarRunnable);
    }

    @Override
    public void onStop() {
        super.onStop();
        seekBarHandler.removeCallbacks(seekBarRunnable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        seekBarHandler.removeCallbacks(seekBarRunnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        seekBarHandler.removeCallbacks(seekBarRunnable);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The Facebook SDK is initialised with the application context before the ShareDialog
        // below is created.
        FacebookSdk.sdkInitialize(getActivity().getApplicationContext());

        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(getActivity());

        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {

            }
        });

        // Assigned before the views are wired, because the swipe listener, the static setters and
        // the seek code read it.
        context =getActivity();
        view=inflater.inflate(R.layout.palyer_fragment_mainscrren,container,false);
        seekBar = (SeekBar)view.findViewById(R.id.time_seekbar);
        suffle =(ImageButton)view.findViewById(R.id.shuffle);
        categoryButton=(ImageButton)view.findViewById(R.id.categories_button);
        shareButton=(ImageButton)view.findViewById(R.id.share_button);
        albumArtImageView =(ImageView)view.findViewById(R.id.imageView_albumart);
        songTitleTextView=(TextView)view.findViewById(R.id.songTitle);
        playAllButton=(ImageButton)view.findViewById(R.id.play_all_buuton);
        categoryButton.setOnClickListener(this);
        playAllButton.setOnClickListener(this);
        suffle.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        // The cast requires the host activity to be a PlayerFragmentActivity; any other host
        // throws ClassCastException here.
        albumArtImageView.setOnTouchListener(new PlayerImageSwipeListener(context, (PlayerFragmentActivity) getActivity()));
        // A 0 to 100 range, matching the percentage the polling runnable writes and the value
        // progressToTimer reads back on release.
        seekBar.setMax(100);
        seekBar.setProgress(0);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // remove message Handler from updating progress bar
                seekBarHandler.removeCallbacks(seekBarRunnable);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Removed again so that updateProgressBar below starts the only chain.
                seekBarHandler.removeCallbacks(seekBarRunnable);
                mediaPlayer = MediaPlayerService.getMediaPlayer(context);
                int totalDuration = mediaPlayer.getDuration();
                // Maps the 0 to 100 thumb position back to a millisecond offset in the current
                // track before seeking.
                int currentPosition = TimerUtility.progressToTimer(seekBar.getProgress(), totalDuration);

                // forward or backward to certain seconds
                mediaPlayer.seekTo(currentPosition);

                // update timer progress again
                updateProgressBar();
            }
        });
        SharedPreferences preferences = getActivity().getSharedPreferences("sharedPref",
                Context.MODE_PRIVATE);
        // The counter starts at 0 and rises by one each time the tutorial is built, so it shows
        // while the count is 0, 1 or 2, that is on the first three view creations.
        if(preferences.getInt("mainScreenShare1",0)<=2) {
            new ShowcaseView.Builder(getActivity())
                    .withMaterialShowcase()
                    .setStyle(R.style.CustomShowcaseTheme3)
                    .setTarget(new ViewTarget(shareButton))
                    .hideOnTouchOutside()
                    .setContentTitle("Share the Music")
                    .setContentText("Click on share  button to share what you are listening  on facebook twitter")
                    .setShowcaseEventListener(new SimpleShowcaseEventListener() {
                        // Hiding the share-button overlay opens a second overlay on the album art
                        // that explains the swipe gestures.
                        @Override
                        public void onShowcaseViewDidHide(ShowcaseView showcaseView) {
                            new ShowcaseView.Builder(getActivity())
                                    .withMaterialShowcase()
                                    .setStyle(R.style.CustomShowcaseTheme3)
                                    .setTarget(new ViewTarget(albumArtImageView))
                                    .hideOnTouchOutside()
                                    .setContentTitle("Get Current Playing List")
                                    .setContentText("Swipe the image from top to bottom to get the current playing list  \nSwipe left-right for next and previous song")
                                    .build()
                                    .setOnShowcaseEventListener(new SimpleShowcaseEventListener() {
                                    });
                        }
                    })
                    .build();
            // Incremented as soon as the overlay is built, whether or not the user reads it.
            preferences.edit().putInt("mainScreenShare1", preferences.getInt("mainScreenShare1", 0) + 1).apply();
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View view) {
        int id =view.getId();
        switch (id){
            case R.id.shuffle:
                SongManager.shuffle();
                Toast.makeText(getActivity(),"Shuffle Songs",Toast.LENGTH_SHORT).show();
                break;
            case R.id.share_button:
                new SocialPopUp(getActivity(),shareButton,shareDialog);
                break;
            case R.id.categories_button:
                // Cycles the repeat mode one, then all, then off, then one again, setting both
                // flags each time and keeping the icon in step; e.g. with repeat-one set, a tap
                // clears it, sets repeat-all and shows loop_all.
                if(SongManager.isRepeateSong()){
                    SongManager.setRepeateSong(false);
                    SongManager.setRepeateAll(true);
                    categoryButton.setImageResource(R.drawable.lb_ic_loop_all);
                }
                else if (SongManager.isRepeateAll()){
                    SongManager.setRepeateSong(false);
                    SongManager.setRepeateAll(false);
                    categoryButton.setImageResource(R.drawable.lb_ic_loop);
                }

                else if (!SongManager.isRepeateAll() && !SongManager.isRepeateSong())
                {
                    SongManager.setRepeateSong(true);
                    SongManager.setRepeateAll(false);
                    categoryButton.setImageResource(R.drawable.lb_ic_loop_one);
                }

                break;
            case R.id.play_all_buuton:
                // Replaces the play queue with the full song list SongManager returns for this
                // activity.
                PopUpOptionAction.replaceCurrentList(SongManager.getAllSongList(getActivity()), getActivity());
                Toast.makeText(getActivity(),"Play All Songs",Toast.LENGTH_SHORT).show();

                break;
        }
    }


}
