/*
 * Closes the Interface screen it was given by calling finish when the bound view is clicked.
 */
package net.rennelio.gpsaids.main;

import android.view.View;

final class QuitClickListener implements View.OnClickListener {
	final Interface activity;

	QuitClickListener(Interface activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
