/*
 * Defines the callbacks a screen exposes to show and hide loading, show a message and close
 * itself, plus default coroutine helpers built on them. Each launch and async helper comes in two
 * forms. The plain form runs on lifecycleSupportedScope, and the G-suffixed form runs on
 * GlobalScope, so it is not cancelled along with that scope. Each helper picks its thread through
 * the overridable ioDispatcher, cpuDispatcher and mainDispatcher properties, so overriding one
 * property changes every helper that uses it. The with helpers switch context inside an already
 * running coroutine and return the block's result.
 */
package com.quavatec.os.app.baselib.http.viewmodel

import com.quavatec.os.app.baselib.http.coroutine.ICoroutineEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineDispatcher

/**
 * 页面事件回调
 */
interface IUIActionEvent : ICoroutineEvent {

    /**
     * 显示加载动画 [job]要关闭的协程Job
     */
    fun showLoading(job: Job?)

    /**
     * Has no default body, so every implementer must decide how msg is shown to the user.
     */
    fun showToast(msg: String)

    /**
     * 隐藏加载动画
     */
    fun dismissLoading()

    /**
     * 关闭 页面
     */
    fun finishView()

    /**
     * 默认的IO线程调度协程 [Dispatchers.IO]
     */
    val ioDispatcher: CoroutineDispatcher
        get() = Dispatchers.IO

    /**
     * 默认的CPU消耗型任务调度协程 [Dispatchers.Default]
     */
    val cpuDispatcher: CoroutineDispatcher
        get() = Dispatchers.Default

    /**
     * 默认的UI线程调度协程 [Dispatchers.Main]
     */
    val mainDispatcher: CoroutineDispatcher
        get() = Dispatchers.Main

    /**
     * 默认的全局协程作用域 [GlobalScope]
     */
    val globalScope: CoroutineScope
        get() = GlobalScope

    /**
     * 创建一个协程，并和[UIActionEventCompat]的lifecycleScope绑定 使用[cpuDispatcher]
     */
    fun launchCPU(
        block: suspend CoroutineScope.() -> Unit
    ): Job = lifecycleSupportedScope.launch(cpuDispatcher, block = block)

    /**
     * 创建一个协程，并和[globalScope]绑定 使用[cpuDispatcher]
     */
    fun launchCPUG(
        block: suspend CoroutineScope.() -> Unit
    ): Job = globalScope.launch(cpuDispatcher, block = block)

    /**
     * 创建一个协程，并和[UIActionEventCompat]的lifecycleScope绑定 使用[ioDispatcher]
     */
    fun launchIO(
        block: suspend CoroutineScope.() -> Unit
    ): Job = lifecycleSupportedScope.launch(ioDispatcher, block = block)

    /**
     * 创建一个协程，并和[globalScope]绑定 使用[ioDispatcher]
     */
    fun launchIOG(
        block: suspend CoroutineScope.() -> Unit
    ): Job = globalScope.launch(ioDispatcher, block = block)

    /**
     * 创建一个协程，并和[UIActionEventCompat]的lifecycleScope绑定 使用[mainDispatcher]
     */
    fun launchMain(block: suspend CoroutineScope.() -> Unit): Job =
        lifecycleSupportedScope.launch(mainDispatcher, block = block)

    /**
     * 创建一个协程，并和[globalScope]绑定 使用[mainDispatcher]
     */
    fun launchMainG(block: suspend CoroutineScope.() -> Unit): Job =
        globalScope.launch(mainDispatcher, block = block)

    /**
     * 创建一个协程，并和[UIActionEventCompat]的lifecycleScope绑定 使用[cpuDispatcher]
     */
    fun <T> asyncCPU(block: suspend CoroutineScope.() -> T): Deferred<T> =
        lifecycleSupportedScope.async(cpuDispatcher, block = block)


    /**
     * 创建一个协程，并和[globalScope]绑定 使用[cpuDispatcher]
     */
    fun <T> asyncCPUG(block: suspend CoroutineScope.() -> T): Deferred<T> =
        globalScope.async(cpuDispatcher, block = block)

    /**
     * 创建一个协程，并和[UIActionEventCompat]的lifecycleScope绑定 使用[ioDispatcher]
     */
    fun <T> asyncIO(block: suspend CoroutineScope.() -> T): Deferred<T> =
        lifecycleSupportedScope.async(ioDispatcher, block = block)

    /**
     * 创建一个协程，并和[globalScope]绑定 使用[ioDispatcher]
     */
    fun <T> asyncIOG(block: suspend CoroutineScope.() -> T): Deferred<T> =
        globalScope.async(ioDispatcher, block = block)

    /**
     * 创建一个协程，并和[UIActionEventCompat]的lifecycleScope绑定 使用[mainDispatcher]
     */
    fun <T> asyncMain(block: suspend CoroutineScope.() -> T): Deferred<T> =
        lifecycleSupportedScope.async(mainDispatcher, block = block)

    /**
     * 创建一个协程，并和[globalScope]绑定 使用[mainDispatcher]
     */
    fun <T> asyncMainG(block: suspend CoroutineScope.() -> T): Deferred<T> =
        globalScope.async(mainDispatcher, block = block)

    /**
     * Suspends the caller, runs block on ioDispatcher, then resumes on the caller's original
     * context with the block's result. No separate Job is returned, so cancelling the caller also
     * cancels the block.
     */
    suspend fun <T> withIO(block: suspend CoroutineScope.() -> T): T =
        withContext(ioDispatcher, block = block)

    /**
     * Follows the same pattern on cpuDispatcher, keeping CPU-bound work off the caller's thread
     * until it finishes.
     */
    suspend fun <T> withCPU(block: suspend CoroutineScope.() -> T): T =
        withContext(cpuDispatcher, block = block)

    /**
     * Runs block on mainDispatcher so IO or CPU code can touch the UI. If the caller already runs
     * on that dispatcher, withContext runs the block without switching threads.
     */
    suspend fun <T> withMain(block: suspend CoroutineScope.() -> T): T =
        withContext(mainDispatcher, block = block)

    /**
     * 以不可取消的方式去执行协程内容
     */
    suspend fun <T> withNonCancellable(block: suspend CoroutineScope.() -> T): T =
        withContext(NonCancellable, block = block)

}

/**
 * Lets code name IUIActionEvent as UIActionEventCompat, the name used in the launch and async doc
 * comments above. Both names denote the same type.
 */
typealias UIActionEventCompat = IUIActionEvent
