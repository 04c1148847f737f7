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
		int infoBarTextId = intent.getIntExtra("infoBarText", 0);
		String commandSent = intent.getStringExtra("commandSent");
		// Action
		if (commandSent.equals("deleteAndDownloadGAD")) {
			activity.handlerInfo.post(activity.infoRunnable);
		}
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
			activity.handlerGpsFolder.post(activity.gpsFolderRunnable);
		}
		if (commandSent.equals("downloadXtraLogHTC")) {
			activity.handlerLto.post(activity.ltoRunnable);
		}
		if (commandSent.equals("downloadXtraLogSAMSUNGSGS2")) {
			activity.handlerLog.post(activity.logRunnable);
		}
		if (infoBarTextId != 0) {
			activity.bottomSwitcher.setText(activity.getText(infoBarTextId));
		}
	}
}
