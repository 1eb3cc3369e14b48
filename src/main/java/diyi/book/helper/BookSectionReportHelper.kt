/*
 * Reports which book sections the reader has reached when a page is selected. onPageSelect takes
 * the page index and the controller's section list, collects every section whose page range
 * contains that index, and reports each one through ListenBookReportHelper with the controller's
 * book id and content id.
 */
package diyi.book.helper

import com.melvonix.listenbook.utils.ListenBookReportHelper
import diyi.book.bean.SectionsDto
import diyi.book.controller.DyBaseClickReadController

object BookSectionReportHelper {


    /**
     * 根据页码获取所在的章节
     * 一页可能对应多个章节
     */
    private fun getChapterPositionByPageList(
        position: Int,
        list: List<SectionsDto>
    ): List<SectionsDto> {
        val result = mutableListOf<SectionsDto>()
        for (i in list.indices) {
            // The range is inclusive at both ends, so a page can fall in more than one section:
            // page 5 matches sections spanning 3..5 and 5..8, and both are reported.
            if (position in list[i].startPagePosition..list[i].endPagePosition) {
                result.add(list[i])
            }
        }
        return result
    }

    /**
     * 听读上报
     */
   fun onPageSelect(mController: DyBaseClickReadController, position: Int) {
        // Any exception in lookup or reporting is caught and printed, so a failure never reaches
        // the caller of onPageSelect.
        try {
            val listDto = mController.newBook.dyBookSections
            val chapterPositionList = getChapterPositionByPageList(position, listDto)
            if (chapterPositionList.isNotEmpty()) {
                chapterPositionList.forEach {
                    ListenBookReportHelper.reportReadSectionSuspendVM(mController.bookId, it.id.toInt(),  mController.newBook.data.content_id.toString())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
