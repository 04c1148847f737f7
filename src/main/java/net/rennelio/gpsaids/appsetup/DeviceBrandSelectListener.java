package net.rennelio.gpsaids.appsetup;

import android.view.View;

// SKELETON: replaced by the setup work.
final class DeviceBrandSelectListener implements View.OnClickListener {
	DeviceBrandSelectListener(A activity) {
	}

	@Override
	public void onClick(View v) {
	}
}
