/*
 * Handles I/O management for a networked device through an XML REST interface: it finds adapter,
 * profile, protocol and Wi-Fi network resource URIs, then serves queued commands by sending HTTP
 * GET or PUT requests and parsing the replies into small result objects. doRequest fills the URI
 * fields, from a saved Bundle or from manifest callbacks, and registers the object with the
 * device; initState builds the XML tag handlers the fetch methods parse with. Static entry points
 * check the device and queue a command id plus an argument, and createMessage later dispatches on
 * that id. Each fetch builds a request, parses only a 200 reply through a shared handler, clears
 * the handler's scratch data and returns a Message carrying the requestId, return status, HTTP
 * code and a result or exception. Several reads try the secure URL first and repeat over the plain
 * one when the first attempt fails.
 */
package com.hp.sdd.nerdcomm.devcom2;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hp.sdd.common.library.logging.Fjord;
import com.hp.sdd.jabberwocky.chat.OkHttpRequestResponseContainer;
import com.hp.sdd.jabberwocky.xml.RestXMLTagHandler;
import com.hp.sdd.jabberwocky.xml.RestXMLTagStack;
import com.hp.sdd.jabberwocky.xml.RestXMLWriter;
import com.hp.sdd.library.charon.DeviceAtlas;
import com.hp.sdd.library.charon.RequestCallback;
import com.hp.sdd.nerdcomm.devcom.SSIDAssosiationJobCreator;

import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Vector;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.xml.sax.Attributes;

/**
 * One instance serves one Device. Its URI fields are empty until doRequest runs, and its tag
 * handler fields are null until initState returns 0, so a command handled by createMessage depends
 * on both having run first.
 */
public class IoMgmt extends LEDMBase {

    /**
     * The adapter end handler keeps a ResourceURI value only when it contains this path segment;
     * any other ResourceURI text inside an Adapter element is ignored.
     */
    static final String adapterResourcePrefix = "/IoMgmt/Adapters/";
    private static final String xmlMediaType = "text/xml";
    /**
     * Written into the saved Bundle by getSavedState and compared in doRequest. A Bundle carrying
     * any other number is not trusted, and the manifest is fetched again, so raising this value
     * makes every older saved state be ignored.
     */
    private final static int ioMgmtFeatureVersion = 1;
    /**
     * Command ids that the static entry points queue and createMessage switches on; each must stay
     * distinct, and an id with no case in the switch yields the fallback result message.
     */
    private final static int IOMGMT_COMMAND_IO_CONFIG_INFO = 0;
    private final static int IOMGMT_COMMAND_ADAPTER_INFO = 1;

    private final static int IOMGMT_COMMAND_ACTIVE_PROFILE_INFO = 2;
    private final static int IOMGMT_COMMAND_SET_ADAPTER_POWER = 3;
    private final static int IOMGMT_COMMAND_SET_SSID_ASSOCIATION = 4;
    private final static int IOMGMT_COMMAND_PROTOCOL_INFO = 5;
    private final static int IOMGMT_COMMAND_GET_IOCONFIG_DYN = 6;
    private static final int IOMGMT_COMMAND_GET_WIFINETWORKS = 7;
    /**
     * Bundle keys shared by getSavedState and doRequest; every key written there must be read
     * under the same name, or a restored object ends up with a null URI for that resource.
     */
    private static final String bundleVersionKey2 = "iomgmtBundleVersion";
    private static final String IOCONFIG_URI_KEY = "ioConfigURI";
    private static final String ADAPTERS_URI_KEY = "adaptersURI";
    private static final String WIFI_ADAPTERS_URI_KEY = "wifiAdaptersURI";
    private static final String ACCESS_POINT_ADAPTERS_URI_KEY = "accessPointAdaptersURI";
    private static final String ETHERNET_ADAPTERS_URI_KEY = "ethernetAdaptersURI";
    private static final String USB_ADAPTERS_URI_KEY = "usbAdaptersURI";
    private static final String PROFILES_URI_KEY = "profilesURI";
    private static final String ACCESS_POINT_PROFILES_URI_KEY = "accessPointProfilesURI";
    private static final String ETHERNET_PROFILES_URI_KEY = "ethernetProfilesURI";
    private static final String USB_PROFILES_URI_KEY = "usbProfilesURI";
    /**
     * ACTIVE_PROFILES_URI_KEY and PROTOCOL_URI_KEY, unlike the other groups, carry no adapter
     * prefix yet hold the Wi-Fi active profile and Wi-Fi protocol URIs.
     */
    private static final String ACTIVE_PROFILES_URI_KEY = "ActiveProfilesURI";
    private static final String ACCESS_POINT_ACTIVE_PROFILES_URI_KEY = "AccessPointActiveProfilesURI";
    private static final String ETHERNET_ACTIVE_PROFILES_URI_KEY = "EthernetActiveProfilesURI";
    private static final String USB_ACTIVE_PROFILES_URI_KEY = "UsbActiveProfilesURI";
    private static final String PROTOCOL_URI_KEY = "protocolURI";
    private static final String ACCESS_POINT_PROTOCOL_URI_KEY = "accessPointProtocolURI";
    private static final String ETHERNET_PROTOCOL_URI_KEY = "ethernetProtocolURI";
    private static final String USB_PROTOCOL_URI_KEY = "usbProtocolURI";
    private static final String wifiNetworksUriKey = "wifiWifiNetworksURI";
    private static final String wifiNetworksSsidUriKey = "wifiWifiNetworksSSIDURI";
    /**
     * profilesTag and protocolsResourceTag are matched against manifest resource types, while
     * protocolsTag is used only as the tag-data key under which the ProtocolInfo being filled is
     * stored.
     */
    private static final String profilesTag = "Profiles";
    private static final String protocolsTag = "Protocols";
    private static final String protocolsResourceTag = "Protocols";
    /**
     * Tag-data key under which createMessage stores the Info object that hostnameEndHandler fills;
     * it is not registered as an element handler.
     */
    private static final String ioConfigTag = "IoConfig";
    private static final String hostnameTag = "Hostname";
    private static final String defaultHostnameTag = "DefaultHostname";
    private static final String ipv4AddressTag = "IPv4Address";
    private static final String ipv6AddressTag = "IPv6Address";
    /**
     * Registered on the adapters handler as an element with no callbacks, and also used as the
     * tag-data key for the AdaptersInfo that collects every finished adapter record.
     */
    private static final String adaptersResponseTag = "Adapters";
    private static final String adaptersResourceType = "Adapters";
    private static final String wifiAdapterTag = "WifiAdapter";
    private static final String accessPointAdapterTag = "AccessPointAdapter";
    private static final String ethernetAdapterTag = "EthernetAdapter";
    /**
     * Manifest matching uses equalsIgnoreCase, so the lowercase first letter here still matches a
     * resource type spelled with a capital.
     */
    private static final String usbAdapterTag = "usbAdapter";
    private static final String encryptionTypeTag = "EncryptionType";
    private static final String powerElement = "Power";
    private static final String hardwareConfigTag = "HardwareConfig";
    private static final String adapterElement = "Adapter";
    private static final String ioConfigElement = "IoConfig";
    private static final String portTypeTag = "DeviceConnectivityPortType";
    private static final String nameTag = "Name";
    private static final String resourceTypeTag = "IoMgmtResourceType";
    private static final String resourceUriTag = "ResourceURI";
    private static final String macAddressTag = "MacAddress";
    private static final String adapterTag = "Adapter";
    private static final String activeProfileTag = "ActiveProfile";
    /**
     * The only power value this class ever sends; both buildPowerXml and buildSwitchOnXml are
     * given this string.
     */
    private static final String powerOnValue = "on";
    private static final String powerTag = "Power";
    private static final String isConnectedTag = "IsConnected";
    private static final String ssidTag = "SSID";
    private static final String passPhraseTag = "PassPhrase";
    private static final String wifiNetworksListTag = "WifiNetworks";
    private static final String wifiNetworksElement = "WifiNetworks";
    private static final String wifiNetworkTag = "WifiNetwork";
    private static final String bssidTag = "BSSID";
    private static final String channelTag = "Channel";
    private static final String signalStrengthTag = "SignalStrength";
    private static final String activeProfileElement = "ActiveProfile";
    /**
     * Cap on 202 Accepted polling. The first call passes count 1, so a device that always answers
     * 202 gets requests with counts 1 through 20, twenty in all, and the twentieth 202 reply is
     * handed back to fetchWifiNetworks.
     */
    private static final int maxWifiPollAttempts = 20;
    /**
     * Resource type under which doRequest registers this object and under which most static entry
     * points queue their commands; getIoConfigDynInfo queues under a different string instead.
     */
    private static final String ioMgmtResourceType = "devcom:IoMgmtResource";

    @NonNull
    public static final String trueString = "true";
    @NonNull
    public static final String falseString = "false";
    /**
     * Among these, ApplicationSupport and IPVersionSupport are also tag-data keys: their text is
     * remembered there until the following ApplicationServiceName or IPAddress element ends and
     * reads it.
     */
    private static final String ioConfigDynTag = "IoConfigDyn";
    private static final String currentHostnameTag = "CurrentHostname";
    private static final String applicationSupportTag = "ApplicationSupport";
    private static final String applicationServiceNameTag = "ApplicationServiceName";
    private static final String ipVersionSupportTag = "IPVersionSupport";
    private static final String ipAddressAltTag = "IPAddress";
    private static final String hardwareAddressTag = "HardwareAddress";
    /**
     * Scratch keys holding the record being built between the start and end of one Adapter or
     * WifiNetwork element; null between elements so stray child tags are ignored.
     */
    private static final String storeAdapterKey = "Store_ADAPTER";
    private static final String storeWifiNetworkKey = "Store_WIFINETWORK";
    /**
     * Prefix-to-namespace entries handed to RestXMLWriter, and passed again as the namespace
     * argument of each written tag to choose the io or dd prefix.
     */
    private static final String ddNamespaceMapping = "dd,http://www.hp.com/schemas/imaging/con/dictionaries/*,1.0";
    private static final String ioNamespaceMapping = "io,http://www.hp.com/schemas/imaging/con/ledm/iomgmt/*,";
    /**
     * Same text as ipAddressAltTag; the protocol handler treats an IPAddress element as an IPv4
     * address, and the IoConfigDyn handler decides by the preceding IPVersionSupport value.
     */
    private static final String ipAddressTag = "IPAddress";
    /**
     * buildSwitchOnXml joins these three strings around powerOnValue; buildPowerPayload writes
     * that string to the log next to the payload it actually sends, which comes from
     * buildPowerXml.
     */
    private static final String xmlDeclaration = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
    private static final String adapterXmlPrefix = "<io:Adapter xmlns:io=\"http://www.hp.com/schemas/imaging/con/ledm/iomgmt/2008/11/30\" xmlns:dd=\"http://www.hp.com/schemas/imaging/con/dictionaries/1.0/\"><io:HardwareConfig><dd:Power>";
    private static final String adapterXmlSuffix = "</dd:Power></io:HardwareConfig></io:Adapter>";
    /**
     * Milliseconds passed as DeviceAtlas.RequestTimeouts: 60 * 1000 gives 60 s for the association
     * PUT, and the adapter list uses 180 s to connect and 240 s to read; every other request uses
     * the device's default timeouts.
     */
    public static final int associationConnectTimeoutMillis = 60 * 1000;
    public static final int associationReadTimeoutMillis = 60 * 1000;
    public static final int adapterConnectTimeoutMillis = 180 * 1000;
    public static final int adapterReadTimeoutMillis = 240 * 1000;
    /**
     * Created in initState. Each is shared by every request of its kind: a fetch stores its result
     * object as tag data, parses, then calls cleanupData so the next request starts without
     * leftovers.
     */
    private RestXMLTagHandler hostnameHandler;
    private RestXMLTagHandler activeProfileHandler;
    private RestXMLTagHandler adapterHandler;
    private RestXMLTagHandler protocolHandler;
    private RestXMLTagHandler wifiNetworksHandler;
    private RestXMLTagHandler ioConfigDynHandler;
    /**
     * Reset to false at the start of every doRequest and set true only when ioConfigUri is
     * non-empty after the manifest or Bundle step; together with adaptersUri it decides whether
     * the resource is registered.
     */
    @NonNull
    private Boolean hasIoConfig = Boolean.FALSE;
    private static String hexDigits = "0123456789abcdef";

    @Nullable
    AdaptersInfo adaptersInfo = null;

    @Nullable
    String ioConfigUri = "";
    @Nullable
    String adaptersUri = "";
    @Nullable
    String wifiAdaptersUri = "";
    @Nullable
    String accessPointAdaptersUri = "";
    @Nullable
    String ethernetAdaptersUri = "";
    @Nullable
    String usbAdaptersUri = "";
    @Nullable
    String profilesUri = "";
    @Nullable
    String accessPointProfilesUri = "";
    @Nullable
    String ethernetProfilesUri = "";
    @Nullable
    String usbProfilesUri = "";
    @Nullable
    String wifiActiveProfileUri = "";
    @Nullable
    String accessPointActiveProfileUri = "";
    @Nullable
    String ethernetActiveProfileUri = "";
    @Nullable
    String usbActiveProfileUri = "";
    @Nullable
    String wifiProtocolUri = "";
    @Nullable
    String accessPointProtocolUri = "";
    @Nullable
    String ethernetProtocolUri = "";
    @Nullable
    String usbProtocolUri = "";
    /**
     * The first WifiNetworks resource found under the Wi-Fi adapter goes into wifiNetworksUri; any
     * later one, seen while that field is already set, goes into wifiNetworksSsidUri. Only
     * wifiNetworksUri is requested by fetchWifiNetworksPage.
     */
    @Nullable
    String wifiNetworksUri = "";
    @Nullable
    String wifiNetworksSsidUri = "";
    /**
     * Set by doRequest when it is given the IoConfigDyn resource type, and read by the
     * GET_IOCONFIG_DYN command; it is not part of the saved Bundle.
     */
    String devMgmtIOConfigDynlUri = "";

    /**
     * True only when all six of ioConfigUri, adaptersUri, wifiAdaptersUri, profilesUri,
     * wifiActiveProfileUri and wifiProtocolUri are non-empty; in doRequest it gates one extra log
     * line.
     */
    @NonNull
    private Boolean ioConfigSupported = Boolean.FALSE;

    /**
     * Adapter names compared against adapter records and adapterType arguments after both sides go
     * through toUpperCase(Locale.US), so "ETH0" or "wifi0" match as well.
     */
    @NonNull
    public final static String eth0Adapter = "eth0";
    @NonNull
    public final static String wifi0Adapter = "Wifi0";
    @NonNull
    public final static String wifi1Adapter = "Wifi1";
    @NonNull
    public final static String wifiUapAdapter = "wifiUAP";
    @NonNull
    public final static String usb0Adapter = "Usb0";

    /**
     * Runs when a Hostname or DefaultHostname element ends. It writes into the Info that
     * createMessage stored under ioConfigTag, and empty element text leaves the matching field
     * null.
     */
    @Nullable
    private RestXMLTagHandler.XMLEndTagHandler hostnameEndHandler = new RestXMLTagHandler.XMLEndTagHandler() {
        @Override
        public void process(@NonNull RestXMLTagHandler handler, @NonNull RestXMLTagStack tagQueue, String bufferedTag, @NonNull String elementName, @NonNull String data) {
            Info info = (Info) handler.getTagData(ioConfigTag);

            if (info != null && !TextUtils.isEmpty(data)) {
                if (hostnameTag.equals(elementName)) {
                    info.hostName = data;
                } else if (defaultHostnameTag.equals(elementName)) {
                    info.defaultHostName = data;
                }
            }
        }
    };

    /**
     * IPv4Address and IPAddress both write ipv4Address, so when a reply holds both, the one whose
     * element ends later in the document wins.
     */
    @NonNull
    private RestXMLTagHandler.XMLEndTagHandler protocolEndHandler = new RestXMLTagHandler.XMLEndTagHandler() {
        @Override
        public void process(@NonNull RestXMLTagHandler handler, @NonNull RestXMLTagStack tagQueue, String bufferedTag, @NonNull String elementName, @NonNull String data) {
            device.log().d("XMLEndTagHandler Protocol localName %s = %s",elementName,data);

            ProtocolInfo info = (ProtocolInfo) handler.getTagData(protocolsTag);

            if (info != null && !TextUtils.isEmpty(data)) {
                if (ipv4AddressTag.equals(elementName)) {
                    info.ipv4Address = data;
                } else if (ipAddressTag.equals(elementName)) {
                    info.ipv4Address = data;
                } else if (ipv6AddressTag.equals(elementName)) {
                    info.ipv6Address = data;
                }
            }
        }
    };

    /**
     * SSID and PassPhrase arrive as hex text: the raw value goes into ssid or passPhrase and the
     * UTF-8 decoding into the Ascii field. Example: SSID "4142" gives ssid "4142" and ssidAscii
     * "AB".
     */
    @Nullable
    private RestXMLTagHandler.XMLEndTagHandler activeProfileEndHandler = new RestXMLTagHandler.XMLEndTagHandler() {
        @Override
        public void process(@NonNull RestXMLTagHandler handler, @NonNull RestXMLTagStack tagQueue, String bufferedTag, @NonNull String elementName, @NonNull String data) {
            ActiveProfileInfo info = (ActiveProfileInfo) handler.getTagData(activeProfileElement);

            if (info != null && !TextUtils.isEmpty(data)) {
                if (ssidTag.equals(elementName)) {
                    info.ssid = data;
                    info.ssidAscii = decodeHexToString(data);
                } else if (encryptionTypeTag.equals(elementName)) {
                    info.encryptionType = data;
                } else if (passPhraseTag.equals(elementName)) {
                    info.passPhrase = data;
                    info.passPhraseAscii = decodeHexToString(data);
                }
            }
        }
    };


    /**
     * A fresh AdapterHardwareConfig is stored under storeAdapterKey at each Adapter start, so the
     * child end events that follow fill that record and not the previous one.
     */
    @NonNull
    private RestXMLTagHandler.XMLStartTagHandler adapterStartHandler = new RestXMLTagHandler.XMLStartTagHandler() {
        @Override
        public void process(@NonNull RestXMLTagHandler handler, @NonNull RestXMLTagStack tagQueue, String bufferedTag, @NonNull String elementName, Attributes attrs) {
            if (adapterTag.equals(elementName)) {
                handler.setTagData(storeAdapterKey, new AdapterHardwareConfig());
            }
        }
    };

    /**
     * Child elements seen while no Adapter record is open are skipped because the scratch lookup
     * returns null. When the Adapter element itself ends, the record is appended to the
     * AdaptersInfo list.
     */
    @Nullable
    private RestXMLTagHandler.XMLEndTagHandler adapterEndHandler = new RestXMLTagHandler.XMLEndTagHandler() {
        @Override
        public void process(@NonNull RestXMLTagHandler handler, @NonNull RestXMLTagStack tagQueue, String bufferedTag, @NonNull String elementName, @NonNull String data) {
            AdapterHardwareConfig adapterInfo = (AdapterHardwareConfig) handler.getTagData(storeAdapterKey);

            if (adapterInfo != null) {
                if (adapterTag.equals(elementName)) {
                    AdaptersInfo info = (AdaptersInfo) handler.getTagData(adaptersResponseTag);
                    if (info != null) {
                        device.log().d("%s", adapterInfo);
                        info.adapters.add(adapterInfo);
                        device.log().d("%s", info);
                    } else {
                        device.log().d("AdaptersInfo is null");
                    }
                    // Clearing the scratch after appending stops later child elements outside any
                    // Adapter from changing the record already in the list.
                    handler.setTagData(storeAdapterKey, null);
                } else if (powerTag.equals(elementName)) {
                    if (!TextUtils.isEmpty(data)) {
                        adapterInfo.power = data;
                    }
                } else if (isConnectedTag.equals(elementName)) {
                    if (!TextUtils.isEmpty(data)) {
                        adapterInfo.isConnected = data;
                    }
                } else if (nameTag.equals(elementName)) {
                    if (!TextUtils.isEmpty(data)) {
                        adapterInfo.name = data;
                    }
                } else if (macAddressTag.equals(elementName)) {
                    if (!TextUtils.isEmpty(data)) {
                        adapterInfo.macAddress = data;
                    }
                } else if (portTypeTag.equals(elementName)) {
                    if (!TextUtils.isEmpty(data)) {
                        adapterInfo.deviceConnectivityPortType = data;
                    }
                } else if (resourceUriTag.equals(elementName)) {
                    if (!TextUtils.isEmpty(data)) {
                        // Only a ResourceURI containing "/IoMgmt/Adapters/" is kept; if several
                        // qualify inside one Adapter, the last one to end overwrites the earlier.
                        if (data.contains(adapterResourcePrefix)) {
                            adapterInfo.resourceUri = data;
                        }
                    }
                } else if (resourceTypeTag.equals(elementName)) {
                    if (!TextUtils.isEmpty(data)) {
                        adapterInfo.resourceType = data;
                    }
                } else if (signalStrengthTag.equals(elementName)) {
                    if (!TextUtils.isEmpty(data)) {
                        adapterInfo.signalStrength = data;
                    }
                }
            }
        }
    };

    /**
     * Opens a fresh WifiNetwork under storeWifiNetworkKey at each WifiNetwork start, in the same
     * way the adapter start handler does for adapters.
     */
    @NonNull
    private RestXMLTagHandler.XMLStartTagHandler wifiNetworkStartHandler = new RestXMLTagHandler.XMLStartTagHandler() {
        @Override
        public void process(@NonNull RestXMLTagHandler handler, @NonNull RestXMLTagStack tagQueue, String bufferedTag, @NonNull String elementName, Attributes attrs) {
            if (wifiNetworkTag.equals(elementName)) {
                handler.setTagData(storeWifiNetworkKey, new WifiNetwork());
            }
        }
    };

    /**
     * Fills the open WifiNetwork from its child elements and, on the WifiNetwork end, appends it
     * to the WifiNetworks list stored under wifiNetworksListTag, then clears the scratch so stray
     * tags are ignored.
     */
    @Nullable
    private RestXMLTagHandler.XMLEndTagHandler wifiNetworkEndHandler = new RestXMLTagHandler.XMLEndTagHandler() {
        @Override
        public void process(@NonNull RestXMLTagHandler handler, @NonNull RestXMLTagStack tagQueue, String bufferedTag, @NonNull String elementName, @NonNull String data) {
            WifiNetwork wifiNetwork = (WifiNetwork) handler.getTagData(storeWifiNetworkKey);

            if (wifiNetwork != null) {
                if (wifiNetworkTag.equals(elementName)) {
                    WifiNetworks info = (WifiNetworks) handler.getTagData(wifiNetworksListTag);
                    if (info != null) {
                        device.log().v("WifiNetwork: %s", wifiNetwork);
                        info.networks.add(wifiNetwork);
                        device.log().v("WifiNetworks: %s", info);
                    } else {
                        device.log().v("WifiNetworks: is null");
                    }
                    handler.setTagData(storeWifiNetworkKey, null);
                } else if (ssidTag.equals(elementName)) {
                    if (!TextUtils.isEmpty(data)) {
                        wifiNetwork.ssid = data;
                        wifiNetwork.ssidAscii = decodeHexToString(data);
                    }
                } else if (bssidTag.equals(elementName)) {
                    if (!TextUtils.isEmpty(data)) {
                        wifiNetwork.bssid = data;
                    }
                } else if (channelTag.equals(elementName)) {
                    if (!TextUtils.isEmpty(data)) {
                        wifiNetwork.channel = data;
                    }
                } else if (encryptionTypeTag.equals(elementName)) {
                    if (!TextUtils.isEmpty(data)) {
                        wifiNetwork.encryptionType = data;
                    }
                } else if (signalStrengthTag.equals(elementName)) {
                    if (!TextUtils.isEmpty(data)) {
                        wifiNetwork.signalStrength = data;
                    }
                }
            }
        }
    };

    @NonNull
    private RestXMLTagHandler.XMLEndTagHandler ioConfigDynEndHandler = new RestXMLTagHandler.XMLEndTagHandler() {
        @Override
        public void process(@NonNull RestXMLTagHandler handler, @NonNull RestXMLTagStack tagQueue, String bufferedTag, @NonNull String elementName, @NonNull String data) {
            device.log().d("XMLEndTagHandler devMgmtIOConfigDynInfoHandler localName %s = %s",elementName,data);

            IOConfigDynInfo devMgmtIoConfigDynInfo = (IOConfigDynInfo) handler.getTagData(ioConfigDynTag);

            if (devMgmtIoConfigDynInfo != null && !TextUtils.isEmpty(data)) {
                if (currentHostnameTag.equals(elementName)) {
                    devMgmtIoConfigDynInfo.hostName = data;
                } else if (hardwareAddressTag.equals(elementName)) {
                    devMgmtIoConfigDynInfo.macAddress = data;
                } else if (applicationSupportTag.equals(elementName)) {
                    handler.setTagData(applicationSupportTag, data);
                } else if (applicationServiceNameTag.equals(elementName)) {
                    // The remembered ApplicationSupport text stays in tag data until replaced, so
                    // every service name after it is tested against the same value; only the one
                    // label the code compares for fills bonjourName.
                    String databaseType = (String) handler.getTagData(applicationSupportTag);
                    if (TextUtils.equals(databaseType, "Bonjour")) {
                        devMgmtIoConfigDynInfo.bonjourName = data;
                    }
                } else if (ipVersionSupportTag.equals(elementName)) {
                    handler.setTagData(ipVersionSupportTag, data);
                } else if (ipAddressTag.equals(elementName)) {
                    // The stored IP version also persists, so an IPAddress with no
                    // IPVersionSupport of its own is filed under the last version seen; with no
                    // version seen, the address is dropped.
                    String ipVersion = (String) handler.getTagData(ipVersionSupportTag);
                    if (!TextUtils.isEmpty(ipVersion)) {
                        if (ipVersion.equalsIgnoreCase("ipv4")) {
                            devMgmtIoConfigDynInfo.protocolInfo.ipv4Address = data;
                        }
                        if (ipVersion.equalsIgnoreCase("ipv6")) {
                            devMgmtIoConfigDynInfo.protocolInfo.ipv6Address = data;
                        }
                    }
                }
            }
        }
    };

    /**
     * Package-private; the new object has no handlers or URIs until initState and doRequest run.
     */
    IoMgmt(@NonNull Device d) {
        super(d);
    }

    /**
     * Maps an adapter name, ignoring case, to the protocol URI of its group: Wifi0 to wifi, Wifi1
     * or wifiUAP to access point, eth0 to ethernet. A null, empty or other name, Usb0 included,
     * returns null, which the PROTOCOL_INFO command treats as missing.
     */
    @Nullable
    private String getProtocolUri(@NonNull String adapterType) {

        String protocolUri = null;

        if (!TextUtils.isEmpty(adapterType)) {
            if (adapterType.toUpperCase(Locale.US).equals(wifi0Adapter.toUpperCase(Locale.US))) {
                protocolUri = wifiProtocolUri;
            } else if (adapterType.toUpperCase(Locale.US).equals(wifi1Adapter.toUpperCase(Locale.US)) ||
                    adapterType.toUpperCase(Locale.US).equals(wifiUapAdapter.toUpperCase(Locale.US))) {
                protocolUri = accessPointProtocolUri;
            } else if (adapterType.toUpperCase(Locale.US).equals(eth0Adapter.toUpperCase(Locale.US))) {
                protocolUri = ethernetProtocolUri;
            }
        }
        return protocolUri;
    }

    /**
     * On success the callback's Message carries an AdaptersInfo; the find methods below accept
     * that object directly.
     */
    public static void getAdapterInfo(@NonNull Device d, int requestId, @Nullable RequestCallback callback) {

        d.log().d(" IoMgmt - getAdapterInfo called  RequestID: %s", requestId);
        if (LEDMBase.checkDevice(d, requestId, callback)) {

            /*  queues IOMGMT_COMMAND_ADAPTER_INFO; the result is delivered to the callback under requestId  */
            d.queueResourceCommand(ioMgmtResourceType, IOMGMT_COMMAND_ADAPTER_INFO, null, requestId, callback);
        }
    }

    /**
     * GETs adaptersUri with the long adapter timeouts. Result Message: what = requestId, arg1 =
     * return status, arg2 = HTTP code or 0 without a response, obj = AdaptersInfo on 200,
     * otherwise the exception or null.
     */
    private Message fetchIoAdapters(int commandId, Object arg2, int requestId, boolean secure) {
        device.log().d(" IoMgmt - getIoAdapters called RequestID: %s secure: %s", requestId, secure);
        int statusCode = 0;
        int returnStatus = DeviceAtlas.REQUEST_RETURN_CODE__TRANSACTION_FAILED;
        Object returnObject = null;
        AdaptersInfo adaptersInfo = null;
        Request request;
        Exception e = null;

        device.log().d("IOMGMT_COMMAND_ADAPTER_INFO ");
        request = new Request.Builder().url(device.getHttpUrl(secure, adaptersUri)).get().build();
        DeviceAtlas.RequestTimeouts longerTimeouts = new DeviceAtlas.RequestTimeouts(adapterConnectTimeoutMillis, adapterReadTimeoutMillis);
        OkHttpRequestResponseContainer requestResponseHolder = device.doHttpRequest(request, longerTimeouts);

        if (requestResponseHolder.response != null) {
            statusCode = requestResponseHolder.response.code();
            if (requestResponseHolder.response.code() != HttpURLConnection.HTTP_OK) {
                /* something is volked */
                device.log().d(" IoMgmt - processRequest called RequestID:  HttpURLConnection.HTTP_OK not ok %s", requestResponseHolder.response.code());
                returnStatus = DeviceAtlas.REQUEST_RETURN_CODE__TRANSACTION_FAILED;
            } else { /*  have a 200 okay response - try to parse as it should have xml */
                device.log().d("IoMgmt - processRequest called RequestID:  HttpURLConnection.HTTP_OK %s", requestId);
                returnStatus = DeviceAtlas.REQUEST_RETURN_CODE__OK;
                adaptersInfo = new AdaptersInfo();
                // The AdaptersInfo must be stored before parsing, because adapterEndHandler looks
                // it up to append each finished adapter; without it the records are dropped and
                // only a log line is written.
                adapterHandler.setTagData(adaptersResponseTag, adaptersInfo);
                device.parseXmlResponse(requestResponseHolder, adapterHandler, 0);
            }

            // Called whenever a response arrived, whatever its status code, before the handler
            // data is cleared.
            device.httpConsumeContent();

        } else if (requestResponseHolder.exception != null) {
            device.log().e(requestResponseHolder.exception, "Http %s response: %s\nfailed with I/O exception", requestResponseHolder.request.method(), requestResponseHolder.request.url());
            e = requestResponseHolder.exception;
            device.log().d(" getIoAdapters Had exception, try unsecure channel ");
            returnStatus = DeviceAtlas.REQUEST_RETURN_CODE__TRANSACTION_FAILED;
        }

        // Runs on every path, the exception path included, so scratch data left by a partial parse
        // on this shared handler cannot reach the next adapters request.
        adapterHandler.cleanupData();  // make sure we clear out XMLTagHandlers internal data

        if (adaptersInfo != null) {
            device.log().d("getIoAdapters:  %s processRequest end: adaptersInfo: %s", adaptersUri, adaptersInfo);
        } else {
            device.log().d("getIoAdapters: %s processRequest: adaptersInfo is null: ", adaptersUri);
        }

        // On failure obj is the exception, or null when the device answered with a non-200 code,
        // so callers must check arg1 before casting obj.
        if (returnStatus == DeviceAtlas.REQUEST_RETURN_CODE__OK) {
            returnObject = adaptersInfo;
            return Message.obtain(null, requestId, returnStatus, statusCode, returnObject);
        } else {
            return Message.obtain(null, requestId, returnStatus, statusCode, e);
        }

    }

    /**
     * Queued under the IoConfigDyn resource type string, not ioMgmtResourceType; createMessage
     * answers it with an IOConfigDynInfo or null.
     */
    public static void getIoConfigDynInfo(@NonNull Device d, int requestId, @Nullable RequestCallback callback) {

        d.log().d(" IoMgmt - getIoConfigDynInfo entry  RequestID: %s", requestId);
        if (LEDMBase.checkDevice(d, requestId, callback)) {

            /*  queues IOMGMT_COMMAND_GET_IOCONFIG_DYN; the result is delivered to the callback under requestId  */
            d.queueResourceCommand("ledm:hpLedmIoConfigDyn", IOMGMT_COMMAND_GET_IOCONFIG_DYN, null, requestId, callback);

        } else {
            d.log().d(" IoMgmt - getIoConfigDynInfo called  RequestID: %s queue check failed:", requestId);
        }

    }

    public static void getIoConfig(@NonNull Device d, int requestId, @Nullable RequestCallback callback) {

        if (LEDMBase.checkDevice(d, requestId, callback)) {

            /*  queues IOMGMT_COMMAND_IO_CONFIG_INFO; the result is delivered to the callback under requestId  */
            d.queueResourceCommand(ioMgmtResourceType, IOMGMT_COMMAND_IO_CONFIG_INFO, null, requestId, callback);
        }
    }

    /**
     * adapterType travels as the command argument and is mapped to a URI inside createMessage, so
     * an unknown name is detected only when the command runs.
     */
    public static void requestProtocolInfo(@NonNull Device d, int requestId, @Nullable String adapterType, @Nullable RequestCallback callback) {

        if (LEDMBase.checkDevice(d, requestId, callback)) {

            /*  queues IOMGMT_COMMAND_PROTOCOL_INFO; the result is delivered to the callback under requestId  */
            d.queueResourceCommand(ioMgmtResourceType, IOMGMT_COMMAND_PROTOCOL_INFO, adapterType, requestId, callback);
        }
    }

    /**
     * When uri is empty no request is made and the result is TRANSACTION_FAILED with HTTP code 0
     * and a null obj. Otherwise it follows the same GET, parse on 200, consume and clean-up order
     * as the adapter fetch.
     */
    private Message fetchProtocolInfo(int commandId, Object arg2, int requestId, @NonNull String uri, boolean secure) {
        int statusCode = 0;
        int returnStatus = DeviceAtlas.REQUEST_RETURN_CODE__TRANSACTION_FAILED;
        Object returnObject = null;
        ProtocolInfo protocolInfo = null;
        Request request;
        Exception e = null;
        device.log().d(" IoMgmt - getIoCommandProtocol called RequestID: %s adapterType: %s %s secure: %s", requestId, arg2, uri, secure);

        device.log().d("IOMGMT_COMMAND_PROTOCOL_INFO ");

        if (!TextUtils.isEmpty(uri)) {
            Request.Builder reqBuilder = new Request.Builder().url(device.getHttpUrl(secure, uri)).get();
            request = reqBuilder.build();
            OkHttpRequestResponseContainer requestResponseHolder = device.doHttpRequest(request);

            if (requestResponseHolder.response != null) {
                statusCode = requestResponseHolder.response.code();
                if (requestResponseHolder.response.code() != HttpURLConnection.HTTP_OK) {
                    /* something is volked */
                    returnStatus = DeviceAtlas.REQUEST_RETURN_CODE__TRANSACTION_FAILED;
                } else {/*  have a 200 okay response - try to parse as it should have xml */
                    device.log().d(" IoMgmt -getIoCommandProtocol protocolInfo processRequest called RequestID:  HttpURLConnection.HTTP_OK %s uri: %s", requestId, uri);
                    returnStatus = DeviceAtlas.REQUEST_RETURN_CODE__OK;
                    protocolInfo = new ProtocolInfo();
                    protocolHandler.setTagData(protocolsTag, protocolInfo);
                    device.parseXmlResponse(requestResponseHolder, protocolHandler, 0);
                }

                device.httpConsumeContent();

            } else if (requestResponseHolder.exception != null) {
                device.log().e(requestResponseHolder.exception, "Http %s response: %s\nfailed with I/O exception", requestResponseHolder.request.method(), requestResponseHolder.request.url());
                e = requestResponseHolder.exception;
                returnStatus = DeviceAtlas.REQUEST_RETURN_CODE__TRANSACTION_FAILED;
            }

            protocolHandler.cleanupData();  // make sure we clear out XMLTagHandlers internal data

            if (protocolInfo != null) {
                device.log().d("getIoCommandProtocol ioMgmtAdaptersURI:  %s end: protocolInfo: %s", wifiProtocolUri, protocolInfo);
            } else {
                device.log().d("getIoCommandProtocol ioMgmtAdaptersURI: %s protocolInfo is null: ", wifiProtocolUri);
            }
        }

        if (returnStatus == DeviceAtlas.REQUEST_RETURN_CODE__OK) {
            returnObject = protocolInfo;
            return Message.obtain(null, requestId, returnStatus, statusCode, returnObject);
        } else {
            return Message.obtain(null, requestId, returnStatus, statusCode, e);
        }

    }

    /**
     * Builds the power-on document by plain string joining, with no namespace handling by the XML
     * writer.
     */
    private static String buildSwitchOnXml() {
        StringBuilder xmlBlob = new StringBuilder();

        xmlBlob.append(xmlDeclaration);
        xmlBlob.append(adapterXmlPrefix);
        xmlBlob.append(powerOnValue);
        xmlBlob.append(adapterXmlSuffix);

        Fjord.d("getSwitchOnXML:%s", xmlBlob);

        return xmlBlob.toString();
    }

    /**
     * Takes no power value: the queued command always PUTs "on" to wifiAdaptersUri, and the
     * Message obj is the payload that was sent.
     */
    public static void setAdapterPower(@NonNull Device d, int requestId, @Nullable RequestCallback callback) {

        if (LEDMBase.checkDevice(d, requestId, callback)) {

            /* queues IOMGMT_COMMAND_SET_ADAPTER_POWER; the result is delivered to the callback under requestId */
            d.queueResourceCommand(ioMgmtResourceType, IOMGMT_COMMAND_SET_ADAPTER_POWER, null, requestId, callback);
        }
    }

    /**
     * The AssociationInfo is built and logged before the device check, so the log shows it even
     * when queuing is refused; its toString masks the passphrase.
     */
    public static void requestSsidAssociation(@NonNull Device d, int requestId, @Nullable String ssid, @Nullable String passPhrase, @Nullable String encryption, @Nullable RequestCallback callback) {

        AssociationInfo info = new AssociationInfo(ssid, passPhrase, encryption);
        d.log().d(" IoMgmt - getIoConfigInfo called  RequestID: %s - %s", requestId, info);

        if (LEDMBase.checkDevice(d, requestId, callback)) {

            /*  queues IOMGMT_COMMAND_SET_SSID_ASSOCIATION; the result is delivered to the callback under requestId  */
            d.queueResourceCommand(ioMgmtResourceType, IOMGMT_COMMAND_SET_SSID_ASSOCIATION, info, requestId, callback);
        }
    }

    /**
     * Delegates to SSIDAssosiationJobCreator; the returned payload may be null, which is logged
     * only as true or false so the passphrase never reaches the log.
     */
    @Nullable
    private String buildAssociationXml(@NonNull String ssid, @NonNull String passPhrase, String encryptionType) {
        String xmlPayload;
        device.log().d("checkAssociationXMLPayloads: %s encryption: %s", ssid, encryptionType);
        xmlPayload = SSIDAssosiationJobCreator.buildAssociationXml(ssid, passPhrase, encryptionType);
        device.log().d("checkAssociationXMLPayloads: payload created: %s", xmlPayload != null);

        return xmlPayload;
    }

    /**
     * Returns the writer-built payload from buildPowerXml; the joined string from buildSwitchOnXml
     * appears only in the log line.
     */
    @Nullable
    private String buildPowerPayload() {
        String xmlPayload;
        String xmlBlob;
        xmlBlob = buildSwitchOnXml();
        xmlPayload = buildPowerXml(powerOnValue);
        device.log().d("IOMGMT_COMMAND_SET_ADAPTER_POWER: \n xmlPayload = %s\nxmlBlob: %s", xmlPayload, xmlBlob);
        return xmlPayload;
    }

    /*
    /*  Example Adapter Command :

     <?xml version="1.0" encoding="UTF-8"?><io:Adapter
xmlns:io="http://www.hp.com/schemas/imaging/con/ledm/iomgmt/2008/11/30" xmlns:dd="http://www.hp.com/schemas/imaging/con/dictionaries/1.0/"><io:HardwareConfig><dd:Power>

on|off

</dd:Power></io:HardwareConfig></io:Adapter>

    <?xml version="1.0" encoding="UTF-8"?>
<io:Adapter
xmlns:io="http://www.hp.com/schemas/imaging/con/ledm/iomgmt/2008/11/30"
xmlns:dd="http://www.hp.com/schemas/imaging/con/dictionaries/1.0/">
<io:HardwareConfig><dd:Power>on</dd:Power></io:HardwareConfig></io:Adapter>
     */

    @Nullable
    private String buildPowerXml(String powerValue) {

        // Stays null when the writer throws IllegalStateException or IllegalArgumentException;
        // both are logged, not rethrown.
        String xmlPayload = null;
        try {

            // The writer gets both namespace mappings up front; each tag then names its mapping,
            // so Adapter and HardwareConfig take the io prefix and Power the dd prefix, as in the
            // example document above.
            RestXMLWriter xmlWriter = new RestXMLWriter(device.getXMLNSHandler(), new String[]{ioNamespaceMapping, ddNamespaceMapping});

            xmlWriter.writeStartTag(ioNamespaceMapping, adapterElement, null);
            xmlWriter.writeStartTag(ioNamespaceMapping, hardwareConfigTag, null);
            // The "%s" format is applied to powerValue, giving one Power element whose text is
            // "on".
            xmlWriter.writeTag(ddNamespaceMapping, powerElement, null, "%s", powerValue);
            xmlWriter.writeEndTag(ioNamespaceMapping, hardwareConfigTag);
            xmlWriter.writeEndTag(ioNamespaceMapping, adapterElement);

            xmlPayload = xmlWriter.getXMLPayload();

        } catch (IllegalStateException e) {
            device.log().e(e, "xmlWriter: createPowerPayload IllegalStateException:");

        } catch (IllegalArgumentException e) {
            device.log().e(e, "xmlWriter: createPowerPayload IllegalArgumentException:");
        }

        device.log().d("xmlWriter: createPowerPayload xmlPayload: (devContext): %s", xmlPayload);

        return xmlPayload;
    }

    /**
     * The active profile command has no insecure retry in createMessage; a failure there is only
     * logged.
     */
    public static void getActiveProfile(@NonNull Device d, int requestId, @Nullable String adapterType, @Nullable RequestCallback callback) {

        if (LEDMBase.checkDevice(d, requestId, callback)) {

            d.queueResourceCommand(ioMgmtResourceType, IOMGMT_COMMAND_ACTIVE_PROFILE_INFO, adapterType, requestId, callback);
        }
    }

    /**
     * Resolves the URI from the adapter name in arg2, which must be a String or the cast throws.
     * GETs it and on 200 parses SSID, EncryptionType and PassPhrase into an ActiveProfileInfo.
     */
    private Message fetchActiveProfile(int commandId, Object arg2, int requestId, boolean secure) {
        device.log().d(" IoMgmt -getAdapterActiveProfile IOMGMT_COMMAND_ACTIVE_PROFILE_INFO  called RequestID: %s adapterType: %s %s secure: %s", requestId, arg2, getActiveProfileUri((String) arg2), secure);
        int statusCode = 0;
        int returnStatus = DeviceAtlas.REQUEST_RETURN_CODE__TRANSACTION_FAILED;
        Object returnObject = null;
        ActiveProfileInfo activeProfileInfo = null;
        Request request;
        Exception e = null;

        String uri = getActiveProfileUri((String) arg2);

        device.log().d(" IoMgmt -getAdapterActiveProfile IOMGMT_COMMAND_ACTIVE_PROFILE_INFO  called RequestID: %s adapterType: %s %s secure: %s\n %s\n %s", requestId, arg2, getActiveProfileUri((String) arg2), secure, uri, wifiActiveProfileUri);

        request = new Request.Builder().url(device.getHttpUrl(secure, uri)).get().build();
        OkHttpRequestResponseContainer requestResponseHolder = device.doHttpRequest(request);

        if (requestResponseHolder.response != null) {
            statusCode = requestResponseHolder.response.code();
            if (requestResponseHolder.response.code() != HttpURLConnection.HTTP_OK) {
                /* something is volked */
                returnStatus = DeviceAtlas.REQUEST_RETURN_CODE__TRANSACTION_FAILED;
            } else {
                /*  have a 200 okay response - try to parse as it should have xml */
                device.log().d(" IoMgmt - IOMGMT_COMMAND_ACTIVE_PROFILE_INFO processRequest called RequestID:  HttpURLConnection.HTTP_OK %s", requestId);
                returnStatus = DeviceAtlas.REQUEST_RETURN_CODE__OK;
                activeProfileInfo = new ActiveProfileInfo();
                // Stored before parsing because activeProfileEndHandler reads it by
                // activeProfileElement; cleanupData afterwards removes it from the shared handler.
                activeProfileHandler.setTagData(activeProfileElement, activeProfileInfo);
                device.parseXmlResponse(requestResponseHolder, activeProfileHandler, 0);
            }

            device.httpConsumeContent();

        } else if (requestResponseHolder.exception != null) {
            device.log().e(requestResponseHolder.exception, "Http %s response: %s\nfailed with I/O exception", requestResponseHolder.request.method(), requestResponseHolder.request.url());
            e = requestResponseHolder.exception;
            returnStatus = DeviceAtlas.REQUEST_RETURN_CODE__TRANSACTION_FAILED;
        }

        activeProfileHandler.cleanupData();  // make sure we clear out XMLTagHandlers internal data

        if (activeProfileInfo != null) {
            device.log().d("ioMgmtWifiActiveProfileUri: %s processRequest end: adaptersInfo: %s", uri, activeProfileInfo);
        } else {
            device.log().d("ioMgmtWifiActiveProfileUri: %s processRequest: adaptersInfo is null: ", uri);
        }

        if (returnStatus == DeviceAtlas.REQUEST_RETURN_CODE__OK) {
            returnObject = activeProfileInfo;
            return Message.obtain(null, requestId, returnStatus, statusCode, returnObject);
        } else {
            return Message.obtain(null, requestId, returnStatus, statusCode, e);
        }

    }

    /**
     * The result obj is a WifiNetworks list, empty on 204 No Content, after any 202 polling done
     * by fetchWifiNetworksPage.
     */
    public static void getWifiNetworks(@NonNull Device d, int requestId, @Nullable RequestCallback callback) {

        d.log().d(" IoMgmt - getWifiNetworks called  RequestID: %s", requestId);
        if (LEDMBase.checkDevice(d, requestId, callback)) {

            d.queueResourceCommand(ioMgmtResourceType, IOMGMT_COMMAND_GET_WIFINETWORKS, null, requestId, callback);
        }
    }

    /**
     * Same name-to-group mapping as getProtocolUri but returns the active profile URI; it is also
     * the fallback when a protocol URI is missing.
     */
    @Nullable
    private String getActiveProfileUri(@NonNull String adapterType) {
        String activeProfileUri = null;

        if (!TextUtils.isEmpty(adapterType)) {
            if (adapterType.toUpperCase(Locale.US).equals(wifi0Adapter.toUpperCase(Locale.US))) {
                activeProfileUri = wifiActiveProfileUri;
            } else if (adapterType.toUpperCase(Locale.US).equals(wifi1Adapter.toUpperCase(Locale.US)) ||
                    adapterType.toUpperCase(Locale.US).equals(wifiUapAdapter.toUpperCase(Locale.US))) {
                activeProfileUri = accessPointActiveProfileUri;
            } else if (adapterType.toUpperCase(Locale.US).equals(eth0Adapter.toUpperCase(Locale.US))) {
                activeProfileUri = ethernetActiveProfileUri;
            }
        }
        return activeProfileUri;
    }

    /**
     * Interprets the last response reached by fetchWifiNetworksPage: 200 is parsed, 204 gives an
     * empty list, and a 202 still present after polling leaves the status at TRANSACTION_FAILED
     * with no exception. Example: twenty 202 replies over HTTPS fail here, and createMessage then
     * repeats the whole sequence over plain HTTP.
     */
    private Message fetchWifiNetworks(int commandId, Object arg2, int requestId, boolean secure) {
        device.log().d(" IoMgmt - getWifiNetwors called RequestID: %s secure: %s", requestId, secure);
        int statusCode = 0;
        int returnStatus = DeviceAtlas.REQUEST_RETURN_CODE__TRANSACTION_FAILED;
        Object returnObject = null;
        WifiNetworks wifiNetworksInfo = null;
        Exception e = null;

        device.log().d("IOMGMT_COMMAND_GET_WIFINETWORKS ");

        OkHttpRequestResponseContainer requestResponseHolder = fetchWifiNetworksPage(commandId, arg2, requestId, secure, 1);


        if (requestResponseHolder.response != null) {
            statusCode = requestResponseHolder.response.code();

            switch (requestResponseHolder.response.code()) {
                case HttpURLConnection.HTTP_ACCEPTED:
                    device.log().d("getWifiNetworks HttpURLConnection.HTTP_ACCEPTED  should not see this here....  treat as error?");
                    break;
                case HttpURLConnection.HTTP_OK:
                    device.log().d(" IoMgmt - wifiNetworksprocessRequest called RequestID:  HttpURLConnection.HTTP_OK %s", requestId);
                    returnStatus = DeviceAtlas.REQUEST_RETURN_CODE__OK;
                    wifiNetworksInfo = new WifiNetworks();
                    wifiNetworksHandler.setTagData(wifiNetworksListTag, wifiNetworksInfo);
                    device.parseXmlResponse(requestResponseHolder, wifiNetworksHandler, 0);
                    break;

                // An empty WifiNetworks is returned so a device with no networks in view yields OK
                // with an empty list, not a null result.
                case HttpURLConnection.HTTP_NO_CONTENT:
                    returnStatus = DeviceAtlas.REQUEST_RETURN_CODE__OK;
                    wifiNetworksInfo = new WifiNetworks();

                    break;
                default:
                    device.log().d(" IoMgmt - processRequest called RequestID:  HttpURLConnection.HTTP_OK not ok %s", requestResponseHolder.response.code());
                    returnStatus = DeviceAtlas.REQUEST_RETURN_CODE__TRANSACTION_FAILED;
                    break;
            }

            device.httpConsumeContent();

        } else if (requestResponseHolder.exception != null) {
            device.log().e(requestResponseHolder.exception, "Http %s response: %s\nfailed with I/O exception", requestResponseHolder.request.method(), requestResponseHolder.request.url());
            e = requestResponseHolder.exception;
            returnStatus = DeviceAtlas.REQUEST_RETURN_CODE__TRANSACTION_FAILED;
        }

        wifiNetworksHandler.cleanupData();  // make sure we clear out XMLTagHandlers internal data

        if (wifiNetworksInfo != null) {
            device.log().d("getWifiNetworks:  %s processRequest end: wifiNetworks: %s", wifiNetworksUri, wifiNetworksInfo);
        } else {
            device.log().d("getWifiNetworks: %s processRequest: wifiNetworks is null: ", wifiNetworksUri);
        }

        if (returnStatus == DeviceAtlas.REQUEST_RETURN_CODE__OK) {
            returnObject = wifiNetworksInfo;
            return Message.obtain(null, requestId, returnStatus, statusCode, returnObject);
        } else {
            return Message.obtain(null, requestId, returnStatus, statusCode, e);
        }
    }

    /* While the device answers 202 Accepted the list is requested again, up to maxWifiPollAttempts tries */
    private OkHttpRequestResponseContainer fetchWifiNetworksPage(int commandId, Object arg2, int requestId, boolean secure, int count) {
        Request request;

        device.log().d("IOMGMT_COMMAND_GET_WIFINETWORKS ");
        // A new request object is built on every call, so each poll is a fresh GET of
        // wifiNetworksUri.
        request = new Request.Builder().url(device.getHttpUrl(secure, wifiNetworksUri)).get().build();
        OkHttpRequestResponseContainer requestResponseHolder = device.doHttpRequest(request);

        if (requestResponseHolder.response != null) {
            switch (requestResponseHolder.response.code()) {
                case HttpURLConnection.HTTP_OK:
                case HttpURLConnection.HTTP_NO_CONTENT:
                    device.log().d(" IoMgmt - wifiNetworksprocessRequest called RequestID:  HttpURLConnection.HTTP_OK %s", requestId);
                    break;
                case HttpURLConnection.HTTP_ACCEPTED:
                    Response response;
                    int counter = count;
                    // A fresh request is sent by calling this method again with the counter
                    // raised by one, and that nested call polls again itself if it also gets 202.
                    // Polling ends on a missing response, on any code other than 202, or once
                    // counter reaches maxWifiPollAttempts. The caller gets the last holder
                    // reached. No delay is added between requests.
                    if (counter < maxWifiPollAttempts) {
                        device.log().d(" IoMgmt - wifiNetworksprocessRequest called RequestID:  SC_ACCEPTED.SC_OK %s count: %s", requestId, counter);
                        counter++;
                        requestResponseHolder = fetchWifiNetworksPage(commandId, arg2, requestId, secure, counter);
                        device.httpConsumeContent();
                        response = requestResponseHolder.response;
                    }
                    break;
                default:
                    device.log().d(" IoMgmt - processRequest called RequestID:  HttpURLConnection.HTTP_OK not ok %s", requestResponseHolder.response.code());
                    break;
            }

        }

        return requestResponseHolder;
    }

    /**
     * doRequest branches on exactly these two resource type strings; any other type leaves its
     * return code at the starting value.
     */
    @Override
    @NonNull
    String[] getIdentityUris() {
        return new String[]{"ledm:hpLedmIoMgmt", "ledm:hpLedmIoConfigDyn"};
    }

    /**
     * Handlers are built only when the base class reports 0; on any other result every handler
     * field stays null. Elements registered with null callbacks (Adapters, WifiNetworks) are named
     * to the handler but run no code.
     */
    @Override
    int initState() {
        device.log().d("IOMGMT: init");
        int result = super.initState();

        if (result == 0) {

            hostnameHandler = new RestXMLTagHandler();
            hostnameHandler.setXMLHandler(hostnameTag, null, hostnameEndHandler);
            hostnameHandler.setXMLHandler(defaultHostnameTag, null, hostnameEndHandler);

            /* handlers for the active profile  */
            activeProfileHandler = new RestXMLTagHandler();
            // SSID and EncryptionType are also registered on the wifi networks handler; each
            // handler keeps its own registrations, so the two uses do not clash.
            activeProfileHandler.setXMLHandler(ssidTag, null, activeProfileEndHandler);
            activeProfileHandler.setXMLHandler(encryptionTypeTag, null, activeProfileEndHandler);
            activeProfileHandler.setXMLHandler(passPhraseTag, null, activeProfileEndHandler);

            /* handlers for Adapters  */
            adapterHandler = new RestXMLTagHandler();
            adapterHandler.setXMLHandler(adaptersResponseTag, null, null);
            adapterHandler.setXMLHandler(adapterTag, adapterStartHandler, adapterEndHandler);
            adapterHandler.setXMLHandler(nameTag, null, adapterEndHandler);
            adapterHandler.setXMLHandler(powerTag, null, adapterEndHandler);
            adapterHandler.setXMLHandler(isConnectedTag, null, adapterEndHandler);
            adapterHandler.setXMLHandler(macAddressTag, null, adapterEndHandler);
            adapterHandler.setXMLHandler(portTypeTag, null, adapterEndHandler);
            adapterHandler.setXMLHandler(resourceUriTag, null, adapterEndHandler);
            adapterHandler.setXMLHandler(resourceTypeTag, null, adapterEndHandler);
            adapterHandler.setXMLHandler(signalStrengthTag, null, adapterEndHandler);

            /* handers for protocol info  */
            protocolHandler = new RestXMLTagHandler();
            protocolHandler.setXMLHandler(ipv4AddressTag, null, protocolEndHandler);
            protocolHandler.setXMLHandler(ipv6AddressTag, null, protocolEndHandler);
            protocolHandler.setXMLHandler(ipAddressTag, null, protocolEndHandler);

            /* handers for wifiNetworksInfo */

            wifiNetworksHandler = new RestXMLTagHandler();
            wifiNetworksHandler.setXMLHandler(wifiNetworksListTag, null, null);
            wifiNetworksHandler.setXMLHandler(wifiNetworkTag, wifiNetworkStartHandler, wifiNetworkEndHandler);
            wifiNetworksHandler.setXMLHandler(ssidTag, null, wifiNetworkEndHandler);
            wifiNetworksHandler.setXMLHandler(bssidTag, null, wifiNetworkEndHandler);
            wifiNetworksHandler.setXMLHandler(encryptionTypeTag, null, wifiNetworkEndHandler);
            wifiNetworksHandler.setXMLHandler(channelTag, null, wifiNetworkEndHandler);
            wifiNetworksHandler.setXMLHandler(signalStrengthTag, null, wifiNetworkEndHandler);

            ioConfigDynHandler = new RestXMLTagHandler();
            ioConfigDynHandler.setXMLHandler(currentHostnameTag, null, ioConfigDynEndHandler);
            ioConfigDynHandler.setXMLHandler(hardwareAddressTag, null, ioConfigDynEndHandler);
            ioConfigDynHandler.setXMLHandler(ipVersionSupportTag, null, ioConfigDynEndHandler);
            ioConfigDynHandler.setXMLHandler(ipAddressTag, null, ioConfigDynEndHandler);
            ioConfigDynHandler.setXMLHandler(applicationSupportTag, null, ioConfigDynEndHandler);
            ioConfigDynHandler.setXMLHandler(applicationServiceNameTag, null, ioConfigDynEndHandler);
        }

        return result;
    }

    /**
     * Runs one queued command and always returns a Message: what = requestId, arg1 = return
     * status, arg2 = HTTP code. statusCode starts at -1 and stays so only for an id no case
     * handles.
     */
    @Override
    @Nullable
    Message createMessage(int commandId, Object arg2, int requestId) {

        device.log().d(" IoMgmt - processRequest called RequestID: %s", requestId);

        int statusCode = -1;
        int returnStatus = DeviceAtlas.REQUEST_RETURN_CODE__TRANSACTION_FAILED;
        Message tempMessage = null;
        Info info = null;
        Request request;

        switch (commandId) {

            // IoConfig is fetched over the plain URL only, with no secure attempt. A non-200 reply
            // leaves obj null, and no response at all gives HTTP code 0.
            case IOMGMT_COMMAND_IO_CONFIG_INFO:

                request = new Request.Builder().url(device.getHttpUrl(false, ioConfigUri)).get().build();
                OkHttpRequestResponseContainer requestResponseHolder = device.doHttpRequest(request);

                if (requestResponseHolder.response != null) {
                    statusCode = requestResponseHolder.response.code();
                    if (requestResponseHolder.response.code() != HttpURLConnection.HTTP_OK) {
                        /* something is volked */
                        returnStatus = DeviceAtlas.REQUEST_RETURN_CODE__TRANSACTION_FAILED;
                    } else {/*  have a 200 okay response - try to parse as it should have xml */
                        device.log().d(" IoMgmt - processRequest called RequestID:  HttpURLConnection.HTTP_OK %s", requestId);
                        returnStatus = DeviceAtlas.REQUEST_RETURN_CODE__OK;
                        info = new Info();
                        hostnameHandler.setTagData(ioConfigTag, info);
                        device.parseXmlResponse(requestResponseHolder, hostnameHandler, 0);
                    }

                    device.httpConsumeContent();

                } else {
                    if (requestResponseHolder.exception != null) {
                        device.log().e(requestResponseHolder.exception, "Http %s response: %s\nfailed with I/O exception", requestResponseHolder.request.method(), requestResponseHolder.request.url());
                    }
                    statusCode = 0;
                }

                hostnameHandler.cleanupData();  // make sure we clear out XMLTagHandlers internal data

                if (info != null) {
                    device.log().d("ioConfig: %s processRequest: info: %s", ioConfigUri, info);
                }

                tempMessage = Message.obtain(null, requestId, returnStatus, statusCode, info);
                break;

            case IOMGMT_COMMAND_ADAPTER_INFO:
                // The phone's current Wi-Fi SSID is read here only for the log line; the command
                // result does not use it.
                String ssid = NetworkUtilities.getWifiSsid(device.mContext);
                device.log().d("IOMGMT_COMMAND_ADAPTER_INFO %s",ssid);
                // Any failure, a non-200 code included, triggers a second attempt over the plain
                // URL, whose Message replaces the first. Example: HTTPS returns 404, HTTP returns
                // 200, and the caller sees OK with arg2 200.
                tempMessage = fetchIoAdapters(commandId, arg2, requestId, true);
                if (tempMessage.arg1 == DeviceAtlas.REQUEST_RETURN_CODE__TRANSACTION_FAILED) {
                    device.log().d("IOMGMT_COMMAND_ADAPTER_INFO  transaction failed try insecure connection");
                    tempMessage = fetchIoAdapters(commandId, arg2, requestId, false);
                }
                break;

            case IOMGMT_COMMAND_GET_IOCONFIG_DYN:

                device.log().d("DEVMGMT_COMMAND_GET_IOCONFIG_DYN entry ******  devMgmtIOConfigDynlUri: %s", devMgmtIOConfigDynlUri);

                // Uses the IoConfigDyn URI over the plain URL only; it may still be empty when
                // doRequest never received that resource type.
                request = new Request.Builder().url(device.getHttpUrl(false, devMgmtIOConfigDynlUri)).get().build();
                requestResponseHolder = device.doHttpRequest(request);

                IOConfigDynInfo devMgmtIOConfigDynInfo = null;

                if (requestResponseHolder.response != null) {
                    statusCode = requestResponseHolder.response.code();
                    if (requestResponseHolder.response.code() != HttpURLConnection.HTTP_OK) {
                        /* something is volked */
                        returnStatus = DeviceAtlas.REQUEST_RETURN_CODE__TRANSACTION_FAILED;
                    } else {/*  have a 200 okay response - try to parse as it should have xml */
                        device.log().d(" IoMgmt - DEVMGMT_COMMAND_GET_IOCONFIG_DYN processRequest called RequestID:  HttpURLConnection.HTTP_OK %s", requestId);
                        returnStatus = DeviceAtlas.REQUEST_RETURN_CODE__OK;
                        devMgmtIOConfigDynInfo = new IOConfigDynInfo();
                        // Stored before parsing because ioConfigDynEndHandler looks it up under
                        // ioConfigDynTag; the handler's other scratch values are cleared by
                        // cleanupData after the parse.
                        ioConfigDynHandler.setTagData(ioConfigDynTag, devMgmtIOConfigDynInfo);
                        device.parseXmlResponse(requestResponseHolder, ioConfigDynHandler, 0);
                    }

                    device.httpConsumeContent();

                } else {
                    if (requestResponseHolder.exception != null) {
                        device.log().e(requestResponseHolder.exception, "Http %s response: %s\nfailed with I/O exception", requestResponseHolder.request.method(), requestResponseHolder.request.url());
                    }
                    statusCode = 0;
                }

                ioConfigDynHandler.cleanupData();  // make sure we clear out XMLTagHandlers internal data

                if (devMgmtIOConfigDynInfo != null) {
                    device.log().d("ioConfigDyn: %s processRequest: info: %s", devMgmtIOConfigDynlUri, devMgmtIOConfigDynInfo);
                } else {
                    device.log().d("ioConfigDyn: null");
                }

                tempMessage = Message.obtain(null, requestId, returnStatus, statusCode, devMgmtIOConfigDynInfo);
                break;

            case IOMGMT_COMMAND_GET_WIFINETWORKS:
                // Secure first, then plain on TRANSACTION_FAILED, which includes the case where
                // polling ended with 202.
                tempMessage = fetchWifiNetworks(commandId, arg2, requestId, true);
                if (tempMessage.arg1 == DeviceAtlas.REQUEST_RETURN_CODE__TRANSACTION_FAILED) {
                    device.log().d("IOMGMT_COMMAND_GET_WIFINETWORKS  transaction failed try insecure connection");
                    tempMessage = fetchWifiNetworks(commandId, arg2, requestId, false);
                }

                break;

            case IOMGMT_COMMAND_ACTIVE_PROFILE_INFO:
                device.log().d("IOMGMT_COMMAND_ACTIVE_PROFILE_INFO: entry  ioMgmtProtocolUri: %s", arg2);
                tempMessage = fetchActiveProfile(commandId, arg2, requestId, true);
                if (tempMessage.arg1 == DeviceAtlas.REQUEST_RETURN_CODE__TRANSACTION_FAILED) {
                    device.log().d("IOMGMT_COMMAND_ACTIVE_PROFILE_INFO  transaction failed");
                }

                break;

            // PUTs the power document to wifiAdaptersUri over the secure URL. Only 200 counts as
            // OK here, the SSID association command below also accepts 204, and any exception
            // while building or sending is caught and logged.
            case IOMGMT_COMMAND_SET_ADAPTER_POWER:

                String xmlPayload = buildPowerPayload();
                // Reset to 0 so a failure before any response reports HTTP code 0, not the -1
                // starting value.
                statusCode = 0;

                try {

                    request = new Request.Builder().url(device.getHttpUrl(true, wifiAdaptersUri)).put(RequestBody.create(xmlPayload, MediaType.parse(xmlMediaType))).build();
                    requestResponseHolder = device.doHttpRequest(request);

                    if (requestResponseHolder.response != null) {
                        statusCode = requestResponseHolder.response.code();
                        if (statusCode != HttpURLConnection.HTTP_OK) {
                            device.log().d("IOMGMT_COMMAND_SET_ADAPTER_POWER:response not SC_OK: %s", statusCode);
                            /* something is volked */
                        } else {
                            device.log().d("IOMGMT_COMMAND_SET_ADAPTER_POWER: response OK: %s", statusCode);
                            returnStatus = DeviceAtlas.REQUEST_RETURN_CODE__OK;
                        }
                    }

                } catch (Exception ex) {
                    device.log().e(ex, "IOMGMT_COMMAND_SET_ADAPTER_POWER:  Exception");
                }

                // obj carries the payload that was sent, not a parsed reply.
                tempMessage = Message.obtain(null, requestId, returnStatus, statusCode, xmlPayload);
                break;

            case IOMGMT_COMMAND_SET_SSID_ASSOCIATION:
                // arg2 must be the AssociationInfo queued by requestSsidAssociation; a null or
                // other object would fail here, outside the try block.
                AssociationInfo ssidAssociationInfo = (AssociationInfo) arg2;

                xmlPayload = buildAssociationXml(ssidAssociationInfo.ssid, ssidAssociationInfo.passPhrase, ssidAssociationInfo.encryption);
                statusCode = 0;

                try {

                    DeviceAtlas.RequestTimeouts howLong = new DeviceAtlas.RequestTimeouts(associationConnectTimeoutMillis, associationReadTimeoutMillis);
                    // The association PUT goes to the Wi-Fi active profile URI over the secure URL
                    // with 60 s connect and read timeouts.
                    request = new Request.Builder().url(device.getHttpUrl(true, wifiActiveProfileUri)).put(RequestBody.create(xmlPayload, MediaType.parse(xmlMediaType))).build();
                    requestResponseHolder = device.doHttpRequest(request, howLong);

                    if (requestResponseHolder.response != null) {
                        statusCode = requestResponseHolder.response.code();

                        // 200 and 204 both mean success and 400 maps to INVALID_PARAMETERS; any
                        // other code keeps TRANSACTION_FAILED, with the code still in arg2.
                        switch (statusCode) {
                            case HttpURLConnection.HTTP_OK:
                                device.log().d("IOMGMT_COMMAND_SET_SSID_ASSOCIATION: response OK: %s", statusCode);
                                returnStatus = DeviceAtlas.REQUEST_RETURN_CODE__OK;
                                break;
                            case HttpURLConnection.HTTP_NO_CONTENT:
                                returnStatus = DeviceAtlas.REQUEST_RETURN_CODE__OK;
                                device.log().d("IOMGMT_COMMAND_SET_SSID_ASSOCIATION: SC_NO_CONTENT: %s", statusCode);
                                break;
                            case HttpURLConnection.HTTP_BAD_REQUEST:
                                returnStatus = DeviceAtlas.REQUEST_RETURN_CODE__INVALID_PARAMETERS;
                                device.log().d("IOMGMT_COMMAND_SET_SSID_ASSOCIATION: HTTP_BAD_REQUEST: %s", statusCode);
                                break;

                            default:

                                device.log().d("IOMGMT_COMMAND_SET_SSID_ASSOCIATION not SC_OK: %s", statusCode);
                        }
                    }

                } catch (Exception ex) {
                    device.log().e(ex, "IOMGMT_COMMAND_SET_SSID_ASSOCIATION:  Exception");
                }

                tempMessage = Message.obtain(null, requestId, returnStatus, statusCode, xmlPayload);
                break;

            case IOMGMT_COMMAND_PROTOCOL_INFO:
                // without a protocol uri for the adapter, fall back to its active profile uri
                String adapterType = (String) arg2;
                String uri = getProtocolUri(adapterType);
                device.log().d("IOMGMT_COMMAND_PROTOCOL_INFO: entry AdapterType: %s ioMgmtProtocolUri: %s", adapterType, uri);

                if (TextUtils.isEmpty(uri)) {
                    device.log().d("IOMGMT_COMMAND_PROTOCOL_INFO: ioMgmtWifiProtocolUri is null, try using: %s", wifiActiveProfileUri);
                    uri = getActiveProfileUri(adapterType);
                } else {
                    device.log().d("IOMGMT_COMMAND_PROTOCOL_INFO: ioMgmtWifiProtocolUri: %s ioMgmtWifiActiveProfileUri: %s", wifiProtocolUri, wifiActiveProfileUri);
                }
                // The resolved URI is used for both attempts; when it is still empty after the
                // fallback, both calls fail at once without a request.
                tempMessage = fetchProtocolInfo(commandId, arg2, requestId, uri, true);
                if (tempMessage.arg1 == DeviceAtlas.REQUEST_RETURN_CODE__TRANSACTION_FAILED) {
                    device.log().d("IOMGMT_COMMAND_PROTOCOL_INFO  transaction failed try insecure connection");
                    tempMessage = fetchProtocolInfo(commandId, arg2, requestId, uri, false);
                }

                break;
        }

        // Reached only for a command id no case handles, since every case assigns a Message.
        if (tempMessage == null) {
            tempMessage = Message.obtain(null, requestId, DeviceAtlas.REQUEST_RETURN_CODE__WTF, statusCode, null);
        }

        device.log().d(" IoMgmt - processRequest end");

        return tempMessage;
    }

    /**
     * Returns the eth0 record from an AdaptersInfo result, or null when obj is not an AdaptersInfo
     * or holds no such adapter.
     */
    @Nullable
    public static AdapterHardwareConfig findEthernetAdapterConfig(@Nullable Object theMessage) {

        return findAdapterConfig(theMessage, eth0Adapter);
    }

    /**
     * Does not consider Wifi0; findWifi0AdapterConfig covers that adapter.
     */
    @Nullable
    public static AdapterHardwareConfig findWifiAdapterConfig(@Nullable Object theMessage) {

        AdapterHardwareConfig theWifiConfig = null;

        if (theMessage != null) {
            /*  look for Wifi1 first, then fall back to wifiUAP  */

            theWifiConfig = findAdapterConfig(theMessage, wifi1Adapter);
            if (theWifiConfig == null) {
                theWifiConfig = findAdapterConfig(theMessage, wifiUapAdapter);
            }
        }

        return theWifiConfig;
    }

    @Nullable
    public static AdapterHardwareConfig findWifi0AdapterConfig(@Nullable Object retObj) {

        return findAdapterConfig(retObj, wifi0Adapter);
    }

    /**
     * Returns "" when retObj is not an AdaptersInfo. The scan does not stop at a match, so with
     * several Wifi0 records the last one's macAddress is returned, which is null when that record
     * had no MacAddress element.
     */
    @Nullable
    public static String getWifiMacAddress(@Nullable Object retObj) {
        String result = "";

        AdaptersInfo adapterArray = null;

        try {
            // Class.cast returns null for a null argument and throws ClassCastException for
            // another type; both cases end in the early return.
            adapterArray = AdaptersInfo.class.cast(retObj);
        } catch (ClassCastException e) {
        }

        if (adapterArray == null) {
            return result;
        }

        Fjord.d("IoMgmt.getWifiMacAddress Got getAdapterPowerState info (Ui thread): %s", adapterArray);

        Vector<AdapterHardwareConfig> hardwareconfigs = adapterArray.adapters;
        int numOfAdapters = hardwareconfigs.size();

        for (int i = 0; i < numOfAdapters; i++) {
            if (TextUtils.isEmpty(hardwareconfigs.get(i).name)) continue;

            Fjord.d("getWifiMacAddress: %s", hardwareconfigs.get(i).name.toUpperCase(Locale.US));

            if (hardwareconfigs.get(i).name.toUpperCase(Locale.US).equals(wifi0Adapter.toUpperCase(Locale.US))) {
                Fjord.d("getWifiMacAddress: Found Wifi0 power: %s", hardwareconfigs.get(i).power);
                result = hardwareconfigs.get(i).macAddress;
            }
        }
        return result;
    }

    /**
     * Returns the first record whose name equals adapterTarget ignoring case, skipping records
     * with empty names. Example: target "wifi1" matches a record named "Wifi1". Returns null for a
     * non-AdaptersInfo argument or when nothing matches.
     */
    @Nullable
    public static AdapterHardwareConfig findAdapterConfig(@Nullable Object retObj, @NonNull String adapterTarget) {

        AdaptersInfo adapterArray = null;

        try {
            adapterArray = AdaptersInfo.class.cast(retObj);
        } catch (ClassCastException e) {
        }

        if (adapterArray == null) {
            return null;
        }

        Fjord.d("IoMgmt.getAdapterInfo info adapterInfo: %s", adapterArray);

        Vector<AdapterHardwareConfig> hardwareconfigs = adapterArray.adapters;
        int numOfAdapters = hardwareconfigs.size();

        Fjord.d("IoMgmt.getAdapterInfo info for connection: %s", adapterTarget.toUpperCase(Locale.US));

        for (int i = 0; i < numOfAdapters; i++) {
            if (TextUtils.isEmpty(hardwareconfigs.get(i).name)) continue;

            Fjord.d("getAdapterInfo: %s", hardwareconfigs.get(i).name.toUpperCase(Locale.US));

            if (hardwareconfigs.get(i).name.toUpperCase(Locale.US).equals(adapterTarget.toUpperCase(Locale.US))) {
                Fjord.d("getAdapterInfo: Found adapter power: %s isConnected: %s", hardwareconfigs.get(i).power, hardwareconfigs.get(i).isConnected);
                return hardwareconfigs.get(i);
            }
        }
        Fjord.d("getAdapterInfo:No adapter found for : %s", adapterTarget.toUpperCase(Locale.US));
        return null;
    }

    /**
     * Returns 0 when the resource is usable, 1 when IoMgmt offers neither IoConfig nor Adapters,
     * and the starting code unchanged for a null IoConfigDyn URI or an unknown type.
     */
    @Override
    int doRequest(String resourceType, String resourceUri, @Nullable ManifestParser parser, @Nullable Bundle resources) {

        device.log().d(" IOMGMT: processResource entry:  resourceType %s resourceURI: %s", resourceType, resourceUri);

        int returnCode = 57005;

        // Reset on every call, so a call for the IoConfigDyn type also leaves it false.
        hasIoConfig = Boolean.FALSE;  // start with false

        if ("ledm:hpLedmIoConfigDyn".equals(resourceType)) {

            devMgmtIOConfigDynlUri = resourceUri;

            // A null resourceUri keeps the starting code; an empty but non-null one still counts
            // as success.
            if (devMgmtIOConfigDynlUri != null) {
                returnCode = 0;
            }

            if (returnCode == 0) {
                device.log().d("devMgmtIOConfigDynlUri: %s", devMgmtIOConfigDynlUri);

            } else {
                device.log().d("devMgmtIOConfigDynlUri: not supported (fine typically supported in Laserjet ");
            }

        } else if ("ledm:hpLedmIoMgmt".equals(resourceType)) {
            device.log().d(" IOMGMT ****: IOMGMT_RESOURCE_TYPE_MANIFEST **** ");

            if (resources != null) {
                int bundleVersion = resources.getInt(bundleVersionKey2);
                device.log().d(" IOMGMT ****: IOMGMT_RESOURCE_TYPE_MANIFEST have savedInstanceState %s", bundleVersion);
            }

            // Bundle.getInt returns 0 for a missing key, which never equals ioMgmtFeatureVersion
            // 1, so a Bundle without a version falls through to the manifest.
            if (resources != null && resources.getInt(bundleVersionKey2) == ioMgmtFeatureVersion) {
                /* we have a bundle and it is the current version - can use it	*/
                device.log().d("IOMGMT processResource: pulling info from savedResource ");

                // Every URI field is overwritten from the Bundle, and keys absent from it set the
                // field to null.
                ioConfigUri = resources.getString(IOCONFIG_URI_KEY);
                adaptersUri = resources.getString(ADAPTERS_URI_KEY);
                wifiAdaptersUri = resources.getString(WIFI_ADAPTERS_URI_KEY);
                profilesUri = resources.getString(PROFILES_URI_KEY);
                wifiActiveProfileUri = resources.getString(ACTIVE_PROFILES_URI_KEY);
                wifiProtocolUri = resources.getString(PROTOCOL_URI_KEY);
                wifiNetworksUri = resources.getString(wifiNetworksUriKey);
                wifiNetworksSsidUri = resources.getString(wifiNetworksSsidUriKey);

                accessPointAdaptersUri = resources.getString(ACCESS_POINT_ADAPTERS_URI_KEY);
                accessPointProfilesUri = resources.getString(ACCESS_POINT_PROFILES_URI_KEY);
                accessPointActiveProfileUri = resources.getString(ACCESS_POINT_ACTIVE_PROFILES_URI_KEY);
                accessPointProtocolUri = resources.getString(ACCESS_POINT_PROTOCOL_URI_KEY);

                ethernetAdaptersUri = resources.getString(ETHERNET_ADAPTERS_URI_KEY);
                ethernetProfilesUri = resources.getString(ETHERNET_PROFILES_URI_KEY);
                ethernetActiveProfileUri = resources.getString(ETHERNET_ACTIVE_PROFILES_URI_KEY);
                ethernetProtocolUri = resources.getString(ETHERNET_PROTOCOL_URI_KEY);

                usbAdaptersUri = resources.getString(USB_ADAPTERS_URI_KEY);
                usbProfilesUri = resources.getString(USB_PROFILES_URI_KEY);
                usbActiveProfileUri = resources.getString(USB_ACTIVE_PROFILES_URI_KEY);
                usbProtocolUri = resources.getString(USB_PROTOCOL_URI_KEY);

            } else if (parser != null) {
                device.log().d("IOMGMT processResource: resourceType %s resourceURI: %s Current Version Bundle: %s existing bundle version: %s", resourceType, resourceType, ioMgmtFeatureVersion, resources != null ? resources.getInt(bundleVersionKey2) : "no version as no savedInstanceState");
                // Each manifest entry is delivered to onResource. The checks after this call read
                // the fields the callback sets, and getUriRegistrationHandler is passed along with
                // the callback.
                parser.fetchManifest(resourceUri, new ManifestParser.ManifestResourceCallback() {
                    @Override
                    public void onResource(boolean secure, @Nullable String resourceType, String resourceUri, @NonNull String fullUri) {

                        if (resourceType != null) {
                            if (ioConfigElement.equalsIgnoreCase(resourceType)) {
                                ioConfigUri = fullUri;
                                device.log().d("! processResource:ioMgmtIoConfigURI: %s", ioConfigUri);

                            } else if (adaptersResourceType.equalsIgnoreCase(resourceType)) {
                                adaptersUri = fullUri;
                                device.log().d("! processResource:ioMgmtAdaptersURI: %s", adaptersUri);

                            } else if (wifiAdapterTag.equalsIgnoreCase(resourceType)) {
                                wifiAdaptersUri = fullUri;
                                device.log().d("! processResource:ioMgmtWifiAdapterUri: %s", wifiAdaptersUri);

                            } else if (accessPointAdapterTag.equalsIgnoreCase(resourceType)) {
                                accessPointAdaptersUri = fullUri;
                                device.log().d("! processResource:ioMgmtAccessPointAdapterUri: %s", accessPointAdaptersUri);

                            } else if (ethernetAdapterTag.equalsIgnoreCase(resourceType)) {
                                ethernetAdaptersUri = fullUri;
                                device.log().d("! processResource:ioMgmtEthernetAdapterUri: %s", ethernetAdaptersUri);

                            } else if (usbAdapterTag.equalsIgnoreCase(resourceType)) {
                                usbAdaptersUri = fullUri;
                                device.log().d("! processResource:ioMgmtUsbAdapterUri: %s", usbAdaptersUri);

                            } else if (profilesTag.equalsIgnoreCase(resourceType)) {  // one per adapter type
                                if (!TextUtils.isEmpty(wifiAdaptersUri) && fullUri.contains(wifiAdaptersUri)) { // only store if full profile uri matches adapter uri
                                    profilesUri = fullUri;
                                    device.log().d("! ioMgmtWifiProfileUri: %s", profilesUri);

                                } else if (!TextUtils.isEmpty(accessPointAdaptersUri) && fullUri.contains(accessPointAdaptersUri)) {
                                    accessPointProfilesUri = fullUri;
                                } else if (!TextUtils.isEmpty(ethernetAdaptersUri) && fullUri.contains(ethernetAdaptersUri)) {
                                    ethernetProfilesUri = fullUri;
                                } else if (!TextUtils.isEmpty(usbAdaptersUri) && fullUri.contains(usbAdaptersUri)) {
                                    usbProfilesUri = fullUri;
                                } else {
                                    device.log().d("! fullURI does not contain adapterUri %s", fullUri);
                                }

                            } else if (activeProfileTag.equalsIgnoreCase(resourceType)) {
                                if (!TextUtils.isEmpty(wifiAdaptersUri) && fullUri.contains(wifiAdaptersUri)) { // only store if full profile uri matches adapter uri
                                    wifiActiveProfileUri = fullUri;
                                    device.log().d("! ioMgmtWifiActiveProfileUri: %s", wifiActiveProfileUri);
                                } else if (!TextUtils.isEmpty(accessPointAdaptersUri) && fullUri.contains(accessPointAdaptersUri)) { // only store if full profile uri matches adapter uri
                                    accessPointActiveProfileUri = fullUri;
                                } else if (!TextUtils.isEmpty(ethernetAdaptersUri) && fullUri.contains(ethernetAdaptersUri)) { // only store if full profile uri matches adapter uri
                                    ethernetActiveProfileUri = fullUri;
                                } else if (!TextUtils.isEmpty(usbAdaptersUri) && fullUri.contains(usbAdaptersUri)) { // only store if full profile uri matches adapter uri
                                    usbActiveProfileUri = fullUri;
                                } else {
                                    device.log().d("!ioMgmtWifiActiveProfileUri fullURI does not contain adapterUri %s", fullUri);
                                }

                            } else if (protocolsResourceTag.equalsIgnoreCase(resourceType)) {
                                if (!TextUtils.isEmpty(wifiAdaptersUri) && fullUri.contains(wifiAdaptersUri)) { // only store if full profile uri matches adapter uri
                                    wifiProtocolUri = fullUri;
                                } else if (!TextUtils.isEmpty(accessPointAdaptersUri) && fullUri.contains(accessPointAdaptersUri)) { // only store if full profile uri matches adapter uri
                                    accessPointProtocolUri = fullUri;
                                } else if (!TextUtils.isEmpty(ethernetAdaptersUri) && fullUri.contains(ethernetAdaptersUri)) { // only store if full profile uri matches adapter uri
                                    ethernetProtocolUri = fullUri;
                                } else if (!TextUtils.isEmpty(usbAdaptersUri) && fullUri.contains(usbAdaptersUri)) { // only store if full profile uri matches adapter uri
                                    usbProtocolUri = fullUri;
                                } else {
                                    device.log().d("! ioMgmtWifiProtocolUri: %s", wifiProtocolUri);
                                }

                            } else if (wifiNetworksElement.equalsIgnoreCase(resourceType)) {
                                // Two WifiNetworks entries under the Wi-Fi adapter fill the two
                                // fields in order: the first finds wifiNetworksUri empty and sets
                                // it, the second finds it set and goes to wifiNetworksSsidUri.
                                if (!TextUtils.isEmpty(wifiNetworksUri) && !TextUtils.isEmpty(wifiAdaptersUri) && fullUri.contains(wifiAdaptersUri)) {
                                    wifiNetworksSsidUri = fullUri;
                                    device.log().d("! ioMgmtWifiWifiNetworksSSIDUri: %s", wifiNetworksSsidUri);
                                } else if (!TextUtils.isEmpty(wifiAdaptersUri) && fullUri.contains(wifiAdaptersUri)) {
                                    wifiNetworksUri = fullUri;
                                    device.log().d("! ioMgmtWifiWifiNetworksUri: %s", wifiNetworksUri);
                                }
                            }
                        }
                    }
                }, getUriRegistrationHandler());
            }

            // Computed after both the Bundle and manifest paths, so it reflects whichever one
            // filled the fields.
            hasIoConfig = !(TextUtils.isEmpty(ioConfigUri));

            ioConfigSupported = !(TextUtils.isEmpty(ioConfigUri) || TextUtils.isEmpty(adaptersUri) || TextUtils.isEmpty(wifiAdaptersUri) || TextUtils.isEmpty(profilesUri) || TextUtils.isEmpty(wifiActiveProfileUri) || TextUtils.isEmpty(wifiProtocolUri));
            if (ioConfigSupported) {
                device.log().d("IoMgmt: processResource: ioConfigSupported -  ioMgmtIoConfigURI : %s\n  ioMgmtAdaptersURI: %s\n  ioMgmtWifiAdapterUri: %s\n  ioMgmtWifiProfileUri: %s\n  ioMgmtWifiActiveProfileUri: %s\n  ioMgmtWifiProtocolUri: %s\n  ioMgmtWifiWifiNetworksUri: %s\n  ioMgmtWifiWifiNetworksSSIDUri: %s",
                        ioConfigUri, adaptersUri, wifiAdaptersUri, profilesUri, wifiActiveProfileUri, wifiProtocolUri, wifiNetworksUri, wifiNetworksSsidUri);
            }

            logResourceUris();

            // Registration needs at least one of ioConfigUri or adaptersUri. Example: a device
            // listing only Adapters still registers, and its IoConfig command then requests an
            // empty URI.
            if (!hasIoConfig && TextUtils.isEmpty(adaptersUri)) {
                device.log().d("processResource: ioMgmtIoConfig not supported  (ok as not all device supported this");
                returnCode = 1;
            } else {
                returnCode = 0;
                device.log().d("IoMgmt: processResource: ioConfigSupported -  ioMgmtIoConfigURI : %s  ioMgmtAdaptersURI %s", ioConfigUri, adaptersUri);

                /* register this object as the handler for the IoMgmt resource commands */
                device.addResource(ioMgmtResourceType, this);
            }
        }

        device.log().d("processResource  returnCode %s", returnCode);

        return returnCode;
    }

    /**
     * Writes one log line per adapter group; it reads the fields only and changes nothing.
     */
    private void logResourceUris() {

        device.log().d("IoMgmt: processResource: ioConfigSupported -  ioMgmtIoConfigURI : %s\n  ioMgmtAdaptersURI: %s\n  ioMgmtWifiAdapterUri: %s\n  ioMgmtWifiProfileUri: %s\n  ioMgmtWifiActiveProfileUri: %s\n  ioMgmtWifiProtocolUri: %s\n  ioMgmtWifiWifiNetworksUri: %s\n  ioMgmtEthernetProtocolUri: %s",
                ioConfigUri, adaptersUri, wifiAdaptersUri, profilesUri, wifiActiveProfileUri, wifiProtocolUri, wifiNetworksUri, ethernetProtocolUri);

        device.log().d("IoMgmt: processResource AccessPointAdapter : ioConfigSupported -  ioMgmtIoConfigURI : %s\n  ioMgmtAdaptersURI: %s\n  ioMgmtAccessPointAdapterUri: %s\n  ioMgmtAccessPointProfileUri: %s\n  ioMgmtAccessPointActiveProfileUri: %s\n  ioMgmtAccessPointProtocolUri: %s",
                ioConfigUri, adaptersUri, accessPointAdaptersUri, accessPointProfilesUri, accessPointActiveProfileUri, accessPointProtocolUri);

        device.log().d("IoMgmt: processResource EthernetAdapter : ioConfigSupported -  ioMgmtIoConfigURI : %s\n  ioMgmtAdaptersURI: %s\n  ioMgmtEthernetAdapterUri: %s\n  ioMgmtEthernetProfileUri: %s\n  ioMgmtEthernetActiveProfileUri: %s\n  ioMgmtEthernetProtocolUri: %s",
                ioConfigUri, adaptersUri, ethernetAdaptersUri, ethernetProfilesUri, ethernetActiveProfileUri, ethernetProtocolUri);

        device.log().d("IoMgmt: processResource UsbAdapter : ioConfigSupported -  ioMgmtIoConfigURI : %s\n  ioMgmtAdaptersURI: %s\n  ioMgmtUsbAdapterUri: %s\n  ioMgmtUsbProfileUri: %s\n  ioMgmtUsbActiveProfileUri: %s\n  ioMgmtUsbProtocolUri: %s",
                ioConfigUri, adaptersUri, usbAdaptersUri, usbProfilesUri, usbActiveProfileUri, usbProtocolUri);
    }

    /**
     * Saves the version number and every manifest-derived URI under the keys doRequest reads. The
     * IoConfigDyn URI, hasIoConfig and ioConfigSupported are not saved; the two flags are
     * recomputed by doRequest from the restored URIs.
     */
    @Override
    @NonNull
    Bundle getSavedState() {

        device.log().d("saveInstanceState");

        Bundle outState = new Bundle();

        outState.putInt(bundleVersionKey2, ioMgmtFeatureVersion);

        outState.putString(IOCONFIG_URI_KEY, ioConfigUri);
        outState.putString(ADAPTERS_URI_KEY, adaptersUri);
        outState.putString(WIFI_ADAPTERS_URI_KEY, wifiAdaptersUri);
        outState.putString(PROFILES_URI_KEY, profilesUri);
        outState.putString(ACTIVE_PROFILES_URI_KEY, wifiActiveProfileUri);
        outState.putString(PROTOCOL_URI_KEY, wifiProtocolUri);
        outState.putString(wifiNetworksUriKey, wifiNetworksUri);
        outState.putString(wifiNetworksSsidUriKey, wifiNetworksSsidUri);

        outState.putString(ACCESS_POINT_ADAPTERS_URI_KEY, accessPointAdaptersUri);
        outState.putString(ACCESS_POINT_PROFILES_URI_KEY, accessPointProfilesUri);
        outState.putString(ACCESS_POINT_ACTIVE_PROFILES_URI_KEY, accessPointActiveProfileUri);
        outState.putString(ACCESS_POINT_PROTOCOL_URI_KEY, accessPointProtocolUri);

        outState.putString(ETHERNET_ADAPTERS_URI_KEY, ethernetAdaptersUri);
        outState.putString(ETHERNET_PROFILES_URI_KEY, ethernetProfilesUri);
        outState.putString(ETHERNET_ACTIVE_PROFILES_URI_KEY, ethernetActiveProfileUri);
        outState.putString(ETHERNET_PROTOCOL_URI_KEY, ethernetProtocolUri);

        outState.putString(USB_ADAPTERS_URI_KEY, usbAdaptersUri);
        outState.putString(USB_PROFILES_URI_KEY, usbProfilesUri);
        outState.putString(USB_ACTIVE_PROFILES_URI_KEY, usbActiveProfileUri);
        outState.putString(USB_PROTOCOL_URI_KEY, usbProtocolUri);

        return outState;
    }

    @NonNull
    String decodeHexToString(@NonNull String hexStr) {

        // Turns each pair of hex digits into one byte, so "414243" becomes 0x41 0x42 0x43 and
        // decodes to "ABC". The input must be hex, otherwise Integer.parseInt throws
        // NumberFormatException. The handlers call this only with non-empty element text.
        String padded = hexStr.length() % 2 == 0 ? hexStr : "0" + hexStr;
        // An odd-length input gets a leading "0" first, so "141" becomes "0141" and decodes to the
        // bytes 0x01 and 0x41.
        byte[] bytes = new byte[padded.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // parseInt with radix 16 yields 0 to 255, and the byte cast keeps the low 8 bits: "ff"
            // gives 255, stored as -1, which is the same bit pattern the UTF-8 decoder reads.
            bytes[i] = (byte) Integer.parseInt(padded.substring(2 * i, 2 * i + 2), 16);
        }
        // ASSUMPTION hexstring sent by device is UTF8;
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * Static holder for the adapters list; records appear in the order their Adapter elements end
     * in the reply.
     */
    public final static class AdaptersInfo {

        @Nullable
        public Vector<AdapterHardwareConfig> adapters = new Vector<>();

        @Override
        @NonNull
        public String toString() {
            return  " Adapter: " + adapters.toString();
        }
    }

    /**
     * Static holder for the scanned networks, in the order their WifiNetwork elements end; empty
     * for a 204 reply.
     */
    public final static class WifiNetworks {
        @NonNull
        public Vector<WifiNetwork> networks = new Vector<>();
        @Override
        @NonNull
        public String toString() {
           return  " WifiNetworks: " + networks.toString();
        }
    }

    /**
     * Inner class with a package-private constructor, so only this object creates one; every
     * instance keeps a reference to its IoMgmt.
     */
    public final class Info {
        @Nullable
        public String hostName = null;
        @Nullable
        public String defaultHostName = null;

        Info() {
        }

        @Override
        @NonNull
        public String toString() {
            return  " hostName: " + hostName + " defaultHostName: " + defaultHostName;
        }
    }

    /**
     * Filled by protocolEndHandler for the PROTOCOL_INFO command, and also embedded in
     * IOConfigDynInfo for addresses found in the IoConfigDyn reply.
     */
    public final class ProtocolInfo {
        @Nullable
        public String ipv4Address = null;
        @Nullable
        public String ipv6Address = null;

        ProtocolInfo() {
        }

        @Override
        @NonNull
        public String toString() {
            return " ipV4Address: " + ipv4Address + " ipv6Address " + ipv6Address;
        }
    }

    /**
     * toString shows "****" in place of either passphrase field when it is set, so logging this
     * object does not print the passphrase.
     */
    public final class ActiveProfileInfo {
        @Nullable
        public String ssid = null;
        @Nullable
        public String ssidAscii = null;
        @Nullable
        public String encryptionType = null;
        @Nullable
        public String passPhrase = null;
        @Nullable
        public String passPhraseAscii = null;

        ActiveProfileInfo() {
        }

        @Override
        @NonNull
        public String toString() {
            return " ssid: " + ssid + " ssidAscii: " + ssidAscii + " encryption Type: "  + encryptionType + " passPhrase " + (passPhrase != null ? "****" : null) + " passPhraseAscii: " + (passPhraseAscii != null ? "****" : null);
        }
    }

    /**
     * Every field holds the element text exactly as the device sent it, a connection flag or power
     * state included, and stays null when the element was absent or empty.
     */
    public final class AdapterHardwareConfig {
        @Nullable
        public String name = null;
        @Nullable
        public String power = null;
        @Nullable
        public String isConnected = null;
        @Nullable
        public String macAddress = null;
        @Nullable
        public String deviceConnectivityPortType = null;
        @Nullable
        public String resourceType = null;
        @Nullable
        public String resourceUri = null;
        @Nullable
        public String signalStrength = null;

        AdapterHardwareConfig() {
        }

        @Override
        @NonNull
        public String toString() {
            return " name: " + name + " deviceConnectivityPortType: " + deviceConnectivityPortType + " power: " + power + " isConnected: " + isConnected +
                    " macAddress: " + macAddress + " resourceType: " + resourceType + " resourceURI: " + resourceUri + " signalStrength: " + signalStrength;
        }
    }

    /**
     * Carries the association arguments from requestSsidAssociation to createMessage as the queued
     * command argument; its toString masks the passphrase the same way ActiveProfileInfo does.
     */
    private static final class AssociationInfo {
        public String ssid;
        String passPhrase;
        String encryption;

        AssociationInfo(String ssid, String passPhrase, String encryption) {
            this.ssid = ssid;
            this.passPhrase = passPhrase;
            this.encryption = encryption;
        }

        @Override
        @NonNull
        public String toString() {
          return  " SSID: " + ssid + " passPhrase: " + (passPhrase != null ? "****" : null) + " encryption: " + encryption;
        }
    }

    /**
     * protocolInfo is created up front so ioConfigDynEndHandler can write addresses without a null
     * check; the constructor logs through the outer object's device.
     */
    public final class IOConfigDynInfo {
        @Nullable
        public String hostName = null;
        @Nullable
        public String bonjourName = null;
        @Nullable
        public String macAddress = null;
        @NonNull
        public ProtocolInfo protocolInfo = new ProtocolInfo();

        IOConfigDynInfo() {
            device.log().d("IOConfigDynInfo constructor");
        }

        @Override
        @NonNull
        public String toString() {
            return  " hostName: " + hostName + " bonjourName: " + bonjourName + " macAddress: " + macAddress + protocolInfo.toString();

        }
    }

    /**
     * Built by wifiNetworkStartHandler and filled by wifiNetworkEndHandler; ssidAscii is the UTF-8
     * decoding of the hex ssid.
     */
    public final class WifiNetwork {
        @Nullable
        public String ssid = null;
        @Nullable
        public String ssidAscii = null;
        @Nullable
        public String bssid = null;
        @Nullable
        public String channel = null;
        @Nullable
        public String encryptionType = null;
        @Nullable
        public String signalStrength = null;

        @Override
        @NonNull
        public String toString() {
            return " ssid: " + ssid + " ssidAscii: " + ssidAscii + " bssid: " + bssid + " channel: " + channel + " encryptionType: " + encryptionType + " SignalStrength: " + signalStrength;
        }
    }
}
