/*
 * Finds the printer with a given MAC address and makes it the current printer, using a cached
 * preferences entry, a network-wide scan from MAC to IP address, or network service discovery
 * (NSD). Each successful route writes currentPrinter and sets localInfoUpdated. The two live
 * routes also set AppState.deviceInfo and record a tracking event, so whichever route writes last
 * decides the result. prefs is created in onCreate and must exist before reportPermission or
 * discoverPrinterByMac runs. Resolved NSD services collect in discoveredServices and are dropped
 * again when reported lost.
 */
package com.mi.print;

import android.net.nsd.NsdServiceInfo;
import android.os.Bundle;

import b.a.b.e_2;

import com.gallanor.common.android.entity.DeviceInfo;
import com.gallanor.common.android.utils.Preferences;
import com.gallanor.common.android.utils.EventTracker;
import com.gallanor.common.android.utils.Logger;
import com.mi.print.activity.net.DiscoveryListener;
import com.mi.print.activity.net.NetworkScanner;
import com.mi.print.activity.net.NsdDiscoverer;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class BaseFindPrinterActivity extends BaseActivity {
    /**
     * This holds each service that resolved with a readable "mac" attribute, whether or not it
     * matched the wanted MAC. Entries leave only through onServiceLost.
     */
    protected ArrayList<NsdServiceInfo> discoveredServices = new ArrayList<>();
    protected Preferences prefs;

    protected void reportPermission(String mac) {
        // The key is the prefix plus the lowercased MAC, so "AA:BB" and "aa:bb" read the same
        // entry. The "" default marks a missing entry.
        String diviceInfosJson = (String) prefs.get(
                Preferences.KEY_DEVICE_INFO_PREFIX + mac
                        .toLowerCase(), "");
        // With no cached entry nothing changes, so currentPrinter and localInfoUpdated keep their
        // earlier values.
        if (!diviceInfosJson.isEmpty()) {
            e_2 jsonSerializer = new e_2();
            currentPrinter = jsonSerializer.a(diviceInfosJson, DeviceInfo.class);
            localInfoUpdated = true;
        }
    }


    protected void searchPrinterByIp(final String mac) {
        System.currentTimeMillis();
        new NetworkScanner(new NetworkScanner.ScanCallback() {
            @Override
            public void onScanResult(Map<String, String> message) {
                String ip = null;
                // The scan result maps MAC address to IP address. The lookup ignores case and
                // stops at the first matching key, so a null ip means no key matched.
                Iterator<String> iterator = message.keySet().iterator();

                while (iterator.hasNext()) {
                    final String key = iterator.next();

                    if (mac.equalsIgnoreCase(key)) {
                        ip = message.get(key);
                        break;
                    }
                }

                if (null != ip) {
                    try {
                        // The printer is addressed on port 631 at the found IP. If the host cannot
                        // be resolved, the exception is only printed and the current printer stays
                        // unchanged.
                        DeviceInfo deviceInfo = new DeviceInfo(InetAddress.getByName(ip), 631, mac);
                        AppState.deviceInfo = deviceInfo;
                        currentPrinter = deviceInfo;
                        localInfoUpdated = true;
                        EventTracker.trackEvent(getActivity(), "GINGER_TAP_EVENT_MAIN_FIND_PRINTER_SUCCESS_FULL_IP_SEARCH");
                    } catch (UnknownHostException e) {
                        e.printStackTrace();
                    }
                } else {
                    Logger.warn("全局扫描没有发现打印机IP");
                }
            }
        }).start();
    }


    protected void discoverPrinterByMac(final String mac) {
        // The cached entry is applied first, so a printer is set at once, and a matching NSD
        // service that resolves later replaces it.
        reportPermission(mac);
        NsdDiscoverer.getInstance().init(this);
        NsdDiscoverer.getInstance()
                .startDiscovery(new DiscoveryListener() {
                    @Override
                    public void onDiscoveryStarted() {
                        Logger.verbose("onDiscoveryStarted: ");
                    }

                    @Override
                    public void onDiscoveryStopped(String serviceType) {
                        Logger.verbose("onDiscoveryStopped: " + serviceType);
                    }

                    @Override
                    public void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
                        Logger.verbose("onResolveFailed: serviceInfo:" + serviceInfo
                                .toString() + " errorCode:" + errorCode);
                    }

                    @Override
                    public void onServiceFound(NsdServiceInfo serviceInfo) {
                        Logger.verbose("onServiceFound: " + serviceInfo.toString());
                    }

                    @Override
                    public void onServiceLost(NsdServiceInfo serviceInfo) {
                        Logger.verbose("onServiceLost: " + serviceInfo.toString());
                        // List removal compares with NsdServiceInfo equality against the instance
                        // added in onServiceResolved.
                        if (discoveredServices.contains(serviceInfo)) {
                            discoveredServices.remove(serviceInfo);
                        }
                    }

                    @Override
                    public void onServiceResolved(NsdServiceInfo serviceInfo) {
                        try {
                            Logger.verbose("onServiceResolved: " + serviceInfo
                                    .toString());
                            Map<String, byte[]> attributes = serviceInfo.getAttributes();
                            // A service without a "mac" attribute makes new String(null) throw.
                            // The catch below logs the error, and the service is never added to
                            // discoveredServices because the add comes after this line.
                            String foundMac = new String(attributes.get("mac"));
                            discoveredServices.add(serviceInfo);
                            // Both sides are lowercased, so this match ignores case just like the
                            // IP scan.
                            if (mac.toLowerCase()
                                    .equals(foundMac.toLowerCase())) {
                                DeviceInfo deviceInfos = new DeviceInfo(
                                        serviceInfo);
                                AppState.deviceInfo = deviceInfos;
                                currentPrinter = deviceInfos;
                                localInfoUpdated = true;
                                EventTracker.trackEvent(getActivity(), "GINGER_TAP_EVENT_MAIN_FIND_PRINTER_SUCCESS_MDNS");
                            }

                        } catch (Exception e) {
                            Logger.verbose(e.getMessage());
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onStartDiscoveryFailed(String serviceType, int errorCode) {
                        Logger.verbose("onStartDiscoveryFailed: serviceType:" + serviceType
                                + " errorCode:" + errorCode);
                    }

                    @Override
                    public void onStopDiscoveryFailed(String serviceType, int errorCode) {
                        Logger.verbose("onStopDiscoveryFailed: serviceType:" + serviceType
                                + " errorCode:" + errorCode);
                    }
                });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opens the PREFS_NAME preferences that reportPermission reads by device key.
        prefs = new Preferences(getActivity(), Preferences.PREFS_NAME);
    }

}
