package net.rennelio.gpsaids.appsetup;

import android.view.View;

// SKELETON: replaced by the setup work.
final class LtoButtonClickListener implements View.OnClickListener {
	LtoButtonClickListener(A activity) {
	}

	@Override
	public void onClick(View v) {
	}
}
