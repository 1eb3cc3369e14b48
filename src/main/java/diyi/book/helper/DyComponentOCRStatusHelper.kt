/*
 * Tracks a text selection over the OCR words of the current page image and draws it. While
 * bookState is 0, a press on or near an OCR line picks the word under or nearest the finger as
 * both ends of a new selection. While bookState is 9, a press either grabs the handle at one end
 * or, when it lands outside the selection, clears everything through release. Moves shift the
 * grabbed or nearer end to the closest word, and computeSelectLines then rebuilds selectLine from
 * the page's OCR lines, which onDrawRect paints along with the handle bitmaps. start and end are
 * not kept in reading order, so changePosition decides which one comes first each time.
 */
package diyi.book.helper

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.brirafen.tools.utils.getAppScreenWidth
import diyi.book.R
import diyi.book.bean.ImageOCRInfo
import diyi.book.bean.ImageOCRWordInfo
import diyi.book.bean.MarkNoteBean
import diyi.book.controller.DyBaseClickReadController
import kotlin.math.min

/**
 * Presses go to downTouch, moves to changeActionMovePoint and lifts to actionTouchUp. begin and
 * finish stay set from a press until actionTouchUp or release clears them.
 */
class DyComponentOCRStatusHelper(val mController: DyBaseClickReadController) {

    /**
     * Set true when initPoint creates a selection and false in release; nothing in this class
     * reads it.
     */
    var selectModel = false
    /**
     * Screen width in pixels, used as the right edge of the areas that cover a line out to its end
     * when a selection spans several lines.
     */
    var wdith = mController.activity.getAppScreenWidth()
    /**
     * Selected pieces of OCR lines, rebuilt on every move. An entry is either the page line object
     * itself, when the line is fully covered, or a new ImageOCRInfo holding only the covered
     * words. release replaces the list object rather than clearing it.
     */
    var selectLine = arrayListOf<ImageOCRInfo>()
    /**
     * First and last picked words as the user set them, not necessarily in reading order;
     * changePosition tells which one is earlier.
     */
    private var start: ImageOCRWordInfo? = null
    private var end: ImageOCRWordInfo? = null
    /**
     * begin is set when a press lands on the start handle and finish when it lands on the end
     * handle. While either is set, moves change only that end and downTouch keeps the selection.
     */
    private var begin = false
    private var finish = false
    private var tounchX = 0f
    private var tounchY = 0f

    /**
     * Handle images decoded in initPoint and recycled in release.
     */
    private var leftBitmap: Bitmap? = null
    private var rightBitmap: Bitmap? = null

    /**
     * 绘制选中区域和首尾两端的拖动图标
     */
    fun onDrawRect(canvas: Canvas, notePaint: Paint) {
        // Paints only in state 9; in any other state nothing is drawn, even if selectLine still
        // holds entries.
        if (mController.bookState == 9) {
            for (item in selectLine) {
                item.originLineRect?.let { canvas.drawRect(it, notePaint) }
            }
            // The handle at the reading-order first word is centred on that word's left edge, and
            // the handle at the last word on its right edge.
            val leftSide = (if (changePosition()) end else start)
            val rightSide = (if (changePosition()) start else end)
            leftSide?.let {
                var rect = RectF()
                if (leftBitmap != null) {
                    // Copies the word rectangle into rect, so resizeBitmapRect, which overwrites
                    // its argument, leaves the word's own rectangle unchanged.
                    rect.set(it.originWordRect ?: RectF())
                    val resizeBitmapRect = resizeBitmapRect(leftBitmap, rect)
                    resizeBitmapRect?.let { rectF -> canvas.drawBitmap(leftBitmap!!, null, rectF, null) }
                }
            }
            rightSide?.let {
                var rect = RectF(it.originWordRect)
                if (rightBitmap != null) {
                    rect.set(it.originWordRect ?: RectF())
                    val resizeBitmapRect = resizeBitmapRect(rightBitmap, rect, false)
                    resizeBitmapRect?.let { rectF -> canvas.drawBitmap(rightBitmap!!, null, rectF, null) }
                }
            }
        }
    }

    /**
     * Turns a word rectangle into the box for a handle image. It scales the bitmap to fit inside
     * the rectangle keeping its aspect, enlarges that by 1.8, and centres the result on the
     * rectangle's left edge (isLeft) or right edge, at the rectangle's vertical middle. Example:
     * word x 100..120, y 200..240 and a 30x60 bitmap give scale min(20/30, 40/60) = 0.667, so a
     * 36x72 box; a left handle spans x 82..118 and y 184..256. A null bitmap or rect gives null.
     */
    private fun resizeBitmapRect(bitmap: Bitmap?, rect: RectF?, isLeft: Boolean = true): RectF? {
        val bitmapWidth: Float
        val bitmapHeight: Float
        if (bitmap != null && rect != null) {
            bitmapWidth = bitmap.width.toFloat()
            bitmapHeight = bitmap.height.toFloat()
            val rectW = rect.width()
            val rectH = rect.height()
            val scale = min(rectW / bitmapWidth, rectH / bitmapHeight) //将图片按rect的 中心点 放大到和rect的宽高中最小的一边相等
            val canvasW = bitmapWidth * scale * 1.8f
            val canvasH = bitmapHeight * scale * 1.8f
            val centerX = if (isLeft) rect.left else rect.right
            val centerY = rect.centerY()
            rect.right = centerX + canvasW / 2
            rect.left = centerX - canvasW / 2
            rect.top = centerY - canvasH / 2
            rect.bottom = centerY + canvasH / 2
            return rect
        } else {
            return null
        }
    }

    /**
     * Starts a selection from a press. It decodes both handle images and takes the words from
     * initContainElement, using the first as start and the last as end. It then appends one
     * selectLine entry whose text is those words joined and whose rectangles are the unions of
     * their word and track rectangles. Words without a word rectangle are left out of that entry.
     * downTouch clears selectLine before each call.
     */
    private fun initPoint(downNoteX: Float, downNoteY: Float) {
        selectModel = true
        rightBitmap = BitmapFactory.decodeResource(mController.activity.resources, R.mipmap.note_select_right)
        leftBitmap = BitmapFactory.decodeResource(mController.activity.resources, R.mipmap.note_select_left)
        val elements = initContainElement(downNoteX, downNoteY)
        start = elements[0]
        end = elements[elements.size - 1]
        var resultStr = StringBuilder()
        var resultRect: RectF? = null
        var rectImage: RectF? = null
        for (item in elements) {
            if (item.originWordRect != null) {
                resultStr.append(item.char)
                item.originWordRect?.let {
                    resultRect = if (resultRect == null) {
                        RectF(it)
                    } else {
                        resultRect?.union(it)
                        resultRect
                    }
                }
                item.trackRect?.let {
                    rectImage = if (rectImage == null) {
                        RectF(it)
                    } else {
                        rectImage?.union(it)
                        rectImage
                    }
                }
            }
        }
        // Arguments follow the same order getSelectLineRectF uses: text, an empty float array, the
        // union of track rectangles, the union of word rectangles, then the words.
        val imageOCRInfo = ImageOCRInfo(resultStr.toString(), FloatArray(0), rectImage, resultRect, elements)
        selectLine.add(imageOCRInfo)

    }

    /**
     * Handles a move: one end jumps to the word nearest (changeX, changeY), then the freshly
     * computed pieces replace selectLine's contents.
     */
    fun changeActionMovePoint(changeX: Float, changeY: Float) {
        tounchX = changeX
        tounchY = changeY
        closedTouchElement(changeX, changeY)
        val resultList = computeSelectLines()
        selectLine.clear()
        selectLine.addAll(resultList)
    }

    /**
     * Rebuilds the selected pieces from the reading-order first and last words. When the first
     * word's bottom is above the last word's top, the selection spans lines and three areas are
     * tested: from the first word to the screen's right edge, the full width strictly between (5
     * px inset on each side), and from the left edge to the last word. Otherwise one box is used,
     * from the first word's left and top to the last word's right and the first word's bottom.
     * Example: first bottom 120 and last top 200 give a middle area of y 125..195.
     */
    private fun computeSelectLines(): MutableList<ImageOCRInfo> {
        val resultList = arrayListOf<ImageOCRInfo>()
        val leftSide = (if (changePosition()) end else start)
        val rightSide = (if (changePosition()) start else end)
        val imageOcrList = mController.currentPage.image_ocr_list

        // 计算最上行和最下行选中文字的边界矩形
        val leftBottom = (leftSide?.originWordRect?.bottom ?: 0f)
        val rightTop = (rightSide?.originWordRect?.top ?: 0f)
        // 计算每行文字的边界矩形，如果在选择对角之内，储存该选择框，否则不做记录
        if (leftBottom < rightTop) {
            val oneRect = RectF(leftSide?.originWordRect?.left ?: 0f, leftSide?.originWordRect?.top ?: 0f, wdith.toFloat(), leftBottom)
            val twoRect = RectF(0f, rightSide?.originWordRect?.top ?: 0f, rightSide?.originWordRect?.right ?: 0f, rightSide?.originWordRect?.bottom ?: 0f)
            val threeRect = RectF(0f, leftBottom + 5, wdith.toFloat(), rightTop - 5)
            // Each page line is tested against the first, middle and last areas in that order, so
            // a line meeting more than one area yields more than one entry.
            for (item in imageOcrList) {
                getSelectLineRectF(oneRect, item)?.let { resultList.add(it) }
                getSelectLineRectF(threeRect, item, true)?.let { resultList.add(it) }
                getSelectLineRectF(twoRect, item)?.let { resultList.add(it) }
            }
        } else {
            val rectF = RectF(leftSide?.originWordRect?.left ?: 0f, leftSide?.originWordRect?.top ?: 0f, rightSide?.originWordRect?.right ?: 0f, leftBottom)
            for (item in imageOcrList) {
                getSelectLineRectF(rectF, item)?.let { resultList.add(it) }
            }
        }
        return resultList
    }

    /**
     * 是否交换首位字节顺序，左边字为首字
     */
    private fun changePosition(): Boolean {
        // True when start comes after end in reading order: start has a lower bottom edge, or the
        // same bottom and a larger left. Example: start bottom 300 and end bottom 200 give true,
        // so end becomes the left side. A missing word counts as 0 on both values.
        val leftLastWordLeft = start?.originWordRect?.left ?: 0f
        val leftLastWordBottom = start?.originWordRect?.bottom ?: 0f
        val rightFirstWordLeft = end?.originWordRect?.left ?: 0f
        val rightFirstWordBottom = end?.originWordRect?.bottom ?: 0f
        return (leftLastWordBottom > rightFirstWordBottom
                || leftLastWordBottom == rightFirstWordBottom && leftLastWordLeft > rightFirstWordLeft)
    }

    /**
     * 按下时初始化选中文字或判断是否按在首尾图标上，返回是否取消了选中
     */
    fun downTouch(downNoteX: Float, downNoteY: Float): Boolean {
        // In state 0, a press starts a new selection when it is inside an OCR line or when the
        // 160x160 square around it meets a line. The inside test truncates the coordinates to
        // whole pixels.
        if (mController.bookState == 0) {
            val imageOcrList = mController.currentPage.image_ocr_list
            val initRectF = RectF(downNoteX - distance, downNoteY - distance, downNoteX + distance, downNoteY + distance)
            for (item in imageOcrList) {
                // A line that contains the point ends the loop. A line that is only near the point
                // starts the selection without ending the loop.
                if (item.originLineRect?.contains(downNoteX.toInt().toFloat(), downNoteY.toInt().toFloat()) == true) {
                    selectLine.clear()
                    initPoint(downNoteX, downNoteY)
                    break
                } else if (item.originLineRect != null) {
                    val volRect = item.originLineRect!!
                    if (RectF.intersects(initRectF, volRect)) {
                        selectLine.clear()
                        initPoint(downNoteX, downNoteY)
                    }
                }
            }
        } else if (mController.bookState == 9) {
            // In state 9 the press is only checked against the two handles.
            notLongClick(downNoteX, downNoteY)
        }
        // Leaves selection mode when a press in state 9 is neither inside a selected piece nor on
        // a handle. It returns true only in that case.
        if ((mController.bookState == 9 && !clickDownSelect(downNoteX, downNoteY) && !begin && !finish)) {
            release()
            return true
        }
        return false
    }

    /**
     * True when the point lies inside the rectangle of any selected piece.
     */
    private fun clickDownSelect(downNoteX: Float, downNoteY: Float): Boolean {
        var booleam = false
        for (item in selectLine) {
            if (item.originLineRect != null) {
                val volRect = item.originLineRect!!
                if (volRect.contains(downNoteX, downNoteY)) {
                    booleam = true
                }
            }
        }
        return booleam
    }

    /**
     * Clears the handle grab, so the next move picks which end to change by distance again.
     */
    fun actionTouchUp() {
        begin = false
        finish = false
    }

    /**
     * 判断按下点是否落在首字或尾字的拖动区域内
     */
    private fun notLongClick(downNoteX: Float, downNoteY: Float) {

        // Builds 160x160 squares around the press, around start's left-edge middle and around
        // end's right-edge middle. Two such squares meet when their centres are less than 160
        // apart on both axes. The start handle is checked first and wins when both are within
        // reach. Grabbing a handle calls setScrollEnabled(false) on the activity, which release
        // turns back on. A missing word puts its handle point at 0.
        val initClickDownRect = RectF(downNoteX - distance, downNoteY - distance, downNoteX + distance, downNoteY + distance)
        val leftX = start?.originWordRect?.left ?: 0f
        val leftY = start?.originWordRect?.centerY() ?: 0f
        val picLeftBottom = RectF(leftX - distance, leftY - distance,
                leftX + distance,
                leftY + distance)
        val rightX = end?.originWordRect?.right ?: 0f
        val rightY = end?.originWordRect?.centerY() ?: 0f
        val picRightBottom = RectF(rightX - distance,
                rightY - distance,
                rightX + distance,
                rightY + distance)

        if (RectF.intersects(initClickDownRect, picLeftBottom)) {
            begin = true
            mController.activity.setScrollEnabled(false)
        } else if (RectF.intersects(initClickDownRect, picRightBottom)) {
            finish = true
            mController.activity.setScrollEnabled(false)
        }

    }

    /**
     * Ends selection mode: recycles the handle images, forgets both ends and the pieces, clears
     * the grab flags, re-enables scrolling and sets bookState back to 0.
     */
    fun release() {
        leftBitmap?.recycle()
        leftBitmap = null
        rightBitmap?.recycle()
        rightBitmap = null
        start = null
        end = null
        selectLine = arrayListOf()
        begin = false
        finish = false
        selectModel = false
        mController.activity.setScrollEnabled(true)
        mController.bookState = 0
    }

    /**
     * 滑动改变选中字符串
     *
     * @param changeX
     * @param changeY
     */
    private fun closedTouchElement(changeX: Float, changeY: Float) {
        var initTouchContain = false
        var closedOCRWordInfo: ImageOCRWordInfo? = null
        var finalCloseOCRInfo: ImageOCRInfo? = null
        var closeDistence = 0f
        // With a handle grabbed, the grabbed end moves. Otherwise start moves when the point is
        // above start's top, or when it is not below end's bottom and is nearer start's centre
        // than end's by Manhattan distance; in every other case end moves. Example: start centre
        // (50,100), end centre (300,400) and point (60,150) give distances 60 and 490, so start
        // moves.
        val updateStart = if (this.begin || this.finish) {
            this.begin
        } else {
            val leftPoint = start?.originWordRect ?: RectF()
            val rightPoint = end?.originWordRect ?: RectF()
            leftPoint.top > changeY || (!(rightPoint.bottom < changeY)
                    && Math.abs(leftPoint.centerX() - changeX) + Math.abs(leftPoint.centerY() - changeY) <
                    Math.abs(rightPoint.centerX() - changeX) + Math.abs(rightPoint.centerY() - changeY))
        }
        val imageOcrList = mController.currentPage.image_ocr_list
        //整行选择，首先根据y距离选定行，然后根据x距离选定字符
        for (item in imageOcrList) {
            if (item.originLineRect == null) {
                continue
            }
            val volRect = item.originLineRect!!
            //包含代表正确的行
            if (volRect.contains(changeX, changeY)) {
                closedOCRWordInfo = closedTouchContainWordInfo(item, changeX, changeY, volRect)
                if (closedOCRWordInfo != null) {
                    initTouchContain = true
                }
                continue
            }
            if (!initTouchContain && item.originLineRect != null) {
                val distance = Math.abs(item.originLineRect!!.centerY() - changeY)
                if (finalCloseOCRInfo == null || distance < closeDistence) {
                    finalCloseOCRInfo = item
                    closeDistence = distance
                }
            }
        }
        //没有findcontain 有最近点   在离point点最近的row中 given an x value  find near word info
        if (closedOCRWordInfo == null) {
            closedOCRWordInfo = closedTouchPointCloseWordInfo(finalCloseOCRInfo, changeX, changeY)
        }
        if (closedOCRWordInfo != null) {
            updateStartEndChange(updateStart, closedOCRWordInfo)
        }
    }

    /**
     * Returns the part of one page line that lies inside targetRectF. That is the line itself when
     * it is fully inside, and null when it misses or has no rectangle. Otherwise it is a new
     * ImageOCRInfo of the words with at least half their area inside. For the middle area
     * (isMiddle), the line as a whole must also have at least half its area inside, so lines only
     * grazed above or below are dropped. Example: a 20x30 word with 20x14 inside covers 280 of
     * 600, under half, so it is left out.
     */
    private fun getSelectLineRectF(targetRectF: RectF, targetLine: ImageOCRInfo, isMiddle: Boolean = false): ImageOCRInfo? {
        if (targetLine.originLineRect == null) {
            return null
        }
        val volRect = targetLine.originLineRect!!
        if (targetRectF.contains(volRect)) {
            return targetLine
        } else if (RectF.intersects(targetRectF, volRect)) {
            if (isMiddle) {
                val volArea1 = volRect.width() * volRect.height()
                val selectRectF1 = RectF(volRect)
                // intersect works on a copy, so the line's own rectangle is not changed.
                selectRectF1.intersect(targetRectF)
                val selectArea1 = selectRectF1.width() * selectRectF1.height()
                if (selectArea1 < volArea1 / 2) {
                    return null
                }
            }
            // A partial match can still give an entry with no words and null rectangles when no
            // word has half its area inside.
            var imageOCRWordInfos = arrayListOf<ImageOCRWordInfo>()
            val word = StringBuilder()
            var volRect: RectF? = null
            var tracRect: RectF? = null
            for (item in targetLine.chars) {
                if (item.originWordRect == null) {
                    continue
                }
                val volRect1 = item.originWordRect!!
                if (RectF.intersects(targetRectF, volRect1)) {
                    val volArea = volRect1.width() * volRect1.height()
                    val selectRectF = RectF(volRect1)
                    selectRectF.intersect(targetRectF)
                    val selectArea = selectRectF.width() * selectRectF.height()
                    if (selectArea < volArea / 2) {
                        continue
                    }
                    word.append(item.char)
                    val volRect2 = item.originWordRect
                    volRect2?.let {
                        volRect = if (volRect == null) {
                            RectF(it)
                        } else {
                            volRect?.union(it)
                            volRect
                        }
                    }
                    val tracRect1 = item.trackRect
                    tracRect1?.let {
                        tracRect = if (tracRect == null) {
                            RectF(it)
                        } else {
                            tracRect?.union(it)
                            tracRect
                        }
                    }
                    imageOCRWordInfos.add(item)
                }
            }
            val imageOCRInfo = ImageOCRInfo(
                    word.toString(),
                    FloatArray(0),
                    tracRect,
                    volRect,
                    imageOCRWordInfos)
            return imageOCRInfo
        } else {
            return null
        }
    }

    /**
     * 在滑动过程中  选择的文本并为结束的情况，确定距离滑动点最近的一个字符
     *
     * @param finalCloseOCRInfo
     * @param changeX
     * @param changeY
     */
    private fun closedTouchPointCloseWordInfo(finalCloseOCRInfo: ImageOCRInfo?, changeX: Float, changeY: Float): ImageOCRWordInfo? {
        // Picks the word whose centre is nearest the point by Manhattan distance. The best
        // distance starts at 0, which also stands for "nothing picked yet". A null line, or one
        // without words, gives null.
        var closedOCRWordInfo1: ImageOCRWordInfo? = null
        var closeDistence1 = 0f
        finalCloseOCRInfo?.let {
            for (item1 in it.chars) {
                if (item1.originWordRect == null) {
                    continue
                }
                val volRect1 = item1.originWordRect!!
                val distance = Math.abs(volRect1.centerX() - changeX) + Math.abs(volRect1.centerY() - changeY)
                if (closeDistence1 == 0f || distance < closeDistence1) {
                    closedOCRWordInfo1 = item1
                    closeDistence1 = distance
                }
            }
        }
        return closedOCRWordInfo1
    }

    /**
     * A word under the point wins at once; otherwise the Manhattan-nearest word in the line is
     * chosen. Each word taken as the current pick has its rectangle's bottom set to the line's
     * bottom, and that change stays in the page's OCR data.
     */
    private fun closedTouchContainWordInfo(item: ImageOCRInfo, changeX: Float, changeY: Float, volRect: RectF): ImageOCRWordInfo? {
        //只选择一个字
        var closedOCRWordInfo: ImageOCRWordInfo? = null
        var closeDistence = 0f
        for (item1 in item.chars) {
            if (item1.originWordRect == null) {
                continue
            }
            val volRect1 = item1.originWordRect!!
            if (volRect1.contains(changeX, changeY)) {
                volRect1.bottom = volRect.bottom
                closedOCRWordInfo = item1
                break
            } else {
                //距离
                val distance = Math.abs(volRect1.centerX() - changeX) + Math.abs(volRect1.centerY() - changeY)
                if (closeDistence == 0f) {
                    volRect1.bottom = volRect.bottom
                    closeDistence = distance
                    closedOCRWordInfo = item1
                } else if (distance < closeDistence) {
                    volRect1.bottom = volRect.bottom
                    closeDistence = distance
                    closedOCRWordInfo = item1
                }
            }
        }
        return closedOCRWordInfo
    }

    /**
     * Replaces only one end; the other keeps its value.
     */
    private fun updateStartEndChange(updateStart: Boolean, closeOCRWordInfo: ImageOCRWordInfo?) {
        val old_start = start
        val old_end = end
        if (updateStart) {
            start = closeOCRWordInfo
            end = old_end
        } else {
            start = old_start
            end = closeOCRWordInfo
        }
    }

    /**
     * 初始化 选中的文字
     *
     * @param changeX
     * @param changeY
     */
    private fun initContainElement(changeX: Float, changeY: Float): MutableList<ImageOCRWordInfo> {
        // Finds the words for a new selection. Lines are visited in list order, and those whose
        // rectangle meets the 160x160 square around the press are searched. It returns all words
        // containing the point in the first such line that has any. If no word contains the point,
        // it returns the single Manhattan-nearest word across all searched lines. Example: press
        // (100,200) with word centres (90,205) and (130,200) gives distances 15 and 30, so the
        // first word is chosen.
        var closedOCRWordInfo: ImageOCRWordInfo? = null
        var closeDistence = 0f
        var resultList = arrayListOf<ImageOCRWordInfo>()
        val imageOcrList = mController.currentPage.image_ocr_list
        val initRectF = RectF(changeX - distance, changeY - distance, changeX + distance, changeY + distance)
        for (item in imageOcrList) {
            // A line without a rectangle is tested as an empty rectangle at the origin.
            val volRect = item.originLineRect ?: RectF()
            if (RectF.intersects(initRectF, volRect)) {
                for (item1 in item.chars) {
                    if (item1.originWordRect == null) {
                        continue
                    }
                    val volRect1 = item1.originWordRect!!
                    if (volRect1.contains(changeX, changeY)) {
                        // Stretches matched words down to their line's bottom in the shared page
                        // data, which enlarges later hit tests on those words.
                        volRect1.bottom = volRect.bottom
                        resultList.add(item1)
                    } else {
                        //距离
                        val distance = Math.abs(volRect1.centerX() - changeX) + Math.abs(volRect1.centerY() - changeY)
                        if (closeDistence == 0f) {
                            volRect1.bottom = volRect.bottom
                            closeDistence = distance
                            closedOCRWordInfo = item1
                        } else if (distance < closeDistence) {
                            volRect1.bottom = volRect.bottom
                            closeDistence = distance
                            closedOCRWordInfo = item1
                        }
                    }
                }
            }
            if (resultList.size > 0) {
                break
            }
        }

        if (resultList.size == 0 && closedOCRWordInfo != null) {
            resultList.add(closedOCRWordInfo)
        }
        return resultList
    }

    companion object {
        /**
         * Half-sizes in pixels of the press squares: 10 for notes (a 20x20 square) and 80 for OCR
         * lines and handles (a 160x160 square).
         */
        private const val click_distance = 10
        private const val distance = 80

        /**
         * 返回按下点附近命中的笔记
         */
        @JvmStatic
        fun downGetNoteList(downNoteX: Float, downNoteY: Float, noteList: List<MarkNoteBean>?): List<MarkNoteBean> {
            // Collects every note whose area_info has a track rectangle meeting the 20x20 square
            // around the press. A null or empty list gives an empty result.
            val containImage = arrayListOf<MarkNoteBean>()
            val downTouchRectF = RectF(downNoteX - click_distance, downNoteY - click_distance, downNoteX + click_distance, downNoteY + click_distance)

            if (noteList != null && noteList.isNotEmpty()) {
                for (note in noteList) {
                    if (anyTrackRectIntersects(downTouchRectF, note.area_info)) {
                        containImage.add(note)
                    }
                }
            }
            return containImage
        }

        @JvmStatic
        fun downGetNoteListIntersects(downTouchRectF: RectF, imageOcrList: List<ImageOCRInfo>): Boolean {
            // Same test as anyTrackRectIntersects, with a rectangle the caller builds.
            return anyTrackRectIntersects(downTouchRectF, imageOcrList)
        }

        /**
         * 判断是否有任一行的轨迹矩形与按下区域相交
         *
         * @param downTouchRectF
         * @param imageOcrList
         * @return
         */
        @JvmStatic
        fun anyTrackRectIntersects(downTouchRectF: RectF, imageOcrList: List<ImageOCRInfo>): Boolean {
            // Scans every line without stopping early; a line without a track rectangle is tested
            // as an empty rectangle at the origin.
            var booleam = false
            for (info in imageOcrList) {
                val trackRect = info.trackRect ?: RectF()
                if (RectF.intersects(downTouchRectF, trackRect)) {
                    booleam = true
                }
            }
            return booleam
        }
    }

}
