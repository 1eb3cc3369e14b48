/*
 * Runs a local print queue as a bound Android service: the binder reads the jobs stored for the
 * current uid and deviceId through the database service, splits them into a prepare list and a
 * failed list, and sends one job at a time to IotInterface. Three coroutine jobs on Dispatchers.IO
 * drive this. The device-status job feeds checkDeviceNormal, which starts or stops a 4-second
 * job-list loop, and that loop refreshes the lists and calls getCurrentJob to start the next job.
 * Status changes go through updateCurrentJob, which writes the database and posts sticky
 * LiveDataBus events. onDestroy stops every job and blocks new ones.
 */
package com.gallanor.print_queue.service

import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import androidx.lifecycle.LifecycleService
import com.gallanor.common_config.account.ModuleConfig
import com.gallanor.common_config.service.RouterUtil
import com.gallanor.comres.entity.PrinterStatusHTEntity
import com.gallanor.comres.entity.hp.HpDeviceInfoEntity
import com.gallanor.comres.entity.hp.HpJobStatus
import com.gallanor.comres.entity.hp.HpPrinterStatus
import com.gallanor.comres.entity.hp.HpStatusEntity
import com.gallanor.comres.iot.miot.PrintJobMiPrintEntity
import com.gallanor.comres.type.DeviceType
import com.gallanor.foundation.file.FileTypeUtils
import com.gallanor.foundation.other.bus.LiveDataBus
import com.gallanor.iotinterface.IotInterface
import com.gallanor.log.LogUtils
import com.gallanor.print_queue.itf.JobOperateListener
import com.gallanor.utils.HtSnackbarUtils
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.concurrent.thread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LocalDeviceService : LifecycleService() {
    internal val TAG = "LocalDeviceService"
    /**
     * Created on first bind and handed to every later client, so all callers share one queue
     * state.
     */
    @Volatile
    private var localDeviceServiceBinder: LocalDeviceServiceBinder? = null

    /**
     * LifecycleService needs super.onBind to drive its lifecycle. The class-object lock stops two
     * concurrent binds from each creating a binder.
     */
    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        synchronized(LocalDeviceServiceBinder::class.java) {
            if (localDeviceServiceBinder == null) {
                localDeviceServiceBinder = LocalDeviceServiceBinder()
            }
        }
        return localDeviceServiceBinder!!
    }

    /**
     * stopPolling sets isDestroyed, so canCreateJob refuses further jobs. Clearing the field means
     * a later bind builds a fresh binder with a new one-time ABORT sweep.
     */
    override fun onDestroy() {
        super.onDestroy()
        localDeviceServiceBinder?.stopPolling()
        localDeviceServiceBinder = null
        LogUtils.w(TAG, "LambicService Destory")

    }

    /**
     * Only logs and leaves the start behaviour to LifecycleService.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogUtils.w(TAG, "onStartCommand")
        return super.onStartCommand(intent, flags, startId)
    }


    inner class LocalDeviceServiceBinder : Binder() {
        /**
         * The job being printed or about to be printed. getAllLambicJob leaves its row out of both
         * lists.
         */
        internal var currentJob: PrintJobMiPrintEntity? = null
        private var pollingDeviceStatusJob: Job? = null
        private var pollingJobStatusJob: Job? = null
        private var pollingJobListJob: Job? = null
        /**
         * While true, canCreateJob refuses new jobs and canFinish is false.
         */
        @Volatile
        var isPrinting = false   //是否有打印中的任务
        /**
         * Set to true whenever updateCurrentJob receives an ABORT for a job.
         */
        var hasErrorJob = false
        /**
         * Updated by checkPrintError, so its snackbars appear only when the printing state
         * changes.
         */
        var isPrinterPrinting = false     //设备是否在打印中
        /**
         * Every assignment posts a sticky event on EVENT_LOCAL_JOB_PAGE, so resetting the value to
         * 0 also notifies observers.
         */
        var completedPages: Int = 0
            set(value) {
                field = value
                LiveDataBus.with("EVENT_LOCAL_JOB_PAGE").postStickData(field)
            }
        /**
         * Copy-on-write lists let observers that got them through LiveDataBus iterate without
         * ConcurrentModificationException while the polling loop rewrites them.
         */
        internal val allPrepareJob: CopyOnWriteArrayList<PrintJobMiPrintEntity> = CopyOnWriteArrayList()
        internal val allFailedJob: CopyOnWriteArrayList<PrintJobMiPrintEntity> = CopyOnWriteArrayList()
        /**
         * Database keys deleted through deleteJob. updateCurrentJob ignores any job whose key is
         * listed here. Nothing in this class removes entries.
         */
        internal val removedJob: CopyOnWriteArraySet<Long> = CopyOnWriteArraySet()
        /**
         * When false, canCreateJob blocks new jobs. checkDeviceNormal assigns it on each status
         * check.
         */
        @Volatile
        var isDeviceNormal = true
            internal set

        internal var isDestroyed: Boolean = false       //LambicService是否销毁
        /**
         * Ensures the ABORT sweep in getAllLambicJob runs only once per binder.
         */
        private var isFirstGetAllJob: Boolean = true

        internal var pclmKey : Pair<Long?,Int>? = null


        @Synchronized
        private fun startPollingJobList(start: Boolean = true) {
            LogUtils.d(TAG, "startPollingJobList start = $start pollingJobListJob == null is ${pollingJobListJob == null} pollingJobListJob?.isCancelled is ${pollingJobListJob?.isCancelled}")
            // With start true, a loop is launched only when none exists or the previous one was
            // cancelled, so repeated calls from checkDeviceNormal do not stack loops. With start
            // false, the loop is cancelled and the field cleared.
            if (start) {
                if (pollingJobListJob == null || pollingJobListJob != null && pollingJobListJob!!.isCancelled) {
                    // 定时刷新本地任务队列，并在可创建时开始下一个任务
                    pollingJobListJob = CoroutineScope(Dispatchers.IO).launch {
                        while (isActive) {
                            // The refresh runs before getCurrentJob so the next job is taken from
                            // an up-to-date prepare list.
                            getAllLambicJob()
                            getCurrentJob()
                            delay(4000)
                        }
                    }
                }
            } else {
                pollingJobListJob?.cancel()
                pollingJobListJob = null
            }
        }

        /**
         * 是否可以创建打印作业
         */
        private fun canCreateJob(): Boolean {
            // All three conditions must hold. currentJob is logged but not part of the decision;
            // getCurrentJob checks it separately before starting a new job.
            var canCreate = true
            if (isPrinting) {
                canCreate = false
            }
            if (isDestroyed) {
                canCreate = false
            }
            if (!isDeviceNormal) {   //设备状态异常时不打印
                canCreate = false
            }
            LogUtils.w(TAG,"canCreateJob: $canCreate  --- isPrinting:$isPrinting  currentJob:${currentJob != null}  isDestroyed:$isDestroyed   isDeviceNormal:$isDeviceNormal")
            return canCreate
        }

        /**
         * 开始轮询设备状态
         */
        internal fun startPollingDeviceStatus() {
            if (pollingDeviceStatusJob == null || pollingDeviceStatusJob != null && pollingDeviceStatusJob!!.isCancelled) {
                pollingDeviceStatusJob = CoroutineScope(Dispatchers.IO).launch {
                    // The name is fully qualified so the call reaches the top-level function; an
                    // unqualified call would resolve to this member instead.
                    com.gallanor.print_queue.service.startPollingDeviceStatus(this@LocalDeviceServiceBinder, this@LocalDeviceService)
                }
            }
        }
        
        /**
         * 获取本地所有打印作业
         */
        @Synchronized
        fun getAllLambicJob() {
            LogUtils.d(TAG, "getAllLambicJob  ModuleConfig.uid == null is ${com.gallanor.common_config.account.ModuleConfig.uid == null}")
            // Without a uid, the lists and events keep their previous contents.
            if (com.gallanor.common_config.account.ModuleConfig.uid == null) return
            // On the first call only, rows left as PROCESSING or SENDING are rewritten as ABORT,
            // so the classification below files them as failed instead of prepared.
            if (isFirstGetAllJob) {
                RouterUtil.dataBaseService?.queryLambicJob(com.gallanor.common_config.account.ModuleConfig.uid, com.gallanor.common_config.account.ModuleConfig.deviceId)?.forEach {
                    if (it.jobStatus == HpJobStatus.PROCESSING || it.jobStatus == HpJobStatus.SENDING) {
                        RouterUtil.dataBaseService?.run {
                            updateLambicJob(it.dbKey!!, it.apply {
                                LogUtils.e(TAG, "第一次getAllLambicJob 以下任务任务状态更新为ABORT it.dbKey = ${it.dbKey}")
                                it.jobStatus = HpJobStatus.ABORT
                            })
                        }
                    }
                }
                isFirstGetAllJob = false
            }
            // The database is queried again so the classification sees the statuses just
            // rewritten.
            val jobs = RouterUtil.dataBaseService?.queryLambicJob(com.gallanor.common_config.account.ModuleConfig.uid, com.gallanor.common_config.account.ModuleConfig.deviceId)
            val prepareJobs = ArrayList<PrintJobMiPrintEntity>()
            val failedJobs = ArrayList<PrintJobMiPrintEntity>()
            // For example, with rows K1 (current), K2 ABORT and K3 UNSTART, K1 is skipped, K2 goes
            // to failed and K3 goes to prepare. Any status other than ABORT, PENDING or UNDEFINED
            // lands in prepare.
            jobs?.forEachIndexed { _, it ->
                LogUtils.d(TAG,"获取数据库中的任务信息 job.dbKey = ${it.dbKey} currentJobKey = ${getCurrentJobKey()} job.jobStatus = ${it.jobStatus}")
                // 当前任务不加入任何队列
                if (it.dbKey != getCurrentJobKey()) {
                    when (it.jobStatus) {
                        HpJobStatus.ABORT,
                        HpJobStatus.PENDING,
                        HpJobStatus.UNDEFINED,
                        -> {
                            failedJobs.add(it)
                        }
                        else -> {
                            prepareJobs.add(it)
                        }
                    }
                }
            }
            // Both lists are rebuilt in full on each pass, so a row deleted from the database
            // disappears on the next refresh.
            allPrepareJob.clear()
            allFailedJob.clear()
            allPrepareJob.addAll(prepareJobs)
            allFailedJob.addAll(failedJobs)
            // The same list instances are posted as sticky data, so observers hold live references
            // to them.
            LiveDataBus.with("EVENT_ALL_LOCAL_JOB").postStickData(allPrepareJob)
            LiveDataBus.with("EVENT_ALL_LOCAL_FAILED_JOB").postStickData(allFailedJob)

        }

        /**
         * 更新本地数据库中的打印作业
         */
        @Synchronized
        fun updateDbStatus(key: Long?, job: PrintJobMiPrintEntity?): Boolean {
            // Returns false when either argument is null or when there is no database service, and
            // writes nothing in those cases.
            if (job == null || key == null) return false
            val result = RouterUtil.dataBaseService?.updateLambicJob(key, job) ?: false
            LogUtils.w(TAG, "updateDbStatus $key  ->  $result")
            return result
        }

        /**
         * 修改打印作业状态
         */
        @Synchronized
        internal fun updateCurrentJob(job: PrintJobMiPrintEntity? = currentJob, status: HpJobStatus?) {
            // A null job passes this check, because deleteJob adds only non-null keys; this lets
            // updateCurrentJob(null, null) always clear the current job.
            if (removedJob.contains(job?.dbKey)) {
                LogUtils.w(TAG, "任务已被移除")
                return
            }
            LogUtils.w(TAG, "当前任务状态：$status")
            // Passing a different job replaces the current one. The default argument keeps the
            // current job and changes only its status.
            currentJob = job
            job?.jobStatus = status
            // When the job is null, the key is null too, so updateDbStatus returns false and
            // clearing the current job writes nothing.
            updateDbStatus(getCurrentJobKey(), currentJob)
            LiveDataBus.with("EVENT_LOCAL_JOB_STATUS").postStickData(Pair(currentJob, status))
            // Example: updateCurrentJob(A, ABORT) stores A as ABORT and posts (A, ABORT). It then
            // moves A from prepare to failed, and the recursive call clears currentJob and posts
            // (null, null) before both lists are re-posted.
            if (job != null && status == HpJobStatus.ABORT) {
                LogUtils.w(TAG, "任务异常：status:$status    job:$job  ")
                allFailedJob.add(job)
                if (allPrepareJob.contains(job)) allPrepareJob.remove(job)
                updateCurrentJob(null, null)
                hasErrorJob = true
                LiveDataBus.with("EVENT_ALL_LOCAL_JOB").postStickData(allPrepareJob)
                LiveDataBus.with("EVENT_ALL_LOCAL_FAILED_JOB").postStickData(allFailedJob)
            }
        }

        internal fun getCurrentJobKey() = currentJob?.dbKey

        private fun getCurrentJobStatus() = currentJob?.jobStatus

        /**
         * 删除后台正在打印及准备打印的作业
         */
        @Synchronized
        fun deleteCurrentJob(jobOperateListener: JobOperateListener? = null) {
            // Does nothing when there is no current job. Otherwise it runs DeleteCurrentJobAction
            // on a new thread and asks the device to cancel by jobId, using 0 when the job has
            // none. It then removes the job locally through deleteJob.
            if (getCurrentJobKey() == null) return
            LogUtils.w(TAG, "取消当前任务  currentJobId:${getCurrentJobKey()}")

            thread(block = DeleteCurrentJobAction)
            LogUtils.w(TAG, "setCanceled")
            IotInterface.cancelJob(currentJob?.jobId ?: 0, DeleteCurrentJobCallback(this))
            LogUtils.w(TAG, "deleteJob  start")
            deleteJob(getCurrentJobKey(), jobOperateListener)
        }

        @Synchronized
        fun deleteJob(key: Long?, jobOperateListener: JobOperateListener? = null) {
            LogUtils.w(TAG, "deleteJob  -> key:$key   currentJob:${getCurrentJobKey()}   jobStatus:${getCurrentJobStatus()} ")
            // A null key reports onFailed and leaves the queue untouched.
            if (key == null) {
                jobOperateListener?.onFailed()
                return
            }
            // The current job is cleared before the row is deleted and the lists refreshed. The
            // key is then recorded in removedJob so later status updates for that job are dropped.
            if (key == getCurrentJobKey()) {
                updateCurrentJob(null, null)
            }
            RouterUtil.dataBaseService?.deleteLambicJob(key)
            getAllLambicJob()
            removedJob.add(key)
            jobOperateListener?.onSuccess()
            LogUtils.w(TAG, "deleteJob:$key  删除成功")
        }

        fun stopPolling() {
            LogUtils.e(TAG, "stopPolling")
            pollingDeviceStatusJob?.cancel()
            pollingDeviceStatusJob = null
            pollingJobListJob?.cancel()
            pollingJobListJob = null
            pollingJobStatusJob?.cancel()
            pollingJobStatusJob = null
            isDestroyed = true
            // A job that was still PROCESSING or SENDING is saved as ABORT, so the next refresh
            // files it as failed.
            if (currentJob != null
                    && (getCurrentJobStatus() == HpJobStatus.PROCESSING || getCurrentJobStatus() == HpJobStatus.SENDING)) {
                updateDbStatus(getCurrentJobKey(), currentJob?.apply { jobStatus = HpJobStatus.ABORT })
            }
        }

        internal suspend fun getLambicDeviceStatus(): HpStatusEntity? {
            // Runs the top-level function of the same name on the IO dispatcher; the qualified
            // name avoids calling this member recursively.
            return withContext(Dispatchers.IO) {
                com.gallanor.print_queue.service.getLambicDeviceStatus()
            }
        }

        internal fun startPollingJobStatus(start: Boolean = true) {
            LogUtils.w(TAG, "startPollingJobStatus()  start:$start")
            if (start) {
                // A second start while polling is active returns early and keeps completedPages.
                // Otherwise the counter is reset to 0 and posted before a new poll is launched.
                if (pollingJobStatusJob?.isActive == true) return
                completedPages = 0
                pollingJobStatusJob?.cancel()
                pollingJobStatusJob = CoroutineScope(Dispatchers.IO).launch {
                    com.gallanor.print_queue.service.startPollingJobStatus(this@LocalDeviceServiceBinder, this@LocalDeviceService)
                }
            } else {
                pollingJobStatusJob?.cancel()
                pollingJobStatusJob = null
            }
        }

        internal fun checkDeviceNormal(hpStatusEntity: HpStatusEntity?) {
            // Only the first printerStates entry decides. A null entity or an empty list gives -1,
            // which falls to else and counts as abnormal.
            val statusType = hpStatusEntity?.printerStates?.firstOrNull()?.statusType ?: -1
            LogUtils.d(TAG , "checkDeviceNormal statusType = ${statusType}")
            when (statusType) {
                HpPrinterStatus.GINGER_PRINTER_STATUS.code -> {
                    isDeviceNormal = true
                }
                HpPrinterStatus.GINGER_PRINTER_INFO.code -> {
                    isDeviceNormal = true
                }
                HpPrinterStatus.GINGER_PRINTER_WARNING.code -> {
                    isDeviceNormal = true
                }
                HpPrinterStatus.GINGER_PRINTER_BUSY.code -> {
                    isDeviceNormal = false
                }
                HpPrinterStatus.GINGER_PRINTER_ERROR.code -> {
                    isDeviceNormal = false
                }
                HpPrinterStatus.GINGER_PRINTER_OFFLINE.code -> {
                    isDeviceNormal = false
                }
                else -> {
                    isDeviceNormal = false
                }
            }
            // The result drives the job-list loop: an abnormal device cancels it, and a normal
            // device starts it if it is not running.
            startPollingJobList(isDeviceNormal)
        }

        /**
         * 创建打印任务，GINGER设备的图片任务使用jpg回调，其余任务使用pdf回调
         *
         * 如果当前不可创建打印任务，则直接返回
         */
        private fun createLocalPrintJob(firstJob: PrintJobMiPrintEntity) {
            // The callers have already checked canCreateJob, but the check repeats here and ends
            // the call quietly when it fails.
            if (!canCreateJob()) return
            LogUtils.w(TAG, "createLocalJob()")
            LogUtils.w(TAG, "createLocalJob firstJob = $firstJob")
            // The two callback constructors take the binder and the job in a different order.
            if (ModuleConfig.deviceType == DeviceType.GINGER && FileTypeUtils.isImageFile(firstJob.localFilePath)) {
                IotInterface.createPrintJob(firstJob, GingerJpgJobCallback(this, firstJob, this@LocalDeviceService))
            } else {
                IotInterface.createPrintJob(firstJob, PdfJobCallback(firstJob, this, this@LocalDeviceService))
            }
        }

        /**
         * 根据打印机状态判断设备是否在打印中，并提示snackbar
         */
        internal fun checkPrintError(printerStatusHTEntity: PrinterStatusHTEntity?) {
            // For printShowedStatus values 3 and 4, a break-off snackbar is shown only when
            // miHomeService allows it and the printer was last seen printing.
            if (printerStatusHTEntity?.printShowedStatus == 4 || printerStatusHTEntity?.printShowedStatus == 3) {
                LogUtils.e(TAG, "当前为离线/错误状态")
                val showErrorSnackbar = RouterUtil.miHomeService?.shouldShowErrorSnackbar() ?: false
                if (showErrorSnackbar && isPrinterPrinting) {
                    LogUtils.e(TAG, "触发snackbar")
                    HtSnackbarUtils.showJobBreakOffSnackbar()
                } else {
                    LogUtils.e(TAG, "不触发snackbar")
                }
            }
            // A "processing" first state shows the printing snackbar only on the change from not
            // printing, then sets the flag and returns.
            if (printerStatusHTEntity?.hpStatusEntity?.printerStates?.isNullOrEmpty() == false &&
                    printerStatusHTEntity.hpStatusEntity?.printerStates?.get(0)?.statusLevelCode == "processing") {
                LogUtils.e(TAG, "当前为打印状态")
                if (!isPrinterPrinting) {
                    HtSnackbarUtils.showPrintingMessageSnackbar()
                }
                isPrinterPrinting = true
                return
            }
            // Initializing states return without touching the flag. For example, the sequence
            // processing, initializing, idle shows one snackbar, keeps the flag true through
            // initializing, and clears it at idle.
            if (printerStatusHTEntity?.hpStatusEntity?.printerStates?.isNullOrEmpty() == false &&
                    (printerStatusHTEntity.hpStatusEntity?.printerStates?.get(0)?.statusLevelCode == "initializing" ||
                    printerStatusHTEntity.hpStatusEntity?.printerStates?.get(0)?.statusLevelCode == "inkSystemInitializing")) {
                LogUtils.e(TAG, "当前为初始化状态")
                return
            }

            LogUtils.e(TAG, "当前不是打印状态")
            isPrinterPrinting = false
        }

        /**
         * 将任务重置为未开始状态并重新加入本地队列
         */
        @Synchronized
        fun retryJob(key: Long?, job: PrintJobMiPrintEntity?) {
            if ((job == null || key == null)) return

            // The row is deleted and inserted again with status UNSTART, so the refresh below
            // files the job in the prepare list.
            job.jobStatus = HpJobStatus.UNSTART
            RouterUtil.dataBaseService?.deleteLambicJob(key)
            RouterUtil.dataBaseService?.insertLambicJob(com.gallanor.common_config.account.ModuleConfig.deviceId, job)
            getAllLambicJob()
        }

        /**
         * 开启保活的前台服务
         */
        internal fun preCreateJob() {
            LogUtils.w(TAG, "preCreateJob()")
            LiveDataBus.with("EVENT_SCREEN_KEEP_ON").postData(true)
            val intent = Intent(this@LocalDeviceService, LambicForegroundService::class.java)
            // On API 26 and later startForegroundService is used; older versions use startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this@LocalDeviceService.startForegroundService(intent)
            } else {
                this@LocalDeviceService.startService(intent)
            }
        }

        /**
         * 停止保活的前台服务
         */
        internal fun stopForegroundService() {
            // Reverses preCreateJob by posting false for EVENT_SCREEN_KEEP_ON and stopping
            // LambicForegroundService.
            LiveDataBus.with("EVENT_SCREEN_KEEP_ON").postData(false)
            val intent = Intent(this@LocalDeviceService, LambicForegroundService::class.java)
            stopService(intent)
        }

        /**
         * Failed jobs and the current job do not count; only the isPrinting flag and the prepare
         * list matter.
         */
        val canFinish: Boolean
            get() = !isPrinting && allPrepareJob.isEmpty()

        fun getTotalPage() = currentJob?.totalPage ?: 0

        /**
         * 启动时加载本地任务队列并开始轮询设备状态
         */
        fun init(): Job = CoroutineScope(Dispatchers.Default).launch {
            LogUtils.w(TAG, "init")
            initBinder(this@LocalDeviceService, this@LocalDeviceServiceBinder)
        }

        /**
         * 根据当前任务状态重新打印当前任务，或开始队列中的下一个任务
         */
        internal fun getCurrentJob() {
            LogUtils.e(TAG, "getCurrentJob()")
            if (!canCreateJob()) return
            LogUtils.w(TAG, "getCurrentJob()  ->   ${getCurrentJobStatus()}")
            // An ABORT or UNDEFINED current job is reset to UNSTART and sent again. A null,
            // CANCELED or COMPLETED status starts the next queued job, but only when currentJob is
            // null. Any other status does nothing.
            when (getCurrentJobStatus()) {
                HpJobStatus.ABORT -> {
                    if (currentJob != null) {
                        LogUtils.w(TAG, "重新打印异常任务")
                        updateCurrentJob(status = HpJobStatus.UNSTART)
                        createLocalPrintJob(currentJob!!)
                    }
                }
                HpJobStatus.UNDEFINED -> {
                    if (currentJob != null) {
                        LogUtils.w(TAG, "重新打印未知状态任务")
                        updateCurrentJob(status = HpJobStatus.UNSTART)
                        createLocalPrintJob(currentJob!!)
                    }
                }
                null,
                HpJobStatus.CANCELED,
                HpJobStatus.COMPLETED
                -> {
                    // Example: with no current job and prepare [A, B], A becomes current as
                    // UNSTART, [B] is posted, and A is sent.
                    if (currentJob == null && allPrepareJob.isNotEmpty()) {
                        LogUtils.w(TAG, "开始创建新任务")
                        // firstOrNull ends the call if another thread emptied the list after the
                        // isNotEmpty check.
                        val newJob = allPrepareJob.firstOrNull() ?: return
                        updateCurrentJob(newJob, HpJobStatus.UNSTART)
                        allPrepareJob.remove(newJob)
                        LiveDataBus.with("EVENT_ALL_LOCAL_JOB").postStickData(allPrepareJob)
                        createLocalPrintJob(newJob)
                    }
                }
                else -> {}
            }
        }

        internal fun sortStatus(result: HpStatusEntity?) {
            // Sorts printerStates in place by ascending statusType; for example, types [3, 1, 2]
            // become [1, 2, 3].
            if (result?.printerStates != null && result.printerStates!!.size > 0) {
                Collections.sort(result.printerStates, object : Comparator<HpDeviceInfoEntity> {
                    override fun compare(o1: HpDeviceInfoEntity?, o2: HpDeviceInfoEntity?): Int {
                        return o1!!.statusType - o2!!.statusType
                    }
                })
            }
        }

        /**
         * Runs only when the first state is a WARNING: warnings are ordered by WarningComparator.
         */
        internal fun sortWarning(result: HpStatusEntity?) {
            if (result?.printerStates != null && result.printerStates!!.size > 0 &&
                    result.printerStates!!.first().statusType == HpPrinterStatus.GINGER_PRINTER_WARNING.code) {
                // The whole printerStates list is reordered in place by WarningComparator, not
                // only its warning entries.
                Collections.sort(result.printerStates!!, WarningComparator())
            }
        }
    }
}
