package net.rennelio.gpsaids.codestools;

import android.os.Build;
import android.view.View;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Archives /efs through a root shell to EFS-backup-<model>.tar.gz under sdcardPath, then lets
 * EfsBackupCheckTask report whether the archive is there.
 */
final class EfsBackupListener implements View.OnClickListener
{
	private final SamsungGalaxyS activity;
	
	EfsBackupListener(SamsungGalaxyS s)
	{
		activity = s;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.backupTag = Build.MODEL;
		try {
			Process process = Runtime.getRuntime().exec("su");
			activity.writer = new DataOutputStream(process.getOutputStream());
			activity.writer.writeBytes("busybox tar zcf " + activity.sdcardPath + "EFS-backup-" + activity.backupTag + ".tar.gz /efs\n");
			activity.writer.writeBytes("exit\n");
			activity.writer.flush();
			process.waitFor();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		activity.backupHandler.post(activity.backupCheckTask);
	}
}
