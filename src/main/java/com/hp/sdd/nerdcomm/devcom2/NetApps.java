/*
 * Reads and writes the device's dynamic network-apps resource as XML. The static entry points only
 * check the device and queue a command: requestInfo queues a GET, while setServiceName and
 * setDirectPrint queue a SET carrying a SetInfo name and value. createMessage performs the HTTP
 * exchange for a command id. It returns a Message whose what is a DeviceAtlas result code, arg1
 * the HTTP status and obj an Info, an exception or null. doRequest stores the URIs given for the
 * two types listed by getIdentityUris, and createMessage sends every request to resourceUri.
 */
package com.hp.sdd.nerdcomm.devcom2;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hp.sdd.jabberwocky.chat.OkHttpRequestResponseContainer;
import com.hp.sdd.jabberwocky.xml.RestXMLTagHandler;
import com.hp.sdd.jabberwocky.xml.RestXMLTagStack;
import com.hp.sdd.jabberwocky.xml.RestXMLWriter;
import com.hp.sdd.library.charon.DeviceAtlas;
import com.hp.sdd.library.charon.RequestCallback;

import java.net.HttpURLConnection;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class NetApps extends LEDMBase {

    private static final String DISABLED_VALUE = "disabled";
    private static final String DNSSD_DICTIONARY_NS = "dd,http://www.hp.com/schemas/imaging/con/dictionaries/*,1.0";
    /**
     * Namespace strings handed to RestXMLWriter; NETAPPSDYN_NS is also the one createMessage looks
     * up in the namespace handler before a SET.
     */
    private static final String NETAPPSDYN_NS = "nadyn,http://www.hp.com/schemas/imaging/con/ledm/netappdyn/*,";
    @NonNull
    public static final String APPLICATION_SERVICE_NAME_TAG = "ApplicationServiceName";
    @NonNull
    public static final String XML_MEDIA_TYPE = "text/xml";
    private static final int COMMAND_GET = 0;
    private static final int COMMAND_SET = 1;
    private static final String MDNS_SUPPORT_TAG = "MDNSSupport";
    private static final String APPLICATION_SERVICE_NAME_KEY = "ApplicationServiceName";
    private static final String DOMAIN_NAME_TAG = "DomainName";
    private static final String RESOURCE_URI_TAG = "ResourceURI";
    private static final String PORT_TAG = "Port";
    private static final String USER_NAME_TAG = "UserName";
    private static final String PASSWORD_TAG = "Password";
    private static final String NETAPPS_DYN_TAG = "NetAppsDyn";
    private static final String DNSSD_CONFIG_TAG = "DNSSDConfig";
    private static final String DIRECT_PRINT_TAG = "DirectPrint";
    private static final String ENABLED_VALUE = "enabled";

    /**
     * Set by doRequest, and may become null there; the GET, the pre-SET GET and the PUT all use
     * it.
     */
    private String resourceUri = ""; // uri for the main dynamic info
    private String capabilityUri = ""; // uri for the capabilities

    /**
     * Created by initState; a GET stores a fresh Info under NETAPPS_DYN_TAG before parsing so
     * endTagHandler has a target.
     */
    private RestXMLTagHandler tagHandler;

    // tag handlers
    private RestXMLTagHandler.XMLEndTagHandler endTagHandler = new RestXMLTagHandler.XMLEndTagHandler() {
        @Override
        public void process(@NonNull RestXMLTagHandler tagHandler, @NonNull RestXMLTagStack currentTagStack,
                String namespace, @NonNull String name, @NonNull String accumulatedText) {

            // One handler for all eight registered tags, matched by local name wherever they
            // appear, writing into the Info stored for this parse. Empty text is ignored, so an
            // absent or blank element leaves its field at the default.
            Info c = (Info) tagHandler.getTagData(NETAPPS_DYN_TAG);
            if (c != null && !TextUtils.isEmpty(accumulatedText)) {
                switch (name) {
                    case MDNS_SUPPORT_TAG:
                        // Only enabled, in any case, turns Bonjour on; disabled or any other text
                        // leaves it false.
                        c.bonjourEnabled = ENABLED_VALUE.equalsIgnoreCase(accumulatedText);
                        break;
                    case DOMAIN_NAME_TAG:
                        c.bonjourDomainName = accumulatedText;
                        break;
                    case APPLICATION_SERVICE_NAME_TAG:
                        c.bonjourServiceName = accumulatedText;
                        break;
                    case PASSWORD_TAG:
                        c.proxyPassword = accumulatedText;
                        break;
                    case PORT_TAG:
                        try {
                            // Text that is not a decimal int, e.g. 80a, is logged and proxyPort
                            // keeps its previous value, 0 for a fresh Info.
                            int proxyPort = Integer.valueOf(accumulatedText);
                            c.proxyPort = proxyPort;
                        } catch (NumberFormatException nfe) {
                            device.log().d(nfe, ": dd_subfield__end " + "NumberFormatException ");
                        }
                        break;
                    case RESOURCE_URI_TAG:
                        // The ResourceURI element's text becomes the proxy host.
                        c.proxyHost = accumulatedText;
                        break;
                    case USER_NAME_TAG:
                        c.proxyUserName = accumulatedText;
                        break;
                    case DIRECT_PRINT_TAG:
                        c.directPrint = accumulatedText;
                        break;
                }
            }
        }
    };

    NetApps(@NonNull Device device) {
        super(device);
    }

    /**
     * Result of a GET, sent as the Message obj; each field keeps its default when the response
     * lacks that element.
     */
    public final class Info {
        public boolean bonjourEnabled = false;
        @Nullable
        public String bonjourServiceName = null;
        @Nullable
        public String bonjourDomainName = null;
        @Nullable
        public String proxyHost = null;
        public int proxyPort = 0;
        @Nullable
        public String proxyUserName = null;
        @Nullable
        public String proxyPassword = null;
        @Nullable
        public String directPrint = null;

        Info() {

        }

        @NonNull
        @Override
        public String toString() {
            return " bonjourDomainName:" + bonjourDomainName + "bonjourServiceName: " + bonjourServiceName + "  bonjourEnabled: " + bonjourEnabled + " proxyHost "
                    + "" + proxyHost + "  proxyPort: " + proxyPort +
                    " proxyUserName: " + proxyUserName + "  proxyPassword: " + proxyPassword + "  directPrint: " + directPrint;
        }

    }

    /**
     * Queues a GET for the Dyn resource only when LEDMBase.checkDevice accepts the device and
     * object id.
     */
    public static void requestInfo(@NonNull Device device, int objectId, @Nullable RequestCallback callback) {
        if (LEDMBase.checkDevice(device, objectId, callback)) {
            device.queueResourceCommand("ledm:hpLedmNetAppsDyn", COMMAND_GET, null, objectId, callback);
        }
    }

    /**
     * Builds the PUT body: a NetAppsDyn root holding either DNSSDConfig with
     * ApplicationServiceName in the dictionary namespace, or DirectPrint directly in the netapps
     * namespace. Returns null for any other name or when the writer throws, and createMessage then
     * reports invalid parameters.
     */
    private String makePayload(String nameString, String value) {
        String payload;
        try {
            RestXMLWriter writer = new RestXMLWriter(device.getXMLNSHandler(),
                    new String[]{NETAPPSDYN_NS, DNSSD_DICTIONARY_NS});
            writer.writeStartTag(NETAPPSDYN_NS, NETAPPS_DYN_TAG, null);
            // String.valueOf turns a null name into the text null, which matches no case, so the
            // method returns null instead of failing in the switch.
            switch (String.valueOf(nameString)) {
                case APPLICATION_SERVICE_NAME_TAG:
                    writer.writeStartTag(NETAPPSDYN_NS, DNSSD_CONFIG_TAG, null);
                    writer.writeTag(DNSSD_DICTIONARY_NS, nameString, null, "%s", value);
                    writer.writeEndTag(NETAPPSDYN_NS, DNSSD_CONFIG_TAG);
                    break;
                case DIRECT_PRINT_TAG:
                    writer.writeTag(NETAPPSDYN_NS, nameString, null, "%s", value);
                    break;
                default:
                    return null;
            }
            writer.writeEndTag(NETAPPSDYN_NS, NETAPPS_DYN_TAG);
            payload = writer.getXMLPayload();
            device.log().d("makePayload %s %s", nameString, value);
            device.log().d("%s", payload);
        } catch (Exception e) {
            device.log().e(e);
            return null;
        }

        return payload;
    }

    /**
     * The name is passed on unchecked; makePayload later decides which element it becomes.
     */
    public static void setServiceName(@NonNull Device device, int objectId, @Nullable String name, @Nullable RequestCallback callback) {
        SetInfo setInfo = new SetInfo(APPLICATION_SERVICE_NAME_TAG, name);
        if (LEDMBase.checkDevice(device, objectId, callback)) {
            device.queueResourceCommand("ledm:hpLedmNetAppsDyn", COMMAND_SET, setInfo, objectId, callback);
        }
    }

    /**
     * true sends enabled and false sends disabled as the DirectPrint text.
     */
    public static void setDirectPrint(@NonNull Device device, int objectId, boolean enableCMDirectPrint, @Nullable RequestCallback callback) {
        if (LEDMBase.checkDevice(device, objectId, callback)) {
            device.queueResourceCommand("ledm:hpLedmNetAppsDyn",
                    NetApps.COMMAND_SET,
                    new SetInfo(DIRECT_PRINT_TAG,
                            enableCMDirectPrint ? ENABLED_VALUE : DISABLED_VALUE),
                    objectId, callback);
        }
    }


    @Override
    int initState() {
        // Registers end handlers only when super.initState returns 0; no start handlers are needed
        // because every value is element text.
        int ret = super.initState();

        if (ret == 0) {
            tagHandler = new RestXMLTagHandler();
            tagHandler.setXMLHandler(MDNS_SUPPORT_TAG, null, endTagHandler);
            tagHandler.setXMLHandler(DOMAIN_NAME_TAG, null, endTagHandler);
            tagHandler.setXMLHandler(APPLICATION_SERVICE_NAME_TAG, null, endTagHandler);
            tagHandler.setXMLHandler(PASSWORD_TAG, null, endTagHandler);
            tagHandler.setXMLHandler(PORT_TAG, null, endTagHandler);
            tagHandler.setXMLHandler(RESOURCE_URI_TAG, null, endTagHandler);
            tagHandler.setXMLHandler(USER_NAME_TAG, null, endTagHandler);
            tagHandler.setXMLHandler(DIRECT_PRINT_TAG, null, endTagHandler);
        }

        return ret;
    }

    @Nullable
    @Override
    Message createMessage(int cmdId, Object cmdData, int objectId) {
        // msgWhat starts as OK and msgArg1 as -1; -1 remains only for an unknown command or a SET
        // whose payload could not be built.
        int msgWhat = DeviceAtlas.REQUEST_RETURN_CODE__OK;
        int msgArg1 = -1;
        Message msg = null;
        OkHttpRequestResponseContainer container;

        switch (cmdId) {
            case COMMAND_GET:
                // get the info
                container = device.doHttpRequest(new Request.Builder().url(device.getHttpUrl(false, resourceUri)).get().build());
                // With a response, arg1 carries its HTTP status. Only 200 parses into a new Info
                // returned as obj; any other status is a transaction failure.
                if (container.response != null) {
                    msgArg1 = container.response.code();
                    if (container.response.code() == HttpURLConnection.HTTP_OK) {
                        Info dc = new Info();
                        tagHandler.setTagData(NETAPPS_DYN_TAG, dc);
                        device.parseXmlResponse(container, tagHandler, 0);
                        msg = Message.obtain(null, objectId, msgWhat, msgArg1, dc);
                    } else {
                        msg = Message.obtain(null, objectId, DeviceAtlas.REQUEST_RETURN_CODE__TRANSACTION_FAILED, msgArg1, null);
                    }
                    device.httpConsumeContent();
                }
                // cleanupData runs whether or not the GET got a response.
                tagHandler.cleanupData();
                // No response at all, e.g. from an unreachable device, is also a transaction
                // failure, with arg1 0.
                if (msg == null) {
                    msg = Message.obtain(null, objectId, DeviceAtlas.REQUEST_RETURN_CODE__TRANSACTION_FAILED, 0, null);
                }
                break;
            case COMMAND_SET:
                // For a SET, cmdData is the SetInfo queued by setServiceName or setDirectPrint.
                SetInfo setInfo = (SetInfo) cmdData;

                if (TextUtils.isEmpty(device.getXMLNSHandler().getXMLns(NETAPPSDYN_NS))) {
                    // if we don't have the namespace we need, fetch the current state first
                    container = device.doHttpRequest(new Request.Builder().url(device.getHttpUrl(false, resourceUri)).get().build());
                    // The fetched state is parsed into an Info that is then discarded; the SET
                    // goes ahead whether or not this GET succeeds.
                    if (container.response != null && container.response.code() == HttpURLConnection.HTTP_OK) {
                        Info dc = new Info();
                        tagHandler.setTagData(NETAPPS_DYN_TAG, dc);
                        device.parseXmlResponse(container, tagHandler, 0);
                        device.httpConsumeContent();
                    }
                }

                String payload = null;
                if (setInfo != null) {
                    payload = makePayload(setInfo.name, setInfo.value);
                }
                // A null SetInfo or an unsupported name leaves payload empty, which skips the PUT;
                // a non-empty payload also means setInfo is not null for the log line.
                if (!TextUtils.isEmpty(payload)) {
                    device.log().d("NET_APPS_COMMAND_SET_INFO: requested %s: %s", setInfo.name, setInfo.value);
                    // Sends the XML with PUT as text/xml to the same resource URI.
                    container = device.doHttpRequest(new Request.Builder().url(device.getHttpUrl(false, resourceUri))
                            .put(RequestBody.create(payload, MediaType.parse(XML_MEDIA_TYPE))).build());

                    if (container.response != null) {
                        msgArg1 = container.response.code();
                    } else {
                        msgArg1 = 0;
                    }

                    // Order matters: an exception wins even if a response arrived, and a missing
                    // response without an exception is a feature failure with arg1 0.
                    if (container.exception != null) {
                        msgWhat = DeviceAtlas.REQUEST_RETURN_CODE__EXCEPTION;
                        msg = Message.obtain(null, objectId, msgWhat, msgArg1, container.exception);
                    } else if (container.response == null) {
                        msgWhat = DeviceAtlas.REQUEST_RETURN_CODE__FEATURE_FAILED;
                        msg = Message.obtain(null, objectId, msgWhat, msgArg1, null);
                    } else {
                        // Any 2xx status, e.g. 204, counts as OK; others such as 400 are
                        // transaction failures, and arg1 holds the status either way.
                        msgWhat = (container.response.isSuccessful()) ? DeviceAtlas.REQUEST_RETURN_CODE__OK : DeviceAtlas.REQUEST_RETURN_CODE__TRANSACTION_FAILED;
                        device.log().d("NET_APPS_COMMAND_SET_INFO: response code: %s", msgArg1);
                        msg = Message.obtain(null, objectId, msgWhat, msgArg1, null);
                    }

                } else {
                    msgWhat = DeviceAtlas.REQUEST_RETURN_CODE__INVALID_PARAMETERS;
                    msg = Message.obtain(null, objectId, msgWhat, msgArg1, null);
                }
                break;

            default:
                break;
        }

        // Only an unknown command id arrives here without a message, giving WTF with arg1 -1.
        if (msg == null) {
            msg = Message.obtain(null, objectId, DeviceAtlas.REQUEST_RETURN_CODE__WTF, msgArg1, null);
        }
        return msg;
    }

    @Override
    int doRequest(String type, String uriToUse, ManifestParser parser, Bundle extras) {
        int ret = 0; // supported unless shown otherwise below
        boolean wantsDyn = "ledm:hpLedmNetAppsDyn".equals(type);
        boolean wantsCap = "ledm:hpLedmNetAppsCap".equals(type);
        boolean supported = false;

        if (wantsDyn) {
            resourceUri = uriToUse;
            supported = uriToUse != null;
        } else if (wantsCap) {
            capabilityUri = uriToUse;
            supported = uriToUse != null;
        }
        if (!supported) {
            ret = 0xdead;
        }
        return ret;
    }

    @Override
    @NonNull
    String[] getIdentityUris() {
        // The two resource types this class answers for; doRequest recognises exactly these.
        return new String[]{"ledm:hpLedmNetAppsDyn", "ledm:hpLedmNetAppsCap"};
    }


    /**
     * Command data for COMMAND_SET: name picks the element makePayload writes, and value becomes
     * its text.
     */
    private static final class SetInfo {
        String name;
        String value;

        SetInfo(String name, String value) {
            this.name = name;
            this.value = value;
        }

        @Override
        public String toString() {
            return " name: " + name + " value: " + value;
        }
    }
}
