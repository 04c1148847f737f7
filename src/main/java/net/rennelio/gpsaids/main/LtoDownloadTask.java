/*
 * Downloads an LTO aiding file in the background and installs it through a root shell. downloadLto
 * writes the current time in seconds to ltoStatus.txt, streams the URL into lto.dat or lto2.dat
 * under the data directory depending on SDK level, then runs su to remount /system writable, copy
 * both files to /data/gps, delete the local copies and remount read-only. Any exception stops the
 * work and its text becomes the result; onPostExecute then updates the UI, or hands over to the
 * LTO check when no location request is pending.
 */
package net.rennelio.gpsaids.main;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import net.rennelio.gpsaids.R;
import net.rennelio.gpsaids.aiding.AidingConstants;
import net.rennelio.gpsaids.services.InterfaceService;

/**
 * Raw AsyncTask: parameters and result are plain Objects, the result being null on success or an
 * error string.
 */
final class LtoDownloadTask
extends AsyncTask {

	final Interface activity;

	LtoDownloadTask(Interface activity) {
		this.activity = activity;
	}

	/**
	 * Only url[0] is read; further arguments are ignored.
	 */
	private String downloadLto(final String... url) {
		// Bytes read per chunk; -1 ends the copy loop.
		int count = 0;
		try {

			// Create the folders
			new File(AidingConstants.dataDir).mkdirs();

			URL site = new URL(url[0]);
			URLConnection urlConnection = site.openConnection();
			// This connection only supplies the content length; the data is read through a
			// separate stream from openStream.
			urlConnection.connect();

			// Total size, used for the progress
			int lengthOfFile = urlConnection.getContentLength();

			InputStream inStream = new BufferedInputStream(site.openStream());

			// Write latest aiding time
			FileWriter outputWriter = new FileWriter(AidingConstants.dataDir + "ltoStatus.txt");
			// Milliseconds divided by 1000, e.g. 1,500,000,000,123 ms becomes 1,500,000,000
			// seconds.
			long date = System.currentTimeMillis() / 1000L;
			outputWriter.write(String.valueOf(date));

			// Let's create our file.
			new File(AidingConstants.dataDir).mkdirs();

			OutputStream outStream = null;

			// SDK 8 and lower write lto.dat, 9 and higher lto2.dat; the two checks cover every
			// level, so outStream is always set.
			if (Build.VERSION.SDK_INT <= 8) {
				outStream = new FileOutputStream(AidingConstants.dataDir
						+ "lto.dat");
			}
			if (Build.VERSION.SDK_INT >= 9) {
				outStream = new FileOutputStream(AidingConstants.dataDir
						+ "lto2.dat");
			}

			byte data[] = new byte[1024]; // Size could be changed.
			long total = 0;

			while ((count = inStream.read(data)) != -1) {
				// Progress is total * 100 / length in long arithmetic, e.g. 512 of 2048 bytes
				// gives 25; a length of 0 throws ArithmeticException, which is caught below as a
				// failure.
				total += count;
				// Publishing the progress....
				publishProgress("" + (int) ((total * 100) / lengthOfFile));
				outStream.write(data, 0, count);
			}

			// The local files must be complete and closed before the shell copies them.
			outStream.flush();
			outputWriter.flush();
			// Close
			outputWriter.close();
			outStream.close();
			inStream.close();

			// Let's install with root rights...
			Process suProcess = Runtime.getRuntime().exec("su");
			DataOutputStream suCommand = new DataOutputStream(suProcess.getOutputStream());

			// All commands go to one su shell through its stdin; each ends with a newline so the
			// shell runs it.
			suCommand.writeBytes("busybox mount -o remount,rw /system\n");
			suCommand.flush();

			// Same SDK split as the write above, so the copied name matches the file just written.
			if (Build.VERSION.SDK_INT <= 8) {
				suCommand.writeBytes("busybox cp -f " + AidingConstants.dataDir + "lto.dat /data/gps\n");
				suCommand.writeBytes("busybox rm -f " + AidingConstants.dataDir + "lto.dat\n");
			}
			if (Build.VERSION.SDK_INT >= 9) {
				suCommand.writeBytes("busybox cp -f " + AidingConstants.dataDir + "lto2.dat /data/gps\n");
				suCommand.writeBytes("busybox rm -f " + AidingConstants.dataDir + "lto2.dat\n");
			}

			// Move status aussi
			suCommand.writeBytes("busybox cp -f " + AidingConstants.dataDir + "ltoStatus.txt /data/gps\n");
			// Remove now on others
			suCommand.writeBytes("busybox rm -f " + AidingConstants.dataDir + "ltoStatus.txt\n");


			// /system goes back to read-only once the copies are done.
			suCommand.writeBytes("busybox mount -o remount,ro /system\n");
			suCommand.flush();
			// Close handle
			suCommand.writeBytes("exit\n");
			suCommand.flush();
			suCommand.close();
			// Blocks until the shell exits after the exit command; only exceptions count as
			// failure here.
			suProcess.waitFor();

		} catch (Exception e) {
			// Download or install failed: onPostExecute reports it
			return e.toString();
		}
		// null tells onPostExecute the download and install succeeded.
		return null;
	}

	@Override
	protected final Object doInBackground(Object... urls) {
		// The cast needs the array handed to execute to be a String[] at runtime.
		return downloadLto((String[]) urls);
	}

	/**
	 * Runs on the UI thread. When locationRequested is set, the result message is shown, the flag
	 * is cleared so later downloads take the other branch, and the UI is released as
	 * EnableButtonsRunnable does; otherwise success and failure alike go on to the LTO check.
	 */
	@Override
	protected final void onPostExecute(final Object error) {
		// If on startup and all
		if (activity.locationRequested) {
			// Info
			activity.bottomSwitcher
					.setText(activity.getText(error == null
							? R.string.infoLtoDownloaded : R.string.infoLtoDownloadFailed));
			// We reset the variable
			activity.locationRequested = false;

			// Buttons re-clickable
			activity.buttonQuit.setClickable(true);
			activity.buttonHelp.setClickable(true);
			activity.buttonAbout.setClickable(true);
			activity.buttonSettings.setClickable(true);
			activity.buttonScreenFixer.setClickable(true);
			// Launch Menu footer free up animation
			activity.layoutSide
					.startAnimation(activity.animFadeIn);
			activity.buttonAbout
					.startAnimation(activity.animFadeIn);
			activity.buttonSettings
					.startAnimation(activity.animFadeIn);
			activity.buttonScreenFixer
					.startAnimation(
							activity.animFadeIn);
			// Start the Service
			Intent serviceIntent = new Intent(activity,
					InterfaceService.class);
			serviceIntent.putExtra("setGADAgeText", true);
			// Start it
			activity.startService(serviceIntent);
			// Info
			activity.updateWorkingStatus();
		} else {
			// Not on startup: hand over to the LTO check
			activity.handlerLtoCheck.post(activity.ltoCheckRunnable);
		}
	}
}
