/*
 * Runs suspend loaders on the IO dispatcher and hands their results to callbacks on the main
 * thread, exposing loading and error state as LiveData. A caller starts work with load, which
 * returns a Deferred, then attaches handling with result or resultToast. Both scopes share one
 * SupervisorJob, so one failed coroutine does not cancel the others, and onCleared cancels every
 * child of that job.
 */
package com.brirafen.common.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brirafen.lib_net.exception.DealException
import com.brirafen.lib_net.exception.ResultException
import com.brirafen.tools.extension.showToast
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {

    companion object {
        const val TAG = "BaseViewModel"
    }

    /**
     * 封装的LiveDate类，能更好的处理请求
     */
    val eventLiveData = StateLiveData<Int>()

    private val viewModelJob = SupervisorJob()

    private val _loading by lazy { MutableLiveData<Boolean>() }
    private val _netError by lazy { MutableLiveData<String>() }

    val showLoading: LiveData<Boolean> get() = _loading
    val netError: LiveData<String> get() = _netError

    /**
     * SupervisorJob为异常不外溢
     */
    private val uiScope = CoroutineScope(
        Dispatchers.Main + viewModelJob +
                object : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
            CoroutineExceptionHandler {
            // Failures not caught inside a launched coroutine are converted by DealException, and
            // their message goes to netError.
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                val e = DealException.handlerException(exception)
                _netError.value = e.message
            }
        }
    )

    /**
     * Lazily created scope with the same dispatcher, job and error handling as uiScope, so
     * onCleared also cancels its coroutines.
     */
    val createCoroutineScope: CoroutineScope? by lazy {
        CoroutineScope(
            Dispatchers.Main + viewModelJob +
                    object : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
                CoroutineExceptionHandler {
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    val e = DealException.handlerException(exception)
                    _netError.value = e.message
                }
            })
    }

    /**
     * 执行加载数据,
     * T 为类型
     * loader 执行体 是一个挂起函数
     */
    fun <T> load(
        loader: suspend () -> T,
    ): Deferred<T> {
        // Starts at once; a thrown exception is kept in the Deferred and surfaces when result
        // awaits it.
        return uiScope.async(Dispatchers.IO) {
            loader()
        }
    }

    /**
     * 回调请求结果
     * T 请求的bean类型
     * success 成功返回体
     * error 错误回调
     * complete 完成回调
     * showLoading 是否显示loading
     */
    fun <T> Deferred<T>.result(
        success: (T) -> Unit,
        error: (ResultException) -> Unit = { _netError.value = it.message },
        complete: () -> Unit = {},
        showLoading: Boolean = false,
    ) {
        // Handling is attached only while the Deferred is still running; one that has already
        // finished or been cancelled gets no callback, not even complete.
        if (isActive) {
            uiScope.launch {
                try {
                    if (showLoading) {
                        _loading.value = true
                    }
                    val await = await()
                    success(await)
                } catch (e: ResultException) {
                    error(e)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    error(ResultException("1000", e.message ?: ""))
                } finally {
                    // Runs on success, error and cancellation alike, so the loading flag set above
                    // is cleared before complete.
                    if (showLoading) {
                        _loading.value = false
                    }
                    complete()
                }
            }
        }
    }

    /**
     * 回调请求结果，弹出toast
     * T 请求的bean类型
     * success 成功返回体
     * error 错误回调
     * complete 完成回调
     * showLoading 是否显示loading
     */
    fun <T> Deferred<T>.resultToast(
        success: (T) -> Unit,
        error: (ResultException) -> Unit = { showToast(it.message) },
        complete: () -> Unit = {},
        showLoading: Boolean = false,
    ) {
        // Same flow as result; only the default error handler differs, showing a toast instead of
        // posting to netError.
        result(success, error, complete, showLoading)
    }

    override fun onCleared() {
        // Cancels running children but leaves viewModelJob itself active.
        uiScope.coroutineContext.cancelChildren()
        super.onCleared()
    }

    fun showLoading() {
        // Sets value directly, so this must be called on the main thread.
        _loading.value =true
    }

    fun hideLoading(){
        _loading.value = false
    }
}
