package net.rennelio.gpsaids.appsetup;

import android.content.Intent;
import android.view.View;

import net.rennelio.gpsaids.main.Interface;

final class SamsungFinishListener implements View.OnClickListener {
	final BSamsung activity;

	SamsungFinishListener(BSamsung b) {
		activity = b;
	}

	@Override
	public final void onClick(View v) {
		// Finishing first keeps BSamsung off the back stack. The extra tells Interface that setup
		// just ended, so it posts DeviceSetupRunnable once.
		activity.finish();
		Intent myIntent = new Intent();
		myIntent.setClass(activity, Interface.class);
		myIntent.putExtra("deviceSetup", true);
		activity.startActivity(myIntent);
	}
}
