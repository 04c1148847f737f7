/*
 * Turns the addon boxes and text fields of GpsDoctor into one GpsDoctorService request. Each addon
 * gets an add flag and a delete flag by comparing its box with the boolean DoctorResultReceiver
 * stored from the last addons check, so only addons the user changed since that check are flagged.
 */
package net.rennelio.gpsaids.gpsdoctor;

import android.content.Intent;
import android.view.View;

import net.rennelio.gpsaids.services.GpsDoctorService;

/**
 * Adds each addon ticked since the last check and deletes each one unticked since, with the
 * fields' values. The receiver checks the addons again when the service is done.
 */
final class ApplyAddonsClickListener implements View.OnClickListener {
	final GpsDoctor activity;

	ApplyAddonsClickListener(GpsDoctor activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Cleared first, so the results show only the report of this change and the addons check
		// it triggers.
		activity.resultsText.setText("");
		Intent it = new Intent(activity, GpsDoctorService.class);
		it.putExtra("modifyAddons", true);
		// Add is true only when the box is ticked and the last check did not find the addon;
		// delete is the reverse. Example: ntpBox ticked and ntpServer false gives addNtpServer
		// true and delNtpServer false, while ticked and found gives both false. Before any check
		// every stored flag is false, so only adds can be sent.
		it.putExtra("addNtpServer", activity.ntpBox.isChecked() && !activity.ntpServer);
		it.putExtra("delNtpServer", !activity.ntpBox.isChecked() && activity.ntpServer);
		it.putExtra("addXtraServer", activity.xtraBox.isChecked() && !activity.xtraServer);
		it.putExtra("delXtraServer", !activity.xtraBox.isChecked() && activity.xtraServer);
		it.putExtra("addIntPos", activity.intPosBox.isChecked() && !activity.intPos);
		it.putExtra("delIntPos", !activity.intPosBox.isChecked() && activity.intPos);
		it.putExtra("addSupl", activity.suplBox.isChecked() && !activity.supl);
		it.putExtra("delSupl", !activity.suplBox.isChecked() && activity.supl);
		it.putExtra("addC2K", activity.c2kBox.isChecked() && !activity.c2k);
		it.putExtra("delC2K", !activity.c2kBox.isChecked() && activity.c2k);
		it.putExtra("addWiper", activity.wiperBox.isChecked() && !activity.wiper);
		it.putExtra("delWiper", !activity.wiperBox.isChecked() && activity.wiper);
		it.putExtra("addUcPlane", activity.ucPlaneBox.isChecked() && !activity.ucPlane);
		it.putExtra("delUcPlane", !activity.ucPlaneBox.isChecked() && activity.ucPlane);
		// Unlike the SiRF fields, these are sent even when empty, as empty strings.
		it.putExtra("accThr", activity.accThrField.getText().toString());
		it.putExtra("suplHost", activity.suplHostField.getText().toString());
		it.putExtra("suplPort", activity.suplPortField.getText().toString());
		it.putExtra("suplCarrier", activity.suplCarrierField.getText().toString());
		it.putExtra("suplEnabled", activity.suplEnabledField.getText().toString());
		it.putExtra("suplSSL", activity.suplSslField.getText().toString());
		it.putExtra("c2kHost", activity.c2kHostField.getText().toString());
		it.putExtra("c2kPort", activity.c2kPortField.getText().toString());
		it.putExtra("UCPLANE", activity.ucPlaneField.getText().toString());
		// The service's gpsmodifyaddonsdoctor broadcast reaches DoctorResultReceiver, which asks
		// for a new addons check that resets the boxes.
		activity.startService(it);
	}
}
