/*
 * Runs loaders on the IO dispatcher inside a main-thread supervisor scope. The result extension
 * awaits each Deferred on the main thread, toggles the loading LiveData and sends failures to an
 * error callback that by default posts to netError. Failures escaping a launched coroutine also
 * reach netError through the scope's handler.
 */
package com.brirafen.common.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brirafen.lib_net.exception.DealException
import com.brirafen.lib_net.exception.ResultException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class BaseGlobalLoadModel {
    companion object {
        const val TAG = "BaseViewModel"
    }


    /**
     * loading
     */
    private val _loading by lazy { MutableLiveData<Boolean>() }
    private val _netError by lazy { MutableLiveData<String>() }

    val netError: LiveData<String>
        get() = _netError

    val showLoading: LiveData<Boolean>
        get() = _loading


    /**
     * SupervisorJob keeps one failed child from cancelling its siblings or the scope.
     */
    private val viewModelJob = SupervisorJob()

    // Uncaught coroutine failures are translated and posted as a network error
    private val uiScope = CoroutineScope(Dispatchers.Main + viewModelJob + CoroutineExceptionHandler { coroutineContext, throwable ->
        val e = DealException.handlerException(throwable)
        _netError.value = e.message
    })

    fun <T> load(loader: suspend () -> T): Deferred<T> =
            uiScope.async(Dispatchers.IO) {
                loader()
            }


    fun onCleared() {
        // Cancels only the children, so the scope stays active and later load calls still run.
        uiScope.coroutineContext.cancelChildren()
    }

    fun onClearedDelay() {
        uiScope.launch {
            // Gives in-flight work one second on the main thread before every child is cancelled.
            delay(1000)
            uiScope.coroutineContext.cancelChildren()
        }
    }

    fun <T> Deferred<T>.result(
            success: (T) -> Unit,
            error: (ResultException) -> Unit = { _netError.value = it.message },
            complete: () -> Unit = {},
            showLoading: Boolean = true
    ) {
        uiScope.launch {
            try {
                if (showLoading) _loading.value = true
                val res = await()

                success(res)
            } catch (e: ResultException) {
                error(e)
            } catch (e: CancellationException) {
                // Rethrown so cancellation is not reported as an error, while finally still clears
                // loading and runs complete.
                throw e
            } catch (e: Exception) {
                // Other exceptions become code "1000", with an empty message when the exception
                // has none.
                error(ResultException("1000", e.message ?: ""))
            } finally {
                if (showLoading) {
                    _loading.value = false
                }
                complete()
            }
        }
    }
}
