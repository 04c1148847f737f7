/*
 * Info row that puts a light grey strip, holding an icon and a large text view, ahead of the
 * inherited label row. setIcon replaces the image with a drawable resource.
 */
package net.rennelio.gpsaids.gpsstatus;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GpsInfoViewIcon extends GpsInfoLayoutView
{
	ImageView icon;
	TextView text;
	LinearLayout container;

	public GpsInfoViewIcon(Context context)
	{
		this(context, null);
	}   // end constructor

	public GpsInfoViewIcon(Context context, AttributeSet attributeSet)
	{
		super(context, attributeSet);
		this.icon = new ImageView(this.getContext());
		this.icon.setBackgroundColor(0xFFDDDDDD);
		this.text = new TextView(this.getContext());
		this.text.setBackgroundColor(0xFFDDDDDD);
		// The size is in scaled pixels.
		this.text.setTextSize(25);
		this.container = new LinearLayout(this.getContext());
		this.container.setOrientation(HORIZONTAL);
		this.container.setBackgroundColor(0xFFDDDDDD);
		// Both children have zero width, so the strip's width is split by weight, 10000 to 1. Out
		// of 300 px, for example, the text gets about 0.03 px (300/10001) and the icon nearly all
		// of it.
		this.container.addView(
				this.icon,
				new LayoutParams(
						0, LayoutParams.FILL_PARENT, 10000)
		);
		this.container.addView(
				this.text,
				new LayoutParams(
						0, LayoutParams.FILL_PARENT, 1)
		);
		// The strip is added before buildRow, so in this horizontal layout it comes first, ahead
		// of the label row.
		this.addView(
				this.container,
				new LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT
				)
		);
		this.buildRow();
	}

	public final void setIcon(int resId)
	{
		this.icon.setImageResource(resId);
	}// end setIcon()

}
