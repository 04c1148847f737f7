package net.rennelio.gpsaids.codestools;

import android.view.View;

import java.io.DataOutputStream;
import java.io.IOException;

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
		try {
			Process process = Runtime.getRuntime().exec("su");
			activity.writer = new DataOutputStream(process.getOutputStream());
			// backupName holds the label MountStatusChecker set last: "RO" or "RW".
			if ("RO".equals(activity.backupName)) {
				activity.writer.writeBytes("busybox mount -o remount,rw /system\n");
			} else {
				activity.writer.writeBytes("busybox mount -o remount,ro /system\n");
			}
			activity.writer.writeBytes("exit\n");
			activity.writer.flush();
			process.waitFor();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		activity.rootHandler.post(activity.rootCheckTask);
	}
}
