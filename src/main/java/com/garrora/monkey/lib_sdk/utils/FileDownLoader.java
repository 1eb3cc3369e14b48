/*
 * Streams a URL into a file on a new thread per call through one shared OkHttp client, and relays
 * each stage to the listener by posting to the main looper. Start is posted before the worker
 * thread exists, so it reaches the listener ahead of any progress, completion or error, which all
 * queue behind it on the same main handler. Any exception, including the one thrown for a non-2xx
 * reply, deletes the partial target file and is reported instead of completion.
 */
package com.garrora.monkey.lib_sdk.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file to a path on a background thread; the listener hears start, progress, error
 * and completion on the main thread.
 */
public class FileDownLoader {
    public interface IDownloadListener {
        void start();

        void progress(int soFarBytes, int totalBytes);

        void error(Exception e);

        void completed();
    }

    private static final FileDownLoader INSTANCE = new FileDownLoader();
    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static FileDownLoader getInstance() {
        return INSTANCE;
    }

    public void start(Context context, String url, String path, IDownloadListener listener) {
        main.post(listener::start);
        new Thread(() -> {
            File target = new File(path);
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("download failed: " + response.code());
                }
                // contentLength gives -1 when the reply has no known length, so listeners then see
                // a total of -1.
                int total = (int) response.body().contentLength();
                target.getParentFile().mkdirs();
                try (InputStream in = response.body().byteStream();
                     OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int soFar = 0;
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        soFar += n;
                        final int done = soFar;
                        // The running count is copied into a final local because the posted lambda
                        // cannot capture the changing soFar.
                        main.post(() -> listener.progress(done, total));
                    }
                }
                main.post(listener::completed);
            } catch (Exception e) {
                target.delete();
                main.post(() -> listener.error(e));
            }
        }, "FileDownLoader").start();
    }
}
