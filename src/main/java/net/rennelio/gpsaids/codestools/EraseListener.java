package net.rennelio.gpsaids.codestools;

import android.os.Build;
import android.view.View;

import java.io.File;

/**
 * Deletes this model's EFS backup archive, then lets EfsBackupCheckTask report it missing.
 */
final class EraseListener implements View.OnClickListener
{
	private final SamsungGalaxyS activity;
	
	EraseListener(SamsungGalaxyS s)
	{
		activity = s;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.backupTag = Build.MODEL;
		new File(activity.efsBackupArchive()).delete();
		activity.backupHandler.post(activity.backupCheckTask);
	}
}
