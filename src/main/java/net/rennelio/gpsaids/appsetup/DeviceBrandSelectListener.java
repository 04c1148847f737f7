package net.rennelio.gpsaids.appsetup;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

final class DeviceBrandSelectListener implements View.OnClickListener {
	final A activity;

	DeviceBrandSelectListener(A a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		// Spinner positions follow R.array.device_brands, the same order A maps the stored key
		// back to a position.
		int position = activity.brandSpinner.getSelectedItemPosition();
		String brand = null;
		if (position == 0)
			brand = "samsungsgs";
		else if (position == 1)
			brand = "samsungsgs2";
		else if (position == 2)
			brand = "samsungsgn";
		else if (position == 3)
			brand = "nexusone";
		else if (position == 4)
			brand = "legend";
		else if (position == 5)
			brand = "otherdevice";
		// commit writes synchronously, so BSamsung reads the new brand in its onCreate.
		SharedPreferences.Editor editor = activity.prefs.edit();
		editor.putString("device_brand", brand);
		editor.commit();

		activity.finish();
		Intent myIntent = new Intent();
		myIntent.setClass(activity, BSamsung.class);
		activity.startActivity(myIntent);
	}
}
