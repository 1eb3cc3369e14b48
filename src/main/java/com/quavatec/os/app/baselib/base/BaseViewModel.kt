/*
 * Supplies the LiveData event streams and coroutine scope that IViewModelActionEvent requires, so
 * any subclass gets loading, dismiss, toast and finish channels that a view can observe.
 */
package com.quavatec.os.app.baselib.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.quavatec.os.app.baselib.http.viewmodel.DismissLoadingEvent
import com.quavatec.os.app.baselib.http.viewmodel.FinishViewEvent
import com.quavatec.os.app.baselib.http.viewmodel.IViewModelActionEvent
import com.quavatec.os.app.baselib.http.viewmodel.ShowLoadingEvent
import com.quavatec.os.app.baselib.http.viewmodel.ShowToastEvent

import kotlinx.coroutines.CoroutineScope

open class BaseViewModel : ViewModel(), IViewModelActionEvent {
    override val showLoadingEventLD = MutableLiveData<ShowLoadingEvent>()

    override val dismissLoadingEventLD = MutableLiveData<DismissLoadingEvent>()

    override val showToastEventLD = MutableLiveData<ShowToastEvent>()

    override val finishViewEventLD = MutableLiveData<FinishViewEvent>()

    /**
     * Returns viewModelScope, so coroutines launched through this scope are cancelled when the
     * ViewModel is cleared.
     */
    override val lifecycleSupportedScope: CoroutineScope
        get() = viewModelScope
}
