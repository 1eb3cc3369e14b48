/*
 * Turns a list of images into a document conversion job on a server and reports a single outcome
 * through the caller's callback. convert runs off the calling thread. It first rescales copies of
 * the images if asked, then either builds one document from them (type 0) or copies and zips them
 * (any other type). The resulting file is uploaded, a conversion task is submitted with the
 * download URL, and the task is polled once per second on a Handler until it succeeds, fails,
 * returns an unknown status or polls run out. The singleton holds the callback, task type, task ID
 * and poll count, so a new convert call replaces the state of any job still running.
 */
package com.gallanor.scanres.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.file.DocumentSaveUtils;
import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.communication.utils.http.Img2OfcInterfaceUtils;
import com.gallanor.comres.entity.PreviewImageBean;
import com.gallanor.comres.entity.orion.Img2OfcTaskEntity;
import com.gallanor.foundation.file.FileUtils;
import com.gallanor.foundation.image.BitmapUtils;
import com.gallanor.foundation.thread.ThreadPoolUtils;
import com.gallanor.foundation.utils.ZipUtils;
import com.gallanor.htnetwork.callback.CommonUploadFileListener;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.htnetwork.utils.uploader.CommonFileUploadUtil;
import com.gallanor.htnetwork.utils.uploader.ServiceType;
import com.gallanor.log.LogUtils;
import com.gallanor.mires.callback.SaveResult;
import com.gallanor.network.base.Callback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class Img2OfcController {
    private static final String TAG = "Img2OfcController";
    /**
     * volatile is required for the double-checked locking in getInstance to publish a fully built
     * instance.
     */
    private static volatile Img2OfcController instance;

    /**
     * These three status codes are compared against the server's task status in handleTaskStatus;
     * any other value is reported as an unknown status.
     */
    private int failedStatus = -1;//任务失败
    private int processingStatus = 0;//任务处理中
    private int successStatus = 1;//任务处理完成

    private String taskId;

    /**
     * Set by each convert call; every success or failure path of the pipeline reports through it.
     */
    private Callback<Img2OfcTaskEntity> callback;

    /**
     * Returning false lets messages fall through to the Handler's default handling; the handler is
     * only used to post the delayed poll runnable.
     */
    private Handler.Callback handlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            return false;
        }
    };

    private Handler handler;

    /**
     * 任务类型：0 时先合成文档再上传，否则打包图片上传
     */
    private int taskType = 0;

    public static Img2OfcController getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (Img2OfcController.class) {
                if (instance == null) {
                    instance = new Img2OfcController();
                }
            }
        }
        return instance;
    }

    private Img2OfcController() {
        // Handler(Callback) binds to the looper of the constructing thread, so the first
        // getInstance call must come from a thread with a Looper, or the constructor throws.
        handler = new Handler(handlerCallback);
    }

    private void copyZipUpload(FragmentActivity mAc, ArrayList<PreviewImageBean> list) {
        //复制文件
        long nameLong = System.currentTimeMillis();
        ArrayList<String> temp = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String nameStr = FilePathUtil.INSTANCE.getTempPath() + File.separator + (nameLong + i) + ".jpg";
            PreviewImageBean item = list.get(i);
            boolean result = FileUtils.copyFile(item.getEditImagePath(), nameStr);
            if (result) {
                temp.add(nameStr);
            } else {
                // Stops at the first failed copy; the size check below then sees fewer copies than
                // images and reports the failure.
                break;
            }
        }

        // Zips only when every image was copied.
        if (list.size() == temp.size()) {
            //压缩zip文件
            String zip2File = FilePathUtil.INSTANCE.getTempPath() + File.separator + System.currentTimeMillis() + ".zip";
            try {
                boolean result = ZipUtils.zipFiles(temp, zip2File);
                if (result) {
                    //上传
                    uploadAndCreateTask(mAc, zip2File);
                } else {
                    LogUtils.e(TAG, "zip failed");
                    callback.onFailed("zip failed");
                }
            } catch (IOException e) {
                e.printStackTrace();
                LogUtils.e(TAG, e.getMessage());
                callback.onFailed(e.getMessage());
            }
        } else {
            LogUtils.e(TAG, "copy failed");
            callback.onFailed("copy failed");
        }
    }

    private void saveDocumentUpload(FragmentActivity mAc, ArrayList<PreviewImageBean> list) {
        // Combines all images into a single document in the temp directory, named from the current
        // millisecond time.
        SaveResult result = DocumentSaveUtils.saveDocument(list, FilePathUtil.INSTANCE.getTempPath(), FilePathUtil.INSTANCE.getMsecTimeName(), 0);
        if (result.success) {
            uploadAndCreateTask(mAc, result.savePath);
        } else {
            callback.onFailed(result.msg);
        }
    }


    /**
     * Number of polls that returned the processing status; convert resets it to 0 for each job.
     */
    private int pollCount = 0;

    private void handleTaskStatus(Img2OfcTaskEntity task){
        int taskStatus = task.getStatus();
        if (processingStatus == taskStatus) {
            pollCount = pollCount + 1;
            // The 121st processing result ends the job with a time-out, after 120 polls spaced
            // 1000 ms apart plus request time.
            if (pollCount <= 120) {//如果任务一直处理中，则轮询超时2分钟
                // pollRunnable queries the task again; the retry loop continues through
                // handleTaskStatus.
                handler.postDelayed(pollRunnable, 1000);//回调
            } else {
                LogUtils.e(TAG, "time out");
                callback.onFailed("time out");
            }
        } else if (successStatus == taskStatus) {
            callback.onSuccess(task);
        } else if (failedStatus == taskStatus) {
            callback.onFailed("failed");
        } else {
            callback.onFailed("unknow status");
        }
    }

    private void uploadAndCreateTask(FragmentActivity mAc, String filePath) {
        // 2 * 365 * 24 * 3600 equals 63,072,000, the number of seconds in two 365-day years;
        // upload failures go straight to the caller's callback.
        new CommonFileUploadUtil().init(ServiceType.MI_FDS, filePath, "", "", "app/pdf2word", ModuleConfig.getUid(), 2 * 365 * 24 * 3600L, new CommonUploadFileListener() {
            @Override
            public void onFailed(@Nullable String msg) {
                LogUtils.e(TAG, "uploadFile onFailed:" + msg);
                callback.onFailed(msg);
            }

            @Override
            public void onSuccess(@NonNull String downloadUrl) {
                LogUtils.e(TAG, "uploadFile onSuccess:" + "downloadUrl:" + downloadUrl);
                // The submitted task uses the same taskType chosen in convert, together with the
                // URL of the uploaded file.
                Img2OfcInterfaceUtils.submitConvertTask(taskType, downloadUrl, new HtCallback<Img2OfcTaskEntity>() {
                    @Override
                    protected void onResult(Img2OfcTaskEntity t) {
                        LogUtils.d(TAG, "createTask->onResult:" + t);
                        // Stores the task ID for later status queries before acting on the status
                        // returned with the created task.
                        taskId = t.getId();
                        handleTaskStatus(t);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        LogUtils.e(TAG, "createPdf2Word onFailed:" + code + msg);
                        callback.onFailed(code + msg);
                    }
                });
            }

            @Override
            public void progress(int progress) {
                LogUtils.d(TAG, "progress:" + progress);
            }
        }, mAc).upload();
    }

    public void convert(FragmentActivity mAc, int type, ArrayList<PreviewImageBean> list, boolean doImgCompresss, Callback<Img2OfcTaskEntity> callback) {
        // Overwrites the shared job state, so callbacks still pending from an earlier job will
        // report to this new callback.
        this.callback = callback;
        taskType = type;
        pollCount = 0;
        // Image decoding, file copying, zipping and document saving all run on a pool thread
        // instead of the caller's thread.
        ThreadPoolUtils.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (doImgCompresss) {
                    // A Gson round trip makes independent copies of the beans, so replacing their
                    // image paths below leaves the caller's list unchanged.
                    String jsonStr = new Gson().toJson(list);
                    ArrayList<PreviewImageBean> copyList = new Gson().fromJson(jsonStr, new TypeToken<ArrayList<PreviewImageBean>>() {
                    }.getType());
                    if (copyList != null && copyList.size() > 0) {
                        for (PreviewImageBean bean : copyList) {
                            String cacheName = FilePathUtil.INSTANCE.getTempPath() + File.separator + System.currentTimeMillis() + ".jpg";
                            // Decodes each image with its rotation applied, scales it to fit 1000
                            // by 1500, and saves it as JPEG at quality 70 to the temp path.
                            BitmapUtils.saveBitmap(BitmapUtils.scaleToBounds(BitmapUtils.decodeFileAutoRotate(bean.getEditImagePath()), 1000, 1500), cacheName, Bitmap.CompressFormat.JPEG, 70);
                            bean.setEditImagePath(cacheName);
                        }
                        if (type == 0) {
                            saveDocumentUpload(mAc, copyList);
                        } else {
                            copyZipUpload(mAc, copyList);
                        }
                    } else {
                        // Reached when the copied list is null or empty; no upload is attempted.
                        callback.onFailed("list is null");
                    }
                } else {
                    // Without compression, the caller's original beans and image paths are used
                    // directly.
                    if (type == 0) {
                        saveDocumentUpload(mAc, list);
                    } else {
                        copyZipUpload(mAc, list);
                    }
                }
            }
        });

    }


    /**
     * Runs each delayed poll; an exception thrown while starting the query is reported as a
     * failure and ends the polling.
     */
    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                queryTaskStatus();
            } catch (Exception e) {
                e.printStackTrace();
                callback.onFailed(e.getMessage());
            }
        }
    };

    private void queryTaskStatus() {
        // Uses the taskType and taskId stored for the current job; a failed query ends the job
        // without retrying.
        Img2OfcInterfaceUtils.queryConvertTask(taskType, taskId, new HtCallback<Img2OfcTaskEntity>() {
            @Override
            protected void onResult(Img2OfcTaskEntity t) {
                LogUtils.d(TAG, "queryTask->onResult:" + t);
                handleTaskStatus(t);
            }

            @Override
            protected void onFailure(int code, String msg) {
                callback.onFailed("queryTask->onFailure:" + code + msg);
            }
        });
    }
}
