/*
 * On each press, sends the all key through ExtendedResetXtraOptions.deleteAidingData and confirms
 * with a short toast.
 */
package net.rennelio.gpsaids.codestools;

import android.view.View;
import android.widget.Toast;

import net.rennelio.gpsaids.R;

final class AllResetListener implements View.OnClickListener
{
	/**
	 * The activity serves as the Context for the location service and as the source of the toast's
	 * string.
	 */
	private final ExtendedResetXtraOptions activity;
	
	AllResetListener(ExtendedResetXtraOptions extendedResetXtraOptionsActivity)
	{
		activity = extendedResetXtraOptionsActivity;
	}
	
	@Override
	public void onClick(View v)
	{
		ExtendedResetXtraOptions.deleteAidingData(activity, "all");
        Toast.makeText(activity, activity.getString(R.string.aidingDataDeleted), Toast.LENGTH_SHORT).show();
	}
}
