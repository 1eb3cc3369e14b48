/*
 * Uploads a local file through CommonFileUploadUtil and reports the resulting download URL or the
 * failure to the caller's callback.
 */
package com.gallanor.mibase.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.htnetwork.callback.CommonUploadFileListener;
import com.gallanor.htnetwork.utils.uploader.CommonFileUploadUtil;
import com.gallanor.htnetwork.utils.uploader.ServiceType;
import com.gallanor.log.LogUtils;
import com.gallanor.network.base.Callback;

import java.io.File;

public class MiJsInterfaceUtils {
    private static final String TAG = "MiJsInterfaceUtils";

    public static void uploadFile(FragmentActivity activity, File file, Callback<String> commonCallback){

        // A fresh uploader is built per call; init gets the file path, the folder
        // "app/uc/feedback", the uid from ModuleConfig, a lifetime and a listener, and upload()
        // starts the transfer. The lifetime works out to 2 × 365 × 24 × 60 × 60 = 63,072,000
        // seconds, and the L keeps the product in long arithmetic.
        CommonFileUploadUtil util = new CommonFileUploadUtil();
        // upload to MI FDS, valid for two years (in seconds)
        util.init(ServiceType.MI_FDS, file.getPath(), "", "", "app/uc/feedback",
                ModuleConfig.getUid(), 2L * 365 * 24 * 60 * 60, new CommonUploadFileListener() {
                    @Override
                    public void onProgress(int progress) {
                        LogUtils.logVerbose(TAG, "progress:" + progress);
                    }

                    @Override
                    public void onFailed(@Nullable String e) {
                        LogUtils.d(TAG, "uploadFile onFailed:" + e);
                        // Progress only goes to the log; the failure text, possibly null, and the
                        // success URL are passed on unchanged.
                        commonCallback.onFailed(e);
                    }

                    @Override
                    public void onSuccess(@NonNull String privateDownloadUrl) {
                        LogUtils.d(TAG, "uploadFile onSuccess:downloadUrl:" + privateDownloadUrl);
                        commonCallback.onSuccess(privateDownloadUrl);
                    }
                },activity).upload();
    }
}
