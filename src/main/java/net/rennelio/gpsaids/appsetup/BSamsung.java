/*
 * Second setup step for root-dependent aiding: it checks for an su binary, whether su grants
 * access, and for busybox, and records results in the rooted_device and busybox_installed
 * preferences. The device_brand preference, defaulting to samsungsgs, decides whether extra hints
 * and a different continue message are shown. The access check runs on RootCheckThread after
 * onCreate starts it and can only turn the swatch red, through runOnUiThread, while the file
 * checks run synchronously. Back returns to A, and the next button gets a listener holding this
 * activity.
 */
package net.rennelio.gpsaids.appsetup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdView;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;

import net.rennelio.gpsaids.R;

public class BSamsung extends Activity {

	TextView suLabel, rootAccessLabel, busyboxLabel;
	TextView suStatusText, rootAccessStatusText;
	TextView busyboxStatusText;
	TextView messageText;
	ImageButton nextButton;
	Animation fadeInAnimation, blinkAnimation;
	Animation pulseAnimation, slideAnimation;
	LinearLayout contentLayout;
	Display display;
	SharedPreferences prefs;
	Thread checkThread;
	String deviceBrand;
	private AdView adView;

	boolean rooted = false;

	@Override
	public void onBackPressed() {
		// Back finishes and starts A explicitly instead of relying on the back stack.
		finish();
		Intent backIntent = new Intent(this, A.class);
		startActivity(backIntent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.appsetup_bsamsung);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		// samsungsgs, like any key not in the lists below, keeps the default continue message and
		// shows no extra hints.
		deviceBrand = prefs.getString("device_brand", "samsungsgs");

		// ADMOB ADS
		boolean appPaid = this.getPackageName().equals(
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

		// Get display data
		display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		int height = display.getHeight();
		int width = display.getWidth();
		// Same sizing as A: controls are a sixteenth of the height and the continue button an
		// eighth, e.g. 50 and 100 on an 800-pixel screen.
		int controlDimensions = height / 16;
		int labelWidthOffset = width - controlDimensions;
		int labelHeight = height / 8;

		// ROOT STATUS VIEW
		suLabel = (TextView) findViewById(R.id.su_label);
		suStatusText = (TextView) findViewById(R.id.su_status);
		suLabel.setHeight(controlDimensions);
		// Each row leaves 2 pixels spare, so labels take width - 2 - controlDimensions, 428 on a
		// 480x800 screen.
		int rowWidth = width - 2;
		suLabel.setWidth(rowWidth - controlDimensions);
		suStatusText.setHeight(controlDimensions);
		suStatusText.setWidth(controlDimensions);
		rootAccessLabel = (TextView) findViewById(R.id.root_access_label);
		rootAccessStatusText = (TextView) findViewById(R.id.root_access_status);
		rootAccessLabel.setHeight(controlDimensions);
		rootAccessLabel.setWidth(rowWidth - controlDimensions);
		rootAccessStatusText.setHeight(controlDimensions);
		rootAccessStatusText.setWidth(controlDimensions);

		// BUSYBOX STATUS VIEW
		busyboxLabel = (TextView) findViewById(R.id.busybox_label);
		busyboxStatusText = (TextView) findViewById(R.id.busybox_status);
		busyboxLabel.setHeight(controlDimensions);
		busyboxLabel.setWidth(rowWidth - controlDimensions);
		busyboxStatusText.setHeight(controlDimensions);
		busyboxStatusText.setWidth(controlDimensions);

		// CONTINUE BUTTON AND STATUS LABEL
		messageText = (TextView) findViewById(R.id.continue_label);
		// These five brand keys swap in another continue message, and the same list below also
		// shows the extra hints.
		if (deviceBrand.equals("legend") || deviceBrand.equals("nexusone")
				|| deviceBrand.equals("samsungsgs2")
				|| deviceBrand.equals("samsungsgn")
				|| deviceBrand.equals("otherdevice"))
			messageText.setText(R.string.continue_other_devices);
		nextButton = (ImageButton) findViewById(R.id.continue_button);
		messageText.setHeight(controlDimensions);
		messageText.setWidth(width - labelHeight);
		nextButton.setMaxHeight(controlDimensions);
		nextButton.setMaxWidth(labelHeight);

		// HINT TEXTS
		TextView hintTitleText = (TextView) findViewById(R.id.hint_title);
		TextView hintText = (TextView) findViewById(R.id.hint_text);
		hintTitleText.setText(R.string.root_hint_title);
		hintText.setText(R.string.root_hint_text);
		if (deviceBrand.equals("legend") || deviceBrand.equals("nexusone")
				|| deviceBrand.equals("samsungsgs2")
				|| deviceBrand.equals("samsungsgn")
				|| deviceBrand.equals("otherdevice")) {
			// The variables are reused for the separate extra hint views, which are made visible
			// here; the root hints set above stay.
			hintTitleText = (TextView) findViewById(R.id.extra_hint_title);
			hintText = (TextView) findViewById(R.id.extra_hint_text);
			hintTitleText.setText(R.string.device_hint_title);
			hintText.setText(R.string.device_hint_text);
			hintTitleText.setVisibility(View.VISIBLE);
			hintText.setVisibility(View.VISIBLE);
		}

		// ANIMATIONS
		fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
		blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.blink);
		pulseAnimation = AnimationUtils.loadAnimation(this, R.anim.pulse);
		slideAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in);

		// MAIN CONTENT LINEARLAYOUT
		contentLayout = (LinearLayout) findViewById(R.id.content_layout);

		// Indicate root success or failure
		boolean suInXbin = (new File("/system/xbin/su")).exists();
		boolean suInBin = (new File("/system/bin/su")).exists();
		boolean suInSbin = (new File("/sbin/su")).exists();
		// su counts as present if it exists in any of the three locations; the non-short-circuit |
		// evaluates all three checks either way.
		boolean suFound = suInXbin | suInBin | suInSbin;
		if (suFound) {
			rooted = true;
			suStatusText.setBackgroundColor(0xff29e11b);
			// Each result is written with commit, which saves synchronously before onCreate moves
			// on.
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("rooted_device", true);
			editor.commit();
		} else {
			rooted = false;
			suStatusText.setBackgroundColor(0xffe11b1b);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("rooted_device", false);
			editor.commit();
		}

		// Indicate root access check status
		if (rooted) {
			rootAccessStatusText.setBackgroundColor(0xff29e11b);
			checkThread = new RootCheckThread();
			checkThread.start();
		} else {
			rootAccessLabel.setAnimation(slideAnimation);
			rootAccessStatusText.setAnimation(slideAnimation);
		}

		// Indicate that busybox is installed
		boolean busyboxInXbin = (new File("/system/xbin/busybox")).exists();
		boolean busyboxInBin = (new File("/system/bin/busybox")).exists();
		boolean busyboxInSbin = (new File("/sbin/busybox")).exists();
		boolean busyboxFound = busyboxInXbin | busyboxInBin | busyboxInSbin;
		// busybox only counts on a rooted device; without root busybox_installed is stored false
		// even if the binary exists.
		if (busyboxFound && rooted) {
			busyboxStatusText.setBackgroundColor(0xff29e11b);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("busybox_installed", true);
			editor.commit();
		} else {
			busyboxLabel.setAnimation(slideAnimation);
			busyboxStatusText.setAnimation(slideAnimation);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("busybox_installed", false);
			editor.commit();
		}

		// The listener is set whether or not the root checks passed; nothing in this class
		// disables the button.
		nextButton.setOnClickListener(new SamsungFinishListener(this));

	}

	/**
	 * Asks su for root access with a bare exit. When su cannot start or exits with an error, the
	 * root access swatch turns red. No preference changes here.
	 */
	final class RootCheckThread extends Thread {

		@Override
		public final void run() {
			// Views may only change on the UI thread.
			Runnable showDenied = new Runnable() {
				@Override
				public final void run() {
					rootAccessStatusText.setBackgroundColor(0xffe11b1b);
				}
			};
			try {
				// Writing exit and closing stdin lets the shell end on its own, so waitFor can
				// return.
				Process suProc = Runtime.getRuntime().exec("su");
				DataOutputStream suCommand = new DataOutputStream(suProc.getOutputStream());
				suCommand.writeBytes("exit\n");
				suCommand.close();
				// A denied request ends su with a non-zero exit value.
				if (suProc.waitFor() != 0)
					runOnUiThread(showDenied);
			} catch (IOException e) {
				e.printStackTrace();
				runOnUiThread(showDenied);
			} catch (InterruptedException e) {
				// An interrupt is only logged and leaves the swatch green.
				e.printStackTrace();
			}
		}
	}

}
