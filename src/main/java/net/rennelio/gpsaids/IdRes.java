package net.rennelio.gpsaids;

public final class IdRes {

	public static final int ad_layout = R.id.ad_layout;
	public static final int brand_header = R.id.brand_header;
	public static final int brand_spinner = R.id.brand_spinner;
	public static final int busybox_label = R.id.busybox_label;
	public static final int busybox_status = R.id.busybox_status;
	public static final int checkbox = R.id.checkbox;
	public static final int content_layout = R.id.content_layout;
	public static final int continue_button = R.id.continue_button;
	public static final int continue_label = R.id.continue_label;
	public static final int extra_hint_text = R.id.extra_hint_text;
	public static final int extra_hint_title = R.id.extra_hint_title;
	public static final int gps_help_button = R.id.gps_help_button;
	public static final int gps_label = R.id.gps_label;
	public static final int gps_status = R.id.gps_status;
	public static final int hint_text = R.id.hint_text;
	public static final int hint_title = R.id.hint_title;
	public static final int network_help_button = R.id.network_help_button;
	public static final int network_label = R.id.network_label;
	public static final int network_status = R.id.network_status;
	public static final int root_access_label = R.id.root_access_label;
	public static final int root_access_status = R.id.root_access_status;
	public static final int su_label = R.id.su_label;
	public static final int su_status = R.id.su_status;

}
