/*
 * Holds one TcHandleThreadPool for the whole process, created with the class, and execute hands
 * each runnable to it.
 */
package com.garrora.monkey.lib_sdk.utils.threadpool;

/**
 * The SDK's shared background pool.
 */
public class Platform {
    private static final Platform INSTANCE = new Platform();
    private final TcHandleThreadPool pool = new TcHandleThreadPool();

    public static Platform get() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        pool.execute(runnable);
    }
}
