package net.rennelio.gpsaids.codestools;

import android.view.View;

// SKELETON: replaced by the codes-tools work.
final class ResetListener implements View.OnClickListener {
	ResetListener(SamsungGalaxyS activity) {
	}

	@Override
	public void onClick(View v) {
	}
}
