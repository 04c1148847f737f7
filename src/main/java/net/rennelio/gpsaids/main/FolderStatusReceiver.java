/*
 * Receives the result of the folder and root check: it stores on the activity whether the GPS
 * folder is executable, then posts the download flow on rooted devices or the prompt flow
 * otherwise.
 */
package net.rennelio.gpsaids.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

final class FolderStatusReceiver extends
		BroadcastReceiver {
	final Interface activity;

	FolderStatusReceiver(Interface activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(final Context context,
			final Intent intent) {
		// Missing extras default to false, so an incomplete broadcast takes the prompt path.
		activity.gpsFolderExecutable = intent
				.getBooleanExtra("gpsFolderIsX",
						false);
		if (intent
				.getBooleanExtra("rootedDevice",
						false)) {
			activity.handlerGadDownload
					.post(activity.gadDownloadRunnable);
		} else {
			activity.handlerGadPrompt
					.post(activity.gadPromptRunnable);
		}
		// Debug
		Log.d("GpsAids",
				"Folder is: " + String
						.valueOf(activity.gpsFolderExecutable));
	}
}
