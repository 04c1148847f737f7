package net.rennelio.gpsaids.gpsdoctor;

import android.content.Intent;
import android.view.View;

import net.rennelio.gpsaids.services.GpsDoctorService;

/**
 * Fixes what the last check found wrong (folder not executable, mode not STANDALONE), and clears
 * gps.conf when its box is ticked.
 */
final class FixClickListener implements View.OnClickListener {
	final GpsDoctor activity;

	FixClickListener(GpsDoctor activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.resultsText.setText("");
		Intent it = new Intent(activity, GpsDoctorService.class);
		it.putExtra("fixEverything", true);
		it.putExtra("fixFolder", activity.fixFolder);
		it.putExtra("fixMode", activity.fixMode);
		it.putExtra("fixMess", activity.clearMessBox.isChecked());
		activity.startService(it);
	}
}
