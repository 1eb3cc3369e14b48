/*
 * Shows the failure screen that ends a print upload, using the job status held in the view model
 * shared across the activity. initView hides the toolbar's return and next buttons and the
 * three-button footer. initData styles the status bar, makes back close the activity and starts
 * observing the status. Each failure status fills the title, subtitle and the two-button vertical
 * footer. The retry button sets the shared loading flag before navigating up, so the previous
 * screen can react to it.
 */
package com.gallanor.component.print_upload.ui.jiyin

import androidx.fragment.app.activityViewModels
import com.drake.statusbar.statusBarColor
import com.drake.statusbar.darkMode
import com.gallanor.common_config.base.BaseComponentFragment
import com.gallanor.common_config.service.RouterUtil
import com.gallanor.component.print_upload.common.JobStatus
import com.gallanor.component.print_upload.vm.PrintUploadViewModel
import com.gallanor.component.print_upoad.R
import com.gallanor.component.print_upoad.databinding.FragmentUploadResultJiyinBinding
import com.gallanor.foundation.getResColor
import com.gallanor.foundation.view.gone
import com.gallanor.foundation.view.invisible
import com.gallanor.foundation.view.throttleClick
import com.hi.dhl.binding.viewbind.FragmentViewBinding

class UploadResultFragmentJiYin : BaseComponentFragment(R.layout.fragment_upload_result_jiyin) {

    private val binding: FragmentUploadResultJiyinBinding by FragmentViewBinding(
        FragmentUploadResultJiyinBinding::class.java,
        this
    )
    /**
     * Scoped to the activity, so a status posted earlier in the upload flow is visible here, and a
     * loading flag set here survives navigateUp.
     */
    private val viewModel: PrintUploadViewModel by activityViewModels()


    override suspend fun initData() {
        statusBarColor(getResColor(R.color.white))
        requireActivity().darkMode(true)
        // Back closes the whole activity instead of popping to the upload screen.
        initBackDispatcher {
            requireActivity().finish()
        }
        // The fragment is the lifecycle owner, so updates arrive only while it is started, and the
        // latest status is delivered once it starts.
        viewModel.jobStatusLiveData.observe(this, ::showJobStatus)
    }

    /**
     * Null and any other status hit the empty else branch and leave the layout's default texts and
     * buttons as they are.
     */
    private fun showJobStatus(status: JobStatus?) {
        when (status) {
            JobStatus.CREATE_JOB_FAIL -> {
                //创建打印任务失败
                binding.resultLayout.resultTitle.text = getString(R.string.create_job_failed)
                binding.resultLayout.resultSubtitle.text =
                    getString(R.string.photo_upload_subtitle_3)

                binding.resultLayout.failedBottomItemVertical.apply {
                    btnTopText.text = getString(R.string.button_job_list)
                    btnBottomText.text = getString(R.string.button_home)
                    throttleClick(btnTop) {
                        // If printQueueService is null, the tap does nothing.
                        RouterUtil.printQueueService?.open()
                    }
                    throttleClick(btnBottom) {
                        // The activity is finished first. If homeService is null, finishing is the
                        // only effect.
                        requireActivity().finish()
                        RouterUtil.homeService?.returnHome(0)
                    }
                }
            }
            JobStatus.UPLOADING_FAIL -> {
                binding.resultLayout.resultTitle.text = getString(R.string.upload_fail_text)
                binding.resultLayout.resultSubtitle.text =
                    getString(R.string.upload_file_subtitle)
                binding.resultLayout.failedBottomItemVertical.apply {
                    btnTopText.text = getString(R.string.button_retry)
                    btnBottomText.text = getString(R.string.button_home)
                    throttleClick(btnTop) {
                        // postValue delivers on the main thread later, so the flag can arrive
                        // after navigateUp has already run.
                        viewModel.loadingLiveData.postValue(true)
                        navigateUp()
                    }
                    throttleClick(btnBottom) {
                        requireActivity().finish()
                        RouterUtil.homeService?.returnHome(0)
                    }
                }
            }
            // Same texts and actions as UPLOADING_FAIL.
            JobStatus.MAX_JOB_FAIL -> {
                binding.resultLayout.resultTitle.text = getString(R.string.upload_fail_text)
                binding.resultLayout.resultSubtitle.text =
                    getString(R.string.upload_file_subtitle)
                binding.resultLayout.failedBottomItemVertical.apply {
                    btnTopText.text = getString(R.string.button_retry)
                    btnBottomText.text = getString(R.string.button_home)
                    throttleClick(btnTop) {
                        viewModel.loadingLiveData.postValue(true)
                        navigateUp()
                    }
                    throttleClick(btnBottom) {
                        requireActivity().finish()
                        RouterUtil.homeService?.returnHome(0)
                    }
                }
            }
            else -> {}
        }
    }

    override suspend fun initView() {
        binding.resultLayout.failedToolbar.titleBarTitle.text =
            getString(R.string.upload_fail_text)
        // invisible keeps these buttons' space in the toolbar, while gone below removes the footer
        // from the layout.
        binding.resultLayout.failedToolbar.titleBarReturn.invisible()
        binding.resultLayout.failedToolbar.titleBarNext.invisible()
        binding.resultLayout.failedBottomItemThree.root.gone()
    }
}
