/*
 * Shows a check screen with a header, a message and a fix button, each sized from the display, and
 * shows a banner ad unless ads are turned off. Pressing the button passes control to
 * FinishAndFixListener, which closes this screen and opens BurnFixer.
 */
package net.rennelio.gpsaids.burnfixer;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import net.rennelio.gpsaids.R;

public class BurnCheck extends Activity{

	TextView messageView;
	TextView headerView;
	ImageButton fixButton;
	SharedPreferences prefs;

	private AdView adView;

	Display display;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.burn_check);
	
// Check for standard/donate and ads hiding preference
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// A missing hide_ads key reads as false, so ads show unless the user has turned them off.
		boolean hideAds = prefs.getBoolean("hide_ads", false);	   

		if(!getPackageName().equals("net.rennelio.gpsaids.donate") && !hideAds) { // If this is the "donate" version or ads are hidden do not serve ads
		
			this.adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		    // The banner goes into adContainer from burn_check, so that layout must hold a
		    // LinearLayout with this id.
		    LinearLayout layout = (LinearLayout)findViewById(R.id.adContainer);
			   
		    // Add the adView to it
		    layout.addView(adView);
		    // Initiate a generic request to load it with an ad
		    AdRequest adRequest = new AdRequest();
		    adRequest.addTestDevice("YOUR_TEST_DEVICE_ID");
		    adView.loadAd(adRequest);
		}
		
	    display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
	    int height = display.getHeight();
	    int width = display.getWidth();
	    // All sizes are pixels scaled from the screen height. On a 480 by 800 display, the header
	    // and the message are each 50 tall and 480-100=380 wide, and the button is capped at 50 by
	    // 100.
	    int headerHeight = height/16;
	    int headerWidth = width-(height/8);
	    int messageHeight = height/16;
	    int messageWidth = width-(height/8);
	    int fixTall = height/16;
	    int fixWide = height/8;
	    
	    headerView = (TextView) findViewById(R.id.headerText);
	    headerView.setHeight(headerHeight);
	    headerView.setWidth(headerWidth);
	    messageView = (TextView) findViewById(R.id.messageText);
	    fixButton = (ImageButton) findViewById(R.id.fixButton);
	    messageView.setHeight(messageHeight);
	    messageView.setWidth(messageWidth);
	    fixButton.setMaxHeight(fixTall);
	    fixButton.setMaxWidth(fixWide);
	    
	    // The listener keeps this activity so that it can finish it and start the next screen from
	    // it.
	    fixButton.setOnClickListener(new FinishAndFixListener(this));
	    
	}

}
