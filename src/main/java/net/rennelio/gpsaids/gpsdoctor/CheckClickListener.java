package net.rennelio.gpsaids.gpsdoctor;

import android.content.Intent;
import android.view.View;

import net.rennelio.gpsaids.services.GpsDoctorService;

/**
 * Asks the service in one intent for the GPS folder, the GPS mode, the gps.conf addons and the
 * SiRF settings.
 */
final class CheckClickListener implements View.OnClickListener {
	final GpsDoctor activity;

	CheckClickListener(GpsDoctor activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.resultsText.setText("");
		Intent it = new Intent(activity, GpsDoctorService.class);
		it.putExtra("checkGpsFolderIsX", true);
		it.putExtra("rootedDevice", activity.prefs.getBoolean("rooted_device", false));
		it.putExtra("checkGpsModeLight", true);
		it.putExtra("gpsAddons", true);
		it.putExtra("gpsSirf", true);
		activity.startService(it);
	}
}
