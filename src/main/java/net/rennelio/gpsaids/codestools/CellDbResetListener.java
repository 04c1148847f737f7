/*
 * On each press, sends the celldb-info key through ExtendedResetXtraOptions.deleteAidingData and
 * confirms with a short toast.
 */
package net.rennelio.gpsaids.codestools;

import android.view.View;
import android.widget.Toast;

import net.rennelio.gpsaids.R;

final class CellDbResetListener implements View.OnClickListener
{
	/**
	 * The activity serves as the Context for the location service and as the source of the toast's
	 * string.
	 */
	private final ExtendedResetXtraOptions activity;
	
	CellDbResetListener(ExtendedResetXtraOptions extendedResetXtraOptionsActivity)
	{
		activity = extendedResetXtraOptionsActivity;
	}
	
	@Override
	public void onClick(View v)
	{
		ExtendedResetXtraOptions.deleteAidingData(activity, "celldb-info");
        Toast.makeText(activity, activity.getString(R.string.aidingDataDeleted), Toast.LENGTH_SHORT).show();
	}
}
