/*
 * Positive-button handler for the dialog built by AppDataResetDialogListener: on click it reaches
 * the host through its owner and opens the dialer prefilled with one fixed dial string.
 */
package net.rennelio.gpsaids.codestools;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class AppDataResetConfirmListener
		implements DialogInterface.OnClickListener
{
	final AppDataResetDialogListener owner;

	AppDataResetConfirmListener(AppDataResetDialogListener owner)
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
		// ACTION_DIAL only fills in the dialer, so the user must still send the number. Uri.encode
		// escapes each '#', which Uri.parse would otherwise treat as the start of a fragment.
		this.owner.host.startActivity(
				new Intent(
						Intent.ACTION_DIAL,
						Uri.parse("tel:" + Uri.encode("*#*#7780#*#*"))
				)
		);
	}
}
