/*
 * Opens the upload flow: each companion launch function packs an UploadType with its own paths or
 * print entities into an Intent, and on start the activity copies those extras into
 * PrintUploadViewModel. initData sets the status bar, reads the extras, sets up the nav host and
 * then navigates, because the start page is chosen from viewModel.uploadType together with
 * ModuleConfig.appType. A type and app pairing with no page calls navigateUp instead.
 */
package com.gallanor.component.print_upload.ui

import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels

import com.gallanor.common_config.account.ModuleConfig
import com.gallanor.common_config.base.BaseComponentActivity
import com.gallanor.component.print_upload.common.UploadType
import com.gallanor.component.print_upload.vm.PrintUploadViewModel
import com.gallanor.component.print_upoad.R
import com.gallanor.component.print_upoad.databinding.ActivityMainUploadBinding
import com.gallanor.comres.iot.miot.PrintJobMiPrintEntity
import com.gallanor.comres.type.AppType
import com.gallanor.comres.type.PrintType
import com.gallanor.foundation.app.ActivityStack
import com.gallanor.log.LogUtils
import com.hi.dhl.binding.viewbind.ActivityViewBinding

import java.util.ArrayList

/**
 * 文件上传主界面
 */
class ActivityMainUpload : BaseComponentActivity(R.layout.activity_main_upload) {
    private val binding by ActivityViewBinding(ActivityMainUploadBinding::class.java, this)

    /**
     * Activity-scoped view model; readIntentExtras fills it and navigateToInitialPage reads
     * uploadType from it.
     */
    private val viewModel by viewModels<PrintUploadViewModel>()

    /**
     * Order matters: the extras must be in the view model and the nav host must be ready before
     * navigateToInitialPage picks a destination.
     */
    override suspend fun initData(savedInstanceState: Bundle?) {
        initStatusBar(
            R.color.common_back_grey,
            true,
            R.color.common_back_grey,
            true
        )

        readIntentExtras()

        initNavHostFragment(R.id.nav_host_fragment_print_upload)

        navigateToInitialPage()
    }

    /**
     * 根据上传类型导航到初始页面
     */
    private fun navigateToInitialPage() {
        LogUtils.log(TAG, "initPage:${viewModel.uploadType}")
        // The destination depends on both uploadType and ModuleConfig.appType; for example,
        // MULTI_PHOTO on XiaoMi has no page and calls navigateUp.
        when (viewModel.uploadType) {
            UploadType.SINGLE_DOC -> { // 单文档上传按应用类型区分吉印与小米页面
                when (ModuleConfig.appType) {
                    AppType.JiYin -> navigate(R.id.action_uploadMainFragment_to_docUploadFragmentJiYin)
                    AppType.XiaoMi -> navigate(R.id.action_uploadMainFragment_to_docUploadFragmentMi)
                    else -> navigateUp()
                }
            }

            UploadType.MULTI_PHOTO -> { // 多图上传，当前仅吉印存在
                when (ModuleConfig.appType) {
                    AppType.JiYin -> navigate(R.id.action_uploadMainFragment_to_photoUploadFragment)
                    else -> navigateUp()
                }
            }

            UploadType.ORION_SORT -> { // 奥利奥快排，当前仅小米存在
                when (ModuleConfig.appType) {
                    AppType.XiaoMi -> navigate(R.id.action_uploadMainFragment_to_orionPhotoSortFragment)
                    else -> navigateUp()
                }
            }

            else -> navigateUp()
        }
    }

    /**
     * 读取启动Activity的参数
     */
    private fun readIntentExtras() {
        // EXTRA_UPLOAD_TYPE is required: every launch function sets it, and a missing value fails
        // this non-null cast.
        viewModel.uploadType = intent.extras?.get(EXTRA_UPLOAD_TYPE) as UploadType

        // 单文档参数
        viewModel.filePath = intent.getStringExtra(EXTRA_UPLOAD_FILE_PATH) ?: ""
        // Both path extras default to empty strings, so the multi-photo and sort launches, which
        // set neither, leave both paths empty.
        viewModel.originPath = intent.getStringExtra(EXTRA_SRC_FILE_PATH) ?: ""

        // 多图参数
        intent.getStringArrayListExtra(EXTRA_PHOTO_LIST)?.let { list ->
            list.forEach {
                LogUtils.log(TAG, "上传照片路径:$it")
                // Paths are appended in intent order, and nothing here clears earlier contents of
                // selectedFiles.
                viewModel.selectedFiles.add(it)
            }
        }
        // Only launchMultiPhoto sets this list; the other launches leave printJobEntities
        // unchanged here.
        intent.getParcelableArrayListExtra<PrintJobMiPrintEntity>(EXTRA_ENTITY_LIST)?.let { list ->
            list.forEach {
                LogUtils.log(TAG, "上传照片参数:$it")
                viewModel.printJobEntities.add(it)
            }
        }

        // 通用参数
        viewModel.printJobEntity =
            intent.getParcelableExtra<PrintJobMiPrintEntity>(EXTRA_UPLOAD_ENTITY) ?: return
        // This runs only if EXTRA_UPLOAD_ENTITY was present, because the return above exits
        // otherwise, and a missing print-type extra falls back to IMMEDIATELY_PRINT. Multi-photo
        // and sort launches send no entity, so their printType is never assigned here.
        viewModel.printType =
            intent?.extras?.get("intent_key_print_type") as PrintType? ?: PrintType.IMMEDIATELY_PRINT
    }

    /**
     * These keys are shared by the launch functions and readIntentExtras, so both sides must
     * change together.
     */
    companion object {
        const val EXTRA_UPLOAD_TYPE = "INTENT_UPLOAD_TYPE"
        const val EXTRA_SRC_FILE_PATH = "INTENT_SRC_FILE_PATH"
        const val EXTRA_UPLOAD_FILE_PATH = "INTENT_UPLOAD_FILE_PATH"
        const val EXTRA_UPLOAD_ENTITY = "INTENT_UPLOAD_ENTITY"
        const val EXTRA_PHOTO_LIST = "INTENT_PHOTO_LIST"
        const val EXTRA_ENTITY_LIST = "INTENT_ENTITY_LIST"
        const val EXTRA_PARAMS_ORION_PHOTOS = "INTENT_PARAMS_ORION_PHOTOS"

        /**
         * 启动单文档上传页面
         *
         * @param srcFilePath 源文件路径
         * @param uploadFilePath 上传文件路径
         * @param printJobMiPrintEntity [PrintJobMiPrintEntity]
         * @param printType 打印类型
         */
        fun launchSingleDoc(
            srcFilePath: String,
            uploadFilePath: String,
            printJobMiPrintEntity: PrintJobMiPrintEntity,
            printType: PrintType
        ) {
            // The Intent is built against the activity ActivityStack reports as topmost and is
            // started through ActivityStack.
            Intent(ActivityStack.getTopActivity(), ActivityMainUpload::class.java).run {
                putExtra(EXTRA_UPLOAD_TYPE, UploadType.SINGLE_DOC)
                putExtra(EXTRA_SRC_FILE_PATH, srcFilePath)
                putExtra(EXTRA_UPLOAD_FILE_PATH, uploadFilePath)
                putExtra(EXTRA_UPLOAD_ENTITY, printJobMiPrintEntity)
                // This raw key must match the literal that readIntentExtras reads for printType.
                putExtra("intent_key_print_type", printType)
                ActivityStack.startActivity(this)
            }
        }

        /**
         * 启动多图上传页面
         *
         * @param photoList 图片路径集合
         * @param entityList 参数
         */
        fun launchMultiPhoto(
            photoList: ArrayList<String>,
            entityList: ArrayList<PrintJobMiPrintEntity>
        ) {
            Intent(ActivityStack.getTopActivity(), ActivityMainUpload::class.java).run {
                // Photos and entities travel as two separate lists, which readIntentExtras copies
                // into two view model lists.
                putExtra(EXTRA_UPLOAD_TYPE, UploadType.MULTI_PHOTO)
                putStringArrayListExtra(EXTRA_PHOTO_LIST, photoList)
                putParcelableArrayListExtra(EXTRA_ENTITY_LIST, entityList)
                ActivityStack.startActivity(this)
            }
        }

        /**
         * 启动照片排序上传页面
         *
         * @param photoList 图片路径集合
         */
        fun launchOrionSort(photoList: ArrayList<String>) {
            Intent(ActivityStack.getTopActivity(), ActivityMainUpload::class.java).run {
                // Only the type and photos are sent, and the photos go under
                // EXTRA_PARAMS_ORION_PHOTOS, not EXTRA_PHOTO_LIST.
                putExtra(EXTRA_UPLOAD_TYPE, UploadType.ORION_SORT)
                putStringArrayListExtra(EXTRA_PARAMS_ORION_PHOTOS, photoList)
                ActivityStack.startActivity(this)
            }
        }
    }
}
