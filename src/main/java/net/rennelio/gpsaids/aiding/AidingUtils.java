/*
 * Static helpers that probe device state for GPS aiding: whether a network is connected, whether
 * the GPS provider is enabled, and whether GPS data files exist under /data/gps. Other helpers
 * send the GPS provider extra commands that force XTRA injection or delete aiding data. The
 * methods share no state, and those taking a Context look up the system service on each call.
 */
package net.rennelio.gpsaids.aiding;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public final class AidingUtils {

	public static final boolean hasGpsDataDir() {
		// Up to API level 8 only existence is tested, because File.canExecute, used from API 9 on,
		// is not available there.
		if (android.os.Build.VERSION.SDK_INT <= 8)
			if (new File("/data/gps/").exists())
				return true;
			else return false;
		if (android.os.Build.VERSION.SDK_INT >= 9)
			if (new File("/data/gps/").canExecute())
				return true;
			else return false;
		return false;
	}

	public static final boolean isNetworkConnected(Context context) {
		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network means no network at all, so it is checked first and the later
		// calls cannot hit null.
		if (connManager.getActiveNetworkInfo() != null 
				&& connManager.getActiveNetworkInfo().isAvailable()
				&& connManager.getActiveNetworkInfo().isConnected())
			return true;
		else return false;
	}

	public static final boolean hasLtoTestFile() {
		if (new File("/data/gps/ltoTest.dat").exists())
			return true;
		else return false;
	}

	public static final boolean isGpsEnabled(Context context) {
		LocationManager locMan = (LocationManager) 
				context.getSystemService(Context.LOCATION_SERVICE);
		if (locMan.isProviderEnabled(LocationManager.GPS_PROVIDER))
			return true;
		else return false;
	}

	public static final void injectXtra(Context context) {
		LocationManager locMan = (LocationManager) 
				context.getSystemService(Context.LOCATION_SERVICE);
		// The boolean result of sendExtraCommand is ignored.
		locMan.sendExtraCommand(LocationManager.GPS_PROVIDER, 
				"force_xtra_injection", null);
	}

	public static final boolean hasLtoFile() {
		DataOutputStream suCmds = null;
		DataInputStream shOutput = null;
		Process shProc = null;
		String ltoPath = null;
		boolean hasLtoDat = false;
		// On these builds the directory is read through a root shell: su runs busybox find, and
		// only the first output line is checked for the lto2.dat path.
		if (android.os.Build.HOST.equals("cyanogenmod") | android.os.Build.ID.equals("MIUI")) {
			try {
				shProc = Runtime.getRuntime().exec("su");
				suCmds = new DataOutputStream(shProc.getOutputStream());
				shOutput = new DataInputStream(shProc.getInputStream());
				suCmds.writeBytes("busybox find /data/gps -name lto2.dat\n");
				suCmds.writeBytes("exit\n");
				suCmds.flush();
				String outputLine = new BufferedReader(new InputStreamReader(shOutput)).readLine();
				if (outputLine != null && outputLine.contains("/data/gps/lto2.dat"))
					hasLtoDat = true;
				shProc.destroy();
			}
			catch (IOException iox) {
				iox.printStackTrace();
			}
		}
		else {
			// Elsewhere the file must have been modified within the last 60000 ms, and its name
			// depends on API level. A missing file reports lastModified 0, which fails the test.
			if (android.os.Build.VERSION.SDK_INT <= 8) {
				if (new File("/data/gps/lto.dat").lastModified()
						>= System.currentTimeMillis() - 60000) {
					ltoPath = "/data/gps/lto.dat";
				}
			}
			if (android.os.Build.VERSION.SDK_INT >= 9)
				if (new File("/data/gps/lto2.dat").lastModified()
						>= System.currentTimeMillis() - 60000) {
					ltoPath = "/data/gps/lto2.dat";
				}
			if (ltoPath != null)
				if (new File(ltoPath).exists())
					hasLtoDat = true;
		}
		return hasLtoDat;
	}

	public static final void deleteAidingData(Context context) {
		LocationManager locMan = (LocationManager) 
				context.getSystemService(Context.LOCATION_SERVICE);
		locMan.sendExtraCommand(LocationManager.GPS_PROVIDER, 
				"delete_aiding_data", null);
	}
	
}
