/*
 * Reports in a long toast whether this model's EFS backup archive exists, and names the archive
 * file when it is found.
 */
package net.rennelio.gpsaids.codestools;

import android.widget.Toast;

import java.io.File;

import net.rennelio.gpsaids.R;

final class EfsBackupCheckTask implements Runnable
{
	private final SamsungGalaxyS activity; 
	
	EfsBackupCheckTask(SamsungGalaxyS s)
	{
		activity = s;
	}
	
	@Override
	public final void run()
	{
        // If backupTag is still null, both the path that is checked and the shown file name
        // contain the text null.
        if (new File(activity.efsBackupArchive()).exists()) {
            Toast.makeText(activity, activity.getString(R.string.efsBackupFound) + "\n\n" + "EFS-backup-" + activity.backupTag + ".tar.gz", Toast.LENGTH_LONG).show();
        }
        else {
            Toast.makeText(activity, activity.getString(R.string.efsBackupMissing), Toast.LENGTH_LONG).show();
        }
	}
}
