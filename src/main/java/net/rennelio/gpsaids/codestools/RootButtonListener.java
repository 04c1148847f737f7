package net.rennelio.gpsaids.codestools;

import android.view.View;

// SKELETON: replaced by the codes-tools work.
final class RootButtonListener implements View.OnClickListener {
	RootButtonListener(SamsungGalaxyS activity) {
	}

	@Override
	public void onClick(View v) {
	}
}
