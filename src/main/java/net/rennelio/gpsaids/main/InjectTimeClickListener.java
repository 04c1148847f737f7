/*
 * Handles a click by showing the working text and starting InterfaceService with the injectTime
 * extra; no button is locked and no preference or connectivity check is made here.
 */
package net.rennelio.gpsaids.main;

import android.content.Intent;
import android.view.View;

import net.rennelio.gpsaids.R;
import net.rennelio.gpsaids.services.InterfaceService;

final class InjectTimeClickListener implements View.OnClickListener {
	final Interface activity;
	
	InjectTimeClickListener(Interface activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.bottomSwitcher.setText(activity.getText(R.string.workingText));
		Intent it = new Intent(activity,InterfaceService.class);
		it.putExtra("injectTime", true);
		activity.startService(it);
	}
}
