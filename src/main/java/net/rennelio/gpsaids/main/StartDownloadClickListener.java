/*
 * Puts the activity into the working state, locks and pulses the side buttons, and shows the
 * working text. It then sets locationRequested and calls Interface.requestLocation.
 */
package net.rennelio.gpsaids.main;

import android.view.View;

import net.rennelio.gpsaids.R;

final class StartDownloadClickListener implements View.OnClickListener {
	final Interface activity;
	
	StartDownloadClickListener(Interface activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Interface.setWorkingState(activity);
		activity.buttonAbout.setClickable(false);
		activity.buttonHelp.setClickable(false);
		activity.buttonGpsDoctor.setClickable(false);
		activity.buttonSettings.setClickable(false);
		activity.buttonScreenFixer.setClickable(false);
		activity.layoutSide.startAnimation(activity.animPulse);
		activity.buttonGpsDoctor.startAnimation(activity.animPulse);
		activity.buttonSettings.startAnimation(activity.animPulse);
		activity.buttonScreenFixer.startAnimation(activity.animPulse);
		activity.bottomSwitcher.setText(activity.getText(R.string.workingText));
		// locationRequested is set before requestLocation runs. Unlike the XTRA listener, no
		// service is started here.
		activity.locationRequested = true;
		Interface.requestLocation(activity);
	}
}
