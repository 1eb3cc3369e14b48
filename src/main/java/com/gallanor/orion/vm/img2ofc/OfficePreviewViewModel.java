/*
 * Gets a preview URL for an office document and hands it to the caller's Callback<String>, either
 * by uploading the local file at localPath and requesting a preview of the uploaded copy, or by
 * parsing the existing downloadUrl with parseToken and requesting a preview of that URL. Both
 * paths finish in OfficePreviewInterfaceUtils.requestPreview. The caller has to set the matching
 * public fields before calling a method. Any failure along the way is passed to callback.onFailed,
 * so each call ends in exactly one success or one failure.
 */
package com.gallanor.orion.vm.img2ofc;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.base.vm.BaseViewModel;
import com.gallanor.communication.entity.user.UrlEntity;
import com.gallanor.communication.utils.http.OfficePreviewInterfaceUtils;
import com.gallanor.comres.entity.orion.UrlParseEntity;
import com.gallanor.htnetwork.callback.CommonUploadFileListener;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.htnetwork.utils.uploader.CommonFileUploadUtil;
import com.gallanor.htnetwork.utils.uploader.ServiceType;
import com.gallanor.log.LogUtils;
import com.gallanor.network.base.Callback;
import com.gallanor.orion.utils.img2ofc.Img2OfcPreviewUtils;

public class OfficePreviewViewModel extends BaseViewModel {
    private static final String TAG = "OfficePreviewViewModel";
    /**
     * Read by previewFromUrl for both parsing and the preview request. uploadForPreview ignores it
     * and uses the URL returned by the upload instead.
     */
    public String downloadUrl;
    /**
     * Source file for uploadForPreview. previewFromUrl replaces it only when the parse result
     * carries a non-empty local path.
     */
    public String localPath;
    /**
     * Token passed with downloadUrl to Img2OfcPreviewUtils.parseUrl.
     */
    public String parseToken;

    /**
     * 上传到小米私有云. 然后解析出文件路径并转换文件.
     *
     * @param context  FragmentActivity
     * @param callback 回调
     */
    public void uploadForPreview(FragmentActivity context, Callback<String> callback) {
        LogUtils.w(TAG, "FilePath:" + localPath);
        // The expiry argument is 60*60*24*365 (31,536,000, which fits in an int) times 2L, giving
        // the long 63,072,000. The upload only starts when upload() is called on the initialised
        // uploader.
        new CommonFileUploadUtil().init(ServiceType.MI_FDS, localPath, "", "",
                "app/printer/render_file", ModuleConfig.getUid(), 60 * 60 * 24 * 365 * 2L, new CommonUploadFileListener() {
                    @Override
                    public void onFailed(@Nullable String msg) {
                        LogUtils.e(TAG, "uploadFile onFailed:" + msg);
                        callback.onFailed(msg);
                    }

                    @Override
                    public void onSuccess(@NonNull String downloadUrl) {
                        LogUtils.e(TAG, "uploadFile onSuccess:downloadUrl:" + downloadUrl);
                        // The parse entity is built directly from localPath, because no URL
                        // parsing step runs on this path.
                        OfficePreviewInterfaceUtils.requestPreview(
                                downloadUrl, new UrlParseEntity(localPath),
                                new HtCallback<UrlEntity>() {
                                    @Override
                                    protected void onResult(UrlEntity loginResultEntity) {
                                        LogUtils.e(TAG, "getPreviewLink onResult:" + loginResultEntity.toString());
                                        callback.onSuccess(loginResultEntity.getUrl());
                                    }

                                    @Override
                                    protected void onFailure(int code, String message) {
                                        LogUtils.e(TAG, "getPreviewLink onFailed:" + code + message);
                                        // The code and message are joined with no separator, so
                                        // code 500 and message "err" become "500err".
                                        callback.onFailed(code + message);
                                    }
                                });
                    }

                    @Override
                    public void progress(int i) {
                        LogUtils.d(TAG, "progress:" + i);
                    }
                },
                context).upload();
    }

    /**
     * 转换文件. 文件是通过下载链接访问到的 .
     *
     * @param context  FragmentActivity
     * @param callback 回调
     */
    public void previewFromUrl(FragmentActivity context, Callback<String> callback) {
        LogUtils.w(TAG, "DownloadUrl:" + downloadUrl);
        // Parsing runs first because the preview request needs the UrlParseEntity it produces.
        Img2OfcPreviewUtils.parseUrl(downloadUrl, parseToken, new Callback<UrlParseEntity>() {
            @Override
            public void onSuccess(UrlParseEntity parseEntity) {
                // An empty local path in the result leaves the current localPath as it was rather
                // than clearing it.
                if (!TextUtils.isEmpty(parseEntity.getLocalPath())) {
                    localPath = parseEntity.getLocalPath();
                }
                // Unlike the upload path, this request uses the downloadUrl field together with
                // the parsed entity.
                OfficePreviewInterfaceUtils.requestPreview(
                        downloadUrl, parseEntity,
                        new HtCallback<UrlEntity>() {
                            @Override
                            protected void onResult(UrlEntity result) {
                                LogUtils.e(TAG, "getPreviewLink onResult:" + result.toString());
                                callback.onSuccess(result.getUrl());
                            }

                            @Override
                            protected void onFailure(int code, String message) {
                                LogUtils.e(TAG, "getPreviewLink onFailed:" + code + message);
                                callback.onFailed(code + message);
                            }
                        });
            }

            @Override
            public void onFailed(String failedMessage) {
                LogUtils.e(TAG, "parseUrl onFailed:" + failedMessage);
                callback.onFailed(failedMessage);
            }
        });
    }
}
