package com.gallanor.htnetwork.utils;

import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.network.itf.CommonFileListener;
import com.gallanor.htnetwork.utils.uploader.FdsUtil;
import com.gallanor.htnetwork.entity.UploadEntity;
import com.gallanor.htnetwork.entity.HtResponseEntity;
import com.gallanor.htnetwork.entity.PresignedUrlEntity;
import com.gallanor.htnetwork.signature.SignatureConfigEntity;
import com.gallanor.htnetwork.signature.SignatureManager;
import com.gallanor.network.HttpClient;
import com.gallanor.network.base.Callback;
import com.gallanor.network.itf.IRequest;
import com.gallanor.network.okhttp.OkHttpRequestManger;

public class NetWorkApi {

    /**
     * Sets up HttpClient and SignatureManager. Call it before the helpers below, which all send
     * their requests through HttpClient.
     */
    public static void init(IRequest request, SignatureConfigEntity signatureConfig) {
        HttpClient.init(request);
        SignatureManager.INSTANCE.init(signatureConfig);
    }

    public static void requestPresignedUrl(String fileName, String sha1, String useTo, HtCallback<PresignedUrlEntity> callback) {
        // 172800 equals 2 * 24 * 3600, the same lifetime the render upload path requests.
        Office2PdfHelper.getInstance().requestPresignedUrl(fileName, sha1, useTo, 172800, callback);
    }

    public static void initWithDefaultRequest(SignatureConfigEntity signatureConfig) {
        // Same as init, with OkHttpRequestManger.INSTANCE as the request implementation.
        init(OkHttpRequestManger.INSTANCE, signatureConfig);
    }

    /**
     * office转pdf预览
     * @param filePath 文件绝对路径
     * @param savePath 保存路径
     * @param callback 执行回调
     *                 onSuccess(savePath)  转pdf成功
     *                 onFailed(错误code)，
     *                 onFailed("queryResult:" + message)
     */
    public static void previewOffice(String filePath, String savePath, Callback<String> callback) {
        OfficePreviewHelper.getInstance().convertToPdf(filePath, savePath, callback);
    }

    /** Asks for a signed upload URL for a file of the user, stored under the device model. */
    public static void getPresignedUrl(String uid, String model, String fileName, String sha1,
                                       Callback<HtResponseEntity<PresignedUrlEntity>> callback) {
        getPresignedUrl(uid, model, fileName, sha1, "", callback);
    }

    /** The same, for the given use of the file (such as "scan"). */
    public static void getPresignedUrl(String uid, String model, String fileName, String sha1, String useTo,
                                       Callback<HtResponseEntity<PresignedUrlEntity>> callback) {
        FdsUtil.INSTANCE.getPreSignedUrl(fileName, sha1, model, uid, useTo, callback);
    }

    /** Downloads url to targetPath for the user. */
    public static NetFileUtil downloadFile(String uid, String targetPath, String url, CommonFileListener listener) {
        return new NetFileUtil().downloadFile(url, targetPath, listener);
    }

    /** PUTs the file at path to a signed upload URL for the user. */
    public static NetFileUtil uploadFile(String uid, String path, String uploadUrl, Callback<UploadEntity> callback) {
        return new NetFileUtil().uploadFile(uploadUrl, path, null, callback);
    }
}
