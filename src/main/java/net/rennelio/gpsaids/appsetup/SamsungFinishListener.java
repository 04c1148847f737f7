package net.rennelio.gpsaids.appsetup;

import android.view.View;

// SKELETON: replaced by the setup work.
final class SamsungFinishListener implements View.OnClickListener {
	SamsungFinishListener(BSamsung activity) {
	}

	@Override
	public void onClick(View v) {
	}
}
