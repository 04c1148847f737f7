/*
 * Routes an extended-reset click either to the ExtendedResetXtraOptions activity or, when the
 * preference is off or missing, to InterfaceService with the deleteXtra extra after the working
 * text is shown.
 */
package net.rennelio.gpsaids.main;

import android.content.Intent;
import android.view.View;

import net.rennelio.gpsaids.R;
import net.rennelio.gpsaids.codestools.ExtendedResetXtraOptions;
import net.rennelio.gpsaids.services.InterfaceService;

final class ExtendedResetClickListener implements View.OnClickListener {
	final Interface activity;
	
	ExtendedResetClickListener(Interface activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// With "extended_reset_xtra_options" on, the options screen opens instead, and no working
		// text or delete is issued.
		boolean extendedResetOptions = activity.prefs.getBoolean("extended_reset_xtra_options", false);
		if (extendedResetOptions) {
			Intent i = new Intent();
			i.setClass(activity, ExtendedResetXtraOptions.class);
			activity.startActivity(i);
		} else {
			activity.bottomSwitcher.setText(activity.getText(R.string.workingText));
			Intent it = new Intent(activity,InterfaceService.class);
			// Only the extra is set; unlike the XTRA download listener, no button is locked and no
			// animation is started here.
			it.putExtra("deleteXtra", true);
			activity.startService(it);
		}
	}
}
