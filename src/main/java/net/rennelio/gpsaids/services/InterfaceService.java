/*
 * Carries out GPS aiding commands sent as boolean extras in an intent, one intent at a time on the
 * IntentService worker thread, and reports each result by broadcast. Each flag that is set runs
 * its own block, in a fixed order, so one intent can trigger several actions in turn. Each block
 * builds its own result intent and sends it after its work ends. The work is done in three ways:
 * extra commands sent to the GPS provider through LocationManager, shell commands piped to a root
 * shell, or checks on files under /data/gps and on /system/etc/gps.conf. Fixed sleeps give the GPS
 * engine time to act before a result is broadcast, and they block the worker thread for that long.
 */
package net.rennelio.gpsaids.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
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
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import net.rennelio.gpsaids.aiding.AidingConstants;
import net.rennelio.gpsaids.R;

public class InterfaceService extends IntentService
{
	/**
	 * Set again for each intent in onHandleIntent. Blocks that start and stop location updates use
	 * this field, while locals of the same name shadow it when extra commands are sent.
	 */
	LocationManager locationManager;
	/**
	 * A listener whose callbacks do nothing, registered during the long XTRA waits so that the GPS
	 * provider stays requested.
	 */
	LocationListener locationListener;
    String gpsProvider = LocationManager.GPS_PROVIDER;
    /**
     * Command names passed to sendExtraCommand for the GPS provider.
     */
    String forceXtraInjectionCommand = "force_xtra_injection";
    String deleteAidingDataCommand = "delete_aiding_data";
    String forceTimeInjectionCommand = "force_time_injection";
    /**
     * Server name from gps.conf with any ".pool.ntp.org" suffix removed. If reading fails, the
     * field keeps its earlier value, which is null before the first success.
     */
    String ntpServerShort;
	SharedPreferences preferences;
	
	public InterfaceService()
	{
		// Names the worker thread that IntentService uses to handle intents one by one.
		super("Services");
	}
	
	@Override
	protected void onHandleIntent(Intent intent)
	{
	
		// With no extras, none of the work below runs, though the manager and listener are still
		// set up.
		Bundle cmdbundle = intent.getExtras();
		Context context = getApplicationContext();
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		locationListener = new SilentLocationListener(this);
		
		if (cmdbundle != null)
		{
			preferences = PreferenceManager.getDefaultSharedPreferences(this);
			boolean deleteXtra = cmdbundle.getBoolean("deleteXtra", false);
			boolean deleteLto = cmdbundle.getBoolean("deleteLto", false);
			boolean downloadXtra = cmdbundle.getBoolean("downloadXtra", false);
			boolean deleteAndDownloadXtra = cmdbundle.getBoolean("deleteAndDownloadXtra", false);
			boolean deleteAndDownloadGAD = cmdbundle.getBoolean("deleteAndDownloadGAD", false);
			boolean injectTime = cmdbundle.getBoolean("injectTime", false);
			boolean setGADAgeText = cmdbundle.getBoolean("setGADAgeText", false);
			boolean checkGpsFolderIsX = cmdbundle.getBoolean("checkGpsFolderIsX", false);
			boolean checkLto = cmdbundle.getBoolean("checkLto", false);
			// Read here and used by the checkLto block to pick which source it echoes back.
			String ltoComeFrom = cmdbundle.getString("ltoComeFrom");
			boolean checkLog = cmdbundle.getBoolean("checkLog", false);
			boolean applyNtpNewConf = cmdbundle.getBoolean("applyNtpNewConf", false);
			// Defaults to true, so gps.conf is rewritten unless the setting has been turned off.
			boolean oldNtpRemove = preferences.getBoolean("disallow_multiple_ntp_servers", true);
		
			// Make gps.conf readable for everyone
			try
			{
				// Commands go to the root shell's standard input one per line. /system is writable
				// only around the chmod, and "exit" ends the shell so that waitFor returns. This
				// runs before any flag is handled.
				Process p = Runtime.getRuntime().exec("su");
				DataOutputStream suCommand = new DataOutputStream(p.getOutputStream());
				suCommand.writeBytes("busybox mount -o remount,rw /system" + "\n");
				suCommand.writeBytes("busybox chmod ugo+r /system/etc/gps.conf" + "\n");
				suCommand.writeBytes("busybox mount -o remount,ro /system" + "\n");
				suCommand.writeBytes("exit" + "\n");

				suCommand.close();

				p.waitFor();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}

			if (deleteXtra)
			{
				Intent infoBarText = new Intent("net.rennelio.gpsaids.infobar");
				infoBarText.putExtra("infoBarText", R.string.xtraDeletedText);
				infoBarText.putExtra("commandSent", "deleteXtra");

				LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
				// Asks the provider to wipe its aiding data, then waits 3 s before the infobar
				// broadcast.
				locationManager.sendExtraCommand(gpsProvider, deleteAidingDataCommand, null);
				try
				{
					Thread.sleep(3000);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				sendBroadcast(infoBarText);
				Log.d("GpsAids", "Service: Deleting XTRA");
			}

			if (deleteLto)
			{
				Intent infoBarText = new Intent("net.rennelio.gpsaids.infobar");
				infoBarText.putExtra("infoBarText", R.string.ltoDeletedText);
				infoBarText.putExtra("commandSent", "deleteLto");
				try
				{
					// rm -f ignores missing files, so the command succeeds even when none of these
					// files exist.
					Process p = Runtime.getRuntime().exec("su");
					DataOutputStream suCommand = new DataOutputStream(p.getOutputStream());
					suCommand.writeBytes("busybox mount -o remount,rw /system" + "\n");
					suCommand.flush();
					suCommand.writeBytes("busybox rm -f /data/gps/gldata.sto" + "\n");
					suCommand.writeBytes("busybox rm -f /data/gps/lbsdata.sto" + "\n");
					// The two SDK tests never both hold: API 8 and below delete lto.dat, API 9 and
					// up delete lto2.dat.
					if (Build.VERSION.SDK_INT <= 8)
					{
						suCommand.writeBytes("busybox rm -f /data/gps/lto.dat" + "\n");
					}
					if (Build.VERSION.SDK_INT >= 9)
					{
						suCommand.writeBytes("busybox rm -f /data/gps/lto2.dat" + "\n");
					}
					suCommand.writeBytes("busybox mount -o remount,ro /system" + "\n");
					suCommand.flush();
					suCommand.writeBytes("exit" + "\n");
					suCommand.flush();

					p.waitFor();

				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				sendBroadcast(infoBarText);
				Log.d("GpsAids", "Service: Deleting LTO");
			}
			
			if (downloadXtra)
			{
				// The three device cases are separate if blocks. A name matching none of them only
				// logs.
				String deviceName = intent.getStringExtra("deviceName");
				
				if (deviceName.equals("samsungsgs"))
				{
					Intent infoBarText = new Intent("net.rennelio.gpsaids.infobar");
					infoBarText.putExtra("infoBarText", R.string.xtraDownloadText);
					infoBarText.putExtra("commandSent", "downloadXtra");
			
					// Uses the field, before the local below shadows it. Updates every 60 s or 5 m
					// keep the GPS provider requested through the 20 s wait, and the field is used
					// again to remove the same listener.
					locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 5, locationListener);
	
					LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
					locationManager.sendExtraCommand(gpsProvider, forceXtraInjectionCommand, null);
					try
					{
						Thread.sleep(20000);
					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}
			
					this.locationManager.removeUpdates(locationListener);
			
					sendBroadcast(infoBarText);
				}
				
	       		if (deviceName.equals("htc"))
	       		{
	           		Intent infoBarText = new Intent("net.rennelio.gpsaids.infobar");
	           		infoBarText.putExtra("commandSent", "downloadXtraLogHTC");
	           	
	           		try 
	           		{
						// The commandSent value names a log check. Clearing the log first means a
						// later "logcat -d" holds only lines written after this injection. Unlike
						// the other two cases, no location updates are requested here.
						Runtime.getRuntime().exec("logcat -c");
					}
	           		catch (IOException e2) 
					{
						e2.printStackTrace(); 
					}
	           	
		       		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		       		locationManager.sendExtraCommand(gpsProvider, forceXtraInjectionCommand, null);
		       		try
		       		{
		       			Thread.sleep(10000);
		       		}
		       		catch (InterruptedException e1)
		       		{
		       			e1.printStackTrace();
		       		}
		       		sendBroadcast(infoBarText);
	       		}
	       		
	       		// Same steps as the samsungsgs case, plus clearing the log. commandSent names the
	       		// SGS2 log check, and no infoBarText is set.
	       		if (deviceName.equals("samsungsgs2"))
	       		{
	           		Intent infoBarText = new Intent("net.rennelio.gpsaids.infobar");
	           		infoBarText.putExtra("commandSent", "downloadXtraLogSAMSUNGSGS2");
	           	
	           		try
	           		{
						Runtime.getRuntime().exec("logcat -c");
					}
	           		catch (IOException e2) 
					{
						e2.printStackTrace(); 
					}
	           		
	       			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 5, locationListener);
	    	
	    	    	LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	    	    	locationManager.sendExtraCommand(gpsProvider, forceXtraInjectionCommand, null);
	    	    	try 
	    	    	{
						Thread.sleep(20000);
					}
	    	    	catch (InterruptedException e) 
					{
						e.printStackTrace(); 
					}
	    	    	
	    	    	this.locationManager.removeUpdates(locationListener);
	    	    	
	    	    	sendBroadcast(infoBarText);
	       		}
	       			       		
				Log.d("GpsAids", "Service: Downloading XTRA");
			}			

			if (deleteAndDownloadXtra)
			{
				// Wipes the aiding data, waits 5 s, then forces a new XTRA download and waits 20 s
				// while location updates are held. commandSent is not set in this block.
				Intent infoBarText = new Intent("net.rennelio.gpsaids.infobar");
				infoBarText.putExtra("infoBarText", R.string.xtraDeleteAndDownloadText);
				
       			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 5, locationListener);
    	    	
				LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
				locationManager.sendExtraCommand(gpsProvider, deleteAidingDataCommand, null);
				try
				{
					Thread.sleep(5000);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
				locationManager.sendExtraCommand(gpsProvider, forceXtraInjectionCommand, null);
				try 
				{
					Thread.sleep(20000);
				}
    	    	catch (InterruptedException e) 
				{
					e.printStackTrace(); 
				}
    	    	
    	    	this.locationManager.removeUpdates(locationListener);
				sendBroadcast(infoBarText);
				Log.d("GpsAids", "Service: Deleting and Downloading XTRA");
			}
			
			if (deleteAndDownloadGAD)
			{
				Intent infoBarText = new Intent("net.rennelio.gpsaids.infobar");
				// virtualLto only picks the commandSent value: a variant that asks for a log
				// check, or the plain one.
				boolean virtualLto = intent.getBooleanExtra("virtualLto", false);		
				
				if (virtualLto)
				{
					infoBarText.putExtra("commandSent", "deleteAndDownloadGADcheckLog");
				}
				else
				{
					infoBarText.putExtra("commandSent", "deleteAndDownloadGAD");
				}
       			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 5, locationListener);
    	    	
				LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
				locationManager.sendExtraCommand(gpsProvider, deleteAidingDataCommand, null);
				try
				{
					Thread.sleep(5000);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
	       		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
				locationManager.sendExtraCommand(gpsProvider, forceXtraInjectionCommand, null);
				try 
				{
					Thread.sleep(20000);
				}
    	    	catch (InterruptedException e) 
				{
					e.printStackTrace();
				}
    	    	
    	    	this.locationManager.removeUpdates(locationListener);
				
				sendBroadcast(infoBarText);
				Log.d("GpsAids", "Service: Deleting and Downloading GAD");
			}
			
			if (injectTime)
			{
				Intent infoBarText = new Intent("net.rennelio.gpsaids.infobar");
				infoBarText.putExtra("infoBarText", R.string.timeInjectedText);
				infoBarText.putExtra("commandSent", "injectTime");
				
		       	LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		       	// Asks the provider to refresh its time, then waits 2 s before the infobar
		       	// broadcast.
		       	locationManager.sendExtraCommand(gpsProvider, forceTimeInjectionCommand, null);
		       	try
		       	{
		       		Thread.sleep(2000);
		       	}
		       	catch (InterruptedException e)
		       	{
		       		e.printStackTrace();
		       	}
		       	sendBroadcast(infoBarText);
				Log.d("GpsAids", "Service: Injecting Time");
			}
		
			if (setGADAgeText)
			{
				Intent infoBarText = new Intent("net.rennelio.gpsaids.ntpbar");
				File gldata = null;
           		
				if (Build.VERSION.SDK_INT <= 8)
				{
					gldata = new File("/data/gps/lto.dat");
				}
				// This second test also holds on cyanogenmod or MIUI builds, so those builds use
				// lto2.dat even at API 8 or below.
				if (Build.VERSION.SDK_INT >= 9 || Build.HOST.equals("cyanogenmod") || Build.ID.equals("MIUI"))
				{
					gldata = new File("/data/gps/lto2.dat");
				}
			
				// lastModified returns 0 for a missing file, which makes the age huge. In that
				// case exists() below picks the no-GAD text instead.
				long gldataage = gldata.lastModified();
				long currentTime = System.currentTimeMillis();
        	
				long age = (currentTime - gldataage) / 1000;
        	
				if (gldata.exists())
				{
					// Seconds are split into whole days and leftover hours. For example, 200000 s
					// gives 200000/86400 = 2 days and (200000 % 86400)/3600 = 27200/3600 = 7
					// hours.
					infoBarText.putExtra("GADAgeText", String.format("%d" + getString(R.string.daysSuffix) + " %d" + getString(R.string.hoursSuffix), age / 86400, ((age % 86400) / 3600)));
				}
				else
				{
					infoBarText.putExtra("GADAgeText", getString(R.string.noGadText));
				}
				sendBroadcast(infoBarText);		
				Log.d("GpsAids", "Service: Setting GAD Age");
				try
				{
					Thread.sleep(2000);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}

			if (checkGpsFolderIsX)
			{
       			boolean rootedDevice = intent.getBooleanExtra("rootedDevice", false);
       		
				Intent gpsFolderIsX = new Intent("net.rennelio.gpsaids.checkgpsfolder");
				boolean gpsFolderExist = false;
				
				// API 8 and below only test that /data/gps exists. API 9 and up test, with
				// File.canExecute, whether the folder can be entered.
				if (Build.VERSION.SDK_INT <= 8)
				{
	       			File checkGpsFolder = new File("/data/gps/");
	       			gpsFolderExist = checkGpsFolder.exists();
				}
				
				if (Build.VERSION.SDK_INT >= 9)
				{
	       			File checkGpsFolder = new File("/data/gps/");
	       			gpsFolderExist = checkGpsFolder.canExecute();
				}
				
       			gpsFolderIsX.putExtra("gpsFolderIsX", gpsFolderExist);
       			gpsFolderIsX.putExtra("rootedDevice", rootedDevice);
       			sendBroadcast(gpsFolderIsX);	
       			Log.d("GpsAids", "Service: Checking for GPS Folder Mode");
			}

			if (checkLto)
			{
				try
				{
					Thread.sleep(2000);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				Intent ltoExists = new Intent("net.rennelio.gpsaids.checklto");
				boolean exists = false;
				// On cyanogenmod or MIUI builds the check goes through a root shell. find prints
				// the path only when lto2.dat is present, so no output (a null line) means the
				// file is absent.
				if (Build.HOST.equals("cyanogenmod") || Build.ID.equals("MIUI"))
				{
					try
					{
						Process p = Runtime.getRuntime().exec("su");
			            DataOutputStream suCommand = new DataOutputStream(p.getOutputStream());
			            suCommand.writeBytes("busybox find /data/gps -name lto2.dat" + "\n");
			            suCommand.writeBytes("exit" + "\n");
			            suCommand.flush();
			            BufferedReader bufReader = new BufferedReader(new InputStreamReader(p.getInputStream()));
			            String ltoCheckMessage = bufReader.readLine();
			            if (ltoCheckMessage == null)
			            {
			            	exists = false;
			            }
			            else
			            {
			            	exists = ltoCheckMessage.contains("/data/gps/lto2.dat");
			            }
			            // Ends the shell once the first line has been read, without waiting for it
			            // to exit.
			            p.destroy();
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
				}
				else
				{
					File genLto = null;
					boolean downloadedLto = false;
					// Only count a file written within the last minute
					if (Build.VERSION.SDK_INT <= 8)
					{
						File gldata = new File("/data/gps/lto.dat");
						long gldataage = gldata.lastModified();
						long currentTime = System.currentTimeMillis();
						// A missing file has lastModified 0 and fails this test. For example, a
						// file written 30 s ago passes, and one written 90 s ago does not.
						if (gldataage >= currentTime - 60000)
						{
							genLto = new File("/data/gps/lto.dat");
							downloadedLto = true;
						}	
					}
					if (Build.VERSION.SDK_INT >= 9)
					{
						File gldata = new File("/data/gps/lto2.dat");
						long gldataage = gldata.lastModified();
						long currentTime = System.currentTimeMillis();
						if (gldataage >= currentTime - 60000)
						{
							genLto = new File("/data/gps/lto2.dat");
							downloadedLto = true;
						}
					}
					// exists stays false unless the file was modified within the last minute.
					if (downloadedLto)
					{
						exists = genLto.exists();
					}
				}
				ltoExists.putExtra("checkLto", exists);
				// Only the values XTRA and LTO are echoed. Any other value leaves ltoComeFrom off
				// the broadcast.
				if (ltoComeFrom.equals("XTRA"))
				{
					ltoExists.putExtra("ltoComeFrom", "XTRA");
					Log.d("GpsAids", "Service: GAD is XTRA");
				}
				if (ltoComeFrom.equals("LTO"))
				{
					ltoExists.putExtra("ltoComeFrom", "LTO");
					Log.d("GpsAids", "Service: GAD is LTO");
				}
				sendBroadcast(ltoExists);
				Log.d("GpsAids", "Service: Checking for downloaded GAD");			
			}	

			if (applyNtpNewConf)
			{
				Intent ntpBarText = new Intent("net.rennelio.gpsaids.ntpserver");
				// When this preference is off, gps.conf is left as it is, and only the current
				// server is read back below.
				if (oldNtpRemove)
				{
					Log.d("GpsAids", "Service: Checking for NTP Changes");
       				SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
       				String ntpServer = preferences.getString("ntp_server","pool.ntp.org");
       				// gps.conf is copied, with edits, to gps_i.conf in the app data folder, which
       				// is created here if it is missing.
       				new File(AidingConstants.dataDir).mkdirs();
       				try
       				{
       					boolean editMade = false;
       					BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream("/system/etc/gps.conf")));
       					BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(AidingConstants.dataDir + "gps_i.conf")));
       					String str = null;
       					// Drop numbered NTP servers and replace the main one with the preferred server
       					while ((str = br.readLine()) != null)
       					{
       						// For example, NTP_SERVER=0.pool.ntp.org matches, and writing nothing
       						// drops the line. NTP_SERVER=europe.pool.ntp.org falls through to the
       						// next branch.
       						if (str.matches("NTP_SERVER=(4|3|2|1|0).*"))
       						{
       							bw.write("");
       							editMade = true;
	    	        			Log.d("GpsAids", "Service: Deleting Redundant NTP Server");
       						}
       						else if (str.matches("NTP_SERVER=(?!(4|3|2|1|0)).*"))
       						{
       							// A line that already names the preferred server is kept as it is
       							// and does not count as an edit.
       							if (!str.equals("NTP_SERVER=" + ntpServer))
       							{	
       								bw.write("NTP_SERVER=" + ntpServer);
       								bw.newLine();
       								editMade = true;
       								Log.d("GpsAids", "Service: Replacing NTP Server");
       							}
       							else
       							{
       								bw.write(str);
       								bw.newLine();
       							}
       						}
       						else
       						{
       							bw.write(str);
       							bw.newLine();
       						}      							
       					}
       					br.close();
           				bw.close();
           				// The system copy is replaced only when a line changed. Otherwise
           				// gps_i.conf stays in the data folder.
           				if (editMade)
           				{
           					// The receiver toasts the new server only when gps.conf was changed.
           					ntpBarText.putExtra("ntpServerLong", ntpServer);
           					Process p = Runtime.getRuntime().exec("su");
           					DataOutputStream suCommand = new DataOutputStream(p.getOutputStream());
           					suCommand.writeBytes("busybox mount -o remount,rw /system" + "\n");
           					suCommand.writeBytes("busybox cp -f " + AidingConstants.dataDir + "gps_i.conf /system/etc/gps.conf" + "\n");
           					suCommand.writeBytes("busybox rm -f " + AidingConstants.dataDir + "gps_i.conf" + "\n");
           					// Makes the copied file world-readable again, as at the start of this
           					// method.
           					suCommand.writeBytes("busybox chmod ugo+r /system/etc/gps.conf" + "\n");
           					suCommand.writeBytes("busybox mount -o remount,ro /system" + "\n");
           					suCommand.writeBytes("exit" + "\n");

           					suCommand.close();

           					p.waitFor();
           				}
       				}
       				catch (FileNotFoundException e)
       				{
       					e.printStackTrace();
       				}
       				catch (IOException e)
       				{
       					e.printStackTrace();
       				}
       				catch (InterruptedException e)
       				{
       					e.printStackTrace();
       				}

				}
				try
				{
					StringBuilder ntpServ = new StringBuilder();
					// Reads the file as it now stands, after any rewrite above, and takes the
					// first NTP_SERVER line.
					BufferedReader ntpReader = new BufferedReader(new FileReader("/system/etc/gps.conf"));
					while (ntpReader.ready())
					{
						String line = ntpReader.readLine();
						if (line.startsWith("NTP_SERVER="))
						{
							ntpServ.append(line);
							// Removes the 11 characters of "NTP_SERVER=", leaving only the host.
							ntpServ.delete(0, 11);
							break;
						}
					}
					ntpReader.close();
				
					ntpServerShort = ntpServ.toString();
					// For example, "europe.pool.ntp.org" becomes "europe", while "pool.ntp.org"
					// has no leading dot and stays whole.
					ntpServerShort = ntpServerShort.replaceAll("(\\.pool\\.ntp\\.org)", "");
				}
				catch (Exception e)
				{
				}
				// ntpServerLong is present only when gps.conf was edited, while ntpServerShort is
				// added on every run of this block.
				ntpBarText.putExtra("ntpServerShort", ntpServerShort);
       			sendBroadcast(ntpBarText);
			}

			if (checkLog)
			{
				Intent logcatResult = new Intent("net.rennelio.gpsaids.checklog");
				boolean checkLogResult = false;
				// Only the logFrom values htc and samsungsgs2 run a check. Any other value sends
				// nothing.
				String logOptions = intent.getStringExtra("logFrom");
				if (logOptions.equals("htc"))
				{
					try
					{
						// "logcat -d" dumps the current log and exits. String.matches must match
						// the whole line, hence the .* at both ends.
						Process p = Runtime.getRuntime().exec("logcat -d");
						BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
						String logLine = null;
						while ((logLine = reader.readLine()) != null)
						{
							if (logLine.matches(".*xtra.bin.*") || logLine.matches(".*sendExtraCommand.*") || logLine.matches(".*XTRA command.*"))
							{
								checkLogResult = true;
								break;
							}
							else
							{
								checkLogResult = false;
							}
						}
						// Closing the pipe first ends a logcat still writing after a match
						reader.close();
						p.waitFor();
					}
					catch (IOException e)
					{
					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}
					// An IOException is swallowed, and whatever result was reached so far is still
					// broadcast.
					logcatResult.putExtra("checkLog", checkLogResult);
					sendBroadcast(logcatResult);
					Log.d("GpsAids", "Service: Checking LOG for XTRA traces (HTC Compt.)");
				}
				if (logOptions.equals("samsungsgs2"))
				{
					try
					{
						Process p = Runtime.getRuntime().exec("logcat -d");
						BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
						String logLine = null;
						while ((logLine = reader.readLine()) != null)
						{
							// Any line containing "xtra" matches here, not only the longer AGPS
							// message.
							if (logLine.matches(".*Assistance Data Received from AGPS Server.*") || logLine.matches(".*xtra.*"))
							{
								checkLogResult = true;
								break;
							}
							else
							{
								checkLogResult = false;
							}
						}
						// Closing the pipe first ends a logcat still writing after a match
						reader.close();
						p.waitFor();
					}
					catch (IOException e)
					{
					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}
					logcatResult.putExtra("checkLog", checkLogResult);
					sendBroadcast(logcatResult);
					Log.d("GpsAids", "Service: Checking LOG for XTRA traces (SGS2 Compt.)");
				}
			}
		}
	}

}
