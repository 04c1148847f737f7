package net.rennelio.gpsaids.gpsstatus;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

// Keeps the last GPS location for GpsInfo.refresh()
final class GpsFixListener implements LocationListener {

	final GpsInfo gpsInfo;

	GpsFixListener(GpsInfo gpsInfo) {
		this.gpsInfo = gpsInfo;
	}

	@Override
	public final void onLocationChanged(Location loc) {
		gpsInfo.location = loc;
	}

	@Override
	public final void onProviderDisabled(String provider) {
		// The fix is lost with the provider, so the screen shows no lock until a new one comes
		gpsInfo.location = null;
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
