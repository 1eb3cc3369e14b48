package com.hp.sdd.wifisetup;

import android.content.Context;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.hp.sdd.common.library.FnDebugUtils;
import com.hp.sdd.common.library.logging.Fjord;
import com.hp.sdd.common.library.logging.StandardLogTributary;
import com.hp.sdd.common.library.serializer.SerializerUtils;
import com.hp.sdd.nerdcomm.devcom2.DevcomService;
import com.hp.sdd.wifisetup.PrinterInfo.PrinterSetupWifiProblem;
import com.hp.sdd.wifisetup.awc.AWCSetupOfPrinterHelper;
import com.hp.sdd.wifisetup.awc.WifiConfigManager.NetworkType;
import com.hp.sdd.wifisetup.awc.WifiUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Sets up a newly discovered printer on a Wi-Fi network.
 * <p>
 * Helper to isolate and hide the details of the AWC setup of the printer.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class WifiSetupOfPrinterHelper implements  SetupOfPrinterHelper.SetupOfPrinterHelperInterfaceCallback {
    private final static String LOG_TAG = "WifiSetupPrinterHelper";
    /**
     * DevcomService that allows simple control of the devcom functions
     */
    private DevcomService devcomService;
    // Registered under "WIFI-SETUP" in the constructor and drained in onDestroy, so all logging
    // after onDestroy misses this tributary.
    private final StandardLogTributary logTributary;

    /**
     * SSID of the printer we're trying to setup.
     */
    @Nullable
    private String printerSsid = null;
    @Nullable
    private String networkSsid = null;
    /**
     * This is the current state of the wifi setup.
     */
    @Nullable
    private WifiSetupOfPrinterState wifiSetupState = WifiSetupOfPrinterState.DEFAULT;
    /**
     * Holds the stored up state of the setup of the wifi configuration.
     * <p>
     * Features enhanced thread safety, allows collection
     * to be modified by more than one thread concurrently.
     */
    private final List<WifiConfigurationState> wifiConfigurationStates = Collections.synchronizedList(new ArrayList<WifiConfigurationState>());

    /**
     * The application context.
     */
    @Nullable
    private Context context = null;
    /**
     * The Callback method the calling fragment/activity must implement.
     */
    @SuppressWarnings("WeakerAccess")
    @Nullable
    WifiSetupOfPrinterCallback callback = null;

    /**
     * Whether the querying class has called onResume.
     */
    private boolean activityRunning = false;
    /**
     * The AWC setup helper to perform the AWC setup sequence.
     */
    @Nullable
    private SetupOfPrinterHelper setupHelper = null;

    /**
     * Instantiates a new Setup of printer helper.
     *
     * @param context   The app's context.
     * @param devcomService advanced options and functions to use.
     * @param callback  The callback requesting things.
     */
    public WifiSetupOfPrinterHelper(@Nullable Context context, @Nullable DevcomService devcomService, @Nullable WifiSetupOfPrinterCallback callback) {
        Fjord.sail("WIFI-SETUP").v("\n!!!!!!!!!!!!!! WifiSetupOfPrinterHelper constructor ");
        this.callback = callback;
        if (context != null) {
            // Only the application context is kept, so an Activity passed in is not held past its
            // lifetime.
            this.context = context.getApplicationContext();
        } else {
            this.context = null;
        }
        this.devcomService = devcomService;
        wifiConfigurationStates.clear();
        logTributary = new StandardLogTributary.Builder(this.context, "wifisetup").setTimberPassthruEnabled(true).build();
        Fjord.flood("WIFI-SETUP", logTributary);
    }

    // Flags are parsed only when the argument is an AWC 3.0 SSID. Otherwise the result stays
    // false.
    private static boolean supportsBtle(@Nullable String bssid) {
        boolean result = false;
        boolean printerSupportsMoobe = true;
        boolean printerSupports5g = false;

        boolean parseAwc = WifiUtils.isPrinterAWC30Ssid(bssid);
        Pair<Boolean, Pair<Boolean, Boolean>> flags;
        if (parseAwc) {
            flags = WifiUtils.parsePrinterSsidFlags(bssid);
            try {
                // A null Boolean in the pair throws on unboxing and is caught below. Values
                // assigned before the failure stay set, so result is false unless the third flag
                // was read.
                printerSupportsMoobe = flags.first;
                printerSupports5g = flags.second.first;
                result = flags.second.second;
            } catch (Exception e) {
                Fjord.sail("WIFI-SETUP").d(e, "checkIfBeaconHasBTLE");
            }
        }

        Fjord.sail("WIFI-SETUP").d("BLE: setUpAwcMessages  printer %s AWC 3.0: %s  printerSupportsMoobe: %s  printerSupports5g: %s printerSupportsBTLE: %s", bssid, parseAwc, printerSupportsMoobe, printerSupports5g, result);
        return result;
    }

    // Sends and clears every queued state, oldest first.
    private void handleStoredAwcList() {
        if (!wifiConfigurationStates.isEmpty()) {
            Fjord.sail("WIFI-SETUP").d("handleStoredAwcList: need to send  %s  stored awc states", wifiConfigurationStates.size());
            ArrayList<WifiConfigurationState> tmp = new ArrayList<>();
            // The list is copied and cleared under its lock, and sending happens outside the lock.
            // This way a callback never runs while the lock is held, and new states can be queued
            // meanwhile. A state added after the isEmpty check but before the lock is still picked
            // up. A state added after the copy is left for the next flush.
            synchronized (wifiConfigurationStates) {
                tmp.addAll(wifiConfigurationStates);
                wifiConfigurationStates.clear();
            }
            for (WifiConfigurationState configurationState : tmp
                    ) {
                sendAwcStateToApp(configurationState.wifiSetupOfPrinterState ,configurationState.wifiSetupOfPrinterOutcome, configurationState.printerInfo);
            }
            tmp.clear();
        } else {
            Fjord.sail("WIFI-SETUP").d("handleStoredAwcList: nothing stored to send");
        }
    }

    // The report is posted to the UI thread. Unlike the other send methods, this does not check
    // activityRunning, so a flush delivers even while the app is marked as not running. With no
    // callback or context the report is dropped, not re-queued.
    private void sendAwcStateToApp(@Nullable final WifiSetupOfPrinterState wifiSetupOfPrinterState, @Nullable final WifiSetupOfPrinterOutcome wifiSetupOfPrinterOutcome, @Nullable final PrinterInfo printerInfo) {
        if ((callback != null) && (context != null)) {
            SerializerUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Fjord.sail("WIFI-SETUP").d("sendAwcStateToApp send to app: WifiSetupOfPrinterState %s  : %s printerInfo: %s", wifiSetupOfPrinterState, wifiSetupOfPrinterOutcome, printerInfo);
                    callback.onAwcStateChanged(wifiSetupOfPrinterState, wifiSetupOfPrinterOutcome, printerInfo);
                }
            });
        } else {
            Fjord.sail("WIFI-SETUP").d("sendAwcStateToApp: mCallback or mContext is null, so can't send to app! ");
        }
    }


    // Delivered on the caller's thread, and dropped, not queued, while the app is not running. The
    // same holds for the two methods below.
    private void sendNetworkInfoStateToApp(@Nullable NetworkInfo.State networkStates) {
        Fjord.sail("WIFI-SETUP").d("-->sendNetworkInfoStateToApp %s ", networkStates);
        if ((callback != null) && (activityRunning)) {
            callback.onNetworkStateChanged(networkStates);
        }
    }

    private void sendSetupFinishedToApp() {
        if ((callback != null) && (activityRunning)) {
            callback.onSetupFinished();
        }
    }

    private void sendConnectionResultToApp(boolean connected, @Nullable String ssid, @Nullable String bssid, int log) {
        if ((callback != null) && (activityRunning)) {
            callback.onConnectionResult(connected, ssid, bssid, log);
        }
    }

    /**
     * Using the WifiConfigurationState enum and the callback, synchronize with the main app if it is
     * running, otherwise store up the message until it is sent on a later call.
     * <p>
     *
     * @param wifiSetupOfPrinterState the printer configuration state
     */
    private void setWifiConfigurationState(@Nullable WifiSetupOfPrinterState wifiSetupOfPrinterState, @Nullable WifiSetupOfPrinterOutcome wifiSetupOfPrinterOutcome, @Nullable PrinterInfo printerInfo) {
        Fjord.sail("WIFI-SETUP").d("setWifiConfigurationState mWifiConfigurationState: %s  new: wcs %s outcome: %s  printerInfo: %s", wifiSetupState, wifiSetupOfPrinterState, wifiSetupOfPrinterOutcome, printerInfo);

        // Only prints a stack trace for diagnosis. The state is still recorded and delivered as
        // usual.
        if ((wifiSetupOfPrinterOutcome == WifiSetupOfPrinterOutcome.SUCCESS) && (wifiSetupOfPrinterState == WifiSetupOfPrinterState.CONNECTING_TO_PRINTER_WIFI)) {
            FnDebugUtils.printStackTrack("Intentional exception: Connection to printer wifi with outcome success");
        }

        // Logging only. It does not change what is delivered.
        if ((wifiSetupOfPrinterOutcome == WifiSetupOfPrinterOutcome.FAILED) && (wifiSetupOfPrinterState == WifiSetupOfPrinterState.CONNECTING_TO_PRINTER_WIFI) && (printerInfo != null)) {
            if ((printerInfo.setupConnection == SetupConnection.BLE) || (printerInfo.setupConnection == SetupConnection.BLE2)) {
                Fjord.sail("WIFI-SETUP").d("setWifiConfigurationState, %s setup could not be started", printerInfo.setupConnection);
            }
        }
        // The current state is updated even when the report is only queued, so getState reflects
        // the latest call.
        wifiSetupState = wifiSetupOfPrinterState;
        if ((callback != null) && (context != null) && (activityRunning)) {
            // Queued states are flushed first so the app receives them before this newer one.
            handleStoredAwcList();
            // inform the app
            sendAwcStateToApp(wifiSetupOfPrinterState, wifiSetupOfPrinterOutcome, printerInfo);
        } else {
            Fjord.sail("WIFI-SETUP").d("setWifiConfigurationState: Calling activity is not running, so store states. %s  %s", wifiSetupOfPrinterState , wifiSetupOfPrinterOutcome );
            try {
                WifiConfigurationState configurationState = new WifiConfigurationState(wifiSetupOfPrinterState, wifiSetupOfPrinterOutcome, printerInfo);
                // A report with a null state is dropped rather than queued.
                if (wifiSetupOfPrinterState != null) {
                    synchronized (wifiConfigurationStates) {
                        wifiConfigurationStates.add(configurationState);
                    }
                }
            } catch (Exception ex) {
                Fjord.sail("WIFI-SETUP").e(ex, "setWifiConfigurationState: new failed so now awcState: ");
            }
        }
    }

    @Override
    public void onSetWifiConfigurationState(@NonNull WifiSetupOfPrinterState wifiSetupOfPrinterState, @NonNull WifiSetupOfPrinterOutcome wifiSetupOfPrinterOutcome, @Nullable PrinterInfo printerInfo) {
        Fjord.sail("WIFI-SETUP").d("onSetWifiConfigurationState wcs: %s WifiSetupOfPrinterOutcome: %s  printerInfo %s ", wifiSetupOfPrinterState, wifiSetupOfPrinterOutcome, (printerInfo != null) ? printerInfo : "");
        setWifiConfigurationState(wifiSetupOfPrinterState, wifiSetupOfPrinterOutcome, printerInfo);
    }

    // A null printerInfo is replaced by a fresh one whose setupConnection is NONE, so it takes the
    // failure branch. Only BLE and BLE2 setups are retried over AWC.
    @Override
    public void onDesiredProtocolCannotBeUsed(@Nullable String networkSsid, @Nullable String networkPwd, @Nullable String bssid, @Nullable String printerPassword, @Nullable NetworkType networkEncryptionMode, @NonNull WifiSetupOfPrinterState wifiSetupOfPrinterState, @Nullable PrinterInfo printerInfo) {
        Fjord.sail("WIFI-SETUP").d("onDesiredProtocolCannotBeUsed Protocol: %s ", printerInfo);
        if (printerInfo == null) {
            printerInfo = new PrinterInfo();
        }
        if ((printerInfo.setupConnection == SetupConnection.BLE) || (printerInfo.setupConnection == SetupConnection.BLE2)) {

                printerInfo.printerSetupWifiProblem = PrinterSetupWifiProblem.PRINTER_PRE_CONFIGURE_BLE_PHONE_ISSUE;
                Fjord.sail("WIFI-SETUP").d("onDesiredProtocolCannotBeUsed - BLE protocol can't be used, Android L, try AWC...");

                // The bssid fills the printerSsid slot of setUpViaAwc, with isHidden and mVipMode
                // both false. Passing the BLE phone-issue problem keeps it from being replaced by
                // SECURE_AWC_NOT_SUPPORTED if the SSID is rejected.
                setUpViaAwc(context, networkSsid, networkPwd, bssid, printerPassword, false, networkEncryptionMode, false, printerInfo.printerSetupWifiProblem);

        } else {
            Fjord.sail("WIFI-SETUP").d("onDesiredProtocolCannotBeUsed - BLE protocol can't be used, pass error back");
            setWifiConfigurationState(wifiSetupOfPrinterState, WifiSetupOfPrinterOutcome.FAILED, printerInfo);
        }
    }

    /**
     * Tells the setup helper that the connection to the printer failed.
     *
     * @param userCancelled whether the user cancelled the connection.
     */
    public void connectToPrinterFailed(final boolean userCancelled) {
        Fjord.sail("WIFI-SETUP").d("connectToPrinterFailed userCancelled : %s", userCancelled);
        // Does nothing if no setup has been started.
        if (setupHelper != null) {
            setupHelper.connectToPrinterFailed(userCancelled);
        }
    }

    public void onDestroy() {
        Fjord.sail("WIFI-SETUP").v("onDestroy  AEC/BLE:");
        // Cleared before the helper tears down, so reports it raises during teardown are queued,
        // and network, result and finished reports are dropped.
        activityRunning = false;
        if (setupHelper != null) {
            setupHelper.onDestroy();
        }
        Fjord.drain("WIFI-SETUP");
    }

    public void onPause() {
        Fjord.sail("WIFI-SETUP").v("onPause  AWC/BLE:");
        activityRunning = false;
        if (setupHelper != null) {
            setupHelper.onPause();
        }
    }

    public void onResume() {
        Fjord.sail("WIFI-SETUP").v("onResume AWC/BLE");
        // The flush runs before activityRunning is set. It still delivers, because
        // sendAwcStateToApp does not check that flag.
        handleStoredAwcList();
        activityRunning = true;
        if (setupHelper != null) {
            setupHelper.onResume();
        }
    }

    /**
     * Start Wifi setup for the printer with the default case of choosing the best setup method that is supported.
     *
     * @param context         The Application's context.
     * @param networkSsid     the target network ssid
     * @param networkPassword the target network password (may be null for open network or no password).
     * @param printerSsid     the printer ssid
     * @param printerBssid    a possible bssid, may pass in null
     * @param printerPassword the printer network (AP Mode only).
     * @param isHidden        the network ssid is hidden (don't broadcast)
     * @param networkSecurity the target network security method
     */
    public void startPrinterSetup(@Nullable Context context, @Nullable String networkSsid, @Nullable String networkPassword, @NonNull String printerSsid, @Nullable String printerBssid, @Nullable String printerPassword, boolean isHidden, @Nullable NetworkType networkSecurity) {
        // Uses BEST with no session UUIDs.
        startPrinterSetupWithPreference(context, networkSsid, networkPassword, printerSsid, printerBssid, printerPassword, isHidden, networkSecurity, PreferredSetupConnection.BEST, null, null);
    }

    /**
     * Start Wifi setup for the printer with a preference of setup methods.
     *
     * @param context         The Application's context.
     * @param networkSsid     the target network ssid
     * @param networkPassword the target network password (may be null for open network or no password).
     * @param printerSsid     the printer ssid
     * @param printerBssid    a possible bssid, may pass in null
     * @param printerPassword the printer network (AP Mode only).
     * @param isHidden        the network ssid is hidden (don't broadcast)
     * @param networkSecurity the target network security method
     * @param preferredSetup  the preferred setup method.
     * @param sessionUuid  the UUID used to track this setup session of this printer
     * @param secondUuid  a second UUID for the setup session
     */
    public void startPrinterSetupWithPreference(@Nullable Context context, @Nullable String networkSsid, @Nullable String networkPassword, @Nullable String printerSsid, @Nullable String printerBssid, @Nullable String printerPassword, boolean isHidden, @Nullable NetworkType networkSecurity, @NonNull PreferredSetupConnection preferredSetup, @Nullable String sessionUuid, @Nullable String secondUuid) {

        // Starts with mVipMode false.
        putPrinterOntoNetwork(context, networkSsid, networkPassword, printerSsid, printerBssid, printerPassword, isHidden, networkSecurity, preferredSetup, sessionUuid, secondUuid, false);

    }

    /**
     * Puts printer onto a new network. Only the AWC path is used.
     *
     * @param context         The Application's context.
     * @param networkSsid     the target network ssid
     * @param networkPassword the target network password (may be null for open network or no password).
     * @param printerSsid     the printer ssid
     * @param bssid           the bssid
     * @param printerPassword the printer password
     * @param isHidden        the network ssid is hidden (don't broadcast)
     * @param networkSecurity the target network security method
     * @param preferredSetup  the preferred setup method.
     * @param sessionUuid  the UUID used to track this setup session of this printer
     * @param secondUuid  a second UUID for the setup session
     *
     */
    public void putPrinterOntoNetwork(@Nullable Context context, @Nullable String networkSsid, @Nullable String networkPassword, @Nullable String printerSsid, @Nullable String bssid, @Nullable String printerPassword, boolean isHidden, @Nullable final NetworkType networkSecurity, @NonNull PreferredSetupConnection preferredSetup, @Nullable String sessionUuid, @Nullable String secondUuid, boolean mVipMode) {
        // preferredSetup, bssid, sessionUuid and secondUuid are only logged here. Setup always
        // goes through setUpViaAwc, starting with problem NONE.
        PrinterSetupWifiProblem setupProblem = PrinterSetupWifiProblem.NONE;
        // A non-null password is logged as "****", never as its value.
        Fjord.sail("WIFI-SETUP").d("BLE: mSessionUuid putPrinterOntoNetwork networkSSID %s networkPassword: %s printerSSID: %s BSSID:  %s networkSecurity: %s preferredSetup %s  sessionUuid %s", networkSsid, (networkPassword != null) ? "****" : null, printerSsid, bssid, networkSecurity, preferredSetup, sessionUuid);
        Fjord.sail("WIFI-SETUP").d("BLE/AWC: BLE is not an option, use AWC path");
        setUpViaAwc(context, networkSsid, networkPassword, printerSsid, printerPassword, isHidden, networkSecurity, mVipMode, setupProblem);
    }

    /**
     * Reconnects to the previous network.
     */
    public void reconnectToHomeNetwork() {
        Fjord.sail("WIFI-SETUP").v("reconnectToHomeNetwork mPrinterSsid  %s  mNetworkSsid %s", printerSsid, networkSsid);

        if (setupHelper != null) {
            // Always passes true for wapLocked. Nothing happens if no setup has been started.
            setupHelper.reconnectToHomeNetwork(true);
        }
    }

    // Only SSIDs accepted by isHpSetupSsid go to AWC. Any other SSID ends the setup at once with
    // CLASS_SETUP_FINISHED/FAILED and a BLE2 connection.
    void setUpViaAwc(Context context, String networkSsid, String networkPassword, String printerSsid, String printerPassword, boolean isHidden, NetworkType networkEncryptionMode, boolean mVipMode, PrinterSetupWifiProblem printerSetupWifiProblem) {
        if (WifiUtils.isHpSetupSsid(printerSsid, false)) {
            // The helper is created once and reused, so a later call keeps the context and
            // devcomService from the first creation.
            if (setupHelper == null) {
                // Passing this routes the helper's reports through the queueing logic in this
                // class.
                setupHelper = new AWCSetupOfPrinterHelper(context, devcomService, this);
            }

            setupHelper.startAwcSetup(context, networkSsid, networkPassword, printerSsid, printerPassword, isHidden, networkEncryptionMode, null, null, mVipMode);
        } else {
            if (printerSetupWifiProblem == PrinterSetupWifiProblem.NONE) {
                printerSetupWifiProblem = PrinterSetupWifiProblem.SECURE_AWC_NOT_SUPPORTED;
            }
            Fjord.sail("WIFI-SETUP").d("setUpViaAWC: BLE2 device cannot use AWC: printerSetupWifiProblem %s ", printerSetupWifiProblem);
            PrinterInfo pInfo = new PrinterInfo();
            pInfo.printerSetupWifiProblem = printerSetupWifiProblem;
            pInfo.setupConnection = SetupConnection.BLE2;
            onSetWifiConfigurationState(WifiSetupOfPrinterState.CLASS_SETUP_FINISHED, WifiSetupOfPrinterOutcome.FAILED, pInfo);
        }
    }

    @SuppressWarnings("WeakerAccess")
    @NonNull
    @Override
    public WifiSetupOfPrinterState getState() {
        return (wifiSetupState);
    }

    @Override
    public void onNetworkStateChanged(@NonNull NetworkInfo.State networkStates) {
        sendNetworkInfoStateToApp(networkStates);
    }

    @Override
    public void onStoredStatesRequested() {
        handleStoredAwcList();
    }

    @Override
    public void onConnectionResult(boolean success, @Nullable String ssid, @Nullable String bssid, int reason) {
        sendConnectionResultToApp(success, ssid, bssid, reason);
    }

    @Override
    public void onSetupFinished() {
        sendSetupFinishedToApp();
    }

    // onAwcStateChanged runs on the UI thread. The other methods run on the thread that raised the
    // event.
    public interface WifiSetupOfPrinterCallback {

        /**
         * On connection result.
         *
         * @param success whether the connection was successful
         * @param ssid   the ssid
         * @param bssid  the bssid
         * @param reason the reason for the connection outcome
         */
        void onConnectionResult(boolean success, @Nullable String ssid, @Nullable String bssid, int reason);

        /**
         * On awc setup finished.
         */
        void onSetupFinished();

        /**
         * On awc state changed.
         *
         * @param wifiSetupOfPrinterState the wifi setup of printer state
         * @param wifiSetupOfPrinterOutcome  the wifi setup of printer outcome
         * @param printerInfo           the printer info
         */
        void onAwcStateChanged(@Nullable WifiSetupOfPrinterState wifiSetupOfPrinterState, @Nullable WifiSetupOfPrinterOutcome wifiSetupOfPrinterOutcome, @Nullable PrinterInfo printerInfo);

        /**
         * On network state changed.
         *
         * @param networkStates the new network state.
         */
        void onNetworkStateChanged(@Nullable NetworkInfo.State networkStates);
    }

    /**
     * The setup method the caller prefers.
     */
    public enum PreferredSetupConnection {
        /**
         * Accepted by startPrinterSetupWithPreference, but the choice is only logged. Setup always
         * uses AWC.
         */
        BEST,
        AWC,
        BLE,
        BLE2
    }

    /**
     * The setup method used for a printer.
     */
    public enum SetupConnection {
        /**
         * BLE and BLE2 both make a protocol failure fall back to AWC. BLE2 also marks the failure
         * reported when setUpViaAwc rejects an SSID.
         */
        NONE,
        AWC,
        BLE,
        BLE2
    }

    /**
     * States of the wifi setup of a printer.
     */
    public enum WifiSetupOfPrinterState {
        /**
         * Marks the end of the wifi setup of the printer.
         */
        CLASS_SETUP_FINISHED,
        /**
         * Connecting to printer wifi wifi setup of printer state.
         */
        CONNECTING_TO_PRINTER_WIFI,
        /**
         * Configuring the printer wifi setup of printer state.
         */
        CONFIGURING_THE_PRINTER,
        /**
         * The printer is waiting for input from the user.
         */
        PRINTER_WAITING_FOR_USER_INPUT,
        /**
         * Printer connecting to network wifi wifi setup of printer state.
         */
        PRINTER_CONNECTING_TO_NETWORK_WIFI,
        /**
         * Reconnecting to printer's wifi wifi setup of printer state.
         */
        RECONNECTING_TO_PRINTER_WIFI,
        /**
         * Printer getting ip address wifi setup of printer state.
         */
        PRINTER_GETTING_IP_ADDRESS,
        /**
         * Reconnecting to phone's wifi wifi setup of printer state.
         */
        RECONNECTING_TO_PHONE_WIFI,
        /**
         * Default wifi setup of printer state.
         */
        DEFAULT
    }

    /**
     * WifiSetupOfPrinterOutcome - the outcome of a step of the printer's WIFI setup workflow.
     */
    public enum WifiSetupOfPrinterOutcome {
        /**
         * The setup step started.
         */
        STARTED,
        /**
         * The setup step is ongoing.
         */
        ONGOING,
        /**
         * The setup step succeeded.
         */
        SUCCESS,
        /**
         * The printer is already on the ssid.
         */
        ALREADY_ON_SSID,
        /**
         * The setup step failed.
         */
        FAILED,
        /**
         * The setup step was cancelled.
         */
        CANCELLED
    }
}
