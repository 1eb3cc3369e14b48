/*
 * ARouter service at /idcard_scan/IdCardScanService that passes openIdScanScan's context, host,
 * idType and iotType unchanged to IdCardScanController's startScan. init is empty, and both
 * callback properties start as null.
 */
package com.gallanor.idcardscan

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.gallanor.common_config.service.xiaomi.IdcardScanService
import com.gallanor.comres.entity.result.DocModuleResultEntity

@Route(path = "/idcard_scan/IdCardScanService")
class IdCardScanServiceImpl : IdcardScanService {
    override var printResponse: ((model: DocModuleResultEntity) -> Unit)? = null

    override fun init(context: Context?) {
    }

    override fun openIdScanScan(
        context: Context,
        host: String,
        idType: Int,
        iotType: Int
    ) {
        IdCardScanController.getInstance().startScan(context, host, idType, iotType)
    }

    override var backHomeResponse: ((oldAWC: Context) -> Unit)? = null
}
