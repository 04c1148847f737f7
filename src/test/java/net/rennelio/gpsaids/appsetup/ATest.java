/*
 * Robolectric tests of the setup screen A. The phone helper fakes the network and GPS state, then
 * the tests check the status swatch colors, the help buttons' visibility and clicks, whether
 * continue is clickable, and the brand spinner's stored choice. The helper runs before
 * setupActivity because the assertions made right after it expect the state to be read at start.
 * The second test calls it again mid-test to show that the help clicks check the state again.
 */
package net.rennelio.gpsaids.appsetup;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ATest {

	/**
	 * net gives an active, connected Wi-Fi network or none at all (null); gps turns the GPS
	 * provider on or off in the shadow LocationManager.
	 */
	private static void phone(boolean net, boolean gps) {
		Context c = RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(net
				? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
						ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
		shadowOf((LocationManager) c.getSystemService(Context.LOCATION_SERVICE))
				.setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
	}

	private static int color(View v) {
		// The cast throws ClassCastException if the view's background is anything but a plain
		// color drawable.
		return ((ColorDrawable) v.getBackground()).getColor();
	}

	/**
	 * Network and GPS ready, then the brand choice: the stored key preselects, position 3 is stored
	 * as nexusone, BSamsung opens.
	 */
	@Test
	public void readyThenChooseBrand() {
		phone(true, true);
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("device_brand", "legend").commit();
		A a = Robolectric.setupActivity(A.class);
		assertEquals(0xff29e11b, color(a.networkStatusText));
		assertEquals(0xff29e11b, color(a.gpsStatusText));
		assertEquals(View.GONE, a.networkHelpButton.getVisibility());
		assertEquals(View.GONE, a.gpsHelpButton.getVisibility());
		assertTrue(a.continueButton.isClickable());
		// The stored key legend preselects position 4, one after nexusone at position 3.
		assertEquals(4, a.brandSpinner.getSelectedItemPosition());

		a.brandSpinner.setSelection(3);
		a.continueButton.performClick();
		assertEquals("nexusone", a.prefs.getString("device_brand", null));
		// Continue stores the selected key, finishes A and starts BSamsung.
		assertTrue(a.isFinishing());
		assertEquals(BSamsung.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	/** Shown inside a 480x800 screen, with a positive size. */
	private static void assertOnScreen(View v) {
		int[] at = new int[2];
		v.getLocationOnScreen(at);
		assertTrue(v.getWidth() > 0 && v.getHeight() > 0);
		// Every edge must lie within the 480 by 800 screen; for example, a view at x 400 with
		// width 100 fails, since 500 exceeds 480.
		assertTrue(at[0] >= 0 && at[0] + v.getWidth() <= 480 && at[1] >= 0 && at[1] + v.getHeight() <= 800);
	}

	/** Network and GPS off: red swatches, help shown, each help re-checks before opening its settings. */
	@Test
	@Config(qualifiers = "w480dp-h800dp")
	public void networkAndGpsOff() {
		phone(false, false);
		A a = Robolectric.setupActivity(A.class);
		ShadowLooper.idleMainLooper();
		for (View v : new View[] {a.networkHelpButton, a.gpsHelpButton, a.brandSpinner, a.continueButton})
			assertOnScreen(v);
		assertEquals(0xffe11b1b, color(a.networkStatusText));
		assertEquals(0xffe11b1b, color(a.gpsStatusText));
		assertEquals(View.VISIBLE, a.networkHelpButton.getVisibility());
		assertEquals(View.VISIBLE, a.gpsHelpButton.getVisibility());
		assertFalse(a.continueButton.isClickable());
		// With GPS off, A opens the location settings on its own during start, so this intent is
		// consumed before the help clicks are checked.
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());

		a.networkHelpButton.performClick();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
		a.gpsHelpButton.performClick();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());

		// Once both are on, a help click opens nothing and continue becomes clickable.
		phone(true, true);
		a.gpsHelpButton.performClick();
		a.networkHelpButton.performClick();
		// A single null read shows that neither click started an activity, because
		// getNextStartedActivity hands out started intents one at a time.
		assertNull(shadowOf(a).getNextStartedActivity());
		assertTrue(a.continueButton.isClickable());
	}
}
