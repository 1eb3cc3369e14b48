/*
 * Helpers that talk to a printer's embedded web service over HTTP(S) with OkHttp and turn its XML
 * replies into app objects. The request methods each build a fresh OkHttpClient, with the socket
 * factory and hostname verifier from SSLSocketClient, and enqueue one call, so results arrive only
 * through the caller's Callback on OkHttp's dispatcher thread. The parse methods are meant to be
 * fed a response body stream from those callbacks, and each walks it once with a pull parser. No
 * state is shared between calls, apart from the static GingerConstant.currentDevice read by two of
 * the request methods.
 */
package com.gallanor.ginger.activity.set;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Xml;

import com.gallanor.ginger.GingerConstant;
import com.gallanor.ginger.Utils.SetParamConstants;
import com.gallanor.hcd.activity.SSLSocketClient;
import com.gallanor.ginger.bean.AlertEntity;
import com.gallanor.ginger.bean.ConsumableInfoEntity;
import com.gallanor.ginger.bean.ConsumableStatus;
import com.gallanor.ginger.bean.PrinterSetPageStatusEntity;
import com.gallanor.log.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Route;

import org.xmlpull.v1.XmlPullParser;

public class PrinterSetUtils {
    /**
     * Fires a credential check against the host, using the fixed user name "admin" and the given
     * password. Connect, write and read are each capped at one second, so an unreachable printer
     * fails fast into onFailure instead of hanging the caller's flow.
     */
    public static void getWithBasicAuth(String host, String password, Callback callback) {
        OkHttpClient client = new OkHttpClient.Builder()
                .authenticator((Route route, Response response) -> addBasicAuthHeader(password, route, response))
                .connectTimeout(1, TimeUnit.SECONDS)
                .writeTimeout(1, TimeUnit.SECONDS)
                .readTimeout(1, TimeUnit.SECONDS)
                .sslSocketFactory(SSLSocketClient.createSslSocketFactory(), SSLSocketClient.createTrustAllManager())
                .hostnameVerifier(SSLSocketClient.createTrustAllHostnameVerifier())
                .build();
        // The host fills the AUTH_CHECK_URL template, so it must be a bare host name or address in
        // the form that template expects.
        Request request = new Request.Builder().url(String.format(SetParamConstants.AUTH_CHECK_URL, host)).build();
        client.newCall(request).enqueue(callback);
    }

    /**
     * OkHttp invokes this only after the server answers with an authentication challenge, and it
     * retries with whatever request is returned here.
     */
    private static Request addBasicAuthHeader(String password, Route route, Response response) throws IOException {
        LogUtils.debug("Authenticating for response: " + response);
        LogUtils.debug("Challenges: " + response.challenges());
        // If the request that was just rejected already carried credentials, the password was
        // wrong; returning null makes OkHttp stop retrying and hand the rejected response to the
        // callback, instead of looping on the same bad credential.
        if (response.request().header("Authorization") != null) {
            return null;
        }
        String credential = Credentials.basic("admin", password);
        return response.request().newBuilder()
                .header("Authorization", credential)
                .build();
    }

    /**
     * Despite its name this takes no host: the URL is built from GingerConstant.currentDevice,
     * which must be set before the call or building the URL throws on the caller's thread.
     */
    public static void fetchStatusWithHost( Callback callback) {
        //1.创建OkHttpClient对象
        OkHttpClient client = new OkHttpClient.Builder()
                .sslSocketFactory(SSLSocketClient.createSslSocketFactory(), SSLSocketClient.createTrustAllManager())
                .hostnameVerifier(SSLSocketClient.createTrustAllHostnameVerifier())
                .build();

        //2.创建Request对象.
        Request request = new Request.Builder().url(String.format(SetParamConstants.MEDIA_HANDLING_URL,GingerConstant.currentDevice.getHostName())).build();
        // Unlike getWithBasicAuth, no timeouts or authenticator are set here, so OkHttp's default
        // timeouts apply and an authentication challenge reaches the callback unanswered.
        client.newCall(request).enqueue(callback);

    }

    /**
     * Reads the same PRODUCT_CONFIG_URL resource that putParamXml writes, addressed through the
     * current device's host name, so currentDevice must be non-null here too.
     */
    public static void fetchDefaultConfig( Callback callback) {
        //1.创建OkHttpClient对象
        OkHttpClient client = new OkHttpClient.Builder()
                .sslSocketFactory(SSLSocketClient.createSslSocketFactory(), SSLSocketClient.createTrustAllManager())
                .hostnameVerifier(SSLSocketClient.createTrustAllHostnameVerifier())
                .build();

        //2.创建Request对象.
        Request request = new Request.Builder().url(String.format(SetParamConstants.PRODUCT_CONFIG_URL,GingerConstant.currentDevice.getHostName())).build();
        client.newCall(request).enqueue(callback);

    }

    /**
     * Unlike the two fetch methods, the host is passed in explicitly, so this works for a device
     * other than currentDevice.
     */
    public static void getResource(String host, Callback callback) {
        String url = String.format(SetParamConstants.CONSUMABLE_CONFIG_URL, host);

        //创建Request对象.
        Request request = new Request.Builder().url(url).build();

        //创建OkHttpClient对象
        OkHttpClient client = new OkHttpClient.Builder()
                .sslSocketFactory(SSLSocketClient.createSslSocketFactory(), SSLSocketClient.createTrustAllManager())
                .hostnameVerifier(SSLSocketClient.createTrustAllHostnameVerifier())
                .build();

        //把当前的request对象放在OkHttpCilent的任务调度器里面来执行请求, 在当前的请求上让他执行一个回调
        client.newCall(request).enqueue(callback);

    }

    /**
     * Sends the XML as the new body of the PRODUCT_CONFIG_URL resource with a PUT. The first
     * argument fills the same template slot that fetchDefaultConfig fills with a host name.
     */
    public static void putParamXml(String productName, String xml, Callback callback) {
        String url = String.format(SetParamConstants.PRODUCT_CONFIG_URL,productName);
        OkHttpClient client = new OkHttpClient.Builder()
                .sslSocketFactory(SSLSocketClient.createSslSocketFactory(), SSLSocketClient.createTrustAllManager())
                .hostnameVerifier(SSLSocketClient.createTrustAllHostnameVerifier())
                .build();

        // The string is sent as is with a text/xml media type; nothing here checks that it is
        // well-formed.
        RequestBody body = RequestBody.Companion.create(xml,
                MediaType.parse("text/xml"));

        Request request = new Request.Builder()
                .url(url)
                .put(body)
                .build();
        client.newCall(request).enqueue(callback);

    }

    /**
     * 解析设置xml，按标签名存入map
     */
    public static Map<String, Object> parseSettingsMap(InputStream ins) throws Exception {

        // These stay null, and the quiet flag stays false, when the matching tag never appears, so
        // callers must expect null map values.
        String productName = null, serialNumber = null, productNumber = null;
        boolean  forcedQuietMode = false;
        Map<String, Object> map = new ArrayMap<>();
        XmlPullParser parser = Xml.newPullParser();    //由android.util.Xml创建一个XmlPullParser实例
        parser.setInput(ins, "utf-8");               //设置输入流 并指明编码方式

        // Each branch that calls nextText() leaves the parser on that element's END_TAG, and the
        // next() at the bottom of the loop moves past it; the switch therefore never sees those
        // end tags' text twice.
        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:

                    break;
                case XmlPullParser.START_TAG:

                    String name = parser.getName();
                    if (SetParamConstants.QUIET_PRINT_MODE_TAG.equals(name)) {
                        // Only the exact text "enabled" turns the flag on; any other value,
                        // including different casing, reads as false.
                        forcedQuietMode = "enabled".equals(parser.nextText());
                    }

                    // When a tag occurs more than once, each later occurrence overwrites the
                    // earlier value, so the last one in the document wins.
                    if (SetParamConstants.REVISION_TAG.equals(name)) {
                        productName = parser.nextText();
                    }
                    if (SetParamConstants.SERIAL_NUMBER_TAG.equals(name)) {
                        serialNumber = parser.nextText();
                    }if (SetParamConstants.PRODUCT_NUMBER_TAG.equals(name)) {
                        productNumber = parser.nextText();
                    }
                    break;
                case XmlPullParser.END_TAG:

                    break;
            }
            // Logs the element the parser is on before advancing, which is the end tag when a
            // value was just read.
            LogUtils.debug("name --> " + parser.getName());
            eventType = parser.next();
        }
        // The map always holds these four keys, with the quiet-mode value boxed as a Boolean, so
        // callers can look them up without checking for absence.
        map.put(SetParamConstants.QUIET_PRINT_MODE_TAG,forcedQuietMode);
        map.put(SetParamConstants.REVISION_TAG,productName);
        map.put(SetParamConstants.SERIAL_NUMBER_TAG,serialNumber);
        map.put(SetParamConstants.PRODUCT_NUMBER_TAG,productNumber);
        return map;
    }
    /**
     * 解析xml输入流，获取字符串列表
     */
    public static List<String> parseStringList(InputStream ins) {
        try {
            List<String> list = new ArrayList<>();
            XmlPullParser parser = Xml.newPullParser();    //由android.util.Xml创建一个XmlPullParser实例
            parser.setInput(ins, "utf-8");               //设置输入流 并指明编码方式
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if (SetParamConstants.MEDIA_SIZE_NAME_TAG.equals(name)) {
                            list.add( parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:

                        break;
                }
                parser.getName();
                eventType = parser.next();
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Fills one ConsumableStatus from the order of tags. The first non-empty CONSUMABLE_STATE_TAG
     * text becomes the color status and every later one the black status, so states A, B and C
     * give color A and black C. The same first/rest split sends CONSUMABLE_LEVEL_TAG text to first
     * and second remaining. Any error discards the partly filled object and returns null.
     */
    public static ConsumableStatus parseConsumableStatus(InputStream ins) {

        ConsumableStatus ApplicationSettings = new ConsumableStatus();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(ins, "utf-8");
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if (SetParamConstants.CONSUMABLE_STATE_TAG.equals(name)) {
                            // The emptiness check is what decides the slot, so an empty first
                            // state leaves color unset and the next state text also lands in
                            // color.
                            if (TextUtils.isEmpty(ApplicationSettings.getColorStatus())) {
                                ApplicationSettings.setColorStatus(parser.nextText());
                            } else {
                                ApplicationSettings.setBlackStatus(parser.nextText());
                            }
                        }

                        if (SetParamConstants.CONSUMABLE_LEVEL_TAG.equals(name)) {
                            if (TextUtils.isEmpty(ApplicationSettings.getFirstRemaining())) {
                                ApplicationSettings.setFirstRemaining(parser.nextText());
                            } else {
                                ApplicationSettings.setSecondRemaining(parser.nextText());
                            }
                        }
                        break;
                }
                parser.getName();
                eventType = parser.next();
            }
        } catch (Exception e) {
            LogUtils.error("e = " + e.getMessage());
            e.printStackTrace();
            return null;
        }
        return ApplicationSettings;
    }

    /**
     * Builds one ConsumableInfoEntity per ConsumableInfo element and adds it to the list when that
     * element closes. Child tags fill whichever entity is open at that moment.
     */
    public static List<ConsumableInfoEntity> parseConsumableInfoList(InputStream ins) {
        List<ConsumableInfoEntity> list = new ArrayList<>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(ins, "utf-8");
            int eventType = parser.getEventType();
            ConsumableInfoEntity entity = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String name = null;
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        name = parser.getName();
                        if ("ConsumableInfo".equals(name)) {
                            entity = new ConsumableInfoEntity();
                        } else if ("ConsumableID".equals(name)) {
                            // A child tag that appears before any ConsumableInfo has opened finds
                            // entity still null and throws; the catch below ends the parse but
                            // still returns the entities gathered so far.
                            entity.setConsumableId(parser.nextText());
                        } else if ("ConsumableLabelCode".equals(name)) {
                            entity.setConsumableLabelCode(parser.nextText());
                        } else if ("ConsumableUniqueID".equals(name)) {
                            entity.setConsumableUniqueId(parser.nextText());
                        } else if ("ConsumablePercentageLevelRemaining".equals(name)) {
                            entity.setConsumablePercentageLevelRemaining(parser.nextText());
                        } else if ("ConsumableState".equals(name)) {
                            entity.setConsumableState(parser.nextText());
                        } else if ("Brand".equals(name)) {
                            entity.setBrand(parser.nextText());
                        } else if ("IsRefilled".equals(name)) {
                            entity.setIsRefilled(parser.nextText());
                        } else if ("IsSETUP".equals(name)) {
                            entity.setIsSetup(parser.nextText());
                        } else if ("IsTrial".equals(name)) {
                            entity.setIsTrial(parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        name = parser.getName();
                        if ("ConsumableInfo".equals(name)) {
                            // Adding on the closing tag means an element cut off by a truncated
                            // stream is never added, even if some of its fields were set.
                            list.add(entity);
                        }
                        break;
                    default:
                        break;
                }

                eventType = parser.next();
            }
        } catch (Exception e) {
            // Unlike the other parsers, failure here returns the partial list rather than null, so
            // callers cannot tell a broken document from a short one.
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Collects the overall status category and a list of alerts, then passes both to the returned
     * entity. The Context argument is not read here.
     */
    public static PrinterSetPageStatusEntity parsePageStatus(Context printerSetActivity, InputStream ins) {

        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(ins, "utf-8");
            int eventType = parser.getEventType();
            PrinterSetPageStatusEntity entity = new PrinterSetPageStatusEntity();
            List<AlertEntity> entityList = new ArrayList<>();
            AlertEntity alertEntity = null;
            String productStatus = null;

            while (eventType != XmlPullParser.END_DOCUMENT) {

                String name = null;
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        name = parser.getName();
                        if ("StatusCategory".equals(name)) {
                            // The last StatusCategory in the document wins if there are several.
                            productStatus = parser.nextText();
                        }
                        if ("Alert".equals(name)) {
                            alertEntity = new AlertEntity();
                        }
                        // Alert fields found outside an open Alert are skipped, because
                        // alertEntity is null before the first Alert and again after each one
                        // closes.
                        if ("ProductStatusAlertID".equals(name)) {
                            if (alertEntity != null) {
                                alertEntity.setProductStatus(parser.nextText());
                            }

                        }

                        if ("AlertDetailsMarkerColor".equals(name)) {
                            if (alertEntity != null) {
                                alertEntity.setInkCartridgeValue(parser.nextText());
                            }
                        }

                        if ("AlertDetailsConsumableTypeEnum".equals(name)) {
                            // The text is consumed even when no alert is open, so the parser stays
                            // in step; only the exact value "inkCartridge" marks the alert as an
                            // ink cartridge one.
                            String nextText = parser.nextText();
                            if ("inkCartridge".equals(nextText) && alertEntity != null) {
                                alertEntity.setInkCartridge(true);
                            }
                        }
                        if ("Severity".equals(name)) {
                            if (alertEntity != null) {
                                String nextText = parser.nextText();
                                // Severity maps to a rank where higher is worse: Error gives 3,
                                // Warning 2, Info 1, and any other or missing text 0.
                                if ("Error".equals(nextText)) {
                                    alertEntity.setStatusLevel(3);
                                } else if ("Warning".equals(nextText)) {
                                    alertEntity.setStatusLevel(2);
                                } else if ("Info".equals(nextText)) {
                                    alertEntity.setStatusLevel(1);
                                } else {
                                    alertEntity.setStatusLevel(0);
                                }
                            }
                        }

                        break;
                    case XmlPullParser.END_TAG:
                        name = parser.getName();
                        if ("Alert".equals(name)) {
                            if (alertEntity != null) {
                                entityList.add(alertEntity);
                                // Clearing the reference keeps fields that appear after this Alert
                                // closes from changing an alert already in the list.
                                alertEntity = null;
                            }
                        }

                        break;
                    default:
                        break;
                }

                eventType = parser.next();
            }

            entity.setProductStatus(productStatus);
            // The alerts go to the entity in document order; how they are combined is left to
            // parseAlerts.
            entity.parseAlerts(entityList);
            return entity;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure drops everything parsed so far and returns null, so callers must
            // null-check before use.
            return null;
        }

    }
}
