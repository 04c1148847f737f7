package net.rennelio.gpsaids.gpsstatus;

import android.app.Activity;
import android.view.View;

// SKELETON: replaced by the GPS status work.
public class GpsInfo extends Activity {
	View infoView;

	void refresh() {
	}
}
