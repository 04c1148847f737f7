/*
 * Tests the burn fixer path: the fix button on BurnCheck finishes it and starts BurnFixer, whose
 * content view is a BurnFixView. A shadow of SurfaceView hands out a holder whose canvas draws
 * into a 64 by 64 bitmap. The second test replays a surface being destroyed and created again,
 * then draws a frame and counts the pixels that have color.
 */
package net.rennelio.gpsaids.burnfixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import net.rennelio.gpsaids.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = BurnCheckTest.PhoneSurfaceView.class)
public class BurnCheckTest {

	/** The phone's surface: Robolectric's holder gives no canvas, this one draws into a bitmap. */
	@Implements(SurfaceView.class)
	public static class PhoneSurfaceView extends ShadowSurfaceView {
		private final Bitmap screen = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
		private final SurfaceHolder holder = new FakeSurfaceHolder() {
			@Override
			public Canvas lockCanvas(Rect dirty) {
				// Each lock returns a new canvas on the same bitmap, so drawing works without a
				// real surface.
				return new Canvas(screen);
			}
		};

		@Override
		@Implementation
		protected SurfaceHolder getHolder() {
			return holder;
		}
	}

	private static View openFixer() {
		BurnCheck check = Robolectric.buildActivity(BurnCheck.class).setup().get();
		check.findViewById(R.id.fixButton).performClick();
		assertTrue(check.isFinishing());
		Intent next = shadowOf(check).getNextStartedActivity();
		assertEquals(BurnFixer.class.getName(), next.getComponent().getClassName());
		BurnFixer fixer = Robolectric.buildActivity(BurnFixer.class, next).setup().get();
		ViewGroup content = fixer.findViewById(android.R.id.content);
		// The first child of the content frame is the view that BurnFixer set as its content.
		return content.getChildAt(0);
	}

	@Test
	public void fixButtonFinishesAndOpensTheNoiseSurface() {
		assertTrue(openFixer() instanceof BurnFixView);
	}

	/** Home, then back: the surface is destroyed and created again, and the frames keep their noise. */
	@Test
	public void noiseIsDrawnAgainOnANewSurface() {
		BurnFixView view = (BurnFixView) openFixer();
		SurfaceHolder holder = view.getHolder();
		// The surface callbacks are called by hand here, since nothing in the test drives them.
		view.surfaceCreated(holder);
		view.surfaceDestroyed(holder);
		view.surfaceCreated(holder);
		Bitmap frame = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
		view.drawFrame(new Canvas(frame));
		view.surfaceDestroyed(holder);
		int noise = 0;
		for (int x = 0; x < 32; x++)
			for (int y = 0; y < 32; y++)
				if ((frame.getPixel(x, y) | 0xFF000000) != 0xFF000000)
					noise++;
		assertTrue(noise > 0);
	}
}
