/*
 * Drives the Wi-Fi setup of a printer. The phone joins the printer's own access point and binds
 * the process to it, a PrinterConfigurationDeux session hands the printer the home network
 * credentials, and the phone then returns to the home network, with each step reported to the
 * callback as a state and outcome pair. startAwcSetup checks its input and then either configures
 * at once or calls connectToPrinter. Connect events from a NetworkCallback and a BroadcastReceiver
 * are judged against printerConnectCalled and networkConnectCalled, which pick the current target
 * SSID. Configuration results come back through printerConfigCallback into the onConfigure and
 * onPrinterVerify handlers, whose failure, cancel and IP-success paths call
 * reconnectToHomeNetwork.
 */
package com.hp.sdd.wifisetup.awc;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.hp.sdd.common.library.FnDebugUtils;
import com.hp.sdd.common.library.logging.Fjord;
import com.hp.sdd.nerdcomm.devcom2.DevcomService;
import com.hp.sdd.nerdcomm.devcom2.NetworkUtilities;
import com.hp.sdd.wifisetup.PrinterInfo;
import com.hp.sdd.wifisetup.SetupOfPrinterHelper;
import com.hp.sdd.wifisetup.WifiSetupOfPrinterHelper;
import com.hp.sdd.wifisetup.WifiSetupOfPrinterHelper.WifiSetupOfPrinterOutcome;
import com.hp.sdd.wifisetup.listutils.PrinterAccessPoints;

import static com.hp.sdd.wifisetup.WifiSetupOfPrinterHelper.WifiSetupOfPrinterState.CLASS_SETUP_FINISHED;
import static com.hp.sdd.wifisetup.WifiSetupOfPrinterHelper.WifiSetupOfPrinterState.CONFIGURING_THE_PRINTER;
import static com.hp.sdd.wifisetup.WifiSetupOfPrinterHelper.WifiSetupOfPrinterState.CONNECTING_TO_PRINTER_WIFI;
import static com.hp.sdd.wifisetup.WifiSetupOfPrinterHelper.WifiSetupOfPrinterState.PRINTER_CONNECTING_TO_NETWORK_WIFI;
import static com.hp.sdd.wifisetup.WifiSetupOfPrinterHelper.WifiSetupOfPrinterState.PRINTER_GETTING_IP_ADDRESS;
import static com.hp.sdd.wifisetup.WifiSetupOfPrinterHelper.WifiSetupOfPrinterState.RECONNECTING_TO_PHONE_WIFI;
import static com.hp.sdd.wifisetup.WifiSetupOfPrinterHelper.WifiSetupOfPrinterState.RECONNECTING_TO_PRINTER_WIFI;

/**
 * Helper class to setup a printer using AWC.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class AWCSetupOfPrinterHelper extends SetupOfPrinterHelper {

    // The running configuration session. A later pass keeps it only while hasMatchingConfig
    // accepts the new network info. Otherwise, and in stopPrinterConfiguration and onDestroy, it
    // is stopped and set to null, so at most one session is referenced at a time.
    private PrinterConfigurationDeux printerConfiguration = null;

    // Set by onPrinterVerifyConnectionKickedOut when the phone leaves the printer during
    // verification. A later matching printer connect, while the state is
    // PRINTER_CONNECTING_TO_NETWORK_WIFI or RECONNECTING_TO_PRINTER_WIFI, calls
    // onDetermineIfConnected and clears it.
    boolean printerConfigHadConnectionIssue = false;

    // Receives every state and outcome report and supplies getState(), which several branches
    // test. Most methods dereference it without a null check, so setup needs a non-null callback.
    @Nullable
    SetupOfPrinterHelperInterfaceCallback setupCallback = null;

    // Context used to register the receiver, scan for printer access points and configure
    // networks. startAwcSetup replaces it with the context it is given.
    @Nullable
    private Context context2 = null;

    // Printer access point SSID as passed in, unquoted. Comparisons either quote it with
    // quoteSsid, test it against the quoted form, or unquote the connected SSID first.
    @Nullable
    String printerSsid = null;            // HP-Print-xx-Officejet  e.g.

    // Home network SSID, which the printer is told to join and the phone returns to. It is the
    // connect target whenever networkConnectCalled is set.
    @Nullable
    String networkSsid = null;    // soho,  e.g.

    // Passed to PrinterConfigurationDeux. It is written to the log only through maskPassword.
    @Nullable
    private String networkPassword = null;

    // Used by connectToWifi when joining the printer access point. It is logged only through
    // maskPassword.
    @Nullable
    private String printerPassword = null;

    // Security type of the home network. startAwcSetup uses the sentinel "networkNotFound" here to
    // mean the type could not be found, and that value fails validation.
    @Nullable
    private String networkSecurity = null;

    // Security of the printer access point, looked up by SSID in startAwcSetup. When it is "wep"
    // or "wpa", a printer password is required.
    @Nullable
    private String printerSecurity = null;

    // Set when the phone has been asked to join the printer (connectToPrinter, a successful
    // reConnectToPrinter) and by onConfigurePrinterSuccess. connectToHomeNetwork and clearFlags
    // clear it. With it set, connect events are checked against the printer SSID unless
    // networkConnectCalled is also set.
    boolean printerConnectCalled = false;

    // Set when reConnectToPrinter could not configure the printer network, and cleared when it
    // could. While it is set, a connection to the wrong SSID reports a failure instead of trying
    // yet another reconnect.
    boolean reconnectCalledOnce = false;

    // Set only by connectToHomeNetwork. When both connect flags are set, this one wins the target
    // choice, so the home SSID becomes the expected network.
    boolean networkConnectCalled = false;

    // Non-null exactly while the receiver and the network callback are registered.
    // registerReceivers and unregisterReceivers use it as that marker, so repeated resume or pause
    // calls do not register or unregister twice.
    @Nullable
    private BroadcastReceiver receiver;

    // Obtained from the application context in the constructor. It is dereferenced throughout
    // without checks.
    @Nullable
    WifiManager wifiManager = null;

    // Used for active network info, process binding, and the network callback that is registered
    // here.
    @Nullable
    ConnectivityManager connectivityManager;

    // Setup result passed with every state report. startAwcSetup replaces it, and the
    // configuration handlers overwrite it with the info they receive, which may be null.
    @Nullable
    PrinterInfo printerInfo;

    // This is set when startAwcSetup goes on to configure the printer.
    private boolean printerConfigInit = false;

    // Counts failed connectToPrinter attempts. Only the constructor resets it, so the count
    // carries over between setups run by the same helper.
    private int connectAttempts = 0;

    // When set, the next SCAN_RESULTS_AVAILABLE broadcast calls connectToPrinter. It is set by a
    // failed connect attempt that starts a scan and by the connection-wait timeout in
    // putPrinterOnNetwork.
    boolean waitingForScanResults = false;

    // With the check connectAttempts < maxConnectAttempts, failures one to four rescan and retry,
    // and the fifth reports CONNECTING_TO_PRINTER_WIFI FAILED.
    private int maxConnectAttempts = 5;

    private boolean pendingFlag = false;

    // Kept so that retryToPutPrinterOntoNetwork can pass the same network type back into
    // startAwcSetup.
    private WifiConfigManager.NetworkType networkType;

    // The context is dereferenced at once for system services, so it must be non-null despite its
    // annotation. The receivers are registered before any SSID is known.
    public AWCSetupOfPrinterHelper(@Nullable Context context, @Nullable DevcomService devcomService, @Nullable SetupOfPrinterHelperInterfaceCallback serviceCallback) {
        super(context, devcomService, serviceCallback);

        setupCallback = serviceCallback;

        context2 = context;

        // Both services come from the application context, so they do not depend on the lifetime
        // of the context that was passed in.
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        // Events can arrive before startAwcSetup runs. The connect handlers act only once a
        // connect flag is set, and the constructor leaves both flags false.
        registerReceivers();

        connectAttempts = 0;

    }

    // keeps Wi-Fi passwords out of the logs
    @Nullable
    private static String maskPassword(@Nullable String password) {
        // Null or empty input is returned as it is, and any other value becomes four asterisks,
        // for example "secret1" gives "****", so a real password never reaches a log line.
        return TextUtils.isEmpty(password) ? password : "****";
    }

    // Waits for the phone to be on the printer access point and then starts configuration. Callers
    // pass 1, and each re-check passes the count plus one. If Wi-Fi is connected to another SSID,
    // the whole setup restarts. If it is connected to the printer, the process is bound to it and
    // a session is started. If it is still connecting or disconnected, this method re-enters
    // itself through checkCaptivePortal or doubleCheckStatus until the pass count reaches 20.
    private void putPrinterOnNetwork(int multiplePassCount) {
        Fjord.sail("WIFI-SETUP").e("!!! putPrinterOnNetworkViaIoMgmtRoutines  Entry: " +
                "printerConfigInit%s ", printerConfigInit);
        FnDebugUtils.printStackTrack("Intentional Stack Trace :-)  putPrinterOnNetworkViaIoMgmtRoutines");
        // The active network type is only logged. The decisions below use the Wi-Fi network info
        // and the SSID reported by WifiManager.
        NetworkInfo info3 = connectivityManager.getActiveNetworkInfo();
        if (info3 != null && info3.getType() == ConnectivityManager.TYPE_WIFI) {
            Fjord.sail("WIFI-SETUP").d("getActiveNetworkInfo wifi type");
        } else if (info3 != null && info3.getType() == ConnectivityManager.TYPE_MOBILE) {
            Fjord.sail("WIFI-SETUP").d
                    ("getActiveNetworkInfo info1.getType():%s  ConnectivityManager.TYPE_MOBILE: %s ", info3.getType(), ConnectivityManager.TYPE_MOBILE);
        } else if (info3 != null) {
            Fjord.sail("WIFI-SETUP").d("getActiveNetworkInfo info1.getType():%s  ConnectivityManager.TYPE_WIFI: %s ", info3.getType(), ConnectivityManager.TYPE_WIFI);
        }

        // A null result means no Wi-Fi network info is available. The final else then cancels
        // through onConnectToPrinterCancel.
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // WifiInfo reports SSIDs quoted, so the value is unquoted before it is compared with the
        // stored printerSsid.
        String theSSIDQuoted = wifiManager.getConnectionInfo().getSSID();
        String theSSID = WifiConfigManager.unquoteSsid(theSSIDQuoted);

        if (networkInfo != null) {
            boolean currentlyConnectedToWifi = (networkInfo.getState().equals(NetworkInfo.State.CONNECTED));

            Fjord.sail("WIFI-SETUP").e("putPrinterOnNetworkViaIoMgmtRoutines networkStatus: " +
                            " networkTo %s State: %s  Detail: %s connectedSSID: %s connectedSSIDUnquoted: %s printerSSID: %s ",
                    networkInfo, networkInfo.getState(), networkInfo.getDetailedState(), theSSIDQuoted, theSSID, printerSsid);

            // If the legacy Wi-Fi state is not CONNECTED, WifiUtils gets a second check across all
            // networks, so a connected Wi-Fi is still found when the per-type info reports a
            // different state.
            if (!currentlyConnectedToWifi) {
                currentlyConnectedToWifi = WifiUtils.isAWifiNetworkConnected(connectivityManager);
                Fjord.sail("WIFI-SETUP").e("putPrinterOnNetworkViaIoMgmtRoutines build: %s " +
                        " isAWifiNetworkConnected result: %s  info.getState(): %s ", Build.VERSION.SDK_INT, currentlyConnectedToWifi, networkInfo.getState());
            }
            // Connected, but not to the printer. retryToPutPrinterOntoNetwork reruns startAwcSetup
            // with the stored credentials, which connects to the printer again.
            if (currentlyConnectedToWifi && !TextUtils.equals(theSSID, printerSsid)) {
                Fjord.sail("WIFI-SETUP").d("putPrinterOnNetworkViaIoMgmtRoutines connectedSSID is not the printer SSID, try to put it back.");
                retryToPutPrinterOntoNetwork();
            } else {
                if (currentlyConnectedToWifi) {
                    Fjord.sail("WIFI-SETUP").e("putPrinterOnNetworkViaIoMgmtRoutines Binding: Connected to " +
                            "%s  call directNetworkRequest", theSSID);

                    // Binding routes the process's traffic over the current Wi-Fi (the printer
                    // access point), so configuration requests are not sent over another network.
                    // A failed bind is tried a second time.
                    boolean bindSucces = WifiUtils.bindProcessToWifiNetwork(wifiManager, connectivityManager, true);

                    if (!bindSucces) {      // second attempt after a failed bind
                        bindSucces = WifiUtils.bindProcessToWifiNetwork(wifiManager, connectivityManager, true);
                        Fjord.sail("WIFI-SETUP").e("putPrinterOnNetworkViaIoMgmtRoutines Binding: " +
                                "Connected to %s tried binding after first bind failure:  result:%s ", theSSID, bindSucces);

                    }

                    if (bindSucces) {
                        Fjord.sail("WIFI-SETUP").e("putPrinterOnNetworkViaIoMgmtRoutines Binding: Success");

                        // A connect success is reported before configuration starts, so the
                        // callback sees CONNECTING_TO_PRINTER_WIFI SUCCESS and then
                        // CONFIGURING_THE_PRINTER STARTED, in that order.
                        setupCallback.onSetWifiConfigurationState(WifiSetupOfPrinterHelper.WifiSetupOfPrinterState.CONNECTING_TO_PRINTER_WIFI, WifiSetupOfPrinterHelper.WifiSetupOfPrinterOutcome.SUCCESS, printerInfo);

                        // Configuration starts only when printerConfigInit is set, which
                        // startAwcSetup does before it connects or configures. With the flag
                        // clear, a successful bind is reported as a connect failure without the
                        // bind-failure chain.
                        if (printerConfigInit) {

                            setupCallback.onSetWifiConfigurationState(WifiSetupOfPrinterHelper.WifiSetupOfPrinterState.CONFIGURING_THE_PRINTER, WifiSetupOfPrinterHelper.WifiSetupOfPrinterOutcome.STARTED, printerInfo);

                            // build the PrinterConfigurationDeux.NetworkConfigInfo for the configuration handler.
                            PrinterConfigurationDeux.NetworkConfigInfo networkInfoFromIntent = new PrinterConfigurationDeux.NetworkConfigInfo(networkSsid, networkPassword, networkSecurity, printerSsid);

                            // A session left from an earlier pass is reused only when it was built
                            // for the same network and printer SSID. Otherwise it is stopped
                            // first, so two sessions never run against the printer.
                            if (printerConfiguration != null) {
                                if (!printerConfiguration.hasMatchingConfig(networkInfoFromIntent)) {
                                    printerConfiguration.stop();
                                    printerConfiguration = null;
                                }
                            }
                            if (printerConfiguration == null) {
                                // printerConfigCallback routes every result of this session back
                                // into this class's handlers, which drive the rest of the flow.
                                printerConfiguration = new PrinterConfigurationDeux(context2, networkInfoFromIntent, printerConfigCallback);

                                printerConfiguration.start();

                            }

                        } else {
                            onConnectToPrinterFailure(false);
                        }
                    } else {
                        // The problem code is set before the failure call, so the chain that
                        // follows (onConfigurePrinterFailure, then
                        // onPrinterVerifyConnectionFailure, then
                        // onPrinterVerifyConnectionIpFailure) carries it. Because it is not a bad
                        // password, that chain ends with an automatic reconnect to the home
                        // network.
                        printerInfo.printerSetupWifiProblem = PrinterInfo.PrinterSetupWifiProblem.PRINTER_PRE_CONFIGURE_BIND_FAILURE;
                        Fjord.sail("WIFI-SETUP").e("putPrinterOnNetworkViaIoMgmtRoutines Binding: Connected to" +
                                "%s  bind failure", theSSID);
                        onConnectToPrinterFailure(true);
                    }

                } else {
                    // A CONNECTING state may be a captive portal check. checkCaptivePortal
                    // re-enters this method while that detailed state lasts, and a true result
                    // means give up, reported as a connect failure without the configure-failure
                    // chain.
                    if (networkInfo.getState().equals(NetworkInfo.State.CONNECTING)) {
                        Fjord.sail("WIFI-SETUP").e("putPrinterOnNetworkViaIoMgmtRoutines state is connecting, if 4.2+ " +
                                "check if captive portal issue%s ", networkInfo.getState());
                        boolean cancelWizard = checkCaptivePortal(networkInfo, multiplePassCount);
                        if (cancelWizard) {
                            onConnectToPrinterFailure(false);
                        }
                    } else {
                        Fjord.sail("WIFI-SETUP").d("putPrinterOnNetworkViaIoMgmtRoutines !info.getState().equals(State.CONNECTED: %s  count:%s ", networkInfo.getState(), multiplePassCount);
                        // doubleCheckStatus sleeps one second and re-enters this method. Starting
                        // from pass 1, passes 1 to 19 re-enter and pass 20 returns true, so the
                        // wait lasts about twenty seconds. Only the innermost call sees true, and
                        // outer calls see false and return.
                        boolean timeOut = doubleCheckStatus(networkInfo, multiplePassCount);

                        if (timeOut) {
                            Fjord.sail("WIFI-SETUP").e("putPrinterOnNetworkViaIoMgmtRoutines  lollipop odd failure; just wait for scan results....");

                            // On timeout nothing is reported. The flag makes the receiver call
                            // connectToPrinter on the next scan-results broadcast. The permission
                            // check result is only logged.
                            waitingForScanResults = true;

                            boolean needPermission = WifiConfigManager.isLocationPermissionMissing(context2);
                            Fjord.sail("WIFI-SETUP").e("putPrinterOnNetworkViaIoMgmtRoutines needPermission%s ", needPermission);

                        }
                    }
                }
            }
        } else {
            Fjord.sail("WIFI-SETUP").e("putPrinterOnNetworkViaIoMgmtRoutines no network info, cancel ");
            // The cancel chain passes null as the printer info, so printerInfo ends up null. It
            // reports CONNECTING_TO_PRINTER_WIFI, CONFIGURING_THE_PRINTER,
            // PRINTER_CONNECTING_TO_NETWORK_WIFI and PRINTER_GETTING_IP_ADDRESS as cancelled, then
            // reconnects to the home network.
            onConnectToPrinterCancel();
        }
    }

    // Always asks for the automatic reconnect, so RECONNECTING_TO_PHONE_WIFI STARTED is reported
    // and connectToHomeNetwork runs.
    private void reconnectToHome() {
        Fjord.sail("WIFI-SETUP").d("reconnectToHomeNetwork mPrinterSsid: %s  mNetworkSsid: %s ", printerSsid, networkSsid);
        reconnectToHomeNetwork(true);           // reconnect

    }

    // Used when a network state of UNKNOWN arrives. It disconnects and then connects again to the
    // current target: the home SSID if networkConnectCalled is set, otherwise the printer SSID.
    private void resetWifiConnection() {
        wifiManager.disconnect();

        if (networkConnectCalled) {
            WifiConfigManager.connectToNetwork(wifiManager, networkSsid);
        } else {
            WifiConfigManager.connectToNetwork(wifiManager, printerSsid);
        }
        // The flags are cleared before reconnect, so the connection events that follow are not
        // judged as setup progress, and the caller's flag check afterwards finds nothing to do.
        clearFlags();
        wifiManager.reconnect();
    }

    // Does nothing unless initBroadcastReceiver has created the receiver. The filter has two
    // actions, so Wi-Fi connection changes reach this class through networkCallback.
    private void registerBroadcastReceiver() {
        if (receiver != null) {
            Fjord.sail("WIFI-SETUP").d("RegisterBroadcastReceiver");
            IntentFilter wifiIntentFilter = new IntentFilter();

            // A live WIFI_STATE_DISABLED ends the setup through onSetupFinished. Scan results
            // resume a connect that is waiting on waitingForScanResults.
            wifiIntentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            wifiIntentFilter.addAction((WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));

            context2.registerReceiver(receiver, wifiIntentFilter);
        }
    }

    // The receiver null check makes repeated calls, as from onResume, register only once. The
    // broadcast receiver and the network callback are registered together, so unregisterReceivers
    // can remove both under the same check.
    private void registerReceivers() {
        if (receiver == null) {
            Fjord.sail("WIFI-SETUP").d("RegisterReceiver: ");
            initBroadcastReceiver();
            registerBroadcastReceiver();

            Fjord.sail("WIFI-SETUP").d("RegisterNetworkRequest START: ");

            // Asks for Wi-Fi that is not metered and not restricted, and removes the trusted and
            // not-VPN requirements that a new request otherwise has, so fewer Wi-Fi networks are
            // filtered out of the callbacks.
            NetworkRequest request = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
                    .removeCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED)
                    .removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
                    .build();

            connectivityManager.registerNetworkCallback(request, networkCallback);

            Fjord.sail("WIFI-SETUP").d("RegisterNetworkRequest END ");
        }
    }

    /**
     * there was a problem connecting to printer on our network, try to put printer back
     */
    private void retryToPutPrinterOntoNetwork() {
        // startAwcSetup builds a new PrinterInfo and looks up security again, so problem codes
        // from the earlier attempt are reset to NONE. The configure flag is passed as true and is
        // only logged there.
        Fjord.sail("WIFI-SETUP").d("retryToPutPrinterOntoNetwork");

        startAwcSetup(context2, networkSsid, networkPassword, printerSsid, printerPassword, true, networkType, null, null, false);
    }

    // The network callback is unregistered under the same check as the receiver, so the pair is
    // never half removed. Setting the receiver to null lets registerReceivers register both again.
    private void unregisterReceivers() {
        if (receiver != null) {

            Fjord.sail("WIFI-SETUP").d("unRegisterReceiver: ");
            context2.unregisterReceiver(receiver);
            receiver = null;
            connectivityManager.unregisterNetworkCallback(networkCallback);
        }
    }

    // Stops any session before reporting CANCELLED for the given state, and only then starts
    // returning the phone to its home network.
    private void cancelSetup(@NonNull WifiSetupOfPrinterHelper.WifiSetupOfPrinterState stateT) {
        stopPrinterConfiguration();

        setupCallback.onSetWifiConfigurationState(stateT, WifiSetupOfPrinterOutcome.CANCELLED, printerInfo);
        reconnectToHome();           // start from the beginning by re-connecting to phone wifi network
    }

    // Applies the same connection check as handleWifiConnected, but reads the SSID and IP from
    // WifiManager instead of an intent. Its target SSID is the home network when
    // networkConnectCalled is set, otherwise the printer.
    private final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {

        private Network currentNetwork = null;

        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            // isIgnoredNetwork returns false, so every available network is processed.
            if (isIgnoredNetwork(network)) return;

            WifiInfo currentWifiInfo = wifiManager.getConnectionInfo();

            Fjord.sail("WIFI-SETUP").e("#\n#########################\n" +
                    "\nNETWORK AVAILABLE\nconnected to: %s\n#########################", currentWifiInfo.getSSID());
            if (networkConnectCalled || printerConnectCalled) {
                String theTargetSSID = (networkConnectCalled) ? networkSsid : printerSsid;

                final String theConnectedSSID = currentWifiInfo.getSSID();
                final int connectedIpAddress = currentWifiInfo.getIpAddress();

                // A null SSID or a zero IP means the address is not assigned yet. Returning here
                // leaves the decision to a later callback.
                if (theConnectedSSID == null || connectedIpAddress == 0) {
                    Fjord.sail("WIFI-SETUP").e("handleWifiConnectedState: Do Nothing - " +
                            "Connected but SSID :%s connectedIpAddress: %s", theConnectedSSID, connectedIpAddress);
                    return;
                }

                setupCallback.onNetworkStateChanged(NetworkInfo.State.CONNECTED);

                final int iPAddress = wifiManager.getConnectionInfo().getIpAddress();
                Fjord.sail("WIFI-SETUP").d("handleWifiConnectedState: SSID: %s  ipAddress: %s", theConnectedSSID, WifiUtils.intToIpString(iPAddress));

                // While joining the printer, the binding is cleared only when the current SSID
                // differs from the quoted printer SSID. For the home network it is always cleared,
                // so traffic goes back to the default network.
                if (printerConnectCalled) {

                    String targetSSID = WifiConfigManager.quoteSsid(theTargetSSID);

                    if (!TextUtils.equals(wifiManager.getConnectionInfo().getSSID(), targetSSID)) {
                        Fjord.sail("WIFI-SETUP").d("handleNetworkStateChange Binding: " +
                                "connected to  %s  but requested ssid: %s clear any binding", wifiManager.getConnectionInfo().getSSID(), targetSSID);
                        boolean bindClear = WifiUtils.bindProcessToWifiNetwork(wifiManager, connectivityManager, false);

                        Fjord.sail("WIFI-SETUP").d("handleNetworkStateChange Clear Binding result: %s", bindClear);
                    }
                } else {
                    Fjord.sail("WIFI-SETUP").d("handleNetworkStateChange Binding: not the printer, clear binding...");
                    boolean bindClear = WifiUtils.bindProcessToWifiNetwork(wifiManager, connectivityManager, false);

                    Fjord.sail("WIFI-SETUP").d("handleNetworkStateChange Clear Binding result: %s", bindClear);
                }

                // this is the connection check, final verification for success or failure
                if ((theConnectedSSID.equalsIgnoreCase(theTargetSSID)
                        || theConnectedSSID.equals("\"" + theTargetSSID + "\"")) && iPAddress != 0 && !WifiUtils.isApipa(iPAddress)) {
                    // Reached only when the SSID matches, either unquoted ignoring case or exactly
                    // in quoted form, and the IP is neither zero nor link-local. For example,
                    // target MyPrinter and connected "MyPrinter" in quotes passes the second test.
                    setupCallback.onNetworkStateChanged(NetworkInfo.State.CONNECTED);
                    setupCallback.onConnectionResult(true, theConnectedSSID, theTargetSSID, iPAddress);

                    Fjord.sail("WIFI-SETUP").d("handleWifiConnectedState: Connection Checking: Connected SSID: %s " +
                                    "\nGiven ssid: %s " +
                                    "\nIP Address (ok): %s " +
                                    "isPrinterConnectCalled? : %s ", theConnectedSSID, theTargetSSID,
                            WifiUtils.intToIpString(iPAddress), printerConnectCalled);

                    if (printerConnectCalled) {
                        // If configuration has already moved on
                        // (PRINTER_CONNECTING_TO_NETWORK_WIFI or RECONNECTING_TO_PRINTER_WIFI),
                        // this is a rejoin after a drop: it reports ONGOING instead of restarting
                        // configuration. Otherwise it is the first join, and
                        // onConnectToPrinterSuccess starts putPrinterOnNetwork.
                        if ((setupCallback.getState().equals(WifiSetupOfPrinterHelper.WifiSetupOfPrinterState.PRINTER_CONNECTING_TO_NETWORK_WIFI)) ||
                                (setupCallback.getState().equals(WifiSetupOfPrinterHelper.WifiSetupOfPrinterState.RECONNECTING_TO_PRINTER_WIFI))) {
                            Fjord.sail("WIFI-SETUP").w("handleWifiConnectedState: call onDetermineIfConnected  !!!!!!!!!!!!!!!!!!  mPrinterConfigurationHadConnectionIssue: " +
                                    "%s  mSetupCallback.onGetWifiConfigurationState() %s", printerConfigHadConnectionIssue, setupCallback.getState());
                            // handle two cases reconnection
                            if (printerConfigHadConnectionIssue) {
                                Fjord.sail("WIFI-SETUP").w("handleWifiConnectedState: reconnection: call onDetermineIfConnected");
                                onDetermineIfConnected();

                                printerConfigHadConnectionIssue = false;
                            } else {
                                Fjord.sail("WIFI-SETUP").w("handleWifiConnectedState: reconnection: should not hurt to call onDetermineIfConnected");
                                onDetermineIfConnected();
                            }
                        } else {
                            Fjord.sail("WIFI-SETUP").d("handleWifiConnectedState: call onConnectToPrinterSuccess");
                            onConnectToPrinterSuccess();        // we have just connected to the printer
                        }
                    } else {
                        Fjord.sail("WIFI-SETUP").d("handleWifiConnectedState  reconnection success;  re-enable all configured networks");
                        // Saved networks are enabled again before the home reconnect success is
                        // reported.
                        WifiConfigManager.enableAllConfiguredNetworks(wifiManager);
                        onReconnectToWifiSuccess();
                    }
                } else {
                    // A zero IP is only logged. The next callback gives the check another chance.
                    if (iPAddress == 0) {
                        Fjord.sail("WIFI-SETUP").e("Error in ip address: :%s " +
                                "\nGiven ssid: %s \nIP Address: %s ", theConnectedSSID, theTargetSSID, WifiUtils.intToIpString(iPAddress));

                    } else {
                        Fjord.sail("WIFI-SETUP").e("Error in ip address or connected to different SSID: :%s " +
                                "\nGiven ssid: %s \n" +
                                "IP Address %s  mSetupCallback.onGetWifiConfigurationState(): %s ", theConnectedSSID, theTargetSSID, WifiUtils.intToIpString(iPAddress), setupCallback.getState());

                        // On a wrong SSID or a link-local address while joining the printer, the
                        // first time triggers reConnectToPrinter. Once a reconnect attempt has
                        // failed, FAILED is reported, for CONNECTING_TO_PRINTER_WIFI if that is
                        // the current state, otherwise for RECONNECTING_TO_PRINTER_WIFI.
                        if (printerConnectCalled) {

                            if (reconnectCalledOnce) {
                                setupCallback.onConnectionResult(false, theConnectedSSID, theTargetSSID, iPAddress);

                                Fjord.sail("WIFI-SETUP").e("handleWifiConnectedState: recConnected called once; this is 2nd time...");
                                if
                                        (WifiSetupOfPrinterHelper.WifiSetupOfPrinterState.CONNECTING_TO_PRINTER_WIFI.equals(setupCallback.getState())) {
                                    Fjord.sail("WIFI-SETUP").d("handleWifiConnectedState - current %s : do not change state 2nd time", setupCallback.getState());
                                    setupCallback.onSetWifiConfigurationState(WifiSetupOfPrinterHelper.WifiSetupOfPrinterState.CONNECTING_TO_PRINTER_WIFI, WifiSetupOfPrinterHelper.WifiSetupOfPrinterOutcome.FAILED, printerInfo);

                                } else {
                                    Fjord.sail("WIFI-SETUP").d("handleWifiConnectedState - current mSetupCallback.onGetWifiConfigurationState(): 2nd time : %s changeState: to RECONNECTING_TO_PRINTER_WIFI", setupCallback.getState());

                                    setupCallback.onSetWifiConfigurationState(
                                            WifiSetupOfPrinterHelper.WifiSetupOfPrinterState.RECONNECTING_TO_PRINTER_WIFI, WifiSetupOfPrinterHelper.WifiSetupOfPrinterOutcome.FAILED, printerInfo);
                                }
                            } else {
                                Fjord.sail("WIFI-SETUP").d("handleWifiConnectedState:  calling reConnectToPrinter");
                                reConnectToPrinter();
                            }
                        } else {
                            // The home network was not reached correctly. Saved networks are
                            // enabled again and onReconnectToWifiFailure reports the failure and
                            // clears both flags.
                            setupCallback.onConnectionResult(false, theConnectedSSID, theTargetSSID, iPAddress);

                            Fjord.sail("WIFI-SETUP").d("handleWifiConnectedState  reconnection failure;  re-enable all configured networks");
                            WifiConfigManager.enableAllConfiguredNetworks(wifiManager);
                            onReconnectToWifiFailure();
                        }
                    }
                }
            }
        }

        @Override
        public void onLost(Network network) {
            super.onLost(network);
            if (isIgnoredNetwork(network)) return;

            Fjord.sail("WIFI-SETUP").e("#\n#########################\n" +
                    "\nNETWORK LOST\n\n#########################");
            // reassociate is requested on every loss. DISCONNECTED is reported to the callback
            // only while a printer or home connect is in progress.
            wifiManager.reassociate();
            if (networkConnectCalled || printerConnectCalled) {
                setupCallback.onNetworkStateChanged(NetworkInfo.State.DISCONNECTED);
            }
        }

        private boolean isIgnoredNetwork(Network network) {
            return false;
        }


    };

    // Maps each PrinterConfigurationDeux result one to one onto the method of this class with the
    // same name without the "do" prefix. Retries re-enter putPrinterOnNetwork at pass 1.
    private final PrinterConfigurationCallback printerConfigCallback = new PrinterConfigurationCallback() {

        @Override
        public void doConfigurePrinterCancelled(PrinterInfo printerInfo) {
            onConfigurePrinterCancelled(printerInfo);
        }

        @Override
        public void doConfigurePrinterFailure(PrinterInfo printerInfo) {
            onConfigurePrinterFailure(printerInfo);
        }

        @Override
        public void doConfigurePrinterSuccess(PrinterInfo printerInfo) {
            onConfigurePrinterSuccess(printerInfo);
        }

        @Override
        public void doPrinterVerifyConnectionFailure(PrinterInfo printerInfo) {
            onPrinterVerifyConnectionFailure(printerInfo);
        }

        @Override
        public void doPrinterVerifyConnectionIpFailure(PrinterInfo printerInfo) {
            onPrinterVerifyConnectionIpFailure(printerInfo);
        }

        @Override
        public void doPrinterVerifyConnectionIpSuccess(PrinterInfo printerInfo) {
            onPrinterVerifyConnectionIpSuccess(printerInfo);
        }

        @Override
        public void doPrinterVerifyConnectionKickedOut() {
            onPrinterVerifyConnectionKickedOut();
        }

        @Override
        public void doPrinterVerifyConnectionOnGoing(int tryCount) {
            onPrinterVerifyConnectionOnGoing(tryCount);
        }

        @Override
        public void doPrinterVerifyConnectionSuccess(PrinterInfo printerInfo) {
            onPrinterVerifyConnectionSuccess(printerInfo);
        }

        @Override
        public void doRetryPrinterConfiguration(int multiplePassCount) {
            retryPrinterConfiguration(multiplePassCount);
        }
    };

    // Safe to call repeatedly: the null check and the reset to null mean a session is stopped
    // once.
    private void stopPrinterConfiguration() {
        if (printerConfiguration != null) {
            printerConfiguration.stop();
            printerConfiguration = null;
        }
    }

    /**
     * @return true when the caller should report a failure
     */
    private boolean checkCaptivePortal(@NonNull NetworkInfo networkInfo, int count) {
        // Returns true when the caller should give up: either the detailed state is not
        // CAPTIVE_PORTAL_CHECK, or the count has reached 20. Otherwise it re-enters
        // putPrinterOnNetwork at once with count plus one, with no sleep, and returns false. For
        // example, count 20 in the portal state returns true without re-entering.
        if (networkInfo.getDetailedState().equals(NetworkInfo.DetailedState.CAPTIVE_PORTAL_CHECK)) {
            if (count < 20) {
                Fjord.sail("WIFI-SETUP").d("checkCaptivePortalStatus re-call putPrinterOnNetworkViaIoMgmtRoutines:" +
                        " count:%s state: %s detail state: %s ", count, networkInfo.getState(), networkInfo.getDetailedState());

                putPrinterOnNetwork(count + 1);

            } else {
                Fjord.sail("WIFI-SETUP").d("checkCaptivePortalStatus give up : count: %s state: %s detail state: %s ", count, networkInfo.getState(), networkInfo.getDetailedState());

                return true;
            }
        } else {
            Fjord.sail("WIFI-SETUP").d("checkCaptivePortalStatus state: %s detail state %s ", networkInfo.getState(), networkInfo.getDetailedState());
            return true;
        }
        return false;
    }

    // With both flags false, every connect handler skips its setup logic, so later Wi-Fi events do
    // not change the setup state.
    private void clearFlags() {
        Fjord.sail("WIFI-SETUP").d("clearFlags entry; setting mIsPrinterConnectCalled and mIsNetworkConnectCalled false");

        printerConnectCalled = false;
        networkConnectCalled = false;

    }

    // Turns the flags around so the next connect event is judged against the home SSID. The helper
    // removes the saved printer network, so the phone does not drop back onto the printer, and
    // then reconnects.
    private void connectToHomeNetwork() {

        Fjord.sail("WIFI-SETUP").d("connectToHomeNetwork mNetworkSsid: %s  mNetworkPassword: %s ", networkSsid, maskPassword(networkPassword));

        printerConnectCalled = false;
        networkConnectCalled = true;

        boolean rc = WifiConfigManager.removeNetworkHavingSsidAndReconnectWifi(wifiManager, printerSsid, networkSsid);
        if (rc) {
            Fjord.sail("WIFI-SETUP").d("connectToHomeNetwork remove printer SSID and reconnect to wifi network success, printerSSID:%s ", printerSsid);
        } else {
            Fjord.sail("WIFI-SETUP").d("connectToHomeNetwork connectTowifi failed, remove printer SSID%s ", printerSsid);
            // When the remove-and-reconnect fails, failure is reported at once rather than waiting
            // for a connect event, and the flags are cleared.
            onReconnectToWifiFailure();
        }

    }

    // Returns true once a network id of zero or more has been configured. That confirms only that
    // the network configuration succeeded: the actual join is judged later by networkCallback or
    // handleWifiConnected.
    private boolean connectToWifi(String ssid, String password, boolean scanNetwork, String security) {
        boolean rc = false;

        try {

            // The returned pair holds whether a permission was requested (first) and the network
            // id (second). A null pair is treated as id -1 with no permission request.
            Pair<Boolean, Integer> result = WifiConfigManager.configureNetworkWithSecurity(context2, wifiManager, ssid, password, security);
            boolean permissionRequested = false;

            if (result != null) {
                permissionRequested = result.first;
            }
            int networkId = (result != null) ? result.second : -1;
            if (0 <= networkId) {
                Fjord.sail("WIFI-SETUP").e("connectToWifi: Associate network:  %s succeeded", ssid);
                rc = true;
            } else {
                Fjord.sail("WIFI-SETUP").e("connectToWifi: Associate network failed  " +
                        "needsPermission%s ", permissionRequested);

            }

        } catch (IllegalArgumentException e) {
            Fjord.sail("WIFI-SETUP").e(e);
        } catch (NetworkNotFoundException e) {
            Fjord.sail("WIFI-SETUP").e(e);
            //if ssid has not been detected try to add the network with no passphrase (assume printers)
            Fjord.sail("WIFI-SETUP").e("connectToWifi os could not find printer.  Just try with " +
                    "no scan (assume no password as its printer): ");

            // When the SSID was not found and scanNetwork is set, the network is configured as
            // having no password, on the assumption that the printer access point is open, and the
            // stored password is passed along.
            if (scanNetwork) {
                try {
                    int id2 = WifiConfigManager.configureNoPasswordNetwork(wifiManager, ssid, password);

                    if (0 <= id2) {
                        Fjord.sail("WIFI-SETUP").e("connectToWifi: Associate network  (no scan) %s succeeded", ssid);
                        rc = true;

                    } else {
                        Fjord.sail("WIFI-SETUP").e("connectToWifi: Associate network (no scan) failed");
                    }
                } catch (Exception eX) {
                    Fjord.sail("WIFI-SETUP").e(eX);
                }
            }
        } catch (Exception e) {
            Fjord.sail("WIFI-SETUP").e(e);
        }
        return rc;
    }

    /**
     * Waits a second and re-checks the connection.
     *
     * @return true when giving up
     */
    private boolean doubleCheckStatus(@NonNull NetworkInfo status, int count) {
        // Blocks the calling thread for one second, and an interrupt only cuts the wait short. A
        // count below 20 re-enters putPrinterOnNetwork with count plus one. At 20 it returns true
        // so the caller falls back to waiting for scan results.
        boolean certifyFailure = false;
        try {
            Fjord.sail("WIFI-SETUP").d("doubleCheckStatus sleep ");
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
        if (count < 20) {               // try for about 20 seconds
            Fjord.sail("WIFI-SETUP").d("doubleCheckStatus re-call putPrinterOnNetworkViaIoMgmtRoutines: count:%s state: %s detail state: %s ", count, status.getState(), status.getDetailedState());

            putPrinterOnNetwork(count + 1);
        } else {
            Fjord.sail("WIFI-SETUP").d("doubleCheckStatus give up : count:%s state: %s detail state: %s", count, status.getState(), status.getDetailedState());
            certifyFailure = true;
        }
        return certifyFailure;

    }

    /**
     * handles logic for state where intents report wifi state connected; called from various places
     *
     * @param network the requested SSID
     */
    private void handleWifiConnected(String network, @NonNull NetworkInfo networkInfo) {

        // Connection check for a broadcast-reported CONNECTED state. It matches networkCallback's
        // onAvailable but takes the target SSID from its caller and also requires
        // networkInfo.isConnected(). Reads WifiManager directly, so a null SSID or a zero IP ends
        // the call and leaves the decision to a later event.
        final String theConnectedSSID = wifiManager.getConnectionInfo().getSSID();
        final int connectedIpAddress = wifiManager.getConnectionInfo().getIpAddress();

        if (theConnectedSSID == null || connectedIpAddress == 0) {
            Fjord.sail("WIFI-SETUP").e("handleWifiConnectedState: Do Nothing - " +
                            "Connected but SSID :%s connectedIpAddress: %s", theConnectedSSID,
                    connectedIpAddress);
            return;
        }

        setupCallback.onNetworkStateChanged(NetworkInfo.State.CONNECTED);


        final int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
        Fjord.sail("WIFI-SETUP").d("handleWifiConnectedState: SSID: %s  ipAddress: %s", theConnectedSSID, WifiUtils.intToIpString(ipAddress));

        // When joining the printer, the binding is removed only if the phone is on some other
        // SSID. In the home case it is always removed.
        if (printerConnectCalled) {

            String targetSSID = WifiConfigManager.quoteSsid(network);

            if (!TextUtils.equals(wifiManager.getConnectionInfo().getSSID(), targetSSID)) {
                Fjord.sail("WIFI-SETUP").d("handleNetworkStateChange Binding: " +
                        "connected to  %s  but requested ssid: %s clear any binding", wifiManager.getConnectionInfo().getSSID(), targetSSID);

                boolean bindClear = WifiUtils.bindProcessToWifiNetwork(wifiManager, connectivityManager, false);

                Fjord.sail("WIFI-SETUP").d("handleNetworkStateChange Clear Binding result: %s", bindClear);
            }
        } else {
            Fjord.sail("WIFI-SETUP").d("handleNetworkStateChange Binding: not the printer, clear binding...");
            boolean bindClear = WifiUtils.bindProcessToWifiNetwork(wifiManager, connectivityManager, false);

            Fjord.sail("WIFI-SETUP").d("handleNetworkStateChange Clear Binding result: %s", bindClear);
        }
        // this is the connection check, final verification for success or failure
        if (networkInfo.isConnected() && (theConnectedSSID.equalsIgnoreCase(network)
                || theConnectedSSID.equals("\"" + network + "\"")) && ipAddress != 0 && !WifiUtils.isApipa(ipAddress)) {
            // Reached only when the network reports connected, the SSID matches in unquoted
            // (case-insensitive) or quoted form, and the IP is neither zero nor link-local.
            setupCallback.onNetworkStateChanged(NetworkInfo.State.CONNECTED);
            setupCallback.onConnectionResult(true, theConnectedSSID, network, ipAddress);

            Fjord.sail("WIFI-SETUP").d("handleWifiConnectedState: Connection Checking: Connected SSID: %s " +
                            "\nGiven ssid: %s " +
                            "\nIP Address (ok): %s " +
                            "isPrinterConnectCalled? : %s ", theConnectedSSID, network,
                    WifiUtils.intToIpString(ipAddress), printerConnectCalled);

            // The states PRINTER_CONNECTING_TO_NETWORK_WIFI and RECONNECTING_TO_PRINTER_WIFI mean
            // configuration is already past the first join, so a rejoin reports ONGOING instead of
            // restarting putPrinterOnNetwork.
            if (printerConnectCalled) {
                if ((setupCallback.getState().equals(PRINTER_CONNECTING_TO_NETWORK_WIFI)) ||
                        (setupCallback.getState().equals(RECONNECTING_TO_PRINTER_WIFI))) {
                    Fjord.sail("WIFI-SETUP").w("handleWifiConnectedState: call onDetermineIfConnected  !!!!!!!!!!!!!!!!!!  mPrinterConfigurationHadConnectionIssue: " +
                            "%s  mSetupCallback.onGetWifiConfigurationState() %s", printerConfigHadConnectionIssue, setupCallback.getState());
                    // handle two cases reconnection
                    if (printerConfigHadConnectionIssue) {
                        Fjord.sail("WIFI-SETUP").w("handleWifiConnectedState: reconnection: call onDetermineIfConnected");
                        onDetermineIfConnected();

                        printerConfigHadConnectionIssue = false;
                    } else {
                        Fjord.sail("WIFI-SETUP").w("handleWifiConnectedState: reconnection: should not hurt to call onDetermineIfConnected");
                        onDetermineIfConnected();
                    }
                } else {
                    Fjord.sail("WIFI-SETUP").d("handleWifiConnectedState: call onConnectToPrinterSuccess");

                    onConnectToPrinterSuccess();        // we have just connected to the printer
                }
            } else {
                Fjord.sail("WIFI-SETUP").d("handleWifiConnectedState  reconnection success;  re-enable all configured networks");
                WifiConfigManager.enableAllConfiguredNetworks(wifiManager);
                onReconnectToWifiSuccess();
            }
        } else {
            if (ipAddress == 0) {
                Fjord.sail("WIFI-SETUP").e("Error in ip address: :%s " +
                        "\nGiven ssid: %s " +
                        "\nIP Address: %s ", theConnectedSSID, network, WifiUtils.intToIpString(ipAddress));

            } else {
                Fjord.sail("WIFI-SETUP").e("Error in ip address or connected to different SSID: :%s " +
                        "\nGiven ssid: %s \n" +
                        "IP Address %s  mSetupCallback.onGetWifiConfigurationState(): %s ", theConnectedSSID, network, WifiUtils.intToIpString(ipAddress), setupCallback.getState());

                // While joining the printer, the first mismatch retries through
                // reConnectToPrinter. After a failed reconnect, FAILED is reported instead, so
                // retries do not loop.
                if (printerConnectCalled) {

                    if (reconnectCalledOnce) {
                        setupCallback.onConnectionResult(false, theConnectedSSID, network, ipAddress);

                        Fjord.sail("WIFI-SETUP").e("handleWifiConnectedState: recConnected called once; this is 2nd time...");
                        if
                                (CONNECTING_TO_PRINTER_WIFI.equals(setupCallback.getState())) {
                            Fjord.sail("WIFI-SETUP").d("handleWifiConnectedState - current %s : do not change state 2nd time", setupCallback.getState());
                            setupCallback.onSetWifiConfigurationState(CONNECTING_TO_PRINTER_WIFI, WifiSetupOfPrinterHelper.WifiSetupOfPrinterOutcome.FAILED, printerInfo);

                        } else {
                            Fjord.sail("WIFI-SETUP").d("handleWifiConnectedState - current mSetupCallback.onGetWifiConfigurationState(): 2nd time : %s changeState: to RECONNECTING_TO_PRINTER_WIFI", setupCallback.getState());

                            setupCallback.onSetWifiConfigurationState(
                                    RECONNECTING_TO_PRINTER_WIFI, WifiSetupOfPrinterHelper.WifiSetupOfPrinterOutcome.FAILED, printerInfo);
                        }
                    } else {
                        Fjord.sail("WIFI-SETUP").d("handleWifiConnectedState:  calling reConnectToPrinter");
                        reConnectToPrinter();
                    }
                } else {
                    // Home network mismatch: saved networks are enabled again, and the failure
                    // handler clears both connect flags.
                    setupCallback.onConnectionResult(false, theConnectedSSID, network, ipAddress);

                    Fjord.sail("WIFI-SETUP").d("handleWifiConnectedState  reconnection failure;  re-enable all configured networks");
                    WifiConfigManager.enableAllConfiguredNetworks(wifiManager);
                    onReconnectToWifiFailure();
                }
            }
        }

    }


    private void initBroadcastReceiver() {
        Fjord.sail("WIFI-SETUP").d("initBroadcastReceiver: entry: ");

        // Handles three actions. A live Wi-Fi disable ends setup. Network state changes are
        // filtered for sticky replays and passed to handleNetworkStateChange. Scan results restart
        // connectToPrinter when it is waiting.
        receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(@NonNull Context context, @NonNull Intent intent) {

                Fjord.sail("WIFI-SETUP").d("BroadCastReciever:onReceive: entry: %s  isInitialStickyBroadcast()" +
                        ": %s ", intent.getAction(), isInitialStickyBroadcast());

                //Wifi state changed.
                if (!isInitialStickyBroadcast() &&
                        WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                    // The initial sticky broadcast was excluded above, so only a live switch of
                    // Wi-Fi to DISABLED calls onSetupFinished.
                    final int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE,
                            WifiManager.WIFI_STATE_UNKNOWN);
                    if (state == WifiManager.WIFI_STATE_DISABLED) {
                        setupCallback.onSetupFinished();
                    }

                } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {

                    // A sticky replay while the printer is getting its address, or while the phone
                    // returns home, describes an older state. It is dropped so it cannot be taken
                    // for a fresh connect.
                    if (isInitialStickyBroadcast()) {
                        if (printerConnectCalled && (setupCallback.getState().equals(PRINTER_GETTING_IP_ADDRESS)
                                || setupCallback.getState().equals(RECONNECTING_TO_PHONE_WIFI))) {
                            Fjord.sail("WIFI-SETUP").d("BroadCastReceiver:" +
                                    "was sticky broadcast %s  during state: %s so ignore it", intent.getAction(), setupCallback.getState());
                            return;
                        }
                    }
                    // Other sticky replays are only logged. Only live changes go on to
                    // handleNetworkStateChange.
                    final NetworkInfo status = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);

                    if (isInitialStickyBroadcast()) {
                        Fjord.sail("WIFI-SETUP").w("BroadCastReceiver:onReceive: NETWORK_STATE_CHANGED_ACTION Sticky: " +
                                "isInitialStickyBroadcast:: getState: %s  detail: %s networkTo %s currentState: %s previous State: %s",
                                status.getState(), status.getDetailedState(), status,
                                intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE), intent.getParcelableExtra(WifiManager.EXTRA_PREVIOUS_WIFI_STATE));
                        if (setupCallback.getState().equals(RECONNECTING_TO_PHONE_WIFI)) {
                            // if we are trying to reconnect to the Phone's SSID from the printer's SSID
                            final WifiInfo connectionInfo = getWifiInfoFromIntent(intent);
                            Fjord.sail("WIFI-SETUP").d("BroadCastReceiver:onReceive: NETWORK_STATE_CHANGED_ACTION: Sticky %s", connectionInfo);

                            if ((status.getState().equals(NetworkInfo.State.CONNECTED))) {
                                final String theConnectedSSID = wifiManager.getConnectionInfo().getSSID();
                                if ((status.isConnected()) && ((theConnectedSSID.equalsIgnoreCase(networkSsid)) || theConnectedSSID.equals("\"" + networkSsid + "\""))) {
                                    Fjord.sail("WIFI-SETUP").d("BroadCastReceiver:onReceive: NETWORK_STATE_CHANGED_ACTION Sticky: connectedSSID: %s  is  %s", theConnectedSSID, networkSsid);
                                }
                            }
                        }
                    } else {
                        Fjord.sail("WIFI-SETUP").w("BroadCastReceiver:onReceive: NETWORK_STATE_CHANGED_ACTION :: getState: %s  detail: %s networkTo %s currentState: %s previous State: %s",
                                status.getState(), status.getDetailedState(), status, intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE), intent.getParcelableExtra(WifiManager.EXTRA_PREVIOUS_WIFI_STATE));
                        WifiInfo theConnectedWifiInfo = getWifiInfoFromIntent(intent);

                        handleNetworkStateChange(status, theConnectedWifiInfo);
                    }
                } else if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {

                    Fjord.sail("WIFI-SETUP").w("BroadCastReceiver:onReceive: SCAN_RESULTS_AVAILABLE_ACTION:%s ", waitingForScanResults);

                    // The printer-connection check is only logged. It does not affect whether
                    // connectToPrinter runs.
                    boolean connectedToPrinter = NetworkUtilities.isConnectedToSsid(context, printerSsid);

                    if (waitingForScanResults) {
                        Fjord.sail("WIFI-SETUP").w("BroadCastReceiver:onReceive: SCAN_RESULTS_AVAILABLE_ACTION: " +
                                "call connectToPrinter waiting: waitingForScanResultsToConnectToPrinter true Is already connected to printer %s ", connectedToPrinter);

                        // The wait flag is cleared after the call returns.
                        connectToPrinter();
                        waitingForScanResults = false;
                        Fjord.sail("WIFI-SETUP").w("BroadCastReceiver:onReceive: SCAN_RESULTS_AVAILABLE_ACTION: " +
                                "call connectToPrinter waiting set; waitingForScanResultsToConnectToPrinter false: ");

                    } else {
                        Fjord.sail("WIFI-SETUP").w("BroadCastReceiver:onReceive: SCAN_RESULTS_AVAILABLE_ACTION: " +
                                "don't call connectToPrinter waiting: waitingForScanResultsToConnectToPrinter falsee Is already connected to printer%s ", connectedToPrinter);

                    }
                }
            }
        };
    }

    /*
     * Whether any connected network is a Wi-Fi network.
     */

    private boolean isAWifiNetworkConnected() {
        // Goes through every network and stops at the first one that is both CONNECTED and of
        // Wi-Fi type. It returns false when there are none, including when the network array is
        // empty.
        boolean result = false;
        Network[] nets = connectivityManager.getAllNetworks();
        for (Network net : nets) {

            NetworkInfo netInfo = connectivityManager.getNetworkInfo(net);

            if (netInfo.getState().equals(NetworkInfo.State.CONNECTED)
                    && netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                Fjord.sail("WIFI-SETUP").d("isAWifiNetworkConnected handleNetworkStateChange setting CONNECTED to wifi : networkInfo:%s ", netInfo);
                result = true;
                break;
            } else if (netInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                Fjord.sail("WIFI-SETUP").d("isAWifiNetworkConnected handleNetworkStateChange ( connected, not wifi)%s ", netInfo);
            } else {
                Fjord.sail("WIFI-SETUP").d("isAWifiNetworkConnected handleNetworkStateChange ( not connected)%s ", netInfo);
            }
        }
        return result;
    }

    // Unquotes both the connected SSID and the stored printer SSID before comparing them, so the
    // quoted and unquoted forms match. Returns false when connection info or its SSID is null.
    private boolean isConnectedToPrinter() {
        String theWifi;
        boolean theSSIDMatchesPrinterName = false;

        if (wifiManager.getConnectionInfo() != null) {
            theWifi = wifiManager.getConnectionInfo().getSSID();
            String theConnectedSSID = WifiConfigManager.unquoteSsid(theWifi);
            String thePrinterSSID = WifiConfigManager.unquoteSsid(printerSsid);

            if (theConnectedSSID != null) {
                final int theConnectedIpAddress = wifiManager.getConnectionInfo().getIpAddress();
                Fjord.sail("WIFI-SETUP").e("handleWifiConnectedState: Connected SSID:%s  ipaddress:%s  printerSSID:%s ",
                        theConnectedSSID, WifiUtils.intToIpString(theConnectedIpAddress), thePrinterSSID);

                theSSIDMatchesPrinterName = TextUtils.equals(theConnectedSSID, thePrinterSSID);
            } else {
                Fjord.sail("WIFI-SETUP").e("handleWifiConnectedState: Connected but connectedSSID is null");
                theSSIDMatchesPrinterName = false;
            }
        }

        Fjord.sail("WIFI-SETUP").d("isConnectedToPrinter connected to printer:%s ", theSSIDMatchesPrinterName);

        return theSSIDMatchesPrinterName;

    }

    // Reports the connect as cancelled, then passes null into the cancel chain. That chain reports
    // each later stage as cancelled and reconnects to the home network automatically.
    private void onConnectToPrinterCancel() {

        Fjord.sail("WIFI-SETUP").e("onConnectToPrinterCancel: mSetupCallback.onGetWifiConfigurationState():%s ", setupCallback.getState());

        setupCallback.onSetWifiConfigurationState(CONNECTING_TO_PRINTER_WIFI, WifiSetupOfPrinterHelper.WifiSetupOfPrinterOutcome.CANCELLED, printerInfo);
        onConfigurePrinterCancelled(null);
    }

    // FAILED is always reported for CONNECTING_TO_PRINTER_WIFI. Only a bind failure continues into
    // onConfigurePrinterFailure, whose chain ends with an automatic reconnect to the home network.
    // Other failures stop after the report.
    private void onConnectToPrinterFailure(boolean printerPreConfigureBindFailure) {
        Fjord.sail("WIFI-SETUP").e("onConnectToPrinterFailure: mSetupCallback.onGetWifiConfigurationState():%s ", setupCallback.getState());

        FnDebugUtils.printStackTrack("onConnectToPrinterFailure intentional exception");

        setupCallback.onSetWifiConfigurationState(CONNECTING_TO_PRINTER_WIFI, WifiSetupOfPrinterHelper.WifiSetupOfPrinterOutcome.FAILED, printerInfo);
        if (printerPreConfigureBindFailure) {
            onConfigurePrinterFailure(printerInfo);
        }
    }

    // Cancel link between the configuration stage and the IP stage. It records the info, reports
    // PRINTER_CONNECTING_TO_NETWORK_WIFI cancelled, and passes on to the IP cancel handler.
    void onPrinterConnectionCheckCancelled(PrinterInfo printerInfo2) {

        Fjord.sail("WIFI-SETUP").d("onPrinterConnectionCheckCancelled: mSetupCallback.onGetWifiConfigurationState():%s ", setupCallback.getState());
        printerInfo = printerInfo2;
        setupCallback.onSetWifiConfigurationState(PRINTER_CONNECTING_TO_NETWORK_WIFI, WifiSetupOfPrinterOutcome.CANCELLED, printerInfo);
        onPrinterVerifyConnectionIpCancelled(printerInfo);
    }

    // A bad-password result leaves the session running; any other non-null problem stops it. Every
    // non-null info ends in onPrinterVerifyConnectionIpFailure, so the three branches differ only
    // in their log line. A null info reports FAILED and does nothing more, so no reconnect
    // follows.
    void onPrinterVerifyConnectionFailure(@Nullable PrinterInfo printerInfo2) {

        Fjord.sail("WIFI-SETUP").d("onPrinterVerifyConnectionFailure: mSetupCallback.onGetWifiConfigurationState():%s ", setupCallback.getState());

        printerInfo = printerInfo2;

        if ((printerInfo2 != null) && (printerInfo2.printerSetupWifiProblem != PrinterInfo.PrinterSetupWifiProblem
                .PRINTER_CONNECT_TO_SSID_FAILED_BAD_PASSWORD)) {
            stopPrinterConfiguration();
        }

        setupCallback.onSetWifiConfigurationState(PRINTER_CONNECTING_TO_NETWORK_WIFI, WifiSetupOfPrinterOutcome.FAILED, printerInfo);

        Fjord.sail("WIFI-SETUP").d("onPrinterVerifyConnectionFailure:  > Build.VERSION_CODES.LOLLIPOP_MR1" +
                        " mSetupCallback.onGetWifiConfigurationState():%s %s ", setupCallback.getState(),
                printerInfo2);

        if (printerInfo2 != null) {
            if (printerInfo2.printerSetupWifiProblem == PrinterInfo.PrinterSetupWifiProblem
                    .PRINTER_CONNECT_TO_SSID_FAILED_BAD_PASSWORD) {
                Fjord.sail("WIFI-SETUP").d("onPrinterVerifyConnectionFailure PRINTER_CONNECT_TO_SSID_FAILED_BAD_PASSWORD ");
                onPrinterVerifyConnectionIpFailure(printerInfo2);

            } else if (printerInfo2.printerSetupWifiProblem == PrinterInfo.PrinterSetupWifiProblem
                    .PRINTER_CONNECT_TO_SSID_FAILED_TIMEOUT) {
                Fjord.sail("WIFI-SETUP").d("onPrinterVerifyConnectionFailure PRINTER_CONNECT_TO_SSID_FAILED_TIMEOUT ");
                onPrinterVerifyConnectionIpFailure(printerInfo2);

            } else {
                Fjord.sail("WIFI-SETUP").d("onPrinterVerifyConnectionFailure other%s ", printerInfo2.printerSetupWifiProblem.name());
                onPrinterVerifyConnectionIpFailure(printerInfo2);
            }
        }
    }

    // A bad-password problem reports the cancel but skips the automatic reconnect, so the phone
    // stays where it is. Null info or any other problem reconnects to the home network.
    void onPrinterVerifyConnectionIpCancelled(@Nullable PrinterInfo printerInfo2) {

        Fjord.sail("WIFI-SETUP").d("onPrinterVerifyConnectionIpCancelled: now show a cancel UI M_pwdTest " +
                "mSetupCallback.onGetWifiConfigurationState():%s ", setupCallback.getState());
        printerInfo = printerInfo2;

        setupCallback.onSetWifiConfigurationState(PRINTER_GETTING_IP_ADDRESS, WifiSetupOfPrinterOutcome.CANCELLED, printerInfo2);

        if (printerInfo2 != null && printerInfo2.printerSetupWifiProblem == PrinterInfo.PrinterSetupWifiProblem
                .PRINTER_CONNECT_TO_SSID_FAILED_BAD_PASSWORD) {
            Fjord.sail("WIFI-SETUP").d("onPrinterVerifyConnectionIpCancelled false M_pwdTest: ");
            reconnectToHomeNetwork(false);
        } else {
            Fjord.sail("WIFI-SETUP").d("onPrinterVerifyConnectionIpCancelled true M_pwdTest: ");
            reconnectToHomeNetwork(true);
        }
    }


    // Same reconnect rule as the cancel case: a bad printer-side password leaves the phone in
    // place (no automatic reconnect), and anything else, null included, reconnects to the home
    // network.
    void onPrinterVerifyConnectionIpFailure(@Nullable PrinterInfo printerInfo2) {

        Fjord.sail("WIFI-SETUP").d("onPrinterVerifyConnectionIpFailure: could not get valid ip address " +
                "mSetupCallback.onGetWifiConfigurationState():%s ", setupCallback.getState());
        printerInfo = printerInfo2;

        setupCallback.onSetWifiConfigurationState(PRINTER_GETTING_IP_ADDRESS, WifiSetupOfPrinterOutcome.FAILED, printerInfo);

        if (printerInfo2 != null && printerInfo2.printerSetupWifiProblem == PrinterInfo.PrinterSetupWifiProblem
                .PRINTER_CONNECT_TO_SSID_FAILED_BAD_PASSWORD) {
            Fjord.sail("WIFI-SETUP").d("onPrinterVerifyConnectionIpFailure false M_pwdTest: ");
            reconnectToHomeNetwork(false);
        } else {
            Fjord.sail("WIFI-SETUP").d("onPrinterVerifyConnectionIpFailure true M_pwdTest: ");
            reconnectToHomeNetwork(true);
        }

    }

    // End of the success path: the printer reported an address, so success is reported for
    // PRINTER_GETTING_IP_ADDRESS and the phone goes back to the home network.
    void onPrinterVerifyConnectionIpSuccess(PrinterInfo printerInfo2) {
        Fjord.sail("WIFI-SETUP").d("onPrinterVerifyConnectionIpSuccess: WIFI0 isConnection is true; have ip !!!!!!  %s ", printerInfo2);

        printerInfo = printerInfo2;

        setupCallback.onSetWifiConfigurationState(PRINTER_GETTING_IP_ADDRESS, WifiSetupOfPrinterOutcome.SUCCESS, printerInfo2);
        reconnectToHome();
    }


    // The flag is set first. If the phone is not on the printer, the connect event after
    // reConnectToPrinter finds it set. If it is still on the printer, progress is reported as
    // ONGOING and the flag is cleared at once.
    void onPrinterVerifyConnectionKickedOut() {
        Fjord.sail("WIFI-SETUP").d("onPrinterVerifyConnectionKickedOut:got disconnection, will it automatically reconnect???????????????");
        printerConfigHadConnectionIssue = true;
        if (isConnectedToPrinter()) {
            onDetermineIfConnected();
            printerConfigHadConnectionIssue = false;
        } else {
            Fjord.sail("WIFI-SETUP").e("onPrinterVerifyConnectionKickedOut handleWifiConnectedState is not connected to the " +
                    "printer!! try reconnecting to the printer.");
            reConnectToPrinter();
        }
    }


    // The try count only goes into the log. Each check repeats the ONGOING report for
    // PRINTER_CONNECTING_TO_NETWORK_WIFI.
    void onPrinterVerifyConnectionOnGoing(int i) {
        Fjord.sail("WIFI-SETUP").e("onPrinterVerifyConnectionOnGoing: mSetupCallback.onGetWifiConfigurationState():%s  waiting for printer to connect: check# :%s ", setupCallback.getState(), i);
        setupCallback.onSetWifiConfigurationState(PRINTER_CONNECTING_TO_NETWORK_WIFI, WifiSetupOfPrinterOutcome.ONGOING, printerInfo);

    }

    // The stages move on only when the info is non-null and has no IPv4 address yet: connection
    // SUCCESS, then PRINTER_GETTING_IP_ADDRESS STARTED. With an address already present, nothing
    // is reported here.
    void onPrinterVerifyConnectionSuccess(@Nullable PrinterInfo printerInfo2) {

        Fjord.sail("WIFI-SETUP").e("onPrinterVerifyConnectionSuccess entry: WIFI0 isConnection is true !!!!!!   " +
                "mSetupCallback.onGetWifiConfigurationState(): %s %s", setupCallback.getState(), printerInfo2);

        printerInfo = printerInfo2;

        if (printerInfo2 != null && TextUtils.isEmpty(printerInfo2.ipv4Address)) {
            setupCallback.onSetWifiConfigurationState(PRINTER_CONNECTING_TO_NETWORK_WIFI, WifiSetupOfPrinterOutcome.SUCCESS, printerInfo);
            setupCallback.onSetWifiConfigurationState(PRINTER_GETTING_IP_ADDRESS, WifiSetupOfPrinterOutcome.STARTED, printerInfo);
        }
        Fjord.sail("WIFI-SETUP").e("onPrinterVerifyConnectionSuccess exit:   mSetupCallback.onGetWifiConfigurationState():%s ", setupCallback.getState());
    }

    // The session's printer info is preferred when it is non-null. The flags are cleared after the
    // report, so later Wi-Fi events no longer drive setup.
    void onReconnectToWifiFailure() {
        Fjord.sail("WIFI-SETUP").d("onReconnectToWifiFailure Reconnect failed called ");
        if (printerConfiguration != null) {
            PrinterInfo printerInfo2 = printerConfiguration.getPrinterInfo();
            if (printerInfo2 != null) {
                printerInfo = printerInfo2;
            }
            Fjord.sail("WIFI-SETUP").d("onReconnectToWifiFailure: after call to mPrinterConfiguration.getPrinterInfo()" +
                    " %s", printerInfo);
        }

        setupCallback.onSetWifiConfigurationState(RECONNECTING_TO_PHONE_WIFI, WifiSetupOfPrinterOutcome.FAILED, printerInfo);
        clearFlags();
    }

    // Takes the session's info like the failure path. It leaves both connect flags as they are.
    void onReconnectToWifiSuccess() {
        Fjord.sail("WIFI-SETUP").d("onReconnectToWifiSuccess: entry %s", printerInfo);
        if (printerConfiguration != null) {
            PrinterInfo printerInfo2 = printerConfiguration.getPrinterInfo();
            if (printerInfo2 != null) {
                printerInfo = printerInfo2;
            }
            Fjord.sail("WIFI-SETUP").d("onReconnectToWifiSuccess: after call to mPrinterConfiguration.getPrinterInfo" +
                    "()" +
                    " %s", printerInfo);

        }

        Fjord.sail("WIFI-SETUP").d("onReconnectToWifiSuccess:%s ", printerInfo);
        setupCallback.onSetWifiConfigurationState(RECONNECTING_TO_PHONE_WIFI, WifiSetupOfPrinterOutcome.SUCCESS, printerInfo);
    }

    // The pass count from the session is only logged. Polling always starts again at pass 1, so
    // each retry gets the full twenty-pass wait.
    void retryPrinterConfiguration(int multiplePassCount) {
        Fjord.sail("WIFI-SETUP").d("retryPrinterConfiguration: attempt:%s ", multiplePassCount);

        putPrinterOnNetwork(1);
    }

    // Reports RECONNECTING_TO_PRINTER_WIFI STARTED unless the state is CONNECTING_TO_PRINTER_WIFI
    // or CLASS_SETUP_FINISHED, in which case it reports CONNECTING_TO_PRINTER_WIFI STARTED. A
    // configured network sets the printer as target and clears reconnectCalledOnce. A failure
    // reports ONGOING for the current state and sets reconnectCalledOnce, so the next mismatch
    // fails instead of retrying.
    void reConnectToPrinter() {
        Fjord.sail("WIFI-SETUP").d("reConnectToPrinter mPrinterSsid%s  mPrinterPassword%s ", printerSsid, maskPassword(printerPassword));

        if (!WifiSetupOfPrinterHelper.WifiSetupOfPrinterState.CONNECTING_TO_PRINTER_WIFI.equals(setupCallback.getState())
                && !WifiSetupOfPrinterHelper.WifiSetupOfPrinterState.CLASS_SETUP_FINISHED.equals(setupCallback.getState())) {
            Fjord.sail("WIFI-SETUP").d("reConnectToPrinter - current mSetupCallback.onGetWifiConfigurationState():  :%s changeState: to RECONNECTING_TO_PRINTER_WIFI", setupCallback.getState());
            setupCallback.onSetWifiConfigurationState(WifiSetupOfPrinterHelper.WifiSetupOfPrinterState.RECONNECTING_TO_PRINTER_WIFI, WifiSetupOfPrinterHelper.WifiSetupOfPrinterOutcome.STARTED, printerInfo);
        } else {
            setupCallback.onSetWifiConfigurationState(CONNECTING_TO_PRINTER_WIFI, WifiSetupOfPrinterHelper.WifiSetupOfPrinterOutcome.STARTED, printerInfo);
            Fjord.sail("WIFI-SETUP").d("reConnectToPrinter - current mSetupCallback.onGetWifiConfigurationState(): set state%s ", setupCallback.getState());
        }

        boolean isSuccess = connectToWifi(printerSsid, printerPassword, true, printerSecurity);
        if (isSuccess) {
            Fjord.sail("WIFI-SETUP").d("reConnectToPrinter: call to reConnectToPrinter returned success: mPrinterSsid: " +
                    "%s  mPrinterPassword: %s " +
                    " ip: %s", printerSsid, maskPassword(printerPassword), WifiUtils.intToIpString(WifiUtils.getIpAddress2(context2)));

            printerConnectCalled = true;
            networkConnectCalled = false;

            reconnectCalledOnce = false;

            Fjord.sail("WIFI-SETUP").d("reConnectToPrinter: call to reConnectToPrinter returned success: mPrinterSsid: " +
                    "%s  mPrinterPassword: %s " +
                    " ip: %s  mIsPrinterReConnectCalled: %s ", printerSsid, maskPassword(printerPassword), WifiUtils.intToIpString(WifiUtils.getIpAddress2(context2)), printerConnectCalled);
        } else {
            Fjord.sail("WIFI-SETUP").d("reConnectToPrinter: call to reConnectToPrinter returned failure: mPrinterSsid:" +
                    " %s " +
                    "mPrinterPassword: %s ", printerSsid, maskPassword(printerPassword));
            setupCallback.onSetWifiConfigurationState(
                    setupCallback.getState(), WifiSetupOfPrinterHelper.WifiSetupOfPrinterOutcome.ONGOING, printerInfo);
            reconnectCalledOnce = true;
        }
    }


    // A user cancel reports CANCELLED for the current state and reconnects to the home network.
    // Any other failure only stops the configuration session.
    @Override
    public void connectToPrinterFailed(boolean isUserRequested) {
        if (isUserRequested) { // if user has requested for cancellation of setup process
            Fjord.sail("WIFI-SETUP").d("WifiConfiguration: user has cancelled (DIALOG_CONFIRM_CANCEL_SETUP)");
            cancelSetup(setupCallback.getState());
        } else {
            stopPrinterConfiguration();
        }
    }


    @Override
    public void onDestroy() {
        Fjord.sail("WIFI-SETUP").d("onDestroy");

        // The receivers are removed first, so the session that is being stopped cannot trigger
        // further state changes through Wi-Fi events.
        unregisterReceivers();
        if (printerConfiguration != null) {

            printerConfiguration.stop();

            Fjord.sail("WIFI-SETUP").d("onDestroy call closeCurrentDevice");

            printerConfiguration = null;
        }

    }

    // Paired with onResume. The null check on receiver keeps pause and resume from unregistering
    // or registering twice.
    @Override
    public void onPause() {
        Fjord.sail("WIFI-SETUP").d("onPause");
        unregisterReceivers();
    }

    @Override
    public void onResume() {
        Fjord.sail("WIFI-SETUP").d("onResume");

        registerReceivers();
    }


    // With false, nothing is reported and no connect starts, which leaves the phone on its current
    // network. RECONNECTING_TO_PHONE_WIFI STARTED is reported before connecting, so any failure
    // connectToHomeNetwork reports comes after it and the state is already set for the receiver's
    // sticky filter.
    @Override
    public void reconnectToHomeNetwork(boolean automaticCallToNetworkReconnect) {
        Fjord.sail("WIFI-SETUP").d("reconnectToHomeNetwork mPrinterSsid: %s mNetworkSsid: %s  autoReconnect: %s ", printerSsid, networkSsid, automaticCallToNetworkReconnect);

        if (automaticCallToNetworkReconnect) {
            Fjord.sail("WIFI-SETUP").d("reconnectToHomeNetwork - calling connectToHomeNetwork  M_pwdTest");
            // lets do state change before the actual connect
            setupCallback.onSetWifiConfigurationState(RECONNECTING_TO_PHONE_WIFI, WifiSetupOfPrinterOutcome.STARTED, printerInfo);
            connectToHomeNetwork();
        } else {
            Fjord.sail("WIFI-SETUP").d("reconnectToHomeNetwork don't automatically call connectToHomeNetwork: M_pwdTest");
        }
    }

    @Override
    public void startAwcSetup(@Nullable Context context, @Nullable String networkSsid1, @Nullable String networkPassword1, @Nullable String printerSsid1, @Nullable String printerPassword1, boolean flag1, @NonNull WifiConfigManager.NetworkType networkType, @Nullable String unUsedString1, @Nullable String unUsedString2, boolean unUsedFlag2) {

        // The stored SSIDs and passwords are read later by every reconnect and retry, including
        // retryToPutPrinterOntoNetwork, which passes them back into this method.
        this.networkSsid = networkSsid1;
        this.networkPassword = networkPassword1;
        this.printerSsid = printerSsid1;
        this.printerPassword = printerPassword1;

        this.context2 = context;

        // A new PrinterInfo on each call resets the problem code to NONE and marks the connection
        // type as AWC.
        printerInfo = new PrinterInfo();
        printerInfo.printerSetupWifiProblem = PrinterInfo.PrinterSetupWifiProblem.NONE;
        printerInfo.setupConnection = WifiSetupOfPrinterHelper.SetupConnection.AWC;

        printerSecurity = WifiConfigManager.NetworkType.getSecurityType(context2, wifiManager, printerSsid);

        this.networkType = networkType;

        // The sentinel stays only if the given network type converts to it and the lookup by SSID
        // also returns it. In that case validation below fails.
        networkSecurity = "networkNotFound";
        if (networkType != null) {
            networkSecurity = WifiConfigManager.NetworkType.convertNetworkTypeToSecurityType(networkType);
        }

        if (TextUtils.equals(networkSecurity, "networkNotFound")) {
            networkSecurity = WifiConfigManager.NetworkType.getSecurityType(context2, wifiManager, networkSsid);
        }

        Fjord.sail("WIFI-SETUP").d
                ("putPrinterOntoNetwork:fetchNetworkInformation networkSSID: %s  PASSWORD: %s  network security (passed in): %s  PrinterSSID: %s  PASSWORD: %s  PinterSecurity: %s  configureEvenIfAlreadyOnDesiredSsid: %s"
                        , networkSsid, maskPassword(networkPassword), networkSecurity, printerSsid, maskPassword(printerPassword), printerSecurity, flag1
                );

        boolean isAutoSwitchOn = WifiUtils.isPoorNetworkAvoidanceEnabled(context2);
        Fjord.sail("WIFI-SETUP").d("putPrinterOntoNetwork  isAutoSwitchOn:%s ", isAutoSwitchOn);

        // Fails when either SSID is empty, the network security is unknown, a network security is
        // set without a network password, or the printer uses "wep" or "wpa" without a password.
        // For example, a network security of "wpa" with no password fails.
        if (TextUtils.isEmpty(networkSsid) || TextUtils.isEmpty(printerSsid)
                || TextUtils.equals(networkSecurity, "networkNotFound")
                || (!TextUtils.isEmpty(networkSecurity) && TextUtils.isEmpty(networkPassword))
                || ((TextUtils.equals(printerSecurity, "wep") || TextUtils.equals(printerSecurity, "wpa")) && TextUtils.isEmpty(printerPassword))) {
            Fjord.sail("WIFI-SETUP").d
                    ("putPrinterOntoNetwork initialPrinterConfigurationNetworkInfo:  Something is empty which should not be... " +
                            "%s %s Network Security:%s %s " +
                            " Printer Security:%s %s ",
                            TextUtils.isEmpty(networkSsid) ? "Network SSID is null" : networkSsid,
                            TextUtils.isEmpty(printerSsid) ? "Printer SSID is null" : printerSsid
                            , networkSecurity
                            , TextUtils.isEmpty(networkPassword) ? "NetworkPassword null" : maskPassword(networkPassword)
                            , printerSecurity
                            , TextUtils.isEmpty(printerPassword) ? "mPrinterPassword null" : maskPassword(printerPassword)


                    );

            // A validation failure is reported as CLASS_SETUP_FINISHED FAILED carrying
            // PRINTER_PRE_CONFIGURE_NO_CURRENT_PRINTER, and no connection is attempted.
            printerInfo.printerSetupWifiProblem = PrinterInfo.PrinterSetupWifiProblem.PRINTER_PRE_CONFIGURE_NO_CURRENT_PRINTER;

            setupCallback.onSetWifiConfigurationState(CLASS_SETUP_FINISHED, WifiSetupOfPrinterOutcome.FAILED, printerInfo);
        } else {
            if (TextUtils.isEmpty(networkPassword)) {
                Fjord.sail("WIFI-SETUP").d("putPrinterOntoNetwork: no network password passed in intent (info but not a problem)");
            }
            Boolean isCurrentlyConnectedToPrinter = WifiUtils.isCurrentlyConnectedWifi(context2, printerSsid);
            int ipAddress = WifiUtils.getIpAddress2(context2);

            Fjord.sail("WIFI-SETUP").d("putPrinterOntoNetwork isCurrentlyConnectedToPrinter %s ipAddress: %s ", isCurrentlyConnectedToPrinter, ipAddress);

            // printerConfigInit is set on both branches before anything else, since
            // putPrinterOnNetwork starts configuration only with it set. Already on the printer,
            // polling starts at once. Otherwise connectToPrinter joins first, and
            // putPrinterOnNetwork runs once the connect event arrives.
            if (isCurrentlyConnectedToPrinter) {
                Fjord.sail("WIFI-SETUP").d("putPrinterOntoNetwork phone already connected to printer, so just configure printer");
                printerConfigInit = true;
                putPrinterOnNetwork(1);     // just start configuration.
            } else {
                Fjord.sail("WIFI-SETUP").d("putPrinterOntoNetwork first connect phone to printer");
                printerConfigInit = true;

                setupCallback.onSetWifiConfigurationState(CLASS_SETUP_FINISHED, WifiSetupOfPrinterOutcome.SUCCESS, printerInfo);
                connectToPrinter();

            }
        }
    }

    void connectToPrinter() {
        Fjord.sail("WIFI-SETUP").d("connectToPrinter mPrinterSsid: %s  mPrinterPassword: %s ", printerSsid, maskPassword(printerPassword));

        // Reaching this with CLASS_SETUP_FINISHED is only logged. The state moves on to
        // CONNECTING_TO_PRINTER_WIFI STARTED either way.
        if (setupCallback.getState() == CLASS_SETUP_FINISHED) {
            Fjord.sail("WIFI-SETUP").d("connectToPrinter called mSetupCallback.onGetWifiConfigurationState():%s  likely need to reset UI pieces back to starting point", setupCallback.getState());
        }
        Fjord.sail("WIFI-SETUP").d("-->connectToPrinter:  setup is done, start connect to printer wifi.  CONNECTING_TO_PRINTER_WIFI ");

        setupCallback.onSetWifiConfigurationState(CONNECTING_TO_PRINTER_WIFI, WifiSetupOfPrinterOutcome.STARTED, printerInfo);

        boolean isSuccess = connectToWifi(printerSsid, printerPassword, true, printerSecurity);

        if (isSuccess) {
            Fjord.sail("WIFI-SETUP").d("connectToPrinter: call to connectToWifi returned SUCCESS !! :" +
                            " mPrinterSsid: %s " +
                            " mPrinterPassword: %s ip %s", printerSsid, maskPassword(printerPassword),
                    WifiUtils.intToIpString(WifiUtils.getIpAddress2(context2)));
            // Configuring the network only sets the target flags. The join is confirmed or
            // rejected later by a connect event.
            printerConnectCalled = true;
            networkConnectCalled = false;
        } else {
            // Failures one to four start a scan for printer access points and wait for its
            // results. The fifth, or a null context, reports failure.
            connectAttempts++;

            if (connectAttempts < maxConnectAttempts) {
                Fjord.sail("WIFI-SETUP").w("connectToPrinter failed; lets try again as count is%s ", connectAttempts);
                if (context2 != null) {
                    waitingForScanResults = true;
                    Fjord.sail("WIFI-SETUP").w("connectToPrinter failed; lets try again as count is %s waitingForScanResultsToConnectToPrinter true ", connectAttempts);

                    PrinterAccessPoints.startScanForPrinterAp(context2);

                } else {
                    Fjord.sail("WIFI-SETUP").w("connectToPrinter  mContext is null");
                    onConnectToPrinterFailure(false);
                }
            } else {
                Fjord.sail("WIFI-SETUP").d("connectToPrinter failed; call onConnectToPrinterFailure");
                onConnectToPrinterFailure(false);
            }
        }
    }

    // Entry point for live network-state broadcasts. It returns at once for null info, resets
    // Wi-Fi on UNKNOWN, asks to reassociate when the SSID is empty, and for the current target
    // passes on DISCONNECTED or hands CONNECTED to handleWifiConnected.
    void handleNetworkStateChange(@Nullable NetworkInfo networkInfo, @Nullable WifiInfo theConnectedWifiInfo2) {

        if (networkInfo == null) {
            Fjord.sail("WIFI-SETUP").w(" handleNetworkStateChange: Network info is null");
            return;
        }

        Fjord.sail("WIFI-SETUP").w(" handleNetworkStateChange: State %s networkTo %s" +
                        "  Detail: %s  mIsNetworkConnectCalled: %s" +
                        "mIsPrinterConnectCalled: %s", networkInfo.getState(), networkInfo, networkInfo.getDetailedState(),
                networkConnectCalled, printerConnectCalled);

        // resetWifiConnection clears both connect flags, so after an UNKNOWN state the target
        // check below is skipped for this event.
        if (networkInfo.getState().equals(NetworkInfo.State.UNKNOWN)) {
            Fjord.sail("WIFI-SETUP").e("Error in network state");
            setupCallback.onNetworkStateChanged(NetworkInfo.State.UNKNOWN);
            resetWifiConnection();
        }

        // for debug assist
        if (theConnectedWifiInfo2 != null) {
            Fjord.sail("WIFI-SETUP").w(" handleNetworkStateChange: State: %s  SSID %s", networkInfo.getState(), !TextUtils.isEmpty(theConnectedWifiInfo2.getSSID()) ? theConnectedWifiInfo2.getSSID() : "empty SSID");
            // An empty SSID in the broadcast's WifiInfo triggers reassociate so the connection is
            // retried.
            if (TextUtils.isEmpty(theConnectedWifiInfo2.getSSID())) {
                wifiManager.reassociate();
            }

        } else {
            Fjord.sail("WIFI-SETUP").w(" handleNetworkStateChange:\tState: %s wifiInfo is null;  may not be a problem dependent on state.", networkInfo.getState());
        }
        if ((networkConnectCalled || printerConnectCalled)) {
            final String theTargetSSID = networkConnectCalled ? networkSsid : printerSsid;
            Fjord.sail("WIFI-SETUP").d(" handleNetworkStateChange :: requested ssid:%s " +
                    " mNetworkSsid:%s" +
                    "  printerSSID: %s", theTargetSSID, networkSsid, printerSsid);


            // CONNECTING and other transitional states fall through with no action. Only
            // DISCONNECTED and CONNECTED reach the callback.
            if (networkInfo.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                setupCallback.onNetworkStateChanged(NetworkInfo.State.DISCONNECTED);
            } else if (networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {

                handleWifiConnected(theTargetSSID, networkInfo);

            }
        }
    }

    // First link of the cancel chain. A null info from onConnectToPrinterCancel is stored as it is
    // and passed down the chain to the home network reconnect.
    void onConfigurePrinterCancelled(PrinterInfo printerInfo2) {

        Fjord.sail("WIFI-SETUP").e("onConfigurePrinterCancelled: mSetupCallback.onGetWifiConfigurationState():%s ", setupCallback.getState());

        printerInfo = printerInfo2;
        setupCallback.onSetWifiConfigurationState(CONFIGURING_THE_PRINTER, WifiSetupOfPrinterOutcome.CANCELLED, printerInfo2);
        onPrinterConnectionCheckCancelled(printerInfo);
    }

    // The session is stopped before the verify-failure handler. The handler then reports
    // PRINTER_CONNECTING_TO_NETWORK_WIFI FAILED and, for non-null info, goes on to the IP failure
    // step.
    void onConfigurePrinterFailure(PrinterInfo printerInfo2) {
        Fjord.sail("WIFI-SETUP").e("onConfigurePrinterFailure: mSetupCallback.onGetWifiConfigurationState():%s ", setupCallback.getState());

        printerInfo = printerInfo2;
        setupCallback.onSetWifiConfigurationState(CONFIGURING_THE_PRINTER, WifiSetupOfPrinterOutcome.FAILED, printerInfo2);
        stopPrinterConfiguration();
        onPrinterVerifyConnectionFailure(printerInfo);
    }

    // Configuration is done but the result is not final. Setting printerConnectCalled keeps later
    // connect events judged against the printer SSID, and the verify callbacks that follow decide
    // success or failure.
    void onConfigurePrinterSuccess(PrinterInfo printerInfo2) {
        Fjord.sail("WIFI-SETUP").e("!!!  onConfigurePrinterSuccess:  mSetupCallback.onGetWifiConfigurationState():%s ", setupCallback.getState());


        printerInfo = printerInfo2;

        setupCallback.onSetWifiConfigurationState(CONFIGURING_THE_PRINTER, WifiSetupOfPrinterOutcome.SUCCESS, printerInfo2);

        setupCallback.onSetWifiConfigurationState(PRINTER_CONNECTING_TO_NETWORK_WIFI, WifiSetupOfPrinterOutcome.STARTED, printerInfo);
        printerConnectCalled = true;

        Fjord.sail("WIFI-SETUP").e("onConfigurePrinterSuccess exit:   mSetupCallback.onGetWifiConfigurationState():%s ", setupCallback.getState());

    }

    // Called after a connect event confirms the printer SSID with a valid address. It starts the
    // binding and configuration poll at pass 1.
    void onConnectToPrinterSuccess() {
        Fjord.sail("WIFI-SETUP").e("onConnectToPrinterSuccess: entry mSetupCallback.onGetWifiConfigurationState(): (not bound yet) %s", setupCallback.getState());

        putPrinterOnNetwork(1);

        Fjord.sail("WIFI-SETUP").e("**** onConnectToPrinterSuccess exit  mSetupCallback" +
                ".onGetWifiConfigurationState(): %s\n\n", setupCallback.getState());
    }

    // Reports ONGOING for PRINTER_CONNECTING_TO_NETWORK_WIFI, so the UI keeps waiting while the
    // session's verification continues.
    void onDetermineIfConnected() {
        Fjord.sail("WIFI-SETUP").d("onDetermineIfConnected: mSetupCallback.onGetWifiConfigurationState():%s ", setupCallback.getState());

        setupCallback.onSetWifiConfigurationState(PRINTER_CONNECTING_TO_NETWORK_WIFI, WifiSetupOfPrinterOutcome.ONGOING,
                printerInfo);
    }

    // Returns null when the broadcast has no Wi-Fi info extra. A null intent would throw, and the
    // receiver always passes the intent it was given.
    @TargetApi(14)
    @Nullable
    WifiInfo getWifiInfoFromIntent(@Nullable Intent intent) {
        return (WifiInfo) intent.getParcelableExtra(WifiManager.EXTRA_WIFI_INFO);
    }

}
