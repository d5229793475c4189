/*
 * Preference screen that keeps setting summaries in step with stored values and wires preference
 * clicks to actions. onCreate loads the preference XML, fills the summaries for the recently-added
 * day count and the background theme, and attaches click handlers that open the manual popup,
 * refresh the media store, pick a background image, open the rating page and open the equalizer.
 * onStart and onStop register and unregister onSharedPreferenceChanged, so summary updates react
 * to changes only while the fragment is started. A picked image comes back through
 * onActivityResult, which stores its URI in the private "sharedPref" file and switches off the
 * default-theme flag in the default preferences.
 */
package com.com.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.com.popup.quickaction.ManualPopUp;
import com.dorredor.EqActivity;
import com.quadania.SongManager;
import com.hit.musicplayer.R;
import com.music.sohit.musicplayer.PlayerFragmentActivity;

public class SettingFragment extends PreferenceFragment implements
		SharedPreferences.OnSharedPreferenceChangeListener {

	@Override
	public void onStop() {
		// This pairs with the registration in onStart, so changes made while the fragment is
		// stopped do not reach onSharedPreferenceChanged.
		super.onStop();
		getPreferenceScreen().getSharedPreferences()
				.unregisterOnSharedPreferenceChangeListener(this);

	}

	@Override
	public void onStart() {
		super.onStart();
		getPreferenceScreen().getSharedPreferences()
				.registerOnSharedPreferenceChangeListener(this);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.prference);

		final Preference prefNoOfDays = findPreference(getString(R.string.setting_recentAddednoOfDays));

		// These default preferences are used later in onActivityResult to clear the default-theme
		// flag, so they must be set here before any picked image can come back.
		defSharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(getActivity());
		// The summary falls back to "10" when no day count has been saved yet;
		// onSharedPreferenceChanged keeps it current after later edits.
		String noOfDays = getPreferenceScreen().getSharedPreferences()
				.getString(getString(R.string.setting_recentAddednoOfDays),
						"10");
		prefNoOfDays.setSummary(String.valueOf(noOfDays));

		Preference howtousePref = findPreference(getString(R.string.setting_howtouse));
		howtousePref
				.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

					@Override
					public boolean onPreferenceClick(Preference preference) {
						new ManualPopUp(getActivity(), null);

						// Returning false reports the click as not handled, so the preference's
						// own click handling still runs.
						return false;
					}
				});

		final Preference refresh = findPreference(getString(R.string.setting_refresh));
		refresh.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {
				PlayerFragmentActivity.refreshTheMediaStore();
				Toast.makeText(getActivity(), "Media Store Refreshed",
						Toast.LENGTH_SHORT).show();
				return false;
			}
		});

		final Preference prefBackTheme = findPreference(getString(R.string.setting_backgroundTheme));
		// The background theme URI lives in a separate private file named "sharedPref"; when
		// nothing has been chosen yet, the summary is the empty string.
		sharedPreferences = getActivity().getSharedPreferences("sharedPref",
				Context.MODE_PRIVATE);

		prefBackTheme.setSummary(sharedPreferences.getString(
				"backgroundThemeUri", ""));

		prefBackTheme
				.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

					@Override
					public boolean onPreferenceClick(Preference preference) {

						Intent intent;

						// The Storage Access Framework is only supported on
						// KitKat or later.
						if (Build.VERSION.SDK_INT < 19) {
							intent = new Intent();
							intent.setAction(Intent.ACTION_GET_CONTENT);
							intent.setType("image/*");
						} else {
							intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
							intent.addCategory(Intent.CATEGORY_OPENABLE);
							intent.setType("image/*");
						}
						// The chooser result returns to onActivityResult tagged with
						// PICK_IMAGE_REQUEST; both branches limit the choice to images.
						startActivityForResult(Intent.createChooser(intent,
								"Select Picture"), PICK_IMAGE_REQUEST);

						return false;
					}
				});

		Preference rate = findPreference(getString(R.string.rate));
		rate.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {
				startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("market://details?id=com.hit.musicplayer")));
				return false;
			}
		});

		Preference equalizer = findPreference(getString(R.string.equalizer));
		equalizer.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {
				Log.i("Fuck you bitch", "gewrh");
				startActivity(new Intent(getActivity(), EqActivity.class));
				return false;
			}
		});

	}

	// For new Theme Uri

	private static int PICK_IMAGE_REQUEST = 1;
	SharedPreferences sharedPreferences;
	SharedPreferences defSharedPreferences;

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {

		// Only two keys are acted on: a new day count refreshes the summary and resets
		// SongManager's recently-added list to null, and a default-theme change resets the player
		// bitmap; all other keys are ignored.
		if (key.equals(getResources().getString(
				R.string.setting_recentAddednoOfDays))) {
			EditTextPreference etp = (EditTextPreference) findPreference(getResources()
					.getString(R.string.setting_recentAddednoOfDays));

			sharedPreferences.getString(
					getResources().getString(
							R.string.setting_recentAddednoOfDays), "");

			etp.setSummary(sharedPreferences
					.getString(getResources().getString(
							R.string.setting_recentAddednoOfDays), ""));

			SongManager.setRecentlyAddedSongList(null);
		} else if (key.equals(getResources().getString(
				R.string.setting_defaultTheme))) {

			PlayerFragmentActivity.setBitmap(null);

		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// All four conditions must hold, so a cancelled pick or a result without a data URI leaves
		// every setting unchanged.
		if ((requestCode == PICK_IMAGE_REQUEST) && (resultCode == Activity.RESULT_OK)
				&& (data != null) && (data.getData() != null)) {

			Uri uri = data.getData();
			// A document picked on KitKat or later stays readable after a restart only once its
			// read permission is persisted.
			if ((data.getFlags() & Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION) != 0)
				getActivity().getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
			Preference pref = findPreference(getString(R.string.setting_backgroundTheme));

			// Choosing a custom image turns the default-theme flag off, written with commit so it
			// is saved synchronously before the URI is stored.
			defSharedPreferences
					.edit()
					.putBoolean(
							getResources().getString(
									R.string.setting_defaultTheme), false)
					.commit();
			sharedPreferences.edit().putString("backgroundThemeUri",
					uri.toString()).commit();
			pref.setSummary(uri.toString());

			// Resetting the player bitmap to null here mirrors the default-theme branch of
			// onSharedPreferenceChanged.
			PlayerFragmentActivity.setBitmap(null);
			Toast.makeText(getActivity(),
					"Make Sure Default theme checkbox is unchecked",
					Toast.LENGTH_SHORT).show();
		}
	}

}
