package net.rennelio.gpsaids.main;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import net.rennelio.gpsaids.R;

/**
 * The NTP server and the two switches read by InterfaceService and ExtendedResetClickListener.
 */
public class Settings extends PreferenceActivity {

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
