/*
 * Drives the scanner start screen: it shows scan settings and scanned-file thumbnails, and starts
 * a scan job when the start button is tapped. A tap checks the printer status through the
 * activity-scoped ScanViewModel. If the status is accepted, it asks for a presigned URL. The URL
 * arrives through presignedUrlLiveData, is stored in the shared scanParams, and the job is
 * submitted. Depending on the outcome, the screen navigates to either the scanning or the failed
 * destination. A loading dialog spans this chain and is dismissed on each branch that ends it.
 * Settings dialogs and their titles come from ScanDialogViewModel.
 */
package com.gallanor.scan_printer.ui

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.activityViewModels
import com.drake.statusbar.statusBarColor
import com.gallanor.circledialog.CircleDialog
import com.gallanor.common_config.account.ModuleConfig
import com.gallanor.common_config.base.BaseComponentFragment
import com.gallanor.common_config.toast.GallanorToast
import com.gallanor.common_config.util.setAppToolbar
import com.gallanor.comres.iot.miot.PrinterStatusEntity
import com.gallanor.comres.iot.params.ScanParamsEntity
import com.gallanor.comres.iot.result.ScanJobResultEntity
import com.gallanor.comres.type.AppType
import com.gallanor.foundation.getResColor
import com.gallanor.foundation.image.loadDrawable
import com.gallanor.foundation.image.loadImage
import com.gallanor.foundation.image.loadRoundedImage
import com.gallanor.foundation.other.bus.LiveDataBus
import com.gallanor.foundation.view.gone
import com.gallanor.foundation.view.throttleClick
import com.gallanor.foundation.view.visible
import com.gallanor.log.LogUtils
import com.gallanor.miotservice.callback.IotCallback
import com.gallanor.scan_printer.R
import com.gallanor.scan_printer.databinding.ScanFragmentScanBinding
import com.gallanor.scan_printer.vm.ScanDialogViewModel
import com.gallanor.scan_printer.vm.ScanViewModel
import com.hi.dhl.binding.viewbind.FragmentViewBinding

class FragmentScan : BaseComponentFragment(R.layout.scan_fragment_scan) {

    /**
     * Created once per fragment instance from the current uid; the same object is reused for every
     * scan attempt, so jobUrl is overwritten on each new presigned URL.
     */
    private val scanParams by lazy { ScanParamsEntity(ModuleConfig.uid) }
    private val scanViewModel by activityViewModels<ScanViewModel>()
    private val binding by FragmentViewBinding(ScanFragmentScanBinding::class.java, this)
    private val dialogViewModel by activityViewModels<ScanDialogViewModel>()

    override suspend fun initData() {
        statusBarColor(getResColor(R.color.common_bg_grey))
        // The system back action goes through the same exit confirmation as the toolbar return
        // button.
        initBackDispatcher { showExitConfirm() }

        // 监听获取到预签名地址的回调
        scanViewModel.presignedUrlLiveData.observe(this) {
            LogUtils.info(TAG, "preSignUrl：" + it)
            // A null URL ends the attempt on the failed screen, which also dismisses the loading
            // dialog shown in checkPrinterAndScan.
            if (it == null) {
                navigateToScanFailed()
            } else {
                scanParams.jobUrl = it
                submitScanJob()
            }
        }

        // Only a true payload refreshes the thumbnail area; false is ignored.
        LiveDataBus.with<Boolean>("EVENT_REFRESH_SCAN_DATA").observeEvent(this) {
            if (it) {
                updateScannedFilesView()
            }
        }
    }

    override suspend fun initView() {
        binding.viewModel = dialogViewModel
        binding.lifecycleOwner = this
        // 设置 Toolbar
        setAppToolbar(binding.toolbarBinding.root)

        // Only the resolution title is written here at start; the color mode and scan area labels
        // are only set after their dialogs are used.
        binding.tvResolutionType.text = dialogViewModel.resolutionTitle

        updateScannedFilesView()

        binding.toolbarBinding.titleBarTitle.text = getString(R.string.home_navi_scan_scaner_title)

        binding.toolbarBinding.titleBarReturn.throttleClick { showExitConfirm() }
        binding.ivStartScan.throttleClick { checkPrinterAndScan() }

        binding.resolutionLayout.throttleClick { refreshResolution() }
        binding.colorModeLayout.throttleClick { refreshColorMode() }
        binding.scanAreaLayout.throttleClick { refreshScanArea() }
        binding.ivScannedFiles.throttleClick {
            navigate(R.id.scan_action_scan_fragmentscan_to_scan_fragmentpreview)
        }

        // Each named AppType branch sets its own button drawable, scan box colors, back icon and
        // tip text size; other app types keep the layout defaults.
        when (ModuleConfig.appType) {
            AppType.XiaoMi -> {
                binding.ivStartScan.loadDrawable(drawableRes = R.drawable.scan_mi_circle_blue_back)
                binding.tvStartScan.visible()
                binding.scanAreaView.initColor(
                    R.color.blue_highlight,
                    R.color.blue_bg,
                    R.color.scan_color_scanbox_stroke,
                    R.color.grey_text_color1
                )
                binding.toolbarBinding.ivReturn.loadDrawable(drawableRes = R.mipmap.ic_return_black)
                binding.scanTextView.textSize = 15f
                binding.scanTextView.text = getString(R.string.scan_tips_mi)
            }
            AppType.JiYin -> {
                binding.ivStartScan.loadDrawable(drawableRes = R.drawable.scan_jiyin_scanbutton)
                binding.tvStartScan.gone()
                binding.scanAreaView.initColor(
                    R.color.scan_color_scanbox_stroke,
                    R.color.scan_color_scanbox_shadow,
                    R.color.scan_color_scanbox_stroke,
                    R.color.scan_color_jiyin_green
                )
                binding.scanAreaView.setText(
                    requireContext().getString(com.gallanor.comres.R.string.scan_doc_right_text)
                )
                binding.toolbarBinding.ivReturn.loadDrawable(drawableRes = R.drawable.jiyin_toolbar_back)
                binding.scanTextView.textSize = 13f
                binding.scanTextView.text = getString(R.string.scan_tips_jiyin)
            }
            else -> {
            }
        }
    }

    /**
     * 检测
     */
    private fun checkPrinterAndScan() {
        // The limit is checked before any network call: with 98 images one more scan may start,
        // while with 99 a toast is shown and nothing else happens.
        if (scanViewModel.scannedImageList.size >= 99) {
            GallanorToast.toast(getString(R.string.toast_scan_over))
            return
        }
        // This loading dialog stays up across the status request, the URL request and the job
        // submission, until a branch dismisses it.
        showLoading(null, false, false)
        scanViewModel.getPrinterStatus(object :
            IotCallback<PrinterStatusEntity>() {
            override fun onSuccess(t: PrinterStatusEntity?) {
                LogUtils.info(TAG, "printerStatusEntity:" + t)
                val code = t?.printerStateEntity?.statusCode
                // 仅当状态码为 20、30、50 时继续扫描
                if (code == null || code != 20 && code != 30 && code != 50) {
                    dismissLoading()
                    scanViewModel.showScannerBusyDialog()
                } else {
                    // The result does not come back here; it is delivered to the
                    // presignedUrlLiveData observer registered in initData, which then calls
                    // submitScanJob.
                    scanViewModel.requestPresignedUrl()
                }
            }

            override fun onFailure(code: Int, error: String) {
                navigateToScanFailed()
            }
        })
    }

    /**
     * 发送获取到的扫描参数
     */
    private fun submitScanJob() {
        // The dialog view model applies the user's chosen settings to the shared scanParams, which
        // already carries the jobUrl set by the URL observer.
        val scanJob = dialogViewModel.applyScanParams(scanParams)
        scanViewModel.startScan(scanJob, object : IotCallback<ScanJobResultEntity>() {
            override fun onSuccess(scanJobResultEntity: ScanJobResultEntity?) {
                LogUtils.info(TAG, "scanJobResultEntity:$scanJobResultEntity")
                dismissLoading()
                // A missing result or a jobid of 0 is treated the same as a failed call.
                if (scanJobResultEntity == null || scanJobResultEntity.jobid == 0) {
                    navigateToScanFailed()
                } else {
                    // The result is posted to the activity-scoped view model before navigating, so
                    // a destination in the same activity can read it from resultLiveData.
                    scanViewModel.resultLiveData.postValue(scanJobResultEntity)
                    navigate(
                        R.id.scan_action_scan_fragmentscan_to_scan_fragmentscanning
                    )
                }
            }

            override fun onFailure(code: Int, error: String) {
                LogUtils.d(TAG, "$code$error")
                navigateToScanFailed()
            }
        })
    }

    /**
     * 刷新已扫描文件的缩略图与数量
     */
    private fun updateScannedFilesView() {
        // An empty list hides the thumbnail, its background and the count together, so last()
        // below is only reached when at least one image exists.
        if (scanViewModel.scannedImageList.size == 0) {
            binding.ivScannedFiles.visibility = View.GONE
            binding.ivScannedFilesBack.visibility = View.GONE
            binding.tvScannedFilesSize.visibility = View.GONE
        } else {
            binding.ivScannedFiles.visibility = View.VISIBLE
            binding.ivScannedFilesBack.visibility = View.VISIBLE
            binding.tvScannedFilesSize.visibility = View.VISIBLE
            binding.tvScannedFilesSize.text = scanViewModel.scannedImageList.size.toString()
            val last = scanViewModel.scannedImageList.last()
            when (ModuleConfig.appType) {
                AppType.JiYin -> {
                    binding.ivScannedFilesBack.setBackgroundResource(R.drawable.scan_jiyin_icon_scanned_file)
                    binding.ivScannedFiles.loadRoundedImage(last, 20)
                    binding.ivScannedFiles.layoutParams.also {
                        // The dp size is converted with system display metrics and truncated by
                        // toInt; at a density of 2.0, 45 dp gives 90 px.
                        it.width = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            45f,
                            Resources.getSystem().displayMetrics
                        ).toInt()
                        it.height = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            45f,
                            Resources.getSystem().displayMetrics
                        ).toInt()
                    }
                }
                AppType.XiaoMi -> {
                    // This branch draws the background as an image source and loads the thumbnail
                    // unrounded at 50 dp, unlike the other branch, which sets a background
                    // resource and rounds the image.
                    binding.ivScannedFilesBack.setImageResource(R.drawable.scan_mi_circle_blue_back)
                    binding.ivScannedFiles.loadImage(last)
                    binding.ivScannedFiles.layoutParams.also {
                        it.width = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            50f,
                            Resources.getSystem().displayMetrics
                        ).toInt()
                        it.height = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            50f,
                            Resources.getSystem().displayMetrics
                        ).toInt()
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * 确定页面退出
     */
    private fun showExitConfirm() {
        // A confirmation is only needed when scans would be lost; with an empty list the activity
        // finishes at once.
        if (scanViewModel.scannedImageList.size > 0) {
            CircleDialog.Builder(requireActivity())
                .setTitle(
                    getString(R.string.default_alert_title)
                )
                .setText(
                    getString(R.string.scanned_abandon_confirm_txt)
                )
                .setNegative(getString(R.string.button_keep), null)
                .setPositive(
                    getString(R.string.button_discard)
                ) {
                    // Discarding finishes the whole host activity, not just this fragment.
                    requireActivity().finish()
                }
                .show()
        } else {
            requireActivity().finish()
        }
    }

    /**
     * Dismissing first keeps the loading dialog from outliving the navigation on any failure path
     * that reaches here.
     */
    fun navigateToScanFailed() {
        dismissLoading()
        navigate(R.id.scan_action_scan_fragmentscan_to_scan_fragmentscanfailed)
    }

    private fun refreshColorMode() {
        // The lambda reads the selected index back from the dialog view model and uses it to index
        // the title list, so the label follows whatever the dialog stored.
        dialogViewModel.showColorModeDialog {
            binding.tvColorMode.text =
                dialogViewModel.colorModeTitles[dialogViewModel.selectedColorMode]
        }
    }

    private fun refreshResolution() {
        dialogViewModel.showResolutionDialog {
            binding.tvResolutionType.text =
                dialogViewModel.resolutionTitles[dialogViewModel.selectedResolution]
        }
    }

    private fun refreshScanArea() {
        dialogViewModel.showScanAreaDialog {
            binding.tvScanArea.text = dialogViewModel.scanAreaTitle
            // The first two entries of paperSizeMm and the area title are passed to the scan area
            // view so its drawn box follows the chosen area.
            dialogViewModel.paperSizeMm.let {
                binding.scanAreaView.also { view ->
                    view.setPaperParams(it[0], it[1], dialogViewModel.scanAreaTitle)
                }
            }
        }
    }


    override fun onStop() {
        super.onStop()
        // Clears the loading dialog when the screen stops while a status, URL or job callback is
        // still pending.
        dismissLoading()
    }
}
