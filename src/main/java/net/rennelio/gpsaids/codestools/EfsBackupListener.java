package net.rennelio.gpsaids.codestools;

import android.os.Build;
import android.view.View;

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
		activity.runAsRoot("busybox tar zcf \"" + activity.efsBackupArchive() + "\" /efs");
		activity.backupHandler.post(activity.backupCheckTask);
	}
}
