package net.rennelio.gpsaids.gpsstatus;

import android.content.Context;
import android.util.AttributeSet;

import net.rennelio.gpsaids.IconRes;
import net.rennelio.gpsaids.StringRes;

public class GpsInfoViewState extends GpsInfoViewIcon {

	public GpsInfoViewState(final Context context) {
		this(context, null);
	}

	public GpsInfoViewState(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		setLeftText(StringRes.gpsStateLabel);
	}

	final void setStatusOff() {
		// Icon
		setIcon(IconRes.gpsOff);

		// Text
		setRightText("off");
	}

	final void setStatusNoLock() {
		// Icon
		setIcon(IconRes.gpsNoLock);

		// Text
		setRightText("no lock");
	}

	final void setStatusLock() {
		// Icon
		setIcon(IconRes.gpsLock);

		// Text
		setRightText("lock");
	}

}
