/*
 * Shows the NTP server reported by a broadcast: the short name goes to the server switcher, and
 * the long name goes to a long toast under a label. Either extra may be absent, and then its part
 * is skipped.
 */
package net.rennelio.gpsaids.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import net.rennelio.gpsaids.R;

final class NtpServerReceiver extends
		BroadcastReceiver {
	final Interface activity;

	NtpServerReceiver(Interface activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(final Context context,
			final Intent intent) {
		// Short name to show
		String ntpServerShort = intent
				.getStringExtra(
						"ntpServerShort");
		// Long to print
		String ntpServerLong = intent
				.getStringExtra(
						"ntpServerLong");
		// Short name, the global pool is shown as "world"
		if (ntpServerShort != null) {
			if (!ntpServerShort
					.equals("pool.ntp.org")) {
				activity.ntpServerSwitcher
						.setText(ntpServerShort);
			} else {
				activity.ntpServerSwitcher
						.setText("world");
			}
		}
		// Toast windows
		if (ntpServerLong != null) {
			// The toast text is the localized label, a newline, then the long server name.
			Toast.makeText(
					activity,
					activity.getString(
							R.string.ntpServerToast
									)
							+ "\n"
							+ ntpServerLong,
					Toast.LENGTH_LONG).show();
		}
	}
}
