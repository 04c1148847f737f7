/*
 * Click handler that opens the dialer through the host's startActivity with one fixed dial string.
 * Nothing is called until the user presses dial.
 */
package net.rennelio.gpsaids.codestools;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class DialTestScreenListener implements View.OnClickListener
{
	final SamsungGalaxyS host;

	DialTestScreenListener(SamsungGalaxyS host)
	{
		super();
		this.host = host;
	}   // end constructor

	@Override
	public final void onClick(View view)
	{
		this.host.startActivity(
				new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode("*#0*#")))
		);
	}   // end onClick
}
