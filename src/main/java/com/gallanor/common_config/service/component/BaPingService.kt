/*
 * ARouter provider contract for the bap component. It covers opening the component for an app area
 * and pushing a model list. It also toggles the display flag, resets load flags, clears cards and
 * images, and reports the switch state per app area.
 */
package com.gallanor.common_config.service.component

import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.template.IProvider

interface BaPingService: IProvider {
    /**
     * 打开bap组件.
     */
    fun openBaPing(activity: FragmentActivity?, appArea: String)

    /**
     * 更新Model列表.
     */
    fun requestBap(modelList: List<String>)

    /**
     * 更新Bap显示标志.
     */
    fun updateDisplayTag(tag: Boolean)

    /**
     * 重新设置所有加载标志.
     */
    fun resetAllLoadTag()

    /**
     * 清理卡片和图片.
     */
    fun clear()

    /**
     * 获取Bap开关状态.
     */
    fun enable(appArea: String): Boolean
}
