/*
 * Holds shared constants: a 20-byte array, an identifier built once from device brand, class-load
 * time and a random number, and an external-storage data path.
 */
package net.rennelio.gpsaids.aiding;

public final class AidingConstants {

	public static final byte[] keyBytes = {
		0, 0, 0, 0, 
		0, 0, 0, 0, 
		0, 0, 0, 0, 
		0, 0, 0, 0, 
		0, 0, 0, 0
		};
	
	public static final String uniqueId = android.os.Build.BRAND + System.currentTimeMillis()
			+ Long.toHexString(Double.doubleToLongBits(Math.random()));
	
	public static final String dataDir = android.os.Environment.getExternalStorageDirectory() + 
			"/data/net.rennelio.gpsaids/";
	
}
