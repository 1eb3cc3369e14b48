/*
 * Downloads a list of images in parallel on the shared thread pool and reports their local paths
 * in input order, or a failure. A coordinator runnable submits one ImageDownloadTask per index,
 * plus one waiter runnable per task. Each waiter blocks on its future, stores the result in a map
 * under the task id and counts down a latch. Once the latch reaches zero, the coordinator rebuilds
 * the list by index and checks the result codes. The callback runs on the coordinator's pool
 * thread, not the UI thread.
 */
package com.gallanor.orion.utils;

import com.gallanor.foundation.thread.ThreadPoolUtils;
import com.gallanor.network.base.Callback;
import com.gallanor.orion.entity.ImageDownLoadTaskResult;
import com.gallanor.orion.itf.ImageDownloadTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class ImageDownLoadController {
    /**
     * volatile lets the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static ImageDownLoadController instance;
    private HashMap<Integer, ImageDownLoadTaskResult> taskResults;


    public static ImageDownLoadController getInstance() {
        if (instance == null) {
            synchronized (ImageDownLoadController.class) {
                if (instance == null) {
                    instance = new ImageDownLoadController();
                }
            }
        }
        return instance;
    }


    private ImageDownLoadController() {

    }


    /**
     * 批量下载图片
     */
    public void downloadImages(List<String> imagePaths, Callback<List<String>> callback) {
        ThreadPoolUtils.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                int totalSize = imagePaths.size();
                // With an empty list the latch starts at zero and await returns at once, so
                // onSuccess receives an empty list.
                CountDownLatch countDownLatch = new CountDownLatch(totalSize);

                HashMap<Integer, ImageDownLoadTaskResult> taskResults = new HashMap<>();
                //分配下载任务
                for (int index = 0; index < totalSize; index++) {
                    Future<ImageDownLoadTaskResult> future = ThreadPoolUtils.getInstance().submit(new ImageDownloadTask(index, imagePaths.get(index)));
                    ThreadPoolUtils.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ImageDownLoadTaskResult result = future.get();
                                // The map is a plain HashMap written from several waiter threads,
                                // so puts are serialized on the controller instance, which is the
                                // same lock for every batch.
                                synchronized (ImageDownLoadController.this) {
                                    taskResults.put(result.getTaskId(), result);
                                }
                            } catch (InterruptedException | ExecutionException e) {
                                e.printStackTrace();
                            } finally {
                                // Counting down in finally lets await return even when a task
                                // throws; that task's result is then simply absent from the map.
                                countDownLatch.countDown();
                            }

                        }
                    });
                }

                try {
                    countDownLatch.await();
                } catch (InterruptedException e) {
                    // On interruption the flag is restored and the method goes on with whatever
                    // results have arrived.
                    Thread.currentThread().interrupt();
                }

                List<ImageDownLoadTaskResult> downloadResult = new ArrayList<>();
                // Fewer entries than images means at least one task threw or was interrupted, for
                // example 3 images with only 2 results.
                if (taskResults.size() < totalSize) {
                    callback.onFailed("downloadResult size error");
                    return;

                } else {
                    //将任务结果按顺序排列
                    for (int index = 0; index < totalSize; index++) {
                        // Looking up by index relies on each task id equalling the index it was
                        // created with.
                        ImageDownLoadTaskResult taskResult = taskResults.get(index);
                        if (taskResult == null) {
                            taskResult = new ImageDownLoadTaskResult(index, imagePaths.get(index), "", -1);
                        }
                        downloadResult.add(taskResult);
                    }

                    int errorCode = 0;
                    List<String> result = new ArrayList<>();
                    for (ImageDownLoadTaskResult taskResult : downloadResult) {
                        // Codes are summed and only a total of 0 counts as success: codes 0, 0, 0
                        // give success, while 0, 2, 0 give a failure.
                        errorCode += taskResult.getCode();
                        result.add(taskResult.getPath());
                    }
                    if (errorCode == 0) {
                        callback.onSuccess(result);
                    } else {
                        callback.onFailed("downloadResult error");
                    }

                }

            }
        });

    }
}
