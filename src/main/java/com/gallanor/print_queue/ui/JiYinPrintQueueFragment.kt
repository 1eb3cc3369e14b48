/*
 * Shows a print queue screen built from sticky bus events, and only when the app type is JiYin.
 * The screen has a printer status header, a card for the current job, a list of pending jobs, a
 * list of failed jobs and an empty view. Printer status goes to setPrinterState, the current job
 * to updateCurrentJobStatus, pending jobs to refreshPreparedList and failed jobs straight into
 * errorJobAdapter. Each of these paths ends in checkEmptyLayout, which shows the empty view from
 * the two adapters' data and the card's visibility. Clicks hand retry, cancel and status actions
 * to the shared view model, whose results update the lists locally.
 */
package com.gallanor.print_queue.ui

import android.animation.ValueAnimator
import android.content.res.Resources
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.view.doOnLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.gallanor.common_config.account.ModuleConfig
import com.gallanor.common_config.base.BaseComponentFragment
import com.gallanor.common_config.service.RouterUtil
import com.gallanor.common_config.toast.GallanorToast
import com.gallanor.comres.entity.PrinterStatusHTEntity
import com.gallanor.comres.iot.miot.PrintJobMiPrintEntity
import com.gallanor.comres.iot.miot.PrinterStatusEntity
import com.gallanor.comres.iot.printer.JobInfo
import com.gallanor.comres.type.AppType
import com.gallanor.foundation.file.FileTypeUtils
import com.gallanor.foundation.image.loadImage
import com.gallanor.foundation.image.loadRadius
import com.gallanor.foundation.other.bus.LiveDataBus
import com.gallanor.foundation.view.click
import com.gallanor.foundation.view.toAlphaGone
import com.gallanor.foundation.view.toAlphaVisible
import com.gallanor.foundation.view.toGone
import com.gallanor.foundation.view.toVisible
import com.gallanor.log.LogUtils
import com.gallanor.print_queue.R
import com.gallanor.print_queue.adapter.PrintFailedAdapter
import com.gallanor.print_queue.adapter.PrintPrepareAdapter
import com.gallanor.print_queue.databinding.FragmentQueueJiyinBinding
import com.gallanor.print_queue.itf.JobOperateListener
import com.gallanor.print_queue.utils.PrintJobSizeUtils
import com.gallanor.print_queue.vm.PrintQueueViewModel
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class JiYinPrintQueueFragment : BaseComponentFragment(R.layout.fragment_queue_jiyin) {

    /**
     * Scoped to the hosting activity, so goBack, dialogs and job operations go through the same
     * view model instance that the activity's other fragments get.
     */
    private val viewModel by activityViewModels<PrintQueueViewModel>()

    private val binding by FragmentViewBinding(FragmentQueueJiyinBinding::class.java, this)

    /**
     * The range is reset to the tips view's measured width each time the animation starts, once
     * the view is laid out. With a width of 300, a value of 150 puts the view 150 px along at
     * alpha 0.5.
     */
    private val valueAnim: ValueAnimator by lazy {
        // Read only when the lazy value is first accessed; later starts overwrite the range with
        // setIntValues.
        val width = binding.printingTips.measuredWidth

        // With a single int the animator runs from 0 up to that value, so the view slides from its
        // own position across the tips width.
        ValueAnimator.ofInt(width).apply {
            addUpdateListener { animator ->
                val value = animator.animatedValue as Int
                binding.printingAnim.translationX = value.toFloat()
                // The fade follows the fraction rather than the pixel value, so with the linear
                // interpolator alpha is 1 at 0 ms, 0.5 at 1000 ms and near 0 at 2000 ms. Each
                // repeat jumps back to full opacity at x = 0.
                binding.printingAnim.alpha = 1 - animator.animatedFraction
            }
            interpolator = LinearInterpolator()
            duration = 2000
            repeatCount = ValueAnimator.INFINITE
        }
    }

    internal val prepareJobAdapter by lazy {
        // Holds JobInfo items; its data is what checkEmptyLayout and the cancel path read after
        // local removals.
        PrintPrepareAdapter().apply { animationEnable = false }
    }

    private val errorJobAdapter by lazy {
        // Holds PrintJobMiPrintEntity items, as the cast in the retry click expects.
        PrintFailedAdapter().apply { animationEnable = false }
    }

    /**
     * Last printer entity drawn, compared by equality to skip redraws. It is also handed to
     * checkErrorStatus on a manual header click, and reset to null when an event has no printer
     * entity.
     */
    private var lastPrinterState: PrinterStatusEntity? = null
    /**
     * -2 differs from the -1 fallback used for a missing status code, so after a reset even a
     * state without a code passes the code check and redraws.
     */
    private var lastPrinterStateCode: Int = -2

    /**
     * Last raw status event, kept even when it has no printer entity, so the header click can
     * still see printShowedStatus 3.
     */
    private var lastPrinterStatusHTEntity: PrinterStatusHTEntity? = null

    /**
     * Set only when updateCurrentJobStatus accepts a job and never cleared when the card hides, so
     * cancel uses the last accepted job or null before any.
     */
    private var currentJob: JobInfo? = null

    override suspend fun initView() {
        // The screen stays unbound for other app types; every later step assumes this guard
        // passed.
        if (ModuleConfig.appType != AppType.JiYin) {
            return
        }

        binding.layoutBack.click { viewModel.goBack() }

        binding.rvJobError.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = errorJobAdapter
            errorJobAdapter.addChildClickViewIds(R.id.layout_state)
            // Tapping layout_state on a failed item resubmits that job through addJob. Only on
            // success is its stored row deleted by dbKey, and nothing is deleted when dbKey is
            // null. The item is not removed from errorJobAdapter here.
            errorJobAdapter.setOnItemChildClickListener { _, _, position ->
                val job = errorJobAdapter.getItem(position) as PrintJobMiPrintEntity
                showLoading()
                viewModel.addJob(job, object : JobOperateListener {
                    override fun onSuccess() {
                        dismissLoading()
                        // 删除错误列表的数据表
                        job.dbKey?.toLong()?.let { RouterUtil.dataBaseService?.deleteFailedJob(it) }
                    }

                    override fun onFailed() {
                        dismissLoading()
                    }

                })
            }
        }


        binding.rvJobPrepared.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = prepareJobAdapter
            prepareJobAdapter.addChildClickViewIds(R.id.layout_state)
            prepareJobAdapter.setOnItemChildClickListener { _, _, position ->
                val job = prepareJobAdapter.getItem(position) as com.gallanor.comres.iot.printer.JobInfo
                showLoading(delay = 0L)
                viewModel.removeJob(job.jobId, object : JobOperateListener {
                    override fun onSuccess() {
                        LogUtils.d("cancel job onSuccess")
                        GallanorToast.toast(getString(R.string.xh_app_toast_cancel_sent))
                        dismissLoading()
                        // Adapter changes run on the UI thread whichever thread calls onSuccess.
                        requireActivity().runOnUiThread {
                            // The clicked job is removed from the adapter's current data.
                            // Afterwards the header count and the empty state are recomputed
                            // from the adapter's remaining data.
                            prepareJobAdapter.remove(job)
                            prepareJobAdapter.notifyDataSetChanged()
                            // E.g. with 3 pending jobs, cancelling one leaves 2 in the data, so
                            // the title ends in 2; cancelling the last one hides the section.
                            refreshPreparedList(prepareJobAdapter.data)
                        }
                    }

                    override fun onFailed() {
                        LogUtils.d("cancel job onFailed")
                        GallanorToast.toast(getString(R.string.xh_app_toast_cancel_fail))
                        dismissLoading()
                    }
                })
            }
        }

        binding.layoutCancelCurrentJob.click {
            viewModel.showCancelDialog(true) {
                showLoading()
                // jobId may be null if no job was ever accepted; it is passed on unchanged.
                viewModel.removeJob(currentJob?.jobId, object : JobOperateListener {
                    override fun onSuccess() {
                        GallanorToast.toast(getString(R.string.xh_app_toast_cancel_sent))
                        dismissLoading()
                        lifecycleScope.launch(Dispatchers.Main) {
                            // join waits for the card update coroutine, so checkEmptyLayout reads
                            // the card's visibility only after the hide call has been made.
                            updateCurrentJobStatus(null).join()
                            checkEmptyLayout()
                        }
                    }

                    override fun onFailed() {
                        GallanorToast.toast(getString(R.string.xh_app_toast_cancel_fail))
                        dismissLoading()
                    }
                })
            }
        }

        // Offline status opens the offline screen; any other status, including no event yet, asks
        // the view model to check errors manually.
        binding.layoutPrinterState.click {
            // status 3: the printer is offline
            if (lastPrinterStatusHTEntity != null
                && lastPrinterStatusHTEntity?.printShowedStatus == 3
            ) {
                RouterUtil.deviceOfflineService?.openDeviceOffline()
            } else {
                viewModel.checkErrorStatus(lastPrinterState, isManual = true)
            }
        }
    }

    override suspend fun initData() {
        if (ModuleConfig.appType != AppType.JiYin) {
            return
        }
        // System back goes through the same goBack as the header button.
        initBackDispatcher { viewModel.goBack() }
        // This loading stays up until refreshPreparedList dismisses it on the first pending-jobs
        // delivery.
        showLoading(cancel = false, outSideCancel = true)
        initObserve()
    }

    private fun initObserve() {
        // Each observer below is tied to this fragment's lifecycle and receives the last value
        // posted to its key.
        LiveDataBus.with<PrinterStatusHTEntity>("EVENT_POLLING_HIOT_STATUS")
            .observeStick(this, Observer {
                LogUtils.d(
                    TAG,
                    "轮询打印机状态  PrinterStatusHTEntity:$it"
                )
                setPrinterState(printerStatusHTEntity = it)
                // setPrinterState only launches a coroutine, and this check does not wait for it;
                // it does not depend on printer state anyway.
                checkEmptyLayout()
            })

        LiveDataBus.with<JobInfo>("EVENT_MIOT_CURRENT_JOB").observeStick(this, Observer {
            // Joining before checkEmptyLayout keeps the empty view consistent with the card's new
            // visibility.
            lifecycleScope.launch(Dispatchers.Main) {
                updateCurrentJobStatus(it).join()
                checkEmptyLayout()
            }
        })

        LiveDataBus.with<List<JobInfo>>("EVENT_MIOT_JOBS").observeStick(this, Observer { jobs ->
            LogUtils.d(TAG, "待打印任务：${jobs.size}")
            refreshPreparedList(jobs = jobs)
        })

        LiveDataBus.with<List<PrintJobMiPrintEntity>>("EVENT_MIOT_FAILED_JOB").observeStick(
            this, Observer { failJobs ->
                LogUtils.d(TAG, "最近失败任务：${failJobs.size}")
                // An empty list hides the section and clears the adapter.
                if (failJobs.isEmpty()) {
                    binding.layoutErrorJob.toAlphaGone()
                    errorJobAdapter.setList(list = emptyList())
                } else {
                    binding.layoutErrorJob.toAlphaVisible()

                    // Title is the resource text with the count appended, e.g. 4 failed jobs
                    // appends "4".
                    binding.jobsErrorTitle.text =
                        getString(R.string.fail_job_list_sub) + failJobs.size
                    errorJobAdapter.setList(list = failJobs)
                }
                checkEmptyLayout()
            }
        )
    }

    /**
     * Called both from the pending-jobs event and after a local cancel. The jobs list replaces the
     * adapter data, and an empty list hides the section.
     */
    internal fun refreshPreparedList(jobs: List<JobInfo>) {
        if (jobs.isEmpty()) {
            binding.layoutPreparedJob.toAlphaGone()
            prepareJobAdapter.setList(list = emptyList())
        } else {
            binding.layoutPreparedJob.toAlphaVisible()
            binding.jobsPreparedTitle.text = getString(R.string.job_list_sub) + jobs.size
            prepareJobAdapter.setList(list = jobs)
        }

        checkEmptyLayout()
        // Ends the loading started in initData or by a cancel.
        dismissLoading()
    }

    internal fun checkEmptyLayout() {
        // The empty view shows only when there are no failed jobs, no pending jobs and the
        // current-job card is GONE. Any one of them keeps it hidden.
        if (errorJobAdapter.data.isEmpty() && prepareJobAdapter.data.isEmpty() && binding.layoutCurrentJob.visibility == View.GONE) {
            binding.includeEmpty.root.toAlphaVisible()
        } else {
            binding.includeEmpty.root.toAlphaGone()
        }
    }

    /**
     * Returns the launched Job; callers here do not wait for it.
     */
    private fun setPrinterState(printerStatusHTEntity: PrinterStatusHTEntity?) =
        lifecycleScope.launch(Dispatchers.Main) {
            LogUtils.d(TAG, "setPrinterState: $printerStatusHTEntity")
            val printerState = printerStatusHTEntity?.printerStatusEntity

            lastPrinterStatusHTEntity = printerStatusHTEntity

            binding.printingTips.text = lastPrinterStatusHTEntity?.showedText

            binding.layoutPrinterState.toAlphaVisible()
            // With no printer entity the header falls back to normal icons without animation, and
            // both dedup fields reset so the next real state always redraws.
            if (printerState == null) {
                binding.printerIcon.setImageResource(R.drawable.icon_jiyin_printer_queue_normal)
                binding.printerIconErrorDot.toGone()
                binding.printBack.setImageResource(R.drawable.jiyin_device_back_normal)
                lastPrinterState = null
                lastPrinterStateCode = -2

                showAnim(false)
                return@launch
            }

            // Equal entities from repeated polling end here before any view work.
            if (lastPrinterState == printerState) {
                return@launch
            }

            lastPrinterState = printerState

            // -1 covers both a missing state entity and a missing status code.
            val code = printerState.printerStateEntity?.statusCode ?: -1
            // The code is deduplicated as well as the whole state, so a new state with the same
            // code does not redraw the icons, except under code 60, whose icons depend on the
            // alert list.
            if (code == lastPrinterStateCode && code != 60) {
                return@launch
            } else {
                lastPrinterStateCode = code
            }

            // E.g. 40 then 40 redraws once; 60 with alerts then 60 without redraws both times,
            // switching from error to normal icons.
            when (code) {
                // 40: printing, show the animation
                40 -> {
                    binding.printerIcon.setImageResource(R.drawable.icon_jiyin_printer_queue_normal)
                    binding.printerIconErrorDot.toGone()
                    binding.printBack.setImageResource(R.drawable.jiyin_device_back_normal)
                    showAnim(true)
                }
                // 60: error state, show the error icons when there are alerts
                60 -> {
                    if (printerState.errorAlerts .isNotEmpty()) {
                        binding.printerIcon.setImageResource(R.drawable.icon_jiyin_printer_queue_error)
                        binding.printerIconErrorDot.toVisible()
                        binding.printBack.setImageResource(R.drawable.jiyin_device_back_error)
                        showAnim(false)
                    } else {
                        binding.printerIcon.setImageResource(R.drawable.icon_jiyin_printer_queue_normal)
                        binding.printerIconErrorDot.toGone()
                        binding.printBack.setImageResource(R.drawable.jiyin_device_back_normal)
                        showAnim(false)
                    }
                }
                else -> {
                    binding.printerIcon.setImageResource(R.drawable.icon_jiyin_printer_queue_normal)
                    binding.printerIconErrorDot.toGone()
                    binding.printBack.setImageResource(R.drawable.jiyin_device_back_normal)
                    showAnim(false)
                }
            }
        }

    /**
     * The only place the printing animation starts or stops.
     */
    private fun showAnim(showAnim: Boolean) {
        if (showAnim) {
            binding.printingAnim.toVisible()
            // doOnLayout runs at once if the tips view is already laid out, otherwise after its
            // next layout. The visibility check skips the start if showAnim(false) hid the view in
            // between.
            binding.printingTips.doOnLayout {
                if (binding.printingAnim.visibility == View.VISIBLE) {
                    // Uses the current tips width, so a longer status text gives a longer slide.
                    valueAnim.setIntValues(it.measuredWidth)
                    valueAnim.start()
                }
            }
        } else {
            // Cancelling leaves translation and alpha where they were, but the view is gone until
            // the next start resets them from 0.
            binding.printingAnim.clearAnimation()
            binding.printingAnim.toGone()
            valueAnim.cancel()
        }
    }

    /**
     * Hides the card for null, foreign or ended jobs before touching currentJob, so those never
     * become the cancel target.
     */
    internal fun updateCurrentJobStatus(jobInfo: JobInfo?) = lifecycleScope.launch(Dispatchers.Main) {
        LogUtils.d(TAG, "updateCurrentJobStatus:$jobInfo")
        if (jobInfo == null) {
            binding.layoutCurrentJob.toAlphaGone()
            return@launch
        }

        if (!jobInfo.isMine) {
            binding.layoutCurrentJob.toAlphaGone()
            return@launch
        }

        if (jobInfo.isJobEnd()) {
            binding.layoutCurrentJob.toAlphaGone()
            return@launch
        }

        currentJob = jobInfo
        // documentName is percent-decoded, e.g. "a%20b.pdf" is shown as "a b.pdf".
        binding.taskTitle.text = Uri.decode(jobInfo.documentName)

        // 2, 3 and 6 show the card with page progress, 8 and 9 hide it, and any other state shows
        // it with the pause text.
        when (jobInfo.jobState) {
            // states that show the page progress
            2, 3, 6 -> {
                binding.layoutCurrentJob.toAlphaVisible()
                // Passes the subtitle view with the printing page number, total pages and the
                // paper size name derived from mediaSize.
                viewModel.setPrintPage(
                    binding.taskSubtitle, jobInfo.printingPageNo, jobInfo.totalPages,
                    PrintJobSizeUtils.getPaperSizeName(jobInfo.mediaSize)
                )
            }
            8, 9 -> {
                binding.layoutCurrentJob.toAlphaGone()
            }
            else -> {
                binding.layoutCurrentJob.toAlphaVisible()
                binding.taskSubtitle.text = getString(R.string.print_pause_txt)
            }
        }

        val taskIcon = binding.taskIcon
        val documentName = jobInfo.documentName
        val jobUrl = jobInfo.jobUrl
        // The icon is chosen by app type, then by file type from the document name; image files
        // with a URL load a rounded thumbnail.
        when (ModuleConfig.appType) {
            AppType.XiaoMi -> {
                if (FileTypeUtils.isImageFile(documentName)) {
                    // This branch skips empty as well as null URLs, while the JiYin branch below
                    // checks only for null, so there an empty URL still goes to loadRadius.
                    if (!jobUrl.isNullOrEmpty()) {
                        // 3 dp is converted with the system display metrics, e.g. a density of 3.0
                        // gives a radius of 9 px.
                        val radius =
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                3f,
                                Resources.getSystem().displayMetrics
                            ).toInt()
                        taskIcon.loadRadius(
                            url = jobUrl,
                            radius = radius,
                            place = com.gallanor.common_config.R.mipmap.pic_default,
                            error = com.gallanor.common_config.R.mipmap.pic_default
                        )
                    } else {
                        taskIcon.loadImage(placeholder = com.gallanor.common_config.R.mipmap.pic_default)
                    }
                } else if (FileTypeUtils.isPdfFile(documentName)) {
                    taskIcon.loadImage(placeholder = com.gallanor.common_config.R.drawable.mi_icon_pdf)
                } else if (FileTypeUtils.isWordDocument(documentName)) {
                    taskIcon.loadImage(placeholder = com.gallanor.common_config.R.drawable.mi_icon_word)
                } else if (FileTypeUtils.isExcelFile(documentName)) {
                    taskIcon.loadImage(placeholder = com.gallanor.common_config.R.drawable.mi_icon_excel)
                } else if (FileTypeUtils.isPowerPointFile(documentName)) {
                    taskIcon.loadImage(placeholder = com.gallanor.common_config.R.drawable.mi_icon_ppt)
                } else {
                    taskIcon.loadImage(
                        placeholder = com.gallanor.common_config.R.drawable.jiyin_icon_unknow
                    )
                }
            }
            AppType.JiYin -> {
                // Same file-type order as above, with JiYin drawables and no explicit error image
                // for the thumbnail.
                if (FileTypeUtils.isImageFile(documentName)) {
                    if (jobUrl != null) {
                        val radius =
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                3f,
                                Resources.getSystem().displayMetrics
                            ).toInt()
                        taskIcon.loadRadius(
                            url = jobUrl,
                            radius = radius,
                            place = com.gallanor.common_config.R.drawable.jiyin_icon_jpg
                        )
                    } else {
                        taskIcon.loadImage(placeholder = com.gallanor.common_config.R.drawable.jiyin_icon_jpg)
                    }
                } else if (FileTypeUtils.isPdfFile(documentName)) {
                    taskIcon.loadImage(placeholder = com.gallanor.common_config.R.drawable.jiyin_icon_pdf)
                } else if (FileTypeUtils.isWordDocument(documentName)) {
                    taskIcon.loadImage(placeholder = com.gallanor.common_config.R.drawable.jiyin_icon_word)
                } else if (FileTypeUtils.isExcelFile(documentName)) {
                    taskIcon.loadImage(placeholder = com.gallanor.common_config.R.drawable.jiyin_icon_xls)
                } else if (FileTypeUtils.isPowerPointFile(documentName)) {
                    taskIcon.loadImage(placeholder = com.gallanor.common_config.R.drawable.jiyin_icon_ppt)
                } else {
                    taskIcon.loadImage(
                        placeholder = com.gallanor.common_config.R.drawable.jiyin_icon_unknow
                    )
                }
            }
            else -> {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The infinite animator is cancelled when the fragment is destroyed.
        valueAnim.removeAllListeners()
        valueAnim.cancel()
    }
}
