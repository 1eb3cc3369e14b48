/*
 * Shows the screen reached after a scan is saved, reading the saved path and save type from the
 * activity-scoped ScanViewModel. Share sends that file through a system chooser, with the MIME
 * type picked from its extension. Print checks that a URI can be made for the path. It then picks
 * a route by save type and extension, and passes a DocModuleResultEntity to the print preview
 * service once a 20 MiB size check passes. Home and back both finish the activity and then ask the
 * home service for the current app type to return. Icons and toolbar parts are swapped per app
 * type in initView.
 */
package com.gallanor.scan_printer.ui

import android.content.Intent
import androidx.fragment.app.activityViewModels
import com.drake.statusbar.statusBarColor
import com.gallanor.circledialog.CircleDialog
import com.gallanor.common_config.account.ModuleConfig
import com.gallanor.common_config.base.BaseComponentFragment
import com.gallanor.common_config.service.RouterUtil
import com.gallanor.common_config.toast.GallanorToast
import com.gallanor.comres.dialog.CommonDialog
import com.gallanor.comres.entity.result.DocModuleResultEntity
import com.gallanor.comres.type.AppType
import com.gallanor.foundation.getResColor
import com.gallanor.foundation.file.FileOperateUtil
import com.gallanor.foundation.file.FileUtils
import com.gallanor.foundation.image.loadImage
import com.gallanor.foundation.view.gone
import com.gallanor.foundation.view.throttleClick
import com.gallanor.log.LogUtils
import com.gallanor.scan_printer.R
import com.gallanor.scan_printer.databinding.ScanFragmentFinishBinding
import com.gallanor.scan_printer.vm.SaveFileType
import com.gallanor.scan_printer.vm.ScanViewModel
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import java.util.Locale

class FragmentScanFinish: BaseComponentFragment(R.layout.scan_fragment_finish) {

    /**
     * Scoped to the activity, so the fileName and saveFileType set by earlier scan screens are
     * visible here.
     */
    private val viewModel: ScanViewModel by activityViewModels()
    private val binding by FragmentViewBinding(ScanFragmentFinishBinding::class.java, this)

    override suspend fun initData() {
        LogUtils.debugWithTag(TAG,
            "currentFilePath:${viewModel.fileName},type:${viewModel.saveFileType}")
    }

    override suspend fun initView() {
        statusBarColor(getResColor(R.color.white))
        // Back does the same as the home button: it finishes the activity instead of only popping
        // this fragment.
        initBackDispatcher { onHomeClicked() }
        // The icon and its text label share one throttled handler.
        throttleClick(binding.scanTextShare, binding.scanFinishedShare) {
            LogUtils.info("点击分享按钮")
            onShareClicked()
        }
        throttleClick(binding.scanFinishedPrint, binding.scanTextPrint) {
            LogUtils.info("点击打印按钮")
            onPrintClicked()
        }
        throttleClick(binding.scanFinishedHome, binding.scanTextHome) {
            LogUtils.info("点击首页按钮")
            onHomeClicked()
        }
        when(ModuleConfig.appType) {
            AppType.JiYin -> {
                binding.scanFinishedIcon.loadImage(resId = R.drawable.scan_jiyin_finished_icon)
                binding.scanFinishedShare.loadImage(resId = R.drawable.scan_jiyin_finished_share)
                binding.scanFinishedPrint.loadImage(resId = R.drawable.scan_jiyin_finished_print)
                binding.scanFinishedHome.loadImage(resId = R.drawable.scan_jiyin_finished_home)
                // JiYin hides the whole toolbar, while XiaoMi keeps it with only the title
                // showing.
                binding.toolbar.root.gone()
            }
            AppType.XiaoMi -> {
                binding.scanFinishedIcon.loadImage(resId = R.drawable.scan_mi_icon_sucess)
                binding.scanFinishedShare.loadImage(resId = R.drawable.scan_mi_icon_finish_share)
                binding.scanFinishedPrint.loadImage(resId = R.drawable.scan_mi_icon_finish_print)
                binding.scanFinishedHome.loadImage(resId = R.drawable.scan_mi_icon_home)
                binding.scanFinishedSubtitle.gone()
                binding.toolbar.titleBarNext.gone()
                binding.toolbar.titleBarReturn.gone()
                binding.toolbar.titleBarTitle.text = getString(R.string.print_doc_scan_txt)

            }
            else -> {}
        }
    }

    /**
     * The limit is 20 * 1024 * 1024 = 20,971,520 bytes, and a file of exactly that size still
     * passes. The route depends on app type. The print preview service is nullable, so when it is
     * absent nothing happens, and app types other than JiYin and XiaoMi do nothing.
     */
    private fun choosePrintType(entity: DocModuleResultEntity) {
        val fileLength = FileUtils.getFileLength(entity.filePath)
        LogUtils.info("choicePrintType fileSize = $fileLength")
        if (fileLength > 20 * 1024 * 1024) {
            CommonDialog.showMaxDocDialog()
        } else {
            when (ModuleConfig.appType) {
                AppType.JiYin -> {
                    RouterUtil.printPreviewService?.showDocPreview(entity)
                }
                AppType.XiaoMi -> {
                    RouterUtil.printPreviewService?.showPrintDialog(entity)
                }
                else -> {}
            }
        }
    }

    private fun onHomeClicked() {
        // The activity is finished first. For app types other than JiYin and XiaoMi, finishing is
        // the only effect.
        requireActivity().finish()
        when (ModuleConfig.appType) {
            AppType.JiYin -> {
                RouterUtil.homeService?.returnHome(0)
            }
            AppType.XiaoMi -> {
                RouterUtil.miHomeService?.back2Home()
            }
            else -> {}
        }
    }

    private fun onPrintClicked() {
        // 有保存文件
        FileOperateUtil.getUriFromPath(viewModel.fileName) ?: let {
            GallanorToast.toast(getString(R.string.toast_no_doc))
            return
        }
        when (viewModel.saveFileType) {
            // A PDF save prints directly, with true as the entity's second argument.
            SaveFileType.PDF -> choosePrintType(DocModuleResultEntity(viewModel.fileName, true))
            SaveFileType.JPG -> {
                // The lowercasing makes the match case-insensitive, so "scan.PDF" counts as a PDF.
                // A null fileName yields null, which is not equal to true, so it falls through to
                // the direct print.
                if (viewModel.fileName?.lowercase(Locale.getDefault())?.endsWith("pdf") == true) {
                    // A JPG save whose file ends in pdf first asks for confirmation. Only the
                    // positive button prints, and it passes false instead of true. The negative
                    // action runs no further code.
                    CircleDialog.Builder(requireActivity())
                        .setTitle(getString(R.string.default_alert_title))
                        .setText(getString(R.string.print_photo_merge_txt))
                        .setNegative(getString(R.string.btn_print_quit)) {
                            // 打印退出

                        }
                        .setPositive(getString(R.string.button_continue_print)) {
                            // 继续打印
                            choosePrintType(DocModuleResultEntity(viewModel.fileName, false))
                        }
                        .show()
                } else {
                    choosePrintType(DocModuleResultEntity(viewModel.fileName, true))
                }
            }
            else -> {
                // Any other save type does nothing.
                return
            }
        }
    }

    private fun onShareClicked() {
        val uri = FileOperateUtil.getUriFromPath(viewModel.fileName) ?: let {
            GallanorToast.toast(getString(R.string.toast_no_doc))
            return
        }
        val intent = Intent(Intent.ACTION_SEND)
        val type = if (viewModel.fileName?.lowercase(Locale.getDefault())?.endsWith("pdf") == true) {
            LogUtils.debug("share pdf")
            "application/pdf"
        } else {
            LogUtils.debug("share photo")
            "image/*"
        }
        intent.type = type
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        // Assigning flags replaces any earlier flags. addFlags then adds the read grant so the
        // receiving app can open the shared URI.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The chooser is created with an empty title.
        startActivity(Intent.createChooser(intent, ""))
    }

}
