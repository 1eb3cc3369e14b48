/*
 * Entry to the scan-finished screen, opened with a Context and ScanFinishArgumentsEntity; like the
 * ID card and scan entries, it reports back through nullable home and print callbacks.
 */
package com.gallanor.common_config.service.component

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.gallanor.comres.entity.arguments.ScanFinishArgumentsEntity
import com.gallanor.comres.entity.result.DocModuleResultEntity

interface ScanResService : IProvider {

    fun openScanFinished(context: Context, arguments: ScanFinishArgumentsEntity)

    /**
     * 返回首页的回调
     */
    var backHomeResponse: ((context: Context) -> Unit)?

    var printResponse: ((DocModuleResultEntity) -> Unit)?
}
