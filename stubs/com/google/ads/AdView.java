// Stand-in for the ad SDK's banner view: a plain, empty view that loads and shows no ad
// and takes no room on the screen.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		setVisibility(GONE);
	}

	public void loadAd(AdRequest adRequest) {
	}
}
