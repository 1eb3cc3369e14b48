/*
 * Stand-in for RollingTextView (JitPack only): a text whose characters roll from the old text to
 * the new one, each through the character order its strategy gives.
 */
package com.yy.mobile.rollingtextview

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import com.yy.mobile.rollingtextview.strategy.CharOrderStrategy
import com.yy.mobile.rollingtextview.strategy.NormalAnimationStrategy
import kotlin.math.roundToInt

/**
 * Rolls each column through its characters, but unlike the library's view, which slides characters
 * vertically through the strategy's order, this stub draws one whole character per column, the one
 * nearest the animation's progress, so the text steps from character to character with no sliding.
 */
open class RollingTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, resources.displayMetrics)
    }
    private val orders = mutableListOf<Char>()
    private var strategy: CharOrderStrategy = NormalAnimationStrategy()
    private var columns: List<List<Char>> = emptyList()
    private var progress = 1f
    private val animator = ValueAnimator.ofFloat(0f, 1f)

    var animationDuration: Long = 750L
    var animationInterpolator: Interpolator = LinearInterpolator()
    var text: CharSequence = ""
        private set

    init {
        animator.addUpdateListener {
            progress = it.animatedValue as Float
            invalidate()
        }
    }

    fun setCharStrategy(strategy: CharOrderStrategy) {
        this.strategy = strategy
    }

    fun addCharOrder(order: CharSequence) {
        orders.addAll(order.toList())
    }

    fun addAnimatorListener(listener: Animator.AnimatorListener) {
        animator.addListener(listener)
    }

    fun setTextColor(color: Int) {
        paint.color = color
        invalidate()
    }

    fun setTextSize(size: Float) {
        paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, resources.displayMetrics)
        requestLayout()
    }

    fun setText(text: CharSequence) = setText(text, true)

    fun setText(text: CharSequence, animate: Boolean) {
        val old = this.text
        this.text = text
        val length = maxOf(old.length, text.length)
        columns = (0 until length).map { i ->
            val from = old.getOrElse(old.length - length + i) { ' ' }
            val to = text.getOrElse(text.length - length + i) { ' ' }
            // Only the character list is kept; the Direction from the strategy is dropped, where
            // the library uses it to choose which way the column scrolls, so SCROLL_UP and
            // SCROLL_DOWN look the same here.
            strategy.findCharOrder(from, to, i, orders).first
        }
        animator.cancel()
        if (animate) {
            progress = 0f
            animator.duration = animationDuration
            animator.interpolator = animationInterpolator
            animator.start()
        } else {
            progress = 1f
        }
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = paint.measureText(text.toString()).roundToInt() + paddingLeft + paddingRight
        val height = (paint.fontMetrics.bottom - paint.fontMetrics.top).roundToInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        var x = paddingLeft.toFloat()
        val y = paddingTop - paint.fontMetrics.top
        for (column in columns) {
            if (column.isEmpty()) continue
            val c = column[(progress * (column.size - 1)).roundToInt().coerceIn(0, column.size - 1)]
            canvas.drawText(c.toString(), x, y, paint)
            x += paint.measureText(c.toString())
        }
    }
}
