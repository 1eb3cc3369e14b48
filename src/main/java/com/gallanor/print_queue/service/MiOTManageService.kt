/*
 * Runs as a bound Android service whose binder polls printer status, the account's job list and
 * the current job's state, and posts the results as sticky LiveDataBus events. After binding,
 * init() resets the shared state and starts three polling loops on their own IO coroutine scopes.
 * The job-list loop rebuilds myJobIdList, and the job-state loop takes jobs from that queue into
 * currentJob and refreshes them. Jobs found to have ended go into canceledJob, which keeps them
 * out of currentJob and out of the posted lists. onDestroy cancels every loop.
 */
package com.gallanor.print_queue.service

import android.content.Intent
import android.os.Binder
import android.os.IBinder
import androidx.lifecycle.LifecycleService
import com.gallanor.common_config.account.ModuleConfig
import com.gallanor.common_config.service.RouterUtil
import com.gallanor.common_config.util.MiotStatusHelper
import com.gallanor.comres.entity.PrinterStatusHTEntity
import com.gallanor.comres.iot.miot.PrinterStatusEntity
import com.gallanor.comres.iot.printer.JobInfo
import com.gallanor.comres.type.AppType
import com.gallanor.foundation.other.bus.LiveDataBus
import com.gallanor.iotinterface.IotInterface
import com.gallanor.log.LogUtils
import com.gallanor.print_queue.vm.PrintQueueRepoForService
import com.gallanor.utils.HtSnackbarUtils
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MiOTManageService : LifecycleService() {

    /**
     * Volatile so that reads outside the synchronized block in onBind see the instance created
     * inside it.
     */
    @Volatile
    private var miOTManageServiceBinder: MiOTManageServiceBinder? = null
    val TAG = "MiOTManageService"

    /**
     * Every bind returns the same binder, so clients share one set of polling state; the lock on
     * the binder class stops two concurrent binds from each creating an instance.
     */
    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        synchronized(MiOTManageServiceBinder::class.java) {
            if (miOTManageServiceBinder == null) {
                miOTManageServiceBinder = MiOTManageServiceBinder()
            }
        }
        return miOTManageServiceBinder!!
    }

    /**
     * The loops run in standalone CoroutineScopes, not the lifecycle scope, so they would keep
     * polling after destruction if stopPolling were not called here.
     */
    override fun onDestroy() {
        super.onDestroy()
        miOTManageServiceBinder?.stopPolling()
        miOTManageServiceBinder = null
        LogUtils.w(TAG, "MiOTManageService Destory")
    }

    /**
     * Only logs, then keeps LifecycleService's default start behaviour.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogUtils.w(TAG, "onStartCommand")
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Holds all polling state; its loops only run after init() or the individual startPolling
     * methods are called.
     */
    inner class MiOTManageServiceBinder : Binder() {

        // ✅ 专用轮询协程
        private var pollingPrinterStateJob: Job? = null
        private var pollingJobListJob: Job? = null

        // 已取消的作业不会成为当前作业
        @Volatile
        var currentJob: JobInfo? = null
            set(value) {
                // A HashSet returns false for contains(null), so assigning null also ends up here
                // as null. Example: with canceledJob = {7}, assigning job 7 leaves currentJob
                // null, and the state loop tries the next queued job.
                if (synchronized(canceledJob) { canceledJob.contains(value?.jobId) }) {
                    field = null
                } else {
                    field = value
                }
            }

        /**
         * A plain HashSet, so every access in this file wraps it in synchronized(canceledJob); it
         * collects ids of ended jobs until init() clears it.
         */
        val canceledJob by lazy {
            hashSetOf<Int>()
        }
        /**
         * Replaced wholesale by updateJobIdList and drained one job at a time by poll() in the
         * job-state loop.
         */
        val myJobIdList = ConcurrentLinkedQueue<JobInfo>()
        @Volatile
        var isQueryJobInfo = false
        var printerState: PrinterStatusEntity? = null
        /**
         * Created once under a lock because the repository is first reached from several
         * coroutines.
         */
        val repo by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PrintQueueRepoForService()
        }
        /**
         * Latch so the automatic error page opens once per error; checkErrorStatus resets it when
         * no error is seen.
         */
        var hasOpenError = false

        private var pollingStateJob: Job? = null

        /**
         * Written by checkPrintError on each XiaoMi status poll and read by it for the snackbar
         * decision.
         */
        var isPrinting = false

        /**
         * 检测打印状态
         *
         * statusCode=40, substateCode=3001 或 3009（打印中）
         *
         * statusCode=10（初始化）
         *
         */
        internal fun checkPrintError(printerStatusHTEntity: PrinterStatusHTEntity?) {
            // 离线/错误状态
            if (printerStatusHTEntity?.printShowedStatus == 4 || printerStatusHTEntity?.printShowedStatus == 3) {
                LogUtils.d(TAG, "当前为离线/错误状态")

                val miHomeService = RouterUtil.miHomeService
                // isPrinting is updated further down, so this check uses the value from the
                // previous poll: the snackbar shows only if the printer was printing last time and
                // is now offline or in error.
                if (miHomeService?.shouldShowErrorSnackbar() == true && isPrinting) {
                    LogUtils.d(TAG, "触发snackbar")
                    HtSnackbarUtils.showJobBreakOffSnackbar()
                } else {
                    LogUtils.d(TAG, "不触发snackbar")
                }
            }


            val printerStatusEntity = printerStatusHTEntity?.printerStatusEntity
            val printerStateEntity = printerStatusEntity?.printerStateEntity
            if (printerStateEntity?.statusCode == 40) {
                val printerSubStateEntity = printerStatusEntity?.printerSubStateEntity
                if (printerSubStateEntity?.code == 3001) {
                    LogUtils.d(TAG, "当前为打印状态")
                    isPrinting = true
                    // Returning early skips the reset below, so isPrinting stays true while
                    // printing continues.
                    return
                } else if (printerSubStateEntity?.code == 3009) {
                    LogUtils.d(TAG, "当前为打印状态")
                    isPrinting = true
                    return
                }
            }
            // State 10 leaves isPrinting unchanged, so an initialising state does not end a print.
            // Any other state, including a null entity, sets it false.
            if (printerStatusEntity?.printerStateEntity?.statusCode == 10) {
                LogUtils.d(TAG, "当前为初始化状态")
            } else {
                LogUtils.d(TAG, "当前不是打印状态")
                isPrinting = false
            }
        }

        /**
         * 当前作业信息变化时，更新LiveData
         */
        internal fun updateCurrentJobState(jobInfo: JobInfo?) {
            // The null test is on the field currentJob, while the canceled test is on the
            // argument. Example: the state loop passes a fresh copy of job 5 while currentJob is
            // set, and it is posted unless 5 is in canceledJob.
            if (currentJob == null) {
                LiveDataBus.with("EVENT_MIOT_CURRENT_JOB").postStickData(null)
            } else if (synchronized(canceledJob) { canceledJob.contains(jobInfo?.jobId) }) {
                LiveDataBus.with("EVENT_MIOT_CURRENT_JOB").postStickData(null)
            } else {
                LiveDataBus.with("EVENT_MIOT_CURRENT_JOB").postStickData(jobInfo)
            }
        }

        @Synchronized
        private fun updatePrepareAdapterData(list: List<JobInfo> = myJobIdList.toList()) {
            if (isQueryJobInfo) {
                return
            }
            val filter = list.filterTo(ArrayList()) {
                it.jobId != currentJob?.jobId
            }
            LiveDataBus.with("EVENT_MIOT_JOBS").postStickData(
                filter.filter {
                    !synchronized(canceledJob) { canceledJob.contains(it.jobId) }
                }
            )
        }

        /**
         * A status code of 60 with at least one error alert opens the error page. Otherwise, a
         * manual check shows one dialog for each warning coded 2403, 2405 or 2410. Any other case
         * clears hasOpenError. A manual check that has warnings leaves the latch unchanged.
         */
        fun checkErrorStatus(printerStatusEntity: PrinterStatusEntity?, isManual: Boolean = false) {
            if (printerStatusEntity == null) {
                return
            }
            // 先处理错误警报
            if (printerStatusEntity.printerStateEntity.statusCode == 60 && printerStatusEntity.errorAlerts.isNotEmpty()) {
                openErrorPage(printerStatusEntity, isManual)
            } else {
                val warningAlerts = printerStatusEntity.warningAlerts
                // 手动检查时只对指定的警告码弹窗
                if (warningAlerts.isNotEmpty() && isManual) {
                    warningAlerts.forEach { warningAlert ->
                        when (warningAlert.code) {
                            2403, 2405, 2410 -> {
                                showWarningDialog(warningAlert.code)
                            }

                            else -> {
                                // 其他警告状态不处理
                            }
                        }
                    }
                } else {
                    hasOpenError = false
                }
            }
        }

        fun getCompletedJob() {
            LogUtils.w(TAG, "getCompletedJob")
            repo.get24HourCompletedJob()
        }

        fun getFailedJob() {
            LogUtils.w(TAG, "getFailedJob")
            repo.getFailedJob()
        }

        /**
         * Reads errorAlerts[0], so callers must pass a status with at least one error alert, as
         * checkErrorStatus does. Manual calls open the page every time. Automatic calls open it
         * only for the user's own current job and only while the latch is clear. Nothing opens if
         * deviceType or printErrorService is null.
         */
        fun openErrorPage(printerStatusEntity: PrinterStatusEntity?, isManual: Boolean = false) {
            if (printerStatusEntity == null) {
                return
            }
            LogUtils.w(TAG, "openErrorPage  ->  isManual:$isManual   printerStatusEntity:$printerStatusEntity")
            if (isManual) {
                ModuleConfig.deviceType?.let {
                    RouterUtil.printErrorService?.openError(
                        printerStatusEntity.errorAlerts[0],
                        it,
                        printerStatusEntity.jobType
                    )
                }
            } else {
                if (!hasOpenError && (currentJob?.isMine == true)) {
                    hasOpenError = true
                    ModuleConfig.deviceType?.let {
                        RouterUtil.printErrorService?.openError(
                            printerStatusEntity.errorAlerts[0],
                            it,
                            printerStatusEntity.jobType
                        )
                    }
                }
            }
        }

        fun startPollingJobList() {
            // Cancelling first makes a repeated call restart the loop instead of running two in
            // parallel.
            pollingJobListJob?.cancel()
            pollingJobListJob = CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {

                // 启动时立即获取数据
                updateJobIdList()
                delay(1500)

                // Fetches failed jobs and the job list in turn, 1500 ms apart, so each refreshes
                // about every 3000 ms plus call time. The loop ends only when cancelled at a
                // delay.
                while (true) {
                    getFailedJob()
                    delay(1500)
                    updateJobIdList()
                    delay(1500)
                }
            }
        }

        fun startPollingJobState() {
            pollingStateJob?.cancel()
            // Polls every 2000 ms: with no current job it takes the next queued job; otherwise it
            // refetches the current job's info and drops it when the fetch returns null or the job
            // has ended.
            pollingStateJob = CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {

                while (true) {
                    if (currentJob == null) {
                        if (myJobIdList.isNotEmpty()) {
                            // A polled job that is already canceled is turned into null by the
                            // setter, so null is posted and the next pass tries again.
                            currentJob = myJobIdList.poll()
                            updateCurrentJobState(currentJob)
                            updatePrepareAdapterData()
                        }
                    } else {
                        val jobInfo = repo.getJobInfo(currentJob?.jobId)
                        if (jobInfo != null) {
                            LogUtils.w(TAG, "jobInfo = ${jobInfo}")
                            // Marked as the user's own because only jobs from the account list
                            // enter the queue; openErrorPage relies on this flag.
                            jobInfo.isMine = true
                            updateCurrentJobState(jobInfo)
                        } else {
                            currentJob = null
                            updateCurrentJobState(null)
                        }
                        if (jobInfo?.isJobEnd() == true) {
                            // Recording the id keeps the ended job out of the posted list and
                            // stops a later queue refresh from making it current again.
                            synchronized(canceledJob) { canceledJob.add(jobInfo.jobId) }
                            currentJob = null
                            updateCurrentJobState(null)
                        }
                    }
                    delay(2000)
                }
            }
        }

        fun startPollingPrinterState() {
            pollingPrinterStateJob?.cancel()

            // Every 3000 ms it branches on app type. JiYin reads status through IotInterface and
            // posts the parsed result. XiaoMi reads through the repository, runs checkPrintError,
            // and posts both the raw and the parsed status. Any other type only logs.
            pollingPrinterStateJob = CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
                while (true) {
                    LogUtils.w(TAG, "轮询打印机状态 ModuleConfig.appType = ${ModuleConfig.appType}")
                    when (ModuleConfig.appType) {
                        AppType.JiYin -> {
                            LogUtils.d(TAG, "获取Hiot设备状态 ModuleConfig.currentDevice = ${ModuleConfig.currentDevice} ")
                            val printerStatusEntity = IotInterface.getPrinterStatus()
                            LogUtils.d(TAG, "获取到Hiot设备状态 printerStatusEntity = $printerStatusEntity")
                            printerState = printerStatusEntity
                            val printerStatusHTEntity = MiotStatusHelper.instance.handleMiotStatus(printerStatusEntity)
                            LogUtils.e(TAG, "解析后的Hiot设备状态 printerStatusHTEntity = $printerStatusHTEntity")
                            LiveDataBus.with("EVENT_POLLING_HIOT_STATUS").postStickData(printerStatusHTEntity)
                        }

                        AppType.XiaoMi -> {
                            val printerStatusEntity = repo.getMiPrinterStatus()
                            printerState = printerStatusEntity
                            val printerStatusHTEntity = RouterUtil.printerStatusService?.handleMiotStatus(printerStatusEntity)
                            checkPrintError(printerStatusHTEntity)
                            LogUtils.e(
                                TAG,
                                "解析后的Miot设备状态 printerStatusHTEntity = $printerStatusHTEntity"
                            )
                            LiveDataBus.with("EVENT_POLLING_MIOT_STATUS").postStickData(printerStatusEntity)
                            LiveDataBus.with("EVENT_POLLING_MIOT_STATUS_NEW").postStickData(printerStatusHTEntity)
                        }

                        else -> {
                            LogUtils.e(TAG, "不支持的appType")
                        }
                    }
                    // 轮询间隔时间
                    delay(3000)
                }
            }
        }

        /**
         * 停止轮询
         */
        fun stopPolling() {
            // Each job is nulled after cancelling so a later init() starts fresh loops.
            pollingPrinterStateJob?.cancel()
            pollingPrinterStateJob = null

            pollingJobListJob?.cancel()
            pollingJobListJob = null

            pollingStateJob?.cancel()
            pollingStateJob = null
        }

        private fun showWarningDialog(code: Int) {
            repo.showWarningDialog(code)
        }

        /**
         * Resolves every account job id to its info one at a time and skips ids that return null.
         * If the id list is null, the queue ends up empty.
         */
        internal suspend fun updateJobIdList() {
            withContext(Dispatchers.IO) {

                isQueryJobInfo = true
                val jobIdAccount = async {
                    repo.getAccountJobList()
                }

                val idAccount = jobIdAccount.await()

                LogUtils.w(TAG, "updateJobIdList  ------------>  jobIdAccount:${idAccount?.size}")
                val jobInfoList = mutableListOf<JobInfo>()
                if (idAccount != null) {
                    for (jobId in idAccount) {
                        val jobInfo = repo.getJobInfo(jobId)
                        if (jobInfo != null) {
                            jobInfo.isMine = true
                            jobInfoList.add(jobInfo)
                        }
                    }
                }
                // The queue is cleared and refilled only after all fetches finish, so the
                // job-state loop sees the old queue during the slow part.
                myJobIdList.clear()
                jobInfoList.forEach {
                    myJobIdList.offer(it)
                }
                LogUtils.w(TAG, "updateJobIdList  ------------>  myJobIdList:${myJobIdList.size}")
                // The flag must be cleared before updatePrepareAdapterData, or that call would
                // return without posting.
                isQueryJobInfo = false
                updatePrepareAdapterData()
            }
        }

        /**
         * State is reset before the loops start, so they never act on the previous session's queue
         * or canceled ids. Each loop cancels its own earlier run, so calling init again restarts
         * the polling instead of doubling it. The returned Job lets callers wait for the reset.
         */
        fun init() : Job {
            return CoroutineScope(Dispatchers.Default).launch {
                LogUtils.w(TAG, "init()")
                printerState = null
                synchronized(canceledJob) { canceledJob.clear() }
                currentJob = null
                updateCurrentJobState(null)
                myJobIdList.clear()
                getFailedJob()
                startPollingPrinterState()
                startPollingJobList()
                startPollingJobState()
            }
        }

    }
}
