/*
 * Tests GpsDoctor against real files written at phone paths: check, fix, apply addons and apply
 * SiRF settings. Each action queues a service that Phone.runServices runs by hand, and its return
 * value tells how many service intents a click queued; for example, an apply plus the check it
 * triggers gives 2. The files and folders the tests create are recorded in made and deleted in
 * reverse after each test, so children go before their parents.
 */
package net.rennelio.gpsaids.gpsdoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.preference.PreferenceManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.rennelio.gpsaids.Phone;
import net.rennelio.gpsaids.aiding.AidingConstants;

@RunWith(RobolectricTestRunner.class)
public class GpsDoctorTest {

	static final String GPS_CONF = "/system/etc/gps.conf";
	static final String SIRF_CONF = "/system/vendor/etc/sirfgps.conf";
	static final String SYSTEM_SIRF_CONF = "/system/etc/sirfgps.conf";
	static final String SECGPS_CONF = "/data/data/com.android.angryGps/secgps.conf";

	// Phone files and dirs this test made, removed after in reverse order
	final List<File> made = new ArrayList<>();
	GpsDoctor doctor;

	@Before
	public void setUp() {
		// The app's folder on the sdcard, made on the phone by the main screen before the doctor opens
		new File(AidingConstants.dataDir).mkdirs();
		new File(Environment.getExternalStorageDirectory(), "data/net.rennelio.gpsaids").mkdirs();
	}

	@After
	public void tearDown() {
		for (int i = made.size() - 1; i >= 0; i--)
			made.get(i).delete();
	}

	/**
	 * Creates missing ancestors first by recursion and records each folder it made, so made lists
	 * parents before children; a folder that already exists stops the recursion.
	 */
	void makeDirs(File dir) {
		if (dir.exists())
			return;
		makeDirs(dir.getParentFile());
		dir.mkdir();
		made.add(dir);
	}

	void write(String path, String text) throws Exception {
		File f = new File(path);
		makeDirs(f.getParentFile());
		// Only new files are recorded, so a phone file that already existed and was overwritten is
		// left in place after the test.
		if (!f.exists())
			made.add(f);
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	static String read(String path) throws Exception {
		return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
	}

	void openAndCheck() throws Exception {
		doctor = Robolectric.buildActivity(GpsDoctor.class).setup().get();
		doctor.checkButton.performClick();
		// The check click must queue exactly one service intent.
		assertEquals(1, Phone.runServices());
	}

	@Test
	public void checkShowsFolderModeAddonsAndSirf() throws Exception {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("rooted_device", true).commit();
		makeDirs(new File("/data/gps"));
		write(SECGPS_CONF, "OPERATION_MODE=STANDALONE\n");
		write(GPS_CONF, "NTP_SERVER=pool.ntp.org\n"
				+ "XTRA_SERVER_1=http://xtra1.gpsonextra.net/xtra.bin\n"
				+ "XTRA_SERVER_2=http://xtra2.gpsonextra.net/xtra.bin\n"
				+ "XTRA_SERVER_3=http://xtra3.gpsonextra.net/xtra.bin\n"
				+ "SUPL_HOST=supl.google.com\nSUPL_PORT=7276\n");
		// Written at the vendor path, which is the file read when it exists, as the last test's
		// fallback case shows.
		write(SIRF_CONF, "EXTERNAL_LNA=1\nUART_BAUD_RATE=2\n");
		openAndCheck();
		String results = doctor.resultsText.getText().toString();
		for (String shown : new String[] { "gpsFolderIsX: true", "rootedDevice: true", "checkGpsModeLight: true",
				"ntpServer: true", "xtraServer: true", "supl: true", "externalLna: true", "uartBaudRate: 460800" })
			assertTrue(shown + " in " + results, results.contains(shown));
		assertTrue(doctor.ntpBox.isChecked() && doctor.xtraBox.isChecked() && doctor.suplBox.isChecked());
		assertFalse(doctor.wiperBox.isChecked() || doctor.c2kBox.isChecked());
	}

	@Test
	public void fixSetsTheModeTheCheckFoundWrongAndClearsGpsConfWhenTicked() throws Exception {
		// OPERATION_MODE=MSBASED is what the check reports as wrong; the expected fix rewrites
		// only that line and keeps SUPL_MODE.
		write(SECGPS_CONF, "SUPL_MODE=1\nOPERATION_MODE=MSBASED\n");
		write(GPS_CONF, "NTP_SERVER=pool.ntp.org\n");
		openAndCheck();
		assertTrue(doctor.resultsText.getText().toString().contains("checkGpsModeLight: false"));
		// Ticks the clear box, so the fix also empties gps.conf.
		doctor.clearMessBox.performClick();
		doctor.fixButton.performClick();
		assertEquals(1, Phone.runServices());
		assertEquals("SUPL_MODE=1\nOPERATION_MODE=STANDALONE\n", read(SECGPS_CONF));
		assertEquals("", read(GPS_CONF));
		assertTrue(doctor.resultsText.getText().toString().contains("clearMess: true"));
	}

	@Test
	public void applyAddonsDeletesUntickedAndAddsTickedThenChecksAgain() throws Exception {
		write(GPS_CONF, "NTP_SERVER=pool.ntp.org\nSUPL_HOST=supl.google.com\n");
		openAndCheck();
		doctor.ntpBox.performClick();
		doctor.wiperBox.performClick();
		doctor.applyAddonsButton.performClick();
		assertEquals(2, Phone.runServices());
		// The unticked NTP line becomes the marker line #GpsAids_NTP, SUPL_HOST stays, and the
		// ticked wiper is appended as ENABLE_WIPER=1.
		assertEquals("#GpsAids_NTP\nSUPL_HOST=supl.google.com\nENABLE_WIPER=1\n", read(GPS_CONF));
		assertFalse(doctor.ntpBox.isChecked());
		assertTrue(doctor.wiperBox.isChecked());
	}

	@Test
	public void applySirfWritesFilledFieldsThenReadsAgain() throws Exception {
		write(SIRF_CONF, "EXTERNAL_LNA=1\nUART_BAUD_RATE=2\n");
		doctor = Robolectric.buildActivity(GpsDoctor.class).setup().get();
		// Only the filled field is written; UART_BAUD_RATE keeps its value from the file.
		doctor.externalLnaField.setText("0");
		doctor.applySirfButton.performClick();
		assertEquals(2, Phone.runServices());
		assertEquals("EXTERNAL_LNA=0\nUART_BAUD_RATE=2\n", read(SIRF_CONF));
		String results = doctor.resultsText.getText().toString();
		// In the reread, the changed value is no longer reported, while the untouched baud rate
		// still is.
		assertTrue(results, results.contains("uartBaudRate: 460800") && !results.contains("externalLna"));

		// Without the vendor file, the file under /system/etc is read and changed in place
		new File(SIRF_CONF).delete();
		write(SYSTEM_SIRF_CONF, "EXTERNAL_LNA=1\n");
		doctor.applySirfButton.performClick();
		assertEquals(2, Phone.runServices());
		assertEquals("EXTERNAL_LNA=0\n", read(SYSTEM_SIRF_CONF));
		// The apply does not create a vendor file.
		assertFalse(new File(SIRF_CONF).exists());
	}
}
