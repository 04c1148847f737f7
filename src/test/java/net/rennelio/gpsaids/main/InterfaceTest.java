/*
 * Drives the main Interface screen under Robolectric through its buttons and the services they
 * queue. Each test seeds preferences and phone files, starts the activity, clicks, runs the queued
 * services with Phone.runServices and checks the result. The checks cover the bottom and age
 * switchers, dialogs, the next started activity and the commands RecordingLocationManager records.
 * setUp runs before every test, and removePhoneFiles deletes, newest first, every path registered
 * through phone, so files under /data and /system do not carry into the next test. The
 * log-checking tests add a worker thread that appends to the file named by LOGCAT_FILE once the
 * injection command appears.
 */
package net.rennelio.gpsaids.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import net.rennelio.gpsaids.Phone;
import net.rennelio.gpsaids.R;
import net.rennelio.gpsaids.RecordingLocationManager;
import net.rennelio.gpsaids.aiding.AidingConstants;
import net.rennelio.gpsaids.appsetup.A;
import net.rennelio.gpsaids.burnfixer.BurnCheck;
import net.rennelio.gpsaids.codestools.ExtendedResetXtraOptions;
import net.rennelio.gpsaids.codestools.SamsungGalaxyS;
import net.rennelio.gpsaids.gpsdoctor.GpsDoctor;
import net.rennelio.gpsaids.gpsstatus.GpsInfo;

/** The main screen as its buttons and InterfaceService's broadcasts drive it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingLocationManager.class)
public class InterfaceTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
	/**
	 * Used as a stack: entries are pushed in creation order and popped in reverse, so a file is
	 * deleted before its directory and a child directory before its parent.
	 */
	private final Deque<File> phoneFiles = new ArrayDeque<>();
	/**
	 * Both are set by start and stay null in a test that never calls it.
	 */
	private ActivityController<Interface> controller;
	private Interface activity;

	@Before
	public void setUp() {
		// commands is static and outlives each test, so it is emptied here; otherwise one test's
		// recorded commands would leak into the next test's list comparisons.
		RecordingLocationManager.commands.clear();
		// Marks the G+ prompt as answered so ordinary starts meet no dialog;
		// backFromSetupOpensMainScreen removes the key to see that dialog.
		prefs.edit().putBoolean("no_gplus", true).commit();
		((ShadowLocationManager) Shadow.extract(app.getSystemService(Context.LOCATION_SERVICE)))
				.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
	}

	@After
	public void removePhoneFiles() {
		// Works even when a path was registered but never created, since deleting a missing file
		// just returns false.
		while (!phoneFiles.isEmpty())
			phoneFiles.pop().delete();
	}

	/** Registers a phone path, and the dirs it creates for it, for removal after the test. */
	private File phone(String path) {
		File file = new File(path);
		Deque<File> dirs = new ArrayDeque<>();
		// Walks up from the parent until an existing directory. For /data/gps/lto2.dat with only /
		// present, it pushes gps, then data, so the deque reads data, gps.
		for (File dir = file.getParentFile(); !dir.exists(); dir = dir.getParentFile())
			dirs.push(dir);
		// Iterating the deque front first creates the outer directory before the inner one, as
		// mkdir needs its parent to exist. Each one is registered so removePhoneFiles takes it
		// away afterwards.
		for (File dir : dirs) {
			dir.mkdir();
			phoneFiles.push(dir);
		}
		// The file is registered whether or not it exists yet. downloadLtoInstallsServerFile
		// relies on this for files the app itself writes.
		phoneFiles.push(file);
		return file;
	}

	private File write(String path, String text) throws IOException {
		File file = phone(path);
		// Creates the file or truncates an existing one, so seeded content is exact.
		Files.writeString(file.toPath(), text);
		return file;
	}

	/** Starts Interface; without running, the start's own service requests are dropped. */
	private void start(Intent intent, boolean runStartServices) throws Exception {
		// setup takes the activity through create, start and resume, so any service requests made
		// on start are already queued.
		controller = Robolectric.buildActivity(Interface.class, intent).setup();
		activity = controller.get();
		// True means the start must have queued exactly two services and they are run. False
		// drains the started-service queue until empty, so the next runServices counts only what
		// the button queues.
		if (runStartServices)
			assertEquals(2, Phone.runServices());
		else
			while (shadowOf(app).getNextStartedService() != null)
				;
	}

	private void start() throws Exception {
		start(new Intent(app, Interface.class), false);
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
		// Runs work posted to the main looper by the click before the caller asserts on the
		// screen.
		ShadowLooper.idleMainLooper();
	}

	/** Robolectric's ViewAnimator shadow keeps its own displayed index, so setText always fills child 1. */
	private static String text(TextSwitcher switcher) {
		return ((TextView) switcher.getChildAt(1)).getText().toString();
	}

	private static AlertDialog answer(int button, boolean tick) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// In these tests a ticked box ends up as a stored true flag, such as no_gplus,
		// no_gps_folder_x_check or no_nerd_alert.
		if (tick)
			((CheckBox) dialog.findViewById(R.id.checkbox)).setChecked(true);
		dialog.getButton(button).performClick();
		// Idles so the button's handler and anything it posts have run before the return.
		ShadowLooper.idleMainLooper();
		// Returns the dialog so callers can still read its message or cancelable flag after it is
		// dismissed.
		return dialog;
	}

	private static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	private String nextScreen() {
		// Each call consumes one started intent, so sideButtons must check screens in the order
		// they were opened.
		return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
	}

	/**
	 * The GPS driver: once the injection was sent (after the log was cleared), the log gets more lines
	 * than a pipe holds, then the driver's line.
	 */
	private static void driverLogs(String line) {
		// Runs on its own thread because the test thread blocks in click and runServices while the
		// app waits on the log.
		new Thread(() -> {
			try {
				// Polls every 50 ms. The caller's JUnit timeout caps the wait if the command never
				// arrives.
				while (!RecordingLocationManager.commands.contains("force_xtra_injection"))
					Thread.sleep(50);
				// Waits half a second after the command is seen, then writes the lines.
				Thread.sleep(500);
				// 5000 noise lines of 19 bytes make 95,000 bytes, more than the 65,536 a Linux
				// pipe buffers by default, before the driver line. CREATE makes the file if absent
				// and APPEND keeps earlier content.
				Files.writeString(Paths.get(System.getenv("LOGCAT_FILE")), "D/other( 1): noise\n".repeat(5000) + line + "\n",
						StandardOpenOption.CREATE, StandardOpenOption.APPEND);
			} catch (Exception e) {
				// An exception on this thread does not reach JUnit directly; the test then fails
				// on its own assertion or timeout.
				throw new RuntimeException(e);
			}
		}).start();
	}

	@Test
	public void backFromSetupOpensMainScreen() throws Exception {
		// Without the flag, start shows the G+ dialog that answer then handles.
		prefs.edit().remove("no_gplus").commit();
		A setup = Robolectric.buildActivity(A.class).setup().get();
		// Back on the setup screen starts Interface, and that intent is reused so the extras
		// match.
		setup.onBackPressed();
		Intent next = shadowOf(setup).getNextStartedActivity();
		assertEquals(Interface.class.getName(), next.getComponent().getClassName());
		start(next, true);

		// The negative button with the box ticked still stores no_gplus, and the dialog cannot be
		// cancelled.
		AlertDialog gplus = answer(AlertDialog.BUTTON_NEGATIVE, true);
		assertFalse(shadowOf(gplus).isCancelable());
		assertTrue(prefs.getBoolean("no_gplus", false));
		assertEquals(View.VISIBLE, activity.layoutStatus.getVisibility());
		assertEquals(View.GONE, activity.layoutRow.getVisibility());
		assertEquals(View.GONE, activity.layoutDonate.getVisibility());
		assertEquals("Ready", text(activity.bottomSwitcher));
		assertEquals("No GAD", text(activity.ageSwitcher));
		// A plain start sends no location commands.
		assertTrue(RecordingLocationManager.commands.isEmpty());
	}

	// BSamsung's next button marks the intent, so the XTRA data is refreshed once
	@Test
	public void deviceSetupMarkerRefreshesXtra() throws Exception {
		// The commands are recorded although start drains the queued services, so this extra makes
		// the start itself send both.
		start(new Intent(app, Interface.class).putExtra("deviceSetup", true), false);
		assertEquals(Arrays.asList("delete_aiding_data", "force_xtra_injection"),
				RecordingLocationManager.commands);
	}

	// The samsungsgs brand injects, then the buttons come back
	@Test
	public void downloadXtraGalaxyS() throws Exception {
		prefs.edit().putString("device_brand", "samsungsgs").commit();
		start();
		click(R.id.button_download_xtra);
		// Quit and GPS doctor stay disabled while the service work is pending, until runServices
		// ends it.
		assertFalse(activity.buttonQuit.isClickable());
		assertFalse(activity.buttonGpsDoctor.isClickable());
		assertEquals("Working, please wait…", text(activity.bottomSwitcher));

		assertEquals(2, Phone.runServices());
		assertEquals(Arrays.asList("force_xtra_injection"), RecordingLocationManager.commands);
		assertEquals("XTRA data downloaded", text(activity.bottomSwitcher));
		assertTrue(activity.buttonQuit.isClickable());
		assertTrue(activity.buttonGpsDoctor.isClickable());
		assertTrue(activity.buttonSettings.isClickable());
		// No LTO file exists, so the age still reads No GAD.
		assertEquals("No GAD", text(activity.ageSwitcher));
	}

	// The htc group clears the log, injects, then reads the log
	@Test(timeout = 120000)
	public void downloadXtraHtcChecksLog() throws Exception {
		prefs.edit().putString("device_brand", "legend").commit();
		start();
		// Started before the click so it is already waiting when the injection is recorded.
		driverLogs("I/GpsLocationProvider( 99): XTRA command received");
		click(R.id.button_download_xtra);
		// Blocks while the service reads the log; the 120 s timeout bounds a hang.
		assertEquals(2, Phone.runServices());
		assertEquals("Check passed", text(activity.bottomSwitcher));
		assertTrue(activity.buttonQuit.isClickable());

		// The worker thread has already ended after its single write, so this second run gets no
		// fresh driver line.
		RecordingLocationManager.commands.clear();
		click(R.id.button_download_xtra);
		assertEquals(2, Phone.runServices());
		assertEquals(Arrays.asList("force_xtra_injection"), RecordingLocationManager.commands);
		// The log is cleared before injecting, so the earlier line is gone and the check fails.
		assertEquals("Log check failed", text(activity.bottomSwitcher));
	}

	// The samsungsgs2 and samsungsgn brands inject, then read the log
	@Test(timeout = 120000)
	public void downloadXtraGalaxyNexusChecksLog() throws Exception {
		prefs.edit().putString("device_brand", "samsungsgn").commit();
		start();
		// The same log flow, with the line these brands look for.
		driverLogs("D/gps_brcm( 99): Assistance Data Received from AGPS Server");
		click(R.id.button_download_xtra);
		assertEquals(2, Phone.runServices());
		assertEquals(Arrays.asList("force_xtra_injection"), RecordingLocationManager.commands);
		assertEquals("Check passed", text(activity.bottomSwitcher));
		assertTrue(activity.buttonQuit.isClickable());
	}

	@Test
	public void resetXtraDeletesAidingData() throws Exception {
		start();
		click(R.id.button_reset_xtra);
		assertEquals(2, Phone.runServices());
		assertEquals(Arrays.asList("delete_aiding_data"), RecordingLocationManager.commands);
		assertEquals("XTRA data deleted", text(activity.bottomSwitcher));
		assertEquals("No GAD", text(activity.ageSwitcher));
	}

	@Test
	public void injectTime() throws Exception {
		start();
		click(R.id.button_inject_time);
		assertEquals(1, Phone.runServices());
		assertEquals(Arrays.asList("force_time_injection"), RecordingLocationManager.commands);
		assertEquals("Time injected", text(activity.bottomSwitcher));
	}

	@Test
	public void deleteLtoRemovesGpsFiles() throws Exception {
		// The three files the LTO delete must remove, each seeded with content.
		File[] files = { write("/data/gps/gldata.sto", "g"), write("/data/gps/lbsdata.sto", "l"),
				write("/data/gps/lto2.dat", "lto") };
		start();
		click(R.id.button_delete_lto);
		assertEquals(2, Phone.runServices());
		for (File file : files)
			assertFalse(file.getPath(), file.exists());
		assertEquals("LTO data deleted", text(activity.bottomSwitcher));
		assertEquals("No GAD", text(activity.ageSwitcher));
	}

	@Test
	public void downloadLtoInstallsServerFile() throws Exception {
		// Port 0 lets the OS pick a free port, read back through getAddress for the server URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		byte[] body = "LTO-DATA".getBytes();
		server.createContext("/lto2.dat", exchange -> {
			// Sends the body length up front, so the client reads exactly these 8 bytes.
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		try {
			prefs.edit().putString("lto_server",
					"http://127.0.0.1:" + server.getAddress().getPort() + "/lto2.dat").commit();
			File lto = phone("/data/gps/lto2.dat");
			File status = phone("/data/gps/ltoStatus.txt");
			// Runs AsyncTask work inline on the calling thread, so the download finishes within
			// the click.
			ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
			start();
			click(R.id.button_download_lto);
			LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
			assertEquals(1, shadowOf(manager).getLocationUpdateListeners().size());
			assertEquals("LTO data downloaded", text(activity.bottomSwitcher));
			assertTrue(activity.buttonQuit.isClickable());

			// The status file goes to /data/gps, not to the app's data directory.
			assertFalse(new File(AidingConstants.dataDir + "ltoStatus.txt").exists());
			assertEquals("LTO-DATA", Files.readString(lto.toPath()));
			long written = Long.parseLong(Files.readString(status.toPath()));
			// The status holds Unix seconds; within 60 of now allows for test time.
			assertTrue(Math.abs(System.currentTimeMillis() / 1000L - written) < 60);
			assertEquals(1, Phone.runServices());
			// One more service run reads the new file's age as 0 days 0 hours.
			assertEquals("0d 0h", text(activity.ageSwitcher));

			prefs.edit().putString("lto_server",
					"http://127.0.0.1:" + server.getAddress().getPort() + "/missing").commit();
			click(R.id.button_download_lto);
			assertEquals("LTO download failed", text(activity.bottomSwitcher));
		} finally {
			// In finally with zero delay, so a failed assertion still frees the port at once.
			server.stop(0);
		}
	}

	@Test
	public void gadAgeShownInDaysAndHours() throws Exception {
		File lto = write("/data/gps/lto2.dat", "lto");
		// (27 h + 60 s) ago gives 1 day 3 hours. The extra minute keeps it at 27 full hours even
		// if the filesystem truncates the timestamp.
		lto.setLastModified(System.currentTimeMillis() - (27 * 3600 + 60) * 1000L);
		start(new Intent(app, Interface.class), true);
		assertEquals("1d 3h", text(activity.ageSwitcher));
	}

	@Test
	public void ntpServerWrittenToGpsConf() throws Exception {
		// Three NTP_SERVER lines and an XTRA line, to see the servers merged.
		File conf = write("/system/etc/gps.conf", "NTP_SERVER=north-america.pool.ntp.org\n"
				+ "NTP_SERVER=0.pool.ntp.org\nNTP_SERVER=1.pool.ntp.org\nXTRA_SERVER_1=http://xtra1/xtra.bin\n");
		start(new Intent(app, Interface.class), true);
		// With the default pool.ntp.org and single-server setting, the three NTP lines become one,
		// and the XTRA line is kept.
		assertEquals("NTP_SERVER=pool.ntp.org\nXTRA_SERVER_1=http://xtra1/xtra.bin\n",
				Files.readString(conf.toPath()));
		assertEquals("world", text(activity.ntpServerSwitcher));
		assertEquals("NTP server set to\npool.ntp.org", ShadowToast.getTextOfLatestToast());
	}

	// Auto fix with the network off
	@Test
	public void fixWithoutNetworkShowsError() throws Exception {
		start();
		// A null active network makes the device look offline.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		click(R.id.button_fix);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.networkErrorMessage), message(dialog));
		assertFalse(shadowOf(dialog).isCancelable());
		assertEquals("Ready", text(activity.bottomSwitcher));
		assertTrue(activity.buttonCodesTools.isClickable());
		// Offline, the flow stops at the dialog and starts no service.
		assertNull(shadowOf(app).getNextStartedService());
	}

	// Auto fix, rooted, the folder is not executable, "don't ask" ticked
	@Test
	public void fixRootedAsksThenDeletesAndDownloads() throws Exception {
		prefs.edit().putBoolean("rooted_device", true).commit();
		start();
		click(R.id.button_fix);
		assertFalse(activity.buttonCodesTools.isClickable());
		// One service runs, then the delete dialog appears.
		assertEquals(1, Phone.runServices());
		AlertDialog dialog = answer(AlertDialog.BUTTON_POSITIVE, true);
		assertEquals(app.getString(R.string.deleteMessage), message(dialog));
		assertTrue(prefs.getBoolean("no_gps_folder_x_check", false));
		// The flag stays true until the delete and download services have run.
		assertTrue(activity.autoFixRunning);

		assertEquals(2, Phone.runServices());
		assertEquals(Arrays.asList("delete_aiding_data", "force_xtra_injection"),
				RecordingLocationManager.commands);
		assertEquals("Auto fix done", text(activity.bottomSwitcher));
		assertTrue(activity.buttonCodesTools.isClickable());
		assertTrue(activity.buttonQuit.isClickable());
		assertFalse(activity.autoFixRunning);
	}

	// Auto fix, rooted, the folder is executable: on this build the GAD check runs find in the root shell
	@Test
	public void fixWithGpsFolderChecksGadThroughRootShell() throws Exception {
		// This build id makes the GAD check run find through the root shell.
		ShadowBuild.setId("MIUI");
		prefs.edit().putBoolean("rooted_device", true).commit();
		// An LTO file is present so the GAD check has something to find.
		write("/data/gps/lto2.dat", "lto");
		start();
		click(R.id.button_fix);
		// Four services run in total, and the result asks for a restart.
		assertEquals(4, Phone.runServices());
		assertEquals("Check passed: restart the phone", text(activity.bottomSwitcher));
	}

	// Auto fix, not rooted
	@Test
	public void fixNotRootedPrompts() throws Exception {
		prefs.edit().putBoolean("rooted_device", false).commit();
		start();
		click(R.id.button_fix);
		assertEquals(1, Phone.runServices());
		// Not rooted, confirming only shows the restart advice; nothing is deleted or started.
		AlertDialog dialog = answer(AlertDialog.BUTTON_POSITIVE, false);
		assertEquals(app.getString(R.string.deleteMessageRegular), message(dialog));
		assertEquals("Restart the phone to finish", text(activity.bottomSwitcher));
		assertTrue(activity.buttonCodesTools.isClickable());
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void nerdPanelSwapsAfterWarning() throws Exception {
		start();
		click(R.id.button_advanced);
		// Declining the warning leaves the status panel in place.
		answer(AlertDialog.BUTTON_NEGATIVE, false);
		assertEquals(View.VISIBLE, activity.layoutStatus.getVisibility());
		assertEquals(View.GONE, activity.layoutRow.getVisibility());

		click(R.id.button_advanced);
		// Accepting with the box ticked stores no_nerd_alert, so the warning is not shown again.
		AlertDialog warning = answer(AlertDialog.BUTTON_POSITIVE, true);
		assertTrue(prefs.getBoolean("no_nerd_alert", false));
		assertEquals(View.GONE, activity.layoutStatus.getVisibility());
		assertEquals(View.GONE, activity.layoutHeader.getVisibility());
		assertEquals(View.VISIBLE, activity.layoutRow.getVisibility());
		assertEquals(View.VISIBLE, activity.layoutDonate.getVisibility());

		click(R.id.button_back);
		assertEquals(View.VISIBLE, activity.layoutStatus.getVisibility());
		assertEquals(View.VISIBLE, activity.layoutHeader.getVisibility());
		assertEquals(View.GONE, activity.layoutRow.getVisibility());

		click(R.id.button_advanced);
		// The latest dialog is still the earlier one, so the third click opened the panel without
		// warning.
		assertSame(warning, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(View.VISIBLE, activity.layoutRow.getVisibility());
	}

	@Test
	public void settingsAreEditableAndRead() throws Exception {
		start();
		click(R.id.button_settings);
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(Settings.class.getName(), next.getComponent().getClassName());
		Settings settings = Robolectric.buildActivity(Settings.class, next).setup().get();
		@SuppressWarnings("deprecation")
		ListPreference ntp = (ListPreference) settings.findPreference("ntp_server");
		// Seven server choices, with pool.ntp.org as the default value.
		assertEquals(7, ntp.getEntryValues().length);
		assertEquals("pool.ntp.org", ntp.getValue());
		ntp.setValue("europe.pool.ntp.org");
		@SuppressWarnings("deprecation")
		CheckBoxPreference single = (CheckBoxPreference) settings.findPreference("disallow_multiple_ntp_servers");
		assertTrue(single.isChecked());
		@SuppressWarnings("deprecation")
		CheckBoxPreference extended = (CheckBoxPreference) settings.findPreference("extended_reset_xtra_options");
		assertFalse(extended.isChecked());
		extended.setChecked(true);

		// Back on the main screen: the NTP server is applied, the XTRA reset opens the extended options
		File conf = write("/system/etc/gps.conf", "NTP_SERVER=pool.ntp.org\n");
		// Pausing and resuming makes the main screen reread the changed settings.
		controller.pause().resume();
		ShadowLooper.idleMainLooper();
		// A single service writes europe.pool.ntp.org into gps.conf.
		assertEquals(1, Phone.runServices());
		assertEquals("NTP_SERVER=europe.pool.ntp.org\n", Files.readString(conf.toPath()));
		assertEquals("europe", text(activity.ntpServerSwitcher));
		click(R.id.button_reset_xtra);
		assertEquals(ExtendedResetXtraOptions.class.getName(), nextScreen());
	}

	// About, help, quit, and the screens the side and footer buttons open
	@Test
	public void sideButtons() throws Exception {
		start();
		// Pairs of button id and the message its dialog must show.
		int[][] dialogs = { { R.id.button_about, R.string.aboutMessage }, { R.id.button_help, R.string.helpMessage } };
		for (int[] d : dialogs) {
			click(d[0]);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(dialog.isShowing());
			assertEquals(app.getString(d[1]), message(dialog));
			// The positive button closes the dialog, checked on the next line.
			answer(AlertDialog.BUTTON_POSITIVE, false);
			assertFalse(dialog.isShowing());
		}
		click(R.id.button_gps_status);
		// Each click opens one screen, and nextScreen consumes that intent.
		assertEquals(GpsInfo.class.getName(), nextScreen());
		click(R.id.button_gps_doctor);
		assertEquals(GpsDoctor.class.getName(), nextScreen());
		click(R.id.button_screen_fixer);
		assertEquals(BurnCheck.class.getName(), nextScreen());
		click(R.id.button_codes_tools);
		assertEquals(SamsungGalaxyS.class.getName(), nextScreen());
		click(R.id.button_quit);
		// Quit finishes the activity.
		assertTrue(activity.isFinishing());
	}
}
