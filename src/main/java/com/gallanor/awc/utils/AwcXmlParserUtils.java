/*
 * Runs HTTP GET requests with OkHttp, each on a new background thread, and reports the outcome
 * through a ResponseListener. The result is either the raw body or, for the adapter endpoint, the
 * text of the first MacAddress element found by a pull parser. getWithoutAuth routes through
 * getWithBasicAuth, while getMacAddress builds its own client without the auth interceptor and
 * passes the response body to parseXmlTag. Every listener callback fires on the worker thread, not
 * the caller's thread, so UI work must be posted back.
 */
package com.gallanor.awc.utils;

import android.util.Xml;

import com.gallanor.gigres.utils.BasicAuthInterceptor;
import com.gallanor.hcd.activity.SSLSocketClient;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.listener.ResponseListener;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.xmlpull.v1.XmlPullParser;

/**
 * Xml解析工具类
 */
public class AwcXmlParserUtils {

    /**
     * 带Basic认证的GET请求,在子线程中执行,结果通过listener回调
     */
    public static void getWithBasicAuth(String url, final String password, final ResponseListener listener) {
        // The request and client are built on the calling thread; only the blocking execute call
        // runs on the worker thread below.
        Request request = new Request.Builder().url(url).build();
        final OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new BasicAuthInterceptor(password))
                .sslSocketFactory(SSLSocketClient.createSslSocketFactory(), SSLSocketClient.createTrustAllManager())
                .hostnameVerifier(SSLSocketClient.createTrustAllHostnameVerifier())
                .build();
        new Thread(new Runnable() {
            public void run() {
                try {
                    Response response = client.newCall(request).execute();
                    if (response.isSuccessful()) {
                        // string() reads the whole body into memory and closes it, so the success
                        // path needs no explicit close.
                        String body = response.body().string();
                        listener.onSuccess(body);
                    } else {
                        // Closed before the callback because this path never reads the body; the
                        // code and message stay readable after closing.
                        response.close();
                        listener.onFailed(response.code(), response.message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // -1 marks a client-side failure such as a network or I/O exception, kept
                    // apart from the HTTP status codes passed in the branch above.
                    listener.onFailed(-1, e.getMessage());
                }
            }
        }).start();
    }

    public static void getWithoutAuth(String url, final ResponseListener listener) {
        // Delegates with an empty password, so the same threading and callback rules apply.
        getWithBasicAuth(url, "", listener);
    }

    public static void getMacAddress(final String ip, final ResponseListener listener) {
        String url = "http://" + ip + "/IoMgmt/Adapters";
        try {
            Request request = new Request.Builder().url(url).build();
            final OkHttpClient client = new OkHttpClient.Builder()
                    .sslSocketFactory(SSLSocketClient.createSslSocketFactory(), SSLSocketClient.createTrustAllManager())
                    .hostnameVerifier(SSLSocketClient.createTrustAllHostnameVerifier())
                    .build();
            new Thread(new Runnable() {
                public void run() {
                    try {
                        Response response = client.newCall(request).execute();
                        if (response.isSuccessful()) {
                            String body = response.body().string();
                            LogUtils.d(body);
                            InputStream inputStream = new ByteArrayInputStream(body.getBytes());
                            // When the response has no MacAddress element, parseXmlTag returns an
                            // empty string and onSuccess still fires with it.
                            String macAddress = parseXmlTag(inputStream, "MacAddress");
                            LogUtils.d(macAddress);
                            listener.onSuccess(macAddress);
                        } else {
                            response.close();
                            listener.onFailed(response.code(), response.message());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        listener.onFailed(-1, e.getMessage());
                    }
                }
            }).start();
        } catch (Exception e) {
            // Catches failures while building the request or client, such as a malformed URL
            // rejected by Request.Builder, before any thread starts.
            e.printStackTrace();
            listener.onFailed(-1, e.getMessage());
        }
    }

    /**
     * Returns the text of the first element whose name equals tag, scanning events in document
     * order, so later matches are ignored. nextText throws if that element holds child elements
     * instead of plain text, and parse errors reach the caller as exceptions.
     */
    public static String parseXmlTag(InputStream xml, String tag) throws Exception {
        XmlPullParser pullParser = Xml.newPullParser();
        //为Pull解析器设置要解析的XML数据
        pullParser.setInput(xml, "utf-8");
        // Starts at START_DOCUMENT and advances one event per loop pass until END_DOCUMENT.
        int event = pullParser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            switch (event) {
                case XmlPullParser.START_TAG:
                    String name = pullParser.getName();
                    if (tag.equals(name)) {
                        return pullParser.nextText();
                    }
                    break;
            }
            event = pullParser.next();
        }
        // Reached only when no element with the requested name exists.
        return "";
    }
}
