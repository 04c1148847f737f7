package net.rennelio.gpsaids.gpsstatus;

import android.location.GpsStatus;

// Keeps the satellites coming for GpsInfo: getGpsStatus() only returns what the GPS engine
// reported while a GpsStatus listener is registered
final class GpsSatelliteListener implements GpsStatus.Listener {

	@Override
	public final void onGpsStatusChanged(int event) {
		// No-op: the sky plot and the signal bars read the satellites when they are redrawn
	}
}
