package net.rennelio.gpsaids.appsetup;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

final class GpsButtonClickListener implements View.OnClickListener {
	final A activity;

	GpsButtonClickListener(A a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		// Re-check first: the user may have turned GPS on since A opened.
		activity.refreshReadiness();
		if (!activity.gpsReady)
			activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
	}
}
