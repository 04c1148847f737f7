package net.rennelio.gpsaids.codestools;

import android.view.View;

import java.io.DataOutputStream;
import java.io.IOException;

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
		try {
			Process process = Runtime.getRuntime().exec("su");
			activity.writer = new DataOutputStream(process.getOutputStream());
			activity.writer.writeBytes("busybox mount -o remount,ro /system\n");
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
