/*
 * Uploads one file to the MI_FDS service under the feedback folder for the current user, then
 * reports the download URL or the error through the network Callback. Both the image-pick and
 * log-upload paths of the JavaScript bridge use it.
 */
package com.gallanor.common.web;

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

public class JsInterfaceUtils {
    private static final String TAG = "JsInterfaceUtils";

    /**
     * Progress is only logged. Success and failure pass straight to the given callback, on
     * whatever thread the uploader calls its listener.
     */
    public static void uploadFeedbackFile(final FragmentActivity activity, File file, final Callback<String> callback) {
        final CommonFileUploadUtil commonFileUploadUtil = new CommonFileUploadUtil();
        // two years, in seconds
        long expiredTime = 3600L * 24 * 365 * 2;
        // Uploaded objects are stored under this path together with the user id from ModuleConfig.
        String dirName = "app/uc/feedback";
        String userId = ModuleConfig.getUid();
        // The two empty strings are passed as given and the expiry is boxed to a Long. upload()
        // starts the transfer right after init returns.
        commonFileUploadUtil.init(ServiceType.MI_FDS, file.getPath(), "", "", dirName, userId, Long.valueOf(expiredTime), new CommonUploadFileListener() {
            @Override
            public void progress(int i) {
                LogUtils.d(TAG, "progress:" + i);
            }

            @Override
            public void onSuccess(@NonNull String downloadUrl) {
                LogUtils.e(TAG, "uploadFile onSuccess:downloadUrl:" + downloadUrl);
                callback.onSuccess(downloadUrl);
            }

            @Override
            public void onFailed(@Nullable String message) {
                LogUtils.e(TAG, "uploadFile onFailed:" + message);
                callback.onFailed(message);
            }
        }, activity).upload();
    }

}
