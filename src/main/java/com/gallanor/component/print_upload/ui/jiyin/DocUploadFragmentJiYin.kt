/*
 * Runs a single-document upload and print-job submission screen for the JiYin app type, showing
 * the result on a progress bar and a percentage label. startUpload sends the file, and upload
 * progress fills the bar up to 70%. On success the bar moves to 80%, the job entity gets the
 * download URL, and submitPrintJob takes it to 90% and then 100%. Reaching 100 finishes the job
 * and closes the activity, while any failure posts a JobStatus and navigates to the result screen.
 * Every bar movement goes through the one progressAnimator field, and each new animation cancels
 * the one before it.
 */
package com.gallanor.component.print_upload.ui.jiyin

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.drake.statusbar.statusBarColor
import com.gallanor.common_config.account.ModuleConfig
import com.gallanor.common_config.base.BaseComponentFragment
import com.gallanor.common_config.service.RouterUtil
import com.gallanor.common_config.toast.GallanorToast
import com.gallanor.component.print_upload.common.JobStatus
import com.gallanor.component.print_upload.common.UploadType
import com.gallanor.component.print_upload.vm.PrintUploadViewModel
import com.gallanor.component.print_upoad.R
import com.gallanor.component.print_upoad.databinding.FragmentDocumentUploadBinding
import com.gallanor.comres.iot.result.PrintJobResultEntity
import com.gallanor.comres.type.AppType
import com.gallanor.foundation.getResColor
import com.gallanor.htnetwork.callback.CommonUploadFileListener
import com.gallanor.log.LogUtils
import com.gallanor.miotservice.callback.IotCallback
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import java.io.File
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DocUploadFragmentJiYin : BaseComponentFragment(R.layout.fragment_document_upload) {
    private val binding by FragmentViewBinding(FragmentDocumentUploadBinding::class.java, this)

    private val viewModel: PrintUploadViewModel by activityViewModels()
    private var progressAnimator: ValueAnimator? = null

    /**
     * Both initData and initView check this, so any other app type or upload type closes the
     * screen before an upload starts.
     */
    private fun isUnsupported() =
        ModuleConfig.appType != AppType.JiYin || viewModel.uploadType != UploadType.SINGLE_DOC

    override suspend fun initData() {
        if (isUnsupported()) {
            requireActivity().finish()
            return
        }

        statusBarColor(getResColor(R.color.common_back_grey))

        // Restart the upload whenever the loading state changes
        viewModel.loadingLiveData.observe(this) {
            startUpload()
        }
        initBackDispatcher {
            requireActivity().finish()
        }
    }

    override suspend fun initView() {
        if (isUnsupported()) return
        viewModel.loadThumbnail(binding.uploadImage, viewModel.filePath)
        startUpload()
    }

    private fun submitPrintJob() {
        LogUtils.d(TAG, "print: mPrintJobMiPrintEntity = " + viewModel + ".mPrintJobMiPrintEntity")
        // The bar creeps toward 90 over two seconds while the request runs; onSuccess then
        // animates from wherever the bar stopped up to 100.
        animateProgressTo(90, 2000)
        viewModel.submitPrintJob(object : IotCallback<PrintJobResultEntity>() {
            override fun onSuccess(printJobResultEntity: PrintJobResultEntity?) {
                LogUtils.d(TAG, "print onSuccess: printJobResultEntity = $printJobResultEntity")

                animateProgressTo(100, 1000)
            }

            override fun onFailure(code: Int, error: String) {
                LogUtils.d(TAG, "print onFailure: code = $code, error = $error")
                showResult(JobStatus.CREATE_JOB_FAIL)
                // The job entity is handed to saveFailedJob after the failure result has been
                // posted.
                viewModel.saveFailedJob(viewModel.printJobEntity)
            }
        })
    }

    private fun resetProgress() {
        binding.tvProgress.text = String.format("%d%%", 0)
        binding.pvUpload.setProgress(0)
        binding.pvUpload.setMaxProgress(100)
    }

    /**
     * Runs once per animator frame. Only animateProgressTo(100, ...) can reach 100, because the
     * other targets are at most 70, 80 and 90. At 100 it shows the success toast, records the path
     * returned by moveAndCleanCache, opens the print queue and finishes the activity.
     */
    private fun setProgress(progress: Int): Job {
        return lifecycleScope.launch(Dispatchers.Main) {
            binding.tvProgress.text = String.format("%d%%", progress)
            binding.pvUpload.setProgress(progress)
            if (progress == 100) {
                GallanorToast.toast(getString(R.string.toast_create_job_success))
                val imagePath = viewModel.moveAndCleanCache()
                viewModel.insertPrintRecord(imagePath)
                RouterUtil.printQueueService?.open()
                requireActivity().finish()
            }
        }
    }

    private fun showResult(jobStatus: JobStatus) {
        // The status is posted to the activity-scoped view model before navigating, so the result
        // fragment reads it from the shared view model.
        viewModel.jobStatusLiveData.postValue(jobStatus)
        navigate(R.id.action_docUploadFragmentJiYin_to_uploadResultFragmentJiYin)
    }

    private fun startUpload() {
        LogUtils.d("startUpload filePath = " + viewModel + ".uploadFilePath")
        // With an empty path nothing is reset or uploaded, so the bar keeps its current value.
        if (viewModel.filePath.isEmpty()) {
            return
        }
        resetProgress()
        viewModel.uploadFileToFds(File(viewModel.filePath), object : CommonUploadFileListener {
            override fun onSuccess(downloadUrl: String) {
                LogUtils.d("onUploadSuccess downloadUrl: $downloadUrl")
                animateProgressTo(80, 500)
                viewModel.updatePrintJobEntity(downloadUrl)
                submitPrintJob()
            }

            override fun onFailed(error: String?) {
                LogUtils.d(TAG, "startUpload error")
                GallanorToast.toast(getString(R.string.toast_upload_file_fail))
                showResult(JobStatus.UPLOADING_FAIL)
            }

            override fun onUploadProgress(progress: Int) {
                LogUtils.d(TAG, "onUploadProgress: progress = $progress")
                // The upload fills the first 70% of the progress bar
                if (progress % 10 == 0) {
                    // Only multiples of 10 start an animation, so there are at most eleven; for
                    // example, 50 maps to 35 and 100 maps to 70.
                    animateProgressTo((progress * 0.7f).roundToInt(), 300)
                }
            }
        }, lifecycleOwner = this)
    }

    private fun animateProgressTo(endProgress: Int, animTime: Int) {
        // Skips the animation while the activity is closing, so no frames call setProgress and its
        // finish steps after the screen is leaving.
        if (requireActivity().isFinishing) {
            LogUtils.d(TAG, "updateProgress: activity is finish")
            return
        }

        lifecycleScope.launch(Dispatchers.Main) {
            // Cancelling first stops two animators from writing to the bar at once, which would
            // make it jump back and forth.
            progressAnimator?.cancel()
            progressAnimator = null

            // Each animation starts from the bar's current value; for example, a bar at 35
            // followed by animateProgressTo(80, 500) runs 35→80 over 500 ms.
            progressAnimator = ValueAnimator.ofInt(binding.pvUpload.progress, endProgress).apply {
                duration = animTime.toLong()
                interpolator = LinearInterpolator()
                addUpdateListener {
                    setProgress(it.animatedValue as Int)
                }
            }
            progressAnimator?.start()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops further update frames from launching setProgress after the
        // fragment is destroyed.
        progressAnimator?.cancel()
        progressAnimator = null
    }
}
