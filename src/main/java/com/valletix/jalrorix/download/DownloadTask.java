/*
 * Downloads the file of one DownloadInfo over HTTP on an AsyncTask. It resumes from a ".tmp"
 * partial file by sending a Range header, and renames that file to the target path only after a
 * full read. Each lifecycle step (queued, progress, finished, failed, cancelled) updates the
 * shared DownloadInfo and sends it by local broadcast on one action, so listeners read state from
 * the parcelled extra. On success it also removes the info from the CacheManager task list and
 * posts an EventBus notification for the matching cache record.
 */
package com.valletix.jalrorix.download;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.valletix.jalrorix.cache.CacheManager;
import com.valletix.jalrorix.model.DownloadInfo;
import com.jalrorix.commonlib.event.MessageEvent;
import com.jalrorix.greendao.entity.CacheEntity;
import com.jalrorix.util.LogUtil;
import com.jalrorix.util.Utils;
import com.jalrorix.util.NetworkUtil;

import java.io.Closeable;
import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 资源下载
 */

public final class DownloadTask extends AsyncTask<Void, Void, Boolean> {

    private Context context;

    private DownloadInfo info;

    public DownloadTask(Context context, DownloadInfo info) {
        this.context = context;
        this.info = info;
    }

    @Override
    protected void onPreExecute() {
        // Runs on the main thread before doInBackground, so listeners see the wait state before
        // any bytes arrive.
        info.state = DownloadInfo.STATE_WAIT;
        Intent intent = new Intent("com.valletix.jalrorix.action_cache_download");
        intent.putExtra("downloadInfo", info);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return downloadFile();
    }

    @Override
    protected void onPostExecute(Boolean complete) {
        // After a cancel, AsyncTask calls onCancelled instead of this method, so a true returned
        // by a cancelled loop never reaches here.
        if (complete) {
            info.state = DownloadInfo.STATE_SUCCESS;
            LogUtil.log("download", 2, "下载完成");
            // Removal matches by key through DownloadInfo.equals, so a different instance with the
            // same key is removed too.
            CacheManager.getInstance().tasks.remove(info);
            // The download key is used as the record's item id; when no record matches, no event
            // is posted.
            CacheEntity entity = CacheManager.getCacheEntity(info.key);
            if (entity != null) {
                Map<String, String> messageMap = new HashMap<>();
                messageMap.put("command", "message");
                messageMap.put("message", "download_srcnotification");
                messageMap.put("itemid", entity.itemid);
                messageMap.put("parentid", entity.parentid);
                messageMap.put("status", "2");
                EventBus.getDefault().post(new MessageEvent("",new Gson().toJson(messageMap),"download_srcnotification"));
            }

        } else {
            info.state = DownloadInfo.STATE_ERROR;
        }
        // Clearing the task back-reference marks the info as no longer running; it happens for
        // both outcomes, before the final broadcast.
        info.task = null;
        Intent intent = new Intent("com.valletix.jalrorix.action_cache_download");
        intent.putExtra("downloadInfo", info);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    protected void onCancelled(Boolean aBoolean) {
        // A cancelled download returns to the none state rather than error, and its .tmp file is
        // kept, so a later task resumes from it.
        info.state = DownloadInfo.STATE_NONE;
        info.task = null;
        Intent intent = new Intent("com.valletix.jalrorix.action_cache_download");
        intent.putExtra("downloadInfo", info);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    private Boolean downloadFile() {
        info.state = DownloadInfo.STATE_DOWNLOAD;
        File file = new File(info.filePath);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // Partial data lives in the .tmp file. Its length is the resume offset, and the target is
        // replaced only after a full read.
        File tempFile = new File(file.getAbsolutePath() + ".tmp");
        OkHttpClient client = NetworkUtil.getOkHttpClient();
        long oldCurrent = 0;
        // bytes downloaded in this session, used for the speed
        long downloaded = 0;
        Response response = null;
        InputStream is = null;
        RandomAccessFile randomFile = null;
        try {
            if (tempFile.exists()) {
                oldCurrent = tempFile.length();
            }
            // FORCE_NETWORK bypasses the HTTP cache. The Range header asks for bytes from
            // oldCurrent onward, so a 4,000-byte temp file sends "bytes=4000-".
            Request request = new Request.Builder()
                    .cacheControl(CacheControl.FORCE_NETWORK)
                    .url(Utils.formatUrl(info.url))
                    .header("RANGE", "bytes=" + oldCurrent + "-")
                    .addHeader("Accept-Encoding", "deflate")
                    .addHeader("Accept", "*/*").build();
            response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                // A success code other than 206 Partial Content means the server sent the whole
                // body. The offset then resets, and setLength(0) below truncates the stale temp
                // data.
                if (response.code() != 206) {
                    oldCurrent = 0;
                }
                byte[] buffer = new byte[10 * 1024];
                int length;
                long lastUpdateTime = 0;
                // The body length covers only the remaining bytes, so the offset is added back:
                // 6,000 remaining after 4,000 kept gives a total of 10,000.
                info.total = response.body().contentLength() + oldCurrent;
                is = response.body().byteStream();
                randomFile = new RandomAccessFile(tempFile, "rw");
                randomFile.setLength(oldCurrent);
                randomFile.seek(oldCurrent);
                info.startTime = System.currentTimeMillis();
                while (!isCancelled() && (length = is.read(buffer)) > 0) {
                    randomFile.write(buffer, 0, length);
                    downloaded += length;
                    info.current = oldCurrent + downloaded;
                    // Percent of the whole file: current 5,000 of total 10,000 gives 50.
                    int progress = (int) (info.current * 100 / info.total);
                    if (info.progress != progress) {
                        info.progress = progress;
                        long now = System.currentTimeMillis();
                        // A broadcast goes out only when the percent changes and more than a
                        // second has passed since the last one, or at 100, which limits how often
                        // receivers are called.
                        if (now - lastUpdateTime > 1000 || info.progress == 100) {
                            float time = now - info.startTime;
                            if (time > 0) {
                                // downloaded counts only this session's bytes and time is in
                                // milliseconds, so multiplying by 1000 gives bytes per second:
                                // 50,000 bytes in 2,000 ms gives 25,000.
                                info.speed = downloaded / time * 1000;
                            }
                            Intent intent = new Intent("com.valletix.jalrorix.action_cache_download");
                            intent.putExtra("downloadInfo", info);
                            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                            lastUpdateTime = now;
                        }
                    }
                }
                long now = System.currentTimeMillis();
                // The final speed uses seconds instead: the same 50,000 bytes over 2 s gives
                // 25,000 bytes per second.
                float time = (now - info.startTime) / 1000f;
                if (time > 0) {
                    info.speed = downloaded / time;
                }
                // The file is closed and the old target deleted before the rename, because
                // renameTo may fail when the destination exists.
                randomFile.close();
                deleteFile(file);
                // After a cancel, the partial data stays in the .tmp file instead of becoming the
                // target.
                if (!isCancelled()) {
                    tempFile.renameTo(file);
                }
                is.close();
                if (response.body() != null) {
                    response.body().close();
                }
                return true;
            } else {
                // A non-success response records its HTTP code and message on the info and falls
                // through to return false.
                LogUtil.error(null, null, "download: " + response.code());
                info.state = DownloadInfo.STATE_ERROR;
                info.errorCode = response.code();
                info.errorMsg = response.message();
                if (response.body() != null) {
                    response.body().close();
                }
            }
        } catch (Exception e) {
            // On any exception the streams are closed without throwing and the target is deleted,
            // while the .tmp file is kept for a resume. Error code -1 marks a local failure rather
            // than an HTTP status.
            closeQuietly(randomFile);
            closeQuietly(is);
            if (response != null) {
                closeQuietly(response.body());
            }
            deleteFile(file);
            e.printStackTrace();
            LogUtil.log("download", 2, "下载出错：" + e.getMessage());
            info.state = DownloadInfo.STATE_ERROR;
            info.errorCode = -1;
            info.errorMsg = e.getMessage();
        }
        return false;
    }

    /**
     * Close errors are swallowed, so cleanup in the catch block cannot throw a second exception.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
    }

    private static void deleteFile(File file) {
        if (file.exists()) {
            file.delete();
        }
    }

}
