/*
 * Starts InterfaceService with checkLog set and logFrom samsungsgs2, then, without waiting for
 * that check, re-enables the five buttons, fades the side layout and three buttons in, and
 * refreshes the working status.
 */
package net.rennelio.gpsaids.main;

import android.content.Intent;

import net.rennelio.gpsaids.services.InterfaceService;

final class SamsungLogCheckRunnable implements Runnable {
	final Interface activity;

	SamsungLogCheckRunnable(Interface activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Start the Service
		Intent serviceIntent = new Intent(activity,
				InterfaceService.class);
		serviceIntent.putExtra("checkLog", true);
		// This value is the only difference from HtcLogCheckRunnable, which passes htc instead.
		serviceIntent.putExtra("logFrom", "samsungsgs2");
		// Start it
		activity.startService(serviceIntent);
		// Buttons re-clickable
		activity.buttonQuit.setClickable(true);
		activity.buttonHelp.setClickable(true);
		activity.buttonAbout.setClickable(true);
		activity.buttonSettings.setClickable(true);
		activity.buttonScreenFixer.setClickable(true);
		// Launch Menu footer free up animation
		activity.layoutSide
				.startAnimation(activity.animFadeIn);
		activity.buttonAbout
				.startAnimation(activity.animFadeIn);
		activity.buttonSettings
				.startAnimation(activity.animFadeIn);
		activity.buttonScreenFixer
				.startAnimation(activity.animFadeIn);
		// Text
		activity.updateWorkingStatus();
	}

}
