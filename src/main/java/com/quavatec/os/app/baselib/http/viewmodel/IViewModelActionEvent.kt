package com.quavatec.os.app.baselib.http.viewmodel

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Job

/**
 * 处理viewmodel 的ui 事件
 */
interface IViewModelActionEvent : IUIActionEvent {

    fun getShowToastEventLD(): MutableLiveData<ShowToastEvent>

    fun getFinishViewEventLD(): MutableLiveData<FinishViewEvent>

    fun getShowLoadingEventLD(): MutableLiveData<ShowLoadingEvent>

    fun getDismissLoadingEventLD(): MutableLiveData<DismissLoadingEvent>

    override fun showToast(msg: String) {
        getShowToastEventLD().value = ShowToastEvent(msg)
    }

    override fun finishView() {
        getFinishViewEventLD().value = FinishViewEvent
    }

    override fun showLoading(job: Job?) {
        getShowLoadingEventLD().value = ShowLoadingEvent(job)
    }

    override fun dismissLoading() {
        getDismissLoadingEventLD().value = DismissLoadingEvent
    }

}
