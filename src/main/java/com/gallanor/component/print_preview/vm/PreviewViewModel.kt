/*
 * Builds the list of print-preview pages for a document and shows the delete, no-print and
 * password dialogs around it. previewEntity must be assigned before checkFile or showDeleteDialog
 * run, since it is lateinit. checkFile reads it on the IO dispatcher and posts to docItemList one
 * PreviewData per existing image, or one per PDF page. For a PDF it first checks print permission
 * with PDFBox, then opens an Android PdfRenderer. That renderer is stored in pdfRenderer, replaces
 * any earlier one, and is closed in onCleared. Every dialog is built on ActivityStack's current
 * activity, which must be a FragmentActivity or the cast throws.
 */
package com.gallanor.component.print_preview.vm

import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.gallanor.circledialog.CircleDialog
import com.gallanor.common_config.base.vm.BaseViewModel
import com.gallanor.common_config.toast.GallanorToast
import com.gallanor.component.print_preview.R
import com.gallanor.component.print_preview.common.PreviewData
import com.gallanor.comres.entity.DocumentPreviewEntity
import com.gallanor.comres.entity.PrintScale
import com.gallanor.comres.type.DocType
import com.gallanor.foundation.app.ActivityStack
import com.gallanor.foundation.getStrings
import com.gallanor.log.LogUtils
import com.tom_roush.pdfbox.io.MemoryUsageSetting
import com.tom_roush.pdfbox.pdmodel.PDDocument
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PreviewViewModel : BaseViewModel() {

    private val TAG = "PreviewViewModel"
    lateinit var previewEntity: DocumentPreviewEntity
    /**
     * Holds the dialog from the two-callback showDeleteDialog so its button listeners can dismiss
     * it; they read it at click time, after show() has assigned it.
     */
    private var dialogFragment: DialogFragment? = null

    fun showDeleteDialog(onPositive: () -> Unit) {
        // Throws if imageList is null, because of the !! check.
        val msg =
            if ((previewEntity.imageList!!.size > 1)) getStrings(R.string.page_delete_sub) else getStrings(
                R.string.page_delete_sub
            )
        CircleDialog.Builder(ActivityStack.currentActivity as FragmentActivity)
            .setTitle(getStrings(R.string.xh_app_dialog_title_default))
            .setText(msg)
            .setNegative(getStrings(R.string.cancel), null)
            .setPositive(getStrings(R.string.button_determine)) { onPositive.invoke() }
            .show()
    }

    fun showDeleteDialog(onPositive: () -> Unit, onReplace: () -> Unit) {
        dialogFragment = CircleDialog.Builder(ActivityStack.currentActivity as FragmentActivity)
            .setTitle(getStrings(R.string.xh_app_dialog_title_default))
            .setBodyView(R.layout.dialog_preview_view) { view ->
                val ivClose = view.findViewById<View>(R.id.bt_replace_scan)
                // The replace button dismisses the dialog first and then runs onReplace.
                ivClose.setOnClickListener {
                    dialogFragment?.dismiss()
                    onReplace.invoke()
                }

                val tvOk = view.findViewById<View>(R.id.bt_cancel_scan)
                // The cancel button only dismisses; neither callback runs.
                tvOk.setOnClickListener {
                    dialogFragment?.dismiss()
                }

                val ivCancel = view.findViewById<View>(R.id.bt_confirm_scan)
                // The confirm button dismisses and then runs onPositive.
                ivCancel.setOnClickListener {
                    dialogFragment?.dismiss()
                    onPositive.invoke()
                }
            }
            .show()
    }

    /**
     * Written with postValue because checkFile fills it from the IO dispatcher.
     */
    val docItemList: MutableLiveData<List<PreviewData>> = MutableLiveData()
    /**
     * Volatile because it is set on an IO thread and closed from onCleared on the main thread.
     */
    @Volatile
    var pdfRenderer: PdfRenderer? = null

    /**
     * Opens a read-only descriptor for the file. If there is no current activity or the descriptor
     * is null, it returns and leaves pdfRenderer unchanged.
     */
    private suspend fun createPdfRenderer(filePath: String) = withContext<Unit>(Dispatchers.IO) {
        try {
            val file = File(filePath)
            val rFileDescriptor = ActivityStack.currentActivity?.let {
                it.contentResolver?.openFileDescriptor(
                    Uri.fromFile(file), "r",
                )
            }
            if (rFileDescriptor == null) {
                return@withContext
            } else {
                // If the constructor throws, the descriptor is closed before rethrowing so it does
                // not stay open; the rethrown IOException or SecurityException is handled by the
                // outer catches.
                val newRenderer = try {
                    PdfRenderer(rFileDescriptor)
                } catch (e: Exception) {
                    rFileDescriptor.close()
                    throw e
                }
                // The old renderer is closed only after the new one is built, so a failed open
                // keeps the previous renderer.
                pdfRenderer?.close()
                pdfRenderer = newRenderer
            }
        } catch (e: IOException) {
            e.printStackTrace()
            ActivityStack.finishCurrent()
            GallanorToast.toast(getStrings(R.string.toast_pdf_load_fail))
        } catch (e: SecurityException) {
            LogUtils.e("文件需要密码")
            showFileSecretDialog()
        }
    }

    /**
     * Switches to Main because it is called from the IO coroutine. The dialog cannot be cancelled,
     * and its only button finishes the current activity.
     */
    private suspend fun showCantPrintDialog() = withContext<DialogFragment>(Dispatchers.Main) {
        CircleDialog.Builder(ActivityStack.currentActivity as FragmentActivity)
            .setTitle(getStrings(R.string.xh_app_dialog_title_default))
            .setText(getStrings(R.string.file_print_notAllow_txt))
            .setPositive(getStrings(R.string.xh_app_dialog_button_ok)) {
                ActivityStack.finishCurrent()
            }
            .setCancelable(false)
            .show()
    }

    private suspend fun showFileSecretDialog() = withContext<DialogFragment>(Dispatchers.Main) {
        CircleDialog.Builder(ActivityStack.currentActivity as FragmentActivity)
            .setTitle(getStrings(R.string.xh_app_dialog_title_default))
            .setText(getStrings(R.string.secret_file_txt))
            .setPositive(getStrings(R.string.xh_app_dialog_button_ok)) {
                ActivityStack.finishCurrent()
            }
            .setCancelable(false)
            .show()
    }

    fun checkFile(): Job = viewModelScope.launch(Dispatchers.IO) {
        // Maps the stored code to a scale, e.g. 2 gives FILL, while 0 or any unknown value falls
        // back to FIT.
        val direction: PrintScale = when (previewEntity.printScale) {
            1 -> PrintScale.FIT
            2 -> PrintScale.FILL
            3 -> PrintScale.ACTUAL
            else -> PrintScale.FIT
        }
        val previewDataList = mutableListOf<PreviewData>()
        if (!previewEntity.isPdf) {
            if (previewEntity.imageList == null || previewEntity.imageList!!.isEmpty()) {
                LogUtils.w(TAG, "图片预览数据为空")
            } else {
                // Paths whose file is missing are skipped without notice, so the list can be
                // shorter than imageList.
                for (filePath in previewEntity.imageList!!) {
                    val imageFile = File(filePath)
                    if (imageFile.exists()) {
                        previewDataList.add(
                            PreviewData(
                                filePath, 0, previewEntity.isGray,
                                previewEntity.paperSize, previewEntity.printDirection, direction, DocType.IMAGE,
                                previewEntity.withMargin
                            )
                        )
                    }
                }
            }
            // An empty list is still posted, so observers are notified even when there is nothing
            // to show.
            docItemList.postValue(previewDataList)
            return@launch
        }
        // Check the PDF's print permission before rendering it
        try {
            // PDFBox buffering is capped at 100 * 1024 * 1024 = 104,857,600 bytes of main memory;
            // running past it surfaces as the OutOfMemoryError caught below.
            val document = PDDocument.load(
                File(previewEntity.pdfPath),
                MemoryUsageSetting.setupMainMemoryOnly(100L * 1024 * 1024)
            )
            val ap = document.currentAccessPermission
            LogUtils.e(TAG, "accessPermission.canPrint() = " + ap.canPrint() + " accessPermission.canPrintDegraded() = " + ap.canPrintDegraded())

            // Returns as soon as the dialog is shown, not when it is dismissed, so the rest of
            // checkFile still runs.
            if (!ap.canPrint()) {
                showCantPrintDialog()
            }
            document.close()
        } catch (e: IOException) {
            e.printStackTrace()
            LogUtils.e(TAG, "PDDocument e = " + e.message)
        } catch (e2: OutOfMemoryError) {
            e2.printStackTrace()
            LogUtils.e(TAG, "PDDocument e = " + e2.message)
        }
        createPdfRenderer(previewEntity.pdfPath)
        // A null renderer gives 0 pages and posts an empty list.
        val length = pdfRenderer?.pageCount ?: 0
        // Adds one entry per page, e.g. a 3-page PDF gives 3 entries with the same path and
        // values.
        for (i in 0 until length) {
            previewDataList.add(
                PreviewData(
                    previewEntity.pdfPath, 0, previewEntity.isGray,
                    previewEntity.paperSize, previewEntity.printDirection, direction, DocType.DOCUMENT_PDF, previewEntity.withMargin
                )
            )
        }
        docItemList.postValue(previewDataList)
    }

    override fun onCleared() {
        super.onCleared()
        // Closes the renderer with the ViewModel and clears the reference so nothing uses a closed
        // renderer.
        pdfRenderer?.close()
        pdfRenderer = null
    }
}
