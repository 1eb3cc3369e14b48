/*
 * Shows the local print queue: a card for the job now printing, a list of waiting jobs, a list of
 * failed jobs and a printer-status row. It binds LocalDeviceService from the host activity and
 * uses the returned binder for every job action: deleting, retrying, cancelling the current job
 * and reading page counts. All display data arrives as LiveDataBus events, which the observers
 * route into the two adapters and the views. The current job from the status event is stored
 * first, so later queue events can leave it out of the waiting list, and each current-job status
 * is also reported through RouterUtil.miHomeService. initData must run before initView, because it
 * creates the preferences helper that initView reads, and the service binding is released in
 * onDestroyView.
 */
package com.gallanor.print_queue.ui

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.IBinder
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.gallanor.common_config.account.ModuleConfig
import com.gallanor.common_config.base.BaseComponentFragment
import com.gallanor.common_config.service.RouterUtil
import com.gallanor.common_config.toast.GallanorToast
import com.gallanor.common_config.util.setAppToolbar
import com.gallanor.comres.entity.PrinterStatusHTEntity
import com.gallanor.comres.entity.hp.HpJobStatus
import com.gallanor.comres.entity.hp.HpPrinterStatus
import com.gallanor.comres.entity.hp.HpStatusEntity
import com.gallanor.comres.iot.miot.PrintJobMiPrintEntity
import com.gallanor.comres.type.AppType
import com.gallanor.foundation.file.FileTypeUtils
import com.gallanor.foundation.getColors
import com.gallanor.foundation.getStrings
import com.gallanor.foundation.helper.SharedPreferencesHelper
import com.gallanor.foundation.image.loadImage
import com.gallanor.foundation.other.bus.LiveDataBus
import com.gallanor.foundation.thread.mainThread
import com.gallanor.foundation.view.click
import com.gallanor.foundation.view.toAlphaGone
import com.gallanor.foundation.view.toAlphaVisible
import com.gallanor.foundation.view.toGone
import com.gallanor.foundation.view.toVisible
import com.gallanor.log.LogUtils
import com.gallanor.print_queue.R
import com.gallanor.print_queue.adapter.LambicJobAdapter
import com.gallanor.print_queue.adapter.PrintFailedAdapter
import com.gallanor.print_queue.databinding.FragmentQueueMiBinding
import com.gallanor.print_queue.itf.JobOperateListener
import com.gallanor.print_queue.service.LocalDeviceService
import com.gallanor.print_queue.utils.PrintJobSizeUtils
import com.gallanor.print_queue.vm.PrintQueueViewModel
import com.hi.dhl.binding.viewbind.FragmentViewBinding

/**
 * Passes its layout to the base class and reaches every view through the binding delegate below.
 */
class LambicQueueFragment : BaseComponentFragment(R.layout.fragment_queue_mi) {
    /**
     * Created at the end of initData and read in initView for the tips banner; reading it before
     * initData has run throws UninitializedPropertyAccessException.
     */
    private lateinit var sp: SharedPreferencesHelper
    /**
     * Scoped to the host activity, so goBack, setPrintPage and showCancelDialog act on the
     * activity-level model, not one owned by this fragment.
     */
    private val viewModel: PrintQueueViewModel by activityViewModels()
    private val binding: FragmentQueueMiBinding by FragmentViewBinding(FragmentQueueMiBinding::class.java, this)
    private var canShowAlert: Boolean = true

    /**
     * Assigned only in onServiceConnected. Until then setPrinterState and updateCurrentJobStatus
     * drop their events.
     */
    private lateinit var localDeviceServiceBinder: LocalDeviceService.LocalDeviceServiceBinder

    /**
     * The connection and the intent are built in initService. onDestroyView checks whether the
     * connection is initialized to decide whether to unbind.
     */
    private lateinit var lambicServiceConnection: ServiceConnection
    private lateinit var lambicServiceIntent: Intent

    /**
     * 当前任务
     */
    private var currentJob: Pair<PrintJobMiPrintEntity, HpJobStatus>? = null

    /**
     * Holds the waiting jobs, which are the local jobs minus the current one. Item animation is
     * turned off.
     */
    private val prepareJobAdapter by lazy {
        LambicJobAdapter().apply {
            animationEnable = false
        }
    }

    private val failedAdapter by lazy {
        PrintFailedAdapter()
    }

    /**
     * Kept from the last status event so that a later tap on the status row can decide what to
     * open without waiting for a new event.
     */
    private var lastHpStatusEntity: HpStatusEntity? = null
    private var lastPrinterStatusHTEntity: PrinterStatusHTEntity? = null
    /**
     * Starts at -1, the same value setPrinterState stores when the printer state list is missing.
     */
    private var lastStatusType: Int = -1
    private var lastJobKey: Long? = -1

    /**
     * Shows the empty view only when all three areas are empty. It is re-run after each list
     * update and each printer-status event.
     */
    private fun checkEmptyLayout() {
        // After detach the binding's views may be gone, so nothing is touched.
        if (detach) {
            return
        }
        // Example: no waiting jobs and no failed jobs, but the current-job card is visible, so the
        // empty view is hidden.
        if (prepareJobAdapter.data.isEmpty() && failedAdapter.data.isEmpty() && binding.layoutCurrentJob.visibility == View.GONE) {
            binding.includeEmpty.root.toAlphaVisible()
        } else {
            binding.includeEmpty.root.toAlphaGone()
        }
    }

    private fun initObserve() {
        // 打印机状态
        LiveDataBus
            .with<PrinterStatusHTEntity>("EVENT_POLLING_LOCAL_STATUS_NEW")
            .observeStick(this, Observer {
                // The status row is updated first, then the empty view is checked. dismissLoading
                // closes the loader shown in initData, and it runs even when setPrinterState drops
                // the event inside its mainThread block.
                setPrinterState(it)
                checkEmptyLayout()
                dismissLoading()
            })

        LiveDataBus
            .with<List<PrintJobMiPrintEntity>>("EVENT_ALL_LOCAL_JOB")
            .observeStick(this, Observer {
                // Removes the current job by dbKey. Example: keys 5, 6 and 7 with current key 6
                // leave 5 and 7. The filter uses the current job at the moment this event arrives;
                // a later job-status event does not re-filter the list.
                val firstData =
                    it?.filter { job -> job.dbKey != this.currentJobKey }?.let { it1 ->
                        ArrayList(it1)
                    }
                if (firstData.isNullOrEmpty()) {
                    binding.layoutPreparedJob.toAlphaGone()
                    prepareJobAdapter.setList(emptyList())
                } else {
                    prepareJobAdapter.setList(firstData)
                    binding.layoutPreparedJob.toAlphaVisible()
                    // The count is appended to the localized title by string concatenation, so two
                    // jobs append "2".
                    binding.jobsPreparedTitle.text = getString(R.string.job_list_sub) + firstData.size
                }
                checkEmptyLayout()
            })

        LiveDataBus
            .with<Pair<PrintJobMiPrintEntity, HpJobStatus>>("EVENT_LOCAL_JOB_STATUS")
            .observeStick(this, Observer {
                if (detach) {
                    return@Observer
                }
                // The pair is stored before the card is drawn, so currentJobKey already names the
                // new job for the next waiting-list event. It is stored even when
                // updateCurrentJobStatus drops the event because the binder is not yet connected.
                setCurrentJob(it)
                updateCurrentJobStatus(it)
            })

        LiveDataBus
            .with<Int>("EVENT_LOCAL_JOB_PAGE")
            .observeStick(this, Observer {
                if (detach) {
                    return@Observer
                }
                return@Observer
            })

        LiveDataBus
            .with<List<PrintJobMiPrintEntity>>("EVENT_ALL_LOCAL_FAILED_JOB")
            .observeStick(this, Observer {
                // Both branches re-run the empty-view check.
                if (it.isNullOrEmpty()) {
                    binding.layoutErrorJob.toAlphaGone()
                    failedAdapter.setList(emptyList())
                    checkEmptyLayout()
                } else {
                    // Failed jobs are shown as received, with no filtering against the current
                    // job.
                    failedAdapter.setList(it)
                    binding.layoutErrorJob.toAlphaVisible()
                    binding.jobsErrorTitle.text = getString(R.string.fail_job_list_sub) + it.size
                    checkEmptyLayout()
                }
            })
    }

    private fun initService() {
        // Explicit intent for LocalDeviceService.
        lambicServiceIntent = Intent(requireActivity(), LocalDeviceService::class.java)
        lambicServiceConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                LogUtils.w(TAG, "onServiceConnected:$name")
                // The cast assumes the service returns its own LocalDeviceServiceBinder; any other
                // IBinder would throw ClassCastException here.
                localDeviceServiceBinder = service as LocalDeviceService.LocalDeviceServiceBinder
                // Asks the service for all jobs as soon as the binder is available, so the lists
                // can fill without any user action.
                localDeviceServiceBinder.getAllLambicJob()
            }

            override fun onServiceDisconnected(name: ComponentName) {
                LogUtils.w(TAG, "onServiceDisconnected:$name")
            }
        }
        // Bound on the activity, not the fragment, so unbinding in onDestroyView must also go
        // through requireActivity() with the same connection object.
        requireActivity().bindService(
            lambicServiceIntent,
            lambicServiceConnection,
            Context.BIND_AUTO_CREATE
        )
    }

    private fun openErrorPage(isAuto: Boolean) {
        if (HpPrinterStatus.GINGER_PRINTER_ERROR.code == lastStatusType
        ) {
            if (isAuto) {
                if (currentJobKey != lastJobKey) {
                    lastJobKey = currentJobKey
                } else {
                    return
                }
            }
            lastHpStatusEntity?.let { statusEntity ->
                ModuleConfig.deviceType?.let {
                    RouterUtil.printErrorService
                        ?.openError(statusEntity, it)
                }
            }
        }
    }

    /**
     * Opens the error page through printErrorService with lastHpStatusEntity and
     * ModuleConfig.deviceType. Nothing opens if either of these or the service is null. With
     * isAuto false it opens on every call; with isAuto true only the first call while canShowAlert
     * is true opens it, and that call clears the flag.
     */
    private fun openWarningAlert(isAuto: Boolean) {
        if (isAuto) {
            if (canShowAlert) {
                canShowAlert = false
                lastHpStatusEntity?.let { statusEntity ->
                    ModuleConfig.deviceType?.let {
                        RouterUtil.printErrorService
                            ?.openError(statusEntity, it)
                    }
                }
            }
        } else {
            lastHpStatusEntity?.let { statusEntity ->
                ModuleConfig.deviceType?.let {
                    RouterUtil.printErrorService
                        ?.openError(statusEntity, it)
                }
            }
        }
    }

    /**
     * A null pair clears currentJobKey, so the next waiting-list event filters out nothing.
     */
    private fun setCurrentJob(pair: Pair<PrintJobMiPrintEntity, HpJobStatus>?) {
        this.currentJob = pair
        LogUtils.w(TAG, "当前任务:" + currentJob)
    }

    /**
     * 更新当前打印页数
     */
    private fun updatePrintPage(first: PrintJobMiPrintEntity) {
        // Page counts come from the service, so nothing is shown before it connects.
        if (!this::localDeviceServiceBinder.isInitialized) {
            return
        }

        // The subtitle view is handed to the view model along with completed pages, total pages
        // and the paper size name. While not printing, the subtitle keeps its earlier text.
        if (localDeviceServiceBinder.isPrinting) {
            viewModel.setPrintPage(binding.taskSubtitle
                , localDeviceServiceBinder.completedPages,
                localDeviceServiceBinder.getTotalPage(),
                PrintJobSizeUtils.getPaperSizeName(first.media_size))
        }
    }

    override suspend fun initData() {
        // For other app types the fragment binds no service, registers no observers and shows no
        // loader; initView returns at the same check.
        if (ModuleConfig.appType != AppType.XiaoMi) {
            return
        }
        // The system back action goes to the same viewModel.goBack used by the toolbar and home
        // buttons.
        initBackDispatcher {
            viewModel.goBack()
        }

        // This loader stays up until the first printer-status event arrives.
        showLoading("", false, true, 0)
        // Binding is asynchronous, so observers registered right after can receive events before
        // the binder exists; the guarded methods drop those events.
        initService()
        initObserve()
        // Must be set before initView runs, since initView reads it right away.
        sp = SharedPreferencesHelper("share_preferences_file")
    }

    override suspend fun initView() {
        if (ModuleConfig.appType != AppType.XiaoMi) {
            return
        }
        setAppToolbar(binding.printQueueMiToolbar.root)
        // Defaults to true, so the tips banner shows until the user closes it once; closing stores
        // false and hides the banner on later visits.
        if (sp.get("share_preferences_is_lambic_queue_tips", true) as Boolean) {
            binding.printQueueTips.toVisible()
        } else {
            binding.printQueueTips.toGone()
        }

        binding.ivCloseTip.click {
            sp.put("share_preferences_is_lambic_queue_tips", false)
            binding.printQueueTips.toGone()
        }
        binding.printQueueMiToolbar.run {
            ivNext.setImageResource(R.mipmap.icon_about)
            titleBarNext.toGone()
            titleBarReturn.toVisible()
            titleBarReturn.click {
                viewModel.goBack()
            }
            titleBarTitle.text = getString(R.string.button_job_list)
        }

        binding.buttonHome.click {
            viewModel.goBack()
        }

        binding.rvJobPrepared.run {
            layoutManager = LinearLayoutManager(context)
            adapter = prepareJobAdapter
            prepareJobAdapter.addChildClickViewIds(R.id.layout_state)
            // Only taps on R.id.layout_state reach this listener. The job is deleted by its dbKey,
            // and both callbacks toast a result and close the loader.
            prepareJobAdapter.setOnItemChildClickListener { adapter, view, position ->
                val data = adapter.getItem(position) as PrintJobMiPrintEntity
                showLoading()
                localDeviceServiceBinder.deleteJob(data.dbKey, object : JobOperateListener {
                    override fun onSuccess() {
                        GallanorToast.toast(getString(R.string.xh_app_toast_cancel_sent))
                        dismissLoading()
                    }

                    override fun onFailed() {
                        GallanorToast.toast(getString(R.string.xh_app_toast_cancel_fail))
                        dismissLoading()
                    }
                })
            }
        }


        binding.rvJobError.run {
            layoutManager = LinearLayoutManager(context)

            failedAdapter.run {
                addChildClickViewIds(R.id.layout_state)
                setOnItemChildClickListener { adapter, view, position ->
                    if (view.id == R.id.layout_state) {
                        // jobStatus is set to UNSTART on the list item object itself before it is
                        // passed to retryJob. retryJob takes no callback, so the loader is closed
                        // right after the call.
                        val data = adapter.getItem(position) as PrintJobMiPrintEntity
                        showLoading()
                        data.jobStatus = HpJobStatus.UNSTART
                        localDeviceServiceBinder.retryJob(data.dbKey, data)
                        dismissLoading()
                    }
                }
            }

            adapter = failedAdapter
        }
        binding.layoutCancelCurrentJob.click {
            // The lambda passed to showCancelDialog shows the loader and asks the binder to delete
            // the current job. Both callbacks toast a result and close the loader.
            viewModel.showCancelDialog(true) {
                showLoading()
                localDeviceServiceBinder.deleteCurrentJob(object : JobOperateListener {
                    override fun onSuccess() {
                        GallanorToast.toast(getString(R.string.xh_app_toast_cancel_sent))
                        dismissLoading()

                    }

                    override fun onFailed() {
                        GallanorToast.toast(getString(R.string.xh_app_toast_cancel_fail))
                        dismissLoading()
                    }
                })
            }
        }
        binding.layoutPrinterState.click {
            // printShowedStatus equal to 3 takes priority: it opens the device-offline page even
            // when the stored type is warning or error. Otherwise only warning and error types
            // open the alert, and other types do nothing.
            if (lastPrinterStatusHTEntity != null && lastPrinterStatusHTEntity!!.printShowedStatus == 3) {
                RouterUtil.deviceOfflineService?.openDeviceOffline()
            } else if (
                lastStatusType == HpPrinterStatus.GINGER_PRINTER_WARNING.code ||
                lastStatusType == HpPrinterStatus.GINGER_PRINTER_ERROR.code
            ) {
                openWarningAlert(false)
            }
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // When initService never ran (other app types), no connection object exists and unbinding
        // is skipped.
        if (this::lambicServiceConnection.isInitialized) {
            requireActivity().unbindService(lambicServiceConnection)
        }
    }

    /**
     * Null when there is no current job. It is used to filter the waiting list.
     */
    private val currentJobKey
        get() = this.currentJob?.first?.dbKey

    /**
     * 设置打印机状态
     */
    private fun setPrinterState(printerStatusHTEntity: PrinterStatusHTEntity?) {
        // The whole update runs in a mainThread block, so the checks below run when the block
        // executes, not when the event arrives.
        mainThread {
            // Events that arrive before the binder connects are dropped, and their status is not
            // stored.
            if (detach || !this::localDeviceServiceBinder.isInitialized) {
                return@mainThread
            }
            LogUtils.d(TAG, "setPrinterState: $printerStatusHTEntity")
            binding.layoutPrinterState.toAlphaVisible()
            // Stored before the null check below, so the printShowedStatus check and the row tap
            // handler see this event even when it has no hpStatusEntity.
            lastPrinterStatusHTEntity = printerStatusHTEntity
            val statusEntity = printerStatusHTEntity?.hpStatusEntity
            val showText = printerStatusHTEntity?.showedText
            binding.tvPrinterStatus.text = showText
            // Without a status entity, lastHpStatusEntity and lastStatusType keep their earlier
            // values, so a tap on the status row still acts on the previous type.
            if (statusEntity == null) {
                binding.ivAlertIcon.toGone()
                binding.ivAnimation.toGone()
                binding.ivRightIcon.toGone()
                binding.tvPrinterStatus.setTextColor(getColors(R.color.black))
                if (lastPrinterStatusHTEntity != null && lastPrinterStatusHTEntity!!.printShowedStatus == 3) {
                    binding.ivRightIcon.toVisible()
                    binding.ivAlertIcon.toVisible()
                }
                return@mainThread
            }
            lastHpStatusEntity = statusEntity
            binding.tvPrinterStatus.setTextColor(getColors(R.color.black))
            // Only the first entry of printerStates decides the type. A null or empty list gives
            // -1, which falls to the else branch below.
            lastStatusType = statusEntity.printerStates?.firstOrNull()?.statusType ?: -1


            // Each type sets the three icons. Example: the busy code shows only the animation and
            // turns the text blue; warning and error both show the alert and right icons.
            when (lastStatusType) {
                HpPrinterStatus.GINGER_PRINTER_STATUS.code -> {
                    binding.ivAlertIcon.toGone()
                    binding.ivAnimation.toGone()
                    binding.ivRightIcon.toGone()
                }
                HpPrinterStatus.GINGER_PRINTER_BUSY.code -> {
                    binding.ivAlertIcon.toGone()
                    binding.ivAnimation.toVisible()
                    binding.ivRightIcon.toGone()
                    binding.tvPrinterStatus.setTextColor(getColors(R.color.blue_text))
                }
                HpPrinterStatus.GINGER_PRINTER_WARNING.code -> {
                    binding.ivAlertIcon.toVisible()
                    binding.ivAnimation.toGone()
                    binding.ivRightIcon.toVisible()
                }
                HpPrinterStatus.GINGER_PRINTER_ERROR.code -> {
                    binding.ivAlertIcon.toVisible()
                    binding.ivAnimation.toGone()
                    binding.ivRightIcon.toVisible()
                }
                HpPrinterStatus.GINGER_PRINTER_OFFLINE.code -> {
                    binding.ivAlertIcon.toGone()
                    binding.ivAnimation.toGone()
                    binding.ivRightIcon.toVisible()
                }
                else -> {
                    binding.ivAlertIcon.toGone()
                    binding.ivAnimation.toGone()
                    binding.ivRightIcon.toGone()
                }
            }
            // Applied after the type branch, so a printShowedStatus of 3 always ends with both the
            // right and alert icons visible, whatever the type.
            if (lastPrinterStatusHTEntity != null && lastPrinterStatusHTEntity!!.printShowedStatus == 3) {
                binding.ivRightIcon.toVisible()
                binding.ivAlertIcon.toVisible()
            }
        }

    }


    @SuppressLint("SetTextI18n")
    private fun updateCurrentJobStatus(currentJob: Pair<PrintJobMiPrintEntity, HpJobStatus>?) {
        mainThread {
            LogUtils.w(TAG, "updateCurrentJobStatus")
            // As in setPrinterState, events before the binder connects are dropped; the pair is
            // still stored by setCurrentJob.
            if (detach || !this::localDeviceServiceBinder.isInitialized) {
                return@mainThread
            }
            // A null pair or a pair without an entity hides the card.
            if (currentJob?.first == null) {
                binding.layoutCurrentJob.toAlphaGone()
            } else {

                binding.layoutCurrentJob.toAlphaVisible()
                // The name is URL-decoded before display, so "my%20file.pdf" shows as "my
                // file.pdf".
                binding.taskTitle.text = Uri.decode(currentJob.first?.document_name)
                binding.taskIcon.run {
                    // The icon is chosen from the decoded title. The checks run in order and the
                    // first match wins, so "a.pdf" gets the PDF icon. App types other than the two
                    // handled load no icon, and the earlier image stays.
                    val path = binding.taskTitle.text.toString()
                    when(ModuleConfig.appType){
                        AppType.JiYin->{
                            if (FileTypeUtils.isImageFile(path)) {
                                loadImage(resId = com.gallanor.common_config.R.drawable.jiyin_icon_jpg)
                            } else if (FileTypeUtils.isPdfFile(path)) {
                                loadImage(resId = com.gallanor.common_config.R.drawable.jiyin_icon_pdf)
                            } else if (FileTypeUtils.isWordDocument(path)) {
                                loadImage(resId = com.gallanor.common_config.R.drawable.jiyin_icon_word)
                            } else if (FileTypeUtils.isExcelFile(path)) {
                                loadImage(resId = com.gallanor.common_config.R.drawable.jiyin_icon_xls)
                            } else if (FileTypeUtils.isPowerPointFile(path)) {
                                loadImage(resId = com.gallanor.common_config.R.drawable.jiyin_icon_ppt)
                            } else {
                                loadImage(resId = com.gallanor.common_config.R.drawable.jiyin_icon_unknow)
                            }
                        }
                        AppType.XiaoMi -> {
                            if (FileTypeUtils.isImageFile(path)) {
                                loadImage(resId = com.gallanor.common_config.R.mipmap.pic_default)
                            } else if (FileTypeUtils.isPdfFile(path)) {
                                loadImage(resId = com.gallanor.common_config.R.drawable.mi_icon_pdf)
                            } else if (FileTypeUtils.isWordDocument(path)) {
                                loadImage(resId = com.gallanor.common_config.R.drawable.mi_icon_word)
                            } else if (FileTypeUtils.isExcelFile(path)) {
                                loadImage(resId = com.gallanor.common_config.R.drawable.mi_icon_excel)
                            } else if (FileTypeUtils.isPowerPointFile(path)) {
                                loadImage(resId = com.gallanor.common_config.R.drawable.mi_icon_ppt)
                            } else {
                                loadImage(resId = com.gallanor.common_config.R.drawable.jiyin_icon_unknow)
                            }
                        }
                        else -> { }
                    }
                }
                binding.taskSubtitle.toVisible()

                // Each status sets the card and sends one report. A report is sent for every event
                // received, so a repeated event with the same status reports again.
                when (currentJob.second) {
                    HpJobStatus.UNSTART,
                    HpJobStatus.SENDING,
                    -> {
                        // 开始：上报任务状态
                        val paperSize =
                            PrintJobSizeUtils.getPaperSizeName(currentJob.first!!.media_size)
                        // The localized print-times pattern is filled with the job's copies.
                        // Joined with the paper size name, it gives the subtitle
                        // "paperSize,printCount".
                        val printCount = String.format(
                            getStrings(R.string.print_flow_print_times),
                            currentJob.first!!.copies
                        )
                        binding.taskSubtitle.text =
                            "$paperSize,$printCount"

                        // Reports the string "1" with 0 pages for a job that is not started or is
                        // sending.
                        RouterUtil.miHomeService
                            ?.jobReport(
                                ModuleConfig.currentDevice?.gallanorDevice,
                                currentJob.first,
                                "1", 0
                            )

                    }
                    // Hides the card and reports "9" with the service's completed page count.
                    HpJobStatus.COMPLETED -> {
                        // 完成：上报任务状态
                        binding.layoutCurrentJob.toAlphaGone()
                        RouterUtil.miHomeService
                            ?.jobReport(
                                ModuleConfig.currentDevice?.gallanorDevice,
                                currentJob.first,
                                "9", localDeviceServiceBinder.completedPages
                            )
                    }
                    // Hides the card and reports "8" with the completed page count.
                    HpJobStatus.CANCELED -> {
                        // 取消：上报任务状态
                        binding.layoutCurrentJob.toAlphaGone()
                        RouterUtil.miHomeService
                            ?.jobReport(
                                ModuleConfig.currentDevice?.gallanorDevice,
                                currentJob.first,
                                "8", localDeviceServiceBinder.completedPages
                            )
                    }
                    // Reports "7" with the completed page count but leaves the card visible,
                    // unlike the completed and cancelled cases.
                    HpJobStatus.ABORT -> {
                        // 异常：上报任务状态
                        RouterUtil.miHomeService
                            ?.jobReport(
                                ModuleConfig.currentDevice?.gallanorDevice,
                                currentJob.first,
                                "7", localDeviceServiceBinder.completedPages
                            )
                    }
                    else -> {
                        // 状态处于正在打印，更新页数
                        updatePrintPage(currentJob.first!!)
                    }
                }

            }
        }

    }

}
