package net.rennelio.gpsaids.codestools;

import android.os.Build;
import android.view.View;

import java.io.File;

/**
 * Extracts this model's EFS backup over / through a root shell when the archive exists, then lets
 * EfsBackupCheckTask report whether the archive is there.
 */
final class EfsRestoreListener implements View.OnClickListener
{
	private final SamsungGalaxyS activity;
	
	EfsRestoreListener(SamsungGalaxyS s)
	{
		activity = s;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.backupTag = Build.MODEL;
		String archive = activity.efsBackupArchive();
		if (new File(archive).exists()) {
			// The archive holds efs/..., so extracting at / puts the files back in /efs.
			activity.runAsRoot("busybox tar zxf \"" + archive + "\" -C /");
		}
		activity.backupHandler.post(activity.backupCheckTask);
	}
}
