/*
 * Tracks one result's state: each transition sets status, clears whatever no longer applies, and
 * returns the same instance so calls can be chained or posted directly.
 */
package com.quavatec.os.app.baselib.base

class DataState<T>{

    var status: DataStatus? = DataStatus.CREATED
        private set//这是一种封装模式，类似java中的封装，这里是将status对外公布为可get的，但是set的权限私有化了，也就是private的，只能自己来设置这个值

    var data: T? = null
        private set

    var error: Throwable? = null
        private set

    fun error(error: Throwable): DataState<T> {
        status = DataStatus.ERROR
        data = null
        this.error = error
        return this //这里返回的this，其实就是一个DataState<T>对象
    }

    fun loading(): DataState<T> {
        status = DataStatus.LOADING
        data = null
        error = null
        return this
    }

    /*
    * 将状态置为success，保存传进来的data并清空error，返回当前对象
    * */
    fun success(data: T): DataState<T> {
        status = DataStatus.SUCCESS
        this.data = data
        error = null
        return this
    }

    /**
     * 描述：将状态置为complete，不改变data和error的值
     */
    fun complete(): DataState<T> {
        // Only status changes, so a COMPLETE state still carries the data or error left by an
        // earlier success or error call.
        status = DataStatus.COMPLETE
        return this
    }
}
