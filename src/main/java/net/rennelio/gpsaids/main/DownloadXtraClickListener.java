/*
 * Reads the device_brand preference on each click and, for a recognised brand, locks the side
 * buttons, pulses them, shows the working text and asks InterfaceService to download XTRA data
 * with a deviceName extra. The brand picks the extra: samsungsgs sends samsungsgs; nexusone,
 * legend and otherdevice send htc; samsungsgs2 and samsungsgn send samsungsgs2. A brand matching
 * none of these values does nothing, and the working state is not entered.
 */
package net.rennelio.gpsaids.main;

import android.content.Intent;
import android.view.View;

import net.rennelio.gpsaids.R;
import net.rennelio.gpsaids.services.InterfaceService;

final class DownloadXtraClickListener implements View.OnClickListener {
	final Interface activity;
	
	DownloadXtraClickListener(Interface activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The preference is reread on every click and cached in the activity's deviceBrand field;
		// a missing value defaults to samsungsgs, so the first branch runs.
		activity.deviceBrand = activity.prefs.getString("device_brand", "samsungsgs");
		if (activity.deviceBrand.equals("samsungsgs")) {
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
			Intent it = new Intent(activity,InterfaceService.class);
			it.putExtra("downloadXtra", true);
			it.putExtra("deviceName", "samsungsgs");
			activity.startService(it);
		}
		// These checks are separate ifs, not else-ifs, but each compares the same string against
		// distinct values, so at most one branch matches and at most one service request is sent
		// per click.
		if (activity.deviceBrand.equals("nexusone") ||
				activity.deviceBrand.equals("legend") ||
				activity.deviceBrand.equals("otherdevice")) {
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
			Intent it = new Intent(activity,InterfaceService.class);
			it.putExtra("downloadXtra", true);
			// All three HTC-family brands share the single device name htc; for example, a stored
			// legend sends deviceName htc.
			it.putExtra("deviceName", "htc");
			activity.startService(it);
		}

		if (activity.deviceBrand.equals("samsungsgs2") ||
				activity.deviceBrand.equals("samsungsgn")) {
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
			Intent it = new Intent(activity,InterfaceService.class);
			it.putExtra("downloadXtra", true);
			it.putExtra("deviceName", "samsungsgs2");
			activity.startService(it);
		}
	}
}
