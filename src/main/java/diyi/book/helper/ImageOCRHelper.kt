/*
 * Works out how highlight marks (KIND_MARK) and notes (KIND_NOTE) laid over an OCR'd page image
 * overlap, and converts between pixel rectangles and location arrays given as fractions of the
 * image size. handleOver cuts the caller's existing marks around a newly added mark. It gathers
 * its results in the shared creatList and deleList before applying them to the caller's list, and
 * needs bmpW and bmpH set to the bitmap size first. handleMarkNoteOver merges overlapping note
 * rectangles, cuts away the parts covered by marks and leaves the result in drawNoteRectFList.
 * findWordFormAllData recovers the OCR text under a rectangle, and requestNetOcrData loads line
 * and character boxes from the page's ocr_url.
 */
package diyi.book.helper

import android.graphics.Bitmap
import android.graphics.RectF
import android.text.TextUtils
import com.brirafen.common.api.CoreCommonVm
import com.brirafen.common.nonView.NetJavaListener
import com.brirafen.tools.app.ActivityUtil
import com.brirafen.tools.utils.CommonLogger
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.jalrorix.tools.ActivityTracker
import com.jalrorix.util.Utils
import diyi.book.R
import diyi.book.bean.ImageOCRInfo
import diyi.book.bean.KIND_MARK
import diyi.book.bean.KIND_NOTE
import diyi.book.bean.MarkNoteBean
import diyi.book.bean.PagesDTO
import diyi.book.bean.VIEW_INVALIDATE
import diyi.book.bean.PlatformImageOCRInfo
import jalrorix.booksdk.event.NewClickRefreshEvent
import org.greenrobot.eventbus.EventBus

/**
 * A singleton, so every field below is shared by all callers, and each call to handleOver or
 * handleMarkNoteOver overwrites the previous results.
 */
object ImageOCRHelper {
    //批注弹框的方向 1上 2下 3中
    const val TOP_SHOW = 1
    const val BOTTOM_SHOW = 2
    const val CENTER_SHOW = 3

    /**
     * Divisors for calculateImageTextFrame inside handleOver; with 0 the float division yields
     * Infinity or NaN rather than throwing, so they must be set before handleOver runs.
     */
    var bmpW = 0
    var bmpH = 0

    /**
     * Output buffers of handleOver: notes to add to and notes to remove from the caller's list.
     * Both are cleared at the start of each handleOver call.
     */
    var creatList = mutableListOf<MarkNoteBean>()
    var deleList = mutableListOf<MarkNoteBean>()

    /**
     * Compares one old mark with the new mark line by line. If any old line rect overlaps a new
     * one, the old mark is queued for deletion and rebuilt from the pieces of its lines that the
     * new mark leaves uncovered.
     */
    private fun handleOverStatus(newNoteBean: MarkNoteBean, oldNoteBeam: MarkNoteBean, oldList: MutableList<MarkNoteBean>) {
        val oldList1 = oldNoteBeam.area_info
        val newList = newNoteBean.area_info
        // First pass only decides whether any overlap exists; the split work happens in the second
        // pass.
        var isOver = false
        //先判断是否相交，相交则删除并拆分
        for (areaBean in oldList1) {
            // Two rects count as on the same row when the new rect's vertical centre lies within
            // the old rect's top..bottom span; only then is horizontal overlap checked.
            areaBean.originLineRect?.let { hRect ->
                for (areaBean2 in newList) {
                    areaBean2.originLineRect?.let { dRect ->
                        if (hRect.top <= dRect.centerY() && dRect.centerY() <= hRect.bottom) {//两个框高度重叠
                            if (dRect.left <= hRect.left && dRect.right >= hRect.right) {//完全重叠
                                isOver = true
                                // return@let leaves only the inner lambda, so scanning goes on,
                                // but isOver stays true and the outcome is the same.
                                return@let
                            } else if (dRect.left >= hRect.left && dRect.right <= hRect.right) {//被嵌套在内
                                isOver = true
                                return@let
                            } else if (RectF.intersects(hRect, dRect)) {//相交
                                isOver = true
                                return@let
                            }
                        }
                    }
                }
            }
        }

        // The old mark is not edited in place; it is deleted and each surviving fragment becomes
        // its own copy of the old note.
        if (isOver) {//相交分之两种情况处理，一种是左右2部分  或者右1部分 或者左1部分
            deleList.add(oldNoteBeam)
            for (areaBean in oldList1) {
                // Set when this old line is covered, split or trimmed by some new rect, so it is
                // not also copied whole below.
                var hasOver = false
                areaBean.originLineRect?.let { hRect ->
                    for (areaBean2 in newList) {
                        areaBean2.originLineRect?.let { dRect ->
                            if (hRect.top <= dRect.centerY() && dRect.centerY() <= hRect.bottom) {//两个框高度重叠
                                if (dRect.left <= hRect.left && dRect.right >= hRect.right) {//完全重叠
                                    hasOver = true
                                    return@let
                                } else if (dRect.left >= hRect.left && dRect.right <= hRect.right) {//被嵌套在内
                                    //左右2部分进行拆分框
                                    val leftRectF = RectF(hRect.left, hRect.top, dRect.left, hRect.bottom)
                                    // Example: old line (0,0,100,20) with new (30,5,60,15) inside
                                    // it gives left (0,0,30,20) and right (60,0,100,20).
                                    val rightRectF = RectF(dRect.right, hRect.top, hRect.right, hRect.bottom)
                                    // A new rect touching the old line's left edge leaves a
                                    // zero-width left piece, which is skipped.
                                    if (leftRectF.width() > 0) {
                                        val cloneOldMarkNoteBean = oldNoteBeam.copyMarkNoteBean()
                                        val leftCloneList = cloneOldMarkNoteBean.area_info
                                        // The fragment's text is taken from OCR data held in the
                                        // old notes via lineText, and its location is the fragment
                                        // normalised by bmpW and bmpH.
                                        val leftAreaBean = ImageOCRInfo(lineText(leftRectF, oldList), FloatArray(0), leftRectF, leftRectF)
                                        leftAreaBean.location = calculateImageTextFrame(
                                            bmpW, bmpH, leftAreaBean.originLineRect
                                        )
                                        leftCloneList.add(leftAreaBean)
                                        creatList.add(cloneOldMarkNoteBean)
                                    }

                                    if (rightRectF.width() > 0) {
                                        val rightCloneMarkNoteBean = oldNoteBeam.copyMarkNoteBean()
                                        val rightCloneList = rightCloneMarkNoteBean.area_info
                                        val rightAreaBean = ImageOCRInfo(lineText(rightRectF, oldList), FloatArray(0), rightRectF, rightRectF)
                                        rightAreaBean.location = calculateImageTextFrame(
                                            bmpW, bmpH, rightAreaBean.originLineRect
                                        )
                                        rightCloneList.add(rightAreaBean)
                                        creatList.add(rightCloneMarkNoteBean)
                                    }
                                    hasOver = true
                                    return@let
                                } else if (RectF.intersects(hRect, dRect)) {//相交
                                    // Partial overlap keeps only the side outside the new rect.
                                    // Example: old (0,0,100,20), new (80,0,150,20): old right 100
                                    // lies in 80..150, so left piece (0,0,80,20) survives.
                                    if (hRect.right in dRect.left..dRect.right) {
                                        val leftRectF = RectF(hRect.left, hRect.top, dRect.left, hRect.bottom)
                                        if (leftRectF.width() > 0) {
                                            val cloneOldMarkNoteBean = oldNoteBeam.copyMarkNoteBean()
                                            val leftList = cloneOldMarkNoteBean.area_info
                                            val leftAreaBean = ImageOCRInfo(lineText(leftRectF, oldList), FloatArray(0), leftRectF, leftRectF)
                                            leftAreaBean.location = calculateImageTextFrame(
                                                bmpW, bmpH, leftAreaBean.originLineRect
                                            )
                                            leftList.add(leftAreaBean)
                                            creatList.add(cloneOldMarkNoteBean)
                                        }
                                    } else if (hRect.left in dRect.left..dRect.right) {
                                        // Old left edge lies inside the new rect, so only the part
                                        // right of the new rect is kept.
                                        val rightRectF = RectF(dRect.right, hRect.top, hRect.right, hRect.bottom)
                                        if (rightRectF.width() > 0) {
                                            val cloneOldMarkNoteBean = oldNoteBeam.copyMarkNoteBean()
                                            val rightList = cloneOldMarkNoteBean.area_info
                                            val rightAreaBean = ImageOCRInfo(lineText(rightRectF, oldList), FloatArray(0), rightRectF, rightRectF)
                                            rightAreaBean.location = calculateImageTextFrame(
                                                bmpW, bmpH, rightAreaBean.originLineRect
                                            )
                                            rightList.add(rightAreaBean)
                                            creatList.add(cloneOldMarkNoteBean)
                                        }
                                    }
                                    // Set even when neither edge test matched, so such a line is
                                    // dropped rather than copied whole.
                                    hasOver = true
                                    return@let
                                }
                            }
                        }
                    }
                }
                if (!hasOver) {//没有交集的部分，直接添加到老的批注中
                    // Skips an untouched line whose exact location already belongs to a
                    // single-line note in oldList; notes queued in creatList are not yet in
                    // oldList and are not checked.
                    var hasCreat = false
                    for (oldBean in oldList) {
                        if (oldBean.area_info.size == 1) {
                            if (oldBean.area_info[0].location[0] == areaBean.location[0] &&
                                oldBean.area_info[0].location[1] == areaBean.location[1] &&
                                oldBean.area_info[0].location[2] == areaBean.location[2] &&
                                oldBean.area_info[0].location[3] == areaBean.location[3]
                            ) {
                                hasCreat = true
                            }
                        }
                    }
                    // Each untouched line becomes a separate note, a copy of the old note with
                    // this line appended to its area_info.
                    if (!hasCreat) {
                        val cloneOldMarkNoteBean = oldNoteBeam.copyMarkNoteBean()
                        cloneOldMarkNoteBean.area_info.add(areaBean)
                        creatList.add(cloneOldMarkNoteBean)
                    }
                }
            }
        }
    }

    /**
     * Merges a newly drawn mark into oldList: old marks that overlap it are replaced by their
     * uncovered fragments, and the new mark is appended. The list passed in is modified in place.
     */
    fun handleOver(newNoteBean: MarkNoteBean, oldList: MutableList<MarkNoteBean>) {
        // Must be cleared first, since handleOverStatus only appends to these shared lists.
        creatList.clear()
        deleList.clear()
        //老的批注中只处理批注的选种
        val oldMarkList = ArrayList<MarkNoteBean>()
        for (i in oldList.indices) {
            val bean = oldList[i]
            // The flag is cleared on every old note, whatever its kind.
            bean.isCreate = false
            // Only KIND_MARK notes can be split. Notes of other kinds stay in oldList unchanged,
            // apart from isCreate being reset.
            val isMark = bean.kind == KIND_MARK
            if (isMark) {
                oldMarkList.add(bean)
            }
        }
        //把新批注的框框添加到新的保存框中
        val newNoteBeanF = newNoteBean.copyMarkNoteBean()
        // The new mark's location arrays are recomputed from originLineRect with the current bmpW
        // and bmpH before it is stored.
        for (areaBean in newNoteBean.area_info) {
            areaBean.location = calculateImageTextFrame(bmpW, bmpH, areaBean.originLineRect)
            areaBean.cloneItem()
            newNoteBeanF.area_info.add(areaBean)
        }
        // The new mark is queued first, so after addAll it comes before the fragments of the old
        // marks.
        creatList.add(newNoteBeanF)

        // Every old mark is compared against the original newNoteBean, not against the copy or
        // against other fragments.
        for (i in oldMarkList.indices) {
            handleOverStatus(newNoteBean, oldMarkList[i], oldList)
        }
        // Removal happens only after all comparisons, because handleOverStatus reads oldList,
        // including the notes being deleted, for text and duplicate checks.
        if (deleList.size != 0) {
            for (item in deleList) {
                oldList.remove(item)
            }
        }
        if (creatList.size != 0) {
            for (cItem in creatList) {
            }
            // Added after the removals, at the end of oldList.
            oldList.addAll(creatList)
        }

    }

    //判断是否有交叉
    private fun isOverBySingleRectF(dataList: MutableSet<RectF>): Boolean {
        var isOver = false
        // True when any ordered pair of distinct rects in the set shares a row and overlaps
        // horizontally by covering, nesting or intersecting. An empty or single-element set gives
        // false.
        for (i in dataList.indices) {
            val dRect = dataList.elementAt(i)
            for (j in dataList.indices) {
                // Each rect is compared with the others in both orders, so an overlap is found
                // whichever rect's centre lies in the other's row.
                if (i != j) {
                    val hRect = dataList.elementAt(j)
                    if (hRect.top <= dRect.centerY() && dRect.centerY() <= hRect.bottom) {//两个框高度重叠
                        if (hRect.left <= dRect.left && hRect.right >= dRect.right) {//完全重叠
                            isOver = true
                            // break only ends the inner loop; the outer loop keeps scanning, which
                            // does not change the result.
                            break
                        } else if (hRect.left >= dRect.left && hRect.right <= dRect.right) {//被嵌套在内
                            isOver = true
                            break
                        } else if (RectF.intersects(dRect, hRect)) {//相交
                            isOver = true
                            break
                        }
                    }
                }
            }
        }
        return isOver
    }

    //判断是否有交叉
    private fun isOverByTwoRectFList(noteList: MutableSet<RectF>, textSelectList: MutableSet<RectF>): Boolean {
        // Same row-and-overlap test as isOverBySingleRectF, but between each note rect and each
        // mark rect, with the note rect's centre checked against the mark's row.
        var isOver = false
        for (d in noteList.indices) {
            val dRect = noteList.elementAt(d)
            for (h in textSelectList.indices) {
                val hRect = textSelectList.elementAt(h)
                if (hRect.top <= dRect.centerY() && dRect.centerY() <= hRect.bottom) {//两个框高度重叠
                    if (hRect.left <= dRect.left && hRect.right >= dRect.right) {//完全重叠
                        isOver = true
                        break
                    } else if (hRect.left >= dRect.left && hRect.right <= dRect.right) {//被嵌套在内
                        isOver = true
                        break
                    } else if (RectF.intersects(dRect, hRect)) {//相交
                        isOver = true
                        break
                    }
                }
            }
        }
        return isOver
    }

    //两两框处理
    private fun handleCurrentNoteRectF(dataList: MutableSet<RectF>): MutableSet<RectF> {
        // One merge round: each rect is replaced by the larger rect when it contains another, by
        // the union when it intersects the first overlapping rect, or kept as is. Callers repeat
        // rounds until no overlap is left.
        val noteSet = LinkedHashSet<RectF>()
        for (i in dataList.indices) {
            val dRect = dataList.elementAt(i)
            var isOver = false
            for (j in dataList.indices) {
                if (i != j) {
                    val hRect = dataList.elementAt(j)
                    // Because dRect contains hRect, dRect's area is at least as large; equal areas
                    // mean identical rects, and hRect is added.
                    if (dRect.contains(hRect)) {
                        if (dRect.width() * dRect.height() > hRect.width() * hRect.height()) {
                            noteSet.add(dRect)
                        } else {
                            noteSet.add(hRect)
                        }
                        isOver = true
                        break
                    }

                    // Example: A (0,0,50,20) and B (40,0,90,20) both produce the union
                    // (0,0,90,20).
                    if (RectF.intersects(dRect, hRect)) {//相交
                        val newRectF = RectF()
                        newRectF.set(dRect)
                        newRectF.union(hRect)
                        // RectF compares by coordinates, so the LinkedHashSet keeps a union found
                        // from both sides only once.
                        noteSet.add(newRectF)
                        isOver = true
                        break
                    }
                }
            }
            if (!isOver) {
                noteSet.add(dRect)
            }
        }
        return noteSet
    }

    //两两框处理
    private fun handleOverByTwoRectFList(noteList: MutableSet<RectF>, textSelectList: MutableSet<RectF>): MutableSet<RectF> {
        // Cuts each note rect against every mark rect on its row, keeping only what lies outside
        // the marks. Each matching mark cuts the full note rect on its own, and the caller repeats
        // while overlaps remain.
        val noteSet = LinkedHashSet<RectF>()
        for (d in noteList.indices) {
            val dRect = noteList.elementAt(d)
            var isOver = false
            for (h in textSelectList.indices) {
                val hRect = textSelectList.elementAt(h)
                if (hRect.top <= dRect.centerY() && dRect.centerY() <= hRect.bottom) {//两个框高度重叠
                    // A mark spanning the whole width of the note on that row removes the note
                    // rect entirely.
                    if (hRect.left <= dRect.left && hRect.right >= dRect.right) {//完全重叠
                        isOver = true
                    } else if (hRect.left >= dRect.left && hRect.right <= dRect.right) {//被嵌套在内
                        isOver = true
                        //左右2部分进行拆分框
                        val leftRectF = RectF(dRect.left, dRect.top, hRect.left, dRect.bottom)
                        // Example: note (0,0,100,20) with mark (30,0,60,20) inside it leaves
                        // (0,0,30,20) and (60,0,100,20).
                        val rightRectF = RectF(hRect.right, dRect.top, dRect.right, dRect.bottom)
                        if (leftRectF.width() > 0) {
                            noteSet.add(leftRectF)
                        }
                        if (rightRectF.width() > 0) {
                            noteSet.add(rightRectF)
                        }
                    } else if (RectF.intersects(dRect, hRect)) {//相交
                        // Note's right edge falls inside the mark, so only the note's part left of
                        // the mark is kept.
                        if (dRect.right in hRect.left..hRect.right) {
                            val leftRectF = RectF(dRect.left, dRect.top, hRect.left, dRect.bottom)
                            if (leftRectF.width() > 0) {
                                noteSet.add(leftRectF)
                            }
                        } else if (dRect.left in hRect.left..hRect.right) {
                            val rightRectF = RectF(hRect.right, dRect.top, dRect.right, dRect.bottom)
                            if (rightRectF.width() > 0) {
                                noteSet.add(rightRectF)
                            }
                        }
                        isOver = true
                    }
                }
            }
            // Untouched notes are added as copies, so the result never shares RectF objects with
            // the input.
            if (!isOver) {
                noteSet.add(RectF(dRect))
            }
        }
        return noteSet
    }

    /**
     * Builds drawNoteRectFList: note rects merged so none overlap one another, with the areas
     * taken by marks cut away.
     */
    fun handleMarkNoteOver(noteMarkList: MutableList<MarkNoteBean>) {
        drawNoteRectFList.clear()
        // With no notes the draw list stays empty after the clear above.
        if (noteMarkList.size == 0) {
            return
        }
        var mCollect: MutableSet<RectF> = LinkedHashSet()
        for (markNoteBean in noteMarkList) {
            for (areaBean in markNoteBean.area_info) {
                // Only note lines with non-zero width and height are collected; a null
                // originLineRect compares null with null, so it is skipped too.
                if (markNoteBean.kind == KIND_NOTE && areaBean.originLineRect?.left != areaBean.originLineRect?.right && areaBean.originLineRect?.top != areaBean.originLineRect?.bottom) {
                    areaBean.originLineRect?.let { mCollect.add(RectF(it)) }
                }
            }
        }
        // Merge rounds repeat until isOverBySingleRectF reports no pair left.
        while (isOverBySingleRectF(mCollect)) {
            mCollect = handleCurrentNoteRectF(mCollect)
        }

        // Mark rects are collected with the same filter and are only used to cut the note rects;
        // they are never drawn here.
        var xCollect = LinkedHashSet<RectF>()
        for (markNoteBean in noteMarkList) {
            for (areaBean in markNoteBean.area_info) {
                if (markNoteBean.kind == KIND_MARK && areaBean.originLineRect?.left != areaBean.originLineRect?.right && areaBean.originLineRect?.top != areaBean.originLineRect?.bottom) {
                    areaBean.originLineRect?.let { xCollect.add(RectF(it)) }
                }
            }
        }

        // Cutting repeats until no note rect overlaps any mark rect.
        while (isOverByTwoRectFList(mCollect, xCollect)) {
            mCollect = handleOverByTwoRectFList(mCollect, xCollect)
        }
        // A second merge pass runs because cutting can leave fragments that overlap each other.
        while (isOverBySingleRectF(mCollect)) {
            mCollect = handleCurrentNoteRectF(mCollect)
        }
        // The list is filled here rather than returned, so drawing code reads it after this call.
        drawNoteRectFList.addAll(mCollect)
    }

    /**
     * Returns the text from the first note whose OCR data yields a non-empty string for rect, or
     * an empty string if none does.
     */
    private fun lineText(rect: RectF, data: MutableList<MarkNoteBean>): String {
        var lineText = ""
        for (markNoteBean in data) {
            val areaInfoList = markNoteBean.area_info
            lineText = findWordFormAllData(rect, areaInfoList)
            if (!TextUtils.isEmpty(lineText)) {
                break
            }
        }
        return lineText
    }

    //预先储存需要画的批注的框信息
    val drawNoteRectFList = mutableListOf<RectF>()

    /**
     * Collects the text under sourceRectF: whole OCR lines that lie inside it, and single
     * characters from lines it only crosses.
     */
    fun findWordFormAllData(sourceRectF: RectF, targetList: MutableList<ImageOCRInfo>): String {
        var lineStr = StringBuilder()
        for (i in targetList.indices) {
            val areaInfo = targetList[i]
            val rectF = areaInfo.originLineRect ?: continue
            if (sourceRectF.contains(rectF)) {//判断完全包含进来，不需要三层循环
                lineStr.append(areaInfo.words)
                continue
            }

            val ratioData = areaInfo.chars
            //两个框进行相交
            if (RectF.intersects(sourceRectF, rectF)) {
                // A partially covered line without character data adds nothing.
                if (ratioData == null) {
                    continue
                }
                for (word in ratioData) {
                    val wordRectF = word.originWordRect ?: continue
                    if (sourceRectF.contains(rectF)) {//判断完全包含进来，不需要三层循环
                        lineStr.append(word.char)
                        continue
                    }
                    // 判断两个矩形相交,超过单词矩形的一半，则画入
                    if (RectF.intersects(sourceRectF, wordRectF)) {
                        // A character counts when at least half its area lies in sourceRectF.
                        // Example: char (0,0,10,10) has area 100; source (5,0,50,10) covers
                        // (5,0,10,10), area 50, and 50 is not less than 50, so it is added.
                        val tempRect1Area = wordRectF.width() * wordRectF.height()
                        val tempRectF = RectF(wordRectF)
                        tempRectF.intersect(sourceRectF)
                        val tempRect2Area = tempRectF.width() * tempRectF.height()
                        if (tempRect2Area < tempRect1Area / 2) {
                            continue
                        }
                        lineStr.append(word.char)
                    }
                }
            }
        }
        return lineStr.toString()
    }

    // 计算文字选择的总的框框
    fun calculateMaxRect(rectList: MutableList<ImageOCRInfo>?): RectF {
        // Bounding box of all trackRect values; a null list gives an empty RectF.
        if (rectList == null) {
            return RectF()
        }
        // If the list is empty or every trackRect is null, the sentinels remain and the result has
        // left greater than right.
        var leftInt = Int.MAX_VALUE.toFloat()
        var topInt = Int.MAX_VALUE.toFloat()
        // Right and bottom start at 0, so the result never has a right or bottom below 0.
        var rightInt = 0f
        var bottomInt = 0f
        rectList.forEach {
            val trackRect = it.trackRect ?: return@forEach

            //求出左上角最小的横坐标
            if (trackRect.left < leftInt) {
                leftInt = trackRect.left
            }

            //求出最上面的纵坐标
            if (trackRect.top < topInt) {
                topInt = trackRect.top
            }

            //求出最右面的横坐标
            if (trackRect.right > rightInt) {
                rightInt = trackRect.right
            }

            //求出最下面的纵坐标
            if (trackRect.bottom > bottomInt) {
                bottomInt = trackRect.bottom
            }
        }
        return RectF(leftInt, topInt, rightInt, bottomInt)
    }

    /**
     * Turns a pixel rect into [left/width, top/height, right/width, bottom/height]. Example:
     * (50,100,150,200) in a 500x1000 image gives [0.1,0.1,0.3,0.2]; a null rect gives four zeros.
     */
    fun calculateImageTextFrame(imageWidth: Int, imageHeight: Int, textRect: RectF?): FloatArray {
        val reqArray = floatArrayOf(0f, 0f, 0f, 0f)
        textRect?.let {
            reqArray[0] = it.left * 1.0f / imageWidth
            reqArray[1] = it.top * 1.0f / imageHeight
            reqArray[2] = it.right * 1.0f / imageWidth
            reqArray[3] = it.bottom * 1.0f / imageHeight
        }
        return reqArray
    }

    /**
     * Inverse of calculateImageTextFrame; location needs at least four entries. Example:
     * [0.1,0.1,0.3,0.2] at 500x1000 gives (50,100,150,200).
     */
    fun calculateImageTextRect(location: FloatArray, width: Int, height: Int): RectF {
        return RectF(location[0] * width, location[1] * height, location[2] * width, location[3] * height)
    }

    /**
     * Picks where the popup goes relative to the selection spanning top..bottom: above if it fits,
     * else below, else centred.
     */
    fun calculateArrowDirection(maxHeight: Float, floatViewHeight: Int, top: Float, bottom: Float): Int {
        val res = ActivityUtil.requireApplication().resources
        // Space held back at the bottom of the screen, subtracted before testing the room below.
        val bottomHeight = res.getDimensionPixelSize(R.dimen.book_menu_width_mid)
        return when {
            // Above wins when the space over the selection, less a 38 dp margin, exceeds the popup
            // height. Example: top 400 and a margin of 114 px leave 286, which is more than a
            // popup of 200.
            top - Utils.dp2px(
                ActivityTracker.getApplication(), 38f
            ) > floatViewHeight -> TOP_SHOW
            // Room below is measured from the selection's bottom to maxHeight, less the reserved
            // bottom space.
            maxHeight - bottom - bottomHeight > floatViewHeight -> BOTTOM_SHOW
            else -> CENTER_SHOW
        }
    }

    fun imageOCRData(bitmap: Bitmap, bmpW: Int, bmpH: Int, imageOcrList: List<ImageOCRInfo>, isEnglishLesson: Boolean, pagesDTO: PagesDTO, forceOcrNet: Boolean) {
    }

    // 从服务端拉取整页的识别结果并换算成图片坐标
    private fun requestNetOcrData(pagesDTO: PagesDTO, imageOcrList: MutableList<ImageOCRInfo>) {
        // Appends to imageOcrList the pixel-space lines and characters of the server result, then
        // asks the page to redraw.
        val ocrUrl = pagesDTO.ocr_url
        CommonLogger.functionEnter("requestNetOcrData", "\u5f3a\u5236\u4f7f\u7528\u7f51\u7edc\u6570\u636eocrUrl==" + ocrUrl)
        // Without a URL nothing is requested and imageOcrList is left unchanged.
        if (TextUtils.isEmpty(ocrUrl)) {
            CommonLogger.functionExecute("===\u5f3a\u5236\u4f7f\u7528\u7f51\u7edc\u6570\u636eocr_url\u4e3a\u7a7a===")
            return
        }
        val vm = CoreCommonVm()
        // The result arrives through the listener, so imageOcrList is filled after this method has
        // returned.
        vm.commonJsonGetVM(ocrUrl, object : NetJavaListener<JsonObject> {
            override fun onSuccess(obj: JsonObject?) {
                // A null body adds no lines and posts no refresh event.
                obj?.let {
                    val info = Gson().fromJson(it, PlatformImageOCRInfo::class.java)
                    // The response's width and height scale its location fractions into pixel
                    // rects.
                    val width = info.width
                    val height = info.height
                    CommonLogger.functionExecute("===\u5e73\u53f0\u63a5\u53e3\u8bc6\u522b\u6210\u529f===width:" + width + "===height:" + height)
                    for (item in info.words_result) {
                        val location = item.location
                        // Line location arrays are treated as fractions and multiplied by width
                        // and height.
                        val textRect = calculateImageTextRect(location, width, height)
                        val chars = item.chars
                        for (word in chars) {
                            val wordRect = calculateImageTextRect(word.location, width, height)
                            // trackRect gets a separate copy, so changes to it do not alter
                            // originWordRect.
                            word.trackRect = RectF(wordRect)
                            word.originWordRect = wordRect
                        }
                        // The line keeps the server's location array unchanged, along with a
                        // copied rect and the original rect.
                        imageOcrList.add(ImageOCRInfo(item.words, location, RectF(textRect), textRect, chars))
                    }
                    // Posted once, after all lines are added, so the page at pagePosition redraws
                    // with the complete data.
                    EventBus.getDefault().post(NewClickRefreshEvent(pagesDTO.pagePosition, VIEW_INVALIDATE))
                }
            }

            // On failure the error is only logged; imageOcrList is left as it was and no refresh
            // is posted.
            override fun onError(throwable: Throwable?) {
                CommonLogger.functionExecute("===\u5e73\u53f0\u63a5\u53e3\u8bc6\u522b\u5931\u8d25===")
            }
        })
    }
}
