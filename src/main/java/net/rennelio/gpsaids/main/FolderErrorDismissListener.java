/*
 * Positive-button handler for the GPS-disabled dialog in GpsFolderCheckClickListener; its onClick
 * body is empty, so pressing the button changes no state.
 */
package net.rennelio.gpsaids.main;

import android.content.DialogInterface;

final class FolderErrorDismissListener implements DialogInterface.OnClickListener {
	final GpsFolderCheckClickListener owner;

	FolderErrorDismissListener(GpsFolderCheckClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
