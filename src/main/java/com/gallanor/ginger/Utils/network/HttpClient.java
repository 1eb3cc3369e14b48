/*
 * Sends the Ginger cloud calls through one shared instance: each public method builds its body or
 * query as an ordered map, and send wraps it with the method and path in a signed request setting
 * for the app's network client to queue. The HtCallback turns the answer into an observer call: a
 * result reaches GallanorObserver with code 0, a failure with the server's code, and the
 * request-failed code is marked as a network error.
 */
package com.gallanor.ginger.Utils.network;

import com.gallanor.ginger.entity.gson.ConvertPDFEntity;
import com.gallanor.ginger.entity.gson.GetUploadFileUrlEntity;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.htnetwork.setting.SignatureHttpSetting;

import java.util.List;
import java.util.Map;

/**
 * The old Ginger app's cloud client: upload URLs, PDF conversion and its query, and the feedback
 * report, sent as signed calls of the app's cloud API (com.gallanor.network.HttpClient). The first
 * argument of the printer calls names the printer the call is made for; the API keys none by it.
 */
public class HttpClient {
    private static final HttpClient INSTANCE = new HttpClient();

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    public void getUploadFileUrl(String printerId, String fileName, String sha1, String useTo, GallanorObserver<GetUploadFileUrlEntity> observer) {
        // Asks for a presigned upload URL with an expiration of 2 × 24 × 3600 = 172800, two days
        // counted in seconds.
        send("GET", "/v1/c/res/gen/presigned_url/", null, map("file_name", fileName, "sha1", sha1, "useto", useTo,
                "expiration", 2 * 24 * 3600), new HtCallback<GetUploadFileUrlEntity>() {
            @Override
            protected void onResult(GetUploadFileUrlEntity result) {
                observer.deliver(result, 0, null, false);
            }

            @Override
            protected void onFailure(int code, String message) {
                // The request-failed code makes GallanorObserver call onNetworkError instead of
                // onFailure.
                observer.deliver(null, code, message, code == CODE_REQUEST_FAILED);
            }
        });
    }

    public void convertPdf(String printerId, String sourceUrl, String sourceType, String sha1, int multipage, String sheetIndex,
                           GallanorObserver<ConvertPDFEntity> observer) {
        // The conversion request goes as a POST body; its answer is read through convertCallback.
        send("POST", "/v1/c/office/convert/pdf/", map("source", sourceUrl, "sourcetype", sourceType, "sha1", sha1,
                "multipage", multipage, "sheetindex", sheetIndex), null, convertCallback(observer));
    }

    public void convertPdfByUrl(String printerId, String convertKey, String cookie, GallanorObserver<ConvertPDFEntity> observer) {
        // Queries an earlier conversion by its key and cookie, answered in the same way as
        // convertPdf.
        send("GET", "/v1/c/office/convert/pdf/query/", null, map("convertkey", convertKey, "cookie", cookie),
                convertCallback(observer));
    }

    public void submitFeedback(String appVersion, String content, String deviceName, List<String> logUrls, BaseObserver<Object> observer) {
        send("POST", "/v1/c/feedback/", map("app_version", appVersion, "content", content, "device_name", deviceName,
                "log_urls", logUrls), null, new HtCallback<Object>() {
            @Override
            protected void onResult(Object result) {
                observer.deliver(result, null, false);
            }

            @Override
            protected void onFailure(int code, String message) {
                // BaseObserver takes a Throwable, so code and message are joined into the
                // exception text: code 404 with message x gives "404 x".
                observer.deliver(null, new Exception(code + " " + message), code == CODE_REQUEST_FAILED);
            }
        });
    }

    /**
     * Shared by both conversion calls, so both report to the observer in the same way.
     */
    private static HtCallback<ConvertPDFEntity> convertCallback(GallanorObserver<ConvertPDFEntity> observer) {
        return new HtCallback<ConvertPDFEntity>() {
            @Override
            protected void onResult(ConvertPDFEntity result) {
                observer.deliver(result, 0, null, false);
            }

            @Override
            protected void onFailure(int code, String message) {
                observer.deliver(null, code, message, code == CODE_REQUEST_FAILED);
            }
        };
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new java.util.LinkedHashMap<>();
        // Reads the arguments as key-value pairs and keeps their order; an odd count fails with an
        // index error and a key that is not a String with a cast error.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static void send(String method, String path, Map<String, Object> body, Map<String, Object> query, HtCallback<?> callback) {
        com.gallanor.network.HttpClient.enqueue(new SignatureHttpSetting() {
            @Override
            public Map<String, Object> body() {
                // The given values are added over the setting's own, so a given key replaces a
                // default of the same name; null leaves the defaults as they are.
                Map<String, Object> map = super.body();
                if (body != null) map.putAll(body);
                return map;
            }

            @Override
            public Map<String, Object> queryParameter() {
                Map<String, Object> map = super.queryParameter();
                if (query != null) map.putAll(query);
                return map;
            }

            @Override
            public String address() {
                return path;
            }

            @Override
            public String method() {
                return method;
            }
        }, callback);
    }
}
