/*
 * Exposes postSuccess, letting callers publish a fresh SUCCESS DataState from any thread.
 */
package com.quavatec.os.app.baselib.base

import androidx.lifecycle.LiveData

open class StateLiveData<T> : LiveData<DataState<T>>() {

    // 以success状态发送数据
    fun postSuccess(data:T) {
        val dataState = DataState<T>()
        postValue(dataState.success(data))
    }
}
