/*
 * Clears the existing aiding data first and only then injects XTRA data, both through AidingUtils
 * on the activity's context.
 */
package net.rennelio.gpsaids.main;

import net.rennelio.gpsaids.aiding.AidingUtils;

final class DeviceSetupRunnable implements Runnable {
	final Interface activity;

	DeviceSetupRunnable(Interface activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		AidingUtils.deleteAidingData(activity);
		AidingUtils.injectXtra(activity);
	}
}
