package net.rennelio.gpsaids.main;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.Display;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;

// SKELETON: replaced by the main-screen work.
public class Interface extends Activity {

	SharedPreferences prefs;
	Display display;
	String deviceBrand;
	boolean adsShown, autoFixRunning, restartPending, ntpEnabled, lockOrientation, locationRequested;
	Button buttonAbout, buttonHelp, buttonSettings, buttonScreenFixer, buttonGpsDoctor, buttonQuit, buttonCodesTools;
	LinearLayout layoutHeader, layoutStatus, layoutRow, layoutDonate, layoutSide, layoutFooter;
	TextSwitcher bottomSwitcher, ageSwitcher, ltoStatusSwitcher;
	Animation animSecond, animThird, animFourth, animFifth;
	Handler handlerInfo, handlerGpsFolder, handlerLto, handlerLog, handlerGps, handlerNtp, serviceHandler;
	Runnable infoRunnable, gpsFolderRunnable, ltoRunnable, logRunnable, gpsRunnable, ntpRunnable, serviceRunnable;

	static void setWorkingState(Interface activity) {
	}

	static void requestLocation(Interface activity) {
	}

	void updateWorkingStatus() {
	}

	void updateBottomText() {
	}
}
