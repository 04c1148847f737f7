package net.rennelio.gpsaids.codestools;

import android.view.View;

// SKELETON: replaced by the codes-tools work.
final class EraseListener implements View.OnClickListener {
	EraseListener(SamsungGalaxyS activity) {
	}

	@Override
	public void onClick(View v) {
	}
}
