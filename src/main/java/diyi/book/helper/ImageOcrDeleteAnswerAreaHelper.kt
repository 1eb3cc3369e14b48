/*
 * Removes OCR text lines that sit under hidden answer boxes on a page image. ocrAreaDelAnswerArea
 * turns each locally hidden answer into a pixel rect, then tests every line against one hide rect
 * at a time. A line covered for at least half its height is replaced by the parts left and right
 * of the rect, each rebuilt from the words fully inside it; a line covered completely is dropped.
 * The output for one hide rect is the input for the next, so a line can be cut more than once, and
 * originList itself is not modified.
 */
package diyi.book.helper

import android.graphics.RectF

import diyi.book.bean.ImageOCRInfo
import diyi.book.bean.ImageOCRWordInfo
import diyi.book.bean.PagesDTO

import kotlin.jvm.JvmStatic

object ImageOcrDeleteAnswerAreaHelper {

    @JvmStatic
    fun ocrAreaDelAnswerArea(
        originList: List<ImageOCRInfo>?, answerList: List<PagesDTO.AnswerInfoBean>?,
        oriWidth: Int, oriHeight: Int
    ): List<ImageOCRInfo> {
        // Answer coordinates are scaled by the image size, so answer_left 0.25 with oriWidth 800
        // gives a left edge of 200. Only answers with localHidden set produce a rect; with none, a
        // copy of originList comes back unchanged.
        val hideAnswerAreaRects: MutableList<RectF> = ArrayList()
        answerList?.let {
            for (answerInfoBean in answerList) {
                if (answerInfoBean.localHidden) {
                    hideAnswerAreaRects.add(
                        RectF(
                            answerInfoBean.answer_left * oriWidth,
                            answerInfoBean.answer_top * oriHeight,
                            answerInfoBean.answer_right * oriWidth,
                            answerInfoBean.answer_bottom * oriHeight
                        )
                    )
                }
            }
        }

        val result: MutableList<ImageOCRInfo> = ArrayList()
        originList?.let {
            result.addAll(originList)
        }
        // Edits go into tmp because result is being iterated. tmp restarts from the current result
        // for each hide rect, and result takes tmp's contents only if some line touched that rect.
        val tmp: MutableList<ImageOCRInfo> = ArrayList()
        for (hideArea in hideAnswerAreaRects) {
            tmp.clear()
            tmp.addAll(result)
            var needUpdate = false
            //获取目标区域包含的行
            for (imageOCRInfo in result) {
                val lineRect = imageOCRInfo.originLineRect ?: RectF()
                if (RectF.intersects(lineRect, hideArea)) {
                    needUpdate = true
                    //判断相交区域是否需要删除
                    if (!rectIntersectAreaLess50(lineRect, hideArea)) {
                        //找到需要删除的索引位置，将分割后的内容插入指定位置
                        //注意：这里不能直接替换当前要删除的位置，因为数据是可变的，替换后想要删除更加麻烦
                        val index = tmp.indexOf(imageOCRInfo)
                        tmp.remove(imageOCRInfo)
                        // An empty list, which happens when the rect covers the whole line,
                        // removes the line and inserts nothing in its place.
                        val intersectRects = relationIntersectRectFs(lineRect, hideArea)
                        for ((i, hideRect) in intersectRects.withIndex()) {
                            // Each piece is inserted after the previous one, so the left piece stays
                            // before the right one.
                            tmp.add(index + i, updateImageOCRInfo(imageOCRInfo, hideRect))
                        }
                    }
                }
            }
            if (needUpdate) {
                result.clear()
                result.addAll(tmp)
            }
        }
        return result

    }

    /**
     * 判断行与目标区域的相交面积是否小于行在相交横向范围内面积的一半
     */
    private fun rectIntersectAreaLess50(rectFLine: RectF, targetRectF: RectF): Boolean {
        // Both areas share the overlap width, so this compares the overlap height with half the
        // line height. For a line from top 100 to bottom 140 (height 40), a rect starting at 125
        // overlaps by 15 < 20, so the line is kept whole; a rect starting at 110 overlaps by 30,
        // so the line is cut. Callers pass only intersecting rects, because intersect leaves the
        // copy unchanged when there is no overlap.
        val intersectRectF = RectF(rectFLine)
        intersectRectF.intersect(targetRectF)

        val clone = RectF(rectFLine)
        clone.left = intersectRectF.left
        clone.right = intersectRectF.right
        val cloneArea = clone.width() * clone.height()
        val targetArea = intersectRectF.width() * intersectRectF.height()
        return targetArea < cloneArea / 2
    }

    /**
     * 求解originRectF去掉hideRectF后剩余的显示区域
     */
    private fun relationIntersectRectFs(originRectF: RectF, hideRectF: RectF): List<RectF> {
        val rectFS: MutableList<RectF> = ArrayList()
        // Pieces keep the full line height and are split only horizontally. For a line from x 0 to
        // 300, a rect from 100 to 200 gives 0–100 and 200–300, and a rect from 0 to 120 gives only
        // 120–300.
        if (hideRectF.contains(originRectF)) {
            //隐藏区域包含整个rect
            return rectFS
        } else if (originRectF.contains(hideRectF) || originRectF.left < hideRectF.left && originRectF.right > hideRectF.right) {
            //整个rect包含隐藏区域或者隐藏区域在rect内
            //左侧区域
            if (originRectF.left != hideRectF.left) {
                rectFS.add(
                    RectF(
                        originRectF.left,
                        originRectF.top,
                        hideRectF.left,
                        originRectF.bottom
                    )
                )
            }
            //右侧区域
            if (hideRectF.right != originRectF.right) {
                rectFS.add(
                    RectF(
                        hideRectF.right,
                        originRectF.top,
                        originRectF.right,
                        originRectF.bottom
                    )
                )
            }
        } else if (originRectF.left >= hideRectF.left) {
            //左侧被隐藏，右侧需要显示
            if (hideRectF.right < originRectF.right) {
                rectFS.add(
                    RectF(
                        hideRectF.right,
                        originRectF.top,
                        originRectF.right,
                        originRectF.bottom
                    )
                )
            }
        } else if (hideRectF.right != originRectF.right) {
            //右侧被隐藏，左侧需要显示
            rectFS.add(
                RectF(
                    originRectF.left,
                    originRectF.top,
                    hideRectF.left,
                    originRectF.bottom
                )
            )
        }
        return rectFS
    }

    /**
     * Keeps, in their original order, the words whose rect lies fully inside showRectF, and joins
     * their chars into the text. Both bounds are the union of the kept words' rects, and the first
     * kept word seeds them. A word with a null rect is tested as an empty rect at the origin.
     */
    private fun updateImageOCRInfo(item: ImageOCRInfo, showRectF: RectF): ImageOCRInfo {
        val chars: MutableList<ImageOCRWordInfo> = ArrayList()
        var text = StringBuilder()
        var originRectF = RectF()
        var trackRectF = RectF()
        var init = false
        for (word in item.chars) {
            val wordRect = word?.originWordRect
                ?: RectF() //wordRect 有的时候会被置空
            if (showRectF.contains(wordRect)) {
                chars.add(word)
                text.append(word.char)
                if (init) {
                    originRectF.union(word.originWordRect ?: RectF())
                    trackRectF.union(word.trackRect ?: RectF())
                } else {
                    originRectF.set(word.originWordRect ?: RectF())
                    trackRectF.set(word.trackRect ?: RectF())
                    init = true
                }
            }
        }
        return ImageOCRInfo(text.toString(), floatArrayOf(), trackRectF, originRectF, chars)
    }

}
