package net.rennelio.gpsaids.main;

import android.content.Intent;
import android.util.Log;

import net.rennelio.gpsaids.R;
import net.rennelio.gpsaids.services.InterfaceService;

final class GadCheckRunnable implements Runnable {
	final Interface activity;

	GadCheckRunnable(Interface activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// If auto mode
		if (activity.autoFixRunning) {
			// Change message
			activity.bottomSwitcher.setText(activity.getText(R.string.infoAutoFixDone));
			// Enable the codes Tools Button
			activity.buttonCodesTools.setClickable(true);
			// Launch Menu footer free up animation
			activity.layoutFooter.startAnimation(activity.animFadeIn);
			// Start the Service
			Intent serviceIntent = new Intent(activity,
					InterfaceService.class);
			serviceIntent.putExtra("setGADAgeText", true);
			// Start it
			activity.startService(serviceIntent);
			// Info
			activity.updateWorkingStatus();
		} else {
			// Start the Service
			Intent serviceIntent = new Intent(activity,
					InterfaceService.class);
			serviceIntent.putExtra("checkLto", true);
			serviceIntent.putExtra("ltoComeFrom", "XTRA");
			// Start it
			activity.startService(serviceIntent);
			// Debug
			Log.d("GpsAids",
					"Interface: Starting Service to check if GAD Exist");
		}
	}

}
