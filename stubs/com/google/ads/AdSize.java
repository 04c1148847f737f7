// Stand-in for the ad SDK's banner size: the one size the screens ask for.
package com.google.ads;

public final class AdSize {

	public static final AdSize BANNER = new AdSize();
}
