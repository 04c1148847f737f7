/*
 * Opens one chosen screen on click: builds an explicit intent for the stored class and starts it
 * from the Interface screen.
 */
package net.rennelio.gpsaids.main;

import android.content.Intent;
import android.view.View;

final class OpenScreenClickListener implements View.OnClickListener {
	final Interface activity;
	private final Class<?> screen;

	OpenScreenClickListener(Interface activity, Class<?> screen) {
		this.activity = activity;
		this.screen = screen;
	}

	@Override
	public final void onClick(View v) {
		Intent i = new Intent();
		i.setClass(activity, screen);
		activity.startActivity(i);
	}
}
