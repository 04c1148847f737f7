package net.rennelio.gpsaids.appsetup;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

final class NetworkButtonClickListener implements View.OnClickListener {
	final A activity;

	NetworkButtonClickListener(A a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		// Re-check first: the user may have connected since A opened.
		activity.refreshReadiness();
		if (!activity.networkReady)
			activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
	}
}
