/*
 * Builds the row list a printer picker shows from a Wi-Fi scan. getPrinterAccessPoints clears the
 * shared static listItems, fills it with the WifiAccessPoint results of
 * WifiListUtils.getHpPrintersWithBeacons through addScanResults, then, when a title is given, lets
 * insertSectionHeaders move the connected network to the top under headers. It returns the scan's
 * location flag together with listItems itself, so each call clears and refills the list earlier
 * callers hold. startScanForPrinterAp and isCurrentNetwork are thin calls into WifiConfigManager
 * and WifiUtils.
 */
package com.hp.sdd.wifisetup.listutils;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.hp.sdd.common.library.logging.Fjord;
import com.hp.sdd.wifisetup.awc.WifiConfigManager;
import com.hp.sdd.wifisetup.awc.WifiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * methods to expose printer access points to the consumer.
 */

public class PrinterAccessPoints {

    /**
     * Shared by every call and handed out as is. It is cleared at the start of each
     * getPrinterAccessPoints call, and until insertSectionHeaders runs it holds only
     * WifiAccessPoint rows, which that method's cast relies on.
     */
    static final List<ListItem> listItems = new ArrayList<>();

    /**
     * Package-private; every member is static, so callers never need an instance.
     */
    PrinterAccessPoints() {
    }

    /**
     * Moves the first entry whose SSID is the connected network to the front and frames it with
     * headers. Example: with [A, B, C] and B connected (i = 1), the list becomes [B, A, B, C],
     * then [B, A, C], then [H1, B, A, C], and finally [H1, B, H2, A, C].
     */
    private static void insertSectionHeaders(@Nullable Context context,
                                             @Nullable String currentNetworkTitle,
                                             @Nullable String neighboringPrintersTitle) {
        if ((listItems != null)) {
            if (listItems.size() > 0) {
                for (int i = 0; i < listItems.size(); i++) {
                    // The context must be an Activity here, because it is cast for every entry
                    // checked.
                    if (WifiUtils.isCurrentlyConnectedWifi((Activity) context, ((WifiAccessPoint) listItems.get(i)).ssid)) {
                        listItems.add(0, listItems.get(i));
                        // The moved entry now sits one place further on, at i + 1, so that index
                        // is the one removed.
                        listItems.remove(i + 1);
                        listItems.add(0, new SectionHeader(currentNetworkTitle));
                        listItems.add(2, new SectionHeader(neighboringPrintersTitle));
                        // Only the first connected entry is handled. If no entry is connected, no
                        // header is inserted at all.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Appends the matched access points, already sorted by signal level, to listItems. It returns
     * the location flag from the scan, which stays false when no pair comes back.
     */
    private static boolean addScanResults(@Nullable Context context,
                                          boolean searchForHpNetworks,
                                          boolean searchForWiFiDirectNetworks,
                                          boolean scanForSetupResults,
                                          boolean scanForBleDirectBeaconPrinters,
                                          boolean isPrinterApMode,
                                          @Nullable String[] whiteListArray,
                                          @Nullable String[] debugAwcList) {
        boolean needsTurnOnGPSPermission = false;
        WifiManager wifiManager = null;
        if (context != null) {
            // The system service is looked up on the application context. A null context leaves
            // wifiManager null.
            wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        }

        Pair<Boolean, List<WifiAccessPoint>> printerWifiDataPair = WifiListUtils.getHpPrintersWithBeacons(context,
                wifiManager,
                isPrinterApMode,
                searchForHpNetworks,
                searchForWiFiDirectNetworks,
                scanForSetupResults,
                scanForBleDirectBeaconPrinters,
                whiteListArray,
                debugAwcList);

        if (printerWifiDataPair != null) {
            needsTurnOnGPSPermission = printerWifiDataPair.first;
            List<WifiAccessPoint> wifiInfoListBeacons = printerWifiDataPair.second;
            Fjord.sail("WIFI-SETUP").d(
                    "WifiInfoListSize: %s",
                    wifiInfoListBeacons.size());
            listItems.addAll(wifiInfoListBeacons);
        }
        return needsTurnOnGPSPermission;
    }

    /**
     * Order matters: clear, then scan, then headers, because the headers are placed relative to
     * the freshly added entries. The two title arguments are used directly as header text.
     */
    @NonNull
    public static Pair<Boolean, List<ListItem>> getPrinterAccessPoints(@Nullable Context context,
                                                                       boolean searchForHpNetworks,
                                                                       boolean searchForWiFiDirectNetworks,
                                                                       boolean scanForSetupResults,
                                                                       boolean scanForBleDirectBeaconPrinters,
                                                                       boolean isPrinterApMode,
                                                                       @Nullable String currentNetworkResourceName,
                                                                       @Nullable String neighboringPrintersResourceName,
                                                                       @Nullable String[] whiteListArray,
                                                                       @Nullable String[] debugAwcList) {
        Fjord.sail("WIFI-SETUP").d(
                "getPrinterAP entry");
        boolean showTurnLocationOn = false;

        if (listItems != null) {
            listItems.clear();
        }
        showTurnLocationOn = addScanResults(context,
                searchForHpNetworks,
                searchForWiFiDirectNetworks,
                scanForSetupResults,
                scanForBleDirectBeaconPrinters,
                isPrinterApMode,
                whiteListArray,
                debugAwcList);

        // A header is built for both titles when either one is non-empty, so one header may carry
        // a null or empty title.
        if (!TextUtils.isEmpty(currentNetworkResourceName) || !TextUtils.isEmpty(neighboringPrintersResourceName)) {
            insertSectionHeaders(context, currentNetworkResourceName, neighboringPrintersResourceName);
        }
        Fjord.sail("WIFI-SETUP").d(
                "getPrinterAP exit.  found %s printer access points", listItems.size());

        // The pair holds the shared list itself. A later call clears and refills the same object.
        return Pair.create(showTurnLocationOn, listItems);
    }

    /**
     * Only delegates. The boolean result comes straight from
     * WifiConfigManager.startWifiManagerScanForPrinterAp.
     */
    public static boolean startScanForPrinterAp(@Nullable Context context) {
        Fjord.sail("WIFI-SETUP").d(
                "startScanForPrinterAp entry");
        return WifiConfigManager.startWifiManagerScanForPrinterAp(context);
    }

    public static boolean isCurrentNetwork(@Nullable Context context, @Nullable WifiAccessPoint wifiAccessPoint) {
        // A null entry gives false without touching the context. Otherwise the context must be an
        // Activity for the cast.
        return wifiAccessPoint != null && WifiUtils.isCurrentlyConnectedWifi((Activity) context, wifiAccessPoint.ssid);
    }
}
