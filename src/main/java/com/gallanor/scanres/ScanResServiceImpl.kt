package com.gallanor.scanres

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.gallanor.common_config.service.component.ScanResService
import com.gallanor.comres.entity.arguments.ScanFinishArgumentsEntity
import com.gallanor.comres.entity.result.DocModuleResultEntity
import com.gallanor.scanres.activity.ScanFinishActivity

/**
 * Opens the finished screen of a saved scan; the screen calls back through the responses set by
 * the module that saved it.
 */
@Route(path = "/scan_res/ScanResService")
class ScanResServiceImpl : ScanResService {
    override var backHomeResponse: ((context: Context) -> Unit)? = null

    override var printResponse: ((DocModuleResultEntity) -> Unit)? = null

    override fun init(context: Context?) {
    }

    override fun openScanFinished(context: Context, arguments: ScanFinishArgumentsEntity) {
        context.startActivity(ScanFinishActivity.createIntent(context, arguments))
    }
}
