/*
 * Wraps a ThreadPoolExecutor that runs Runnables on threads named from THREAD_NAME, exposing both
 * execute and the raw Executor.
 */
package com.garrora.monkey.lib_sdk.utils.threadpool;

import android.os.Build;
import android.os.Process;

import androidx.annotation.RequiresApi;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TcHandleThreadPool {

    private static final int POOL_SIZE = 4;

    private static final int MAX_POOL_SIZE = 6;

    private static final int KEEP_ALIVE_TIME = 4;

    private static final String THREAD_NAME = "qz-monkey-thread-pool";

    private final Executor mExecutor;

    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    public TcHandleThreadPool() {

        PriorityThreadFactory priorityThreadFactory =
                new PriorityThreadFactory(THREAD_NAME, Process.THREAD_PRIORITY_BACKGROUND);

        // The deque is unbounded, so once four core threads are busy new tasks wait in FIFO order;
        // ThreadPoolExecutor adds threads toward MAX_POOL_SIZE only when the queue refuses a task,
        // and KEEP_ALIVE_TIME, in seconds, applies only to such extra threads.
        LinkedBlockingDeque<Runnable> runnables = new LinkedBlockingDeque<>();

        mExecutor =
                new ThreadPoolExecutor(
                        POOL_SIZE,
                        MAX_POOL_SIZE,
                        KEEP_ALIVE_TIME,
                        TimeUnit.SECONDS,
                        runnables,
                        priorityThreadFactory);
    }

    public void execute(Runnable runnable) {
        mExecutor.execute(runnable);
    }

    public Executor getExecutor() {
        return mExecutor;
    }

}
