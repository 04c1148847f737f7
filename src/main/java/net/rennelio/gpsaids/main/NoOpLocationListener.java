/*
 * Implements every LocationListener callback as an empty body, so updates and provider changes
 * delivered to it have no effect; it can be registered wherever a listener object is required.
 */
package net.rennelio.gpsaids.main;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

final class NoOpLocationListener implements LocationListener {

	final Interface activity;

	NoOpLocationListener(Interface activity) {
		this.activity = activity;
	}

	@Override
	public final void onLocationChanged(Location loc) {
		// No-op
	}

	@Override
	public final void onProviderDisabled(String provider) {
		// No-op
	}

	@Override
	public final void onProviderEnabled(String provider) {
		// No-op
	}

	@Override
	public final void onStatusChanged(String provider, int status, Bundle extras) {
		// No-op
	}
}
