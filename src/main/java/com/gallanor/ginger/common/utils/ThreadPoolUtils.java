/*
 * Gives the app one shared background executor, reached through a lazily created singleton;
 * callers submit work with getInstance().execute(r).
 */
package com.gallanor.ginger.common.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolUtils {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile ThreadPoolUtils instance;

    private static ThreadPoolExecutor executor;

    private ThreadPoolUtils() {
        initExecutor();
    }

    public static ThreadPoolUtils getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolUtils.class) {
                if (instance == null) {
                    instance = new ThreadPoolUtils();
                }
            }
        }
        return instance;
    }

    /**
     * The queue is unbounded, so once two threads are busy, new tasks wait in line. The pool never
     * grows toward 10 threads, because ThreadPoolExecutor starts extra threads only when the queue
     * refuses a task.
     */
    private static void initExecutor() {
        executor = new ThreadPoolExecutor(2, 10, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    }

    public void execute(Runnable r) {
        executor.execute(r);
    }

}
