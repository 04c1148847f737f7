/*
 * Hosts a page of device tools: dial-code buttons, EFS backup, restore, erase and reset buttons, a
 * root button and an optional banner ad. onCreate reads the rooted_device and busybox_installed
 * preferences, sizes every button by orientation and attaches one listener per button, each
 * holding this activity. runAsRoot pipes one command into an su shell, and efsBackupArchive builds
 * the archive path. Two Handlers made on the main thread hold the mount status task and the backup
 * check task, and onDestroy removes any pending posts of both.
 */
package net.rennelio.gpsaids.codestools;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;

import net.rennelio.gpsaids.R;

public class SamsungGalaxyS extends Activity {
	
	SharedPreferences prefs;
	private AdView adView;
	/**
	 * Computed when the activity object is created, and it ends in a slash so file names can be
	 * appended directly.
	 */
	String sdcardPath = Environment.getExternalStorageDirectory() + "/";
	LinearLayout rootWarningLayout;
	boolean rooted;
	boolean busyboxInstalled;
	DataOutputStream writer;
	BufferedReader reader;
	StringBuilder output;
	String mountState;
	String mountLine;
	/**
	 * Used in both the archive path and the toast text, so while it is null both contain the text
	 * null.
	 */
	String backupTag;
	Runnable backupCheckTask;
	Handler backupHandler;
	/**
	 * Holds the same default preferences as prefs, and supplies the root and busybox flags.
	 */
	SharedPreferences settings;
	Handler rootHandler;
	Runnable rootCheckTask;
	
	Button imeiButton;
	Button serviceMenuButton;
	Button rootButton;
	Button efsBackupButton;
	Button efsRestoreButton;
	Button eraseButton;
	Button resetButton;
	Button sprintButton;
	Button testScreenButton;
	Button phoneInfoButton;
	Button resetConfirmButton;
	Button appDataResetButton;
	Display display;
	Configuration config;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.samsung_galaxy_s);
		
		// A Handler made here is bound to the main thread's looper, so tasks posted through it run
		// on the UI thread, where toasts and view changes are allowed.
		rootHandler = new Handler();
		backupHandler = new Handler();
		backupCheckTask = new EfsBackupCheckTask(this);
		rootCheckTask = new MountStatusChecker(this);
		
		imeiButton = (Button) findViewById(R.id.imeiButton);
		serviceMenuButton = (Button) findViewById(R.id.serviceMenuButton);
		rootButton = (Button) findViewById(R.id.rootButton);
		efsBackupButton = (Button) findViewById(R.id.efsBackupButton);
		efsRestoreButton = (Button) findViewById(R.id.efsRestoreButton);
		eraseButton = (Button) findViewById(R.id.eraseButton);
		resetButton = (Button) findViewById(R.id.resetButton);
		sprintButton = (Button) findViewById(R.id.sprintButton);
		testScreenButton = (Button) findViewById(R.id.testScreenButton);
		phoneInfoButton = (Button) findViewById(R.id.phoneInfoButton);
		resetConfirmButton = (Button) findViewById(R.id.resetConfirmButton);
		appDataResetButton = (Button) findViewById(R.id.appDataResetButton);
		rootWarningLayout = (LinearLayout) findViewById(R.id.rootWarningLayout);
		
		settings = PreferenceManager.getDefaultSharedPreferences(this);
		// Both flags default to false when their keys are missing, so a fresh install takes the
		// non-root branch below.
		this.rooted = settings.getBoolean("rooted_device", false);
		this.busyboxInstalled = settings.getBoolean("busybox_installed", false);
		
		display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		int height = display.getHeight();
		
		config = getResources().getConfiguration();
		
	    // Same scheme as the reset page: a twelfth of the display height in portrait and a sixth
	    // in landscape, truncated by integer division, so an 800 px portrait height gives 66.
	    int portraitHeight = height / 12;
	    int landscapeHeight = height / 6;
		
	      prefs = PreferenceManager.getDefaultSharedPreferences(this);
			// The ad block sits inside the portrait branch, so a start in landscape never requests
			// an ad.
			if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
					boolean hideAds = prefs.getBoolean("hide_ads", false);	   

					if(!getPackageName().equals("net.rennelio.gpsaids.donate") && !hideAds) { // If this is the "donate" version or ads are hidden do not serve ads
					
						this.adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
					    LinearLayout layout = (LinearLayout)findViewById(R.id.adContainer);
						   
					    // Add the adView to it
					    layout.addView(adView);
					    // Initiate a generic request to load it with an ad
					    AdRequest adRequest = new AdRequest();
					    adRequest.addTestDevice("YOUR_TEST_DEVICE_ID");
					    adView.loadAd(adRequest);
					}
		        imeiButton.setHeight(portraitHeight);
		        serviceMenuButton.setHeight(portraitHeight);
		        rootButton.setHeight(portraitHeight);
		        efsBackupButton.setHeight(portraitHeight);
		        efsRestoreButton.setHeight(portraitHeight);
		        eraseButton.setHeight(portraitHeight);
		        resetButton.setHeight(portraitHeight);
		        sprintButton.setHeight(portraitHeight);
		        testScreenButton.setHeight(portraitHeight);
		        phoneInfoButton.setHeight(portraitHeight);
		        resetConfirmButton.setHeight(portraitHeight);
		        appDataResetButton.setHeight(portraitHeight);
			}
			if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				imeiButton.setHeight(landscapeHeight);
		        serviceMenuButton.setHeight(landscapeHeight);
		        rootButton.setHeight(landscapeHeight);
		        efsBackupButton.setHeight(landscapeHeight);
		        efsRestoreButton.setHeight(landscapeHeight);
		        eraseButton.setHeight(landscapeHeight);
		        resetButton.setHeight(landscapeHeight);
		        sprintButton.setHeight(landscapeHeight);
		        testScreenButton.setHeight(landscapeHeight);
		        phoneInfoButton.setHeight(landscapeHeight);
		        resetConfirmButton.setHeight(landscapeHeight);
		        appDataResetButton.setHeight(landscapeHeight);
			  }
		

	        // The mount check starts only when both flags are set. Otherwise the root warning area
	        // is removed from the layout and the root button is disabled.
	        if (rooted && busyboxInstalled) {
	            // start the status manager
	            rootHandler.post(rootCheckTask);
	          } else {
	        	  // hide the root-only layout and disable the root button
	        	  rootWarningLayout.setVisibility(View.GONE); 
	        	  rootButton.setEnabled(false);
	          }
	        
	        // Listeners are attached even when the root button is disabled. A disabled button
	        // receives no clicks, and enabling it later needs no rewiring.
	        rootButton.setOnClickListener(new RootButtonListener(this));
	        efsBackupButton.setOnClickListener(new EfsBackupListener(this));
	        efsRestoreButton.setOnClickListener(new EfsRestoreListener(this));
	        eraseButton.setOnClickListener(new EraseListener(this));
	        resetButton.setOnClickListener(new ResetListener(this));
	        
	        imeiButton.setOnClickListener(new ImeiDialListener(this));
	        serviceMenuButton.setOnClickListener(new ServiceMenuDialListener(this));
	        sprintButton.setOnClickListener(new DialDiagnosticsListener(this));
	    	testScreenButton.setOnClickListener(new DialTestScreenListener(this));
	    	phoneInfoButton.setOnClickListener(new DialPhoneInfoListener(this));
	    	resetConfirmButton.setOnClickListener(new ResetConfirmDialogListener(this));
	    	appDataResetButton.setOnClickListener(new AppDataResetDialogListener(this));
	}

	@Override
	protected void onDestroy() {
	    super.onDestroy();
	    // Without these calls, pending posts of either task would still run against the finished
	    // activity.
	    rootHandler.removeCallbacks(rootCheckTask);
	    backupHandler.removeCallbacks(backupCheckTask);
	  }

	/**
	 * This model's EFS backup archive under sdcardPath, once backupTag holds the model.
	 */
	final String efsBackupArchive() {
		return sdcardPath + "EFS-backup-" + backupTag + ".tar.gz";
	}

	/**
	 * Runs one command in a root shell, as MountStatusChecker does, and waits for the shell to end.
	 */
	final void runAsRoot(String command) {
		// su starts a shell that reads the command on stdin. The trailing exit ends that shell so
		// that waitFor returns instead of blocking.
		try {
			Process process = Runtime.getRuntime().exec("su");
			writer = new DataOutputStream(process.getOutputStream());
			writer.writeBytes(command + "\n");
			writer.writeBytes("exit\n");
			writer.flush();
			// Blocks the calling thread until su exits, so calling this on the main thread freezes
			// the UI for as long as the command runs.
			process.waitFor();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
