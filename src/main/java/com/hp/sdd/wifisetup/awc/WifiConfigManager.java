/*
 * Creates, finds, enables and removes saved Wi-Fi network configurations through WifiManager, and
 * sorts access points by security type and frequency band using the phone's last scan results.
 * Scan lookups go through findScanResult, which makes up to three passes over
 * getWifiManagerScanResults. That call returns a Pair whose first element is true when
 * coarse-location permission is missing, and in that case the list is null, so every lookup finds
 * nothing. Configuring a network picks an open, WEP or WPA builder from the scanned capabilities
 * or from a security string the caller passes, and each builder hands its WifiConfiguration to
 * updateNetwork, which deletes any saved entry with the same SSID before adding and enabling the
 * new one. SSIDs are compared both raw and wrapped in double quotes, and all members are static
 * with no mutable state.
 */
package com.hp.sdd.wifisetup.awc;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.hp.sdd.common.library.FnDebugUtils;
import com.hp.sdd.common.library.logging.Fjord;
import com.hp.sdd.common.library.logging.FjordLogIFc;

import java.util.List;
import java.util.regex.Pattern;

public final class WifiConfigManager {

    static final private String TAG = "WifiConfigManager";

    /**
     * Tag passed to the logger by every log call in this class.
     */
    static final private String LOG_TAG = "WIFI-SETUP";

    /**
     * Coarse security class of an access point: WEP, WPA for any capabilities naming PSK or EAP,
     * or NO_PASSWORD for anything else. The static helpers map scan capabilities to these values,
     * and these values to the security strings that changeNetworkSwitch takes.
     */
    public enum NetworkType {
        /**
         * Lists enum values for network types
         */
        WEP,
        /**
         * Lists enum values for network types
         */
        WPA,
        /**
         * Lists enum values for network types
         */
        NO_PASSWORD;

        /**
         * Maps a type to the outer class's security strings: WEP to "wep", WPA to "wpa",
         * NO_PASSWORD to UNKNOWN_SECURITY (null), and a null type to NETWORK_NOT_FOUND. An open
         * network and an unfound one therefore differ as null versus the not-found string, and
         * changeNetworkSwitch builds the first as an open profile and answers the second with -1.
         */
        @NonNull
        public static String convertNetworkTypeToSecurityType(@Nullable NetworkType type) {
            String securityType;
            if (type != null) {
                switch (type) {
                    case WEP:
                        securityType = WEP_SECURITY;
                        break;
                    case WPA:
                        securityType = WPA_SECURITY;
                        break;
                    // Only NO_PASSWORD reaches this branch.
                    default:
                        securityType = UNKNOWN_SECURITY;
                        break;
                }
            } else {
                // A null type comes from a null capabilities string, or from a null SSID or
                // WifiManager in the scanning overload, so the caller gets the not-found marker
                // instead of a type.
                securityType = NETWORK_NOT_FOUND;
            }
            return securityType;
        }

        /**
         * Looks up the SSID in the scan results and turns its type into a security string.
         * NetworkNotFoundException and any other exception are logged and swallowed, so the caller
         * always gets a string back, with NETWORK_NOT_FOUND standing for every failure.
         */
        @NonNull
        public static String getSecurityType(@Nullable Context context, @Nullable WifiManager wifiManager,
                                             @Nullable String printerSsid) {
            // Starts as the not-found marker so that either catch branch returns it unchanged.
            String printerSsidString = NETWORK_NOT_FOUND;
            try {
                printerSsidString = convertNetworkTypeToSecurityType(getNetworkType(context, wifiManager, printerSsid));
            } catch (NetworkNotFoundException exNNF) {
                Fjord.sail(LOG_TAG).e(exNNF, "getSecurityType: NetworkNotFoundException");
            } catch (Exception e) {
                Fjord.sail(LOG_TAG).e(e, "IllegalArgumentException: %s ", printerSsid);
            }
            return printerSsidString;
        }

        /**
         * Maps a raw capabilities string, such as ScanResult.capabilities, to a security string. A
         * null string yields NETWORK_NOT_FOUND through the null type, and an open network yields
         * null.
         */
        @NonNull
        public static String getSecurityType(@Nullable String capabilities) {
            String securityType;
            try {
                securityType = convertNetworkTypeToSecurityType(getNetworkType(capabilities));
            } catch (Exception e) {
                Fjord.sail(LOG_TAG).e(e, "IllegalArgumentException: ");
                securityType = NETWORK_NOT_FOUND;
            }
            return securityType;
        }

        @Nullable
        public static NetworkType getNetworkType(@Nullable String networkCaps) {
            if (networkCaps == null) {
                Fjord.sail(LOG_TAG).d("getNetworkType  caps is null");
                return null;
            }
            // WEP is tested first, so a capabilities string that names both WEP and PSK counts as
            // WEP.
            if (networkCaps.contains("WEP")) {
                return WEP;
            }
            // Pre-shared-key and enterprise networks both map to WPA. For example
            // "[WPA2-PSK-CCMP][ESS]" gives WPA, while "[ESS]" falls through to NO_PASSWORD.
            if (networkCaps.contains("PSK") || networkCaps.contains("EAP")) {
                return WPA;
            }
            return NO_PASSWORD;
        }

        /**
         * Finds the SSID in the scan results (up to three passes) and classifies its capabilities.
         * It throws NetworkNotFoundException when no entry matches, which includes the case where
         * location permission is missing and the result list is null. It returns null without
         * scanning when the SSID or the WifiManager is null.
         */
        @Nullable
        public static NetworkType getNetworkType(@Nullable Context context,
                                                 @Nullable WifiManager wifiManager, @Nullable String selectedNetworkSsid)
                throws NetworkNotFoundException {
            Fjord.sail(LOG_TAG).d("getNetworkType Connecting to %s", selectedNetworkSsid);
            NetworkType networkType = null;
            if ((selectedNetworkSsid != null) && (wifiManager != null)) {
                Pair<Boolean, ScanResult> result = findScanResult(context, wifiManager, selectedNetworkSsid);

                if (result == null) {
                    throw new NetworkNotFoundException("received SSID is null");
                }
                ScanResult scanResult = result.second;
                if (scanResult == null) {
                    throw new NetworkNotFoundException("Network not found in ScanResult");
                }
                Fjord.sail(LOG_TAG).d("getNetworkType : %s ", scanResult);
                networkType = getNetworkType(scanResult.capabilities);
            }

            Fjord.sail(LOG_TAG).d("getNetworkType Connecting to %s networkType: %s ",
                    selectedNetworkSsid, networkType);
            return networkType;
        }
    }

    /**
     * Matches a non-empty run of hex digits in either case; matches() requires the whole key to
     * fit the pattern.
     */
    private static final Pattern HEX_PATTERN = Pattern.compile("[0-9A-Fa-f]+");

    /**
     * True when the key is all hex and, if any lengths are given, its length equals one of them;
     * with no lengths any hex key passes. For example "0123456789" against lengths 10, 26, 58
     * passes, while "01234" or "xyz" fails.
     */
    private static boolean isHexKeyOfLength(@Nullable CharSequence key, @NonNull int... lengths) {
        if (key != null && HEX_PATTERN.matcher(key).matches()) {
            if (lengths.length == 0) {
                return true;
            }

            for (int len : lengths) {
                if (key.length() == len) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns a hex key of an accepted length unchanged and wraps anything else in double quotes
     * through quoteSsid. WifiConfiguration uses this to tell a raw hex key from an ASCII
     * passphrase. A null or empty key fails the hex test, and quoteSsid then turns it into null.
     */
    @Nullable
    private static String quoteKeyUnlessHex(String key, int... lengths) {
        return isHexKeyOfLength(key, lengths) ? key : quoteSsid(key);
    }

    /**
     * Starts each profile from an empty configuration: all five allowed-* bit sets are cleared, so
     * each security builder sets only the bits it needs.
     */
    @NonNull
    private static WifiConfiguration newWifiConfiguration(@Nullable String ssid) {
        WifiConfiguration config = new WifiConfiguration();
        config.allowedAuthAlgorithms.clear();
        config.allowedGroupCiphers.clear();
        config.allowedKeyManagement.clear();
        config.allowedPairwiseCiphers.clear();
        config.allowedProtocols.clear();
        // Every SSID is wrapped in quotes, and a null or empty SSID gives null.
        config.SSID = quoteSsid(ssid);
        return config;
    }

    /**
     * Security strings used by NetworkType, changeNetworkSwitch and configureNetworkWithSecurity;
     * callers pass one of these to choose which profile gets built.
     */
    @NonNull
    public static final String WPA_SECURITY = "wpa";
    @NonNull
    public static final String WEP_SECURITY = "wep";
    /**
     * Open networks are reported as null, and changeNetworkSwitch treats a null or empty security
     * string as unencrypted.
     */
    @Nullable
    public static final String UNKNOWN_SECURITY  = null;

    /**
     * Marker for a security type that is not yet known. configureNetworkWithSecurity resolves it
     * from a scan, and changeNetworkSwitch answers it directly with -1.
     */
    @NonNull
    public static final String NETWORK_NOT_FOUND = "networkNotFound";

    /**
     * Returns the pair (permission missing, seen on 2.4 GHz). The lookup does not filter by band
     * and reports the first matching entry, so an SSID whose first match is on 5 GHz gives false
     * even if it also has a 2.4 GHz radio.
     */
    @NonNull
    public static Pair<Boolean, Boolean> getScanResultBand24G(@Nullable WifiManager mWifiManager, @NonNull Context context,
                                                              @NonNull String printerSsid) {
        boolean isOn24Band = false;
        Pair<Boolean, ScanResult> result = findScanResult(context, mWifiManager, printerSsid);
        if (result != null) {
            boolean permission = result.first;
            ScanResult scanResult = result.second;
            if (scanResult != null) {
                Fjord.sail(LOG_TAG).d("is24 %s", scanResult);
                isOn24Band = isFrequency24G(scanResult.frequency);
            }
            return Pair.create(permission, isOn24Band);
        }
        return Pair.create(false, false);
    }

    /**
     * Same as the 2.4 GHz check, but tests the first matching entry against the 5 GHz range. For
     * example, with permission granted, a match at 5180 MHz gives (false, true).
     */
    @NonNull
    public static Pair<Boolean, Boolean> getScanResultBand5G(@NonNull Context context, @Nullable WifiManager mWifiManager, @NonNull String printerSsid) {
        boolean isOn5Band = false;
        Pair<Boolean, ScanResult> result = findScanResult(context, mWifiManager, printerSsid);
        if (result != null) {
            boolean permission = result.first;
            ScanResult scanResult = result.second;
            if (scanResult != null) {
                Fjord.sail(LOG_TAG).d("is5G %s", scanResult);
                isOn5Band = isFrequency5G(scanResult.frequency);
            }
            return Pair.create(permission, isOn5Band);
        }
        return Pair.create(false, false);
    }

    /**
     * Deletes a saved network by id and then calls saveConfiguration so the deletion is kept. A
     * negative id skips both calls and returns false.
     */
    private static boolean removeConfiguredNetwork(@NonNull WifiManager mWifiManager,
                                                   int existingNetworkIdToRemove, @NonNull String selectedNetworkSsid) {
        Fjord.sail(LOG_TAG).d("removeConfiguredNetwork: netId %s api: %s ", existingNetworkIdToRemove,
                Build.VERSION.SDK_INT);

        boolean success = false;
        Fjord.sail(LOG_TAG).d("removeConfiguredNetwork (not Lollipop (5.0); removeNetwork Build version: %s", Build.VERSION.SDK_INT);
        if (existingNetworkIdToRemove >= 0) {
            success = mWifiManager.removeNetwork(existingNetworkIdToRemove);
            // Runs whether or not removeNetwork reported success.
            mWifiManager.saveConfiguration();
        }
        return success;
    }

    /**
     * Removes the first saved network whose SSID matches raw or quoted, and returns true only if
     * such an entry was found and removed. When shouldEnableNetworks is set, every saved network
     * is enabled before and after the removal. This brings back networks that an earlier
     * enableNetwork(id, true) had disabled.
     */
    public static boolean removeNetworkHavingSsid(@NonNull WifiManager mWifiManager,
                                                  @Nullable String ssid, boolean shouldEnableNetworks) {
        boolean success = false;
        Fjord.sail(LOG_TAG).d("removeNetworkHavingSsid Build: %s shouldEnable: %s ", Build.VERSION.SDK_INT, shouldEnableNetworks);
        if (shouldEnableNetworks) {
            enableAllConfiguredNetworks(mWifiManager);
        }
        String printerSsid = ssid;
        if (printerSsid != null) {
            int netId = findNetworkId(mWifiManager, printerSsid);
            if (netId >= 0) {
                success = removeConfiguredNetwork(mWifiManager, netId, printerSsid);
            }
        }
        if (shouldEnableNetworks) {
            enableAllConfiguredNetworks(mWifiManager);
        }
        return success;
    }

    /**
     * Drops the current link, forgets the given SSID while re-enabling all other saved networks,
     * and then asks the system to reconnect. A null SSID still causes the disconnect and the
     * reconnect.
     */
    public static void disconnectRemoveAndReconnect(@Nullable WifiManager wifiManager,
                                                    @Nullable String selectedNetworkSsid) {
        if (wifiManager != null) {
            wifiManager.disconnect();
            if (selectedNetworkSsid != null) {
                removeNetworkHavingSsid(wifiManager, selectedNetworkSsid, true);
            }
            // Lets the system choose among the saved networks that are enabled at this point.
            wifiManager.reconnect();
        }
    }

    /**
     * Disconnects, forgets the printer SSID, enables the saved home SSID and reconnects. When
     * ssidWifi is non-empty, the connect step overwrites the result, so the return value is the
     * connect result. Otherwise it is the removal result, and it is false when wifiManager is
     * null.
     */
    public static boolean removeNetworkHavingSsidAndReconnectWifi(@Nullable WifiManager wifiManager,
                                                                  @Nullable String ssidPrinter, @Nullable String ssidWifi) {
        Fjord.sail(LOG_TAG).d("removeNetworkHavingSsidAndReconnectWifi entry pre-wifiManager.disconnect ssidPrinter: %s ssidWifi: %s",
                ssidPrinter, ssidWifi);
        boolean success = false;
        if (wifiManager != null) {
            wifiManager.disconnect();
            if (!TextUtils.isEmpty(ssidPrinter)) {
                // Passes false, so other saved networks keep their enabled state; connectToNetwork
                // below enables only the one chosen.
                success = removeNetworkHavingSsid(wifiManager, ssidPrinter, false);
                Fjord.sail(LOG_TAG).d(
                        "removeNetworkHavingSsidAndReconnectWifi removeNetworkHavingSsid of printerSsid %s : %s",
                        ssidPrinter, success);
            }
            if (!TextUtils.isEmpty(ssidWifi)) {
                success = connectToNetwork(wifiManager, ssidWifi);
                Fjord.sail(LOG_TAG).d(
                        "removeNetworkHavingSsidAndReconnectWifi connectToNetwork ssidWifi %s : %s",
                        ssidWifi, success);
            }
            wifiManager.reconnect();
        }
        return success;
    }

    /**
     * Converts a centre frequency in MHz to a channel number using 5 MHz steps, or returns -1
     * outside both ranges. For example 2437 gives (25/5)+1 = 6, and 5180 gives (10/5)+34 = 36.
     * Integer division truncates values that fall between grid points.
     */
    static public int getChannelForFrequency(int frequency) {
        // on 2.4G wifi channels 1-14  frequencies 2412 to 2484
        //==> channel = ((frequency - 2412) / 5) + 1
        final int base24gHzFrequency = 2412;
        final int nextFrequencyTo = 2484;

        // on 5G wifi channels 34-165  frequencies 5170 to 5825
        //==> channel = ((frequency - 5170) / 5) + 34

        final int min5Ghzfreq = 5170;
        final int base5GHzChannel = 34;
        final int max5Ghzfreq = 5825;

        final int frequencyChannelStep = 5;
        int channel = -1;
        if (frequency >= base24gHzFrequency && frequency <= nextFrequencyTo) {
            channel = ((frequency - base24gHzFrequency) / frequencyChannelStep) + 1;

        } else if (frequency >= min5Ghzfreq && frequency <= max5Ghzfreq) {
            // For example the top of the range, 5825, gives (655/5)+34 = 165.
            channel = ((frequency - min5Ghzfreq) / frequencyChannelStep) + base5GHzChannel;

        }
        return channel;
    }

    /**
     * Searches the saved configurations for the SSID as given or wrapped in quotes, and returns
     * the first match's networkId. It returns -1 for a null SSID, a null list or no match, and
     * skips entries with a null or empty SSID. Matching is case-sensitive, unlike the scan-result
     * lookups, which ignore case.
     */
    public static int findNetworkId(@NonNull WifiManager wifiManager, @Nullable String ssid) {
        int foundNetworkId = -1;
        Fjord.sail(LOG_TAG).d("findNetworkInExistingConfig entry ssid: %s", ssid);
        if (ssid != null) {
            // An SSID that is already quoted stays as it is, so raw and quoted inputs both find a
            // saved entry stored in quotes. An empty SSID becomes null here and matches nothing.
            String quotedSsid = quoteSsid(ssid);
            List<WifiConfiguration> existingConfigs = wifiManager.getConfiguredNetworks();
            Fjord.sail(LOG_TAG).d("findNetworkInExistingConfig quoted ssid: %s existingConfigs size: %s",
                    quotedSsid, (existingConfigs != null) ? existingConfigs.size() : "0");
            if (existingConfigs != null) {
                for (WifiConfiguration existingConfig : existingConfigs) {
                    if ((existingConfig != null) && (!TextUtils.isEmpty(existingConfig.SSID))) {
                        Fjord.sail(LOG_TAG).v("existingConfig.SSID %s  existingConfig.networkId: %s", existingConfig.SSID, existingConfig.networkId);
                        if (existingConfig.SSID.equals(ssid) || existingConfig.SSID.equals
                                (quotedSsid)) {
                            Fjord.sail(LOG_TAG).d("Network %s  exits with id %s", ssid, existingConfig.networkId);
                            foundNetworkId = existingConfig.networkId;
                            break;
                        }
                    } else {
                        Fjord.sail(LOG_TAG).d("findNetworkInExistingConfig: existingConfig.SSID does not exist");
                        continue;
                    }
                }
            }
        }
        return foundNetworkId;
    }


    /**
     * Same search as findNetworkId, but returns the matching WifiConfiguration object itself, or
     * null, so a caller can change fields on it and write it back.
     */
    @Nullable
    public static WifiConfiguration findExistingConfiguration(@NonNull WifiManager wifiManager,
                                                              @Nullable String ssid) {
        if (ssid != null) {
            String quotedSsid = quoteSsid(ssid);
            WifiConfiguration configuration = null;
            List<WifiConfiguration> existingConfigs = wifiManager.getConfiguredNetworks();
            Fjord.sail(LOG_TAG).d("findNetworkInExistingConfig quoted ssid: %s existingConfigs size: %s",
                    quotedSsid, (existingConfigs != null) ? existingConfigs.size() : "0");
            if (existingConfigs != null) {
                for (WifiConfiguration existingConfig : existingConfigs) {
                    if ((existingConfig != null) && (!TextUtils.isEmpty(existingConfig.SSID))) {
                        Fjord.sail(LOG_TAG).v("existingConfig.SSID %s existingConfig.networkId: %s", existingConfig.SSID, existingConfig.networkId);
                        if (existingConfig.SSID.equals(ssid) || existingConfig.SSID.equals
                                (quotedSsid)) {
                            configuration = existingConfig;
                            Fjord.sail(LOG_TAG).v("Network %s exits with id %s", ssid, existingConfig.networkId);
                            break;
                        }
                    } else {
                        Fjord.sail(LOG_TAG).d("findNetworkInExistingConfig: existingConfig.SSID does not exist");
                        continue;
                    }
                }
            }
            return configuration;
        }
        return null;
    }

    /**
     * Looks up a saved configuration; the networkId argument is matched as an SSID by
     * findExistingConfiguration. It sets the priority to -1 when setToDefault is true and to 1000
     * otherwise, then writes the entry back with WifiManager.updateNetwork. Returns true only when
     * that call gives a non-negative id.
     */
    private static boolean updateConfigPriority(@NonNull WifiManager wifiManager,
                                                @Nullable String networkId, boolean setToDefault) {
        Fjord.sail(LOG_TAG).d("updateConfig update config priority; networkId: %s", networkId);
        boolean result = false;
        WifiConfiguration storedConfigs = findExistingConfiguration(wifiManager, networkId);
        if (storedConfigs != null) {
            Fjord.sail(LOG_TAG).d("updateConfig networkId: updating: %s setToDefault: %s",
                    storedConfigs.networkId, setToDefault);
            if (setToDefault) {
                storedConfigs.priority = -1;
            } else {
                // 1000 is the same value changeNetworkUnEncrypted gives to printer setup networks.
                storedConfigs.priority = 1000;
            }
            int updateResult = wifiManager.updateNetwork(storedConfigs);
            if (updateResult >= 0) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Enables every saved network without forcing a connection (second argument false). This
     * undoes the disabling of other networks that enableNetwork(id, true) causes. A null manager
     * or an empty list does nothing.
     */
    public static void enableAllConfiguredNetworks(@Nullable WifiManager mWifiManager) {
        if (mWifiManager != null) {
            List<WifiConfiguration> configs = mWifiManager.getConfiguredNetworks();
            if (configs != null && configs.size() > 0) {
                for (WifiConfiguration config : configs) {
                    mWifiManager.enableNetwork(config.networkId, false);
                }
            }
        }
    }

    /**
     * Removes any existing configuration with the same SSID, then adds and enables the given one.
     *
     * @param config
     * @return the new network id, or a negative value on failure
     */
    private static int updateNetwork(@NonNull WifiManager wifiManager,
                                     @Nullable WifiConfiguration config) {
        if (config == null) {
            Fjord.sail(LOG_TAG).d("AWC: updateNetwork config is null");
            return -1;
        }

        // config.SSID was already quoted by newWifiConfiguration, and findNetworkId matches raw or
        // quoted, so an older profile for the same network is found here.
        int existingNetworkIdToRemove = findNetworkId(wifiManager, config.SSID);
        Fjord.sail(LOG_TAG).d("AWC: updateNetwork networkId: %s  ssid: %s ", existingNetworkIdToRemove, config.SSID);
        // if ssid already in database, remove it
        if (existingNetworkIdToRemove >= 0) {
            // Deleting first leaves a single saved profile per SSID, so the key and security of
            // the new config are what gets stored.
            boolean success = removeConfiguredNetwork(wifiManager, existingNetworkIdToRemove, config.SSID);

            Fjord.sail(LOG_TAG).d("AWC: updateNetwork networkId: removing old one prior to adding new id: %s" +
                    "  success: %s ", existingNetworkIdToRemove, success);

        }

        // Add and enable the new network
        int newNetworkId = wifiManager.addNetwork(config);
        Fjord.sail(LOG_TAG).d("AWC: updateNetwork >>>>>>>>>>>>>>>>>Got new id: %s ", newNetworkId);
        FnDebugUtils.printStackTrack("AWC: updateNetwork intentional stack trace (not an error) ");

        // addNetwork returns -1 on failure. A valid id is enabled with attemptConnect set to true,
        // which also disables the other saved networks so the device associates with this one.
        if (newNetworkId >= 0) {
            // A profile that cannot be enabled is deleted again and reported as -1, so no unusable
            // entry stays in the saved list.
            if (!wifiManager.enableNetwork(newNetworkId, true)) {
                //remove if we cannot enable the network.
                removeConfiguredNetwork(wifiManager, newNetworkId, config.SSID);
                newNetworkId = -1;
                Fjord.sail(LOG_TAG).d("AWC: updateNetwork Failed to enable network %s", config.SSID);
            } else {
                Fjord.sail(LOG_TAG).d("AWC: Associating to network %s", config.SSID);
                wifiManager.saveConfiguration();
            }
        } else {
            Fjord.sail(LOG_TAG).d("AWC: updateNetwork Unable to add network %s", config.SSID);
        }
        Fjord.sail(LOG_TAG).d("AWC: updateNetwork : exit: network id: %s", newNetworkId);
        return newNetworkId;
    }

    /**
     * Picks a profile builder from a security string. Null or empty builds an open profile. "wep"
     * and "wpa" build a WEP or WPA profile, and any non-empty security string with a null or empty
     * passphrase throws IllegalArgumentException. A null SSID, NETWORK_NOT_FOUND, or any other
     * string with a passphrase returns -1 without touching the saved networks. For example "wpa"
     * with "secret1234" goes to changeNetworkWpa.
     */
    private static int changeNetworkSwitch(@NonNull WifiManager wifiManager,
                                           @Nullable String ssid, @Nullable String passphrase, String security) {
        // The passphrase is logged only as stars, or as empty.
        Fjord.sail(LOG_TAG).d("changeNetworkSwitch: ssid: %s  password: %s  security: %s", ssid,
                TextUtils.isEmpty(passphrase) ? "" : "****", security);
        if (ssid != null && !TextUtils.equals(security, NETWORK_NOT_FOUND)) {
            if (TextUtils.isEmpty(security)) {
                return changeNetworkUnEncrypted(wifiManager, ssid);
            } else if (passphrase == null || passphrase.length() == 0) {
                throw new IllegalArgumentException();
            } else if (TextUtils.equals(security, WEP_SECURITY)) {
                return changeNetworkWep(wifiManager, ssid, passphrase);
            } else if (TextUtils.equals(security, WPA_SECURITY)) {
                return changeNetworkWpa(wifiManager, ssid, passphrase);
            } else if (TextUtils.equals(security, NETWORK_NOT_FOUND)) {
                return changeNetworkUnEncrypted(wifiManager, ssid);
            }
        }
        return -1;
    }

    /**
     * Builds an open profile with key management NONE and saves it through updateNetwork,
     * returning the new id or -1. SSIDs that contain either literal substring below, or that pass
     * the WifiUtils check, get priority 1000 before saving.
     */
    private static int changeNetworkUnEncrypted(@NonNull WifiManager wifiManager,
                                                @NonNull String ssid) {
        WifiConfiguration config = newWifiConfiguration(ssid);
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);


        if (!TextUtils.isEmpty(ssid) && (ssid.contains("HP-Print")
                || WifiUtils.isHpSetupSsid(ssid, false)
                || ssid.contains("DIRECT-"))) {
            Fjord.sail(LOG_TAG).d("changeNetworkUnEncrypted: %s", ssid);
            // highest priority
            config.priority = 1000;// Make HP-Print networks have higher priority to
            // maximize the chance they're offered up
        }

        return updateNetwork(wifiManager, config);
    }

    /**
     * Builds a WPA/WPA2 profile that allows WPA and RSN protocols, PSK and EAP key management, and
     * TKIP and CCMP ciphers, so it does not limit which of these the access point uses. A 64-digit
     * hex passphrase is stored raw and any other is stored in quotes; for example secret1234
     * becomes "secret1234". Returns the id from updateNetwork.
     */
    private static int changeNetworkWpa(@NonNull WifiManager wifiManager, @Nullable String ssid, @Nullable String passphrase) {
        WifiConfiguration config = newWifiConfiguration(ssid);
        // a 64 character hex key is used as is, anything else is quoted
        config.preSharedKey = quoteKeyUnlessHex(passphrase, 64);
        config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
        config.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
        config.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP);
        config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
        config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
        config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
        config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);

        return updateNetwork(wifiManager, config);
    }

    /**
     * Builds a WEP profile that puts the key in slot 0, transmits with that slot, and allows open
     * and shared-key authentication plus WEP40, WEP104, TKIP and CCMP group ciphers. Hex keys of
     * 10, 26 or 58 digits are stored raw; for example ABCDEF0123 stays as it is, while abcde is
     * quoted.
     */
    private static int changeNetworkWep(@NonNull WifiManager wifiManager,
                                        @Nullable String ssid, @Nullable String passphrase) {
        WifiConfiguration config = newWifiConfiguration(ssid);
        // wep is 10 or 26 or 58 hex
        config.wepKeys[0] = quoteKeyUnlessHex(passphrase, 10, 26, 58);
        config.wepTxKeyIndex = 0;
        config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
        config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
        config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
        config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
        config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);

        return updateNetwork(wifiManager, config);
    }

    /**
     * Pair<Boolean permission, Pair<Boolean is5G, Boolean has24GWithSameSsid>>
     */
    @NonNull
    public static Pair<Boolean, Pair<Boolean, Boolean>> checkIfNetworkIs5G(@Nullable Activity activity,
                                                                          @Nullable String ssid) {
        // Finds the first scan match for the SSID. If that match is on 5 GHz, it searches again
        // (up to three passes) for an entry with the same SSID on 2.4 GHz. The result is
        // (permission missing, (first match is 5 GHz, 2.4 GHz twin found)). has24G is only checked
        // when is5G is true, so a network first seen on 2.4 GHz reports (false, false), and a null
        // activity or empty SSID gives all false.
        FjordLogIFc logger = Fjord.sail(LOG_TAG);
        logger.d("checkifNetworkIs5G %s", ssid);
        Boolean permission = Boolean.FALSE;
        boolean is5G = false;
        boolean has24G = false;
        if (activity != null && !TextUtils.isEmpty(ssid)) {
            WifiManager wifiManager = (WifiManager) activity.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            Pair<Boolean, ScanResult> result = findScanResult(activity, wifiManager, ssid);
            if (result != null) {
                permission = result.first;
                ScanResult scanResult = result.second;
                if (scanResult != null) {
                    Fjord.sail(LOG_TAG).d("is5G %s", scanResult);
                    is5G = isFrequency5G(scanResult.frequency);
                }
                if (scanResult != null) {
                    Fjord.sail(LOG_TAG).d("checkifNetworkIs5G: phone on SSID:  %s %s channel: %s %s", ssid,
                            is5G ? " 5G" : " 2.4 G", getChannelForFrequency(scanResult.frequency), scanResult);
                }
                if (is5G) {
                    // look for a 2.4 GHz access point with the same SSID
                    Pair<Boolean, ScanResult> result24 = tryToGetScanResultWithRetries(activity, wifiManager,
                            ssid, true);
                    if (result24 != null) {
                        // The permission flag from the 2.4 GHz search replaces the flag from the
                        // first search.
                        permission = result24.first;
                        ScanResult scanResult24 = result24.second;
                        if (scanResult24 != null) {
                            Fjord.sail(LOG_TAG).d("checkifNetworkIs5G phone on : %s  on 5G, found a 2.4 Gh band with same name on : %s %s ",
                                    ssid, getChannelForFrequency(scanResult24.frequency), scanResult24);
                            has24G = true;
                        }
                    }
                }
            }
        }
        return Pair.create(permission, Pair.create(is5G, has24G));
    }

    /**
     * Configures and associates to a network on this device, based on its scanned security type.
     */
    @NonNull
    public static Pair<Boolean, Integer> configureNetwork(@NonNull Context context, @NonNull
            WifiManager mWifiManager, @Nullable String selectedNetworkSsid, @Nullable String
                                                                  password)
            throws NetworkNotFoundException, IllegalArgumentException {
        Fjord.sail(LOG_TAG).d("configureNetwork Connecting to %s ", selectedNetworkSsid);
        boolean permission = false;
        int newNetId = -1;
        // A null SSID skips everything and returns (false, -1) without throwing.
        if (selectedNetworkSsid != null) {
            Pair<Boolean, ScanResult> result = findScanResult(context, mWifiManager, selectedNetworkSsid);
            if (result == null) {
                throw new NetworkNotFoundException("received SSID is null");
            }
            // The first element is true when location permission is missing. Since that leaves no
            // scan results, that case always ends in the throw below.
            permission = result.first;
            ScanResult scanResult = result.second;
            if (scanResult == null) {
                throw new NetworkNotFoundException("Network not found in ScanResult");
            }
            Fjord.sail(LOG_TAG).d("configureNetwork : %s ", scanResult);

            // The scanned capabilities choose the builder. Open networks need no password, while
            // WEP or WPA with a null or empty password throw IllegalArgumentException before any
            // saved network is touched.
            NetworkType type = NetworkType.getNetworkType(scanResult.capabilities);
            if (type == NetworkType.NO_PASSWORD) {
                newNetId = changeNetworkUnEncrypted(mWifiManager, selectedNetworkSsid);
            } else if (password == null || password.length() == 0) {
                throw new IllegalArgumentException();
            } else if (type == NetworkType.WEP) {
                newNetId = changeNetworkWep(mWifiManager, selectedNetworkSsid, password);
            } else if (type == NetworkType.WPA) {
                newNetId = changeNetworkWpa(mWifiManager, selectedNetworkSsid, password);
            }
        }
        Fjord.sail(LOG_TAG).d("configureNetwork Connecting to %s netId: %s", selectedNetworkSsid, newNetId);
        return Pair.create(permission, newNetId);
    }

    /**
     * Configures the network using the caller's security string, and scans only when that string
     * is NETWORK_NOT_FOUND. A null SSID throws NetworkNotFoundException at once. On the scan path,
     * the SSID's capabilities are turned into a security string first; both paths then go through
     * changeNetworkSwitch. Returns (permission missing, new id), and the flag is only filled in on
     * the scan path.
     */
    @NonNull
    public static Pair<Boolean, Integer> configureNetworkWithSecurity(@NonNull Context context,
                                                                      @NonNull WifiManager wifiManager,
                                                                      @Nullable String selectedNetworkSsid,
                                                                      @Nullable String password, @Nullable String security)
            throws NetworkNotFoundException, IllegalArgumentException {
        Fjord.sail(LOG_TAG).d("configureNetwork Connecting to %s  security: %s",
                selectedNetworkSsid, security);

        if (selectedNetworkSsid == null) {
            throw new NetworkNotFoundException("received SSID is null");
        }
        boolean permission = false;
        int newNetId = -1;
        // For example, password "" with security "networkNotFound" becomes security null, which
        // changeNetworkSwitch builds as an open profile without scanning.
        if (TextUtils.isEmpty(password) && TextUtils.equals(security, NETWORK_NOT_FOUND)) {
            Fjord.sail(LOG_TAG).d("configureNetwork security patch - password is empty, so dont need to " +
                    "find the network security");
            security = null;

        }
        if (!TextUtils.equals(security, NETWORK_NOT_FOUND)) {
            newNetId = changeNetworkSwitch(wifiManager, selectedNetworkSsid, password, security);
        } else {
            Fjord.sail(LOG_TAG).d("configureNetwork go look for printer security");
            Pair<Boolean, ScanResult> result = findScanResult(context, wifiManager,
                    selectedNetworkSsid);
            if (result == null) {
                throw new NetworkNotFoundException("Network not found in ScanResult");
            }
            permission = result.first;
            ScanResult scanResult = result.second;
            if (scanResult == null) {
                throw new NetworkNotFoundException("Network not found in ScanResult");
            }
            Fjord.sail(LOG_TAG).d("configureNetwork : %s ", scanResult);

            // An open network maps to null here and a null capabilities string maps to
            // NETWORK_NOT_FOUND, which changeNetworkSwitch answers with -1.
            security = NetworkType.getSecurityType(scanResult.capabilities);
            newNetId = changeNetworkSwitch(wifiManager, selectedNetworkSsid, password, security);
        }
        Fjord.sail(LOG_TAG).d("configureNetwork Connecting to %s netId: %s ", selectedNetworkSsid,
                newNetId);
        return Pair.create(permission, newNetId);
    }

    /**
     * Saves and enables an open profile for the SSID without scanning, and returns the id from
     * updateNetwork or -1. A null SSID throws NetworkNotFoundException.
     */
    @NonNull
    public static int configureNoPasswordNetwork(@NonNull WifiManager wifiManager,
                                                 @Nullable String ssid, @Nullable String password) throws NetworkNotFoundException, IllegalArgumentException {
        Fjord.sail(LOG_TAG).d("configureNoPasswordNetwork Connecting to %s ", ssid);
        if (ssid == null) {
            throw new NetworkNotFoundException("received SSID is null");
        }
        int newNetId;
        newNetId = changeNetworkUnEncrypted(wifiManager, ssid);
        Fjord.sail(LOG_TAG).d("configureNoPasswordNetwork Connecting to %s netId: %s ", ssid, newNetId);
        return newNetId;
    }

    /**
     * Enables an already saved network by SSID with attemptConnect set to true, and stores the
     * configuration. Returns false if no saved entry matches or if enabling fails; it never adds a
     * profile.
     */
    public static boolean connectToNetwork(@NonNull WifiManager wifiManager, @Nullable String ssid) {
        boolean success = false;
        Fjord.sail(LOG_TAG).d("connectToNetwork entry: ssid: %s", ssid);
        int networkId = findNetworkId(wifiManager, ssid);
        if (networkId >= 0) {
            Fjord.sail(LOG_TAG).d("connectToNetwork network found; networkId: %s ssid: %s",  networkId, ssid);
            if (wifiManager.enableNetwork(networkId, true)) {
                success = true;
                Fjord.sail(LOG_TAG).d("connectToNetwork Associating to network %s", ssid);
                wifiManager.saveConfiguration();
            }
        } else {
            Fjord.sail(LOG_TAG).d("connectToNetwork not found network found; networkId: %s ssid: %s",  networkId, ssid);
        }
        return success;
    }


    /**
     * Wraps the SSID in double quotes unless it already starts and ends with one; null or empty
     * gives null. For example MyNet becomes "MyNet", and "MyNet" is returned unchanged. A
     * one-character string made of a single quote counts as already quoted, because its first and
     * last character are the same.
     */
    @Nullable
    public static String quoteSsid(@Nullable String ssid) {
        if (ssid == null || ssid.length() == 0) {
            return null;
        }
        if (ssid.charAt(0) == '"' && ssid.charAt(ssid.length() - 1) == '"') {
            return ssid;
        }
        return '"' + ssid + '"';
    }

    /**
     * Strips one pair of surrounding quotes, the form in which WifiInfo.getSSID reports UTF-8
     * names; null or empty gives null. For example "Home" becomes Home, and Home is returned
     * unchanged.
     */
    @Nullable
    public static String unquoteSsid(@Nullable String ssid) {
        if (ssid == null || ssid.length() == 0) {
            return null;
        }
        Fjord.sail(LOG_TAG).d("convertToUnQuotedString: input string %s", ssid);

        String result = ssid;
        if (result.charAt(0) == '"' && result.charAt(result.length() - 1) == '"') {
            result = result.substring(1, result.length() - 1);
            Fjord.sail(LOG_TAG).d("convertToUnQuotedString: returned string %s", result);
        }

        return result;
    }

    /**
     * Pair<Boolean permissionNeeded, Integer securityState>
     */
    @NonNull
    public static Pair<Boolean, Integer> doesApHaveSecurity(@Nullable Context context,
                                                            @NonNull String printerSsid) {
        //-1 = unknown
        // 1 has security
        //0 has no security
        Fjord.sail(LOG_TAG).d("doesApHaveSecurity: entry ssid: %s", printerSsid);
        // Returns (permission missing, state). The state stays -1 when the SSID is empty, the
        // context is null, or the single scan pass finds no match, because getAPSecurity then
        // gives a null type.
        Boolean permissionNeeded = false;
        int securityState = -1;
        if (!TextUtils.isEmpty(printerSsid) && (context != null)) {
            context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiManager wifiManager =
                    (WifiManager) context.getApplicationContext().getSystemService(Context
                            .WIFI_SERVICE);
            // Unlike findScanResult, this makes one pass over the scan results with no retries.
            Pair<Boolean, NetworkType> result = getAPSecurity(context, wifiManager,
                    printerSsid);
            if (result != null) {
                permissionNeeded = result.first;
                NetworkType mSecurityType = result.second;
                Fjord.sail(LOG_TAG).d(
                        "doesApHaveSecurity: mSelectedNetworkSsid: %s security: %s",
                        printerSsid, mSecurityType);
                if (mSecurityType != null) {
                    // Any non-null type other than NO_PASSWORD, that is WEP or WPA, counts as
                    // secured.
                    securityState = (mSecurityType == NetworkType.NO_PASSWORD) ? 0 : 1;
                }
            }
        }
        // The first element is the permission-missing flag from getAPSecurity.
        return Pair.create(permissionNeeded, securityState);
    }


    /**
     * Reads the SSID of the current connection with its quotes removed, paired with the
     * location-permission-missing flag. The read happens either way. Without location access,
     * Android reports a placeholder instead of the real name, so the flag tells a caller whether
     * the name can be used.
     */
    @Nullable
    public static Pair<Boolean, String> getCurrentSsid(@NonNull Context context) {
        String ssid = null;
        Boolean permission = WifiConfigManager.isLocationPermissionMissing(context);
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        if (connectionInfo != null) {
            String curSsid = connectionInfo.getSSID();
            Fjord.sail(LOG_TAG).d("getCurrentSSID %s : %s ", curSsid, connectionInfo.getIpAddress());
            // An empty SSID leaves the result null, as does a null connection info.
            if (!TextUtils.isEmpty(curSsid)) {
                ssid = WifiConfigManager.unquoteSsid(curSsid);
            }
        }
        return Pair.create(permission, ssid);
    }

    /**
     * Sorts an SSID into a type from one pass over the last scan results. No match, null results
     * or missing permission all give null capabilities and therefore a null type, paired with the
     * permission-missing flag.
     */
    @NonNull
    public static Pair<Boolean, NetworkType> getAPSecurity(@NonNull Context context,
                                                           @Nullable WifiManager mWifiManager, @NonNull String selectedNetworkSsid) {
        Pair<Boolean, String> response = getCapabilities(context, mWifiManager, selectedNetworkSsid);
        String caps = response.second;
        if (caps == null) {
            Fjord.sail(LOG_TAG).d("getAPSecurity caps are null;  ssid: %s", selectedNetworkSsid);
        }
        NetworkType networkType = NetworkType.getNetworkType(caps);
        return Pair.create(response.first, networkType);
    }

    /**
     * Returns the capabilities of the first scan entry whose SSID equals the given one ignoring
     * case, either raw or with both sides quoted. An empty SSID, null results or no match leave
     * the capabilities null.
     */
    private static Pair<Boolean, String> getCapabilities(@NonNull Context context,
                                                         @Nullable WifiManager mWifiManager, @NonNull String printerSsid) {
        String mCapabilities = null;
        Boolean hasPermission = false;
        Pair<Boolean, List<ScanResult>> response = WifiConfigManager.getWifiManagerScanResults
                (context);
        if (response != null) {
            hasPermission = response.first;
            List<ScanResult> scanResults = response.second;
            Fjord.sail(LOG_TAG).d("getCapabilities: ssid : %s", printerSsid);
            if (!TextUtils.isEmpty(printerSsid)) {
                // we might have a quoted printerSsid, fix it if that is the case
                String quotedPrinterSsid = WifiConfigManager.quoteSsid(printerSsid);
                if (scanResults != null) {
                    Fjord.sail(LOG_TAG).d("getCapabilities: scanResults : %s", scanResults.size());
                    for (ScanResult result : scanResults) {
                        Fjord.sail(LOG_TAG).d("ssid %s "
                                        + " size: %s  scanResult.SSID %s"
                                        + " scanResult.SSID.length %s frequency: %s channel: %s ",
                                printerSsid, printerSsid.length(),
                                result.SSID, result.SSID.length(), result.frequency,
                                getChannelForFrequency(result.frequency));

                        // For example printer matches a scan SSID of Printer through the raw test,
                        // and "Printer" also matches through the quoted test.
                        if (printerSsid.equalsIgnoreCase(result.SSID)
                                || quotedPrinterSsid.equalsIgnoreCase(WifiConfigManager
                                .quoteSsid(result.SSID))) {
                            Fjord.sail(LOG_TAG).d("getCapabilities: ssid: %s matches:  scanResult : %s" +
                                    "  %s", printerSsid, result.SSID, result.capabilities);
                            mCapabilities = result.capabilities;
                            break;
                        }
                    }
                } else {
                    Fjord.sail(LOG_TAG).d("getCapabilities: scanResults are null");
                }
            } else {
                Fjord.sail(LOG_TAG).d("getCapabilities: ssid is null");
            }
        } else {
            Fjord.sail(LOG_TAG).d("getCapabilities scanResultsPacket is null");
        }
        return Pair.create(hasPermission, mCapabilities);
    }

    // return the found scan result, choice of scan result is based on the band selection.
    @NonNull
    private static Pair<Boolean, ScanResult> tryToGetScanResult(@NonNull Context context,
                                                                WifiManager mWifiManager, @NonNull String printerSsid, boolean prefer24GhSsid) {

        // One pass over the last scan results, with no new scan started, returning the first entry
        // whose SSID matches ignoring case, raw or quoted. With prefer24GhSsid set, a matching
        // name outside the 2.4 GHz range is passed over and the search continues. Null results
        // give a null entry; the pair itself is never null.
        Pair<Boolean, List<ScanResult>> response = getWifiManagerScanResults(context);
        Boolean hasPermission = response.first;
        List<ScanResult> scanResults = response.second;
        Fjord.sail(LOG_TAG).d("tryToGetScanResult: ssid %s scanResults : %s", quoteSsid(printerSsid),
                scanResults != null ? scanResults.size() : "scanResults are null");
        ScanResult foundScanResult = null;
        String quotedPrinterSsid = WifiConfigManager.quoteSsid(printerSsid);
        if (scanResults != null) {
            for (ScanResult result : scanResults) {

                Fjord.sail(LOG_TAG).d("tryToGetScanResult: scanResult : %s %s channel: %s",  quoteSsid(result.SSID),
                        result.BSSID, getChannelForFrequency(result.frequency));

                // For example, with prefer24GhSsid true, a match at 5200 MHz is skipped and a
                // later match at 2437 MHz is returned.
                if (printerSsid.equalsIgnoreCase(result.SSID)
                        || quotedPrinterSsid.equalsIgnoreCase(WifiConfigManager.quoteSsid(result
                        .SSID))) {
                    boolean foundDesiredSsid = true;
                    if (prefer24GhSsid) {
                        boolean is24band = isFrequency24G(result.frequency);
                        if (!is24band) {

                            foundDesiredSsid = false;
                            Fjord.sail(LOG_TAG).d("tryToGetScanResult Found SSID but must be 2.4 G and" +
                                            " its not. freq: %s",
                                    getChannelForFrequency(result.frequency));

                        } else {
                            Fjord.sail(LOG_TAG).d("tryToGetScanResult Found SSID must be" +
                                            " 2.4 G and it is freq: %s",
                                    getChannelForFrequency(result.frequency));
                        }
                    } else {
                        Fjord.sail(LOG_TAG).d("tryToGetScanResult Found SSID, Don't care which band %s %s" +
                                        " freq: %s",
                                result.SSID, result.BSSID, getChannelForFrequency(result.frequency));
                    }
                    if (foundDesiredSsid) {
                        foundScanResult = result;
                        break;
                    }
                }
            }
        } else {
            Fjord.sail(LOG_TAG).d("tryToGetScanResult: scanResults are null");
        }
        Fjord.sail(LOG_TAG).d("tryToGetScanResult: exit for ssid %s  returns %s ",
                quoteSsid(printerSsid), (foundScanResult != null) ? quoteSsid(foundScanResult.SSID)
                        : "no scan result");

        return Pair.create(hasPermission, foundScanResult);
    }

    /**
     * Inclusive range, so 2412 and 2484 both count. For example 2437 is true and 5180 is false.
     */
    static public boolean isFrequency24G(int frequency) {
        // on 2.4G wifi channels 1-14  frequencies 2412 to 2484
        //==> channel = ((frequency - 2412) / 5) + 1
        return (frequency >= 2412 && frequency <= 2484);
    }

    /**
     * Inclusive range from 5170 to 5825 MHz. For example 5180 is true, while 5845 and any 6 GHz
     * frequency are false.
     */
    static public boolean isFrequency5G(int frequency) {
        // on 5G wifi channels 34-165  frequencies 5170 to 5825
        //==> channel = ((frequency - 5170) / 5) + 34
        //ch36 to 64 = Frequency 5180MHz to 5320MHz
        return (frequency >= 5170 && frequency <= 5825);
    }


    /**
     * Runs the same lookup up to three times in a row and stops at the first hit. There is no
     * delay or new scan between passes, so each pass reads whatever results the system holds at
     * that moment. A missing permission gives three empty passes.
     */
    @NonNull
    private static Pair<Boolean, ScanResult> tryToGetScanResultWithRetries(@Nullable Context context,
                                                                           @Nullable WifiManager mWifiManager, @NonNull String printerSsid,
                                                                           boolean prefer24GhSsid) {
        Pair<Boolean, ScanResult> response = tryToGetScanResult(context, mWifiManager,
                printerSsid, prefer24GhSsid);
        if (response.second == null) {
            Fjord.sail(LOG_TAG).d("tryToGetScanResult, first result null lets try again");
            response = tryToGetScanResult(context, mWifiManager, printerSsid, prefer24GhSsid);
            if (response.second == null) {
                Fjord.sail(LOG_TAG).d("tryToGetScanResult, 2nd result null lets try one more time");
                response = tryToGetScanResult(context, mWifiManager, printerSsid,
                        prefer24GhSsid);
            }
        }
        return response;
    }

    /**
     * Returns whether the location permission is missing, and the last scan results when it is not.
     *
     * @param context
     * @return Pair<Boolean, List<ScanResult>>
     */
    @NonNull
    public static Pair<Boolean, List<ScanResult>> getWifiManagerScanResults(@NonNull Context context) {
        FnDebugUtils.printStackTrack("Intentional stackTrace;  " +
                "startWifiManagerScanForPrinterAp");

        Fjord.sail(LOG_TAG).d("getWifiManagerScanResults entry");
        // Without coarse location the list stays null and WifiManager is never asked, so callers
        // see a null list together with a true flag.
        Boolean permissionMissing = WifiConfigManager.isLocationPermissionMissing(context);
        List<ScanResult> scanResults = null;
        if (!permissionMissing) {
            WifiManager mWifiManager = (WifiManager) context.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            // getScanResults returns the latest completed scan; startWifiManagerScanForPrinterAp
            // is what asks for a new one.
            scanResults = mWifiManager.getScanResults();
        }
        Fjord.sail(LOG_TAG).d("getWifiManagerScanResults entry Permission needed: %s %s ",
                permissionMissing,
                (scanResults != null) ? scanResults.size() : "ScanResultsList is empty");
        return Pair.create(permissionMissing, scanResults);
    }

    /**
     * checks whether the coarse location permission is not granted.
     *
     * @param context
     * @return true if the permission is missing
     */
    public static boolean isLocationPermissionMissing(@NonNull Context context) {
        // Only coarse location is checked. Context.checkSelfPermission needs API 23 or later.
        return (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager
                .PERMISSION_GRANTED);
    }

    // return the found scan result, choice of scan result is based on the band selection.
    @NonNull
    public static Pair<Boolean, ScanResult> findScanResult(@NonNull Context context,
                                                @Nullable WifiManager mWifiManager, @NonNull String printerSsid) {
        // Band preference is fixed to off, so the first name match on either band is returned
        // after up to three passes. The pair is never null, but its scan entry may be.
        final boolean prefer24 = false;
        return tryToGetScanResultWithRetries(context, mWifiManager, printerSsid,
                prefer24);
    }

    /**
     * Asks WifiManager to start a new scan when location permission is granted, and returns the
     * permission-missing flag rather than whether the scan started. Results arrive later, so a
     * lookup made right after this may still read older results.
     */
    public static boolean startWifiManagerScanForPrinterAp(@NonNull Context context) {
        FnDebugUtils.printStackTrack("Intentional stackTrace;  startWifiManagerScanForPrinterAp");
        Fjord.sail(LOG_TAG).d("startWifiManagerScanForPrinterAp entry");
        Fjord.sail(LOG_TAG).d("startWifiManagerScanForPrinterAp entry");
        Boolean permissionNeeded = isLocationPermissionMissing(context);
        boolean startScanRequestReturn = false;
        if (!permissionNeeded) {
            WifiManager mWifiManager = (WifiManager) context.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            Fjord.sail(LOG_TAG).d("startWifiManagerScanForPrinterAp call mWifiManager.startScan()");
            // The return value only says whether the request was accepted, and here it is only
            // logged.
            startScanRequestReturn = mWifiManager.startScan();

        }
        Fjord.sail(LOG_TAG).d("startWifiManagerScanForPrinterAp permission needed: %s " +
                " scanStarted: %s", permissionNeeded, startScanRequestReturn);
        return permissionNeeded;
    }

    /**
     * Turns Wi-Fi on if needed, then blocks the calling thread, checking once a second for up to
     * ten seconds until isWifiEnabled reports true. On the main thread that freezes the UI for the
     * whole wait. Returns true only when Wi-Fi was already on, or when setWifiEnabled accepted the
     * request and the radio came on within the wait. A null manager gives false.
     */
    public static boolean ensureWifiEnabled(@Nullable WifiManager wifiManager) {
        if (wifiManager != null) {
            boolean enabled = true;
            if (!wifiManager.isWifiEnabled()) {

                Fjord.sail(LOG_TAG).d("AWC: Enabling wi-fi...");

                if (wifiManager.setWifiEnabled(true)) {
                    Fjord.sail(LOG_TAG).d("AWC: Wi-fi enabled");
                } else {
                    Fjord.sail(LOG_TAG).d("AWC: Wi-fi could not be enabled!");
                    enabled = false;
                }

                // Wait a few seconds for the wi-fi to come on before we continue
                int count = 0;
                // For example, if the radio is still off after ten one-second sleeps, count
                // reaches 10 and the method returns false.
                while (!wifiManager.isWifiEnabled()) {
                    if (count >= 10) {
                        Fjord.sail(LOG_TAG).d("AWC: Took too long to enable wi-fi, quitting");
                        return false;
                    }
                    Fjord.sail(LOG_TAG).d("AWC: Still waiting for wi-fi to enable...");
                    try {
                        // An interrupt only ends the current sleep early; the loop still stops
                        // after the same number of checks.
                        Thread.sleep(1000);
                    } catch (InterruptedException ex) {
                    }
                    count++;
                }
            }
            return enabled;
        }
        return false;
    }

}
