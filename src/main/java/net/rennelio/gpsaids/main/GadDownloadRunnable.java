package net.rennelio.gpsaids.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import net.rennelio.gpsaids.R;
import net.rennelio.gpsaids.services.InterfaceService;

final class GadDownloadRunnable implements Runnable {
	final Interface activity;

	GadDownloadRunnable(Interface activity) {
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
			// Exactly one of the two gpsFolderExecutable branches runs. Only this bypass path sets
			// autoFixRunning here; the executable-folder path above does not.
			if (activity.prefs.getBoolean("no_gps_folder_x_check", false)) {
				// the GpsFolder check is in bypass mode, so download fresh GAD with a delete first
				activity.autoFixRunning = true;
				Intent it = new Intent(activity,InterfaceService.class);
				it.putExtra("deleteAndDownloadGAD", true);
				activity.startService(it);
			} else {
				// Ask before deleting, with an option to skip this check next time
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				LayoutInflater factory = LayoutInflater.from(activity);
				final View textBoxView = factory.inflate(R.layout.alert_dialog_check, null);
				final CheckBox checkBox = (CheckBox) textBoxView.findViewById(R.id.checkbox);
				builder.setTitle(activity.getString(R.string.alertTitle));
				builder.setMessage(activity.getString(R.string.deleteMessage));
				builder.setPositiveButton(activity.getString(R.string.closeButton), new GadDownloadConfirmListener(this, checkBox));
				// The dialog's only button is positive and it can't be cancelled, so the download
				// always follows. The checkbox only decides whether the dialog appears next time.
				builder.setCancelable(false);
				builder.setView(textBoxView);
				builder.create().show();
			}
		}
	}
}
