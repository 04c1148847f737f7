/*
 * Opens the dialer filled with a service code. Uri.encode escapes each #, which would otherwise
 * start the URI fragment and cut the number short.
 */
package net.rennelio.gpsaids.codestools;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class ServiceMenuDialListener implements View.OnClickListener
{
	private final SamsungGalaxyS activity;
	
	ServiceMenuDialListener(SamsungGalaxyS s)
	{
		activity = s;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode("*#1234#"))));
	}
}
