/*
 * A click builds and shows a new dialog from one pair of string resource ids. Interface makes two
 * instances, one for about and one for help.
 */
package net.rennelio.gpsaids.main;

import android.app.AlertDialog;
import android.view.View;

import net.rennelio.gpsaids.R;

/**
 * Shows the about or help text in a dialog whose only button closes it.
 */
final class InfoDialogClickListener implements View.OnClickListener {
	final Interface activity;
	private final int titleId, messageId;

	InfoDialogClickListener(Interface activity, int titleId, int messageId) {
		this.activity = activity;
		this.titleId = titleId;
		this.messageId = messageId;
	}

	@Override
	public final void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(activity.getString(titleId));
		builder.setMessage(activity.getString(messageId));
		// The dialog dismisses itself on a button press; NoOpDialogListener only receives the
		// click.
		builder.setPositiveButton(activity.getString(R.string.closeButton), new NoOpDialogListener(activity));
		builder.create().show();
	}
}
