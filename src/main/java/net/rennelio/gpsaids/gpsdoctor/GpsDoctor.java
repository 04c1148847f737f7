/*
 * Screen that sends requests to GpsDoctorService and shows what comes back. Four buttons each get
 * a listener holding this activity; the listeners read its boxes and fields and start the service,
 * and DoctorResultReceiver writes the service's broadcasts into resultsText and into the flag
 * fields here. The flags carry state between calls: until a check reports, Fix sends false for
 * both fixes and Apply addons treats every addon as absent.
 */
package net.rennelio.gpsaids.gpsdoctor;

import android.app.Activity;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import net.rennelio.gpsaids.R;

/**
 * Drives GpsDoctorService: checks the GPS folder and mode, fixes them, reads and changes the
 * gps.conf addons and the SiRF settings. Each result the service reports is written to the
 * results text.
 */
public class GpsDoctor extends Activity {

	/**
	 * Default shared preferences; CheckClickListener reads rooted_device from them.
	 */
	SharedPreferences prefs;
	/**
	 * Shared output for every report; each of the four listeners clears it before starting the
	 * service, and the receiver only appends.
	 */
	TextView resultsText;
	Button checkButton, fixButton, applyAddonsButton, applySirfButton;
	CheckBox clearMessBox;
	CheckBox ntpBox, xtraBox, intPosBox, suplBox, c2kBox, wiperBox, ucPlaneBox;
	/**
	 * Sent as text by ApplyAddonsClickListener on every apply, whether filled or empty.
	 */
	EditText accThrField, suplHostField, suplPortField, suplCarrierField, suplEnabledField, suplSslField,
			c2kHostField, c2kPortField, ucPlaneField;
	/**
	 * Sent by ApplySirfClickListener only when filled. All but logPathField go through
	 * Integer.parseInt, so a non-numeric entry throws NumberFormatException inside onClick.
	 */
	EditText externalLnaField, refClockField, uartBaudRateField, frequencyAidingField, sensorAidingField,
			setIdImsiField, debuggingFilesField, logPathField, sslEnabledField, certiVersionField,
			cpResponseTimeField, controlPlaneField, attNetworkOperatorField, emcEnableField;
	// What the last check found wrong: both stay false until a check reports
	boolean fixFolder, fixMode;
	// The addons the last check found in gps.conf
	boolean ntpServer, xtraServer, intPos, supl, c2k, wiper, ucPlane;
	/**
	 * Held so onDestroy unregisters the same instance that onCreate registered.
	 */
	DoctorResultReceiver doctorReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gps_doctor);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		resultsText = (TextView) findViewById(R.id.resultsText);
		checkButton = (Button) findViewById(R.id.checkButton);
		fixButton = (Button) findViewById(R.id.fixButton);
		applyAddonsButton = (Button) findViewById(R.id.applyAddonsButton);
		applySirfButton = (Button) findViewById(R.id.applySirfButton);
		clearMessBox = (CheckBox) findViewById(R.id.clearMessBox);

		ntpBox = (CheckBox) findViewById(R.id.ntpBox);
		xtraBox = (CheckBox) findViewById(R.id.xtraBox);
		intPosBox = (CheckBox) findViewById(R.id.intPosBox);
		suplBox = (CheckBox) findViewById(R.id.suplBox);
		c2kBox = (CheckBox) findViewById(R.id.c2kBox);
		wiperBox = (CheckBox) findViewById(R.id.wiperBox);
		ucPlaneBox = (CheckBox) findViewById(R.id.ucPlaneBox);
		accThrField = (EditText) findViewById(R.id.accThrField);
		suplHostField = (EditText) findViewById(R.id.suplHostField);
		suplPortField = (EditText) findViewById(R.id.suplPortField);
		suplCarrierField = (EditText) findViewById(R.id.suplCarrierField);
		suplEnabledField = (EditText) findViewById(R.id.suplEnabledField);
		suplSslField = (EditText) findViewById(R.id.suplSslField);
		c2kHostField = (EditText) findViewById(R.id.c2kHostField);
		c2kPortField = (EditText) findViewById(R.id.c2kPortField);
		ucPlaneField = (EditText) findViewById(R.id.ucPlaneField);

		externalLnaField = (EditText) findViewById(R.id.externalLnaField);
		refClockField = (EditText) findViewById(R.id.refClockField);
		uartBaudRateField = (EditText) findViewById(R.id.uartBaudRateField);
		frequencyAidingField = (EditText) findViewById(R.id.frequencyAidingField);
		sensorAidingField = (EditText) findViewById(R.id.sensorAidingField);
		setIdImsiField = (EditText) findViewById(R.id.setIdImsiField);
		debuggingFilesField = (EditText) findViewById(R.id.debuggingFilesField);
		logPathField = (EditText) findViewById(R.id.logPathField);
		sslEnabledField = (EditText) findViewById(R.id.sslEnabledField);
		certiVersionField = (EditText) findViewById(R.id.certiVersionField);
		cpResponseTimeField = (EditText) findViewById(R.id.cpResponseTimeField);
		controlPlaneField = (EditText) findViewById(R.id.controlPlaneField);
		attNetworkOperatorField = (EditText) findViewById(R.id.attNetworkOperatorField);
		emcEnableField = (EditText) findViewById(R.id.emcEnableField);

		// The listeners read the views through this activity when clicked, not when built, so a
		// click always sends the current box and field states.
		checkButton.setOnClickListener(new CheckClickListener(this));
		fixButton.setOnClickListener(new FixClickListener(this));
		applyAddonsButton.setOnClickListener(new ApplyAddonsClickListener(this));
		applySirfButton.setOnClickListener(new ApplySirfClickListener(this));

		// The service's seven reports, heard while the screen exists
		IntentFilter filter = new IntentFilter();
		filter.addAction("net.rennelio.gpsaids.checkgpsfolderdoctor");
		filter.addAction("net.rennelio.gpsaids.checkgpsmodelightdoctor");
		filter.addAction("net.rennelio.gpsaids.fixeverythingdoctor");
		filter.addAction("net.rennelio.gpsaids.gpsaddonsdoctor");
		filter.addAction("net.rennelio.gpsaids.gpsmodifyaddonsdoctor");
		filter.addAction("net.rennelio.gpsaids.gpssirfdoctor");
		filter.addAction("net.rennelio.gpsaids.gpssirfmodifydoctor");
		doctorReceiver = new DoctorResultReceiver(this);
		// Registered with the activity, so reports are heard only from onCreate to onDestroy; a
		// report broadcast after that is not written anywhere.
		registerReceiver(doctorReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate; unregistering a receiver that is not registered
		// throws IllegalArgumentException.
		unregisterReceiver(doctorReceiver);
		super.onDestroy();
	}
}
