/*
 * Negative-button handler for the dialog from AppDataResetDialogListener; it does nothing, so the
 * dialog just closes after the press and no number is dialed.
 */
package net.rennelio.gpsaids.codestools;

import android.content.DialogInterface;

final class CancelDialogListener
		implements DialogInterface.OnClickListener
{
	final AppDataResetDialogListener owner;

	CancelDialogListener(AppDataResetDialogListener owner)
	{
		super();
		this.owner = owner;
	}   // end constructor

	@Override
	public final void onClick(
			DialogInterface dialogInterface,
			int whichButton
	) {

		/* do nothing */
	}
}
