/*
 * Turns a local office document into a PDF at a given path by chaining server calls: it gets a
 * presigned upload URL, uploads the file, asks for conversion of the uploaded copy, polls the
 * conversion state through a Handler until a finished PDF is reported, then downloads it to
 * savePath. The singleton keeps the caller's callback, the save path and the latest convertKey and
 * cookie in fields that every step reads, so each convert call overwrites them and only one
 * conversion can be followed at a time. Results reach the caller as onSuccess(savePath) or as
 * onFailed with an error text or a result code as a string.
 */
package com.gallanor.htnetwork.utils;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.htnetwork.entity.ConvertPDFEntity;
import com.gallanor.htnetwork.entity.PresignedUrlEntity;
import com.gallanor.htnetwork.entity.UploadEntity;
import com.gallanor.log.LogUtils;
import com.gallanor.network.HttpClient;
import com.gallanor.network.base.Callback;
import com.gallanor.network.itf.CommonFileListener;
import com.gallanor.network.setting.DownloadSetting;

public class OfficePreviewHelper {

    private static final String TAG = "OfficePreviewHelper";
    private static OfficePreviewHelper instance;
    /**
     * 转换成功
     */
    private static final int RESULT_SUCCESS = 0;
    private static final int RESULT_QUEUED = 1;
    private static final int RESULT_CONVERTING = 2;

    private static final int RESULT_PROCESSING_4 = 4;
    private static final int RESULT_PROCESSING_5 = 5;
    private static final int RESULT_PROCESSING_6 = 6;

    /**
     * 加密文件
     */
    public static final int RESULT_ENCRYPTED = -7;
    private static final int RESULT_FAILED = -1;
    private static final int RESULT_ERROR_2 = -2;
    private static final int RESULT_ERROR_3 = -3;
    private static final int RESULT_ERROR_4 = -4;
    private static final int RESULT_ERROR_5 = -5;

    private static final int RESULT_UNSUPPORTED_FORMAT = -8;

    /**
     * Replaced by each conversion response and passed to the next poll.
     */
    private String convertKey;
    private String cookie;
    private String savePath;
    private Callback<String> callback;

    private static final int POLL_INTERVAL_MS = 500;

    private String xlsExtensions = "xls,xlt,et,xlsx,xltx,csv,xlsm,xltm";
    private String docExtensions = "doc,dot,wps,wpt,docx,dotx,docm,dotm";
    private String pptExtensions = "ppt,pptx,pptm,ppsx,ppsm,pps,potx,potm,dpt,dps";
    private Office2PdfHelper office2PdfHelper;


    /**
     * Posted Runnables run without passing through this callback; returning false leaves any plain
     * message to the Handler's default handling.
     */
    private Handler.Callback handlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            return false;
        }
    };

    private Runnable pollTask = new Runnable() {

        @Override
        public void run() {
            // Runs one status query with the stored key and cookie; its answer goes back into
            // handleConvertResult, which may post this task again, forming the poll loop. An
            // exception thrown while starting the query goes to the stored callback with its
            // message.
            try {
                queryConvertResult(convertKey, cookie);
            } catch (Exception e) {

                LogUtils.e(TAG, "queryTask->Exception:" + e.getMessage());

                e.printStackTrace();

                callback.onFailed(e.getMessage());

            }
        }
    };

    private Handler handler;

    public static OfficePreviewHelper getInstance() {
        if (instance == null) {
            instance = new OfficePreviewHelper();
        }
        return instance;
    }


    private OfficePreviewHelper() {
        office2PdfHelper = Office2PdfHelper.getInstance();
        // Handler(Callback) binds to the Looper of the current thread, so the first getInstance
        // call must come from a thread that has one, and every poll then runs on that thread.
        handler = new Handler(handlerCallback);

    }


    public void convertToPdf(String filePath, String savePath, Callback<String> callback) {
        // multipage 0 and an empty sheetIndex are passed unchanged to the conversion request.
        convert(filePath, savePath, 0, "", callback);
    }

    public void convert(String filePath, String savePath, int multipage, String sheetIndex, Callback<String> callback) {


        // Stored before any request starts, because the nested callbacks below report through
        // these fields, not through the parameters.
        this.callback = callback;
        this.savePath = savePath;

        office2PdfHelper.requestUploadForRender(filePath, new HtCallback<PresignedUrlEntity>() {
            @Override
            protected void onResult(PresignedUrlEntity presignedEntity) {
                String presignedUrl = presignedEntity.getPresigned_url();
                office2PdfHelper.uploadFile(filePath, presignedUrl, new Callback<UploadEntity>() {
                    @Override
                    public void onFailed(String error) {

                        LogUtils.e(TAG, "upload->onFailure:error:" + error);

                        OfficePreviewHelper.this.callback.onFailed(error);
                    }

                    @Override
                    public void onSuccess(UploadEntity response) {


                        // The upload went to presigned_url; download_url of the same entity is
                        // what the conversion request names as its source.
                        String downloadUrl = presignedEntity.getDownload_url();

                        LogUtils.d(TAG, "uploadFile->onSuccess: " + downloadUrl);

                        office2PdfHelper.convertToPdf(filePath, downloadUrl, multipage, sheetIndex, new HtCallback<ConvertPDFEntity>() {
                            @Override
                            protected void onFailure(int code, String error) {

                                LogUtils.e(TAG, "convertPdf->onFailure:code:" + code + "error:" + error);

                                OfficePreviewHelper.this.callback.onFailed(error);

                            }

                            @Override
                            protected void onResult(ConvertPDFEntity convertPDFEntity) {

                                handleConvertResult(convertPDFEntity);
                            }
                        });
                    }
                });

            }


            @Override
            protected void onFailure(int code, String error) {

                LogUtils.e(TAG, "getPresignedUrl->onFailure:error:" + error);

                OfficePreviewHelper.this.callback.onFailed(error);
            }

        });
    }

    private void handleConvertResult(ConvertPDFEntity entity) {
        // Stored first so that any poll posted below uses the newest key and cookie.
        convertKey = entity.getConvertkey();
        cookie = entity.getCookie();

        // Used as the postDelayed delay in milliseconds: resultcode 1 with wait 500 runs pollTask
        // 500 ms later.
        long wait = entity.getWait();
        if (entity.getResultcode() == RESULT_SUCCESS) {

            String pdfsha1 = entity.getPdfsha1();
            String downloadUrl = entity.getDest();

            // Code 0 alone is not enough: with pdfsha1 or dest empty the task polls again after
            // wait instead of downloading.
            if (!TextUtils.isEmpty(pdfsha1) && !TextUtils.isEmpty(downloadUrl)) {
                downloadResult(downloadUrl);
            } else {
                handler.postDelayed(pollTask, wait);
            }
        } else if (entity.getResultcode() == RESULT_QUEUED) {
            handler.postDelayed(pollTask, wait);

        } else if (entity.getResultcode() == RESULT_CONVERTING
                || entity.getResultcode() == RESULT_PROCESSING_4
                || entity.getResultcode() == RESULT_PROCESSING_5
                || entity.getResultcode() == RESULT_PROCESSING_6
        ) {
            handler.postDelayed(pollTask, wait);
        } else if (entity.getResultcode() == RESULT_ENCRYPTED) {

            LogUtils.w(TAG, "handleResult: 文件加密");

            callback.onFailed(String.valueOf(entity.getResultcode()));
        }else if (entity.getResultcode() == RESULT_UNSUPPORTED_FORMAT) {
            LogUtils.w(TAG, "handleResult: 文档格式不支持");

            callback.onFailed(String.valueOf(entity.getResultcode()));
        }else {

            LogUtils.w(TAG, "handleResult: 加载失败");

            callback.onFailed(String.valueOf(entity.getResultcode()));
        }
    }

    private void downloadResult(String url) {

        LogUtils.d(TAG, "handleResult: 下载文件" + url);


        // Fetches the finished PDF into the stored savePath; failure reports an empty error
        // string, progress is ignored, and success reports the save path rather than the URL.
        HttpClient.download(new DownloadSetting() {
            @Override
            public String method() {
                return "GET";
            }

            @Override
            public String savePath() {
                return savePath;
            }

            @Override
            public String url() {
                return url;
            }
        }, new CommonFileListener() {
            @Override
            public void onFailed() {

                LogUtils.e(TAG, "download->onFailed");

                callback.onFailed("");
            }

            @Override
            public void onProgress(long current, long total, int rates) {

            }

            @Override
            public void onSuccess() {

                callback.onSuccess(savePath);
            }
        });
    }


    private void queryConvertResult(String convertKey, String cookie) {
        office2PdfHelper.queryConvertResult(convertKey, cookie, new HtCallback<ConvertPDFEntity>() {

            @Override
            protected void onFailure(int code, String error) {

                LogUtils.w(TAG, "queryResult->onFailure: code:" + code + "error:" + error);

                // The "queryResult:" prefix marks errors raised while polling, as opposed to those
                // from upload or from starting the conversion.
                callback.onFailed("queryResult:" + error);
            }

            @Override
            protected void onResult(ConvertPDFEntity convertPDFEntity) {
                handleConvertResult(convertPDFEntity);
            }
        });
    }


}
