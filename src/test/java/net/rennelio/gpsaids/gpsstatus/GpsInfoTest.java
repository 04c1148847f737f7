package net.rennelio.gpsaids.gpsstatus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.compat.Compatibility;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.text.format.Time;
import android.view.View;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import net.rennelio.gpsaids.RecordingLocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = RecordingLocationManager.class)
public class GpsInfoTest {

	static final String GPS = LocationManager.GPS_PROVIDER;

	ShadowLocationManager gps() {
		return shadowOf((LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE));
	}

	static String text(GpsInfoLayoutView view) {
		return view instanceof GpsInfoDataView
				? ((GpsInfoDataView) view).valueView.getText().toString()
				: view.rightView.getText().toString();
	}

	// The refresher shows each change within one second of the main looper.
	static void second() {
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	@Test
	public void stateAndFixRowsFollowTheGps() {
		gps().setProviderEnabled(GPS, false);
		GpsInfo info = Robolectric.buildActivity(GpsInfo.class).setup().get();
		assertEquals("off", text(info.stateView));

		gps().setProviderEnabled(GPS, true);
		second();
		assertEquals("no lock", text(info.stateView));

		Location fix = new Location(GPS);
		fix.setLatitude(52.5);
		fix.setLongitude(-13.25);
		fix.setTime(1700000000000L);
		gps().simulateLocation(fix);
		second();
		Time time = new Time();
		time.set(1700000000000L);
		assertEquals("lock", text(info.stateView));
		assertEquals("52.5", text(info.latitudeView));
		assertEquals("-13.25", text(info.longitudeView));
		assertEquals(time.format3339(false), text(info.timeView));
		second();
		assertEquals("lock", text(info.stateView));
		assertEquals("52.5", text(info.latitudeView));
	}

	static Bitmap draw(View view) {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	@Test
	public void screenDrawsWithSkyPlotAndSignalBars() throws Exception {
		gps().setProviderEnabled(GPS, true);
		// A phone lets an app targeting 30 read GpsStatus; SDK 35 here blocks it unless disabled.
		// (ChangeConfig asks its sets for null, which Set.of refuses.)
		Compatibility.setOverrides(new Compatibility.ChangeConfig(
				Collections.emptySet(), Collections.singleton(144027538L)));
		try {
			GpsInfo info = Robolectric.buildActivity(GpsInfo.class).setup().get();
			// PRN 5 is used in the fix, east at 45 degrees; PRN 12 is not, north on the horizon.
			((RecordingLocationManager) gps()).reportSatellites(new GnssStatus.Builder()
					.addSatellite(GnssStatus.CONSTELLATION_GPS, 5, 40, 45, 90, true, true, true, false, 0, false, 0)
					.addSatellite(GnssStatus.CONSTELLATION_GPS, 12, 20, 0, 0, true, true, false, false, 0, false, 0)
					.build());
			View root = info.getWindow().getDecorView();
			root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, 480, 800);

			// The plot's radius r leaves 8 px; elevation 45 lies at r/2 from the center.
			Bitmap plot = draw(info.positionView);
			int x = plot.getWidth() / 2, y = plot.getHeight() / 2, r = Math.min(x, y) - 8;
			assertEquals(0xFF2ECC40, plot.getPixel(x + r / 2, y));
			// A satellite after one used in the fix gets the unused icon.
			assertEquals(0xFF1E64DC, plot.getPixel(x, y - r));

			// 12 bars of 40 px from the top; 40 dB at 1.4 px each: used green, then partial yellow.
			Bitmap bars = draw(info.signalView);
			assertEquals(0xFF00BB00, bars.getPixel(20, 70));
			assertEquals(0xFFFFCC33, bars.getPixel(60, 40));
		} finally {
			Compatibility.clearOverrides();
		}
	}
}
