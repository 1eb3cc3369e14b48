/*
 * Shows a horizontal, page-snapping preview of images before printing, with per-image copy counts,
 * color mode, paper type and an edit action. `start` passes a path list through the intent, and
 * `initData` posts it into the view model's `previewUrls`. The observer re-encodes each image as a
 * temp JPEG off the main thread, then fills the adapter. `currentIndex` is the shared cursor. The
 * scroll listener moves it, and the copy buttons, the edit callback and the page indicator all
 * read it. `initView` runs before `observeViewModel`, so the list and frame size are set up before
 * any images arrive.
 */
package com.gallanor.component.print_preview.ui

import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.os.Bundle
import android.util.TypedValue
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.gallanor.common_config.base.BaseComponentActivity
import com.gallanor.common_config.service.RouterUtil
import com.gallanor.common_config.toast.GallanorToast
import com.gallanor.common_config.util.PhotoSynthesizer
import com.gallanor.component.print_preview.R
import com.gallanor.component.print_preview.adapter.PhotoPreviewAdapter
import com.gallanor.component.print_preview.common.PhotoPreviewData
import com.gallanor.component.print_preview.databinding.ActivityPhotoPreviewBinding
import com.gallanor.component.print_preview.vm.PhotoPreviewViewModel
import com.gallanor.comres.type.PaperSize
import com.gallanor.foundation.app.ActivityStack
import com.gallanor.foundation.app.appContext
import com.gallanor.foundation.file.AppFilePath
import com.gallanor.foundation.image.BitmapUtils
import com.gallanor.foundation.view.hide
import com.gallanor.foundation.view.intervalClick
import com.gallanor.foundation.view.show
import com.gallanor.foundation.view.singleClick
import com.gallanor.log.LogUtils
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 预览界面
 */
@Deprecated(message = "当前未使用")
class PhotoPreviewActivity : BaseComponentActivity(R.layout.activity_photo_preview) {
    /**
     * Adapter position of the snapped page; starts at 0 and is only changed by the scroll
     * listener.
     */
    private var currentIndex: Int = 0
    private val binding by ActivityViewBinding(ActivityPhotoPreviewBinding::class.java, this)
    private val viewModel by viewModels<PhotoPreviewViewModel>()
    private val previewAdapter by lazy {
        PhotoPreviewAdapter()
    }

    private fun observeViewModel() {
        viewModel.previewUrls.observe(this) {
            onImageListChanged(it)
        }
        viewModel.settingsSummary.observe(this) {
            onMessageChanged(it)
        }
    }

    /**
     * A null or empty list only shows a toast and leaves the adapter as it was. Otherwise a
     * non-cancelable loading view stays up until the main-thread block below dismisses it.
     */
    private fun onImageListChanged(list: List<String>?) {
        if (list.isNullOrEmpty()) {
            GallanorToast.toast("null")
        } else {
            showLoading(cancel = false, delay = 0L)
            lifecycleScope.launch(Dispatchers.IO) {
                val previewList = ArrayList<PhotoPreviewData>()
                list.forEach { path ->
                    val bitmap = BitmapUtils.decodeBitmap(path)
                    LogUtils.log(TAG, "bitmap: ${bitmap.width},${bitmap.height}")
                    val file = File(AppFilePath.getTempPath(), "${System.currentTimeMillis()}.jpg")
                    val result =
                        BitmapUtils.saveBitmap(bitmap, file, Bitmap.CompressFormat.JPEG, true)
                    // Only paths whose JPEG save succeeds are added, so the preview can hold fewer
                    // items than the incoming list. Every item is tagged A4.
                    if (result) {
                        previewList.add(PhotoPreviewData(PaperSize.A4, file.absolutePath))
                    }
                }
                // The adapter and the views are only touched after switching back to the main
                // thread.
                withContext(Dispatchers.Main) {
                    previewAdapter.setList(previewList)
                    updatePageIndicator()
                    dismissLoading()
                }
            }
        }
    }

    private fun onMessageChanged(message: String?) {
        // The message is currently not displayed
    }

    /**
     * Suspending because `resetFrameSize` switches to the main dispatcher.
     */
    private suspend fun initView() {
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        binding.toolbar.run {
            this.titleBarTitle.text = getString(R.string.print_preview_title)
            titleBarReturn.singleClick {
                finish()
            }
        }

        binding.previewList.run {
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            this.layoutManager = layoutManager
            val snapHelper = PagerSnapHelper()
            snapHelper.attachToRecyclerView(this)

            adapter = previewAdapter
            // On each scroll this asks the snap helper which view it would settle on. Work is done
            // only when that view's position differs from `currentIndex`: the count for the new
            // page is read from the view model and the indicator is refreshed.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val snapView = snapHelper.findSnapView(this@run.layoutManager)
                    if (this@run.layoutManager != null && snapView != null) {
                        val newIndex = (this@run.layoutManager as LinearLayoutManager)
                            .getPosition(snapView)
                        if (newIndex != currentIndex) {
                            currentIndex = newIndex
                            updateSelectedCount(
                                viewModel.getCopies(getCurrentPath())
                            )
                            updatePageIndicator()
                        }
                    }
                }
            })
        }

        // The dialog callback's boolean is written to every item's `isGray`, followed by a full
        // rebind.
        binding.colorModeLayout.singleClick {
            viewModel.showColorModeDialog {
                previewAdapter.data.forEach { data ->
                    data.isGray = it
                }
                previewAdapter.notifyDataSetChanged()
            }
        }

        binding.paperTypeLayout.singleClick {
            viewModel.showPaperTypeDialog()
        }

        // When `imageEditService` is null, nothing opens. The callback replaces the item at
        // whatever `currentIndex` is when the edit returns. It keeps that item's paper size and
        // takes the current monochrome flag from the view model.
        binding.editImageButton.singleClick {
            RouterUtil.imageEditService?.run {
                this.onEditCallback { data ->
                    previewAdapter.run {
                        val pos = currentIndex
                        val item = getItem(pos)

                        setData(
                            pos, PhotoPreviewData(item.paperSize, data, viewModel.isMonochromeMode())
                        )
                    }
                }
            }?.open(getCurrentPath())
        }
        // Copy counts are kept per path in the view model; each press shows whatever count it
        // returns.
        binding.addCountButton.intervalClick(0L) {
            val count = viewModel.increaseCopies(getCurrentPath())
            updateSelectedCount(count)
        }
        binding.removeCountButton.intervalClick(0L) {
            val count = viewModel.decreaseCopies(getCurrentPath())
            updateSelectedCount(count)
        }

        val layoutStartPrint = binding.bottomButtons
        layoutStartPrint.run {
            btnAll.show()
            btnLeft.hide()
            btnRight.hide()

            btnAllText.text = getString(R.string.xh_app_doc_print_button_print_now)

            btnAll.singleClick {
                viewModel.printPhotos(previewAdapter.data)
            }
        }

        resetFrameSize()
    }

    /**
     * A count of zero or below removes the current page. If nothing is left, the screen closes. If
     * `currentIndex` still points at an item (the next one slid into its place), the indicator is
     * refreshed and this recurses with that item's count. Example: 3 pages, index 1 removed,
     * itemCount becomes 2, 1 < 2, so page index 1 is shown. If the removed page was the last one,
     * control instead falls through to the alpha update with the non-positive count.
     */
    private fun updateSelectedCount(count: Int) {
        if (count <= 0) {
            previewAdapter.removeAt(currentIndex)
            if (previewAdapter.data.isEmpty()) {
                finish()
            } else if (currentIndex < previewAdapter.itemCount) {
                updatePageIndicator()
                updateSelectedCount(viewModel.getCopies(getCurrentPath()))
                return
            }
        } else {
            binding.imageCountText.text = count.toString()
        }

        // The remove button is dimmed at 1 and the add button at 9; any other count, including a
        // non-positive one, leaves both fully opaque.
        when (count) {
            1 -> {
                binding.removeCountButton.alpha = 0.4f
                binding.addCountButton.alpha = 1.0f
            }
            9 -> {
                binding.removeCountButton.alpha = 1.0f
                binding.addCountButton.alpha = 0.4f
            }
            else -> {
                binding.removeCountButton.alpha = 1.0f
                binding.addCountButton.alpha = 1.0f
            }
        }

    }

    /**
     * `postValue` runs before the observer is registered. LiveData delivers that latest value once
     * `observeViewModel` attaches it, which happens after `initView` has prepared the list.
     */
    override suspend fun initData(savedInstanceState: Bundle?) {
        initStatusBar(light = true, fullScreen = false)
        viewModel.previewUrls.postValue(intent.getStringArrayListExtra(IMAGE_LIST_KEY))
        initView()
        observeViewModel()

        viewModel.showEditTipDialog()
    }

    /**
     * The empty string is returned when there are no pages, so the view model calls still get a
     * path.
     */
    private fun getCurrentPath() = if (previewAdapter.itemCount != 0) {
        previewAdapter.getItem(currentIndex).filePath
    } else {
        ""
    }

    /**
     * The frame width is the screen width minus 40dp. For example, 1080px at density 3 gives 1080
     * − 120 = 960. The height is that width divided by `calcPaperRatio(A4)`, so the frame keeps
     * the A4 proportion.
     */
    private suspend fun resetFrameSize() = withContext(Dispatchers.Main) {
        val width = appContext.resources.displayMetrics.widthPixels -
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 40f, Resources.getSystem().displayMetrics
                )
        val ratio = 1F / PhotoSynthesizer.calcPaperRatio(PaperSize.A4)
        val height = (width * ratio).toInt()

        // The existing layout params object is changed in place rather than replaced.
        binding.previewListLayout.layoutParams.run {
            this.width = ViewGroup.LayoutParams.MATCH_PARENT
            this.height = height
            this
        }
    }

    /**
     * The indicator is shown 1-based, e.g. "2/5" for index 1 of 5 items.
     */
    private fun updatePageIndicator() {
        binding.pageText.text = "${currentIndex + 1}/${previewAdapter.itemCount}"
    }

    companion object {
        const val IMAGE_LIST_KEY = "KEY_IMAGE_LIST"
        const val DIALOG_TIPS_KEY = "KEY_DIALOG_TIPS"

        /**
         * The intent is built with the top activity from `ActivityStack` as its context, so no
         * caller context is needed.
         */
        fun start(imageList: ArrayList<String>) {
            Intent(ActivityStack.getTopActivity(), PhotoPreviewActivity::class.java).run {
                putStringArrayListExtra(IMAGE_LIST_KEY, imageList)

                ActivityStack.startActivity(this)
            }
        }
    }
}
