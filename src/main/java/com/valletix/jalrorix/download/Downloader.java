/*
 * Downloads a URL into a file on the AsyncTask thread pool, resuming from a partial copy kept
 * beside the target under the same path plus "_tmp". The background step asks for the bytes after
 * the temp file's length, appends them, and renames the temp file over the target once the stream
 * ends uncancelled. The task's main-thread hooks pass start, progress, completion and cancellation
 * on to the Callback. Progress values travel as a Long pair of bytes so far and expected total.
 */
package com.valletix.jalrorix.download;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.jalrorix.util.ContextAsyncTask;
import com.jalrorix.util.LogUtil;
import com.jalrorix.util.Utils;
import com.jalrorix.util.NetworkUtil;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.CacheControl;
import okhttp3.Request;
import okhttp3.Response;

public final class Downloader {
    public static AsyncTask download(Context context, String url, String fileName, Callback onCompleteListener) {
        LogUtil.log(null, Log.DEBUG, "download: " + url);
        DownloadTask task = new DownloadTask(context, onCompleteListener);

        // The url and file name go in as a two-element array, which downloadFile reads by
        // position.
        return task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{url, fileName});
    }

    public interface Callback {

        void onStart();

        void onComplete(boolean success);

        void onProgress(long downloadedBytes, long totalBytes);

        void onCancel();
    }

    static final class DownloadTask extends ContextAsyncTask {

        Callback listener;

        DownloadTask(Context context, Callback onCompleteListener) {
            super(context);
            listener = onCompleteListener;
        }

        private Boolean downloadFile(String... params) {
            final String url = params[0];
            final String fileName = params[1];
            File file = new File(fileName);
            File downloadingFile = new File(file.getAbsolutePath() + "_tmp");
            long fileLength = 0;
            if(downloadingFile.exists()) {
                fileLength = downloadingFile.length();
            }
            try {
                // Resume from the end of the partial temp file
                Request request = new Request.Builder().cacheControl(CacheControl.FORCE_NETWORK).url(Utils.formatUrl(url)).header("RANGE", "bytes=" + fileLength + "-").build();
                Response response = NetworkUtil.getOkHttpClient().newCall(request).execute();
                if(response.isSuccessful()) {
                    RandomAccessFile accessFile = null;
                    try {
                        accessFile = new RandomAccessFile(downloadingFile, "rw");
                        // Any success other than 206 means the server ignored the range and is
                        // sending the whole file, so the temp file is truncated and writing
                        // restarts at offset 0.
                        if (response.code() != 206) {
                            fileLength = 0;
                            accessFile.setLength(0);
                        }
                        accessFile.seek(fileLength);
                        InputStream is = response.body().byteStream();
                        byte[] buffer = new byte[1024 * 10];
                        int size;
                        // The total adds the bytes already held to the body length: with 500 bytes
                        // on disk and a 206 body of 300 it is 800, and an unknown length of -1
                        // gives 499.
                        long totalLength = fileLength + response.body().contentLength();
                        while (!isCancelled() && (size = is.read(buffer)) > 0) {
                            accessFile.write(buffer, 0, size);
                            fileLength += size;
                            publishProgress(new Long[]{fileLength, totalLength});
                        }
                        accessFile.close();
                        // A cancelled run leaves the temp file in place, so the next call resumes
                        // from its length; only a stream read to its end replaces the target.
                        if (!isCancelled()) {
                            if(file.exists()) {
                                file.delete();
                            }
                            downloadingFile.renameTo(file);
                        }
                        is.close();
                        // TRUE is returned whether or not the loop ended by cancellation.
                        return Boolean.TRUE;
                    } finally {
                        if (accessFile != null) {
                            accessFile.close();
                        }
                        response.body().close();
                    }
                }
                if(response.body() != null) {
                    response.body().close();
                }
            } catch (Exception e) {
                // On an exception the target file, not the temp file, is removed, and FALSE is
                // returned.
                if(file.exists()) {
                    file.delete();
                }
                e.printStackTrace();
            }
            return Boolean.FALSE;
        }

        @Override
        public final Object runInBackground(Object[] params) {
            return downloadFile((String[]) params);
        }

        @Override
        public final void onTaskProgress(Object[] values) {
            // Values arrive as the Long pair published from downloadFile: bytes written so far,
            // then the expected total.
            Long[] progress = (Long[]) values;
            if (listener != null) {
                listener.onProgress(progress[0], progress[1]);
            }
        }

        @Override
        public final void onTaskPreExecute() {
            if (listener != null) {
                listener.onStart();
            }
        }

        @Override
        public final void onTaskPostExecute(Object result) {
            Boolean aBoolean = (Boolean) result;
            if (listener != null) {
                listener.onComplete(aBoolean);
            }
        }

        @Override
        public final void onTaskCancelled() {
            if (listener != null) {
                listener.onCancel();
            }
        }
    }
}
