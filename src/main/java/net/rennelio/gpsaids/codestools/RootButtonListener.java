package net.rennelio.gpsaids.codestools;

import android.view.View;

/**
 * Flips the /system mount through a root shell: read-write when the label says RO, otherwise
 * read-only. The mount check then runs again so the label shows the new state.
 */
final class RootButtonListener implements View.OnClickListener
{
	private final SamsungGalaxyS activity;
	
	RootButtonListener(SamsungGalaxyS s)
	{
		activity = s;
	}
	
	@Override
	public void onClick(View v)
	{
		// mountState holds the label MountStatusChecker set last: "RO" or "RW".
		if ("RO".equals(activity.mountState)) {
			activity.runAsRoot("busybox mount -o remount,rw /system");
		} else {
			activity.runAsRoot("busybox mount -o remount,ro /system");
		}
		activity.rootHandler.post(activity.rootCheckTask);
	}
}
