/*
 * Provider contract that opens a scan flow for a printer host. Results come back through nullable
 * callbacks, one for printing a document model and one for going home.
 */
package com.gallanor.common_config.service.xiaomi

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.gallanor.comres.entity.result.DocModuleResultEntity

interface GingerScanService : IProvider {

    /**
     * host 打印机IP地址
     */
    fun openGingerScan(context: Context, host: String)

    /**
     * 点击打印的回调
     */
    var printResponse: ((model: DocModuleResultEntity) -> Unit)?

    /**
     * 返回首页
     */
    var backHomeResponse: ((oldAWC: Context) -> Unit)?
}
