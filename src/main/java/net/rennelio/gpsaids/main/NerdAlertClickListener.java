/*
 * Swaps the status and header panels out for the row and donate panels, asking first unless
 * no_nerd_alert is set. With the preference true, the swap runs at once. Otherwise a
 * non-cancelable dialog with a checkbox is shown: its proceed button (NerdAlertConfirmListener)
 * stores the checkbox state and performs the same swap, and its cancel button does nothing.
 */
package net.rennelio.gpsaids.main;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import net.rennelio.gpsaids.R;

final class NerdAlertClickListener implements View.OnClickListener {
	final Interface activity;
	
	NerdAlertClickListener(Interface activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.prefs.getBoolean("no_nerd_alert", false)) {
			// animSlideOut is started before the visibility changes, so the panel animates out
			// while its final state becomes GONE and it takes no layout space.
			activity.layoutStatus.startAnimation(activity.animSlideOut);
			activity.layoutStatus.setVisibility(View.INVISIBLE);
			activity.layoutStatus.setVisibility(View.GONE);
			activity.layoutHeader.startAnimation(activity.animSlideOut);
			activity.layoutHeader.setVisibility(View.INVISIBLE);
			activity.layoutHeader.setVisibility(View.GONE);
			// Row and donate are made invisible before animSlideIn starts and visible after, so
			// they appear through the animation.
			activity.layoutRow.setVisibility(View.INVISIBLE);
			activity.layoutRow.startAnimation(activity.animSlideIn);
			activity.layoutRow.setVisibility(View.VISIBLE);
			activity.layoutDonate.setVisibility(View.INVISIBLE);
			activity.layoutDonate.startAnimation(activity.animSlideIn);
			activity.layoutDonate.setVisibility(View.VISIBLE);
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			LayoutInflater factory = LayoutInflater.from(activity);
			// The checkbox is looked up in the inflated layout and handed to the confirm listener,
			// which reads its state only when the proceed button is pressed.
			final View textBoxView = factory.inflate(R.layout.alert_dialog_check, null);
			final CheckBox checkBox = (CheckBox) textBoxView.findViewById(R.id.checkbox);
			builder.setTitle(activity.getString(R.string.alertTitle));
			builder.setMessage(activity.getString(R.string.nerdAlertMessage));
			builder.setPositiveButton(activity.getString(R.string.nerdAlertButtonProceed), new NerdAlertConfirmListener(this, checkBox));
			builder.setNegativeButton(activity.getString(R.string.nerdAlertButtonCancel), new NerdAlertCancelListener(this));
			builder.setCancelable(false);
			builder.setView(textBoxView);
			builder.create().show();
		}
	}
}
