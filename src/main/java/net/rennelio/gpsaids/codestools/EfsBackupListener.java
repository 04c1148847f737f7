package net.rennelio.gpsaids.codestools;

import android.view.View;

// SKELETON: replaced by the codes-tools work.
final class EfsBackupListener implements View.OnClickListener {
	EfsBackupListener(SamsungGalaxyS activity) {
	}

	@Override
	public void onClick(View v) {
	}
}
