/*
 * Positive-button handler for the no-network dialog in GpsFolderCheckClickListener; its onClick is
 * empty, so pressing the button changes no state.
 */
package net.rennelio.gpsaids.main;

import android.content.DialogInterface;

final class RootErrorDismissListener implements DialogInterface.OnClickListener {
	final GpsFolderCheckClickListener owner;

	RootErrorDismissListener(GpsFolderCheckClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
