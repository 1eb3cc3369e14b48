/*
 * Runs a drag-and-drop practice question on a book or paper page, where the user drags option
 * areas onto answer areas and each drop is judged. handleDown finds the unfinished option under
 * the touch, puts the host controller into drag mode and adds a hidden ImageView cropped from the
 * page bitmap. handleMove shifts that copy and marks the answer area under the finger as selected.
 * handleUp restores normal mode, then either animates the copy back or centres it on the area and
 * marks it right or wrong. handleUI, given a canvas and one bean, draws masks and boxes and starts
 * the matching animations. All drag state lives in this singleton and child views are found by
 * fixed ids, so the calls must run in order: down, move, up, then redraw.
 */
package core.book.helper

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.View
import android.view.animation.CycleInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import com.brirafen.tools.app.ActivityUtil
import com.brirafen.tools.extension.DensityUtils
import com.brirafen.tools.extension.letGone
import com.brirafen.tools.extension.letVisible

import core.book.controller.CoreBookDyBaseClickReadController
import core.book.makepaper.BaseMakePaperReadController
import core.book.view.DyDragView

import diyi.book.R
import diyi.book.bean.ANSWER_AREA_KIND
import diyi.book.bean.ANSWER_INFO_BEAN_STYLE_DRAG
import diyi.book.bean.ANSWER_OPTIONAL_KIND
import diyi.book.bean.DRAG_STATUS_DEFAULT
import diyi.book.bean.DRAG_STATUS_RIGHT
import diyi.book.bean.DRAG_STATUS_SELECT
import diyi.book.bean.DRAG_STATUS_WRONG
import diyi.book.bean.FROM_BOOK
import diyi.book.bean.FROM_PAPER
import diyi.book.bean.PagesDTO

import jalrorix.booksdk.ClickSoundPlayer

/**
 * 动雅拖动题处理
 */
internal object DyDragHelper {

    /**
     * Hex colour pairs indexed by drag status, as targetViewDraw picks them: 0 default, 1
     * selected, 2 right, 3 wrong. A finished area always uses index 2, whatever its status. The
     * chosen pair goes to DyBoxHelper.drawBox as the box fill.
     */
    val colors = mutableListOf(
        "#FFB367" to "#E77F17", // 默认
        "#40BEF9" to "#0981E9", // 拖动中（高亮）
        "#91CC00" to "#479504", // 正确
        "#FF704B" to "#DD1316", // 错误
    )

    /**
     * View id given to the floating copy of the dragged option. Every lookup, move and removal
     * finds that copy through findViewById with this id, and that call returns the first matching
     * child.
     */
    const val optionalViewId = 1

    /**
     * View id of the DyDragView overlay that is added over the selected answer area.
     * optionalViewMoveToCenter reads this overlay's margins to place the dropped copy.
     */
    private var targetViewId = 2
    /**
     * View id set on the temporary tick ImageView shown after a right answer.
     */
    private var correctIconId = 3


    //拖动前的坐标
    private var optionalViewLeft: Int = 0
    /**
     * Margins the copy had when it was created, including the page offset used for book
     * controllers. optionalViewMove adds the drag delta to these origins, so they must be set
     * before the first move.
     */
    private var optionalViewTop: Int = 0

    /**
     * Touch point at drag start, in the same space as originalRect, because handleDown tests it
     * with originalRect.contains. handleMove subtracts it to get the drag delta.
     */
    private var dragModeDownX = 0f
    private var dragModeDownY = 0f

    //当前拖动的可选项
    private var currentDragOptionalNode: PagesDTO.AnswerInfoBean? = null

    //当前拖动的目标项
    private var currentDragTargetNode: PagesDTO.AnswerInfoBean? = null

    /**
     * Cached by targetViewDraw on each area draw and read later by targetViewAnim,
     * optionalViewMove and optionalViewMoveToCenter. A draw must therefore happen before those
     * calls, or they scale by zero.
     */
    private var bmpScale = 0f
    private var viewScale = 0f
    private var unitWidth = 0f

    /**
     * Shared by all drawing here. Each draw sets style and colour before it uses the paint.
     */
    private val paint = Paint().apply { isAntiAlias = true }

    /**
     * Decoded once, when the object is first initialised. The same bitmap is drawn on the canvas
     * for finished areas and shown in the animated tick ImageView.
     */
    private val correctBitmap: Bitmap = BitmapFactory.decodeResource(
        ActivityUtil.application.resources, R.drawable.answer_right,
    )


    /**
     * Splits the comma list without trimming, so "12,15" gives ["12","15"]. Null or empty input
     * gives null, which makes handleUp's contains result null and therefore counts as wrong.
     */
    fun getCorrectObjIdList(correctObjIds: String?): List<String>? {
        return if (correctObjIds.isNullOrEmpty()) {
            null
        } else {
            correctObjIds.split(",")
        }
    }

    fun handleUI(view: View?, frameLayout: FrameLayout?, canvas: Canvas?, path: Path, bmpScale: Float, viewScale: Float, answerInfoBean: PagesDTO.AnswerInfoBean) {
        // An option only gets a mask once finished. An area first starts any animation its status
        // asks for, then is drawn, and the animation needs currentDragOptionalNode from
        // handleDown.
        if (answerInfoBean.kind == ANSWER_OPTIONAL_KIND) {
            // 已完成的可选项加灰色遮罩
            if (answerInfoBean.isFinish) {
                optionalViewFinishDraw(canvas, bmpScale, answerInfoBean)
            }
        } else {
            if (answerInfoBean.dragTargetStatus != DRAG_STATUS_DEFAULT) {
                // handleMove sets SELECT and handleUp sets RIGHT or WRONG. targetViewAnim then
                // guards or resets each status, so repeated draws do not restart the same
                // animation.
                targetViewAnim(view, frameLayout, answerInfoBean, currentDragOptionalNode!!)
            }
            targetViewDraw(frameLayout, canvas, bmpScale, viewScale, answerInfoBean, path)
        }
    }

    /**
     * Draws in bitmap coordinates, so 6dp is divided by bmpScale. At density 3 and bmpScale 1.5
     * that is 18px / 1.5, a corner of 12 bitmap units.
     */
    private fun optionalViewFinishDraw(canvas: Canvas?, bmpScale: Float, answerInfo: PagesDTO.AnswerInfoBean) {
        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor("#19000000")
        val corner = DensityUtils.dp2px(ActivityUtil.application, 6f) / bmpScale
        canvas?.drawRoundRect(answerInfo.originalRect, corner, corner, paint)
    }

    /**
     * Crops the option from the page bitmap using originalRect, which is in bitmap pixels, and
     * sizes the view from trackRect. The crop must lie inside bgBitmap, because
     * Bitmap.createBitmap rejects regions outside it.
     */
    private fun optionalViewInit(frameLayout: FrameLayout?, bgBitmap: Bitmap, optionalNode: PagesDTO.AnswerInfoBean) {
        frameLayout?.let {
            val context = ActivityUtil.application
            val imageView = ImageView(context)
            val subsetBitmap = Bitmap.createBitmap(
                bgBitmap, optionalNode.originalRect.left.toInt(), optionalNode.originalRect.top.toInt(),
                optionalNode.originalRect.width().toInt(), optionalNode.originalRect.height().toInt(),
            )

            val params = optionalNode.trackRect
            // Book controllers shift the view down by the option's globalRect.top, while other
            // layouts use 0. optionalViewBack and targetViewAnim apply the same offset, so the
            // views line up.
            val paddingTop = if (frameLayout is CoreBookDyBaseClickReadController) {
                optionalNode.globalRect.top
            } else 0
            val layoutParams = FrameLayout.LayoutParams(params.width().toInt(), params.height().toInt()).apply {
                topMargin = params.top.toInt() + paddingTop
                leftMargin = params.left.toInt()
            }
            // Stores the starting margins that optionalViewMove offsets from.
            optionalViewLeft = layoutParams.leftMargin
            optionalViewTop = layoutParams.topMargin
            imageView.layoutParams = layoutParams
            imageView.setImageBitmap(subsetBitmap)
            imageView.id = optionalViewId
            // Added hidden; optionalViewMove shows it only once the finger has moved, so a plain
            // tap shows no copy.
            imageView.letGone()
            frameLayout?.addView(imageView)
        }
    }

    /**
     * Converts the delta from bitmap units to view pixels as delta × bmpScale × the cached
     * viewScale. For example, moveX 20 with bmpScale 1.5 and viewScale 2 adds 60px to the left
     * margin.
     */
    private fun optionalViewMove(frameLayout: FrameLayout?, moveX: Float, moveY: Float, bmpScale: Float) {
        frameLayout?.let {
            val optionalView = frameLayout.findViewById<View>(optionalViewId)
            optionalView?.let {
                when {
                    moveX != 0f || moveY != 0f -> it.letVisible()
                }
                val layoutParams = (it.layoutParams as FrameLayout.LayoutParams).apply {
                    leftMargin = optionalViewLeft + ((moveX * bmpScale) * viewScale).toInt()
                    topMargin = optionalViewTop + ((moveY * bmpScale) * viewScale).toInt()
                }
                // Assigning layoutParams again is what applies the new margins.
                it.layoutParams = layoutParams
            }
        }
    }

    /**
     * Needs the overlay added during SELECT and a non-null currentDragTargetNode. The target
     * centre is the overlay margin plus half the scaled originalRect. For example, margin 100,
     * width 40, bmpScale 1.5 and viewScale 2 give centreX 160, and a copy 80px wide gets
     * leftMargin 120.
     */
    private fun optionalViewMoveToCenter(frameLayout: FrameLayout?) {
        frameLayout?.let {
            val targetView = frameLayout.findViewById<View>(targetViewId)
            targetView?.let {
                val layoutParams = (it.layoutParams as FrameLayout.LayoutParams)
                val targetViewCenterX = layoutParams.leftMargin + currentDragTargetNode!!.originalRect.width() * bmpScale * viewScale / 2f
                val targetViewCenterY = layoutParams.topMargin + currentDragTargetNode!!.originalRect.height() * bmpScale * viewScale / 2f

                val optionView = frameLayout.findViewById<View>(optionalViewId)
                optionView?.let { view ->
                    val optionLayoutParams = (view.layoutParams as FrameLayout.LayoutParams).apply {
                        // Inside apply, width and height are the layout params' own pixel sizes,
                        // set from trackRect in optionalViewInit.
                        leftMargin = (targetViewCenterX - width / 2).toInt()
                        topMargin = (targetViewCenterY - height / 2).toInt()
                    }
                    view.layoutParams = optionLayoutParams
                }
            }
        }
    }

    /**
     * Leaves the margins unchanged and animates translation from 0 to the gap between the current
     * margins and the option's original spot. The view removes itself after 300ms.
     */
    internal fun optionalViewBack(frameLayout: FrameLayout?, optionalNode: PagesDTO.AnswerInfoBean) {
        frameLayout?.let {
            val trackRect = optionalNode.trackRect
            val paddingTop = if (frameLayout is CoreBookDyBaseClickReadController) {
                optionalNode.globalRect.top
            } else {
                0
            }
            // Returns if no copy exists, for example after it was already removed.
            val backView = frameLayout.findViewById<View>(optionalViewId) ?: return
            val layoutParams = backView.layoutParams as FrameLayout.LayoutParams
            val translationX = ObjectAnimator.ofFloat(backView, View.TRANSLATION_X, 0f,
                trackRect.left - layoutParams.leftMargin)
            val translationY = ObjectAnimator.ofFloat(backView, View.TRANSLATION_Y, 0f,
                trackRect.top + paddingTop - layoutParams.topMargin)
            AnimatorSet().apply {
                playTogether(translationX, translationY)
                duration = 300L
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator?) {}
                    override fun onAnimationEnd(animation: Animator?) {
                        // The copy is removed only when the animation ends; the cancel callback
                        // does nothing.
                        optionalViewRemove(frameLayout)
                    }

                    override fun onAnimationCancel(animation: Animator?) {}
                    override fun onAnimationRepeat(animation: Animator?) {}
                })
                start()
            }
        }
    }

    /**
     * indexOfChild returns -1 for a null or foreign view, which keeps removeViewAt from running
     * when there is no copy.
     */
    internal fun optionalViewRemove(frameLayout: FrameLayout?) {
        frameLayout?.let {
            val optionalView = it.findViewById<View>(optionalViewId)
            val index = it.indexOfChild(optionalView)
            when {
                (index != -1) -> it.removeViewAt(index)
            }
            Unit
        }
    }

    private fun targetViewDraw(frameLayout: FrameLayout?, canvas: Canvas?, bmpScale: Float, viewScale: Float, answerInfo: PagesDTO.AnswerInfoBean, path: Path) {
        // Picks the colour pair by status, then a finished area overrides it with the "right"
        // pair.
        val fillColor = when (answerInfo.dragTargetStatus) {
            DRAG_STATUS_SELECT -> colors[1]
            DRAG_STATUS_RIGHT -> colors[2]
            DRAG_STATUS_WRONG -> colors[3]
            else -> colors[0]
        }.run {
            if (answerInfo.isFinish) {
                colors[2]
            } else {
                this
            }
        }

        // Caches both scales for the overlay, tick and move code, which gets no scale of its own
        // or only bmpScale.
        DyDragHelper.bmpScale = bmpScale
        DyDragHelper.viewScale = viewScale

        // Uses a pill shape (half the height) unless the area is taller than 35dp, then a fixed
        // 12dp corner. At density 3 and bmpScale 1.5 the limit is 70, so height 60 gives corner
        // 30.
        var corner = answerInfo.originalRect.height() / 2f
        if (limitMaximumHigh(answerInfo.originalRect, bmpScale)) {
            corner = DensityUtils.dp2px(ActivityUtil.application, 12f) / bmpScale
        }

        unitWidth = DensityUtils.dp2px(ActivityUtil.application, 1.5f) / bmpScale
        //draw box
        DyBoxHelper.drawBox(canvas, answerInfo.originalRect, fillColor, paint, path, bmpScale)

        //draw target
        if (!answerInfo.isFinish) {
            // Pulls in only the right and bottom edges by 2dp in bitmap units before the white
            // fill is drawn over the box.
            val rectF = RectF(answerInfo.originalRect).apply {
                val space = DensityUtils.dp2px(ActivityUtil.application, 2f) / bmpScale
                right -= space
                bottom -= space
            }
            paint.style = Paint.Style.FILL
            paint.color = Color.parseColor("#FFFFFF")
            canvas?.drawRoundRect(rectF, corner, corner, paint)
        } else {
            // Centres the tick on the top-right corner, capped at the area height. For example,
            // height 30 with a 60px bitmap at bmpScale 1.5 gives size min(30, 40) = 30, so left =
            // right − 15.
            val size = minOf(answerInfo.originalRect.height(), (correctBitmap.height / bmpScale))
            var left = answerInfo.originalRect.right - size / 2f
            var top = answerInfo.originalRect.top - size / 2f

            canvas?.drawBitmap(
                correctBitmap, null, RectF(left, top, left + size, top + size), null)
        }
    }

    /**
     * Builds or removes child views in the FrameLayout according to the area's status. It uses the
     * cached scales and needs optionalNode from the current drag.
     */
    private fun targetViewAnim(view: View?, frameLayout: FrameLayout?, targetNode: PagesDTO.AnswerInfoBean, optionalNode: PagesDTO.AnswerInfoBean) {
        frameLayout?.let {
            when (targetNode.dragTargetStatus) {
                DRAG_STATUS_SELECT -> {
                    // The SELECT overlay is added only once, checked by whether the targetViewId
                    // child exists. It is inserted at the copy's index so it stays under the
                    // dragged copy; if the copy is missing, index -1 makes addView append it.
                    if (frameLayout.indexOfChild(frameLayout.findViewById<View>(targetViewId)) == -1) {
                        val optionalViewIndex = frameLayout.indexOfChild(frameLayout.findViewById<View>(optionalViewId))
                        val context = ActivityUtil.application
                        val targetView = DyDragView(context)
                        targetView.setData(targetNode, bmpScale, viewScale)

                        val paddingTop = when (frameLayout) {
                            is CoreBookDyBaseClickReadController ->  targetNode.globalRect.top
                            else -> 0
                        }

                        val viewRect = targetNode.trackRect
                        val targetViewParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
                            topMargin = viewRect.top.toInt() + paddingTop
                            leftMargin = viewRect.left.toInt()
                        }
                        targetView.layoutParams = targetViewParams
                        targetView.id = targetViewId
                        frameLayout.addView(targetView, optionalViewIndex)

                        // Grows the overlay to 1.3× around its centre; the pivot is half the area
                        // converted to view pixels.
                        val scaleX = ObjectAnimator.ofFloat(targetView, View.SCALE_X, 1f, 1.3f)
                        val scaleY = ObjectAnimator.ofFloat(targetView, View.SCALE_Y, 1f, 1.3f)
                        targetView.pivotX = targetNode.originalRect.width() * bmpScale * viewScale / 2f
                        targetView.pivotY = targetNode.originalRect.height() * bmpScale * viewScale / 2f
                        AnimatorSet().apply {
                            playTogether(scaleX, scaleY)
                            duration = 300L
                        }.start()
                    }
                }
                DRAG_STATUS_RIGHT -> {
                    // The isFinish guard runs this once, even though later draws still see RIGHT.
                    if (!targetNode.isFinish) {
                        targetNode.isFinish = true
                        // 标记当前可选项为 题目状态为已完成
                        currentDragOptionalNode!!.isFinish = true

                        ClickSoundPlayer.getInstance().playClickIfEnabled("practice_correct.mp3")

                        // Clears the overlay and copy, then shows a tick ImageView at the area's
                        // top-right corner. The tick scales from 0 to 1.2 and is removed at the
                        // end, when invalidate lets the canvas tick from targetViewDraw take its
                        // place.
                        targetViewRemove(frameLayout)
                        optionalViewRemove(frameLayout)

                        val pagePaddingTop = when (frameLayout) {
                            is CoreBookDyBaseClickReadController -> targetNode.globalRect.top
                            else -> 0
                        }

                        val viewRect = targetNode.trackRect
                        // Same corner placement as the canvas tick, but sized by trackRect height
                        // or by correctBitmap.height / bmpScale × viewScale.
                        val size = minOf(viewRect.height(), correctBitmap.height / bmpScale * viewScale)
                        val iconLayoutParams = FrameLayout.LayoutParams(size.toInt(), size.toInt()).apply {
                            topMargin = (viewRect.top + pagePaddingTop - size / 2f).toInt()
                            leftMargin = (viewRect.right - size / 2f).toInt()
                        }

                        val context = ActivityUtil.application
                        val correctBitmapView = ImageView(context).apply {
                            setImageBitmap(correctBitmap)
                            layoutParams = iconLayoutParams
                            id = correctIconId
                        }
                        frameLayout.addView(correctBitmapView)

                        val scaleX = ObjectAnimator.ofFloat(correctBitmapView, View.SCALE_X, 0f, 1.2f)
                        val scaleY = ObjectAnimator.ofFloat(correctBitmapView, View.SCALE_Y, 0f, 1.2f)
                        AnimatorSet().apply {
                            addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator?) {}
                                override fun onAnimationEnd(animation: Animator?) {
                                    frameLayout.run {
                                        val index = indexOfChild(correctBitmapView)
                                        if (index != -1) {
                                            removeView(correctBitmapView)
                                        }
                                    }
                                    view?.invalidate()
                                }

                                override fun onAnimationCancel(animation: Animator?) {}
                                override fun onAnimationRepeat(animation: Animator?) {}

                            })
                            playTogether(scaleX, scaleY)
                            duration = 300L
                        }.start()

                        view?.invalidate()


                        // Sends feedback through the controller type's own position getter; other
                        // FrameLayouts get no feedback.
                        when (frameLayout) {
                            is CoreBookDyBaseClickReadController -> {
                                DyPracticeHelper.dragHandleUserClickPracticeTip(
                                    frameLayout.getBaseCurrentPosition(), targetNode,
                                    optionalNode, frameLayout.getPracticeFeedbackView(),
                                )
                            }
                            is BaseMakePaperReadController -> {
                                DyPracticeHelper.dragHandleUserClickPracticeTip(
                                    frameLayout.getCurrentPosition(), targetNode,
                                    optionalNode, frameLayout.getPracticeFeedbackView(),
                                )
                            }
                        }
                    }
                }
                // Rebuilds the overlay, then shakes it and the copy by 10px using
                // CycleInterpolator(4) over 300ms. When the shake ends it returns the copy,
                // removes the overlay, resets the area, clears scaleBitmap and sends feedback.
                DRAG_STATUS_WRONG -> {
                    ClickSoundPlayer.getInstance().playClickIfEnabled("practice_wrong.mp3")

                    // 错误
                    targetViewRemove(frameLayout)

                    val optionalView = frameLayout.findViewById<View>(optionalViewId)
                    val optionalViewIndex = frameLayout.indexOfChild(optionalView)
                    val context = ActivityUtil.application
                    val targetView = DyDragView(context)
                    targetView.setData(targetNode, bmpScale, viewScale)

                    val paddingTop = when (frameLayout) {
                        is CoreBookDyBaseClickReadController -> targetNode.globalRect.top
                        else -> 0
                    }

                    val viewRect = targetNode.trackRect
                    val targetViewParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
                        topMargin = viewRect.top.toInt() + paddingTop
                        leftMargin = viewRect.left.toInt()
                    }
                    targetView.layoutParams = targetViewParams
                    targetView.id = targetViewId
                    frameLayout.addView(targetView, optionalViewIndex)

                    // Animates the "translationX" property by name, so the copy and the overlay
                    // move together.
                    val optionalViewAnim = ObjectAnimator.ofFloat(optionalView, View.TRANSLATION_X.name, 0f, 10f)
                    val targetViewAnim = ObjectAnimator.ofFloat(targetView, View.TRANSLATION_X.name, 0f, 10f)
                    AnimatorSet().apply {
                        duration = 300L
                        interpolator = CycleInterpolator(4f)
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator?) {}
                            override fun onAnimationEnd(animation: Animator?) {
                                // 还原可选项
                                optionalViewBack(frameLayout, optionalNode)
                                targetViewRemove(frameLayout)
                                // 重置目标项至默认效果
                                targetNode.dragTargetStatus = DRAG_STATUS_DEFAULT
                                targetNode.scaleBitmap = null
                                view?.invalidate()

                                when (frameLayout) {
                                    is CoreBookDyBaseClickReadController -> {
                                        DyPracticeHelper.dragHandleUserClickPracticeTip(
                                            frameLayout.getBaseCurrentPosition(), targetNode,
                                            optionalNode, frameLayout.getPracticeFeedbackView(),
                                        )
                                    }
                                    is BaseMakePaperReadController -> {
                                        DyPracticeHelper.dragHandleUserClickPracticeTip(
                                            frameLayout.getCurrentPosition(), targetNode,
                                            optionalNode, frameLayout.getPracticeFeedbackView(),
                                        )
                                    }
                                }
                            }

                            override fun onAnimationCancel(animation: Animator?) {}
                            override fun onAnimationRepeat(animation: Animator?) {}
                        })
                        playTogether(optionalViewAnim, targetViewAnim)
                        start()
                    }
                    // Reset straight away so the next handleUI draw does not start the shake
                    // again; the end listener resets it once more after the shake.
                    targetNode.dragTargetStatus = DRAG_STATUS_DEFAULT
                }
            }
        }
    }

    /**
     * Same guarded removal as optionalViewRemove, but for the overlay.
     */
    internal fun targetViewRemove(frameLayout: FrameLayout?) {
        frameLayout?.let {
            val targetView = it.findViewById<View>(targetViewId)
            val index = it.indexOfChild(targetView)
            when {
                (index != -1) -> it.removeViewAt(index)
            }
            Unit
        }
    }

    /**
     * The touch point is expected in bitmap coordinates; only the first option containing it is
     * handled.
     */
    fun handleDown(controller: FrameLayout?, bitmap: Bitmap,
                   downXConverted: Float, downYConverted: Float, answerInfoList: List<PagesDTO.AnswerInfoBean>) {
        // 点击可拖动部分
        for (answerInfoBean in answerInfoList) {
            if (answerInfoBean.kind == ANSWER_OPTIONAL_KIND) {
                if (answerInfoBean.originalRect.contains(downXConverted, downYConverted)) {
                    // 一个可移动项只拖动一次。移动之后已完成
                    if (answerInfoBean.isFinish) {
                        return
                    }

                    // 如果对应的目标项都已完成，不能移动
                    var isTargetFinish = false
                    // Despite its name, isTargetFinish becomes true when at least one answer area
                    // with the same analysis_id is still unfinished. If there is none, the drag is
                    // refused.
                    for (answerInfo in answerInfoList) {
                        if (answerInfo.kind == ANSWER_AREA_KIND && answerInfo.analysis_id == answerInfoBean.analysis_id) {
                            if (!answerInfo.isFinish) {
                                isTargetFinish = true
                            }
                        }
                    }
                    if (!isTargetFinish) {
                        return
                    }

                    // Book and paper controllers must be in their normal state. The state is then
                    // switched to drag and scrolling is disabled until handleUp; other layouts
                    // skip this check.
                    when (controller) {
                        is CoreBookDyBaseClickReadController -> {
                            // 只有再正常模式下才可以 进入 拖动模式
                            if (controller.getBaseBookState() != CoreBookDyBaseClickReadController.MODE_NORMAL) {
                                return
                            }
                            controller.enableScroll(false)
                            controller.setBaseBookState(CoreBookDyBaseClickReadController.MODE_DRAG)
                        }
                        is BaseMakePaperReadController -> {
                            // 0：正常状态，2：拖动状态
                            if (controller.getPaperState() != 0) {
                                return
                            }
                            controller.enableScroll(false)
                            controller.setPaperState(2)
                        }
                    }

                    // The copy is created only after every check has passed. The down point and
                    // the current option are then recorded, also in DyPracticeHelper.
                    optionalViewInit(controller, bitmap, answerInfoBean)

                    dragModeDownX = downXConverted
                    dragModeDownY = downYConverted

                    currentDragOptionalNode = answerInfoBean
                    DyPracticeHelper.currentAnswerInfoBean = answerInfoBean
                    return
                }
            }
        }
    }

    /**
     * Moves the copy by the delta from the down point, then updates which area is selected.
     */
    fun handleMove(view: View, controller: FrameLayout?, bmpScale: Float, dragModeMoveX: Float, dragModeMoveY: Float, answerInfoList: List<PagesDTO.AnswerInfoBean>) {
        optionalViewMove(controller, dragModeMoveX - dragModeDownX, dragModeMoveY - dragModeDownY, bmpScale)

        //左右上下多一点点点，避免边缘触摸事件过于死板
        val d = DensityUtils.dp2px(ActivityUtil.application, 5f) / bmpScale

        // 是否在上一次拖动的目标项里
        if (currentDragTargetNode != null) {
            // The previous target stays selected while the finger is within d of it (5dp in bitmap
            // units, 10 at density 3 and bmpScale 1.5). This avoids flicker at the edges.
            val hasAppliedTo = RectF(
                currentDragTargetNode!!.originalRect.left - d, currentDragTargetNode!!.originalRect.top - d,
                currentDragTargetNode!!.originalRect.right + d, currentDragTargetNode!!.originalRect.bottom + d)
                .contains(dragModeMoveX, dragModeMoveY)
            if (hasAppliedTo) {
                return
            } else {
                // 不在之前的项里，重置状态
                for (answerInfo in answerInfoList) {
                    when {
                        (answerInfo.dragTargetStatus == DRAG_STATUS_SELECT) -> answerInfo.dragTargetStatus = DRAG_STATUS_DEFAULT
                    }
                }
                // Leaving the previous target clears every SELECT status and removes the overlay
                // before a new area is looked for.
                currentDragTargetNode = null
                targetViewRemove(controller)
                view.invalidate()
            }
        }

        var isFind = false
        for (answerInfo in answerInfoList) {
            // Only unfinished drag-style answer areas accept drops; the first hit wins.
            if (answerInfo.kind == ANSWER_AREA_KIND && answerInfo.style == ANSWER_INFO_BEAN_STYLE_DRAG) {
                if (!answerInfo.isFinish) {
                    val hasAppliedTo = RectF(
                        answerInfo.originalRect.left - d, answerInfo.originalRect.top - d,
                        answerInfo.originalRect.right + d, answerInfo.originalRect.bottom + d)
                        .contains(dragModeMoveX, dragModeMoveY)
                    if (hasAppliedTo) {
                        // Setting SELECT here makes targetViewAnim add the overlay on the next
                        // draw.
                        answerInfo.dragTargetStatus = DRAG_STATUS_SELECT
                        currentDragTargetNode = answerInfo
                        view.invalidate()
                        isFind = true
                        break
                    }
                }
            }
        }
        // No area is under the finger, so any leftover selection and overlay are cleared.
        if (!isFind) {
            for (answerInfo in answerInfoList) {
                when {
                    (answerInfo.dragTargetStatus == DRAG_STATUS_SELECT) -> answerInfo.dragTargetStatus = DRAG_STATUS_DEFAULT
                }
            }
            currentDragTargetNode = null
            targetViewRemove(controller)
            view.invalidate()
        }
    }

    /**
     * Restores the controller state and scrolling, then judges the drop. currentDragOptionalNode
     * must be set by an earlier handleDown.
     */
    fun handleUp(view: View, controller: FrameLayout?) {
        when (controller) {
            is CoreBookDyBaseClickReadController -> {
                controller.enableScroll(true)
                controller.setBaseBookState(CoreBookDyBaseClickReadController.MODE_NORMAL)

                // 不在目标项里
                if (currentDragTargetNode == null) {
                    // Dropped outside every area, so the copy slides back and is removed.
                    optionalViewBack(controller, currentDragOptionalNode!!)
                } else {
                    when {
                        (currentDragTargetNode!!.dragTargetStatus == DRAG_STATUS_SELECT) -> {
                            optionalViewMoveToCenter(controller)
                            val correctObjIdList = getCorrectObjIdList(currentDragTargetNode!!.correct_obj_ids)
                            // Compares answer_id as text with the split list. With correct_obj_ids
                            // "7,9" and answer_id 9, "9" is found and the drop is RIGHT; a null
                            // list gives WRONG.
                            val isRight = correctObjIdList?.contains("${currentDragOptionalNode!!.answer_id}")
                            if (isRight == true) {
                                currentDragTargetNode!!.dragTargetStatus = DRAG_STATUS_RIGHT
                            } else {
                                currentDragTargetNode!!.dragTargetStatus = DRAG_STATUS_WRONG
                            }

                            // Reports the drop with FROM_BOOK and updates energy. The status set
                            // above is animated by targetViewAnim on the redraw.
                            DyPracticeHelper.dragHandleUserClickPracticeReport(
                                controller.getBaseBookId(), controller.getBaseCurrentPage().id,
                                currentDragTargetNode!!, currentDragOptionalNode!!, FROM_BOOK
                            )

                            DyPracticeHelper.dragHandleUserClickPracticeEnergy(
                                isRight == true, controller.getBaseCurrentPosition(), controller,
                                currentDragTargetNode!!,
                            )
                        }
                    }
                }
            }
            is BaseMakePaperReadController -> {
                // Puts the paper back in state 0, the normal state checked in handleDown;
                // otherwise this follows the book branch, reporting with the paper key and
                // FROM_PAPER.
                controller.enableScroll(true)
                controller.setPaperState(0)
                if (currentDragTargetNode == null) {
                    optionalViewBack(controller, currentDragOptionalNode!!)
                } else {
                    when {
                        (currentDragTargetNode!!.dragTargetStatus == DRAG_STATUS_SELECT) -> {
                            optionalViewMoveToCenter(controller)
                            val correctObjIdList = getCorrectObjIdList(currentDragTargetNode!!.correct_obj_ids)
                            val isRight = correctObjIdList?.contains("${currentDragOptionalNode!!.answer_id}")
                            if (isRight == true) {
                                currentDragTargetNode!!.dragTargetStatus = DRAG_STATUS_RIGHT
                            } else {
                                currentDragTargetNode!!.dragTargetStatus = DRAG_STATUS_WRONG
                            }

                            DyPracticeHelper.dragHandleUserClickPracticeReport(
                                controller.getPaperKey()!!, controller.getCurrentPageId(),
                                currentDragTargetNode!!, currentDragOptionalNode!!, FROM_PAPER
                            )

                            DyPracticeHelper.dragHandleUserClickPracticeEnergy(
                                isRight == true, controller.getCurrentPosition(), controller,
                                currentDragTargetNode!!,
                            )
                        }
                    }
                }
            }
        }
        // The redraw lets handleUI draw the new status and start the right or wrong animation.
        view.invalidate()
    }

    /**
     * True when the rect is taller than 35dp in bitmap units; a null rect counts as height 0, so
     * it gives false. At density 3 and bmpScale 1.5 the limit is 70.
     */
    fun limitMaximumHigh(rectF: RectF?, bmpScale: Float): Boolean {
        val height = rectF?.height() ?: 0f
        return DensityUtils.dp2px(ActivityUtil.application, 35f) / bmpScale < height
    }
}
