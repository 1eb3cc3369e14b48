/*
 * Base view model that implements IViewModelActionEvent by holding one MutableLiveData per UI
 * request (show loading, dismiss loading, toast and finish), which a screen observes. It adds an
 * integer eventUI channel fed by switchUI. viewModelScope, which is cancelled when the view model
 * is cleared, is given as lifecycleSupportedScope. The remaining members forward to the interface
 * defaults.
 */
package com.quavatec.os.app.baselib.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavatec.os.app.baselib.http.viewmodel.DismissLoadingEvent
import com.quavatec.os.app.baselib.http.viewmodel.FinishViewEvent
import com.quavatec.os.app.baselib.http.viewmodel.IViewModelActionEvent
import com.quavatec.os.app.baselib.http.viewmodel.ShowLoadingEvent
import com.quavatec.os.app.baselib.http.viewmodel.ShowToastEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job

open class BaseAndroidViewModel(application: Application) : AndroidViewModel(application),
    IViewModelActionEvent {

    /**
     * Each channel starts with no value, so observers receive nothing until the first event is
     * set; a later observer is handed the last event set, as LiveData does.
     */
    override val showLoadingEventLD: MutableLiveData<ShowLoadingEvent> = MutableLiveData()
    override val dismissLoadingEventLD: MutableLiveData<DismissLoadingEvent> = MutableLiveData()
    override val showToastEventLD: MutableLiveData<ShowToastEvent> = MutableLiveData()
    override val finishViewEventLD: MutableLiveData<FinishViewEvent> = MutableLiveData()
    /**
     * Carries integer codes whose meaning is agreed between a subclass and the screen observing
     * it.
     */
    val eventUI: MutableLiveData<Int> = MutableLiveData()
    /**
     * viewModelScope is cancelled in onCleared, so work started in it stops when the view model is
     * cleared.
     */
    override val lifecycleSupportedScope get() = viewModelScope

    /**
     * These four forward to the IViewModelActionEvent defaults; subclasses can override them to
     * change how a request is raised.
     */
    override fun dismissLoading() {
        super.dismissLoading()
    }

    override fun finishView() {
        super.finishView()
    }

    override fun showLoading(job: Job?) {
        super.showLoading(job)
    }

    override fun showToast(msg: String) {
        super.showToast(msg)
    }

    open fun switchUI(evenType: Int) {
        // Assigning value is synchronous and must run on the main thread, or LiveData throws, so
        // background code has to switch to main first. Repeats are not skipped: calling
        // switchUI(3) twice notifies active observers twice.
        eventUI.value = evenType
    }

    /**
     * Dispatchers, scope and the launch, async and with helpers below all defer unchanged to the
     * interface defaults, which decide the scope and dispatcher each one uses.
     */
    override val cpuDispatcher: CoroutineDispatcher
        get() = super.cpuDispatcher

    override val globalScope: CoroutineScope
        get() = super.globalScope

    override val ioDispatcher: CoroutineDispatcher
        get() = super.ioDispatcher

    override val mainDispatcher: CoroutineDispatcher
        get() = super.mainDispatcher

    public override fun launchCPU(function: suspend CoroutineScope.() -> Unit): Job {
        return super.launchCPU(function)
    }

    public override fun launchCPUG(function: suspend CoroutineScope.() -> Unit): Job {
        return super.launchCPUG(function)
    }

    public override fun launchIO(function: suspend CoroutineScope.() -> Unit): Job {
        return super.launchIO(function)
    }

    public override fun launchIOG(function: suspend CoroutineScope.() -> Unit): Job {
        return super.launchIOG(function)
    }

    public override fun launchMain(function: suspend CoroutineScope.() -> Unit): Job {
        return super.launchMain(function)
    }

    public override fun launchMainG(function: suspend CoroutineScope.() -> Unit): Job {
        return super.launchMainG(function)
    }

    public override fun <T> asyncCPU(function: suspend CoroutineScope.() -> T): Deferred<T> {
        return super.asyncCPU(function)
    }

    public override fun <T> asyncCPUG(function: suspend CoroutineScope.() -> T): Deferred<T> {
        return super.asyncCPUG(function)
    }

    public override fun <T> asyncIO(function: suspend CoroutineScope.() -> T): Deferred<T> {
        return super.asyncIO(function)
    }

    public override fun <T> asyncIOG(function: suspend CoroutineScope.() -> T): Deferred<T> {
        return super.asyncIOG(function)
    }

    public override fun <T> asyncMain(function: suspend CoroutineScope.() -> T): Deferred<T> {
        return super.asyncMain(function)
    }

    public override fun <T> asyncMainG(function: suspend CoroutineScope.() -> T): Deferred<T> {
        return super.asyncMainG(function)
    }

    public override suspend fun <T> withCPU(function: suspend CoroutineScope.() -> T): T {
        return super.withCPU(function)
    }

    public override suspend fun <T> withIO(function: suspend CoroutineScope.() -> T): T {
        return super.withIO(function)
    }

    public override suspend fun <T> withMain(function: suspend CoroutineScope.() -> T): T {
        return super.withMain(function)
    }

    public override suspend fun <T> withNonCancellable(function: suspend CoroutineScope.() -> T): T {
        return super.withNonCancellable(function)
    }
}
