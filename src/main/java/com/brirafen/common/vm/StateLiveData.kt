/*
 * Wraps each outcome in a new DataState and publishes it with postValue, so either setter can be
 * called from any thread.
 */
package com.brirafen.common.vm

import androidx.lifecycle.LiveData
import com.quavatec.os.app.baselib.base.DataState

/**
 * 用来承载和保持状态
 */
open class StateLiveData<T> : LiveData<DataState<T>>() {

    /**
     * 请求错误之后发射异常
     */
    fun setError(throwable: Throwable) {
        postValue(DataState<T>().error(throwable))
    }

    /**
     * 请求成功传递数据
     * 成功不传递数据 请使用StateLiveData<Boolean>
     */
    fun setSuccess(o: T) {
        postValue(DataState<T>().success(o))
    }
}
