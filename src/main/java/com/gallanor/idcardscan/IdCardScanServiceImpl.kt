package com.gallanor.idcardscan

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.gallanor.common_config.service.xiaomi.IdcardScanService
import com.gallanor.comres.entity.result.DocModuleResultEntity

/**
 * ARouter resolves this implementation by this path, so the string must match what callers
 * request.
 */
@Route(path = "/idcard_scan/IdCardScanService")
class IdCardScanServiceImpl : IdcardScanService {
    /**
     * Kept until replaced; passing null to the setter clears it.
     */
    private var mPrintResponse: ((result: DocModuleResultEntity) -> Unit)? = null

    override fun setPrintResponse(block: ((DocModuleResultEntity) -> Unit)?) {
        mPrintResponse = block
    }

    override fun getPrintResponse(): ((result: DocModuleResultEntity) -> Unit)? {
        return mPrintResponse
    }

    override fun init(context: Context?) {
    }

    override fun openIdScanScan(
        context: Context,
        host: String,
        idType: Int,
        iotType: Int
    ) {
        // All four arguments are passed to the controller unchanged.
        IdCardScanController.getInstance().startScan(context, host, idType, iotType)
    }

    private var mBackHomeResponse: ((context: Context) -> Unit)? = null

    override fun setBackHomeResponse(block: ((Context) -> Unit)?) {
        mBackHomeResponse = block
    }

    override fun getBackHomeResponse(): ((Context) -> Unit)? {
        return mBackHomeResponse
    }
}
