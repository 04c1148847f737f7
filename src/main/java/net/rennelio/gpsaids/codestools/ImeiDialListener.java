/*
 * Opens the dialer filled with a service code but does not place the call. NO_HISTORY drops the
 * dialer from the back stack once the user leaves it.
 */
package net.rennelio.gpsaids.codestools;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class ImeiDialListener implements View.OnClickListener
{
	private final SamsungGalaxyS activity;
	
	ImeiDialListener(SamsungGalaxyS s)
	{
		activity = s;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode("*#06#"))).setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY));
	}
}
