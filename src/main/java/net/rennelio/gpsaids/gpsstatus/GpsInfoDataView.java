/*
 * Labelled row that adds a white, right-aligned value TextView after the inherited label row. Its
 * setValue overloads turn ints, longs, text, Doubles and Floats into that view's text. Doubles go
 * through the inherited DecimalFormat, so setFormat changes how they look, while the other numbers
 * use plain toString.
 */
package net.rennelio.gpsaids.gpsstatus;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class GpsInfoDataView extends GpsInfoLayoutView
{
	TextView valueView;

	public GpsInfoDataView(Context context)
	{
		this(context, null);
	}

	public GpsInfoDataView(Context context, AttributeSet attributeSet)
	{
		super(context, attributeSet);
		// buildRow must run first, so that the label row enters this horizontal layout before the
		// value view and the value sits to its right.
		this.buildRow();
		this.valueView = new TextView(this.getContext());
		this.valueView.setTextColor(Color.WHITE);
		this.valueView.setGravity(Gravity.RIGHT);
		this.addView(this.valueView);
	}

	public final void setValue(int value)
	{
		this.valueView.setText(Integer.toString(value));
		this.valueView.postInvalidate();
	}

	/**
	 * This overload is not final because GpsInfoDateView overrides it to show longs as a
	 * date-time.
	 */
	public void setValue(long value)
	{
		this.valueView.setText(Long.toString(value));
		this.valueView.postInvalidate();
	}

	public final void setValue(CharSequence value)
	{
		this.valueView.setText(value);
		this.valueView.postInvalidate();
	}

	public final void setValue(Double value)
	{
		// With the default pattern "#.######", 3.14159265 shows as 3.141593 and 2.0 shows as 2.
		this.valueView.setText(
				this.format.format(value)
		);
		this.valueView.postInvalidate();
	}

	public final void setValue(Float value)
	{
		this.valueView.setText(
				Float.toString(value)
		);
		this.valueView.postInvalidate();
	}

}
