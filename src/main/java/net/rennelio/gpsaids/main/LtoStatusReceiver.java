package net.rennelio.gpsaids.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.rennelio.gpsaids.R;
import net.rennelio.gpsaids.services.InterfaceService;

final class LtoStatusReceiver extends
		BroadcastReceiver {
	final Interface activity;

	LtoStatusReceiver(Interface activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(final Context context,
			final Intent intent) {
		// Store the result of the aiding data check
		boolean ltoCheckPassed = intent
				.getBooleanExtra("checkLto",
						false);
		if (ltoCheckPassed) {
			String comeFrom = intent
					.getStringExtra("ltoComeFrom");
			if (comeFrom.equals("XTRA")) {
				// Check if restarted prompted
				if (activity.rootedDevice) {
					// Info
					activity.bottomSwitcher
							.setText(activity
									.getText(R.string.infoCheckPassedRestart));
					// Enable the codes Tools
					// Button
					activity.buttonCodesTools
							.setClickable(true);
					// Launch Menu footer free up
					// animation
					activity.layoutFooter
							.startAnimation(activity.animFadeIn);
					// Start the Service
					Intent serviceIntent = new Intent(
							activity,
							InterfaceService.class);
					serviceIntent.putExtra(
							"setGADAgeText", true);
					// Start it
					activity.startService(serviceIntent);
					// Text
					activity.updateWorkingStatus();
				} else {
					// Info
					activity.bottomSwitcher
							.setText(activity
									.getText(R.string.infoCheckPassed));
					// Enable the codes Tools
					// Button
					activity.buttonCodesTools
							.setClickable(true);
					// Launch Menu footer free up
					// animation
					activity.layoutFooter
							.startAnimation(activity.animFadeIn);
					// Start the Service
					Intent serviceIntent = new Intent(
							activity,
							InterfaceService.class);
					serviceIntent.putExtra(
							"setGADAgeText", true);
					// Start it
					activity.startService(serviceIntent);
					// Text
					activity.updateWorkingStatus();
				}
			}
			if (comeFrom.equals("LTO")) {
				if (ltoCheckPassed) {
					// Enable the codes Tools Button
					activity.buttonCodesTools
							.setClickable(true);
					// Launch Menu footer free up animation
					activity.layoutFooter
							.startAnimation(activity.animFadeIn);
					// Let's switch it !
					activity.bottomSwitcher
							.setText(activity
									.getText(R.string.infoLtoCheckPassed));
					// Start the Service
					Intent serviceIntent = new Intent(
							activity,
							InterfaceService.class);
					serviceIntent.putExtra(
							"setGADAgeText", true);
					// Start it
					activity.startService(serviceIntent);
					// Text
					activity.updateWorkingStatus();
				} else {
					// Enable the codes Tools Button
					activity.buttonCodesTools
							.setClickable(true);
					// Launch Menu footer free up animation
					activity.layoutFooter
							.startAnimation(activity.animFadeIn);
					// Let's switch it !
					activity.bottomSwitcher
							.setText(activity
									.getText(R.string.infoLtoCheckFailed));
					// Start the Service
					Intent serviceIntent = new Intent(
							activity,
							InterfaceService.class);
					serviceIntent.putExtra(
							"setGADAgeText", true);
					// Start it
					activity.startService(serviceIntent);
					// Text
					activity.updateWorkingStatus();
				}
			}
		} else {
			// Check if restart prompted
			if (activity.rootedDevice) {
				// Info
				activity.bottomSwitcher
						.setText(activity
								.getText(R.string.infoCheckFailedRestart));
				// Text
				activity.updateBottomText();
			} else {
				// Info for aiding
				activity.bottomSwitcher
						.setText(activity
								.getText(R.string.infoCheckFailed));
				// Enable the codes Tools Button
				activity.buttonCodesTools
						.setClickable(true);
				// Launch Menu footer free up animation
				activity.layoutFooter
						.startAnimation(activity.animFadeIn);
			}
		}
	}
}
