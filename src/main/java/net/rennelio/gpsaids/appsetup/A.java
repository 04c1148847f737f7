/*
 * Setup screen that shows whether the network is connected and GPS is enabled, offers help buttons
 * for whichever is not ready, and lets the user pick a device brand before continuing. onCreate
 * sizes rows from the display height, preselects the spinner from the stored device_brand
 * preference, colours green or red status swatches, and wires listeners that receive this
 * activity. refreshReadiness then rechecks both states and makes the continue button clickable
 * only when both hold. Back leads to the Interface activity.
 */
package net.rennelio.gpsaids.appsetup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdView;

import net.rennelio.gpsaids.R;
import net.rennelio.gpsaids.aiding.AidingUtils;
import net.rennelio.gpsaids.main.Interface;

/**
 * networkReady and gpsReady hold the last results of refreshReadiness.
 */
public class A extends Activity {

	LinearLayout contentLayout;
	TextView networkLabel, networkStatusText;
	TextView gpsLabel, gpsStatusText;
	TextView headerText;
	TextView continueLabel;
	ImageButton gpsHelpButton;
	ImageButton networkHelpButton;
	ImageButton continueButton;
	Spinner brandSpinner;
	Animation introAnimation, blinkAnimation;
	Animation pulseAnimation, panelAnimation;
	Animation slideAnimation;
	Display display;
	PackageInfo packageInfo;
	SharedPreferences prefs;
	int deviceBrandIndex;
	private AdView adView;

	boolean extraFlag = false;
	boolean spareFlag = false;
	boolean networkReady = false;
	boolean gpsReady = false;

	@Override
	public void onBackPressed() {
		// Back does not simply pop: this activity finishes and Interface is started anew.
		finish();
		Intent backIntent = new Intent(this, Interface.class);
		startActivity(backIntent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.appsetup_a);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		try {
			// A failed lookup is logged and leaves packageInfo null.
			packageInfo = getPackageManager().getPackageInfo(
					this.getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException nnf) {
			nnf.printStackTrace();
		}

		// Ads are skipped for the donate package or when the hide_ads preference is set; otherwise
		// a banner is added to ad_layout and loaded.
		boolean appPaid = getPackageName().equals(
				"net.rennelio.gpsaids.donate")
				|| prefs.getBoolean("hide_ads", false);
		if (!appPaid) {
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

		// Maps the stored brand key to a spinner position, so this order must match
		// R.array.device_brands. No stored key gives -1. An unknown key leaves the field at its
		// default of 0.
		String storedBrand = prefs.getString("device_brand", null);
		if (storedBrand == null)
			deviceBrandIndex = -1;
		else if (storedBrand.equals("samsungsgs"))
			deviceBrandIndex = 0;
		else if (storedBrand.equals("samsungsgs2"))
			deviceBrandIndex = 1;
		else if (storedBrand.equals("samsungsgn"))
			deviceBrandIndex = 2;
		else if (storedBrand.equals("nexusone"))
			deviceBrandIndex = 3;
		else if (storedBrand.equals("legend"))
			deviceBrandIndex = 4;
		else if (storedBrand.equals("otherdevice"))
			deviceBrandIndex = 5;

		// Get display data
		display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		// Sizes derive from screen height: controls are a sixteenth, labels an eighth, and labels
		// fill the width left beside one control. Example: 800 high and 480 wide gives controls of
		// 50, labels 100 high and 430 wide.
		int height = display.getHeight(), width = display.getWidth();
		int controlDimensions = height / 16, labelWidthOffset = width
				- controlDimensions, labelHeight = height / 8;

		// NETWORK STATUS VIEW
		networkLabel = (TextView) findViewById(R.id.network_label);
		networkStatusText = (TextView) findViewById(R.id.network_status);
		networkLabel.setHeight(labelHeight);
		networkLabel.setWidth(labelWidthOffset);
		// The status swatch is 4 pixels shorter than the control size, 46 in the 800-pixel
		// example.
		networkStatusText.setHeight(controlDimensions - 4);
		networkStatusText.setWidth(controlDimensions);
		networkHelpButton = (ImageButton) findViewById(R.id.network_help_button);
		networkHelpButton.setMaxHeight(controlDimensions);
		networkHelpButton.setMaxWidth(controlDimensions);

		// GPS STATUS VIEW
		gpsLabel = (TextView) findViewById(R.id.gps_label);
		gpsStatusText = (TextView) findViewById(R.id.gps_status);
		gpsLabel.setHeight(labelHeight);
		gpsLabel.setWidth(labelWidthOffset);
		gpsStatusText.setHeight(controlDimensions - 4);
		gpsStatusText.setWidth(controlDimensions);
		gpsHelpButton = (ImageButton) findViewById(R.id.gps_help_button);
		gpsHelpButton.setMaxHeight(controlDimensions);
		gpsHelpButton.setMaxWidth(controlDimensions);

		// DEVICE BRANDS SPINNER
		headerText = (TextView) findViewById(R.id.brand_header);
		brandSpinner = (Spinner) findViewById(R.id.brand_spinner);
		ArrayAdapter<CharSequence> brandAdapter = ArrayAdapter
				.createFromResource(this, R.array.device_brands,
						android.R.layout.simple_spinner_item);
		brandAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		brandSpinner.setAdapter(brandAdapter);
		brandSpinner.setSelection(deviceBrandIndex);

		// CONTINUE BUTTON
		continueLabel = (TextView) findViewById(R.id.continue_label);
		continueButton = (ImageButton) findViewById(R.id.continue_button);
		continueLabel.setHeight(controlDimensions);
		// The continue row reserves labelHeight for the button, so the label gets the width minus
		// an eighth of the height, 380 in the 800x480 example.
		continueLabel.setWidth(width - labelHeight);
		continueButton.setMaxHeight(controlDimensions);
		continueButton.setMaxWidth(labelHeight);

		// HINT TEXTS
		TextView hintTitleText = (TextView) findViewById(R.id.hint_title);
		TextView hintText = (TextView) findViewById(R.id.hint_text);
		hintTitleText.setText(R.string.setup_hint_title);
		hintText.setText(R.string.setup_hint_text);

		// ANIMATIONS
		introAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
		blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.blink);
		pulseAnimation = AnimationUtils.loadAnimation(this, R.anim.pulse);
		panelAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in);
		slideAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out);

		// MAIN CONTENT LINEARLAYOUT
		contentLayout = (LinearLayout) findViewById(R.id.content_layout);
		// The panel slides in at start; refreshReadiness replaces this with the slide-out
		// animation when both checks pass.
		contentLayout.startAnimation(panelAnimation);

		// Show 'good' or 'bad' when looking up device states
		if (AidingUtils.isNetworkConnected(this)) {
			networkStatusText.setBackgroundColor(0xff29e11b);
		} else {
			networkStatusText.setBackgroundColor(0xffe11b1b);
			Toast.makeText(this, getString(R.string.network_unavailable), Toast.LENGTH_LONG)
					.show();
			// The help button only appears and blinks when the network is down, and its listener
			// gets this activity.
			networkHelpButton.setVisibility(View.VISIBLE);
			networkHelpButton.startAnimation(blinkAnimation);
			NetworkButtonClickListener netHelpListener = new NetworkButtonClickListener(
					this);
			networkHelpButton.setOnClickListener(netHelpListener);
		}

		if (AidingUtils.isGpsEnabled(this)) {
			gpsStatusText.setBackgroundColor(0xff29e11b);
		} else {
			gpsStatusText.setBackgroundColor(0xffe11b1b);
			gpsHelpButton.setVisibility(View.VISIBLE);
			gpsHelpButton.startAnimation(blinkAnimation);
			Toast.makeText(this, getString(R.string.gps_disabled), Toast.LENGTH_LONG)
					.show();
			// A disabled GPS also opens the system location settings at once, besides showing the
			// help button.
			startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
			GpsButtonClickListener gpsHelpListener = new GpsButtonClickListener(
					this);
			gpsHelpButton.setOnClickListener(gpsHelpListener);
		}

		// Generic continue-button click listener
		continueButton
				.setOnClickListener(new DeviceBrandSelectListener(this));

		// Runs last so it finds continueButton and contentLayout already bound.
		refreshReadiness();
	}

	/**
	 * Re-checks network and GPS state and makes the continue button clickable
	 * only when both are ready.
	 */
	final void refreshReadiness() {
		// Both checks are repeated rather than taken from onCreate, so a state changed in the
		// meantime is seen.
		if (AidingUtils.isNetworkConnected(this))
			networkReady = true;
		else
			networkReady = false;

		if (AidingUtils.isGpsEnabled(this))
			gpsReady = true;
		else
			gpsReady = false;

		// When both are ready the content panel also slides out; otherwise the button stays
		// visible but unclickable.
		if (networkReady && gpsReady) {
			continueButton.setClickable(true);
			contentLayout.startAnimation(slideAnimation);
		} else
			continueButton.setClickable(false);
	}

}
