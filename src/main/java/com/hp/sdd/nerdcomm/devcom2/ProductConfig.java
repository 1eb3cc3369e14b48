/*
 * Reads a device's product configuration and capability documents as XML over HTTP and writes
 * single settings back with a PUT. The static request methods queue one of three command codes
 * with the device, and createMessage later runs the matching GET or PUT and wraps the outcome in a
 * Message whose arg1 is this class's status code and arg2 the HTTP code. doRequest records the two
 * resource URLs, initState builds the two tag handlers whose end-tag callbacks fill tag data while
 * a response is parsed, and getProductInfo copies that data into a ProductInfo. A set needs a
 * non-empty dyn payload to have been read; if none has been read yet, the set runs the dyn fetch
 * itself first.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/*
    /ProductConfigDyn/
    /ProductConfigCap/
 */
public final class ProductConfig extends LEDMBase
{
    /**
     * Content type of the PUT body built by buildSetPayload for a set command.
     */
    @NonNull
    public static final String TEXT_XML_MEDIA_TYPE = "text/xml";
    /**
     * Element names read from the dyn document; each one except AvailableLanguages is registered
     * with dynEndTagHandler in initState.
     */
    private static final String MAKE_AND_MODEL_TAG = "MakeAndModel";
    private static final String MAKE_AND_MODEL_BASE_TAG = "MakeAndModelBase";
    private static final String UUID_TAG = "UUID";
    private static final String SERIAL_NUMBER_TAG = "SerialNumber";
    private static final String PRODUCT_NUMBER_TAG = "ProductNumber";
    private static final String SERVICE_ID_TAG = "ServiceID";
    private static final String REVISION_TAG = "Revision";
    private static final String DATE_TAG = "Date";
    private static final String VERSION_TAG = "Version";
    private static final String DEVICE_LANGUAGE_TAG = "DeviceLanguage";
    private static final String PREFERRED_LANGUAGE_TAG = "PreferredLanguage";
    /**
     * Not registered with any handler; it is the tag data key under which getProductInfo stores
     * the list that dynEndTagHandler appends Language values to.
     */
    private static final String AVAILABLE_LANGUAGES_TAG = "AvailableLanguages";
    /**
     * Same string as LANGUAGE_ELEMENT_TAG, so the dyn and cap handlers both react to the element
     * named Language.
     */
    private static final String LANGUAGE_TAG = "Language";
    private static final String PASSWORD_STATUS_TAG = "PasswordStatus";
    private static final String OOBE_PHASE_TAG = "OobePhase";
    private static final String SKU_IDENTIFIER_TAG = "SKUIdentifier";
    private static final String CONTROL_PANEL_ACCESS_TAG = "ControlPanelAccess";
    private static final String DISPLAY_TAG = "Display";
    /**
     * Same string as COUNTRY_AND_REGION_NAME_TAG and COUNTRY_NAME_TAG; the three names are used by
     * the dyn read, the cap read and the set payload respectively.
     */
    private static final String COUNTRY_AND_REGION_TAG = "CountryAndRegionName";
    private static final String TIME_STAMP_TAG = "TimeStamp";
    private static final String FAX_TAG = "Fax";

    /**
     * Names for the cap document; the two support names are used only as tag data keys that hold
     * the lists capEndTagHandler fills.
     */
    private static final String LANGUAGE_SUPPORT_TAG = "LanguageSupport";
    private static final String LANGUAGE_ELEMENT_TAG = "Language";
    private static final String COUNTRY_AND_REGION_SUPPORT_TAG = "CountryAndRegionNameSupport";
    private static final String COUNTRY_AND_REGION_NAME_TAG = "CountryAndRegionName";

    /**
     * Command codes passed to queueResourceCommand and switched on in createMessage; COMMAND_SET
     * is queued on the dyn identity because it PUTs to the same URL the dyn fetch reads.
     */
    private static final int COMMAND_DYN = 0; // getProductInfo()
    private static final int COMMAND_CAP = 1; // getProductCap()
    private static final int COMMAND_SET = 2; // setProductCap()

    /**
     * Namespace descriptors given as prefix, URI pattern and version, all handed to RestXMLWriter
     * in buildSetPayload; the dyn2 entry has an empty version field.
     */
    private static final String PRODUCT_CONFIG_DYN2_NS = "prdcfgdyn2,http://www.hp.com/schemas/imaging/con/ledm/productconfigdyn/*,";
    /**
     * Also used by dynEndTagHandler to check that a Language, Revision or Date element sits inside
     * ProductInformation.
     */
    private static final String PRODUCT_CONFIG_DYN_NS = "prdcfgdyn,http://www.hp.com/schemas/imaging/con/ledm/productconfigdyn/*,2007";
    private static final String DICTIONARY_NS = "dd,http://www.hp.com/schemas/imaging/con/dictionaries/*,1.0";
    /**
     * Element names written by buildSetPayload to wrap the single setting being changed.
     */
    private static final String PRODUCT_CONFIG_DYN_TAG = "ProductConfigDyn";
    private static final String PRODUCT_SETTINGS_TAG = "ProductSettings";
    private static final String COUNTRY_NAME_TAG = "CountryAndRegionName";
    private static final String PRODUCT_LANGUAGE_TAG = "ProductLanguage";
    private static final String DEVICE_LANGUAGE_ELEMENT_TAG = "DeviceLanguage";
    private static final String PREFERRED_LANGUAGE_ELEMENT_TAG = "PreferredLanguage";
    private static final String PRODUCT_INFORMATION_TAG = "ProductInformation";
    private static final String EWS_TAG = "EWS";
    /**
     * Public keys accepted as elementName by setProductInfo; any other non-empty name makes a set
     * reply with NOT_IMPLEMENTED and arg2 -1.
     */
    @NonNull
    public static final String COUNTRY_KEY = "Country";
    @NonNull
    public static final String LANGUAGE_KEY = "Language";
    @NonNull
    public static final String TIME_STAMP_KEY = "TimeStamp";
    /**
     * Resource paths recorded by doRequest for the dyn and cap identities; getHttpUrl turns them
     * into request URLs, and they stay empty until doRequest has run.
     */
    private String dynUrl = "";
    private String capUrl = "";
    // saved from the last product dyn request, checked when building a set payload
    @Nullable
    private String preferredLanguage = null;
    @Nullable
    private String deviceLanguage = null;
    /**
     * Only checked for null in buildSetPayload to log a warning; the country actually written is
     * always the caller's setting.
     */
    @Nullable
    private String country = null;


    /**
     * Created in initState and reused for every fetch; getProductInfo and the cap branch of
     * createMessage call cleanupData on them after each request.
     */
    private RestXMLTagHandler dynTagHandler;
    private RestXMLTagHandler capTagHandler;


    /**
     * Collects the supported languages and countries/regions of the capabilities document.
     */
    @NonNull
    private RestXMLTagHandler.XMLEndTagHandler capEndTagHandler = new RestXMLTagHandler.XMLEndTagHandler() {
        // Both registered tags in the cap handler reach this callback; the casts below rely on the
        // cap branch of createMessage having stored ArrayList objects under the support keys
        // before parsing.
        @Override
        public void process(@NonNull RestXMLTagHandler handler, @NonNull RestXMLTagStack stack, String nameSpace, @NonNull String localTagName, @NonNull String lastTagString) {
            if (LANGUAGE_ELEMENT_TAG.equals(localTagName)) {
                // Language elements nested anywhere inside an EWS element are skipped, so the list
                // keeps only the languages listed outside it.
                if (!stack.isTagInStack(null, EWS_TAG)) {
                    ArrayList<String> langList = (ArrayList<String>) handler.getTagData(LANGUAGE_SUPPORT_TAG);
                    // A null list means no list was stored under the key for this parse; empty
                    // text is never appended.
                    if (langList != null && !TextUtils.isEmpty(lastTagString)) {
                        langList.add(lastTagString);
                        device.log().v("_productConfigCap_: %s", lastTagString);
                    }
                }
            } else if (COUNTRY_AND_REGION_NAME_TAG.equals(localTagName)) {
                // Country names are appended whatever their ancestors are, unlike languages.
                ArrayList<String> langList = (ArrayList<String>) handler.getTagData(COUNTRY_AND_REGION_SUPPORT_TAG);
                if (langList != null && !TextUtils.isEmpty(lastTagString)) {
                    langList.add(lastTagString);
                }
            } else {
                // Any other tag keeps its last non-empty text under its local name.
                if (!TextUtils.isEmpty(lastTagString)) {
                    handler.setTagData(localTagName, lastTagString);
                }
            }
        }
    };

    @Nullable
    private RestXMLTagHandler.XMLEndTagHandler dynEndTagHandler = new RestXMLTagHandler.XMLEndTagHandler() {
        @Override
        public void process(@NonNull RestXMLTagHandler handler, @NonNull RestXMLTagStack stack, String nameSpace, @NonNull String localTagName, @NonNull String lastTagString) {
            // available language list needs special handling
            if (LANGUAGE_TAG.equals(localTagName)) {
                // Language counts only inside a ProductInformation element of the prdcfgdyn
                // namespace, and Language elements anywhere else are ignored; the list is the one
                // getProductInfo stores before parsing.
                if (stack.isTagInStack(PRODUCT_CONFIG_DYN_NS, PRODUCT_INFORMATION_TAG)) {
                    ArrayList<String> langList = (ArrayList<String>) handler.getTagData(AVAILABLE_LANGUAGES_TAG);
                    if (langList != null && !TextUtils.isEmpty(lastTagString)) {
                        langList.add(lastTagString);
                        device.log().v("_productConfigDyn_: %s", lastTagString);
                    }
                }
            } else if (REVISION_TAG.equals(localTagName) || DATE_TAG.equals(localTagName)) {
                // only taken from the version block of the product information
                if (stack.isTagInStack(PRODUCT_CONFIG_DYN_NS, PRODUCT_INFORMATION_TAG)
                    && stack.isTagInStack(DICTIONARY_NS, VERSION_TAG)) {
                    // Unlike the default branch, empty Revision or Date text is stored as well.
                    handler.setTagData(localTagName, lastTagString);
                }
            } else {
                // Keyed by local name alone, so same-named elements in different namespaces share
                // one entry; empty text is not stored.
                if (!TextUtils.isEmpty(lastTagString)) {
                    handler.setTagData(localTagName, lastTagString);
                }
            }
        }
    };
    /**
     * Set by getProductInfo after every HTTP 200 dyn fetch to whether its payload was non-empty;
     * it keeps its value after non-200 replies or exceptions, and COMMAND_SET checks it to decide
     * whether a dyn fetch must run first.
     */
    private boolean payloadReceived = false;


    ProductConfig(@NonNull final Device iDevice) {
        super(iDevice);
    }

    /**
     * The command is queued only when checkDevice returns true; on HTTP 200 the reply's obj is a
     * ProductCapInfo, and on other codes it is null.
     */
    public static void requestProductCap(@NonNull final Device iDevice, final int msgID, @Nullable RequestCallback rc)
    {
        if (checkDevice(iDevice, msgID, rc)) {
            iDevice.queueResourceCommand("ledm:hpLedmProductConfigCap", COMMAND_CAP, null, msgID, rc);
        }
    }

    /**
     * msg.arg2 is the http status code, arg1 is the status code of this class.
     */
    public static void requestProductDyn(@NonNull final Device iDevice, final int msgID, @Nullable RequestCallback rc) {
        // On HTTP 200 the reply's obj is a ProductInfo; on a non-200 code it is null, and on an
        // exception it is the exception.
        if (checkDevice(iDevice, msgID, rc)) {
            iDevice.queueResourceCommand("ledm:hpLedmProductConfigDyn", COMMAND_DYN, null, msgID, rc);
        }
    }

    /**
     * The name and value are not checked here; createMessage validates them when the queued
     * command runs and reports INVALID_PARAMETERS if either is empty.
     */
    public static void setProductInfo(@NonNull Device iDevice, int msgID, @Nullable String elementName, @Nullable String setting, @Nullable RequestCallback rc) {
        ProductSetInfo productSetInfo = new ProductSetInfo(elementName, setting);
        if (LEDMBase.checkDevice(iDevice, msgID, rc)) {
            iDevice.queueResourceCommand("ledm:hpLedmProductConfigDyn", COMMAND_SET, productSetInfo, msgID, rc);
        }
    }

    /**
     * Carries the name and value as the queued command's data, which the COMMAND_SET branch casts
     * back.
     */
    private static final class ProductSetInfo {
        String elementName;
        String setting;

        public ProductSetInfo(String elementName, String setting) {
            this.elementName = elementName;
            this.setting = setting;
        }

        @NonNull
        @Override
        public String toString() {
            return " name: " + elementName + " value: " + setting;
        }
    }

    /**
     * The cap branch of createMessage creates both lists and stores them in capTagHandler before
     * parsing, so the parse appends directly into these instances.
     */
    public final class ProductCapInfo {
        @Nullable
        public ArrayList<String> countries = null;
        @Nullable
        public ArrayList<String> languages = null;

        ProductCapInfo() { }

        @Override
        @NonNull
        public String toString() {
            //@formatter:off
            return "ProductCaps Info: \n" +
                    " available language: " + languages.toString() + "\n" +
                    " available country/region: " + countries.toString();
            //@formatter:on
        }
    }

    /**
     * Snapshot of one HTTP 200 dyn fetch, filled by getProductInfo from dynTagHandler's tag data
     * after parsing.
     */
    public final class ProductInfo {
        @Nullable
        public String makeAndModel = null;
        @Nullable
        public String makeAndModelBase = null;
        @Nullable
        public String uuid = null;
        @Nullable
        public String serialNumber = null;
        @Nullable
        public String productNumber = null;
        @Nullable
        public String serviceID = null;
        @Nullable
        public String firmwareRevision = null;
        @Nullable
        public String firmwareDate = null;
        @Nullable
        public String skuIdentifier = null;
        @Nullable
        public String oobePhase = null;
        @Nullable
        public String controlPanelDisplay = null;
        @Nullable
        public String controlPanelAccess = null;
        @Nullable
        public String passwordStatus = null;

        @Nullable
        public String deviceLanguage = null;
        @Nullable
        public String preferredLanguage = null;
        @Nullable
        public String countryAndRegionName = null;
        @Nullable
        public String timeStamp = null;
        /**
         * Set to true by getProductInfo exactly when a Fax value was captured, that is when fax is
         * non-null.
         */
        public boolean faxSupport = false;
        @Nullable
        public String fax = null;
        /**
         * Full text of the dyn response the other fields were parsed from.
         */
        @Nullable
        public String rawResponse = null;
        /**
         * Unmodifiable view over the list that dynEndTagHandler filled during this fetch.
         */
        @Nullable
        public List<String> availableLanguages = null;

        ProductInfo() { }

        @Override
        @NonNull
        public String toString() {
            //@formatter:off
            return "Product Info:" +
                    " MakeAndModel: " + makeAndModel +
                    " MakeAndModelBase: " + makeAndModelBase +
                    " serial number: " + serialNumber + "\n" +
                    " uuid: " + uuid + " product #: " + productNumber+ " serviceID: " + serviceID + " firmwareRevision: " + firmwareRevision + " firmware date: " + firmwareDate +
                    " timeStamp: " + timeStamp + "\n" +
                    " oobePhase: " + oobePhase + " skuIdentifier: " + skuIdentifier + " fax support: " + faxSupport + " fax enabled: " + fax + " controlPanelDisplay: " + controlPanelDisplay +
                    " (Admin Setting) passwordStatus: " + passwordStatus + " (Admin Setting) controlPanelAccess: " + controlPanelAccess + "\n" +
                    " device lanugage: " + deviceLanguage + " preferred language: " + preferredLanguage + "\n" +
                    " available language: " + availableLanguages.toString();
            //@formatter:on
        }
    }

    /**
     * Runs the queued request and builds the reply message.
     */
    @Nullable
    @Override()
    Message createMessage(final int mRequestType, Object data, int requestId) {
        device.log().d(" ProductConfig - processRequest called RequestID: %s",requestId);
        Message returnMessage = null;
        // Status starts as OK, and httpResponseCode stays -1 on paths that send no request; for
        // example a set with an empty setting replies with INVALID_PARAMETERS and arg2 -1.
        int stausCode = DeviceAtlas.REQUEST_RETURN_CODE__OK;
        int httpResponseCode = -1;
        switch (mRequestType) {
            case COMMAND_SET:
                // getProductInfo's Message is discarded here; the call serves to refresh
                // payloadReceived and the stored languages and country, and if the payload is
                // still empty the set fails with TRANSACTION_FAILED and arg2 -1.
                if (!payloadReceived) {
                    // the Dyn command has to run first to obtain the payload
                    getProductInfo(requestId);
                    if (!payloadReceived) {
                        return Message.obtain(null, requestId, DeviceAtlas.REQUEST_RETURN_CODE__TRANSACTION_FAILED, -1, null);
                    }
                }
                // data is the ProductSetInfo queued by setProductInfo.
                ProductSetInfo productSetInfo = (ProductSetInfo)data;
                if (!TextUtils.isEmpty(productSetInfo.elementName) && !TextUtils.isEmpty(productSetInfo.setting)) {
                    // Example: elementName "Language" with setting "en" sends a ProductLanguage
                    // block holding DeviceLanguage "en", while elementName "Fax" gets
                    // NOT_IMPLEMENTED without any request.
                    if (productSetInfo.elementName.equals(COUNTRY_KEY) || productSetInfo.elementName.equals(LANGUAGE_KEY) || productSetInfo.elementName.equals(TIME_STAMP_KEY)) {
                        try {
                            String requestPayload = buildSetPayload(productSetInfo.elementName, productSetInfo.setting);
                            // 0 marks that the request was attempted; it stays 0 if the response
                            // is null or an exception is thrown before a code is read.
                            httpResponseCode = 0;
                            OkHttpRequestResponseContainer rrc = device.doHttpRequest(new Request.Builder().url(device.getHttpUrl(false, dynUrl)).put(RequestBody.create(requestPayload, MediaType.parse(TEXT_XML_MEDIA_TYPE))).build());
                            Response response = rrc.response;
                            // Starts as failure, so a null response, or any code other than 204 or
                            // 200, is reported as TRANSACTION_FAILED.
                            int result = DeviceAtlas.REQUEST_RETURN_CODE__TRANSACTION_FAILED;
                            if (response != null) {
                                httpResponseCode = response.code();
                                if (httpResponseCode == 204) {
                                    // SC_NO_CONTENT is expected on successfully setting a value
                                    device.log().d("PRODUCT_CONFIG_COMMAND_SET: SC_NO_CONTENT: %s", httpResponseCode);
                                    result = DeviceAtlas.REQUEST_RETURN_CODE__OK;
                                } else {
                                    if (httpResponseCode != 200) {
                                        device.log().d("PRODUCT_CONFIG_COMMAND_SET not SC_OK: %s", httpResponseCode);
                                    } else {
                                        device.log().d("PRODUCT_CONFIG_COMMAND_SET: response OK: %s", httpResponseCode);
                                        result = DeviceAtlas.REQUEST_RETURN_CODE__OK;
                                    }
                                }
                                // Called whenever a response arrived, whatever its code.
                                device.httpConsumeContent();
                            }
                            stausCode = result;
                        } catch (Exception e) {
                            stausCode = DeviceAtlas.REQUEST_RETURN_CODE__EXCEPTION;
                            device.log().e(e, "PRODUCT_CONFIG_COMMAND_SET:  Exception");
                        }
                    } else {
                        stausCode = DeviceAtlas.REQUEST_RETURN_CODE__NOT_IMPLEMENTED;
                    }
                } else {
                    stausCode = DeviceAtlas.REQUEST_RETURN_CODE__INVALID_PARAMETERS;
                }
                // A set reply never carries an obj; the outcome is only in arg1 and arg2.
                returnMessage = Message.obtain(null, requestId, stausCode, httpResponseCode, null);
            break;

            case COMMAND_CAP:
                // 0 rather than -1 signals that the request was attempted.
                httpResponseCode = 0;
                try {
                    OkHttpRequestResponseContainer rrc = device.doHttpRequest(new Request.Builder()
                            .url(device.getHttpUrl(false, capUrl))
                            .get()
                            .build());
                    Response response = rrc.response;
                    if (response != null) {
                        httpResponseCode = response.code();
                        ProductCapInfo eventResponse = null;
                        if (httpResponseCode == 200) {
                            eventResponse = new ProductCapInfo();
                            eventResponse.languages = new ArrayList<>();
                            eventResponse.countries = new ArrayList<>();
                            // The lists go into the handler before parsing so capEndTagHandler
                            // appends into the same objects eventResponse holds.
                            capTagHandler.setTagData(LANGUAGE_SUPPORT_TAG, eventResponse.languages);
                            capTagHandler.setTagData(COUNTRY_AND_REGION_SUPPORT_TAG, eventResponse.countries);
                            device.parseXmlResponse(rrc, capTagHandler, 0);
                            device.log().d("-->ProductCapInfo: process request: %s", eventResponse);
                        } else {
                            // On a non-200 code the reply carries a null obj and that code in
                            // arg2.
                            stausCode = DeviceAtlas.REQUEST_RETURN_CODE__TRANSACTION_FAILED;
                        }
                        returnMessage = Message.obtain(null, requestId, stausCode, httpResponseCode, eventResponse);
                        device.httpConsumeContent();
                    } else {
                        // A null response yields EXCEPTION with arg2 0, and obj is whatever
                        // logResponseException returns for the container.
                        returnMessage = Message.obtain(null, requestId, DeviceAtlas.REQUEST_RETURN_CODE__EXCEPTION, 0, Device.logResponseException(rrc));
                    }
                } catch (Exception e) {
                    stausCode = DeviceAtlas.REQUEST_RETURN_CODE__EXCEPTION;
                    device.log().e(e, "PRODUCT_CONFIG_COMMAND_GET_PRODUCT_INFO:  Exception");
                    returnMessage = Message.obtain(null, requestId, stausCode, httpResponseCode, e);
                }
                // Sits outside the try, so it runs after success, failure and exception alike.
                capTagHandler.cleanupData();
                break;

            // Returns the Message built by getProductInfo unchanged.
            case COMMAND_DYN: {
                // load the productInfo
                returnMessage = getProductInfo(requestId);
            }
            break;

            default:
                // returnMessage is null
                break;
        }
        // Only the default branch leaves returnMessage null, which gives an unknown request type
        // the WTF status.
        if (returnMessage == null) {
            // unknown request type
            returnMessage = Message.obtain(null, requestId, DeviceAtlas.REQUEST_RETURN_CODE__WTF, httpResponseCode, null);
        }
        return returnMessage;
    }

    @Nullable
    private Message getProductInfo(int requestId) {
        // Serves both COMMAND_DYN and the set pre-fetch; besides the Message, an HTTP 200 reply
        // also updates payloadReceived, the stored languages and the stored country.
        Message returnMessage;
        int stausCode = DeviceAtlas.REQUEST_RETURN_CODE__OK;
        int httpResponseCode = 0;
        try {
            OkHttpRequestResponseContainer rrc = device.doHttpRequest(new Request.Builder()
                    .url(device.getHttpUrl(false, dynUrl))
                    .get()
                    .build());
            Response response = rrc.response;
            if (response != null) {
                httpResponseCode = response.code();
                ProductInfo eventResponse = null;
                if (httpResponseCode == 200) {
                    eventResponse = new ProductInfo();
                    ArrayList<String> availableLanguages = new ArrayList<>();
                    // A fresh list is made for each fetch and stored before parsing, so
                    // dynEndTagHandler appends the available languages to it.
                    dynTagHandler.setTagData(AVAILABLE_LANGUAGES_TAG, availableLanguages);
                    device.parseXmlResponse(rrc, dynTagHandler, 0);
                    // Judged after parsing, from the raw payload text, not from whether any tag
                    // was found.
                    payloadReceived = !TextUtils.isEmpty(rrc.payload);
                    eventResponse.makeAndModel = (String) dynTagHandler.getTagData(MAKE_AND_MODEL_TAG);
                    eventResponse.makeAndModelBase = (String) dynTagHandler.getTagData(MAKE_AND_MODEL_BASE_TAG);
                    eventResponse.productNumber = (String) dynTagHandler.getTagData(PRODUCT_NUMBER_TAG);
                    eventResponse.serialNumber = (String) dynTagHandler.getTagData(SERIAL_NUMBER_TAG);
                    eventResponse.serviceID = (String) dynTagHandler.getTagData(SERVICE_ID_TAG);
                    eventResponse.uuid = (String) dynTagHandler.getTagData(UUID_TAG);
                    // Revision and Date are filled only from ProductInformation's Version block,
                    // because of the filter in dynEndTagHandler.
                    eventResponse.firmwareRevision = (String) dynTagHandler.getTagData(REVISION_TAG);
                    eventResponse.firmwareDate = (String) dynTagHandler.getTagData(DATE_TAG);
                    eventResponse.passwordStatus = (String) dynTagHandler.getTagData(PASSWORD_STATUS_TAG);
                    eventResponse.oobePhase = (String) dynTagHandler.getTagData(OOBE_PHASE_TAG);
                    eventResponse.skuIdentifier = (String) dynTagHandler.getTagData(SKU_IDENTIFIER_TAG);
                    eventResponse.controlPanelAccess = (String) dynTagHandler.getTagData(CONTROL_PANEL_ACCESS_TAG);
                    eventResponse.controlPanelDisplay = (String) dynTagHandler.getTagData(DISPLAY_TAG);
                    eventResponse.deviceLanguage = (String) dynTagHandler.getTagData(DEVICE_LANGUAGE_TAG);
                    eventResponse.preferredLanguage = (String) dynTagHandler.getTagData(PREFERRED_LANGUAGE_TAG);
                    eventResponse.countryAndRegionName = (String) dynTagHandler.getTagData(COUNTRY_AND_REGION_TAG);
                    eventResponse.timeStamp = (String) dynTagHandler.getTagData(TIME_STAMP_TAG);
                    eventResponse.fax = (String) dynTagHandler.getTagData(FAX_TAG);
                    if (eventResponse.fax != null) {
                        eventResponse.faxSupport = true;
                    }
                    eventResponse.rawResponse = rrc.payload;
                    eventResponse.availableLanguages = Collections.unmodifiableList(availableLanguages);
                    // save a couple of these for future setXXX calls
                    this.preferredLanguage = eventResponse.preferredLanguage;
                    this.deviceLanguage = eventResponse.deviceLanguage;
                    this.country = eventResponse.countryAndRegionName;
                    device.log().d("ProductConfig: process request: %s", eventResponse);
                } else {
                    stausCode = DeviceAtlas.REQUEST_RETURN_CODE__TRANSACTION_FAILED;
                }
                // On a non-200 code eventResponse stays null and the status is TRANSACTION_FAILED.
                returnMessage = Message.obtain(null, requestId, stausCode, httpResponseCode, eventResponse);
                device.httpConsumeContent();
            } else {
                returnMessage = Message.obtain(null, requestId, DeviceAtlas.REQUEST_RETURN_CODE__EXCEPTION, 0, Device.logResponseException(rrc));
            }
        } catch (Exception e) {
            device.log().e(e, "PRODUCT_CONFIG_COMMAND_GET_PRODUCT_INFO:  Exception");
            // httpResponseCode is 0 if the exception came before a response code was read, and the
            // code otherwise.
            returnMessage = Message.obtain(null, requestId, DeviceAtlas.REQUEST_RETURN_CODE__EXCEPTION, httpResponseCode, e);
        }

        // Runs on every path, including after an exception.
        dynTagHandler.cleanupData();
        return returnMessage;
    }

    /**
     * The handlers are built only when the base initialisation returns 0; otherwise dynTagHandler
     * and capTagHandler stay null.
     */
    @Override
    int initState() {
        int stat = super.initState();
        if (stat == 0) {
            dynTagHandler = new RestXMLTagHandler();
            dynTagHandler.setXMLHandler(MAKE_AND_MODEL_TAG, null, dynEndTagHandler);
            dynTagHandler.setXMLHandler(MAKE_AND_MODEL_BASE_TAG, null, dynEndTagHandler);
            dynTagHandler.setXMLHandler(UUID_TAG, null, dynEndTagHandler);
            dynTagHandler.setXMLHandler(SERIAL_NUMBER_TAG, null, dynEndTagHandler);
            dynTagHandler.setXMLHandler(PRODUCT_NUMBER_TAG, null, dynEndTagHandler);
            dynTagHandler.setXMLHandler(SERVICE_ID_TAG, null, dynEndTagHandler);
            dynTagHandler.setXMLHandler(REVISION_TAG, null, dynEndTagHandler);
            dynTagHandler.setXMLHandler(DATE_TAG, null, dynEndTagHandler);
            dynTagHandler.setXMLHandler(DEVICE_LANGUAGE_TAG, null, dynEndTagHandler);
            dynTagHandler.setXMLHandler(PASSWORD_STATUS_TAG, null, dynEndTagHandler);
            dynTagHandler.setXMLHandler(OOBE_PHASE_TAG, null, dynEndTagHandler);
            dynTagHandler.setXMLHandler(SKU_IDENTIFIER_TAG, null, dynEndTagHandler);
            dynTagHandler.setXMLHandler(CONTROL_PANEL_ACCESS_TAG, null, dynEndTagHandler);
            dynTagHandler.setXMLHandler(DISPLAY_TAG, null, dynEndTagHandler);
            dynTagHandler.setXMLHandler(PREFERRED_LANGUAGE_TAG, null, dynEndTagHandler);
            // Registers the element named Language, whose values dynEndTagHandler collects into
            // the available languages list.
            dynTagHandler.setXMLHandler(LANGUAGE_TAG, null, dynEndTagHandler);
            dynTagHandler.setXMLHandler(COUNTRY_AND_REGION_TAG, null, dynEndTagHandler);
            dynTagHandler.setXMLHandler(TIME_STAMP_TAG, null, dynEndTagHandler);
            dynTagHandler.setXMLHandler(FAX_TAG, null, dynEndTagHandler);

            // Only the two list-valued tags are registered for the cap document.
            capTagHandler = new RestXMLTagHandler();
            capTagHandler.setXMLHandler(COUNTRY_AND_REGION_NAME_TAG, null, capEndTagHandler);
            capTagHandler.setXMLHandler(LANGUAGE_ELEMENT_TAG, null, capEndTagHandler);
        }

        return stat;
    }

    /**
     * Wraps one setting in ProductConfigDyn and ProductSettings elements of the dyn2 namespace.
     * Example: name "Country" with value "X" gives ProductConfigDyn > ProductSettings >
     * CountryAndRegionName "X", and "Language" with "en" gives ProductLanguage > DeviceLanguage
     * "en".
     */
    private String buildSetPayload(@Nullable String name, @Nullable String value) {
        String result = null;
        String[] prefixes = {PRODUCT_CONFIG_DYN2_NS, PRODUCT_CONFIG_DYN_NS, DICTIONARY_NS};
        RestXMLWriter writer = new RestXMLWriter(device.getXMLNSHandler(), prefixes);
        writer.writeStartTag(PRODUCT_CONFIG_DYN2_NS, PRODUCT_CONFIG_DYN_TAG, null);
        writer.writeStartTag(PRODUCT_CONFIG_DYN2_NS, PRODUCT_SETTINGS_TAG, null);

        // String.valueOf turns a null name into "null", which falls to the default branch and
        // leaves only the empty wrapper elements.
        switch(String.valueOf(name)) {
        case LANGUAGE_KEY:
            writer.writeStartTag(PRODUCT_CONFIG_DYN_NS, PRODUCT_LANGUAGE_TAG, null);
            // the languages are only known after a product dyn request
            if (deviceLanguage == null) {
                device.log().w("makePayload : mDeviceLanguage is NULL");
            }
            // The caller's value is written whether or not the stored languages are null; the null
            // checks only log.
            writer.writeTag(DICTIONARY_NS, DEVICE_LANGUAGE_ELEMENT_TAG, null, "%s", value);
            if (preferredLanguage == null) {
                device.log().e("makePayload : mDeviceLanguage is NULL");
            }
            writer.writeEndTag(PRODUCT_CONFIG_DYN_NS, PRODUCT_LANGUAGE_TAG);
            break;

        case COUNTRY_KEY:
            if (country == null) {
                device.log().w("makePayload : mCountry is NULL");
            }
            writer.writeTag(PRODUCT_CONFIG_DYN_NS, COUNTRY_NAME_TAG, null, "%s", value);
            break;

        case TIME_STAMP_KEY:
            writer.writeTag(DICTIONARY_NS, TIME_STAMP_TAG, null, "%s", value);
            break;

        default:
            break;
        }

        writer.writeEndTag(PRODUCT_CONFIG_DYN2_NS, PRODUCT_SETTINGS_TAG);
        writer.writeEndTag(PRODUCT_CONFIG_DYN2_NS, PRODUCT_CONFIG_DYN_TAG);
        result = writer.getXMLPayload();
        device.log().d("makePayload %s = %s", name, value);
        device.log().d("%s", result);
        return result;
    }

    @Override
    @SuppressWarnings("unused")
    int doRequest(@Nullable String whichOne, @Nullable String iUrl, ManifestParser parser, Bundle requestBundle) {
        // A non-zero status signals failure; it becomes 0 only when the identifier is one of the
        // two known ones and its URL is non-null.
        int stat = 57005;
        boolean go = true;
        // Each call records the URL for one identity, so recording both URLs takes two calls.
        if ("ledm:hpLedmProductConfigDyn".equals(whichOne)) {
            dynUrl = iUrl;
            go = (dynUrl != null);
        } else if ("ledm:hpLedmProductConfigCap".equals(whichOne)) {
            capUrl = iUrl;
            go = (capUrl != null);
        } else {
            go = false;
        }
        if (go) {
            stat = 0;
        }
        return stat;
    }

    @Override
    @NonNull
    String[] getIdentityUris()
    {
        // The dyn identity carries both COMMAND_DYN and COMMAND_SET; the cap identity carries
        // COMMAND_CAP.
        return new String[] { "ledm:hpLedmProductConfigDyn", "ledm:hpLedmProductConfigCap" };
    }
}
