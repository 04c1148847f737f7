/*
 * Posted work that starts InterfaceService with the applyNtpNewConf flag set, so the service, not
 * the activity, carries out the new NTP configuration step; the call only queues the start and
 * returns at once.
 */
package net.rennelio.gpsaids.main;

import android.content.Intent;
import android.util.Log;

import net.rennelio.gpsaids.services.InterfaceService;

final class ApplyNtpConfigRunnable implements Runnable {
	final Interface activity;

	ApplyNtpConfigRunnable(Interface activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Start the Service
		Intent serviceIntent = new Intent(activity,
				InterfaceService.class);
		serviceIntent.putExtra("applyNtpNewConf", true);
		// Start it
		activity.startService(serviceIntent);
		// Debug
		Log.d("GpsAids",
				"Interface: Starting Service to check NTP Server is fine");
	}

}
