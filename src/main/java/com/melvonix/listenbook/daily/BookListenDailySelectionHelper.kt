/*
 * Wraps ListenBookController so a player screen can run either a daily selection, a list of books
 * parsed from JSON, or just the book the controller already holds. The constructor parses the
 * JSON, and the raw text is kept in the companion so later instances can reuse it. Each playback
 * method first compares the selected item's bookid with the controller's bookId: while they differ
 * it answers from the item's own cached chapter data, and play, pause and seek requests first load
 * that item into the controller through playingBookCallback. playBookData or initOpenListenBook
 * must run first to set the selected item.
 */
package com.melvonix.listenbook.daily

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.brirafen.common.router.listenbook.ListenBookWisdomBookProviderWrap
import com.brirafen.tools.app.AppUtil
import com.brirafen.tools.utils.LOG
import com.brirafen.tools.utils.StringUtil
import com.melvonix.listenbook.ListenBookController
import com.melvonix.listenbook.model.DailySelectionInfo
import com.melvonix.listenbook.model.DailySelectionItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalrorix.commonlib.activity.AbsFunctionActivity
import com.jalrorix.tools.CenterLayoutManager
import com.jalrorix.util.PreferenceUtil
import diyi.book.R
import diyi.book.bean.ListenBookInfo
import diyi.book.bean.ListenBookInfoList

/**
 * 每日一听帮助类
 * */
class BookListenDailySelectionHelper(rawParamsData: String?, val context: Context) {


    /**
     * Stays null when the raw text is empty or fails to parse.
     */
    private var dailySelectionInfo: DailySelectionInfo? = null


    /**
     * Created in topRecycleShow and refreshed by dailySelectionItem whenever the selection moves.
     */
    private var bookTabAdapter: BookDailySelectionAdapter? = null

    /**
     * True whenever the raw text is non-empty, even if parsing failed; in that case list-based
     * methods see no items.
     */
    var isDailySelection: Boolean = false

    /**
     * Set by playBookData; its bookid compared with the controller's bookId decides whether calls
     * go to the item or to the controller.
     */
    private var currentDailySelectionInfo: DailySelectionItem? = null


    var initData: Boolean = false

    /**
     * Invoked after a different book has been loaded into the controller, so the screen can redraw
     * before the requested action runs.
     */
    var switchBookUpdateUI: () -> Unit = { }

    fun switchBookUpdateUI(function: () -> Unit) {
        switchBookUpdateUI = function
    }

    /**
     * With isAutoPlay, playFun runs only from inside playingBookCallback, so it is skipped when
     * the item has no chapters; without it, playFun runs at once. initData becomes true either
     * way.
     */
    internal fun gotoAutoPlay(isAutoPlay: Boolean, item: DailySelectionItem, playFun: (() -> Unit)?) {
        if (isAutoPlay) {
            playingBookCallback(item, playFun)
        } else {
            playFun?.invoke()
        }
        initData = true
    }

    init {
        //页面创建时候如果是null赋值
        val dailySelectionInfoRawParams = if (!StringUtil.stringIsNotEmpty(rawParamsData)){
            dailySelectionInfoRawData
        }else rawParamsData
        if (dailySelectionInfoRawParams != null) {
            this.isDailySelection = StringUtil.stringIsNotEmpty(dailySelectionInfoRawParams)
            var listenBookInfo: DailySelectionInfo? = null
            try {
                if (isDailySelection) {
                    listenBookInfo = Gson().fromJson<DailySelectionInfo>(dailySelectionInfoRawParams, object : TypeToken<DailySelectionInfo?>() {}.type)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                LOG.e("解析异常:" + e.localizedMessage)
            }
            this.dailySelectionInfo = listenBookInfo
            // Storing the text back lets isBookInDailySelection and later instances parse the same
            // selection.
            dailySelectionInfoRawData = dailySelectionInfoRawParams
        }
    }

    /**
     * Defaults to the first item, but an item whose bookid matches the controller's book replaces
     * it (the last match wins). Autoplay happens only when nothing is playing. With an empty or
     * missing list, nothing is played and playFun is never called.
     */
    fun initOpenListenBook(context: AbsFunctionActivity, playFun: (Int) -> Unit) {
        val finishFun = {
            initData = true
            playFun.invoke(listenerPageData().indexOf(currentDailySelectionInfo))
        }
        var dailySelectionInfoList: DailySelectionItem? = null
        val playingBookId = ListenBookController.bookId

        //获如果没有选取播放课程那么都是直接得到第一个课程信息
        if ((dailySelectionInfo?.list != null)) {
            dailySelectionInfoList = dailySelectionInfo?.list!!.firstOrNull()
        }

        //选取有播放：就需要验证id了
        if (StringUtil.stringIsNotEmpty(playingBookId)) {
            dailySelectionInfo?.list?.forEach {
                if (playingBookId == it.bookid) {
                    dailySelectionInfoList = it
                }
            }
        }

        if (dailySelectionInfoList != null) {
            dailySelectionInfoList!!.select = true
            playBookData(context, dailySelectionInfoList!!, !ListenBookController.isPlaying(), finishFun)
        }
    }

    /**
     * Saving the controller's bookId here is what playBookData later compares against to reuse the
     * controller's chapter data.
     */
    private fun initListenBookListener() {
        ListenBookController.apply {
            setBindSuccessListener { }
            initBindService()
        }
        PreferenceUtil.setListenBookId(AppUtil.app, ListenBookController.bookId)
    }

    /**
     * 播放页获取页面数据
     * */
    fun listenerPageData(): List<DailySelectionItem> {
        if (isDailySelection) {
            return dailySelectionInfo?.list ?: ArrayList<DailySelectionItem>()
        }
        // Outside daily mode, the page shows a single entry built from whatever the controller is
        // playing, with null ids replaced by empty strings.
        val bookId = ListenBookController.bookId
        val bookName = ListenBookController.bookName
        return mutableListOf(DailySelectionItem(bookId ?: "", "", bookName ?: "", ListenBookController.getPlayChapterId()))
    }

    /**
     * 获取选中的tab：并且刷新列表
     * */
    fun dailySelectionItem(list: List<DailySelectionItem>, position: Int): DailySelectionItem? {
        // Only the entry at position ends up selected; an out-of-range position (such as 3 in a
        // three-item list) deselects all entries and returns null.
        var selectItem: DailySelectionItem? = null
        list.forEachIndexed { index, it ->
            it.select = index == position
            if (index == position) {
                selectItem = it
            }
        }
        bookTabAdapter?.notifyDataSetChanged()
        return selectItem
    }

    /**
     * 播放音频数据
     * */
    fun playBookData(activity: AbsFunctionActivity, item: DailySelectionItem, isAutoPlay: Boolean = false, playFun: (() -> Unit)? = null) {
        currentDailySelectionInfo = item
        val currentBookId = item.bookid
        val savedBookId = PreferenceUtil.getListenBookIdValue(activity)

        // Fast path: the item is the saved book and the controller already holds its chapters, so
        // the controller's list is shared instead of being requested again.
        if (TextUtils.equals(currentBookId, savedBookId)
                && ListenBookController.isListenBookSection && !ListenBookController.bookChapterList.isNullOrEmpty()) {
            item.listenBookInfoList = ListenBookController.mListenBookDataList
            gotoAutoPlay(isAutoPlay, item, playFun)
            return
        }

        //已有章节数据则直接播放
        if (item.listenBookInfoList != null) {
            gotoAutoPlay(isAutoPlay, item, playFun)
            return
        }

        //对应请求获取对应的数据
        ListenBookWisdomBookProviderWrap.bookIdSectionList(activity, currentBookId) { t1, t2, obj ->
            val responData = obj as? ListenBookInfoList
            if (!responData?.bookList.isNullOrEmpty()) {
                item.listenBookInfoList = responData
                val selectSectionId = item.section_id

                //匹配选中的item
                item.listenBookInfoList?.bookList?.forEach {
                    // The chapter matching section_id gives both playIndex and
                    // currentListenBookInfo; if several match, the last one wins.
                    if (it.sectionId == selectSectionId) {
                        item.playIndex = item.listenBookInfoList?.bookList?.indexOf(it)
                        item.currentListenBookInfo = it
                    }
                }
            }
            gotoAutoPlay(isAutoPlay, item, playFun)
        }
    }

    fun getCurrentPlayListenBookInfoList(): ListenBookInfo? {
        // While another book occupies the controller, the item's own matched chapter is returned.
        if (isDailySelection && ListenBookController.bookId != currentDailySelectionInfo?.bookid) {
            return currentDailySelectionInfo?.currentListenBookInfo
        }
        return ListenBookController.getCurrentPlayListenBookInfoList()
    }

    /**
     * 上面传进去的更新本地数据
     * */
    fun playingBookCallback(item: DailySelectionItem, playFun: (() -> Unit)?) {
        //赋值对应的chapterInfo信息
        val chpList = item.listenBookInfoList
        if (chpList != null) {
            val selectChapterId = item.section_id
            if (!chpList.bookList.isNullOrEmpty()) {
                // The previous book is released before the new chapter list is installed.
                ListenBookController.release(true)
                ListenBookController.setListenBookDataList(chpList)
                // The check runs after the new list is set, so it sees whatever book id the
                // controller now reports; when that id is in the daily list, no explicit play call
                // is made.
                if (!isBookInDailySelection(dailySelectionInfo)) {
                    // Stays -1 if no chapter has the item's section_id, and play(-1) is then
                    // issued unless the current index is also -1.
                    var autoPlaySelectedIndex = -1
                    ListenBookController.bookChapterList?.forEach {
                        if (it.sectionId == selectChapterId) {
                            autoPlaySelectedIndex = ListenBookController.bookChapterList!!.indexOf(it)
                        }
                    }
                    if (autoPlaySelectedIndex != ListenBookController.getCurrentIndex()) {
                        ListenBookController.play(autoPlaySelectedIndex)
                    }
                }
                initListenBookListener()
                playFun?.invoke()
            }
        }
    }

    /**
     * 如果是否TOP有主动的切换数据：以便于完全刷新数据和请求信息：
     * */
    fun topRecycleShow(dailyRc: RecyclerView, selectListener: (DailySelectionItem) -> Unit) {
        if (dailySelectionInfo?.list != null) {
            val data = dailySelectionInfo?.list!!
            bookTabAdapter = BookDailySelectionAdapter(data) { _, _, position ->
                val select = dailySelectionItem(data, position)
                if (select != null) {
                    selectListener.invoke(select)
                }
            }
            dailyRc.adapter = bookTabAdapter
            dailyRc.layoutManager = CenterLayoutManager(context, RecyclerView.HORIZONTAL)
            // With more than two tabs, the list is shifted right by dp_80.
            if (data.size > 2) {
                val linearParams = dailyRc.layoutParams as ConstraintLayout.LayoutParams
                linearParams.leftMargin = dailyRc.resources.getDimension(R.dimen.dp_80).toInt()
                dailyRc.layoutParams = linearParams
            }
        }
    }


    /**
     * 逻辑判断是否为每日一听业务
     * */
    fun resumeAndPause(pause: Boolean, fromUser: Boolean) {
        // The pause or resume runs only after the item has loaded; if it has no chapters, the
        // callback never fires and nothing happens.
        if (isDailySelection && currentDailySelectionInfo?.bookid != ListenBookController.bookId) {
            currentDailySelectionInfo?.also { item ->
                playingBookCallback(item) {
                    switchBookUpdateUI.invoke()
                    ListenBookController.resumeAndPause(pause, fromUser)
                }
            }
            return
        }
        ListenBookController.resumeAndPause(pause, fromUser)
    }

    /**
     * 逻辑判断是否为每日一听业务
     * */
    fun play(index: Int) {
        // In this path the index argument is ignored: loading the item's book replaces the
        // requested play.
        if (isDailySelection && currentDailySelectionInfo?.bookid != ListenBookController.bookId) {
            currentDailySelectionInfo?.also {
                playingBookCallback(it) {
                    switchBookUpdateUI.invoke()
                }
            }
            return
        }
        ListenBookController.play(index)
    }


    /**
     * 逻辑判断是否为每日一听业务
     * */
    fun dragTime(time: Long) {
        // The seek is applied only after the selected book is loaded, the same way as
        // resumeAndPause.
        if (isDailySelection && currentDailySelectionInfo?.bookid != ListenBookController.bookId) {
            currentDailySelectionInfo?.also { item ->
                playingBookCallback(item) {
                    switchBookUpdateUI.invoke()
                    ListenBookController.dragTime(time)
                }
            }
            return
        }
        ListenBookController.dragTime(time)
    }

    /**
     * 逻辑判断是否为每日一听业务
     * */
    fun isPlaying():Boolean{
        // A book that is not loaded counts as not playing.
        if (isDailySelection && currentDailySelectionInfo?.bookid != ListenBookController.bookId) {
           return false
        }
        return ListenBookController.isPlaying()
    }

    /**
     * 逻辑判断是否为每日一听业务
     * */
    fun updateMenuDataState(index: Int) {
        if (isDailySelection && currentDailySelectionInfo?.bookid != ListenBookController.bookId) {
            // -1 means no position, and it is ignored; any other index must be within the chapter
            // list.
            if (index == -1) return
            val listenChapter = getBookChapterList()
            if (listenChapter != null && listenChapter[index].isLock) {
                return
            }
            //修改大纲数据
            getBookChapterList()?.forEach {
                it.state = false
            }
            //目录位置
            getBookChapterList()?.forEachIndexed { itemIndex, item ->
                if (index == itemIndex) {
                    item.state = true
                    // Returns from updateMenuDataState itself, so only the chapter at index stays
                    // marked.
                    return
                }
            }
            return
        }
        ListenBookController.updateMenuDataState(index)
    }

    /**
     * 逻辑判断是否为每日一听业务
     * */
    fun getBookId(): String? {
        // In daily mode this is always the selected item's id, even while the controller plays
        // another book.
        if (isDailySelection) {
            return currentDailySelectionInfo?.bookid
        }
       return ListenBookController.bookId
    }

    /**
     * 获取播放的课程信息
     * */
    fun getPlayChapterId(): Int {
        if (isDailySelection && currentDailySelectionInfo?.bookid != ListenBookController.bookId) {
            // -1 when there is no selected item.
            return currentDailySelectionInfo?.section_id ?: -1
        }
        return ListenBookController.getPlayChapterId()
    }

    /**
     * 逻辑判断是否为每日一听业务
     * */
    fun getBookChapterList(): List<ListenBookInfo>? {
        // In daily mode the item's cached chapters are returned whether or not that book is loaded
        // in the controller; this is null until they are fetched.
        if (isDailySelection) {
            return currentDailySelectionInfo?.listenBookInfoList?.bookList
        }
        return ListenBookController.bookChapterList
    }

    /**
     * 逻辑判断是否为每日一听业务
     * */
    fun getCurrentIndex(): Int {
        if (isDailySelection && currentDailySelectionInfo?.bookid != ListenBookController.bookId) {
            // 0 when there is no selected item or no matched chapter index.
            return currentDailySelectionInfo?.playIndex ?:0
        }
        return ListenBookController.getCurrentIndex()
    }
    companion object {

        /**
         * 最近一次的每日一听原始数据
         * */
        @JvmField
        var dailySelectionInfoRawData: String? = null

        /**
         * 选择播放器的过程中是否正在播放每日一听
         * */
        fun isBookInDailySelection(daily: DailySelectionInfo?): Boolean {
            // True only while the controller is in section mode and its bookId equals some item's
            // bookid. The given info is used first, otherwise the stored raw text is parsed; a
            // parse failure gives false.
            if (ListenBookController.isListenBookSection) {
                val localData = ListenBookController.bookId
                val currentData = daily
                        ?: if (StringUtil.stringIsNotEmpty(dailySelectionInfoRawData)) {
                            try {
                                Gson().fromJson<DailySelectionInfo>(dailySelectionInfoRawData, object : TypeToken<DailySelectionInfo>() {}.type)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                LOG.e("解析异常:" + e.localizedMessage)
                                null
                            }
                        } else null
                currentData?.list?.forEach {
                    if (localData == it.bookid) return true
                }
            }
            return false
        }
    }
}
