package net.rennelio.gpsaids;

public final class ValueRes {

	public static final int device_brands = R.array.device_brands;

}
