/*
 * Drives a single-document upload screen. It uploads the chosen file through the shared view
 * model, then creates a print job either on the device for immediate printing or through the
 * scan-code HTTP interface. It switches between an upload-progress layout and a result layout as
 * it goes. Both init methods stop early unless the upload type is a single document and the app
 * type is XiaoMi. The mutable uploadState, written only by the failure layout, decides what the
 * retry button does next. View changes made from callbacks go through MainScope or runOnMain.
 */
package com.gallanor.component.print_upload.ui.mi

import android.Manifest
import android.view.View
import androidx.fragment.app.activityViewModels

import com.drake.statusbar.statusBarColor
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.gallanor.common_config.account.ModuleConfig
import com.gallanor.common_config.base.BaseComponentFragment
import com.gallanor.common_config.permission.PermissionDialogType
import com.gallanor.common_config.permission.itf.SinglePermissionListener
import com.gallanor.common_config.permission.requestPermissionWithDialog
import com.gallanor.common_config.service.RouterUtil
import com.gallanor.common_config.toast.GallanorToast
import com.gallanor.communication.entity.scancode.ScanCodeJobEntity
import com.gallanor.communication.utils.http.PrintInterfaceUtils
import com.gallanor.component.print_upload.common.UploadType
import com.gallanor.component.print_upload.vm.PrintUploadViewModel
import com.gallanor.component.print_upoad.R
import com.gallanor.component.print_upoad.databinding.FragmentLayoutMiUploadBinding
import com.gallanor.comres.iot.result.PrintJobResultEntity
import com.gallanor.comres.type.AppType
import com.gallanor.comres.type.PrintType
import com.gallanor.foundation.getResColor
import com.gallanor.foundation.getResString
import com.gallanor.foundation.image.setImageRes
import com.gallanor.foundation.thread.runOnMain
import com.gallanor.foundation.view.setOnClick
import com.gallanor.htnetwork.callback.CommonUploadFileListener
import com.gallanor.htnetwork.callback.HtCallback
import com.gallanor.log.LogUtils
import com.gallanor.miotservice.api.MethodApi
import com.gallanor.miotservice.callback.IotCallback
import com.hi.dhl.binding.viewbind.FragmentViewBinding

import java.io.File

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 小米-文件上传界面
 */
@Deprecated("小米打印中已不再使用,如果极印中也不需要就可以删掉")
class DocUploadFragmentMi : BaseComponentFragment(R.layout.fragment_layout_mi_upload, false) {

    /**
     * Starts as RETRY_UPLOAD_STATE and changes only in showUploadFailLayout, so before any failure
     * the retry button would re-upload.
     */
    private var uploadState = RETRY_UPLOAD_STATE

    private val binding: FragmentLayoutMiUploadBinding by FragmentViewBinding(
        FragmentLayoutMiUploadBinding::class.java, this
    )

    /**
     * Shared with the host activity, which supplies uploadType, filePath, printType and
     * printJobEntity to this screen.
     */
    private val viewModel: PrintUploadViewModel by activityViewModels()

    override suspend fun initData() {
        // Any other combination finishes the host activity. For example, SINGLE_DOC under a
        // different app type closes the screen here, before the status bar and back handler are
        // set.
        if (!(viewModel.uploadType == UploadType.SINGLE_DOC
                    && ModuleConfig.appType == AppType.XiaoMi)
        ) {
            requireActivity().finish()
            return
        }

        statusBarColor(getResColor(R.color.white))
        // A back press only logs and finishes the activity; it does not cancel an upload already
        // in progress.
        initBackDispatcher {
            LogUtils.info(TAG, "上传打印返回")
            requireActivity().finish()
        }
    }

    override suspend fun initView() {
        // Returns for the same cases initData rejects, so no thumbnail is loaded and no upload
        // starts.
        if (!(viewModel.uploadType == UploadType.SINGLE_DOC
                    && ModuleConfig.appType == AppType.XiaoMi)
        ) {
            return
        }
        viewModel.loadThumbnail(binding.uploadImage, viewModel.filePath)
        // The upload begins as soon as the view is set up, with no user action needed.
        startUpload()

        binding.buttonPrint.setOnClick {
            LogUtils.log("开始扫描打印")
            requestCameraPermission()
        }

        binding.buttonReUpload.setOnClick {
            // A retry-upload state reruns the whole upload. A retry-create state reuses
            // printJobEntity, which already holds the download URL, and only recreates the job. A
            // scan-retry state, reached only when the job limit is hit, goes straight to the
            // camera permission request.
            if (uploadState == RETRY_UPLOAD_STATE) {
                LogUtils.log("开始重新上传")
                showUploadLayout()
                startUpload()
            } else if (uploadState == RETRY_CREATE_STATE) {
                LogUtils.log("开始重新创建")
                showUploadLayout()
                createPrintJob()
            } else if (uploadState == SCAN_RETRY_STATE) {
                requestCameraPermission()
            }

        }

        binding.buttonHome.setOnClick {
            LogUtils.d(TAG, "开始返回首页")
            RouterUtil.miHomeService?.back2Home()
        }

    }

    /**
     * 申请相机权限
     */
    private fun requestCameraPermission() {
        // Asks for CAMERA through a dialog and finishes the activity once it is granted. The
        // denial and dialog callbacks only delegate to the interface defaults.
        requestPermissionWithDialog(Manifest.permission.CAMERA,
            object : SinglePermissionListener {
                override fun onGranted(permission: String) {
                    requireActivity().finish()
                }

                override fun onDenied() {
                    super.onDenied()
                }

                override fun onDeniedForever() {
                    super.onDeniedForever()
                }

                override fun dialogCallback(type: PermissionDialogType) {
                    super.dialogCallback(type)
                }
            }
        )
    }

    /**
     * The code only matters when isCreateFailed is true. For example, (20003, true) shows the
     * limit texts and sets SCAN_RETRY_STATE, (500, true) shows the create-fail texts and sets
     * RETRY_CREATE_STATE, and (0, false) shows the upload-fail text and sets RETRY_UPLOAD_STATE.
     */
    private fun showUploadFailLayout(
        code: Int,
        isCreateFailed: Boolean
    ): Job = MainScope().launch {
        binding.uploadLayout.visibility = View.GONE
        binding.uploadResultLayout.visibility = View.VISIBLE
        binding.uploadResultIcon.setImageRes(resId = R.mipmap.icon_upload_fail)
        if (isCreateFailed) {
            if (code == LIMIT_REACHED_CODE) {
                binding.uploadResultText1.setText(R.string.job_uptolimit_title)
                binding.uploadResultText2.text =
                    String.format(getResString(R.string.job_uptolimit_txt), "10")
                binding.buttonReUpload.setText(R.string.button_uptolimit_title)
                uploadState = SCAN_RETRY_STATE
            } else {
                binding.uploadResultText1.setText(R.string.create_fail_title)
                binding.uploadResultText2.setText(R.string.create_fail_txt)
                binding.buttonReUpload.setText(R.string.button_recreate_title)
                uploadState = RETRY_CREATE_STATE
            }
        } else {
            binding.uploadResultText1.setText(R.string.upload_fail_text)
            binding.uploadResultText2.text = ""
            binding.buttonReUpload.setText(R.string.reupload_text)
            uploadState = RETRY_UPLOAD_STATE
        }

        // In every failure branch the print button is hidden and the retry button shown, the
        // reverse of the success layout.
        binding.buttonPrint.visibility = View.GONE
        binding.buttonReUpload.visibility = View.VISIBLE
    }

    /**
     * Shown only after a scan-print job is created. It exposes the print button, which leads to
     * the camera permission request.
     */
    private fun showUploadSuccessLayout(): Job = MainScope().launch {
        binding.uploadLayout.visibility = View.GONE
        binding.uploadResultLayout.visibility = View.VISIBLE
        binding.uploadResultIcon.setImageRes(resId = R.mipmap.icon_upload_success)
        binding.uploadResultText1.setText(R.string.upload_success_text)
        binding.uploadResultText2.setText(R.string.print_scan_tip_text)

        binding.buttonPrint.visibility = View.VISIBLE
        binding.buttonReUpload.visibility = View.GONE
    }

    /**
     * Restores the progress layout before a retry, so the old result layout stays hidden while
     * work runs.
     */
    private fun showUploadLayout(): Job = MainScope().launch {
        binding.uploadLayout.visibility = View.VISIBLE
        binding.uploadResultLayout.visibility = View.GONE
    }

    /**
     * 开始上传
     */
    private fun startUpload() {
        // Uploads the file at viewModel.filePath, passing this fragment as the lifecycle owner for
        // the listener.
        viewModel.uploadFileToFds(
            File(viewModel.filePath),
            object : CommonUploadFileListener {
                override fun onUploadProgress(progress: Int) {
                    LogUtils.verbose(TAG, "onUploadProgress: progress = $progress")
                    // Progress may arrive off the main thread, so the progress view is updated
                    // only inside runOnMain.
                    runOnMain {
                        binding.updateDownloadingProgress.setColor(
                            R.color.transparent, R.color.color_upload_shadow
                        )
                        binding.updateDownloadingProgress.setProgress(progress)
                    }
                }

                override fun onSuccess(downloadUrl: String) {
                    LogUtils.log("onUploadSuccess downloadUrl: $downloadUrl")
                    // The download URL must be stored in printJobEntity before createPrintJob
                    // runs, because both job paths send that entity.
                    viewModel.updatePrintJobEntity(downloadUrl, viewModel.filePath)
                    createPrintJob()
                }

                override fun onFailed(errorMessage: String?) {
                    LogUtils.d(TAG, "startUpload error")
                    GallanorToast.toast(getResString(R.string.toast_get_upload_url_fail))
                    // Code 0 with isCreateFailed false always selects the upload-fail texts and
                    // RETRY_UPLOAD_STATE.
                    showUploadFailLayout(0, false)
                }
            }, lifecycleOwner = this
        )
    }

    private fun createPrintJob() {
        LogUtils.info(TAG, "创建打印：${viewModel.printType}")
        // Any print type other than the two handled here only logs, leaving the progress layout on
        // screen with no retry button.
        when (viewModel.printType) {
            PrintType.IMMEDIATELY_PRINT -> {
                // Creates a device-side job for ModuleConfig.deviceId. On success it toasts and
                // opens the print queue. On failure it saves the entity as a failed job and shows
                // the create-failed layout with the returned code.
                MethodApi.startPrintJob(
                    ModuleConfig.deviceId, viewModel.printJobEntity,
                    object : IotCallback<PrintJobResultEntity>() {
                        override fun onSuccess(printJobResultEntity: PrintJobResultEntity?) {
                            LogUtils.log("onSuccess printJobResultEntity = $printJobResultEntity")
                            GallanorToast.toast(getResString(R.string.toast_create_job_success))
                            RouterUtil.printQueueService?.open()
                        }

                        override fun onFailure(code: Int, error: String) {
                            LogUtils.log("onFailure code = $code error = $error")
                            GallanorToast.toast(getResString(R.string.toast_create_job_failed))
                            viewModel.saveFailedJob(viewModel.printJobEntity)
                            showUploadFailLayout(code, true)
                        }
                    })
            }
            PrintType.SCAN_PRINT -> {
                // Stamped before serialising, so createTime is included in the JSON payload.
                viewModel.printJobEntity.createTime = System.currentTimeMillis()
                // A Gson round trip turns the entity into the JsonObject that createJob expects.
                val json = Gson().fromJson(
                    Gson().toJson(viewModel.printJobEntity),
                    JsonObject::class.java
                )
                LogUtils.d(TAG, "createScanPrintJob: $json")
                // Posts to the entity's job_url. Any result, including null, shows the success
                // layout, while a failure passes its code to the create-failed layout.
                PrintInterfaceUtils.createJob(viewModel.printJobEntity.job_url, json,
                    object : HtCallback<ScanCodeJobEntity>() {
                        override fun onResult(result: ScanCodeJobEntity?) {
                            LogUtils.log("createScanPrintJob onResult scanCodeJobEntity = $result")
                            showUploadSuccessLayout()
                        }

                        override fun onFailure(code: Int, error: String) {
                            LogUtils.log("createScanPrintJob onFailure code = $code error = $error")
                            showUploadFailLayout(code, true)
                        }
                    })
            }
            else -> {
                LogUtils.log("打印类型未知")
            }
        }

    }

    /**
     * The three state values are compared only by the retry button. LIMIT_REACHED_CODE is the
     * job-creation failure code that selects the limit texts.
     */
    companion object {
        private const val RETRY_UPLOAD_STATE = 0
        private const val RETRY_CREATE_STATE = 1
        private const val SCAN_RETRY_STATE = 2
        private const val LIMIT_REACHED_CODE = 20003
    }
}
