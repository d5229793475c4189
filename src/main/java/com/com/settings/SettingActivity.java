/*
 * Puts a SettingFragment into the content area on first creation only, because on a restore the
 * fragment manager brings the fragment back itself.
 */
package com.com.settings;

import android.app.Activity;
import android.os.Bundle;

/**
 * Hosts the settings screen.
 */
public class SettingActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction()
					.replace(android.R.id.content, new SettingFragment()).commit();
		}
	}
}
