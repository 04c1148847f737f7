package net.rennelio.gpsaids;

import android.location.LocationManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * Plays the GPS engine's part for extra commands, which Robolectric's LocationManager drops: it
 * records each command with the first key of its extras ("command" or "command:key").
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
}
