/*
 * Click handler that opens the dialer with a diagnostics dial string, chosen by the device's
 * platform API level.
 */
package net.rennelio.gpsaids.codestools;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

final class DialDiagnosticsListener implements View.OnClickListener
{
	final SamsungGalaxyS host;

	DialDiagnosticsListener(SamsungGalaxyS host)
	{
		super();
		this.host = host;
	}

	@Override
	public final void onClick(View view)
	{
		// Only API level 5 gets the first string, and only levels 8 and up get the second. Levels
		// below 5, 6 and 7 match neither branch, so the click does nothing there, and the two
		// branches never both run.
		if (Build.VERSION.SDK_INT == 5) {
			this.host.startActivity(
					new Intent(
							Intent.ACTION_DIAL,
							Uri.parse("tel:" + Uri.encode("*#*#1472365#*#*"))
					)
			);
		}
		if (Build.VERSION.SDK_INT >= 8) {
			this.host.startActivity(
					new Intent(
							Intent.ACTION_DIAL,
							Uri.parse("tel:" + Uri.encode("*#3214789650#"))
					)
			);
		}
	}
}
