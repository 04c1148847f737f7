/*
 * Shows the aiding-data age text carried by a broadcast in the activity's age switcher; a
 * broadcast without GADAgeText leaves the current text unchanged.
 */
package net.rennelio.gpsaids.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class GadAgeReceiver extends BroadcastReceiver {
	final Interface activity;

	GadAgeReceiver(Interface activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(final Context context,
			final Intent intent) {
		String gadAgeText = intent.getStringExtra("GADAgeText");
		if (gadAgeText != null) {
			activity.ageSwitcher.setText(gadAgeText);
		}
	}
}
