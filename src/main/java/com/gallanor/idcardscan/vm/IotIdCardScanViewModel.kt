/*
 * Runs one ID card scan on a connected printer through a chain of async callbacks. startScan
 * stores the parameters and checks printer status; an accepted status fetches a presigned URL, and
 * that URL goes into the parameters used to create the scan job. The job is then polled every
 * three seconds until it finishes, fails or is canceled, and a finished job's image is downloaded
 * to a temp file and passed to handleScannedFile. failedTimes, canceled, downloadUrl and isGray
 * are shared across these callbacks. Outcomes are shown through changeFragment: 1 while scanning,
 * 2 on most failures and 0 after a cancel.
 */
package com.gallanor.idcardscan.vm

import android.annotation.SuppressLint
import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.gallanor.common_config.account.ModuleConfig
import com.gallanor.common_config.file.FilePathUtil
import com.gallanor.common_config.service.RouterUtil
import com.gallanor.common_config.toast.GallanorToast
import com.gallanor.common_config.util.DialogUtils
import com.gallanor.comres.entity.EmptyEntity
import com.gallanor.comres.iot.miot.PrinterStatusEntity
import com.gallanor.comres.iot.params.ScanParamsEntity
import com.gallanor.comres.iot.printer.JobInfo
import com.gallanor.comres.iot.result.ScanJobResultEntity
import com.gallanor.foundation.getCurrentTimeTrim
import com.gallanor.foundation.app.ActivityStack
import com.gallanor.foundation.other.bus.SingleLiveData
import com.gallanor.htnetwork.callback.HtCallback
import com.gallanor.htnetwork.entity.PresignedUrlEntity
import com.gallanor.htnetwork.utils.NetWorkApi
import com.gallanor.iotinterface.IotInterface
import com.gallanor.idcardscan.R
import com.gallanor.log.LogUtils
import com.gallanor.miotservice.callback.IotCallback
import com.gallanor.network.HttpClient
import com.gallanor.network.itf.CommonFileListener
import com.gallanor.network.setting.DownloadSetting
import java.io.File
import java.util.Random

/**
 * 证件识别扫描
 */

class IotIdCardScanViewModel: IdCardScanViewModel() {

    /**
     * Holds the job returned when the scan is created, and cancelScanJob reads its jobid. It is
     * set with postValue, so the value appears only after the main thread runs the posted update.
     */
    val scanJob = MutableLiveData<ScanJobResultEntity>()

    val preSignUrl = SingleLiveData<String>()

    /**
     * Download link from the presigned URL response. When it is non-empty, polling downloads from
     * it instead of from the job's own jobUrl.
     */
    var downloadUrl : String? = null

    //多次失败，停止重试
    private var failedTimes = 0

    /**
     * Only failed status queries are counted, and the count is reset only when a job is created.
     * So three failed queries in one job end polling, even if successful queries came between
     * them.
     */
    private val maxFailedTimes = 3

    /**
     * Set once a cancel request succeeds, so poll callbacks still in flight stop; startScan clears
     * it.
     */
    private var canceled = false

    /**
     * Scan parameters kept from startScan, so fetchPreSignUrl can add the upload URL and create
     * the job.
     */
    var jobEntity: ScanParamsEntity ?= null

    /**
     * True when scanColorMode is 1 or 2; it is passed to handleScannedFile together with the
     * downloaded image.
     */
    var isGray = false

    /**
     * Gate before each poll: once three status queries have failed, it shows fragment 2 instead of
     * polling again.
     */
    private fun getJobInfo(jobid: Int) {
        LogUtils.e("getJobInfo jobid = ${jobid}")
        if (failedTimes >= maxFailedTimes){
            changeFragment(2)
            return
        }
        pollingScanJob(jobid)
    }

    /**
     * Entry point of the chain; it clears canceled for the new run before the printer status check
     * starts.
     */
    fun startScan(jobEntity: ScanParamsEntity) {
        this.jobEntity = jobEntity
        canceled = false
        getPrinterState()
    }

    /**
     * The canceling dialog is shown first and dismissed on every path. If no job has been created
     * there is nothing to cancel, so the method only closes the dialog.
     */
    override fun cancelScanJob() {
        showCancelingDialog()
        val jobid = scanJob.value?.jobid ?: run {
            dismissCancelingDialog()
            return
        }
        LogUtils.e("取消任务 jobid = ${jobid}")
        IotInterface.cancelJob(jobid, object : IotCallback<EmptyEntity>() {
            override fun onFailure(code: Int, error: String) {
                dismissCancelingDialog()
                GallanorToast.toast(mActivity.getString(R.string.xh_app_toast_cancel_fail))
            }

            override fun onSuccess(emptyEntity: EmptyEntity?) {
                // Set before switching to fragment 0, so later poll responses for this job are
                // ignored.
                canceled = true
                dismissCancelingDialog()
                GallanorToast.toast(mActivity.getString(R.string.xh_app_toast_cancel_sent))
                changeFragment(0)
            }
        })
    }

    @SuppressLint("CheckResult")
    private fun downLoadScanFile(downLoadUrl: String) {
        LogUtils.d(TAG, "downLoadScanFile")
        // The image goes to the temp directory, named from getCurrentTimeTrim with a .jpg suffix.
        val saveFile  = File(FilePathUtil.getTempPath(), "${getCurrentTimeTrim()}.jpg")
        HttpClient.download(object :DownloadSetting() {
            override fun url(): String {
                return downLoadUrl
            }
            override fun savePath(): String {
                return saveFile.absolutePath
            }
        }, object : CommonFileListener {
            override fun onSuccess() {
                LogUtils.d("downLoadScanFile", "onDownloadSuccess:"  +saveFile.absolutePath)
                dismissCancelScanDialog()
                // The local path and the colour flag set when the job was created go to
                // handleScannedFile.
                handleScannedFile(saveFile.absolutePath, isGray)
            }

            override fun onFailed() {
                LogUtils.d("downLoadScanFile", "onDownloadFailed")
                changeFragment(2)
            }

            override fun onProgress(currentBytes: Long, contentLength: Long, progress: Int) {
                LogUtils.d("downLoadScanFile", "onDownloading:$progress")
            }

        })
    }

    //id_card_scan
    fun createScanJob(mScanParamsEntity: ScanParamsEntity) {
        val callback = object : IotCallback<ScanJobResultEntity>() {
            override fun onFailure(code: Int, error: String) {
                LogUtils.e(TAG, "创建扫描任务失败 code = ${code} error = $error")
                dismissLoadingDialog()
                // This one error code shows the scanner-unavailable dialog; every other failure
                // shows fragment 2.
                if (code == -704042011) {
                    showScanDisableDialog()
                } else {
                    changeFragment(2)
                }
            }

            override fun onSuccess(scanJobResultEntity: ScanJobResultEntity?) {
                LogUtils.d(TAG,"scanJobResultEntity:$scanJobResultEntity")
                dismissLoadingDialog()
                // A missing result or a jobid of 0 is treated as a failure, and nothing is polled.
                if (scanJobResultEntity == null || scanJobResultEntity.jobid == 0) {
                    changeFragment(2)
                    return
                }
                scanJob.postValue(scanJobResultEntity)
                changeFragment(1)
                // Reset before the first poll so that failures from earlier jobs do not count
                // against this one.
                failedTimes = 0
                getJobInfo(scanJobResultEntity.jobid)
            }
        }
        // Computed before the job starts so the download handler sees this job's flag; for
        // example, mode 2 gives true and mode 0 gives false.
        isGray = mScanParamsEntity.scanColorMode == 1 ||  mScanParamsEntity.scanColorMode == 2
        IotInterface.startScan(mScanParamsEntity, callback)
    }

    fun getPrinterState() {
        val callback = object : IotCallback<PrinterStatusEntity>() {
            override fun onFailure(code: Int, error: String) {
                dismissLoadingDialog()
                showScanDisableDialog()
            }

            override fun onSuccess(printerStatusEntity: PrinterStatusEntity?) {
                LogUtils.d(TAG,"printerStatusEntity:$printerStatusEntity")
                val stateCode = printerStatusEntity?.printerStateEntity?.statusCode
                // Only status codes 20, 30 and 50 let the scan go ahead, and a null status or any
                // other code shows the scanner-unavailable dialog. On success the loading dialog
                // stays open into fetchPreSignUrl.
                if (stateCode != null && (stateCode == 20 || stateCode == 30 || stateCode == 50)) {
                    fetchPreSignUrl()
                } else {
                    dismissLoadingDialog()
                    showScanDisableDialog()
                }
            }

        }
        // Shown before the query. It is dismissed on failure here, or later in createScanJob or in
        // fetchPreSignUrl's failure handler.
        showLoadingDialog()
        IotInterface.queryPrinterStatus(callback)
    }

    fun fetchPreSignUrl() {
        // Requests a presigned URL for a file named from the current milliseconds plus .jpg, with
        // a 40-character random string and the app/printer/scan_file path.
        NetWorkApi.requestPresignedUrl(
            "${System.currentTimeMillis()}.jpg",
            getRandomString(40),
            "app/printer/scan_file", object : HtCallback<PresignedUrlEntity>() {
                override fun onFailure(code: Int, error: String?) {
                    dismissLoadingDialog()
                    LogUtils.e("getPreSignUrl " + error + code)
                    changeFragment(2)
                }

                override fun onResult(t: PresignedUrlEntity?) {
                    // The download link is kept for polling, while the presigned URL becomes the
                    // job's jobUrl before the job is created.
                    downloadUrl = t?.download_url
                    val directUrl = t?.presigned_url
                    jobEntity?.jobUrl = directUrl
                    // Checked after the assignment, since the safe call above simply skips when
                    // jobEntity is null.
                    if (jobEntity == null) {
                        onFailed("jobEntity == null")
                    } else {
                        createScanJob(jobEntity!!)
                    }
                }
            })
    }

    fun pollingScanJob(jobid: Int) {
        val callback = object : IotCallback<JobInfo>(){
            override fun onSuccess(jobInfo: JobInfo?) {
                LogUtils.e("扫描状态JobInfo = $jobInfo")
                if (canceled) return //已取消“
                val jobState = jobInfo?.jobState
                // State 9, or state 3 with sub-state 3103, starts the download. State 3 with any
                // other sub-state waits three seconds and polls again.
                if (jobState == 9 || jobState == 3) {
                    if (jobInfo?.jobState == 9 || jobInfo?.jobSubState == 3103 ) {
                        LogUtils.d("扫描完成,开始下载")
                        // Prefers the presigned download link and falls back to the jobUrl the
                        // printer reports; if that is empty too, the scan is treated as a failure.
                        if (downloadUrl.isNullOrEmpty()) {
                            if (jobInfo!!.jobUrl.isNotEmpty()) {
                                downLoadScanFile(jobInfo.jobUrl)
                            } else {
                                changeFragment(2)
                            }
                        } else {
                            downLoadScanFile(downloadUrl!!)
                        }
                    } else {
                        Thread.sleep(3000)
                        getJobInfo(jobid)
                    }
                } else if (jobState == 8 || jobState == 7) {
                    //取消和失败
                    changeFragment(2)
                } else {
                    // Any other state, including a null jobInfo, waits three seconds and polls
                    // again without raising failedTimes.
                    Thread.sleep(3000)
                    getJobInfo(jobid)
                }
            }

            override fun onFailure(code: Int, error: String) {
                LogUtils.e("扫描状态获取失败 code = ${code} error = $error" )
                if (canceled) return //已取消“
                // Only these failures count toward the three-failure limit checked in getJobInfo.
                failedTimes++
                Thread.sleep(3000)
                getJobInfo(jobid)
            }

        }
        IotInterface.getJobAttributes(jobid, callback)
    }

    /**
     * Builds length characters, each picked at random from the 36 lowercase letters and digits;
     * for example, length 40 gives a 40-character string.
     */
    private fun getRandomString(length: Int): String {
        val str = "abcdefghijklmnopqrstuvwxyz0123456789"
        val random = Random()
        val sb = StringBuffer()
        for (i in 0 until length) {
            val number = random.nextInt(36)
            sb.append(str[number])
        }
        return sb.toString()
    }



    override fun initScanner(host: String?) {
        // id_card_scan
        //no use
    }

    fun saveFile2Store(srcFile: File) {
        // Records the file path under the current uid and deviceId; if dataBaseService is null,
        // nothing is stored.
        RouterUtil.dataBaseService?.insertScanRecord(ModuleConfig.uid, ModuleConfig.deviceId, null,srcFile.absolutePath)
    }

    fun showScanDisableDialog() {
        val activity: Activity? = ActivityStack.getCurrentActivity()
        // The current activity must be a FragmentActivity, or the cast throws.
        DialogUtils.showScannerCannotWorkDialog(activity as FragmentActivity)
    }

}
