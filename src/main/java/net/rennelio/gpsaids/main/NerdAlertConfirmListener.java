/*
 * Handles the proceed button of the nerd alert. It writes the checkbox state to no_nerd_alert and
 * then swaps the panels exactly as the skip path of NerdAlertClickListener does.
 */
package net.rennelio.gpsaids.main;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

final class NerdAlertConfirmListener implements DialogInterface.OnClickListener {
	private final CheckBox checkBox;
	final NerdAlertClickListener owner;

	NerdAlertConfirmListener(NerdAlertClickListener owner, CheckBox checkBox) {
		this.owner = owner;
		this.checkBox = checkBox;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Both branches write the key, so leaving the box unchecked resets an earlier opt-out.
		// With true stored, later clicks skip the dialog and swap directly.
		if (checkBox.isChecked()) {
			SharedPreferences.Editor tempPref = owner.activity.prefs.edit();
			tempPref.putBoolean("no_nerd_alert", true);
			// commit writes synchronously, so the choice is stored before the panel swap begins.
			tempPref.commit();
		} else {
			SharedPreferences.Editor tempPref = owner.activity.prefs.edit();
			tempPref.putBoolean("no_nerd_alert", false);
			tempPref.commit();
		}
		// Same swap as the skip branch in NerdAlertClickListener: status and header hide with
		// animSlideOut, row and donate show with animSlideIn.
		owner.activity.layoutStatus.startAnimation(owner.activity.animSlideOut);
		// GONE removes status and header from layout space once their slide-out has been started.
		owner.activity.layoutStatus.setVisibility(View.INVISIBLE);
		owner.activity.layoutStatus.setVisibility(View.GONE);
		owner.activity.layoutHeader.startAnimation(owner.activity.animSlideOut);
		owner.activity.layoutHeader.setVisibility(View.INVISIBLE);
		owner.activity.layoutHeader.setVisibility(View.GONE);
		owner.activity.layoutRow.setVisibility(View.INVISIBLE);
		owner.activity.layoutRow.startAnimation(owner.activity.animSlideIn);
		owner.activity.layoutRow.setVisibility(View.VISIBLE);
		owner.activity.layoutDonate.setVisibility(View.INVISIBLE);
		owner.activity.layoutDonate.startAnimation(owner.activity.animSlideIn);
		owner.activity.layoutDonate.setVisibility(View.VISIBLE);
	}
}
