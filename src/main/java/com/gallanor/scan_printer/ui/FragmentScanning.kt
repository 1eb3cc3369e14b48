/*
 * Runs the screen shown while a scan job is in progress: it animates a cover sliding over the scan
 * image, waits for a job result from the shared ScanViewModel, polls that job's state and
 * downloads the finished image. Control runs from the result observer to onJobResultReceived, then
 * pollJobState, then downloadScanResult, and ends in finishScan, which sends the user to the
 * preview or the failure screen. The flags scanFailed and readyForPreview are shared by
 * onBackAction, onResume and finishScan, so the back button and the return to the foreground send
 * the user to the same place as the scan outcome. retryCount limits failed polls, and it is set to
 * Int.MAX_VALUE to stop the polling loop.
 */
package com.gallanor.scan_printer.ui

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.drake.statusbar.statusBarColor
import com.gallanor.circledialog.CircleDialog
import com.gallanor.common_config.account.ModuleConfig
import com.gallanor.common_config.base.BaseComponentFragment
import com.gallanor.common_config.file.FilePathUtil
import com.gallanor.common_config.toast.GallanorToast
import com.gallanor.common_config.util.setAppToolbar
import com.gallanor.comres.entity.EmptyEntity
import com.gallanor.comres.iot.printer.JobInfo
import com.gallanor.comres.iot.result.ScanJobResultEntity
import com.gallanor.comres.type.AppType
import com.gallanor.foundation.getResColor
import com.gallanor.foundation.generateFileName
import com.gallanor.foundation.getResString
import com.gallanor.foundation.image.loadImage
import com.gallanor.foundation.other.bus.LiveDataBus
import com.gallanor.foundation.view.singleClick
import com.gallanor.foundation.view.gone
import com.gallanor.log.LogUtils
import com.gallanor.miotservice.callback.IotCallback
import com.gallanor.network.HttpClient
import com.gallanor.network.itf.CommonFileListener
import com.gallanor.network.setting.DownloadSetting
import com.gallanor.scan_printer.R
import com.gallanor.scan_printer.databinding.ScanFragmentScanningBinding
import com.gallanor.scan_printer.vm.ScanViewModel
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FragmentScanning : BaseComponentFragment(R.layout.scan_fragment_scanning) {

    private val bindingDelegate = FragmentViewBinding(
        ScanFragmentScanningBinding::class.java,
        this
    )
    private val binding: ScanFragmentScanningBinding by bindingDelegate

    private val scanViewModel: ScanViewModel by activityViewModels()

    private val animDuration = 3000 //一个完整动画周期
    /**
     * Counts only failed getJobInfo calls. With maxRetries 3, three failures in a row bring it
     * from 0 to 3, and the next pollJobState call ends the scan as a failure.
     */
    private var retryCount = 0
    private val maxRetries = 3
    private var cancelDialog: DialogFragment? = null

    /**
     * Kept so stopScanAnimation can cancel the running animation as well as clearing it from the
     * view.
     */
    private var scanAnimation: TranslateAnimation? = null
    /**
     * Set when the job ends in failure; from then on back and onResume both route away as a
     * failure.
     */
    private var scanFailed = false
    /**
     * Set only after the image is downloaded and added to the view model; back and onResume then
     * open the preview.
     */
    private var readyForPreview = false

    override suspend fun initData() {
        statusBarColor(getResColor(R.color.common_bg_grey))
        initBackDispatcher { onBackAction() }
        // The fragment itself is the lifecycle owner, so each result posted to resultLiveData
        // starts a new round of polling.
        scanViewModel.resultLiveData.observe(this@FragmentScanning) { entity ->
            onJobResultReceived(entity)
        }
    }

    override suspend fun initView() {
        setAppToolbar(binding.toolbarScanning.root)
        binding.toolbarScanning.run {
            titleBarReturn.gone()
            titleBarNext.gone()
            // Only the XiaoMi app type shows a title; every other type hides it.
            when(ModuleConfig.appType) {
                AppType.XiaoMi -> {
                    titleBarTitle.text =getString(R.string.scan_title_scanning)
                }
                else -> titleBarTitle.gone()
            }
        }
        binding.scanBtn.run {
            setLayoutBackground(getResColor(R.color.scan_scanning_cancle))
            // Draws the cancel button above its siblings, so the moving cover layout does not hide
            // it.
            bringToFront()
            singleClick { onBackAction() }
        }

        // Styling is chosen per app type; types other than XiaoMi and JiYin keep the layout's
        // defaults.
        when(ModuleConfig.appType) {
            AppType.XiaoMi -> {
                binding.scanningToast.run {
                    setLayoutBackground(getResColor(R.color.white))
                    setShadowHidden(false)
                    setShadowColor(getResColor(R.color.second_color_4d))
                    // Converts dp to pixels using the system display metrics, so at a density of 2
                    // the 5 dp shadow becomes 10 px.
                    setShadowLimit(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,5f, Resources.getSystem().displayMetrics).toInt())
                    layoutParams.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,50f, Resources.getSystem().displayMetrics).toInt()
                }
                binding.tvScanningToast.setTextColor(getResColor(R.color.common_text_color))
                binding.scanBtnText.text =getResString(R.string.scan_cacel)
                binding.scanningCover.run {
                    loadImage(resId = R.drawable.scan_shape_scanning_cover)
                }

            }
            AppType.JiYin -> {
                binding.scanningToast.run {
                    setLayoutBackground(getResColor(R.color.scan_toast_back))
                    setShadowHidden(true)
                }
                binding.tvScanningToast.setTextColor(getResColor(R.color.white))
                binding.scanBtnText.text = getResString(R.string.btn_scan_cancel)
                binding.scanningCover.run {
                    loadImage(resId = R.drawable.scan_shape_scanning_cover_jiyin)
                }
            }
            else -> {}
        }
        // initView suspends here until the image has been measured and the animation has started.
        showScanAnimation()
    }

    //扫描动画
    private suspend fun showScanAnimation() = withContext(Dispatchers.Default) {

        // measuredHeight stays 0 until the first layout pass, so this checks again every 50 ms
        // until it has a size to compute the slide distance from.
        while (binding.scanningIv.measuredHeight == 0) {
            delay(50)
        }
        //加载完毕后回到主线程
        withContext(Dispatchers.Main) {
            val fromYDelta = 0f
            // The cover slides from the top until its bottom meets the image's bottom. For a 600
            // px image and a 100 px cover, it moves from 0 to 500 px.
            val toYDelta =
                binding.scanningIv.measuredHeight - binding.scanningCoverLayout.measuredHeight + 0f

            LogUtils.d(TAG, "fromY:${fromYDelta},toY:${toYDelta}")

            scanAnimation = TranslateAnimation(
                Animation.ABSOLUTE,
                0f,
                Animation.ABSOLUTE,
                0f,
                Animation.ABSOLUTE,
                fromYDelta,
                Animation.ABSOLUTE,
                toYDelta
            )
            scanAnimation?.run {
                interpolator = DecelerateInterpolator()
                duration = animDuration.toLong()
                // With fillBefore true and fillAfter false, each repeat starts again from the top
                // and does not hold the end position.
                fillAfter = false
                fillBefore = true
                //一直循环
                repeatCount = Animation.INFINITE
                binding.scanningCoverLayout.startAnimation(this)
            }
        }

    }

    /**
     * Hides both views after clearing the animation, so no still cover is left on the screen.
     */
    private fun stopScanAnimation() {
        binding.scanningCoverLayout.clearAnimation()
        binding.scanningCoverLayout.visibility = View.GONE
        binding.scanningIv.visibility = View.GONE
        scanAnimation?.run {
            cancel()
        }
    }

    /**
     * A failure takes priority over a ready result. If neither flag is set, the scan is still
     * running and the user is asked to confirm the cancel. The refresh event is posted in every
     * case.
     */
    private fun onBackAction() {
        if (scanFailed) {
            navigateUp()
        } else if (readyForPreview) {
            navigate(R.id.action_scan_fragmentscanning_to_scan_fragmentpreview)
        } else {
            showCancelDialog()
        }
        LiveDataBus.with<Boolean>("EVENT_REFRESH_SCAN_DATA").post(true)
    }

    private fun onJobResultReceived(entity: ScanJobResultEntity) {
        // A jobid of 0 is treated as no job at all and ends the scan as a failure at once.
        if (entity.jobid != 0) {
            pollJobState(entity.jobid)
        } else {
            finishScan(false)
        }
    }

    private fun pollJobState(jobId: Int) {
        if (retryCount >= maxRetries) {
            finishScan(false)
            return
        }
        scanViewModel.getJobInfo(jobId, object : IotCallback<JobInfo>() {
            override fun onSuccess(info: JobInfo?) {
                LogUtils.d("扫描状态JobInfo = $info")
                // State 9 leads to the download, 8 or 7 end the scan as a failure, and any other
                // state, or a null info, waits 3000 ms and polls again without using up a retry.
                when (info?.jobState) {
                    9 -> {
                        LogUtils.i("扫描完成,开始下载")
                        // State 9 with an empty URL still ends as a failure, because there is
                        // nothing to download.
                        if (info.jobUrl.isNotEmpty()) {
                            downloadScanResult(info.jobUrl)
                        } else {
                            finishScan(false)
                        }
                    }
                    8, 7 -> finishScan(false)
                    else -> {
                        Thread.sleep(3000)
                        pollJobState(jobId)
                    }
                }
            }

            override fun onFailure(code: Int, error: String) {
                LogUtils.d("扫描状态获取失败 code = $code error = $error")
                // Only failed requests count toward maxRetries; after each one the loop waits 3000
                // ms and tries again.
                retryCount++
                Thread.sleep(3000)
                pollJobState(jobId)
            }
        })
    }

    private fun downloadScanResult(downLoadUrl: String) {
        LogUtils.d(TAG, "downLoadScanFile")
        // Each download goes to a new file in the temp directory with a generated name and a .jpg
        // extension.
        val saveFile = File(FilePathUtil.getTempPath(), generateFileName()+".jpg")
        val downloadSetting = object : DownloadSetting() {
            override fun url(): String {
                return downLoadUrl
            }

            override fun savePath(): String {
                return saveFile.absolutePath
            }
        }

        HttpClient.download(downloadSetting, object : CommonFileListener {
            override fun onProgress(currentBytes: Long, contentLength: Long, progress: Int) {
                LogUtils.d("downLoadScanFile", "onDownloading:$progress")
            }

            override fun onFailed() {
                LogUtils.d("downLoadScanFile", "onDownloadFailed")
                readyForPreview = false
                finishScan(false)
            }

            override fun onSuccess() {
                LogUtils.d("downLoadScanFile", "onDownloadSuccess:${saveFile.absolutePath}")
                // The image path is stored in the shared view model before the flag is set and
                // finishScan(true) runs, so the preview can find it.
                scanViewModel.addScannedImage(saveFile.absolutePath)
                LiveDataBus.with<Boolean>("EVENT_REFRESH_SCAN_DATA").post(true)
                // Must be set before finishScan(true), because finishScan then calls onBackAction,
                // which goes to the preview only when this flag is true.
                readyForPreview = true
                finishScan(true)
            }

        })
    }

    private fun showCancelDialog() {
        // Kept in a field so finishScan can dismiss the dialog if the job ends while it is still
        // open.
        cancelDialog = CircleDialog.Builder(requireActivity())
            .setTitle(getString(R.string.default_alert_title))
            .setText(getString(R.string.dialog_scan_cancel_txt))
            .setNegative(getString(R.string.btn_scan_cancel)) {
                showLoading(getString(R.string.cancel_cancelling_txt))
                // The screen is left only when the cancel succeeds; if the cancel fails, the user
                // stays here and polling goes on.
                scanViewModel.cancelJob(object : IotCallback<EmptyEntity>() {
                    override fun onSuccess(emptyEntity: EmptyEntity?) {
                        dismissLoading()
                        GallanorToast.toast(getString(R.string.toast_canceled))
                        navigateUp()
                    }

                    override fun onFailure(code: Int, error: String) {
                        dismissLoading()
                        GallanorToast.toast(getString(R.string.toast_cancel_job_fail))
                    }
                })
            }
            .setPositive(getString(R.string.btn_scan_continue), null)
            .show()

    }

    /**
     * Launched on the main dispatcher in lifecycleScope, so the UI changes and navigation run on
     * the main thread whichever thread the callback came from.
     */
    private fun finishScan(isSuccess: Boolean) = lifecycleScope.launch (Dispatchers.Main){
        if (detach) return@launch

        // Closes any open cancel dialog first, so it does not stay over the next screen.
        cancelDialog?.dismiss()

        stopScanAnimation()

        if (isSuccess) {
            scanFailed = false
            // readyForPreview is already true at this point, so onBackAction goes to the preview.
            onBackAction()
        } else {
            //强行中断循环
            retryCount = Int.MAX_VALUE
            // This flag makes any later back press or onResume leave as a failure and not show the
            // cancel dialog.
            scanFailed = true
            navigate(R.id.scan_action_scan_fragmentscanning_to_scan_fragmentscanfailed)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once the view is gone, the next pollJobState call finds the limit reached and stops the
        // loop.
        retryCount = Int.MAX_VALUE
        stopScanAnimation()
    }

    override fun onResume() {
        super.onResume()
        // Routes again using the flags set by finishScan or the download callback: a failure runs
        // finishScan(false) again, and a ready result opens the preview.
        if (scanFailed) {
            finishScan(false)
        } else if (readyForPreview){
            navigate(R.id.action_scan_fragmentscanning_to_scan_fragmentpreview)
        }
    }

}
