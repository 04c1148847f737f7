/*
 * Checks that each button on the extended reset screen sends one delete_aiding_data command, whose
 * first extras key names one kind of aiding data, and shows a toast each time. Commands are
 * captured by RecordingLocationManager, whose static list is cleared before each test.
 */
package net.rennelio.gpsaids.codestools;

import static org.junit.Assert.assertEquals;

import net.rennelio.gpsaids.R;
import net.rennelio.gpsaids.RecordingLocationManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingLocationManager.class)
public class ExtendedResetXtraOptionsTest {

	@Before
	public void clearCommands() {
		// The list is static and outlives a test, so without clearing it the indexes would also
		// count earlier commands.
		RecordingLocationManager.commands.clear();
	}

	@Test
	public void eachButtonDeletesItsOneKindOfAidingData() {
		ExtendedResetXtraOptions a = Robolectric.buildActivity(ExtendedResetXtraOptions.class).setup().get();
		int[] ids = {R.id.ephemerisButton, R.id.almanacButton, R.id.positionButton, R.id.timeButton,
				R.id.ionoButton, R.id.utcButton, R.id.healthButton, R.id.svdirButton, R.id.svsteerButton,
				R.id.sadataButton, R.id.rtiButton, R.id.celldbButton, R.id.allButton};
		String[] keys = {"ephemeris", "almanac", "position", "time", "iono", "utc", "health", "svdir",
				"svsteer", "sadata", "rti", "celldb-info", "all"};
		for (int i = 0; i < ids.length; i++) {
			a.findViewById(ids[i]).performClick();
			assertEquals("delete_aiding_data:" + keys[i], RecordingLocationManager.commands.get(i));
			// The toast count grows by one per click, so each button shows exactly one toast.
			assertEquals(i + 1, ShadowToast.shownToastCount());
			assertEquals("Aiding data deleted", ShadowToast.getTextOfLatestToast());
		}
		assertEquals(ids.length, RecordingLocationManager.commands.size());
	}
}
