package net.rennelio.gpsaids.gpsstatus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.util.AttributeSet;
import android.view.View;

public class GpsInfoViewSignal extends View {

	/**
	 * Paints
	 */
	private Paint backgroundPaint;

	/**
	 * Satellite related paints
	 */
	private Paint outlinePaint;
	private Paint textPaint;
	private Paint unusedPaint;
	private Paint partialPaint;
	private Paint usedPaint;

	/**
	 * GPS management
	 */
	LocationManager locationManager = null;
	GpsStatus gpsStatus = null;

	public GpsInfoViewSignal(final Context context) {
		this(context, null);
	}

	public GpsInfoViewSignal(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GpsInfoViewSignal(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);

		locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);

		usedPaint = new Paint();
		usedPaint.setColor(0xFF00BB00);
		usedPaint.setAntiAlias(true);
		usedPaint.setStyle(Paint.Style.FILL);
		usedPaint.setStrokeWidth(1);

		partialPaint = new Paint(usedPaint);
		partialPaint.setColor(0xFFFFCC33);

		unusedPaint = new Paint(usedPaint);
		unusedPaint.setColor(Color.GRAY);

		outlinePaint = new Paint();
		outlinePaint.setColor(Color.WHITE);
		outlinePaint.setAntiAlias(true);
		outlinePaint.setStyle(Paint.Style.STROKE);
		outlinePaint.setStrokeWidth(1);

		textPaint = new Paint();
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(15);
		textPaint.setTextAlign(Paint.Align.CENTER);

		backgroundPaint = new Paint();
		backgroundPaint.setColor(Color.TRANSPARENT);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float height = getHeight();
		height = height / 100;

		// Get the background right
		canvas.drawPaint(backgroundPaint);

		// Status is only drawn while the GPS provider is enabled
		if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			gpsStatus = locationManager.getGpsStatus(gpsStatus);
			// The width is split into 12 slots, one per satellite
			float gapWidth = (float) Math.floor(this.getWidth() / 12);
			// Bar width is the slot width less 3 pixels on each side
			float barWidth = gapWidth - 3 * 2;
			// So we need a left side check
			float leftMargin = (this.getWidth() - 12 * gapWidth) / 2;
			// Only bars before the first used satellite are unused.
			int usedSatellites = 0;
			int index = 0;
			for (GpsSatellite sat : gpsStatus.getSatellites()) {
				// Now calculate the place for this sat.
				float left = (index * gapWidth) + leftMargin + 3;
				if (sat.usedInFix()) {
					usedSatellites++;
					// Here is a small rectangle...
					canvas.drawRect(left, 20 + sat.getSnr() * height, left
							+ barWidth, 20, usedPaint);
				} else {
					// Was an earlier satellite used in the fix ?
					if (usedSatellites > 0) {
						canvas.drawRect(left, 20 + sat.getSnr() * height, left
								+ barWidth, 20, partialPaint);
					} else {
						canvas.drawRect(left, 20 + sat.getSnr() * height, left
								+ barWidth, 20, unusedPaint);
					}
				}
				// Just an outline
				canvas.drawRect(left, 20 + sat.getSnr() * height, left
						+ barWidth, 20, outlinePaint);
				// Satellite number on top of it
				canvas.drawText(Integer.toString(sat.getPrn()),
						(barWidth / 2) + left, 15, textPaint);
				// And the signal power on the bottom
				canvas.drawText(Float.toString(sat.getSnr()), (left
						+ (barWidth / 2)), 35 + sat.getSnr() * height,
						textPaint);
				index++;
			}
		}
	}
}
