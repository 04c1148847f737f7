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
		activity.ntpEnabled = intent
				.getBooleanExtra("gpsFolderIsX",
						false);
		if (intent
				.getBooleanExtra("rootedDevice",
						false)) {
			activity.handlerGps
					.post(activity.gpsRunnable);
		} else {
			activity.handlerNtp
					.post(activity.ntpRunnable);
		}
		// Debug
		Log.d("GpsAids",
				"Folder is: " + String
						.valueOf(activity.ntpEnabled));
	}
}
