/*
 * Data row whose long setValue takes the value as epoch milliseconds and shows it as an RFC 3339
 * date-time string; the other overloads work as in GpsInfoDataView.
 */
package net.rennelio.gpsaids.gpsstatus;

import android.content.Context;
import android.text.format.Time;
import android.util.AttributeSet;

public class GpsInfoDateView extends GpsInfoDataView
{
	Time time = new Time();

	public GpsInfoDateView(Context context)
	{
		this(context, null);
	}   // end constructor

	public GpsInfoDateView(Context context, AttributeSet attributeSet)
	{
		super(context, attributeSet);
	}// end constructor

	@Override
	public final void setValue(long value)
	{
		this.time.set(value);
		// Passing false to format3339 keeps the time of day as well as the date. The same Time
		// object is reused on every call.
		this.valueView.setText(this.time.format3339(false));
		this.valueView.postInvalidate();
	}// end setValue()
}
