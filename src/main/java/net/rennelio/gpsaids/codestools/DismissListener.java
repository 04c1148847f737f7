/*
 * Negative-button handler for the dialog from ResetConfirmDialogListener; it does nothing, so the
 * dialog closes and the positive button's dial string is never opened.
 */
package net.rennelio.gpsaids.codestools;

import android.content.DialogInterface;

final class DismissListener
		implements DialogInterface.OnClickListener
{
	final ResetConfirmDialogListener owner;

	DismissListener(ResetConfirmDialogListener owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public final void onClick(
			DialogInterface dialogInterface,
			int whichButton
	)
	{
		/* do nothing */
	}
}
