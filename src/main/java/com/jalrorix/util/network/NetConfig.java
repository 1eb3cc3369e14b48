/*
 * Process-wide network settings held in public mutable fields, with one shared instance created
 * when Holder is first loaded.
 */
package com.jalrorix.util.network;

import java.util.concurrent.atomic.AtomicBoolean;

public final class NetConfig {

    /**
     * The instance is built on first use of Holder, through class initialization.
     */
    public static final class Holder {
        private static NetConfig instance = new NetConfig();
        public static NetConfig getInstance() {return instance;}
    }
    /**
     * 请求失败后的自动重试次数 (默认0)
     */
    public int retryCount = 0;

    /**
     * 每次请求间隔时间 ms (默认2000ms)
     */
    public long intervalMs = 2000;

    /**
     * 同步发送队列长度 (默认1)
     */
    public long maxInFlight = 1;

    /**
     * 可以发出请求的个数 (默认1)
     */
    public long concurrency = 1;

    /**
     * Atomic so threads can test and set the flag together, for example with compareAndSet. It
     * starts false.
     */
    public AtomicBoolean sending = new AtomicBoolean(false);

}
