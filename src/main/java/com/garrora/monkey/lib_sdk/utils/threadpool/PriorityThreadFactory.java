/*
 * Creates pool threads whose names are numbered from 1 for each factory. The atomic counter keeps
 * those numbers unique even when threads are created concurrently.
 */
package com.garrora.monkey.lib_sdk.utils.threadpool;

import android.os.Process;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the pool's threads "name-N" and runs them at the given android thread priority.
 */
public class PriorityThreadFactory implements ThreadFactory {
    private final String name;
    private final int priority;
    private final AtomicInteger count = new AtomicInteger();

    public PriorityThreadFactory(String name, int priority) {
        this.name = name;
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(() -> {
            // The priority is set inside the new thread, because setThreadPriority without a
            // thread id changes the calling thread, and here that is the worker itself.
            Process.setThreadPriority(priority);
            runnable.run();
        }, name + "-" + count.incrementAndGet());
    }
}
