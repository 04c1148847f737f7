/*
 * Starts a GPS folder check. It rereads rooted_device and enters the working state. It then shows
 * an error dialog when there is no network or GPS is off, or otherwise asks InterfaceService for
 * checkGpsFolderIsX along with the rooted flag. The network check runs first, so when both
 * problems exist only the network error is shown. On the success path this listener does not
 * itself restore the idle state after sending the request.
 */
package net.rennelio.gpsaids.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import net.rennelio.gpsaids.R;
import net.rennelio.gpsaids.aiding.AidingUtils;
import net.rennelio.gpsaids.services.InterfaceService;

final class GpsFolderCheckClickListener implements View.OnClickListener {
	final Interface activity;
	
	GpsFolderCheckClickListener(Interface activity) {
		this.activity = activity;
	}

	@SuppressWarnings("deprecation")
	@Override
	public final void onClick(View v) {
		// Check if the user is rooted
		activity.rootedDevice = activity.prefs.getBoolean("rooted_device", false);
		// The working state is entered before the checks. Each failure branch below must undo it:
		// clickable again, animFadeIn, idle text.
		activity.buttonCodesTools.setClickable(false);
		activity.layoutFooter.startAnimation(activity.animPulse);
		Interface.setWorkingState(activity);
		activity.bottomSwitcher.setText(activity.getText(R.string.workingText));

		// Each error branch reverses the working state set above before showing its non-cancelable
		// dialog, whose button handler does nothing further.
		if (!AidingUtils.isNetworkConnected(activity)) {
			activity.buttonCodesTools.setClickable(true);
			activity.layoutFooter.startAnimation(activity.animFadeIn);
			activity.bottomSwitcher.setText(activity.getText(R.string.idleText));
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(activity.getString(R.string.alertTitle));
			builder.setMessage(activity.getString(R.string.networkErrorMessage));
			builder.setPositiveButton(activity.getString(R.string.closeButton), new RootErrorDismissListener(this));
			builder.setCancelable(false);
			builder.create().show();
		} else if (!(AidingUtils.isGpsEnabled(activity))) {
			activity.buttonCodesTools.setClickable(true);
			activity.layoutFooter.startAnimation(activity.animFadeIn);
			activity.bottomSwitcher.setText(activity.getText(R.string.idleText));
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(activity.getString(R.string.alertTitle));
			builder.setMessage(activity.getString(R.string.gpsDisabledMessage));
			builder.setPositiveButton(activity.getString(R.string.closeButton), new FolderErrorDismissListener(this));
			builder.setCancelable(false);
			builder.create().show();
		} else {
			// Ask the service to check the GPS folder
			if (!(activity.rootedDevice)) {
				Intent it = new Intent(activity,InterfaceService.class);
				it.putExtra("checkGpsFolderIsX", true);
				it.putExtra("rootedDevice", false);
				activity.startService(it);
			}
			if (activity.rootedDevice) {
				Intent it = new Intent(activity,InterfaceService.class);
				it.putExtra("checkGpsFolderIsX", true);
				it.putExtra("rootedDevice", true);
				activity.startService(it);
			}
		}
	}
}
