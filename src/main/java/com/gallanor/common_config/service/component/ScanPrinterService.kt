/*
 * Entry to the scan module: openScan starts it, getScannedFile returns the scanned paths, and
 * nullable callbacks handle going home or printing.
 */
package com.gallanor.common_config.service.component

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.gallanor.comres.entity.result.DocModuleResultEntity

interface ScanPrinterService : IProvider {
    fun openScan()

    /**
     * 返回首页的回调
     */
    var backHomeResponse: ((context: Context) -> Unit)?

    var printResponse: ((DocModuleResultEntity) -> Unit)?


    /**
     * 获取当前扫描的文件集合
     */
    fun getScannedFile():List<String>
}
