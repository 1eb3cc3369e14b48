/*
 * Runs a photo-correction pipeline for a view: a captured bitmap is saved and compressed on an IO
 * thread, the file is uploaded to OSS, and the returned image URL is sent to the correction API,
 * whose result or error goes back to the view. One 30-second timeout runnable is posted on the
 * main thread when the upload starts. It is removed on success, on any handled error, on cancel or
 * on detach, so it bounds the upload and the recognition request together. attachView must run
 * first because it creates the API clients. A direct path sends a local file to the API without
 * OSS.
 */
package com.garrora.monkey.lib_sdk.module.correction.ui.presenter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.garrora.monkey.lib_sdk.R;
import com.garrora.monkey.lib_sdk.common.entity.OssEntity;
import com.garrora.monkey.lib_sdk.common.entity.ResultEntity;
import com.garrora.monkey.lib_sdk.common.presenter.OSSPresenter;
import com.garrora.monkey.lib_sdk.common.retrofit.callback.ErrorCode;
import com.garrora.monkey.lib_sdk.common.retrofit.callback.HttpCallback;
import com.garrora.monkey.lib_sdk.common.utils.OSSEntityProvider;
import com.garrora.monkey.lib_sdk.library.alioss.OSSManager;
import com.garrora.monkey.lib_sdk.library.alioss.callback.OSSUploadCallback;
import com.garrora.monkey.lib_sdk.module.correction.api.CorrectionServiceApi;
import com.garrora.monkey.lib_sdk.module.correction.api.CorrectionServiceNewApi;
import com.garrora.monkey.lib_sdk.module.correction.entity.CorrectionEntity;
import com.garrora.monkey.lib_sdk.module.correction.entity.CorrectionNewEntity;
import com.garrora.monkey.lib_sdk.module.correction.view.RecognitionView;
import com.garrora.monkey.lib_sdk.utils.AppUtils;
import com.garrora.monkey.lib_sdk.utils.CommonUtils;
import com.garrora.monkey.lib_sdk.utils.CorrectImageTrackUtil;
import com.garrora.monkey.lib_sdk.utils.FileUtils;
import com.garrora.monkey.lib_sdk.utils.ImageUtil;
import com.garrora.monkey.lib_sdk.utils.MainThreadHandlerUtils;
import com.garrora.monkey.lib_sdk.utils.NetworkUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class RecognitionPresenter extends OSSPresenter<RecognitionView> {
    private static final int ERROR_NORMAL = -1;//服务器开小差 和 超时 通用
    public static final int ERROR_UNRECOGNITION = 103001;  //图片无法识别
    public static final int ERROR_UNRECOGNITION_2 = 103002;  //图片无法识别
    public static final int ERROR_SMALL = 103003;  //图片太小
    /**
     * 30,000 ms, the delay for uploadTimeoutRunnable, counted from startUpload until a result or
     * error removes it.
     */
    private static final int UPLOAD_TIMEOUT_TIME = 30 * 1000;
    private boolean from_album;
    private boolean is_ai_crop;

    /**
     * Counts re-fetches of OSS info after token-type upload failures; it is not reset in this
     * class, so the three tries are shared by all uploads of this presenter.
     */
    private int retryGetOssTokenTime = 0;

    /**
     * Path of the compressed file being uploaded, kept after an error so getFinalPath still
     * returns it, and cleared on success.
     */
    private String mFinalPath;
    private CorrectionServiceApi correctionServiceApi;
    private CorrectionServiceNewApi correctionServiceNewApi;
    private Runnable uploadTimeoutRunnable;

    public RecognitionPresenter() {
        // Removing itself first drops any duplicate pending posts, for example if startUpload ran
        // twice; then the OSS tasks are cancelled and a generic server-error dialog is shown with
        // ERROR_NORMAL.
        uploadTimeoutRunnable = () -> {
            removeTimeoutRunnable();
            //超时后取消所有上传任务
            OSSManager.getInstance().cancelAllTask();
            if (null != view) {
                view.hideScanView(true);
                view.showErrorDialog(getString(R.string.monkey_sdk_net_server_error),
                        getString(R.string.monkey_sdk_net_unavailable_desc), ERROR_NORMAL);
            }
        };
    }


    @Override
    public void attachView(@NonNull RecognitionView recognitionView) {
        super.attachView(recognitionView);
        // The clients are built with the presenter's tag here rather than in the constructor, so
        // every request method depends on attachView having run.
        correctionServiceApi = new CorrectionServiceApi(tag);
        correctionServiceNewApi = new CorrectionServiceNewApi(tag);
    }

    private void OssUpload(String path) {
        // Taken before the OSS info check; upload_duration is measured from here to the success
        // callback.
        long start_upload_time = System.currentTimeMillis();//计时：开始上传
        boolean isSecond = false;
        String imageName = FileUtils.getImageName();
        OssEntity ossEntity = OSSEntityProvider.getInstance().getOssEntity();
        // Without a usable page_correction entry the method only requests OSS info and returns, so
        // no upload happens in this call; the timeout armed by startUpload still runs.
        if (null == ossEntity || null == ossEntity.getFiles() || null == ossEntity.getFiles().getPage_correction()) {
            getOssInfo();
            return;
        }

        OSSManager.getInstance().uploadFile(ossEntity.getFiles().getPage_correction()
                .getPath(), imageName, path, new OSSUploadCallback() {
            @Override
            public void onUploadFileFailed(int errType, String errMsg) {
                // errType 1 discards the cached OSS entity and asks for fresh info, at most three
                // times: the counter goes 0, 1, 2, 3, and a fourth errType 1 falls through to the
                // generic upload-failed dialog.
                if (errType == 1) {
                    OSSEntityProvider.getInstance().setOssEntity(null);
                    if (retryGetOssTokenTime < 3) {
                        retryGetOssTokenTime++;
                        getOssInfo();
                        return;
                    }
                }
                // Types 4 and 5 get the server-error title and differ only in the description;
                // every other type, including an exhausted errType 1, gets the upload-failed
                // message.
                if (errType == 4) {
                    handleError(getString(R.string.monkey_sdk_net_server_error),
                            getString(R.string.monkey_sdk_net_unavailable_desc), errType);
                } else if (errType == 5) {
                    handleError(getString(R.string.monkey_sdk_net_server_error),
                            getString(R.string.monkey_sdk_upload_net_unavailable_desc), errType);
                } else {
                    handleError(getString(R.string.monkey_sdk_upload_fail),
                            getString(R.string.monkey_sdk_upload_fail_retry) + ".", errType);
                }
            }

            @Override
            public void onUploadFileSuccess(String image_url) {
                CorrectImageTrackUtil.getInstance().uploadEnd();

                // Upload metrics: file size, local path, returned URL and the elapsed milliseconds
                // since start_upload_time.
                Map<String, String> map = new HashMap<>();
                map.put("upload_file_size", "" + FileUtils.getFileSize(path));
                map.put("upload_path", path);
                map.put("image_url", image_url);

                long end_upload_time = System.currentTimeMillis();//计时：上传结束

                long duration = end_upload_time - start_upload_time;//计时：上传耗时

                map.put("upload_duration", duration + "");//将上传耗时加入MAP内

                // An empty URL counts as a failed upload with code -1; otherwise recognition
                // starts with isSecond false, which nothing here changes.
                if (!TextUtils.isEmpty(image_url)) {
                    CorrectImageTrackUtil.getInstance().photoInterfaceStart();
                    startCorrection(image_url, path, isSecond);
                } else {
                    handleError(getString(R.string.monkey_sdk_upload_fail),
                            getString(R.string.monkey_sdk_upload_fail_retry), -1);
                }
            }
        });
    }

    /**
     * Stops the timeout first so it cannot raise its dialog later, then cancels every OSS task; no
     * error dialog is shown.
     */
    public void cancelRecognition() {
        removeTimeoutRunnable();
        OSSManager.getInstance().cancelAllTask();
    }
    public void compressImage(final Bitmap bitmap) {
        // Saving and compressing run on the IO scheduler and the upload starts on the main thread,
        // where startUpload posts the timeout. An exception anywhere in the chain ends in the
        // upload-failed dialog with code -1, and the subscription is kept in mDisposable.
        mDisposable.add(Observable.just(bitmap).map(new Function<Bitmap, String>() {
                    @Override
                    public String apply(Bitmap bitmap) throws Exception {
                        CorrectImageTrackUtil.getInstance().preserveStart();
                        String path = ImageUtil.saveBitmap(bitmap, FileUtils.getImageName(), 80).getPath();
                        CorrectImageTrackUtil.getInstance().preserveEnd();
                        CorrectImageTrackUtil.getInstance().isFromAlbum = false;
                        // The original file size in KB is recorded for tracking only in debug or
                        // beta builds.
                        if (AppUtils.isDebug() || AppUtils.isBeta()) {
                            CorrectImageTrackUtil.getInstance().pictureOriginSize = ImageUtil.getFileSizeUnitK(new File(path));
                        }
                        // The path returned here is what gets uploaded and stored as mFinalPath.
                        return ImageUtil.compressBySize(path);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Consumer<String>() {
                    @Override
                    public void accept(String imagePath) throws Exception {
                        startUpload(imagePath);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(getString(R.string.monkey_sdk_upload_fail),
                                getString(R.string.monkey_sdk_upload_fail_retry), -1);
                    }
                }));
    }

    @Override
    public void detachView() {
        super.detachView();
        // Removes the pending timeout so it does not cancel OSS tasks after the view has gone.
        removeTimeoutRunnable();
    }

    private void correctionSuccess(CorrectionEntity correctionEntity, String trace_id) {
        // The response trace id is copied onto the entity before the view receives it.
        correctionEntity.trace_id = trace_id;

        removeTimeoutRunnable();
        view.hideScanView(false);
        view.correctionSuccess(correctionEntity);

        mFinalPath = null; //置空引用
    }

    /**
     * 识别错误
     */
    private void correctionError(String msg, int code, String trace_id, String path, boolean isSecond,
                                 String image_url, boolean lok, boolean on) {
        // Checks run in order: network-unavailable first, then the three image codes 103001 to
        // 103003, which show the server message under the worm-tips title and pass their code
        // through so the view can tell them apart.
        if (ErrorCode.isNetUnavailable(code)) {
            handleError(getString(R.string.monkey_sdk_net_server_error),
                    getString(R.string.monkey_sdk_net_unavailable_desc), ERROR_NORMAL);
        } else if (code == ERROR_UNRECOGNITION || code == ERROR_UNRECOGNITION_2 || code == ERROR_SMALL) {
            handleError(getString(R.string.monkey_sdk_correction_worm_tips), msg, code);
        } else if (code == ErrorCode.CODE_TOKEN_IN_USE) {
            handleError(msg, "", ERROR_NORMAL);
        } else if (code == ErrorCode.CODE_TIMEOUT || code == ErrorCode.CODE_HTTP_RECOGNITION_TIMEOUT) {
            handleError(getString(R.string.monkey_sdk_net_slow),
                    getString(R.string.monkey_sdk_net_unavailable_desc), -1);
        } else if (code == ErrorCode.CODE_LOCAL_EXCEPTION) {
            handleError("服务器异常", getString(R.string.monkey_sdk_recognition_retry), -1);
        } else if (code == ErrorCode.CODE_TOKEN_TIMEOUT) {
            handleError(msg, "", -1);
        } else {
            // Any other code, for example 500, gives the title 服务器开小差(500) with the retry text and
            // code -1.
            handleError(String.format("服务器开小差(%s)", code + ""), getString(R.string.monkey_sdk_recognition_retry), -1);
        }
    }

    private void handleError(String msg, String desc, int code) {
        // The timeout is removed before the dialog so both cannot appear; exceptions from the view
        // calls are caught and printed.
        try {
            removeTimeoutRunnable();
            if (null != view) {
                view.hideScanView(true);
                view.showErrorDialog(msg, desc, code);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 调用OSS上传的功能
     */
    private void uploadImage(String path) {
        if (null == view) {
            return;
        }

        // Marks this upload as going through OSS for tracking, then starts the upload timer.
        CorrectImageTrackUtil.getInstance().isUploadWithInterface = false;
        CorrectImageTrackUtil.getInstance().uploadStart();
        OssUpload(path);
    }

    public String getFinalPath() {
        return mFinalPath;
    }
    public void removeTimeoutRunnable() {
        MainThreadHandlerUtils.getInstance().removeCallbacks(uploadTimeoutRunnable);
    }

    public void setFromAlbum(boolean from_album) {
        this.from_album = from_album;
    }

    public void setIsAiCrop(boolean is_ai_crop) {
        this.is_ai_crop = is_ai_crop;
    }

    /**
     * Public entry that also accepts an existing URL; with no view it returns silently, and
     * offline it shows the slow-network error without sending a request.
     */
    public void startCorrection(final String image_url, final String path, final boolean isSecond) {
        if (null == view) {
            return;
        }
        if (!NetworkUtil.isNetAvailable()) {
            handleError(getString(R.string.monkey_sdk_net_slow),
                    getString(R.string.monkey_sdk_net_unavailable_desc), -1);
            return;
        }

        correctionNew(image_url, path, isSecond);
    }

    /**
     * 识别 接口
     *
     * @param image_url 上传到oss后的图片url
     */
    private void correctionNew(final String image_url, final String path, final boolean isSecond) {
        // Success requires non-null data and at least one question image after adapting; no images
        // is reported as ERROR_UNRECOGNITION and null data as -110, both with trace id
        // "trace_id_null".
        correctionServiceNewApi.correction(image_url, isSecond, is_ai_crop, from_album, new HttpCallback<CorrectionNewEntity>() {
            @Override
            public void onSuccess(ResultEntity<CorrectionNewEntity> resultEntity) {
                CorrectionNewEntity entity = resultEntity.getData();
                if (entity != null) {
                    CorrectionEntity correctionEntity = CorrectionEntity.adapter(entity);
                    if (CommonUtils.isEmpty(correctionEntity.getQuestionImgs())) {
                        correctionError("data is null", ERROR_UNRECOGNITION, "trace_id_null", path, isSecond, image_url,
                                false, true);
                    } else {
                        correctionSuccess(correctionEntity, resultEntity.getTraceId());
                    }
                } else {
                    correctionError("data is null", -110, "trace_id_null", path, isSecond, image_url,
                            false, true);
                }
            }

            @Override
            public void onError(String errMsg, int errno, String traceId) {
                correctionError(errMsg, errno, traceId, path, isSecond, image_url, false, true);
            }
        });
    }

    /**
     * Sends the local file straight to the API without OSS and without arming the timeout; results
     * are handled as in correctionNew, with isSecond false and an empty URL.
     */
    public void startCorrectionImageDirectly(String path) {
        if (null == view) {
            return;
        }
        if (!NetworkUtil.isNetAvailable()) {
            handleError(getString(R.string.monkey_sdk_net_slow),
                    getString(R.string.monkey_sdk_net_unavailable_desc), -1);
            return;
        }
        correctionServiceNewApi.correctionImage(path, is_ai_crop, from_album, new HttpCallback<CorrectionNewEntity>() {
            @Override
            public void onSuccess(ResultEntity<CorrectionNewEntity> resultEntity) {
                CorrectionNewEntity entity = resultEntity.getData();
                if (entity != null) {
                    CorrectionEntity correctionEntity = CorrectionEntity.adapter(entity);
                    if (CommonUtils.isEmpty(correctionEntity.getQuestionImgs())) {
                        correctionError("data is null", ERROR_UNRECOGNITION, "trace_id_null", path, false, "",
                                true, true);
                    } else {
                        correctionSuccess(correctionEntity, resultEntity.getTraceId());
                    }
                } else {
                    correctionError("data is null", -110, "trace_id_null", path, false, "",
                            true, true);
                }
            }

            @Override
            public void onError(String errMsg, int errno, String traceId) {
                correctionError(errMsg, errno, traceId, path, false, "",
                        true, false);
            }
        });
    }

    /**
     * The path is recorded and the 30 s timeout armed before uploading, so even an early return
     * from OssUpload is bounded by the timeout.
     */
    public void startUpload(String path) {
        this.mFinalPath = path;
        MainThreadHandlerUtils.getInstance().postDelayed(uploadTimeoutRunnable, UPLOAD_TIMEOUT_TIME);
        uploadImage(path);
    }
}
