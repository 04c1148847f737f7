/*
 * Shows a full-screen BurnFixView, whose own thread paints random color tiles for as long as its
 * surface exists.
 */
package net.rennelio.gpsaids.burnfixer;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class BurnFixer extends Activity{

	private View fixView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    
		fixView = new BurnFixView(this); 
		setContentView(fixView);

	}

}
