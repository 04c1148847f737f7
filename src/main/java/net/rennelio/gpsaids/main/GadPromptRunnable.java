package net.rennelio.gpsaids.main;

import android.app.AlertDialog;
import android.content.Intent;

import net.rennelio.gpsaids.R;
import net.rennelio.gpsaids.services.InterfaceService;

final class GadPromptRunnable implements Runnable {
	final Interface activity;
	
	GadPromptRunnable(Interface activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Executable GPS folder: delete and download fresh GAD right away
		if (activity.gpsFolderExecutable) {
			Intent it = new Intent(activity,InterfaceService.class);
			it.putExtra("deleteAndDownloadGAD", true);
			activity.startService(it);
		}
		// Follow when the GPS folder is not executable
		if (!(activity.gpsFolderExecutable)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(activity.getString(R.string.alertTitle));
			builder.setMessage(activity.getString(R.string.deleteMessageRegular));
			// Unlike GadDownloadRunnable, the non-executable path only shows a non-cancelable message. No
			// service request is made from here.
			builder.setPositiveButton(activity.getString(R.string.closeButton), new DialogClickListener(this));
			builder.setCancelable(false);
			builder.create().show();
		}
	}
}
