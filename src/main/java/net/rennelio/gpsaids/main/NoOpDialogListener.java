/*
 * Dialog button handler whose onClick is empty, so pressing its button changes no state.
 */
package net.rennelio.gpsaids.main;

import android.content.DialogInterface;

final class NoOpDialogListener implements DialogInterface.OnClickListener {
    final Interface activity;
	
	NoOpDialogListener(Interface activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}  
}
