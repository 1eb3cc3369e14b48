/*
 * Provider contract with a single call that opens Oobe from a prepared OobeEntity.
 */
package com.gallanor.common_config.service.xiaomi

import com.alibaba.android.arouter.facade.template.IProvider
import com.gallanor.comres.entity.arguments.OobeEntity

interface OobeService : IProvider {

    /**
     * 打开已经设置好参数的Oobe
     */
    fun openOobe(oobeEntity: OobeEntity)
}
