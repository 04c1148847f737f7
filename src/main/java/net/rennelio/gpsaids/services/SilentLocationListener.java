/*
 * Location listener that ignores every callback. It gives InterfaceService a listener to register
 * while it waits on XTRA downloads.
 */
package net.rennelio.gpsaids.services;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

final class SilentLocationListener implements LocationListener
{

	SilentLocationListener(InterfaceService interfaceService)
	{
		super();
		this.service=interfaceService;
	}
	/**
	 * Holds the service given at construction. No callback reads it.
	 */
	final InterfaceService service;
	@Override
	public final void onLocationChanged(Location location) {}
	@Override
	public final void onProviderDisabled(String provider) {}
	@Override
	public final void onProviderEnabled(String provider) {}
	@Override
	public final void onStatusChanged(String provider, int status, Bundle extras) {}
}
