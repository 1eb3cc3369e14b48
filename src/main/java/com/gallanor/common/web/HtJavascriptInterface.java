/*
 * Exposes native actions to pages in a WebView. Page script calls the bridge methods; those that
 * return data build a JsResultEntity (code 0 on success, -1 on failure), serialize it with Gson
 * and call a named global page function such as getStorageCallback, getLogUrlCallback or
 * chooseImageCallback through evaluateJavascript on the UI thread. Image picking and log upload go
 * through chains of asynchronous callbacks that end in JsInterfaceUtils.uploadFeedbackFile. The
 * loading dialog is shown and hidden around that work through a shared Handler. Every bridge
 * method uses the activity and WebView passed at construction.
 */
package com.gallanor.common.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.gallanor.common.R;
import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.service.component.PhotoPickService;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.comres.entity.arguments.PickPhotoEntity;
import com.gallanor.comres.entity.js.JsResultEntity;
import com.gallanor.comres.entity.js.JsStorageParamsEntity;
import com.gallanor.comres.entity.js.JsUrlEntity;
import com.gallanor.comres.entity.result.PhotoPickModuleResultEntity;
import com.gallanor.foundation.file.FileOperateUtil;
import com.gallanor.foundation.file.ZipFileUtil;
import com.gallanor.foundation.image.BitmapUtils;
import com.gallanor.foundation.other.JsonUtil;
import com.gallanor.foundation.other.MMKVUtil;
import com.gallanor.foundation.other.MMKV_TYPE;
import com.gallanor.log.LogUtils;
import com.gallanor.log.bean.LogDataEntity;
import com.gallanor.network.base.Callback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class HtJavascriptInterface {

    private static final String TAG = "MiJavascriptInterface";

    private FragmentActivity mActivity;
    private WebView mWebView;

    /**
     * With no argument this Handler binds to the Looper of the thread that constructs the object,
     * so the constructor needs a Looper thread, normally the main thread, for the dialog to be
     * shown on the UI thread.
     */
    private Handler mHandler = new Handler();

    /**
     * Created on the first show and then reused; it is only read or changed inside runnables
     * posted through mHandler.
     */
    private LoadingDialog mLoadingDialog;

    /**
     * Holds download URLs for getLogUrl. uploadLogFile appends to it and passes this same list to
     * its callback, not a copy.
     */
    private ArrayList<String> mLogUploadUrlList = new ArrayList<>();

    public HtJavascriptInterface(FragmentActivity activity, WebView webView) {
        this.mActivity = activity;
        this.mWebView = webView;
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is needed
     * and the user still places the call.
     */
    @JavascriptInterface
    public void makePhoneCall(String phoneNumber) {
        LogUtils.w(TAG, "makePhoneCall:" + phoneNumber);
        callPhone(phoneNumber);
    }

    /**
     * The number is joined to "tel:" as given, so "12345" becomes tel:12345 with no checks or
     * formatting.
     */
    private void callPhone(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        mActivity.startActivity(intent);
    }

    @JavascriptInterface
    public void showLoading() {
        LogUtils.w(TAG, "showLoading");
        createLoadingDialog();
    }

    @JavascriptInterface
    public void hideLoading() {
        LogUtils.w(TAG, "hideLoading");
        hideLoadingDialog();
    }

    /**
     * Expects JSON with key and value fields. The key gets the KEY_JS_STORAGE_ prefix, so
     * {"key":"token","value":"abc"} stores "abc" under KEY_JS_STORAGE_token in the APP store. A
     * null parse result is only logged, nothing is written, and the page gets no reply.
     */
    @JavascriptInterface
    public void setStorage(String params) {
        LogUtils.w(TAG, "setStorage->params:" + params);
        JsStorageParamsEntity paramsEntity = JsonUtil.parseJson(params, JsStorageParamsEntity.class);
        if (paramsEntity != null) {
            MMKVUtil.Companion.get(MMKV_TYPE.APP).encode("KEY_JS_STORAGE_" + paramsEntity.getKey(), paramsEntity.getValue());
        } else {
            LogUtils.w(TAG, "setStorage->JsStorageParamsEntity is null");
        }
    }

    @JavascriptInterface
    public void getStorage(String key) {
        LogUtils.w(TAG, "getStorage->key:" + key);
        String storageValue = MMKVUtil.Companion.get(MMKV_TYPE.APP).decodeString("KEY_JS_STORAGE_" + key);
        JsResultEntity<String> resultEntity = new JsResultEntity<>();
        resultEntity.setCode(0);
        resultEntity.setMessage("");
        if (TextUtils.isEmpty(storageValue)) {
            resultEntity.setData("");
        } else {
            resultEntity.setData(storageValue);
        }
        Gson gson = new Gson();
        String jsData = gson.toJson(resultEntity);
        LogUtils.w(TAG, "getStorage->result:" + jsData);

        // evaluateJavascript has to run on the UI thread, and this method runs on the WebView
        // bridge thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // jsData is already JSON text. Running it through toJson again turns it into a
                // quoted, escaped JavaScript string literal, so the page function receives a
                // string it must parse.
                mWebView.evaluateJavascript("javascript:getStorageCallback(" + gson.toJson(jsData) + ")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        LogUtils.w(value);
                    }
                });
            }
        });
    }

    /**
     * Expects JSON with a url field and hands the URL to whatever activity handles ACTION_VIEW.
     * Exceptions such as a missing handler are caught and logged. The page gets no result in any
     * case.
     */
    @JavascriptInterface
    public void openBrowser(String params) {
        LogUtils.w(TAG, "openBrowser->params:" + params);
        JsUrlEntity jsInterfaceParams = JsonUtil.parseJson(params, JsUrlEntity.class);
        if (jsInterfaceParams != null) {
            try {
                String url = jsInterfaceParams.getUrl();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                mActivity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e(TAG, "openBrowser->Exception:" + e.getMessage());
            }
        } else {
            LogUtils.e(TAG, "openBrowser->params is null");
        }
    }

    @JavascriptInterface
    public void getLogUrl(String url) {
        LogUtils.w(TAG, "getLogUrl:" + url);
        // Clearing first keeps URLs from earlier calls out of this result, because uploadLogFile
        // appends to the shared list.
        mLogUploadUrlList.clear();
        uploadLogFile(new Callback<List<String>>() {
            @Override
            public void onSuccess(List<String> downloadUrlList) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JsResultEntity<List<String>> resultEntity = new JsResultEntity<>();
                        resultEntity.setCode(0);
                        resultEntity.setMessage("");
                        resultEntity.setData(downloadUrlList);
                        Gson gson = new Gson();
                        String jsData = gson.toJson(resultEntity);
                        LogUtils.w("jsData:" + jsData);
                        // The JSON is wrapped in single quotes, so the page receives it as a
                        // string to parse.
                        mWebView.evaluateJavascript("javascript:getLogUrlCallback('" + jsData + "')", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                LogUtils.w(value);
                            }
                        });
                    }
                });
            }

            @Override
            public void onFailed(String message) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson gson = new Gson();
                        String jsData = gson.toJson(getErrorJsResultEntity("get log url failed"));
                        mWebView.evaluateJavascript("javascript:getLogUrlCallback('" + jsData + "')", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                LogUtils.w(value);
                            }
                        });
                    }
                });
            }
        });
    }

    @JavascriptInterface
    public void close() {
        LogUtils.w(TAG, "close");
        mActivity.finish();
    }

    @JavascriptInterface
    public void chooseImage() {
        LogUtils.w(TAG, "chooseImage");
        PhotoPickService photoPickService = RouterUtil.getPhotoPickService();
        if (photoPickService != null) {
            photoPickService.setPhotoPickForResultResponse(new Function2<Activity, PhotoPickModuleResultEntity, Unit>() {
                @Override
                public Unit invoke(Activity activity, PhotoPickModuleResultEntity entity) {
                    // The dialog stays up until the upload success path or chooseImageFailedResult
                    // hides it.
                    createLoadingDialog();
                    // Decoding, compressing and uploading run on a new thread, which keeps file
                    // and bitmap work off the thread that delivers the pick result.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Only the first picked image is used.
                            Uri sourceUri = entity.getUriList().get(0);
                            File sourceFile = FileOperateUtil.INSTANCE.uri2File(sourceUri,null);
                            String sourceFilePath = sourceFile.getAbsolutePath();
                            FilePathUtil filePathUtil = FilePathUtil.INSTANCE;
                            String targetFolderPath = filePathUtil.getTempPath();
                            String targetFilePath = filePathUtil.getMsecTimeName();
                            // These bounds go to compressToSizeWithBounds as a width between 3000
                            // and 4000 and a size cap of 500, in the units that method uses.
                            int minWidth = 3000;
                            int maxWidth = 4000;
                            int maxFileSize = 500;
                            BitmapUtils.compressToSizeWithBounds(sourceFilePath, targetFolderPath, targetFilePath, minWidth, maxWidth, maxFileSize, new BitmapUtils.CompressCallBack() {
                                @Override
                                public void onFailed(int code, String message) {
                                    chooseImageFailedResult(message);
                                }

                                @Override
                                public void onSuccess(String path) {
                                    // The compressed file at path is uploaded, not the original.
                                    // The returned URL reaches chooseImageCallback with code 0.
                                    JsInterfaceUtils.uploadFeedbackFile(mActivity, new File(path), new Callback<String>() {
                                        @Override
                                        public void onSuccess(String url) {
                                            Gson gson = new Gson();
                                            JsResultEntity<String> resultEntity = new JsResultEntity<>();
                                            resultEntity.setCode(0);
                                            resultEntity.setMessage("");
                                            resultEntity.setData(url);
                                            String jsData = gson.toJson(resultEntity);
                                            mActivity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mWebView.evaluateJavascript("javascript:chooseImageCallback('" + jsData + "')", new ValueCallback<String>() {
                                                        @Override
                                                        public void onReceiveValue(String value) {
                                                            LogUtils.w(value);
                                                        }
                                                    });
                                                    // This closes the dialog that createLoadingDialog
                                                    // opened for this pick, after the page callback is
                                                    // queued.
                                                    hideLoadingDialog();
                                                }
                                            });
                                        }

                                        @Override
                                        public void onFailed(String message) {
                                            chooseImageFailedResult(message);
                                        }
                                    });
                                }
                            });
                        }
                    }).start();
                    // The handler returns at once to satisfy Function2's Unit return type; the
                    // started thread carries on the work.
                    return null;
                }
            });

            // Allows the camera, passes zero for width and height and sets finish to true; how
            // those fields are used is up to the picker service.
            PickPhotoEntity pickPhotoEntity = new PickPhotoEntity();
            pickPhotoEntity.setSupportCamera(true);
            pickPhotoEntity.setImageHeight(0);
            pickPhotoEntity.setImageWidth(0);
            pickPhotoEntity.setFinish(true);
            photoPickService.openPhotoPick(pickPhotoEntity);
        }
    }

    /**
     * Lets native code call any named page function with a code and a message and no data. For
     * example, ("onPay", 0, "ok") runs onPay with the single-quoted JSON of a result holding code
     * 0 and message ok. Default Gson leaves the null data field out.
     */
    public void invokeJsCallback(String jsFun,int code,String message) {
        JsResultEntity<String> resultEntity = getJsResultEntity(code,message);
        Gson gson = new Gson();
        final String jsData = gson.toJson(resultEntity);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.evaluateJavascript("javascript:" + jsFun + "('" + jsData + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        LogUtils.w(value);
                    }
                });
            }
        });
    }

    /**
     * Shared failure path for both compression and upload: it sends code -1 with the error message
     * to chooseImageCallback and hides the loading dialog, so the dialog closes on either failure.
     */
    private void chooseImageFailedResult(String errMsg){
        JsResultEntity<String> resultEntity = new JsResultEntity<>();
        resultEntity.setCode(-1);
        resultEntity.setMessage(errMsg);
        Gson gson = new Gson();
        final String jsData = gson.toJson(resultEntity);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.evaluateJavascript("javascript:chooseImageCallback('" + jsData + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        LogUtils.w(value);
                    }
                });
                hideLoadingDialog();
            }
        });
    }

    /**
     * Zips the configured log folder into a new file in the temp folder and uploads it. On success
     * it adds the URL to mLogUploadUrlList and passes that list on. Any exception from zipping or
     * starting the upload becomes onFailed with the exception's message.
     */
    private void uploadLogFile(final Callback<List<String>> callback) {
        List<LogDataEntity> logDataEntities = LogUtils.INSTANCE.getLogFiles();
        List<String> logFilePathList = new ArrayList<>();
        for (LogDataEntity dataEntity : logDataEntities) {
            logFilePathList.add(dataEntity.getFilePath());
        }

        try {
            // The archive name is "log_" plus a time-based name plus ".zip", placed in the temp
            // path.
            File file = new File(FilePathUtil.INSTANCE.getTempPath(), "log_" + FilePathUtil.INSTANCE.getTimeName() + ".zip");
            ZipFileUtil zipFileUtil = ZipFileUtil.INSTANCE;
            String logFilePath = LogUtils.INSTANCE.getSLogConfig().getLogPath();
            zipFileUtil.zipFolder(logFilePath, file.getPath());

            JsInterfaceUtils.uploadFeedbackFile(mActivity, file, new Callback<String>() {

                @Override
                public void onFailed(String message) {
                    LogUtils.e("onFailed:" + message);
                    callback.onFailed(message);
                }

                @Override
                public void onSuccess(String downloadUrl) {
                    LogUtils.e("onSuccess:" + downloadUrl);
                    mLogUploadUrlList.add(downloadUrl);
                    // After the clear in getLogUrl, the list handed over holds only this upload's
                    // URL.
                    callback.onSuccess(mLogUploadUrlList);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailed(e.getMessage());
        }
    }

    /**
     * 加载Dialog
     */
    public void createLoadingDialog() {
        // Falls back to a main-looper Handler if the field is null, so dialog work still lands on
        // the UI thread.
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Creating the dialog once and checking isShowing makes repeated showLoading calls
                // do nothing beyond the first, instead of stacking dialogs.
                if (mLoadingDialog == null) {
                    mLoadingDialog = new LoadingDialog(mActivity);
                    mLoadingDialog.setMessage(mActivity.getString(R.string.toast_loading));
                }
                if (!mLoadingDialog.isShowing()) {
                    mLoadingDialog.show();
                }
            }
        });
    }

    public void hideLoadingDialog() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog != null) {
                    if (mLoadingDialog.isShowing()) {
                        // A dialog is left alone once the activity is finishing.
                        if (!mActivity.isFinishing()) {
                            mLoadingDialog.dismiss();
                        }
                    }
                }
            }
        });
    }

    /**
     * Failure shape used by getLogUrl: code -1, the given message, data left unset.
     */
    public  JsResultEntity<String> getErrorJsResultEntity(String message) {
        JsResultEntity<String> resultEntity = new JsResultEntity<>();
        resultEntity.setCode(-1);
        resultEntity.setMessage(message);
        return resultEntity;
    }

    /**
     * Result with any code and message and no data, as used by invokeJsCallback.
     */
    public  JsResultEntity<String> getJsResultEntity(int code,String message) {
        JsResultEntity<String> resultEntity = new JsResultEntity<>();
        resultEntity.setCode(code);
        resultEntity.setMessage(message);
        return resultEntity;
    }

}
