package net.rennelio.gpsaids.codestools;

import android.view.View;

/**
 * Puts /system back to read-only through a root shell, then checks the mount again for the label.
 */
final class ResetListener implements View.OnClickListener
{
	private final SamsungGalaxyS activity;
	
	ResetListener(SamsungGalaxyS s)
	{
		activity = s;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.runAsRoot("busybox mount -o remount,ro /system");
		activity.rootHandler.post(activity.rootCheckTask);
	}
}
