/*
 * Turns the log-check broadcast into a message in the bottom switcher, passed or failed, chosen by
 * the checkLog boolean extra.
 */
package net.rennelio.gpsaids.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.rennelio.gpsaids.R;

final class LogStatusReceiver extends
		BroadcastReceiver {
	final Interface activity;

	LogStatusReceiver(Interface activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(final Context context,
			final Intent intent) {
		// Result of the log check
		boolean logCheckPassed = intent
				.getBooleanExtra("checkLog",
						false);
		// A broadcast without the extra counts as failed, since the default is false.
		if (logCheckPassed) {
			activity.bottomSwitcher
					.setText(activity
							.getText(R.string.infoCheckPassed));
		} else {
			activity.bottomSwitcher
					.setText(activity
							.getText(R.string.infoLogCheckFailed));
		}
	}
}
