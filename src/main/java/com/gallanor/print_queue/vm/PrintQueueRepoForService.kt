/*
 * Builds print-queue data for one printer by reading failed jobs, recently completed jobs and job
 * id lists from a local database, from the JiYin device service or from the XiaoMi device manager,
 * picking the source from ModuleConfig.appType and ModuleConfig.deviceType at call time. The job
 * lists are not returned: they are posted to the LiveDataBus channels "EVENT_MIOT_FAILED_JOB" and
 * "EVENT_MIOT_COMPLETED_JOB". The suspend queries turn callback APIs into return values by polling
 * local variables on Dispatchers.IO until a result, a failure or a timeout arrives. For failed
 * jobs getFailedJob must be the entry point, because it seeds the list with database rows and
 * passes it to getNetErrorJobs, which adds network jobs and posts the combined list. The other
 * methods forward job creation and cancellation to IotInterface and show CircleDialog prompts on
 * the current activity.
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
import com.gallanor.foundation.other.bus.LiveDataBus
import com.gallanor.hiotservice.api.HiotDeviceManager
import com.gallanor.htnetwork.entity.HtResponseEntity
import com.gallanor.iotinterface.IotInterface
import com.gallanor.log.LogUtils
import com.gallanor.miotservice.callback.IotCallback
import com.gallanor.miotservice.callback.IotCreateJobCallback
import com.gallanor.miotservice.entity.FinishedJob
import com.gallanor.miotservice.entity.RosemaryFinishedJob
import com.gallanor.miotservice.manager.MiDeviceManager
import com.gallanor.network.base.Callback
import com.gallanor.print_queue.R
import com.lanvirel.common.devicelog.DeviceLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Holds no fields of its own; every method reads the ModuleConfig globals when it runs, so
 * switching device, account or app type between calls changes which backend a later call uses.
 */
class PrintQueueRepoForService : BaseRepository() {

    /**
     * Adds failed jobs from the network to the list that getFailedJob already filled, then posts
     * the whole list once. For LAMBIC and GINGER devices it returns before posting, so even the
     * database rows are not published, and app types other than JiYin and XiaoMi also post
     * nothing.
     */
    private fun getNetErrorJobs(jobList: MutableList<PrintJobMiPrintEntity>) {
        if (ModuleConfig.deviceType == DeviceType.LAMBIC
            || ModuleConfig.deviceType == DeviceType.GINGER) {
            return
        }
        LogUtils.d(TAG, "getNetErrorJobs()")
        when (ModuleConfig.appType) {

            AppType.JiYin -> {

                // Asks for page 1 with 7 as the third argument, while get24HourCompletedJob makes
                // the same call with 9 and posts to the completed-job channel; each value has to
                // stay paired with its event name.
                HiotDeviceManager.getDevicePage(
                    ModuleConfig.deviceId,
                    1,
                    7,
                    object : IotCallback<HtResponseEntity<ErrorJob>>() {

                        override fun onSuccess(t: HtResponseEntity<ErrorJob>?) {
                            // Each ErrorJob is copied field by field into a new
                            // PrintJobMiPrintEntity, and the account comes from ModuleConfig.uid
                            // instead of the record. A null result or null data adds nothing, but
                            // the list is still posted below.
                            t?.result?.let {
                                it.data?.forEach { state ->
                                    val item = PrintJobMiPrintEntity()
                                    item.job_url = state.jobUrl
                                    item.job_type = state.jobType
                                    item.print_color_mode = state.printColorMode
                                    item.copies = state.copies
                                    item.document_format = state.documentFormat
                                    item.document_name = state.documentName
                                    item.media_size = state.mediaSize
                                    item.user_account = ModuleConfig.uid
                                    item.media_type = state.mediaType
                                    LogUtils.d(TAG, "jiyin_net_error_job:$item")
                                    jobList.add(item)
                                }
                            }
                            LiveDataBus.with("EVENT_MIOT_FAILED_JOB").postStickData(jobList)
                        }

                        override fun onFailure(code: Int, error: String?) {
                            LogUtils.e(TAG, "getFinishedJobs onFailure code = $code error = $error")
                            // Posting on failure as well means observers still receive the
                            // database rows gathered by getFailedJob when the network call fails.
                            LiveDataBus.with("EVENT_MIOT_FAILED_JOB").postStickData(jobList)
                        }
                    })
            }

            AppType.XiaoMi -> {

                // 获取设备日志
                MiDeviceManager.getInstance()
                    .queryDeviceLogs(
                        ModuleConfig.deviceId,
                        ModuleConfig.deviceType,
                        object : IotCallback<List<DeviceLog>>() {
                            // A log is kept only when its user account equals ModuleConfig.uid_mi,
                            // ignoring case, and its jobState is 7. ROSEMARY logs are parsed as
                            // RosemaryFinishedJob and LAGER logs as FinishedJob; logs for any
                            // other device type are skipped, but the list is still posted.
                            override fun onSuccess(deviceLogs: List<DeviceLog>?) {
                                LogUtils.d(TAG, "deviceLogs = ${deviceLogs?.size}")
                                LogUtils.d(TAG, "ModuleConfig.uid_mi = ${ModuleConfig.uid_mi}")
                                deviceLogs?.forEach {

                                    LogUtils.d(TAG, "deviceLogs = $it")

                                    if (ModuleConfig.deviceType == DeviceType.ROSEMARY) {
                                        val rosemaryFinishedJob = RosemaryFinishedJob(it)
                                        LogUtils.d(TAG, "rosemaryFinishedJob = $rosemaryFinishedJob")
                                        if (rosemaryFinishedJob.userAccount.equals(ModuleConfig.uid_mi,true)) {
                                            if (rosemaryFinishedJob.jobState == 7) {
                                                val item = rosemaryFinishedJob.toPrintEntity()
                                                LogUtils.d(TAG, "xiaomi_net_error_job:$item")
                                                jobList.add(item)
                                            }
                                        }
                                    } else if (ModuleConfig.deviceType == DeviceType.LAGER){
                                        val finishedJob = FinishedJob(it)
                                        LogUtils.d(TAG, "finishedJob = $finishedJob")
                                        if (finishedJob.userAccount.equals(ModuleConfig.uid_mi,true)) {
                                            if (finishedJob.jobState == 7) {
                                                val item = finishedJob.toPrintEntity()
                                                LogUtils.d(TAG, "xiaomi_net_error_job:$item")
                                                jobList.add(item)
                                            }
                                        }
                                    }
                                }
                                LiveDataBus.with("EVENT_MIOT_FAILED_JOB").postStickData(jobList)
                            }

                            override fun onFailure(code: Int, error: String) {
                                LogUtils.e(TAG, "getFinishedJobs onFailure code = $code error = $error")
                                // As in the JiYin branch, a failed log query still publishes the
                                // rows collected so far.
                                LiveDataBus.with("EVENT_MIOT_FAILED_JOB").postStickData(jobList)
                            }
                        }
                    )
            }

            else -> {}
        }
    }

    /**
     * A null id goes back to the callback at once as code -1 with an empty message and never
     * reaches IotInterface; a non-null id is passed on unchanged.
     */
    fun cancelJob(jobId: Int?, callback: IotCallback<EmptyEntity>) {
        if (jobId == null) {
            callback.onFailure(-1, "")
            return
        }
        IotInterface.cancelJob(jobId, callback)
    }

    /**
     * Starts from a fresh, empty list, unlike the failed-job path, and posts it to
     * "EVENT_MIOT_COMPLETED_JOB". If either service fails nothing is posted. It also returns at
     * once for LAMBIC and GINGER devices.
     */
    fun get24HourCompletedJob() {
        if (ModuleConfig.deviceType == DeviceType.LAMBIC
            || ModuleConfig.deviceType == DeviceType.GINGER) {
            return
        }
        LogUtils.d(TAG, "get24HourCompletedJob()")
        val jobList = mutableListOf<PrintJobMiPrintEntity>()
        when (ModuleConfig.appType) {

            AppType.JiYin -> {
                // The same request as in getNetErrorJobs except that 9 replaces 7; the mapping
                // below is identical apart from the log text and the event it feeds.
                HiotDeviceManager.getDevicePage(
                    ModuleConfig.deviceId,
                    1,
                    9,
                    object : IotCallback<HtResponseEntity<ErrorJob>>() {

                        override fun onSuccess(t: HtResponseEntity<ErrorJob>?) {
                            t?.result?.let {
                                it.data?.forEach { state ->
                                    val item = PrintJobMiPrintEntity()
                                    item.job_url = state.jobUrl
                                    item.job_type = state.jobType
                                    item.print_color_mode = state.printColorMode
                                    item.copies = state.copies
                                    item.document_format = state.documentFormat
                                    item.document_name = state.documentName
                                    item.media_size = state.mediaSize
                                    item.user_account = ModuleConfig.uid
                                    item.media_type = state.mediaType
                                    LogUtils.d(TAG, "jiyin_net_completed_job:$item")
                                    jobList.add(item)
                                }
                            }
                            LiveDataBus.with("EVENT_MIOT_COMPLETED_JOB").postStickData(jobList)
                        }

                        override fun onFailure(code: Int, error: String?) {
                            LogUtils.e(TAG, "get24HourCompletedJob onFailure code = $code error = $error")
                        }
                    })
            }

            AppType.XiaoMi -> {
                MiDeviceManager.getInstance()
                    .queryDeviceLogs(
                        ModuleConfig.deviceId,
                        ModuleConfig.deviceType,
                        object : IotCallback<List<DeviceLog>>() {
                            override fun onSuccess(deviceLogs: List<DeviceLog>?) {
                                LogUtils.d(TAG, "最近完成任务 = ${deviceLogs?.size}")
                                // Every log is parsed as FinishedJob whatever the device type,
                                // whereas the failed-job path parses ROSEMARY logs as
                                // RosemaryFinishedJob. A job is kept when its account equals
                                // uid_mi, ignoring case, and its jobState is 8 or 9.
                                deviceLogs?.forEach {
                                    val finishedJob = FinishedJob(it)
                                    if (finishedJob.userAccount.equals(ModuleConfig.uid_mi,true)) {
                                        if (finishedJob.jobState == 9
                                            || finishedJob.jobState == 8 ) {
                                            val item = finishedJob.toPrintEntity()
                                            LogUtils.d(TAG, "xiaomi_net_completed_job:$item")
                                            jobList.add(item)
                                        }
                                    }
                                }
                                LiveDataBus.with("EVENT_MIOT_COMPLETED_JOB").postStickData(jobList)
                            }

                            override fun onFailure(code: Int, error: String) {
                                LogUtils.e(TAG, "get24HourCompletedJob onFailure code = $code error = $error")
                            }
                        }
                    )
            }

            else -> {}
        }
    }

    /**
     * Queries the database service synchronously on the caller's thread for failed jobs of the
     * current uid and device. If the service is absent the query yields null and the list starts
     * empty. The result is not returned here; it is delivered through getNetErrorJobs.
     */
    fun getFailedJob() {
        LogUtils.w(TAG, "getFailedJob")
        val jobList = mutableListOf<PrintJobMiPrintEntity>()
        val printJobEntities = RouterUtil.dataBaseService?.queryFailedJob(
            ModuleConfig.uid,
            ModuleConfig.deviceId
        )
        LogUtils.w(TAG, "getFailedJob printJobEntities = ${printJobEntities?.size}")
        printJobEntities?.forEach {
            LogUtils.d(TAG, "database_error_job = $it")
            LogUtils.d(TAG, "database_error_job it.dbKey = ${it.dbKey}")

            // Names pass through Uri.decode, so "my%20file.pdf" becomes "my file.pdf". The entity
            // from the query is changed in place before it is added, not copied.
            var documentName = it.document_name
            documentName = Uri.decode(documentName)
            it.document_name = documentName

            jobList.add(it)
        }

        // Hands the list on so that network failures are appended and the combined list is posted;
        // this is the only place the database rows are published.
        getNetErrorJobs(jobList)
    }

    fun goPrintHelp() {
        // Only XiaoMi opens a help page: it builds the URL from the miHome service's base web URL
        // plus the lager help path and routes to the web view activity with that URL and the
        // print-help title. Other app types do nothing.
        if (ModuleConfig.appType != AppType.XiaoMi) return
        // 小米使用web版的打印帮助
        var webUrl = RouterUtil.miHomeService?.getBaseWebUrl() + "/help/lager/home"
        ARouter.getInstance().build("/mibase/activity/WebViewActivity").withString("intent_key_web_url", webUrl)
            .withString("intent_key_web_title", getStrings(R.string.print_help)).navigation()
    }

    /**
     * A cancel for the current job and a cancel from the list show different messages and button
     * labels. In both cases only the positive button receives onPositive, and the negative button
     * has no listener. The top activity must be a FragmentActivity, or the cast throws
     * ClassCastException.
     */
    fun showCancelDialog(isCurrentJob: Boolean, onPositive: View.OnClickListener) {
        if (isCurrentJob) {
            CircleDialog.Builder(ActivityStack.currentActivity as FragmentActivity)
                .setTitle(
                    getStrings(R.string.xh_app_dialog_title_default)
                ).setText(getStrings(R.string.job_cancel_txt))
                .setNegative(
                    getStrings(R.string.button_continue_print), null
                ).setPositive(
                    getStrings(R.string.button_print_cancel), onPositive
                ).show()
        } else {
            CircleDialog.Builder(ActivityStack.currentActivity as FragmentActivity)
                .setTitle(
                    getStrings(R.string.xh_app_dialog_title_default)
                )
                .setText(getStrings(R.string.job_cancel_list_txt))
                .setNegative(
                    getStrings(R.string.job_cancel), null
                ).setPositive(
                    getStrings(R.string.button_confirm), onPositive
                ).show()
        }
    }

    /**
     * onRetry is attached only to the confirm button; the cancel button gets no listener. The same
     * FragmentActivity requirement as in showCancelDialog applies.
     */
    fun showRetryDialog(onRetry: View.OnClickListener) {
        CircleDialog.Builder(ActivityStack.currentActivity as FragmentActivity)
            .setTitle(
                getStrings(R.string.xh_app_dialog_title_default)
            )
            .setText(getStrings(R.string.job_retry))
            .setNegative(
                getStrings(R.string.button_cancel), null
            )
            .setPositive(
                getStrings(R.string.common_text_ensure), onRetry
            ).show()
    }

    /**
     * 展示警告弹框(兼容低配等)
     */
    fun showWarningDialog(code: Int) {
        // Any code other than the three below leaves both strings at their initial values, and the
        // dialog is still built and shown.
        var message = ""
        var buttonText = ""
        when (code) {
            2403 -> { //兼容低配提示等
                message = getStrings(R.string.opc_compatible)
                buttonText = getStrings(R.string.xh_app_dialog_button_ok)
            }
            2405 -> { //OPC到寿提示
                message = getStrings(R.string.opc_life_end_txt)
                buttonText = getStrings(R.string.xh_app_dialog_button_ok)
            }
            2410 -> { //碳粉到寿提示
                message = getStrings(R.string.toner_life_end_txt)
                buttonText = getStrings(R.string.xh_app_dialog_button_ok)
            }
        }
        // Only a positive button with no listener is added, so the dialog just shows the message
        // and triggers no action.
        CircleDialog.Builder(ActivityStack.currentActivity as FragmentActivity)
            .setTitle(
                getStrings(R.string.xh_app_dialog_title_default)
            )
            .setText(message)
            .setPositive(
                buttonText, null
            ).show()
    }

    fun createPrintJob(
        printJobMiPrintEntity: PrintJobMiPrintEntity,
        callback: IotCreateJobCallback<PrintJobResultEntity>
    ) {
        // Forwards the entity to IotInterface unchanged; the outcome arrives only through the
        // callback.
        IotInterface.createPrintJob(printJobMiPrintEntity, callback)
    }

    //获取当前用户/账户任务
    suspend fun getAccountJobList(): IntArray? {
        // JiYin reads the ids synchronously on the IO dispatcher. XiaoMi turns the callback into a
        // return value by polling, and any other app type gives null.
        return withContext(Dispatchers.IO) {
            when (ModuleConfig.appType) {
                AppType.JiYin -> {
                    val jobIds = IotInterface.getSupportedValues(ModuleConfig.uid)
                    LogUtils.d(TAG, "getAccountJobList:$jobIds")
                    jobIds
                }
                AppType.XiaoMi -> {
                    var idArray: IntArray? = null
                    var fail :Boolean = false
                    // Polls every 100 ms for up to 5 s. The result is null on failure, on timeout,
                    // or when a success carries a null array, and that last case keeps the loop
                    // running until the limit. For example, a reply at 1.25 s is picked up at the
                    // next check, about 1.3 s.
                    var startTime = System.currentTimeMillis();
                    IotInterface.getJobIdListByState(
                        ModuleConfig.uid_mi,
                        object : IotCallback<JobIdListEntity>() {
                            override fun onSuccess(t: JobIdListEntity?) {
                                LogUtils.d(TAG, "getAccountJobList:$t")
                                idArray = t?.jobIdArray
                            }

                            override fun onFailure(code: Int, error: String?) {
                                LogUtils.e(TAG, "getAccountJobList code:$code error:$error")
                                fail = true
                            }
                        })
                    while (idArray == null && !fail && System.currentTimeMillis() - startTime < 5 * 1000) {
                        delay(100)
                    }
                    idArray

                }

                else -> {
                    null
                }
            }
        }
    }

    //获取设备所有任务
    suspend fun getAllJobList(): IntArray? {
        // Has the same structure as getAccountJobList, but the XiaoMi call getJobIdList takes no
        // user account. JiYin again reads a synchronous value from IotInterface.
        return withContext(Dispatchers.IO) {
            when (ModuleConfig.appType) {
                AppType.JiYin -> {
                    val jobIds = IotInterface.getSupportedFormats()
                    LogUtils.d(TAG, "getAccountJobList:$jobIds")
                    jobIds
                }
                AppType.XiaoMi -> {
                    var idArray: IntArray? = null
                    var fail :Boolean = false
                    var startTime = System.currentTimeMillis();
                    IotInterface.getJobIdList(
                        object : IotCallback<JobIdListEntity>() {
                            override fun onSuccess(t: JobIdListEntity?) {
                                LogUtils.d(TAG, "getAllJobList:$t")
                                idArray = t?.jobIdArray
                            }

                            override fun onFailure(code: Int, error: String?) {
                                LogUtils.e(TAG, "getAccountJobList code:$code error:$error")
                                fail = true
                            }
                        })
                    // Uses the same 100 ms polling and 5 s limit as getAccountJobList, with the
                    // same null results on failure, timeout or a null array.
                    while (idArray == null && !fail && System.currentTimeMillis() - startTime < 5 * 1000) {
                        delay(100)
                    }
                    idArray
                }

                else -> {
                    null
                }
            }
        }
    }

    /**
     * 获取任务详情
     * @param jobId jobId
     */
    suspend fun getJobInfo(jobId: Int?): JobInfo? =
        withContext(Dispatchers.IO) {
            // A null id returns null before any service is contacted.
            if (jobId == null) return@withContext null
            when (ModuleConfig.appType) {
                AppType.JiYin -> {
                    val info = IotInterface.getJobInfo(jobId)
                    LogUtils.d(TAG, "PollingJobState:$info")
                    // A job whose jobType is 70 or higher is reported as null, so callers cannot
                    // tell it apart from a missing job; a null info counts as type 0 and is
                    // returned as null. For example, jobType 69 is returned and 70 is not.
                    if ((info?.jobType ?: 0) >= 70) {
                        null
                    } else {
                        info
                    }
                }

                AppType.XiaoMi -> {
                    var result: JobInfo? = null
                    var fail :Boolean = false
                    var startTime = System.currentTimeMillis()
                    IotInterface.getJobAttributes(jobId,object : IotCallback<JobInfo>() {
                        override fun onSuccess(t: JobInfo?) {
                            result = t
                        }

                        override fun onFailure(code: Int, error: String) {
                            fail = true
                            LogUtils.e(TAG, "getJobInfo onFailure code = $code error = $error")
                        }
                    })
                    // Polls every 100 ms for at most 5 s until a non-null result or a failure
                    // arrives. A success carrying null keeps the loop running until the limit.
                    while (result == null && !fail && System.currentTimeMillis() - startTime < 5 * 1000) {
                        delay(100)
                    }
                    // Applies the same threshold of 70 to the polled result; on failure or timeout
                    // result stays null and null is returned.
                    if ((result?.jobType ?: 0) >= 70) {
                        null
                    } else {
                        result
                    }
                }

                else -> {
                    null
                }
            }
        }

    /**
     * 向服务器查询设备状态
     */
    fun getLambicDeviceStatus(printerState: MutableLiveData<HpStatusEntity>) {
        // Writes the server status into the caller's LiveData with postValue, which is safe to
        // call off the main thread. A failure posts null, so observers must handle a null entity.
        // If the miHome service is absent, nothing is posted at all.
        RouterUtil.miHomeService?.getLambicDeviceStatus(object :  Callback<HpStatusEntity>(){
            override fun onFailed(error: String?) {
                LogUtils.e(TAG,"LambicDeviceStatu:$error")
                printerState.postValue(null)
            }

            override fun onSuccess(t: HpStatusEntity?) {
                printerState.postValue(t)
            }
        })
    }

    /**
     * 获取打印机状态
     */
    suspend fun getMiPrinterStatus(): PrinterStatusEntity? {
        // Waits up to 10 s, twice as long as the job queries. A null return therefore means either
        // a timeout or a success that carried null.
        return withContext(Dispatchers.IO){
            var fail :Boolean = false
            var result: PrinterStatusEntity? = null
            var startTime :Long = System.currentTimeMillis()
            IotInterface.queryPrinterStatus(object : IotCallback<PrinterStatusEntity>() {
                override fun onSuccess(t: PrinterStatusEntity?) {
                    LogUtils.v(
                        TAG, "getPrinterStatus onSuccess $t"
                    )
                    result = t
                }

                override fun onFailure(code: Int, error: String) {
                    LogUtils.e(
                        TAG, "startPollingPrinterState  onFailure code = $code error = $error"
                    )
                    fail = true
                    // A failure does not leave the result null: it stores an entity whose state is
                    // -1, and that entity is what the caller receives.
                    result = PrinterStatusEntity(PrinterStateEntity(-1))
                }
            })
            while (result == null && !fail && System.currentTimeMillis() - startTime < 10 * 1000) {
                delay(100)
            }
            result
        }
    }

    /**
     * Extension converters that the XiaoMi log paths use to turn parsed device logs into queue
     * entities.
     */
    companion object {
        /**
         * Copies each listed field one to one, including job_url, page ranges, hash method and
         * value, and createTime; rotation is read from the source property named ratation.
         */
        fun FinishedJob.toPrintEntity() = PrintJobMiPrintEntity().also {
            it.job_url = jobUrl
            it.page_ranges = pageRanges
            it.print_quality = printQuality
            it.copies = copies
            it.document_format = documentFormat
            it.document_name = documentName
            it.file_size = fileSize
            it.hash_method = hashMethod
            it.media_size = mediaSize
            it.order = order
            it.scale = scale
            it.collate = collate
            it.channel = channel
            it.user_account = userAccount
            it.linkage_type = linkageType
            it.job_type = jobType
            it.media_type = mediaType
            it.orientation = orientation
            it.rotation = ratation
            it.hash_value = hashValue
            it.createTime = createTime
        }

        /**
         * Unlike the FinishedJob mapping, this one sets no page ranges, hash method, hash value or
         * createTime. It adds color mode, fidelity and fullbleed, and it sets job_url to an empty
         * string instead of a value from the log.
         */
        fun RosemaryFinishedJob.toPrintEntity() = PrintJobMiPrintEntity().also {
            it.print_quality = printQuality
            it.copies = copies
            it.document_format = documentFormat
            it.document_name = documentName
            it.file_size = fileSize
            it.media_size = mediaSize
            it.order = order
            it.scale = scale
            it.collate = collate
            it.channel = channel
            it.user_account = userAccount
            it.linkage_type = linkageType
            it.job_type = jobType
            it.media_type = mediaType
            it.orientation = orientation
            it.rotation = rotation
            it.print_color_mode = printColorMode
            it.fidelity = fidelity
            it.fullbleed = fullbleed
            it.job_url = ""
        }
    }
}
