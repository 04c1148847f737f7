package net.rennelio.gpsaids;

import android.app.Service;
import android.content.Intent;

import java.lang.reflect.Method;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Plays the phone's part for services: Robolectric records startService without running it. */
public final class Phone {

	private Phone() {
	}

	/** Runs each recorded service intent, then delivers the broadcasts it sent. Returns how many ran. */
	public static int runServices() throws Exception {
		int ran = 0;
		Intent intent;
		while ((intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			@SuppressWarnings("unchecked")
			Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
			Service service = Robolectric.buildService(type, intent).create().get();
			Method handle = type.getDeclaredMethod("onHandleIntent", Intent.class);
			handle.setAccessible(true);
			handle.invoke(service, intent);
			ShadowLooper.idleMainLooper();
			ran++;
		}
		return ran;
	}
}
