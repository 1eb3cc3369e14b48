/*
 * Holds the state of a scan session and sends printer commands to one of two device APIs, chosen
 * by ModuleConfig.appType. The start, status, job-info and cancel calls pass the caller's
 * IotCallback straight through; for any other appType they do nothing and the callback never
 * fires. Paths of scanned images collect in scannedImageList, which compressJpg, copyScannedImage
 * and createPdfDocument then read to compress the images, copy one out, or join them into a PDF.
 * Saved output is recorded through saveScanRecord, and requestPresignedUrl reports its result
 * through presignedUrlLiveData.
 */
package com.gallanor.scan_printer.vm

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.gallanor.circledialog.CircleDialog
import com.gallanor.common_config.account.ModuleConfig
import com.gallanor.common_config.base.vm.BaseViewModel
import com.gallanor.common_config.file.FilePathUtil
import com.gallanor.common_config.service.RouterUtil
import com.gallanor.common_config.toast.GallanorToast
import com.gallanor.common_config.util.uploadModel
import com.gallanor.comres.entity.EmptyEntity
import com.gallanor.comres.iot.miot.PrinterStatusEntity
import com.gallanor.comres.iot.params.ScanParamsEntity
import com.gallanor.comres.iot.printer.JobInfo
import com.gallanor.comres.iot.result.ScanJobResultEntity
import com.gallanor.comres.type.AppType
import com.gallanor.foundation.getString
import com.gallanor.foundation.app.ActivityStack
import com.gallanor.foundation.app.appContext
import com.gallanor.foundation.file.FileOperateUtil
import com.gallanor.foundation.other.PDFUtils
import com.gallanor.foundation.other.bus.SingleLiveData
import com.gallanor.hiotservice.api.HiotMethodApi
import com.gallanor.htnetwork.entity.HtResponseEntity
import com.gallanor.htnetwork.entity.PresignedUrlEntity
import com.gallanor.htnetwork.utils.NetWorkApi
import com.gallanor.log.LogUtils
import com.gallanor.miotservice.api.MethodApi
import com.gallanor.miotservice.callback.IotCallback
import com.gallanor.network.base.Callback
import com.gallanor.scan_printer.R
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.graphics.image.JPEGFactory
import com.cyvelix.jepgturbo.JpegX
import com.cyvelix.jepgturbo.entitys.OutputFormat
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ScanViewModel : BaseViewModel() {
    private val TAG = "ScanViewModel"
    /**
     * cancelJob takes the job id from the current value here, so a result must be set before a
     * cancel can be sent.
     */
    val resultLiveData = MutableLiveData<ScanJobResultEntity>();
    val presignedUrlLiveData = SingleLiveData<String>();

    //扫描图片的缓存文件
    var scannedImageList = ArrayList<String>()
    var saveFileType = SaveFileType.JPG
    var fileName: String? = ""

    /**
     * The parameters go unchanged to whichever API matches the app type; the JiYin branch also
     * passes pkey and deviceModel.
     */
    fun startScan(mScanParamsEntity: ScanParamsEntity, callback: IotCallback<ScanJobResultEntity>) {
        when (ModuleConfig.appType) {
            AppType.XiaoMi -> {
                MethodApi.startScanJob(
                    ModuleConfig.deviceId,
                    mScanParamsEntity,
                    callback
                )
            }
            AppType.JiYin -> {
                HiotMethodApi.startScanJob(
                    ModuleConfig.pkey,
                    ModuleConfig.deviceId,
                    ModuleConfig.deviceModel,
                    mScanParamsEntity,
                    callback
                )
            }
            else -> {
            }
        }
    }

    fun getPrinterStatus(callback: IotCallback<PrinterStatusEntity>) {
        when (ModuleConfig.appType) {
            AppType.XiaoMi -> {
                MethodApi.getPrinterStatus(ModuleConfig.deviceId, callback)
            }
            AppType.JiYin -> {
                HiotMethodApi.getPrinterStatus(ModuleConfig.pkey, ModuleConfig.deviceId, ModuleConfig.deviceModel, callback)
            }
            else -> {
            }
        }
    }


    /**
     * The requested name is the current time in milliseconds plus ".jpg", for example
     * "1712345678901.jpg", and it is sent with a 40-character random string and the "scan" label.
     */
    fun requestPresignedUrl() {
        NetWorkApi.getPresignedUrl(
            ModuleConfig.uid,
            uploadModel,
            System.currentTimeMillis().toString() + ".jpg",
            randomString(40),
            "scan", object : Callback<HtResponseEntity<PresignedUrlEntity>>() {
                override fun onSuccess(t: HtResponseEntity<PresignedUrlEntity>?) {
                    // A missing result or URL posts null, the same value a failure posts, so
                    // observers must treat null as "no URL".
                    presignedUrlLiveData.postValue(t?.result?.presigned_url)
                }
                override fun onFailed(error: String) {
                    LogUtils.error(error)
                    presignedUrlLiveData.postValue(null)
                }
            }
        )
    }

    fun getJobInfo(jobid: Int, callback: IotCallback<JobInfo>) {
        when (ModuleConfig.appType) {
            AppType.XiaoMi -> {
                MethodApi.getJobInfo(
                    ModuleConfig.deviceId,
                    jobid,
                    callback
                )
            }
            AppType.JiYin -> {
                HiotMethodApi.requestJobInfo(
                    ModuleConfig.pkey,
                    ModuleConfig.deviceId,
                    ModuleConfig.deviceModel,
                    jobid,
                    callback
                )
            }
            else -> {
            }
        }
    }

    /**
     * Builds a string of lowercase letters and digits by picking one of the 36 characters in str
     * for each position.
     */
    private fun randomString(length: Int): String {
        val str = "abcdefghijklmnopqrstuvwxyz0123456789"
        val random = Random()
        val sb = StringBuffer()
        for (i in 0 until length) {
            // nextInt(36) returns 0 to 35, which covers every index of str, so it never goes out
            // of range.
            val number = random.nextInt(36)
            sb.append(str[number])
        }
        return sb.toString()
    }

    fun cancelJob(callback: IotCallback<EmptyEntity>) {
        // With no stored result there is no job id, so the method returns at once and the callback
        // is never called.
        val jobid = resultLiveData.value?.jobid ?: return
        when (ModuleConfig.appType) {
            AppType.XiaoMi -> {
                MethodApi.setIntParamWithFallback(
                    ModuleConfig.deviceId,
                    jobid,
                    callback
                )
            }
            AppType.JiYin -> {
                HiotMethodApi.cancelJob(
                    ModuleConfig.pkey,
                    ModuleConfig.deviceId,
                    ModuleConfig.deviceModel,
                    jobid,
                    callback
                )
            }
            else -> {
            }
        }
    }

    /**
     * This method and addScannedImage lock on the view model instance, so a clear and an add never
     * run at the same time.
     */
    @Synchronized
    fun clearScannedImages() {
        scannedImageList.clear()
    }

    @Synchronized
    fun addScannedImage(path: String) {
        scannedImageList.add(path)
    }

    /**
     * Each path in files becomes one A4 page, in list order. An empty list still saves a PDF with
     * no pages and returns true.
     */
    fun createPdfDocument(files: List<String>, file: File, save2Db: Boolean = true): Boolean {
        // PDFBox needs its resources loaded before a document is built, so this runs before
        // anything else.
        PDFBoxResourceLoader.init(appContext())
        val doc = PDDocument()
        try {
            for (imageUrl in files) {
                // The image is drawn from (0, 0) across the page's full media box, so it is
                // stretched to A4 whatever its own aspect ratio.
                val page = PDPage(PDRectangle.A4)
                LogUtils.log(" page.getMediaBox().getWidth() = " + page.mediaBox.width + " page.getMediaBox().getHeight() = " + page.mediaBox.height)
                doc.addPage(page)

                val contents = PDPageContentStream(doc, page)
                try {
                    val jpegStream: InputStream = FileInputStream(imageUrl)
                    // use closes the file stream once the bitmap is decoded; the bitmap is
                    // recycled right after it is drawn to free its memory.
                    val bitmap = jpegStream.use { BitmapFactory.decodeStream(it) }
                    val xImage = JPEGFactory.createFromImage(doc, bitmap, 1f)
                    contents.drawImage(xImage, 0f, 0f, page.mediaBox.width, page.mediaBox.height)
                    bitmap.recycle()
                } finally {
                    // The content stream is closed even if decoding or drawing throws, because
                    // each page's stream must be closed before the document is saved.
                    contents.close()
                }
            }
            doc.save(file)
        } catch (e: IOException) {
            LogUtils.d("生成PDF文件", "error：" + e.message)
            GallanorToast.toast(getString(R.string.toast_generate_pdf_error))
            return false
        } finally {
            doc.close()
        }
        // A scan record is written only after doc.save succeeds, because every failure path has
        // already returned false.
        if (save2Db) saveScanRecord(file)
        return true
    }

    private fun createPdfViaPdfUtils(files: List<String>, file: File, save2Db: Boolean = true): Boolean {
        try {
            val bmpList = ArrayList<Bitmap>()
            for (imageUrl in files) {
                val bitmap = BitmapFactory.decodeFile(imageUrl)
                bmpList.add(bitmap)
            }
            PDFUtils.bitmapsToPdf(bmpList, file.absolutePath)
        } catch (e: IOException) {
            LogUtils.log("e = " + e.message)
            GallanorToast.toast(getString(R.string.toast_generate_pdf_error))
            return false
        }
        if (save2Db) saveScanRecord(file)
        return true
    }

    /**
     * Needs at least one scanned image, because only the first entry is copied. It returns the
     * source path on success, and null when a file of that name already exists in the scan folder.
     */
    suspend fun copyScannedImage(destFileName: String): String? {
        return withContext(Dispatchers.IO) {
            val scannedImagePath = scannedImageList[0]
            val src = File(scannedImagePath)
            val dest = File(FilePathUtil.getScanPath(), destFileName)
            if (!dest.exists()) {
                FileOperateUtil.copyFile(src, dest)
                // The copy in the scan folder is the file that gets recorded, not the cached
                // source image.
                saveScanRecord(dest)
                scannedImagePath
            } else {
                GallanorToast.toast(getString(R.string.filename_exist))
                null
            }
        }
    }

    /**
     * Runs JpegX with the given quality on each cached image, one after another, on the IO
     * dispatcher.
     */
    suspend fun compressJpg(quality: Int) {
        withContext(Dispatchers.IO) {
            LogUtils.info(TAG, "compressJPG, quality:" + quality)
            for (scannedImagePath in scannedImageList) {
                JpegX.compress(scannedImagePath, outputFormat = OutputFormat.File, quality = quality).execute()
                // Waits 100 ms after each image, so three images add about 300 ms to the run.
                delay(100)
            }
        }
    }

    fun saveScanRecord(srcFile: File) {
        // The safe call skips the insert without error when no database service is registered.
        RouterUtil.dataBaseService?.insertScanRecord(ModuleConfig.uid, ModuleConfig.deviceId, filePath = srcFile.absolutePath)
    }

    fun showScannerBusyDialog() {
        // The top activity must be a FragmentActivity for this cast to work. The OK button has no
        // listener, so it only closes the dialog.
        CircleDialog.Builder(ActivityStack.topActivity() as FragmentActivity)
            .setTitle(getString(R.string.default_alert_title))
            .setText(getString(R.string.scanner_busy_txt))
            .setPositive(getString(R.string.button_ok), null)
            .show()
    }
}
