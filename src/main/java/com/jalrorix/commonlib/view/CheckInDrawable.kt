/*
 * Draws a check-in badge as two concentric progress rings over faint full circles, with a dot at
 * the top start of each ring, an optional centre bitmap and optional text. Callers set the max
 * values and targets through initProgress, which animates each ring up from zero, or through
 * updateProgress, which animates from the previous target. Both methods clamp the targets, then
 * either jump straight to them or run one ValueAnimator per ring. Each animator frame writes the
 * drawn value mExternalProgress or mInternalProgress and calls invalidateSelf. draw then turns
 * those values into sweep angles.
 */
package com.jalrorix.commonlib.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.text.TextPaint

/**
 *
 * title: 打卡签到
 *
 **/
class CheckInDrawable(private val externalRadius: Float,
                      private val internalRadius: Float,
                      private val ringWidth: Float,
                      var bitmap: Bitmap? = null,
                      var bitmapSize: Float = 0f
                      ) : Drawable(), Animatable {

    /**
     * Single slot: addAnimatorEndListener replaces any earlier callback. It is invoked from
     * onAnimationEnd of either ring, so an animated update of both rings calls it twice. Android
     * also sends onAnimationEnd after a cancel, so stop() or a restart triggers it as well.
     */
    private var animatorEndListener: (()->Unit)? = null

    /**
     * Stroke paint used for both background circles and both arcs, with a width of ringWidth.
     * setAlpha and setColorFilter act on this paint only.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG) //文字笔刷

    /**
     * Fill paint for the round start dots; startPoint switches its color for each ring.
     */
    private val pointpaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Target values, clamped to the max by the setters; the drawn values move toward them during
     * animation.
     */
    private var externalProgress: Int = 0//外环进度
    private var internalProgress: Int = 0//内环进度

    private var externalMaxValue: Int = 0//外环最大值
    private var internalMaxValue: Int = 0//内环最大值

    /**
     * Previous targets, saved by the setters just before they overwrite them, and used as the
     * animation start when isInit is false.
     */
    private var lastExternalProgress = 0
    private var lastInternalProgress = 0

    var normalCircleColor = Color.parseColor("#1A6D7278")//中间的那个圆圈的颜色,两个环下面的两个圆圈
    var externalColor = Color.parseColor("#FFD060")//外环的颜色
    var internalColor = Color.parseColor("#43D8FF")//内环的颜色

    var text = ""
    /**
     * Set true by initProgress and false by updateProgress; it decides whether an animation starts
     * from zero or from the last target.
     */
    private var isInit = true

    /**
     * One animator per ring, each running a fraction from 0 to 1 that the update lambdas map onto
     * progress values.
     */
    private val externalAnimator = ValueAnimator.ofFloat(0f, 1f)
    private val internalAnimator = ValueAnimator.ofFloat(0f, 1f)

    //当前绘制的进度值
    private var mExternalProgress = externalProgress
    /**
     * The drawn values that draw reads. They start at the initial targets of zero and are then set
     * on each frame or directly by setProgress.
     */
    private var mInternalProgress = internalProgress

    init {
        paint.style = Paint.Style.STROKE
        pointpaint.style = Paint.Style.FILL
        // A stroke is centred on its path, so drawArc and draw shrink each radius by half this
        // width to keep the ring inside its nominal radius.
        paint.strokeWidth = ringWidth
        pointpaint.strokeWidth = ringWidth / 2
    }

    private fun drawArc(canvas: Canvas, radius: Float, sweepAngle: Float) {
        pointpaint.strokeCap = Paint.Cap.ROUND
        val centerX = bounds.exactCenterX()
        val centerY = bounds.exactCenterY()
        // Example: a radius of 100 and ringWidth of 20 give a path radius of 90, so the stroke
        // covers 80 to 100. The arc starts at -90 degrees, the top, and sweeps clockwise.
        val halfRadius = radius - ringWidth / 2
        canvas.drawArc(RectF(centerX - halfRadius, centerY - halfRadius, centerX + halfRadius, centerY + halfRadius), -90f, sweepAngle, false, paint)
    }

    /**
     * 绘制外环
     */
    private fun drawExternalArc(canvas: Canvas) {
        paint.color = externalColor
        drawArc(canvas, externalRadius, calculateAngle(mExternalProgress, externalMaxValue))
    }

    private fun drawInternalArc(canvas: Canvas) {
        paint.color = internalColor
        drawArc(canvas, internalRadius, calculateAngle(mInternalProgress, internalMaxValue))
    }

    override fun draw(canvas: Canvas) {

        val centerX = bounds.exactCenterX()
        val centerY = bounds.exactCenterY()

        //绘制两个环的底色
        paint.color = normalCircleColor
        // Full stroked circles in normalCircleColor form the unfilled track under each arc.
        canvas.drawCircle(centerX, centerY, externalRadius - ringWidth / 2, paint)
        canvas.drawCircle(centerX, centerY, internalRadius - ringWidth / 2, paint)
        //绘制外环的颜色
        drawExternalArc(canvas)
        //绘制内环的颜色
        drawInternalArc(canvas)
        //绘制签到的图片
        bitmap?.let { canvas.drawTickBitmap(it, centerX, centerY, bitmapSize, bitmapPaint) }
        //绘制点
        startPoint(canvas, true)
        // The dots are drawn after the arcs, so each one sits over the start of its ring.
        startPoint(canvas, false)
        if (text.isNotEmpty()) {
            // The text is always painted white; only its size can be set from outside, through
            // setTextSize.
            textPaint.color = Color.WHITE
            canvas.drawCellText(text, centerY - externalRadius, centerY + externalRadius, centerX, textPaint)
        }
    }

    /**
     * 首次初始化时
     * @param externalProgress Int
     * @param internalProgress Int
     * @param isStartAnimation Boolean
     */
    fun initProgress(externalProgress: Int, externalMaxValue: Int, internalProgress: Int, internalMaxValue: Int, isStartAnimation: Boolean) {
        this.externalMaxValue = externalMaxValue
        this.internalMaxValue = internalMaxValue
        setExternalProgress(externalProgress)
        setInternalProgress(internalProgress)
        isInit = true
        setProgress(isStartAnimation)
    }

    /**
     * 开始进行绘制
     */
    override fun start() {
        // Restarts both animators with their last duration and listeners; the targets stay
        // unchanged.
        externalAnimator.start()
        internalAnimator.start()
    }

    /**
     * 停止绘制
     */
    override fun stop() {
        externalAnimator.cancel()
        internalAnimator.cancel()
    }

    fun updateExternalProgress(progress: Int) {
        setExternalProgress(progress)
        startAnimator(externalAnimator, getDurationByPercentage(externalProgress, externalMaxValue)) {
            // While isInit is true, the frame value is the target times the fraction. Otherwise it
            // interpolates from the previous target: last 2, target 6 and fraction 0.5 give 2 + 4
            // × 0.5 = 4. toInt truncates toward zero.
            mExternalProgress = if (isInit) {
                (externalProgress * it).toInt()
            } else {
                (lastExternalProgress + (externalProgress - lastExternalProgress) * it).toInt()
            }
        }
        // removeAllListeners clears the end listener added by the previous call, so only one is
        // attached at a time.
        externalAnimator.removeAllListeners()
        externalAnimator.addListener(object : Animator.AnimatorListener{
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                animatorEndListener?.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

        })
    }

    fun updateInternalProgress(progress: Int) {
        setInternalProgress(progress)
        startAnimator(internalAnimator, getDurationByPercentage(internalProgress, internalMaxValue)) {
            // Same mapping as the outer ring, using the inner ring's target and previous target.
            mInternalProgress = if (isInit) {
                (internalProgress * it).toInt()
            } else {
                (lastInternalProgress + (internalProgress - lastInternalProgress) * it).toInt()
            }
        }
        internalAnimator.removeAllListeners()
        internalAnimator.addListener(object : Animator.AnimatorListener{
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                animatorEndListener?.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

        })

    }

    /**
     * 更新两个环的进度
     * @param externalProgress Int
     * @param internalProgress Int
     * @param isStartAnimation Boolean
     */
    fun updateProgress(externalProgress: Int, internalProgress: Int, isStartAnimation: Boolean) {
        setExternalProgress(externalProgress)
        setInternalProgress(internalProgress)
        // With isInit false, the animation starts from the previous targets saved by the setters
        // instead of from zero.
        isInit = false
        setProgress(isStartAnimation)
    }

    private fun setExternalProgress(value: Int) {
        lastExternalProgress = externalProgress
        // Only an upper bound is applied; negative values pass through unchanged.
        externalProgress = value.coerceAtMost(externalMaxValue)
    }

    private fun setInternalProgress(value: Int) {
        lastInternalProgress = internalProgress
        internalProgress = value.coerceAtMost(internalMaxValue)
    }

    /**
     * 是否使用动画进行绘制
     */
    private fun setProgress(isStartAnimation: Boolean) {
        // The inner ring starts before the outer one. Without animation, both drawn values jump to
        // the targets and a single redraw is requested.
        if (isStartAnimation) {
            updateInternalProgress(internalProgress)
            updateExternalProgress(externalProgress)
        } else {
            mExternalProgress = externalProgress
            mInternalProgress = internalProgress
            invalidateSelf()
        }
    }

    private fun getDurationByPercentage(currentValue: Int, maxValue: Int): Long {
        // The thresholds use integer division. With a max of 10 they are 2, 5 and 7, so a value of
        // 1 gives 150 ms, 4 gives 300, 6 gives 450, and 7 or more gives 600. A max of 0 fails
        // every test and gives 600.
        val percentage: Float = when {
            currentValue < maxValue / 4 -> 0.25f
            currentValue < maxValue / 2 -> 0.5f
            currentValue < maxValue * 3 / 4 -> 0.75f
            else -> 1f
        }
        return (600 * percentage).toLong()
    }


    /**
     * 开始创建动画
     * @param animator ValueAnimator
     * @param duration Long
     * @param updateListener (Float) -> Unit
     */
    private fun startAnimator(animator: ValueAnimator, duration: Long, updateListener: (Float) -> Unit) {
        // Cancelling first lets a new target replace an animation in flight.
        if (animator.isRunning) {
            animator.cancel()
        }
        animator.duration = duration
        animator.addUpdateListener {
            // The cast to Float holds because both animators are built with ofFloat; each frame
            // then requests a redraw.
            updateListener(it.animatedValue as Float)
            invalidateSelf()
        }
        animator.start()
    }

    /**
     * 绘制圆环起点的圆点
     * @param canvas Canvas
     * @param isinner Boolean
     */
    private fun startPoint(canvas: Canvas, isinner: Boolean) {
        val exactCenterX = bounds.exactCenterX()
        val exactCenterY = bounds.exactCenterY()
        pointpaint.color = if (isinner) internalColor else externalColor
        // The dot's centre lies on the ring's stroke path at the top, and its radius of half the
        // ring width matches the stroke, so it covers the start of the arc.
        canvas.drawCircle(exactCenterX,
                exactCenterY - (if (isinner) internalRadius else externalRadius) + ringWidth / 2,
                ringWidth / 2, pointpaint)
    }

    /**
     * 计算角度
     * @param currentValue Int
     * @param maxValue Int
     * @return Float
     */
    private fun calculateAngle(currentValue: Int, maxValue: Int): Float {
        // Guards against division by zero while the max is still its default of 0. Example: 3 of
        // 12 gives 3 × 360 / 12 = 90 degrees.
        if (maxValue == 0) {
            return 0f
        }
        return currentValue.toFloat() * 360 / maxValue
    }

    fun addAnimatorEndListener(animatorEndListener: () -> Unit){
        this.animatorEndListener = animatorEndListener
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        // Opacity reflects only the ring paint's alpha, not the bitmap, dot or text paints.
        return when (paint.alpha) {
            0 -> PixelFormat.TRANSPARENT
            255 -> PixelFormat.OPAQUE
            else -> PixelFormat.TRANSLUCENT
        }
    }

    override fun isRunning(): Boolean {
        // Reports running while either ring is still animating.
        return externalAnimator.isRunning || internalAnimator.isRunning
    }

    fun setTextSize(textSize: Float) {
        textPaint.textSize = textSize
    }


}
