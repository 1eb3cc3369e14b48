package com.gallanor.ginger.Utils;

import android.content.Context;

import com.gallanor.foundation.utils.PackageInfoUtils;
import com.gallanor.ginger.GingerConstant;
import com.gallanor.ginger.Utils.network.BaseObserver;
import com.gallanor.ginger.Utils.network.GallanorObserver;
import com.gallanor.ginger.Utils.network.HttpClient;
import com.gallanor.ginger.Utils.network.OKHttpUtils;
import com.gallanor.ginger.entity.gson.GetUploadFileUrlEntity;
import com.gallanor.log.LogUtils;
import com.gallanor.log.bean.LogDataEntity;
import com.gallanor.mibase.utils.Common;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CollectLogUtils {
    private static List<String> uploadedUrls;

    static List getUploadedUrls() {
        return uploadedUrls;
    }

    static void reportOfflineLogs(final Context context, List uploadedUrls) {
        sendLogReport(context, uploadedUrls);
    }

    private static void sendLogReport(final Context context, List<String> uploadedUrl) {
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
        uploadedUrls = new ArrayList<>();
        if (logs == null) {
            LogUtils.info("没有获取到本地日志文件");
            return;
        }
        for (int i = 0; i < logs.size(); i++) {
            final String path = logs.get(i).getFilePath();
            final File file = new File(path);
            final String fileMd5 = Common.getFileMd5(file);
            HttpClient.getInstance().getUploadUrl("0", file.getName(), fileMd5, "aioinkjet_log",
                    new GallanorObserver<GetUploadFileUrlEntity>() {
                        @Override
                        protected void onSuccess(final GetUploadFileUrlEntity data) throws Exception {
                            LogUtils.info("onSuccess :" + data.toString());
                            OKHttpUtils.uploadFile(path, data.getPresigned_url(), new OKHttpUtils.UploadListener() {
                                @Override
                                public void onSuccess(String successMsg) {
                                    LogUtils.info("success :" + successMsg);
                                    getUploadedUrls().add(data.getPresigned_url());
                                    if (getUploadedUrls().size() == logs.size()) {
                                        reportOfflineLogs(context, getUploadedUrls());
                                    }
                                }

                                @Override
                                public void onFailed(int failCode, String failMsg) {
                                    LogUtils.info("onFailed :" + failMsg);
                                }
                            });
                        }

                        @Override
                        protected void onFailure(int errCode, String errMsg) {
                            LogUtils.info("onFail :" + errMsg);
                        }
                    });
        }
    }
}
