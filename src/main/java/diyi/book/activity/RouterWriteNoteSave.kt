/*
 * Keeps a book's notes in preferences as one JSON list, plus a single note held aside as JSON in
 * an edit slot. Starting an edit takes the note out of the list and parks it in the slot. Reading
 * a page's notes puts the parked note back into the list, and adding a note throws the parked one
 * away; both then empty the slot. Notes belong to a page when book id, section id, page id and the
 * note kind all match.
 */
package diyi.book.activity

import com.brirafen.tools.utils.GsonUtil

import diyi.book.bean.KIND_NOTE
import diyi.book.bean.MarkNoteBean
import diyi.book.controller.DyMagicClickReadController
import diyi.book.preferences.WisdomBookPreferences

import java.util.LinkedHashMap

/**
 * 写笔记和读笔记的处理
 */
object RouterWriteNoteSave {

    /**
     * 获取当前页笔记
     * List<MarkNoteBean>
     */
    fun getCurrentPageNoteList(mController: DyMagicClickReadController): List<MarkNoteBean> {
        val mReadNoteList = mutableListOf<MarkNoteBean>()
        val bookid = mController.bookId
        // A missing section id counts as "0"; a section id that is not a number makes toInt throw.
        val section_id: Int = (mController.currentPage.sectionId ?: "0").toInt()
        val page_id: Int = mController.currentPage.id
        //已写好的笔记
        val saveNoteList = WisdomBookPreferences.saveNoteList
        if (!saveNoteList.isNullOrEmpty()) {
            val tempNoteData = GsonUtil.toList(saveNoteList, MarkNoteBean::class.java)
            tempNoteData
                .filter { it != null && it.bookid == bookid && it.section_id == section_id && it.page_id == page_id && it.kind == KIND_NOTE }
                .forEach { mReadNoteList.add(it) }
        }
        //待编辑的笔记
        val saveNoteEdit = WisdomBookPreferences.saveNoteEdit
        if (!saveNoteEdit.isNullOrEmpty()) {
            try {
                val markNoteBean = GsonUtil.changeGsonToBean(saveNoteEdit, MarkNoteBean::class.java)
                // The stored list is decoded again here because tempNoteData above holds only this
                // page's notes, and the whole list must be written back.
                val tempNoteList = GsonUtil.toList(
                    WisdomBookPreferences.saveNoteList, MarkNoteBean::class.java
                )
                // The parked note is returned only if it belongs to this page, but it goes back
                // into the stored list whatever page it came from. For example, a note parked on
                // page 5 is restored when page 7 is read, and page 7's result does not include it.
                if (markNoteBean != null && markNoteBean.bookid == bookid && markNoteBean.section_id == section_id && markNoteBean.page_id == page_id && markNoteBean.kind == KIND_NOTE) {
                    mReadNoteList.add(markNoteBean)
                }
                //添加到sp存储里面
                tempNoteList.add(markNoteBean)
                WisdomBookPreferences.saveNoteList = GsonUtil.createGsonString(tempNoteList)
                //清空到edit笔记
                clearEditNote()
            } catch (e: Exception) {
                // If decoding or saving fails, the slot is not cleared and the notes already found
                // in the stored list are still returned.
                e.printStackTrace()
            }
        }
        return mReadNoteList
    }

    /**
     * 整理笔记参数，然后从本地删除对应的笔记并把它存为待编辑笔记
     */
    fun saveEditNoteRouter(markNoteBean: MarkNoteBean, mController: DyMagicClickReadController) {
        val params = LinkedHashMap<String, Any>()
        GsonUtil.createGsonString(markNoteBean.area_info)?.let {
            //框选位置
            params["note_area_rect"] = it
        }
        val yinyongText = StringBuilder()
        markNoteBean.area_info?.forEach {
            yinyongText.append(it.words)
        }
        params["yinyong_text"] = yinyongText //引用文字
        params["content_text"] = markNoteBean.user_note //笔记书写信息
        params["book_id"] = mController.bookId
        params["page_id"] = mController.currentPage.id
        params["Thinking_page_name"] = mController.enginTypeName
        params["section_id"] = mController.currentPage.sectionId ?: "0"
        // Only the removal from the stored list and the parking in the edit slot have an effect
        // after this point.
        saveNoteDel(markNoteBean);
    }

    /**
     * 把笔记保存到本地,保存数据的时候先从sp里读取已有的数据，
     * 再把新的笔记追加进去
     */
    fun saveNoteAdd(markNoteBean: MarkNoteBean) {
        val saveNote: String
        val tempData = WisdomBookPreferences.saveNoteList
        // With nothing stored yet, a new list holding just this note is written; otherwise the
        // note is added to the end of the decoded list.
        if (tempData.isNullOrEmpty()) {
            val tempNote = arrayListOf<MarkNoteBean>()
            tempNote.add(markNoteBean)
            saveNote = GsonUtil.createGsonString(tempNote)
        } else {
            val tempNoteData = GsonUtil.toList(tempData, MarkNoteBean::class.java)
            tempNoteData.add(markNoteBean)
            saveNote = GsonUtil.createGsonString(tempNoteData)
        }
        WisdomBookPreferences.saveNoteList = saveNote

        //清空笔记
        clearEditNote()

    }

    /**
     * 清空Edit笔记
     */
    fun clearEditNote() {
        // An empty string means the slot is empty, since readers test it with isNullOrEmpty.
        WisdomBookPreferences.saveNoteEdit = ""
    }


    /**
     * 删除特定的笔记
     */
    private fun saveNoteDel(markNoteBeanNeedDel: MarkNoteBean?) {
        val tempData = WisdomBookPreferences.saveNoteList
        // When the stored list is empty nothing is written, and the note is not parked either.
        if (!tempData.isNullOrEmpty()) {
            val tempNoteData = GsonUtil.toList(tempData, MarkNoteBean::class.java)
            var markNoteBean: MarkNoteBean? = null
            for (mb in tempNoteData) {
                // Notes are matched on text as well as location, and only the first match is
                // removed, so another note with the same text on the same page stays.
                if (mb != null && markNoteBeanNeedDel != null &&
                    mb.bookid == markNoteBeanNeedDel.bookid &&
                    mb.section_id == markNoteBeanNeedDel.section_id &&
                    mb.page_id == markNoteBeanNeedDel.page_id &&
                    mb.user_note == markNoteBeanNeedDel.user_note &&
                    mb.kind == markNoteBeanNeedDel.kind
                ) {
                    //在sp中找到对应的笔记
                    markNoteBean = mb
                    break
                }
            }
            if (markNoteBean != null) {
                //删除对应的笔记
                tempNoteData.remove(markNoteBean)
            }

            //保存到sp
            val tempNote: String = GsonUtil.createGsonString(tempNoteData)
            WisdomBookPreferences.saveNoteList = tempNote
            //保存为待编辑的笔记
            WisdomBookPreferences.saveNoteEdit = GsonUtil.createGsonString(markNoteBeanNeedDel)
        }
    }
}
