/*
 * Sets the printer host and port for PclmPrintUtils, and through two deprecated calls stores print
 * jobs with dataBaseService on a newly started thread. A missing dataBaseService is only logged;
 * the safe call then gives null, which counts as a failed insert.
 */
package com.gallanor.print_queue.utils

import com.gallanor.common_config.account.ModuleConfig
import com.gallanor.common_config.service.RouterUtil
import com.gallanor.comres.iot.miot.PrintJobMiPrintEntity
import com.gallanor.log.LogUtils
import com.gallanor.pdl.PclmPrintUtils
import kotlin.concurrent.thread

object HpPrintManager {

    private const val TAG = "HpPrintManager"

    fun init(host: String?, port: String?) {
        PclmPrintUtils.setPrinterAddress(host, port)
    }

    /**
     * 已经废弃
     */
    @Deprecated("废弃")
    fun addPrintJobToQueue(jobs: ArrayList<PrintJobMiPrintEntity>) = thread {
        if (RouterUtil.dataBaseService == null) {
            LogUtils.w(TAG, "dataBaseService is null")
        }
        for (i in jobs.indices) {
            val insertStatus = RouterUtil.dataBaseService?.insertLambicJob(ModuleConfig.deviceId, jobs[i])
            // Only an exact true counts as success; false or null logs a failure, so three jobs
            // with no service give three failure logs.
            if (insertStatus == true) {
                LogUtils.d(TAG, "插入第 $i 个任务成功 ${jobs[i]}")
            } else {
                LogUtils.d(TAG, "插入第 $i 个任务失败 ${jobs[i]}")
            }
        }
    }

    @Deprecated("废弃")
    fun setPrintPreviewCompleted(printJobMiPrintEntity: PrintJobMiPrintEntity) = thread {
        if (RouterUtil.dataBaseService == null) {
            LogUtils.w(TAG, "dataBaseService is null")
        }
        val insertStatus =
            RouterUtil.dataBaseService?.insertLambicJob(ModuleConfig.deviceId, printJobMiPrintEntity)
        // The print queue service is opened only after the job was stored.
        if (insertStatus == true) {
            val printQueueService = RouterUtil.printQueueService
            printQueueService?.open()
        } else {
            LogUtils.w(TAG, "database insert error  ->  $insertStatus")
        }
    }

}
