/*
 * Negative-button handler for the nerd alert dialog; its empty onClick leaves the panels and the
 * no_nerd_alert preference unchanged.
 */
package net.rennelio.gpsaids.main;

import android.content.DialogInterface;

final class NerdAlertCancelListener implements DialogInterface.OnClickListener {
	final NerdAlertClickListener owner;

	NerdAlertCancelListener(NerdAlertClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
