/*
 * A ConstraintLayout that the user can drag around the screen, positioned by shifting itself with
 * offsets rather than by changing layout params. Its vertical offset starts from the screen height
 * minus a bottom distance, and onLayout applies that offset plus a fixed left inset after every
 * layout pass. Touches that begin on children are intercepted once the finger moves far enough,
 * and onTouchEvent then moves the view by the finger delta. On release it snaps back to the left
 * inset and pulls itself back within the vertical limits, updating mDy so later layouts keep the
 * position.
 */
package com.melvonix.listenbook.floatView

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MotionEventCompat

import com.melvonix.listenbook.ListenBookController
import com.jalrorix.tools.ActivityTracker
import com.jalrorix.util.ScreenUtils

import diyi.book.R

import kotlin.math.abs

class ListenBookDragView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {


    private var mLastTouchX = 0f
    private var mLastTouchY = 0f
    private var mRight = 0f
    private var mBottom = 0f
    private var mTop = 0f
    private var mLeft = 0f

    private var mMoveX = 0f
    private var mMoveY = 0f
    private var mDy: Int = 0
    private var mDx: Int = 0
    private var constraintBottom = true
    private val defaultLeftDistance: Int

    var moveLeft = false
    var moveRight = false
    companion object {

        /**
         * The screen size is read once, when the companion is first loaded, so ActivityTracker
         * must already hold the application by then.
         */
        private val screenWidth = ScreenUtils.getScreenWidth(ActivityTracker.getApplication())

        private val screenHeight = ScreenUtils.getScreenHeight(ActivityTracker.getApplication())
    }


    init {
        // For example, a screen height of 1920 and a dimension of 300 give mDy 1620, so the view's
        // top is shifted down 1620px.
        mDy = screenHeight - resources.getDimensionPixelOffset(R.dimen.listen_book_float_view_component_bottom_dy)
        defaultLeftDistance = resources.getDimensionPixelOffset(R.dimen.dp_12)
        var typedArray = context.obtainStyledAttributes(attrs, R.styleable.ListenBookDragView)
        // A value of 0 counts as unset and keeps the resource-based offset, so a bottom distance
        // of exactly 0 cannot be chosen.
        var bottomDy = typedArray.getDimension(R.styleable.ListenBookDragView_bottomDy, 0f).toInt()
        if (bottomDy != 0)
            mDy = screenHeight - bottomDy
        mDx = typedArray.getDimension(R.styleable.ListenBookDragView_startDx, 0f).toInt()
        // This picks which bottom limit the release branch of onTouchEvent applies.
        constraintBottom = typedArray.getBoolean(R.styleable.ListenBookDragView_constraint_bottom,true)
        typedArray.recycle()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_MOVE -> {
                mMoveX = ev.x
                mMoveY = ev.y
                // Intercept only once the finger has moved at least 5px on both axes
                return !(abs(mMoveX - mLastTouchX) < 5f) && !(abs(mMoveY - mLastTouchY) < 5f)
            }
            MotionEvent.ACTION_DOWN -> {
                // The DOWN point is the reference for both the intercept threshold and the move
                // deltas in onTouchEvent.
                mLastTouchX = ev.x
                mLastTouchY = ev.y
                return false
            }
            else -> return false
        }

    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        "===mDy===$mDy"
        offsetTopAndBottom(mDy)
        offsetLeftAndRight(defaultLeftDistance)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // While the VIP guide is shown, every event is consumed and the view does not move.
        if (ListenBookController.isShowVIPGuide){
            return true
        }
        when (MotionEventCompat.getActionMasked(ev)) {

            MotionEvent.ACTION_MOVE -> {

                moveLeft = false
                moveRight = false
                val x = ev.x
                val y = ev.y
                // ev.x is relative to the view, and the view follows the finger, so this
                // difference is the step since the last move. For example, DOWN at 40 and a 10px
                // move give ev.x 50 and dx 10. After the shift, the next event at the same screen
                // point reads 40 again.
                val dx = x - mLastTouchX
                val dy = y - mLastTouchY
                // These clamped bounds only set moveLeft and moveRight, which tell callers whether
                // this move reached the left or right screen edge.
                mLeft = left + dx
                mTop = top + dy
                mRight = right + dx
                mBottom = bottom + dy
                if (mLeft < 0) {
                    moveLeft = true
                    mLeft = 0f
                    mRight = 0f + width
                }
                if (mRight > screenWidth) {
                    moveRight = true
                    mRight = screenWidth.toFloat()
                    mLeft = mRight - width

                }

                if (mTop < 0) {
                    mTop = 0f
                    mBottom = 0 + height.toFloat()

                }
                if (mBottom > screenHeight) {
                    mBottom = screenHeight.toFloat()
                    mTop = mBottom - height

                }

                mDx += dx.toInt()
                mDy += dy.toInt()
                offsetLeftAndRight(dx.toInt())
                offsetTopAndBottom(dy.toInt())

            }
            MotionEvent.ACTION_UP -> {
                //收边操作
                offsetLeftAndRight(-left + defaultLeftDistance)
                invalidate()

                // mDy gets the same correction as the offset so that the next onLayout reproduces
                // the snapped position.
                if (top < 0) {
                    mDy += -top
                    offsetTopAndBottom(-top)
                }
                if (constraintBottom) {
                    if (bottom > screenHeight) {
                        mDy += screenHeight - bottom
                        offsetTopAndBottom(screenHeight - bottom)
                    }
                }else{
                    // With a height of 200 on a 1920px screen, the bottom may reach 2120, leaving
                    // the view fully below the screen.
                    val maxBottom = (screenHeight + height)
                    if (bottom > maxBottom) {
                        mDy += (maxBottom) - bottom
                        offsetTopAndBottom((maxBottom) - bottom)
                    }
                }

            }
        }
        // Every action returns true, so the view keeps receiving the rest of any gesture it is
        // handed.
        return when (MotionEventCompat.getActionMasked(ev)) {
            MotionEvent.ACTION_DOWN -> {
                true
            }
            MotionEvent.ACTION_MOVE -> {
                true
            }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                true
            }
            else -> true
        }


    }
}
