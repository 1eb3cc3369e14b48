/*
 * Shows a horizontal list of print-preview pages, each sized to the screen width minus 60dp, with
 * a height derived from the item's paper size. For each bind, convert first stores the item and
 * sets the page layout's size and margins, then starts a coroutine. On the IO dispatcher, that
 * coroutine either renders the PDF page at the holder's position or loads the image file scaled to
 * the screen. It then rotates the result to suit the paper and print direction. Back on the main
 * thread it applies the gray filter, waits until the view is measured, adds margin padding and
 * picks a scale type from the item's print scale.
 */
package com.gallanor.component.print_preview.adapter

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gallanor.common_config.util.PhotoSynthesizer
import com.gallanor.component.print_preview.R
import com.gallanor.component.print_preview.common.PreviewData
import com.gallanor.component.print_preview.databinding.PrintPreviewItemDocPreviewBinding
import com.gallanor.comres.entity.PrintScale
import com.gallanor.comres.type.getPaperHeight
import com.gallanor.foundation.app.ActivityStack
import com.gallanor.foundation.app.application
import com.gallanor.foundation.image.BitmapUtils
import com.gallanor.foundation.image.addGrayFilter
import com.gallanor.foundation.view.toAlphaVisible
import com.gallanor.log.LogUtils
import com.hi.dhl.binding.viewbind.ViewHolderViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException

/**
 * 说明：  预览adapter
 */
class PreviewAdapter(
    // 是否是PDF
    val isPdf: Boolean
) : BaseQuickAdapter<PreviewData, PreviewAdapter.DocPreviewHolder>(R.layout.print_preview_item_doc_preview) {

    private val TAG = "CommonPreviewAdapter"

    /**
     * Opens the file read-only through the current activity's content resolver and wraps it in a
     * PdfRenderer, which the caller must close. Returns null if there is no current activity or
     * the resolver gives no descriptor. It also returns null after an IOException, in which case
     * the current activity is finished, and after a SecurityException, which is logged as a
     * password-protected file. Any other exception propagates to the caller.
     */
    private fun createPdfRenderer(filePath: String): PdfRenderer? {
        try {
            val file = File(filePath)
            val parcelFileDescriptor =
                ActivityStack.getCurrentActivity()?.contentResolver?.openFileDescriptor(
                    Uri.fromFile(file),
                    "r"
                )
            return parcelFileDescriptor?.let {
                try {
                    PdfRenderer(it)
                } catch (e: Exception) {
                    // If the renderer cannot be built, the descriptor is closed here before
                    // rethrowing, so it is not left open.
                    it.close()
                    throw e
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            ActivityStack.finishCurrent()
        } catch (e: SecurityException) {
            LogUtils.e("文件需要密码")
        }
        return null
    }

    /**
     * The order matters: initPaperSize assigns the lateinit item that maxHeight and loadImage
     * read. Reversing the calls would throw on the first bind, or load the previous item on later
     * binds.
     */
    override fun convert(holder: DocPreviewHolder, item: PreviewData) {
        holder.initPaperSize(item)
        holder.loadImage(holder)
    }

    /**
     * Inner so it can read the adapter's data list, isPdf and createPdfRenderer.
     */
    inner class DocPreviewHolder(view: View) : BaseViewHolder(view) {
        val binding by ViewHolderViewBinding<PrintPreviewItemDocPreviewBinding>()
        /**
         * Computed once per holder. For example, a 1080px-wide screen at density 3 gives 1080 - 60
         * * 3 = 900px.
         */
        private val maxWidth: Float by lazy {
            application.resources.displayMetrics.widthPixels - TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                60f,
                Resources.getSystem().displayMetrics
            )
        }
        /**
         * Re-evaluated on every read from the current item's paper size, so it follows rebinding;
         * it throws if read before initPaperSize has set item.
         */
        private val maxHeight: Float
            /**
             * 根据纸张类型计算预览屏幕的最适宜的高度
             * @return
             */
            get() = getPaperHeight(item.paperSize, maxWidth)

        /**
         * Used for PrintScale.ACTUAL. It does nothing when the view has no drawable and expects
         * the drawable to be a BitmapDrawable. It builds a matrix that first shifts the bitmap to
         * the centre of the padded view, then scales it about that centre. bitmapScale is how much
         * the bitmap was shrunk from its source, and dpi is the resolution passed to the
         * paper-ratio calculation.
         */
        private fun setImageFidelity(imageView: ImageView, padding: Int, bitmapScale: Float, dpi: Int) {
            val drawable = imageView.drawable
            if (drawable == null) return
            val bitmap = (drawable as BitmapDrawable).bitmap
            val bitmapWidth = bitmap.width
            val bitmapHeight = bitmap.height
            LogUtils.v(TAG, "bitmapWidth = $bitmapWidth bitmapHeight = $bitmapHeight")
            val viewWidth = maxWidth.toInt()
            val viewHeight = maxHeight.toInt()
            LogUtils.v(TAG, "viewWidth = $viewWidth viewHeight = $viewHeight")

            // 纸张的宽高比
            val paperRatio = PhotoSynthesizer.calcPager2ExpectRatio(item.paperSize, viewWidth, dpi)
            LogUtils.v(TAG, "paperRatio = $paperRatio")

            // Be sure to use float for division.
            val scale = 1f * bitmapWidth / bitmapScale * paperRatio / bitmapWidth
            val matrix: Matrix
            // These offsets are negative when the bitmap is larger than the view, so the
            // translation moves it left or up and it still ends up centred; for example, 900 - 0 -
            // 600 = 300 shifts the bitmap by 150.
            val dx = viewWidth - padding * 2 - bitmapWidth
            val dy = viewHeight - padding * 2 - bitmapHeight
                // Manually scale the image to fill the space.
                imageView.scaleType = ImageView.ScaleType.MATRIX
                // The view's own matrix is reset so that a transform from an earlier bind does not
                // compound with the new one.
                matrix = imageView.imageMatrix
                matrix.reset()
                // Move the image to the center to scale.
                matrix.postScale(
                    scale,
                    scale,
                    (viewWidth / 2 - padding).toFloat(),
                    (viewHeight / 2 - padding).toFloat()
                )
                // Move the image to the center of the view.
                matrix.preTranslate(1.0f * dx / 2, 1.0f * dy / 2)
                imageView.imageMatrix = matrix

        }

        /**
         * Set on each bind by initPaperSize and shared by maxHeight, setImageFidelity, renderPage
         * and loadImage.
         */
        private lateinit var item: PreviewData
        /**
         * Sizes the page container to maxWidth by maxHeight. The horizontal margins leave 30dp at
         * both outer ends of the list and 8dp + 7dp = 15dp between neighbouring pages. A single
         * page gets only the 30dp left margin.
         */
        fun initPaperSize(item: PreviewData) {
            this.item = item
            val params = FrameLayout.LayoutParams(
                maxWidth.toInt(),
                maxHeight.toInt()
            )
            if (data.size == 1) {
                params.setMargins(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        30f,
                        Resources.getSystem().displayMetrics
                    ).toInt(), 0, 0, 0
                )
            } else {
                // A holder with no position (-1) matches neither end, so it gets the middle
                // margins.
                val position = this@DocPreviewHolder.absoluteAdapterPosition
                if (position == 0) {
                    params.setMargins(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            30f,
                            Resources.getSystem().displayMetrics
                        ).toInt(), 0, TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            8f,
                            Resources.getSystem().displayMetrics
                        ).toInt(), 0
                    )
                } else if (position == data.size - 1) {
                    params.setMargins(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            7f,
                            Resources.getSystem().displayMetrics
                        ).toInt(), 0, TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            30f,
                            Resources.getSystem().displayMetrics
                        ).toInt(), 0
                    )
                } else {
                    params.setMargins(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            7f,
                            Resources.getSystem().displayMetrics
                        ).toInt(), 0, TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            8f,
                            Resources.getSystem().displayMetrics
                        ).toInt(), 0
                    )
                }
            }
            binding.itemPreviewLayout.layoutParams = params
        }

        /**
         * Creates a new renderer on every call and renders the page whose index is the holder's
         * adapter position, so item n shows page n of item.filePath. The bitmap is the page's own
         * size and is later matched by dpi 72 in ACTUAL scaling. If the renderer is null or the
         * position is -1, the result is a blank bitmap the size of the screen.
         */
        fun renderPage(holder: DocPreviewHolder): Bitmap {
            val displayMetrics: DisplayMetrics = application.resources.displayMetrics
            val screenWidth = displayMetrics.widthPixels.toFloat()
            val screenHeight = displayMetrics.heightPixels.toFloat()

            LogUtils.d(
                TAG,
                "开始加载PDF第" + holder.bindingAdapterPosition + "页 item.filePath = " + item.filePath
            )
            val pdfRenderer = createPdfRenderer(item.filePath)
            val bitmap: Bitmap
            // Position -1 means the holder is not bound to an adapter item. The renderer opened
            // above is still closed at the end.
            if (holder.bindingAdapterPosition == -1) {
                LogUtils.e(TAG, "bindingAdapterPosition = -1")
                bitmap = Bitmap.createBitmap(
                    application.resources.displayMetrics.widthPixels,
                    application.resources.displayMetrics.heightPixels,
                    Bitmap.Config.ARGB_8888
                )
            } else {
                val page = pdfRenderer?.openPage(holder.bindingAdapterPosition)
                bitmap = if (pdfRenderer == null || page == null) {
                    Bitmap.createBitmap(screenWidth.toInt(), screenHeight.toInt(), Bitmap.Config.ARGB_8888)
                } else {
                    // 处理page
                    LogUtils.d(TAG, "page.width = ${page.width} page.height = ${page.height}")

                    Bitmap.createBitmap(
                        page.width,
                        page.height,
                        Bitmap.Config.ARGB_8888
                    ).also {
                        // The page is closed before the renderer is closed below, because a
                        // renderer cannot be closed while one of its pages is open.
                        page.render(it, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        page.close()
                        LogUtils.d(
                            TAG,
                            "结束加载PDF第" + holder.bindingAdapterPosition + "页"
                        )
                    }
                }
            }
            pdfRenderer?.close()
            return bitmap
        }

        private var loadJob: Job? = null

        /**
         * Runs in a new main-thread scope that is not tied to any lifecycle, so cancelling loadJob
         * is the only way to stop it. The returned Job is the same one stored in loadJob.
         */
        fun loadImage(holder: DocPreviewHolder): Job {
            val imageView = binding.itemPreviewImage

            // Each bind launches its own job; the holder keeps it so a rebind cancels the
            // previous one.
            loadJob?.cancel()
            return CoroutineScope(Dispatchers.Main).launch {
                LogUtils.v(TAG, "loadImage item = $item")
                // Decoding, rendering and rotating run off the main thread; the result comes back
                // to the main dispatcher.
                val displayBitmap = withContext(Dispatchers.IO) {
                    var result: Bitmap =
                        if (isPdf) {
                            renderPage(holder)
                        } else {
                            BitmapUtils.loadBitmapFitScreen(context, item.filePath)
                        }

                    val rotate = PhotoSynthesizer.fixedRotateAngle(
                        result.width,
                        result.height,
                        item.paperSize,
                        item.printDirection
                    )
                    // The rotation is written onto the shared item, so the value stays with the
                    // data after this bind.
                    item.rotate = rotate
                    if (rotate != 0) {
                        result = BitmapUtils.rotateBitmapCenter(result, rotate)
                    }
                    result
                }

                LogUtils.d(
                    TAG,
                    "displayBitmap width:" + displayBitmap.width + ", height:" + displayBitmap.height
                )


                imageView.setImageBitmap(displayBitmap)
                // 设置灰度打印
                imageView.addGrayFilter(item.isGray)

                // 必须等待view初始化
                withContext(Dispatchers.IO) {
                    // Polls every 100ms until layout has measured the view. Because delay is
                    // cancellable, cancelling the job on rebind also ends this wait.
                    while (binding.itemPreviewImage.measuredHeight == 0) {
                        delay(100)
                    }
                }

                // 加边距
                val margins = if (item.withMargin) PhotoSynthesizer.calcPaperMarginArr(
                    item.paperSize,
                    maxWidth.toInt()
                ) else intArrayOf(0, 0, 0, 0)
                // The margin array is applied in setPadding's order: left, top, right, bottom.
                // Without margins, all four are zero.
                binding.itemPreviewImage.setPadding(
                    margins[0],
                    margins[1],
                    margins[2],
                    margins[3]
                )

                // 缩放
                when (item.printScale) {
                    // PDF bitmaps are rendered at the page's own size, so no shrink factor and 72
                    // dpi are used. Image files were scaled to fit the screen, so their shrink
                    // factor is the loaded width over the logged source width, with 600 dpi.
                    PrintScale.ACTUAL -> {
                        binding.itemPreviewImage.scaleType = ImageView.ScaleType.MATRIX
                        if (isPdf) {
                            // 调整比例
                            setImageFidelity(imageView, 0, 1f, 72)
                        } else {
                            // 调整比例
                            val scale =
                                displayBitmap.width.toFloat() / BitmapUtils.getLoggedImageSize(item.filePath)[0]
                            // For example, a 1000px bitmap loaded from a 4000px source gives 0.25,
                            // so the matrix scale becomes four times paperRatio.
                            setImageFidelity(imageView, 0, scale, 600)
                        }
                    }
                    // Crops the image so it covers the padded area.
                    PrintScale.FILL -> {
                        binding.itemPreviewImage.scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                    // Keeps the whole image inside the padded area.
                    PrintScale.FIT -> {
                        binding.itemPreviewImage.scaleType = ImageView.ScaleType.FIT_CENTER
                    }
                }
                // Runs last, after the bitmap, gray filter, padding and scale type have all been
                // applied.
                imageView.toAlphaVisible()
            }.also { loadJob = it }

        }
    }

}
