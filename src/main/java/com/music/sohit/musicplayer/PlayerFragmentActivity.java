/*
 * Hosts the player screen. onCreate inflates the layout, rescans media, starts the playback
 * service, registers a phone-state listener and adds the main screen fragment, while the next,
 * rewind and play buttons route to MediaPlayerService. Static fields (context, playButton, bitmap)
 * let static helpers and other classes update the play icon, notification and background without
 * an activity reference; each holds whatever the last created or resumed instance stored. onResume
 * picks and caches the background and may show an ad, and onPause and onDestroy persist player
 * state and recently played ids. The main screen and current list fragments swap within one
 * container and are linked through the back stack.
 */
package com.music.sohit.musicplayer;

import android.app.ActivityManager;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.telephony.PhoneStateListener;
import android.text.TextUtils;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.com.settings.SettingActivity;
import com.facebook.FacebookSdk;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.guestre.SwipeDetector;
import com.quadania.RecentPlayed;
import com.quadania.ShakeEventListener;
import com.quadania.SongManager;
import com.quadania.SongProperty;
import com.quadania.StateUtility;
import com.quadania.Suffle;
import com.quadania.TelePhoneReciever;
import com.hit.musicplayer.R;
import com.notification.NotificationService;
import com.services.MediaPlayerService;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayerFragmentActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Tags under which the main screen and current list fragments are added, so the toggle methods
     * can tell which one is showing.
     */
    public static final String MAIN_SCREEN_TAG = "mainScreenTag";
    public static final String CURRENT_PLAY_LIST="currentPlayList";
    private static final String CURRENT_INDEX="current_index";
    private static final String PLAY_LIST_ID="playlist_id";

    MediaPlayer mediaPlayer;
    /**
     * Static so the static helpers below can reach a context; set in onCreate and onResume, and
     * null until an instance has run either.
     */
    public static Context context;
    SharedPreferences sharedPreferences;
    RelativeLayout relativeLayout;
    PhoneStateListener phoneStateListener;
    private SensorManager mSensorManager;
    private ShakeEventListener mSensorListener;
    /**
     * Filled by ButterKnife.bind in onCreate and null until then; the binder's unbind clears it
     * again.
     */
    @Bind(R.id.next_button)
    ImageButton nextButton;
    /**
     * Static and found by hand rather than bound, so static methods can change its icon; each of
     * them checks it for null first.
     */
    static  ImageButton playButton;
    @Bind(R.id.rewind_button)
    ImageButton previousButton;
    /**
     * Cached background shared with the current list fragment through getBitmap; onResume builds
     * it only while it is null, so a new theme shows only once the cache is replaced through
     * setBitmap.
     */
    static BitmapDrawable bitmap=null;


    public static boolean isPlay_pause_status() {
        return play_pause_status;
    }

    public static void setPlay_pause_status(boolean play_pause_status) {
        PlayerFragmentActivity.play_pause_status = play_pause_status;
    }
    /**
     * Sets the pause icon while the player is playing and the play icon otherwise, and returns
     * whether it plays; works without the button, but needs the static context to be set.
     */
    public static boolean getMediaPlayerStatus(){
        boolean playing ;
        if (MediaPlayerService.getMediaPlayer(getContext()).isPlaying()){
            if (playButton!=null)
        playButton.setImageResource(R.drawable.lb_ic_pause);
            playing=true;
        }else {
            if (playButton!=null)
            playButton.setImageResource(R.drawable.lb_ic_play);
            playing=false;
        }

        return playing;
    }

    @Override
    protected void onResume() {
        super.onResume();
        context=this;
        getMediaPlayerStatus();
        SharedPreferences sahredPref= PreferenceManager.getDefaultSharedPreferences(this);
        // The default-theme flag comes from the default preferences and defaults to true, while
        // the custom image URI comes from the private "sharedPref" file; either branch runs only
        // when no background is cached yet.
        if (sahredPref.getBoolean(getString(R.string.setting_defaultTheme),true) && bitmap ==null)
             bitmap = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(this.getResources(), R.drawable.back));
        else if (!sahredPref.getBoolean(getString(R.string.setting_defaultTheme),true) && bitmap==null){
            String suri=sharedPreferences.getString("backgroundThemeUri","");
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            // The custom image is stretched to the display size with no aspect ratio kept: on a
            // 1080x1920 display a 2000x2000 photo becomes exactly 1080x1920.
            display.getSize(size);
            int width = size.x;
            int height = size.y;
            Uri uri=Uri.parse(suri);
            try {
                bitmap = new BitmapDrawable(getResources(), getScaledBitmapFromUri(uri, width, height));
            } catch (Exception e) {
                bitmap = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(this.getResources(), R.drawable.back));
                e.printStackTrace();
            }
        }
        relativeLayout.setBackground(bitmap);
        // Ads appear only while the "displayAd" flag is set; showInterstitial clears it only when
        // an ad is actually shown, so a load that never completes leaves it set for the next
        // resume.
        boolean showAds=sharedPreferences.getBoolean("displayAd",false);
        if (showAds)
            showAdds();

    }

    public static BitmapDrawable getBitmap() {

        return bitmap;
    }

    public static void setBitmap(BitmapDrawable bitmap) {
      PlayerFragmentActivity.bitmap = bitmap;
    }
    static boolean play_pause_status=false;
     /* Show an ad */
    InterstitialAd mInterstitialAd;

      public static Map<Integer,SongProperty> idSongMap=new HashMap<>();
      public static List<SongProperty> allSongList =new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before refreshTheMediaStore, which is static and sends its broadcasts
        // through this field.
        context=this;
        sharedPreferences=getSharedPreferences("sharedPref",Context.MODE_PRIVATE);
        setContentView(R.layout.player_fragement);
        relativeLayout=(RelativeLayout)findViewById(R.id.player_relative_layout);
        playButton=(ImageButton)findViewById(R.id.play_pause);
        refreshTheMediaStore();

        FacebookSdk.sdkInitialize(getApplicationContext());

        startService(new Intent(this, MediaPlayerService.class));
        // The returned listener is kept so onDestroy can unregister that same instance.
        phoneStateListener = TelePhoneReciever.registerTelphony(this);

        FrameLayout frameLayout=(FrameLayout)findViewById(R.id.playercontainer);
        frameLayout.setOnTouchListener(new SwipeDetector(this));
        // Must follow setContentView so the views exist, and precede the setOnClickListener calls
        // below, which would otherwise hit null fields.
        ButterKnife.bind(this);
        context=this;
        FragmentManager fm=getFragmentManager();
        FragmentTransaction ft=fm.beginTransaction();
        // Added under MAIN_SCREEN_TAG and kept off the back stack, so it stays the base that
        // popping the list fragment returns to.
        ft.add(R.id.playercontainer,new PlayerFragmentMainScreen(),MAIN_SCREEN_TAG);
        ft.commit();
        nextButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        playButton.setOnClickListener(this);

    }


    /**
     * Opens the URI read-only through the content resolver, decodes the whole image and closes the
     * descriptor before returning the bitmap.
     */
    private Bitmap getBitmapFromUri(Uri uri) throws IOException {
        ParcelFileDescriptor parcelFileDescriptor =
                getContentResolver().openFileDescriptor(uri, "r");
        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
        Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
        parcelFileDescriptor.close();
        return image;
    }

    /**
     * Decodes the same way as getBitmapFromUri, then scales to exactly width by height with
     * filtering off; exceptions, including an IOException from opening the URI, reach the caller.
     */
    private Bitmap getScaledBitmapFromUri(Uri uri,int width,int height) throws IOException {
        ParcelFileDescriptor parcelFileDescriptor =
                getContentResolver().openFileDescriptor(uri, "r");
        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
        Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
        parcelFileDescriptor.close();
        return  Bitmap.createScaledBitmap(image,width,height,false);
    }


    /**
     * Creates a fresh interstitial on each call, requests an ad, and shows it from onAdLoaded once
     * loading succeeds.
     */
    public void showAdds(){
        mInterstitialAd = new InterstitialAd(this);
        // set the ad unit ID
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));


        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });
    }

    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            sharedPreferences.edit().putBoolean("displayAd",false).commit();
        }
    }

    /**
     * Static and depends on the static context. On API 19 and up it asks the scanner to rescan the
     * public Music directory; older versions broadcast a media-mounted event for all external
     * storage. Both paths then call SongManager.refresh.
     */
    public static void refreshTheMediaStore() {
        if (Build.VERSION.SDK_INT >= 19) {
           Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File f = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_MUSIC);
            Uri contentUri = Uri.fromFile(f);
            mediaScanIntent.setData(contentUri);
            context.sendBroadcast(mediaScanIntent);
        } else {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        }
        SongManager.refresh(context);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_player, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        int id = item.getItemId();
        // The manual item shows a swipe hint, opens the settings screen and reports the item as
        // handled.
        if (id==R.id.action_manual){
            Toast.makeText(this,"Swipe top to bottom on image to get Current List",Toast.LENGTH_SHORT).show();
            Intent s=new Intent(this, SettingActivity.class);
            this.startActivity(s);
         handled=true;
        }else {
            // Home opens the category screen but still returns whatever the superclass reports for
            // the item.
            if (id==R.id.action_home){
                Intent i=new Intent(this,SongCategory.class);
                this.startActivity(i);
            }
            handled=super.onOptionsItemSelected(item);
        }

        return handled;
    }

    /**
     * Plays the first song once Suffle has reordered the list, passing its id and idSongMap to the
     * service; an empty list makes get(0) throw IndexOutOfBoundsException.
     */
    public void shuffleAndPlay(List<SongProperty>songProperties){
        Suffle.suffleSongs(songProperties);

        MediaPlayerService.playSong(songProperties.get(0).getId(),idSongMap);

    }

    /**
     * Toggles playback and keeps the icon and notification in step; the notification flag is true
     * when the player is now paused, matching setNotification. Does nothing unless the static
     * button exists and carries the play_pause id.
     */
    public static void setPlayButton(Context context){
        if (playButton!=null && playButton.getId() == R.id.play_pause){

            if (MediaPlayerService.getMediaPlayer(context).isPlaying()) {
                MediaPlayerService.getMediaPlayer(context).pause();
                playButton.setImageResource(R.drawable.lb_ic_play);
                NotificationService.setNotificationPlay(true);
            } else {
                MediaPlayerService.getMediaPlayer(context).start();
                playButton.setImageResource(R.drawable.lb_ic_pause);
                NotificationService.setNotificationPlay(false);
            }
        }

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        int index=SongManager.currentIndex;
        switch (viewId) {
            case R.id.play_pause:
                setPlayButton(context);
                break;
            case R.id.next_button:
                    MediaPlayerService.playNext(SongManager.currentList,index,false);
                break;
            case R.id.rewind_button:
                MediaPlayerService.playPrevious(SongManager.currentList,SongManager.currentIndex);
                break;

        }

    }
    /**
     * Saves player state only when there is a non-empty current list. The value passed is the
     * playback position, where the next start resumes the song.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (MediaPlayerService.getMediaPlayer(context)!=null && SongManager.getCurrentList()!=null && SongManager.getCurrentList().size()>0){
            StateUtility.storeState(this, MediaPlayerService.getMediaPlayer(context).getCurrentPosition(), SongManager.getCurrentList(), SongManager.getCurrentIndex());
        }
        // Recently played ids are saved as one comma-joined string, so ids 4, 9 and 12 become
        // "4,9,12"; onDestroy writes the same key again.
        SharedPreferences sharedPreferences=context.getSharedPreferences("recentlyPlayedStringSharedPref",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        System.out.println("recent played"+TextUtils.join(",",RecentPlayed.getIds(this)));
        editor.putString("recentPlayString", TextUtils.join(",", RecentPlayed.getIds(this))).apply();


        }

    @Override
    protected void onDestroy() {
        super.onDestroy();
       TelePhoneReciever.unregisterTelephony(this, phoneStateListener);

        SharedPreferences sharedPreferences=context.getSharedPreferences("recentlyPlayedStringSharedPref",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putString("recentPlayString", TextUtils.join(",", RecentPlayed.getIds(this))).apply();

        // The service is stopped only when the activity finishes. When it is destroyed to be made
        // again, as on rotation, the service keeps running.
        if (isFinishing()){
            stopService(new Intent(this,MediaPlayerService.class));
        }

    }

    /**
     * Static so callers without an activity can refresh the notification with a title and album
     * id; the play flag is the inverse of isPlaying, and the icon follows the player when the
     * button exists.
     */
    public static void setNotification(String title, Integer albumID){
        NotificationService.setNotificationView(title,albumID, context);
        NotificationService.setNotificationPlay(!MediaPlayerService.getMediaPlayer(context).isPlaying());
        if (context!=null) {
            if (MediaPlayerService.getMediaPlayer(context).isPlaying()) {
                if (playButton!=null)
                playButton.setImageResource(R.drawable.lb_ic_pause);
            }else {
                if (playButton!=null)
                playButton.setImageResource(R.drawable.lb_ic_play);
            }
        }
    }

    public void toggleMainScreenFromTopToBottom() {
        FragmentManager f=getFragmentManager();
        FragmentTransaction ft=f.beginTransaction();
    }

    /**
     * Swaps the main screen for the current list only while the main screen fragment is found; the
     * back stack entry lets back or toggleListExit restore it.
     */
    public void toggleListEnter() {
        FragmentManager f=getFragmentManager();
        if (f.findFragmentByTag(MAIN_SCREEN_TAG)!=null ) {
            FragmentTransaction ft = f.beginTransaction();
            ft.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
            ft.replace(R.id.playercontainer,new PlayerFragmentCurrentList(),CURRENT_PLAY_LIST);
            ft.addToBackStack(null);
            ft.commit();
            }
        }


    /**
     * Acts only while the current list fragment is present, and returns to the main screen by
     * popping the entry that toggleListEnter pushed.
     */
    public void toggleListExit() {
        FragmentManager f = getFragmentManager();
        if (f.findFragmentByTag(CURRENT_PLAY_LIST) != null) {
            FragmentTransaction ft = f.beginTransaction();
            ft.setCustomAnimations(R.anim.right_in, R.anim.right_out, R.anim.fade_in, R.anim.fade_out);
            f.popBackStack();
            ft.commit();
        }
    }

    public static Context getContext() {
        return context;
    }


    /**
     * Walks every running service that ActivityManager reports, using Integer.MAX_VALUE as the
     * limit so none are cut off, and matches the given class by its full name.
     */
    public boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Back first unwinds the fragment back stack, for example from the current list to the main
     * screen, and falls through to the default behaviour only when the stack is empty.
     */
    @Override
    public void onBackPressed() {
        if (getFragmentManager().getBackStackEntryCount() > 0)
            getFragmentManager().popBackStack();
        else
            super.onBackPressed();
    }
}
