/*
 * Draws a circular progress ring: a full background circle, plus a foreground arc that starts at
 * the top and grows clockwise over one second to show energyData as a share of energyTotal. The
 * constructor reads the stroke width and both colors from styled attributes and then builds both
 * paints. onMeasure derives the centre, radius and arc bounds from the measured size. setMax
 * computes the target sweep and starts the animation, whose frames redraw through onDraw.
 */
package com.brirafen.view.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.brirafen.tools.extension.DensityUtils
import diyi.book.R

class TodayPlanProgressView : View {

    private var centerX = 0f
    private var centerY = 0f

    /**
     * Defaults to 7dp; the constructor replaces it with the styled circleWidth attribute.
     */
    private var progressWidth = DensityUtils.dp2px(context, 7f)
    private var outerRadius = 0f

    private val outerRectF = RectF()

    //绘制背景圆环画笔
    private var unDerColor = 0
    private var underPaint: Paint? = null

    //绘制前景颜色
    private var outColor = 0
    private var outerPaint: Paint? = null

    /**
     * Arc sweep in degrees that is drawn. setMax sets it to the target, then each animation frame
     * rewrites it.
     */
    private var mEnergySweep = 0f

    private var isMaxSet = false
    /**
     * Keeps the foreground arc hidden until setMax has run.
     */
    private var canDraw = false

    constructor(context: Context) : this(context, null, 0, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context, attrs, defStyleAttr, defStyleRes
    ) {
        val typeArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.TodayStudyProcessView,
            defStyleAttr,
            defStyleRes
        )
        // getDimensionPixelOffset gives whole pixels, so the value is converted back to Float for
        // the stroke width.
        progressWidth =
            typeArray.getDimensionPixelOffset(R.styleable.TodayStudyProcessView_circleWidth, DensityUtils.dp2px(context, 7f).toInt())
                .toFloat()
        unDerColor = typeArray.getColor(
            R.styleable.TodayStudyProcessView_underColor,
            Color.parseColor("#ECF0F0")
        )
        outColor = typeArray.getColor(
            R.styleable.TodayStudyProcessView_outerColor,
            Color.parseColor("#6FE6B0")
        )
        typeArray.recycle()
        initPaint()
    }

    /**
     * Both paints share the stroke style, round caps and width; only their colors differ.
     */
    private fun initPaint() {
        underPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = unDerColor
        }.also {
            it.style = Paint.Style.STROKE
            it.strokeCap = Paint.Cap.ROUND
            it.strokeWidth = progressWidth
        }
        outerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = outColor
        }.also {
            it.style = Paint.Style.STROKE
            it.strokeCap = Paint.Cap.ROUND
            it.strokeWidth = progressWidth
        }
    }

    /**
     * Animates a factor from 0 to 1 over 1000 ms. For example, a sweep of 180 draws 90 degrees
     * halfway through. Each frame calls invalidate so onDraw runs again.
     */
    private fun showProgressAnimation(sweep: Float) {
        val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(1000)
        animator.start()
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            mEnergySweep = sweep * value
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.drawCircle(centerX, centerY, outerRadius, underPaint!!)
        if (canDraw) {
            // -90 degrees starts the arc at 12 o'clock, and a positive sweep runs clockwise.
            canvas?.drawArc(outerRectF, -90f, mEnergySweep, false, outerPaint!!)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        centerX = (measuredWidth / 2f)
        centerY = (measuredHeight / 2f)
        // The radius leaves one stroke width of margin and depends only on the width. For example,
        // a width of 200px with a 21px stroke gives centre 100 and radius 79.
        outerRadius = centerX - progressWidth
        outerRectF.set(
            centerX - outerRadius,
            centerY - outerRadius,
            centerX + outerRadius,
            centerY + outerRadius
        )
    }

    fun setMax(
        energyData: Int,
        energyTotal: Int
    ) {
        if (isMaxSet.not()) {
            isMaxSet = energyData != 0
            canDraw = false
            // For example, 3 of 4 gives 270 degrees, and data at or above the total gives a full
            // 360. Zero data or a zero total gives 1 degree, so only a dot shows.
            mEnergySweep = if (energyData != 0 && energyTotal != 0) {
                if (energyData < energyTotal) {
                    360f * (energyData * 1f / energyTotal)
                } else {
                    360f
                }
            } else {
                // no data: draw only a tiny arc
                1f
            }
            canDraw = true
            showProgressAnimation(mEnergySweep)
            isMaxSet = false
        }
    }
}
