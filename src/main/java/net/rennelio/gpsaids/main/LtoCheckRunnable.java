/*
 * Starts InterfaceService with checkLto set and ltoComeFrom tagged LTO; GadCheckRunnable sends the
 * same request tagged XTRA, and LtoStatusReceiver branches on that tag.
 */
package net.rennelio.gpsaids.main;

import android.content.Intent;
import android.util.Log;

import net.rennelio.gpsaids.services.InterfaceService;

final class LtoCheckRunnable implements Runnable {
	final Interface activity;

	LtoCheckRunnable(Interface activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Start the Service
		Intent serviceIntent = new Intent(activity,
				InterfaceService.class);
		serviceIntent.putExtra("checkLto", true);
		serviceIntent.putExtra("ltoComeFrom", "LTO");
		// Start it
		activity.startService(serviceIntent);
		// Debug
		Log.d("GpsAids",
				"Interface: Starting Service to check if GAD Exist");
	}

}
