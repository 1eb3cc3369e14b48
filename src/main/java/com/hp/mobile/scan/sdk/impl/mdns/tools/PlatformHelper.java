package com.hp.mobile.scan.sdk.impl.mdns.tools;

import android.os.SystemClock;

/**
 * Platform specific helper class.
 */
public class PlatformHelper {
	/**
	 * @return Uptime in milliseconds.
	 */
	public static long getUptimeMillis() {
		// Milliseconds since boot, not wall-clock time; it never goes backwards.
		return SystemClock.uptimeMillis ();
	}
}
