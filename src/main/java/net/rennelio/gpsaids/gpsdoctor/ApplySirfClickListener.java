package net.rennelio.gpsaids.gpsdoctor;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import net.rennelio.gpsaids.services.GpsDoctorService;

/**
 * Sends the number of each filled SiRF field, and the log path when filled. The receiver reads the
 * SiRF settings again when the service is done.
 */
final class ApplySirfClickListener implements View.OnClickListener {
	final GpsDoctor activity;

	ApplySirfClickListener(GpsDoctor activity) {
		this.activity = activity;
	}

	// An empty field sends nothing, so the service leaves that setting alone
	private static void putNumber(Intent it, String key, EditText field) {
		if (field.length() > 0) {
			it.putExtra(key, Integer.parseInt(field.getText().toString()));
		}
	}

	@Override
	public final void onClick(View v) {
		activity.resultsText.setText("");
		Intent it = new Intent(activity, GpsDoctorService.class);
		it.putExtra("gpsSirfModify", true);
		putNumber(it, "externalLna", activity.externalLnaField);
		putNumber(it, "refClock", activity.refClockField);
		putNumber(it, "uartBaudRate", activity.uartBaudRateField);
		putNumber(it, "frequencyAiding", activity.frequencyAidingField);
		putNumber(it, "sensorAiding", activity.sensorAidingField);
		putNumber(it, "setIdImsi", activity.setIdImsiField);
		putNumber(it, "debuggingFiles", activity.debuggingFilesField);
		if (activity.logPathField.length() > 0) {
			it.putExtra("logPath", activity.logPathField.getText().toString());
		}
		putNumber(it, "sslEnabled", activity.sslEnabledField);
		putNumber(it, "certiVersion", activity.certiVersionField);
		putNumber(it, "cpResponseTime", activity.cpResponseTimeField);
		putNumber(it, "controlPlane", activity.controlPlaneField);
		putNumber(it, "attNetworkOperator", activity.attNetworkOperatorField);
		putNumber(it, "emcEnable", activity.emcEnableField);
		activity.startService(it);
	}
}
