/*
 * Shows the scanned pages before saving, lets the user set the file name, format, page order and
 * save quality, then writes the output as a PDF or as JPG images. Both view models are scoped to
 * the activity: ScanViewModel holds the scanned image path list that every method reads, and
 * ScanDialogViewModel holds the name and format choices. initView wires the buttons and embeds a
 * child PreviewFragment fed with a DocumentPreviewEntity. initData listens on LiveDataBus for
 * deletions and refresh requests, which rebuild the entity and pass it to the child through
 * PreviewCommonInterface. Saving runs in lifecycleScope, does its file work on the IO dispatcher,
 * and opens the finish screen only when it gets a non-empty result.
 */
package com.gallanor.scan_printer.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.gallanor.circledialog.CircleDialog
import com.gallanor.common_config.base.BaseComponentFragment
import com.gallanor.common_config.file.FilePathUtil
import com.gallanor.common_config.toast.GallanorToast
import com.gallanor.common_config.util.PhotoSynthesizer
import com.gallanor.common_config.util.setAppToolbar
import com.gallanor.common_config.util.setBottomButton
import com.gallanor.component.print_preview.itf.PreviewCommonInterface
import com.gallanor.component.print_preview.ui.PreviewFragment
import com.gallanor.comres.entity.DocumentPreviewEntity
import com.gallanor.comres.type.PaperSize
import com.gallanor.foundation.other.bus.LiveDataBus
import com.gallanor.foundation.view.click
import com.gallanor.log.LogUtils
import com.gallanor.scan_printer.R
import com.gallanor.scan_printer.databinding.ScanFragmentPreviewBinding
import com.gallanor.scan_printer.vm.SaveFileType
import com.gallanor.scan_printer.vm.ScanDialogViewModel
import com.gallanor.scan_printer.vm.ScanViewModel
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FragmentScanPreview : BaseComponentFragment(R.layout.scan_fragment_preview) {

    /**
     * Scoped to the host activity, so the image list outlives this fragment's view.
     */
    private val scanViewModel: ScanViewModel by activityViewModels()

    private val scanDialogViewModel: ScanDialogViewModel by activityViewModels()

    private val binding: ScanFragmentPreviewBinding by FragmentViewBinding(ScanFragmentPreviewBinding::class.java, this)

    /**
     * Last entity built for the child preview; attachPreviewFragment and onRefreshScanData each
     * rebuild it from the current list.
     */
    private var previewEntity: DocumentPreviewEntity? = null
    /**
     * Stays null until attachPreviewFragment runs, so the safe call skips any earlier setData.
     */
    private var previewInterface: PreviewCommonInterface? = null

    override suspend fun initView() {
        binding.viewModel = scanDialogViewModel
        // A lifecycle owner is needed for LiveData used by the layout, such as
        // fileNameEditableLiveData, to update the views.
        binding.lifecycleOwner = this
        setAppToolbar(binding.scanPreviewToolbar.root)

        with (binding.scanPreviewToolbar) {
            titleBarTitle.text = getString(R.string.save_preview_title)
            titleBarReturn.click {
                showDiscardDialog()
            }
        }

        with (binding.scanPreviewBtnLayout) {
            setBottomButton(this.root)
            btnLeftText.text = getString(R.string.btn_scan_continue)
            btnRightText.text = getString(R.string.button_save_file)

            btnLeft.click {
                closePreview()
            }

            btnRight.click {
                showLoading(requireContext().getString(R.string.toast_loading))
                saveFile()
            }
        }

        with (binding.scanPreviewImageLayout) {
            this.tvFileName.text = scanDialogViewModel.fileName
            this.tvFileFormat.text = scanDialogViewModel.fileFormatTitle

            // The return icon and the title-bar return both open the same discard prompt.
            binding.scanPreviewToolbar.ivReturn.click {
                showDiscardDialog()
            }

            this.layoutFileName.click {
                LogUtils.d("点击文件名称")
                scanDialogViewModel.showFileNameDialog { text, _ ->
                    LogUtils.d( "text = $text")
                    // An empty name is rejected with a toast, and the previous name stays in both
                    // the view model and the label.
                    if (TextUtils.isEmpty(text)){
                        GallanorToast.toast(getString(R.string.file_name_cannot_be_empty))
                    } else {
                        scanDialogViewModel.fileName = text
                        tvFileName.text = text
                    }
                }
            }

            this.formatLayout.click {
                LogUtils.d("点击文件格式")
                scanDialogViewModel.showFileFormatDialog {
                    // Only the label is refreshed here; saveFile reads the chosen code from
                    // fileFormatCode.
                    tvFileFormat.text = scanDialogViewModel.fileFormatTitle
                }
            }

            this.sortLayout.click {
                LogUtils.d("点击文件排序")
                navigate(R.id.scan_action_scan_fragmentpreview_to_scan_fragmentsort)
            }

            this.saveQualityLayout.click {
                scanDialogViewModel.showSaveQualityDialog()
            }

        }

        // The child preview is added before updateEmptyState, which navigates up at once if no
        // images are left.
        attachPreviewFragment()
        updateEmptyState()
    }

    override suspend fun initData() {
        // Back presses go through the same discard prompt as the toolbar.
        initBackDispatcher {
            showDiscardDialog()
        }

        // The payload is the index of the deleted page in scannedImageList.
        LiveDataBus.with<Int>("EVENT_BUS_DELETED_PIC").observeEvent(this) {
            onPicDeleted(it)
        }

        // onPicDeleted and onStop both post this event, so the child preview is rebuilt from the
        // list in either case.
        LiveDataBus.with<Boolean>("EVENT_REFRESH_SCAN_DATA").observeEvent(this) {
            onRefreshScanData(it)
        }

        adjustPreviewHeight()
    }

    private fun showDiscardDialog() {
        // With no scanned images no dialog opens, so back does nothing on this screen.
        if (scanViewModel.scannedImageList.size > 0) {
            CircleDialog.Builder(requireActivity())
                .setTitle(getString(R.string.default_alert_title))
                .setText(getString(R.string.scanned_abandon_confirm_txt))
                .setPositive(getString(R.string.button_keep)) {

                }
                .setNegative(getString(R.string.button_discard)) {
                    // Discard empties the shared list before leaving; Keep has an empty handler
                    // and only closes the dialog.
                    scanViewModel.scannedImageList.clear()
                    closePreview()
                }
                .show()
        }
    }

    /**
     * 关闭预览页
     */
    private fun closePreview() {
        scanDialogViewModel.resetFileNameAndFormat()
        navigateUp()
    }

    private fun navigateToFinish() {
        dismissLoading()
        navigate(R.id.scan_action_scan_fragmentpreview_to_scan_fragmentfinish)
    }

    private fun onPicDeleted(index: Int) {
        // removeAt shifts later pages down: deleting index 1 of 4 leaves 3 pages, and the old
        // index 2 becomes 1.
        scanViewModel.scannedImageList.removeAt(index)
        val currentSize = scanViewModel.scannedImageList.size
        LogUtils.d("第" + index + "项被删除" + ",  viewModel.scannedImageList.size() = " + currentSize)
        updateEmptyState()
        // This event returns to this fragment's own observer, which pushes a rebuilt entity to the
        // child.
        LiveDataBus.with<Boolean>("EVENT_REFRESH_SCAN_DATA").post(true)
    }

    private fun onRefreshScanData(isRefresh: Boolean?) {
        val entity = DocumentPreviewEntity()
        entity.imageList = scanViewModel.scannedImageList
        entity.isDeletable = true
        // Opens the preview on the last page: 3 images give page 2, and an empty list gives -1.
        entity.scroll2page = scanViewModel.scannedImageList.size - 1
        previewEntity = entity

        previewInterface?.setData(entity)
    }

    private fun attachPreviewFragment() {
        val transaction = childFragmentManager.beginTransaction()

        // Built the same way as in onRefreshScanData and passed to the child in its arguments
        // under "intent_key_preview_data".
        val entity = DocumentPreviewEntity()
        entity.imageList = scanViewModel.scannedImageList
        entity.isDeletable = true
        entity.scroll2page = scanViewModel.scannedImageList.size - 1
        previewEntity = entity

        val previewFragment = PreviewFragment()
        val args = Bundle()
        args.putParcelable("intent_key_preview_data", previewEntity)
        previewFragment.arguments = args
        // Kept so that later refreshes call setData instead of adding the fragment again.
        previewInterface = previewFragment

        transaction.add(R.id.fr_pdf_layout, previewFragment)
        // commit is asynchronous, so the child is attached after the current work finishes, not at
        // this line.
        transaction.commit()
    }

    private fun updateEmptyState() {
        // No images leaves the screen; exactly 1 posts false to fileNameEditableLiveData, and 2 or
        // more post true.
        if (scanViewModel.scannedImageList.size <= 0) {
            navigateUp()
        } else if (scanViewModel.scannedImageList.size == 1) {
            scanDialogViewModel.fileNameEditableLiveData.postValue(false)
        } else {
            scanDialogViewModel.fileNameEditableLiveData.postValue(true)
        }
    }

    /**
     *  根据A4纸张比例，调整预览View高度
     */
    private fun adjustPreviewHeight() {
        val marginStart = resources.getDimensionPixelSize(R.dimen.print_preview_pager_margin)
        val screenWidth = resources.displayMetrics.widthPixels
        // The page width is the screen width minus the margin on both sides: 1080 px with 40 px
        // margins gives 1000.
        val width = screenWidth - marginStart * 2

        //页面宽度和纸张尺寸宽高相符
        val ratio = PhotoSynthesizer.calcPaperRatio(PaperSize.A4)
        // Height is width divided by the ratio: a width of 1000 with a ratio of 0.5 gives 2000 px,
        // truncated by toInt.
        val height = (width * (1 / ratio)).toInt()

        val layoutParams = binding.fragment.layoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = height
        // Assigning the params again makes the view lay out with the new height.
        binding.fragment.layoutParams = layoutParams
    }

    /**
     * File work runs on the IO dispatcher. Format code 0 saves a PDF and 1 saves JPG; any other code only
     * shows a toast. A null or empty result means the save failed, so the screen stays put.
     */
    private fun saveFile() = lifecycleScope.launch {
        when (scanDialogViewModel.fileFormatCode) {
            0 -> {
                scanViewModel.saveFileType = SaveFileType.PDF
                // Receives the saved path or null; the check below uses it to decide whether to go
                // on.
                scanViewModel.fileName = saveScanFile(true)
            }
            1 -> {
                scanViewModel.saveFileType = SaveFileType.JPG
                scanViewModel.fileName = saveScanFile(false)
            }
            else -> {
                GallanorToast.toast(getString(R.string.doc_unsupport_txt))
                return@launch
            }
        }

        dismissLoading()
        // On failure the user stays here, and any message came from saveScanFile.
        if (scanViewModel.fileName.isNullOrEmpty()) {
            return@launch
        } else {
            navigateToFinish()
        }

    }

    private suspend fun saveScanFile(pdf: Boolean): String? = withContext(Dispatchers.IO) {
        // An empty list returns null at once, which saveFile treats as a failed save.
        if (scanViewModel.scannedImageList.size == 0) {
            return@withContext null
        }

        //只有一张图片，且保存格式为jpg
        if (scanViewModel.scannedImageList.size == 1 && !pdf) {
            //单张保存到图片路径
            val fileName = scanDialogViewModel.fileName + ".jpg"
            return@withContext scanViewModel.copyScannedImage(fileName)
        }

        //保存格式为jpg，并且图片张数大于1
        if (scanViewModel.scannedImageList.size != 1 && !pdf) {
            //先生成pdf保存在临时目录，将图片保存到扫描文件路径
            var index = 0

            // Here the list has two or more images; the PDF is written under the temp path, and
            // that path is what this branch returns.
            val pdfFile = File(FilePathUtil.getTempPath(), scanDialogViewModel.fileName + ".pdf")
            scanViewModel.createPdfDocument(scanViewModel.scannedImageList, pdfFile, false)

            for (path in scanViewModel.scannedImageList) {
                // Pages are numbered from 1: with the name "scan" and 3 images the files are
                // scan-1.jpg, scan-2.jpg and scan-3.jpg.
                val jpgFile = File(FilePathUtil.getScanPath(), scanDialogViewModel.fileName + "-" + (index + 1) + ".jpg")
                // If renaming fails, an overwriting copy followed by a delete is tried;
                // runCatching counts any run without an exception, so a delete that returns false
                // still counts as moved.
                val moved = File(path).renameTo(jpgFile) ||
                    runCatching { File(path).copyTo(jpgFile, true); File(path).delete() }.isSuccess
                if (!moved) {
                    // A failure part-way stops the loop, and pages already moved and recorded stay
                    // that way.
                    return@withContext null
                }

                scanViewModel.saveScanRecord(jpgFile)
                index++
            }

            return@withContext pdfFile.absolutePath
        }

        // Only the PDF format reaches this point.
        val targetFile: File = File(FilePathUtil.getScanPath(), scanDialogViewModel.fileName + ".pdf")
        //如果文件存在则直接返回错误提示
        if (!targetFile.exists()) {
            //创建pdf文档对象，保存到扫描目录下
            val result = scanViewModel.createPdfDocument(scanViewModel.scannedImageList, targetFile)
            // The Boolean from createPdfDocument selects between the absolute path and null.
            return@withContext if (result) {targetFile.absolutePath} else null
        } else {
            GallanorToast.toast(getString(R.string.filename_exist))
            return@withContext null
        }
    }

    override fun onStop() {
        super.onStop()
        dismissLoading()
        // LiveData delivers this to the observer once the fragment is started again, so the
        // preview can be rebuilt from the current list on return.
        LiveDataBus.with<Boolean>("EVENT_REFRESH_SCAN_DATA").post(true)
    }
}
