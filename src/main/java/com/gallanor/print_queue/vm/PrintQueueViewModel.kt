/*
 * Creates print jobs and polls their progress. A job with no download URL but a local file is
 * uploaded first, then the job is created with the returned URL; cancellation and dialogs go
 * through the repo. Printer error and warning alerts are sent to the print error service. Three
 * polling loops run on the IO dispatcher: one rebuilds the local queue myJobIdList, one takes the
 * head of that queue into currentJob and refreshes its state, and one posts printer status. The
 * state they share is the queue, currentJob and the canceledJob id set, and each job that has
 * ended goes into canceledJob so that it is never shown or made current again.
 */
package com.gallanor.print_queue.vm

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.gallanor.common_config.account.ModuleConfig
import com.gallanor.common_config.base.vm.BaseViewModel
import com.gallanor.common_config.file.DocFileUtils
import com.gallanor.common_config.service.RouterUtil
import com.gallanor.common_config.toast.GallanorToast
import com.gallanor.common_config.util.getBucketName
import com.gallanor.common_config.util.getUploadModel
import com.gallanor.comres.entity.EmptyEntity
import com.gallanor.comres.iot.miot.PrintJobMiPrintEntity
import com.gallanor.comres.iot.miot.PrinterStatusEntity
import com.gallanor.comres.iot.printer.JobInfo
import com.gallanor.comres.iot.result.PrintJobResultEntity
import com.gallanor.comres.type.AppType
import com.gallanor.comres.type.DocType
import com.gallanor.foundation.app.ActivityStack
import com.gallanor.foundation.file.FileUtils
import com.gallanor.foundation.getStrings
import com.gallanor.foundation.view.toVisible
import com.gallanor.htnetwork.callback.CommonUploadFileListener
import com.gallanor.htnetwork.utils.uploader.CommonFileUploadUtil
import com.gallanor.htnetwork.utils.uploader.ServiceType
import com.gallanor.iotinterface.IotInterface
import com.gallanor.log.LogUtils
import com.gallanor.miotservice.callback.IotCallback
import com.gallanor.miotservice.callback.IotCreateJobCallback
import com.gallanor.print_queue.R
import com.gallanor.print_queue.itf.JobOperateListener
import java.io.File
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PrintQueueViewModel : BaseViewModel() {
    private val TAG = "PrintQueueViewModel"
    /**
     * Created on first use; every network call, job lookup and dialog in this view model goes
     * through this repo.
     */
    private val repo: PrintQueueRepo by lazy { PrintQueueRepo() }

    @Deprecated("废弃")
    val printerState = MutableLiveData<PrinterStatusEntity?>()
    @Deprecated("废弃")
    val currentJobState = MutableLiveData<JobInfo?>()
    @Deprecated("废弃")
    val accountPrepareJobList = MutableLiveData<List<JobInfo>?>()
    @Deprecated("废弃")
    val failedJobList = MutableLiveData<List<PrintJobMiPrintEntity>?>()
    /**
     * Filled by getCompletedJob, which passes this LiveData to the repo so the repo can post the
     * result into it.
     */
    val completedJobList = MutableLiveData<List<PrintJobMiPrintEntity>?>()

    /**
     * Set to true by the automatic branch of openErrorPage so that branch opens an error page only
     * once. recordJobInfo resets it when the job id changes, and callers may also reset it
     * directly.
     */
    var hasOpenError = false

    /**
     * Volatile because the polling coroutine writes this on an IO thread while other threads read
     * it.
     */
    @Volatile
    var currentJob: JobInfo? = null
        set(value) {
            // A job whose id is already in canceledJob is stored as null. For example, once job 7
            // has ended and been added, assigning job 7 leaves currentJob null. Assigning null
            // also stores null.
            field = if (value?.jobId in canceledJob) {
                // 如果任务在canceledJob list中，也置空
                null
            } else {
                value
            }
        }

    @Deprecated("废弃")
    private var lastJobInfo: JobInfo? = null

    /** 本地的任务列表 */
    private val myJobIdList = ConcurrentLinkedQueue<JobInfo>()

    /**
     * Each polling loop keeps its handle so that its start method can cancel the running loop
     * before launching a new one, which keeps two copies of a loop from running at once.
     */
    private var pollingStateJob: Job? = null

    private var pollingJobListJob: Job? = null

    private var pollingPrinterStateJob: Job? = null

    /**
     * True while updateJobIdList rebuilds the queue; updatePrepareAdapterData does nothing during
     * that time, so a half-built queue is never posted.
     */
    @Volatile
    private var isQueryJobInfo = false

    //做一个Cache 记录canceledJob
    private val canceledJob: HashSet<Int> by lazy { HashSet() }

    private val hasOpenErrorJob: HashMap<Int, Boolean> by lazy { HashMap() }

    /**
     * The null check is on currentJob, not on the argument, so a non-null jobInfo is still posted
     * as null when no job is current. Uses postValue so it can be called from the IO polling
     * thread.
     */
    private fun updateCurrentJobState(jobInfo: JobInfo?) {
        if (currentJob == null) { // currentJob为null，置空
            currentJobState.postValue(null)
            return
        }
        if (jobInfo?.jobId in canceledJob) {  //如果任务在canceledJob list中，也置空
            currentJobState.postValue(null)
            return
        }
        currentJobState.postValue(jobInfo)
    }


    /**
     * 更新 adapter 准备中任务队列数据
     */
    @Synchronized
    private fun updatePrepareAdapterData(list: List<JobInfo> = myJobIdList.toList()) {
        if (isQueryJobInfo) {
            return
        }

        // Removes the current job and every ended job. For example, queue ids [5, 6, 7] with
        // current 5 and canceledJob {7} post [6].
        val jobList = list
            .filter { it.jobId != currentJob?.jobId }
            .filter { it.jobId !in canceledJob }
        accountPrepareJobList.postValue(jobList)
    }

    /**
     * 添加新任务
     * @param printJobMiPrintEntity 任务信息
     * @param listener 任务操作结果监听器 null为不监听
     */
    @Synchronized
    fun addJob(
        printJobMiPrintEntity: PrintJobMiPrintEntity,
        listener: JobOperateListener? = null,
    ) {
        // The same callback serves both paths: creating the job directly, and creating it after an
        // upload.
        val callback = object : IotCreateJobCallback<PrintJobResultEntity?>() {
            override fun onFailure(code: Int, error: String) {
                LogUtils.e(TAG, "onFailure code = $code error = $error")
                GallanorToast.toast(R.string.toast_create_job_failed)
                listener?.onFailed()
            }

            override fun onSuccess(t: PrintJobResultEntity?) {
                LogUtils.w(TAG, "onSuccess printJobResultEntity = $t")
                // A successful response with no job id is handled like a failure: a failure toast
                // is shown and onFailed is called.
                t?.jobid ?: kotlin.run {
                    listener?.onFailed()
                    GallanorToast.toast(R.string.toast_create_job_failed)
                    return
                }
                // The success toast and listener run on viewModelScope, which uses the main
                // dispatcher. The failure paths call the listener directly on whatever thread the
                // callback arrives on.
                viewModelScope.launch {
                    GallanorToast.toast(R.string.toast_create_job_success)
                    listener?.onSuccess()
                }
            }
        }


        // 如果job_url为空，先上传文件
        if (printJobMiPrintEntity.job_url.isNullOrEmpty()) {
            // An upload happens only when the URL is empty and a local path exists. If both are
            // missing, control falls through and the job is created from the entity as it is.
            if (!printJobMiPrintEntity.localFilePath.isNullOrEmpty()) {
                val file = File(printJobMiPrintEntity.localFilePath!!)
                val uploadListener = object : CommonUploadFileListener {
                    override fun onSuccess(downloadUrl: String) {
                        // 上传成功后，更新文件地址，创建任务
                        val updatePrintJobEntity = updatePrintJobEntity(downloadUrl, printJobMiPrintEntity.localFilePath ?: "", printJobMiPrintEntity)
                        repo.createPrintJob(updatePrintJobEntity, callback)
                    }

                    override fun onFailed(error: String?) {
                        GallanorToast.toast(R.string.toast_create_job_failed)
                        listener?.onFailed()
                    }

                    override fun progress(progress: Int) {
                        LogUtils.d(TAG, "上传文件 progress = $progress")
                    }
                }
                // Uses the current activity, cast to FragmentActivity, as the upload's lifecycle
                // owner. The return stops the job from being created a second time before the
                // upload finishes.
                uploadFile(file, uploadListener, ActivityStack.getCurrentActivity() as FragmentActivity)
                return
            }
        }

        // 开始创建任务
        repo.createPrintJob(printJobMiPrintEntity, callback)
    }

    /**
     * 检查错误状态
     * @param printerStatusEntity 打印机状态
     * @param isManual 是否手动触发
     */
    fun checkErrorStatus(
        printerStatusEntity: PrinterStatusEntity?,
        isManual: Boolean = false,
    ) {
        // Logs every call at error level, including null input.
        LogUtils.e(
            TAG,
            "checkErrorStatus printerStatusEntity = $printerStatusEntity isManual = $isManual"
        )
        printerStatusEntity ?: return

        // 60: 打印机故障状态
        if (printerStatusEntity.printerStateEntity.statusCode == 60) {
            // In fault status only the first error alert is opened, and the return skips the
            // warning alerts. With fault status but no error alerts, control goes on to the
            // warning check.
            if (printerStatusEntity.errorAlerts.isNotEmpty()) {
                // Nothing opens if deviceType or printErrorService is null.
                ModuleConfig.deviceType?.let { deviceType ->
                    if (printerStatusEntity.errorAlerts.isNotEmpty()) {
                        RouterUtil.printErrorService?.apply {
                            val errorAlert = printerStatusEntity.errorAlerts[0]
                            val errorCode = errorAlert
                            val jobType = printerStatusEntity.jobType
                            openError(errorCode, deviceType, jobType)
                        }
                    }
                }
                return
            }
        }

        // Warnings open pages only on a manual trigger. One openError call is made per warning
        // alert, so three warnings open three times.
        if (printerStatusEntity.warningAlerts.isNotEmpty() && isManual) {
            printerStatusEntity.warningAlerts.forEach {
                // 非故障状态也存在弹错页面的需求，起码需要手动触发一次
                ModuleConfig.deviceType?.let { deviceType ->
                    if (printerStatusEntity.warningAlerts.isNotEmpty()) {
                        RouterUtil.printErrorService?.apply {

                            val errorCode = it
                            val jobType = printerStatusEntity.jobType
                            openError(errorCode, deviceType, jobType)
                        }
                    }
                }

            }
        }

    }

    @Deprecated("废弃")
    fun getCompletedJob() {
        LogUtils.w(TAG, "getCompletedJob")
        // Passes the LiveData to the repo, which fills it in.
        repo.get24HourCompletedJob(completedJobList)
    }

    @Deprecated("废弃")
    fun getFailedJob() {
        LogUtils.w(TAG, "getFailedJob")
        repo.getFailedJob(failedJobList)
    }

    fun goBack() {
        LogUtils.w(
            TAG,
            "goBack()  ->  appType:${ModuleConfig.appType}   deviceType:${ModuleConfig.deviceType}"
        )
        // With AppType.JiYin the home service returns home with argument 0; every other app type
        // closes the current activity.
        when (ModuleConfig.appType) {
            AppType.XiaoMi -> ActivityStack.finishCurrent()  // 关闭当前页面
            AppType.JiYin -> RouterUtil.homeService?.returnHome(0) // 跳转首页
            else -> ActivityStack.finishCurrent() // 关闭当前页面
        }
    }

    @Deprecated("废弃")
    fun openErrorPage(printerStatusEntity: PrinterStatusEntity?, isManual: Boolean = false) {
        printerStatusEntity ?: return
        LogUtils.w(
            TAG,
            "openErrorPage  ->  isManual:${isManual}   printerStatusEntity:${printerStatusEntity}"
        )
        // A manual trigger opens the first error alert and ignores hasOpenError and who owns the
        // job.
        if (isManual) {
            // 非故障状态也存在弹错页面的需求，起码需要手动触发一次
            ModuleConfig.deviceType?.let { deviceType ->
                RouterUtil.printErrorService?.apply {
                    // Leaves the apply block without opening anything when there is no error
                    // alert.
                    val errorCode = printerStatusEntity.errorAlerts.firstOrNull() ?: return@apply
                    val jobType = printerStatusEntity.jobType
                    openError(errorCode, deviceType, jobType)
                }
            }
            return
        }
        if (hasOpenError) {
            // 自动触发的一次性逻辑，只会被执行一次
            return
        }

        // The automatic path runs only when the current job is marked isMine; a null currentJob
        // also returns here.
        if (currentJob?.isMine != true) {
            return
        }

        // 自动触发的回调
        hasOpenError = true
        ModuleConfig.deviceType?.let { deviceType ->
            RouterUtil.printErrorService?.apply {
                val errorCode = printerStatusEntity.errorAlerts[0]
                val jobType = printerStatusEntity.jobType
                openError(errorCode, deviceType, jobType)
            }
        }
    }

    @Deprecated("废弃")
    fun queryMyJob(): Boolean {
        // Looks up the current job's id in the queue and returns that entry's isMine flag. If no
        // queued job matches, the result is true.
        return myJobIdList.firstOrNull {
            it.jobId == currentJob?.jobId
        }?.isMine ?: true
    }

    /**
     * 记录任务信息
     */
    @Deprecated("废弃")
    fun recordJobInfo(jobInfo: JobInfo?) {
        val currentJobId = jobInfo?.jobId
        val lastJobId = lastJobInfo?.jobId
        // When the job id changes, including a change to or from null, hasOpenError is cleared so
        // the next job can open an error page automatically once.
        if (currentJobId != lastJobId) {
            LogUtils.w(TAG, "lastJobInfo:${this.lastJobInfo}")
            lastJobInfo = jobInfo
            hasOpenError = false
        }
    }

    /**
     * 移除任务
     */
    @Synchronized
    fun removeJob(
        jobId: Int?,
        listener: JobOperateListener? = null,
    ) {
        // A null id fails at once without calling the repo.
        if (jobId == null) {
            LogUtils.e(TAG, "removeJob jobid is null")
            listener?.onFailed()
            return
        }

        // Only passes on the repo's result; neither the queue nor canceledJob is changed here.
        repo.cancelJob(jobId, object : IotCallback<EmptyEntity>() {
            override fun onSuccess(t: EmptyEntity?) {
                listener?.onSuccess()
            }

            override fun onFailure(code: Int, error: String?) {
                listener?.onFailed()
            }
        })
    }

    @SuppressLint("SetTextI18n")
    fun setPrintPage(textView: TextView, x: Int, y: Int, size: String) {
        textView.toVisible()
        // Makes the view visible and shows the size string, a comma, and the localized "printing"
        // text.
        textView.text = "$size, ${getStrings(R.string.print_flow_is_printing)}"
    }

    @Deprecated("废弃")
    fun startPollingJobList() {
        pollingJobListJob?.cancel()
        pollingJobListJob = viewModelScope.launch(Dispatchers.IO) {
            // Each cycle takes about three seconds plus the time of the calls: rebuild the queue,
            // fetch failed jobs, fetch completed jobs, with a one-second delay after each step.
            while (true) {
                // 更新当前任务列表
                updateJobIdList()
                delay(1000)
                // 获取最新failed任务列表
                getFailedJob()
                delay(1000)
                // 获取最新completed任务列表
                getCompletedJob()
                delay(1000)
            }
        }
    }

    @Deprecated("废弃")
    fun startPollingJobState() {
        pollingStateJob?.cancel()
        // Runs every two seconds until it is cancelled or the view model is cleared.
        pollingStateJob = viewModelScope.launch(Dispatchers.IO) {
            while (true) {
                if (currentJob != null) {
                    // The job fetched from the repo is marked isMine because it was taken from
                    // this account's queue.
                    val jobInfo = repo.getJobInfo(jobId = currentJob?.jobId)
                    jobInfo?.apply {
                        jobInfo.isMine = true
                        updateCurrentJobState(jobInfo)
                    }
                    // The ended job's id is recorded under the view model's lock before currentJob
                    // is cleared, so list updates that run later filter it out.
                    if (jobInfo?.isJobEnd() == true) {//如果任务完成，则移除这个任务   查询失败或者其他情况，不移除
                        synchronized(this@PrintQueueViewModel) { canceledJob.add(jobInfo.jobId) }
                        currentJob = null
                        updateCurrentJobState(null)
                    }
                } else if (myJobIdList.isNotEmpty()) {
                    // poll removes the head of the queue. If that job is already in canceledJob,
                    // the setter stores null and the next cycle takes the following job.
                    currentJob = myJobIdList.poll()
                    updateCurrentJobState(currentJob)
                    //更新准备中任务队列
                    updatePrepareAdapterData()
                }
                delay(2000)
            }
        }
    }

    @Deprecated("废弃")
    fun startPollingPrinterState() {
        pollingPrinterStateJob?.cancel()
        pollingPrinterStateJob = viewModelScope.launch(Dispatchers.IO) {
            while (true) {
                LogUtils.w(TAG, "轮询打印机状态")

                // The status source is chosen by app type on every cycle; an unsupported type is
                // logged and nothing is posted.
                when (ModuleConfig.appType) {
                    AppType.JiYin -> {
                        printerState.postValue(IotInterface.getPrinterStatus())
                    }
                    AppType.XiaoMi -> {
                        printerState.postValue(repo.getMiPrinterStatus())
                    }
                    else -> {
                        LogUtils.e(TAG, "不支持的appType")
                    }
                }

                delay(3000)
            }
        }
    }

    @Deprecated("废弃")
    fun stopPolling() {
        // Cancels all three loops; viewModelScope also cancels them when the view model is
        // cleared.
        pollingStateJob?.cancel()
        pollingPrinterStateJob?.cancel()
        pollingJobListJob?.cancel()
    }

    /**
     * Changes printEntity in place and returns the same object. The hash and size are read from
     * the file at filePath.
     */
    fun updatePrintJobEntity(url: String, filePath: String, printEntity: PrintJobMiPrintEntity):PrintJobMiPrintEntity {
        FileUtils.getFileName(filePath)
        val hashValue = FileUtils.getFileHash(filePath)
        val fileSize = FileUtils.getFileSize(filePath)

        // Each known document or image type maps to its own format code. Any other type, including
        // one that is not recognized, gets the same code as PDF (1).
        val documentFormat = when (DocFileUtils.getFileType(filePath)) {
            DocType.DOCUMENT_PDF -> {
                1
            }
            DocType.DOCUMENT_DOC -> {
                2
            }
            DocType.DOCUMENT_XLS -> {
                4
            }
            DocType.DOCUMENT_PPT -> {
                6
            }
            DocType.IMAGE_JPEG-> {
                9
            }
            DocType.IMAGE_PNG-> {
                10
            }
            DocType.IMAGE_BMP-> {
                11
            }
            else -> {
                1
            }
        }
        printEntity.document_format = documentFormat
        printEntity.job_url = url
        printEntity.hash_value = hashValue
        printEntity.file_size = fileSize.toInt()

        // AppType.XiaoMi uses uid_mi; every other app type uses uid.
        val uid = when (ModuleConfig.appType) {
            AppType.JiYin -> {
                ModuleConfig.uid
            }
            AppType.XiaoMi -> {
                ModuleConfig.uid_mi
            }
            else -> ModuleConfig.uid
        }
        printEntity.user_account = uid

        LogUtils.d(TAG, "updatePrintJobEntity:${printEntity}")
        return printEntity
    }

    @Synchronized
    fun uploadFile(file: File, listener: CommonUploadFileListener, lifecycleOwner: LifecycleOwner?) {
        // The remote folder and service type depend on the app type, but the upload always passes
        // ModuleConfig.uid, whichever app type is set.
        var filePath = "print_file"
        var serviceType = ServiceType.FDS
        if (ModuleConfig.appType == AppType.XiaoMi) {
            filePath = "app/printer/print_file"
            serviceType = ServiceType.MI_FDS
        }
        CommonFileUploadUtil().apply {
            init(
                serviceType, // 上传服务类型
                file.absolutePath,
                getUploadModel(),
                getBucketName(),
                filePath,
                ModuleConfig.uid,
                2*24*3600,
                listener,
                lifecycleOwner
            ).upload()
        }
    }

    /**
     * 更新准备中任务队列
     */
    @Deprecated("不需要查询AllJobList")
    private suspend fun getJobIdList() {
        // The queue is cleared first, so a null or empty list of all jobs posts an empty prepare
        // list.
        withContext(Dispatchers.IO) {
            val jobListAccount = repo.getAccountJobList()
            val jobListAll = repo.getAllJobList()

            LogUtils.w(
                TAG,
                "getPrepareJobList jobListAccount:${jobListAccount?.size},jobListAll:${jobListAll?.size}"
            )

            myJobIdList.clear()

            if (jobListAll == null || jobListAll.isEmpty()) {
                updatePrepareAdapterData()
                return@withContext
            }

            // Fetches job info for every id in the full list; a job is queued only if the fetch
            // succeeds and its id is in the account list.
            jobListAll.forEach { jobId ->
                val jobInfo = repo.getJobInfo(jobId = jobId)
                if ((jobInfo != null) && (jobListAccount?.contains(jobId) == true)) {
                    jobInfo.isMine = true
                    myJobIdList.offer(jobInfo)
                }
            }

            updatePrepareAdapterData()
        }
    }


    @Deprecated("废弃")
    private suspend fun updateJobIdList() {
        // isQueryJobInfo stays true for the whole rebuild, so updatePrepareAdapterData ignores
        // calls during it. The flag is cleared just before the final call so that call can post.
        withContext(Dispatchers.IO) {
            isQueryJobInfo = true
            val jobListAccount = repo.getAccountJobList()
            LogUtils.w(TAG, "updateJobIdList  ------------>  jobIdAccount:" + jobListAccount?.size)

            // Job info is collected into a local list before the queue is cleared, so the queue is
            // empty only while it is being refilled. A null account list leaves the queue empty.
            val jobInfoList = mutableListOf<JobInfo>()
            if (jobListAccount != null) {
                jobListAccount.forEach {
                    val jobInfo = repo.getJobInfo(jobId = it)
                    if (jobInfo != null) {
                        jobInfo.isMine = true
                        jobInfoList.add(jobInfo)
                    }
                }
            }
            myJobIdList.clear()
            jobInfoList.forEach {
                myJobIdList.offer(it)
            }
            LogUtils.w(TAG, "updateJobIdList  ------------>  myJobIdList:" + myJobIdList.size)
            isQueryJobInfo = false

            updatePrepareAdapterData()

        }
    }

    @Deprecated("废弃")
    fun goPrintHelp() {
        repo.goPrintHelp()
    }

    /**
     * Passes the call to the repo; the dialog runs onPositive when it is confirmed.
     */
    fun showCancelDialog(isCurrentJob: Boolean, onPositive: View.OnClickListener) {
        repo.showCancelDialog(isCurrentJob, onPositive)
    }

    @Deprecated("废弃")
    fun showRetryDialog(onRetry: View.OnClickListener) {
        repo.showRetryDialog(onRetry)
    }

    @Deprecated("废弃")
    private fun showWarningDialog(code: Int) {
        repo.showWarningDialog(code)
    }
}
