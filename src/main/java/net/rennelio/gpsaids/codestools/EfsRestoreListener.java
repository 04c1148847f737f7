package net.rennelio.gpsaids.codestools;

import android.view.View;

// SKELETON: replaced by the codes-tools work.
final class EfsRestoreListener implements View.OnClickListener {
	EfsRestoreListener(SamsungGalaxyS activity) {
	}

	@Override
	public void onClick(View v) {
	}
}
