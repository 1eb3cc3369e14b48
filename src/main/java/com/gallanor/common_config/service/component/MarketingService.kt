/*
 * Contract for the marketing module: requestMkt fetches, openMkt shows on an Activity that may be
 * null, and skipResponse reports a skip.
 */
package com.gallanor.common_config.service.component

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider

interface MarketingService : IProvider {

    /**
     * 请求营销
     */
    fun requestMkt()

    /**
     * 打开营销页面
     */
    fun openMkt(activity: Activity?)

    fun clear()

    /**
     * 重置所有的弹出标识
     */
    fun resetAllLoadTag()

    /**
     * 判断服务是否可用
     */
    fun enable(): Boolean

    /**
     * 跳过时的回调
     */
    var skipResponse: (() -> Unit)?
}
