/*
 * Downloads a device's product-usage XML over HTTPS, walks it with a pull parser, and flattens
 * selected element values into one static map of numeric code strings to text values, which is
 * serialized to JSON with Gson and sent as an "up_event". uploadUsageData builds the URL from the
 * current device's host name and enqueues the request. UploadCallBack.onResponse clears the shared
 * map, sends each start tag to the handler of the first subunit whose closing tag has not yet been
 * seen, and sends each end tag to the matching end handler. Handlers keep per-block state in
 * callback fields and turn composite keys into codes through DeviceDataConstants' name-to-id map.
 * The map is locked for the whole parse and upload, and getUploadJson takes the same lock.
 */
package com.gallanor.ginger.Utils.dataupload;

import android.text.TextUtils;
import android.util.Xml;

import com.google.gson.Gson;
import com.gallanor.ginger.GingerConstant;
import com.gallanor.ginger.Utils.SetParamConstants;
import com.gallanor.ginger.Utils.network.HttpClient;
import com.gallanor.hcd.activity.SSLSocketClient;
import com.gallanor.ginger.entity.ConsumableSubunitEntity;
import com.gallanor.ginger.entity.CopyApplicationSubunitEntity;
import com.gallanor.ginger.entity.MobileApplicationSubunitEntity;
import com.gallanor.ginger.entity.PrintApplicationSubunitEntity;
import com.gallanor.ginger.entity.PrinterSubunitEntity;
import com.gallanor.gdr.entity.ScanApplicationSubunitEntity;
import com.gallanor.ginger.entity.ScannerEngineSubunitEntity;
import com.gallanor.ginger.event.DeviceActionEvent;
import com.gallanor.log.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 *
 * 设备数据上传
 *
 **/

public class DeviceDatasUpload {
    /**
     * Shared by every callback and every reader. Keys are upload codes and values are raw element
     * text. The synchronized wrapper makes single puts atomic, but iteration is only consistent
     * because onResponse and getUploadJson also lock on this same object.
     */
    private static final Map<String, String> uploadData = Collections.synchronizedMap(new HashMap<>());
    private static final String peidAttributeName = "PEID";

    /**
     * Returns null when the current element has no PEID attribute. Callers compare with
     * constant.equals(peid), so a null simply fails the match instead of throwing.
     */
    static String readPeid(XmlPullParser xmlPullParser) {
        return readPeidAttribute(xmlPullParser);
    }

    static void logJsonResult(String jsonResult) {
        logLongMessage(jsonResult);
    }

    /**
     * Goes through putUploadValue, which drops null or empty keys and values. A composite key that
     * codeMapping does not know therefore produces no entry at all.
     */
    static void addUploadValue(String key, String value) {
        putUploadValue(key, value);
    }

    /**
     * Readable only while the parser sits on a START_TAG. Every caller reads it before nextText(),
     * because nextText() moves the parser onto the element's END_TAG.
     */
    private static String readPeidAttribute(XmlPullParser xmlPullParser) {
        return xmlPullParser.getAttributeValue(null, peidAttributeName);
    }

    /**
     * Produces a flat JSON object of code/value pairs, for example {"20001":"1234"} after
     * TotalImpressions with PEID 5082 was read. Holding the map's monitor stops a concurrent parse
     * from mutating it mid-iteration. onResponse calls this while already holding the lock, which
     * works because Java monitors are reentrant.
     */
    public static String getUploadJson() {
        synchronized (uploadData) {
            return new Gson().toJson(uploadData);
        }
    }

    /**
     * 解析设备度量参数
     */
    static void uploadUsageData(String deviceId) {
        // PRODUCT_USAGE_URL is a format string whose placeholder takes the host name.
        // GingerConstant.currentDevice must be set before this call, otherwise the getter call
        // throws a NullPointerException.
        String requestUrl = String.format(SetParamConstants.PRODUCT_USAGE_URL, GingerConstant.currentDevice.getHostName());

        Request request = new Request.Builder().url(requestUrl).build();
        // A new client is built for every upload, using the socket factory, trust manager and
        // hostname verifier supplied by SSLSocketClient. The Request has no method set, so OkHttp
        // sends a GET.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .sslSocketFactory(SSLSocketClient.createSslSocketFactory(), SSLSocketClient.createTrustAllManager())
                .hostnameVerifier(SSLSocketClient.createTrustAllHostnameVerifier())
                .build();
        // enqueue returns at once. UploadCallBack runs later on an OkHttp worker thread and
        // carries deviceId so the result can be reported against that device.
        okHttpClient.newCall(request).enqueue(new UploadCallBack(deviceId));
    }

    /**
     * 日志显示多行
     */
    private static void logLongMessage(String jsonResult) {
        // A null or empty string logs nothing.
        if (TextUtils.isEmpty(jsonResult))
            return;

        // Chunk size in characters. For a 7000-character string the loop logs 3072 and 3072, then
        // the tail logs the remaining 856.
        int index = 3072;
        if (jsonResult.length() <= index) {
            LogUtils.debug("jsonResult -->>>> " + jsonResult);
        } else {
            // Strictly greater-than, so a string of exactly 6144 characters logs one chunk in the
            // loop and leaves 3072 for the final line. No empty chunk is ever logged.
            while (jsonResult.length() > index) {
                String logContent = jsonResult.substring(0, index);
                jsonResult = jsonResult.substring(index);
                LogUtils.debug("jsonResult -->>>> " + logContent);
            }
            LogUtils.debug("jsonResult -->>>> " + jsonResult);
        }
    }

    private static void putUploadValue(String key, String value) {
        if (uploadData == null)
            return;

        // This check is what makes unknown composite keys harmless: codeMapping.get returns null
        // for them and the put is skipped. A later put under an existing key overwrites the
        // earlier value, so the last handler to write a code wins.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value))
            return;

        uploadData.put(key, value);
    }

    /**
     * Holds all parse state for one response: a builder entity per subunit, done flags, the
     * current block name and builders for nested blocks. Nothing is reset between documents, so
     * each instance handles one response; uploadUsageData creates a fresh one per request.
     */
    public static class UploadCallBack implements Callback {
        /**
         * Maps composite names such as "<color>_<tag>_<PEID>" to upload codes. It is filled once
         * in the constructor from DeviceDataConstants.
         */
        private Map<String, String> codeMapping;

        private String deviceId;

        UploadCallBack(String deviceId) {
            this.deviceId = deviceId;
            codeMapping = DeviceDataConstants.create().getIdsByName();
        }

        /**
         * A subunit entity becomes non-null when its opening tag is seen. End-tag dispatch to a
         * subunit's handler requires that entity to be non-null, so tags outside any recognized
         * subunit reach no end handler.
         */
        private PrinterSubunitEntity printerSubunit = null;
        private ConsumableSubunitEntity consumableSubunit = null;
        private ScannerEngineSubunitEntity scannerEngineSubunit = null;
        private CopyApplicationSubunitEntity copyApplicationSubunit = null;
        private ScanApplicationSubunitEntity scanApplicationSubunit = null;
        private PrintApplicationSubunitEntity printApplicationSubunit = null;
        private MobileApplicationSubunitEntity mobileApplicationSubunit = null;
        /**
         * Each flag turns true when its subunit's closing tag arrives, and start tags go to the
         * first subunit whose flag is false. Subunits are therefore handled strictly in this
         * order. If a subunit is missing from the document, its flag stays false; every later
         * start tag goes to that subunit's handler, which returns early because its entity is
         * null, so all later subunits are ignored.
         */
        private boolean printerSubunitDone = false;
        private boolean consumableSubunitDone = false;
        private boolean scannerEngineSubunitDone = false;
        private boolean copyApplicationSubunitDone = false;
        private boolean scanApplicationSubunitDone = false;
        private boolean printApplicationSubunitDone = false;
        private boolean mobileApplicationSubunitDone = false;
        /**
         * Name of the last recognized block opened. End tags never restore it, so after a nested
         * block closes it keeps that block's name until another recognized start tag replaces it.
         * Handlers use it to decide which block a generic child such as TotalImpressions or
         * ValueFloat belongs to.
         */
        private String currentSubunit = null;

        /* PrinterSubunit */
        private PrinterSubunitEntity.UsageByQuality qualityUsage;
        /**
         * Printer block builders. Each is created at its block's start tag, filled by child tags,
         * and attached to printerSubunit or mediaTypeUsage and nulled in onPrinterEndTag.
         */
        private PrinterSubunitEntity.UsageByMedia mediaUsage;
        private PrinterSubunitEntity.UsageByJobSize jobSizeUsage;
        private PrinterSubunitEntity.UsageByTimeInterval timeIntervalUsage;
        private PrinterSubunitEntity.UsageByMediaType mediaTypeUsage;
        private PrinterSubunitEntity.UsageByDataPath dataPathUsage;

        /* ConsumableSubunit */
        private ConsumableSubunitEntity.Consumable consumable;
        /**
         * Consumable block builders. consumable is the current Consumable element, and its
         * MarkerColor text selects the codes used by most other consumable reads.
         */
        private ConsumableSubunitEntity.UsageByPenStall penStallUsage;
        private ConsumableSubunitEntity.UsageByMarkingAgentCount markingAgentCountUsage;
        private ConsumableSubunitEntity.PenStall penStall;
        private ConsumableSubunitEntity.RefilledCount refilledCount;

        /* ScannerEngineSubunit */
        private ScannerEngineSubunitEntity.UsageByScanMediaSize scanMediaSizeUsage;

        /* MobileApplicationSubunit */
        private MobileApplicationSubunitEntity.TotalUsage totalUsage;
        /**
         * Mobile usage builders. Each is created once at its block start, and onMobileEndTag nulls
         * it after uploading, so a later block of the same kind can start fresh.
         */
        private MobileApplicationSubunitEntity.DocumentUsage documentUsage;
        private MobileApplicationSubunitEntity.PhotoUsage photoUsage;

        @Override
        public void onFailure(@NotNull Call call, @NotNull IOException e) {
            // A network failure only logs. The shared map keeps whatever the previous parse left
            // in it, and nothing is uploaded.
            LogUtils.info("error -->>>> " + e.getMessage());
        }

        @Override
        public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
            try {
                // Reads the whole body into memory. Only XmlPullParserException is caught below,
                // so an IOException from reading the body or from nextText propagates out of
                // onResponse, and the map keeps the values gathered so far.
                String result = response.body().string();
                LogUtils.info("result -->>>> " + result);

                // The lock is held for the entire rebuild and upload, so getUploadJson on another
                // thread waits and never sees a half-built map. clear() drops the previous
                // response's codes first, so nothing from that response carries over.
                synchronized (uploadData) {
                uploadData.clear();
                // The body string is turned back into bytes and fed to the parser declared as
                // UTF-8.
                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(result.getBytes());
                XmlPullParser xmlPullParser = Xml.newPullParser();
                xmlPullParser.setInput(byteArrayInputStream, "utf-8");
                // The first event is START_DOCUMENT. TEXT and other event types fall through the
                // switch untouched, so element text is read only through nextText() inside the
                // handlers.
                int eventType = xmlPullParser.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    // getName() is null for text and document events. Only the START_TAG and
                    // END_TAG branches use it.
                    String name = xmlPullParser.getName();

                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:
                            // Routing by done flags: while PrinterSubunit has not closed, every
                            // start tag goes to onPrinterStartTag, including tags that come before
                            // PrinterSubunit opens, which return early. After its closing tag,
                            // tags go to the consumable handler, and so on down the chain.
                            if (!printerSubunitDone)
                                onPrinterStartTag(name, xmlPullParser);
                            else if (!consumableSubunitDone)
                                onConsumableStartTag(name, xmlPullParser);
                            else if (!scannerEngineSubunitDone)
                                onScannerEngineStartTag(name, xmlPullParser);
                            else if (!copyApplicationSubunitDone)
                                onCopyStartTag(name, xmlPullParser);
                            else if (!scanApplicationSubunitDone)
                                onScanStartTag(name, xmlPullParser);
                            else if (!printApplicationSubunitDone)
                                onPrintStartTag(name, xmlPullParser);
                            else if (!mobileApplicationSubunitDone)
                                onMobileStartTag(name, xmlPullParser);
                            break;
                        case XmlPullParser.END_TAG:
                            // The flag is set before end dispatch. The subunit's own closing tag
                            // therefore skips its own handler and is tested against the next
                            // subunit, whose entity is still null, so no end handler runs for it.
                            if ("PrinterSubunit".equals(name)) {
                                printerSubunitDone = true;
                            } else if ("ConsumableSubunit".equals(name)) {
                                consumableSubunitDone = true;
                            } else if ("ScannerEngineSubunit".equals(name)) {
                                scannerEngineSubunitDone = true;
                            } else if ("CopyApplicationSubunit".equals(name)) {
                                copyApplicationSubunitDone = true;
                            } else if ("ScanApplicationSubunit".equals(name)) {
                                scanApplicationSubunitDone = true;
                            } else if ("PrintApplicationSubunit".equals(name)) {
                                printApplicationSubunitDone = true;
                            } else if ("MobileApplicationSubunit".equals(name)) {
                                mobileApplicationSubunitDone = true;
                            }

                            // Each end-dispatch branch also requires the subunit's entity to be
                            // non-null. Closing tags seen before a subunit has opened are ignored
                            // instead of reaching a handler that would dereference a null entity.
                            if (!printerSubunitDone && printerSubunit != null)
                                onPrinterEndTag(name);
                            else if (!consumableSubunitDone && consumableSubunit != null)
                                onConsumableEndTag(name);
                            else if (!scannerEngineSubunitDone && scannerEngineSubunit != null)
                                onScannerEngineEndTag(name);
                            else if (!copyApplicationSubunitDone && copyApplicationSubunit != null)
                                onCopyEndTag(name);
                            else if (!scanApplicationSubunitDone && scanApplicationSubunit != null)
                                onScanEndTag(name);
                            else if (!printApplicationSubunitDone && printApplicationSubunit != null)
                                onPrintEndTag(name);
                            else if (!mobileApplicationSubunitDone && mobileApplicationSubunit != null)
                                onMobileEndTag(name);
                            break;
                    }
                    // nextText() leaves the parser on the element's END_TAG, and next() then moves
                    // beyond it. The main loop never sees the END_TAG of an element whose text a
                    // handler has read; only container tags such as UsageByMedia or PenStall reach
                    // the end handlers.
                    eventType = xmlPullParser.next();
                }
                logJsonResult("jsonResult -->>>> " + getUploadJson());

                // Uploads the JSON for deviceId under the "printer_usage" event. This happens
                // inside the lock, so the uploaded JSON is exactly this response's map.
                HttpClient.getInstance().uploadEvent("0", deviceId, "up_event",
                        DeviceActionEvent.buildEventMap("event", "printer_usage", DeviceDatasUpload.getUploadJson()));
                }
            } catch (XmlPullParserException e) {
                // A malformed document stops the parse. Nothing is uploaded, and the map keeps the
                // codes collected before the error.
                e.printStackTrace();
                LogUtils.info("error -->>> " + e.getMessage());
            }
        }

        /**
         * Handles start tags inside PrinterSubunit. Each section either opens a block (sets
         * currentSubunit and a new builder, then returns) or reads a child while its block is
         * current, reading the PEID attribute before nextText(). Several child names, such as
         * TotalImpressions, recur in different blocks, and currentSubunit decides which block
         * claims them.
         */
        private void onPrinterStartTag(String name, XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
            LogUtils.debug("name == " + name + "  -->>" + currentSubunit);

            if ("PrinterSubunit".equals(name)) {

                printerSubunit = new PrinterSubunitEntity();
                currentSubunit = "PrinterSubunit";
                return;
            } else if (printerSubunit == null)
                return;

            // These top-level counters match only while currentSubunit is still "PrinterSubunit",
            // that is, before any nested block has opened. Most require both the tag name and a
            // specific PEID: a TotalImpressions with PEID 5082 is stored under 20001, and one with
            // another PEID is left for later checks.
            if ("PrinterSubunit".equals(currentSubunit)) {
                String label;
                String valueCode;

                label = "TotalImpressions";
                valueCode = "5082";
                if (label.equals(name) && valueCode.equals(readPeid(xmlPullParser))) {
                    label = xmlPullParser.nextText();
                    valueCode = "20001";
                    addUploadValue(valueCode, label);
                    printerSubunit.setPrinterId(label);
                    return;
                }

                label = "JamEvents";
                valueCode = "16076";
                if (label.equals(name) && valueCode.equals(readPeid(xmlPullParser))) {
                    label = xmlPullParser.nextText();
                    valueCode = "20101";
                    addUploadValue(valueCode, label);
                    printerSubunit.setModel(label);
                    return;
                }

                // This match has no PEID check, so any MispickEvents element read here is stored
                // under 20104.
                label = "MispickEvents";
                if (label.equals(name)) {
                    label = xmlPullParser.nextText();
                    valueCode = "20104";
                    addUploadValue(valueCode, label);
                    printerSubunit.setSerialNumber(label);
                    return;
                }

                label = "TotalFrontPanelCancelPresses";
                valueCode = "30033";
                if (label.equals(name) && valueCode.equals(readPeid(xmlPullParser))) {
                    label = xmlPullParser.nextText();
                    valueCode = "20021";
                    addUploadValue(valueCode, label);
                    printerSubunit.setFirmwareVersion(label);
                    return;
                }
            }

            // Three marker elements, each with its own PEID, create the ink, toner and waste maps,
            // and the ValueFloat that follows fills the first map still lacking its value. Trace:
            // the marker with PEID 64100 creates the ink map, and the next ValueFloat goes to
            // 20010. The marker with PEID 64101 creates the toner map; the ink map already has its
            // value, so the next ValueFloat goes to 20011.
            if ("UsageByMarkingAgent".equals(name)) {
                printerSubunit.setMarkingAgentUsage(new PrinterSubunitEntity.UsageByMarkingAgent());
                currentSubunit = "UsageByMarkingAgent";
                return;
            } else if ("UsageByMarkingAgent".equals(currentSubunit)) {
                String label;
                String valueCode;
                String peid;
                PrinterSubunitEntity.UsageByMarkingAgent usageByMarkingAgent = printerSubunit.getMarkingAgentUsage();

                label = "CumulativeMarkingAgentUsed";
                valueCode = "64100";
                if (label.equals(name)) {
                    peid = readPeid(xmlPullParser);
                    if (valueCode.equals(peid) && usageByMarkingAgent != null) {
                        Map<String, String> InkUsage = new HashMap<>();
                        InkUsage.put("PEID", valueCode);
                        usageByMarkingAgent.setInkUsage(InkUsage);
                        return;
                    }
                }

                label = "CumulativeHPMarkingAgentUsed";
                valueCode = "64101";
                if (label.equals(name)) {
                    peid = readPeid(xmlPullParser);
                    if (valueCode.equals(peid) && usageByMarkingAgent != null) {
                        Map<String, String> tonerUsage = new HashMap<>();
                        tonerUsage.put("PEID", valueCode);
                        usageByMarkingAgent.setTonerUsage(tonerUsage);
                        return;
                    }
                }

                label = "CumulativeHPMarkingAgentInserted";
                valueCode = "64001";
                if (label.equals(name)) {
                    peid = readPeid(xmlPullParser);
                    if (valueCode.equals(peid) && usageByMarkingAgent != null) {
                        Map<String, String> wasteUsage = new HashMap<>();
                        wasteUsage.put("PEID", valueCode);
                        usageByMarkingAgent.setWasteUsage(wasteUsage);
                        return;
                    }
                }

                // A ValueFloat that finds every map missing or already filled returns without
                // calling nextText, and its text is skipped as an ignored TEXT event.
                label = "ValueFloat";
                if (label.equals(name)) {
                    Map<String, String> inkUsage = usageByMarkingAgent.getInkUsage();
                    Map<String, String> toner = usageByMarkingAgent.getTonerUsage();
                    Map<String, String> waste = usageByMarkingAgent.getWasteUsage();

                    valueCode = "CumulativeMarkingAgentUsed";
                    if (inkUsage != null && inkUsage.get(valueCode) == null) {
                        String value = xmlPullParser.nextText();
                        valueCode = "20010";
                        addUploadValue(valueCode, value);
                        inkUsage.put("CumulativeMarkingAgentUsed", value);
                        return;
                    }

                    valueCode = "CumulativeHPMarkingAgentUsed";
                    if (toner != null && toner.get(valueCode) == null) {
                        String value = xmlPullParser.nextText();
                        valueCode = "20011";
                        addUploadValue(valueCode, value);
                        toner.put("CumulativeHPMarkingAgentUsed", value);
                        return;
                    }

                    valueCode = "CumulativeHPMarkingAgentInserted";
                    if (waste != null && waste.get(valueCode) == null) {
                        String value = xmlPullParser.nextText();
                        valueCode = "20012";
                        addUploadValue(valueCode, value);
                        waste.put("CumulativeHPMarkingAgentInserted", value);
                    }
                    return;
                }
            }

            // In UsageByMedia, the TotalImpressions PEID becomes mediaCount and its text becomes
            // mediaName, and MediaSizeName becomes mediaSize. When the block closes,
            // reportMediaUsage looks up mediaSize in codeMapping and stores mediaName under the
            // code found. For example, size text X mapped to code C stores the impressions text
            // under C.
            if ("UsageByMedia".equals(name)) {
                mediaUsage = new PrinterSubunitEntity.UsageByMedia();
                currentSubunit = "UsageByMedia";
                return;
            } else if ("UsageByMedia".equals(currentSubunit)) {
                String label;
                String peid;
                String value;

                label = "TotalImpressions";
                if (label.equals(name) && mediaUsage != null) {
                    peid = readPeid(xmlPullParser);
                    value = xmlPullParser.nextText();

                    mediaUsage.setMediaCount(peid);
                    mediaUsage.setMediaName(value);
                    return;
                }

                label = "MediaSizeName";
                if ("MediaSizeName".equals(name) && mediaUsage != null) {
                    value = xmlPullParser.nextText();
                    mediaUsage.setMediaSize(value);
                    return;
                }
            }

            // mediaTypeUsage also collects the nested UsageByJobSize and UsageByQuality blocks,
            // which attach to it only while it is non-null. Its own TotalImpressions is matched
            // only before a nested block changes currentSubunit.
            if ("UsageByMediaType".equals(name)) {
                currentSubunit = "UsageByMediaType";
                mediaTypeUsage = new PrinterSubunitEntity.UsageByMediaType();

                LogUtils.verbose("********************************************************");
                return;
            } else if ("UsageByMediaType".equals(currentSubunit)) {
                String label;
                String peid;
                String value;

                label = "TotalImpressions";
                if (label.equals(name) && mediaTypeUsage != null) {
                    peid = readPeid(xmlPullParser);
                    value = xmlPullParser.nextText();

                    mediaTypeUsage.setMediaTypeId(peid);
                    mediaTypeUsage.setMediaTypeName(value);
                    return;
                }
            }

            // Job size rows: the TotalImpressions PEID goes to jobSizePages and its text to
            // jobSizeCount, and PagesPerJob becomes jobSizeName. reportJobSizeUsage later joins
            // these into the lookup key.
            if ("UsageByJobSize".equals(name)) {
                currentSubunit = "UsageByJobSize";
                jobSizeUsage = new PrinterSubunitEntity.UsageByJobSize();
                return;
            } else if ("UsageByJobSize".equals(currentSubunit)) {
                String label;
                String peid;
                String value;

                label = "TotalImpressions";
                if (label.equals(name) && jobSizeUsage != null) {
                    peid = readPeid(xmlPullParser);
                    value = xmlPullParser.nextText();

                    jobSizeUsage.setJobSizePages(peid);
                    jobSizeUsage.setJobSizeCount(value);
                    return;
                }

                label = "PagesPerJob";
                if (label.equals(name) && jobSizeUsage != null) {
                    value = xmlPullParser.nextText();
                    jobSizeUsage.setJobSizeName(value);
                    return;
                }
            }

            // NormalImpressions, DraftImpressions and BetterImpressions each split into PEID and
            // text. Their text values (qualityLevel, pageCount, qualityName) are what the
            // UsageByMediaType end tag uploads.
            if ("UsageByQuality".equals(name)) {
                currentSubunit = "UsageByQuality";
                qualityUsage = new PrinterSubunitEntity.UsageByQuality();
                return;
            } else if ("UsageByQuality".equals(currentSubunit)) {
                String label;
                String peid;
                String value;

                label = "NormalImpressions";
                if (label.equals(name) && qualityUsage != null) {
                    peid = readPeid(xmlPullParser);
                    value = xmlPullParser.nextText();

                    qualityUsage.setQualityMode(peid);
                    qualityUsage.setQualityLevel(value);
                    return;
                }

                label = "DraftImpressions";
                if (label.equals(name) && qualityUsage != null) {
                    peid = readPeid(xmlPullParser);
                    value = xmlPullParser.nextText();

                    qualityUsage.setCopyCount(peid);
                    qualityUsage.setPageCount(value);
                    return;
                }

                label = "BetterImpressions";
                if (label.equals(name) && qualityUsage != null) {
                    peid = readPeid(xmlPullParser);
                    value = xmlPullParser.nextText();

                    qualityUsage.setQualityValue(peid);
                    qualityUsage.setQualityName(value);
                    return;
                }
            }

            // Read whenever a media type builder exists, regardless of currentSubunit. Its text,
            // kept as mediaTypeCount, is what the media type end tag compares with "plain" and
            // "photoStandard".
            if ("MediaType".equals(name) && mediaTypeUsage != null) {
                String value = xmlPullParser.nextText();
                mediaTypeUsage.setMediaTypeCount(value);
                return;
            }

            // Interval rows: the JobCount PEID goes to intervalEnd and its text to intervalCount,
            // and JobDuration text goes to intervalStart. These branches do not return, but the
            // later checks test other tag names, so nothing else matches.
            if ("UsageByTimeInterval".equals(name)) {
                currentSubunit = "UsageByTimeInterval";
                timeIntervalUsage = new PrinterSubunitEntity.UsageByTimeInterval();
                return;
            } else if ("UsageByTimeInterval".equals(currentSubunit)) {
                String label;
                String peid;
                String value;

                label = "JobCount";
                if (label.equals(name)) {
                    peid = readPeid(xmlPullParser);
                    value = xmlPullParser.nextText();

                    timeIntervalUsage.setIntervalEnd(peid);
                    timeIntervalUsage.setIntervalCount(value);
                } else if ("JobDuration".equals(name)) {
                    value = xmlPullParser.nextText();
                    timeIntervalUsage.setIntervalStart(value);
                }
            }

            // These three counters match anywhere in the printer subunit and go straight to codes
            // 20801, 20811 and 20812. Setting currentSubunit to the counter's name also stops any
            // earlier block from claiming later children until another block opens.
            if ("EWSAccessCount".equals(name)) {
                String label = "EWSAccessCount";
                String value = xmlPullParser.nextText();

                currentSubunit = label;
                printerSubunit.setStatus(value);
                addUploadValue("20801", value);
                return;
            }

            if ("NetworkImpressions".equals(name)) {
                String label = "NetworkImpressions";
                String value = xmlPullParser.nextText();

                currentSubunit = label;
                printerSubunit.setLocation(value);
                addUploadValue("20811", value);
                return;
            }

            if ("WirelessNetworkImpressions".equals(name)) {
                String label = "WirelessNetworkImpressions";
                String value = xmlPullParser.nextText();

                currentSubunit = label;
                printerSubunit.setIpAddress(value);
                addUploadValue("20812", value);
                return;
            }

            // Only TotalImpressions inside QuietModeImpressions is stored, under code 20002, and
            // also kept in the printer's properties map beside its PEID.
            if ("QuietModeImpressions".equals(name)) {
                currentSubunit = "QuietModeImpressions";
                return;
            } else if ("QuietModeImpressions".equals(currentSubunit)) {
                String label = "TotalImpressions";
                if (label.equals(name)) {
                    String peid = readPeid(xmlPullParser);
                    String value = xmlPullParser.nextText();
                    label = "20002";

                    Map<String, String> info = new HashMap<>();
                    info.put("PEID", peid);
                    info.put(label, value);

                    printerSubunit.setProperties(info);
                    addUploadValue(label, value);
                    return;
                }
            }

            // UsageByDataPath starts the list, and each ImpressionsByDataPathID row gets its own
            // builder. TotalImpressions splits into PEID (pathCount) and text (pathName), and
            // DataPathID becomes pathSize. At the row's end, codeMapping[pathSize] receives
            // pathName.
            if ("UsageByDataPath".equals(name)) {
                currentSubunit = "UsageByDataPath";
                printerSubunit.setDataPathUsages(new ArrayList<>());
                return;
            } else if ("ImpressionsByDataPathID".equals(name)) {
                currentSubunit = "ImpressionsByDataPathID";
                dataPathUsage = new PrinterSubunitEntity.UsageByDataPath();
                return;
            } else if ("ImpressionsByDataPathID".equals(currentSubunit)) {
                if ("TotalImpressions".equals(name)) {
                    String peid = readPeid(xmlPullParser);
                    String value = xmlPullParser.nextText();

                    dataPathUsage.setPathCount(peid);
                    dataPathUsage.setPathName(value);
                    return;
                }

                if ("DataPathID".equals(name)) {
                    String value = xmlPullParser.nextText();
                    dataPathUsage.setPathSize(value);
                }
            }
        }

        /**
         * Handles start tags inside ConsumableSubunit. Each Consumable element gets a new builder,
         * and its MarkerColor text becomes consumableId. That id chooses between the Black and
         * CyanMagentaYellow codes in most later reads; any other color uploads nothing from those
         * color-switched branches.
         */
        private void onConsumableStartTag(String name, XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
            if ("ConsumableSubunit".equals(name)) {
                consumableSubunit = new ConsumableSubunitEntity();
                consumableSubunit.setConsumables(new ArrayList<>());
                currentSubunit = "ConsumableSubunit";
                return;
            } else if (consumableSubunit == null)
                return;

            if ("Consumable".equals(name)) {
                currentSubunit = "Consumable";
                consumable = new ConsumableSubunitEntity.Consumable();
                return;
            }

            if ("Consumable".equals(currentSubunit)) {
                String label;
                String valueCode;

                label = "MarkerColor";
                if (label.equals(name)) {
                    String value = xmlPullParser.nextText();
                    consumable.setConsumableId(value);
                    return;
                }

                // The color must already have been read from MarkerColor in the same Consumable.
                // Otherwise consumableId is null and only the entity is updated.
                label = "CumulativeConsumableCount";
                if (label.equals(name)) {
                    String value = xmlPullParser.nextText();
                    consumable.setConsumableName(value);

                    String color = consumable.getConsumableId();
                    if ("Black".equals(color)) {
                        valueCode = "21051";
                        addUploadValue(valueCode, value);
                    } else if ("CyanMagentaYellow".equals(color)) {
                        valueCode = "21052";
                        addUploadValue(valueCode, value);
                    }
                    return;
                }
            }

            // This marker tag is not read with nextText, so its END_TAG reaches
            // onConsumableEndTag. There the ValueFloat stored below is uploaded as 21001 for Black
            // or 21002 for CyanMagentaYellow.
            if ("CumulativeMarkingAgentUsed".equals(name)) {
                currentSubunit = "CumulativeMarkingAgentUsed";
                consumable.getDetails().put("PEID", readPeid(xmlPullParser));
                return;
            } else if ("CumulativeMarkingAgentUsed".equals(currentSubunit)) {
                String label = "ValueFloat";
                if (label.equals(name)) {
                    String value = xmlPullParser.nextText();
                    consumable.getDetails().put("CumulativeMarkingAgentUsed", value);
                    return;
                }
            }

            // The remaining-level text is uploaded at once as 21041 or 21042, depending on the
            // consumable's color.
            if ("ConsumableRawPercentageLevelRemaining".equals(name)) {
                currentSubunit = "ConsumableRawPercentageLevelRemaining";
                String level = xmlPullParser.nextText();
                consumable.setConsumableType(level);

                String color = consumable.getConsumableId();
                if ("Black".equals(color)) {
                    addUploadValue("21041", level);
                } else if ("CyanMagentaYellow".equals(color)) {
                    addUploadValue("21042", level);
                }
                return;
            }

            // The key is "PVPCartridgeCounter_<PEID>", resolved through codeMapping. A PEID the
            // mapping does not know yields a null code, so nothing is uploaded for it.
            if ("PVPCartridgeCounter".equals(name)) {
                currentSubunit = "PVPCartridgeCounter";
                String peid = readPeid(xmlPullParser);
                String key = name + "_" + peid;

                String value = xmlPullParser.nextText();

                consumable.getProperties().put("PEID", peid);
                consumable.getProperties().put(key, value);
                addUploadValue(codeMapping.get(key), value);
                return;
            }

            // MarkingAgentCount gives agentName from its PEID and agentId from its text, and
            // MarkingAgentCountType gives usageCount. When the block closes, the key
            // "<color>_<countType>_<PEID>" picks the code for the count. For example, Black with
            // type T and PEID P looks up "Black_T_P".
            if ("UsageByMarkingAgentCount".equals(name)) {
                currentSubunit = "UsageByMarkingAgentCount";
                markingAgentCountUsage = new ConsumableSubunitEntity.UsageByMarkingAgentCount();
                return;
            } else if ("UsageByMarkingAgentCount".equals(currentSubunit)) {
                String label = "MarkingAgentCount";
                if (label.equals(name) && markingAgentCountUsage != null) {
                    String agentName = readPeid(xmlPullParser);
                    String value = xmlPullParser.nextText();

                    markingAgentCountUsage.setAgentId(value);
                    markingAgentCountUsage.setAgentName(agentName);
                    return;
                }

                label = "MarkingAgentCountType";
                if (label.equals(name) && markingAgentCountUsage != null) {
                    String countType = xmlPullParser.nextText();
                    markingAgentCountUsage.setUsageCount(countType);
                    return;
                }
            }

            // A PenStall element creates penStall only inside UsageByPenStall. PenStallValue gives
            // model (PEID) and id (text), and PenStallValueLocation gives status. The PenStall
            // END_TAG, which is not consumed by nextText, then uploads id under
            // codeMapping["<color>_<status>_<model>"].
            if ("UsageByPenStall".equals(name)) {
                currentSubunit = "UsageByPenStall";
                penStallUsage = new ConsumableSubunitEntity.UsageByPenStall();
                return;
            } else if ("UsageByPenStall".equals(currentSubunit)) {
                String label = "PenStall";
                if (label.equals(name) && penStallUsage != null) {
                    penStall = new ConsumableSubunitEntity.PenStall();
                    return;
                }

                label = "PenStallValue";
                if (label.equals(name) && penStall != null) {
                    String model = readPeid(xmlPullParser);
                    String id = xmlPullParser.nextText();
                    penStall.setPenModel(model);
                    penStall.setPenId(id);
                    return;
                }

                label = "PenStallValueLocation";
                if (label.equals(name) && penStall != null) {
                    String status = xmlPullParser.nextText();
                    penStall.setPenStatus(status);
                    return;
                }

                // Uploaded immediately under codeMapping["<color>_TijGenAndVersion_<PEID>"], with
                // the element text as the value. The PEID is kept as endDate and the text as
                // startDate.
                label = "TijGenAndVersion";
                if (label.equals(name) && penStallUsage != null) {
                    String color = consumable.getConsumableId();
                    String end = readPeid(xmlPullParser);
                    String start = xmlPullParser.nextText();
                    String value = color + "_" + label + "_" + end;

                    addUploadValue(codeMapping.get(value), start);
                    penStallUsage.setEndDate(end);
                    penStallUsage.setStartDate(start);
                    return;
                }

                // The flag-counter element is uploaded in the same way: key
                // "<color>_<tag>_<PEID>", and the value is the count just stored in penStallUsage.
                label = "NonHPFlagCounter";
                if (label.equals(name) && penStallUsage != null) {
                    String color = consumable.getConsumableId();
                    String name1 = readPeid(xmlPullParser);
                    String count = xmlPullParser.nextText();

                    penStallUsage.setInkUsage(name1);
                    penStallUsage.setUsageCount(count);

                    String value = color + "_" + label + "_" + name1;
                    addUploadValue(codeMapping.get(value), penStallUsage.getUsageCount());
                    return;
                }

                label = "PenStallNumber";
                if (label.equals(name) && penStallUsage != null) {
                    String toner = xmlPullParser.nextText();
                    penStallUsage.setTonerUsage(toner);
                    return;
                }
            }

            // When the block closes, the CounterfeitRefilledCount text (blackCount) goes to 21481
            // or 21482, and the GenuineRefilledCount text (totalCount) goes to 21491 or 21492,
            // depending on color.
            if ("RefilledCount".equals(name)) {
                currentSubunit = "RefilledCount";
                refilledCount = new ConsumableSubunitEntity.RefilledCount();
                return;
            } else if ("RefilledCount".equals(currentSubunit)) {
                String label = "CounterfeitRefilledCount";
                if (label.equals(name) && refilledCount != null) {
                    String color = readPeid(xmlPullParser);
                    String count = xmlPullParser.nextText();

                    refilledCount.setColorCount(color);
                    refilledCount.setBlackCount(count);
                    return;
                }

                label = "GenuineRefilledCount";
                if (label.equals(name) && refilledCount != null) {
                    String count = xmlPullParser.nextText();
                    refilledCount.setTotalCount(count);
                    return;
                }
            }

            // Key "<color>_PenInsertionTriggerSnapshotCounter_<PEID>". The text becomes the
            // uploaded value and the entity's remainingLevel, and the PEID is kept as expiryDate.
            if ("PenInsertionTriggerSnapshotCounter".equals(name)) {
                currentSubunit = "PenInsertionTriggerSnapshotCounter";

                String label;
                String color;
                String peid;
                String value;

                if (consumable != null) {
                    peid = readPeid(xmlPullParser);
                    value = xmlPullParser.nextText();

                    consumable.setExpiryDate(peid);
                    consumable.setRemainingLevel(value);

                    color = consumable.getConsumableId();
                    label = color + "_" + name + "_" + peid;
                    addUploadValue(codeMapping.get(label), value);
                }
                return;
            }

            // The second cumulative marking-agent marker keeps its PEID in extraInfo. The
            // ValueFloat read while it is current is stored under the marker's name, and its
            // END_TAG uploads that value as 21031 or 21032 by color.
            if ("CumulativeHPMarkingAgentUsed".equals(name)) {
                currentSubunit = "CumulativeHPMarkingAgentUsed";
                if (consumable != null)
                    consumable.getExtraInfo().put("PEID", readPeid(xmlPullParser));
                return;
            } else if ("CumulativeHPMarkingAgentUsed".equals(currentSubunit)) {
                Map<String, String> extraInfo = consumable.getExtraInfo();
                String label = "ValueFloat";
                if (label.equals(name))
                    extraInfo.put(currentSubunit, xmlPullParser.nextText());
            }
        }

        /**
         * Handles start tags inside ScannerEngineSubunit. A ScanImages child at the subunit's top
         * level only fills the entity. Inside UsageByScanMediaSize, ScanImages text becomes
         * sizeName and ScanMediaSize text becomes sizePages. At that block's end,
         * codeMapping["UsageByScanMediaSize_<sizePages>"] receives sizeName.
         */
        private void onScannerEngineStartTag(String name, XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
            if ("ScannerEngineSubunit".equals(name)) {
                currentSubunit = "ScannerEngineSubunit";
                scannerEngineSubunit = new ScannerEngineSubunitEntity();
                return;
            } else if (scannerEngineSubunit == null)
                return;

            if ("ScannerEngineSubunit".equals(currentSubunit)) {
                String label = "ScanImages";
                if (label.equals(name)) {
                    String engineCode = readPeid(xmlPullParser);
                    String engineType = xmlPullParser.nextText();

                    scannerEngineSubunit.setEngineVersion(engineCode);
                    scannerEngineSubunit.setEngineName(engineType);
                    return;
                }
            }

            if ("UsageByScanMediaSize".equals(name)) {
                scanMediaSizeUsage = new ScannerEngineSubunitEntity.UsageByScanMediaSize();
                currentSubunit = "UsageByScanMediaSize";
                return;
            } else if ("UsageByScanMediaSize".equals(currentSubunit)) {
                String label = "ScanImages";
                if (label.equals(name) && scanMediaSizeUsage != null) {
                    String sizeCount = readPeid(xmlPullParser);
                    String sizeName = xmlPullParser.nextText();

                    scanMediaSizeUsage.setSizeCount(sizeCount);
                    scanMediaSizeUsage.setSizeName(sizeName);
                    return;
                } else {
                    label = "ScanMediaSize";
                    if (label.equals(name) && scanMediaSizeUsage != null) {
                        String sizePages = xmlPullParser.nextText();

                        scanMediaSizeUsage.setSizePages(sizePages);
                    }
                }
            }

            // FlatbedImages matches anywhere in the scanner subunit and goes straight to 22101.
            if ("FlatbedImages".equals(name)) {
                String label = "FlatbedImages";
                currentSubunit = label;

                String value = xmlPullParser.nextText();

                addUploadValue("22101", value);
                scannerEngineSubunit.setEngineStatus(value);
            }
        }

        /**
         * Copy counters sit directly under the subunit and map to 22200 through 22205.
         * currentSubunit is changed here only at the subunit's own start tag, so every later child
         * is checked against these labels.
         */
        private void onCopyStartTag(String name, XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
            if ("CopyApplicationSubunit".equals(name)) {
                currentSubunit = name;
                copyApplicationSubunit = new CopyApplicationSubunitEntity();
                return;
            } else if (copyApplicationSubunit == null)
                return;

            if ("CopyApplicationSubunit".equals(currentSubunit)) {
                String label;
                String valueCode;
                String peid;
                String value;

                label = "TotalImpressions";
                if (label.equals(name)) {
                    peid = readPeid(xmlPullParser);
                    value = xmlPullParser.nextText();

                    valueCode = "22200";
                    copyApplicationSubunit.setSourceId(peid);
                    copyApplicationSubunit.setSourceName(value);
                    addUploadValue(valueCode, value);
                    return;
                }

                label = "ColorImpressions";
                if (label.equals(name)) {
                    value = xmlPullParser.nextText();
                    copyApplicationSubunit.setPaperSize(value);

                    valueCode = "22201";
                    addUploadValue(valueCode, value);
                    return;
                }

                label = "MonochromeImpressions";
                if (label.equals(name)) {
                    value = xmlPullParser.nextText();
                    copyApplicationSubunit.setColorMode(value);

                    valueCode = "22202";
                    addUploadValue(valueCode, value);
                    return;
                }

                label = "AdfImages";
                if (label.equals(name)) {
                    value = xmlPullParser.nextText();
                    copyApplicationSubunit.setQuality(value);

                    valueCode = "22203";
                    addUploadValue(valueCode, value);
                    return;
                }

                label = "FlatbedImages";
                if (label.equals(name)) {
                    value = xmlPullParser.nextText();
                    copyApplicationSubunit.setDensity(value);

                    valueCode = "22204";
                    addUploadValue(valueCode, value);
                    return;
                }

                label = "TotalAdfLegallmages";
                if (label.equals(name)) {
                    peid = readPeid(xmlPullParser);
                    value = xmlPullParser.nextText();

                    valueCode = "22205";
                    copyApplicationSubunit.setDuplexMode(peid);
                    copyApplicationSubunit.setZoomRatio(value);
                    addUploadValue(valueCode, value);
                    return;
                }
            }
        }

        /**
         * Scan counters map to 22301, 22302 and 22303. ScanToHostImages also keeps its PEID on the
         * entity.
         */
        private void onScanStartTag(String name, XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
            if ("ScanApplicationSubunit".equals(name)) {
                currentSubunit = name;
                scanApplicationSubunit = new ScanApplicationSubunitEntity();
                return;
            } else if (scanApplicationSubunit == null)
                return;

            if ("ScanApplicationSubunit".equals(currentSubunit)) {
                String label;
                String valueCode;
                String peid;
                String value;

                label = "AdfImages";
                if (label.equals(name)) {
                    value = xmlPullParser.nextText();
                    scanApplicationSubunit.setAdfImages(value);

                    valueCode = "22301";
                    addUploadValue(valueCode, value);
                    return;
                }

                label = "FlatbedImages";
                if (label.equals(name)) {
                    value = xmlPullParser.nextText();
                    scanApplicationSubunit.setFlatbedImages(value);

                    valueCode = "22302";
                    addUploadValue(valueCode, value);
                    return;
                }

                label = "ScanToHostImages";
                if (label.equals(name)) {
                    peid = readPeid(xmlPullParser);
                    value = xmlPullParser.nextText();

                    scanApplicationSubunit.setScanToHostImages(value);
                    scanApplicationSubunit.setScanToHostPeid(peid);

                    valueCode = "22303";
                    addUploadValue(valueCode, value);
                }
            }
        }

        /**
         * Print counters map to 22400 through 22403, and each counter's PEID and text are kept in
         * a pair of entity fields.
         */
        private void onPrintStartTag(String name, XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
            if ("PrintApplicationSubunit".equals(name)) {
                currentSubunit = name;
                printApplicationSubunit = new PrintApplicationSubunitEntity();
                return;
            } else if (printApplicationSubunit == null)
                return;

            if ("PrintApplicationSubunit".equals(currentSubunit)) {
                String label;
                String valueCode;
                String peid;
                String value;

                label = "TotalImpressions";
                if (label.equals(name)) {
                    peid = readPeid(xmlPullParser);
                    value = xmlPullParser.nextText();

                    valueCode = "22400";
                    printApplicationSubunit.setSourceId(peid);
                    printApplicationSubunit.setSourceName(value);
                    addUploadValue(valueCode, value);
                    return;
                }

                label = "PhotoImpressions";
                if (label.equals(name)) {
                    peid = readPeid(xmlPullParser);
                    value = xmlPullParser.nextText();

                    valueCode = "22401";
                    printApplicationSubunit.setDensity(peid);
                    printApplicationSubunit.setPaperSize(value);
                    addUploadValue(valueCode, value);
                    return;
                }

                label = "MediaSize_4x6in_10x15cm_Impressions";
                if (label.equals(name)) {
                    peid = readPeid(xmlPullParser);
                    value = xmlPullParser.nextText();

                    valueCode = "22402";
                    printApplicationSubunit.setColorMode(peid);
                    printApplicationSubunit.setQuality(value);
                    addUploadValue(valueCode, value);
                    return;
                }

                label = "CloudPrintImpressions";
                if (label.equals(name)) {
                    peid = readPeid(xmlPullParser);
                    value = xmlPullParser.nextText();

                    valueCode = "22403";
                    printApplicationSubunit.setDuplexMode(peid);
                    printApplicationSubunit.setZoomRatio(value);
                    addUploadValue(valueCode, value);
                }
            }
        }

        /**
         * Three blocks, TotalUsage, DocumentUsage and PhotoUsage, are tested in that order. A
         * builder stays non-null until onMobileEndTag uploads it, so a shared child name such as
         * TotalImpressions or RemoteDeviceType goes to the first open block whose conditions
         * match. TotalUsage and DocumentUsage create their details map at a Counter child;
         * PhotoUsage creates it at once.
         */
        private void onMobileStartTag(String name, XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
            if ("MobileApplicationSubunit".equals(name)) {
                currentSubunit = "MobileApplicationSubunit";
                mobileApplicationSubunit = new MobileApplicationSubunitEntity();
                return;
            } else if (mobileApplicationSubunit == null)
                return;

            if ("MobileApplicationSubunit".equals(currentSubunit)) {
                if ("TotalUsage".equals(name) && totalUsage == null) {
                    totalUsage = new MobileApplicationSubunitEntity.TotalUsage();
                    return;
                } else if ("Counter".equals(name) && totalUsage != null && totalUsage.getDetails() == null) {
                    totalUsage.setDetails(new HashMap<>());
                    return;
                } else if ("TotalImpressions".equals(name) && totalUsage != null && totalUsage.getDetails() != null) {
                    String peid = readPeid(xmlPullParser);
                    String count = xmlPullParser.nextText();

                    totalUsage.getDetails().put("PEID", peid);
                    totalUsage.getDetails().put("TotalImpressions", count);
                    return;
                } else if ("RemoteDeviceType".equals(name) && totalUsage != null) {
                    String deviceType = xmlPullParser.nextText();
                    totalUsage.setUsageCount(deviceType);
                    return;
                } else if ("DriverType".equals(name) && totalUsage != null) {
                    String driverType = xmlPullParser.nextText();
                    totalUsage.setName(driverType);
                    return;
                }

                if ("DocumentUsage".equals(name) && documentUsage == null) {
                    documentUsage = new MobileApplicationSubunitEntity.DocumentUsage();
                    return;
                } else if ("Counter".equals(name) && documentUsage != null) {
                    documentUsage.setDetails(new HashMap<>());
                    return;
                } else if ("TotalImpressions".equals(name) && documentUsage != null && documentUsage.getDetails() != null) {
                    String peid = readPeid(xmlPullParser);
                    String count = xmlPullParser.nextText();

                    documentUsage.getDetails().put("PEID", peid);
                    documentUsage.getDetails().put("TotalImpressions", count);
                    return;
                } else if ("RemoteDeviceType".equals(name) && documentUsage != null && documentUsage.getDetails() != null) {
                    String driverType = xmlPullParser.nextText();
                    documentUsage.setName(driverType);
                    return;
                }

                if ("PhotoUsage".equals(name) && photoUsage == null) {
                    photoUsage = new MobileApplicationSubunitEntity.PhotoUsage();
                    photoUsage.setDetails(new HashMap<>());
                    return;
                } else if ("TotalImpressions".equals(name) && photoUsage != null && photoUsage.getDetails() != null) {
                    String peid = readPeid(xmlPullParser);
                    String count = xmlPullParser.nextText();

                    Map<String, String> photoUsageDetails = photoUsage.getDetails();
                    photoUsageDetails.put("PEID", peid);
                    photoUsageDetails.put("TotalImpressions", count);
                    return;
                } else if ("RemoteDeviceType".equals(name) && photoUsage != null && photoUsage.getDetails() != null) {
                    String driverType = xmlPullParser.nextText();
                    photoUsage.setName(driverType);
                }
            }
        }


        /**
         * Attaches finished nested builders and uploads their values. Job size and quality blocks
         * are attached only inside an open media type. At the media type end, "plain" uploads the
         * name, level, page count and quality name as 20400 and 20406–20408, and "photoStandard"
         * uploads 20510, 20516 and 20518. Other media types upload nothing here.
         */
        private void onPrinterEndTag(String name) {
            if ("UsageByMedia".equals(name)) {
                reportMediaUsage();
                printerSubunit.getMediaUsages().add(mediaUsage);
                mediaUsage = null;
            } else if ("UsageByJobSize".equals(name) && mediaTypeUsage != null) {
                reportJobSizeUsage(name);
                mediaTypeUsage.getJobSizeUsages().add(jobSizeUsage);
                jobSizeUsage = null;
            } else if ("UsageByQuality".equals(name) && mediaTypeUsage != null) {
                mediaTypeUsage.setQualityUsage(qualityUsage);
                qualityUsage = null;
            } else if ("UsageByMediaType".equals(name)) {
                printerSubunit.getMediaTypeUsages().add(mediaTypeUsage);
                String mediaTypeCount = mediaTypeUsage.getMediaTypeCount();
                PrinterSubunitEntity.UsageByQuality qualityLevel = mediaTypeUsage.getQualityUsage();
                String mediaTypeName = mediaTypeUsage.getMediaTypeName();
                // A media type without a UsageByQuality block leaves these values null, and
                // addUploadValue then skips those codes.
                String level = qualityLevel != null ? qualityLevel.getQualityLevel() : null;
                String pageCount = qualityLevel != null ? qualityLevel.getPageCount() : null;
                String qualityName = qualityLevel != null ? qualityLevel.getQualityName() : null;
                if ("plain".equals(mediaTypeCount)) {
                    addUploadValue("20400", mediaTypeName);
                    addUploadValue("20406", level);
                    addUploadValue("20407", pageCount);
                    addUploadValue("20408", qualityName);
                } else if ("photoStandard".equals(mediaTypeCount)) {
                    addUploadValue("20510", mediaTypeName);
                    addUploadValue("20516", level);
                    addUploadValue("20518", qualityName);
                }
                mediaTypeUsage = null;
            } else if ("UsageByTimeInterval".equals(name)) {
                reportTimeIntervalUsage();
                printerSubunit.getTimeIntervalUsages().add(timeIntervalUsage);
                timeIntervalUsage = null;
            } else if ("ImpressionsByDataPathID".equals(name) && dataPathUsage != null) {
                reportDataPathUsage();
                printerSubunit.getDataPathUsages().add(dataPathUsage);
                dataPathUsage = null;
            }
        }

        /**
         * Runs for container end tags of the consumable subunit, mostly uploading values gathered
         * by the start handler under codes chosen by the consumable's color or by a codeMapping
         * key. The Consumable end tag adds the builder to the subunit's list and clears it, so the
         * next Consumable starts fresh.
         */
        private void onConsumableEndTag(String name) {
            if ("CumulativeMarkingAgentUsed".equals(name)) {
                String value = consumable.getDetails().get("CumulativeMarkingAgentUsed");
                String code;
                String color = consumable.getConsumableId();

                if ("CyanMagentaYellow".equals(color)) {
                    code = "21002";
                    addUploadValue(code, value);
                } else if ("Black".equals(color)) {
                    code = "21001";
                    addUploadValue(code, value);
                }
            } else if ("PVPCartridgeCounter".equals(name) && consumable != null) {
                String label = "PVPCartridgeCounter";
                String peid = consumable.getProperties().get("PEID");
                String key = label + "_" + peid;
                String value = consumable.getProperties().get(key);

                String valueCode = codeMapping.get(key);
                addUploadValue(valueCode, value);
            } else if ("UsageByMarkingAgentCount".equals(name) && markingAgentCountUsage != null) {
                String Id = markingAgentCountUsage.getAgentName();
                String countType = markingAgentCountUsage.getUsageCount();
                String name1 = consumable.getConsumableId();
                // For example, color Black, countType T and PEID P build "Black_T_P". A key the
                // mapping does not know stores nothing.
                String label = name1 + "_" + countType + "_" + Id;
                String key = codeMapping.get(label);

                addUploadValue(key, markingAgentCountUsage.getAgentId());
                consumable.getMarkingAgentUsages().add(markingAgentCountUsage);
                markingAgentCountUsage = null;
            } else if ("PenStall".equals(name) && penStall != null) {
                String color = consumable.getConsumableId();
                String penModel = penStall.getPenModel();
                String penStatus = penStall.getPenStatus();
                String label = color + "_" + penStatus + "_" + penModel;
                String valueCode = codeMapping.get(label);

                String value = penStall.getPenId();
                addUploadValue(valueCode, value);
            } else if ("TijGenAndVersion".equals(name) && penStallUsage != null) {
                String color = consumable.getConsumableId();
                String start = penStallUsage.getStartDate();
                String label = color + "_" + name + "_" + start;
                String value = penStallUsage.getEndDate();
                String valueCode = codeMapping.get(label);

                addUploadValue(valueCode, value);
            } else if ("NonHPFlagCounter".equals(name) && penStallUsage != null) {
                String color = consumable.getConsumableId();
                String inkUsage = penStallUsage.getInkUsage();
                String label = color + "_" + name + "_" + inkUsage;
                String valueCode = codeMapping.get(label);

                String value = penStallUsage.getUsageCount();
                addUploadValue(valueCode, value);
            } else if ("UsageByPenStall".equals(name) && penStallUsage != null) {
                consumable.getPenStallUsages().add(penStallUsage);
                penStallUsage = null;
            } else if ("RefilledCount".equals(name) && refilledCount != null) {
                String label = consumable.getConsumableId();
                String value = refilledCount.getBlackCount();
                String valueCode;
                String TotalCount = refilledCount.getTotalCount();

                if ("Black".equals(label)) {
                    addUploadValue("21481", value);

                    valueCode = "21491";
                    addUploadValue(valueCode, TotalCount);
                } else if ("CyanMagentaYellow".equals(label)) {
                    addUploadValue("21482", value);
                    valueCode = "21492";
                    addUploadValue(valueCode, TotalCount);
                }
            } else if ("CumulativeHPMarkingAgentUsed".equals(name) && consumable != null) {
                Map<String, String> extraInfo = consumable.getExtraInfo();
                String color = consumable.getConsumableId();
                String info = extraInfo.get(name);
                String valueCode;

                if ("Black".equals(color)) {
                    valueCode = "21031";
                    addUploadValue(valueCode, info);
                } else if ("CyanMagentaYellow".equals(color)) {
                    valueCode = "21032";
                    addUploadValue(valueCode, info);
                }
            } else if ("Consumable".equals(name) && consumable != null) {
                consumableSubunit.getConsumables().add(consumable);
                consumable = null;
            }
        }

        /**
         * The key joins the block name and the ScanMediaSize text, and the ScanImages text is
         * stored under the resulting code before the builder is added to the subunit's list.
         */
        private void onScannerEngineEndTag(String name) {
            if ("UsageByScanMediaSize".equals(name) && scanMediaSizeUsage != null) {
                String media = scanMediaSizeUsage.getSizeName();
                String count = scanMediaSizeUsage.getSizePages();
                String label = name + "_" + count;
                String valueCode = codeMapping.get(label);

                addUploadValue(valueCode, media);
                scannerEngineSubunit.getScanMediaSizeUsages().add(scanMediaSizeUsage);
                scanMediaSizeUsage = null;
            }
        }

        /**
         * Writes stored copy values under the codes the start handler used, for whichever counter
         * end tag arrives. currentSubunit stays equal to the subunit name throughout this subunit.
         */
        private void onCopyEndTag(String name) {
            String label = "CopyApplicationSubunit";
            if (label.equals(currentSubunit)) {
                String value;
                String valueCode;
                label = "TotalImpressions";
                if (label.equals(name)) {
                    value = copyApplicationSubunit.getSourceName();
                    valueCode = "22200";

                    addUploadValue(valueCode, value);
                }

                label = "ColorImpressions";
                if (label.equals(name)) {
                    value = copyApplicationSubunit.getPaperSize();
                    valueCode = "22201";

                    addUploadValue(valueCode, value);
                }

                label = "MonochromeImpressions";
                if (label.equals(name)) {
                    value = copyApplicationSubunit.getDensity();
                    valueCode = "22202";

                    addUploadValue(valueCode, value);
                }

                label = "AdfImages";
                if (label.equals(name)) {
                    value = copyApplicationSubunit.getQuality();
                    valueCode = "22203";

                    addUploadValue(valueCode, value);
                }

                label = "TotalAdfLegallmages";
                if (label.equals(name)) {
                    value = copyApplicationSubunit.getZoomRatio();
                    valueCode = "22205";

                    addUploadValue(valueCode, value);
                }
            }
        }

        /**
         * Writes stored scan values under 22301–22303 when the matching end tag arrives. The
         * values are the same fields the start handler filled.
         */
        private void onScanEndTag(String name) {
            String label = "ScanApplicationSubunit";
            if (label.equals(currentSubunit)) {
                String value;
                String valueCode;
                label = "AdfImages";
                if (label.equals(name)) {
                    value = scanApplicationSubunit.getAdfImages();
                    valueCode = "22301";
                    addUploadValue(valueCode, value);
                    return;
                }

                label = "FlatbedImages";
                if (label.equals(name)) {
                    value = scanApplicationSubunit.getFlatbedImages();
                    valueCode = "22302";
                    addUploadValue(valueCode, value);
                    return;
                }

                label = "ScanToHostImages";
                if (label.equals(name)) {
                    value = scanApplicationSubunit.getScanToHostImages();
                    valueCode = "22303";
                    addUploadValue(valueCode, value);
                }
            }
        }

        /**
         * Writes stored print values under the 2240x codes for a closing counter tag. It is gated
         * like the start handler on currentSubunit, which onPrintStartTag sets only to the subunit
         * name.
         */
        private void onPrintEndTag(String name) {
            String label = "PrintApplicationSubunit";
            if (label.equals(currentSubunit)) {
                String value;
                String valueCode;

                label = "TotalImpressions";
                if (label.equals(codeMapping)) {
                    value = printApplicationSubunit.getSourceName();
                    valueCode = "22400";
                    addUploadValue(valueCode, value);
                    return;
                }

                label = "PhotoImpressions";
                if (label.equals(codeMapping)) {
                    value = printApplicationSubunit.getPaperSize();
                    valueCode = "22401";
                    addUploadValue(valueCode, value);
                    return;
                }

                label = "MediaSize_4x6in_10x15cm_Impressions";
                if (label.equals(name)) {
                    value = printApplicationSubunit.getQuality();
                    valueCode = "22402";
                    addUploadValue(valueCode, value);
                    return;
                }

                label = "CloudPrintImpressions";
                if (label.equals(name)) {
                    value = printApplicationSubunit.getZoomRatio();
                    valueCode = "22403";
                    addUploadValue(valueCode, value);
                }
            }
        }

        /**
         * Uploads each mobile block when it closes, then nulls its builder so the start handler
         * can create the next one.
         */
        private void onMobileEndTag(String name) {
            String label = "MobileApplicationSubunit";

            if (label.equals(currentSubunit)) {
                String valueCode;

                label = "TotalUsage";
                if (label.equals(name) && totalUsage != null) {
                    Map<String, String> details = totalUsage.getDetails();
                    String value = details.get("TotalImpressions");
                    String dType = totalUsage.getUsageCount();
                    String driverType = totalUsage.getName();
                    String peid = details.get("PEID");

                    // A missing DriverType adds nothing to the key. For example, device type R
                    // with PEID P gives "R_P", and with driver type D gives "R_PD"; there is no
                    // separator before the driver type.
                    if (TextUtils.isEmpty(driverType)) {
                        driverType = "";
                    }

                    valueCode = dType + "_" + peid + driverType;

                    addUploadValue(codeMapping.get(valueCode), value);
                    totalUsage = null;
                    return;
                }

                label = "DocumentUsage";
                if (label.equals(name) && documentUsage != null) {
                    Map<String, String> details = documentUsage.getDetails();
                    String peid = details.get("PEID");
                    String value = details.get("TotalImpressions");
                    // The key is "DocumentUsage_<RemoteDeviceType>_<PEID>", and PhotoUsage below
                    // builds its key the same way.
                    valueCode = label + "_" + documentUsage.getName() + "_" + peid;

                    addUploadValue(codeMapping.get(valueCode), value);
                    documentUsage = null;
                    return;
                }

                label = "PhotoUsage";
                if (label.equals(name) && photoUsage != null) {
                    Map<String, String> details = photoUsage.getDetails();
                    String peid = details.get("PEID");
                    String value = details.get("TotalImpressions");
                    valueCode = label + "_" + photoUsage.getName() + "_" + peid;

                    addUploadValue(codeMapping.get(valueCode), value);
                    photoUsage = null;
                }
            }
        }


        /**
         * DataPathID text is the lookup key, and the row's TotalImpressions text is stored under
         * the code found.
         */
        private void reportDataPathUsage() {
            if (dataPathUsage == null)
                return;

            String key = dataPathUsage.getPathSize();
            String value = dataPathUsage.getPathName();
            addUploadValue(codeMapping.get(key), value);
        }

        private void reportMediaUsage() {
            if (mediaUsage == null)
                return;

            String key = mediaUsage.getMediaSize();
            String value = mediaUsage.getMediaName();
            addUploadValue(codeMapping.get(key), value);
        }

        /**
         * The name argument is always "UsageByJobSize". For example, PagesPerJob "1" and PEID P
         * give key "UsageByJobSize_1_P", and the TotalImpressions text is stored under the mapped
         * code.
         */
        private void reportJobSizeUsage(String name) {
            String value = jobSizeUsage.getJobSizeCount();
            String label = name + "_" + jobSizeUsage.getJobSizeName() + "_" + jobSizeUsage.getJobSizePages();
            addUploadValue(codeMapping.get(label), value);
        }

        /**
         * The lookup uses the JobDuration text (intervalStart), and the stored value is the
         * JobCount text. For example, duration text D mapped to code C stores the job count under
         * C.
         */
        private void reportTimeIntervalUsage() {
            if (timeIntervalUsage == null)
                return;

            String key = timeIntervalUsage.getIntervalCount();
            String value = timeIntervalUsage.getIntervalStart();
            addUploadValue(codeMapping.get(value), key);
        }
    }
}
