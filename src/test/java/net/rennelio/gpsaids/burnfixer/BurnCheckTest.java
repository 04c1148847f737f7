package net.rennelio.gpsaids.burnfixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import net.rennelio.gpsaids.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BurnCheckTest {

	@Test
	public void fixButtonFinishesAndOpensTheNoiseSurface() {
		BurnCheck check = Robolectric.buildActivity(BurnCheck.class).setup().get();
		check.findViewById(R.id.fixButton).performClick();
		assertTrue(check.isFinishing());
		Intent next = shadowOf(check).getNextStartedActivity();
		assertEquals(BurnFixer.class.getName(), next.getComponent().getClassName());
		BurnFixer fixer = Robolectric.buildActivity(BurnFixer.class, next).setup().get();
		ViewGroup content = fixer.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof BurnFixView);
	}
}
