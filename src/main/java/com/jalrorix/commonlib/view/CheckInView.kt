/*
 * A custom View that draws two progress rings with an image and text by handing its work to a
 * CheckInDrawable. The init block reads styled attributes into fields and then copies them into a
 * newly built drawable. Progress calls and each draw attach a callback to the drawable first, so
 * the drawable's invalidations redraw this view. The view measures to the external circle's
 * diameter unless the parent fixes the size. A running drawable is stopped when the view is
 * detached.
 */
package com.jalrorix.commonlib.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import diyi.book.R
import kotlin.math.min

class CheckInView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Built once at the end of init, so it sees the parsed attributes; the public methods all
     * forward to it.
     */
    private var drawable: CheckInDrawable? = null

    private var normalCircleColor = Color.parseColor("#1A6D7278")
    private var externalColor = Color.parseColor("#FFD060")
    private var internalColor = Color.parseColor("#43D8FF")
    /**
     * These dimensions stay 0 when their attribute is missing; externalCircleRadius also sets the
     * default measured size.
     */
    private var externalCircleRadius = 0f
    private var internalCircleRadius = 0f
    private var ringWidth = 0f
    private var circleRadius = 0f
    private var bitmapSize = 0f
    private var bitmap: Bitmap? = null
    private var issvg: Boolean = false
    private var textSize = 0f
    /**
     * Only invalidateDrawable acts: it redraws this view when the drawable invalidates itself.
     */
    private val callback = object : Drawable.Callback {
        override fun invalidateDrawable(who: Drawable) {
            invalidate()
        }

        override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {

        }

        override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        }

    }

    init {
        // With null attrs the block is skipped and every default above is kept.
        attrs?.parseAttrs(context, R.styleable.CheckInView) {
            externalCircleRadius = it.getDimension(R.styleable.CheckInView_civ_external_circle_radius, 0f)
            internalCircleRadius = it.getDimension(R.styleable.CheckInView_civ_internal_circle_radius, 0f)
            circleRadius = it.getDimension(R.styleable.CheckInView_civ_circle_radius, 0f)
            bitmapSize = it.getDimension(R.styleable.CheckInView_civ_bitmap_size, 0f)
            ringWidth = it.getDimension(R.styleable.CheckInView_civ_ring_width, 0f)
            issvg = it.getBoolean(R.styleable.CheckInView_civ_issvg, false)
            setNormalCircleColor(it.getColor(R.styleable.CheckInView_civ_normal_color, normalCircleColor))
            externalColor = it.getColor(R.styleable.CheckInView_civ_external_color, externalColor)
            internalColor = it.getColor(R.styleable.CheckInView_civ_internal_color, internalColor)
            // -1 marks a missing attribute, which leaves bitmap null.
            val drawableId = it.getResourceId(R.styleable.CheckInView_civ_drawable, -1)
            if (drawableId != -1) {
                // BitmapFactory decodes raster images only, so vector resources are rasterized
                // through getBitmapFromVectorDrawable instead.
                if (issvg)  {
                    bitmap = getBitmapFromVectorDrawable(context, drawableId)
                } else {
                    bitmap = BitmapFactory.decodeResource(context.resources, drawableId)
                }
            }
            textSize = it.getDimension(R.styleable.CheckInView_civ_text_size, 0f)

        }
        drawable = CheckInDrawable(externalCircleRadius, internalCircleRadius, ringWidth)
        drawable?.apply {
            this.normalCircleColor = this@CheckInView.normalCircleColor
            this.externalColor = this@CheckInView.externalColor
            this.internalColor = this@CheckInView.internalColor
            this.bitmapSize = this@CheckInView.bitmapSize
            this.bitmap = this@CheckInView.bitmap
            setTextSize(textSize)
        }

    }

    /**
     * For a default of 200: EXACTLY 300 gives 300, AT_MOST 150 gives 150, AT_MOST 400 gives 200,
     * and UNSPECIFIED gives 200.
     */
    private fun getMeasureSize(defaultSize: Int, measureSpec: Int): Int {
        val specModel = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        return when (specModel) {
            MeasureSpec.EXACTLY -> specSize
            MeasureSpec.AT_MOST -> min(defaultSize, specSize)
            MeasureSpec.UNSPECIFIED -> defaultSize
            else -> defaultSize
        }
    }

    /**
     * 作用是: 将 Vector Drawable 转换成 bitmap
     * @param drawableId Vector asset 的 资源 id
     */
    fun getBitmapFromVectorDrawable(context: Context, drawableId: Int): Bitmap? {
        // The !! throws instead of returning null when no drawable is found.
        val drawable: Drawable = ContextCompat.getDrawable(context, drawableId)!!

        // The bitmap takes the drawable's intrinsic size, and the bounds below make the drawable
        // fill the whole canvas.
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }


    /**
     * Attaches the callback before starting, so any animation the drawable runs can trigger
     * redraws.
     */
    fun initProgress(
        externalProgress: Int,
        externalMaxValue: Int,
        internalProgress: Int,
        internalMaxValue: Int,
        isStartAnimation: Boolean
    ) {

        setDrawableCallback()
        drawable?.initProgress(
            externalProgress,
            externalMaxValue,
            internalProgress,
            internalMaxValue,
            isStartAnimation
        )
    }

    /**
     * If the drawable reports that it is running, it is stopped when the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        drawable?.apply {
            if (isRunning) stop()
        }

    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Makes sure the callback is present even if no progress method was called before the
        // first draw.
        setDrawableCallback()
        canvas?.let {
            drawable?.draw(canvas)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // With an external radius of 50 the default is 100 in both dimensions, narrowed or
        // replaced by the parent's spec.
        setMeasuredDimension(
            getMeasureSize(
                (externalCircleRadius * 2).toInt(),
                widthMeasureSpec
            ),
            getMeasureSize((externalCircleRadius * 2).toInt(), heightMeasureSpec)
        )
        // The bounds use the spec's raw size, not the measured size: under AT_MOST 400 with radius
        // 50, the view measures 100 while the bounds are 400 wide.
        drawable?.setBounds(
            0,
            0,
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.getSize(heightMeasureSpec)
        )

    }

    fun getNormalCircleColor(): Int = normalCircleColor

    /**
     * Keeps the field and the drawable's color in step, then redraws.
     */
    fun setNormalCircleColor(value: Int) {
        normalCircleColor = value
        drawable?.normalCircleColor = value
        invalidate()
    }


    /**
     * Always decodes through BitmapFactory, whatever issvg is; text defaults to the empty string.
     */
    fun updateCheckInfo(@DrawableRes drawableResId: Int, text: String = "") {
        drawable?.text = text
        drawable?.bitmap = BitmapFactory.decodeResource(resources, drawableResId)
    }

    /**
     * Each update forwards to the drawable after making sure the callback is attached.
     */
    fun updateExternalProgress(progress: Int) {
        setDrawableCallback()
        drawable?.updateExternalProgress(progress)
    }

    fun updateInternalProgress(progress: Int) {
        setDrawableCallback()
        drawable?.updateInternalProgress(progress)
    }

    fun updateProgress(externalProgress: Int, internalProgress: Int, isStartAnimation: Boolean) {
        setDrawableCallback()
        drawable?.updateProgress(externalProgress, internalProgress, isStartAnimation)
    }


    /**
     * Assigns only when no callback is set, so an existing callback is left in place.
     */
    private fun setDrawableCallback() {
        if (drawable?.callback == null) {
            drawable?.callback = callback
        }
    }

    /**
     * Unlike the progress methods, this does not attach the callback.
     */
    fun addAnimatorEndListener(animatorEndListener: () -> Unit) {
        drawable?.addAnimatorEndListener(animatorEndListener)
    }

}
