package net.rennelio.gpsaids.main;

import android.preference.PreferenceActivity;

// SKELETON: replaced by the main-screen work.
public class Settings extends PreferenceActivity {
}
