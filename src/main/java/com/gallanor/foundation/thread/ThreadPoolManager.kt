/*
 * Runs background Runnables on one lazily built, process-wide ThreadPoolExecutor that is shared by
 * the three static entry points and created on the first call to any of them.
 */
package com.gallanor.foundation.thread

import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * <pre>
 *     desc  :线程池管理类
 * </pre>
 */
object ThreadPoolManager {

    private val CPU_COUNT = Runtime.getRuntime().availableProcessors()
    private const val KEEP_ALIVE_TIME = 0L

    // 核心线程数为CPU数的一半
    private val CORE_POOL_SIZE = CPU_COUNT / 2
    private val MAXIMUM_POOL_SIZE = CPU_COUNT * 1

    private val threadPool: ThreadPoolExecutor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ThreadPoolExecutor(
            CORE_POOL_SIZE,
            MAXIMUM_POOL_SIZE,
            KEEP_ALIVE_TIME,
            TimeUnit.SECONDS,
            LinkedBlockingQueue(),
            Executors.defaultThreadFactory()).apply {
            // Core threads may only time out with a positive keep-alive; enabling it with zero
            // would throw IllegalArgumentException.
            allowCoreThreadTimeOut(KEEP_ALIVE_TIME > 0)
        }
    }

    @JvmStatic
    fun addTask(runnable: Runnable) {
        threadPool.execute(runnable)
    }

    @JvmStatic
    fun removeTask(runnable: Runnable) {
        threadPool.queue?.remove(runnable)
    }

    @JvmStatic
    fun exit() {
        // Interrupts running tasks and drops queued ones; the lazy pool is never rebuilt, so later
        // addTask calls are rejected.
        threadPool.shutdownNow()
    }


}
