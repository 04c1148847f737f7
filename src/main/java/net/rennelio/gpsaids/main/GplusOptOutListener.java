/*
 * Writes the dialog checkbox state to the no_gplus preference when the button is pressed: true
 * when checked, false otherwise. Each press therefore overwrites the earlier choice, and nothing
 * else changes.
 */
package net.rennelio.gpsaids.main;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.CheckBox;

final class GplusOptOutListener implements DialogInterface.OnClickListener {
	private final CheckBox checkBox;
	final Interface activity;
	
	GplusOptOutListener(Interface activity, CheckBox checkBox) {
		this.activity = activity;
		this.checkBox = checkBox;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (checkBox.isChecked()) {
			SharedPreferences.Editor tempPref = activity.prefs.edit();
			tempPref.putBoolean("no_gplus", true);
			tempPref.commit();
		} else {
			SharedPreferences.Editor tempPref = activity.prefs.edit();
			tempPref.putBoolean("no_gplus", false);
			tempPref.commit();
		}
	}
}
