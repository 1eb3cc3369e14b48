/*
 * Turns the UI actions of IUIActionEvent into event objects set on four LiveData holders, which
 * observers watch to show toasts, finish, or show and dismiss loading.
 */
package com.quavatec.os.app.baselib.http.viewmodel

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Job

/**
 * 处理viewmodel 的ui 事件
 */
interface IViewModelActionEvent : IUIActionEvent {

    val showToastEventLD: MutableLiveData<ShowToastEvent>

    val finishViewEventLD: MutableLiveData<FinishViewEvent>

    val showLoadingEventLD: MutableLiveData<ShowLoadingEvent>

    val dismissLoadingEventLD: MutableLiveData<DismissLoadingEvent>

    /**
     * Values are assigned directly, so these defaults must be called on the main thread.
     */
    override fun showToast(msg: String) {
        showToastEventLD.value = ShowToastEvent(msg)
    }

    override fun finishView() {
        finishViewEventLD.value = FinishViewEvent
    }

    override fun showLoading(job: Job?) {
        showLoadingEventLD.value = ShowLoadingEvent(job)
    }

    override fun dismissLoading() {
        dismissLoadingEventLD.value = DismissLoadingEvent
    }

}
