package net.rennelio.gpsaids;

import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.os.Bundle;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * Plays the GPS engine's part for extra commands, which Robolectric's LocationManager drops: it
 * records each command with the first key of its extras ("command" or "command:key"). It also
 * keeps the GpsStatus listeners, which Robolectric refuses above SDK 30, and reports satellites to
 * them as a phone does.
 */
@Implements(LocationManager.class)
public class RecordingLocationManager extends ShadowLocationManager {

	public static final List<String> commands = new ArrayList<>();

	@Implementation
	protected boolean sendExtraCommand(String provider, String command, Bundle extras) {
		String key = extras == null || extras.isEmpty() ? "" : ":" + extras.keySet().iterator().next();
		commands.add(command + key);
		return true;
	}

	private final List<GpsStatus.Listener> statusListeners = new ArrayList<>();

	@Override
	@Implementation
	protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
		statusListeners.add(listener);
		return true;
	}

	@Override
	@Implementation
	protected void removeGpsStatusListener(GpsStatus.Listener listener) {
		statusListeners.remove(listener);
	}

	/** As Android's listener transport: caches the satellites that getGpsStatus reads, then tells the listener. */
	public void reportSatellites(GnssStatus satellites) throws Exception {
		Field cache = Class.forName("android.location.LocationManager$GpsStatusTransport").getDeclaredField("sGnssStatus");
		cache.setAccessible(true);
		for (GpsStatus.Listener listener : statusListeners) {
			cache.set(null, satellites);
			listener.onGpsStatusChanged(GpsStatus.GPS_EVENT_SATELLITE_STATUS);
		}
	}
}
