/*
 * Turns a Wi-Fi scan into the HP printer access points a picker offers. getHpPrintersWithBeacons
 * reads scan results through WifiConfigManager. It keeps each network that passes both the
 * whitelist or debug-exclusion test in matchesWhitelist and one SSID test: setup SSID, "HP-Print",
 * or isHpWifiDirect. Each kept network is wrapped in a WifiAccessPoint, and the list is ordered by
 * sortByLevel. getHpPrinters and getWirelessDirectPrinters call it with fixed search flags.
 * supportsAwc30Feature reads the flags WifiUtils parses from an AWC 3.0 SSID, and its MOOBE flag
 * lets an SSID pass both whitelist tests.
 */
package com.hp.sdd.wifisetup.listutils;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.hp.sdd.common.library.logging.Fjord;
import com.hp.sdd.wifisetup.awc.WifiConfigManager;
import com.hp.sdd.wifisetup.awc.WifiUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * some helper methods to filter, sort, lookup and generally process our list of wifi
 */

@SuppressWarnings({"WeakerAccess", "unused"})
public class WifiListUtils {

    /**
     * Checks whether the SSID looks like an HP Wi-Fi Direct network ("DIRECT-" with "HP" at index 10).
     */
    private static boolean isHpWifiDirect(ScanResult currentDevice) {
        boolean wifiDirect = false;
        // regionMatches returns false instead of throwing when the SSID is too short. "DIRECT-HP"
        // contains both substrings but has nothing at index 10, so it is rejected.
        if ((currentDevice.SSID.contains("DIRECT-")) &&
                (currentDevice.SSID.contains("HP")) &&
                (currentDevice.SSID.regionMatches((10), "HP", 0, 2))) {
            Fjord.sail("WIFI-SETUP").d(
                    " getHpPrintersWithBeaconsList(wifidirect: contains Direct and HP %s",
                    currentDevice.SSID);
            wifiDirect = true;
        }
        return wifiDirect;
    }

    // Returns true at the first entry that matches. The SSID and the entry are compared
    // upper-cased with Locale.US, so the entry "hp-print" matches "HP-Print-42".
    private static boolean matchesWhitelist(@NonNull ScanResult currentDevice, String[] whiteListArray) {

        Fjord.sail("WIFI-SETUP").d(
                "checkIfInList - scanResult: %s channel: %s  5G: %s 2.4: %s : %s",
                currentDevice.SSID,
                WifiConfigManager.getChannelForFrequency(currentDevice.frequency),
                WifiConfigManager.isFrequency5G(currentDevice.frequency),
                WifiConfigManager.isFrequency24G(currentDevice.frequency),
                currentDevice);
        // An empty array never enters the loop, so even an SSID with the MOOBE flag set gives
        // false.
        for (int i = 0; i < whiteListArray.length; i++) {
            // The MOOBE test does not depend on i, so with a non-empty array a MOOBE SSID matches
            // at i = 0. An empty-string entry matches any non-empty SSID, because contains("") is
            // true.
            if (!TextUtils.isEmpty(currentDevice.SSID) && (
                    currentDevice.SSID.toUpperCase(Locale.US).contains(whiteListArray[i].toUpperCase(Locale.US)) ||  // is it in our white list
                            supportsAwc30Feature(currentDevice.SSID, AWC30Support.MOOBE) // does it have the MOOBE support bit
            )) {
                if (currentDevice.SSID.toUpperCase(Locale.US).contains(whiteListArray[i].toUpperCase(Locale.US))) {
                    Fjord.sail("WIFI-SETUP").d("Supported Beacon: Whitelist: %s contains the current device: %s ", whiteListArray[i], currentDevice.SSID);
                }
                if (supportsAwc30Feature(currentDevice.SSID, AWC30Support.MOOBE)) {
                    Fjord.sail("WIFI-SETUP").d("Supported Beacon: AWC3.0: contains the moobe supported bit: %s", currentDevice.SSID);
                }
                return true;
            }
        }
        return false;
    }

    // Applies the same test as matchesWhitelist, but it does not stop at the first hit, so every
    // matching entry is logged. A null array gives false and skips the "does not contain" log,
    // while an empty array logs it.
    public static boolean isPrinterBeaconWhitelisted(@Nullable String beacon, @Nullable String[] whiteListArray) {
        boolean returnValue = false;
        Fjord.sail("WIFI-SETUP").d(
                "checkIfInList - printer beacon: %s ", beacon);
        if (whiteListArray != null) {
            for (int i = 0; i < whiteListArray.length; i++) {
                Fjord.sail("WIFI-SETUP").d("Beacon: %s  Whitelist: %s ", i, whiteListArray[i]);
                if (!TextUtils.isEmpty(beacon) && (
                        beacon.toUpperCase(Locale.US).contains(whiteListArray[i].toUpperCase(Locale.US)) ||
                                supportsAwc30Feature(beacon, AWC30Support.MOOBE))) {
                    Fjord.sail("WIFI-SETUP").w("Whitelist: %s  contains the current device: %s ", whiteListArray[i], beacon);
                    returnValue = true;
                }
            }
            if (!returnValue) {
                Fjord.sail("WIFI-SETUP").w("Whitelist: does not contain %s ", beacon);
            }
        }
        return returnValue;
    }

    @NonNull
    public static Pair<Boolean, List<WifiAccessPoint>> getHpPrintersWithBeacons(
            @Nullable Context context,
            @Nullable WifiManager wifiManager,
            boolean isPrinterApMode,
            boolean searchForHpNetworks,
            boolean searchForWiFiDirectNetworks,
            boolean scanForSetupResults,
            boolean scanForBleDirectBeaconPrinters,
            @Nullable String[] whiteListArray,
            @Nullable String[] debugAwcList) {

        List<WifiAccessPoint> wifiInfoListBeacons = new ArrayList<>();

        List<ScanResult> scanResultsList = null;
        boolean needsTurnOnGPSPermission = false;
        // The pair carries the location flag and the raw results. When it is null, the method
        // returns (false, empty list) without sorting.
        Pair<Boolean, List<ScanResult>> scanResultPair = WifiConfigManager.getWifiManagerScanResults(context);
        if (scanResultPair != null) {
            needsTurnOnGPSPermission = scanResultPair.first;
            scanResultsList = scanResultPair.second;
            Fjord.sail("WIFI-SETUP").d(
                    "getHpPrintersWithBeaconsList : needsPermission: %s  : %s",
                    needsTurnOnGPSPermission,
                    (scanResultsList != null ? scanResultsList.size() : "null scanResultsList")
            );
            if (scanResultsList != null) {
                // This constant and initialDirectApTag feed only the log lines. The Wi-Fi Direct
                // matching itself happens in isHpWifiDirect.
                final String printer_ap_role = "DIRECT-";
                Fjord.sail("WIFI-SETUP").d(
                        "getHpPrintersWithBeaconsList string to match: %s : %s",
                        printer_ap_role,
                        printer_ap_role.length()
                );
                final String initialDirectApTag = "-";
                Fjord.sail("WIFI-SETUP").v(
                        "getHpPrintersWithBeaconsList 2nd string to match: %s  : %s",
                        initialDirectApTag,
                        initialDirectApTag.length()
                );
                Fjord.sail("WIFI-SETUP").d(
                        "getHpPrintersWithBeaconsList scanResults: found: %s ",
                        scanResultsList.size());
                for (ScanResult currentDevice : scanResultsList) {
                    boolean addToList = false;
                    Fjord.sail("WIFI-SETUP").d(
                            "getHpPrintersWithBeaconsList scanResult: %s freg: %s ",
                            !TextUtils.isEmpty(currentDevice.SSID) ? currentDevice.SSID : currentDevice.BSSID,
                            currentDevice.frequency
                    );
                    // check if the current AP matches the whitelist, or is not excluded by the debug list.
                    final boolean isOnWhiteList = (
                            // If we are not using a specified whitelist, assume we have to show them.
                            (whiteListArray != null && !(whiteListArray.length == 1 &&
                                    whiteListArray[0].contains("*"))) ?
                                    matchesWhitelist(currentDevice, whiteListArray) :
                                    (debugAwcList == null ?
                                            true :
                                            (!matchesWhitelist(currentDevice, debugAwcList))));// printers on debugAwcList are excluded

                    // How isOnWhiteList is decided: a null whitelist, or one with exactly one
                    // entry containing "*" such as {"*"}, counts as no whitelist. In that case
                    // everything passes when debugAwcList is null. Otherwise any network that
                    // matches debugAwcList is dropped, and with a non-empty debugAwcList that
                    // includes every MOOBE-flagged SSID. {"HP", "*"} is treated as an ordinary
                    // two-entry whitelist.
                    if (isOnWhiteList) {

                        // In printer AP mode the tests run in order: setup SSID (only with
                        // scanForSetupResults), then Wi-Fi Direct when both the BLE and Wi-Fi
                        // Direct flags are set, then "HP-Print", then Wi-Fi Direct again. The
                        // first test that matches decides.
                        if (isPrinterApMode) {
                            boolean setupBeacon = scanForSetupResults && WifiUtils.isHpSetupSsid(currentDevice.SSID, true);
                            if (setupBeacon) {
                                addToList = true;
                            }
                            if (!addToList) {
                                if (scanForBleDirectBeaconPrinters && searchForWiFiDirectNetworks) {
                                    addToList = isHpWifiDirect(currentDevice);
                                }
                            }
                            if (!addToList) {
                                if (searchForHpNetworks) {
                                    // The match is case-sensitive, so "hp-print" is not accepted
                                    // here, unlike in the whitelist test.
                                    if (currentDevice.SSID.contains("HP-Print")) {
                                        addToList = true;
                                    }
                                }
                            }
                            if (!addToList) {
                                if (searchForWiFiDirectNetworks) {
                                    addToList = isHpWifiDirect(currentDevice);
                                }
                            }
                        } else {
                            // Outside printer AP mode only the "HP-Print" and Wi-Fi Direct tests
                            // run, so scanForSetupResults and scanForBleDirectBeaconPrinters have
                            // no effect.
                            if (searchForHpNetworks &&
                                    currentDevice.SSID.contains("HP-Print")) {
                                addToList = true;
                            }
                            if (!addToList) {
                                if (searchForWiFiDirectNetworks) {
                                    addToList = isHpWifiDirect(currentDevice);
                                }
                            }
                            // This log line runs for every whitelisted network in this branch,
                            // whether it was added or not.
                            Fjord.sail("WIFI-SETUP").d("getHpPrintersWithBeaconsList wirelessDirect Beacon %s", currentDevice.SSID);
                        }

                    }

                    // Networks that failed the whitelist test reach this point with addToList
                    // still false, so they are skipped.
                    if (addToList) {
                        Fjord.sail("WIFI-SETUP").d(
                                "BLE: getHpPrintersWithBeaconsList addToList isOnWhiteList %s  setupBeacon %s",
                                currentDevice.SSID, scanForSetupResults);
                        // The display name is the SSID from index 12 on, or the whole SSID when it
                        // is shorter. For "DIRECT-ab-HP
                        // Printer" that is " Printer". Open networks get an empty capabilities
                        // string, so a non-empty value means a password is needed.
                        WifiAccessPoint wifiAccessPoint = new WifiAccessPoint(currentDevice.SSID.length() >= 12 ? currentDevice.SSID.substring(12) : currentDevice.SSID,
                                currentDevice.SSID,
                                currentDevice.BSSID,
                                WifiConfigManager.NetworkType.getNetworkType(currentDevice.capabilities) != WifiConfigManager.NetworkType.NO_PASSWORD ? currentDevice.capabilities : "",
                                currentDevice.level);

                        // One entry is added per matching scan result. The same SSID seen on
                        // several BSSIDs produces several entries.
                        wifiInfoListBeacons.add(wifiAccessPoint);
                    }
                }
            }
            // Sorting runs after every scan result has been handled, so the returned list is
            // ordered from weakest to strongest, with unknown levels (-1) first.
            sortByLevel(wifiInfoListBeacons);
        }
        return Pair.create(needsTurnOnGPSPermission, wifiInfoListBeacons);
    }

    // Each value selects one flag from the pair that WifiUtils.parsePrinterSsidFlags returns.
    public enum AWC30Support {MOOBE, _5G, BTLE}

    // reports whether the beacon advertises the given AWC 3.0 feature
    public static boolean supportsAwc30Feature(@Nullable String beacon, @NonNull AWC30Support supportQuestion) {
        boolean isAwc30Feature = false;
        // An SSID that WifiUtils does not accept as AWC 3.0, or one whose flags fail to parse,
        // reports false for every feature.
        if (WifiUtils.isPrinterAWC30Ssid(beacon)) {
            Pair<Boolean, Pair<Boolean, Boolean>> isAwc30 = WifiUtils.parsePrinterSsidFlags(beacon);

            if (isAwc30 != null) {
                // The mapping is: MOOBE reads first, _5G reads second.first, and BTLE reads
                // second.second.
                if (supportQuestion.equals(AWC30Support.MOOBE)) {
                    isAwc30Feature = isAwc30.first;
                } else if (supportQuestion.equals(AWC30Support._5G)) {
                    isAwc30Feature = isAwc30.second.first;
                } else if (supportQuestion.equals(AWC30Support.BTLE)) {
                    isAwc30Feature = isAwc30.second.second;
                }
            }
        }
        return isAwc30Feature;
    }

    // Returns awcList unchanged, and null when it is null. awcListDebug and includeDebugPrinters
    // appear only in the log line.
    @Nullable
    public static String[] mergeResourceLists(@Nullable String[] awcList,
                                              @Nullable String[] awcListDebug,
                                              boolean includeDebugPrinters) {
        String[] printList = null;
        Fjord.sail("WIFI-SETUP").d(
                "mergeResourceLists addDevelopersPrinters  %s size of awcList: %s size of awcListDebug: %s",
                includeDebugPrinters,
                (awcList != null ? awcList.length : "no AWCList"),
                (awcListDebug != null ? awcListDebug.length : "no awcListDebug")
        );
        printList = awcList;

        logPrintList(printList);
        return printList;
    }

    // An empty array falls into the else branch and is logged as "list is null" as well.
    public static void logPrintList(@Nullable String[] printList) {
        if ((printList != null) && (printList.length > 0)) {
            Fjord.sail("WIFI-SETUP").v(" printList: %s",
                    printList.length);
            for (int i = 0; i < printList.length; ++i) {
                Fjord.sail("WIFI-SETUP").v("%s : %s", i, printList[i]);
            }
        } else {
            Fjord.sail("WIFI-SETUP").v("printList: list is null");
        }
    }

    // Searches only for "HP-Print" SSIDs. excludeArray becomes debugAwcList, so it removes
    // networks only when whiteListArray is null or a single wildcard entry.
    @NonNull
    public static Pair<Boolean, List<WifiAccessPoint>> getHpPrinters(@Nullable Context context,
                                                                     @Nullable WifiManager wifiManager,
                                                                     boolean isPrinterApMode,
                                                                     @Nullable String[] whiteListArray,
                                                                     @Nullable String[] excludeArray) {

        return getHpPrintersWithBeacons(context, wifiManager,
                isPrinterApMode,
                true, //searchForHpNetworks,
                false, //searchForWiFiDirectNetworks,
                false, //scanForSetupResults,
                false, //scanForBleDirectBeaconPrinters,
                whiteListArray,
                excludeArray);
    }

    // Only the setup-SSID test is enabled, so entries appear only when isPrinterApMode is true and
    // WifiUtils.isHpSetupSsid accepts the SSID.
    @NonNull
    public static Pair<Boolean, List<WifiAccessPoint>> getWirelessDirectPrinters(@Nullable Context context,
                                                                                 @Nullable WifiManager wifiManager,
                                                                                 boolean isPrinterApMode,
                                                                                 @Nullable String[] whiteListArray,
                                                                                 @Nullable String[] excludeArray) {
        return getHpPrintersWithBeacons(context, wifiManager,
                isPrinterApMode,
                false, //searchForHpNetworks,
                false,  //searchForWiFiDirectNetworks,
                true,  //scanForSetupResults,
                false,  //scanForBleDirectBeaconPrinters,
                whiteListArray,
                excludeArray);
    }

    // Sorts in place in ascending signal level. Collections.sort is stable, so entries with equal
    // levels keep their scan order.
    public static void sortByLevel(@NonNull List<WifiAccessPoint> list) {
        Collections.sort(list, new Comparator<WifiAccessPoint>() {
            @Override
            public int compare(@NonNull WifiAccessPoint o1, @NonNull WifiAccessPoint o2) {
                // With levels 3 and -1, the -1 entry sorts first.
                return Integer.compare(o1.signalLevel, o2.signalLevel);
            }
        });
    }
}
