package com.hp.sdd.wifisetup;

import android.content.Context;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hp.sdd.nerdcomm.devcom2.DevcomService;
import com.hp.sdd.wifisetup.awc.WifiConfigManager.NetworkType;

/**
 * SetupOfPrinterHelper has base capabilities for dealing with setup of a new or unconfigured printer.
 *
 */
public abstract class SetupOfPrinterHelper {


    /**
     * Both constructors may leave this and the callback null.
     */
    @Nullable
    private Context context;
    @Nullable
    private SetupOfPrinterHelperInterfaceCallback callback;

    /**
     * Instantiates a new setup of printer helper.
     *
     * @param context   The app's context.
     * @param devcomService advanced options and functions to use.
     * @param callback  The callback requesting things.
     */
    public SetupOfPrinterHelper(@Nullable Context context, @Nullable DevcomService devcomService, @Nullable SetupOfPrinterHelperInterfaceCallback callback) {
        // The devcomService argument is not kept by this base class.
        this.callback = callback;
        this.context = context;
    }

    /**
     * Leaves the context and callback null.
     */
    public SetupOfPrinterHelper() {
        this.callback = null;
        this.context = null;
    }

    /**
     * WifiSetupOfPrinterHelper always passes null for sessionUuid and uniqueUserAgent, so
     * implementations must accept both as null.
     */
    abstract public void startAwcSetup(@Nullable Context context, @Nullable String networkSsid, @Nullable String networkPwd, @Nullable String bssid, @Nullable String printerPwd, boolean isHidden, @Nullable NetworkType networkEncryptionMode, @Nullable String sessionUuid, @Nullable String uniqueUserAgent, boolean mVipMode);


    /**
     * userCancelled separates a user cancel from a real connection failure.
     */
    public abstract void connectToPrinterFailed(final boolean userCancelled);

    /**
     * Called by WifiSetupOfPrinterHelper after it marks the app as not running, so reports raised
     * during the pause are queued instead of delivered.
     */
    abstract public void onPause();

    /**
     * Called after WifiSetupOfPrinterHelper has flushed its queued states and marked the app as
     * running.
     */
    abstract public void onResume();

    /**
     * Called after the app is marked as not running and before the wifi setup logging is drained.
     */
    abstract public void onDestroy();

    /**
     * WifiSetupOfPrinterHelper always passes true for wapLocked.
     */
    abstract public void reconnectToHomeNetwork(boolean wapLocked);

    /**
     * Function list that the user of the class must provide for interaction.
     */
    public interface SetupOfPrinterHelperInterfaceCallback {

        /**
         * Gets the state of the setup of a printer.
         *
         * @return the current setup state.
         */
        @NonNull
        WifiSetupOfPrinterHelper.WifiSetupOfPrinterState getState();

        /**
         * Sets the wifi configuration state.
         *
         * @param wifiSetupOfPrinterState the wifi setup of printer state
         * @param wifiSetupOfPrinterOutcome  the wifi setup of printer outcome
         * @param printerInfo           the printer info
         */
        void onSetWifiConfigurationState(@NonNull WifiSetupOfPrinterHelper.WifiSetupOfPrinterState wifiSetupOfPrinterState, @NonNull WifiSetupOfPrinterHelper.WifiSetupOfPrinterOutcome wifiSetupOfPrinterOutcome, @Nullable PrinterInfo printerInfo);

        /**
         * On desired protocol cannot be used.
         *
         * @param networkSsid           the network ssid
         * @param networkPwd            the network pwd
         * @param bssid                 the bssid
         * @param printerPassword         the printer pwd
         * @param networkEncryptionMode the network encryption mode
         * @param wifiSetupOfPrinterState the wifi setup of printer state
         * @param printerInfo           the printer info
         */
        void onDesiredProtocolCannotBeUsed(@Nullable String networkSsid, @Nullable String networkPwd, @Nullable String bssid, @Nullable String printerPassword, @Nullable NetworkType networkEncryptionMode, @NonNull WifiSetupOfPrinterHelper.WifiSetupOfPrinterState wifiSetupOfPrinterState, @Nullable PrinterInfo printerInfo);

        /**
         * Called when the network state has changed.
         *
         * @param networkStates the new network state.
         */
        void onNetworkStateChanged(@NonNull NetworkInfo.State networkStates);

        /**
         * Requests that the stored states be sent.
         */
        void onStoredStatesRequested();

        /**
         * Callback indicated the connection result.
         *
         * @param success Whether the connection was successful or not.
         * @param ssid   The SSID
         * @param bssid  The BSSID
         * @param reason The connection outcome reason.
         */
        void onConnectionResult(boolean success, @Nullable String ssid, @Nullable String bssid, int reason);

        /**
         * Called when the setup of the printer is finished.
         */
        void onSetupFinished();

    }
}
