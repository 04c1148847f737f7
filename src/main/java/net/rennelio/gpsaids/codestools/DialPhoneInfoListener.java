/*
 * Click handler that opens the dialer through the host, prefilled with one fixed dial string. The
 * '#' characters are encoded so that Uri.parse keeps them in the number.
 */
package net.rennelio.gpsaids.codestools;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class DialPhoneInfoListener implements View.OnClickListener
{
	final SamsungGalaxyS host;

	DialPhoneInfoListener(SamsungGalaxyS host)
	{
		super();
		this.host = host;
	}   // end constructor

	@Override
	public final void onClick(View view)
	{
		this.host.startActivity(
				new Intent(
						Intent.ACTION_DIAL,
						Uri.parse("tel:" + Uri.encode("*#*#4636#*#*"))
				)
		);
	}
}
