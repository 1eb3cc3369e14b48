/*
 * Collects a diagnostic snapshot of the device and hands it to a PcapTributary as metadata when
 * logging stops. The snapshot holds device identity, the latest Wi-Fi scan results, the
 * connectivity changes seen since registerReceiver was called, and one IPv4 address per network
 * interface. The receiver field is the shared state: registerReceiver creates it and starts
 * recording, buildLogJson reads its history, and stopLogging builds the JSON, then unregisters and
 * clears it, then closes the tributary.
 */
package com.hp.sdd.servicediscovery.logging;

import android.Manifest;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.hp.sdd.common.library.InstanceIID;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Support for pulling the latest wifi scan results and network state changes and storing that
 * information in the log.
 */
public class LogPcapHelper {
    /**
     * Passed to the tributary builder as the relative path for its log output.
     */
    @NonNull
    private final static String LOG_RELATIVE_PATH = "Discovery";

    /**
     * JSON key names used by buildLogJson; ssid, rssi, bssid and frequency are used in both
     * scan-result objects and network-state objects.
     */
    private static final String KEY_DATE = "date";
    private static final String KEY_TIME = "time";
    private static final String KEY_DEVICE = "device";
    private static final String KEY_UUID = "uuid";
    private static final String KEY_MODEL = "model";
    private static final String KEY_OS_VERSION = "osVersion";
    private static final String KEY_RADIO_VERSION = "radioVersion";
    private static final String KEY_MANUFACTURER = "manufacturer";
    private static final String KEY_SSID = "ssid";
    private static final String KEY_RSSI = "rssi";
    private static final String KEY_BSSID = "bssid";
    private static final String KEY_FREQUENCY = "frequency";                    // MHz
    private static final String KEY_CAPABILITIES = "capabilities";
    private static final String KEY_CENTER_FREQ_0 = "centerFreq0";              // MHz
    private static final String KEY_CENTER_FREQ_1 = "centerFreq1";              // MHz
    private static final String KEY_CHANNEL_WIDTH = "channelWidth";
    private static final String KEY_IS_802_11MC = "is802.11mc";
    private static final String KEY_SCAN_RESULTS = "scanResults";
    private static final String KEY_LINK_SPEED = "linkSpeed";
    private static final String KEY_CONNECTION_TYPE = "connectionType";
    private static final String KEY_IS_CONNECTED = "isConnected";
    private static final String KEY_NETWORK_STATE_CHANGES = "networkStateChanges";
    private static final String KEY_INTERFACES = "interfaces";

    /**
     * Application context, used for the receiver registration, the Wi-Fi system service lookup and
     * the device id.
     */
    private final Application application;

    /**
     * Null while not registered; set by registerReceiver and cleared by stopLogging, so
     * getNetworkStates returns nothing outside that window.
     */
    private ConnectionChangeReceiver receiver = null;

    /**
     * Built once in the constructor and closed by stopLogging with the JSON metadata.
     */
    @NonNull
    private final PcapTributary tributary;

    public LogPcapHelper(@NonNull Context context) {
        this.application = (Application) context.getApplicationContext();
        tributary = new PcapTributary.Builder(context).setLogRelativePath(LOG_RELATIVE_PATH).build();
    }

    // Returns the first non-loopback IPv4 address, "1.1.1.1" if the network permissions are
    // missing, or an empty string if no address was found or the lookup threw.
    @NonNull
    public static String getLocalIpAddress(@NonNull Context context) {
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.INTERNET)
                        != PackageManager.PERMISSION_GRANTED) {
            return "1.1.1.1";
        }
        try {
            // Interfaces are walked in enumeration order and the first match is returned, so the
            // result depends on that order.
            for (final NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (final InetAddress addr : Collections.list(intf.getInetAddresses())) {
                    if (!addr.isLoopbackAddress()) {
                        String s = addr.getHostAddress();
                        boolean isIPv4 = s.indexOf(':') < 0;
                        if (isIPv4)
                            return s;
                    }
                }
            }
        } catch (final Exception e) {
            // Any exception during enumeration is logged and the method falls through to the
            // empty-string result.
            Timber.f(e);
        }
        return "";
    }

    @NonNull
    private List<NetworkState> getNetworkStates() {
        // Returns a copy of the receiver's recorded history, or an empty list if the receiver was
        // never registered or has been stopped.
        List<NetworkState> snapshot = null;
        if (receiver != null) {
            snapshot = receiver.getStateSnapshot();
        }
        if (snapshot != null) {
            return snapshot;
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * @return scan results the last time a scan was done
     */
    @NonNull
    private List<ScanResult> getScanResults() {
        List<ScanResult> results = null;
        // An unavailable WifiManager or a null result both give an empty list rather than null.
        WifiManager wifiManager = (WifiManager) application.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            results = wifiManager.getScanResults();
        }
        if (results != null) {
            return results;
        } else {
            return Collections.emptyList();
        }
    }

    List<Pair<String, String>> getInterfaceAddresses() {
        List<Pair<String, String>> addresses = new ArrayList<>();
        try {
            for (final NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (final InetAddress addr : Collections.list(intf.getInetAddresses())) {
                    boolean isIPv4 = addr.getHostAddress().indexOf(':') < 0;
                    if (isIPv4) {
                        String name = intf.getName();
                        String ip = addr.getHostAddress();
                        Pair<String, String> namedAddr = new Pair<String, String>(name, ip);
                        addresses.add(namedAddr);
                        // Stops at the first IPv4 address of this interface and moves to the next
                        // interface.
                        break;
                    }
                }
            }
        } catch (final Exception e) {
            // On an exception, the pairs gathered before it are still returned.
            Timber.f(e);
        }
        return addresses;
    }

    /**
     * @return scan result data and network state changes
     */
    @NonNull
    JSONObject buildLogJson() {
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1; parts are month-day-year with no zero
        // padding.
        String date = (c.get(Calendar.MONTH) + 1) + "-" + (c.get(Calendar.DATE)) + "-" + c.get(Calendar.YEAR);
        // Fields are not padded, so 9:05:03 becomes "9:5:3".
        String time = c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE) + ":" + c.get(Calendar.SECOND);
        JSONObject jsonObject = new JSONObject();
        JSONObject device = new JSONObject();
        JSONObject addressesObject = new JSONObject();
        JSONArray scanResults = new JSONArray();
        JSONArray stateChanges = new JSONArray();
        // One try block covers every put, so an exception stops building and the partly filled
        // object is still returned.
        try {
            device.put(KEY_DATE, date);
            device.put(KEY_TIME, time);
            device.put(KEY_UUID, getDeviceId());
            device.put(KEY_MODEL, Build.MODEL);
            device.put(KEY_OS_VERSION, Build.VERSION.RELEASE);
            device.put(KEY_RADIO_VERSION, Build.getRadioVersion());
            device.put(KEY_MANUFACTURER, Build.MANUFACTURER);
            jsonObject.put(KEY_DEVICE, device);
            for (ScanResult result : getScanResults()) {
                JSONObject scanResult = new JSONObject();
                scanResult.put(KEY_SSID, result.SSID);
                // The scan's signal level is stored under the rssi key.
                scanResult.put(KEY_RSSI, result.level);
                scanResult.put(KEY_BSSID, result.BSSID);
                scanResult.put(KEY_FREQUENCY, result.frequency);
                scanResult.put(KEY_CAPABILITIES, result.capabilities);
                scanResult.put(KEY_CENTER_FREQ_0, result.centerFreq0);
                scanResult.put(KEY_CENTER_FREQ_1, result.centerFreq1);
                scanResult.put(KEY_CHANNEL_WIDTH, result.channelWidth);
                scanResult.put(KEY_IS_802_11MC, result.is80211mcResponder());
                scanResults.put(scanResult);
            }
            jsonObject.put(KEY_SCAN_RESULTS, scanResults);
            // States appear in the order the broadcasts were received.
            for (NetworkState state : getNetworkStates()) {
                JSONObject networkState = new JSONObject();
                networkState.put(KEY_CONNECTION_TYPE, state.getConnectionType());
                networkState.put(KEY_IS_CONNECTED, state.isConnected());
                if (state.getWifiInfo() != null) {
                    // WifiInfo may wrap the SSID in double quotes; they are stripped, so
                    // "\"Office\"" becomes "Office".
                    networkState.put(KEY_SSID, state.getWifiInfo().getSSID().replace("\"", ""));
                    networkState.put(KEY_RSSI, state.getWifiInfo().getRssi());
                    networkState.put(KEY_BSSID, state.getWifiInfo().getBSSID());
                    // Link speed and frequency are stored as strings with units appended, e.g. 72
                    // becomes "72 Mbps", unlike the numeric frequency in the scan results.
                    networkState.put(KEY_LINK_SPEED, state.getWifiInfo().getLinkSpeed() + " Mbps");
                    networkState.put(KEY_FREQUENCY, state.getWifiInfo().getFrequency() + " MHz");
                }
                stateChanges.put(networkState);
            }
            jsonObject.put(KEY_NETWORK_STATE_CHANGES, stateChanges);
            // Maps interface name to address; a repeated name would replace the earlier entry.
            for (Pair<String, String> namedAddress : getInterfaceAddresses()) {
                addressesObject.put(namedAddress.first, namedAddress.second);
            }
            jsonObject.put(KEY_INTERFACES, addressesObject);
        } catch (Exception e) {
            Timber.g(e, "Error building json");
        }
        return jsonObject;
    }

    /**
     * Does nothing while a receiver is already registered, so repeated calls do not register twice
     * or reset the history.
     */
    public void registerReceiver() {
        if (receiver == null) {
            receiver = new ConnectionChangeReceiver();
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            application.registerReceiver(receiver, filter);
        }
    }

    /**
     * The JSON is built before unregistering because unregistering nulls the receiver, and
     * building afterwards would lose the recorded network states. A later registerReceiver call
     * starts with an empty history.
     */
    public synchronized void stopLogging() {
        JSONObject jsonObject = buildLogJson();
        if (receiver != null) {
            application.unregisterReceiver(receiver);
            receiver = null;
        }
        tributary.addMetadataAndClose(jsonObject);
    }

    @NonNull
    public synchronized PcapTributary getTributary() {
        return tributary;
    }

    @NonNull
    String getDeviceId() {
        InstanceIID instanceIID = InstanceIID.getInstance(application);
        return instanceIID.getId();
    }

    /**
     * Immutable record of one connectivity broadcast; wifiInfo is set only when the active network
     * was Wi-Fi, and connectionType is empty when disconnected.
     */
    static class NetworkState {
        private final boolean connected;
        private final String connectionType;
        private final WifiInfo wifiInfo;

        NetworkState(boolean connected, String connectionType, WifiInfo wifiInfo) {
            this.connected = connected;
            this.connectionType = connectionType;
            this.wifiInfo = wifiInfo;
        }

        String getConnectionType() {
            return this.connectionType;
        }

        boolean isConnected() {
            return this.connected;
        }

        WifiInfo getWifiInfo() {
            return this.wifiInfo;
        }
    }

    /**
     * Appends one NetworkState per connectivity broadcast; the history only grows until the
     * receiver is discarded by stopLogging.
     */
    static class ConnectionChangeReceiver extends BroadcastReceiver {
        private final ArrayList<NetworkState> states = new ArrayList<>();

        NetworkState getNetworkState(Context context) {
            // Starts as connected and is switched to false only when there is no active network or
            // it is neither connected nor connecting.
            boolean isConnected = true;
            String connectionType = "";
            WifiInfo wifiInfo = null;
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = null;
            if (cm != null) {
                activeNetwork = cm.getActiveNetworkInfo();
            }
            // A network that is still connecting counts as connected here.
            if (activeNetwork == null || !activeNetwork.isConnectedOrConnecting()) {
                isConnected = false;
            } else {
                connectionType = activeNetwork.getTypeName();
                if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                    WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    wifiInfo = wifiManager.getConnectionInfo();
                }
            }
            return new NetworkState(isConnected, connectionType, wifiInfo);
        }

        List<NetworkState> getStateSnapshot() {
            // Returns a copy, so later broadcasts do not change a list the caller is iterating.
            return new ArrayList<>(states);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The application context is used to look up the connectivity and Wi-Fi services.
            final NetworkState networkState = getNetworkState(context.getApplicationContext());
            states.add(networkState);
        }
    }
}
