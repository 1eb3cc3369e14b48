/*
 * Draws a text view over a generated GradientDrawable background whose fill or gradient, shape,
 * corner radii and stroke come from XML attributes and can be changed at runtime. The init block
 * reads the attributes into the fields below. onMeasure then builds the shared drawable from those
 * fields and installs it, wrapped in a ripple when active. When a compound drawable position is
 * set, onLayout measures the text plus that drawable and pads the view down to that size, and
 * onDraw shifts the canvas by half the leftover space so text and icon sit centred together.
 */
package com.brirafen.view.textview

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import com.brirafen.tools.extension.dp2px
import com.brirafen.tools.extension.getCompatColor
import com.brirafen.tools.extension.parseAttrs
import diyi.book.R

@Suppress("MemberVisibilityCanBePrivate", "unused")
class FlatTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    /**
     * Bit flags for flat_cornerPosition; values can be OR-ed, e.g. 5 means top-left plus
     * bottom-right.
     */
    private companion object {
        const val TOP_LEFT = 1

        const val TOP_RIGHT = 2

        const val BOTTOM_RIGHT = 4

        const val BOTTOM_LEFT = 8
    }

    private val defaultColor: Int = Color.WHITE //默认填充色
    /**
     * Size of text plus compound drawable, set in onLayout and read in onDraw; 0 until the first
     * layout, so nothing is shifted before then.
     */
    private var contentWidth: Float = 0f
    private var contentHeight: Float = 0f
    private var mPressedColor = 0  //形状按下颜色
    private var mShapeMode: Int = 0  //形状类型
    private var mActiveEnable: Boolean = false //是否支持选中
    private var mContentCenter = true
    private var mFillColor = Color.WHITE //填充色
    private var mCornerRadius: Int = 0  //形状圆角值
    private var mCornerPosition = -1  //角落位置
    private var mStrokeColor: Int = 0 //边框颜色
    private var mStrokeWidth: Int = 0 //边框宽度
    private var mStartColor = Color.WHITE //渐变色起始颜色
    private var mEndColor = Color.WHITE //渐变色结束颜色
    private var mOrientation = 0 // 渐变色方向
    /**
     * Index into compoundDrawables (0 left, 1 top, 2 right, 3 bottom); -1 disables the
     * content-centring logic.
     */
    private var mDrawablePosition = -1

    init {
        if (attrs != null) {
            attrs.parseAttrs(context, R.styleable.FlatTextView) {
                mShapeMode = getInt(R.styleable.FlatTextView_shapeMode, 0)
                mContentCenter = getBoolean(R.styleable.FlatTextView_flat_content_center, true)
                mShapeMode = getInt(R.styleable.FlatTextView_shapeMode, 0)
                mFillColor = getColor(R.styleable.FlatTextView_flat_fillColor, defaultColor)
                // The theme's colorControlHighlight is the fallback pressed color; the TypedArray
                // is recycled right after use.
                val highlight = context.obtainStyledAttributes(intArrayOf(android.R.attr.colorControlHighlight))
                mPressedColor = getColor(
                    R.styleable.FlatTextView_flat_pressedColor,
                    highlight.getColor(0, Color.TRANSPARENT)
                )
                highlight.recycle()
                mStrokeColor = getColor(R.styleable.FlatTextView_flat_strokeColor, 0)
                mStrokeWidth = getDimensionPixelSize(R.styleable.FlatTextView_flat_strokeWidth, 0)
                mCornerRadius = getDimensionPixelSize(R.styleable.FlatTextView_flat_cornerRadius, 0)
                mCornerPosition = getInt(R.styleable.FlatTextView_flat_cornerPosition, -1)
                mActiveEnable = getBoolean(R.styleable.FlatTextView_flat_activeEnable, false)
                mDrawablePosition = getInt(R.styleable.FlatTextView_flat_drawablePosition, -1)

                mStartColor = getColor(R.styleable.FlatTextView_flat_startColor, defaultColor)
                mEndColor = getColor(R.styleable.FlatTextView_flat_endColor, defaultColor)
                mOrientation = getColor(R.styleable.FlatTextView_flat_orientation, 0)
            }
        }
    }

    /**
     * Builds the 8-value X/Y radius array in GradientDrawable's corner order (top-left, top-right,
     * bottom-right, bottom-left), filling only the flagged corners and leaving the rest square.
     */
    private fun getCornerRadiusByPosition(): FloatArray {
        val radio = FloatArray(8) { 0f }
        val mRadio = mCornerRadius.toFloat()

        if (containsFlag(mCornerPosition, TOP_LEFT)) {
            radio[0] = mRadio
            radio[1] = mRadio
        }
        if (containsFlag(mCornerPosition, TOP_RIGHT)) {
            radio[2] = mRadio
            radio[3] = mRadio
        }
        if (containsFlag(mCornerPosition, BOTTOM_RIGHT)) {
            radio[4] = mRadio
            radio[5] = mRadio
        }
        if (containsFlag(mCornerPosition, BOTTOM_LEFT)) {
            radio[6] = mRadio
            radio[7] = mRadio
        }
        return radio
    }

    /**
     * A single instance is reused by every measure pass and setter, so the ripple and the setters
     * all work on the same drawable.
     */
    private val normalGradientDrawable: GradientDrawable by lazy { GradientDrawable() }

    /**
     * The block gets the current background only when it is a GradientDrawable, otherwise null,
     * hence the null-safe calls in the setters; reassigning background applies the change.
     */
    private fun updateDrawable(block: GradientDrawable?.() -> Unit) {
        val drawable = background as? GradientDrawable
        drawable.block()
        background = drawable
    }

    override fun onDraw(canvas: Canvas) {
        // Horizontal case: onLayout shrank the text area to contentWidth via right padding, so
        // shifting by half the rest centres it; e.g. width 300, contentWidth 152 gives a 74px
        // shift.
        if (contentWidth > 0) {
            when (mDrawablePosition) {
                0, 2 -> {
                    canvas.translate((width - contentWidth) / 2, 0f)
                    super.onDraw(canvas)
                    return
                }
            }
        }
        // Vertical case, same idea using the bottom padding set in onLayout.
        if (contentHeight > 0) {
            when (mDrawablePosition) {
                1, 3 -> {
                    canvas.translate(0f, (height - contentHeight) / 2)
                }
            }
        }
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        run {
            // Skips the measuring when no position is set or there is no drawable at that index.
            if (mDrawablePosition < 0 || compoundDrawables[mDrawablePosition] == null) {
                return@run
            }
            val drawable = compoundDrawables[mDrawablePosition]
            val compoundDrawablePadding = compoundDrawablePadding
            when (mDrawablePosition) {
                0, 2 -> {
                    // Text width plus icon width plus gap; e.g. 120 + 24 + 8 = 152.
                    contentWidth =
                        (this.paint.measureText(this.text.toString()) + drawable.intrinsicWidth + compoundDrawablePadding)
                    // Replaces all padding, leaving only the right side, so the drawn area is
                    // exactly contentWidth wide.
                    setPadding(0, 0, (width - contentWidth).toInt(), 0)
                }

                1, 3 -> {
                    val fontMetrics: Paint.FontMetrics = paint.getFontMetrics()
                    // ascent is negative, so descent - ascent is the full line height, rounded up.
                    val singleLineHeight =
                        kotlin.math.ceil(fontMetrics.descent.toDouble() - fontMetrics.ascent)
                            .toFloat()
                    // Extra spacing falls only between lines, e.g. 3 lines with 4px extra add 8px.
                    val lineSpaceHeight = (lineCount - 1) * lineSpacingExtra
                    contentHeight =
                        (singleLineHeight * lineCount + lineSpaceHeight + drawable.intrinsicHeight + compoundDrawablePadding)
                    setPadding(0, 0, 0, (height - contentHeight).toInt())
                }
                else -> {

                }
            }
        }
        // Applied on every layout pass, so it overrides any gravity set elsewhere.
        if (mContentCenter) {
            gravity = Gravity.CENTER
        }
        if (mActiveEnable) {
            isClickable = true
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Rebuilds the shared background on every measure pass from the current fields.
        with(normalGradientDrawable) {
            // A gradient is used only when both end colors differ from white; otherwise the plain
            // fill color applies.
            if (mStartColor != defaultColor && mEndColor != defaultColor) {
                colors = intArrayOf(mStartColor, mEndColor)
                when (mOrientation) {
                    0 -> {
                        orientation = GradientDrawable.Orientation.TOP_BOTTOM
                    }
                    1 -> {
                        orientation = GradientDrawable.Orientation.LEFT_RIGHT
                    }
                }
            } else {
                setColor(mFillColor)
            }
            // Shape modes outside 0–3 leave the drawable's current shape unchanged.
            when (mShapeMode) {
                0 -> {
                    shape = GradientDrawable.RECTANGLE
                }
                1 -> {
                    shape = GradientDrawable.OVAL
                }
                2 -> {
                    shape = GradientDrawable.LINE
                }
                3 -> {
                    shape = GradientDrawable.RING
                }
            }

            // -1 means one radius for all corners; any other value is read as corner flags.
            if (mCornerPosition == -1) {
                cornerRadius = mCornerRadius.toFloat()
            } else {
                cornerRadii = getCornerRadiusByPosition()
            }

            // A stroke color of 0 means no stroke is set.
            if (mStrokeColor != 0) {
                setStroke(mStrokeWidth, mStrokeColor)
            }

            // When active, the ripple shows mPressedColor on touch over the normal drawable.
            background = if (mActiveEnable) {
                RippleDrawable(ColorStateList.valueOf(mPressedColor), normalGradientDrawable, null)
            } else {
                normalGradientDrawable
            }
        }
    }

    /**
     *是否支持选中
     */
    fun setShapeActiveEnable() {
        // Sets the same background that onMeasure would build in the active case, so it holds
        // across later measure passes.
        this.mActiveEnable = true
        isClickable = true
        val colorStateList = ColorStateList.valueOf(mPressedColor)
        background =
            RippleDrawable(colorStateList, normalGradientDrawable, null)
    }

    /**
     * 设置圆角值
     */
    fun setShapeCornerRadius(radius: Float) {
        // The field keeps the truncated int (2.7 becomes 2), which the next onMeasure uses, while
        // the drawable gets the exact float now.
        mCornerRadius = radius.toInt()
        updateDrawable {
            this?.cornerRadius = radius
        }
    }

    /**
     * 设置填充色
     */
    fun setShapeFillColor(@ColorInt fillColor: Int) {
        // The field is kept so the next onMeasure rebuild keeps the new color when no gradient is
        // set.
        mFillColor = fillColor
        updateDrawable {
            this?.setColor(mFillColor)
        }
    }

    /**
     * 设置填充色
     */
    fun setShapeFillColorInt(@ColorInt fillColor: Int) {
        // Same behaviour as setShapeFillColor.
        mFillColor = fillColor
        updateDrawable {
            this?.setColor(mFillColor)
        }
    }

    fun setShapeStorkColor(
        @ColorRes storkColor: Int,
        strokeWidth: Float = 0f
    ) {
        // A width of 0 keeps the previous stroke width; otherwise the value passes through
        // context.dp2px.
        if (strokeWidth != 0f) {
            mStrokeWidth = context.dp2px(strokeWidth).toInt()
        }
        // The resource id is resolved to a color int before being stored.
        mStrokeColor = context.getCompatColor(storkColor)
        updateDrawable {
            this?.setStroke(mStrokeWidth, mStrokeColor)
        }
    }

    /**
     * Same as setShapeStorkColor but takes a color int directly.
     */
    fun setShapeStorkColorInt(@ColorInt storkColor: Int, strokeWidth: Float = 0f) {
        if (strokeWidth != 0f) {
            mStrokeWidth = context.dp2px(strokeWidth).toInt()
        }
        mStrokeColor = storkColor
        updateDrawable {
            this?.setStroke(mStrokeWidth, mStrokeColor)
        }
    }

    private fun containsFlag(flagSet: Int, flag: Int): Boolean {
        // True only when every bit of flag is already set in flagSet, e.g. 5 contains 4 but not 2.
        return flagSet or flag == flagSet
    }
}
