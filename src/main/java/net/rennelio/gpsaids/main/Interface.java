/*
 * Main screen and hub for the app's tools. onCreate wires views, animations, seven Handler and
 * Runnable pairs, six broadcast receivers and the buttons; the listeners and runnables of this
 * package read and change its package-private fields, and InterfaceService answers through the
 * receivers. Work in progress shows in autoFixRunning and in which buttons are clickable:
 * setWorkingState locks quit, and updateWorkingStatus or updateBottomText unlock it.
 * requestLocation keeps a single listener so onDestroy can cancel the updates it started.
 */
package net.rennelio.gpsaids.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;

import com.google.ads.AdView;

import net.rennelio.gpsaids.R;
import net.rennelio.gpsaids.burnfixer.BurnCheck;
import net.rennelio.gpsaids.codestools.SamsungGalaxyS;
import net.rennelio.gpsaids.gpsdoctor.GpsDoctor;
import net.rennelio.gpsaids.gpsstatus.GpsInfo;
import net.rennelio.gpsaids.services.InterfaceService;

/**
 * Main screen. The helpers in this package drive it through its fields; InterfaceService reports
 * back through the six broadcasts registered here.
 */
public class Interface extends Activity {

	SharedPreferences prefs;
	Display display;
	String deviceBrand;
	/**
	 * autoFixRunning is cleared by both updateWorkingStatus and updateBottomText.
	 */
	boolean autoFixRunning, rootedDevice, gpsFolderExecutable, locationRequested;
	Button buttonAbout, buttonHelp, buttonSettings, buttonScreenFixer, buttonGpsDoctor, buttonQuit, buttonCodesTools;
	LinearLayout layoutHeader, layoutStatus, layoutRow, layoutDonate, layoutSide, layoutFooter;
	TextSwitcher bottomSwitcher, ageSwitcher, ntpServerSwitcher;
	Animation animSlideIn, animSlideOut, animPulse, animFadeIn;
	/**
	 * Each Handler is built on the UI thread in onCreate, so every runnable posted to it runs on
	 * that thread and may touch views.
	 */
	Handler handlerGadCheck, handlerEnableButtons, handlerHtcLogCheck, handlerSamsungLogCheck, handlerGadDownload, handlerGadPrompt, handlerLtoCheck;
	Runnable gadCheckRunnable, enableButtonsRunnable, htcLogCheckRunnable, samsungLogCheckRunnable, gadDownloadRunnable, gadPromptRunnable, ltoCheckRunnable;

	/**
	 * Held so onDestroy unregisters the same instances.
	 */
	private BroadcastReceiver commandReceiver, gadAgeReceiver, ntpServerReceiver;
	private BroadcastReceiver folderStatusReceiver, ltoStatusReceiver, logStatusReceiver;
	private LocationListener locationListener;
	private AdView adView;

	/**
	 * Work in progress: quit is locked until updateWorkingStatus or updateBottomText.
	 */
	static void setWorkingState(Interface activity) {
		// Only quit is locked here; buttonGpsDoctor is unlocked by updateWorkingStatus but not
		// locked by this method.
		activity.buttonQuit.setClickable(false);
	}

	/**
	 * Keeps the GPS engine running while the LTO file downloads from the lto_server setting.
	 */
	static void requestLocation(Interface activity) {
		// Static and taking the activity, so the package's helpers can start the download from
		// their own code.
		LocationManager locationManager = (LocationManager) activity
				.getSystemService(Context.LOCATION_SERVICE);
		// One listener, so onDestroy removes every request made here
		if (activity.locationListener == null)
			activity.locationListener = new NoOpLocationListener(activity);
		// Minimum time of 60 s and minimum distance of 5 m. Because the same listener is reused, a
		// second call replaces the earlier request instead of adding one, so a single
		// removeUpdates in onDestroy ends it.
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 5,
				activity.locationListener);
		// The lto_server preference wins; the string resource is used only when the preference is
		// unset.
		String ltoServer = activity.prefs.getString("lto_server",
				activity.getString(R.string.lto_server));
		// LtoDownloadTask casts its parameters to String[], so the array is passed as it is.
		new LtoDownloadTask(activity).execute((Object[]) new String[] { ltoServer });
	}

	void updateWorkingStatus() {
		// Unlocks both quit and GpsDoctor, while updateBottomText unlocks only quit.
		buttonQuit.setClickable(true);
		buttonGpsDoctor.setClickable(true);
		autoFixRunning = false;
	}

	/**
	 * Ends the restart-pending path. buttonCodesTools stays locked until the phone restarts.
	 */
	void updateBottomText() {
		buttonQuit.setClickable(true);
		autoFixRunning = false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.interface_main);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		// samsungsgs is the key that device setup stores for spinner position 0, so it is also the
		// value used when setup never ran.
		deviceBrand = prefs.getString("device_brand", "samsungsgs");

		// Ads are skipped for the donate package or when hide_ads is set.
		boolean adsShown = !(getPackageName().equals("net.rennelio.gpsaids.donate")
				|| prefs.getBoolean("hide_ads", false));
		// adView stays null when no ad is shown; when shown, the banner is added to ad_layout
		// before its ad is requested.
		if (adsShown) {
			// Create the adView
			adView = new AdView(this, com.google.ads.AdSize.BANNER,
					"YOUR_AD_UNIT_ID");
			LinearLayout ll = (LinearLayout) findViewById(R.id.ad_layout);
			ll.addView(adView);
			// Initiate a generic request to load it with an ad
			com.google.ads.AdRequest adRequest = new com.google.ads.AdRequest();
			adRequest.addTestDevice("YOUR_TEST_DEVICE_ID");
			adView.loadAd(adRequest);
		}

		// ANIMATIONS
		animSlideIn = AnimationUtils.loadAnimation(this, R.anim.slide_in);
		animSlideOut = AnimationUtils.loadAnimation(this, R.anim.slide_out);
		animPulse = AnimationUtils.loadAnimation(this, R.anim.pulse);
		animFadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);

		// PANELS
		layoutHeader = (LinearLayout) findViewById(R.id.layout_header);
		layoutStatus = (LinearLayout) findViewById(R.id.layout_status);
		layoutRow = (LinearLayout) findViewById(R.id.layout_row);
		layoutDonate = (LinearLayout) findViewById(R.id.layout_donate);
		layoutSide = (LinearLayout) findViewById(R.id.layout_side);
		layoutFooter = (LinearLayout) findViewById(R.id.layout_footer);

		// SWITCHERS
		bottomSwitcher = (TextSwitcher) findViewById(R.id.bottom_switcher);
		// A TextSwitcher needs its factory before the first setText, since the factory makes the
		// two text views it swaps between.
		bottomSwitcher.setFactory(new CenteredTextFactory(this));
		ageSwitcher = (TextSwitcher) findViewById(R.id.age_switcher);
		ageSwitcher.setFactory(new CenteredLargeTextFactory(this));
		ntpServerSwitcher = (TextSwitcher) findViewById(R.id.lto_status_switcher);
		ntpServerSwitcher.setFactory(new RightAlignedTextFactory(this));
		// The idle text is the bottom line's starting state.
		bottomSwitcher.setText(getText(R.string.idleText));

		// HANDLERS
		handlerGadCheck = new Handler();
		// Each runnable is built once and held in a field, so helpers post or remove the same
		// instance.
		gadCheckRunnable = new GadCheckRunnable(this);
		handlerEnableButtons = new Handler();
		enableButtonsRunnable = new EnableButtonsRunnable(this);
		handlerHtcLogCheck = new Handler();
		htcLogCheckRunnable = new HtcLogCheckRunnable(this);
		handlerSamsungLogCheck = new Handler();
		samsungLogCheckRunnable = new SamsungLogCheckRunnable(this);
		handlerGadDownload = new Handler();
		gadDownloadRunnable = new GadDownloadRunnable(this);
		handlerGadPrompt = new Handler();
		gadPromptRunnable = new GadPromptRunnable(this);
		handlerLtoCheck = new Handler();
		ltoCheckRunnable = new LtoCheckRunnable(this);

		// RECEIVERS
		commandReceiver = new CommandReceiver(this);
		// Every receiver is registered before the service request at the end of onCreate, so its
		// reply is heard.
		registerReceiver(commandReceiver, new IntentFilter("net.rennelio.gpsaids.infobar"));
		gadAgeReceiver = new GadAgeReceiver(this);
		registerReceiver(gadAgeReceiver, new IntentFilter("net.rennelio.gpsaids.ntpbar"));
		ntpServerReceiver = new NtpServerReceiver(this);
		registerReceiver(ntpServerReceiver, new IntentFilter("net.rennelio.gpsaids.ntpserver"));
		folderStatusReceiver = new FolderStatusReceiver(this);
		registerReceiver(folderStatusReceiver, new IntentFilter("net.rennelio.gpsaids.checkgpsfolder"));
		ltoStatusReceiver = new LtoStatusReceiver(this);
		registerReceiver(ltoStatusReceiver, new IntentFilter("net.rennelio.gpsaids.checklto"));
		logStatusReceiver = new LogStatusReceiver(this);
		registerReceiver(logStatusReceiver, new IntentFilter("net.rennelio.gpsaids.checklog"));

		// STATUS PANEL
		((Button) findViewById(R.id.button_advanced))
				.setOnClickListener(new NerdAlertClickListener(this));
		((Button) findViewById(R.id.button_gps_status))
				.setOnClickListener(new OpenScreenClickListener(this, GpsInfo.class));

		// ADVANCED PANELS
		((Button) findViewById(R.id.button_download_xtra))
				.setOnClickListener(new DownloadXtraClickListener(this));
		((Button) findViewById(R.id.button_reset_xtra))
				.setOnClickListener(new ExtendedResetClickListener(this));
		((Button) findViewById(R.id.button_inject_time))
				.setOnClickListener(new InjectTimeClickListener(this));
		((Button) findViewById(R.id.button_delete_lto))
				.setOnClickListener(new DeleteLtoClickListener(this));
		((Button) findViewById(R.id.button_download_lto))
				.setOnClickListener(new StartDownloadClickListener(this));
		((Button) findViewById(R.id.button_back))
				.setOnClickListener(new PanelToggleClickListener(this));

		// SIDE MENU
		buttonAbout = (Button) findViewById(R.id.button_about);
		buttonAbout.setOnClickListener(new InfoDialogClickListener(this,
				R.string.aboutTitle, R.string.aboutMessage));
		buttonHelp = (Button) findViewById(R.id.button_help);
		buttonHelp.setOnClickListener(new InfoDialogClickListener(this,
				R.string.helpTitle, R.string.helpMessage));
		buttonSettings = (Button) findViewById(R.id.button_settings);
		buttonSettings.setOnClickListener(new OpenScreenClickListener(this, Settings.class));
		buttonScreenFixer = (Button) findViewById(R.id.button_screen_fixer);
		buttonScreenFixer.setOnClickListener(new OpenScreenClickListener(this, BurnCheck.class));
		buttonGpsDoctor = (Button) findViewById(R.id.button_gps_doctor);
		buttonGpsDoctor.setOnClickListener(new OpenScreenClickListener(this, GpsDoctor.class));
		buttonQuit = (Button) findViewById(R.id.button_quit);
		buttonQuit.setOnClickListener(new QuitClickListener(this));

		// FOOTER
		buttonCodesTools = (Button) findViewById(R.id.button_codes_tools);
		buttonCodesTools.setOnClickListener(new OpenScreenClickListener(this, SamsungGalaxyS.class));
		((Button) findViewById(R.id.button_fix))
				.setOnClickListener(new GpsFolderCheckClickListener(this));

		// Google+ invitation, until the user ticks the box
		if (!prefs.getBoolean("no_gplus", false)) {
			// setCancelable(false) means the dialog closes only through one of its two buttons;
			// both button listeners get the checkbox to read its state when pressed.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// Inflated with a null root because the dialog gives the view its parent through
			// setView.
			View checkView = LayoutInflater.from(this).inflate(R.layout.alert_dialog_check, null);
			CheckBox checkBox = (CheckBox) checkView.findViewById(R.id.checkbox);
			builder.setTitle(getString(R.string.gplusTitle));
			builder.setMessage(getString(R.string.gplusMessage));
			builder.setPositiveButton(getString(R.string.gplusOpen), new GplusDialogListener(this, checkBox));
			builder.setNegativeButton(getString(R.string.gplusLater), new GplusOptOutListener(this, checkBox));
			builder.setCancelable(false);
			builder.setView(checkView);
			builder.create().show();
		}

		// GAD age
		Intent serviceIntent = new Intent(this, InterfaceService.class);
		// InterfaceService works out the age text and replies through one of the receivers
		// registered above.
		serviceIntent.putExtra("setGADAgeText", true);
		startService(serviceIntent);

		// BSamsung's next button asks for a fresh XTRA once
		if (savedInstanceState == null && getIntent().getBooleanExtra("deviceSetup", false)) {
			// The null check stops a restored activity, which gets the same launching intent back,
			// from posting the setup runnable a second time.
			handlerEnableButtons.post(new DeviceSetupRunnable(this));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Applies the NTP setting at start and on return from Settings
		handlerGadPrompt.post(new ApplyNtpConfigRunnable(this));
	}

	@Override
	protected void onDestroy() {
		// Every receiver registered in onCreate is removed here; one left registered would keep
		// this destroyed activity referenced.
		unregisterReceiver(commandReceiver);
		unregisterReceiver(gadAgeReceiver);
		unregisterReceiver(ntpServerReceiver);
		unregisterReceiver(folderStatusReceiver);
		unregisterReceiver(ltoStatusReceiver);
		unregisterReceiver(logStatusReceiver);
		// locationListener is set only once requestLocation has run, so null means there are no
		// updates to remove.
		if (locationListener != null) {
			((LocationManager) getSystemService(Context.LOCATION_SERVICE))
					.removeUpdates(locationListener);
		}
		super.onDestroy();
	}
}
