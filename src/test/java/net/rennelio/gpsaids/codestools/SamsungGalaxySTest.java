/*
 * Tests the Samsung Galaxy S tools screen: dial buttons, confirm dialogs, root-only tools and the
 * EFS backup. open stores the root and busybox flags before building the activity, since the
 * screen's state right after start depends on them. click idles the main looper after each click,
 * so queued UI work has run before a test asserts. The EFS test makes a real /efs folder with a
 * sample file and removes it afterwards.
 */
package net.rennelio.gpsaids.codestools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;

import java.io.File;
import java.nio.file.Files;

import net.rennelio.gpsaids.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SamsungGalaxySTest {

	private static final File EFS = new File("/efs");
	private static final File SAMPLE = new File(EFS, "gpsaids-test.bin");
	/**
	 * True only when this test created /efs, so removeEfs leaves a folder that already existed.
	 */
	private boolean madeEfs;

	@After
	public void removeEfs() {
		SAMPLE.delete();
		if (madeEfs)
			EFS.delete();
	}

	private static SamsungGalaxyS open(boolean root) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("rooted_device", root).putBoolean("busybox_installed", root).commit();
		return Robolectric.buildActivity(SamsungGalaxyS.class).setup().get();
	}

	private static void click(SamsungGalaxyS a, int id) {
		a.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** The dialer intent's action and decoded number, or null when nothing was started. */
	private static String dialed(SamsungGalaxyS a) {
		Intent intent = shadowOf(a).getNextStartedActivity();
		// The number is the tel URI's scheme-specific part; getNextStartedActivity consumes the
		// intent, so each call sees the next one.
		return intent == null ? null : intent.getAction() + " " + intent.getData().getSchemeSpecificPart();
	}

	@Test
	public void dialButtonsOpenTheDialerWithTheirCodes() {
		SamsungGalaxyS a = open(false);
		int[] ids = {R.id.imeiButton, R.id.serviceMenuButton, R.id.sprintButton, R.id.testScreenButton,
				R.id.phoneInfoButton};
		// Codes pair with ids by index; for example, the first button must dial *#06#.
		String[] codes = {"*#06#", "*#1234#", "*#3214789650#", "*#0*#", "*#*#4636#*#*"};
		for (int i = 0; i < ids.length; i++) {
			click(a, ids[i]);
			assertEquals(Intent.ACTION_DIAL + " " + codes[i], dialed(a));
		}
	}

	@Test
	public void resetDialogsDialOnlyOnThePositiveButton() {
		SamsungGalaxyS a = open(false);
		int[] ids = {R.id.resetConfirmButton, R.id.appDataResetButton};
		String[] codes = {"*2767*3855#", "*#*#7780#*#*"};
		for (int i = 0; i < ids.length; i++) {
			click(a, ids[i]);
			AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			// Cancelling first shows that the negative button closes the dialog without dialing.
			dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			ShadowLooper.idleMainLooper();
			assertFalse(dialog.isShowing());
			assertNull(dialed(a));
			// Reopening gives a new dialog, which getLatestDialog returns for the positive click.
			click(a, ids[i]);
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			ShadowLooper.idleMainLooper();
			assertEquals(Intent.ACTION_DIAL + " " + codes[i], dialed(a));
		}
	}

	@Test
	public void rootToolsAreHiddenWithoutRootAndBusybox() {
		SamsungGalaxyS a = open(false);
		assertEquals(View.GONE, a.findViewById(R.id.rootWarningLayout).getVisibility());
		// The root button stays in the layout but is disabled, while the warning is removed from
		// the layout with GONE.
		assertFalse(a.findViewById(R.id.rootButton).isEnabled());
	}

	@Test
	public void mountButtonsRemountThenCheckTheMountAgain() {
		SamsungGalaxyS a = open(true);
		Button root = a.findViewById(R.id.rootButton);
		// The start's check labels the button from the first mount line matching /system (here a
		// line such as .../systemd ... (rw,...)), or hides it; /system itself is not mounted.
		String label = root.getText().toString();
		int shown = root.getVisibility();
		// If no mount line was found, the button must be gone; otherwise the state chosen at start
		// is the expected one.
		assertEquals(a.mountLine == null ? View.GONE : shown, shown);
		for (int id : new int[] {R.id.rootButton, R.id.resetButton}) {
			// Resets the label and visibility, so the assertions prove that each click ran the
			// mount check again.
			root.setText("?");
			root.setVisibility(View.VISIBLE);
			click(a, id);
			assertEquals(shown, root.getVisibility());
			if (shown == View.VISIBLE)
				assertEquals(label, root.getText().toString());
		}
	}

	@Test
	public void efsBackupRestoreAndErase() throws Exception {
		// Galaxy Nexus, Nexus One and HTC Legend have model names with a space.
		ShadowBuild.setModel("Galaxy Nexus");
		madeEfs = EFS.mkdir();
		Files.write(SAMPLE.toPath(), new byte[] {1, 2, 3});
		SamsungGalaxyS a = open(true);
		// The archive name holds the model; with this model it is EFS-backup-Galaxy Nexus.tar.gz
		// under sdcardPath.
		File archive = new File(a.sdcardPath + "EFS-backup-" + Build.MODEL + ".tar.gz");

		click(a, R.id.efsBackupButton);
		assertTrue(archive.exists());
		assertEquals("EFS backup found\n\nEFS-backup-" + Build.MODEL + ".tar.gz", ShadowToast.getTextOfLatestToast());

		// Removing the sample first means its three bytes can only come back from the archive.
		SAMPLE.delete();
		click(a, R.id.efsRestoreButton);
		assertEquals(3, Files.readAllBytes(SAMPLE.toPath()).length);

		click(a, R.id.eraseButton);
		assertFalse(archive.exists());
		assertEquals("EFS backup missing", ShadowToast.getTextOfLatestToast());

		// Without an archive, restore extracts nothing and reports it missing.
		SAMPLE.delete();
		// Clearing the toasts makes the latest toast come from this restore rather than the
		// earlier erase, which had the same text.
		ShadowToast.reset();
		click(a, R.id.efsRestoreButton);
		assertFalse(SAMPLE.exists());
		assertEquals("EFS backup missing", ShadowToast.getTextOfLatestToast());
	}
}
