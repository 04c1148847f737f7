/*
 * Reacts to command-finished broadcasts by matching the commandSent string against known command
 * names, then either posts the matching follow-up runnable to its handler or restarts
 * InterfaceService to refresh the aiding-data age text. The checks are separate ifs, so only exact
 * matches act and an unknown name does nothing. Independently, a nonzero infoBarText resource id
 * replaces the bottom switcher's text.
 */
package net.rennelio.gpsaids.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.rennelio.gpsaids.services.InterfaceService;

final class CommandReceiver extends BroadcastReceiver {
	final Interface activity;

	CommandReceiver(Interface activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(final Context context,
			final Intent intent) {
		// 0 is the default when the extra is absent and means the info bar is left alone.
		int infoBarTextId = intent.getIntExtra("infoBarText", 0);
		String commandSent = intent.getStringExtra("commandSent");
		// Action
		if (commandSent.equals("deleteAndDownloadGAD")) {
			activity.handlerGadCheck.post(activity.gadCheckRunnable);
		}
		// Deleting XTRA and deleting LTO lead to the same step: the service is asked for a fresh
		// age text.
		if (commandSent.equals("deleteXtra")) {
			Intent serviceIntent = new Intent(
					activity,
					InterfaceService.class);
			serviceIntent.putExtra("setGADAgeText", true);
			// Start it
			activity.startService(serviceIntent);
		}
		if (commandSent.equals("deleteLto")) {
			Intent serviceIntent = new Intent(
					activity,
					InterfaceService.class);
			serviceIntent.putExtra("setGADAgeText", true);
			// Start it
			activity.startService(serviceIntent);
		}
		if (commandSent.equals("downloadXtra")) {
			activity.handlerEnableButtons.post(activity.enableButtonsRunnable);
		}
		if (commandSent.equals("downloadXtraLogHTC")) {
			activity.handlerHtcLogCheck.post(activity.htcLogCheckRunnable);
		}
		if (commandSent.equals("downloadXtraLogSAMSUNGSGS2")) {
			activity.handlerSamsungLogCheck.post(activity.samsungLogCheckRunnable);
		}
		if (infoBarTextId != 0) {
			activity.bottomSwitcher.setText(activity.getText(infoBarTextId));
		}
	}
}
