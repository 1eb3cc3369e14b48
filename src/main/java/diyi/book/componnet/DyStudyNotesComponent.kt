/*
 * Drives a floating panel shown over a selected region of a page, from which the user adds or
 * removes a mark, switches its style between highlight, line and wave, starts a note, or looks up
 * the selected words. getLayoutId computes the selection's bounding rect and direction, which
 * initView then reads, so getLayoutId has to run first. initView wires clicks, places the arrow
 * and panel after layout, and restores the style of an existing mark when editing. A new mark
 * lives in currentPage.temp_mark_note and note_list, with ImageOCRHelper.creatList and deleList
 * tracking what was added or displaced, and each change posts a VIEW_INVALIDATE refresh event.
 * release sends the new mark or an edited style and clears the temp mark.
 */
package diyi.book.componnet

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.RectF
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brirafen.tools.extension.letGone
import com.brirafen.tools.extension.letVisible
import com.brirafen.tools.utils.CommonLogger
import com.brirafen.tools.utils.GsonUtil
import com.brirafen.tools.utils.getScreenWidth
import com.brirafen.tools.utils.nodouble.NoDoubleClickUtilsKt
import com.google.gson.JsonObject
import diyi.book.R
import diyi.book.bean.KIND_NOTE
import diyi.book.bean.MARK_HIGHLIGHT_STYLE
import diyi.book.bean.MARK_LINE_STYLE
import diyi.book.bean.MARK_WAVE_STYLE
import diyi.book.bean.MarkNoteBean
import diyi.book.bean.MarkNoteRequestData
import diyi.book.bean.StudyNoteBean
import diyi.book.bean.VIEW_INVALIDATE
import diyi.book.controller.DyMagicClickReadController
import diyi.book.helper.ImageOCRHelper
import jalrorix.booksdk.event.NewClickRefreshEvent
import org.greenrobot.eventbus.EventBus

@SuppressLint("NonConstantResourceId")
class DyStudyNotesComponent(context: Context, private val studyNoteBean: StudyNoteBean) :
    DyBaseComponent(context), View.OnClickListener {
    /**
     * Root container of the inflated layout; moveOperate sets its alpha to 1 only after the panel
     * has been positioned.
     */
    private var noteRootParent: ConstraintLayout? = null

    //按钮
    private var markHighlight: ImageView? = null
    /**
     * Exactly one of the three style buttons is marked selected at a time, by defaultSelected,
     * selectLine or selectWave.
     */
    private var markImageLine: ImageView? = null
    private var markImageWave: ImageView? = null

    private var markIcon: ImageView? = null
    private var markTxt: TextView? = null

    private var ideaIcon: ImageView? = null
    private var ideaTxt: TextView? = null

    private var searchIcon: ImageView? = null
    private var searchTxt: TextView? = null

    /**
     * Row holding the style buttons; visible only while a mark exists (setMarkSelectStyle) and
     * gone after the mark is removed.
     */
    private var markParent: ConstraintLayout? = null
    private var noteParent: ConstraintLayout? = null

    private var arrow: ImageView? = null

    /**
     * Direction code from calculateArrowDirection, -1 until getLayoutId runs: 1 or 3 picks the top
     * layout, and in moveOperate 1 places the panel above the rect, 2 below it, any other value
     * centers it vertically.
     */
    private var mIsTop: Int = -1
    /**
     * Bounding rect of the selection's area_info; every horizontal and vertical placement in
     * moveArrow and moveOperate is measured from it.
     */
    private var maxRectF = RectF()

    /**
     * Extra horizontal offset moveOperate applies at the screen edges when the rect leaves more
     * room than this.
     */
    private val maxSpace=context.resources.getDimensionPixelSize(R.dimen.dp_20)
    /**
     * Gap in pixels between the selected rect and the panel, also counted into floatViewHeight.
     */
    private val distance=50
    /**
     * Height reserved for the panel when choosing the direction: the dp_138 dimension plus the 50
     * px gap.
     */
    private val floatViewHeight=context.resources.getDimensionPixelSize(R.dimen.dp_138)+distance

    //是否是删除标记
    private var isDeleteMark: Boolean = false

    //是否标记过，用于release release
    private var isMarked = false;

    //是否是编辑过程中修改过样式，用于release release
    var ischangeWhenEdit = false

    /**
     * 设置新建标记信息的方法
     */
    private fun createMarkNoteInfo(style: Int, kind: Int) {
        // The temp mark must exist before invalidateReadView puts it into note_list or passes it
        // to handleOver; defaultSelected marks highlight, matching style 0 from onClick.
        createTemp(style, kind)
        mController.ocrStatusHelper.release()
        defaultSelected()
        invalidateReadView()
    }
    /**
     * 创建标记信息
     */
    private fun createTemp(style: Int, kind: Int) {
        // Reuses an existing temp mark so repeated taps only rewrite kind and style; isCreate is
        // what changeStyleMarkNoteInfo later looks for.
        if (mController.currentPage.temp_mark_note == null) {
            mController.currentPage.temp_mark_note = MarkNoteBean()
            mController.currentPage.temp_mark_note!!.isCreate = true
        }
        mController.currentPage.temp_mark_note?.run {
            this.kind = kind
            this.style = style
            val markNoteBean = studyNoteBean.markNoteBean
            // Takes the selection's area_info; if the selection bean is null the field is set to
            // null.
            this.area_info = markNoteBean?.area_info
        }
    }

    private fun defaultSelected() {
        // Highlight is the default style, used after creating a mark and by selectHighlight.
        markHighlight?.isSelected = true
        markImageLine?.isSelected = false
        markImageWave?.isSelected = false

        EventBus.getDefault().post(NewClickRefreshEvent(mController.currentPosition, VIEW_INVALIDATE))
    }

    private fun setMarkSelectStyle() {
        // Mark state: the style row appears and the mark button turns into a delete button, so the
        // next tap on it deletes.
        markParent?.letVisible()
        markIcon?.setImageResource(R.mipmap.icon_mark_del)
        markTxt?.text = "删除标记"
    }

    private fun setMarkUnSelectStyle() {
        markParent?.letGone()
        markIcon?.setImageResource(R.mipmap.icon_mark)
        markTxt?.text = "标记"
    }

    override fun getLayoutId(): Int {
        val imageOCRHelper = ImageOCRHelper
        val markNoteBean = studyNoteBean.markNoteBean
        // calculateMaxRect merges the selection's area_info into the single rect used for all
        // placement.
        maxRectF = imageOCRHelper
            .calculateMaxRect(markNoteBean?.area_info)
        CommonLogger.functionEnter("getLayoutId", "===maxRectF===$maxRectF")

        val pageHeight=mController.pagerRectF.height()
        // The direction depends on page height, reserved panel height and the rect's top and
        // bottom.
        mIsTop = ImageOCRHelper.calculateArrowDirection(pageHeight,floatViewHeight,maxRectF.top,maxRectF.bottom)
        CommonLogger.functionEnter("getLayoutId", "===mIsTop===$mIsTop")
        return if (mIsTop == 1 || mIsTop == 3) {
            R.layout.dialog_study_note_top_layout
        } else {
            R.layout.dialog_study_note_bottom_layout
        }
    }

    override fun initView(inflatedView: View) {
        noteRootParent = inflatedView.findViewById(R.id.noteRootParent)
        markHighlight = inflatedView.findViewById(R.id.markHighlight)
        markImageLine = inflatedView.findViewById(R.id.markImageLine)
        markImageWave = inflatedView.findViewById(R.id.markImageWave)
        markIcon = inflatedView.findViewById(R.id.markIcon)
        markTxt = inflatedView.findViewById(R.id.markTxt)
        ideaIcon = inflatedView.findViewById(R.id.ideaIcon)
        ideaTxt = inflatedView.findViewById(R.id.ideaTxt)
        searchIcon = inflatedView.findViewById(R.id.searchIcon)
        searchTxt = inflatedView.findViewById(R.id.searchTxt)
        markParent = inflatedView.findViewById(R.id.markParent)
        noteParent = inflatedView.findViewById(R.id.noteParent)
        arrow = inflatedView.findViewById(R.id.arrow)
        initListener()

        // Arrow and panel are placed inside post callbacks; handleFromEdit runs last so an edited
        // mark's state overrides the defaults.
        moveArrow()
        moveOperate()
        handleFromEdit()
    }

    private fun handleFromEdit() {
        // For an existing mark the first tap on the mark button deletes, and the button for stored
        // style 0, 1 or 2 is selected; any other style leaves all three unselected.
        if (studyNoteBean.isEdit) {
            isDeleteMark = true
            setMarkSelectStyle()

            val markNoteBean = studyNoteBean.markNoteBean
            when (markNoteBean?.style) {
                0 -> selectHighlight()
                1 -> selectLine()
                2 -> selectWave()
            }
        }
    }

    private fun moveArrow() {
        val localArrow = arrow
        // Posted so the arrow has a measured width; the left margin centers it under the rect,
        // e.g. centerX 300 and width 40 give 280.
        localArrow?.post {
            val width = localArrow.width
            val layoutParams = localArrow.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.leftMargin = (maxRectF.centerX() - width / 2).toInt()
            localArrow.layoutParams=layoutParams
        }
    }

    private fun moveOperate() {
        CommonLogger.functionEnter("moveOperate", "====maxspace===$maxSpace")
        val screenWidth = mContext.getScreenWidth()
        val centerX = maxRectF.centerX().toFloat()
        val localNoteParent = noteParent
        localNoteParent?.post {
            CommonLogger.commonLogger("====noteParent===${localNoteParent.width}")

            val layoutParams = localNoteParent.layoutParams as ConstraintLayout.LayoutParams
            val width = localNoteParent.width

            val halfWidth = (width / 2).toFloat()
            val leftX = centerX - halfWidth
            // Centered when both panel edges fit, e.g. screen 1080, width 400, centerX 500 give
            // leftX 300 and right edge 700, so margin 300; leftX exactly 0 falls to the
            // right-aligned branch.
            if (leftX > 0 && centerX + halfWidth < screenWidth) {
                layoutParams.leftMargin = leftX.toInt()
            } else if (leftX < 0) {
                //向右移动
                val left = maxRectF.left
                // Panel aligned to the rect's left edge, moved maxSpace further left when there is
                // room, e.g. left 60 with maxSpace 40 gives 20.
                if (left.toInt()>maxSpace){
                    layoutParams.leftMargin = left.toInt()-maxSpace
                }else{
                    layoutParams.leftMargin = left.toInt()
                }
            } else {
                //向左移动
                val right = maxRectF.right
                // Panel's right edge aligned to the rect's right edge, shifted right by maxSpace
                // when the gap to the screen edge exceeds it, e.g. right 1000, width 400, gap 80,
                // maxSpace 40 give 640.
                val distanceToRight=(screenWidth-right).toInt()
                if (distanceToRight>maxSpace){
                    layoutParams.leftMargin = (right.toInt() - width)+maxSpace
                }else{
                    layoutParams.leftMargin = (right.toInt() - width)
                }
            }

            // All three cases add the controller's flTopEnergyHeight; above the rect with top 500,
            // energy 100, height 300 and distance 50 the top margin is 250.
            when (mIsTop) {
                //上下布局
                1 -> {
                    val top = maxRectF.top
                    layoutParams.topMargin =
                        (top.toInt() + (mController as DyMagicClickReadController).flTopEnergyHeight-localNoteParent.height - distance).toInt()
                }
                2 -> {
                    val bottom = maxRectF.bottom
                    layoutParams.topMargin =
                        (bottom + ((mController as DyMagicClickReadController).flTopEnergyHeight) + distance).toInt()
                }
                else -> {
                    layoutParams.topMargin =
                        (maxRectF.centerY() - (localNoteParent.height) / 2 + (mController as DyMagicClickReadController).flTopEnergyHeight).toInt()
                }
            }
            // Reassigning layoutParams applies both margins before the root becomes opaque.
            localNoteParent.layoutParams = layoutParams
            noteRootParent?.alpha = 1f
        }
    }

    private fun initListener() {
        markHighlight?.setOnClickListener(this)
        markImageLine?.setOnClickListener(this)
        markImageWave?.setOnClickListener(this)

        markIcon?.setOnClickListener(this)
        markTxt?.setOnClickListener(this)

        ideaIcon?.setOnClickListener(this)
        ideaTxt?.setOnClickListener(this)

        searchIcon?.setOnClickListener(this)
        searchTxt?.setOnClickListener(this)

        // noteParent has no case in onClick, so taps on the panel background are consumed without
        // action.
        noteParent?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Creating sets isMarked so release uploads the mark and uses highlight (style 0, kind
            // 0); deleting clears isMarked so nothing is uploaded.
            R.id.markIcon, R.id.markTxt -> {
                if (!isDeleteMark) {
                    mController.reportButtonClick("标记")
                    isDeleteMark = true
                    setMarkSelectStyle()
                    isMarked = true
                    createMarkNoteInfo(0, 0)
                    mController.reportButtonClick("荧光笔")
                } else {
                    mController.reportButtonClick("删除标记")
                    isDeleteMark = false
                    isMarked = false
                    setMarkUnSelectStyle()
                    deleteTempMarkNoteInfo()
                }
            }
            // Builds a KIND_NOTE bean with style 3 over the selection and gathers the concatenated
            // words plus book, page and section data into createMsg.
            R.id.ideaIcon, R.id.ideaTxt -> {
                mController.reportButtonClick("写想法")
                val markNoteBean = MarkNoteBean()
                markNoteBean.kind = KIND_NOTE
                markNoteBean.style = 3
                val noteBean = studyNoteBean.markNoteBean
                markNoteBean.area_info = noteBean?.area_info
                val noteStringBuilder = java.lang.StringBuilder()
                for (yinyong in markNoteBean.area_info) {
                    noteStringBuilder.append(yinyong.words)
                }
                val createMsg: MutableMap<String, Any> = LinkedHashMap()
                val postRect = GsonUtil.createGsonString(markNoteBean.area_info)
                if (postRect != null) {
                    createMsg["note_area_rect"] = postRect
                }
                createMsg["yinyong_text"] = noteStringBuilder
                createMsg["book_id"] = mController.bookId
                createMsg["page_id"] = mController.currentPage.id
                createMsg["Thinking_page_name"] = mController.enginTypeName
                // A missing unitSecond becomes an empty string and a missing sectionId becomes
                // "0".
                createMsg["unitSecond"] = mController.currentPage.unitSecond?:""
                createMsg["section_id"] = mController.currentPage.sectionId?:"0"
            }
            R.id.searchIcon, R.id.searchTxt -> {
                // Repeated fast taps are dropped before the report and lookup.
                if (NoDoubleClickUtilsKt.isFastDoubleClick()) return
                mController.reportButtonClick("搜索")
                searchFun()
            }
            R.id.markHighlight -> {
                mController.reportButtonClick("荧光笔")
                // Only in edit mode does a style change flag release to send an update request.
                if (isEdit()) {
                    ischangeWhenEdit = true
                }
                selectHighlight()
            }
            R.id.markImageLine -> {
                mController.reportButtonClick("横线")
                if (isEdit()) {
                    ischangeWhenEdit = true
                }
                selectLine()
            }
            R.id.markImageWave -> {
                mController.reportButtonClick("波浪线")
                if (isEdit()) {
                    ischangeWhenEdit = true
                }
                selectWave()
            }
        }
    }

    private fun searchFun() {
        //查词
        val builder = StringBuilder()
        // Joins the words of every area in order; a null bean or area_info gives an empty keyword.
        studyNoteBean.markNoteBean?.apply {
            area_info?.let {
                for (bean in it) {
                    builder.append(bean.words)
                }
            }
        }
        // The command JSON carries the joined words as keyword and the current book id.
        val actionStr = "{\"command\":\"flutter_open_popup\",\"path\":\"chineseDictionaryResultPopup\",\"needloginalert\":\"true\", \"params\":{\"keyword\":\"$builder\",\"bookid\":\"${mController.bookId}\"}" + "                }"
        GsonUtil.changeGsonToBean(actionStr, JsonObject::class.java)
    }


    /**
     * In edit mode the stored bean changes directly; otherwise only newly created marks in
     * note_list change.
     */
    private fun selectHighlight() {
        if (isEdit()) {
            studyNoteBean.markNoteBean?.style = MARK_HIGHLIGHT_STYLE
        } else {
            changeStyleMarkNoteInfo(MARK_HIGHLIGHT_STYLE)
        }
        defaultSelected()
    }

    /**
     * Same pattern as selectHighlight, selecting only the line button before the refresh.
     */
    private fun selectLine() {
        if (isEdit()) {
            studyNoteBean.markNoteBean?.style = MARK_LINE_STYLE
        } else {
            changeStyleMarkNoteInfo(MARK_LINE_STYLE)
        }
        markHighlight?.isSelected = false
        markImageLine?.isSelected = true
        markImageWave?.isSelected = false

        EventBus.getDefault().post(NewClickRefreshEvent(mController.currentPosition, VIEW_INVALIDATE))
    }

    /**
     * Same pattern as selectHighlight, selecting only the wave button before the refresh.
     */
    private fun selectWave() {
        if (isEdit()) {
            studyNoteBean.markNoteBean?.style = MARK_WAVE_STYLE
        } else {
            changeStyleMarkNoteInfo(MARK_WAVE_STYLE)
        }
        markHighlight?.isSelected = false
        markImageLine?.isSelected = false
        markImageWave?.isSelected = true

        EventBus.getDefault().post(NewClickRefreshEvent(mController.currentPosition, VIEW_INVALIDATE))
    }

    override fun release() {
        // The base release runs first, then any pending upload or update.
        super.release()
        CommonLogger.functionEnter("release", "$isMarked")
        if (isMarked) {
            (mController as DyMagicClickReadController).uploadMarkNotes()
        }
        // An edited mark sends only its id and new style; text is not resent.
        if (ischangeWhenEdit) {
            val controller = mController as DyMagicClickReadController
            val markNoteBean = studyNoteBean.markNoteBean
            //APP编辑标记 默认只修改样式，文字不支持修改
            try {
                val body = MarkNoteRequestData()
                body.update = mutableListOf()
                val bean = MarkNoteRequestData.EditMart()
                // A null bean throws here and is caught below, so no request is sent.
                bean.id = markNoteBean!!.id
                bean.style = markNoteBean.style
                body.update?.add(bean)
                controller.sendMarkNoteRequest(body)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Resetting both prevents a second release from uploading again or reusing the temp mark.
        isMarked = false
        mController.currentPage.temp_mark_note = null
    }

    /**
     * 更改样式标记信息的方法
     */
    private fun changeStyleMarkNoteInfo(style: Int) {
        // Only entries flagged isCreate get the new style, so saved marks keep theirs; an empty
        // list returns at once.
        val note_list = mController.currentPage.note_list
        if (note_list.size == 0) return
        for (markNoteBean in note_list) {
            if (markNoteBean.isCreate) {
                markNoteBean.style = style
            }
        }
    }

    /**
     * 删除暂时新建的标记
     */
    private fun deleteTempMarkNoteInfo() {

        // An existing mark is removed from note_list and deleted through the controller; a new one
        // is undone by dropping the temp mark, removing creatList entries and restoring deleList
        // entries.
        val edit = isEdit()
        if (edit) {
            mController.currentPage.note_list.remove(studyNoteBean.markNoteBean)
            (mController as DyMagicClickReadController).deleteMarkNote(studyNoteBean.markNoteBean)
        } else {
            mController.currentPage.temp_mark_note = null
            val itera2 = mController.currentPage.note_list
            if (itera2.size != 0) {
                val imageOCRHelper = ImageOCRHelper
                if (imageOCRHelper.creatList.size != 0) itera2.removeAll(imageOCRHelper.creatList)
                if (imageOCRHelper.deleList.size != 0) itera2.addAll(imageOCRHelper.deleList)
            }
        }
        // After either path the overlay is shown and the page refreshed.
        mController.showOverlay(this)
        EventBus.getDefault().post(NewClickRefreshEvent(mController.currentPosition, VIEW_INVALIDATE))
    }

    private fun isEdit(): Boolean {
        return studyNoteBean.isEdit
    }


    private fun invalidateReadView() {
        val itera = mController.currentPage.note_list
        // With an empty list the temp mark goes in directly and is recorded in creatList only when
        // both helper lists are empty and it has areas; otherwise handleOver merges it with the
        // existing notes.
        if (itera.size == 0) {
            itera.add(mController.currentPage.temp_mark_note)
            val imageOCRHelper = ImageOCRHelper
            if (imageOCRHelper.deleList.size == 0
                && imageOCRHelper.creatList.size == 0 && mController.currentPage.temp_mark_note != null
                && mController.currentPage.temp_mark_note.area_info.size != 0
            ) {
                imageOCRHelper.creatList.add(mController.currentPage.temp_mark_note)
            }
        } else {
            val imageOCRHelper = ImageOCRHelper
            imageOCRHelper.handleOver(
                mController.currentPage.temp_mark_note,
                mController.currentPage.note_list
            )
        }
        EventBus.getDefault().post(NewClickRefreshEvent(mController.currentPosition, VIEW_INVALIDATE))
    }
}
