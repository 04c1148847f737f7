// Stand-in for the ad SDK's ad request: it records nothing and asks no server.
package com.google.ads;

public class AdRequest {

	public void addTestDevice(String testDeviceId) {
	}
}
