/*
 * Runs a multi-photo print flow. It shows the selected files in a three-column grid, lets the
 * adapter upload them one at a time, then submits a print job for each uploaded photo and moves
 * the user on. The adapter reports each finished item through UploadStatusListener. The fragment
 * then marks the next item UPLOADING, or after the last item or a retry it counts failures and
 * chooses the all-error, some-error or job-creation path. Job creation sends one printJob per
 * UPLOAD_SUCCESS item on an IO coroutine and updates counters that showCreateSuccessJob reads on
 * the main thread to refresh the title and decide how to finish.
 */
package com.gallanor.component.print_upload.ui.jiyin

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.drake.statusbar.statusBarColor
import com.drake.statusbar.darkMode
import com.gallanor.circledialog.CircleDialog
import com.gallanor.common_config.account.ModuleConfig
import com.gallanor.common_config.base.BaseComponentFragment
import com.gallanor.common_config.service.RouterUtil
import com.gallanor.common_config.widget.GridSpaceItemDecoration
import com.gallanor.component.print_upload.adapter.MultiPhotoUploadAdapter
import com.gallanor.component.print_upload.common.UploadPhotoBean
import com.gallanor.component.print_upload.common.UploadStatus
import com.gallanor.component.print_upload.common.UploadType
import com.gallanor.component.print_upload.vm.PrintUploadViewModel
import com.gallanor.component.print_upoad.R
import com.gallanor.component.print_upoad.databinding.FragmentPhotoUploadBinding
import com.gallanor.comres.iot.result.PrintJobResultEntity
import com.gallanor.comres.type.AppType
import com.gallanor.foundation.getResColor
import com.gallanor.foundation.image.setDrawable
import com.gallanor.foundation.view.clickNoRepeat
import com.gallanor.foundation.view.gone
import com.gallanor.foundation.view.toGone
import com.gallanor.foundation.view.visible
import com.gallanor.hiotservice.api.HiotMethodApi
import com.gallanor.log.LogUtils
import com.gallanor.miotservice.callback.IotCallback
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PhotoUploadFragment :
    BaseComponentFragment(R.layout.fragment_photo_upload) {

    /**
     * View binding tied to this fragment's view; every UI method below reads and writes views
     * through it.
     */
    private val binding by FragmentViewBinding(FragmentPhotoUploadBinding::class.java, this)
    /**
     * Scoped to the host activity, so selectedFiles, printJobEntities and uploadType are whatever
     * the activity prepared before this fragment was shown.
     */
    private val viewModelLazy = activityViewModels<PrintUploadViewModel>()
    /**
     * Filled once in initAdapter and handed to the adapter with setList; later checks iterate the
     * adapter's data rather than this list directly.
     */
    private val photoBeans = arrayListOf<UploadPhotoBean>()
    /**
     * Lazy so initAdapter and onDestroy attach and clear the listener on the same single adapter
     * instance.
     */
    private val uploadAdapterLazy = lazy { MultiPhotoUploadAdapter() }

    /**
     * 总任务数
     */
    private var totalCount = 0

    /**
     * 提交成功的任务数量
     */
    private var successCount = 0

    /**
     * 提交失败的任务数量
     */
    private var failCount = 0

    private fun getUploadAdapter() = uploadAdapterLazy.value

    private fun getViewModel() = viewModelLazy.value

    /**
     * True unless the app type is JiYin and the upload type is MULTI_PHOTO; initData then finishes
     * the activity, and initView returns before building any views.
     */
    private fun isUnsupported() =
        ModuleConfig.appType != AppType.JiYin || getViewModel().uploadType != UploadType.MULTI_PHOTO

    /**
     * Back presses go through handleReturnClick so they get the same confirmation as the toolbar
     * return button.
     */
    override suspend fun initData() {
        if (isUnsupported()) {
            requireActivity().finish()
            return
        }
        initBackDispatcher {
            handleReturnClick()
        }
        statusBarColor(getResColor(R.color.white))
        requireActivity().darkMode(true)
    }

    /**
     * Asks for confirmation only while ivReturn is visible. startCreateJob hides ivReturn, so once
     * print jobs are being submitted, back finishes the activity without asking.
     */
    private fun handleReturnClick() {
        //取消/返回料流
        if (binding.uploadPhotoToolbar.ivReturn.isVisible) {
            // The negative button has no handler, so cancel only closes the dialog and the page
            // stays open.
            CircleDialog.Builder(requireActivity())
                .setTitle(this@PhotoUploadFragment.getString(R.string.xh_app_dialog_title_default))
                .setText(this@PhotoUploadFragment.getString(R.string.photo_upload_tips_dialog))
                .setNegative(
                    this@PhotoUploadFragment.getString(R.string.button_cancel), null
                )
                .setPositive(
                    this@PhotoUploadFragment.getString(R.string.common_text_ensure)
                ) {
                    requireActivity().finish()
                }
                .show()
        } else {
            requireActivity().finish()
        }
    }


    override suspend fun initView() {
        if (isUnsupported()) return
        binding.uploadPhotoToolbar.apply {
            titleBarReturn.clickNoRepeat {
                handleReturnClick()
            }
            titleBarTitle.text = "照片传输"
            // ivReturn carries the cancel icon here; its visibility is the switch
            // handleReturnClick checks.
            ivReturn.setDrawable(right = R.drawable.btn_ic_cancel)
        }

        initAdapter()
    }

    private fun initAdapter() {
        binding.rvPhoto.apply {
            // Three columns with 16 dp gaps both ways. applyDimension multiplies by screen density
            // and toInt truncates, so at density 2.0 each gap is 32 px.
            layoutManager = GridLayoutManager(requireContext(), 3)
            addItemDecoration(
                GridSpaceItemDecoration(
                    3,
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        16f,
                        Resources.getSystem().displayMetrics
                    ).toInt(),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        16f,
                        Resources.getSystem().displayMetrics
                    ).toInt(),
                )
            )
            getUploadAdapter().addChildClickViewIds(R.id.iv_upload_state)
            getUploadAdapter().setOnItemChildClickListener(object : OnItemChildClickListener {
                override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                }
            })
            adapter = getUploadAdapter()
        }

        // Only the first photo starts as UPLOADING. Later photos are started one by one from the
        // status listener. printJobEntities must hold at least as many entries as there are
        // selected files, because it is indexed by file position.
        getViewModel().selectedFiles.forEachIndexed { index, s ->
            val photoBean = UploadPhotoBean(
                s, (if (index == 0) {
                    UploadStatus.UPLOADING
                } else {
                    UploadStatus.NOT_START
                }), 0, "", getViewModel().printJobEntities[index]
            )
            photoBeans.add(photoBean)
        }
        // updateTips(0) shows "1 of N" before any upload has reported back.
        getUploadAdapter().setList(photoBeans)
        updateTips(0)
        getUploadAdapter().uploadStatusListener = (object :
            MultiPhotoUploadAdapter.UploadStatusListener {
            // When retry is true, or the finished item is the last one, no further item is started
            // and checkUploadStatus judges the whole list instead.
            override fun onItemStatusChanged(position: Int, item: UploadPhotoBean, retry: Boolean) {
                LogUtils.debug(TAG, "onChanged $position, item:$item,retry:$retry")
                // Posted to the main thread in lifecycleScope because it changes views and adapter
                // items.
                lifecycleScope.launch(Dispatchers.Main) {
                    val nextIndex = position + 1
                    updateTips(position)
                    // Example with 3 files: position 0 marks item 1 UPLOADING and rebinds only
                    // that row; position 2 gives nextIndex 3, which is not below 3, so the final
                    // check runs.
                    if (nextIndex < getViewModel().getFileCount() && !retry) {
                        getUploadAdapter().getItem(nextIndex).status = UploadStatus.UPLOADING
                        getUploadAdapter().notifyItemChanged(nextIndex)
                    } else {
                        checkUploadStatus()
                    }
                }
            }
        })

    }

    /**
     * Restarts the chain after errors. Every item not UPLOAD_SUCCESS is reset: the first becomes
     * UPLOADING, the rest NOT_START. For statuses [success, failed, failed], index 1 becomes
     * UPLOADING, index 2 NOT_START, and only row 1 is rebound. If every item had succeeded,
     * nothing changes and the bottom bar stays visible.
     */
    private fun resetUploadStatus() {
        var firstUploadIndex = -1
        getUploadAdapter().data.forEachIndexed { index, uploadPhotoBean ->
            if(uploadPhotoBean.status !=UploadStatus.UPLOAD_SUCCESS){
                if(firstUploadIndex==-1){
                    uploadPhotoBean.status = UploadStatus.UPLOADING
                    firstUploadIndex = index
                }else{
                    uploadPhotoBean.status = UploadStatus.NOT_START
                }
            }
        }
        if(firstUploadIndex != -1){
            getUploadAdapter().notifyItemChanged(firstUploadIndex)
            binding.layoutBottom.root.toGone()
        }
    }

    /**
     * Puts the page back into its in-progress state. For example, position 1 with 4 files fills
     * photo_upload_title_1 with "2" and "4", and the error icon and bottom bar are hidden.
     */
    private fun updateTips(position: Int) {
        LogUtils.debug(TAG, "updateTips:$position")
        binding.ivErrorTips.gone()
        binding.tvUploadTitle.text = String.format(
            getString(R.string.photo_upload_title_1),
            (position + 1).toString(),
            getViewModel().getFileCount().toString()
        )
        binding.tvUploadSubtitle.text = getString(R.string.photo_upload_subtitle_1)
        binding.layoutBottom.root.gone()
    }

    /**
     * Counts every item not in UPLOAD_SUCCESS. All failed leads to showAllError, some failed to
     * showSomeError, and none to startCreateJob. With zero files, errorCount 0 equals the count 0,
     * so the all-error branch is taken.
     */
    private fun checkUploadStatus() {
        LogUtils.debug(TAG, " checkUploadStatus")
        var errorCount = 0
        getUploadAdapter().data.forEach { uploadPhotoBean ->
            if (uploadPhotoBean.status != UploadStatus.UPLOAD_SUCCESS) {
                errorCount++
            }
        }
        when {
            errorCount == getViewModel().getFileCount() -> {
                showAllError()
            }
            errorCount != 0 -> {
                showSomeError()
            }
            else -> {
                startCreateJob()
            }
        }
    }

    /**
     * Only the full-width retry button is offered, since there is nothing successful to continue
     * with.
     */
    private fun showAllError() {
        LogUtils.debug(TAG, "showAllError")
        binding.ivErrorTips.visible()
        binding.tvUploadTitle.text = getString(R.string.photo_upload_title_2)
        binding.tvUploadSubtitle.text = getString(R.string.photo_upload_subtitle_2)
        binding.layoutBottom.apply {
            root.visible()
            btnLeft.gone()
            btnRight.gone()
            btnAll.visible()
            btnAllText.text = getString(R.string.button_retry_all)
            btnAll.clickNoRepeat {
                resetUploadStatus()
            }
        }
    }

    /**
     * The left button retries the failed photos. The right button continues and creates jobs only
     * for the photos that already succeeded.
     */
    private fun showSomeError() {
        LogUtils.debug(TAG, "showSomeError")
        binding.ivErrorTips.visible()
        binding.tvUploadTitle.text = getString(R.string.photo_upload_title_2)
        binding.tvUploadSubtitle.text = getString(R.string.photo_upload_subtitle_2)
        binding.layoutBottom.apply {
            root.visible()
            btnLeft.visible()
            btnRight.visible()
            btnAll.gone()
            btnLeftText.text = getString(R.string.button_retry_all)
            btnRightText.text = getString(R.string.button_continue)
            btnLeft.clickNoRepeat {
                resetUploadStatus()
            }
            btnRight.clickNoRepeat {
                startCreateJob()
            }
        }
    }


    /**
     * Cleared so adapter callbacks after destruction no longer run the fragment's view code.
     */
    override fun onDestroy() {
        super.onDestroy()
        getUploadAdapter().uploadStatusListener = null
    }

    /**
     * Hides ivReturn first, so back presses from here on skip the confirmation dialog. The whole
     * loop runs inside this one coroutine, and the delays suspend it between submissions.
     */
    private fun startCreateJob() = lifecycleScope.launch(Dispatchers.IO) {
        LogUtils.debug(TAG, "startCreateJob")
        withContext(Dispatchers.Main) {
            binding.uploadPhotoToolbar.ivReturn.gone()
        }
        // Fixed at the start, because callbacks replace UPLOAD_SUCCESS with job statuses. Example:
        // 5 files with 3 uploaded gives totalCount 3 and three printJob calls spaced by delays.
        totalCount = getUploadAdapter().data.count { it.status == UploadStatus.UPLOAD_SUCCESS }
        successCount = 0
        failCount = 0
        // Shows "0 of totalCount" before anything is submitted. If totalCount is 0, this call
        // already matches index, successCount and totalCount, so it opens the print queue and
        // finishes the activity.
        showCreateSuccessJob(0)
        var jobIndex = 0
        getUploadAdapter().data.forEach { uploadAdapterBean ->
            if (uploadAdapterBean.status == UploadStatus.UPLOAD_SUCCESS) {
                jobIndex++
                val printJobEntity = getViewModel().updatePrintJobEntity(
                    uploadAdapterBean.uploadUrl,
                    uploadAdapterBean.filePath,
                    uploadAdapterBean.entity,
                )
                HiotMethodApi.printJob(
                    ModuleConfig.pkey, ModuleConfig.deviceId,
                    ModuleConfig.deviceModel, printJobEntity,
                    object : IotCallback<PrintJobResultEntity>() {
                        override fun onSuccess(printJobResultEntity: PrintJobResultEntity?) {
                            LogUtils.debug(
                                TAG,
                                "print onSuccess: printJobResultEntity = $printJobResultEntity"
                            )
                            // Each callback increments exactly one counter and replaces the item's
                            // UPLOAD_SUCCESS status. Once every job has answered, successCount
                            // plus failCount equals totalCount.
                            successCount++
                            uploadAdapterBean.status = UploadStatus.JOB_SUCCESS
                            showCreateSuccessJob(jobIndex)

                        }

                        override fun onFailure(code: Int, error: String) {
                            LogUtils.warn(TAG, "print onFailure: code = $code, error = $error")
                            failCount++
                            uploadAdapterBean.status = UploadStatus.JOB_FAILED
                            showCreateSuccessJob(jobIndex)
                            // The failed job's entity goes to the view model via saveFailedJob.
                            getViewModel().saveFailedJob(printJobEntity)
                        }
                    })

                //每个任务提交后间隔500ms
                delay(500)
            }
        }
    }

    /**
     * Runs on the main thread in lifecycleScope because it is called from the IO coroutine and
     * from IotCallback, and it touches views.
     */
    private fun showCreateSuccessJob(index: Int) = lifecycleScope.launch(Dispatchers.Main) {
        binding.apply {
            tvUploadTitle.visible()
            tvUploadSubtitle.visible()
            // Example: after two successful jobs out of three, photo_upload_title_3 is filled with
            // "2" and "3".
            tvUploadTitle.text = String.format(
                getString(R.string.photo_upload_title_3),
                successCount.toString(),
                totalCount.toString()
            )
            tvUploadSubtitle.text = getString(R.string.photo_upload_subtitle_1)
        }
        // Only the call whose index equals totalCount goes on to the outcome checks; every other
        // call just refreshes the counter text.
        if (index != totalCount) {
            return@launch
        }

        //全部成功
        if (successCount == totalCount) {
            LogUtils.debug(TAG, "图片创建任务全部成功")
            RouterUtil.printQueueService?.open()
            requireActivity().finish()
        } else if (failCount != 0) {
            //存在失败的任务
            LogUtils.warn(TAG, "图片创建任务全部失败/成功")
            // The bottom bar offers home or the job list, not retry, because the failed jobs were
            // already handed to saveFailedJob.
            binding.layoutBottom.apply {
                root.visible()
                btnAll.gone()
                btnLeft.visible()
                btnRight.visible()
                btnLeftText.text = getString(R.string.button_home)
                btnRightText.text = getString(R.string.button_job_list)
                btnLeft.clickNoRepeat {
                    RouterUtil.homeService?.returnHome(0)
                }
                btnRight.clickNoRepeat {
                    RouterUtil.printQueueService?.open()
                }
            }

            binding.ivErrorTips.visible()
            binding.tvUploadTitle.text = getString(R.string.photo_upload_title_2)
            binding.tvUploadSubtitle.text = getString(R.string.photo_upload_subtitle_3)

            // Rebinds every row so the grid shows the JOB_SUCCESS and JOB_FAILED statuses set in
            // the callbacks.
            getUploadAdapter().notifyDataSetChanged()
        }

        //全部失败
        if (failCount == totalCount) {
            LogUtils.warn(TAG, "图片创建任务全部失败")
        }


    }


}
