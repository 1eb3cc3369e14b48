/*
 * Manages the listen-book play button and floating player on a reading screen, driven by the host
 * controller's callbacks. initView builds the button inside the supplied layout and makes the
 * first pass. Book init, page changes and onResume make later passes, each only once the
 * controller's listen-book info list exists. Every pass goes through addListenFloatView, which
 * refreshes the button and then runs a shared runnable at once or 300 ms later. The runnable picks
 * section or control mode and shows, expands, hides or releases the floating player, with the init
 * flag separating the first pass from later ones.
 */
package diyi.book.listenBook

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.brirafen.tools.extension.letGone
import com.brirafen.tools.extension.letInvisible
import com.brirafen.tools.extension.letVisible
import com.melvonix.listenbook.ListenBookController
import com.melvonix.listenbook.floatView.ListenBookFloatComponentView
import com.melvonix.listenbook.floatView.ListenBookFloatViewController
import com.jalrorix.util.PreferenceUtil
import diyi.book.R
import diyi.book.bean.DyNewBook
import diyi.book.componnet.DyBaseComponent
import jalrorix.booksdk.BookSdkManager

class DyListenBookComponent(context: Context) : DyBaseComponent(context) {
    /**
     * Root view from initView; setAlpha shows or hides it as a whole.
     */
    private lateinit var clearRecordAnswerLayout: View

    /**
     * Created only when initView gets a ViewGroup; other methods use it without checking, so
     * initView must run first.
     */
    lateinit var listenBookFloatComponentView: ListenBookFloatComponentView
        private set
    /**
     * True until the end of initView, so only the pass made from initView may add the floating
     * view; later passes only expand it.
     */
    private var init = true
    // 用于拦截两次addFloatView
    private var callAddFloatViewFlag = false

    /**
     * Shared between immediate and delayed passes so that removeCallbacks can cancel a pending one
     * by identity.
     */
    private val runnable = Runnable {
        if (ListenBookController.isListenBookSection) {
            sectionListenBook()
        } else {
            controlListenBook()
        }
    }

    override fun initView(view: View) {
        clearRecordAnswerLayout = view
        if (view is ViewGroup) {
            listenBookFloatComponentView = ListenBookFloatComponentView(mContext)
            view.addView(listenBookFloatComponentView)
            if (mController?.getListenBookHelper()?.getListenBookInfoList() != null) {
                listenBookFloatComponentView.sectionsListenBookInfoList = mController?.getListenBookHelper()?.getListenBookInfoList()!!
            }
        }

        addListenFloatView(false)
        init = false
    }

    override fun onBookInitSuccess(book: DyNewBook?) {
        super.onBookInitSuccess(book)
        mController?.getListenBookHelper()?.getListenBookInfoList()?.let {
            addListenFloatView(false)
        }
    }

    override fun onPageChanged(position: Int, isManualControl: Boolean) {
        super.onPageChanged(position, isManualControl)
        mController?.getListenBookHelper()?.getListenBookInfoList()?.let {
            addListenFloatView(true)
        }
    }

    fun onResume() {
        // Section mode gets the full info list and the other mode gets the control list, before
        // the view is refreshed immediately.
        if (mController?.getListenBookHelper()?.getListenBookInfoList() != null) {

            if (ListenBookController.isListenBookSection) {
                ListenBookController.setListenBookDataList(mController?.getListenBookHelper()?.getListenBookInfoList()!!)
            } else {
                // isListenBookSection is false in this branch, so false is always passed.
                ListenBookController.setListenBookDataList(mController?.getListenBookHelper()?.getControlListenBookInfoList()!!, ListenBookController.isListenBookSection)
            }
            addListenFloatView(false)
        }
    }

    /**
     * Control mode keeps the floating player only if this book's id matches the listen-book id
     * saved in preferences; otherwise playback is paused, the float is closed and the controller
     * is released.
     */
    private fun controlListenBook() {

        //是平台听书的时候，获取浮窗状态
        val bookId = PreferenceUtil.getListenBookIdValue(mController.activity)
        if (TextUtils.equals(mController.bookId, bookId)) {
            //显示浮窗
            if (ListenBookFloatViewController.getInstance().floatView != null && ListenBookFloatViewController.getInstance().floatView!!.floatDragView != null) {
                // Added and expanded only on the first pass, and only when the float view and its
                // drag view already exist.
                if (init) {
                    BookSdkManager.getInstance()
                    val book = BookSdkManager.findBookById(mController.bookId)
                    val bookCover = book?.icon
                    ListenBookFloatViewController.getInstance().addFloatView(mController.activity, false, bookCover)
                    ListenBookFloatViewController.getInstance().expandFloatView()
                    if (ListenBookController.isPlaying()) {
                        ListenBookController.play()
                    }
                }
            }
            // These checks run on every pass for the matching book, so a shown energy rank or
            // bookState 5 or 2 hides the float even right after it was added.
            if (mController.isEnergyRankShown) {
                ListenBookFloatViewController.getInstance().goneFloatView(mController.activity)
            }
            //特定书本状态下隐藏浮窗
            if (mController.bookState == 5 || mController.bookState == 2) {
                ListenBookFloatViewController.getInstance().goneFloatView(mController.activity)
                return
            }
        } else {
            //释放
            if (ListenBookController.isPlaying()) {
                ListenBookController.resumeAndPause(true, false)
            }
            ListenBookFloatViewController.getInstance().closeFloatView()
            ListenBookController.release(true) //关闭listenBook
        }
    }

    private fun listenBookFloatComponentViewLetVisible() {
        // The button shows only when the init bean and its engine info are present and the show
        // flag is true; any null keeps it invisible.
        if (mController.bookInitializeBean != null &&
                mController.bookInitializeBean.engine_info != null &&
                mController.bookInitializeBean.engine_info.isIs_show_play_button) {
            listenBookFloatComponentView.letVisible()
        } else {
            listenBookFloatComponentView.letInvisible()
        }
    }

    private fun sectionListenBook() {
        val currentPage = mController.getBaseCurrentPage()
        BookSdkManager.getInstance()
        val book = BookSdkManager.findBookById(mController.bookId)
        val bookCover = book?.icon
        // Nothing happens when the current page hides the listen icon; addListenFloatView has then
        // already made the button gone.
        if (currentPage.showListenBookIcon) {
            if (init) {
                if (ListenBookController.isPlaying()) {
                    //之前已经在播放听书了
                    ListenBookFloatViewController.getInstance().addFloatView(mController.activity, false, bookCover)
                    listenBookFloatComponentView.setAutoPlay(true)
                    ListenBookFloatViewController.getInstance().expandFloatView()
                }
            } else {
                // Later passes skip addFloatView and only re-expand the existing float while
                // playing.
                if (ListenBookController.isPlaying()) {
                    listenBookFloatComponentView.setAutoPlay(true)
                    ListenBookFloatViewController.getInstance().expandFloatView()
                }
            }
            if (mController.isEnergyRankShown) {
                ListenBookFloatViewController.getInstance().goneFloatView(mController.activity)
            }
            //特定书本状态下隐藏浮窗
            if (mController.bookState == 5 || mController.bookState == 2) {
                ListenBookFloatViewController.getInstance().goneFloatView(mController.activity)
            }
        }
    }

    fun setAlpha(alpha: Float) {
        // The comparison is exact: only 1.0f shows the layout, while 0.99f or 0f both make it
        // gone.
        if (alpha == 1.0f) {
            clearRecordAnswerLayout.letVisible()
        } else {
            clearRecordAnswerLayout.letGone()
        }
    }

    private fun updateCover(bookCover: String?) {
        // A null cover leaves the previous cover in place.
        bookCover?.let {
            listenBookFloatComponentView.updateCover(it)
        }
    }

    fun addListenFloatView(delay: Boolean) {
        // Re-entry guard: a call made while the synchronous body is still running returns at once.
        // A delayed runnable runs after the flag is cleared, so the guard does not cover it.
        if (callAddFloatViewFlag) {
            return
        }
        callAddFloatViewFlag = true
        //当前书本不是正在听的书时释放听书
        val bookId = PreferenceUtil.getListenBookIdValue(mController.activity)
        // Releases playback when another book's audio is recorded as current, before any
        // visibility work.
        if (!TextUtils.equals(mController.bookId, bookId)) {
            ListenBookController.release(true)
        }
        // States 5 and 2 pass this gate, but the runnable then hides the float; any other state,
        // or a non-pro engine, leaves the view untouched.
        if (mController.isProExpEngine && (mController.bookState == 0 || mController.bookState == 5 || mController.bookState == 2)) {
            val currentPage = mController.getBaseCurrentPage()
            BookSdkManager.getInstance()
            val book = BookSdkManager.findBookById(mController.bookId)
            val bookCover = book?.icon
            if (currentPage.showListenBookIcon) {
                if (mController?.getListenBookHelper()?.getListenBookInfoList() != null) {
                    listenBookFloatComponentView.sectionsListenBookInfoList = mController?.getListenBookHelper()?.getListenBookInfoList()!!
                }
                updateCover(bookCover)

                listenBookFloatComponentViewLetVisible()
                val dyListenBookSectionsList = mController.newBook.dyListenBookSectionsList
                if (dyListenBookSectionsList.isNotEmpty()) {
                    // The first section whose id equals the page's chaperId sets the index, so a
                    // match at position 3 passes index 3; with no match the index is left
                    // unchanged.
                    for (i in dyListenBookSectionsList.indices) {
                        val dyNewListenBookSections = dyListenBookSectionsList[i]
                        if (currentPage.chaperId == dyNewListenBookSections.sectionId) {
                            listenBookFloatComponentView.setCurrentSectionIdIndex(currentPage.chaperId, i)
                            break
                        }
                    }
                }
            } else {
                listenBookFloatComponentView.letGone()
            }
            if (delay) {
                // Cancels any pending pass so that only the newest one runs, 300 ms after the last
                // call.
                listenBookFloatComponentView.removeCallbacks(runnable)
                listenBookFloatComponentView.postDelayed(
                        runnable, 300
                )
            } else {
                runnable.run()
            }
        }
        callAddFloatViewFlag = false
    }

    override fun getLayoutId(): Int {
        return R.layout.dy_component_audio_layout
    }
}
