/*
 * Hosts scratch cards. On a touch down it checks whether the point hits an unfinished scratch area
 * from answerInfo. If it does, it consumes the gesture, blocks the activity's scrolling and marks
 * the controller as scratching, restoring both on up or cancel. Every event is also replayed into
 * the path of each ScratchCardView child.
 */
package diyi.book.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

import androidx.core.view.children

import com.brirafen.view.view.scratch.ScratchCardView

import diyi.book.bean.ANSWER_INFO_BEAN_STYLE_GUAGUA
import diyi.book.bean.PagesDTO
import diyi.book.controller.DyMagicClickReadController

class GuaKaParentFrameLayoutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    FrameLayout(context, attrs) {
    var answerInfo: List<PagesDTO.AnswerInfoBean>? = null
    var mController: DyMagicClickReadController? = null

    companion object {
        @JvmStatic
        fun guaKaAreaClickRect(origin: RectF): RectF {
            // Areas wider and taller than 40 grow by 10 on every side, others by 20; a 30 by 100
            // area becomes 70 by 140.
            val offset =
                if (origin.width() > 40 && origin.height() > 40) 10 else 20
            val rect = RectF()
            rect.top = origin.top - offset
            rect.left = origin.left - offset
            rect.bottom = origin.bottom + offset
            rect.right = origin.right + offset
            return rect
        }
    }

    private fun scratchPath(event: MotionEvent) {
        for (i in children) {
            if (i is ScratchCardView) {
                //换算成刮卡视图内的坐标
                val x = event.x - i.left
                val y = event.y - i.top
                i.apply {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            scratchPath.moveTo(x, y);
                        }
                        MotionEvent.ACTION_MOVE -> scratchPath.lineTo(x, y);
                        MotionEvent.ACTION_UP -> {
                            // Each up starts a new thread running the card's progressChecker, so
                            // the check runs off the UI thread.
                            val checkThread = Thread(progressChecker);
                            checkThread.start();
                        }
                    }
                    invalidate();
                }
                i.invalidate()
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        var isGuaKa = false
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (answerInfo.isNullOrEmpty()) {
                isGuaKa = false
            } else {
                // A null controller also fails this check, since its bookState reads as null, so
                // scratching is only possible with a controller in state 0.
                if (mController?.bookState != 0) {
                    isGuaKa = false
                } else {
                    answerInfo?.forEachIndexed { _, it ->
                        if (!it.isFinish && it.kind == 0 && it.style == ANSWER_INFO_BEAN_STYLE_GUAGUA) {
                            val rect = guaKaAreaClickRect(it.trackRect)
                            if (rect.contains(event.x, event.y)) {
                                //如果点击是刮卡区域  禁止拖拽滑动
                                mController?.activity?.enableScroll(false)
                                isGuaKa = true
                                mController?.isScratching=true
                            }
                        }
                    }
                }

            }
        } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            mController?.activity?.enableScroll(true)
           mController?.isScratching=false
        }
        //多点触控的时候开放滑动翻页
        if (event.action == MotionEvent.ACTION_MOVE && event.pointerCount >= 2) {
            // A move with two or more pointers is consumed here instead of going to super.
            isGuaKa = true
        }
        scratchPath(event)
        // Only a down event runs the hit test; other events go to super unless they are
        // multi-pointer moves.
        return if (isGuaKa) true else super.onTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
    }
}
