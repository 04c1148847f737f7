/*
 * A labelled icon view for the GPS state: the constructor sets the left label once, and each of
 * the three package-private setters replaces both the icon and the right-hand text together, so
 * the two always change as a pair.
 */
package net.rennelio.gpsaids.gpsstatus;

import android.content.Context;
import android.util.AttributeSet;

import net.rennelio.gpsaids.R;

public class GpsInfoViewState extends GpsInfoViewIcon {

	public GpsInfoViewState(final Context context) {
		this(context, null);
	}

	public GpsInfoViewState(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		setLeftText(R.string.gpsStateLabel);
	}

	final void setStatusOff() {
		// Icon
		setIcon(R.drawable.gps_off);

		// Text
		setRightText("off");
	}

	final void setStatusNoLock() {
		// Icon
		setIcon(R.drawable.gps_no_lock);

		// Text
		setRightText("no lock");
	}

	final void setStatusLock() {
		// Icon
		setIcon(R.drawable.gps_lock);

		// Text
		setRightText("lock");
	}

}
