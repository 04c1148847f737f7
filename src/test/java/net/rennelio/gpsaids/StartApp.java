/*
 * Launches the app's launcher activity in Robolectric as the launcher would, prints each visible
 * non-empty text in its view tree and saves a PNG screenshot. start resolves the activity from the
 * manifest, builds it through its lifecycle, then draws the window twice around an idle of the
 * main looper. printTexts walks the views recursively.
 */
package net.rennelio.gpsaids;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as the launcher does: opens the manifest's launcher activity, prints the texts
 * on its screen and saves a screenshot to target/start.png. Not a test: it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launch, 0);
		// Falls back to the setup screen A when the package manager resolves no launcher activity,
		// so the run still opens a screen.
		String name = found.isEmpty() ? "net.rennelio.gpsaids.appsetup.A" : found.get(0).activityInfo.name;
		launch.setClassName(RuntimeEnvironment.getApplication(), name);
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
		// setup() takes the activity through create, start, resume and visible, so the window is
		// laid out and has a size for the bitmap.
		Activity activity = Robolectric.buildActivity(type, launch).setup().get();
		View root = activity.getWindow().getDecorView();
		System.out.println("Started " + name);
		printTexts(root);
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		// The first frame starts the screen's entry animations; the saved one shows them done.
		root.draw(new Canvas(bitmap));
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		// Clears the first frame so the saved image holds only the frame drawn after the
		// animations ran.
		bitmap.eraseColor(0);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory; the stream fails if the target folder
		// does not exist.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/start.png");
	}

	private static void printTexts(View view) {
		// A hidden or gone view prunes its whole subtree, so texts inside it are not printed.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println("  " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printTexts(((ViewGroup) view).getChildAt(i));
	}
}
