/*
 * Drives a per-page pipeline for exam paper images: each entity is trimmed with the scanner on a
 * thread pool, its cropped image is sent to an erase service, and the original, cropped and erased
 * images are uploaded through presigned URLs. Results come back as messages to a main-looper
 * handler, which finds the entity by task id and writes into it the erased file path, a failure
 * state or an uploaded download URL. trimAll blocks until every started page's erase has answered
 * and then invokes the completion callback; startErase reruns the erase for one page and invokes
 * the callback from the erase answer. The list, scanner, adapter and callback are shared singleton
 * fields, and the adapter must be set before any erase answers.
 */
package com.gallanor.orion.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.gallanor.communication.utils.http.OrionInterfaceUtils;
import com.gallanor.comres.entity.OrionUploadResult;
import com.gallanor.comres.entity.orion.ExamPaperEditEntity;
import com.gallanor.comres.entity.orion.ImageCropEntity;
import com.gallanor.foundation.thread.ThreadPoolUtils;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.log.LogUtils;
import com.gallanor.network.HttpClient;
import com.gallanor.network.setting.UploadSetting;
import com.gallanor.orion.adapter.ExamPaperEditAdapter;
import com.gallanor.orion.itf.ImageTrimTask;
import com.pelrofen.scanner.ScannerSDK;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import kotlin.jvm.functions.Function0;

public class ExamPaperController {
    private static final String TAG = "ExamPaperController";
    /**
     * Message codes for the handler; each value is distinct, so handleMessage branches on msg.what
     * alone.
     */
    public static final int MSG_TRIM = 1;
    public static final int MSG_ERASE = 2;
    public static final int MSG_ORIGIN_UPLOAD = 3;
    public static final int MSG_CROP_UPLOAD = 4;
    public static final int MSG_TARGET_UPLOAD = 5;
    public static final int MSG_ERASE_FAILED = -2;

    private static volatile ExamPaperController instance;

    private ArrayList<ExamPaperEditEntity> entities;

    private ExamPaperEditAdapter adapter;

    private ScannerSDK scanner;

    /**
     * Takes no arguments. It is invoked once per trimAll batch after the latch opens, or once per
     * single erase from startErase.
     */
    private Function0 completionCallback;


    private ExamPaperController() {
    }

    public static ExamPaperController getInstance() {
        if (instance == null) {
            synchronized (ExamPaperController.class) {
                if (instance == null) {
                    instance = new ExamPaperController();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the index of the entity with this task id, or -1. The id is first tried as a direct
     * index (task id 2 at index 2 returns 2 at once); otherwise the list is scanned from the
     * start.
     */
    private int findPosition(int taskId) {
        if (taskId < entities.size() && taskId == entities.get(taskId).getTaskId()) {
            return taskId;
        }
        for (int i=0; i<entities.size(); i++) {
            if (taskId == entities.get(i).getTaskId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Only the erase and erase-failed messages refresh an adapter row; the upload messages only
     * set URL fields on the entity, without a refresh.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            int taskId;
            int what = msg.what;
            if (what == MSG_ERASE_FAILED) {
                LogUtils.d(TAG, "erase failed");
                taskId = msg.arg1;
                int index = findPosition(taskId);
                if (index >= 0 && index < entities.size()) {
                    ExamPaperEditEntity entity = entities.get(index);
                    entity.setState(-1);
                    // The row refreshed is the entity's index in entities, so adapter rows are
                    // expected to follow that list's order.
                    adapter.notifyItemChanged(index);
                }
            } else if (what == MSG_TRIM) {
                // The trim message sets no task id in arg1, so it is only logged here.
                LogUtils.d(TAG, "trim");
            } else if (what == MSG_ERASE) {
                LogUtils.d(TAG, "erase");
                taskId = msg.arg1;
                // obj holds the path of the erased image that saveBase64ToFile wrote.
                String path = (String) msg.obj;
                int index = findPosition(taskId);
                if (index >= 0 && index < entities.size()) {
                    ExamPaperEditEntity entity = entities.get(index);
                    entity.setTargetPath(path);
                    adapter.notifyItemChanged(index);
                }
            } else if (what == MSG_TARGET_UPLOAD) {
                LogUtils.d(TAG, "target upload");
                taskId = msg.arg1;
                String url = (String) msg.obj;
                int index = findPosition(taskId);
                if (index >= 0 && index < entities.size()) {
                    ExamPaperEditEntity entity = entities.get(index);
                    entity.setTargetUrl(url);
                }
            } else if (what == MSG_ORIGIN_UPLOAD) {
                LogUtils.d(TAG, "origin upload");
                taskId = msg.arg1;
                String url = (String) msg.obj;
                int index = findPosition(taskId);
                if (index >= 0 && index < entities.size()) {
                    ExamPaperEditEntity entity = entities.get(index);
                    entity.setOriginUrl(url);
                }
            } else if (what == MSG_CROP_UPLOAD) {
                LogUtils.d(TAG, "crop upload");
                taskId = msg.arg1;
                String url = (String) msg.obj;
                int index = findPosition(taskId);
                if (index >= 0 && index < entities.size()) {
                    ExamPaperEditEntity entity = entities.get(index);
                    entity.setCropUrl(url);
                }
            }
        }
    };

    /**
     * Hands the local file and presigned URL to HttpClient.upload through an anonymous
     * UploadSetting; the given callback receives the upload outcome.
     */
    private void uploadFile(String localPath, String presignedUrl, com.gallanor.network.base.Callback<String> callback) {
        HttpClient.upload(new UploadSetting() {
            @Override
            public String filePath() {
                return localPath;
            }

            @Override
            public String url() {
                return presignedUrl;
            }
        }, null, callback);
    }

    /**
     * Example: with 4 entities and startPos 1, the latch starts at 3 and opens after three erase
     * answers or trim failures. The latch does not wait for the uploads, so URL fields may still
     * be unset when the completion callback runs.
     */
    public void trimAll(ArrayList<ExamPaperEditEntity> list, int startPos, ScannerSDK ss) {
        this.entities = list;
        this.scanner = ss;
        int taskNum = list.size();
        if (startPos < taskNum) {
            // one count per task started below, released by its erase callback
            CountDownLatch latch = new CountDownLatch(taskNum - startPos);
            for (int i=startPos; i<taskNum; i++) {
                // The trim runs on the pool, and the runnable below blocks on this Future, so
                // erase and uploads start on a pool thread only after the trim has finished.
                Future<ExamPaperEditEntity> future = ThreadPoolUtils.getInstance().submit(new ImageTrimTask(scanner, entities.get(i)));
                ThreadPoolUtils.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ExamPaperEditEntity entity = future.get();
                            Message msg = Message.obtain();
                            msg.what = MSG_TRIM;
                            msg.obj = entity;
                            handler.sendMessage(msg);

                            int taskId = entity.getTaskId();

                            // Releasing the latch is left to the erase callback, so this runnable
                            // does not count down on success.
                            erase(taskId, entity.getCropPath(), latch, false);
                            // Both uploads start alongside the erase; their results set originUrl
                            // and cropUrl later, through the handler.
                            uploadImage(taskId, MSG_ORIGIN_UPLOAD, entity.getOriginPath());
                            uploadImage(taskId, MSG_CROP_UPLOAD, entity.getCropPath());

                        } catch (InterruptedException | ExecutionException e) {
                            e.printStackTrace();
                            // A failed or interrupted trim never reaches erase, so this entity's
                            // count is released here instead.
                            latch.countDown();
                        }
                    }
                });
            }
            try {
                latch.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // Runs on the thread that called trimAll, once every started entity has released its
            // count.
            if (completionCallback != null) {
                completionCallback.invoke();
            }
        }
    }

    /**
     * Sends the image at path as base64 to imageErase. On a result, it saves the returned base64
     * data as a file, posts MSG_ERASE so the main thread stores the path, and uploads that file.
     * Both the result and failure branches release the latch when one is given, and invoke the
     * completion callback when isSingle is set.
     */
    public void erase(int taskId, String path, CountDownLatch latch, boolean isSingle) {
        HtCallback<ImageCropEntity> callback = new HtCallback<ImageCropEntity>() {
            @Override
            protected void onResult(ImageCropEntity data) {
                String targetPath = ImageCacheUtils.saveBase64ToFile(data.getData());
                Message msg = Message.obtain();
                msg.what = MSG_ERASE;
                msg.arg1 = taskId;
                msg.obj = targetPath;
                handler.sendMessage(msg);

                // The upload is started before the latch count is released, but the latch does not
                // wait for it to finish.
                uploadImage(taskId, MSG_TARGET_UPLOAD, targetPath);

                if (latch != null) {
                    latch.countDown();
                }

                // In batch mode isSingle is false, so the callback is left to trimAll after the
                // latch opens.
                if (isSingle && completionCallback != null) {
                    completionCallback.invoke();
                }
            }

            @Override
            protected void onFailure(int code, String msg) {
                LogUtils.e(TAG, "imageErase->onFailure:" + code + msg);
                // Named msg2 because msg is already the failure message parameter.
                Message msg2 = Message.obtain();
                msg2.what = MSG_ERASE_FAILED;
                msg2.arg1 = taskId;
                handler.sendMessage(msg2);
                if (latch != null) {
                    latch.countDown();
                }

                if (isSingle && completionCallback != null) {
                    completionCallback.invoke();
                }
            }
        };
        OrionInterfaceUtils.imageErase(ImageCacheUtils.loadImageAsBase64(path), callback);
    }

    /**
     * Two steps: it requests a presigned URL for the file, then uploads the local file to that
     * URL. On success it reports the download URL from the first response, not the upload response
     * body. Failures are reported with a prefix naming the step that failed.
     */
    private void uploadPresigned(String path, com.gallanor.network.base.Callback<String> callback) {
        File srcFile = new File(path);
        HtCallback<OrionUploadResult> uploadCallback = new HtCallback<OrionUploadResult>() {
            @Override
            protected void onResult(OrionUploadResult data) {
                LogUtils.d(TAG, data.toString());
                uploadFile(path, data.getUrl(), new com.gallanor.network.base.Callback<String>() {
                    @Override
                    public void onSuccess(String data2) {
                        LogUtils.d(TAG, "uploadFile:onSuccess");
                        callback.onSuccess(data.getDownloadUrl());
                    }

                    @Override
                    public void onFailed(String msg) {
                        callback.onFailed("uploadFile->onFailure:" + msg);
                    }
                });
            }

            @Override
            protected void onFailure(int code, String msg) {
                callback.onFailed("getPresignedUrl->onFailure:" + code + msg);
            }
        };
        OrionInterfaceUtils.getPresignedUrl(srcFile, uploadCallback);
    }

    /**
     * Erases one page without a latch; the completion callback runs when the erase answers,
     * whether it succeeds or fails.
     */
    public void startErase(int taskId, String path) {
        erase(taskId, path, null, true);
    }

    /**
     * what selects the field the handler fills: MSG_ORIGIN_UPLOAD sets originUrl, MSG_CROP_UPLOAD
     * sets cropUrl, MSG_TARGET_UPLOAD sets targetUrl. A failed upload is only logged, and the
     * field stays unset.
     */
    public void uploadImage(int taskId, int what, String path) {
        uploadPresigned(path, new com.gallanor.network.base.Callback<String>() {
            @Override
            public void onSuccess(String data) {
                Message msg = Message.obtain();
                msg.what = what;
                msg.arg1 = taskId;
                msg.obj = data;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailed(String msg) {
                LogUtils.e(TAG, "imageUpload->onFailed:" + msg);
            }
        });
    }

    public void setAdapter(ExamPaperEditAdapter adapter) {
        this.adapter = adapter;
    }

    public void setCompletionCallback(Function0 callback) {
        this.completionCallback = callback;
    }
}
