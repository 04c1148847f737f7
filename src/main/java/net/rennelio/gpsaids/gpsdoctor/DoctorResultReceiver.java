/*
 * Handles the seven broadcasts GpsDoctor registers, each answering a request from one of its click
 * listeners. The action chooses a heading and, for the check reports, stores results in
 * GpsDoctor's fields: the fix flags that FixClickListener sends and the addon flags that
 * ApplyAddonsClickListener compares against. The two modify reports start a new read of the same
 * data so the screen matches the files after a change.
 */
package net.rennelio.gpsaids.gpsdoctor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import net.rennelio.gpsaids.R;
import net.rennelio.gpsaids.services.GpsDoctorService;

/**
 * Writes each report of GpsDoctorService into the results text, one "key: value" line for each
 * extra, and keeps what Fix and Apply addons need. After a change it asks for a new reading.
 */
final class DoctorResultReceiver extends BroadcastReceiver {
	final GpsDoctor activity;

	DoctorResultReceiver(GpsDoctor activity) {
		this.activity = activity;
	}

	@SuppressWarnings("deprecation")
	@Override
	public final void onReceive(final Context context, final Intent intent) {
		String action = intent.getAction();
		if (action.equals("net.rennelio.gpsaids.checkgpsfolderdoctor")) {
			activity.resultsText.append(activity.getText(R.string.doctor_result_folder));
			// Inverted: a folder reported executable needs no fix. A missing extra reads as false,
			// so fixFolder becomes true and Fix will try to repair it.
			activity.fixFolder = !intent.getBooleanExtra("gpsFolderIsX", false);
		} else if (action.equals("net.rennelio.gpsaids.checkgpsmodelightdoctor")) {
			activity.resultsText.append(activity.getText(R.string.doctor_result_mode));
			// Same inversion as the folder: a missing or false checkGpsModeLight extra makes
			// fixMode true.
			activity.fixMode = !intent.getBooleanExtra("checkGpsModeLight", false);
		} else if (action.equals("net.rennelio.gpsaids.fixeverythingdoctor")) {
			activity.resultsText.append(activity.getText(R.string.doctor_result_fix));
		} else if (action.equals("net.rennelio.gpsaids.gpsaddonsdoctor")) {
			activity.resultsText.append(activity.getText(R.string.doctor_result_addons));
			// Only the addons found are sent
			activity.ntpServer = intent.getBooleanExtra("ntpServer", false);
			activity.xtraServer = intent.getBooleanExtra("xtraServer", false);
			activity.intPos = intent.getBooleanExtra("intPos", false);
			activity.supl = intent.getBooleanExtra("supl", false);
			activity.c2k = intent.getBooleanExtra("c2k", false);
			activity.wiper = intent.getBooleanExtra("wiper", false);
			activity.ucPlane = intent.getBooleanExtra("ucPlane", false);
			// The boxes are reset to what was found, so the next Apply addons starts from no
			// change and sends no add or delete flags.
			activity.ntpBox.setChecked(activity.ntpServer);
			activity.xtraBox.setChecked(activity.xtraServer);
			activity.intPosBox.setChecked(activity.intPos);
			activity.suplBox.setChecked(activity.supl);
			activity.c2kBox.setChecked(activity.c2k);
			activity.wiperBox.setChecked(activity.wiper);
			activity.ucPlaneBox.setChecked(activity.ucPlane);
		} else if (action.equals("net.rennelio.gpsaids.gpsmodifyaddonsdoctor")) {
			activity.resultsText.append(activity.getText(R.string.doctor_result_addons_changed));
			// The new addons check lands in the gpsaddonsdoctor branch, which refreshes the stored
			// flags and the boxes.
			Intent it = new Intent(activity, GpsDoctorService.class);
			it.putExtra("gpsAddons", true);
			activity.startService(it);
		} else if (action.equals("net.rennelio.gpsaids.gpssirfdoctor")) {
			activity.resultsText.append(activity.getText(R.string.doctor_result_sirf));
		} else if (action.equals("net.rennelio.gpsaids.gpssirfmodifydoctor")) {
			activity.resultsText.append(activity.getText(R.string.doctor_result_sirf_changed));
			Intent it = new Intent(activity, GpsDoctorService.class);
			it.putExtra("gpsSirf", true);
			activity.startService(it);
		}
		// Runs for every action, after the branch above, so each report lists all its extras,
		// including the flags already stored.
		Bundle extras = intent.getExtras();
		if (extras != null) {
			for (String key : extras.keySet()) {
				// Lines come in the Bundle's key-set order, and extras.get turns each value into
				// text with its toString.
				activity.resultsText.append("\n" + key + ": " + extras.get(key));
			}
		}
		// The closing newline separates this report from the next one appended.
		activity.resultsText.append("\n");
	}
}
