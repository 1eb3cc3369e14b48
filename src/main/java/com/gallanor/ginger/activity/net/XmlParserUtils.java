/*
 * Talks to the printer over HTTP and reads values out of its XML replies. Each request method
 * builds a fresh OkHttpClient, runs the blocking call on a new Thread and reports through a
 * listener on that worker thread, so callers must move to the UI thread themselves. Replies become
 * entities through pull-parser loops that walk START_TAG and END_TAG events. getXmlTagValue serves
 * the single-value lookups, parsePrinterStatus collects codes and alerts and then hands them to
 * filterStatusCodes, and hexToString decodes the hex-encoded Wi-Fi passphrase. fetchWifiProfile
 * and fetchIppSupport take the host from the shared GingerConstant.currentDevice.
 */
package com.gallanor.ginger.activity.net;

import android.content.Context;
import android.util.Xml;

import com.gallanor.comres.entity.hp.HpAlertInfoEntity;
import com.gallanor.comres.entity.hp.HpDeviceInfoEntity;
import com.gallanor.comres.entity.hp.HpStatusEntity;
import com.gallanor.ginger.BaseActivity;
import com.gallanor.ginger.GingerConstant;
import com.gallanor.ginger.WifiDirectPassWordListener;
import com.gallanor.ginger.entity.JobListInfoEntity;
import com.gallanor.ginger.entity.OptimizationToolEntity;
import com.gallanor.hpbase.utils.HpDeviceInfoUtil;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.listener.ResponseListener;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.xmlpull.v1.XmlPullParser;
import com.gallanor.hcd.activity.SSLSocketClient;
import com.gallanor.gigres.utils.BasicAuthInterceptor;

public class XmlParserUtils {

    /**
     * 16进制转化成字符串
     *
     * @param hex
     * @return
     */
    public static String hexToString(String hex) {
        // Reads the input two hex digits at a time and appends each pair as one char, e.g. "4142"
        // gives 65 and 66, so the result is "AB". The bound of length-1 drops a trailing odd digit
        // ("414" gives "A"), an empty string gives "", and a pair that is not hex throws
        // NumberFormatException. Each char falls in 0..255, so only single-byte text round-trips.
        StringBuilder sb = new StringBuilder();

        //49204c6f7665204a617661 split into two characters 49, 20, 4c...
        for( int i=0; i<hex.length()-1; i+=2 ){
            //grab the hex in pairs
            String output = hex.substring(i, (i + 2));
            //convert hex to decimal
            int decimal = Integer.parseInt(output, 16);
            //convert the decimal to character
            sb.append((char)decimal);
        }
        return sb.toString();
    }

    /**
     * 字符串转化成为16进制
     *
     * @param s
     * @return
     */
    public static String stringToHex(String s) {
        StringBuilder hexStringBuilder = new StringBuilder();
        int l = s.length();
        for (int i = 0; i < l; i++) {
            // Integer.toHexString adds no leading zero, so a char below 0x10 yields one digit
            // ('\t' gives "9") and a char above 0xFF yields three or four. Such output does not
            // split back into the fixed pairs that hexToString reads.
            hexStringBuilder.append(Integer.toHexString(s.charAt(i)));
        }
        return hexStringBuilder.toString();
    }

    /**
     * 对外公开的get请求
     *
     * @param url
     * @param responseListener
     */
    public static void httpGet(final String url, final ResponseListener responseListener) {
        // Same as httpGetWithAuth, with an empty auth string handed to BasicAuthInterceptor.
        httpGetWithAuth(url, "", responseListener);
    }

    /**
     * 对外公开的带认证的get请求
     *
     * @param url
     * @param responseListener
     */
    public static void httpGetWithAuth(final String url, final String auth, final ResponseListener responseListener) {
        Request request = new Request.Builder()
                .url(url)
                .build();

        // A new client is built on every call, so no connection pool or interceptor state is
        // shared between requests.
        final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new BasicAuthInterceptor(auth))
                .sslSocketFactory(SSLSocketClient.createSslSocketFactory(), SSLSocketClient.createTrustAllManager()).hostnameVerifier(SSLSocketClient.createTrustAllHostnameVerifier()).build();

        // The blocking execute() runs on a new Thread and this method returns at once; both
        // listener callbacks fire on that worker thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Response response = null;
                try {
                    response = client.newCall(request).execute();
                    if (response.isSuccessful()) {
                        // string() reads the whole body into memory and closes it.
                        String body = response.body().string();
                        responseListener.onSuccess(body);
                    } else {
                        response.close();
                        responseListener.onFailed(response.code(), response.message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception, including a network failure, reaches onFailed with code -1 in
                    // place of an HTTP status.
                    responseListener.onFailed(-1, e.getMessage());
                }

            }
        }).start();
    }

    /**
     * 获取当前连接的wifi名、密码
     *
     * @param wifiPassWordListener
     */
    public static void fetchWifiProfile(final WifiDirectPassWordListener wifiPassWordListener) {
        // Checked before any thread starts, so this failure is reported synchronously on the
        // caller's thread.
        if (GingerConstant.currentDevice == null) {
            wifiPassWordListener.onFailed("printer host is null");
            return;
        }

        String url = "http://" + GingerConstant.currentDevice.getHostName() + "/IoMgmt/Adapters/Wifi1/Profiles/Active";
        Request request = new Request.Builder()
                .url(url)
                .build();

        final OkHttpClient client = new OkHttpClient.Builder()
                .sslSocketFactory(SSLSocketClient.createSslSocketFactory(), SSLSocketClient.createTrustAllManager()).hostnameVerifier(SSLSocketClient.createTrustAllHostnameVerifier()).build();

        new Thread(new Runnable() {
            @Override
            public void run() {
                Response response = null;
                try {
                    response = client.newCall(request).execute();
                    if (response.isSuccessful()) {
                        String body = response.body().string();
                        LogUtils.log(body);
                        // The pull parser consumes its stream, so each tag lookup gets its own
                        // ByteArrayInputStream over the same body.
                        InputStream inputStream = new ByteArrayInputStream(body.getBytes());
                        String passPhrase = getXmlTagValue(inputStream, "PassPhrase");
                        String ssid = getXmlTagValue(new ByteArrayInputStream(body.getBytes()), "SSID");
                        // PassPhrase arrives hex encoded and is decoded here, while SSID is passed
                        // on as read. A missing PassPhrase tag gives "" and so an empty password.
                        String password = XmlParserUtils.hexToString(passPhrase);
                        LogUtils.log(password);
                        wifiPassWordListener.onSuccess(password, ssid);
                    } else {
                        response.close();
                        wifiPassWordListener.onFailed(response.message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    wifiPassWordListener.onFailed(e.getMessage());
                }
            }
        }).start();
    }

    /**
     * 获取当前打印机的ipp支持
     *
     * @param responseListener
     */
    public static void fetchIppSupport(final ResponseListener responseListener) {
        // The outer try covers setup on the caller's thread: a null currentDevice or a malformed
        // URL throws here and reaches onFailed(-1, ...) synchronously.
        try {
            String url = "http://" + GingerConstant.currentDevice.getHostName() + "/DevMgmt/NetAppsDyn.xml";
            Request request = new Request.Builder()
                    .url(url)
                    .build();

            final OkHttpClient client = new OkHttpClient.Builder()
                    .sslSocketFactory(SSLSocketClient.createSslSocketFactory(), SSLSocketClient.createTrustAllManager()).hostnameVerifier(SSLSocketClient.createTrustAllHostnameVerifier()).build();

            new Thread(new Runnable() {
                @Override
                public void run() {
                    Response response = null;
                    try {
                        response = client.newCall(request).execute();
                        if (response.isSuccessful()) {
                            String body = response.body().string();
                            LogUtils.log(body);
                            InputStream inputStream = new ByteArrayInputStream(body.getBytes());
                            // The text of the first IPPSupport element, or "" when the reply has
                            // none.
                            String ippSupport = getXmlTagValue(inputStream, "IPPSupport");
                            LogUtils.log(ippSupport);
                            responseListener.onSuccess(ippSupport);
                        } else {
                            response.close();
                            responseListener.onFailed(response.code(), response.message());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        responseListener.onFailed(-1, e.getMessage());
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
            responseListener.onFailed(-1, e.getMessage());
        }

    }

    /**
     * 获取当前mac地址
     *
     * @param baseUrl
     * @param responseListener
     */
    public static void fetchMacAddress(String baseUrl, final ResponseListener responseListener) {
        String url = "http://" + baseUrl + "/IoMgmt/Adapters";
        try {
            Request request = new Request.Builder()
                    .url(url)
                    .build();

            final OkHttpClient client = new OkHttpClient.Builder()
                    .sslSocketFactory(SSLSocketClient.createSslSocketFactory(), SSLSocketClient.createTrustAllManager()).hostnameVerifier(SSLSocketClient.createTrustAllHostnameVerifier()).build();

            new Thread(new Runnable() {
                @Override
                public void run() {
                    Response response = null;
                    try {
                        response = client.newCall(request).execute();
                        if (response.isSuccessful()) {
                            String body = response.body().string();
                            LogUtils.log(body);
                            InputStream inputStream = new ByteArrayInputStream(body.getBytes());
                            // Only the first MacAddress element in document order is returned,
                            // even when the reply lists several adapters.
                            String macAddress = getXmlTagValue(inputStream, "MacAddress");
                            LogUtils.log(macAddress);
                            responseListener.onSuccess(macAddress);
                        } else {
                            response.close();
                            responseListener.onFailed(response.code(), response.message());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        responseListener.onFailed(-1, e.getMessage());
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
            responseListener.onFailed(-1, e.getMessage());
        }

    }

    /**
     * 判断已有集合中是否已经包含该条目
     *
     * @param list
     * @param statusEntity
     * @return
     */
    private static boolean containsDeviceInfo(ArrayList<HpDeviceInfoEntity> list, HpDeviceInfoEntity statusEntity) {
        // Returns false for a null or empty list; otherwise returns true if any element equals the
        // entity by HpDeviceInfoEntity.equals. The loop does not stop at the first match, which
        // changes only the time taken.
        boolean contained = false;
        if (list != null && list.size() > 0) {
            for (HpDeviceInfoEntity entityInfo : list) {
                if (entityInfo.equals(statusEntity)) {
                    contained = true;
                }
            }
        }
        return contained;
    }

    /**
     * 解析JobListProperties
     *
     * @param is
     * @return
     * @throws Exception
     */
    public static ArrayList<JobListInfoEntity> parseJobList(InputStream is) throws Exception {
        ArrayList<JobListInfoEntity> entities = new ArrayList<>();
        JobListInfoEntity entityInfo = null;
        XmlPullParser pullParser = Xml.newPullParser();
        pullParser.setInput(is, "utf-8");
        int event = pullParser.getEventType();
        // One pass through the events: a Job start tag opens a new entity, the child tags below
        // fill it, and the Job end tag appends it. Jobs therefore come out in document order, and
        // a document without Job elements gives an empty list.
        while (event != XmlPullParser.END_DOCUMENT) {
            switch (event) {
                case XmlPullParser.START_TAG:
                    String startNodeName = pullParser.getName();
                    if (startNodeName.equals("Job")) {
                        entityInfo = new JobListInfoEntity();
                    } else if (startNodeName.equals("JobUrl")) {
                        // nextText() leaves the parser on this child's END_TAG, so the next() at
                        // the bottom of the loop steps past it and that END_TAG never reaches the
                        // switch.
                        entityInfo.setJobUrl(pullParser.nextText());
                    } else if (startNodeName.equals("JobCategory")) {
                        entityInfo.setJobCategory(pullParser.nextText());
                    } else if (startNodeName.equals("JobState")) {
                        entityInfo.setJobState(pullParser.nextText());
                    } else if (startNodeName.equals("CalibrationState")) {
                        entityInfo.setCalibrationState(pullParser.nextText());
                    }

                    break;
                case XmlPullParser.END_TAG:
                    if ("Job".equals(pullParser.getName())) {
                        entities.add(entityInfo);
                    }
                    break;
                default:
                    break;
            }
            event = pullParser.next();
        }
        return entities;
    }

    /**
     * 解析出打印机当前状态
     *
     * @param is
     * @return
     * @throws Exception
     */
    public static HpStatusEntity parsePrinterStatus(Context context, InputStream is) throws Exception {
        HpStatusEntity statusEntity = new HpStatusEntity();
        ArrayList<HpDeviceInfoEntity> deviceCodes = new ArrayList<>();
        ArrayList<HpAlertInfoEntity> errorDetail = new ArrayList<>();
        HpAlertInfoEntity hpAlertInfoEntity = null;

        XmlPullParser pullParser = Xml.newPullParser();
        pullParser.setInput(is, "utf-8");
        int event = pullParser.getEventType();

        // One pass collects two things. The first is status codes from StatusCategory and
        // ProductStatusAlertID text, each kept once through containsDeviceInfo. The second is one
        // HpAlertInfoEntity per Alert element, opened at its start tag, filled by its
        // ProductStatusAlertID and AlertDetailsMarkerColor children, and appended at its end tag.
        while (event != XmlPullParser.END_DOCUMENT) {
            switch (event) {
                case XmlPullParser.START_TAG:
                    String nodeName = pullParser.getName();
                    if ("StatusCategory".equals(nodeName)) {
                        String statusCode = pullParser.nextText();
                        HpDeviceInfoEntity newDeviceInfo = HpDeviceInfoUtil.createDeviceInfo(context, statusCode);
                        // The entity built just above serves only the duplicate check; a second
                        // one built from the same code is the one stored.
                        if (!containsDeviceInfo(deviceCodes, newDeviceInfo)) {
                            deviceCodes.add(HpDeviceInfoUtil.createDeviceInfo(context, statusCode));
                        }
                    }

                    if ("Alert".equals(nodeName)) {
                        hpAlertInfoEntity = new HpAlertInfoEntity();
                    } else if ("ProductStatusAlertID".equals(nodeName)) {
                        String productStatusAlertId = pullParser.nextText();
                        hpAlertInfoEntity.setErrorName(productStatusAlertId);

                        HpDeviceInfoEntity deviceInfoEntity = HpDeviceInfoUtil.createDeviceInfo(context, productStatusAlertId);
                        if (!containsDeviceInfo(deviceCodes, deviceInfoEntity)) {
                            deviceCodes.add(HpDeviceInfoUtil.createDeviceInfo(context, productStatusAlertId));
                        }
                    } else if ("AlertDetailsMarkerColor".equals(nodeName)) {
                        hpAlertInfoEntity.setAlertDetailsMarkerColor(pullParser.nextText());
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if ("Alert".equals(pullParser.getName())) {
                        errorDetail.add(hpAlertInfoEntity);
                    }
                    break;
                default:
                    break;
            }
            event = pullParser.next();
        }

        // Codes are filtered only after the whole document is read, because filterStatusCodes
        // depends on the final list size.
        statusEntity.setPrinterStates(filterStatusCodes(deviceCodes));
        statusEntity.setErrorDetails(errorDetail);
        return statusEntity;
    }

    /**
     * 过滤状态码，此处过滤掉能不能打印
     *
     * @param stateCodes
     * @return
     */
    private static ArrayList<HpDeviceInfoEntity> filterStatusCodes(ArrayList<HpDeviceInfoEntity> stateCodes) {
        // A list that holds just one 5002 entry is returned untouched, whatever the dismissed
        // flags say.
        if (stateCodes.size() == 1 && stateCodes.get(0).getStatusCode() == 5002) {
            //当前只有能不能打印的错误，直接返回
            return stateCodes;
        }
        // Edits the list in place and returns the same instance; Iterator.remove avoids a
        // ConcurrentModificationException while looping.
        Iterator<HpDeviceInfoEntity> iterator = stateCodes.iterator();
        while (iterator.hasNext()) {
            HpDeviceInfoEntity deviceInfoEntity = iterator.next();
            // && binds tighter than ||, so an entry is removed when it is 5002 with
            // error5002Dismissed false, or when it is 5001 with error5001Dismissed false. Example:
            // [5001, 5002, 7] with both flags false becomes [7]; with error5002Dismissed true it
            // becomes [5002, 7].
            if (deviceInfoEntity.getStatusCode() == 5002 &&
                    !BaseActivity.error5002Dismissed ||
                    (deviceInfoEntity.getStatusCode() == 5001 && !BaseActivity.error5001Dismissed)) {
                iterator.remove();
            }
        }
        return stateCodes;
    }

    /**
     * 解析XML指定标签，指定的标签必须是唯一的
     *
     * @param is
     * @param tagName
     * @return
     * @throws Exception
     */
    public static String getXmlTagValue(InputStream is, String tagName) throws Exception {
        // Returns at the first start tag whose name equals tagName exactly, so later matches are
        // ignored. An absent tag and an empty element both give "", and nextText() throws if the
        // matched element has child elements.
        XmlPullParser pullParser = Xml.newPullParser();
        pullParser.setInput(is, "utf-8");
        int event = pullParser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            switch (event) {
                case XmlPullParser.START_TAG:
                    String nodeName = pullParser.getName();
                    if (tagName.equals(nodeName)) {
                        return pullParser.nextText();
                    }
                    break;
                default:
                    break;
            }
            event = pullParser.next();
        }
        return "";
    }

    /**
     * 解析状态
     *
     * @param is
     * @return
     * @throws Exception
     */
    public static OptimizationToolEntity parseOptimizationTool(int id, InputStream is) throws Exception {
        OptimizationToolEntity entityInfo = new OptimizationToolEntity();
        XmlPullParser pullParser = Xml.newPullParser();
        pullParser.setInput(is, "utf-8");
        int event = pullParser.getEventType();
        // Each later JobState or CalibrationState element overwrites the one before, so the last
        // occurrence wins. A field whose tag never appears keeps the entity's default.
        while (event != XmlPullParser.END_DOCUMENT) {
            switch (event) {
                case XmlPullParser.START_TAG:
                    String startNodeName = pullParser.getName();
                    if ("JobState".equals(startNodeName)) {
                        entityInfo.setJobState(pullParser.nextText());
                    }
                    if ("CalibrationState".equals(startNodeName)) {
                        entityInfo.setCalibrationState(pullParser.nextText());
                    }
                    break;
                default:
                    break;
            }
            event = pullParser.next();
        }
        return entityInfo;
    }

    /**
     * Sends xml as the body of an HTTP PUT with the given auth on a new Thread, and returns at
     * once. On a successful reply onSuccess gets the response body text; otherwise onFailed gets
     * the status code and message, and an exception gives code -1. The callbacks run on the worker
     * thread.
     */
    public static void putXml(final String url, String xml, String auth, final ResponseListener responseListener) {
        MediaType textplain = MediaType.parse("text/xml");
        RequestBody body = RequestBody.create(xml, textplain);
        final Request okhttpRequest = new Request.Builder()
                .url(url)
                .header("Content-Type", "text/xml")
                .put(body)
                .build();

        final OkHttpClient okhttpClient = new OkHttpClient.Builder().addInterceptor(new BasicAuthInterceptor(auth))
                .sslSocketFactory(SSLSocketClient.createSslSocketFactory(), SSLSocketClient.createTrustAllManager()).hostnameVerifier(SSLSocketClient.createTrustAllHostnameVerifier()).build();

        new Thread(new Runnable() {
            @Override
            public void run() {
                Response okResponse = null;
                try {
                    okResponse = okhttpClient.newCall(okhttpRequest).execute();
                    if (okResponse.isSuccessful()) {
                        //返回成功
                        LogUtils.log("请求成功");
                        responseListener.onSuccess(okResponse.body().string());
                    } else {
                        //返回失败
                        LogUtils.log("请求失败");
                        responseListener.onFailed(okResponse.code(), okResponse.message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    responseListener.onFailed(-1, e.getMessage());
                }
            }
        }).start();

    }
}
