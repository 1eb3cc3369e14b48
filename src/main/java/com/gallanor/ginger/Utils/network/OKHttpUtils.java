/*
 * Downloads a file with one shared OkHttpClient, streaming the body to a path and reporting
 * progress. Each running call is kept by its URL so cancelDownload can find and cancel it, and the
 * entry is dropped once an answer or failure arrives. Both callbacks run on OkHttp's background
 * thread.
 */
package com.gallanor.ginger.Utils.network;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads of the old Ginger app: one file by URL into a path, with progress; a download can be
 * cancelled by its URL.
 */
public class OKHttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Map<String, Call> CALLS = new ConcurrentHashMap<>();

    public interface DownLoadCallBack {
        void onSuccess(int status, String filePath);

        void onFailure(int status, String errorMessage, Exception e);
    }

    public static void downloadFile(String url, String savePath, ProgressListener progressListener, DownLoadCallBack callBack) {
        Call call = CLIENT.newCall(new Request.Builder().url(url).build());
        // Keyed by URL, so starting the same URL twice keeps only the newer call for cancelling.
        CALLS.put(url, call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call also ends here, with an IOException.
                CALLS.remove(url);
                callBack.onFailure(-1, e.getMessage(), e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                CALLS.remove(url);
                if (!response.isSuccessful()) {
                    response.close();
                    // An answer outside 2xx reports its HTTP status and message, and no file is
                    // written.
                    callBack.onFailure(response.code(), response.message(), null);
                    return;
                }
                // contentLength is -1 when the server sends no length, so the last flag below then
                // stays false.
                long total = response.body().contentLength();
                long done = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(new File(savePath))) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        if (progressListener != null) {
                            // The third argument marks the last chunk: a 20000-byte body read as
                            // 8192, 8192 and 3616 bytes gives three calls, only the last with
                            // true.
                            progressListener.onProgress(done, total, done == total);
                        }
                    }
                } catch (IOException e) {
                    callBack.onFailure(-1, e.getMessage(), e);
                    return;
                }
                callBack.onSuccess(response.code(), savePath);
            }
        });
    }

    public static void cancelDownload(String url) {
        // Removing the entry means a second cancel of the same URL does nothing.
        Call call = url == null ? null : CALLS.remove(url);
        if (call != null) {
            call.cancel();
        }
    }
}
