package com.hp.sdd.wifisetup.awc;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.hp.sdd.common.library.logging.Fjord;
import com.hp.sdd.common.library.logging.FjordLogIFc;

import java.lang.reflect.Field;
import java.util.Locale;

import javax.net.SocketFactory;

@SuppressWarnings({"WeakerAccess", "unused", "NewApi"})
public class WifiUtils { // NOPMD
    // Password length bounds are inclusive and checked by isPasswordLengthValid.
    static final int PASSWORD_MIN_WPA_LENGTH = 8;
    static final int PASSWORD_MAX_WPA_LENGTH = 63;
    static final int PASSWORD_MIN_WEP_LENGTH = 5;
    static final int PASSWORD_MAX_WEP_LENGTH = 13;
    public static final boolean LOGGING_ENABLED = false;
    public static final int STATE_DISCONNECTED = 1;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;
    @NonNull
    public static final String SSID_KEY = "ssid";
    @NonNull
    public static final String PRINTER_SSID_KEY = "printer_ssid";
    @NonNull
    public static final String PRINTER_BSSID_KEY = "printer_bssid";
    @NonNull
    public static final String ACCESS_POINT_SECURITY_KEY =
            "access_point_security";
    @NonNull
    public static final String PASSWORD_KEY = "password";
    /**
     * Beginning AWC String
     */
    @NonNull
    public static final String HP_SETUP_PREFIX = "HP-Setup"; // NOPMD
    @NonNull
    public static final String HP_SETUP_EQUALS_PREFIX = "HP=Setup"; // NOPMD
    @NonNull
    public static final String HP_PRINT_PREFIX = "HP-Print";// NOPMD
    /**
     * WiFi Direct
     */
    @NonNull
    public static final String WIFI_DIRECT_PREFIX = "DIRECT-";

    // markers looked for inside printer SSIDs
    @NonNull
    public static final String DASH = "-";
    @NonNull
    public static final String LESS_THAN = "<";

    @NonNull
    public static final String HP_PREFIX = "HP";

    /**
     * The desired Wireless Security
     */
    @NonNull
    public static final String SECURITY_WPA = "WPA";
    @NonNull
    public static final String SECURITY_PSK = "PSK";
    @NonNull
    public static final String SECURITY_WEP = "WEP";
    @NonNull
    public static final String SECURITY_EAP = "EAP";
    @NonNull
    public static final String AWC_DEFAULT_IP_ADDRESS = "192.168.223.1"; // NOPMD
    /**
     * Network types.
     */
    public static final int NETWORK_TYPE_WIFI = 1;
    public static final int NETWORK_TYPE_CELLULAR = 2;
    public static final int NETWORK_TYPE_ETHERNET = 3;
    public static final int NETWORK_TYPE_OTHER = 4;

    @NonNull
    private static final String TAG = "WifiUtils";

    /**
     * Retrieves the current SSID which the WiFi interface is associated with, if any.
     *
     * @param context current {@link Context}.
     * @return the current SSID if available, null if no context is given.
     */
    @Nullable
    public static String getCurrentSsid(@Nullable Context context) {
        if (context != null) {
            // The SSID is returned as the platform reports it, which may be wrapped in quotes.
            WifiInfo info = getWifiConnectionInfo(context);
            return info.getSSID();
        }
        return null;
    }

    /**
     * Returns the IPv4 address in dotted decimal format for the given binary IP.
     *
     * @param ipAddress The IPv4 address as an binary integer.
     * @return The IP address in dotted decimal format.
     */
    @Nullable
    public static String intToIpString(int ipAddress) {
        // The platform stores the IPv4 address with the first octet in the lowest byte, so octets
        // are read from the low end. For example, 0x0101A8C0 gives 192.168.1.1. Masking with 0xff
        // drops the sign bits that the arithmetic shift brings in. Locale.US keeps the digits
        // ASCII whatever the device locale.
        return String.format(Locale.US, "%d.%d.%d.%d", (ipAddress & 0xff), (ipAddress >> 8 & 0xff), (ipAddress >> 16 & 0xff),
                (ipAddress >> 24 & 0xff));
    }

    /**
     * get the address of the smart device.
     * get the network ip address in string format (xxx.xxx.xxx.xxx)
     * Create new ip address ( xxx.xxx.xxx.1)  by replacing last octet
     *
     * @param ctx a valid {@link Context}
     * @return String ip address of the connected router
     */
    @NonNull
    public static String getRouterIpAddress(@NonNull Context ctx) {
        String ipAddress = intToIpString(getWifiManager(ctx).getConnectionInfo().getIpAddress());
        Fjord.sail("WIFI-SETUP").d("getRouterIpAddress:  :  %s ", ipAddress);
        String[] ipStr = ipAddress.split("\\.");
        // Only the last octet is replaced. intToIpString always emits four fields, so the split
        // always yields four parts.
        ipStr[ipStr.length - 1] = "1";
        StringBuilder ipBuilder = new StringBuilder();
        for (int i = 0; i < ipStr.length; i++) {
            ipBuilder.append(ipStr[i]);
            if (i != ipStr.length - 1) {
                ipBuilder.append(".");
            }
        }
        Fjord.sail("WIFI-SETUP").d("WifiConfigurationActivity: getRouterIpAddress : %s ", ipBuilder);
        return ipBuilder.toString();
    }

    /**
     * Get the socket factory of the connected Wi-Fi network.
     *
     * @param context a valid {@link Context}
     * @return a SocketFactory which will explicitly use the wireless connection
     */
    @Nullable
    public static SocketFactory getWifiSocketFactory(@NonNull Context context) {
        // Query the system for all networks (useful in a multi-radio device)
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            // Every network is scanned, not just the default one. The returned factory therefore
            // binds its sockets to Wi-Fi even while another network carries the default route. The
            // first connected Wi-Fi network wins, and null means none was found.
            Network[] wifiNetworks = cm.getAllNetworks();
            NetworkInfo networkInfo = null;
            for (Network net : wifiNetworks) {
                networkInfo = cm.getNetworkInfo(net);
                if (networkInfo != null && networkInfo.getState() != null && networkInfo.getState().equals(NetworkInfo.State.CONNECTED) &&
                        networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    // get the socketFactory to use
                    return net.getSocketFactory();
                }
            }
        }
        return null;
    }

    /**
     * Open Wireless settings manually
     * @return the settings action to launch
     */
    @NonNull
    public static String getWirelessAction() {
        Fjord.sail("WIFI-SETUP").d("getWirelessAction: :  %s  %s  %s  %s ", Build.MANUFACTURER, Build.MODEL, Build.PRODUCT, Build.VERSION.SDK_INT);
        // check the model, and pick the "wireless settings" screen shortcut
        // for Kindle, it is android.settings.WIRELESS_SETTINGS
        if ((Build.MODEL.equals("Kindle Fire"))) {
            Fjord.sail("WIFI-SETUP").d("getWirelessAction: Build.Model: %s  return Settings.ACTION_WIRELESS_SETTINGS %s ", Build.MODEL,
                    Settings.ACTION_WIRELESS_SETTINGS);
            return Settings.ACTION_WIRELESS_SETTINGS;
        } else {
            Fjord.sail("WIFI-SETUP").d("getWirelessAction: Build ; %s return Settings.ACTION_WIFI_SETTINGS %s ", Build.MODEL, Settings.ACTION_WIFI_SETTINGS);
            return android.provider.Settings.ACTION_WIFI_SETTINGS;
        }
    }

    /**
     * @param connManager Connectivity Manager
     * @return true if one of the wifi networks associated with the device is connected. Otherwise it's false.
     */
    public static boolean isAWifiNetworkConnected(@NonNull ConnectivityManager connManager) {
        NetworkInfo networkInfo;
        boolean retVal = false;
        // Returns on the first network that is both connected and of Wi-Fi type; the other entries
        // are only logged. An empty network list yields false.
        Network[] wifiNetworks = connManager.getAllNetworks();
        for (Network net : wifiNetworks) {
            networkInfo = connManager.getNetworkInfo(net);
            if (networkInfo != null) {
                if (networkInfo.getState() != null && networkInfo.getState().equals(NetworkInfo.State.CONNECTED) &&
                        networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    Fjord.sail("WIFI-SETUP").d("AWC: isAWifiNetworkConnected handleNetworkStateChange : CONNECTED to wifi : networkInfo: %s", networkInfo);
                    return true;
                } else if (networkInfo.getState() != null && networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                    Fjord.sail("WIFI-SETUP").d("AWC: isAWifiNetworkConnected handleNetworkStateChange ( connected, not wifi) %s", networkInfo);
                } else {
                    Fjord.sail("WIFI-SETUP").d("AWC: isAWifiNetworkConnected handleNetworkStateChange ( not connected) %s", networkInfo);
                }
            } else {
                Fjord.sail("WIFI-SETUP").d("AWC isAWifiNetworkConnected networkInfo is null network (netId): %s", net);
            }
        }
        return retVal;
    }

    /**
     * Checks to see if address is APIPA (169.254.x.x)
     *
     * @param ipAddress address with the first octet in the lowest byte, converted to long in calling method
     * @return true if APIPA, else false
     */
    public static boolean isApipa(long ipAddress) {
        long apipaStart = 0xA9FE0001L; //169.254.0.1
        long apipaEnd = 0xA9FEFFFEL; //169.254.255.254
        boolean failNoCheck = false;
        long addrCheck = ipAddress;


        Fjord.sail("WIFI-SETUP").d("WifiUtils *****************isApipa: " +
                        " APIPA  ipAddress start: %s APIPA  ipAddress start %s  ipAddress: %s ",
                0xA9FE0001L, 0xA9FEFFFEL, addrCheck);
        StringBuilder sb = new StringBuilder();

        // This rebuilds the dotted form starting from the low byte, the same octet order as
        // intToIpString. Each >>>= changes addrCheck, so the four appends must stay in this order.
        sb.append(addrCheck & 0xFF).append('.').
                append((addrCheck >>>= 8) & 0xFF).append('.').
                append((addrCheck >>>= 8) & 0xFF).append('.').
                append((addrCheck >>>= 8) & 0xFF);

        long addrCheckValue = Long.parseLong(sb.toString().split("\\.")[3]) +
                (long) (Integer.parseInt(sb.toString().split("\\.")[2]) * Math.pow(2, 8)) +
                (long) (Integer.parseInt(sb.toString().split("\\.")[1]) * Math.pow(2, 16)) +
                (long) (Integer.parseInt(sb.toString().split("\\.")[0]) * Math.pow(2, 24));

        if (apipaStart <= addrCheckValue && addrCheckValue <= apipaEnd) {
            Fjord.sail("WIFI-SETUP").d("WifiUtils *****************isApipa:  DHCP Fail. APIPA assigned " +
                    "ipAddress %s", sb);
            return true;
        } else {
            Fjord.sail("WIFI-SETUP").d("WifiUtils *****************isApipa:  DHCP true.  ipAddress %s ", sb);
            return failNoCheck;
        }
    }

    /**
     * Reads the global setting wifi_watchdog_poor_network_test_enabled, which tells whether poor network avoidance is enabled.
     * <p>
     * if the setting is absent, the DEFAULT_POOR_NETWORK_AVOIDANCE_ENABLED value of WifiWatchdogStateMachine is used;
     *
     * @param context a valid context object
     * @return state  true if Poor Network Avoidance is enabled, false otherwise
     */
    public static boolean isPoorNetworkAvoidanceEnabled(@Nullable Context context) {
        boolean poorNetworkAvoidanceEnabled = false;
        if (context != null) {
            // -1 marks the setting as absent. Any stored value other than 1 counts as disabled.
            int state = Settings.Global.getInt(context.getContentResolver(), "wifi_watchdog_poor_network_test_enabled", -1);
            if (state != -1) {
                // If the setting is present use the value set by the user
                poorNetworkAvoidanceEnabled = (state == 1);
            } else {
                // Otherwise try to use the default value from android.net.wifi.WifiWatchdogStateMachine
                try {
                    // The class is looked up by name at runtime. Any failure, such as a missing
                    // class or field or refused access, lands in the catch and yields false.
                    Class wifiWatchDogStateMachine = Class.forName("android.net.wifi.WifiWatchdogStateMachine");
                    Field poorNetworkAvoidateEnabledField = wifiWatchDogStateMachine.getField("DEFAULT_POOR_NETWORK_AVOIDANCE_ENABLED");
                    if (!poorNetworkAvoidateEnabledField.isAccessible()) {
                        poorNetworkAvoidateEnabledField.setAccessible(true);
                    }
                    // Passing null reads the value as a static field.
                    poorNetworkAvoidanceEnabled = poorNetworkAvoidateEnabledField.getBoolean(null);
                } catch (Exception e) {
                    // default value not available, treat as disabled
                    poorNetworkAvoidanceEnabled = false;
                }
            }
        }
        return poorNetworkAvoidanceEnabled;
    }

    /**
     * Check to see if the ssid string starts with the right value
     *
     * @param ssid          SSID
     * @param allowEqualSet whether "HP=Setup" is accepted as well as "HP-Setup"
     * @return true if ssid is an HP setup SSID with '<' at index 8 (AWC 3.0)
     */
    public static boolean isPrinterAWC30(@Nullable String ssid, boolean allowEqualSet) {
        // The emptiness check keeps ssid non-null for the startsWith calls below.
        if (TextUtils.isEmpty(ssid) || !isHpSetupSsid(ssid, allowEqualSet)) {
            return false;
        }
        // if char at character 9 is '<' it is AWC 3.0
        if (ssid.startsWith(WifiUtils.LESS_THAN, 8)) {
            Fjord.sail("WIFI-SETUP").d("isPrinterAWC30: AWC 3.0: %s", ssid);
            return true;
        } // if char at character 9 is '-' it is AWC (2.x) old AWC
        else if (ssid.startsWith(WifiUtils.DASH, 8)) {
            Fjord.sail("WIFI-SETUP").d("isPrinterAWC30: AWC: %s", ssid);
        }
        return false;
    }

    /**
     * Returns 1 when Wi-Fi is enabled and has an IP address, 3 when Wi-Fi is not enabled, and 2 otherwise.
     *
     * @param context a valid {@link Context}
     * @return the connection state
     */
    public static int getWifiConnectionState(@NonNull Context context) {
        WifiManager wm = getWifiManager(context);
        WifiInfo wif = wm.getConnectionInfo();
        Fjord.sail("WIFI-SETUP").d("isConnectedToNetwork:  wm.getWifiState() %s WifiManager.WIFI_STATE_ENABLED = %s", wm.getWifiState(), WifiManager.WIFI_STATE_ENABLED);
        Fjord.sail("WIFI-SETUP").d("isConnectedToNetwork:  wif.getIpAddress(): %s (! ok method for format) %s ", wif.getIpAddress(), intToIpString(wif.getIpAddress()));
        // A zero IP address means Wi-Fi is on but no address has been assigned yet.
        if (wm.getWifiState() == WifiManager.WIFI_STATE_ENABLED && wif.getIpAddress() != 0) {
            return STATE_DISCONNECTED; //CONNECTED!!!
        } else if (wm.getWifiState() != WifiManager.WIFI_STATE_ENABLED) {
            return STATE_CONNECTED;  // NOT WIFI!!
        } else {
            return STATE_CONNECTING;   //not connected yet
        }
    }

    /**
     * Checks if the phone is connected to a given wifi network.
     *
     * @param context a valid {@link Context}
     * @param ssid    the SSID to look for, with or without quotes
     * @return true if the supplied SSID is associated and has an IP address.
     */
    public static boolean isCurrentlyConnectedWifi(@Nullable Context context, @Nullable String ssid) {
        boolean status = false;
        String quotedSsid;

        if (context != null) {
            WifiManager wifiManager = getWifiManager(context);
            // The platform reports an SSID wrapped in double quotes when it decodes as UTF-8, so
            // both the raw and the quoted form are compared.
            quotedSsid = WifiConfigManager.quoteSsid(ssid);
            // Being associated without an IP address counts as not connected.
            if (wifiManager != null && wifiManager.isWifiEnabled() && wifiManager.getConnectionInfo().getIpAddress() != 0 &&
                    !TextUtils.isEmpty(wifiManager.getConnectionInfo().getSSID()) &&
                    (wifiManager.getConnectionInfo().getSSID().equals(ssid) ||
                     wifiManager.getConnectionInfo().getSSID().equals(quotedSsid))) {
                status = true;
                Fjord.sail("WIFI-SETUP")
                        .d("isCurrentlyConnectedWifi: current SSID %s  is desired ssid: %s", wifiManager.getConnectionInfo().getSSID(), ssid);
            }
        }

        return status;
    }

    /**
     * Checks if address is APIPA (169.254.x.x)
     *
     * @param ipAddress dotted-quad address, readable and iterable in calling method.
     * @return true if address is found to be between 169.254.0.0 and 169.254.255.255. Otherwise it's false.
     */
    public static boolean isIpApipa(@NonNull String ipAddress) {
        Fjord.sail("WIFI-SETUP").d("WifUtils isIpApipa: entry: ipAddress: %s ", ipAddress);
        long apipaRangeStart = 2851995648L; //169.254.0.0
        long apipaRangeEnd = 2852061183L; //169.254.255.255
        long crunchedAddress = 0L;

        long powerBase = 256L;
        long powerExponent = 3L;
        String[] dottedQuadPieces = ipAddress.split("\\.");
        for (int i = 0; i < dottedQuadPieces.length; i++) {
            Fjord.sail("WIFI-SETUP").d("WifUtils isIpApipa: addrArray[i]: %s ", dottedQuadPieces[i]);
            crunchedAddress += Integer.parseInt(dottedQuadPieces[i]) % powerBase * Math.pow(powerBase, (powerExponent - i));
        }
        // An all-zero address is never reported as APIPA.
        if (crunchedAddress > 0) {
            Fjord.sail("WIFI-SETUP").d("WifUtils isIpApipa: converted: ipAddress: %s ", crunchedAddress);
            Fjord.sail("WIFI-SETUP").d("WifUtils *****************isApipa:  APIPA  ipAddress start: %s APIPA  ipAddress start %s  ipAddress: %s  ",
                    apipaRangeStart, apipaRangeEnd, ipAddress);

            if (apipaRangeStart <= crunchedAddress && crunchedAddress <= apipaRangeEnd) {
                Fjord.sail("WIFI-SETUP")
                        .d("WifUtils *****************isApipa:  DHCP Fail. APIPA assigned ipAddress: %s ", ipAddress);
                return true;
            } else {
                Fjord.sail("WIFI-SETUP").d("WifUtils  *****************isApipa:  DHCP true.  ipAddress: %s ", ipAddress);
            }
        }
        return false;
    }

    // WPA passphrases must be 8 to 63 characters and WEP keys 5 to 13, both inclusive. Any other
    // network type passes at any length, zero included.
    public static boolean isPasswordLengthValid(int i, @NonNull WifiConfigManager.NetworkType networkSecurity) {
        boolean valid = true;

        Fjord.sail("WIFI-SETUP").d("isPasswordLengthValid: pwdLength %s networkSecurity: %s", i, networkSecurity);

        if (networkSecurity == WifiConfigManager.NetworkType.WPA) {
            if (i < WifiUtils.PASSWORD_MIN_WPA_LENGTH || i > WifiUtils.PASSWORD_MAX_WPA_LENGTH) {
                valid = false;
            }
        } else if (networkSecurity == WifiConfigManager.NetworkType.WEP) {
            if (i < WifiUtils.PASSWORD_MIN_WEP_LENGTH || i > WifiUtils.PASSWORD_MAX_WEP_LENGTH) {
                valid = false;
            }
        }
        return valid;
    }

    /**
     * Check to see if the ssid string starts with the "HP=Setup" value
     *
     * @param string ssid to check
     * @return true if ssid starts with HP=Setup, otherwise false.
     */
    public static boolean startsWithHpSetupEquals(@Nullable String string) {
        if (!TextUtils.isEmpty(string)) {
            return string.startsWith(WifiUtils.HP_SETUP_EQUALS_PREFIX);
        }
        return false;
    }

    /**
     * Check to see if the ssid string starts with the "HP-Setup" or "HP=Setup" value
     *
     * @param string ssid to check
     * @return true if ssid starts with HP-Setup, or with HP=Setup when allowEqualSet is true, otherwise false.
     */
    public static boolean isHpSetupSsid(@Nullable String string, boolean allowEqualSet) {
        if (TextUtils.isEmpty(string)) {
            return false;
        }
        // The "HP=Setup" form is accepted only when allowEqualSet is true.
        if (string.startsWith(WifiUtils.HP_SETUP_PREFIX)) {
            return true;
        } else
        return string.startsWith(WifiUtils.HP_SETUP_EQUALS_PREFIX) && allowEqualSet;
    }

    /**
     * Indicates whether Wi-Fi is connected and usable.
     *
     * @param context current {@link Context}
     * @return True if the SSID of the current connection is not null, and the IP address obtained from the connection is not 0.
     */
    public static boolean isWifiConnectedWithIp(@NonNull Context context) {
        WifiInfo currentConnection = getWifiConnectionInfo(context);
        return hasSsid(currentConnection) && hasIpAddress(currentConnection);
    }

    /**
     * @param string a full SSID to parse for flags.
     * @return the flags selected by the symbol at index 11 of an AWC 3.0 SSID; all false for other SSIDs or symbols
     */

    @NonNull
    public static Pair<Boolean, Pair<Boolean, Boolean>> parsePrinterSsidFlags(@Nullable final String string) {
        boolean normalBehavior = false;
        boolean defaultBehavior = false;
        boolean alternateBehavior = false;

        // Index 11 is read only after the AWC 3.0 check. The length check guards charAt for names
        // shorter than twelve characters.
        if ((isPrinterAWC30Ssid(string)) && (string.length() >= 12)) {
            String symbol = Character.toString(string.charAt(11));
            // Each symbol selects a fixed combination of the three flags. In the result, first is
            // normal, second.first is default and second.second is alternate.
            switch (symbol) {  // NOPMD
                case "_": // underscore
                    normalBehavior = true;
                    defaultBehavior = true;
                    alternateBehavior = true;
                    break;
                case LESS_THAN: // less than
                    normalBehavior = true;
                    defaultBehavior = true;
                    break;
                case "~": // tilde
                    normalBehavior = true;
                    alternateBehavior = true;
                    break;
                case ">": // greater than
                    normalBehavior = true;
                    break;
                case DASH: // dash
                    defaultBehavior = true;
                    alternateBehavior = true;
                    break;
                case ".": // dot
                    alternateBehavior = true;
                    break;
                case "*": // star
                    defaultBehavior = true;
                    break;
                default:  // any other symbol, including '^'
                    break;
            }
        }
        return new Pair<>(normalBehavior, new Pair<>(defaultBehavior, alternateBehavior));
    }

    //  HELPER METHODS

    /**
     * Checks if SSID is available
     *
     * @param request wifiInfo with a valid SSID is available.
     * @return true if the SSID is not null; false otherwise
     */
    private static boolean hasSsid(@Nullable WifiInfo request) {
        return request != null && request.getSSID() != null;
    }

    /**
     * Checks if Wifi is available.
     *
     * @return always true.
     */
    public static boolean isWifiAvailable(@Nullable WifiManager wifiManager, @NonNull ConnectivityManager connectivityManager, boolean usePre23Stwds) {
        return true;
    }

    /**
     * Checks if there is a valid IP address. Invalid IP address = 0
     *
     * @param request the wifiInfo object from the wifiManager.
     * @return true if wifiInfo has a non-zero IP address, false otherwise.
     */
    private static boolean hasIpAddress(@Nullable WifiInfo request) {
        return request != null && request.getIpAddress() != 0;
    }

    /**
     * Returns the IP address of the current Wi-Fi connection as an integer.
     *
     * @param context a valid {@link Context}
     * @return the current IP address
     */
    public static int getIpAddress2(@NonNull Context context) {
        WifiManager wifiMan = getWifiManager(context);
        WifiInfo connectionInfo = wifiMan.getConnectionInfo();
        return connectionInfo.getIpAddress();
    }

    /**
     * @param context a valid {@link Context}
     * @return the wifiConnectionInfo
     */
    private static WifiInfo getWifiConnectionInfo(@NonNull Context context) {
        WifiManager wifiManager = getWifiManager(context);
        return wifiManager.getConnectionInfo();
    }

    /**
     * gets the wifiManager using context
     *
     * @param context a valid {@link Context}
     * @return a WifiManager, or null if Context has none.
     */
    @Nullable
    private static WifiManager getWifiManager(Context context) {
        // The application context is used so the service is not tied to the lifetime of the
        // caller's context.
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Gets the current airplane mode setting.
     *
     * @param context A valid {@link Context}
     * @return true if Airplane Mode is on, false otherwise.
     */
    public static boolean isAirplaneModeOn(@NonNull Context context) {
        // A missing setting counts as airplane mode off.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    /**
     * Binds the process to the connected Wi-Fi network, so its traffic reaches a printer on a
     * network without internet, or, with bind false, clears the binding.
     *
     * @return true when the binding was made or cleared
     */
    @SuppressWarnings("deprecation")
    public static boolean bindProcessToWifiNetwork(@Nullable WifiManager wifiManager,
                                                   @NonNull ConnectivityManager connectivityManager, boolean bind) {
        Network wifiNetwork = null;
        if (bind) {
            for (Network network : connectivityManager.getAllNetworks()) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    wifiNetwork = network;
                    break;
                }
            }
            if (wifiNetwork == null) {
                return false;
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return connectivityManager.bindProcessToNetwork(wifiNetwork);
        }
        return ConnectivityManager.setProcessDefaultNetwork(wifiNetwork);
    }

    // Both the "HP-Setup" and "HP=Setup" prefixes are accepted here.
    public static boolean isPrinterAWC30Ssid(@Nullable String ssid) {
        return (isPrinterAWC30(ssid, true));
    }

    /**
     * Wi-Fi state values.
     */
    public static class WifiState {
        public static final int STATE_ENABLED_ONE = 1;
        public static final int STATE_ENABLED_TWO = 2;
        public static final int STATE_ENABLED_THREE = 3;
    }
}
