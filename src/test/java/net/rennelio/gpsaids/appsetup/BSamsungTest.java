/*
 * Tests the BSamsung setup step against the shared preferences and the real file system. Without
 * su files, it stores the rooted and busybox flags as false and starts no check thread. With a
 * /system/bin/su file, it stores rooted and runs RootCheckThread, which the second test waits on
 * before idling the main looper so the result reaches the views.
 */
package net.rennelio.gpsaids.appsetup;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.View;

import java.io.File;

import net.rennelio.gpsaids.R;
import net.rennelio.gpsaids.main.Interface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BSamsungTest {

	/** Without su files, brand nexusone: both stored false, other-devices texts; next opens Interface. */
	@Test
	public void noSuOtherDeviceThenNext() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("device_brand", "nexusone").putBoolean("rooted_device", true)
				.putBoolean("busybox_installed", true).commit();
		BSamsung b = Robolectric.setupActivity(BSamsung.class);
		assertFalse(b.prefs.getBoolean("rooted_device", true));
		assertFalse(b.prefs.getBoolean("busybox_installed", true));
		assertNull(b.checkThread);
		assertEquals(b.getString(R.string.continue_other_devices), b.messageText.getText().toString());
		assertEquals(View.VISIBLE, b.findViewById(R.id.extra_hint_text).getVisibility());

		b.nextButton.performClick();
		assertTrue(b.isFinishing());
		Intent next = shadowOf(b).getNextStartedActivity();
		assertEquals(Interface.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra("deviceSetup", false));
	}

	/** With /system/bin/su: rooted, the root-access thread runs su, which grants, so the swatch stays green. */
	@Test
	public void suFileRunsRootCheck() throws Exception {
		File dir = new File("/system/bin"), su = new File(dir, "su");
		// Records which folders the test creates, so the finally block removes only those and
		// leaves existing ones.
		boolean madeSystem = !dir.getParentFile().exists(), madeBin = !dir.exists();
		dir.mkdirs();
		try {
			su.createNewFile();
			BSamsung b = Robolectric.setupActivity(BSamsung.class);
			assertTrue(b.prefs.getBoolean("rooted_device", false));
			assertTrue(b.checkThread instanceof BSamsung.RootCheckThread);
			// Waits at most ten seconds; the next assertion fails if su has not finished by then.
			b.checkThread.join(10000);
			assertFalse(b.checkThread.isAlive());
			// The swatch is read only after idling the main looper, which runs any UI work the
			// finished thread queued.
			ShadowLooper.idleMainLooper();
			assertEquals(0xff29e11b, ((ColorDrawable) b.rootAccessStatusText.getBackground()).getColor());
			assertEquals(View.GONE, b.findViewById(R.id.extra_hint_text).getVisibility());
		} finally {
			su.delete();
			if (madeBin)
				dir.delete();
			if (madeSystem)
				dir.getParentFile().delete();
		}
	}
}
