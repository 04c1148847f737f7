package net.rennelio.gpsaids.gpsstatus;

// Refreshes the GPS info and schedules itself again after one second
final class PeriodicRefresher implements Runnable {
	final GpsInfo gpsInfo;

	PeriodicRefresher(GpsInfo gpsInfo) {
		this.gpsInfo = gpsInfo;
	}

	@Override
	public final void run() {
		gpsInfo.refresh();
		gpsInfo.infoView.postDelayed(this, 1000);
	}
}
