package net.rennelio.gpsaids.appsetup;

import android.view.View;

// SKELETON: replaced by the setup work.
final class GpsButtonClickListener implements View.OnClickListener {
	GpsButtonClickListener(A activity) {
	}

	@Override
	public void onClick(View v) {
	}
}
