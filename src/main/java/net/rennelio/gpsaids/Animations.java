package net.rennelio.gpsaids;

public final class Animations {

	public static final int blink = R.anim.blink;
	public static final int fade_in = R.anim.fade_in;
	public static final int pulse = R.anim.pulse;
	public static final int slide_in = R.anim.slide_in;
	public static final int slide_out = R.anim.slide_out;

}
