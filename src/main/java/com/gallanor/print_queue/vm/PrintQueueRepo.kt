/*
 * Loads the jobs shown in a print queue, shows its confirmation and warning dialogs, and wraps the
 * IoT calls for job lists, job details and printer status. Failed jobs come from two sources in
 * order: getFailedJob reads local database records, then hands its list to getNetErrorJobs, which
 * adds network jobs and posts the merged list to LiveData. Both job paths and most queries branch
 * on ModuleConfig.appType, and the LAMBIC and GINGER device types skip the network lookups. The
 * suspend methods turn callback APIs into return values. Each one runs on the IO dispatcher and
 * checks a local variable every 100 ms, for up to 5000 ms.
 */
package com.gallanor.print_queue.vm

import android.net.Uri
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import com.alibaba.android.arouter.launcher.ARouter
import com.gallanor.circledialog.CircleDialog
import com.gallanor.common_config.account.ModuleConfig
import com.gallanor.common_config.base.vm.BaseRepository
import com.gallanor.common_config.service.RouterUtil
import com.gallanor.comres.entity.EmptyEntity
import com.gallanor.comres.entity.hp.HpStatusEntity
import com.gallanor.comres.iot.miot.PrintJobMiPrintEntity
import com.gallanor.comres.iot.miot.PrinterStateEntity
import com.gallanor.comres.iot.miot.PrinterStatusEntity
import com.gallanor.comres.iot.printer.ErrorJob
import com.gallanor.comres.iot.printer.JobIdListEntity
import com.gallanor.comres.iot.printer.JobInfo
import com.gallanor.comres.iot.result.PrintJobResultEntity
import com.gallanor.comres.type.AppType
import com.gallanor.comres.type.DeviceType
import com.gallanor.foundation.app.ActivityStack
import com.gallanor.foundation.getStrings
import com.gallanor.hiotservice.api.HiotDeviceManager
import com.gallanor.htnetwork.entity.HtResponseEntity
import com.gallanor.iotinterface.IotInterface
import com.gallanor.log.LogUtils
import com.gallanor.miotservice.callback.IotCallback
import com.gallanor.miotservice.callback.IotCreateJobCallback
import com.gallanor.miotservice.entity.FinishedJob
import com.gallanor.miotservice.manager.MiDeviceManager
import com.gallanor.network.base.Callback
import com.gallanor.print_queue.R
import com.lanvirel.common.devicelog.DeviceLog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Keeps no state of its own. Every method reads ModuleConfig when it is called, so a change to the
 * account, device or app type takes effect on the next call.
 */
class PrintQueueRepo : BaseRepository() {
    /**
     * 获取故障的任务
     */
    fun getFailedJob(failedJobList: MutableLiveData<List<PrintJobMiPrintEntity>?>) {
        // This list collects the database jobs first, and getNetErrorJobs appends the network jobs
        // after them. The posted list therefore shows local failures ahead of remote ones.
        val jobList = ArrayList<PrintJobMiPrintEntity>()
        // If no database service is available, errorJobList is null and the loop is skipped. Only
        // network jobs then reach the LiveData.
        val databaseService = RouterUtil.dataBaseService
        val errorJobList = databaseService?.queryFailedJob(
            ModuleConfig.uid,
            ModuleConfig.deviceId
        )
        errorJobList?.forEach {
            LogUtils.d(TAG, "database_error_job:" + it)
            // Decodes the name in place, which changes the entity object returned by the query
            // before it is added to the list.
            it.document_name = Uri.decode(it.document_name)
            jobList.add(it)
        }
        // Nothing is posted here. getNetErrorJobs posts the list on every branch, including
        // failure, so the database jobs still appear when the network query fails.
        getNetErrorJobs(failedJobList, jobList)
    }

    /**
     * 获取24小时内的完成任务
     */
    fun get24HourCompletedJob(completedJobList: MutableLiveData<List<PrintJobMiPrintEntity>?>) {
        // For these two device types the method returns without posting, so the LiveData keeps
        // whatever value it held before.
        if (ModuleConfig.deviceType == DeviceType.LAMBIC
            || ModuleConfig.deviceType == DeviceType.GINGER
        ) {
            return
        }
        LogUtils.d(TAG, "get24HourCompletedJob()")
        // The callbacks below capture this list and fill it asynchronously. It is posted only from
        // onSuccess.
        val jobList = ArrayList<PrintJobMiPrintEntity>()
        when (ModuleConfig.appType) {
            AppType.XiaoMi -> {
                MiDeviceManager.getInstance().queryDeviceLogs(
                    ModuleConfig.deviceId,
                    ModuleConfig.deviceType,
                    object : IotCallback<List<DeviceLog>>() {
                        override fun onSuccess(deviceLogs: List<DeviceLog>?) {
                            LogUtils.d(TAG, "最近完成任务 = " + deviceLogs?.size)
                            deviceLogs?.forEach {
                                val job = FinishedJob(it)
                                // Keeps a log entry only when its account equals uid_mi, ignoring
                                // case, and its jobState is 9 or 8. Entries from other accounts or
                                // in other states are dropped.
                                if (job.userAccount.equals(ModuleConfig.uid_mi, ignoreCase = true) &&
                                    (job.jobState == 9 ||
                                            job.jobState == 8)
                                )
                                {
                                    val printJobMiPrintEntity = job.toPrintEntity()
                                    LogUtils.d(
                                        TAG,
                                        "xiaomi_net_completed_job:$printJobMiPrintEntity"
                                    )
                                    jobList.add(printJobMiPrintEntity)
                                }
                            }
                            // Posted even when no log entry matched, so observers receive an empty
                            // list rather than nothing.
                            completedJobList.postValue(jobList)
                        }

                        // Failure only logs. Unlike getNetErrorJobs, no value is posted, so the
                        // previous completed list stays visible.
                        override fun onFailure(code: Int, error: String) {
                            LogUtils.e(
                                TAG,
                                "get24HourCompletedJob onFailure code = $code error = $error"
                            )

                        }
                    })
            }
            AppType.JiYin -> {
                // Requests page 1 with the argument 9. The failed-job query below makes the same
                // call with 7.
                HiotDeviceManager.getDevicePage(
                    ModuleConfig.deviceId,
                    1,
                    9,
                    object : IotCallback<HtResponseEntity<ErrorJob?>?>() {
                        override fun onSuccess(t: HtResponseEntity<ErrorJob?>?) {
                            // A null response, result or data list adds nothing but still posts
                            // the empty list. Fields not copied here, such as page_ranges, keep
                            // the entity's defaults.
                            t?.result?.data?.forEach {
                                val printJob = PrintJobMiPrintEntity()
                                printJob.job_url = it.jobUrl
                                printJob.job_type = it.jobType
                                printJob.print_color_mode = it.printColorMode
                                printJob.copies = it.copies
                                printJob.document_format = it.documentFormat
                                printJob.document_name = it.documentName
                                printJob.media_size = it.mediaSize
                                // The account comes from ModuleConfig.uid rather than from the
                                // server record. This differs from toPrintEntity, which copies the
                                // job's own userAccount.
                                printJob.user_account = ModuleConfig.uid
                                printJob.media_type = it.mediaType
                                LogUtils.d(TAG, "jiyin_net_completed_job:$printJob")
                                jobList.add(printJob)
                            }
                            completedJobList.postValue(jobList)
                        }

                        override fun onFailure(code: Int, error: String?) {
                            LogUtils.e(
                                TAG,
                                "get24HourCompletedJob onFailure code = $code error = $error"
                            )
                        }
                    }
                )
            }
            else -> {
            }
        }

    }

    /**
     * 获取网络异常的任务
     */
    private fun getNetErrorJobs(
        failedJobList: MutableLiveData<List<PrintJobMiPrintEntity>?>,
        jobList: ArrayList<PrintJobMiPrintEntity>,
    ) {
        // For these device types no network lookup is made. Only the database jobs collected by
        // getFailedJob are posted.
        if (ModuleConfig.deviceType == DeviceType.LAMBIC
            || ModuleConfig.deviceType == DeviceType.GINGER
        ) {
            failedJobList.postValue(jobList)
            return
        }
        LogUtils.d(TAG, "getNetErrorJobs()")
        when (ModuleConfig.appType) {
            AppType.XiaoMi -> {
                MiDeviceManager.getInstance().queryDeviceLogs(
                    ModuleConfig.deviceId,
                    ModuleConfig.deviceType,
                    object : IotCallback<List<DeviceLog>>() {
                        override fun onSuccess(deviceLogs: List<DeviceLog>?) {
                            LogUtils.d(TAG, "deviceLogs = " + deviceLogs?.size)
                            deviceLogs?.forEach {
                                val job = FinishedJob(it)
                                // Only jobState 7 counts as failed here, and the account filter is
                                // the same as in get24HourCompletedJob.
                                if (job.userAccount.equals(ModuleConfig.uid_mi, ignoreCase = true)
                                    && job.jobState == 7
                                )
                                {
                                    val printJobMiPrintEntity = job.toPrintEntity()
                                    LogUtils.d(
                                        TAG,
                                        "xiaomi_net_error_job:$printJobMiPrintEntity"
                                    )
                                    jobList.add(printJobMiPrintEntity)
                                }
                            }
                            failedJobList.postValue(jobList)
                        }

                        override fun onFailure(code: Int, error: String) {
                            LogUtils.e(TAG, "getFinishedJobs onFailure code = $code error = $error")
                            // On failure the list still holds the database jobs, so posting it
                            // keeps local failures visible.
                            failedJobList.postValue(jobList)
                        }
                    })
            }

            // Uses the same page request and field mapping as the completed-job path, but passes 7
            // instead of 9.
            AppType.JiYin -> {
                HiotDeviceManager.getDevicePage(
                    ModuleConfig.deviceId,
                    1,
                    7,
                    object : IotCallback<HtResponseEntity<ErrorJob?>?>() {
                        override fun onSuccess(t: HtResponseEntity<ErrorJob?>?) {
                            t?.result?.data?.forEach {
                                val printJob = PrintJobMiPrintEntity()
                                printJob.job_url = it.jobUrl
                                printJob.job_type = it.jobType
                                printJob.print_color_mode = it.printColorMode
                                printJob.copies = it.copies
                                printJob.document_format = it.documentFormat
                                printJob.document_name = it.documentName
                                printJob.media_size = it.mediaSize
                                printJob.user_account = ModuleConfig.uid
                                printJob.media_type = it.mediaType

                                LogUtils.d(TAG, "jiyin_net_error_job:$printJob")
                                jobList.add(printJob)
                            }
                            // The network jobs are appended after the database jobs already in the
                            // list.
                            failedJobList.postValue(jobList)
                        }

                        override fun onFailure(code: Int, error: String?) {
                            LogUtils.e(TAG, "getFinishedJobs onFailure code = $code error = $error")
                            failedJobList.postValue(jobList)
                        }
                    }
                )
            }
            else -> {
                // App types other than XiaoMi and JiYin have no network source, so only the
                // database jobs are posted.
                failedJobList.postValue(jobList)
            }
        }
    }

    /**
     * 取消打印/删除故障任务
     */
    fun showCancelDialog(isCurrentJob: Boolean, onPositive: View.OnClickListener) {
        // isCurrentJob picks the message and the positive button label. In both cases the negative
        // button has a null listener, and onPositive runs only on confirmation.
        if (isCurrentJob) { //取消打印
            // The current activity must be a FragmentActivity. The cast throws if it is a
            // different class or if there is no current activity.
            CircleDialog.Builder(ActivityStack.getCurrentActivity() as FragmentActivity)
                .setTitle(getStrings(R.string.xh_app_dialog_title_default))
                .setText(
                    getStrings(R.string.xh_app_dialog_text_pq_printing_job_cancel)
                )
                .setNegative(getStrings(R.string.job_cancel), null)
                .setPositive(getStrings(R.string.button_determine), onPositive)
                .show()
        } else { //删除故障任务
            CircleDialog.Builder(ActivityStack.getCurrentActivity() as FragmentActivity)
                .setTitle(getStrings(R.string.xh_app_dialog_title_default))
                .setText(getStrings(R.string.job_cancel_list_txt))
                .setNegative(getStrings(R.string.job_cancel), null)
                .setPositive(getStrings(R.string.button_confirm), onPositive)
                .show()
        }
    }


    /**
     * 重试
     */
    fun showRetryDialog(onRetry: View.OnClickListener) {
        // The cancel button has no listener. onRetry runs only when the user confirms.
        CircleDialog.Builder(ActivityStack.getCurrentActivity() as FragmentActivity)
            .setTitle(getStrings(R.string.xh_app_dialog_title_default))
            .setText(getStrings(R.string.job_retry))
            .setNegative(getStrings(R.string.button_cancel), null)
            .setPositive(getStrings(R.string.common_text_ensure), onRetry)
            .show()
    }

    /**
     * 耗材状态异常提示
     */
    fun showWarningDialog(code: Int) {
        // Any code other than the three handled below leaves text and positive as empty strings.
        // The dialog is still shown, with empty text and an empty button label.
        var text: String = ""
        var positive = ""
        when (code) {
            2403 -> { //兼容墨盒
                text = getStrings(R.string.opc_compatible)
                positive = getStrings(R.string.xh_app_dialog_button_ok)
            }

            2405 -> { //鼓寿命到点
                text = getStrings(R.string.opc_life_end_txt)
                positive = getStrings(R.string.xh_app_dialog_button_ok)
            }

            2410 ->  //耗材寿命到点
            {
                text = getStrings(R.string.toner_life_end_txt)
                positive = getStrings(R.string.xh_app_dialog_button_ok)
            }
        }
        // There is no negative button and the positive listener is null, so the dialog only
        // informs the user.
        CircleDialog.Builder(ActivityStack.getCurrentActivity() as FragmentActivity)
            .setTitle(getStrings(R.string.xh_app_dialog_title_default))
            .setText(text)
            .setPositive(positive, null)
            .show()
        return
    }

    /**
     * 打开打印帮助页面
     */
    fun goPrintHelp() {
        // Other app types do nothing and open no page.
        if (ModuleConfig.appType == AppType.XiaoMi) {
            //帮助界面
            val mHomeService = RouterUtil.miHomeService
            // Appends a fixed path to the base URL reported by the home service.
            val url = mHomeService?.baseWebUrl + "/help/lager/home"
            // The route path and the two extra keys must match what the target web activity reads.
            ARouter.getInstance().build("/mibase/activity/WebViewActivity")
                .withString("intent_key_web_url", url)
                .withString("intent_key_web_title", getStrings(R.string.print_help))
                .navigation()
        }
    }

    /**
     * 取消当前打印任务
     */
    fun cancelJob(jobId: Int?, callback: IotCallback<EmptyEntity>) {
        // A null id is reported through callback.onFailure with code -1 and an empty message,
        // without reaching IotInterface. Callers therefore handle a missing id the same way as a
        // failed cancel.
        if (jobId == null) {
            callback.onFailure(-1, "")
            return
        }
        IotInterface.cancelJob(jobId, callback)
    }

    /**
     * 创建打印任务
     */
    fun createPrintJob(
        printJobMiPrintEntity: PrintJobMiPrintEntity,
        callback: IotCreateJobCallback<PrintJobResultEntity?>,
    ) {
        // Passes the entity and the callback to IotInterface unchanged.
        IotInterface.createPrintJob(printJobMiPrintEntity, callback)
    }

    /**
     * 当前账户所有打印任务列表
     */
    suspend fun getAccountJobList(): IntArray? {
        // The whole body runs on the IO dispatcher, so the blocking JiYin call does not run on the
        // caller's thread.
        return withContext(Dispatchers.IO) {
            when (ModuleConfig.appType) {
                AppType.JiYin -> {
                    // The JiYin path returns the synchronous result of
                    // IotInterface.getSupportedValues for the current uid. It is logged on the way
                    // out through apply.
                    return@withContext IotInterface.getSupportedValues(ModuleConfig.uid).apply {
                        LogUtils.d(TAG, "getAccountJobList:$this")
                    }
                }
                AppType.XiaoMi -> {
                    // result and isFailed are written by the callback and read by the loop below,
                    // which waits for either one to change.
                    var result: IntArray? = null
                    var isFailed = false
                    val startTime = System.currentTimeMillis()
                    IotInterface.getJobIdListByState(
                        ModuleConfig.uid_mi,
                        object : IotCallback<JobIdListEntity>() {
                            override fun onSuccess(t: JobIdListEntity?) {
                                LogUtils.d(TAG, "getAccountJobList:$t")
                                result = t?.jobIdArray
                            }

                            override fun onFailure(code: Int, error: String?) {
                                LogUtils.e(TAG, "getAccountJobList code:$code error:$error")
                                isFailed = true
                            }
                        })
                    // Checks every 100 ms until 5000 ms have passed. For example, a callback that
                    // never fires causes about 50 delays, after which result is still null and
                    // null is returned. A success whose jobIdArray is null also keeps waiting
                    // until the timeout.
                    while (result == null && !isFailed) {
                        if (System.currentTimeMillis() - startTime < 5000) {
                            delay(100)
                        } else {
                            break
                        }
                    }
                    return@withContext result
                }
                else -> {}
            }
            // Reached only by app types other than JiYin and XiaoMi, which have no job list.
            return@withContext null
        }
    }

    /**
     * 所有打印任务列表
     */
    suspend fun getAllJobList(): IntArray? {
        // Has the same structure as getAccountJobList, but the XiaoMi call is not filtered by
        // account.
        return withContext(Dispatchers.IO) {
            when (ModuleConfig.appType) {
                AppType.JiYin -> {
                    // The JiYin path returns the synchronous result of
                    // IotInterface.getSupportedFormats.
                    return@withContext IotInterface.getSupportedFormats().apply {
                        LogUtils.d(TAG, "getAccountJobList:$this")
                    }
                }
                AppType.XiaoMi -> {
                    var result: IntArray? = null
                    var isFailed = false
                    val startTime = System.currentTimeMillis()
                    IotInterface.getJobIdList(
                        object : IotCallback<JobIdListEntity>() {
                            override fun onSuccess(t: JobIdListEntity?) {
                                LogUtils.d(TAG, "getAllJobList:$t")
                                result = t?.jobIdArray
                            }

                            override fun onFailure(code: Int, error: String?) {
                                LogUtils.e(TAG, "getAccountJobList code:$code error:$error")
                                isFailed = true
                            }
                        })
                    // Uses the same 100 ms checks and 5000 ms limit. On failure or timeout, result
                    // stays null and null is returned.
                    while (result == null && !isFailed) {
                        if (System.currentTimeMillis() - startTime < 5000) {
                            delay(100)
                        } else {
                            break
                        }
                    }
                    return@withContext result
                }
                else -> {}
            }
            return@withContext null
        }
    }

    /**
     * 获取当前的任务信息
     */
    suspend fun getJobInfo(jobId: Int?): JobInfo? {
        // Returns early without switching dispatcher when there is no job to query.
        if (jobId == null) {
            return null
        }
        return withContext(Dispatchers.IO) {
            when (ModuleConfig.appType) {
                AppType.JiYin -> {
                    val jobInfo = IotInterface.getJobInfo(jobId)
                    LogUtils.d(TAG, "PollingJobState:$jobInfo")
                    // Any job whose jobType is 70 or more is reported as null, the same as no job.
                    // A missing jobType counts as 0 and is returned. For example, jobType 72 gives
                    // null and jobType 12 returns the JobInfo.
                    if ((jobInfo?.jobType ?: 0) >= 70) {
                        return@withContext null
                    }
                    return@withContext jobInfo
                }
                AppType.XiaoMi -> {
                    // Written by the callback below. A success that passes null leaves it null, so
                    // the loop keeps waiting until the timeout.
                    var jobInfo: JobInfo? = null
                    var isFailed = false
                    val startTime = System.currentTimeMillis()
                    IotInterface.getJobAttributes(
                        jobId,
                        object : IotCallback<JobInfo?>() {
                            override fun onSuccess(t: JobInfo?) {
                                jobInfo = t
                            }

                            override fun onFailure(code: Int, error: String) {
                                LogUtils.e(TAG, "getJobInfo onFailure code = $code error = $error")
                                isFailed = true
                            }
                        })

                    // Waits in steps of 100 ms for up to 5000 ms. On failure or timeout, jobInfo
                    // stays null.
                    while (jobInfo == null && !isFailed) {
                        if (System.currentTimeMillis() - startTime < 5000) {
                            delay(100)
                        } else {
                            break
                        }
                    }
                    // The same threshold of 70 is applied to the XiaoMi result.
                    if ((jobInfo?.jobType ?: 0) >= 70) {
                        return@withContext null
                    }
                    return@withContext jobInfo
                }
                else -> {}
            }
            return@withContext null
        }
    }

    /**
     * 获取打印机状态
     */
    suspend fun getMiPrinterStatus(): PrinterStatusEntity? {
        return withContext(Dispatchers.IO) {
            // Unlike the other polling methods, a failure also fills in this value, so null is
            // returned only on timeout.
            var mPrintStatus: PrinterStatusEntity? = null
            var isFailed = false
            val startTime = System.currentTimeMillis()
            IotInterface.queryPrinterStatus(object : IotCallback<PrinterStatusEntity>() {
                override fun onSuccess(t: PrinterStatusEntity?) {
                    mPrintStatus = t
                }

                override fun onFailure(code: Int, error: String) {
                    LogUtils.e(
                        TAG,
                        "startPollingPrinterState  onFailure code = $code error = $error"
                    )
                    isFailed = true
                    // Wraps the failure code in a status object, so callers receive the error code
                    // as a printer state instead of null.
                    mPrintStatus = PrinterStatusEntity(PrinterStateEntity(code))
                }
            })
            // Because the failure path sets both flags, the loop ends as soon as either callback
            // runs. If neither runs, it ends after about 5000 ms.
            while (mPrintStatus == null && !isFailed) {
                //超时5s未得到回复，做超时异常处理
                if (System.currentTimeMillis() - startTime < 5000) {
                    delay(100)
                } else {
                    break
                }
            }

            return@withContext mPrintStatus
        }
    }

    /***
     * 获取打印机设备状态-hp
     */
    fun getLambicDeviceStatus(printerState: MutableLiveData<HpStatusEntity?>) {
        // If the home service is missing, nothing is posted and printerState keeps its old value.
        val mHomeService = RouterUtil.miHomeService
        mHomeService?.getLambicDeviceStatus(object : Callback<HpStatusEntity?>() {
            override fun onSuccess(result: HpStatusEntity?) {
                printerState.postValue(result)
            }

            override fun onFailed(message: String?) {
                LogUtils.e(TAG, "LambicDeviceStatu:$message")
                // A failure posts null, which observers must treat as an unknown status.
                printerState.postValue(null)
            }
        })
    }

    companion object {
        /**
         * Used by both XiaoMi paths in this class. Being in the companion object, it is in scope
         * inside the anonymous callbacks. Fields of PrintJobMiPrintEntity not assigned here keep
         * their defaults.
         */
        fun FinishedJob.toPrintEntity(): PrintJobMiPrintEntity {
            val printJobEntity = PrintJobMiPrintEntity()
            printJobEntity.job_url = this.jobUrl
            printJobEntity.page_ranges = this.pageRanges
            printJobEntity.print_quality = this.printQuality
            printJobEntity.copies = this.copies
            printJobEntity.document_format = this.documentFormat
            printJobEntity.document_name = this.documentName
            printJobEntity.file_size = this.fileSize
            printJobEntity.hash_method = this.hashMethod
            printJobEntity.media_size = this.mediaSize
            printJobEntity.order = this.order
            printJobEntity.scale = this.scale
            printJobEntity.collate = this.collate
            printJobEntity.channel = this.channel
            // Copies the account recorded with the job. The JiYin mapping instead uses
            // ModuleConfig.uid.
            printJobEntity.user_account = this.userAccount
            printJobEntity.linkage_type = this.linkageType
            printJobEntity.job_type = this.jobType
            printJobEntity.media_type = this.mediaType
            printJobEntity.orientation = this.orientation
            // The source property is named ratation and is copied into rotation as it stands.
            printJobEntity.rotation = this.ratation
            printJobEntity.hash_value = this.hashValue
            printJobEntity.createTime = this.createTime
            return printJobEntity
        }
    }
}
