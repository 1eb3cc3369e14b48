/*
 * Draws an upload progress overlay on top of an image: the view is split by a horizontal line at
 * currentProgress / maxProgress of its height, one part filled with the top paint and the other
 * with the shadow paint, and an optional outline drawn around the whole view. Initial values come
 * from XML attributes in init; onLayout caches the size and computes the split line; setProgress
 * and setColor change the state later and redraw.
 */
package com.gallanor.comres.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView
import com.gallanor.comres.R
import com.gallanor.foundation.getColors
import com.gallanor.log.LogUtils

class UploadProgressView : AppCompatImageView {

    private val TAG = "UploadProgressView"

    constructor(context: Context)  : this(context, null)
    constructor(context: Context,attributeSet: AttributeSet?)  : this(context, attributeSet, 0)
    /**
     * Both shorter constructors chain here, so init runs exactly once for each construction path,
     * after the superclass is set up.
     */
    constructor(context: Context,attributeSet: AttributeSet?,defAttrCode:Int)  : super(context,attributeSet,defAttrCode){
        init(attributeSet,defAttrCode)
    }

    //当前上传进度
    private var currentProgress = 0
    //最大上传进度
    private var maxProgress = 100
    //进度分界线的高度
    private var distance = 0
    //是否有条线
    private var showStroke = false
    //View的真实宽度
    private var reallyWidth = 0
    //View的真实高度
    private var reallyHeight = 0
    //条线宽度
    private var strokeWidth = 0f
    //上层是否为已上传部分
    private var orderTop2Bottom = true

    private val paintTop: Paint by lazy {
        Paint()
    }
    private val paintShadow: Paint by lazy {
        Paint()
    }
    @ColorRes
    private var strokeColor: Int = R.color.transparent

    @ColorRes
    private var topColor: Int = R.color.transparent

    @ColorRes
    private var shadowColor: Int = R.color.black_20_transparent

    private val paintStroke: Paint by lazy {
        Paint()
    }


    @SuppressLint("Recycle")
    private fun init(attributeSet: AttributeSet?,defAttrCode:Int) {

        // Absent attributes keep the field defaults for the boolean, int and dimension values,
        // while the three colors fall back to Color.TRANSPARENT.
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.UploadProgressView)

        showStroke = array.getBoolean(R.styleable.UploadProgressView_up_show_stroke,showStroke)

        currentProgress = array.getInt(R.styleable.UploadProgressView_up_progress,currentProgress)

        strokeWidth = array.getDimension(R.styleable.UploadProgressView_up_stroke_width,strokeWidth)
        orderTop2Bottom = array.getBoolean(R.styleable.UploadProgressView_up_order_top2bottom,orderTop2Bottom)
        strokeColor = array.getColor(R.styleable.UploadProgressView_up_stroke_color,Color.TRANSPARENT)
        shadowColor = array.getColor(R.styleable.UploadProgressView_up_shadow_color,Color.TRANSPARENT)
        topColor = array.getColor(R.styleable.UploadProgressView_up_top_color,Color.TRANSPARENT)

        LogUtils.d(TAG,"currentProgress:"+currentProgress+"   strokeWidth:"+strokeWidth+"  orderTop2Bottom:"+orderTop2Bottom+"   showStroke:"+showStroke)
        LogUtils.d(TAG,"shadowColor:"+shadowColor+"  topColor:"+topColor+"  strokeColor:"+strokeColor+"  ")

        paintShadow.apply {
            style = Paint.Style.FILL
            color = shadowColor
        }

        paintTop.apply {
            style = Paint.Style.FILL
            color = topColor
        }

        paintStroke.apply {
            style = Paint.Style.STROKE
            // The qualifier is needed because inside apply a bare strokeWidth refers to the
            // Paint's own property.
            strokeWidth = this@UploadProgressView.strokeWidth
            color = strokeColor
        }

        // Recycling is done only after every value has been read and copied into the paints.
        array.recycle()
    }


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // With height 200 and distance 60, rows 0 to 60 form the upper part and 60 to 200 the
        // lower part; orderTop2Bottom decides which of them gets the top color.
        val virtualSource = Rect(0, 0, reallyWidth, distance) //进度分界线以上的部分
        val virtualTop = Rect(0, distance, reallyWidth, reallyHeight) //进度分界线以下的部分
        val virtualAll = Rect(0, 0, reallyWidth, reallyHeight)

        //按顺序分别用上层颜色和阴影颜色填充分界线上下两部分
        if (orderTop2Bottom){
            canvas?.drawRect(virtualSource,paintTop)
            canvas?.drawRect(virtualTop,paintShadow)
        }else{
            canvas?.drawRect(virtualSource,paintShadow)
            canvas?.drawRect(virtualTop,paintTop)
        }
        //假如需要绘制上传进度条线，在矩形的周围都绘制一条线就行
        if (strokeWidth != 0f && showStroke){
            // Drawn last so the outline lies over both fills; a stroke is centred on the rectangle
            // edge, so half its width falls outside the view bounds.
            canvas?.drawRect(virtualAll,paintStroke) //描边线
        }

    }




    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The size is cached for onDraw, and distance is recomputed here because a new layout can
        // change the height.
        reallyHeight = bottom - top
        reallyWidth = right - left
        distance = (reallyHeight * (currentProgress.toFloat()/maxProgress)).toInt()
    }

    fun setColor(
            @ColorRes topColor: Int = this.topColor,
            @ColorRes shadowColor: Int = this.shadowColor,
            @ColorRes strokeColor: Int = this.strokeColor) {
        this.topColor = if (topColor == this.topColor) topColor else getColors(topColor)
        this.shadowColor = if (shadowColor == this.shadowColor) shadowColor else getColors(shadowColor)
        this.strokeColor = if (strokeColor == this.strokeColor) strokeColor else getColors(strokeColor)
        // The paints are updated directly, so invalidate alone is enough to show the new colors.
        paintTop.color = this.topColor
        paintShadow.color = this.shadowColor
        paintStroke.color = this.strokeColor
        invalidate()
    }

    /**
     * Omitting max_progress keeps the current maximum; progress is then clamped to 0..maxProgress,
     * so 150 of 100 becomes 100 and -5 becomes 0.
     */
    fun setProgress(progress : Int,max_progress: Int = maxProgress){
        this.currentProgress = progress
        this.maxProgress = max_progress
        if (currentProgress <0){
            currentProgress = 0
        }
        if (currentProgress > maxProgress){
            currentProgress = maxProgress
        }
        // distance uses the height from the last layout and is recomputed here and in onLayout. With
        // reallyHeight 200 and progress 30 of 100, distance is 60. Before the first layout it is
        // 0.
        distance = (reallyHeight * (currentProgress.toFloat()/max_progress)).toInt()
        // Only a redraw is needed because distance was already computed from the cached height.
        invalidate()
    }


}
