/*
 * Lets the user reorder photos passed in through the activity intent and then drives their upload,
 * as a small state machine over SortMode. initRV loads the intent's file paths on the IO
 * dispatcher and shrinks or recompresses large images into temp files. It then hands the list to
 * SortUploadAdapter with drag-to-reorder enabled. startUpload turns dragging off and marks items
 * as UPLOADING, and the adapter's upload callbacks feed checkState, which picks SUCCESS,
 * FAILED_SOME or FAILED_ALL once every item has completed. setMode and updateViewState share the
 * mode, lastMode and exiting fields to redraw the tips and bottom buttons, and back presses either
 * return the current order through finishWithResult or ask for confirmation first.
 */
package com.gallanor.component.print_upload.ui.common

import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.drake.statusbar.statusBarColor
import com.drake.statusbar.darkMode
import com.gallanor.circledialog.CircleDialog
import com.gallanor.common_config.base.BaseComponentFragment
import com.gallanor.common_config.file.FilePathUtil
import com.gallanor.common_config.service.RouterUtil
import com.gallanor.common_config.util.setAppToolbar
import com.gallanor.common_config.util.setBottomButton
import com.gallanor.component.print_upload.adapter.SortUploadAdapter
import com.gallanor.component.print_upload.common.SortUploadBean
import com.gallanor.component.print_upload.common.SortUploadStatus
import com.gallanor.component.print_upload.vm.PrintUploadViewModel
import com.gallanor.component.print_upoad.R
import com.gallanor.component.print_upoad.databinding.FragmentOrionPhotoSortBinding
import com.gallanor.comres.entity.JsOrionUploadResult
import com.gallanor.foundation.app.ActivityStack
import com.gallanor.foundation.getResColor
import com.gallanor.foundation.getResString
import com.gallanor.foundation.file.FileSizeUtil
import com.gallanor.foundation.image.BitmapUtils
import com.gallanor.foundation.image.loadImage
import com.gallanor.foundation.thread.runOnMain
import com.gallanor.foundation.view.clickNoRepeat
import com.gallanor.foundation.view.gone
import com.gallanor.foundation.view.invisible
import com.gallanor.foundation.view.visible
import com.gallanor.log.LogUtils
import com.gallanor.scanres.listener.SortItemTouchCallback
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class OrionPhotoSortFragment : BaseComponentFragment(R.layout.fragment_orion_photo_sort) {

    private val binding: FragmentOrionPhotoSortBinding by FragmentViewBinding(FragmentOrionPhotoSortBinding::class.java, this)
    private val viewModel: PrintUploadViewModel by activityViewModels()

    // region 排序 状态 变量
    private var mode = SortMode.SORT
    /**
     * The mode the view was last redrawn for by setMode; null until the first setMode call, so
     * that first call always redraws.
     */
    private var lastMode: SortMode? = null
    /**
     * Set just before finishWithResult on every exit path; once true, updateViewState returns
     * without touching any view, so late callbacks leave a finishing screen alone.
     */
    private var exiting = false

    /**
     * Filled on the IO dispatcher in initRV, in intent order minus missing files and failed
     * compressions, then given to the adapter with setList. After that, finishWithResult and
     * goNext read the adapter's data, not this list.
     */
    private val photos: MutableList<SortUploadBean> = mutableListOf()

    private val sortUploadAdapter by lazy {
        SortUploadAdapter()
    }
    /**
     * Drives drag-to-reorder through SortItemTouchCallback on the adapter. It is attached after
     * loading in initRV and detached in startUpload, so the order can only change before the first
     * upload starts.
     */
    private val itemTouchHelper by lazy {
        ItemTouchHelper(SortItemTouchCallback(sortUploadAdapter))
    }

    // endregion

    override suspend fun initData() {

        // A white status bar with dark icons, and system back routed to handleBack so it acts the
        // same as the toolbar return button.
        statusBarColor(getResColor(R.color.white))
        val activity = requireActivity()
        activity.darkMode(true)

        initBackDispatcher {
            handleBack()
        }
    }

    override suspend fun initView() {
        setAppToolbar(binding.orionSortToolbar.root)
        setBottomButton(binding.orionBottomBtn.root)

        binding.orionSortToolbar.root.setBackgroundColor(getResColor(R.color.transparent))

        // 标题栏
        binding.orionSortToolbar.titleBarTitle.text = getString(R.string.photos_sort)
        binding.orionSortToolbar.titleBarReturn.clickNoRepeat { handleBack() }
        binding.orionSortToolbar.titleBarNext.gone()
        binding.orionSortToolbar.ivReturn.loadImage(resId = R.drawable.btn_ic_cancel)

        // The loading indicator can't be cancelled and stays up until initRV has processed every
        // path and called dismissLoading.
        showLoading(cancel = false)
        // Starting in SORT shows the start-upload button and the reorder tip.
        setMode(SortMode.SORT)
        updateViewState(mode)
        initRV()

    }

    private suspend fun initRV() {
        binding.rvOrionSort.layoutManager = GridLayoutManager(binding.rvOrionSort.context, 3)

        // 列表项的状态改变监听
        sortUploadAdapter.uploadStatusListener = (object : SortUploadAdapter.UploadStatusListener {
            // A success moves the mode to UPLOADING, and checkState may then replace it with a
            // final mode. For example, when the last of three items reports, canStartUpload
            // becomes true and the outcome is chosen between SUCCESS and the two failure modes.
            override fun onUploadResult(position: Int, item: SortUploadBean, success: Boolean) {
                LogUtils.info(TAG, "upload state changed:  position:$position  item:$item   success:$success")
                // 任意一个开始上传，进入uploading状态
                if (success) {
                    setMode(SortMode.UPLOADING)
                }
                updateViewState(mode)
                checkState()
            }

        })

        sortUploadAdapter.deleteListener = (object : SortUploadAdapter.DeleteListener {
            // Deleting the last item closes the screen, and finishWithResult reports an empty path
            // list.
            override fun onListEmpty() {
                finishWithResult()
            }
        })
        binding.rvOrionSort.adapter = sortUploadAdapter

        // withContext suspends until the loop over all paths has returned, so the setList call
        // below runs after the loading work instead of racing it.
        withContext(Dispatchers.IO) {
            // A missing extra yields no photos at all, and paths whose file doesn't exist are
            // skipped without a log entry.
            requireActivity().intent.getStringArrayListExtra("INTENT_PARAMS_ORION_PHOTOS")?.forEach {
                LogUtils.debug(TAG, "排序图片：$it")
                val file = File(it)
                if (file.exists()) {
                    //图片大小
                    val fileImageSize = FileSizeUtil.getFileSize(file.absolutePath, 3)

                    // Every existing file is fully decoded here, even one that is later added
                    // unchanged, because its width and height decide the branch below.
                    val bitmap = BitmapUtils.decodeBitmap(file.absolutePath)

                    var bitmapWidth: Int = bitmap.width
                    var bitmapHeight: Int = bitmap.height

                    //判断长宽以及图片大小是否需要压缩
                    if (bitmapWidth > 2000 || bitmapHeight > 3000 || fileImageSize > 5.0) {

                        //如果长宽其中一个超过设定值 就按比例缩小图片
                        if (bitmapWidth > 2000) {
                            // A width over 2000 is set to 2000, and the height is then taken from
                            // the source width-to-height ratio so the proportions are kept.
                            var rate = bitmapWidth * 1.0 / bitmapHeight * 1.0
                            // For example, 4000x3000 gives a rate of about 1.333, so the width
                            // becomes 2000 and the height 1500, with toInt truncating any
                            // fraction.
                            bitmapWidth = 2000
                            bitmapHeight = (bitmapWidth / rate).toInt()
                        }

                        // If the height is still over 3000, it is set to 3000 and the width is
                        // taken from the current width-to-height ratio.
                        if (bitmapHeight > 3000) {
                            // For example, 2500x6000 becomes 2000x4800 in the first step; this
                            // step then uses rate 2000/4800 and ends at 1250 wide and 3000 tall.
                            var rate = bitmapWidth * 1.0 / bitmapHeight * 1.0
                            bitmapHeight = 3000
                            bitmapWidth = (bitmapHeight * rate).toInt()
                        }

                        // When only the file size sent the image here, the width and height are
                        // unchanged, so scaleBitmap gets the original size and the copy is still
                        // recompressed.
                        val bitmapResize = BitmapUtils.scaleBitmap(bitmap, bitmapWidth, bitmapHeight)

                        compressAndSave(bitmapResize, object : BitmapUtils.CompressCallBack {
                            override fun onSuccess(path: String?) {
                                LogUtils.debug(TAG, "压缩后的文件：${path}")
                                path?.let {
                                    // The compressed temp file's path replaces the original in the
                                    // list, so the returned paths can point into the temp
                                    // directory.
                                    photos.add(SortUploadBean(path, SortUploadStatus.SORT, 0, null))
                                }
                            }
                            // A failed compression is only logged, and this photo is left out of
                            // the list, so it is neither shown nor returned.
                            override fun onFailed(errorCode: Int, msg: String?) {
                                LogUtils.error(TAG, "$errorCode$msg")
                            }
                        })
                    }
                    else {
                        // Images within all three limits keep their original path.
                        photos.add(SortUploadBean(it, SortUploadStatus.SORT, 0, null))
                    }
                }
            }
        }

        // 拖拽排序
        itemTouchHelper.attachToRecyclerView(binding.rvOrionSort)
        // The adapter shows the photos in the order they were added above, and drag-and-drop can
        // change it until the upload starts.
        sortUploadAdapter.setList(photos)
        dismissLoading()
    }

    // 图片压缩并保存
    private fun compressAndSave(bitmap: Bitmap, compressCallBack: BitmapUtils.CompressCallBack) {
        // Each compressed copy goes to the temp path under FilePathUtil.getMsecTimeName(), with 5 *
        // 1024 passed as the size argument.
        BitmapUtils.compressBitmapToFile(bitmap, FilePathUtil.getTempPath(), FilePathUtil.getMsecTimeName(), 5 * 1024, compressCallBack)
    }

    private fun finishWithResult() {
        val resultList = arrayListOf<String>()
        sortUploadAdapter.data.forEach {
            resultList.add(it.filePath)
        }
        // Paths are read from the adapter, so the user's drag order is what gets returned. With no
        // printUploadService the list is dropped, but the activity still finishes.
        RouterUtil.printUploadService?.orionPhotoSortResponse?.invoke(resultList)
        requireActivity().finish()
    }

    /**
     * Locks on the fragment, so calls from different threads read the three adapter checks and set
     * the mode one at a time.
     */
    @Synchronized
    private fun checkState() {
        // canStartUpload serves as the all-completed test here; until it is true, the mode stays
        // where onUploadResult put it.
        val isAllCompleted = sortUploadAdapter.canStartUpload()
        val isAllUploadSuccess = sortUploadAdapter.hasAllResults()
        val isAllFailed = sortUploadAdapter.allUploadsFailed()
        // While not every item has completed, the mode is left as it is. hasAllResults is checked
        // before allUploadsFailed.
        if (isAllCompleted) {
            if (isAllUploadSuccess) {
                setMode(SortMode.SUCCESS)
            } else if (isAllFailed) {
                setMode(SortMode.FAILED_ALL)
            } else {
                setMode(SortMode.FAILED_SOME)
            }
        }
        LogUtils.info(TAG, "checkState --  isAllCompleted:$isAllCompleted   isAllUploadSuccess:$isAllUploadSuccess   isAllFailed:$isAllFailed  currentMode:$mode")
    }

    /**
     * Stores the mode on every call but redraws only when it differs from lastMode, so repeated
     * results in the same mode don't rebind the buttons.
     */
    private fun setMode(value: SortMode) {
        mode = value

        if (value != lastMode) {
            lastMode = value

            // 视图状态改变
            updateViewState(mode)
        }
    }

    /**
     * Items whose result is null are left out of the list passed on.
     */
    private fun goNext() {
        LogUtils.info(TAG, "----------------goNext------------------------------")
        // Each result is copied into a JsOrionUploadResult with its expiry, key and download URL,
        // in the adapter's current order.
        val tmpResult = arrayListOf<JsOrionUploadResult>()
        sortUploadAdapter.data.forEach {
            LogUtils.info(TAG, it)
            it.result?.let { data ->
                LogUtils.info(TAG, data)
                tmpResult.add(JsOrionUploadResult(data.expiresIn, data.key, data.downloadUrl))
            }
        }
        LogUtils.info(TAG, "----------------------------------------------")

        // The list goes to photoPickService only if one is registered; this method doesn't finish
        // the screen.
        RouterUtil.photoPickService?.orionResponse?.invoke(tmpResult)
    }

    private fun startUpload() {
        binding.orionSortToolbar.titleBarTitle.text = getString(R.string.photos_upload_title)
        setMode(SortMode.UPLOADING)
        updateViewState(mode)
        // Passing null detaches the drag helper, which freezes the order for this upload and for
        // any later retry.
        itemTouchHelper.attachToRecyclerView(null)
        // 遍历 所有 item ，改变状态
        sortUploadAdapter.data.forEachIndexed { index, sortUploadBean ->
            if (sortUploadBean.status == SortUploadStatus.SORT || sortUploadBean.status == SortUploadStatus.UPLOAD_FAILED) {
                // Only SORT and UPLOAD_FAILED items are marked again, so a retry from FAILED_SOME
                // marks just the failed photos and leaves the completed ones as they are.
                sortUploadBean.status = SortUploadStatus.UPLOADING
                // notifyItemChanged lets the adapter rebind this cell with its new UPLOADING
                // status.
                sortUploadAdapter.notifyItemChanged(index)
            }
        }
    }

    private fun handleBack() {
        // SORT, FAILED_ALL and SUCCESS (the else branch) leave at once with the current order.
        // UPLOADING and FAILED_SOME, where some uploads are pending or already done, ask for
        // confirmation first.
        when (mode) {
            SortMode.SORT -> {
                // Set before finishing, so any updateViewState still queued on the main thread
                // does nothing.
                exiting = true
                finishWithResult()
            }

            SortMode.UPLOADING -> {
                showExitDialog()
            }
            SortMode.FAILED_SOME -> {
                showExitDialog()
            }
            SortMode.FAILED_ALL -> {
                exiting = true
                finishWithResult()
            }
            else -> {
                exiting = true
                finishWithResult()
            }
        }
    }

    private fun showExitDialog() {
        // The dialog is built on whatever ActivityStack reports as the top activity, cast to
        // FragmentActivity. Touching outside doesn't close it, and the negative button's action is
        // empty, leaving the screen as it is.
        CircleDialog.Builder(ActivityStack.getTopActivity() as FragmentActivity)
            .setTitle(getResString(R.string.tip_title))
            .setText("确认放弃当前传输进程并返回？")
            .setCanceledOnTouchOutside(false)
            .setPositive(getResString(R.string.confirm_button)) {
                exiting = true
                finishWithResult()
            }
            .setNegative(getResString(R.string.cancel)) {}
            .show()
    }

    /**
     * Posts the redraw through runOnMain so callers on any thread can use it. It draws the mode
     * passed in, which is the field's value at the time of the call.
     */
    private fun updateViewState(mode: SortMode) = runOnMain {

        if (exiting) return@runOnMain

        LogUtils.info(TAG, "updateViewState:${mode}")

        // Each branch sets the visibility of the top tip, the error tips and the bottom buttons,
        // and it rebinds click handlers because the same buttons start, retry or continue
        // depending on the mode.
        when (mode) {

            SortMode.SORT -> {
                // 不显示 底部按钮
                binding.orionBottomBtn.btnLeft.gone()
                binding.orionBottomBtn.btnRight.gone()
                binding.orionBottomBtn.btnAllText.text = getString(R.string.btn_start_upload)
                binding.orionBottomBtn.btnAll.setLayoutBackground(getResColor(R.color.mi_btn_blue))
                binding.orionBottomBtn.btnAll.visible()
                // In SORT, the single full-width button starts the upload.
                binding.orionBottomBtn.btnAll.clickNoRepeat {
                    startUpload()
                }

                // 不显示 错误提示
                binding.layoutErrorTips.gone()

                // 显示 提示文字
                binding.tvTopTips.visible()
                binding.tvTopTips.text = getString(R.string.photos_change_order_txt)
            }

            SortMode.UPLOADING -> {
                // 不显示 提示文字
                binding.tvTopTips.invisible()

                // 不显示 错误提示
                binding.layoutErrorTips.gone()

                // 显示 底部按钮 进度
                binding.orionBottomBtn.btnAll.visible()
                // The pressed-colour background and the uploading text show that work is in
                // progress.
                binding.orionBottomBtn.btnAll.setLayoutBackground(getResColor(R.color.mi_btn_blue_press))
                binding.orionBottomBtn.btnAllText.text = getString(R.string.btn_uploading)
                binding.orionBottomBtn.btnLeft.gone()
                binding.orionBottomBtn.btnRight.gone()
            }

            SortMode.FAILED_SOME -> {
                // 不显示 提示文字
                binding.tvTopTips.invisible()

                // 显示 错误提示
                binding.layoutErrorTips.visible()
                binding.errorTipsTitle.text = getString(R.string.some_photos_upload_error)

                // 显示 底部保存按钮
                binding.orionBottomBtn.btnAll.gone()
                // The left button retries the failed items through startUpload, and the right
                // button goes on with whatever results exist through goNext.
                binding.orionBottomBtn.btnLeft.visible()
                binding.orionBottomBtn.btnLeft.setLayoutBackground(getResColor(R.color.mi_btn_gray))
                binding.orionBottomBtn.btnLeft.setLayoutBackgroundTrue(getResColor(R.color.mi_btn_gray_press))
                binding.orionBottomBtn.btnLeftText.text = getString(R.string.retry_all)
                binding.orionBottomBtn.btnLeftText.setTextColor(getResColor(R.color.black_60_transparent))
                binding.orionBottomBtn.btnLeft.clickNoRepeat {
                    startUpload()
                }
                binding.orionBottomBtn.btnRightText.text = getString(R.string.ignore_continue)
                binding.orionBottomBtn.btnRight.visible()
                binding.orionBottomBtn.btnRight.clickNoRepeat {
                    goNext()
                }
            }

            SortMode.FAILED_ALL -> {
                // 不显示 提示文字
                binding.tvTopTips.invisible()

                // 显示 错误提示
                binding.layoutErrorTips.visible()
                binding.errorTipsTitle.text = getString(R.string.all_photos_upload_error)

                // 不显示 底部保存按钮
                binding.orionBottomBtn.btnLeft.gone()
                binding.orionBottomBtn.btnRight.gone()
                binding.orionBottomBtn.btnAll.setLayoutBackground(getResColor(R.color.mi_btn_blue))
                binding.orionBottomBtn.btnAll.setLayoutBackgroundTrue(getResColor(R.color.mi_btn_blue_press))
                // With nothing uploaded, retrying all is the only action offered.
                binding.orionBottomBtn.btnAll.visible()
                binding.orionBottomBtn.btnAll.clickNoRepeat {
                    startUpload()
                }
                binding.orionBottomBtn.btnAllText.text = getString(R.string.retry_all)
            }

            SortMode.SUCCESS -> {
                // Checks again that every item has completed with a result before passing results
                // on; no view changes in this mode.
                if (sortUploadAdapter.canStartUpload() && sortUploadAdapter.hasAllResults()) {
                    // 上传成功
                    goNext()
                }
            }
        }
    }

    /**
     * SORT comes before upload, UPLOADING lasts while items are pending, and checkState chooses
     * among the three outcome states.
     */
    enum class SortMode {
        SORT,
        UPLOADING,
        FAILED_SOME,
        FAILED_ALL,
        SUCCESS
    }
}
