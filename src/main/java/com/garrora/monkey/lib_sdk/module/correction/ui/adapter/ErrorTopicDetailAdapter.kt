/*
 * Binds one question card: the question's formula text, an image cut from the original photo, and
 * the correction text. convert hands off to correct, which either reuses item.bitmap or loads
 * origin_img through QzImageLoader, crops it with ImageUtil.generateAskBitmap and passes it to
 * adaptiveImageView. adaptiveImageView maps the question's region into screen pixels and sizes the
 * ImageView between a per-type minimum and maxWidth. The ImageView's R.id.image tag holds the item
 * being bound, so a late download for a recycled view is dropped.
 */
package com.garrora.monkey.lib_sdk.module.correction.ui.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import com.garrora.monkey.lib_sdk.R
import com.garrora.monkey.lib_sdk.common.function.dp2px
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrora.monkey.lib_sdk.library.imageloader.QzImageLoader
import com.garrora.monkey.lib_sdk.library.imageloader.SimpleJzbResourceTarget
import com.garrora.monkey.lib_sdk.module.correction.customview.CorrectErrorView
import com.garrora.monkey.lib_sdk.module.correction.customview.formula.CorrectionFormulaView
import com.garrora.monkey.lib_sdk.module.correction.entity.AnalyzeEntity
import com.garrora.monkey.lib_sdk.module.correction.entity.CorrectionEntity
import com.garrora.monkey.lib_sdk.module.correction.entity.QuestionEntity
import com.garrora.monkey.lib_sdk.module.correction.entity.QuestionType
import com.garrora.monkey.lib_sdk.module.correction.entity.SimilarEntity
import com.garrora.monkey.lib_sdk.utils.AppUtils
import com.garrora.monkey.lib_sdk.utils.DeviceUtil
import com.garrora.monkey.lib_sdk.utils.ImageUtil

class ErrorTopicDetailAdapter(mContext: Context?, var isSample: Boolean = false, var correctionEntity: CorrectionEntity? = null, var cardStatusChangedListener: CorrectErrorView.OnCardStatusChangedListener? = null) : BaseMultiItemQuickAdapter<QuestionEntity, BaseViewHolder>(null), View.OnClickListener {
    /**
     * Minimum image height in pixels. It starts at 120dp and adaptiveImageView overwrites it on
     * each bind according to the item's type.
     */
    private var minHeight: Int
    private val minWidth: Float
    /**
     * Screen width less the card margin on both sides, which is the widest the image may be drawn.
     */
    private val maxWidth: Int
    private val screenW: Int
    var mContext: Context? = null
    private var analyzeEntity: AnalyzeEntity? = null
    private var similarEntity: SimilarEntity? = null
    private var webViewClient: WebViewClient? = null

    init {
        this.mContext = mContext
        minHeight = dp2px(120)
        minWidth = DeviceUtil.dip2px(this.mContext, 100f).toFloat()
        maxWidth = (DeviceUtil.getScreenW(this.mContext) - AppUtils.getContext().resources.getDimension(R.dimen.correction_card_margin) * 2).toInt()
        screenW = DeviceUtil.getScreenW(this.mContext)
        // All three types share one card layout, so the type only changes the sizing inside
        // adaptiveImageView.
        addItemType(QuestionType.Correct.type, R.layout.correction_error_card_view)
        addItemType(QuestionType.Similar.type, R.layout.correction_error_card_view)
        addItemType(QuestionType.FullPage.type, R.layout.correction_error_card_view)
    }

    /**
     * Sizes the ImageView for a crop of the question region. Example at density 2, Correct type,
     * with a crop 200 wide and 400 high after scaling: the height is capped to dp2px(160)=320 and
     * the width becomes 200*320/400=160. That is below minWidth 200, so a ratio of 1.25 gives a
     * final size of 200 wide by 400 high.
     */
    fun adaptiveImageView(imageView: ImageView, item: QuestionEntity, bitmap: Bitmap) {
        imageView.setImageBitmap(bitmap)
        var ratio = 1f
        val layoutParams: ViewGroup.LayoutParams
        var imgH = item.question_height
        var imgW = item.question_width
        if (item.correct_type == QuestionType.FullPage.type) {
            imgH = item.question_height_item
            imgW = item.question_width_item
        }
        // A quarter-turn rotation swaps width and height so the layout matches the image as it is
        // displayed.
        when (item.rotation_angle) {
            90, 270 -> {
                imgH = item.question_width
                imgW = item.question_height
                if (item.correct_type == QuestionType.FullPage.type) {
                    imgH = item.question_width_item
                    imgW = item.question_height_item
                }
            }
        }
        // Fits the full original image into the screen. Taking the smaller of the two factors
        // keeps both sides on screen, and the same factor turns the question region into pixels.
        val scaleWidth = DeviceUtil.getScreenW(mContext) * 1.0f / item.imageWidth
        val scaleHeight = DeviceUtil.getScreenH(mContext) * 1.0f / item.imageHeight
        var scale = Math.min(scaleWidth, scaleHeight)

        var cropHeight = (imgH * scale).toInt()
        var cropWidth = (imgW * scale).toInt()
        // Integer division throws when a side is 0. The catch keeps the sizes as computed so far,
        // and the checks against 0 below then skip the minimum scaling.
        try {
            if (item.correct_type == QuestionType.Correct.type) {
                // Only tall crops are limited to 160dp high; wide ones keep their scaled size at
                // this step.
                if (cropHeight > cropWidth) {
                    cropWidth = cropWidth * dp2px(160) / cropHeight
                    cropHeight = dp2px(160)
                }
                minHeight = dp2px(120)
            } else {
                // Other types are first stretched to maxWidth, then reduced if that makes them
                // taller than 250dp, keeping the aspect ratio.
                cropHeight = cropHeight * maxWidth / cropWidth
                cropWidth = maxWidth
                cropHeight = if (cropHeight > dp2px(250)) {
                    cropWidth = cropWidth * dp2px(250) / cropHeight
                    dp2px(250)
                } else {
                    cropHeight
                }
                minHeight = dp2px(30)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        layoutParams = imageView.layoutParams
        val imageviewWidth = cropWidth
        val imageviewHeight = cropHeight
        // A single ratio, the larger of the two needed to reach minWidth or minHeight, scales both
        // sides so the aspect ratio holds.
        if (imageviewWidth < minWidth && imageviewWidth != 0) {
            ratio = minWidth / imageviewWidth
        }
        if (imageviewHeight < minHeight && imageviewHeight != 0) {
            val ratio2 = minHeight.toFloat() / imageviewHeight
            if (ratio2 > ratio) {
                ratio = ratio2
            }
        }

        cropHeight = (imageviewHeight * ratio).toInt()
        cropWidth = (imageviewWidth * ratio).toInt()
        // Growing to meet a minimum can pass maxWidth, so width is clamped last and height is
        // reduced in proportion.
        if (cropWidth > maxWidth) {
            cropHeight = cropHeight * maxWidth / cropWidth
            cropWidth = maxWidth
        }
        layoutParams.height = cropHeight
        layoutParams.width = cropWidth
        imageView.layoutParams = layoutParams
    }


    private fun correct(helper: BaseViewHolder, item: QuestionEntity) {
        val image = helper.getView<ImageView>(R.id.image)
        val tvCorrectionContentLabel = helper.getView<View>(R.id.tvCorrectionContentLabel)
        val cfv_content = helper.getView<CorrectionFormulaView>(R.id.content)
        if (TextUtils.isEmpty(item.question_context)) {
            tvCorrectionContentLabel.visibility = View.GONE
            cfv_content.visibility = View.GONE
        } else {
            tvCorrectionContentLabel.visibility = View.VISIBLE
            cfv_content.visibility = View.VISIBLE
            cfv_content.setContent(item.question_context)
        }
        // The tag records which item this view now shows; initBitmap compares it by identity when
        // the download finishes.
        image.setTag(R.id.image, item)
        // A cached bitmap is drawn at once. Otherwise loading starts only when origin_img is
        // non-empty, and with neither the image is left as it was.
        if (item.bitmap == null && !TextUtils.isEmpty(item.origin_img)) {
            initBitmap(image, item)
        } else if (item.bitmap != null) {
            adaptiveImageView(image, item, item.bitmap!!)
        }
        //批改
        if (TextUtils.isEmpty(item.correct_txt)) {
            helper.setGone(R.id.llCorrect, true)
        } else {
            helper.setGone(R.id.llCorrect, false)
            val tvCorrectAnswer = helper.getView<CorrectionFormulaView>(R.id.tvCorrectAnswer)
            tvCorrectAnswer.setContent(item.correct_txt)
        }

    }

    private fun setText(tv: TextView, content: String?) {
        when {
            TextUtils.isEmpty(content) -> tv.visibility = View.GONE
            else -> {
                tv.visibility = View.VISIBLE
                tv.text = content
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            else -> {
            }
        }

    }

    override fun convert(helper: BaseViewHolder, item: QuestionEntity) {
        correct(helper, item)
    }

    /**
     * The loaded bitmap is cropped to the question region but not stored in item.bitmap, so later
     * binds call the loader again.
     */
    private fun initBitmap(iv: ImageView, item: QuestionEntity) {
        QzImageLoader.loadImage(mContext, item.origin_img).asBitmap().into(object : SimpleJzbResourceTarget<Bitmap>() {
            override fun onResourceArrive(resource: Bitmap) {
                super.onResourceArrive(resource)
                var bitmap = ImageUtil.generateAskBitmap(resource, item.question_width, item.question_height, item.left_x, item.top_y, item.rotation_angle)
                if (bitmap == null) return
                // A recycled view that is now tagged with another item must not receive this
                // bitmap.
                if (iv.getTag(R.id.image) !== item) return
                if (item.rotation_angle == 180) {
                    bitmap = ImageUtil.rotate(bitmap, item.rotation_angle)
                }
                adaptiveImageView(iv, item, bitmap)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
            }
        })
    }

    /**
     * Null is ignored; a non-null value is stored and the whole list rebinds.
     */
    fun setAnalyzeEntity(analyzeEntity: AnalyzeEntity?) {
        if (analyzeEntity != null) {
            this.analyzeEntity = analyzeEntity
            notifyDataSetChanged()
        }
    }

    fun setSimilarEntity(similarEntity: SimilarEntity?) {
        if (similarEntity != null) {
            this.similarEntity = similarEntity
            notifyDataSetChanged()
        }
    }
}
