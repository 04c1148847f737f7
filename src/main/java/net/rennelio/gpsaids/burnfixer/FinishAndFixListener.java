/*
 * Closes the given BurnCheck and starts BurnFixer from it, so the check screen is not left on the
 * back stack.
 */
package net.rennelio.gpsaids.burnfixer;

import android.content.Intent;
import android.view.View;

final class FinishAndFixListener implements View.OnClickListener
{
	final BurnCheck burnCheck;

	FinishAndFixListener(BurnCheck b)
	{
		burnCheck = b;
	}

	@Override
	public final void onClick(View v)
	{
		burnCheck.finish();
		
		Intent myIntent = new Intent();
		myIntent.setClass(burnCheck, BurnFixer.class);
		burnCheck.startActivity(myIntent);
	}
}
