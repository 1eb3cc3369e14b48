/*
 * Provider contract that opens either Qopt or its auto alignment screen, both from the same
 * QoptEntity.
 */
package com.gallanor.common_config.service.xiaomi

import com.alibaba.android.arouter.facade.template.IProvider
import com.gallanor.comres.entity.arguments.QoptEntity

interface QoptService : IProvider {

    /**
     * 打开已经设置好参数的Qopt
     */
    fun openQopt(qoptEntity: QoptEntity)

    /**
     * 打开自动对齐功能
     */
    fun openAutoAlignment(qoptEntity: QoptEntity)
}
