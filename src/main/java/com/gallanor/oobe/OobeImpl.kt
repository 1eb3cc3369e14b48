/*
 * Routed service that passes each OOBE open request straight to the OobeController singleton,
 * fetched anew per call.
 */
package com.gallanor.oobe

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.gallanor.common_config.service.xiaomi.OobeService
import com.gallanor.comres.entity.arguments.OobeEntity

/**
 * 开启oobe服务
 * */
@Route(path = "/oobe/OobeService")
class OobeImpl : OobeService {

    /**
     * Nothing to set up, so no call order is required before openOobe.
     */
    override fun init(context: Context?) {
    }

    override fun openOobe(oobeEntity: OobeEntity) {
        OobeController.getInstance().openOobe(oobeEntity)
    }
}
