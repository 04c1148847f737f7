/*
 * Sky plot: each onDraw draws range rings and cross lines, then, if the GPS provider is enabled,
 * fetches the current GpsStatus and places each satellite's icon by azimuth and elevation,
 * labelled with its PRN. Centre is straight overhead, the outer ring is the horizon, up is azimuth
 * 0 and right is 90. The icon is chosen from three bitmaps by fix use and list order. The class
 * never invalidates itself, so the plot only changes when something else triggers a redraw.
 */
package net.rennelio.gpsaids.gpsstatus;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.util.AttributeSet;
import android.view.View;

import net.rennelio.gpsaids.R;

class GpsInfoViewPosition extends View
{
	/**
	 * Passed back into getGpsStatus on each draw so that the same object is refilled; null on the
	 * first call lets the manager create one.
	 */
	GpsStatus gpsStatus = null;
	LocationManager locationManager = null;
	private Paint ringPaint;
	private Paint backgroundPaint;
	private Paint textPaint;
	private Bitmap usedBitmap;
	private Bitmap defaultBitmap;
	private Bitmap unusedBitmap;
	/**
	 * Integer division comes before the float conversion, so an odd bitmap height such as 25 gives
	 * 12.
	 */
	private float halfIconSize;   // taken from one bitmap, used for all of them

	public GpsInfoViewPosition(Context context)
	{
		this(context, null);
	}   // end constructor

	public GpsInfoViewPosition(Context context, AttributeSet attributeSet)
	{
		this(context, attributeSet, 0);
	}   // end constructor

	public GpsInfoViewPosition(Context context, AttributeSet attributeSet, int defStyle)
	{
		super(context, attributeSet, defStyle);
		this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		this.ringPaint = new Paint();
		this.ringPaint.setColor(0xFFDDDDDD);
		this.ringPaint.setAntiAlias(true);
		this.ringPaint.setStyle(Paint.Style.STROKE);
		this.ringPaint.setStrokeWidth(1);
		this.backgroundPaint = new Paint();
		this.backgroundPaint.setColor(Color.TRANSPARENT);
		this.textPaint = new Paint();
		this.textPaint.setColor(Color.WHITE);
		this.textPaint.setTextSize(15);
		this.textPaint.setTextAlign(Paint.Align.CENTER);
		// The casts require these three drawables to be bitmap drawables.
		this.usedBitmap = ((BitmapDrawable) this.getResources().getDrawable(R.drawable.satellite_used)).getBitmap();
		this.defaultBitmap = ((BitmapDrawable) this.getResources().getDrawable(R.drawable.satellite_default)).getBitmap();
		this.unusedBitmap = ((BitmapDrawable) this.getResources().getDrawable(R.drawable.satellite_unused)).getBitmap();
		this.halfIconSize = usedBitmap.getHeight() / 2;
	}   // end constructor

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		float centerX;
		// getHeight() / 2 is integer division, so an odd height loses half a pixel; the same holds
		// for centerX.
		float centerY = this.getHeight() / 2;
		float azimuth;
		float elevation;
		float elevationDraw;
		float originX;
		float originY;
		int graphX;
		int graphY;
		int usedSatellites;
		String prn = null;
		centerX = this.getWidth() / 2;
		// The plot radius r leaves an 8 px margin.
		int radius = Math.min(this.getHeight(), this.getWidth()) / 2 - 8;

		/* azimuth / elevation */
		canvas.drawPaint(this.backgroundPaint);
		// The rings at r, 3r/4, r/2 and r/4 mark elevations 0, 22.5, 45 and 67.5 degrees. A 216 px
		// square view, for example, gives r = 108 - 8 = 100 and rings of radius 100, 75, 50 and
		// 25.
		canvas.drawCircle(centerX, centerY, radius, this.ringPaint);  // outer
		canvas.drawCircle(centerX, centerY, radius * 3 / 4, this.ringPaint);  // outer
		canvas.drawCircle(centerX, centerY, radius >> 1, this.ringPaint);  // inner
		canvas.drawCircle(centerX, centerY, radius >> 2, this.ringPaint); // inner

		// The four spokes run from the innermost ring out to the outer ring, leaving the centre
		// clear.
		canvas.drawLine(centerX, centerY - (radius >> 2), centerX, centerY - radius, this.ringPaint);
		canvas.drawLine(centerX, centerY + (radius >> 2), centerX, centerY + radius, this.ringPaint);
		canvas.drawLine(centerX - (radius >> 2), centerY, centerX - radius, centerY, this.ringPaint);
		canvas.drawLine(centerX + (radius >> 2), centerY, centerX + radius, centerY, this.ringPaint);

		// The 90 degrees from zenith to horizon span the radius, so r = 100 gives about 1.111 px
		// per degree.
		float pixelsPerDegree = radius / 90f;    // 90 deg
		// When the GPS provider is disabled, only the grid is drawn.
		if (this.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			this.gpsStatus = this.locationManager.getGpsStatus(this.gpsStatus);
			usedSatellites = 0;
			for (GpsSatellite sat : gpsStatus.getSatellites()) {
				azimuth = (float) (-(sat.getAzimuth() + 90) * Math.PI / 180);    // azimuth turned by 90 deg, in radians
				// With the negation and the quarter turn, originX = -sin(az) and originY =
				// cos(az). Because elevationDraw is never positive inside the guard, azimuth 0
				// lands straight up and azimuth 90 to the right.
				originX = (float) Math.cos(azimuth);
				originY = -(float) Math.sin(azimuth);
				// An elevation of 90 gives 0, which is the centre, and an elevation of 0 gives
				// -90, which is the outer ring.
				elevation = (sat.getElevation() - 90);

				// sometimes value is bad
				if (!(sat.getElevation() > 90) && !(sat.getAzimuth() < 0) && sat.getPrn() >= 0) {
					// Example with r = 100: azimuth 90 and elevation 45 give elevationDraw = -50
					// and origin (-1, 0), so the point lies 50 px right of centre.
					elevationDraw = elevation * pixelsPerDegree;
					// drawBitmap places the top-left corner, so subtracting halfIconSize centres
					// the icon on the point; the height is used for both axes.
					graphX = Math.round(originX * elevationDraw + centerX - halfIconSize);
					graphY = Math.round(originY * elevationDraw + centerY - halfIconSize);

					// draw satellite with fix or without
					if (sat.usedInFix()) {
						// usedSatellites counts the fix satellites drawn so far. Non-fix satellites
						// after the first fix one get unusedBitmap, earlier ones defaultBitmap, so
						// the icons depend on list order.
						usedSatellites++;
						canvas.drawBitmap(usedBitmap, graphX, graphY, this.ringPaint);
					} else if (usedSatellites > 0) {
						canvas.drawBitmap(unusedBitmap, graphX, graphY, this.ringPaint);
					} else {
						canvas.drawBitmap(defaultBitmap, graphX, graphY, this.ringPaint);
					}
					prn = Integer.toString(sat.getPrn());
					// textPaint centres the text horizontally on graphX, with its baseline at
					// graphY, so the PRN sits above the icon's top-left corner rather than over
					// its middle.
					canvas.drawText(prn, graphX, graphY, this.textPaint);
				}   // end if
			}   // end for
		}   // end if
	}   // end onDraw()

}
