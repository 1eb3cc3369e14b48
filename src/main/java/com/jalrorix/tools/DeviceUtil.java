/*
 * Static device queries: whether the system marks the device as low on memory, and the hardware
 * address of wlan0.
 */
package com.jalrorix.tools;

import android.app.ActivityManager;
import android.content.Context;

import java.net.NetworkInterface;
import java.util.Collections;

/** Device facts that pages and the page-curl view ask for. */
public final class DeviceUtil {

    private DeviceUtil() {
    }

    public static boolean isLowRamDevice(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing activity service counts as not low-RAM.
        return am != null && am.isLowRamDevice();
    }

    /** The hardware address of wlan0 as "aa:bb:cc:dd:ee:ff", or "" when there is none. */
    public static String getWlanMacAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) continue;
                byte[] mac = nif.getHardwareAddress();
                // An interface with no readable address gives "" without looking further.
                if (mac == null) return "";
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) sb.append(':');
                    // Each byte becomes two lowercase hex digits, so six bytes give 17 characters
                    // with the colons.
                    sb.append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (Exception ignored) {
        }
        // Reached when there is no wlan0 or when listing the interfaces throws.
        return "";
    }
}
