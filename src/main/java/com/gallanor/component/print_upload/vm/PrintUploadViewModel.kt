/*
 * Holds the state of one print-upload flow: the chosen file paths, the job entity being built, and
 * LiveData for job status, progress and loading. A file is uploaded either to FDS or through an
 * Orion presigned-URL request, and the returned URL is written into the job entity by
 * updatePrintJobEntity. submitPrintJob then sends that entity to the service that matches the app
 * type, and saveFailedJob stores entities that failed. printJobEntity must be assigned before
 * submitPrintJob, the default call of updatePrintJobEntity, or moveAndCleanCache, because all
 * three read it.
 */
package com.gallanor.component.print_upload.vm

import android.net.Uri
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.gallanor.common_config.account.ModuleConfig
import com.gallanor.common_config.base.vm.BaseViewModel
import com.gallanor.common_config.file.DocFileUtils
import com.gallanor.common_config.file.FilePathUtil
import com.gallanor.common_config.service.RouterUtil
import com.gallanor.common_config.util.getBucketName
import com.gallanor.common_config.util.getUploadModel
import com.gallanor.communication.utils.http.OrionInterfaceUtils
import com.gallanor.component.print_upload.common.JobStatus
import com.gallanor.component.print_upload.common.UploadType
import com.gallanor.component.print_upoad.R
import com.gallanor.comres.entity.OrionUploadResult
import com.gallanor.comres.iot.miot.PrintJobMiPrintEntity
import com.gallanor.comres.iot.result.PrintJobResultEntity
import com.gallanor.comres.type.AppType
import com.gallanor.comres.type.DocType
import com.gallanor.comres.type.PrintType
import com.gallanor.foundation.file.FileTypeUtils
import com.gallanor.foundation.file.FileUtils
import com.gallanor.foundation.image.loadImage
import com.gallanor.hiotservice.api.HiotMethodApi
import com.gallanor.htnetwork.callback.CommonUploadFileListener
import com.gallanor.htnetwork.callback.HtCallback
import com.gallanor.htnetwork.utils.uploader.CommonFileUploadUtil
import com.gallanor.htnetwork.utils.uploader.ServiceType
import com.gallanor.log.LogUtils
import com.gallanor.miotservice.api.MethodApi
import com.gallanor.miotservice.callback.IotCallback
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PrintUploadViewModel : BaseViewModel() {
    private val TAG = "PrintUploadViewModel"
    /**
     * This is lateinit, so reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var printJobEntity: PrintJobMiPrintEntity
    var uploadType: UploadType? = null
    var pageCount = 0 //预览的页数
    var originPath = "" //原始地址
    /**
     * This may be a derived copy of originPath, and moveAndCleanCache deletes it whenever the two
     * paths differ.
     */
    var filePath = ""
    val selectedFiles: MutableList<String> = mutableListOf()
    val printJobEntities: MutableList<PrintJobMiPrintEntity> = mutableListOf()
    var jobStatusLiveData: MutableLiveData<JobStatus> = MutableLiveData()
    val progressLiveData = MutableLiveData<Int>()
    val loadingLiveData = MutableLiveData<Boolean>()
    //进去打印的方式
    var printType = PrintType.IMMEDIATELY_PRINT

    /**
     * The lock is on this view model, so it serializes only building the uploader and the upload()
     * call, not any later callbacks.
     */
    @Synchronized
    fun uploadFileToFds(file: File, listener: CommonUploadFileListener, use2: String = "print_file", lifecycleOwner: LifecycleOwner?) {
        // The expression 86400 * 2 evaluates to 172800 and is passed as a Long.
        CommonFileUploadUtil().init(ServiceType.FDS, file.absolutePath, getUploadModel(),
            getBucketName(), use2, ModuleConfig.uid, (86400 * 2).toLong(), listener, lifecycleOwner).upload()
    }

    fun submitPrintJob(callback: IotCallback<PrintJobResultEntity>) {
        // Only JiYin and XiaoMi reach a device API; any other app type fails at once with code -1
        // and an empty message.
        when (ModuleConfig.appType) {
            AppType.JiYin -> {
                HiotMethodApi.printJob(
                    ModuleConfig.pkey, ModuleConfig.deviceId, ModuleConfig.deviceModel,
                    printJobEntity, callback
                )
            }
            AppType.XiaoMi -> {
                MethodApi.startPrintJob(ModuleConfig.deviceId, printJobEntity, callback)
            }
            else -> callback.onFailure(-1, "")
        }
    }

    fun saveFailedJob(printEntity: PrintJobMiPrintEntity, filePath: String? = null) {
        LogUtils.i(TAG, "保存错误任务到数据库：$printEntity")
        //如果原始文件还在，则保存地址
        if (filePath != null && File(filePath).exists()) {
            printEntity.localFilePath = filePath
        }
        // If dataBaseService is null, the safe call skips the save without any error.
        RouterUtil.dataBaseService?.saveFailedJob(ModuleConfig.deviceId, printEntity)
    }

    fun loadThumbnail(imageView: ImageView, filePath: String) {
        // Documents get a fixed drawable, and every other path is passed to the image loader as
        // is.
        if (FileTypeUtils.isDocument(filePath)) {
            imageView.loadImage(resId = R.drawable.icon_doc_scanning)
        } else {
            imageView.loadImage(filePath)
        }
    }

    /**
     * This changes the given entity in place and returns that same object, so by default it
     * updates printJobEntity itself.
     */
    fun updatePrintJobEntity(url: String, filePath: String = this.filePath, printEntity: PrintJobMiPrintEntity = printJobEntity): PrintJobMiPrintEntity {
        val hash = FileUtils.getFileHash(filePath)
        val fileSize = FileUtils.getFileSize(filePath).toInt()
        val fileType = DocFileUtils.getFileType(filePath)
        // For example, a PNG file maps to 10, and any type that is not listed falls back to 1.
        val docFormat = when (fileType) {
            DocType.DOCUMENT_DOC -> 2
            DocType.DOCUMENT_XLS -> 4
            DocType.DOCUMENT_PPT -> 6
            DocType.IMAGE_JPEG -> 9
            DocType.IMAGE_PNG -> 10
            DocType.IMAGE_BMP -> 11
            else -> 1
        }
        printEntity.document_format = docFormat
        printEntity.job_url = url
        printEntity.hash_value = hash
        printEntity.file_size = fileSize
        // Only XiaoMi uses uid_mi, and every other app type uses uid.
        val user = when (ModuleConfig.appType) {
            AppType.JiYin -> {
                ModuleConfig.uid
            }
            AppType.XiaoMi -> {
                ModuleConfig.uid_mi
            }
            else -> {
                ModuleConfig.uid
            }
        }
        printEntity.user_account = user
        LogUtils.d(TAG, "updatePrintJobEntity:${printEntity}")
        return printEntity
    }

    fun uploadToOrion(file: File, onResponse: (OrionUploadResult?) -> Unit) {
        // Each outcome calls onResponse, but a failure is passed on as null, so callers cannot
        // tell it apart from a null result.
        OrionInterfaceUtils.getPresignedUrl(file, object : HtCallback<OrionUploadResult>() {
            override fun onResult(result: OrionUploadResult?) {
                LogUtils.d(TAG, "uploadFile onSuccess $result")
                onResponse(result)
            }

            override fun onFailure(code: Int, error: String) {
                LogUtils.d(TAG, "uploadFile onFailed $error")
                onResponse(null)
            }

        })
    }

    fun insertPrintRecord(recordPath: String) {
        RouterUtil.dataBaseService?.insertPrintRecord(ModuleConfig.uid, ModuleConfig.deviceId,
            filePath = recordPath)
    }

    fun getFileCount(): Int {
        return selectedFiles.size
    }

    /**
     * This runs on the IO dispatcher and returns the path that should be kept for the job record.
     */
    suspend fun moveAndCleanCache(): String {
        return withContext(Dispatchers.IO) {
            LogUtils.d(TAG, "moveAndCleanCache: originPath = $originPath, filePath = $filePath")
            // If originPath is outside the temp and cache directories, it is returned unchanged.
            var newFilePath = originPath
            //临时或缓存目录中的原始文件移到打印目录
            if (originPath.startsWith(FilePathUtil.getTempPath())
                || originPath.startsWith(FilePathUtil.getCachePath())) {
                LogUtils.d(TAG, "moveAndCleanCache: move origin to print directory")
                // The timestamp folder keeps jobs with the same name apart. For example, a
                // document_name of "My%20File.pdf" ends up as print/<millis>/My File.pdf.
                val newFile = File(FilePathUtil.getPrintPath(), "${System.currentTimeMillis()}${File.separator}${Uri.decode(printJobEntity
                    .document_name)}")
                FileUtils.createDir(newFile.parentFile)
                FileUtils.copyFile(originPath, newFile.absolutePath)
                // The original is deleted only after the copy, so that a failed copy does not lose
                // the source file.
                FileUtils.deleteFile(originPath)
                newFilePath = newFile.absolutePath
            }
            if (filePath != originPath) {
                FileUtils.deleteFile(filePath)
            }
            return@withContext newFilePath
        }
    }
}
