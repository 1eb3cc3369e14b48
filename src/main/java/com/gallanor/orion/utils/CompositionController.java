/*
 * Runs an image trim task for each entity from a start index onward on a shared thread pool and
 * reports each finished task to the main thread. On the main thread the entity is marked with
 * state 1 and its adapter row is refreshed. trimAll stores the list that the main-thread handler
 * later searches by task id, so that list and the adapter set through setAdapter are shared
 * between pool threads and the main thread. setAdapter has to be called before the first trim
 * finishes, because the handler uses the adapter without a null check.
 */
package com.gallanor.orion.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.gallanor.comres.entity.orion.ExamPaperEditEntity;
import com.gallanor.foundation.thread.ThreadPoolUtils;
import com.gallanor.log.LogUtils;
import com.gallanor.orion.adapter.CompositionEditAdapter;
import com.gallanor.orion.itf.CompositionImageTrimTask;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class CompositionController {
    private static final String TAG = "CompositionController";
    public static final int MSG_TRIM = 1;

    /**
     * volatile lets the double-checked locking in getInstance see a fully built instance when the
     * reference is published from another thread.
     */
    private static volatile CompositionController instance;

    private ArrayList<ExamPaperEditEntity> entities;

    private CompositionEditAdapter adapter;

    private CompositionController() {
    }

    public static CompositionController getInstance() {
        if (instance == null) {
            synchronized (CompositionController.class) {
                if (instance == null) {
                    instance = new CompositionController();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the index of the entity with the given task id, or -1. The id is first tried as an
     * index: with task id 3 and the entity at index 3 holding id 3, it returns 3 without scanning;
     * otherwise it scans from the start and returns the first match.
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
     * Bound to the main looper, so handleMessage runs on the UI thread whichever pool thread sent
     * the message.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            int taskId;
            int what = msg.what;
            if (what == MSG_TRIM) {
                LogUtils.d(TAG, "trim");
                taskId = msg.arg1;
                // The lookup runs against the list from the latest trimAll call, not the adapter's
                // list.
                int index = findPosition(taskId);
                if (index >= 0 && index < entities.size()) {
                    ExamPaperEditEntity entity = entities.get(index);
                    entity.setState(1);
                    // The row is found in the adapter's own list, which may have changed since.
                    int row = adapter.getData().indexOf(entity);
                    if (row >= 0) {
                        adapter.notifyItemChanged(row);
                    }
                }
            }
        }
    };

    /**
     * Blocks the calling thread until every started task has ended; with startPos at or past the
     * list size nothing starts and it returns at once. Example: 5 entities with startPos 2 start 3
     * trims, for indexes 2, 3 and 4.
     */
    public void trimAll(ArrayList<ExamPaperEditEntity> list, int startPos) {
        this.entities = list;
        int taskNum = list.size();
        if (startPos < taskNum) {
            // one count per task started below
            CountDownLatch latch = new CountDownLatch(taskNum - startPos);
            for (int i=startPos; i<taskNum; i++) {
                // Each entity gets two pool jobs: this one runs the trim, and the runnable below
                // blocks on its Future and forwards the result, so one entity can hold two pool
                // threads at once.
                Future<ExamPaperEditEntity> future = ThreadPoolUtils.getInstance().submit(new CompositionImageTrimTask(entities.get(i)));
                ThreadPoolUtils.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ExamPaperEditEntity entity = future.get();
                            Message msg = Message.obtain();
                            msg.what = MSG_TRIM;
                            // arg1 carries the task id the handler uses to find the entity; obj
                            // also carries the entity, but the handler does not read it.
                            msg.arg1 = entity.getTaskId();
                            msg.obj = entity;
                            handler.sendMessage(msg);
                        } catch (InterruptedException | ExecutionException e) {
                            e.printStackTrace();
                        } finally {
                            // Counted down after the message is queued, or once the task has
                            // failed, so await returns when every task has ended.
                            latch.countDown();
                        }
                    }
                });
            }
            try {
                // Waits only until the messages are queued, not handled, so the state updates on
                // the main thread may still be pending when trimAll returns.
                latch.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag; trimAll then returns without waiting for tasks
                // still running.
                Thread.currentThread().interrupt();
            }
        }
    }

    public void setAdapter(CompositionEditAdapter adapter) {
        this.adapter = adapter;
    }

}
