/*
 * Collects up to nine image paths from the camera, an album picker and a scan flow into one list
 * held in the companion object, then passes that list to a sort screen. Each source adds paths
 * through addImage or addImages, which cut the list back to nine, and then calls refreshPhoto to
 * redraw the thumbnail and count. The list is static, so it is shared by every instance of the
 * activity. onDestroy clears it, and the sort callback replaces it entirely. Capture, album and
 * scan all refuse to start once nine paths are held.
 */
package com.gallanor.photopick.activity

import android.app.Activity
import android.content.res.Resources
import android.media.AudioManager
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.gallanor.circledialog.CircleDialog
import com.gallanor.common_config.base.BaseComponentActivity
import com.gallanor.common_config.file.FilePathUtil
import com.gallanor.common_config.service.RouterUtil
import com.gallanor.common_config.toast.GallanorToast
import com.gallanor.comres.entity.arguments.PickPhotoEntity
import com.gallanor.comres.entity.result.PhotoPickModuleResultEntity
import com.gallanor.foundation.app.ActivityStack
import com.gallanor.foundation.design.DisplayUtils
import com.gallanor.foundation.file.FileOperateUtil
import com.gallanor.foundation.getResColor
import com.gallanor.foundation.getResString
import com.gallanor.foundation.getTimeStamp
import com.gallanor.foundation.image.loadImage
import com.gallanor.foundation.image.loadRoundImage
import com.gallanor.foundation.other.MMKVUtil
import com.gallanor.foundation.other.MMKV_TYPE
import com.gallanor.foundation.other.bus.LiveDataBus
import com.gallanor.foundation.view.gone
import com.gallanor.foundation.view.singleClick
import com.gallanor.foundation.view.visible
import com.gallanor.log.LogUtils
import com.gallanor.photopick.R
import com.gallanor.photopick.databinding.PpActivityOrionCameraBinding
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Flash
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OrionCameraActivity : BaseComponentActivity(R.layout.pp_activity_orion_camera) {
    private val binding: PpActivityOrionCameraBinding by ActivityViewBinding(PpActivityOrionCameraBinding::class.java, this)
    private lateinit var mLayoutCamera: RelativeLayout

    /**
     * Shows the first-run tip, sets up the camera and views, and then registers two inbound
     * routes. Scan results arrive as a bus event. Sorted results arrive through a callback on the
     * print upload service.
     */
    override suspend fun initData(savedInstanceState: Bundle?) {
        initStatusBar(true, false, true)

        showFirstTimeDialog()

        initView()

        LiveDataBus.with<List<String>>("EVENT_ORION_ADD_SELECTEDD_FILE")
            .observeEvent(this) { orionFiles -> onOrionFilesAdded(orionFiles) }

        val printUploadService = RouterUtil.printUploadService
        // The sort callback swaps in the returned list as the new shared list. The order chosen
        // there decides which path becomes the thumbnail (the last one) the next time refreshPhoto
        // runs.
        printUploadService?.orionPhotoSortResponse = { response -> //排序后回调
            images = response as MutableList<String>
            refreshPhoto()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The list lives in the companion object and outlives this instance. Clearing it here
        // makes the next opening start empty instead of reusing paths from this session.
        images.clear()
    }

    /**
     * With no paths the screen closes at once. Otherwise the user must confirm, because finishing
     * leads to onDestroy, which throws away the collected paths.
     */
    private fun confirmExit() {
        if (images.isEmpty()) {
            finish()
        } else {
            CircleDialog.Builder(ActivityStack.getTopActivity() as FragmentActivity)
                .setTitle(getResString(R.string.tip_title))
                .setText(getResString(R.string.dialog_text_dop_photo_return))
                .setCancelable(false)
                .setPositive(getResString(R.string.xh_app_dialog_button_ok)) { view: View ->
                    this.onExitConfirmed(
                        view
                    )
                }
                .setNegative(getResString(R.string.cancel)) { view: View ->
                    this.onExitCancelled(
                        view
                    )
                }
                .show()
        }
    }

    /**
     * Maps the ringer mode to a rank: silent 3, vibrate 2, normal 1, anything else 0.
     * onStartVideoClicked treats any value above 1 as a quiet mode.
     */
    private fun queryRingerMode(): Int {
        val audiomanage = getSystemService(AUDIO_SERVICE) as AudioManager
        return when (audiomanage.ringerMode) {
            AudioManager.RINGER_MODE_SILENT -> 3
            AudioManager.RINGER_MODE_VIBRATE -> 2
            AudioManager.RINGER_MODE_NORMAL -> 1
            else -> 0
        }
    }

    /**
     * Entry point for paths delivered by the EVENT_ORION_ADD_SELECTEDD_FILE bus event. These paths
     * take the batch add path and are trimmed once after all of them are appended.
     */
    private fun onOrionFilesAdded(data: List<String>) {
        addImages(data)
        refreshPhoto()
    }

    private suspend fun initView() {
        // Set the lifecycle owner to control the lifecycle of the camera.
        binding.cameraView.setLifecycleOwner(this)

        mLayoutCamera = binding.relativeLayout
        val c = mLayoutCamera.viewTreeObserver
        // Sizes the camera area to a 3:4 portrait frame and keeps 200dp free below it. For
        // example, a 1080px width gives a 1440px height. If the layout is 1800px tall and 200dp is
        // 600px, then 1440+600 exceeds 1800, so the height becomes 1200 and the width becomes 900.
        c.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                var dynamicWidth = mLayoutCamera.width
                val layoutHeight = mLayoutCamera.height
                val bottomHeight: Int = DisplayUtils.dp2px(this@OrionCameraActivity, 200F)
                var dynamicHeight = dynamicWidth * 4 / 3
                if (dynamicHeight + bottomHeight > layoutHeight) {
                    //layout height not enough, recalculate height
                    dynamicHeight = layoutHeight - bottomHeight
                    dynamicWidth = dynamicHeight * 3 / 4
                }

                val layoutParams = mLayoutCamera.layoutParams
                layoutParams.width = dynamicWidth
                layoutParams.height = dynamicHeight
                mLayoutCamera.layoutParams = layoutParams
                // The listener removes itself after the first pass. Changing layoutParams triggers
                // another layout, and without this removal the listener would keep firing on every
                // later layout.
                mLayoutCamera.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        // Shows any paths already in the shared list as soon as the screen opens.
        refreshPhoto()
        // Listen to camera events.
        binding.cameraView.addCameraListener(cameraListener)

        // Set up the user interface.
        binding.ivFalsh.singleClick { onFlashClicked() }
        binding.ivClose.singleClick { onCloseClicked() }
        binding.ivGoAlbum.singleClick { onAlbumClicked() }
        binding.ivStartPicture.singleClick { onStartVideoClicked() }
        binding.layoutCompletedImage.singleClick { onCompletedImageClicked() }
        binding.layoutScanRecord.singleClick { onDocScanClicked() }
    }

    /**
     * The stored flag defaults to true and is written false before the dialog is shown. As a
     * result, the tip appears only on the first opening, and the user can dismiss it only with the
     * OK button.
     */
    private fun showFirstTimeDialog() {
        val showDialog = MMKVUtil.getMMKV(MMKV_TYPE.APP).getBoolean("KEY_ORION_DIALOG_PICK_PHOTO", true)
        LogUtils.debug("showDialog$showDialog")
        if (showDialog == true) {
            MMKVUtil.getMMKV(MMKV_TYPE.APP)
                .put("KEY_ORION_DIALOG_PICK_PHOTO", false)
            CircleDialog.Builder(ActivityStack.getTopActivity() as FragmentActivity)
                .setTitle(getResString(com.gallanor.comres.R.string.tip_title))
                .setText(getResString(R.string.dialog_content_not_deal_max9_image))
                .setCancelable(false)
                .setPositive(
                    getResString(com.gallanor.comres.R.string.xh_app_dialog_button_ok)
                ) { view -> onMaxTipClicked(view) }
                .show()
        }
    }

    private fun onDocScanClicked() {
        // Nine is the cap shared by every source. At nine or more, the scan flow is not opened.
        if (images.size >= 9) {
            GallanorToast.toast(getString(R.string.toast_max_nine_photos))
            return
        }
        val docPickService = RouterUtil.docPickService
        docPickService?.openOrionScan()
    }

    private fun onStartVideoClicked() {
        if (images.size >= 9) {
            GallanorToast.toast(getString(R.string.toast_max_nine_photos))
            return
        }
        val cameraController = binding.cameraView
        // In silent or vibrate mode the shutter sound is turned off. In normal mode, or an unknown
        // mode, it plays.
        if (queryRingerMode() > 1) {
            val audiomanage = getSystemService(AUDIO_SERVICE) as AudioManager
            audiomanage.setMicrophoneMute(false)
            cameraController.setPlaySounds(false)
        } else {
            cameraController.setPlaySounds(true)
        }
        // The photo is not returned here. It arrives later in cameraListener.onPictureTaken.
        cameraController.takePicture()
    }

    private fun onAlbumClicked() {
        if (images.size >= 9) {
            GallanorToast.toast(getString(R.string.toast_max_nine_photos))
            return
        }
        val photoPickEntity = PickPhotoEntity()
        // The picker allows up to nine images no matter how many paths are already held. Any
        // excess is cut by addImage as each picked path is added.
        photoPickEntity.setImageWidth(1200)
        photoPickEntity.setImageHeight(1800)
        photoPickEntity.setMaxNumber(9)
        photoPickEntity.setMinNumber(0)
        val photoPickService = RouterUtil.photoPickService
        // The response callback is replaced on every opening. It first returns the stack to this
        // activity. It then turns each URI into a file, skips any URI that yields no path, and
        // refreshes the display after each add.
        photoPickService!!.photoPickResponse = { activity: Activity, photoPickModuleResultEntity: PhotoPickModuleResultEntity ->
            ActivityStack.backToActivity(OrionCameraActivity::class.java)
            photoPickModuleResultEntity.getUriList()?.forEach { uri ->
                val file = FileOperateUtil.uriToFile(uri)
                val imagePath: String? = file?.absolutePath
                LogUtils.info(TAG, "选择图片：" + imagePath)
                if (imagePath != null) {
                    addImage(imagePath)
                    refreshPhoto()
                }
            }
        }
        photoPickService.openPhotoPick(photoPickEntity)
    }

    private fun onCloseClicked() {
        confirmExit()
    }

    private fun onFlashClicked() {
        // Only two states are used. Any flash mode other than OFF, such as auto, switches to OFF
        // on the next tap.
        if (binding.cameraView.getFlash() === Flash.OFF) {
            binding.cameraView.setFlash(Flash.ON)
            binding.ivFalsh.loadImage(resId = R.drawable.mi_scan_flash_on)
        } else {
            binding.cameraView.setFlash(Flash.OFF)
            binding.ivFalsh.loadImage(resId = R.drawable.mi_scan_flash_off)
        }
    }

    private val cameraListener: CameraListener = object : CameraListener() {
        override fun onPictureTaken(result: PictureResult) {
            super.onPictureTaken(result)
            // The JPEG is written to the temp folder under a timestamped name. If the write yields
            // a null file, nothing is added, but the display is still refreshed.
            result.toFile(
                File(
                    FilePathUtil.getTempPath(),
                    "camera" + getTimeStamp() + "_pic.jpg"
                )
            ) { file ->
                file?.let {
                    addImage(it.absolutePath)
                }
                refreshPhoto()
            }
        }
    }

    private fun onExitConfirmed(view: View) {
        finish()
    }

    private fun onExitCancelled(view: View) {
    }

    /**
     * Launching on the main dispatcher lets callbacks from other threads update the views. The
     * thumbnail shows the last path with 15dp rounded corners, and the counter shows the list
     * size.
     */
    private fun refreshPhoto() = lifecycleScope.launch(Dispatchers.Main) {
        if (images.isEmpty()) {
            binding.layoutCompletedImage.gone()
        } else {
            binding.layoutCompletedImage.visible()
            binding.cmIcon.setBackgroundColor(getResColor(R.color.transparent))
            binding.cmIcon.loadRoundImage(
                images.last(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    15f,
                    Resources.getSystem().displayMetrics
                )
            )
            binding.cmSize.text = "${images.size}"
        }
    }

    /**
     * Sends the current list to the sort screen. The reordered list comes back through
     * orionPhotoSortResponse, which is registered in initData.
     */
    private fun onCompletedImageClicked() {
        if (images.isNotEmpty()) {
            val printUploadService = RouterUtil.printUploadService
            printUploadService?.openOrionPhotoSort(images)
        } else {
            GallanorToast.toast("请先选择图片")
        }
    }

    private fun onMaxTipClicked(view: View) {
        LogUtils.info(TAG, getResString(R.string.dialog_content_not_deal_max9_image))
    }

    override fun onBackPressed() {
        confirmExit()
    }

    companion object {
        /**
         * Static list shared by all instances and by every input path. Each reader and writer
         * works on this same instance until the sort callback replaces it.
         */
        var images: MutableList<String> = mutableListOf<String>()

        /**
         * Appends first and trims afterwards, so the newest path is the one dropped. For example,
         * a tenth add makes the size 10, and the loop removes index 9 only.
         */
        fun addImage(image: String) {
            LogUtils.info("OrionCameraActivity", "addOrionImage image = ${image}")
            images.add(image)
            if (images.size > 9) {
                GallanorToast.toast(
                    getResString(R.string.toast_drop_max_9_photos)
                )
                // keep only the first nine images
                for (i in images.size - 1 downTo 9) {
                    images.removeAt(i)
                }
            }
        }

        /**
         * The parameter shadows the field, so the field must be written as this.images. Example: 7
         * held plus 4 new gives 11. Indices 10 and then 9 are removed, counting down so that each
         * removal leaves the lower indices unchanged. The toast appears once per batch.
         */
        fun addImages(images: List<String>) {
            for (image in images) {
                LogUtils.info("OrionCameraActivity", "addOrionImage image = ${image}")
                this.images.add(image)
            }
            if (this.images.size > 9) {
                GallanorToast.toast(
                    getResString(R.string.toast_drop_max_9_photos)
                )
                // keep only the first nine images
                for (i in this.images.size - 1 downTo 9) {
                    this.images.removeAt(i)
                }
            }
        }
    }
}
