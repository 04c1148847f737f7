/*
 * Ends a busy phase in the activity: makes the five side and menu buttons clickable again, fades
 * the side layout and three of those buttons back in, asks InterfaceService for a new aiding-data
 * age text, and refreshes the working-status text. The same sequence appears in the log-check
 * runnables and in LtoDownloadTask.
 */
package net.rennelio.gpsaids.main;

import android.content.Intent;

import net.rennelio.gpsaids.services.InterfaceService;

final class EnableButtonsRunnable implements Runnable {
	final Interface activity;

	EnableButtonsRunnable(Interface activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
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
		// Start the Service
		Intent serviceIntent = new Intent(activity,
				InterfaceService.class);
		serviceIntent.putExtra("setGADAgeText", true);
		// Start it
		activity.startService(serviceIntent);
		// Text
		activity.updateWorkingStatus();
	}

}
