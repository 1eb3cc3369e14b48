/*
 * Turns a set of exam paper pages into a server task and waits for its outcome. Each page's
 * original image is uploaded through a presigned URL, the collected download URLs create a task,
 * and that task is queried once a second until it reports success, failure or an unknown status.
 * The callback from the latest submitPages call and the task id from createTask are shared fields
 * that every step reads, so a new submitPages call changes which callback a running poll reports
 * to.
 */
package com.gallanor.orion.utils;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.gallanor.communication.utils.http.OrionInterfaceUtils;
import com.gallanor.comres.entity.OrionUploadResult;
import com.gallanor.comres.entity.orion.ExamPaperEntity;
import com.gallanor.comres.entity.orion.ExamPaperPageEntity;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.log.LogUtils;
import com.gallanor.network.HttpClient;
import com.gallanor.network.base.Callback;
import com.gallanor.network.setting.UploadSetting;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ExamPaperHelper {
    private static final String TAG = "ExamPaperHelper";
    /**
     * Compared with equals against the entity's status, so a null or unlisted status matches none
     * of them.
     */
    private final String statusPending = "PENDING";
    private final String statusProcessing = "PROCESSING";
    private final String statusSuccess = "SUCCESS";
    private final String statusFail = "FAIL";

    private static volatile ExamPaperHelper instance;

    private String taskId;

    private Callback<ExamPaperEntity> callback;

    /**
     * Handler(Callback) uses the looper of the thread that builds it, which is the thread that
     * first calls getInstance. The callback returns false and no messages are sent; only delayed
     * runnables are posted.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            return false;
        }
    });

    /**
     * Catches exceptions thrown while starting a query and reports them to the current callback;
     * nothing is re-posted, so polling stops there.
     */
    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                pollTask();
            } catch (Exception e) {
                e.printStackTrace();
                callback.onFailed(e.getMessage());
            }
        }
    };

    private ExamPaperHelper() {

    }

    public static ExamPaperHelper getInstance() {
        if (instance == null) {
            synchronized (ExamPaperHelper.class) {
                if (instance == null) {
                    instance = new ExamPaperHelper();
                }
            }
        }
        return instance;
    }

    /**
     * PENDING and PROCESSING schedule one more query after 1000 ms, so each answer starts at most
     * one new poll. SUCCESS passes the entity on; FAIL and every other value report failure, e.g.
     * a null status gives "unknow status".
     */
    private void handleStatus(ExamPaperEntity entity) {
        String status = entity.getStatus();
        if (statusPending.equals(status)) {
            handler.postDelayed(pollRunnable, 1000);
        } else if (statusProcessing.equals(status)) {
            handler.postDelayed(pollRunnable, 1000);
        } else if (statusSuccess.equals(status)) {
            callback.onSuccess(entity);
        } else if (statusFail.equals(status)) {
            callback.onFailed("failed");
        } else {
            callback.onFailed("unknow status");
        }
    }

    private void uploadFile(String fileName, String presignedUrl, com.gallanor.network.base.Callback<String> callback) {
        HttpClient.upload(new UploadSetting() {
            @Override
            public String filePath() {
                return fileName;
            }

            @Override
            public String url() {
                return presignedUrl;
            }
        }, null, callback);
    }

    /**
     * Starts one presigned upload per page at once. URLs are appended in the order the uploads
     * finish, not in page order; when the count reaches the page count (the third of 3 pages),
     * createTask runs. Any failed page reports onFailed and the count never reaches the total, so
     * no task is created. With an empty list nothing is requested and the callback is never
     * called.
     */
    public void submitPages(List<ExamPaperPageEntity> pages, Callback<ExamPaperEntity> callback) {
        this.callback = callback;
        List<String> downlaodUrls = new ArrayList<>();
        for (ExamPaperPageEntity entity : pages) {
            OrionInterfaceUtils.getPresignedUrl(new File(entity.getOriginImage()), new HtCallback<OrionUploadResult>() {
                @Override
                protected void onResult(OrionUploadResult data) {
                    LogUtils.d(TAG, data.toString());
                    uploadFile(entity.getOriginImage(), data.getUrl(), new Callback<String>() {
                        @Override
                        public void onSuccess(String data2) {
                            LogUtils.d(TAG, "uploadFile:onSuccess");
                            downlaodUrls.add(data.getDownloadUrl());
                            if (downlaodUrls.size() == pages.size()){
                                createTask(downlaodUrls);
                            }
                        }

                        @Override
                        public void onFailed(String msg) {
                            ExamPaperHelper.this.callback.onFailed("uploadFile->onFailure:" + msg);
                        }
                    });
                }

                @Override
                protected void onFailure(int code, String msg) {
                    ExamPaperHelper.this.callback.onFailed("getPresignedUrl->onFailure:" + code + msg);
                }
            });
        }

    }

    /**
     * The returned task id is stored before handleStatus, so a task that has already finished is
     * reported without polling.
     */
    private void createTask(List<String> downloadUrls) {
        OrionInterfaceUtils.createTask(downloadUrls, new HtCallback<ExamPaperEntity>() {
            @Override
            protected void onResult(ExamPaperEntity data) {
                LogUtils.d(TAG, "createTask->onResult:" + data);
                taskId = data.getTaskId();
                handleStatus(data);
            }

            @Override
            protected void onFailure(int code, String msg) {
                callback.onFailed("createTask->onFailure:" + code + msg);
            }
        });
    }

    /**
     * Queries by the stored task id; each answer goes back through handleStatus, which decides
     * whether to poll again.
     */
    private void pollTask() {
        OrionInterfaceUtils.queryTask(taskId, new HtCallback<ExamPaperEntity>() {
            @Override
            protected void onResult(ExamPaperEntity data) {
                LogUtils.d(TAG, "queryTask->onResult:" + data);
                handleStatus(data);
            }

            @Override
            protected void onFailure(int code, String msg) {
                callback.onFailed("queryTask->onFailure:" + code + msg);
            }
        });
    }
}
