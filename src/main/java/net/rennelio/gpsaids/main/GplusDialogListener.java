/*
 * Handles the dialog button: it saves the checkbox state as the no_gplus preference, then opens
 * the web page through a view intent in whatever activity handles it.
 */
package net.rennelio.gpsaids.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.CheckBox;

final class GplusDialogListener implements
		DialogInterface.OnClickListener {

	final Interface activity;
	private final CheckBox checkBox;

	GplusDialogListener(Interface activity, CheckBox checkBox) {
		this.activity = activity;
		this.checkBox = checkBox;
	}

	@Override
	public final void onClick(
			final DialogInterface dialog, final int which) {
		// Both branches write the key, so an unchecked box sets an earlier true back to false.
		if (checkBox.isChecked()) {
			SharedPreferences.Editor editor = activity.prefs.edit();
			editor.putBoolean("no_gplus",
					true);
			// commit writes synchronously, so the preference is stored before the page is opened.
			editor.commit();
		} else {
			SharedPreferences.Editor editor = activity.prefs.edit();
			editor.putBoolean("no_gplus",
					false);
			editor.commit();
		}
		// Open the Google+ page
		Uri gplusUri = Uri
				.parse("https://plus.google.com/100000000000000000000/");
		Intent gplusIntent = new Intent(
				Intent.ACTION_VIEW,
				gplusUri);
		activity.startActivity(gplusIntent);
	}
}
