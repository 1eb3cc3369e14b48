/*
 * Helpers that read the manufacturer string a NetworkDevice stores under KEY_MANUFACTURER.
 * hasManufacturerMatch reads it from the device's primary bundle and tests it against candidate
 * names, while getManufacturer reads it from the SNMP_UDP_PROTOCOL bundle and returns null when
 * that bundle is absent.
 */
package com.hp.sdd.servicediscovery.snmp;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hp.sdd.servicediscovery.NetworkDevice;

public class SnmpUtils {

    public static boolean hasManufacturerMatch(@NonNull NetworkDevice networkDevice, @NonNull String[] prefixes) {
        final Bundle snmpBundle = networkDevice.getPrimaryBundle();
        // Reads the primary bundle, which may differ from the SNMP bundle that getManufacturer
        // uses.
        final String manufacturerString = snmpBundle.getString(KEY_MANUFACTURER);

        // An empty or missing manufacturer never matches.
        return !TextUtils.isEmpty(manufacturerString) && matchesAny(manufacturerString, prefixes);
    }

    private static boolean matchesAny(String deviceName, String prefixes[]) {
        // Returns at the first matching candidate; an empty prefixes array gives false.
        for (String candidate : prefixes) {
            if (matchesName(deviceName, candidate)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches when the string equals the candidate or contains the candidate followed by a space
     * anywhere, e.g. "ABC" matches "ABC Laser" and "XY ABC 5" but not "ABCD".
     */
    private static boolean matchesName(String str, String prefix) {
        // Equal? or prefix + ' '.
        return str != null && (str.equals(prefix) || str.contains(prefix + ' '));
    }

    @Nullable
    public static String getManufacturer(@NonNull NetworkDevice networkDevice) {
        final Bundle snmpBundle = networkDevice.getProtocolBundle(SNMP_UDP_PROTOCOL);
        if (snmpBundle != null) {
            return snmpBundle.getString(KEY_MANUFACTURER);
        }
        return null;
    }

    /**
     * Bundle key read by both manufacturer lookups.
     */
    @NonNull
    public static final String KEY_MANUFACTURER = "MFG";
    @NonNull
    public static final String KEY_MODEL = "MDL";
    @NonNull
    public static final String KEY_COMMAND_SET = "CMD";

    /**
     * Protocol name used to fetch the SNMP bundle from a NetworkDevice.
     */
    @NonNull
    public final static String SNMP_UDP_PROTOCOL = "SNMP-UDP";

}
