/*
 * Drives an equalizer and bass-boost screen over the Equalizer and BassBoost objects taken from
 * MediaPlayerService. onCreate wires up to five vertical band sliders, one button per built-in
 * preset, a bass switch, an on/off toggle and an apply button, and restores their state from the
 * "sharedPref" preferences. Those preferences are the shared state: "equalizerENabled" and
 * "bastBoostSetting" hold the two switches, and "equalizerSetting" holds either a preset index or
 * 9999 for the tune saved in the database under "custom". Slider progress from 0 to 100 maps
 * linearly onto the equalizer's band level range, and updateUI reads band levels back into the
 * sliders after every preset or toggle change.
 */
package com.dorredor;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.hit.musicplayer.R;
import com.services.MediaPlayerService;
import com.galdeno.CustomTune;
import com.galdeno.DatabaseHelper;

/**
 * The activity is the change listener for every band slider, so onProgressChanged serves all bands
 * and tells them apart by object identity.
 */
public class EqActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener
		, AdapterView.OnItemSelectedListener, View.OnClickListener {

	/**
	 * Matches the five slider, title and value views in the layout; bands beyond this count get no
	 * slider.
	 */
	public static final int MAX_SLIDERS = 5;
	VerticalSeekBar seekbar[] = new VerticalSeekBar[MAX_SLIDERS];
	TextView title1[] = new TextView[MAX_SLIDERS];
	TextView value1[] = new TextView[MAX_SLIDERS];
	SeekBar seekbarBass;
	Equalizer eq;
	BassBoost bb;
	TextView title1Bass;
	TextView value1Bass;
	Switch bbSwitch;
	/**
	 * Sized in onCreate to the equalizer's preset count, so index i always belongs to preset i.
	 */
	Button preButton[];
	boolean bassboot = false;
	boolean eqEnable = false;
	/**
	 * The band level range, copied from getBandLevelRange in onCreate; getLevel, updateSliders and
	 * onProgressChanged all convert through it.
	 */
	int max_level;
	int num_sliders;
	int min_level;
	DatabaseHelper db;
	TextView tunetext;
	Button readButton;
	Button apply;
	LinearLayout linearLayout;
	RelativeLayout relativeLayout, topRelativeLayout;
	/**
	 * Static, so it outlives the activity; true once the sliders have moved away from a preset and
	 * have not yet been saved. Preset clicks, updateUI and a save clear it.
	 */
	public static   boolean   customOn = false;
	ToggleButton toggleButton;
	Button  createButton;

	Spinner spinner ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// eq is used right away to size preButton, so the service must already hold it.
		eq = MediaPlayerService.getEq();
		bb = MediaPlayerService.getBb();
		int numPreset = eq.getNumberOfPresets();
		preButton = new Button[numPreset];
		setContentView(R.layout.vertical_seek_eq);

		db = new DatabaseHelper(getApplicationContext());
		apply = (Button) findViewById(R.id.apply);
		this.linearLayout = (LinearLayout) findViewById(R.id.linearLayout8);
		relativeLayout = (RelativeLayout) findViewById(R.id.hide_relative);
		topRelativeLayout = (RelativeLayout) findViewById(R.id.top_relative);
		topRelativeLayout.setBackground(new BitmapDrawable(getResources(), BitmapFactory.decodeResource(this.getResources(), R.drawable.back)));
		bb.setEnabled(true);
		final SharedPreferences sharedPreferences = getSharedPreferences("sharedPref",
				Context.MODE_PRIVATE);
		// Stored preset index; it defaults to 0 here, while the toggle handler defaults to 9999.
		int SetButton = sharedPreferences.getInt("equalizerSetting", 0);
		final LinearLayout linearLayout = (LinearLayout) findViewById(R.id.horizontal_scroll);
		bbSwitch = (Switch) findViewById(R.id.switch1);
		tunetext = (TextView) findViewById(R.id.tunetext);
		toggleButton = (ToggleButton) findViewById(R.id.toggleButton);


		seekbar[0] = (VerticalSeekBar) findViewById(R.id.freq2_seek);
		seekbar[1] = (VerticalSeekBar) findViewById(R.id.freq3_seek);
		seekbar[2] = (VerticalSeekBar) findViewById(R.id.freq4_seek);
		seekbar[3] = (VerticalSeekBar) findViewById(R.id.freq5_seek);
		seekbar[4] = (VerticalSeekBar) findViewById(R.id.freq6_seek);
		seekbar[0].setOnSeekBarChangeListener(this);
		seekbar[1].setOnSeekBarChangeListener(this);
		seekbar[2].setOnSeekBarChangeListener(this);
		seekbar[3].setOnSeekBarChangeListener(this);
		seekbar[4].setOnSeekBarChangeListener(this);

		title1[0] = (TextView) findViewById(R.id.freq2_title);
		title1[1] = (TextView) findViewById(R.id.freq3_title);
		title1[2] = (TextView) findViewById(R.id.freq4_title);
		title1[3] = (TextView) findViewById(R.id.freq5_title);
		title1[4] = (TextView) findViewById(R.id.freq6_title);

		value1[0] = (TextView) findViewById(R.id.freq2_value);
		value1[1] = (TextView) findViewById(R.id.freq3_value);
		value1[2] = (TextView) findViewById(R.id.freq4_value);
		value1[3] = (TextView) findViewById(R.id.freq5_value);
		value1[4] = (TextView) findViewById(R.id.freq6_value);

		bassboot = sharedPreferences.getBoolean("bastBoostSetting", false);
		eqEnable = sharedPreferences.getBoolean("equalizerENabled", false);


		// When the equalizer is off, the preset strip is hidden, the other layout is shown and
		// both effects are disabled.
		if(eqEnable) {
			toggleButton.setChecked(true);
			relativeLayout.setVisibility(View.INVISIBLE);
			linearLayout.setVisibility(View.VISIBLE);
		}
		else {
			toggleButton.setChecked(false);
			relativeLayout.setVisibility(View.VISIBLE);
			linearLayout.setVisibility(View.INVISIBLE);
			eq.setEnabled(false);
			bb.setEnabled(false);
		}

		db = new DatabaseHelper(getApplicationContext());

		bbSwitch
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(
							CompoundButton buttonView,
							boolean isChecked) {

						if (isChecked) {
							sharedPreferences.edit()
									.putBoolean("bastBoostSetting", true)
									.commit();
							// The current rounded strength is re-applied only when the device
							// reports strength support; otherwise only the preference changes.
							if (bb.getStrengthSupported()) {
								short strength = bb.getRoundedStrength();
								bb.setStrength(strength);
								bb.setEnabled(true);


							}

						} else {
							sharedPreferences
									.edit()
									.putBoolean("bastBoostSetting",
											false).commit();
							bb.setEnabled(false);

						}
					}
				});



							// setChecked runs the listener registered above whenever the state
							// changes, and that listener writes the preference and enables bass
							// boost.
							if (bassboot) {
									if (bb.getStrengthSupported()) {
										short strength = bb.getRoundedStrength();
										bb.setStrength(strength);
											bbSwitch.setChecked(true);
									} else {
										Toast.makeText(getApplicationContext(), "Bass Boost Not Supported", Toast
												.LENGTH_SHORT).show();
									}
							} else {
									bbSwitch.setChecked(false);
							}

							tunetext.setText(eq.getPresetName((short)SetButton));
							tunetext.setTextColor(Color.CYAN);
							for (int i = 0; i < numPreset; i++) {
							// Copied to a final short so each click listener captures its own
							// preset index.
							final short pre = (short) i;
							preButton[i] = new Button(this);
							preButton[i].setLayoutParams(new ViewGroup.LayoutParams(
									ViewGroup.LayoutParams.WRAP_CONTENT,
									ViewGroup.LayoutParams.WRAP_CONTENT));
							preButton[i].setText(eq.getPresetName((short) i));
							preButton[i].setBackgroundColor(Color.TRANSPARENT);
							if (i == SetButton) {
								preButton[i].setTextColor(Color.CYAN);
							} else {
								preButton[i].setTextColor(Color.WHITE);
							}
								preButton[i].setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// Applies the preset, remembers it, leaves custom mode and
										// refreshes the sliders and highlighting.
										eq.usePreset(pre);
										sharedPreferences.edit().putInt("equalizerSetting",
												pre).commit();
										customOn = false;
										updateUI(pre);
									}
								});
								linearLayout.addView(preButton[i]);
						}
			tunetext.setTextColor(Color.CYAN);
			// 9999 from a saved custom tune is not a preset index, so the label falls back to
			// "Custom Tune"; updateUI sets the label again later.
			if(SetButton<numPreset)
			tunetext.setText(eq.getPresetName((short) SetButton));
			else
				tunetext.setText("Custom Tune");
				//Apply Current Tune
				apply.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Saves only when the sliders changed since the last preset or reset and
						// the equalizer is on. The old "custom" record is deleted first, then each
						// slider's progress goes through getLevel; for example progress 75 with a
						// range of -1500 to 1500 gives -1500 + 3000*75/100 = 750.
						if(customOn &&( sharedPreferences.getBoolean("equalizerENabled", false)) ) {


							db.deleteCustomTune("custom");

							CustomTune customTune = new CustomTune();
							customTune.setName("custom");
							customTune.setFrequency1(getLevel(seekbar[0].getProgress()));
							customTune.setFrequency2(getLevel(seekbar[1].getProgress()));
							customTune.setFrequency3(getLevel(seekbar[2].getProgress()));
							customTune.setFrequency4(getLevel(seekbar[3].getProgress()));
							customTune.setFrequency5(getLevel(seekbar[4].getProgress()));
							db.createTune(customTune);
							customOn = false;
							// 9999 marks the custom tune, so the toggle handler reloads it from
							// the database.
							sharedPreferences.edit().putInt("equalizerSetting",
									9999).commit();
							tunetext.setText("Custom Tune");
							tunetext.setTextColor(Color.CYAN);

							Toast.makeText(getApplicationContext(), "Tune Saved", Toast.LENGTH_SHORT)
									.show();
						}
						else{
							if(!sharedPreferences.getBoolean("equalizerENabled", false)) {
								Toast.makeText(getApplicationContext(), "Switch On Equalizer to save this tune", Toast.LENGTH_SHORT)
										.show();
							}
						}
					}
				});


		if (eq != null) {
			eq.setEnabled(eqEnable);
			num_sliders = eq.getNumberOfBands();
			short levelrange[] = eq.getBandLevelRange();
			min_level = levelrange[0];
			max_level = levelrange[1];
			// Bounded by both the band count and MAX_SLIDERS, so a device with more bands cannot
			// index past the five-element arrays.
			for (short k = 0; k < num_sliders && k < MAX_SLIDERS; k++) {
				eq.getBandFreqRange(k);
				seekbar[k].setOnSeekBarChangeListener(this);
				title1[k].setTextColor(Color.parseColor("#bfffff"));
				value1[k].setTextColor(Color.parseColor("#bfffff"));


			}

		}
		// Hides the slider and value views for slots the device has no band for.
		for(int j=num_sliders;j<MAX_SLIDERS;j++)
		{
			seekbar[j].setVisibility(View.GONE);
			value1[j].setVisibility(View.GONE);
		}

		// Runs after the effects are configured so the sliders show the levels now in force.
		updateUI(SetButton);
		toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				if (isChecked) {
					relativeLayout.setVisibility(View.INVISIBLE);
					linearLayout.setVisibility(View.VISIBLE);
					// A missing setting is treated as the custom tune here.
					int pre = sharedPreferences.getInt("equalizerSetting", 9999);
					sharedPreferences.edit().putBoolean("equalizerENabled", true).commit();
					eq.setEnabled(true);
					if ( pre==9999 ) {

						CustomTune customTune = db.readTune("custom");

							if (customTune != null) {

								// Band i takes the tune's frequency i+1; bands past the fifth keep
								// their current level.
								for (int i = 0; i <eq.getNumberOfBands(); i++) {

									switch (i) {
										case 0:
											eq.setBandLevel((short) i, (short) customTune
													.getFrequency1());
											break;
										case 1:
											eq.setBandLevel((short) i, (short) customTune
													.getFrequency2());
											break;
										case 2:
											eq.setBandLevel((short) i, (short) customTune
													.getFrequency3());
											break;
										case 3:
											eq.setBandLevel((short) i, (short) customTune
													.getFrequency4());
											break;
										case 4:
											eq.setBandLevel((short) i, (short) customTune
													.getFrequency5());
											break;

									}
								}
							}
						}

					else if(pre!=9999)
					{

						eq.usePreset((short) pre);

					}

					// Bass boost follows its saved preference each time the equalizer is switched
					// on.
					if(sharedPreferences.getBoolean("bastBoostSetting", false)) {
						if (bb.getStrengthSupported()) {
							short strength = bb.getRoundedStrength();
							bb.setStrength(strength);
							bb.setEnabled(true);


						}
					}
					else{
						bb.setEnabled(false);

					}



					updateUI(pre);
				} else {
					relativeLayout.setVisibility(View.VISIBLE);
					linearLayout.setVisibility(View.INVISIBLE);
					 // Switching off disables both effects but keeps the stored preset, so
					 // switching on again restores it.
					 int pre = sharedPreferences.getInt("equalizerSetting", 9999);
					sharedPreferences.edit().putBoolean("equalizerENabled", false).commit();
					bb.setEnabled(false);
					eq.setEnabled(false);
					updateUI(pre);

				}

			}
		});

	}


	/**
	 * Linear map of 0–100 progress onto min_level to max_level: 0 gives min_level and 100 gives
	 * max_level; with -1500 to 1500, 50 gives 0. Multiplying before dividing keeps integer
	 * truncation to one step.
	 */
	public int getLevel(int pos){
		return min_level + (max_level - min_level) * pos/100;
	}


	public void updateUI(int pre)
	{
		 // setProgress inside updateSliders fires onProgressChanged, which can set customOn and
		 // relabel the tune as custom; resetting the label and customOn afterwards undoes that, so
		 // this order matters.
		 updateSliders();
			for (int i = 0; i < eq.getNumberOfPresets(); i++) {
				preButton[i].setTextColor(Color.WHITE);
			}
			// 9999 has no preset button, so nothing is highlighted for the custom tune.
			if(pre!=9999)
			preButton[pre].setTextColor(Color.CYAN);
		tunetext.setText(eq.getPresetName((short) pre));
		tunetext.setTextColor(Color.CYAN);
		customOn = false;

		if(pre==9999)
			tunetext.setText("Custom Tune");
		SharedPreferences sharedPreferences = getSharedPreferences("sharedPref",
				Context.MODE_PRIVATE);
		if (sharedPreferences.getBoolean("bastBoostSetting", false)) {
			bbSwitch.setChecked(true);
		}
		else
		{
			bbSwitch.setChecked(false);
		}
	}
    /**
     * Joins the two converted ends of a band with "-" and adds a trailing space.
     */
    public  String formatBandLabel(int[] band) {
		return milliHzToString(band[0]) + "-" +
				milliHzToString(band[1]) + " ";
    }

    /**
     * Picks the divisor by size: for example 60000 gives "60Hz" and 2000000 gives "2kHz".
     */
    public String milliHzToString(int milliHz) {
		return  (milliHz < 1000) ? "kHz" :
				(milliHz < 1000000) ? ((milliHz / 1000) + "Hz") :
						((milliHz / 1000000) + "kHz");

    }

    /**
     * Turns each band level back into a position offset by 50, so position 50 stands for level 0;
     * level 750 with a range of -1500 to 1500 gives 750*100/3000 + 50 = 75.
     */
    public  void updateSliders() {
		int level;

		for (int i = 0; i < num_sliders && i < MAX_SLIDERS; i++) {
			if (eq != null) {
				level = eq.getBandLevel((short) i);
			} else {
				level = 0;
			}
			int position = (level) * 100 / (max_level - min_level) + 50;
			seekbar[i].setProgress(position);
			seekbar[i].updateThumb();
			value1[i].setText(String.valueOf(level));
		}
	}

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
		SharedPreferences sharedPreferences=getSharedPreferences("sharedPref",Context.MODE_PRIVATE);
		// The first change not flagged as coming from the user switches the screen to custom mode
		// once: the label changes, every preset button turns white and a hint to press Apply
		// appears.
		if ((!fromUser) && (!customOn)) {
			customOn = true;
			tunetext.setText("Custom Tune");
			tunetext.setTextColor(Color.CYAN);
			for (int i = 0; i < eq.getNumberOfPresets(); i++) {
				preButton[i].setTextColor(Color.WHITE);
			}
			Toast.makeText(getApplicationContext(), "Click on Apply Button to save", Toast
					.LENGTH_SHORT).show();
			Log.i("from user","from user");

		}

		// The bass slider's progress is used directly as the strength, and the effect is enabled
		// only above zero.
		if (seekBar == seekbarBass) {
			bb.setEnabled(progress > 0);
			bb.setStrength((short) progress);
			value1Bass.setText(String.valueOf(progress));
		} else {

			// Band levels change only while the stored equalizer setting is on; the slider still
			// moves when it is off.
			if ((eq != null) && (sharedPreferences.getBoolean("equalizerENabled",false))) {
				short new_level = (short) (min_level + (progress
						* (max_level - min_level)) / 100);
				// Finds the band by comparing slider identity and stops at the first match.
				for (int j = 0; j < num_sliders; j++) {
					if (seekbar[j] == seekBar) {
						eq.setBandLevel((short) j, new_level);
						value1[j].setText(String.valueOf(new_level));
						break;
					}
				}
			}
			}


	}

    /**
     * These listener methods are required by the implemented interfaces and do nothing.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {

	}

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

	}

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

	}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onClick(View v) {
		switch (v.getId()) {


		}
	}

			public void saveTune() {
			}



		public void getTune() {
		}

}
