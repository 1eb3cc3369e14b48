/*
 * Gives ViewModels an RxJava CompositeDisposable for pending requests plus LiveData for loading
 * and state events; subclasses add disposables while work runs, and onCleared disposes them
 * together when the ViewModel is destroyed.
 */
package com.quavatec.os.app.baselib.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.disposables.CompositeDisposable

open class NewBaseViewModel : ViewModel() {

    /**
     * 描述：把需要异步请求的call对象，添加到这个对象中
     * 方便在页面关闭时统一执行.clear()
     */
    val mCompositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * 描述：用来通知页面关闭或者状态持续改变监听，相当于EventBus
     */
    val EventLiveData = StateLiveData<Int>()

    private val _loading by lazy { MutableLiveData<Boolean>() }

    /**
     * 描述：控制进度条状态
     */
    val loading: LiveData<Boolean> get() = _loading

    fun hideLoading() {
        // Setting value must happen on the main thread, because LiveData throws otherwise.
        _loading.value = false
    }

    fun showLoading() {
        _loading.value = true
    }

    override fun onCleared() {
        val size = mCompositeDisposable.size()

        try {
            // clear disposes every added disposable and empties the container, which stays usable.
            mCompositeDisposable.clear()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * 描述：网络请求状态
     */
    val netWorkRequestStatus = StateLiveData<Boolean>()
}
