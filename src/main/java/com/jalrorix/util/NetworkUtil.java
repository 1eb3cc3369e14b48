package com.jalrorix.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * Connectivity check and plain file download for the book libraries.
 */
public class NetworkUtil {

    private static OkHttpClient client;

    /** Creates the shared client of the book libraries once. */
    public static synchronized void init() {
        if (client == null) {
            client = new OkHttpClient.Builder().build();
        }
    }

    public static OkHttpClient getOkHttpClient() {
        init();
        return client;
    }

    /** The book cloud API's base URL (see HostManager). */
    public static String getSource() {
        return com.jalrorix.util.network.HostManager.getBaseUrl();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Downloads url into file. A failed or unsuccessful response leaves no file behind.
     */
    public static boolean downloadFile(OkHttpClient client, String url, File file) {
        File tmp = new File(file.getPath() + ".tmp");
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return false;
            }
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            try (BufferedSink sink = Okio.buffer(Okio.sink(tmp))) {
                sink.writeAll(response.body().source());
            }
            return tmp.renameTo(file);
        } catch (Exception e) {
            LogUtil.error("NetworkUtil", e, "downloadFile " + url);
            tmp.delete();
            return false;
        }
    }
}
