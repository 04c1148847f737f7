/*
 * Live GPS status screen. While it is in front, it asks the GPS provider for fixes, keeps a
 * GpsStatus listener registered so satellite data keeps coming, and posts a PeriodicRefresher on
 * infoView. GpsFixListener stores each fix in location, and refresh() turns the provider state and
 * that location into the state label, the data rows and redraws of the sky plot and signal bars.
 * onPause undoes all three registrations.
 */
package net.rennelio.gpsaids.gpsstatus;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;

import net.rennelio.gpsaids.R;

/**
 * GPS status screen: the GPS state, the data of the last GPS fix, the sky plot and the signal
 * bars, refreshed every second while the screen is in front.
 */
public class GpsInfo extends Activity {
	View infoView;
	LocationManager locationManager;
	GpsFixListener fixListener;
	GpsSatelliteListener satelliteListener;
	/**
	 * A new instance is made on each resume; onPause removes the one posted last.
	 */
	PeriodicRefresher refresher;
	// Last GPS location received since the screen asked for updates; null until the first fix.
	Location location = null;

	GpsInfoViewState stateView;
	GpsInfoDataView latitudeView;
	GpsInfoDataView longitudeView;
	GpsInfoDataView altitudeView;
	GpsInfoDataView speedView;
	GpsInfoDataView accuracyView;
	GpsInfoDateView timeView;
	GpsInfoViewPosition positionView;
	GpsInfoViewSignal signalView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gps_info);

		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		fixListener = new GpsFixListener(this);
		satelliteListener = new GpsSatelliteListener();

		infoView = findViewById(R.id.infoView);
		stateView = (GpsInfoViewState) findViewById(R.id.stateView);
		latitudeView = (GpsInfoDataView) findViewById(R.id.latitudeView);
		longitudeView = (GpsInfoDataView) findViewById(R.id.longitudeView);
		altitudeView = (GpsInfoDataView) findViewById(R.id.altitudeView);
		speedView = (GpsInfoDataView) findViewById(R.id.speedView);
		accuracyView = (GpsInfoDataView) findViewById(R.id.accuracyView);
		timeView = (GpsInfoDateView) findViewById(R.id.timeView);
		positionView = (GpsInfoViewPosition) findViewById(R.id.positionView);
		signalView = (GpsInfoViewSignal) findViewById(R.id.signalView);

		// Labels are set once here; only the values change in refresh.
		latitudeView.setLeftText(R.string.gpsInfoLatitude);
		longitudeView.setLeftText(R.string.gpsInfoLongitude);
		altitudeView.setLeftText(R.string.gpsInfoAltitude);
		speedView.setLeftText(R.string.gpsInfoSpeed);
		accuracyView.setLeftText(R.string.gpsInfoAccuracy);
		timeView.setLeftText(R.string.gpsInfoTime);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Minimum time of 1000 ms and minimum distance of 0 m, so standing still never suppresses
		// an update.
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, fixListener);
		locationManager.addGpsStatusListener(satelliteListener);
		refresher = new PeriodicRefresher(this);
		// Queues the refresher on the UI thread through infoView.
		infoView.post(refresher);
	}

	@Override
	protected void onPause() {
		super.onPause();
		locationManager.removeUpdates(fixListener);
		locationManager.removeGpsStatusListener(satelliteListener);
		// removeCallbacks drops any pending run of this refresher on infoView, so nothing updates
		// the views while paused.
		infoView.removeCallbacks(refresher);
	}

	void refresh() {
		// Checked in order: provider off wins even when an old location is kept. location is not
		// cleared on pause, so after a resume the last fix still shows as a lock until a new one
		// or a provider-off event. In the off and no-lock branches the data rows keep their last
		// values.
		if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			stateView.setStatusOff();
		} else if (location == null) {
			stateView.setStatusNoLock();
		} else {
			stateView.setStatusLock();
			latitudeView.setValue(location.getLatitude());
			longitudeView.setValue(location.getLongitude());
			altitudeView.setValue(location.getAltitude());
			speedView.setValue(location.getSpeed());
			accuracyView.setValue(location.getAccuracy());
			timeView.setValue(location.getTime());
		}
		// Both views read the satellites themselves when they draw.
		positionView.invalidate();
		// Redrawn on every refresh, whatever the lock state.
		signalView.invalidate();
	}
}
