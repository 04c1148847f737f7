package net.rennelio.gpsaids.main;

import android.view.View;

final class PanelToggleClickListener implements View.OnClickListener {
	final Interface activity;
	
	PanelToggleClickListener(Interface activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Reverse of the nerd-alert swap. Row and donate hide with animSlideOut, status and header
		// return with animSlideIn. No preference is consulted here.
		activity.layoutRow.startAnimation(activity.animSlideOut);
		activity.layoutRow.setVisibility(View.INVISIBLE);
		activity.layoutRow.setVisibility(View.GONE);
		activity.layoutDonate.startAnimation(activity.animSlideOut);
		activity.layoutDonate.setVisibility(View.INVISIBLE);
		activity.layoutDonate.setVisibility(View.GONE);
		activity.layoutStatus.setVisibility(View.INVISIBLE);
		activity.layoutStatus.startAnimation(activity.animSlideIn);
		activity.layoutStatus.setVisibility(View.VISIBLE);
		activity.layoutHeader.setVisibility(View.INVISIBLE);
		activity.layoutHeader.startAnimation(activity.animSlideIn);
		activity.layoutHeader.setVisibility(View.VISIBLE);
	}
}
