/*
 * Builds the switcher's TextViews right-aligned and vertically centred, in bold white.
 */
package net.rennelio.gpsaids.main;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

final class RightAlignedTextFactory implements ViewSwitcher.ViewFactory {
	final Interface activity;

	RightAlignedTextFactory(Interface activity) {
		this.activity = activity;
	}

	@Override
	public final View makeView() {
		TextView textView = new TextView(activity);
		textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		textView.setTypeface(null, Typeface.BOLD);
		textView.setTextColor(Color.WHITE);
		// Height comes from the display width, not its height: a 480-pixel-wide display gives 480
		// / 16 - 1 = 29 pixels.
		textView.setHeight(activity.display.getWidth() / 16 - 1);
		return textView;
	}
}
