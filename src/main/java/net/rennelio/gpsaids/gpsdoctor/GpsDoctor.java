package net.rennelio.gpsaids.gpsdoctor;

import android.app.Activity;

// SKELETON: replaced by the GPS doctor work.
public class GpsDoctor extends Activity {
}
