/*
 * Answers requests sent as boolean extras on an intent. Some requests check the GPS setup and
 * report back: whether the GPS data folder can be reached, whether secgps.conf is set to
 * STANDALONE, which optional keys gps.conf holds, and which values sirfgps.conf holds. Others
 * change the setup through a root shell: they force STANDALONE, clear gps.conf, add or remove
 * gps.conf keys, or set sirfgps.conf values. Every enabled request runs in the order written and
 * ends with its own broadcast action, whose extras carry the results. Each edit builds a new copy
 * of the file in a staging folder, then has su copy it back while /system is briefly writable.
 */
package net.rennelio.gpsaids.services;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import net.rennelio.gpsaids.aiding.AidingConstants;

/**
 * As an IntentService, it handles queued intents one at a time on a worker thread, so the sleeps
 * and su waits below block that thread and not the UI.
 */
public class GpsDoctorService extends IntentService {

	/**
	 * Both flags are computed once when the instance is built; the gpsSirf branch relies on them
	 * to choose the file.
	 */
	boolean vendorSirfConfExists = new File("/system/vendor/etc/sirfgps.conf").exists();
	boolean systemSirfConfExists = new File("/system/etc/sirfgps.conf").exists();
	/**
	 * Defaults to the system path when the vendor file is absent, even if the system file is
	 * absent too.
	 */
	String sirfConfPath = vendorSirfConfExists
			? "/system/vendor/etc/sirfgps.conf" : "/system/etc/sirfgps.conf";
	
	/**
	 * Assigned only in the gpsSirf branch, and only when both sirfgps.conf files exist.
	 */
	SharedPreferences prefs;	
	
	public GpsDoctorService() {
		// IntentService uses this string to name its worker thread.
		super("Services");
	}
	
	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		
		// An intent without extras does nothing and sends no broadcast.
		if (extras != null) {

			// Several flags may be set at once; each enabled block below runs in turn and sends
			// its own broadcast.
			boolean gpsModeFolder = extras.getBoolean("checkGpsFolderIsX", false);
			boolean gpsModeLight = extras.getBoolean("checkGpsModeLight", false);
	
			boolean fixEverything = extras.getBoolean("fixEverything", false);
	
			boolean gpsAddons = extras.getBoolean("gpsAddons", false);
			boolean modifyAddons = extras.getBoolean("modifyAddons", false);
	
			boolean gpsSirf = extras.getBoolean("gpsSirf", false);
			boolean gpsSirfModify = extras.getBoolean("gpsSirfModify", false);
			
			if (gpsModeFolder) {
				
				// Read straight from the intent and passed back unchanged in the reply.
				boolean superUser = intent.getBooleanExtra("rootedDevice", false);
				Intent i = new Intent("net.rennelio.gpsaids.checkgpsfolderdoctor");
				
				// Below API 9 the check is only that the folder exists; from API 9 on,
				// File.canExecute reports whether the folder can be entered.
				if (Build.VERSION.SDK_INT <= 8) {
					boolean gpsFolderIsX = new File("/data/gps/").exists();
					i.putExtra("gpsFolderIsX", gpsFolderIsX);
				} else if (Build.VERSION.SDK_INT >= 9) {
					boolean gpsFolderIsX = new File("/data/gps/").canExecute();
					i.putExtra("gpsFolderIsX", gpsFolderIsX);
				} else {
					i.putExtra("gpsFolderIsX", false);
				}
				
				i.putExtra("rootedDevice", superUser);
				try {
					// The reply is sent no sooner than three seconds after the check.
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				sendBroadcast(i);
				Log.d("GpsAids", "Service: Checking for GPS Folder Mode");
			}

			if (gpsModeLight) {
	
				boolean modeLight = false;
				try {
					// The su shell makes secgps.conf readable first, so the plain FileReader below
					// can open it; waitFor makes sure the chmod has finished before the read.
					Process p = Runtime.getRuntime().exec("su");
					DataOutputStream os = new DataOutputStream(p
							.getOutputStream());
					if (Build.VERSION.SDK_INT <= 8) {
						os.writeBytes("busybox chmod ugo+rw /data/gps/secgps.conf\n");
					}
					if (Build.VERSION.SDK_INT >= 9) {
						os.writeBytes("busybox chmod ugo+rw /data/data/com.android.angryGps/secgps.conf\n");
					}
					os.writeBytes("exit\n");
					os.flush();
					p.waitFor();
					StringBuilder operationMode = new StringBuilder();
					String secgpsConf = null;
					if (Build.VERSION.SDK_INT <= 8) {
						secgpsConf = "/data/gps/secgps.conf";
					}
					if (Build.VERSION.SDK_INT >= 9) {
						secgpsConf = "/data/data/com.android.angryGps/secgps.conf";
					}
					BufferedReader read = new BufferedReader(new FileReader(
							secgpsConf));
					// Stops at the first OPERATION_MODE= line. delete(0, 15) strips that
					// 15-character prefix, so "OPERATION_MODE=STANDALONE" leaves "STANDALONE".
					while (read.ready()) {
						String line = read.readLine();
						if (line.startsWith("OPERATION_MODE=")) {
							operationMode.append(line).delete(0, 15);
							break;
						}
					}
					read.close();
					// The match must be exact, so a value with trailing spaces counts as not
					// STANDALONE.
					if (operationMode.toString().equals("STANDALONE")) {
						modeLight = true;
					} else {
						modeLight = false;
					}
				} catch (Exception e) {
				}
				Intent i = new Intent("net.rennelio.gpsaids.checkgpsmodelightdoctor");
				try {
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				i.putExtra("checkGpsModeLight", modeLight);
				sendBroadcast(i);
				Log.d("GpsAids", "Service: Checking for GPS Mode");
			}
	
			if (fixEverything) {
				// The four sub-flags are independent; one reply is sent after all the chosen fixes
				// have run.
				boolean fixFolder = extras.getBoolean("fixFolder", false);
				boolean fixMode = extras.getBoolean("fixMode", false);
				boolean fixMess = extras.getBoolean("fixMess", false);
				boolean fixMessOnly = extras.getBoolean("fixMessOnly", false);
				Intent i = new Intent("net.rennelio.gpsaids.fixeverythingdoctor");
				if (fixFolder) {
					try {
						Process suProc = Runtime.getRuntime().exec("su");
						DataOutputStream os = new DataOutputStream(
								suProc.getOutputStream());
						// This shell gets no exit command, and its stream is closed without
						// waiting for it to finish.
						os.writeBytes("busybox chmod o=rwx /data/gps\n");
						os.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (fixMode) {
					try {
	
						StringBuilder operationMode = new StringBuilder();
						String secgpsConf = null;
	
						if (Build.VERSION.SDK_INT <= 8) {
							secgpsConf = "/data/gps/secgps.conf";
						}
						if (Build.VERSION.SDK_INT >= 9) {
							secgpsConf = "/data/data/com.android.angryGps/secgps.conf";
						}
	
						// Copies every line. replaceFirst swaps the value after OPERATION_MODE=
						// for STANDALONE and keeps any text before the key, so
						// "OPERATION_MODE=MSBASED" becomes "OPERATION_MODE=STANDALONE"; other
						// lines pass through unchanged.
						BufferedReader read = new BufferedReader(new FileReader(secgpsConf));
						while (read.ready()) {
							String line = read.readLine().replaceFirst("OPERATION_MODE=(.*)",
									"OPERATION_MODE=STANDALONE");
							operationMode.append(line).append('\n');
						}
						read.close();
	
						// The staged copy goes to external storage and must be closed before su
						// copies it, or the copy could be partial.
						BufferedWriter write = new BufferedWriter(
								new FileWriter(Environment
										.getExternalStorageDirectory()
										+ "/data/net.rennelio.gpsaids/secgps.conf"));
						write.write(operationMode.toString());
	
						write.close();
						Process p = Runtime.getRuntime().exec("su");
						DataOutputStream os = new DataOutputStream(
								p.getOutputStream());
						// /system is made writable only around the copy, then made read-only again
						// before the shell exits.
						os.writeBytes("busybox mount -o remount,rw /system\n");					
						if (Build.VERSION.SDK_INT <= 8) {
							os.writeBytes("busybox cp -f "
									+ Environment.getExternalStorageDirectory()
									+ "/data/net.rennelio.gpsaids/secgps.conf "
									+ "/data/gps/\n");
						}
						if (Build.VERSION.SDK_INT >= 9) {
							os.writeBytes("busybox cp -f "
									+ Environment.getExternalStorageDirectory()
									+ "/data/net.rennelio.gpsaids/secgps.conf "
									+ "/data/data/com.android.angryGps/\n");
						}
						// The staged copy is deleted as soon as it has been copied into place.
						os.writeBytes("busybox rm -f "
								+ Environment.getExternalStorageDirectory()
								+ "/data/net.rennelio.gpsaids/secgps.conf\n");
						os.writeBytes("busybox mount -o remount,ro /system\n");
						os.writeBytes("exit\n");
						os.close();
						p.waitFor();
					} catch (Exception e) {
					}
					try {
						Thread.sleep(3000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				if (fixMess) {
					clearGpsConf();
					i.putExtra("clearMess", true);
				}
				if (fixMessOnly) {
					clearGpsConf();
					i.putExtra("clearMessOnly", true);
				}
				// Sent even when no sub-flag was set, in which case it carries no extras.
				sendBroadcast(i);
				Log.d("GpsAids", "Service: GpsDoctor Works!");
			}
	
			if (gpsAddons) {
				// Each check below reopens /system/etc/gps.conf from the start. An extra is added
				// only when its check is true, so a receiver must read a missing key as false.
				Intent i = new Intent("net.rennelio.gpsaids.gpsaddonsdoctor");
				boolean ntpServer = false;
				try {
					boolean ntpFound = false;
					BufferedReader read = new BufferedReader(new FileReader(
							"/system/etc/gps.conf"));
					while (!(ntpFound) && read.ready()) {
						String line = read.readLine();
						// String.matches needs the whole line to match, so a commented line such
						// as "#NTP_SERVER=x" is not counted.
						if (line.matches("NTP_SERVER=.*")) {
							ntpFound = true;
							ntpServer = true;
						}
					}
				} catch (Exception e) {
				}
				if (ntpServer) {
					i.putExtra("ntpServer", ntpServer);
				}
	
				boolean xtraServer = false;
				boolean isXtra1found = false;
				boolean isXtra2found = false;
				boolean isXtra3found = false;
				try {
					BufferedReader read = new BufferedReader(new FileReader(
							"/system/etc/gps.conf"));
					while (read.ready()) {
						String line = read.readLine();
						// All three XTRA lines must be present with a URL of the shown form, in
						// any order; the loop ends early once all three are seen.
						if (line.matches("XTRA_SERVER_1=http://.*\\.gpsonextra\\.net/xtra\\.bin")) {
							isXtra1found = true;
						} else if (line
								.matches("XTRA_SERVER_2=http://.*\\.gpsonextra\\.net/xtra\\.bin")) {
							isXtra2found = true;
						} else if (line
								.matches("XTRA_SERVER_3=http://.*\\.gpsonextra\\.net/xtra\\.bin")) {
							isXtra3found = true;
						}
						if (isXtra1found && isXtra2found && isXtra3found) {
							break;
						}
					}
					if (isXtra1found && isXtra2found && isXtra3found) {
						xtraServer = true;
					}
				} catch (Exception e) {
				}
				if (xtraServer) {
					i.putExtra("xtraServer", xtraServer);
				}
	
				boolean intPos = false;
				try {
					BufferedReader read = new BufferedReader(new FileReader(
							"/system/etc/gps.conf"));
					while (read.ready()) {
						String line = read.readLine();
						// True only when the line ends in 1: "INTERMEDIATE_POS=1" counts,
						// "INTERMEDIATE_POS=0" does not.
						if (line.matches("INTERMEDIATE_POS=.*1")) {
							intPos = true;
							break;
						}
					}
				} catch (Exception e) {
				}
				if (intPos) {
					i.putExtra("intPos", intPos);
				}
	
				boolean suplConfig = false;
				boolean isSuplHost = false;
				boolean isSuplPort = false;
				try {
					BufferedReader read = new BufferedReader(new FileReader(
							"/system/etc/gps.conf"));
					while (read.ready()) {
						String line = read.readLine();
						// Both SUPL keys must be present, with any value, for the supl extra to be
						// set.
						if (line.matches("SUPL_HOST=.*")) {
							isSuplHost = true;
						} else if (line.matches("SUPL_PORT=.*")) {
							isSuplPort = true;
						}
						if (isSuplHost && isSuplPort) {
							break;
						}
					}
					if (isSuplHost && isSuplPort) {
						suplConfig = true;
					}
				} catch (Exception e) {
				}
				if (suplConfig) {
					i.putExtra("supl", suplConfig);
				}
	
				boolean c2kConfig = false;
				boolean isC2kHost = false;
				boolean isC2kPort = false;
				try {
					BufferedReader read = new BufferedReader(new FileReader(
							"/system/etc/gps.conf"));
					while (read.ready()) {
						String line = read.readLine();
						if (line.matches("C2K_HOST=.*")) {
							isC2kHost = true;
						} else if (line.matches("C2K_PORT=.*")) {
							isC2kPort = true;
						}
						if (isC2kHost && isC2kPort) {
							break;
						}
					}
					if (isC2kHost && isC2kPort) {
						c2kConfig = true;
					}
				} catch (Exception e) {
				}
				if (c2kConfig) {
					i.putExtra("c2k", c2kConfig);
				}
	
				boolean wiperEnabled = false;
				try {
					BufferedReader read = new BufferedReader(new FileReader(
							"/system/etc/gps.conf"));
					while (read.ready()) {
						String line = read.readLine();
						if (line.matches("ENABLE_WIPER=.*1")) {
							wiperEnabled = true;
							break;
						}
					}
				} catch (Exception e) {
				}
				if (wiperEnabled) {
					i.putExtra("wiper", wiperEnabled);
				}
	
				boolean agps = false;
				boolean isCurrentCarrier = false;
				boolean isAgpsEnable = false;
				boolean isSslEnable = false;
				try {
					BufferedReader read = new BufferedReader(new FileReader(
							"/system/etc/gps.conf"));
					while (read.ready()) {
						String line = read.readLine();
						// All three keys must be present; their values are not examined.
						if (line.matches("CURRENT_CARRIER=.*")) {
							isCurrentCarrier = true;
						} else if (line.matches("DEFAULT_AGPS_ENABLE=.*")) {
							isAgpsEnable = true;
						} else if (line.matches("DEFAULT_SSL_ENABLE=.*")) {
							isSslEnable = true;
						}
						if (isCurrentCarrier && isAgpsEnable && isSslEnable) {
							break;
						}
					}
					if (isCurrentCarrier && isAgpsEnable && isSslEnable) {
						agps = true;
					}
				} catch (Exception e) {
				}
				if (agps) {
					i.putExtra("agps", agps);
				}
	
				boolean ucPlaneForced = false;
				try {
					BufferedReader read = new BufferedReader(new FileReader(
							"/system/etc/gps.conf"));
					while (read.ready()) {
						String line = read.readLine();
						// Presence alone counts, whatever the value.
						if (line.matches("DEFAULT_USER_PLANE=.*")) {
							ucPlaneForced = true;
							break;
						}
					}
				} catch (Exception e) {
				}
				if (ucPlaneForced) {
					i.putExtra("ucPlane", ucPlaneForced);
				}
				sendBroadcast(i);
			}
	
			if (modifyAddons) {
				Intent i = new Intent("net.rennelio.gpsaids.gpsmodifyaddonsdoctor");
				// For each feature the add runs before the delete, so setting both leaves that key
				// commented out.
				boolean addNtpServer = extras.getBoolean("addNtpServer", false);
				boolean deleteNtpServer = extras.getBoolean("delNtpServer", false);
	
				boolean addXtraServer = extras.getBoolean("addXtraServer", false);
				boolean deleteXtraServer = extras.getBoolean("delXtraServer", false);
	
				boolean addIntPos = extras.getBoolean("addIntPos", false);
				boolean deleteIntPos = extras.getBoolean("delIntPos", false);
	
				boolean addSupl = extras.getBoolean("addSupl", false);
				boolean deleteSupl = extras.getBoolean("delSupl", false);
	
				boolean addC2k = extras.getBoolean("addC2K", false);
				boolean deleteC2k = extras.getBoolean("delC2K", false);
	
				boolean addWiper = extras.getBoolean("addWiper", false);
				boolean deleteWiper = extras.getBoolean("delWiper", false);
	
				boolean addUcPlane = extras.getBoolean("addUcPlane", false);
				boolean deleteUcPlane = extras.getBoolean("delUcPlane", false);
	
				// The staging folder must exist before the helpers write their copy into it.
				new File(AidingConstants.dataDir).mkdirs();
	
				if (addNtpServer) {
					// Adding looks for the marker line that a delete left behind and puts the key
					// back in that same place; with no marker, the key is appended at the end of
					// the file.
					replaceOrAddGpsConfLine("#GpsAids_NTP", "NTP_SERVER=pool.ntp.org");
				}
				if (deleteNtpServer) {
					// Deleting swaps every matching line for the marker, so a later add can
					// restore the key where it was.
					replaceGpsConfLine("NTP_SERVER=.*", "#GpsAids_NTP");
				}
	
				if (addXtraServer) {
					replaceOrAddGpsConfLine("#GpsAids_XTRA1", "XTRA_SERVER_1=http://xtra1.gpsonextra.net/xtra.bin");
					replaceOrAddGpsConfLine("#GpsAids_XTRA2", "XTRA_SERVER_2=http://xtra2.gpsonextra.net/xtra.bin");
					replaceOrAddGpsConfLine("#GpsAids_XTRA3", "XTRA_SERVER_3=http://xtra3.gpsonextra.net/xtra.bin");
				}
				if (deleteXtraServer) {
					// Only the exact default URLs are turned back into markers; the '.' in these
					// patterns matches any character.
					replaceGpsConfLine("XTRA_SERVER_1=http://xtra1.gpsonextra.net/xtra.bin", "#GpsAids_XTRA1");
					replaceGpsConfLine("XTRA_SERVER_2=http://xtra2.gpsonextra.net/xtra.bin", "#GpsAids_XTRA2");
					replaceGpsConfLine("XTRA_SERVER_3=http://xtra3.gpsonextra.net/xtra.bin", "#GpsAids_XTRA3");
				}
	
				if (addIntPos) {
					replaceOrAddGpsConfLine("#GpsAids_INTPOS", "INTERMEDIATE_POS=1");
					// A missing accThr extra joins the string as the text "null".
					replaceOrAddGpsConfLine("#GpsAids_ACCTHR", "ACCURACY_THRES="
							+ extras.getCharSequence("accThr"));
				}
				if (deleteIntPos) {
					replaceGpsConfLine("INTERMEDIATE_POS=.*", "#GpsAids_INTPOS");
					replaceGpsConfLine("ACCURACY_THRES=.*", "#GpsAids_ACCTHR");
				}
	
				if (addSupl) {
					// Values come from the caller unchecked, except that replaceOrAddGpsConfLine
					// drops any value containing a line break and leaves the file untouched.
					replaceOrAddGpsConfLine("#GpsAids_SUPLHOST", "SUPL_HOST="
							+ extras.getCharSequence("suplHost"));
					replaceOrAddGpsConfLine("#GpsAids_SUPLPORT", "SUPL_PORT="
							+ extras.getCharSequence("suplPort"));
					replaceOrAddGpsConfLine("#GpsAids_SUPLCARRIER", "CURRENT_CARRIER="
							+ extras.getCharSequence("suplCarrier"));
					replaceOrAddGpsConfLine("#GpsAids_SUPLENABLED", "DEFAULT_AGPS_ENABLE="
							+ extras.getCharSequence("suplEnabled"));
					replaceOrAddGpsConfLine("#GpsAids_SUPLSSL", "DEFAULT_SSL_ENABLE="
							+ extras.getCharSequence("suplSSL"));
				}
				if (deleteSupl) {
					replaceGpsConfLine("SUPL_HOST=.*", "#GpsAids_SUPLHOST");
					replaceGpsConfLine("SUPL_PORT=.*", "#GpsAids_SUPLPORT");
					replaceGpsConfLine("CURRENT_CARRIER=.*", "#GpsAids_SUPLCARRIER");
					replaceGpsConfLine("DEFAULT_AGPS_ENABLE=.*", "#GpsAids_SUPLENABLED");
					replaceGpsConfLine("DEFAULT_SSL_ENABLE=.*", "#GpsAids_SUPLSSL");
				}
	
				if (addC2k) {
					replaceOrAddGpsConfLine("#GpsAids_C2KHOST", "C2K_HOST="
							+ extras.getCharSequence("c2kHost"));
					replaceOrAddGpsConfLine("#GpsAids_C2KPORT", "C2K_PORT="
							+ extras.getCharSequence("c2kPort"));
				}
				if (deleteC2k) {
					replaceGpsConfLine("C2K_HOST=.*", "#GpsAids_C2KHOST");
					replaceGpsConfLine("C2K_PORT=.*", "#GpsAids_C2KPORT");
				}
	
				if (addWiper) {
					replaceOrAddGpsConfLine("#GpsAids_WIPER", "ENABLE_WIPER=1");
				}
				if (deleteWiper) {
					replaceGpsConfLine("ENABLE_WIPER=.*", "#GpsAids_WIPER");
				}
	
				if (addUcPlane) {
					replaceOrAddGpsConfLine("#GpsAids_UCPLANE", "DEFAULT_USER_PLANE="
							+ extras.getCharSequence("UCPLANE"));
				}
				if (deleteUcPlane) {
					replaceGpsConfLine("DEFAULT_USER_PLANE=.*", "#GpsAids_UCPLANE");
				}
				sendBroadcast(i);
			}
	
			if (gpsSirf) {
				// mode and device are used only in the log line.
				String mode = "PASS";
				String device = "UNK";
					if (vendorSirfConfExists) {
					sirfConfPath = "/system/vendor/etc/sirfgps.conf";
					mode = "AUTO";
					device = "Galaxy Nexus";
				} if (systemSirfConfExists) {
					sirfConfPath = "/system/etc/sirfgps.conf";
					mode = "AUTO";
					device = "Galaxy S2";
				} if (systemSirfConfExists && vendorSirfConfExists) {
					// When both files exist and the preference matches neither value, the system
					// path set just above stays in use.
					prefs = PreferenceManager.getDefaultSharedPreferences(this);
					String deviceId = prefs.getString("device_brand", "otherdevice");
					if (deviceId.equals("samsungsgn")) {
						sirfConfPath = "/system/vendor/etc/sirfgps.conf";
						mode = "MANUAL";
						device = "Galaxy Nexus";
					} else if (deviceId.equals("samsungsgs")) {
						sirfConfPath = "/system/etc/sirfgps.conf";
						mode = "MANUAL";
						device = "Galaxy S2";
					}
				}
				Log.d("GpsAids", "Using SIRF File for " + device + " - " + mode);
				// The chosen path stays in sirfConfPath, so a gpsSirfModify request in the same
				// intent edits this same file.
				Intent i = new Intent("net.rennelio.gpsaids.gpssirfdoctor");
	
				boolean externalLna = false;
				try {
					BufferedReader read = new BufferedReader(new FileReader(sirfConfPath));
					while (read.ready()) {
						String line = read.readLine();
						// The pattern allows spaces around '=' and counts the setting as on only
						// when the line ends in 1.
						if (line.matches("EXTERNAL_LNA.*=.*1")) {
							externalLna = true;
							break;
						}
					}
				} catch (Exception e) {
				}
				if (externalLna) {
					i.putExtra("externalLna", externalLna);
				}
	
				boolean refClock26Mhz = false;
				try {
					BufferedReader read = new BufferedReader(new FileReader(sirfConfPath));
					while (read.ready()) {
						String line = read.readLine();
						if (line.matches("REF_CLOCK_26MHZ.*=.*1")) {
							refClock26Mhz = true;
							break;
						}
					}
				} catch (Exception e) {
				}
				if (refClock26Mhz) {
					i.putExtra("refClock", refClock26Mhz);
				}
	
				int baudRate = 0;
				try {
					BufferedReader read = new BufferedReader(new FileReader(sirfConfPath));
					while (read.ready()) {
						String line = read.readLine();
						// The last digit of the line picks the rate: "UART_BAUD_RATE=2" reports
						// 460800. Zero means no line was found, and then no extra is sent.
						if (line.matches("UART_BAUD_RATE=.*0")) {
							baudRate = 115200;
							break;
						} else if (line.matches("UART_BAUD_RATE=.*1")) {
							baudRate = 230400;
							break;
						} else if (line.matches("UART_BAUD_RATE=.*2")) {
							baudRate = 460800;
							break;
						} else if (line.matches("UART_BAUD_RATE=.*3")) {
							baudRate = 57600;
							break;
						}
					}
				} catch (Exception e) {
				}
				if (baudRate != 0) {
					i.putExtra("uartBaudRate", baudRate);
				}
	
				boolean frequencyAiding = false;
				try {
					BufferedReader read = new BufferedReader(new FileReader(sirfConfPath));
					while (read.ready()) {
						String line = read.readLine();
						if (line.matches("FREQUENCY_AIDING.*=.*1")) {
							frequencyAiding = true;
							break;
						}
					}
				} catch (Exception e) {
				}
				if (frequencyAiding) {
					i.putExtra("frequencyAiding", frequencyAiding);
				}
	
				boolean sensorAiding = false;
				try {
					BufferedReader read = new BufferedReader(new FileReader(sirfConfPath));
					while (read.ready()) {
						String line = read.readLine();
						if (line.matches("SENSOR_AIDING.*=.*1")) {
							sensorAiding = true;
							break;
						}
					}
				} catch (Exception e) {
				}
				if (sensorAiding) {
					i.putExtra("sensorAiding", sensorAiding);
				}
	
				boolean setIdImsi = false;
				try {
					BufferedReader read = new BufferedReader(new FileReader(sirfConfPath));
					while (read.ready()) {
						String line = read.readLine();
						if (line.matches("SET_ID_IMSI.*=.*1")) {
							setIdImsi = true;
							break;
						}
					}
				} catch (Exception e) {
				}
				if (setIdImsi) {
					i.putExtra("setIdImsi", setIdImsi);
				}
	
				boolean debuggingFiles = false;
				try {
					BufferedReader read = new BufferedReader(new FileReader(sirfConfPath));
					while (read.ready()) {
						String line = read.readLine();
						if (line.matches("DEBUGGING_FILES.*=.*1")) {
							debuggingFiles = true;
							break;
						}
					}
				} catch (Exception e) {
				}
				if (debuggingFiles) {
					i.putExtra("debuggingFiles", debuggingFiles);
				}
	
				String logPath = null;
				try {
					BufferedReader read = new BufferedReader(new FileReader(sirfConfPath));
					while (read.ready()) {
						String line = read.readLine();
						// The line is trimmed and its "LOG_PATH=" prefix removed, so
						// "LOG_PATH=/data/x " reports "/data/x".
						if (line.matches("LOG_PATH.*")) {
							line = line.trim();
							logPath = line.replaceAll("LOG_PATH=", "");
							break;
						}
					}
				} catch (Exception e) {
				}
				if (logPath != null) {
					i.putExtra("logPath", logPath);
				}
	
				boolean sslEnabled = false;
				try {
					BufferedReader read = new BufferedReader(new FileReader(sirfConfPath));
					while (read.ready()) {
						String line = read.readLine();
						if (line.matches("SSL_ENABLED.*=.*1")) {
							sslEnabled = true;
							break;
						}
					}
				} catch (Exception e) {
				}
				if (sslEnabled) {
					i.putExtra("sslEnabled", sslEnabled);
				}
	
				int certiVersion = 0;
				try {
					BufferedReader read = new BufferedReader(new FileReader(sirfConfPath));
					while (read.ready()) {
						String line = read.readLine();
						// Values 0 to 2 are reported as 1 to 3, so that 0 can mean not found.
						if (line.matches("CERTI_VERSION.*=.*0")) {
							certiVersion = 1;
							break;
						} else if (line.matches("CERTI_VERSION.*=.*1")) {
							certiVersion = 2;
							break;
						} else if (line.matches("CERTI_VERSION.*=.*2")) {
							certiVersion = 3;
							break;
						}
					}
				} catch (Exception e) {
				}
				if (certiVersion != 0) {
					i.putExtra("certiVersion", certiVersion);
				}
	
				int cpResponseTime = 0;
				try {
					BufferedReader read = new BufferedReader(new FileReader(sirfConfPath));
					while (read.ready()) {
						String line = read.readLine();
						// Values 0 to 3 are reported as 1 to 4, leaving 0 to mean not found.
						if (line.matches("CP_RESPONSETIME.*=.*0")) {
							cpResponseTime = 1;
							break;
						} else if (line.matches("CP_RESPONSETIME.*=.*1")) {
							cpResponseTime = 2;
							break;
						} else if (line.matches("CP_RESPONSETIME.*=.*2")) {
							cpResponseTime = 3;
							break;
						} else if (line.matches("CP_RESPONSETIME.*=.*3")) {
							cpResponseTime = 4;
							break;
						}
					}
				} catch (Exception e) {
				}
				if (cpResponseTime != 0) {
					i.putExtra("cpResponseTime", cpResponseTime);
				}
	
				boolean controlPlane = false;
				try {
					BufferedReader read = new BufferedReader(new FileReader(sirfConfPath));
					while (read.ready()) {
						String line = read.readLine();
						if (line.matches("CONTROL_PLANE.*=.*1")) {
							controlPlane = true;
							break;
						}
					}
				} catch (Exception e) {
				}
				if (controlPlane) {
					i.putExtra("controlPlane", controlPlane);
				}
	
				boolean attNetworkOperator = false;
				try {
					BufferedReader read = new BufferedReader(new FileReader(sirfConfPath));
					while (read.ready()) {
						String line = read.readLine();
						if (line.matches("ATT_NETWORK_OPERATOR.*=.*1")) {
							attNetworkOperator = true;
							break;
						}
					}
				} catch (Exception e) {
				}
				if (attNetworkOperator) {
					i.putExtra("attNetworkOperator", attNetworkOperator);
				}
	
				boolean emcEnable = false;
				try {
					BufferedReader read = new BufferedReader(new FileReader(sirfConfPath));
					while (read.ready()) {
						String line = read.readLine();
						if (line.matches("EMC_ENABLE.*=.*1")) {
							emcEnable = true;
							break;
						}
					}
				} catch (Exception e) {
				}
				if (emcEnable) {
					i.putExtra("emcEnable", emcEnable);
				}
				sendBroadcast(i);
			}
	
			if (gpsSirfModify) {
				Intent i = new Intent("net.rennelio.gpsaids.gpssirfmodifydoctor");
	
				// 69 marks a setting that was not sent
				int lnaExtra = extras.getInt("externalLna", 69);
				// Each value is written as sent. The reporting branch reads only the last digit,
				// so a baud value of 2 written here is later reported as 460800.
				int refExtra = extras.getInt("refClock", 69);
				int baudExtra = extras.getInt("uartBaudRate", 69);
				int toffExtra = extras.getInt("frequencyAiding", 69);
				int sensorExtra = extras.getInt("sensorAiding", 69);
				int imsiExtra = extras.getInt("setIdImsi", 69);
				int logExtra = extras.getInt("debuggingFiles", 69);
				String logPathExtra = extras.getString("logPath");
				int sslExtra = extras.getInt("sslEnabled", 69);
				int certiExtra = extras.getInt("certiVersion", 69);
				int cpResponseExtra = extras.getInt("cpResponseTime", 69);
				int controlExtra = extras.getInt("controlPlane", 69);
				int operatorExtra = extras.getInt("attNetworkOperator", 69);
				int emcExtra = extras.getInt("emcEnable", 69);
				boolean comeFromDefault = extras.getBoolean("comeFromDefault", false);
	
				// The staging folder must exist before replaceOrAddSirfConfLine writes its copy
				// there.
				new File(AidingConstants.dataDir).mkdirs();
	
				if (lnaExtra != 69) {
					// The pattern matches any line starting with the key, including "EXTERNAL_LNA
					// = 0", and each such line is replaced with "EXTERNAL_LNA=n".
					replaceOrAddSirfConfLine("EXTERNAL_LNA.*", "EXTERNAL_LNA="
							+ String.valueOf(lnaExtra));
				}
				if (refExtra != 69) {
					replaceOrAddSirfConfLine("REF_CLOCK_26MHZ.*", "REF_CLOCK_26MHZ="
							+ String.valueOf(refExtra));
				}
				if (baudExtra != 69) {
					replaceOrAddSirfConfLine("UART_BAUD_RATE.*", "UART_BAUD_RATE="
							+ String.valueOf(baudExtra));
				}
				if (toffExtra != 69) {
					replaceOrAddSirfConfLine("FREQUENCY_AIDING.*", "FREQUENCY_AIDING="
							+ String.valueOf(toffExtra));
				}
				if (sensorExtra != 69) {
					replaceOrAddSirfConfLine("SENSOR_AIDING.*", "SENSOR_AIDING="
							+ String.valueOf(sensorExtra));
				}
				if (imsiExtra != 69) {
					replaceOrAddSirfConfLine("SET_ID_IMSI.*", "SET_ID_IMSI="
							+ String.valueOf(imsiExtra));
				}
				if (logExtra != 69) {
					replaceOrAddSirfConfLine("DEBUGGING_FILES.*", "DEBUGGING_FILES="
							+ String.valueOf(logExtra));
					// logPath is applied only when debuggingFiles is sent as well.
					if (logPathExtra != null) {
						replaceOrAddSirfConfLine("LOG_PATH.*", "LOG_PATH="
								+ logPathExtra);
					}
				}
				if (sslExtra != 69) {
					replaceOrAddSirfConfLine("SSL_ENABLED.*", "SSL_ENABLED="
							+ String.valueOf(sslExtra));
				}
				if (certiExtra != 69) {
					replaceOrAddSirfConfLine("CERTI_VERSION.*", "CERTI_VERSION="
							+ String.valueOf(certiExtra));
				}
				if (cpResponseExtra != 69) {
					replaceOrAddSirfConfLine("CP_RESPONSETIME.*", "CP_RESPONSETIME="
							+ String.valueOf(cpResponseExtra));
				}
				if (controlExtra != 69) {
					replaceOrAddSirfConfLine("CONTROL_PLANE.*", "CONTROL_PLANE="
							+ String.valueOf(controlExtra));
				}
				if (operatorExtra != 69) {
					replaceOrAddSirfConfLine("ATT_NETWORK_OPERATOR.*",
							"ATT_NETWORK_OPERATOR=" + String.valueOf(operatorExtra));
				}
				if (emcExtra != 69) {
					replaceOrAddSirfConfLine("EMC_ENABLE.*", "EMC_ENABLE="
							+ String.valueOf(emcExtra));
				}
				if (comeFromDefault) {
					// Passed back only so the receiver can tell where the request came from.
					i.putExtra("comeFromDefault", true);
				}
				sendBroadcast(i);
			}
		}
	}

	// Writes an empty copy of gps.conf over the system one
	private static void clearGpsConf() {
		try {
			BufferedReader read = new BufferedReader(new InputStreamReader(
					new FileInputStream("/system/etc/gps.conf")));
			BufferedWriter write = new BufferedWriter(new OutputStreamWriter(
					new FileOutputStream(AidingConstants.dataDir + "gps.conf")));
			String line;
			// Every line matches ".*" and writes an empty string, so the staged copy has zero
			// bytes however long the source is.
			while ((line = read.readLine()) != null) {
				if (line.matches(".*")) {
					write.write("");
				}
			}
			read.close();
			write.close();
			Process suProc = Runtime.getRuntime().exec("su");
			DataOutputStream os = new DataOutputStream(suProc.getOutputStream());
			os.writeBytes("busybox mount -o remount,rw /system\n");
			os.writeBytes("busybox cp -f " + AidingConstants.dataDir
					+ "gps.conf /system/etc/\n");
			os.writeBytes("busybox rm -f " + AidingConstants.dataDir + "gps.conf\n");
			// Made readable for every user after the copy.
			os.writeBytes("busybox chmod ugo+r /system/etc/gps.conf\n");
			os.writeBytes("busybox mount -o remount,ro /system\n");
			os.writeBytes("exit\n");
			os.close();
			// Failures inside the su shell are not seen here; only Java exceptions are caught, and
			// those are just printed.
			suProc.waitFor();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces every whole-line regex match with the replacement and copies other lines unchanged;
	 * nothing is appended when no line matches.
	 */
	private static void replaceGpsConfLine(String target, String replacement) {
		try {
			BufferedReader read = new BufferedReader(new InputStreamReader(
					new FileInputStream("/system/etc/gps.conf")));
			BufferedWriter write = new BufferedWriter(new OutputStreamWriter(
					new FileOutputStream(AidingConstants.dataDir + "gps.conf")));
			String line;
			while ((line = read.readLine()) != null) {
				if (line.matches(target)) {
					write.write(replacement);
					write.newLine();
				} else {
					write.write(line);
					write.newLine();
				}
			}
			read.close();
			write.close();
			// The same su sequence as in clearGpsConf puts the staged copy in place.
			Process suProc = Runtime.getRuntime().exec("su");
			DataOutputStream os = new DataOutputStream(suProc.getOutputStream());
			os.writeBytes("busybox mount -o remount,rw /system\n");
			os.writeBytes("busybox cp -f " + AidingConstants.dataDir
					+ "gps.conf /system/etc/\n");
			os.writeBytes("busybox rm -f " + AidingConstants.dataDir + "gps.conf\n");
			os.writeBytes("busybox chmod ugo+r /system/etc/gps.conf\n");
			os.writeBytes("busybox mount -o remount,ro /system\n");
			os.writeBytes("exit\n");
			os.close();
			suProc.waitFor();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Works like replaceGpsConfLine, but appends the replacement at the end when no line matched.
	 * For example, with target "#GpsAids_WIPER" and no such line in the file, "ENABLE_WIPER=1"
	 * ends up as the last line.
	 */
	private static void replaceOrAddGpsConfLine(String target, String replacement) {
		if (!isSingleLine(replacement)) {
			return;
		}
		try {
			BufferedReader read = new BufferedReader(new InputStreamReader(
					new FileInputStream("/system/etc/gps.conf")));
			BufferedWriter write = new BufferedWriter(new OutputStreamWriter(
					new FileOutputStream(AidingConstants.dataDir + "gps.conf")));
			// Stays true until any line matches; a true value means the replacement still has to
			// be appended.
			boolean isCommented = true;
			String line;
			while ((line = read.readLine()) != null) {
				if (line.matches(target)) {
					write.write(replacement);
					write.newLine();
					isCommented = false;
				} else {
					write.write(line);
					write.newLine();
				}
			}
			if (isCommented) {
				write.write(replacement);
				write.newLine();
			}
			read.close();
			write.close();
			Process suProc = Runtime.getRuntime().exec("su");
			DataOutputStream os = new DataOutputStream(suProc.getOutputStream());
			os.writeBytes("busybox mount -o remount,rw /system\n");
			os.writeBytes("busybox cp -f " + AidingConstants.dataDir
					+ "gps.conf /system/etc/\n");
			os.writeBytes("busybox rm -f " + AidingConstants.dataDir + "gps.conf\n");
			os.writeBytes("busybox chmod ugo+r /system/etc/gps.conf\n");
			os.writeBytes("busybox mount -o remount,ro /system\n");
			os.writeBytes("exit\n");
			os.close();
			suProc.waitFor();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns false if the value holds a newline or a carriage return, so one call can never add
	 * more than one line.
	 */
	private static boolean isSingleLine(String value) {
		return value.indexOf('\n') < 0 && value.indexOf('\r') < 0;
	}

	/**
	 * Not static, because it reads and writes the file in the instance field sirfConfPath;
	 * otherwise it matches replaceOrAddGpsConfLine.
	 */
	private void replaceOrAddSirfConfLine(String target, String replacement) {
		if (!isSingleLine(replacement)) {
			return;
		}
		try {
			BufferedReader read = new BufferedReader(new InputStreamReader(
					new FileInputStream(sirfConfPath)));
			BufferedWriter write = new BufferedWriter(new OutputStreamWriter(
					new FileOutputStream(AidingConstants.dataDir + "sirfgps.conf")));
			boolean isCommented = true;
			String line;
			while ((line = read.readLine()) != null) {
				if (line.matches(target)) {
					write.write(replacement);
					write.newLine();
					isCommented = false;
				} else {
					write.write(line);
					write.newLine();
				}
			}
			if (isCommented) {
				write.write(replacement);
				write.newLine();
			}
			read.close();
			write.close();
			Process suProc = Runtime.getRuntime().exec("su");
			DataOutputStream os = new DataOutputStream(suProc.getOutputStream());
			os.writeBytes("busybox mount -o remount,rw /system\n");
			// The copy goes back to the same path it was read from, whichever of the two files was
			// chosen.
			os.writeBytes("busybox cp -f " + AidingConstants.dataDir
					+ "sirfgps.conf " + sirfConfPath + "\n");
			os.writeBytes("busybox rm -f " + AidingConstants.dataDir + "sirfgps.conf\n");
			// The file is made readable for every user before /system is made read-only again.
			os.writeBytes("busybox chmod ugo+r " + sirfConfPath + "\n");
			os.writeBytes("busybox mount -o remount,ro /system\n");
			os.writeBytes("exit\n");
			os.close();
			suProc.waitFor();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
