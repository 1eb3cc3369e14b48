/*
 * Lets a NestedScrollView's first child be pulled past the top or bottom scroll limit and springs
 * it back on release. onTouchEvent shifts the child by half the finger travel, but only while the
 * view sits at scroll position 0 or at its maximum, and records the child's resting bounds in
 * normal on the first shifted move. On release, planAnimation lays the child back at normal and
 * animates the return, then mLastY and normal are reset for the next gesture.
 */
package com.gallanor.comres.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.TranslateAnimation
import androidx.core.widget.NestedScrollView

/**
 * 滑动到顶部或底部时可继续拉伸、松手后回弹的ScrollView
 */
class StretchScrollView(context: Context, attrs: AttributeSet?) :
    NestedScrollView(context, attrs) {

    /**
     * Y of the previous move event; 0 means none is stored yet, so the first move of a gesture
     * only records its position.
     */
    private var mLastY = 0f
    private var innerView: View? = null
    /** 用于用户手指离开ScrollView的时候它能弹回(回弹)  */
    private val normal = Rect()

    //上方拉伸高度
    private var topDistance = 250
    //下方拉伸高度
    private var bottomDistance = -50


    /** 初始化ScrollView子视图  */
    private fun initView() {
        overScrollMode = OVER_SCROLL_NEVER
        //取第一个子视图作为拉伸对象
        if (getChildAt(0) != null) {
            innerView = getChildAt(0)
        }
    }

    /**
     * 回弹动画
     */
    private fun planAnimation() {
        // The child is laid out back at normal right after this, so the animation starts at the
        // displaced offset start - end and slides to 0 over 200 ms.
        val start = innerView!!.top.toFloat()
        val end = normal.top.toFloat()
        val anim = TranslateAnimation(0F, 0F, start - end, 0F)
        anim.duration  = 200
        innerView!!.startAnimation(anim)

        //恢复子视图的原始位置
        innerView!!.layout(normal.left, normal.top, normal.right, normal.bottom)
    }

    /**
     * 是否需要拉伸：滚动到顶部或底部时返回true
     *
     * @return
     */
    val isNeedTranslate: Boolean
        get() {
            val innerViewH = innerView!!.measuredHeight
            val viewHeight = height
            val dValue = innerViewH - viewHeight
            val scrollY = scrollY

            // The maximum scroll is child height minus view height: a 1200 px child in an 800 px
            // view gives 400, so stretching is allowed at scrollY 0 or 400.
            return if (scrollY == 0 || scrollY == dValue) {
                true
            } else false
        }

    // 布局加载完成后获取子视图
    override fun onFinishInflate() {
        initView()
        super.onFinishInflate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                val nowY = event.y
                // Only half of deltaY is applied: a finger moving down from 100 to 120 gives
                // deltaY -20 and moves the child down 10 px, and integer division drops a 1 px
                // step.
                var deltaY = (mLastY - nowY).toInt()
                if (!isNeedTranslate) {  //未到顶部或底部，不拉伸
                } else {
                    if (mLastY == 0f) {
                        //还没有上一次的触摸位置
                    } else {
                        // 记录子视图的原始位置
                        if (normal.isEmpty) {
                            normal[innerView!!.left, innerView!!.top, innerView!!.right] = innerView!!.bottom
                        }
                        //偏移量在拉伸范围之内时移动子视图
                        if (bottomDistance <= innerView!!.top-deltaY/2-normal.top &&
                            innerView!!.top-deltaY/2-normal.top
                            <= topDistance
                        ) {
                            // The child moves only if its new offset from normal.top stays between
                            // bottomDistance and topDistance, which is -50 to 250 by default;
                            // otherwise this step is skipped.
                            innerView!!.layout(
                                innerView!!.left,
                                innerView!!.top - deltaY / 2,
                                innerView!!.right,
                                innerView!!.bottom - deltaY / 2
                            )
                        }
                    }
                }
                mLastY = nowY
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // 手指离开时候开启回弹动画
                if (normal.isEmpty) {

                } else {
                    planAnimation()
                    // Emptying normal makes the next stretch record the resting bounds again.
                    normal.setEmpty()
                }
                mLastY = 0f
            }
            else -> {
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * 设置拉伸的距离
     *
     * @param top    顶部拉伸的距离 正数
     * @param bottom 底部拉伸的距离 正数
     */
    fun setDistance(top: Int, bottom: Int) {
        this.topDistance = top
        // Stored negated so that it works directly as the lower bound of the offset check in
        // onTouchEvent.
        this.bottomDistance = -bottom
    }


}
