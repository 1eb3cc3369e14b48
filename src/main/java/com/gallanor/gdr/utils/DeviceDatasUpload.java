/*
 * Fetches a printer's usage XML document over HTTP, reads it with an XmlPullParser, and uploads
 * the counters it finds as one JSON event keyed by short numeric IDs. fetchProductUsage enqueues
 * the request with a fresh UploadCallBack. Its onResponse clears the static uploadDatas map, sends
 * each start tag to the parse method of the first section not yet closed, and sends each end tag
 * to that section's handle method. Parse methods fill entity objects and write single counters at
 * once. Handle methods build composite keys from element text and PEID attributes, translate them
 * through dataKeyMap and write the result. The finished map is serialized with Gson and uploaded
 * while the class lock is held.
 */
package com.gallanor.gdr.utils;

import android.text.TextUtils;
import android.util.Xml;

import com.google.gson.Gson;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.communication.utils.http.DataUploadInterfaceUtils;
import com.gallanor.comres.entity.EmptyEntity;
import com.gallanor.gdr.constant.DeviceActionEvent;
import com.gallanor.gdr.constant.DeviceDataConstants;
import com.gallanor.gdr.entity.ConsumableSubunitEntity;
import com.gallanor.gdr.entity.CopyApplicationSubunitEntity;
import com.gallanor.gdr.entity.MobileApplicationSubunitEntity;
import com.gallanor.gdr.entity.PrintApplicationSubunitEntity;
import com.gallanor.gdr.entity.PrinterSubunitEntity;
import com.gallanor.gdr.entity.ScanApplicationSubunitEntity;
import com.gallanor.gdr.entity.ScannerEngineSubunitEntity;
import com.gallanor.gdr.entity.UploadEventBean;
import com.gallanor.hcd.activity.SSLSocketClient;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.log.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DeviceDatasUpload {

    private static final String TAG = "DeviceDatasUpload";

    /**
     * Key under which a PEID attribute is stored inside the entity counter maps, next to the value
     * keyed by the element name; it is not itself written to uploadDatas.
     */
    private static final String PEID_KEY = "PEID";

    /**
     * Shared by every UploadCallBack. onResponse clears and fills it while holding the
     * DeviceDatasUpload.class lock, so responses that arrive together fill it one at a time. Keys
     * are upload IDs and values are raw element text; a later write to the same key replaces the
     * earlier value.
     */
    private static Map<String, String> uploadDatas = new HashMap<>();

    /**
     * Must be called while the parser sits on the element's START_TAG. Attributes belong to the
     * start tag, so every caller reads the PEID before nextText() moves the parser to the end tag.
     * Returns null when the element has no PEID attribute.
     */
    static String readPeid(XmlPullParser parser) {
        return getPeidAttribute(parser);
    }

    /**
     * Forwards to logChunked, which splits text longer than 3072 characters across several log
     * lines.
     */
    static void logJsonResult(String jsonString) {
        logChunked(jsonString);
    }

    /**
     * Writes through putData, which drops the pair when the key or the value is null or empty.
     * This is what discards a value whose composite key has no entry in dataKeyMap.
     */
    static void addData(String key, String value) {
        putData(key, value);
    }

    /**
     * Serializes the whole shared map as a flat JSON object such as {"k":"v"}, with a new Gson
     * built on each call. onResponse calls it twice per response: once for the log and once for
     * the upload payload.
     */
    public static String toJsonString() {
        Gson gson = new Gson();
        return gson.toJson(uploadDatas);
    }

    /**
     * Starts the request and returns at once; the response is handled later by UploadCallBack on
     * an OkHttp callback thread. The address is inserted into the URL as given, so it may carry a
     * port.
     */
    public static void fetchProductUsage(String ipAddress, String deviceSerial) {
        String url = String.format("http://%1$s/DevMgmt/ProductUsageDyn.xml", ipAddress);
        // No method is set on the builder, so this is a plain GET with no body.
        Request request = new Request.Builder().url(url).build();
        //解决https证书认证的问题
        OkHttpClient client = new OkHttpClient.Builder()
                .sslSocketFactory(SSLSocketClient.createSslSocketFactory(), SSLSocketClient.createTrustAllManager())
                .hostnameVerifier(SSLSocketClient.createTrustAllHostnameVerifier())
                .build();
        // A new OkHttpClient, built with the socket factory, trust manager and hostname verifier
        // from SSLSocketClient, is created on every call. The device serial travels in the
        // callback so the upload can name the device.
        client.newCall(request).enqueue(new UploadCallBack(deviceSerial));
    }

    /**
     * Holds all parse state for a single response, so each request needs its own instance. Section
     * entities start null and are created when their opening tag appears; parse and handle methods
     * use this null check to tell whether their section has begun. Single counters go to the map
     * as soon as they are read. Grouped children are staged in the fields below and written when
     * the group's end tag arrives.
     */
    public static class UploadCallBack implements Callback {
        // 当前解析的节点
        private String currentSubunit = null;
        private String deviceSerial;
        /**
         * Translation table from composite text keys to upload IDs. The composite keys join
         * element names, colours, media names and PEIDs with "_". A lookup miss returns null, and
         * putData ignores a null key.
         */
        private Map<String, String> dataKeyMap;

        // PrinterSubunit
        private PrinterSubunitEntity printerSubunit = null;
        // ConsumableSubunit
        private ConsumableSubunitEntity consumableSubunit = null;

        // ScannerEngineSubunit
        private ScannerEngineSubunitEntity scannerEngineSubunit = null;
        // CopyApplicationSubunit
        private CopyApplicationSubunitEntity copyApplicationSubunit = null;
        // ScanApplicationSubunit
        private ScanApplicationSubunitEntity scanApplicationSubunit = null;
        // PrintApplicationSubunit
        private PrintApplicationSubunitEntity printApplicationSubunit = null;
        // MobileApplicationSubunit
        private MobileApplicationSubunitEntity mobileApplicationSubunit = null;

        /**
         * Each flag is set on the closing tag of its section and never cleared. onResponse parses
         * the sections strictly in the order listed, so a section is only examined once every
         * section above it has closed.
         */
        private boolean printerDone = false;
        private boolean consumableDone = false;
        private boolean scannerEngineDone = false;
        private boolean copyApplicationDone = false;
        private boolean scanApplicationDone = false;
        private boolean printApplicationDone = false;
        private boolean mobileApplicationDone = false;

        /**
         * 主要是Consumable信息
         */
        private ConsumableSubunitEntity.Consumable consumable;

        /**
         * 标记代理计数
         */
        private ConsumableSubunitEntity.UsageByMarkingAgentCount usageByMarkingAgentCount;

        /**
         * 加注计数
         */
        private ConsumableSubunitEntity.RefilledCount refilledCount;

        /**
         * 堵塞计数信息
         */
        private ConsumableSubunitEntity.UsageByPenStall usageByPenStall;

        /**
         * The pen stall currently being read inside a UsageByPenStall group. It is replaced on
         * each PenStall start tag, and handleConsumable reads it when the PenStall end tag
         * arrives.
         */
        private ConsumableSubunitEntity.PenStall penStall;

        /**
         * 按照纸类型配置
         */
        private PrinterSubunitEntity.UsageByMedia usageByMedia;

        /**
         * 按照打印介质类型配置
         */
        private PrinterSubunitEntity.UsageByMediaType usageByMediaType;

        /**
         * 按照每个作业的页数
         */
        private PrinterSubunitEntity.UsageByJobSize usageByJobSize;


        /**
         * 打印时间段的打印份数
         */
        private PrinterSubunitEntity.UsageByTimeInterval usageByTimeInterval;

        /**
         * 打印质量
         */
        private PrinterSubunitEntity.UsageByQuality usageByQuality;

        /**
         * 针对不同的机器路径，所打印的页面
         */
        private PrinterSubunitEntity.UsageByDataPath usageByDataPath;

        /**
         * MobileApplicationSubunit
         * 用户在APP上面操作的记录
         */
        private MobileApplicationSubunitEntity.TotalUsage totalUsage;

        /**
         * Like totalUsage, this is created on its opening tag only when null, and
         * handleMobileApplication sets it back to null after reporting. The null state is what
         * lets the mobile parser tell which usage group a Counter or TotalImpressions tag belongs
         * to.
         */
        private MobileApplicationSubunitEntity.DocumentUsage documentUsage;

        /**
         * Created together with its counter map on the PhotoUsage start tag and cleared once the
         * PhotoUsage end tag has been reported.
         */
        private MobileApplicationSubunitEntity.PhotoUsage photoUsage;

        /**
         * Entry for a single UsageByScanMediaSize group. parseScannerEngine fills it and
         * handleScannerEngine moves it into the entity's list.
         */
        private ScannerEngineSubunitEntity.UsageByScanMediaSize scanMediaSizeUsage;

        /**
         * The ID table is fetched once per callback, so every lookup during this response uses the
         * same map.
         */
        UploadCallBack(String deviceSerial) {
            this.deviceSerial = deviceSerial;
            dataKeyMap = DeviceDataConstants.newInstance().getIdMap();
        }

        /**
         * Called for every start tag until PrinterSubunit closes; before the opening tag it does
         * nothing. The later checks run one after another rather than as an else-chain, so a tag
         * can pass several tests. Group tags switch currentSubunit and return. Leaf tags are
         * matched by their name together with the group named in currentSubunit. currentSubunit is
         * set only on start tags, so it names the most recently opened group, not necessarily the
         * enclosing one.
         */
        private void parsePrinterSubunit(String name, XmlPullParser parser) throws IOException, XmlPullParserException {
            LogUtils.d(TAG, "name == " + name + "  -->>" + currentSubunit);
            if ("PrinterSubunit".equals(name)) {
                // 初始化
                printerSubunit = new PrinterSubunitEntity();
                currentSubunit = "PrinterSubunit";
                return;
            }
            // 尚未进入该节点
            if (printerSubunit == null) {
                return;
            }
            if ("PrinterSubunit".equals(currentSubunit)) {
                // Directly under the section, these counters are read only when the PEID attribute
                // equals the literal shown. With any other PEID the text is not read here and
                // passes through the main loop as ordinary events.
                if ("TotalImpressions".equals(name)) {
                    //【getTotalImpressionsValue】
                    if ("5082".equals(readPeid(parser))) {
                        String value = parser.nextText();
                        addData("20001", value);
                        printerSubunit.setTotalImpressionsValue(value);
                    }
                } else if ("JamEvents".equals(name)) {
                    // jam卡纸
                    //【getJamEventsValue】
                    if ("16076".equals(readPeid(parser))) {
                        String value = parser.nextText();
                        addData("20101", value);
                        printerSubunit.setJamEventsValue(value);
                    }
                } else if ("MispickEvents".equals(name)) {
                    // 取纸错误
                    // 【getMispickEventsValue】
                    String value = parser.nextText();
                    // Unlike the counters around it, this one is recorded whatever PEID it
                    // carries.
                    addData("20104", value);
                    printerSubunit.setMispickEventsValue(value);
                } else if ("TotalFrontPanelCancelPresses".equals(name)) {
                    // 取消打印
                    // 【getTotalFrontPanelCancelPressesValue】
                    if ("30033".equals(readPeid(parser))) {
                        String value = parser.nextText();
                        addData("20021", value);
                        printerSubunit.setTotalFrontPanelCancelPressesValue(value);
                    }
                }
            }

            // Opening the marking-agent group installs a new holder on the entity. Each of the
            // three counters inside is read in two steps: first a marker map holding only the
            // PEID, then the value from a later ValueFloat element.
            if ("UsageByMarkingAgent".equals(name)) {

                printerSubunit.setUsageByMarkingAgent(new PrinterSubunitEntity.UsageByMarkingAgent());
                currentSubunit = "UsageByMarkingAgent";
                return;

            }
            if ("UsageByMarkingAgent".equals(currentSubunit)) {
                // 【getUsageByMarkingAgent】的配置信息
                PrinterSubunitEntity.UsageByMarkingAgent usageByMarkingAgent = printerSubunit.getUsageByMarkingAgent();
                if ("CumulativeMarkingAgentUsed".equals(name)) {

                    // A marker map is created only when the PEID matches and the holder exists.
                    // Without it, the following ValueFloat finds no slot for this counter.
                    if ("64100".equals(readPeid(parser)) && usageByMarkingAgent != null) {
                        Map<String, String> cumulativeMarkingAgentUsed = new HashMap<>();
                        cumulativeMarkingAgentUsed.put(PEID_KEY, "64100");
                        usageByMarkingAgent.setCumulativeMarkingAgentUsedValue(cumulativeMarkingAgentUsed);
                    }

                } else if ("CumulativeHPMarkingAgentUsed".equals(name)) {

                    if ("64101".equals(readPeid(parser)) && usageByMarkingAgent != null) {
                        Map<String, String> cumulativeHPMarkingAgentUsed = new HashMap<>();
                        cumulativeHPMarkingAgentUsed.put(PEID_KEY, "64101");
                        usageByMarkingAgent.setCumulativeHPMarkingAgentUsedValue(cumulativeHPMarkingAgentUsed);
                    }

                } else if ("CumulativeHPMarkingAgentInserted".equals(name)) {

                    if ("64001".equals(readPeid(parser)) && usageByMarkingAgent != null) {
                        Map<String, String> cumulativeHPMarkingAgentInserted = new HashMap<>();
                        cumulativeHPMarkingAgentInserted.put(PEID_KEY, "64001");
                        usageByMarkingAgent.setCumulativeHPMarkingAgentInsertedValue(cumulativeHPMarkingAgentInserted);
                    }

                } else if ("ValueFloat".equals(name)) {

                    // ValueFloat carries no name of its own, so it goes to the first marker map
                    // that exists and has no value yet. Trace: after the first counter's tag and
                    // its ValueFloat, the first map is full. When the second counter's tag creates
                    // its map, the next ValueFloat skips the full first map and fills the second.
                    // The third is filled the same way.
                    Map<String, String> cumulativeMarkingAgentUsedMap = usageByMarkingAgent.getCumulativeMarkingAgentUsedValue();
                    Map<String, String> cumulativeHPMarkingAgentUsedMap = usageByMarkingAgent.getCumulativeHPMarkingAgentUsedValue();
                    Map<String, String> cumulativeHPMarkingAgentInsertedMap = usageByMarkingAgent.getCumulativeHPMarkingAgentInsertedValue();

                    if (cumulativeMarkingAgentUsedMap != null && cumulativeMarkingAgentUsedMap.get("CumulativeMarkingAgentUsed") == null) {
                        // 能够进入这里证明，PEID是64100
                        String value = parser.nextText();
                        addData("20010", value);
                        cumulativeMarkingAgentUsedMap.put("CumulativeMarkingAgentUsed", value);
                    } else if (cumulativeHPMarkingAgentUsedMap != null && cumulativeHPMarkingAgentUsedMap.get("CumulativeHPMarkingAgentUsed") == null) {
                        // 能够进入这里证明，PEID是64101
                        String value = parser.nextText();
                        addData("20011", value);
                        cumulativeHPMarkingAgentUsedMap.put("CumulativeHPMarkingAgentUsed", value);
                    } else if (cumulativeHPMarkingAgentInsertedMap != null && cumulativeHPMarkingAgentInsertedMap.get("CumulativeHPMarkingAgentInserted") == null) {

                        String value = parser.nextText();
                        addData("20012", value);
                        cumulativeHPMarkingAgentInsertedMap.put("CumulativeHPMarkingAgentInserted", value);
                    }
                }
            }

            // Each media entry starts fresh on its opening tag. handlePrinterUsage writes it to
            // the map and appends it to the entity's list when UsageByMedia closes.
            if ("UsageByMedia".equals(name)) {
                // 按照介质类型查询打印页数
                this.usageByMedia = new PrinterSubunitEntity.UsageByMedia();
                currentSubunit = "UsageByMedia";
                return;
            }

            // The MediaSizeName text later becomes the dataKeyMap lookup key and TotalImpressions
            // the value, so both must sit inside the same UsageByMedia element for the pair to be
            // written.
            if ("UsageByMedia".equals(currentSubunit)) {
                // 【getUsageByMedias】界面
                if ("TotalImpressions".equals(name)) {
                    if (usageByMedia != null) {
                        usageByMedia.setTotalImpressionsPeid(readPeid(parser));
                        usageByMedia.setTotalImpressionsValue(parser.nextText());
                    }
                } else if ("MediaSizeName".equals(name)) {
                    if (usageByMedia != null) {
                        usageByMedia.setMediaSizeNameValue(parser.nextText());
                    }
                }
            }

            // 按照介质类型查询打印页数
            if ("UsageByMediaType".equals(name)) {
                // 【usageByMediaTypes】
                currentSubunit = "UsageByMediaType";
                // A media-type group contains nested job-size and quality groups, and these
                // overwrite currentSubunit. The media type's own TotalImpressions is therefore
                // taken only before its first nested group opens. MediaType is matched further
                // down without a group check.
                usageByMediaType = new PrinterSubunitEntity.UsageByMediaType();
                LogUtils.w(TAG, "********************************************************");
                return;
            }
            if ("UsageByMediaType".equals(currentSubunit)) {
                // 【usageByMediaTypes】
                if ("TotalImpressions".equals(name)) {
                    if (usageByMediaType != null) {
                        usageByMediaType.setTotalImpressionsPeid(readPeid(parser));
                        usageByMediaType.setTotalImpressions(parser.nextText());
                    }
                }
            }
            // Job-size entries belong to the enclosing media type. handlePrinterUsage adds them to
            // usageByMediaType's list and reports them under a key built from PagesPerJob and the
            // PEID.
            if ("UsageByJobSize".equals(name)) {
                // 【usageByJobSizes】
                currentSubunit = "UsageByJobSize";
                usageByJobSize = new PrinterSubunitEntity.UsageByJobSize();
                return;
            }

            if ("UsageByJobSize".equals(currentSubunit)) {
                // 【usageByJobSizes】
                if ("TotalImpressions".equals(name)) {
                    if (usageByJobSize != null) {
                        usageByJobSize.setTotalImpressionsPeid(readPeid(parser));
                        usageByJobSize.setTotalImpressionsValue(parser.nextText());
                    }
                } else if ("PagesPerJob".equals(name)) {
                    if (usageByJobSize != null) {
                        usageByJobSize.setPagesPerJobValue(parser.nextText());
                    }
                }
            }
            // Quality counts are attached to the enclosing media type when UsageByQuality closes.
            // They are reported only when that media type closes.
            if ("UsageByQuality".equals(name)) {
                currentSubunit = "UsageByQuality";
                usageByQuality = new PrinterSubunitEntity.UsageByQuality();
                return;
            }
            if ("UsageByQuality".equals(currentSubunit)) {
                // 质量规则
                if ("NormalImpressions".equals(name)) {
                    if (usageByQuality != null) {
                        usageByQuality.setNormalImpressionPeid(readPeid(parser));
                        usageByQuality.setNormalImpression(parser.nextText());
                    }
                } else if ("DraftImpressions".equals(name)) {
                    if (usageByQuality != null) {
                        usageByQuality.setDraftImpressionsPeid(readPeid(parser));
                        usageByQuality.setDraftImpressions(parser.nextText());
                    }
                } else if ("BetterImpressions".equals(name)) {
                    if (usageByQuality != null) {
                        usageByQuality.setBetterImpressionsPeid(readPeid(parser));
                        usageByQuality.setBetterImpressions(parser.nextText());
                    }
                }
            }
            // 属于【UsageByMediaType】
            if ("MediaType".equals(name)) {
                // MediaType is matched whatever group is current, so the label is kept even when
                // it follows a nested job-size or quality group.
                if (usageByMediaType != null) {
                    usageByMediaType.setMediaType(parser.nextText());
                }
            }
            if ("UsageByTimeInterval".equals(name)) {
                currentSubunit = "UsageByTimeInterval";
                usageByTimeInterval = new PrinterSubunitEntity.UsageByTimeInterval();
                return;
            }
            // The JobDuration text is later used as the dataKeyMap key, with the JobCount text as
            // its value.
            if ("UsageByTimeInterval".equals(currentSubunit)) {
                if ("JobCount".equals(name)) {
                    // 一段时间的打印作业数量
                    usageByTimeInterval.setJobCountPeid(readPeid(parser));
                    usageByTimeInterval.setJobCountValue(parser.nextText());

                } else if ("JobDuration".equals(name)) {
                    usageByTimeInterval.setJobDurationValue(parser.nextText());
                }
            }

            // These single counters sit directly in the printer section and are written at once.
            // Each one also changes currentSubunit, which stops leaf checks tied to an earlier
            // group from matching later tags.
            if ("EWSAccessCount".equals(name)) {
                String eWSAccessCount = parser.nextText();
                currentSubunit = "EWSAccessCount";
                printerSubunit.seteWSAccessCountValue(eWSAccessCount);
                addData("20801", eWSAccessCount);
                return;
            }
            if ("NetworkImpressions".equals(name)) {
                // 网络打印总数
                currentSubunit = "NetworkImpressions";
                String networkImpressions = parser.nextText();
                printerSubunit.setNetworkImpressions(networkImpressions);
                addData("20811", networkImpressions);
                return;
            }
            if ("WirelessNetworkImpressions".equals(name)) {
                // 无线网络打印总数
                currentSubunit = "WirelessNetworkImpressions";
                String wirelessNetworkImpressions = parser.nextText();
                printerSubunit.setWirelessNetworkImpressions(wirelessNetworkImpressions);
                addData("20812", wirelessNetworkImpressions);
                return;
            }
            if ("QuietModeImpressions".equals(name)) {
                // 静音模式下打印总数
                currentSubunit = "QuietModeImpressions";
                return;
            }

            // The quiet-mode total is kept in its own map, with the PEID next to the value, and is
            // also written at once. The method returns so this TotalImpressions is not checked
            // against any later rule.
            if ("QuietModeImpressions".equals(currentSubunit)) {
                if ("TotalImpressions".equals(name)) {
                    String peid = readPeid(parser);
                    String totalImpression = parser.nextText();
                    Map<String, String> quietModeImpressions = new HashMap<>();
                    quietModeImpressions.put(PEID_KEY, peid);
                    quietModeImpressions.put("20002", totalImpression);
                    printerSubunit.setQuietModeImpressionsMap(quietModeImpressions);
                    addData("20002", totalImpression);
                    return;
                }
            }

            // 不同的数据路径，打印的总数
            if ("UsageByDataPath".equals(name)) {
                // Opening the data-path group replaces the entity's list with an empty one. Each
                // ImpressionsByDataPathID inside creates an entry, which handlePrinterUsage
                // reports and appends when it closes.
                currentSubunit = "UsageByDataPath";
                printerSubunit.setUsageByDataPaths(new ArrayList<>());
                return;
            }
            if ("ImpressionsByDataPathID".equals(name)) {
                currentSubunit = "ImpressionsByDataPathID";
                usageByDataPath = new PrinterSubunitEntity.UsageByDataPath();
                return;
            }

            // The DataPathID text becomes the dataKeyMap key for the TotalImpressions value of the
            // same entry.
            if ("ImpressionsByDataPathID".equals(currentSubunit)) {
                if ("TotalImpressions".equals(name)) {
                    usageByDataPath.setTotalImpressionsPeid(readPeid(parser));
                    usageByDataPath.setTotalImpressions(parser.nextText());
                } else if ("DataPathID".equals(name)) {
                    usageByDataPath.setDataPathID(parser.nextText());
                }
            }

        }

        /**
         * Runs once PrinterSubunit has closed and continues until ConsumableSubunit closes. Each
         * Consumable element groups one cartridge's counters. Its MarkerColor decides which upload
         * ID the colour-specific counters use, so MarkerColor must come before them. In the direct
         * colour branches only Black and CyanMagentaYellow lead to an ID; other colours keep the
         * value on the entity only.
         */
        private void parseConsumable(String name, XmlPullParser parser) throws IOException, XmlPullParserException {
            if ("ConsumableSubunit".equals(name)) {
                consumableSubunit = new ConsumableSubunitEntity();
                consumableSubunit.setConsumables(new ArrayList<>());
                currentSubunit = "ConsumableSubunit";
                return;

            }
            // 尚未进入该节点
            if (consumableSubunit == null) {
                return;
            }
            if ("Consumable".equals(name)) {
                this.currentSubunit = "Consumable";
                this.consumable = new ConsumableSubunitEntity.Consumable();
                return;

            }

            // These leaves are recognised only while currentSubunit is still Consumable, that is,
            // before any nested group of the same cartridge opens.
            if ("Consumable".equals(currentSubunit)) {
                if ("MarkerColor".equals(name)) {
                    // 标记颜色
                    this.consumable.setMarkerColor(parser.nextText());
                    return;
                } else if ("CumulativeConsumableCount".equals(name)) {
                    // 使用量
                    String value = parser.nextText();
                    this.consumable.setCumulativeConsumableCount(value);
                    // 根据颜色获取对应ID
                    String markerColor = this.consumable.getMarkerColor();
                    if ("Black".equals(markerColor)) {
                        addData("21051", value);
                    } else if ("CyanMagentaYellow".equals(markerColor)) {
                        addData("21052", value);
                    }
                    return;
                }
            }

            // The PEID goes into the cartridge's usage map on the start tag. The value comes from
            // the following ValueFloat, and handleConsumable reports it by colour when this
            // element closes.
            if ("CumulativeMarkingAgentUsed".equals(name)) {
                // 【getCumulativeMarkingAgentUsed】
                currentSubunit = "CumulativeMarkingAgentUsed";
                Map<String, String> cumulativeMarkingAgentUsed = this.consumable.getCumulativeMarkingAgentUsed();
                String peid = readPeid(parser);
                cumulativeMarkingAgentUsed.put(PEID_KEY, peid);
                return;
            }
            // Matching both the group and the tag keeps this ValueFloat apart from the one read
            // further down for the other cumulative marking-agent counter.
            if ("CumulativeMarkingAgentUsed".equals(currentSubunit) && "ValueFloat".equals(name)) {
                // 【getCumulativeMarkingAgentUsed】
                Map<String, String> cumulativeMarkingAgentUsed = this.consumable.getCumulativeMarkingAgentUsed();
                cumulativeMarkingAgentUsed.put("CumulativeMarkingAgentUsed", parser.nextText());
                return;

            }

            // The remaining level is written at once by colour. currentSubunit changes here too,
            // which ends the window for MarkerColor and the consumable count of this cartridge.
            if ("ConsumableRawPercentageLevelRemaining".equals(name)) {
                // 【getConsumableRawPercentageLevelRemaining】
                currentSubunit = "ConsumableRawPercentageLevelRemaining";
                String remaining = parser.nextText();
                this.consumable.setConsumableRawPercentageLevelRemaining(remaining);
                // 根据颜色获取对应ID
                String markerColor = this.consumable.getMarkerColor();
                if ("Black".equals(markerColor)) {
                    addData("21041", remaining);
                } else if ("CyanMagentaYellow".equals(markerColor)) {
                    addData("21042", remaining);
                }
                return;

            }
            // Trace: a tag with PEID P stores {PEID: P, PVPCartridgeCounter_P: value} and writes
            // the value under dataKeyMap.get("PVPCartridgeCounter_P"). handleConsumable rebuilds
            // the same key from the stored PEID when an end tag with this name reaches it.
            if ("PVPCartridgeCounter".equals(name)) {
                // 【getpVPCartridgeCounterMap】
                currentSubunit = "PVPCartridgeCounter";
                String peid = readPeid(parser);
                String sub_value = "PVPCartridgeCounter" + "_" + peid;
                String value = parser.nextText();
                // 需要保存PEID
                this.consumable.getpVPCartridgeCounterMap().put(PEID_KEY, peid);
                this.consumable.getpVPCartridgeCounterMap().put(sub_value, value);
                addData(dataKeyMap.get(sub_value), value);
                return;

            }
            // The agent count is staged until its group closes. handleConsumable then reports it
            // under a colour_type_PEID key and appends it to the cartridge.
            if ("UsageByMarkingAgentCount".equals(name)) {
                // 【getUsageByMarkingAgentCount】
                currentSubunit = "UsageByMarkingAgentCount";
                usageByMarkingAgentCount = new ConsumableSubunitEntity.UsageByMarkingAgentCount();
                return;
            }

            // 标记计数
            if ("UsageByMarkingAgentCount".equals(currentSubunit)) {
                // 【getUsageByMarkingAgentCount】
                if ("MarkingAgentCount".equals(name)) {
                    // 【MarkingAgentCount】的2个值
                    if (usageByMarkingAgentCount != null) {
                        String markingAgentCountPeid = readPeid(parser);
                        String markingAgentCountValue = parser.nextText();
                        usageByMarkingAgentCount.setMarkingAgentCount(markingAgentCountValue);
                        usageByMarkingAgentCount.setMarkingAgentCountPeid(markingAgentCountPeid);
                        return;
                    }
                } else if ("MarkingAgentCountType".equals(name)) {
                    // 【MarkingAgentCountType】
                    if (usageByMarkingAgentCount != null) {
                        usageByMarkingAgentCount.setMarkingAgentCountType(parser.nextText());
                        return;
                    }
                }
            }
            // 堵塞计数
            if ("UsageByPenStall".equals(name)) {
                // 【getUsageByPenStalls】
                currentSubunit = "UsageByPenStall";
                // A new pen-stall group replaces the previous one. Its children are read below,
                // and handleConsumable attaches the group to the open cartridge when it closes.
                usageByPenStall = new ConsumableSubunitEntity.UsageByPenStall();
                return;
            }
            if ("UsageByPenStall".equals(currentSubunit)) {
                // 【getUsageByPenStalls】
                if ("PenStall".equals(name)) {
                    // 【PenStallValue】
                    if (usageByPenStall != null) {
                        // A new PenStall replaces the previous one. Its value, PEID and location
                        // are combined into a colour_location_PEID key when the PenStall tag
                        // closes.
                        penStall = new ConsumableSubunitEntity.PenStall();
                        return;
                    }
                } else if ("PenStallValue".equals(name)) {
                    // PEID
                    if (penStall != null) {
                        penStall.setPenStallValuePeid(readPeid(parser));
                        penStall.setPenStallValue(parser.nextText());
                        return;
                    }
                } else if ("PenStallValueLocation".equals(name)) {
                    if (penStall != null) {
                        penStall.setPenStallValueLocation(parser.nextText());
                        return;
                    }
                } else if ("TijGenAndVersion".equals(name)) {
                    if (usageByPenStall != null) {
                        // These two counters are written at once under a colour_tag_PEID key,
                        // using the colour of the cartridge currently open. For example, colour
                        // Black, tag TijGenAndVersion and PEID P give the lookup key
                        // Black_TijGenAndVersion_P.
                        String colorKey = this.consumable.getMarkerColor();

                        String peid = readPeid(parser);
                        String tijGenAndVersionValue = parser.nextText();
                        addData(dataKeyMap.get(colorKey + "_" + name + "_" + peid), tijGenAndVersionValue);
                        usageByPenStall.setTijGenAndVersionPeid(peid);
                        usageByPenStall.setTijGenAndVersion(tijGenAndVersionValue);
                        return;
                    }
                } else if ("NonHPFlagCounter".equals(name)) {
                    if (usageByPenStall != null) {
                        String colorKey = this.consumable.getMarkerColor();
                        String peid = readPeid(parser);
                        String nonHPFlagValue = parser.nextText();
                        usageByPenStall.setNonHPFlagCounterPeid(peid);
                        usageByPenStall.setNonHPFlagCounter(nonHPFlagValue);
                        addData(dataKeyMap.get(colorKey + "_" + name + "_" + peid), usageByPenStall.getNonHPFlagCounter());
                        return;
                    }
                } else if ("PenStallNumber".equals(name)) {
                    if (usageByPenStall != null) {
                        usageByPenStall.setPenStallNumberTag(parser.nextText());
                        return;
                    }
                }
            }
            if ("RefilledCount".equals(name)) {
                // 【getRefilledCount】
                currentSubunit = "RefilledCount";
                // Both refill counts are held until RefilledCount closes and are then written to
                // colour-specific IDs.
                refilledCount = new ConsumableSubunitEntity.RefilledCount();
                return;
            }
            // 加注计数
            if ("RefilledCount".equals(currentSubunit)) {
                // 【getRefilledCount】
                if ("CounterfeitRefilledCount".equals(name)) {
                    // 【CounterfeitRefilledCount】
                    if (refilledCount != null) {
                        String masterValue = readPeid(parser);
                        refilledCount.setCounterfeitRefilledCountPeid(masterValue);
                        refilledCount.setCounterfeitRefilledCount(parser.nextText());
                        return;
                    }
                } else if ("GenuineRefilledCount".equals(name)) {
                    // 【GenuineRefilledCount】
                    if (refilledCount != null) {
                        refilledCount.setGenuineRefilledCount(parser.nextText());
                        return;
                    }
                }
            }
            // Written at once under a colour_tag_PEID key. Nothing is read when no cartridge is
            // open, but currentSubunit still changes.
            if ("PenInsertionTriggerSnapshotCounter".equals(name)) {
                currentSubunit = "PenInsertionTriggerSnapshotCounter";
                if (consumable != null) {
                    String peid = readPeid(parser);
                    String cInsertTriggerCounter = parser.nextText();
                    consumable.setPenInsertionTriggerSnapshotCounterPeid(peid);
                    consumable.setPenInsertionTriggerSnapshotCounter(cInsertTriggerCounter);

                    String key = consumable.getMarkerColor() + "_" + name + "_" + peid;
                    addData(dataKeyMap.get(key), cInsertTriggerCounter);
                }
                return;
            }
            // The other cumulative counter follows the same steps as the first: PEID on the start
            // tag, value from the following ValueFloat, report by colour in handleConsumable.
            if ("CumulativeHPMarkingAgentUsed".equals(name)) {
                // 进入另外一套流程
                currentSubunit = "CumulativeHPMarkingAgentUsed";
                if (consumable != null) {
                    String peid = readPeid(parser);
                    consumable.getCumulativeHPMarkingAgentUsed().put(PEID_KEY, peid);
                }
                return;
            }
            if ("CumulativeHPMarkingAgentUsed".equals(currentSubunit)) {
                Map<String, String> cumulativeHPMarkingAgentUsed = consumable.getCumulativeHPMarkingAgentUsed();
                // 需要判断key 和  value的值进行赋值
                if ("ValueFloat".equals(name)) {
                    cumulativeHPMarkingAgentUsed.put("CumulativeHPMarkingAgentUsed", parser.nextText());
                }
            }
        }

        /**
         * Runs after ConsumableSubunit has closed. ScanImages directly under the section is kept
         * on the entity only, while ScanImages inside a UsageByScanMediaSize group belongs to that
         * size entry; currentSubunit tells the two apart.
         */
        private void parseScannerEngine(String name, XmlPullParser parser) throws IOException, XmlPullParserException {
            if ("ScannerEngineSubunit".equals(name)) {
                currentSubunit = "ScannerEngineSubunit";
                scannerEngineSubunit = new ScannerEngineSubunitEntity();
                return;
            }
            if (scannerEngineSubunit == null) {
                // 尚未进入该节点
                return;
            }

            if ("ScannerEngineSubunit".equals(currentSubunit)) {
                if ("ScanImages".equals(name)) {
                    scannerEngineSubunit.setScanImagesPeid(readPeid(parser));
                    scannerEngineSubunit.setScanImagesValue(parser.nextText());
                    return;
                }
            }

            if ("UsageByScanMediaSize".equals(name)) {
                scanMediaSizeUsage = new ScannerEngineSubunitEntity.UsageByScanMediaSize();
                currentSubunit = "UsageByScanMediaSize";
                return;
            }
            if ("UsageByScanMediaSize".equals(currentSubunit)) {
                if ("ScanImages".equals(name)) {
                    if (scanMediaSizeUsage != null) {
                        String peid = readPeid(parser);
                        scanMediaSizeUsage.setScanImagesPeid(peid);

                        String scanImagesValue = parser.nextText();
                        scanMediaSizeUsage.setScanImagesValue(scanImagesValue);
                    }
                    return;
                }
                if ("ScanMediaSize".equals(name)) {
                    if (scanMediaSizeUsage != null) {
                        String scanMediaSizeValue = parser.nextText();
                        scanMediaSizeUsage.setScanMediaSizeValue(scanMediaSizeValue);
                    }
                    return;
                }
            }
            // The flatbed count is written at once, whichever group is current at that point.
            if ("FlatbedImages".equals(name)) {

                currentSubunit = "FlatbedImages";

                String flatbedValue = parser.nextText();
                addData("22101", flatbedValue);
                scannerEngineSubunit.setFlatbedImagesValue(flatbedValue);


            }

        }

        /**
         * Runs after the scanner section closes. Nothing here changes currentSubunit after the
         * opening tag, so every listed leaf directly in the section is read and written at once.
         * The PEID is stored on the entity only for the two counters that read it.
         */
        private void parseCopyApplication(String name, XmlPullParser parser) throws IOException, XmlPullParserException {
            if ("CopyApplicationSubunit".equals(name)) {
                currentSubunit = "CopyApplicationSubunit";
                copyApplicationSubunit = new CopyApplicationSubunitEntity();
                return;
            }
            // 尚未进入该节点
            if (copyApplicationSubunit == null) {
                return;
            }
            if ("CopyApplicationSubunit".equals(currentSubunit)) {
                // 复印信息的总数
                if ("TotalImpressions".equals(name)) {
                    //【1、getTotalImpressions】
                    String peid = readPeid(parser);
                    String totalImpressions = parser.nextText();

                    copyApplicationSubunit.setTotalImpressionsPeid(peid);
                    copyApplicationSubunit.setTotalImpressions(totalImpressions);
                    addData("22200", totalImpressions);
                } else if ("ColorImpressions".equals(name)) {
                    // 【2、getColorImpressions】
                    String colorImpressions = parser.nextText();
                    copyApplicationSubunit.setColorImpressions(colorImpressions);
                    addData("22201", colorImpressions);
                } else if ("MonochromeImpressions".equals(name)) {

                    // 【3、getMonochromeImpressions】

                    String monochromeImpressions = parser.nextText();
                    copyApplicationSubunit.setMonochromeImpressions(monochromeImpressions);
                    addData("22202", monochromeImpressions);
                } else if ("FlatbedImages".equals(name)) {

                    // 【5、getFlatbedImages】
                    // 平板扫描
                    String flatbedImages = parser.nextText();
                    copyApplicationSubunit.setFlatbedImages(flatbedImages);
                    addData("22204", flatbedImages);
                } else if ("AdfImages".equals(name)) {
                    // 【6、getAdfImages】
                    // 自动进纸器扫描
                    String adfImages = parser.nextText();
                    copyApplicationSubunit.setAdfImages(adfImages);
                    addData("22203", adfImages);
                } else if ("TotalAdfLegallmages".equals(name)) {

                    // 【7、getTotalAdfLegallmages】
                    String peid = readPeid(parser);
                    String totalAdfLegallmages = parser.nextText();

                    copyApplicationSubunit.setTotalAdfLegallmagesPeid(peid);
                    copyApplicationSubunit.setTotalAdfLegallmages(totalAdfLegallmages);
                    addData("22205", totalAdfLegallmages);
                }

            }

        }

        /**
         * Runs after the copy section closes. As in the copy section, each listed leaf is read
         * once and written at once under a fixed ID.
         */
        private void parseScanApplication(String name, XmlPullParser parser) throws IOException, XmlPullParserException {
            if ("ScanApplicationSubunit".equals(name)) {
                currentSubunit = "ScanApplicationSubunit";
                scanApplicationSubunit = new ScanApplicationSubunitEntity();
                return;
            }
            // 尚未进入该节点
            if (scanApplicationSubunit == null) {
                return;
            }
            if ("ScanApplicationSubunit".equals(currentSubunit)) {
                if ("AdfImages".equals(name)) {
                    // 利用adf扫描次数
                    // 【getAdfImages】
                    String adfImages = parser.nextText();
                    scanApplicationSubunit.setAdfImages(adfImages);
                    addData("22301", adfImages);
                } else if ("FlatbedImages".equals(name)) {
                    // 利用平台扫描次数
                    // 【getFlatbedImages】
                    String flatbedImages = parser.nextText();
                    scanApplicationSubunit.setFlatbedImages(flatbedImages);
                    addData("22302", flatbedImages);
                } else if ("ScanToHostImages".equals(name)) {
                    // host
                    // 【getScanToHostImages】
                    String scanToHostImagesPeid = readPeid(parser);
                    scanApplicationSubunit.setScanToHostImagesPeid(scanToHostImagesPeid);
                    String scanToHostImages = parser.nextText();
                    scanApplicationSubunit.setScanToHostImages(scanToHostImages);
                    addData("22303", scanToHostImages);

                }
            }

        }

        /**
         * Runs after the scan section closes. Each counter stores its PEID and text on the entity
         * and writes the text at once under a fixed ID.
         */
        private void parsePrintApplication(String name, XmlPullParser parser) throws IOException, XmlPullParserException {
            if ("PrintApplicationSubunit".equals(name)) {
                currentSubunit = "PrintApplicationSubunit";
                printApplicationSubunit = new PrintApplicationSubunitEntity();
                return;
            }
            // 尚未进入该节点
            if (printApplicationSubunit == null) {
                return;
            }
            // 全局打印数据量
            if ("PrintApplicationSubunit".equals(currentSubunit)) {

                if ("TotalImpressions".equals(name)) {
                    // 【getTotalImpressions】
                    String totalImpressionsPeid = readPeid(parser);
                    String totalImpressions = parser.nextText();

                    printApplicationSubunit.setTotalImpressionsPeid(totalImpressionsPeid);
                    printApplicationSubunit.setTotalImpressions(totalImpressions);
                    addData("22400", totalImpressions);
                } else if ("PhotoImpressions".equals(name)) {

                    // 【2、getPhotoImpressions】
                    String photoImpressionsPeid = readPeid(parser);
                    String photoImpressions = parser.nextText();
                    printApplicationSubunit.setPhotoImpressionsPeid(photoImpressionsPeid);
                    printApplicationSubunit.setPhotoImpressions(photoImpressions);

                    addData("22401", photoImpressions);

                } else if ("MediaSize_4x6in_10x15cm_Impressions".equals(name)) {
                    // 【3、getMediaSize_4x6in_10x15cm_Impressions】
                    String mediaSize_4x6in_10x15cm_ImpressionsPeid = readPeid(parser);
                    String mediaSize_4x6in_10x15cm_Impressions = parser.nextText();

                    printApplicationSubunit.setMediaSize_4x6in_10x15cm_ImpressionsPeid(mediaSize_4x6in_10x15cm_ImpressionsPeid);
                    printApplicationSubunit.setMediaSize_4x6in_10x15cm_Impressions(mediaSize_4x6in_10x15cm_Impressions);

                    addData("22402", mediaSize_4x6in_10x15cm_Impressions);

                } else if ("CloudPrintImpressions".equals(name)) {
                    // 【4、getCloudPrintImpressions】
                    String cloudPrintImpressionsPeid = readPeid(parser);
                    String cloudPrintImpressions = parser.nextText();

                    printApplicationSubunit.setCloudPrintImpressionsPeid(cloudPrintImpressionsPeid);
                    printApplicationSubunit.setCloudPrintImpressions(cloudPrintImpressions);

                    addData("22403", cloudPrintImpressions);

                }
            }


        }

        /**
         * currentSubunit stays MobileApplicationSubunit throughout this section, so the three
         * usage groups are told apart only by which holder is non-null. handleMobileApplication
         * clears totalUsage when TotalUsage closes, so a later Counter or TotalImpressions falls
         * through to documentUsage. After DocumentUsage closes, such tags fall through to
         * photoUsage. The if-chain is tried top to bottom, and the first branch that takes the tag
         * returns.
         */
        private void parseMobileApplication(String name, XmlPullParser parser) throws IOException, XmlPullParserException {
            if ("MobileApplicationSubunit".equals(name)) {
                currentSubunit = "MobileApplicationSubunit";
                mobileApplicationSubunit = new MobileApplicationSubunitEntity();
                return;
            }
            // 尚未进入该节点
            if (mobileApplicationSubunit == null) {
                return;
            }
            // mobile总应用使用
            if ("MobileApplicationSubunit".equals(currentSubunit)) {

                if ("TotalUsage".equals(name)) {

                    if (totalUsage == null) {
                        // 未进行初始化操作
                        totalUsage = new MobileApplicationSubunitEntity.TotalUsage();
                        return;
                    }

                }
                // Counter only creates the map; the values come from the TotalImpressions element
                // inside it.
                if ("Counter".equals(name)) {
                    if (totalUsage != null && totalUsage.getCounterMap() == null) {
                        // 进行初始化map操作
                        totalUsage.setCounterMap(new HashMap<>());
                        return;

                    }

                }
                if ("TotalImpressions".equals(name)) {
                    // 只有知道当前的状态为【MobileApplicationSubunit】且获取到的【totalUsage】是非空的才可以进行赋值操作
                    if (totalUsage != null && totalUsage.getCounterMap() != null) {
                        totalUsage.getCounterMap().put(PEID_KEY, readPeid(parser));
                        totalUsage.getCounterMap().put("TotalImpressions", parser.nextText());
                        return;

                    }

                }
                if ("RemoteDeviceType".equals(name)) {
                    if (totalUsage != null) {
                        totalUsage.setRemoteDeviceType(parser.nextText());
                        return;

                    }

                }
                if ("DriverType".equals(name)) {
                    if (totalUsage != null) {
                        totalUsage.setDriverType(parser.nextText());
                        return;
                    }

                }
                if ("DocumentUsage".equals(name)) {
                    if (documentUsage == null) {
                        // 初始化数据
                        documentUsage = new MobileApplicationSubunitEntity.DocumentUsage();
                        return;
                    }

                }
                // Reached for a Counter only when totalUsage does not take it. A document group's
                // map is replaced on each such Counter.
                if ("Counter".equals(name)) {
                    // 只有知道当前的状态为【MobileApplicationSubunit】且获取到的【documentUsage】是非空的才可以进行赋值操作
                    if (documentUsage != null) {
                        documentUsage.setCounterMap(new HashMap<>());
                        return;

                    }

                }
                if ("TotalImpressions".equals(name)) {
                    // 只有知道当前的状态为【MobileApplicationSubunit】且获取到的【documentUsage】是非空的才可以进行赋值操作
                    if (documentUsage != null && documentUsage.getCounterMap() != null) {
                        documentUsage.getCounterMap().put(PEID_KEY, readPeid(parser));
                        documentUsage.getCounterMap().put("TotalImpressions", parser.nextText());
                        return;

                    }

                }
                if ("RemoteDeviceType".equals(name)) {
                    // 只有知道当前的状态为【MobileApplicationSubunit】且获取到的【documentUsage】是非空的才可以进行赋值操作
                    if (documentUsage != null && documentUsage.getCounterMap() != null) {
                        documentUsage.setRemoteDeviceType(parser.nextText());
                        return;

                    }
                }
                if ("PhotoUsage".equals(name)) {
                    // 只有知道当前的状态为【MobileApplicationSubunit】且获取到的【photoUsage】是空的才进行初始化操作
                    if (photoUsage == null) {
                        photoUsage = new MobileApplicationSubunitEntity.PhotoUsage();
                        photoUsage.setCounterMap(new HashMap<>());
                        return;

                    }

                }
                if ("TotalImpressions".equals(name)) {

                    // 只有知道当前的状态为【MobileApplicationSubunit】且获取到的【photoUsage】是非空的才可以进行赋值操作
                    if (photoUsage != null && photoUsage.getCounterMap() != null) {
                        Map<String, String> photoUsageCounter = photoUsage.getCounterMap();
                        photoUsageCounter.put(PEID_KEY, readPeid(parser));
                        photoUsageCounter.put("TotalImpressions", parser.nextText());
                        return;

                    }

                }
                if ("RemoteDeviceType".equals(name)) {
                    // 只有知道当前的状态为【MobileApplicationSubunit】且获取到的【photoUsage】是非空的才可以进行赋值操作
                    if (photoUsage != null && photoUsage.getCounterMap() != null) {
                        photoUsage.setRemoteDeviceType(parser.nextText());

                    }

                }

            }

        }


        /**
         * A network failure is only logged. Nothing is parsed, and the shared map keeps whatever
         * the previous response left in it.
         */
        @Override
        public void onFailure(@NotNull Call call, @NotNull IOException e) {

            LogUtils.e(TAG, "error -->>>> " + e.getMessage());
        }

        /**
         * The whole parse and upload happen under the class lock because uploadDatas is static. An
         * XmlPullParserException is logged and stops the work before the upload, leaving the
         * values read so far in the map. An IOException from the body or the parser is not caught
         * and leaves the method.
         */
        @Override
        public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
            try {
                synchronized (DeviceDatasUpload.class) {
                // Clearing first makes the upload carry only this response's values, even if an
                // earlier response stopped partway.
                uploadDatas.clear();
                ResponseBody responseBody = response.body();
                // ResponseBody.string() reads the whole body into memory and can be called only
                // once per response.
                String result = responseBody.string();
                LogUtils.d(TAG, "result -->>>> " + result);
                // getBytes() uses the platform default charset, which on Android is UTF-8,
                // matching the encoding passed to setInput.
                InputStream inputStream = new ByteArrayInputStream(result.getBytes());
                XmlPullParser parser = Xml.newPullParser();
                String encoding = "utf-8";
                parser.setInput(inputStream, encoding);
                //获取第一个事件
                int eventType = parser.getEventType();

                // Each iteration handles the current event, then next() advances. Leaf values are
                // read with nextText(), which leaves the parser on that element's END_TAG, so
                // next() steps past it. The END_TAG branch therefore sees mainly the end tags of
                // group elements whose text was not read that way.
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    // getName() is null for text events, which match no case of the switch and are
                    // skipped.
                    String name = parser.getName();
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:
                            // Start tags go to the first section whose closing tag has not been
                            // seen. If a section never closes, every later section's tags keep
                            // going to it and are ignored there.
                            if (!printerDone) {
                                parsePrinterSubunit(name, parser);
                            } else if (!consumableDone) {
                                parseConsumable(name, parser);
                            } else if (!scannerEngineDone) {
                                parseScannerEngine(name, parser);
                            } else if (!copyApplicationDone) {
                                parseCopyApplication(name, parser);
                            } else if (!scanApplicationDone) {
                                parseScanApplication(name, parser);
                            } else if (!printApplicationDone) {
                                parsePrintApplication(name, parser);
                            } else if (!mobileApplicationDone) {
                                parseMobileApplication(name, parser);
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            // The done flag is set before dispatch, so a section's own closing tag
                            // does not reach its handler. It falls to a later section, whose
                            // entity is normally still null, so nothing happens.
                            if ("PrinterSubunit".equals(name)) {
                                printerDone = true;
                            } else if ("ConsumableSubunit".equals(name)) {
                                consumableDone = true;
                            } else if ("ScannerEngineSubunit".equals(name)) {
                                scannerEngineDone = true;
                            } else if ("CopyApplicationSubunit".equals(name)) {
                                copyApplicationDone = true;
                            } else if ("ScanApplicationSubunit".equals(name)) {
                                scanApplicationDone = true;
                            } else if ("PrintApplicationSubunit".equals(name)) {
                                printApplicationDone = true;
                            } else if ("MobileApplicationSubunit".equals(name)) {
                                mobileApplicationDone = true;
                            }
                            // An end tag reaches a handler only once that section's entity exists,
                            // that is, after its opening tag has been parsed.
                            if (!printerDone && printerSubunit != null) {
                                handlePrinterUsage(name);
                            } else if (!consumableDone && consumableSubunit != null) {
                                handleConsumable(name);
                            } else if (!scannerEngineDone && scannerEngineSubunit != null) {
                                handleScannerEngine(name);
                            } else if (!copyApplicationDone && copyApplicationSubunit != null) {
                                handleCopyApplication(name);
                            } else if (!scanApplicationDone && scanApplicationSubunit != null) {
                                handleScanApplication(name);
                            } else if (!printApplicationDone && printApplicationSubunit != null) {
                                handlePrintApplication(name);
                            } else if (!mobileApplicationDone && mobileApplicationSubunit != null) {
                                handleMobileApplication(name);
                            }
                            break;
                    }

                    eventType = parser.next();
                }
                logJsonResult("jsonResult -->>>> " + toJsonString());

                // The current time in milliseconds is set as rid, and the serial passed to
                // fetchProductUsage is set as sn.
                long timeStamp = System.currentTimeMillis();
                UploadEventBean eventBean = new UploadEventBean();
                eventBean.setModel("gallanor.printer.ginger");
                eventBean.setRid(timeStamp);
                eventBean.setSn(deviceSerial);
                eventBean.setType("up_event");
                eventBean.setUid(ModuleConfig.getUid());

                // The event data wraps the JSON built from uploadDatas, which by now holds every
                // counter written during this parse.
                eventBean.setData(DeviceActionEvent.createEventMap("event", "printer_usage", toJsonString()));
                // Both outcomes of the upload are only logged; nothing is retried here.
                DataUploadInterfaceUtils.uploadEvent(eventBean, new HtCallback<EmptyEntity>() {
                    @Override
                    protected void onResult(EmptyEntity o) {
                        LogUtils.d(TAG, "onResult: ");
                    }

                    @Override
                    protected void onFailure(int code, String message) {
                        LogUtils.d(TAG, "onFailure: " + code + message);
                    }
                });
                }
            } catch (XmlPullParserException e) {
                e.printStackTrace();
                LogUtils.e(TAG, "error -->>> " + e.getMessage());
            }
        }

        /**
         * Finishes a printer-section group when its end tag arrives. It writes the group's values
         * to the map where a key can be built, attaches the staged object to its parent, and
         * clears the staging field so the next group of the same kind starts empty.
         */
        private void handlePrinterUsage(String name) {

            if ("UsageByMedia".equals(name)) {
                // 保存数据
                reportMedia();
                // reportMedia runs before the entry is appended and cleared, because it reads the
                // usageByMedia field.
                printerSubunit.getUsageByMedias().add(usageByMedia);
                usageByMedia = null;
            } else if ("UsageByJobSize".equals(name)) {
                // 增加【UsageByJobSize】
                // 获取当前的usageByJobSize 添加到【getUsageByJobSizes】
                if (usageByMediaType == null) {
                    // A job size closed while no media type is open is neither reported nor
                    // stored.
                    return;
                }
                reportJobSize(name);
                usageByMediaType.getUsageByJobSizes().add(usageByJobSize);
                usageByJobSize = null;
            } else if ("UsageByQuality".equals(name)) {
                // 增加【usageByQuality】
                if (usageByMediaType != null) {
                    // Quality is only attached here; the media type's close handler reads it back
                    // and reports it.
                    usageByMediaType.setUsageByQuality(usageByQuality);
                    usageByQuality = null;
                    return;
                }
            } else if ("UsageByMediaType".equals(name)) {
                // 增加【getUsageByMediaTypes】
                printerSubunit.getUsageByMediaTypes().add(usageByMediaType);
                String mediaType = usageByMediaType.getMediaType();
                PrinterSubunitEntity.UsageByQuality usageByQuality = usageByMediaType.getUsageByQuality();
                String totalImpressions = usageByMediaType.getTotalImpressions();
                String normalImpressions = usageByQuality == null ? null : usageByQuality.getNormalImpression();
                String draftImpressions = usageByQuality == null ? null : usageByQuality.getDraftImpressions();
                String betterImpressions = usageByQuality == null ? null : usageByQuality.getBetterImpressions();
                // Trace: a media type whose MediaType is plain, with a total and a quality group,
                // writes four IDs. photoStandard writes three, with no draft value. Any other
                // media type is kept on the entity only. A missing quality group gives null
                // values, which putData drops.
                if ("plain".equals(mediaType)) {
                    addData("20400", totalImpressions);
                    addData("20406", normalImpressions);
                    addData("20407", draftImpressions);
                    addData("20408", betterImpressions);
                } else if ("photoStandard".equals(mediaType)) {
                    addData("20510", totalImpressions);
                    addData("20516", normalImpressions);
                    addData("20518", betterImpressions);
                }
                // Cleared so the job-size and quality branches above ignore their groups until the
                // next media type opens.
                usageByMediaType = null;
            } else if ("UsageByTimeInterval".equals(name)) {
                // 增加【getUsageByTimeIntervals】
                reportTimeInterval();
                printerSubunit.getUsageByTimeIntervals().add(usageByTimeInterval);
                usageByTimeInterval = null;
            } else if ("ImpressionsByDataPathID".equals(name)) {
                if (usageByDataPath != null) {
                    // The data-path entry is reported before it is appended and cleared, because
                    // reportDataPath reads the field.
                    reportDataPath();
                    printerSubunit.getUsageByDataPaths().add(usageByDataPath);
                    usageByDataPath = null;
                }
            }
        }

        /**
         * Writes the job count under the ID that dataKeyMap gives for the JobDuration text. An
         * unknown duration yields no key, so nothing is written.
         */
        private void reportTimeInterval() {
            // 增加【getUsageByTimeIntervals】
            if (usageByTimeInterval == null) {
                return;
            }
            String jobCountValue = usageByTimeInterval.getJobCountValue();
            String jobDurationValue = usageByTimeInterval.getJobDurationValue();
            addData(dataKeyMap.get(jobDurationValue), jobCountValue);
        }

        /**
         * Writes the entry's TotalImpressions under the ID mapped from its DataPathID text. An
         * unmapped or missing ID writes nothing.
         */
        private void reportDataPath() {
            if (usageByDataPath == null) {
                return;
            }
            String dataPathID = usageByDataPath.getDataPathID();
            String totalImpressions = usageByDataPath.getTotalImpressions();
            addData(dataKeyMap.get(dataPathID), totalImpressions);
        }

        /**
         * name is always UsageByJobSize here, so the key reads
         * UsageByJobSize_<PagesPerJob>_<PEID>. For example, pages 4 and PEID P give
         * UsageByJobSize_4_P, whose mapped ID receives the TotalImpressions text.
         */
        private void reportJobSize(String name) {
            // 同时添加【usageByJobSizes】的数据
            String value = usageByJobSize.getTotalImpressionsValue();

            String usageByJobSizePeid = name + "_" + usageByJobSize.getPagesPerJobValue() + "_" + usageByJobSize.getTotalImpressionsPeid();
            addData(dataKeyMap.get(usageByJobSizePeid), value);
        }

        /**
         * Writes the media entry's TotalImpressions under the ID mapped from its MediaSizeName
         * text. A missing entry or unmapped name writes nothing.
         */
        private void reportMedia() {
            if (usageByMedia == null) {
                return;
            }
            String mediaSizeName = usageByMedia.getMediaSizeNameValue();
            String totalImpressions = usageByMedia.getTotalImpressionsValue();
            addData(dataKeyMap.get(mediaSizeName), totalImpressions);
        }

        /**
         * Completes consumable-section groups on their end tags. Colour-keyed IDs use the
         * MarkerColor of the cartridge still open, so these groups must close before their
         * Consumable closes, since that close clears consumable.
         */
        private void handleConsumable(String name) {
            if ("CumulativeHPMarkingAgentUsed".equals(name)) {
                // 增加【getCumulativeHPMarkingAgentUsed】HP墨水使用量
                if (consumable != null) {
                    Map<String, String> cumulativeHPMarkingAgentUsed = consumable.getCumulativeHPMarkingAgentUsed();
                    // 【getMarkerColor】标记颜色
                    String markerColor = consumable.getMarkerColor();
                    // The value was stored under the element name by the ValueFloat branch in
                    // parseConsumable, so name also serves as the map key here.
                    String value = cumulativeHPMarkingAgentUsed.get(name);
                    if ("Black".equals(markerColor)) {
                        addData("21031", value);
                    } else if ("CyanMagentaYellow".equals(markerColor)) {
                        addData("21032", value);
                    }
                }
            } else if ("Consumable".equals(name)) {
                if (consumable != null) {
                    // The finished cartridge joins the section's list. Clearing the field stops
                    // later groups from attaching to it.
                    consumableSubunit.getConsumables().add(consumable);
                    consumable = null;
                }
            } else if ("CumulativeMarkingAgentUsed".equals(name)) {
                // 增加【getCumulativeMarkingAgentUsed】墨盒或硒鼓使用量
                Map<String, String> cumulativeMarkingAgentUsed = consumable.getCumulativeMarkingAgentUsed();
                // As in the branch above, the element name is the key under which parseConsumable
                // stored the ValueFloat text. The ID is then chosen by the cartridge's colour.
                String value = cumulativeMarkingAgentUsed.get(name);
                // 【getMarkerColor】标记颜色
                String markerColor = consumable.getMarkerColor();
                if ("CyanMagentaYellow".equals(markerColor)) {
                    addData("21002", value);
                } else if ("Black".equals(markerColor)) {
                    addData("21001", value);
                }

            } else if ("PVPCartridgeCounter".equals(name)) {
                // 墨盒计数
                // 【getpVPCartridgeCounterMap】
                if (consumable != null) {
                    // Rebuilds the composite key from the PEID stored on the start tag, so the
                    // lookup matches the key written in parseConsumable.
                    String pepId = "PVPCartridgeCounter" + "_" + consumable.getpVPCartridgeCounterMap().get(PEID_KEY);
                    String value = consumable.getpVPCartridgeCounterMap().get(pepId);
                    addData(dataKeyMap.get(pepId), value);
                }
            } else if ("UsageByMarkingAgentCount".equals(name)) {
                // 【getUsageByMarkingAgentCount】标记计数
                if (usageByMarkingAgentCount != null) {
                    String markingAgentCountPeid = usageByMarkingAgentCount.getMarkingAgentCountPeid();
                    String markingAgentCountType = usageByMarkingAgentCount.getMarkingAgentCountType();
                    String colorKey = consumable.getMarkerColor();
                    String value = usageByMarkingAgentCount.getMarkingAgentCount();
                    // Trace: colour Black, type T and PEID P give the lookup key Black_T_P. The
                    // staged count is then appended to the cartridge and cleared.
                    addData(dataKeyMap.get(colorKey + "_" + markingAgentCountType + "_" + markingAgentCountPeid), value);

                    consumable.getUsageByMarkingAgentCount().add(usageByMarkingAgentCount);
                    usageByMarkingAgentCount = null;
                }
            } else if ("PenStall".equals(name)) {
                // 【getPenStallValuePeid】堵塞
                if (penStall != null) {
                    String colorKey = consumable.getMarkerColor();
                    String peid = penStall.getPenStallValuePeid();
                    String location = penStall.getPenStallValueLocation();
                    // For a pen stall the location text sits in the middle of the key:
                    // colour_location_PEID.
                    addData(dataKeyMap.get(colorKey + "_" + location + "_" + peid), penStall.getPenStallValue());
                }
            } else if ("TijGenAndVersion".equals(name)) {
                if (usageByPenStall != null) {
                    String colorKey = consumable.getMarkerColor();
                    String peid = usageByPenStall.getTijGenAndVersionPeid();
                    addData(dataKeyMap.get(colorKey + "_" + name + "_" + peid), usageByPenStall.getTijGenAndVersion());
                }
            } else if ("NonHPFlagCounter".equals(name)) {
                if (usageByPenStall != null) {
                    String colorKey = consumable.getMarkerColor();
                    String peid = usageByPenStall.getNonHPFlagCounterPeid();
                    addData(dataKeyMap.get(colorKey + "_" + name + "_" + peid), usageByPenStall.getNonHPFlagCounter());
                }
            } else if ("UsageByPenStall".equals(name)) {
                // The pen-stall group is attached to the cartridge and cleared. penStall itself
                // stays until the next PenStall opens.
                if (usageByPenStall != null) {
                    // 【getUsageByPenStalls】增加堵塞计数
                    consumable.getUsageByPenStalls().add(usageByPenStall);
                    usageByPenStall = null;
                }
            } else if ("RefilledCount".equals(name)) {
                // 【getRefilledCount】加注计数
                if (refilledCount != null) {
                    // Only Black and CyanMagentaYellow have refill IDs; other colours write
                    // nothing.
                    String colorKey = consumable.getMarkerColor();
                    String counterfeitRefilledCount = refilledCount.getCounterfeitRefilledCount();
                    String genuineRefilledCount = refilledCount.getGenuineRefilledCount();
                    if ("Black".equals(colorKey)) {
                        addData("21481", counterfeitRefilledCount);
                        addData("21491", genuineRefilledCount);
                    } else if ("CyanMagentaYellow".equals(colorKey)) {
                        addData("21482", counterfeitRefilledCount);
                        addData("21492", genuineRefilledCount);
                    }
                }
            }
        }

        /**
         * 处理ScannerEngineSubunit
         *
         * @param name 节点名称
         */
        private void handleScannerEngine(String name) {
            // 【getUsageByScanMediaSizes】
            // 针对不同的尺寸，扫描次数的保存
            if ("UsageByScanMediaSize".equals(name)) {
                // The key is UsageByScanMediaSize_<size text>; for example, size S gives
                // UsageByScanMediaSize_S. The entry is then moved into the entity's list and
                // cleared.
                if (scanMediaSizeUsage != null) {

                    // 同时也将数据写入进行上传
                    String scanImagesValue = scanMediaSizeUsage.getScanImagesValue();
                    String scanMediaSizeValue = scanMediaSizeUsage.getScanMediaSizeValue();
                    addData(dataKeyMap.get(name + "_" + scanMediaSizeValue), scanImagesValue);

                    scannerEngineSubunit.getUsageByScanMediaSizes().add(scanMediaSizeUsage);
                    scanMediaSizeUsage = null;
                }
            }

        }

        /**
         * 处理复印应用
         *
         * @param name 节点名称
         */
        private void handleCopyApplication(String name) {
            // Each branch writes, under the same ID, the value parseCopyApplication stored for
            // that element, so running it again leaves the map as it was.
            if ("CopyApplicationSubunit".equals(currentSubunit)) {
                if ("TotalImpressions".equals(name)) {
                    // 【1、getTotalImpressions】
                    String totalImpressions = copyApplicationSubunit.getTotalImpressions();
                    addData("22200", totalImpressions);
                } else if ("ColorImpressions".equals(name)) {
                    // 【2、getColorImpressions】
                    String colorImpressions = copyApplicationSubunit.getColorImpressions();
                    addData("22201", colorImpressions);
                } else if ("MonochromeImpressions".equals(name)) {

                    // 【3、getMonochromeImpressions】
                    String monochromeImpressions = copyApplicationSubunit.getMonochromeImpressions();
                    addData("22202", monochromeImpressions);
                } else if ("AdfImages".equals(name)) {
                    // 【5、getAdfImages】
                    // 自动进纸器扫描
                    String adfImages = copyApplicationSubunit.getAdfImages();
                    addData("22203", adfImages);
                } else if ("TotalAdfLegallmages".equals(name)) {

                    // 【6、getTotalAdfLegallmages】
                    String totalAdfLegallmages = copyApplicationSubunit.getTotalAdfLegallmages();
                    addData("22205", totalAdfLegallmages);
                }

            }

        }

        /**
         * 处理扫描应用
         *
         * @param name 节点名称
         */
        private void handleScanApplication(String name) {
            // 利用adf扫描次数
            if ("ScanApplicationSubunit".equals(currentSubunit)) {
                // Like the copy handler, each branch rewrites the value parseScanApplication
                // already stored, under the same ID.
                if ("AdfImages".equals(name)) {
                    // 【getAdfImages】
                    String adfImages = scanApplicationSubunit.getAdfImages();

                    addData("22301", adfImages);
                } else if ("FlatbedImages".equals(name)) {
                    String flatbedImages = scanApplicationSubunit.getFlatbedImages();

                    addData("22302", flatbedImages);
                } else if ("ScanToHostImages".equals(name)) {

                    String scanToHostImages = scanApplicationSubunit.getScanToHostImages();
                    addData("22303", scanToHostImages);

                }
            }

        }

        /**
         * 处理打印应用
         *
         * @param name 节点名称
         */
        private void handlePrintApplication(String name) {
            // Each branch rewrites, under the same ID, the value parsePrintApplication already
            // stored on the entity.
            if ("PrintApplicationSubunit".equals(currentSubunit)) {

                // 全局打印数据量
                if ("TotalImpressions".equals(name)) {
                    // 【getTotalImpressions】
                    String totalImpressions = printApplicationSubunit.getTotalImpressions();

                    addData("22400", totalImpressions);
                } else if ("PhotoImpressions".equals(name)) {

                    // 【2、getPhotoImpressions】
                    String photoImpressions = printApplicationSubunit.getPhotoImpressions();

                    addData("22401", photoImpressions);

                } else if ("MediaSize_4x6in_10x15cm_Impressions".equals(name)) {
                    // 【3、getMediaSize_4x6in_10x15cm_Impressions】
                    String mediaSize_4x6in_10x15cm_Impressions = printApplicationSubunit.getMediaSize_4x6in_10x15cm_Impressions();

                    addData("22402", mediaSize_4x6in_10x15cm_Impressions);

                } else if ("CloudPrintImpressions".equals(name)) {
                    // 【4、getCloudPrintImpressions】
                    String cloudPrintImpressions = printApplicationSubunit.getCloudPrintImpressions();

                    addData("22403", cloudPrintImpressions);

                }
            }
        }

        /**
         * 处理mobile应用
         *
         * @param name 节点名称
         */
        private void handleMobileApplication(String name) {
            // Each usage group is reported when it closes and its holder is cleared. Clearing is
            // what lets parseMobileApplication route the next group's tags to the next holder.
            if ("MobileApplicationSubunit".equals(currentSubunit)) {


                if ("TotalUsage".equals(name)) {

                    if (totalUsage != null) {

                        Map<String, String> counterMap = totalUsage.getCounterMap();
                        String totalImpressions = counterMap.get("TotalImpressions");
                        String pepIDValue = counterMap.get(PEID_KEY);

                        String remoteDeviceType = totalUsage.getRemoteDeviceType();
                        String driverType = totalUsage.getDriverType();
                        // Trace: RemoteDeviceType R, PEID P and no DriverType give R_P. With
                        // DriverType D the key is R_PD, because the driver is appended without a
                        // separator.
                        String driverTypeFinal = (TextUtils.isEmpty(driverType)) ? "" : driverType;


                        String pepIDFinal = remoteDeviceType + "_" + pepIDValue + driverTypeFinal;
                        addData(dataKeyMap.get(pepIDFinal), totalImpressions);
                        totalUsage = null;

                    }

                } else if ("DocumentUsage".equals(name)) {
                    if (documentUsage != null) {
                        Map<String, String> documentMap = documentUsage.getCounterMap();
                        String pepIdValue = documentMap.get(PEID_KEY);
                        String totalImpressions = documentMap.get("TotalImpressions");

                        String remoteDeviceType = documentUsage.getRemoteDeviceType();
                        // Document and photo keys put the group name first, for example
                        // DocumentUsage_R_P for RemoteDeviceType R and PEID P.
                        String pepIDFinal = name + "_" + remoteDeviceType + "_" + pepIdValue;

                        addData(dataKeyMap.get(pepIDFinal), totalImpressions);
                        documentUsage = null;
                    }

                } else if ("PhotoUsage".equals(name)) {
                    if (photoUsage != null) {
                        Map<String, String> photoMap = photoUsage.getCounterMap();
                        String photoPepID = photoMap.get(PEID_KEY);
                        String photoTotal = photoMap.get("TotalImpressions");

                        String photoRemote = photoUsage.getRemoteDeviceType();
                        // 最终组成ID
                        String pepIDFinal = name + "_" + photoRemote + "_" + photoPepID;
                        addData(dataKeyMap.get(pepIDFinal), photoTotal);
                        photoUsage = null;

                    }

                }

            }

        }


    }


    /**
     * Keys come from fixed literals or dataKeyMap lookups, and values from element text.
     * TextUtils.isEmpty is true for null and for a zero-length string, so missed lookups and empty
     * elements are skipped rather than stored.
     */
    private static void putData(String key, String value) {
        if (uploadDatas == null) {
            return;
        }
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        uploadDatas.put(key, value);
    }

    /**
     * Passing null for the namespace makes the lookup compare by attribute name alone.
     */
    private static String getPeidAttribute(XmlPullParser parser) {
        return parser.getAttributeValue(null, "PEID");
    }

    /**
     * Trace: a 7000-character string is logged as parts of 3072, 3072 and 856 characters. A string
     * of exactly 3072 characters goes out as one line, and an empty or null string logs nothing.
     */
    private static void logChunked(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return;
        }

        long logMaxLength = 1024 * 3;
        if (jsonString.length() <= logMaxLength) {
            LogUtils.d(TAG, "jsonResult -->>>> " + jsonString);
            return;
        }

        // Each pass logs the first 3072 characters and keeps the rest. The loop stops once at most
        // 3072 remain, and the last call logs that remainder.
        while (jsonString.length() > logMaxLength) {
            String part = jsonString.substring(0, (int) logMaxLength);
            jsonString = jsonString.substring((int) logMaxLength);
            LogUtils.d(TAG, "jsonResult -->>>> " + part);
        }
        LogUtils.d(TAG, "jsonResult -->>>> " + jsonString);
    }

}
