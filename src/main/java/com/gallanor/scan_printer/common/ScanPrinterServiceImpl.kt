/*
 * Exposes the scan module as a service registered with ARouter. Callers can open the scan activity
 * through the activity stack or list scanned files. They may also assign back-home and print
 * callbacks, which this class only stores and never invokes itself.
 */
package com.gallanor.scan_printer.common

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.gallanor.common_config.file.FilePathUtil
import com.gallanor.comres.entity.result.DocModuleResultEntity
import com.gallanor.common_config.service.component.ScanPrinterService
import com.gallanor.foundation.app.ActivityStack
import com.gallanor.foundation.file.FileOperateUtil
import com.gallanor.scan_printer.ScanActivity

@Route(path = "/scan_printer/ScanPrinterService")
class ScanPrinterServiceImpl : ScanPrinterService {
    override var backHomeResponse: ((context: Context) -> Unit)? = null
    override var printResponse: ((DocModuleResultEntity) -> Unit)? = null

    override fun init(context: Context?) {

    }

    override fun openScan() {
        ActivityStack.startActivity( ScanActivity::class.java)
    }

    /**
     * 获取扫描文件目录下文件集合
     */
    override fun getScannedFile(): MutableList<String> {
        // Only files ending in pdf or jpg under the scan directory are returned.
        return FileOperateUtil.getFilesBySuffix(FilePathUtil.getScanPath(), listOf("pdf", "jpg"))
    }

}
