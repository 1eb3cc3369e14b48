/*
 * Builds a Device for a printer host with only the ProductConfig, NetApps and IoMgmt handlers
 * enabled, connecting through the socket factory WifiUtils supplies for WiFi and trusting the host
 * automatically. createDevice also copies debug settings from the shared preferences into instance
 * fields on each call, and createDeviceForHost runs the same build with no saved state.
 * releaseDevice closes such a Device and ignores null.
 */
package com.hp.sdd.wifisetup.printerqueries;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hp.sdd.common.library.FnDebugUtils;
import com.hp.sdd.nerdcomm.devcom2.Device;
import com.hp.sdd.nerdcomm.devcom2.IoMgmt;
import com.hp.sdd.nerdcomm.devcom2.NetApps;
import com.hp.sdd.nerdcomm.devcom2.ProductConfig;
import com.hp.sdd.wifisetup.awc.WifiUtils;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Helper for Setup, so we can control the socket factory for WiFi.
 */
public class FnQueryPrinterHelperSetup {

    // normal user mode, NO logging
    private boolean debugEnabled = false;
    /**
     * Defaults that hold until createDevice overwrites them from the shared preferences.
     */
    int debugLevel = 3;
    boolean debugXml = false;
    boolean debugLogToFile = false;

    /**
     * Returns null for a null or empty string; otherwise reads the default-charset bytes as one
     * unsigned number and zero-pads the hex to two digits per byte, so "AB" (bytes 0x41, 0x42,
     * width 4) gives "4142" and leading zero bytes are kept.
     */
    @Nullable
    public static String toHex(@Nullable String arg) {
        String toHex = null;
        if (!TextUtils.isEmpty(arg)) {
            toHex = String.format("%0" + (arg.getBytes().length * 2) + "x", new BigInteger(1, arg.getBytes()));
        }
        return toHex;
    }

    @Nullable
    public Device createDevice(@NonNull Context ctx, @Nullable String host, @Nullable  Bundle savedInstanceState) {
        debugEnabled = FnDebugUtils.mDebugEnabled;
        // The preference is stored as a string with default "1"; a value that is not a decimal
        // integer makes Integer.valueOf throw.
        debugLevel = Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(ctx).getString("debug_levels", "1"));
        debugXml = PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("debug_xml", false);
        debugLogToFile = PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("debug_logtofile", false);

        Device currentDevice = null;

        if (!TextUtils.isEmpty(host)) {

            ArrayList includeHandlers = new ArrayList<>();
            // remove what we are not using
            ArrayList excludeHandlers = new ArrayList<>();
            excludeHandlers.addAll(Arrays.asList(Device.DEFAULT_HANDLER_CLASSES));
            excludeHandlers.addAll(Arrays.asList(Device.EMPTY_CLASSES));

            includeHandlers.add(ProductConfig.class);
            includeHandlers.add(NetApps.class);
            includeHandlers.add(IoMgmt.class);

            // The exclude list starts as every default and empty handler class, and this loop
            // takes the three wanted handlers back out so no class is both included and excluded.
            for (Object includeClass : includeHandlers) {
                excludeHandlers.remove(includeClass);
            }

            Device.Builder builder = new Device.Builder(ctx).setHost(host)
                    .setAutoTrust(true)
                    .setSocketFactory(WifiUtils.getWifiSocketFactory(ctx))
                    .setSavedInstanceState(savedInstanceState);

            currentDevice = builder
                    .includeHandlers(includeHandlers)
                    .excludeHandlers(excludeHandlers)
                    .build();
        }
        return currentDevice;
    }

    public void releaseDevice(@Nullable Device dev) {
        if (dev != null) {
            dev.closeDevice();
        }
    }

    @Nullable
    public Device createDeviceForHost(@NonNull Context appContext, @Nullable String hostName) {

        return createDevice(appContext, hostName, null);
    }

}
