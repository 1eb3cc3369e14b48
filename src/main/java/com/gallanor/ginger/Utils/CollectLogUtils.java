/*
 * Uploads every local log file returned by LogUtils and, once all of them have finished, files one
 * feedback report listing the URLs of the files that went up. Each file takes two asynchronous
 * hops, a presigned-URL request and then the upload to that URL, and every outcome of either hop
 * funnels into onLogDone, which counts completions with an AtomicInteger shared by the run. The
 * static uploadedUrls list is replaced at the start of each uploadLocalLogs call and collects
 * successful URLs from the callbacks until the count reaches the number of files.
 */
package com.gallanor.ginger.Utils;

import android.content.Context;

import com.gallanor.foundation.utils.PackageInfoUtils;
import com.gallanor.ginger.GingerConstant;
import com.gallanor.ginger.Utils.network.BaseObserver;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.htnetwork.entity.PresignedUrlEntity;
import com.gallanor.htnetwork.entity.UploadEntity;
import com.gallanor.htnetwork.utils.NetWorkApi;
import com.gallanor.network.base.Callback;
import com.gallanor.ginger.Utils.network.HttpClient;
import com.gallanor.log.LogUtils;
import com.gallanor.log.bean.LogDataEntity;
import com.gallanor.mibase.utils.Common;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class CollectLogUtils {
    /**
     * Presigned URLs of files whose upload succeeded in the current run; replaced with a new list
     * on each uploadLocalLogs call.
     */
    private static List<String> uploadedUrls;

    static List getUploadedUrls() {
        return uploadedUrls;
    }

    /**
     * Called once per file, whatever the outcome; the report goes out only on the last completion
     * and only if at least one upload succeeded. E.g. three files with one presign failure: the
     * third call makes done 3, equal to total, and the two collected URLs are reported; if all
     * three fail, nothing is sent.
     */
    private static void onLogDone(final Context context, AtomicInteger done, int total) {
        if (done.incrementAndGet() == total && !getUploadedUrls().isEmpty()) {
            reportOfflineLogs(context, getUploadedUrls());
        }
    }

    static void reportOfflineLogs(final Context context, List uploadedUrls) {
        sendLogReport(context, uploadedUrls);
    }

    private static void sendLogReport(final Context context, List<String> uploadedUrl) {
        // The feedback carries the app version name, a fixed description text, the name of
        // GingerConstant.currentDevice, which must be set, and the uploaded URLs; the outcome is
        // only logged at debug level and nothing is retried.
        HttpClient.getInstance().submitFeedback(PackageInfoUtils.getVersionName(), "首页用户上传离线日志", GingerConstant.currentDevice.getDeviceName(), uploadedUrl,
                new BaseObserver<Object>() {
                    @Override
                    protected void onData(Object data) throws Exception {
                        LogUtils.debug(data.toString());
                    }

                    @Override
                    protected void handleError(Throwable e, boolean networkError) throws Exception {
                        LogUtils.debug(e.getMessage());
                    }
                });
    }

    public static void uploadLocalLogs(final Context context) {
        List<LogDataEntity> logs = LogUtils.getLogFiles();
        // The list is reset before the null check, so even when no logs are found the previous
        // run's URLs are dropped.
        uploadedUrls = new ArrayList<>();
        // Only null is handled here; an empty list skips the loop, nothing ever reaches onLogDone
        // and no report is sent.
        if (logs == null) {
            LogUtils.info("没有获取到本地日志文件");
            return;
        }
        // Completion counter for this run; AtomicInteger keeps each increment-and-compare atomic
        // wherever the callbacks run.
        final AtomicInteger done = new AtomicInteger();
        for (int i = 0; i < logs.size(); i++) {
            final String path = logs.get(i).getFilePath();
            final File file = new File(path);
            // The file's MD5 is sent with the presigned-URL request, together with the file name
            // and a fixed category string.
            final String fileMd5 = Common.getFileMd5(file);
            NetWorkApi.requestPresignedUrl(file.getName(), fileMd5, "aioinkjet_log",
                    new HtCallback<PresignedUrlEntity>() {
                        @Override
                        protected void onResult(final PresignedUrlEntity data) {
                            LogUtils.info("onSuccess :" + data.toString());
                            // The upload goes to the presigned URL just received, tagged with the
                            // current account uid.
                            NetWorkApi.uploadFile(ModuleConfig.getUid(), path, data.getPresigned_url(), new Callback<UploadEntity>() {
                                @Override
                                public void onSuccess(UploadEntity successMsg) {
                                    LogUtils.info("success :" + successMsg);
                                    // The presigned URL itself is what ends up listed in the
                                    // report.
                                    getUploadedUrls().add(data.getPresigned_url());
                                    onLogDone(context, done, logs.size());
                                }

                                @Override
                                public void onFailed(String failMsg) {
                                    LogUtils.info("onFailed :" + failMsg);
                                    onLogDone(context, done, logs.size());
                                }
                            });
                        }

                        @Override
                        protected void onFailure(int errCode, String errMsg) {
                            LogUtils.info("onFail :" + errMsg);
                            // A failed presign request still counts as done, so one bad file
                            // cannot keep the report from being sent for the others.
                            onLogDone(context, done, logs.size());
                        }
                    });
        }
    }
}
