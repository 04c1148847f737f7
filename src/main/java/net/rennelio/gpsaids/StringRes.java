package net.rennelio.gpsaids;

public final class StringRes {

	public static final int alertTitle = R.string.alertTitle;
	public static final int closeButton = R.string.closeButton;
	public static final int confirmMessage = R.string.confirmMessage;
	public static final int confirmNegative = R.string.confirmNegative;
	public static final int confirmPositive = R.string.confirmPositive;
	public static final int confirmTitle = R.string.confirmTitle;
	public static final int continue_other_devices = R.string.continue_other_devices;
	public static final int daysSuffix = R.string.daysSuffix;
	public static final int deleteMessage = R.string.deleteMessage;
	public static final int deleteMessageRegular = R.string.deleteMessageRegular;
	public static final int device_hint_text = R.string.device_hint_text;
	public static final int device_hint_title = R.string.device_hint_title;
	public static final int gpsDisabledMessage = R.string.gpsDisabledMessage;
	public static final int gpsStateLabel = R.string.gpsStateLabel;
	public static final int gps_disabled = R.string.gps_disabled;
	public static final int hoursSuffix = R.string.hoursSuffix;
	public static final int idleText = R.string.idleText;
	public static final int infoAutoFixDone = R.string.infoAutoFixDone;
	public static final int infoCheckFailed = R.string.infoCheckFailed;
	public static final int infoCheckFailedRestart = R.string.infoCheckFailedRestart;
	public static final int infoCheckPassed = R.string.infoCheckPassed;
	public static final int infoCheckPassedRestart = R.string.infoCheckPassedRestart;
	public static final int infoLogCheckFailed = R.string.infoLogCheckFailed;
	public static final int infoLtoCheckFailed = R.string.infoLtoCheckFailed;
	public static final int infoLtoCheckPassed = R.string.infoLtoCheckPassed;
	public static final int infoLtoDownloaded = R.string.infoLtoDownloaded;
	public static final int infoLtoDownloadFailed = R.string.infoLtoDownloadFailed;
	public static final int infoPromptAnswered = R.string.infoPromptAnswered;
	public static final int ltoDeletedText = R.string.ltoDeletedText;
	public static final int mountStateRo = R.string.mountStateRo;
	public static final int mountStateRw = R.string.mountStateRw;
	public static final int nerdAlertButtonCancel = R.string.nerdAlertButtonCancel;
	public static final int nerdAlertButtonProceed = R.string.nerdAlertButtonProceed;
	public static final int nerdAlertMessage = R.string.nerdAlertMessage;
	public static final int networkErrorMessage = R.string.networkErrorMessage;
	public static final int network_unavailable = R.string.network_unavailable;
	public static final int noGadText = R.string.noGadText;
	public static final int ntpServerToast = R.string.ntpServerToast;
	public static final int root_hint_text = R.string.root_hint_text;
	public static final int root_hint_title = R.string.root_hint_title;
	public static final int setup_hint_text = R.string.setup_hint_text;
	public static final int setup_hint_title = R.string.setup_hint_title;
	public static final int timeInjectedText = R.string.timeInjectedText;
	public static final int workingText = R.string.workingText;
	public static final int xtraDeleteAndDownloadText = R.string.xtraDeleteAndDownloadText;
	public static final int xtraDeletedText = R.string.xtraDeletedText;
	public static final int xtraDownloadText = R.string.xtraDownloadText;

}
