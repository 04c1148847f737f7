/*
 * Positive-button handler for the dialog from ResetConfirmDialogListener: it reaches the host
 * through its owner and opens the dialer prefilled with one fixed dial string, which the user
 * still has to send.
 */
package net.rennelio.gpsaids.codestools;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class ResetDialConfirmListener
		implements DialogInterface.OnClickListener
{
	final ResetConfirmDialogListener owner;

	ResetDialConfirmListener(ResetConfirmDialogListener owner)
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
		this.owner.host.startActivity(
				new Intent(
						Intent.ACTION_DIAL,
						Uri.parse("tel:" + Uri.encode("*2767*3855#"))
				)
		);
	}
}
