/*
 * Draws the drawable as a book seen at an angle. A thin strip cut from the image is turned in 3D
 * with a Camera and shaded to form the side, while the whole image is shifted right by the strip's
 * width, edged with lines and crossed by a shaded fold band. When isSupportNm is true, onDraw
 * first paints naMiSupportBitmap over the top-left of a copy of the image and cuts the strip
 * further left.
 */
package com.brirafen.view.book

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Camera
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.brirafen.tools.extension.dp2px
import com.jalrorix.util.BitmapUtils
import diyi.book.R

class BookCoverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {
    private val camera: Camera = Camera()
    /**
     * Fractions of imgWidth used in onDraw: side strip width, fold band offset and fold band
     * width.
     */
    private val sideWidthRatio = 0.06f
    private val leftWidthRatio = 0.022f
    private val foldWidthRatio = 0.015f
    private var sideStartPosition = 0.6f
    private var sideWidth = 0f
    private var leftWidth = 0f
    private var foldWidth = 0f

    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val solidPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val shadowColor: Int = Color.parseColor("#4d000000")
    private lateinit var bitmap: Bitmap
    private val drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private var naMiSupportBitmap: Bitmap? = null
    /**
     * Left x of both the source and destination rects of the front image; it becomes -5 only when
     * the isBookSelf attribute is false, since the attribute defaults to true.
     */
    private var bitmapLeft = 0

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        solidPaint.style = Paint.Style.FILL
        solidPaint.color = shadowColor

        linePaint.style = Paint.Style.STROKE
        linePaint.strokeWidth = dp2px(0.5f) * 1f
        linePaint.color = Color.parseColor("#ffe5e5e5")
        var bitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_nmb_support_3)
        naMiSupportBitmap = BitmapUtils.scale(bitmap, dp2px(73f).toInt(), dp2px(24f).toInt())
        val ta = context.obtainStyledAttributes(attrs, R.styleable.BookCoverView)
        val isBookSelf = ta.getBoolean(R.styleable.BookCoverView_isBookSelf, true)
        ta.recycle()
        if (!isBookSelf) {
            bitmapLeft = -5
        }
    }

    var isSupportNm = false

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        canvas?.drawFilter = drawFilter
        // Nothing is drawn without a drawable. imgWidth is the smaller of the view and bitmap
        // widths; a 300 px view showing a 400 px bitmap gives imgWidth 300, leftWidth 6.6 and
        // foldWidth 4.5.
        drawable?.toBitmap()?.let { bitmapBase ->
            val imgWidth = width.coerceAtMost(bitmapBase.width).toFloat()
            leftWidth = leftWidthRatio * imgWidth
            foldWidth = foldWidthRatio * imgWidth

            bitmap = bitmapBase
            if (isSupportNm) {
                // The image, then naMiSupportBitmap at its own size from (0, 0), are drawn into a
                // new image-sized ARGB_8888 bitmap, which replaces bitmap for the rest of this
                // draw. sideStartPosition becomes 0.2 and stays so.
                var bitmap = Bitmap.createBitmap(
                    bitmapBase,
                    0,
                    0,
                    bitmapBase.width,
                    bitmapBase.height
                )
                sideStartPosition = 0.2f
                var porterDuffXfermode = naMiSupportBitmap
                var paint = Paint()
                paint.color = Color.parseColor("#eeeeee")
                paint.strokeWidth = 1f
                paint.isAntiAlias = true
                var naMibitmap = bitmap?.let { bitmap ->
                    val width1 = bitmap!!.width
                    val height = bitmap!!.height
                    val width2 = porterDuffXfermode!!.width
                    val height2 = porterDuffXfermode!!.height
                    var widthNew: Int = width1
                    var heightNew: Int = height
                    // 初始化画布
                    val canvasTemp = Bitmap.createBitmap(widthNew, heightNew, Bitmap.Config.ARGB_8888)
                    val canvas: android.graphics.Canvas = Canvas(canvasTemp);
                    canvas?.drawBitmap(bitmap!!, null, android.graphics.Rect(0, 0, widthNew, heightNew), paint)
                    canvas?.drawBitmap(
                        porterDuffXfermode!!,
                        null,
                        android.graphics.Rect(0, 0, width2, height2),
                        paint
                    )
                    canvas.save()
                    canvas.restore();
                    return@let canvasTemp
                }
                this.bitmap = naMibitmap!!
            }
            // With imgWidth 300 the strip starts at x 180, or 60 on the overlay path, and is 18 px
            // wide. Because imgWidth never exceeds the bitmap width, the cut ends within 0.66 of
            // that width.
            val sideBitmap = Bitmap.createBitmap(
                bitmap,
                (imgWidth * sideStartPosition).toInt(),
                0,
                (imgWidth * sideWidthRatio).toInt(),
                bitmap.height
            )

            sideWidth = sideBitmap.width.toFloat()


            // The translate puts the turn axis at x = sideWidth. A 130 degree Y turn takes the
            // strip past edge-on, so it shows mirrored left of that axis. The translates around
            // applyToCanvas centre the turn on the strip's middle height.
            canvas?.save()
            canvas?.translate(sideWidth, 0f)
            camera.save()
            camera.rotateY(130f)
            canvas?.translate(0f, sideBitmap.height / 2f)
            camera.applyToCanvas(canvas)
            canvas?.translate(0f, -sideBitmap.height / 2f)
            camera.restore()


            // The strip is stretched to the view height and shaded with solidPaint; restore drops
            // the camera matrix before the front is drawn.
            canvas?.drawBitmap(
                sideBitmap,
                Rect(0, 0, sideBitmap.width, sideBitmap.height),
                Rect(0, 0, sideBitmap.width, height),
                bitmapPaint
            )
            canvas?.drawRect(0f, 0f, sideBitmap.width.toFloat(), height.toFloat(), solidPaint)
            canvas?.restore()

            canvas?.save()
            canvas?.translate(sideWidth, 0f)
            // After the shift, the image is squeezed into width - sideWidth, so side and front
            // together fill the view width.
            canvas?.drawBitmap(
                bitmap,
                Rect(bitmapLeft, 0, bitmap.width, bitmap.height),
                Rect(bitmapLeft, 0, (width - sideWidth).toInt(), height),
                bitmapPaint
            )
            canvas?.save()
            canvas?.restore()
            canvas?.drawLine(0f, 0f, width.toFloat(), 0f, linePaint)
            // In the shifted canvas, x = width - sideWidth is the view's right edge, so this line
            // and the top line edge the front.
            canvas?.drawLine(
                width - sideWidth,
                0f,
                width - sideWidth,
                height.toFloat(),
                linePaint
            )
            // Fold band measured from the front's left edge, for example x 6.6 to 11.1 when
            // imgWidth is 300.
            canvas?.drawRect(leftWidth, 0f, leftWidth + foldWidth, height.toFloat(), solidPaint)

            canvas?.restore()
        }
    }

    /**
     * Does nothing for a null or empty URL. On load, the image is scaled to 73 by 24 dp as in
     * init, and the view is invalidated so onDraw takes the overlay path.
     */
    fun setSupportFreeBitmap(url: String?) {
        if (url == null || url.isNullOrEmpty()) {
            return
        }
        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    naMiSupportBitmap = BitmapUtils.scale(
                        resource,
                        dp2px(73f).toInt(),
                        dp2px(24f).toInt()
                    )
                    isSupportNm = true
                    invalidate()
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    /**
     * Restores the bundled overlay without touching isSupportNm or invalidating, so the change
     * shows only at a later draw with the flag already on.
     */
    fun initNamiSuportImg() {
        naMiSupportBitmap = BitmapUtils.scale(
            BitmapFactory.decodeResource(context.resources, R.mipmap.ic_nmb_support_3),
            dp2px(73f).toInt(), dp2px(24f).toInt()
        )
    }
}
