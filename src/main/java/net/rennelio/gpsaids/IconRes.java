package net.rennelio.gpsaids;

public final class IconRes {

	public static final int gpsLock = R.drawable.gps_lock;
	public static final int gpsNoLock = R.drawable.gps_no_lock;
	public static final int gpsOff = R.drawable.gps_off;
	public static final int satelliteDefault = R.drawable.satellite_default;
	public static final int satelliteUnused = R.drawable.satellite_unused;
	public static final int satelliteUsed = R.drawable.satellite_used;

}
