/*
 * Points the PCLm printing utility at a printer address. Once a preview is done, it records the
 * print job in the database on a background thread and opens the print job page only when the
 * insert succeeds.
 */
package com.gallanor.hpbase.manager

import com.gallanor.common_config.account.ModuleConfig
import com.gallanor.common_config.service.RouterUtil
import com.gallanor.comres.iot.miot.PrintJobMiPrintEntity
import com.gallanor.log.LogUtils
import com.gallanor.mibase.utils.MiRouterManager
import com.gallanor.pdl.PclmPrintUtils
import kotlin.concurrent.thread

object HpPrintManager {

    private val TAG : String = "HpPrintManager"

    /*
    * 连接到打印机
    */
    fun connectPrinter(host: String?, port: String?){
        PclmPrintUtils.setPrinterAddress(host, port)
    }



    fun setPrintPreviewCompleted(printJobMiPrintEntity: PrintJobMiPrintEntity) =
        thread {
            // Only logs when the service is missing; execution continues and the safe call below
            // yields a null result.
            RouterUtil.dataBaseService ?: let {
                LogUtils.e(TAG, "dataBaseService is null")
            }

            val result = RouterUtil.dataBaseService
                ?.insertLambicJob(ModuleConfig.deviceId, printJobMiPrintEntity)

            // Opens the page only when the insert returns true; a false or null result, including
            // a missing service, falls through to the error log.
            result?.takeIf {
                it
            }?.apply {
                MiRouterManager.openPrintJobPage()
            } ?: LogUtils.e(TAG, "database insert error  ->  $result")
        }
}
