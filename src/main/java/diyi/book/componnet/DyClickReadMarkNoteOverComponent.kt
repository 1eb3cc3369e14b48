/*
 * Builds a floating tag panel over an underlined or marked passage in click-read mode, with a
 * "check annotation" button and a "view note/mark" button shown according to what
 * ClickNoteCommentOverInfo holds. getLayoutId copies the selection rect and computes the arrow
 * direction. That direction picks the top or bottom layout and later sets the vertical placement.
 * initView binds the views, sizes the panel for one or two buttons, wires the clicks, and posts
 * two passes that center the arrow and keep the panel within the screen width. A click stops
 * click-read, removes this component from the controller, and hands the comment, the note list or
 * the first mark to the controller.
 */
package diyi.book.componnet

import android.content.Context
import android.graphics.RectF
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.brirafen.tools.extension.isNotNullAndNotEmpty
import com.brirafen.tools.extension.letGone
import com.brirafen.tools.extension.letVisible
import com.brirafen.tools.utils.CommonLogger
import com.brirafen.tools.utils.getScreenWidth
import diyi.book.R
import diyi.book.bean.ClickNoteCommentOverInfo
import diyi.book.bean.StudyNoteBean
import diyi.book.controller.DyMagicClickReadController
import diyi.book.helper.ImageOCRHelper

/**
 * 点击读-划线标记笔记标签浮窗
 */
class DyClickReadMarkNoteOverComponent(context: Context, private val overInfo: ClickNoteCommentOverInfo) : DyBaseComponent(context),
    View.OnClickListener {

    private var overRootParent: ConstraintLayout? = null
    private var overParent: ConstraintLayout? = null
    private var overArrow: ImageView? = null

    /**查注释**/
    private var lookZhuShiIcon: ImageView? = null
    private var lookZhuShiTxt: TextView? = null

    /**看笔记/看标记**/
    private var lookNoteMarkIcon: ImageView? = null
    private var lookNoteMarkTxt: TextView? = null

    /**
     * Stays -1 until getLayoutId runs. Values 1 and 3 select the top layout. In moveOperate, 1
     * places the panel above the rect, 2 below it, and any other value centers it vertically, so 3
     * uses the top layout with centered placement.
     */
    private var mIsTop = -1//浮窗相对选中文字的方向，由calculateArrowDirection计算
    /**
     * Replaced in getLayoutId with a new RectF copied from overInfo.rectF, so the positioning math
     * never alters overInfo's rect.
     */
    private var maxRectF = RectF()

    private val maxSpace = mContext.resources.getDimensionPixelSize(R.dimen.dp_20)//浮窗与最大Rect左右最大间隔
    private val distance = 50 //浮窗与选择区域上下间隔距离
    /**
     * The height the panel needs, passed to calculateArrowDirection to decide whether it fits
     * above or below the selection.
     */
    private val floatViewHeight = mContext.resources.getDimensionPixelSize(R.dimen.dp_74) + 50//父面板的高度+手指头的高度

    private val oneWidth = mContext.resources.getDimensionPixelSize(R.dimen.dp_89)//一个标签的宽度
    private val twoWidth = mContext.resources.getDimensionPixelSize(R.dimen.dp_162)//两个标签的宽度

    /**
     * Besides returning the layout, this sets maxRectF and mIsTop, which moveArrow and moveOperate
     * later read.
     */
    override fun getLayoutId(): Int {
        maxRectF = RectF(overInfo.rectF)
        /**判断箭头方向(父面板-在选中文字的上方还是下方)**/
        mIsTop = ImageOCRHelper.calculateArrowDirection(
            mController.pagerRectF.height(),
            floatViewHeight, maxRectF.top, maxRectF.bottom
        )

        // Any direction other than 1 or 3, including 2, uses the bottom layout.
        return if (mIsTop == 1 || mIsTop == 3) R.layout.component_click_mark_note_over_layout_top else R.layout.component_click_mark_note_over_layout_bottom
    }

    override fun initView(view: View?) {
        overRootParent = view?.findViewById(R.id.overRootParent)
        overParent = view?.findViewById(R.id.overParent)
        overArrow = view?.findViewById(R.id.overArrow)
        lookZhuShiIcon = view?.findViewById(R.id.lookZhuShiIcon)
        lookZhuShiTxt = view?.findViewById(R.id.lookZhuShiTxt)
        lookNoteMarkIcon = view?.findViewById(R.id.lookNoteMarkIcon)
        lookNoteMarkTxt = view?.findViewById(R.id.lookNoteMarkTxt)
        // handleUIElement sets the panel width before moveOperate's posted block reads it.width,
        // so horizontal centering uses the one- or two-button width.
        handleUIElement()
        setOnclickListener()
        moveArrow()
        moveOperate()
    }

    /**设置元素UI**/
    private fun handleUIElement() {
        val noteParentParams = overParent?.layoutParams as? ConstraintLayout.LayoutParams
        //【有注释 && 有笔记/标记】，是两个图标，否则是一个图标
        if (overInfo.commentInfo != null && (overInfo.noteList.isNotNullAndNotEmpty() || overInfo.markList.isNotNullAndNotEmpty())
        ) {
            noteParentParams?.width = twoWidth
            overParent?.background = ResourcesCompat.getDrawable(mContext.resources, R.mipmap.note_btn_bg_twoicon, null)
        } else {
            noteParentParams?.width = oneWidth
            overParent?.background = ResourcesCompat.getDrawable(mContext.resources, R.mipmap.note_btn_bg_oneicon, null)
        }
        overParent?.layoutParams = noteParentParams

        //查注释按钮
        if (overInfo.commentInfo != null) {
            lookZhuShiIcon?.letVisible()
            lookZhuShiTxt?.letVisible()
        } else {
            lookZhuShiIcon?.letGone()
            lookZhuShiTxt?.letGone()
        }

        //看笔记/看标记
        if (overInfo.noteList?.size ?: 0 > 0) {
            lookNoteMarkIcon?.letVisible()
            lookNoteMarkIcon?.setImageResource(R.mipmap.look_note_icon)
            lookNoteMarkTxt?.letVisible()
            lookNoteMarkTxt?.text = "看笔记"
        } else if (overInfo.markList?.size ?: 0 > 0) {
            lookNoteMarkIcon?.letVisible()
            lookNoteMarkIcon?.setImageResource(R.mipmap.look_mark_icon)
            lookNoteMarkTxt?.letVisible()
            lookNoteMarkTxt?.text = "看标记"
        } else {
            lookNoteMarkIcon?.letGone()
            lookNoteMarkTxt?.letGone()
        }
    }

    /**矫正父面板的箭头位置（居中显示）**/
    private fun moveArrow() {
        "===moveArrow==centerX==${maxRectF.centerX()}"
        // Posted so that it.width is the measured width after layout. Example: centerX 300 and
        // arrow width 40 give leftMargin 280.
        overArrow?.post {
            overArrow?.let {
                val width = it.width
                val arrowParam: ConstraintLayout.LayoutParams =
                    it.layoutParams as ConstraintLayout.LayoutParams
                arrowParam.leftMargin = (maxRectF.centerX() - width / 2).toInt()
                it.layoutParams = arrowParam
            }
        }
    }

    /**矫正重新定位父面板**/
    private fun moveOperate() {
        // Horizontal placement centers the panel on the rect when it fits. Otherwise it aligns to
        // the rect's left or right edge, pushed outward by maxSpace when there is room.
        val screenWidth = mContext.getScreenWidth()
        val centerX = maxRectF.centerX()
        "===moveOperate==centerX==${maxRectF.centerX()}"
        overParent?.post {
            overParent?.let {
                CommonLogger.commonLogger("====noteParent===${it.width}")
                val textParams = it.layoutParams as ConstraintLayout.LayoutParams
                val width = it.width
                val dx = width / 2
                //中间位置计算
                val x = centerX - dx
                // Example: screenWidth 1080, panel width 324 (dx 162), centerX 540 gives x 378,
                // and 702 < 1080, so leftMargin is 378.
                if (x > 0 && centerX + dx < screenWidth) {
                    textParams.leftMargin = x.toInt()
                } else {
                    if (x < 0) {//左边放不下，靠最大RectF左边放置
                        // Example with maxSpace 40: rect left 30 is not greater than 40, so
                        // leftMargin is 30. Rect left 60 gives leftMargin 20.
                        if (maxRectF.left.toInt() > maxSpace) {
                            textParams.leftMargin = maxRectF.left.toInt() - maxSpace
                        } else {
                            textParams.leftMargin = maxRectF.left.toInt()
                        }
                    } else {//右边放不下，靠最大RectF右边放置
                        // Example: right 1000, screen 1080, width 324, maxSpace 40. The remaining
                        // 80 is greater than 40, so leftMargin is 1000-324+40 = 716 and the panel
                        // ends at 1040.
                        val diffWidth = maxRectF.right
                        if ((screenWidth - diffWidth).toInt() > maxSpace) {
                            textParams.leftMargin = diffWidth.toInt() - width + maxSpace
                        } else {
                            textParams.leftMargin = diffWidth.toInt() - width
                        }
                    }
                }
                // flTopEnergyHeight is added in every case to shift page coordinates into this
                // layout. These casts use as, not as?, so mController must be a
                // DyMagicClickReadController here. Above: top + offset - height - distance. Below:
                // bottom + offset + distance.
                when (mIsTop) {
                    1 -> {//在最大Rect上方
                        textParams.topMargin = maxRectF.top.toInt() + (mController as DyMagicClickReadController).flTopEnergyHeight - it.height - distance
                    }
                    2 -> {//在最大Rect下方
                        textParams.topMargin =
                            (maxRectF.bottom + (mController as DyMagicClickReadController).flTopEnergyHeight + distance).toInt()
                    }
                    else -> {//在最大Rect中间
                        // Centers the panel on the rect's vertical middle, e.g. centerY 400 and
                        // height 200 give diffY 300 before the offset.
                        val diffY = maxRectF.centerY() - it.height / 2
                        textParams.topMargin = (diffY + (mController as DyMagicClickReadController).flTopEnergyHeight).toInt()
                    }
                }

                it.layoutParams = textParams

                // The root becomes fully opaque only after both margins are applied.
                overRootParent?.alpha = 1f
            }
        }
    }

    private fun setOnclickListener() {
        lookZhuShiIcon?.setOnClickListener(this@DyClickReadMarkNoteOverComponent)
        lookZhuShiTxt?.setOnClickListener(this@DyClickReadMarkNoteOverComponent)
        lookNoteMarkIcon?.setOnClickListener(this@DyClickReadMarkNoteOverComponent)
        lookNoteMarkTxt?.setOnClickListener(this@DyClickReadMarkNoteOverComponent)
    }

    /**
     * Calls the layout hook first, then the stop hook.
     */
    private fun stopClickRead() {
        mController.onLayoutHook()
        mController.onStopHook()
    }

    /**
     * Every click, even on an unhandled id, first stops click-read and removes this panel before
     * dispatching.
     */
    override fun onClick(v: View?) {
        stopClickRead()
        mController.removeComponent(this@DyClickReadMarkNoteOverComponent)
        when (v?.id) {
            //看注释
            R.id.lookZhuShiIcon, R.id.lookZhuShiTxt -> {
                overInfo.commentInfo?.let {
                    (mController as? DyMagicClickReadController)?.setCurrentClickControlInfo(it)
                    mController.showNote(it)
                }
            }
            //看笔记/看标记
            R.id.lookNoteMarkIcon, R.id.lookNoteMarkTxt -> {
                //有笔记则看笔记，没有则看标记
                overInfo.noteList?.takeIf { it.isNotEmpty() }?.let {
                    (mController as? DyMagicClickReadController)?.showMarkNoteComponent(it)
                    // Returns only for a non-empty noteList, so markList is used when noteList
                    // is null or empty.
                    return
                }
                // Only the first mark is opened, wrapped in a StudyNoteBean marked as editable. An
                // empty list returns without showing anything.
                overInfo.markList?.let {
                    if (it.isEmpty()) return
                    val noteComponent = StudyNoteBean()
                    noteComponent.isEdit = true
                    noteComponent.markNoteBean = it[0]
                    (mController as? DyMagicClickReadController)?.showStudyNotesComponent(noteComponent)
                }
            }
            else -> {
            }
        }
    }
}
