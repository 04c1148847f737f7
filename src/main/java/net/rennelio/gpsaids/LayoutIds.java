package net.rennelio.gpsaids;

public final class LayoutIds {

	public static final int alert_dialog_check = R.layout.alert_dialog_check;
	public static final int appsetup_a = R.layout.appsetup_a;
	public static final int appsetup_bsamsung = R.layout.appsetup_bsamsung;

}
