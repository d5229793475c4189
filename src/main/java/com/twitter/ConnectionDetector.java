/*
 * Reports whether the device is online by asking the system ConnectivityManager for its active
 * network.
 */
package com.twitter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionDetector {
	private final Context context;

	public ConnectionDetector(Context context) {
		this.context = context;
	}

	/** Whether the device has a connected network. */
	public boolean isConnectingToInternet() {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// No active network gives null and counts as offline; PlayerTest clears the network to
		// reach that case.
		return networkInfo != null && networkInfo.isConnected();
	}
}
