/*
 * Lists thirteen buttons, each of which asks the gps location provider to delete one kind of
 * aiding data or all of it. onCreate finds the buttons, sets their heights from the display height
 * and orientation, and gives each button its own listener. Every listener calls the static
 * deleteAidingData with its key and then shows a toast.
 */
package net.rennelio.gpsaids.codestools;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Button;

import net.rennelio.gpsaids.R;

public class ExtendedResetXtraOptions extends Activity {
	
	Button ephemerisButton;
	Button almanacButton;
	Button positionButton;
	Button timeButton;
	Button ionoButton;
	Button utcButton;
	Button healthButton;
	Button svdirButton;
	Button svsteerButton;
	Button sadataButton;
	Button rtiButton;
	Button celldbButton;
	Button allButton;
	
	/**
	 * display and config are read once in onCreate. By default, a rotation recreates the activity,
	 * which recomputes the heights.
	 */
	Display display;
	Configuration config;
	
	/**
	 * Static, so listeners can call it with any Context. The caller passes one key, which is set
	 * to true in the extras Bundle.
	 */
	public static void deleteAidingData(Context c, String data) {
		LocationManager lm = (LocationManager) c.getSystemService(Context.LOCATION_SERVICE);
		Bundle extras = new Bundle();
		extras.putBoolean(data, true); // ephemeris, almanac, position, time, iono, utc, health, svdir, svsteer, sadata, rti, celldb-info or all
		// The command goes to the gps provider by name, and what it deletes depends on which key
		// the provider finds in the extras.
		lm.sendExtraCommand("gps", "delete_aiding_data", extras);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.extended_reset_xtra_options);
		
		display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		int height = display.getHeight();
		
		config = getResources().getConfiguration();
		
	    // Integer division of the display height: an 800 px tall portrait screen gives 66 px
	    // buttons, and a 480 px tall landscape screen gives 80 px.
	    int portraitHeight = height / 12;
	    int landscapeHeight = height / 6;
		
		ephemerisButton = (Button) findViewById(R.id.ephemerisButton);
		almanacButton = (Button) findViewById(R.id.almanacButton);
		positionButton = (Button) findViewById(R.id.positionButton);
		timeButton = (Button) findViewById(R.id.timeButton);
		ionoButton = (Button) findViewById(R.id.ionoButton);
		utcButton = (Button) findViewById(R.id.utcButton);
		healthButton = (Button) findViewById(R.id.healthButton);
		svdirButton = (Button) findViewById(R.id.svdirButton);
		svsteerButton = (Button) findViewById(R.id.svsteerButton);
		sadataButton = (Button) findViewById(R.id.sadataButton);
		rtiButton = (Button) findViewById(R.id.rtiButton);
		celldbButton = (Button) findViewById(R.id.celldbButton);
		allButton = (Button) findViewById(R.id.allButton);
		
		// Only portrait and landscape set heights; any other orientation value keeps the heights
		// from the layout.
		if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
			ephemerisButton.setHeight(portraitHeight);
			almanacButton.setHeight(portraitHeight);
			positionButton.setHeight(portraitHeight);
			timeButton.setHeight(portraitHeight);
			ionoButton.setHeight(portraitHeight);
			utcButton.setHeight(portraitHeight);
			healthButton.setHeight(portraitHeight);
			svdirButton.setHeight(portraitHeight);
			svsteerButton.setHeight(portraitHeight);
			sadataButton.setHeight(portraitHeight);
			rtiButton.setHeight(portraitHeight);
			celldbButton.setHeight(portraitHeight);
			allButton.setHeight(portraitHeight);
		}
		if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			ephemerisButton.setHeight(landscapeHeight);
			almanacButton.setHeight(landscapeHeight);
			positionButton.setHeight(landscapeHeight);
			timeButton.setHeight(landscapeHeight);
			ionoButton.setHeight(landscapeHeight);
			utcButton.setHeight(landscapeHeight);
			healthButton.setHeight(landscapeHeight);
			svdirButton.setHeight(landscapeHeight);
			svsteerButton.setHeight(landscapeHeight);
			sadataButton.setHeight(landscapeHeight);
			rtiButton.setHeight(landscapeHeight);
			celldbButton.setHeight(landscapeHeight);
			allButton.setHeight(landscapeHeight);
		}
		
		// Each button gets a new listener that holds this activity. The all button sends the key
		// all instead of one of the twelve single keys.
		allButton.setOnClickListener(new AllResetListener(this));
		ephemerisButton.setOnClickListener(new EphemerisResetListener(this));
		almanacButton.setOnClickListener(new AlmanacResetListener(this));
		positionButton.setOnClickListener(new PositionResetListener(this));
		timeButton.setOnClickListener(new TimeResetListener(this));
		ionoButton.setOnClickListener(new IonoResetListener(this));
		utcButton.setOnClickListener(new UtcResetListener(this));
		healthButton.setOnClickListener(new HealthResetListener(this));
		svdirButton.setOnClickListener(new SvDirResetListener(this));
		svsteerButton.setOnClickListener(new SvSteerResetListener(this));
		sadataButton.setOnClickListener(new SaDataResetListener(this));
		rtiButton.setOnClickListener(new RtiResetListener(this));
		celldbButton.setOnClickListener(new CellDbResetListener(this));
	}

}
