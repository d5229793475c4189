package com.hit.musicplayer.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.provider.MediaStore;

import com.music.sohit.musicplayer.PlayerFragmentActivity;
import com.services.MediaPlayerService;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * Plays the device's part around the app under Robolectric: the media store with its songs, the
 * audio files MediaPlayer can open, and the launcher's start of the player.
 */
public class Device {

	/** How long a device takes to prepare a song for playing. */
	public static final int PREPARE_MS = 50;

	private static int lastAudioSession;

	/**
	 * Registers the media store stand-in and scans the songs of a tab-separated file into it:
	 * title, artist, album, duration in ms, days since it was added. Lines starting with # are
	 * comments.
	 */
	public static void installMediaStore(Context context, String songsFile) throws IOException {
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		// Android grants the manifest's normal permissions on install.
		shadowOf((Application) context.getApplicationContext()).grantPermissions(
				Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
		// There are no Google Play services to bind to, as the Facebook SDK tries to.
		shadowOf((Application) context.getApplicationContext()).declareActionUnbindable(
				"com.google.android.gms.ads.identifier.service.START");
		// A device's player answers position and duration with 0 before it has a song; Robolectric's
		// would fail on its missing media info.
		final DataSource noSong = DataSource.toDataSource("no-song");
		ShadowMediaPlayer.addMediaInfo(noSong, new ShadowMediaPlayer.MediaInfo(0, 0));
		ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
			@Override
			public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
				shadow.doSetDataSource(noSong);
				// Each new player gets an audio session of its own.
				player.setAudioSessionId(++lastAudioSession);
			}
		});
		long now = System.currentTimeMillis() / 1000;
		for (String line : Files.readAllLines(Paths.get(songsFile), StandardCharsets.UTF_8)) {
			if (line.trim().isEmpty() || line.startsWith("#"))
				continue;
			String[] f = line.split("\t");
			addSong(context, f[0], f[1], f[2], Integer.parseInt(f[3]),
					now - Long.parseLong(f[4]) * 24 * 60 * 60, f[0] + ".mp3");
		}
	}

	/** Adds one audio file as the media scanner would, and makes it playable. */
	public static void addSong(Context context, String title, String artist, String album,
			int durationMs, long dateAdded, String fileName) {
		String path = "/sdcard/Music/" + fileName;
		ContentValues values = new ContentValues();
		values.put(MediaStore.Audio.Media.TITLE, title);
		values.put(MediaStore.Audio.Media.ARTIST, artist);
		values.put(MediaStore.Audio.Media.ALBUM, album);
		values.put(MediaStore.Audio.Media.DURATION, durationMs);
		values.put(MediaStore.Audio.Media.DATE_ADDED, dateAdded);
		values.put(MediaStore.Audio.Media.DATE_MODIFIED, dateAdded);
		values.put(MediaStore.Audio.Media.DATA, path);
		values.put(MediaStore.Audio.Media.DISPLAY_NAME, fileName);
		context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path),
				new ShadowMediaPlayer.MediaInfo(durationMs, PREPARE_MS));
	}

	/**
	 * Starts the player as the launcher does, creates the service it starts as Android would, and
	 * runs the main looper until the first song is prepared.
	 */
	public static ActivityController<PlayerFragmentActivity> launch() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		ActivityController<PlayerFragmentActivity> activity = Robolectric
				.buildActivity(PlayerFragmentActivity.class, launcher).setup();
		Intent started = shadowOf(activity.get()).getNextStartedService();
		Robolectric.buildService(MediaPlayerService.class, started).create().startCommand(0, 1);
		prepare();
		return activity;
	}

	/** Lets the time to prepare a song pass, and runs what the main looper then has. */
	public static void prepare() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PREPARE_MS));
	}
}
