package com.hp.sdd.wifisetup;

import androidx.annotation.Nullable;

/**
 * One state report held back while the app is not running. The fields are read back by
 * handleStoredAwcList, and states are delivered in the order they were stored. Only reports with a
 * non-null state are kept.
 */
public class WifiConfigurationState {

    @Nullable
    WifiSetupOfPrinterHelper.WifiSetupOfPrinterState wifiSetupOfPrinterState;
    @Nullable
    WifiSetupOfPrinterHelper.WifiSetupOfPrinterOutcome wifiSetupOfPrinterOutcome;
    @Nullable
    PrinterInfo printerInfo;

    /**
     * Instantiates a new Wifi config state object.
     *
     * @param wifiSetupOfPrinterState the wifi setup of printer state
     * @param wifiSetupOfPrinterOutcome  the wifi setup of printer outcome
     * @param printerInfo           the printer info
     */
    public WifiConfigurationState(@Nullable WifiSetupOfPrinterHelper.WifiSetupOfPrinterState wifiSetupOfPrinterState, @Nullable WifiSetupOfPrinterHelper.WifiSetupOfPrinterOutcome wifiSetupOfPrinterOutcome, @Nullable PrinterInfo printerInfo) {
        this.wifiSetupOfPrinterState = wifiSetupOfPrinterState;
        this.wifiSetupOfPrinterOutcome = wifiSetupOfPrinterOutcome;
        this.printerInfo = printerInfo;
    }
}
