/*
 * Renders the XiaoMi print queue screen: a printer status bar, the current job card, lists of
 * pending and recently failed jobs, and an empty placeholder shown when none of these has content.
 * Data arrives through sticky LiveDataBus events subscribed in initObserve. Each handler updates
 * its own section and then calls checkEmptyLayout, so the placeholder follows the latest combined
 * state. initData and initView return at once for any other app type; otherwise initData shows a
 * loading dialog, binds MiOTManageService and subscribes. User actions in initView go through the
 * activity-scoped PrintQueueViewModel and report back via JobOperateListener callbacks.
 */
package com.gallanor.print_queue.ui

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.res.Resources
import android.net.Uri
import android.os.IBinder
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.gallanor.common_config.account.ModuleConfig
import com.gallanor.common_config.base.BaseComponentFragment
import com.gallanor.common_config.service.RouterUtil
import com.gallanor.common_config.toast.GallanorToast
import com.gallanor.common_config.util.setAppToolbar
import com.gallanor.comres.iot.miot.PrintJobMiPrintEntity
import com.gallanor.comres.iot.miot.PrinterStatusEntity
import com.gallanor.comres.iot.printer.JobInfo
import com.gallanor.comres.entity.PrinterStatusHTEntity
import com.gallanor.comres.type.AppType
import com.gallanor.foundation.file.FileTypeUtils
import com.gallanor.foundation.getColors
import com.gallanor.foundation.getStrings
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
import com.gallanor.print_queue.databinding.FragmentQueueMiBinding
import com.gallanor.print_queue.itf.JobOperateListener
import com.gallanor.print_queue.service.MiOTManageService
import com.gallanor.print_queue.utils.PrintJobSizeUtils
import com.gallanor.print_queue.vm.PrintQueueViewModel
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.gallanor.common_config.R as ConfigR

/**
 * Fragment for the XiaoMi queue; its printer, current-job and list state live in the fields below
 * and are refreshed only by the bus handlers and the click callbacks.
 */
class MiPrintQueueFragment : BaseComponentFragment(R.layout.fragment_queue_mi) {
    /**
     * Scoped to the host activity, so goBack, addJob, removeJob and the dialogs act on a ViewModel
     * instance the activity shares with its other fragments.
     */
    private val viewModel by activityViewModels<PrintQueueViewModel>()

    private val binding: FragmentQueueMiBinding by FragmentViewBinding(FragmentQueueMiBinding::class.java, this)

    /**
     * Created lazily on first access from initView or a bus handler, and kept for the fragment's
     * lifetime; its data list is what checkEmptyLayout inspects.
     */
    private val prepareJobAdapter: PrintPrepareAdapter by lazy {
        PrintPrepareAdapter().apply {
            animationEnable = false
        }
    }

    /**
     * Backs the failed-jobs list; filled only by the EVENT_MIOT_FAILED_JOB handler, never by the
     * retry callback.
     */
    private val errorJobAdapter: PrintFailedAdapter by lazy {
        PrintFailedAdapter().apply {
            animationEnable = false
        }
    }

    //上次打印机的状态
    private var lastPrinterStateCode = -2

    //当前任务
    private var currentJob: JobInfo? = null

    //上次打印机状态
    private var lastPrinterState: PrinterStatusEntity? = null

    //上次打印机状态
    private var lastPrinterStatusHTEntity: PrinterStatusHTEntity? = null

    /**
     * The placeholder appears only when all three sections are empty: both adapters have no items
     * and the current job card is GONE. A single pending job or a visible current job hides it.
     */
    internal fun checkEmptyLayout() {
        if (errorJobAdapter.data.isEmpty() && prepareJobAdapter.data.isEmpty() &&
            binding.layoutCurrentJob.visibility == View.GONE
        ) {
            binding.includeEmpty.root.toAlphaVisible()
        } else {
            binding.includeEmpty.root.toAlphaGone()
        }
    }

    /**
     * observeStick ties each subscription to this fragment's lifecycle and, as a sticky
     * subscription, also receives the last value already posted on that channel.
     */
    private fun initObserve() {
        LiveDataBus.with<PrinterStatusHTEntity>("EVENT_POLLING_MIOT_STATUS_NEW").observeStick(this, {
            LogUtils.d(TAG, "轮询打印机状态" + " " + " PrinterStatusHTEntity:" + it)
            // setPrinterState launches its own coroutine and is not awaited; the empty check does
            // not depend on printer state.
            setPrinterState(it)
            checkEmptyLayout()
        })

        // Each current-job event launches a coroutine on the main thread.
        LiveDataBus.with<JobInfo>("EVENT_MIOT_CURRENT_JOB").observeStick(this, {
            lifecycleScope.launch(Dispatchers.Main) {
                // join waits for updateCurrentJobStatus to finish setting the card's visibility,
                // so the empty check below reads the new state rather than the previous one.
                updateCurrentJobStatus(it).join()
                checkEmptyLayout()
            }
        })

        LiveDataBus.with<List<JobInfo>>("EVENT_MIOT_JOBS").observeStick(this, { jobs ->
            LogUtils.d(TAG, "待打印任务：" + jobs.size)
            // All pending-list handling, including the title count and dismissing the loading
            // dialog, is delegated so the cancel path can reuse it.
            refreshPreparedList(jobs)
        })

        // 最近失败的
        LiveDataBus.with<List<PrintJobMiPrintEntity>>("EVENT_MIOT_FAILED_JOB").observeStick(this, { jobs ->
            LogUtils.d(TAG, "最近失败任务：" + jobs.size)
            // An empty list hides the whole failed section and clears the adapter. Otherwise the
            // title is the resource text with the count appended, e.g. three failed jobs gives the
            // text followed by 3.
            if (jobs.isEmpty()) {
                binding.layoutErrorJob.toAlphaGone()
                errorJobAdapter.setList(listOf())
            } else {
                binding.layoutErrorJob.toAlphaVisible()
                binding.jobsErrorTitle.text = getString(R.string.fail_job_list_sub) + jobs.size
                errorJobAdapter.setList(jobs)
            }
            checkEmptyLayout()
        })

        // 最近完成的
        LiveDataBus.with<List<JobInfo>>("EVENT_MIOT_COMPLETED_JOB").observeStick(this, { jobs ->
            LogUtils.d(TAG, "最近完成的任务：" + jobs.size)
        })
    }

    /**
     * Initialised only inside initService, which runs only for the XiaoMi app type; onDestroy
     * checks isInitialized before unbinding.
     */
    private lateinit var miOTManageServiceIntent: Intent
    private lateinit var miOTManageServiceConnection: ServiceConnection
    /**
     * Assigned when the connection reports the service as connected; stays null until then.
     */
    private var miOTManageServiceBinder: MiOTManageService.MiOTManageServiceBinder? = null

    /**
     * Binds through the activity rather than the fragment, so the same activity must later unbind;
     * BIND_AUTO_CREATE starts the service if it is not already running.
     */
    private fun initService() {
        miOTManageServiceIntent = Intent(requireActivity(), MiOTManageService::class.java)
        miOTManageServiceConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                LogUtils.w(TAG, "onServiceConnected:$name")
                // The cast throws ClassCastException if the returned IBinder is not a
                // MiOTManageServiceBinder.
                miOTManageServiceBinder = service as MiOTManageService.MiOTManageServiceBinder
            }

            override fun onServiceDisconnected(name: ComponentName) {
                LogUtils.w(TAG, "onServiceDisconnected:$name")
            }
        }
        requireActivity().bindService(
            miOTManageServiceIntent,
            miOTManageServiceConnection,
            Context.BIND_AUTO_CREATE,
        )
    }

    /**
     * Called both from the EVENT_MIOT_JOBS handler and after a successful cancel with the
     * adapter's own remaining data. An empty list hides the pending section; otherwise the title
     * shows the count, e.g. two jobs appends 2.
     */
    internal fun refreshPreparedList(jobs: List<JobInfo>) {
        if (jobs.isEmpty()) {
            binding.layoutPreparedJob.toAlphaGone()
            prepareJobAdapter.setList(listOf())
        } else {
            binding.layoutPreparedJob.toAlphaVisible()
            binding.jobsPreparedTitle.text = getString(R.string.job_list_sub) + jobs.size
            prepareJobAdapter.setList(jobs)
        }
        checkEmptyLayout()

        // Runs on every refresh. This is what closes the loading dialog opened in initData once
        // the first job list arrives, and the one opened by a pending-job cancel.
        dismissLoading()
    }

    /**
     * Steps run in this order: back handling, loading dialog, service bind, subscriptions. The
     * dialog is shown before observing, so a job list delivered by the subscription can dismiss
     * it.
     */
    override suspend fun initData() {
        if (ModuleConfig.appType != AppType.XiaoMi) {
            return
        }
        initBackDispatcher{ viewModel.goBack() }
        // 默认显示Loading
        showLoading(cancel = false, outSideCancel = true, delay = 0L)
        initService()
        initObserve()
    }

    /**
     * Wires the UI once per view; the same XiaoMi-only gate as initData applies.
     */
    override suspend fun initView() {
        if (ModuleConfig.appType != AppType.XiaoMi) {
            return
        }
        setAppToolbar(binding.printQueueMiToolbar.root)
        binding.printQueueMiToolbar.apply {
            titleBarNext.toGone()
            titleBarReturn.toVisible()
            titleBarReturn.click {
                viewModel.goBack()
            }
            titleBarTitle.text = getString(R.string.button_job_list)
        }
        // The home button and the toolbar return button both call viewModel.goBack.
        binding.buttonHome.click {
            viewModel.goBack()
        }
        // Tapping layout_state on a failed job resubmits it through viewModel.addJob; the list
        // itself changes only when a new EVENT_MIOT_FAILED_JOB event arrives.
        binding.rvJobError.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = errorJobAdapter.apply {
                this.addChildClickViewIds(R.id.layout_state)
                this.setOnItemChildClickListener { _, _, position ->
                    val entity = this.getItem(position) as PrintJobMiPrintEntity
                    showLoading()
                    viewModel.addJob(entity, object : JobOperateListener {
                        override fun onSuccess() {
                            dismissLoading()
                            // On success the stored failed-job record is deleted only when dbKey
                            // is non-null and a database service is available.
                            entity.dbKey?.toLong()?.let {
                                RouterUtil.dataBaseService?.deleteFailedJob(it)
                            }
                        }

                        override fun onFailed() {
                            dismissLoading()
                        }
                    })
                }
            }
        }
        // Tapping layout_state on a pending job asks the ViewModel to cancel it by jobId, showing
        // loading at once (delay 0) until the listener answers.
        binding.rvJobPrepared.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = prepareJobAdapter.apply {
                this.addChildClickViewIds(R.id.layout_state)
                this.setOnItemChildClickListener { _, _, position ->
                    val job = prepareJobAdapter.getItem(position) as JobInfo
                    LogUtils.w("job.jobId = ${job.jobId}")
                    showLoading(delay = 0L)
                    viewModel.removeJob(job.jobId, object : JobOperateListener {
                        override fun onSuccess() {
                            LogUtils.d("cancel job onSuccess")
                            GallanorToast.toast(getString(R.string.xh_app_toast_cancel_sent))
                            dismissLoading()

                            // Adapter changes are made on the UI thread because RecyclerView must
                            // only be mutated there. The item is found again by jobId, since the
                            // list may have been refreshed since the tap.
                            requireActivity().runOnUiThread {
                                val index = prepareJobAdapter.data.indexOfFirst { it.jobId == job.jobId }
                                if (index >= 0) prepareJobAdapter.removeAt(index)
                                // refreshPreparedList then recomputes the title, section
                                // visibility and empty layout from what remains. For example,
                                // three jobs with one cancelled shows a count of 2; cancelling the
                                // last job hides the section.
                                prepareJobAdapter.notifyDataSetChanged()
                                refreshPreparedList(prepareJobAdapter.data)
                            }
                        }

                        override fun onFailed() {
                            LogUtils.d("cancel job onFailed")
                            // On failure the adapter is left unchanged and only a toast and
                            // dismissal happen.
                            GallanorToast.toast(getString(R.string.xh_app_toast_cancel_fail))
                            dismissLoading()
                        }
                    })
                }
            }
        }
        // Cancelling the current job first goes through the ViewModel's confirmation dialog; the
        // lambda runs only after the user confirms.
        binding.layoutCancelCurrentJob.click {
            viewModel.showCancelDialog(true, {
                showLoading()
                // Uses the last job stored by updateCurrentJobStatus; if no owned, unfinished job
                // was ever shown, currentJob is null and null is passed as the id.
                viewModel.removeJob(currentJob?.jobId, object : JobOperateListener {
                    override fun onSuccess() {
                        GallanorToast.toast(getString(R.string.xh_app_toast_cancel_sent))
                        dismissLoading()
                        // On success the card is hidden by passing null, and join ensures the
                        // empty check sees it as GONE.
                        lifecycleScope.launch(Dispatchers.Main) {
                            updateCurrentJobStatus(null).join()
                            checkEmptyLayout()
                        }
                    }

                    override fun onFailed() {
                        GallanorToast.toast(getString(R.string.xh_app_toast_cancel_fail))
                        dismissLoading()
                    }
                })
            })
        }
        // printShowedStatus 3 is the same value the status bar treats as offline, and it opens the
        // device-offline page. Any other value, or no status yet, hands the last converted
        // PrinterStatusEntity to checkErrorStatus with true.
        binding.layoutPrinterState.click {
            if (lastPrinterStatusHTEntity != null && lastPrinterStatusHTEntity!!.printShowedStatus == 3) {
                RouterUtil.deviceOfflineService?.openDeviceOffline()
            } else {
                viewModel.checkErrorStatus(lastPrinterState, true)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 非小米版本不会绑定服务
        if (::miOTManageServiceConnection.isInitialized) {
            // Unbinds through the same activity that performed bindService in initService.
            requireActivity().unbindService(miOTManageServiceConnection)
        }
    }

    /**
     * Returns the launched Job, but callers here do not wait on it. A new reading is skipped when
     * a previous converted entity exists and equals the new one. In that case
     * lastPrinterStatusHTEntity and the shown text also stay as they were, even if only the raw
     * entity's fields changed.
     */
    private fun setPrinterState(printerStatusHTEntity: PrinterStatusHTEntity?) = lifecycleScope.launch(Dispatchers.Main) {
        LogUtils.d(TAG, "setPrinterState: $printerStatusHTEntity")
        val printerStatusEntity = printerStatusHTEntity?.getPrinterStatusEntity()
        if (null != lastPrinterState && lastPrinterState == printerStatusEntity) {
            return@launch
        }
        lastPrinterState = printerStatusEntity
        lastPrinterStatusHTEntity = printerStatusHTEntity
        binding.tvPrinterStatus.text = lastPrinterStatusHTEntity?.showedText
        binding.layoutPrinterState.toAlphaVisible()
        // A null conversion hides all three icons and uses black text. Only the offline value 3
        // brings back the alert and arrow icons, and the when-block below is skipped.
        if (printerStatusEntity == null) {
            binding.ivAlertIcon.toGone()
            binding.ivAnimation.toGone()
            binding.ivRightIcon.toGone()
            binding.tvPrinterStatus.setTextColor(getColors(R.color.black))
            // 打印机离线时显示告警和箭头图标
            if (lastPrinterStatusHTEntity != null && lastPrinterStatusHTEntity!!.printShowedStatus == 3) {
                binding.ivRightIcon.toVisible()
                binding.ivAlertIcon.toVisible()
            }
            return@launch
        }
        binding.tvPrinterStatus.setTextColor(getColors(R.color.black))
        // A missing printerStateEntity yields -1. This differs from the field's initial -2, so the
        // first real reading always counts as a change.
        val printerStateCode: Int = printerStatusEntity.printerStateEntity?.statusCode ?: -1
        if (printerStateCode != lastPrinterStateCode) {
            // 打印机状态发生变更
            lastPrinterStateCode = printerStateCode
        }
        when {
            // 打印机正在打印
            printerStateCode == 40 -> {
                // Branches are tried in order and the first match wins. Code 40 shows only the
                // animation, even when warnings exist. Code 60 counts as an error only with error
                // alerts; with none, it falls through to the warning check.
                binding.ivAlertIcon.toGone()
                binding.ivAnimation.toVisible()
                binding.ivRightIcon.toGone()
                binding.tvPrinterStatus.setTextColor(getColors(R.color.blue_text))
            }
            // 打印机发生错误
            printerStateCode == 60 && printerStatusEntity.getErrorAlerts().isNotEmpty() -> {
                // Errors and warnings share the same icon set: alert and arrow visible, animation
                // hidden.
                binding.ivAlertIcon.toVisible()
                binding.ivAnimation.toGone()
                binding.ivRightIcon.toVisible()
            }
            // 打印机有告警
            printerStatusEntity.getWarningAlerts().isNotEmpty() -> {
                binding.ivAlertIcon.toVisible()
                binding.ivAnimation.toGone()
                binding.ivRightIcon.toVisible()
            }
            // 打印机正常
            else -> {
                binding.ivAlertIcon.toGone()
                binding.ivAnimation.toGone()
                binding.ivRightIcon.toGone()
            }
        }

        // 打印机离线时显示告警和箭头图标
        if (lastPrinterStatusHTEntity != null && lastPrinterStatusHTEntity!!.printShowedStatus == 3) {
            // Applied after the when-block, so the offline value 3 adds the alert and arrow icons
            // on top of whichever branch ran, including the printing branch.
            binding.ivRightIcon.toVisible()
            binding.ivAlertIcon.toVisible()
        }
    }

    /**
     * Returns a Job so callers can join before checking the empty layout. A null job, a job that
     * is not the user's, or one reporting isJobEnd hides the card and leaves currentJob unchanged.
     * Otherwise the job becomes currentJob and the card, subtitle and icon are filled in.
     */
    @SuppressLint("SetTextI18n")
    internal fun updateCurrentJobStatus(job: JobInfo?) = lifecycleScope.launch(Dispatchers.Main) {
        LogUtils.d(TAG, "updateCurrentJobStatus:$job")
        if (job == null) {
            // 当前没有任务
            binding.layoutCurrentJob.toAlphaGone()
        } else if (!job.isMine) {
            // 任务不属于自己
            binding.layoutCurrentJob.toAlphaGone()
        } else if (job.isJobEnd()) {
            // 任务已结束
            binding.layoutCurrentJob.toAlphaGone()
        } else {
            // 打印当前任务
            currentJob = job
            // The stored name is URL-encoded, so for example a%20b.pdf is shown as a b.pdf.
            binding.taskTitle.text = Uri.decode(job.documentName)
            // States 2, 3 and 6 show page progress; 8 and 9 hide the card even though the job
            // passed the checks above. Any other state shows paper size and copies.
            when (job.jobState) {
                2, 3, 6 -> {
                    binding.layoutCurrentJob.toAlphaVisible()

                    // The ViewModel writes the progress text into taskSubtitle from the printing
                    // page number, total pages and paper size name.
                    viewModel.setPrintPage(
                        binding.taskSubtitle,
                        job.printingPageNo,
                        job.totalPages,
                        PrintJobSizeUtils.getPaperSizeName(job.mediaSize),
                    )
                }
                8, 9 -> {
                    binding.layoutCurrentJob.toAlphaGone()
                }
                else -> {
                    binding.layoutCurrentJob.toAlphaVisible()
                    binding.taskSubtitle.apply {
                        toVisible()
                        // Produces the paper size name, a comma, then the copies template filled
                        // with job.copies; for A4 and 2 copies this is A4, followed by the
                        // formatted copies text.
                        text =
                            PrintJobSizeUtils.getPaperSizeName(job.mediaSize) + "," + String.format(
                                getStrings(R.string.print_flow_print_times),
                                job.copies,
                            )
                    }
                }
            }
            // The raw, still-encoded document name is used for file-type detection, and jobUrl is
            // used only for the image thumbnail.
            val name = job.documentName
            val url = job.jobUrl
            // 设置图标
            when (ModuleConfig.appType) {
                // The JiYin branch tests url only for null, so an empty URL still goes to
                // loadRadius with the JPG icon as fallback. The XiaoMi branch below treats empty
                // like null.
                AppType.JiYin -> {
                    when {
                        // 图片类型
                        FileTypeUtils.isImageFile(name) -> {
                            // The 3 dp corner radius is converted with the system display metrics
                            // and truncated by toInt; at density 2.75, for example, 8.25 becomes 8
                            // px.
                            if (url != null) {
                                // 设置圆角大小，注意单位转换，使用了TypedValue的工具类
                                val roundingRadius = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    3f,
                                    Resources.getSystem().displayMetrics,
                                ).toInt()
                                binding.taskIcon.loadRadius(
                                    url,
                                    roundingRadius,
                                    ConfigR.drawable.jiyin_icon_jpg,
                                )
                            } else {
                                binding.taskIcon.loadImage(
                                    resId = ConfigR.drawable.jiyin_icon_jpg,
                                )
                            }
                        }
                        // pdf
                        FileTypeUtils.isPdfFile(name) -> {
                            binding.taskIcon.loadImage(
                                resId = ConfigR.drawable.jiyin_icon_pdf,
                            )
                        }
                        // word
                        FileTypeUtils.isWordDocument(name) -> {
                            binding.taskIcon.loadImage(
                                resId = ConfigR.drawable.jiyin_icon_word,
                            )
                        }
                        // xls
                        FileTypeUtils.isExcelFile(name) -> {
                            binding.taskIcon.loadImage(
                                resId = ConfigR.drawable.jiyin_icon_xls,
                            )
                        }
                        // ppt
                        FileTypeUtils.isPowerPointFile(name) -> {
                            binding.taskIcon.loadImage(
                                resId = ConfigR.drawable.jiyin_icon_ppt,
                            )
                        }
                        else -> {
                            binding.taskIcon.loadImage(
                                resId = ConfigR.drawable.jiyin_icon_unknow,
                            )
                        }
                    }
                }

                // Same type checks in the same order as JiYin, but with XiaoMi icons; unknown
                // types reuse the JiYin unknown icon.
                AppType.XiaoMi -> {
                    when {
                        // 图片类型
                        FileTypeUtils.isImageFile(name) -> {
                            if (url.isNullOrEmpty()) {
                                binding.taskIcon.loadImage(
                                    resId = ConfigR.mipmap.pic_default,
                                )
                            } else {
                                // 设置圆角大小，注意单位转换，使用了TypedValue的工具类
                                val roundingRadius = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    3f,
                                    Resources.getSystem().displayMetrics,
                                ).toInt()
                                // The default picture serves as both the placeholder while loading
                                // and the image shown if loading fails.
                                binding.taskIcon.loadRadius(
                                    url,
                                    roundingRadius,
                                    place = ConfigR.mipmap.pic_default,
                                    error = ConfigR.mipmap.pic_default,
                                )
                            }
                        }
                        // pdf
                        FileTypeUtils.isPdfFile(name) -> {
                            binding.taskIcon.loadImage(resId = ConfigR.drawable.mi_icon_pdf)
                        }
                        // word
                        FileTypeUtils.isWordDocument(name) -> {
                            binding.taskIcon.loadImage(resId = ConfigR.drawable.mi_icon_word)
                        }
                        // xls
                        FileTypeUtils.isExcelFile(name) -> {
                            binding.taskIcon.loadImage(resId = ConfigR.drawable.mi_icon_excel)
                        }
                        // ppt
                        FileTypeUtils.isPowerPointFile(name) -> {
                            binding.taskIcon.loadImage(resId = ConfigR.drawable.mi_icon_ppt)
                        }
                        else -> {
                            binding.taskIcon.loadImage(resId = ConfigR.drawable.jiyin_icon_unknow)
                        }
                    }
                }

                else -> {
                }
            }
        }
    }
}
