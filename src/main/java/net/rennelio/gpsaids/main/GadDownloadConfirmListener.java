/*
 * Confirms the GAD delete dialog. It stores the checkbox state as no_gps_folder_x_check, then
 * marks the auto-fix as running, locks the codes-tools button, pulses the footer, enters the
 * working state and asks InterfaceService to delete and download GAD.
 */
package net.rennelio.gpsaids.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;

import net.rennelio.gpsaids.services.InterfaceService;

final class GadDownloadConfirmListener implements DialogInterface.OnClickListener {
	private final CheckBox checkBox;
	final GadDownloadRunnable owner;

	GadDownloadConfirmListener(GadDownloadRunnable owner, CheckBox checkBox) {
		this.owner = owner;
		this.checkBox = checkBox;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Both branches write the key, so an unchecked box clears an earlier bypass. Once the key
		// is true, GadDownloadRunnable skips this dialog and starts the service directly.
		if (checkBox.isChecked()) {
			SharedPreferences.Editor tempPref = owner.activity.prefs.edit();
			tempPref.putBoolean("no_gps_folder_x_check", true);
			tempPref.commit();
		} else {
			SharedPreferences.Editor tempPref = owner.activity.prefs.edit();
			tempPref.putBoolean("no_gps_folder_x_check", false);
			tempPref.commit();
		}
		owner.activity.autoFixRunning = true;
		owner.activity.buttonCodesTools.setClickable(false);
		owner.activity.layoutFooter.startAnimation(owner.activity.animPulse);
		Interface.setWorkingState(owner.activity);
		Intent it = new Intent(owner.activity,InterfaceService.class);
		it.putExtra("deleteAndDownloadGAD", true);
		owner.activity.startService(it);
	}
}
