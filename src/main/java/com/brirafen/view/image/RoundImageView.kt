/*
 * Image view whose corners are rounded or cut through the Material shape appearance model,
 * configured from XML attributes. The init block reads a corner family, a circle flag, one shared
 * corner size and four optional per-corner overrides, then applies them. In circle mode, onMeasure
 * replaces all corners with half the smaller side after each measure. Both setCornerSize overloads
 * rebuild the whole model, and the single-size one returns early when the size is unchanged.
 */
package com.brirafen.view.image

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel

import diyi.book.R

class RoundImageView(context: Context, attributeSet: AttributeSet? = null) :
    ShapeableImageView(context, attributeSet) {

    /**
     * Fixed at construction, and every corner of each rebuilt model uses it.
     */
    private val cornerFamily: Int
    private var isCircleMode: Boolean = false
    private var cornerSize: Float = 0.0f
    private var topLeftCornerSize: Float = 0.0f
    private var topRightCornerSize: Float = 0.0f
    private var bottomLeftCornerSize: Float = 0.0f
    private var bottomRightCornerSize: Float = 0.0f

    init {
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.RoundImageView)
        // This must be read before any setCornerSize call, because the model builder uses it.
        cornerFamily = array.getInt(R.styleable.RoundImageView_r_corner_family, CornerFamily.ROUNDED)
        isCircleMode = array.getBoolean(R.styleable.RoundImageView_r_circle_mode, false)
        // run receives the current cornerSize (0f) as this, so 0f is the default for the shared
        // size, and the block's result becomes the new cornerSize. Example: r_corner_size 8dp with
        // only r_top_left_corner_size 12dp gives corners 12dp, 8dp, 8dp and 8dp in pixels, and
        // cornerSize holds 8dp.
        cornerSize = cornerSize.run {
            val dimension = array.getDimension(R.styleable.RoundImageView_r_corner_size, this)
            topLeftCornerSize = dimension
            topRightCornerSize = dimension
            bottomLeftCornerSize = dimension
            bottomRightCornerSize = dimension
            topLeftCornerSize =
                array.getDimension(R.styleable.RoundImageView_r_top_left_corner_size, topLeftCornerSize)
            topRightCornerSize =
                array.getDimension(R.styleable.RoundImageView_r_top_right_corner_size, topRightCornerSize)
            bottomLeftCornerSize =
                array.getDimension(R.styleable.RoundImageView_r_bottom_left_corner_size, bottomLeftCornerSize)
            bottomRightCornerSize =
                array.getDimension(R.styleable.RoundImageView_r_bottom_right_corner_size, bottomRightCornerSize)
            // Applying the corners here makes the XML values take effect even when circle mode is
            // off.
            setCornerSize(topLeftCornerSize, topRightCornerSize, bottomLeftCornerSize, bottomRightCornerSize)
            dimension
        }
        array.recycle()
        // strokeWidth has already been read by the superclass constructor, which runs before this
        // block. Each side is padded by half of it, truncated, so a 3px stroke gives 1px.
        if (strokeWidth != 0.0f) {
            val offset = (strokeWidth / 2f).toInt()
            setPadding(offset, offset, offset, offset)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Because the single-size overload returns early when nothing changed, repeated measures
        // at the same size do not rebuild the model.
        if (isCircleMode) {
            // The radius is half the smaller side: 100x60 gives 30.
            setCornerSize((measuredWidth.coerceAtMost(measuredHeight) / 2).toFloat())
        }
    }

    fun setCornerSize(cornerSize: Float) {
        // Compares only against the shared size. If the four-size overload set different corners,
        // a call with a value equal to cornerSize still returns and leaves them unequal.
        if (this.cornerSize == cornerSize)
            return
        this.cornerSize = cornerSize
        setCornerSize(cornerSize, cornerSize, cornerSize, cornerSize)
    }

    /**
     * Omitted corners default to 0f and become square. This does not update cornerSize.
     */
    fun setCornerSize(
        topLeftCornerSize: Float = 0.0f,
        topRightCornerSize: Float = 0.0f,
        bottomLeftCornerSize: Float = 0.0f,
        bottomRightCornerSize: Float = 0.0f
    ) {
        this.topLeftCornerSize = topLeftCornerSize
        this.topRightCornerSize = topRightCornerSize
        this.bottomLeftCornerSize = bottomLeftCornerSize
        this.bottomRightCornerSize = bottomRightCornerSize
        // Starts from a fresh builder on each call, so the whole shape model is replaced, not just
        // the corners.
        shapeAppearanceModel = ShapeAppearanceModel.Builder()
            .setTopLeftCorner(cornerFamily, topLeftCornerSize)
            .setTopRightCorner(cornerFamily, topRightCornerSize)
            .setBottomLeftCorner(cornerFamily, bottomLeftCornerSize)
            .setBottomRightCorner(cornerFamily, bottomRightCornerSize)
            .build()
    }

}
