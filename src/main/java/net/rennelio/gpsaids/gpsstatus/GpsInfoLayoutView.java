/*
 * Horizontal LinearLayout base for the info rows. It creates a left-aligned and a right-aligned
 * label TextView and a TableRow, but adds none of them to itself until a subclass calls buildRow.
 * The DecimalFormat kept here is for subclasses that format decimal values, and setFormat can
 * replace it.
 */
package net.rennelio.gpsaids.gpsstatus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.text.DecimalFormat;

public class GpsInfoLayoutView extends LinearLayout
{
	/**
	 * The default pattern keeps up to six decimals and drops trailing zeros.
	 */
	protected DecimalFormat format = new DecimalFormat("#.######");
	protected TextView leftView;
	protected TextView rightView;
	protected TableRow row;

	public GpsInfoLayoutView(Context context, AttributeSet attributeSet)
	{
		super(context, attributeSet);
		this.setOrientation(HORIZONTAL);
		this.leftView = new TextView(this.getContext());
		this.leftView.setGravity(Gravity.LEFT);
		this.rightView = new TextView(this.getContext());
		this.rightView.setGravity(Gravity.RIGHT);
		this.row = new TableRow(this.getContext());
	}   // end constructor()

	/**
	 * Call this at most once: a second call would re-add views that already have a parent, and
	 * Android rejects that.
	 */
	protected final void buildRow()
	{
		this.row.addView(leftView);
		this.row.addView(rightView);
		this.addView(row);
	}   // end buildRow()

	/**
	 * Only values set afterwards use the new pattern; text already shown is not reformatted.
	 */
	public final void setFormat(String s)
	{
		this.format = new DecimalFormat(s);
	}   // end setFormat()

	/**
	 * Takes a string resource id, not literal text.
	 */
	public final void setLeftText(int id)
	{
		this.leftView.setText(id);
		this.leftView.postInvalidate();
	}// end setLeftText()

	public final void setRightText(CharSequence text)
	{
		this.rightView.setText(text);
		this.rightView.postInvalidate();
	}// end setRightText()

}
