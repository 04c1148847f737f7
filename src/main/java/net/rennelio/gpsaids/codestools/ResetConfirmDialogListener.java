/*
 * Click handler that shows a non-cancelable confirmation dialog with the same title and message
 * strings as AppDataResetDialogListener. Confirming goes to ResetDialConfirmListener, which opens
 * the dialer with its own dial string, and declining goes to DismissListener, which does nothing.
 */
package net.rennelio.gpsaids.codestools;

import android.app.AlertDialog;
import android.view.View;

import net.rennelio.gpsaids.R;

final class ResetConfirmDialogListener implements View.OnClickListener
{
	final SamsungGalaxyS host; // outer field

	ResetConfirmDialogListener(SamsungGalaxyS host)
	{
		super();
		this.host = host;
	}   // end constructor

	@Override
	public final void onClick(View view)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this.host);

		builder.setTitle(this.host.getString(R.string.confirmTitle));
		builder.setMessage(this.host.getString(R.string.confirmMessage));
		builder.setPositiveButton(this.host.getString(R.string.confirmPositive), new ResetDialConfirmListener(this));
		builder.setNegativeButton(this.host.getString(R.string.confirmNegative), new DismissListener(this));
		// The back key cannot close the dialog, so only the two buttons end it.
		builder.setCancelable(false);
		builder.create().show();
	}   // end onClick
}
