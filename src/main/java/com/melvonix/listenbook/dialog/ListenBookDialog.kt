/*
 * Builds three bottom-sheet dialogs on JalrorixNiceDialog for the listening screen: a chapter
 * menu, a playback-speed picker and a timed-close picker. Each dialog fills a vertical
 * RecyclerView in its convertView callback and reports taps through the caller's lambda. The speed
 * and timed-close selections live in mutable lists held by this singleton, so they persist across
 * dialog shows for the life of the process. updateSpeedData and updateTimedClose let callers set
 * those selections without opening a dialog. Every dialog requires the passed Context to be an
 * AppCompatActivity, because it casts it to reach the supportFragmentManager.
 */
package com.melvonix.listenbook.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvonix.listenbook.adapter.BookMenuAdapter
import com.melvonix.listenbook.adapter.SpeedAdapter
import com.melvonix.listenbook.adapter.TimedCloseAdapter
import com.melvonix.listenbook.daily.BookListenDailySelectionHelper
import com.melvonix.listenbook.model.SpeedInfo
import com.jalrorix.commonlib.dialog.JalrorixNiceDialog
import com.othershe.nicedialog.BaseNiceDialog
import com.othershe.nicedialog.ViewConvertListener
import com.othershe.nicedialog.ViewHolder
import diyi.book.R

/**
 * Covers the full notifyDataSetChanged calls each click handler uses to redraw every row after the
 * selection flags change.
 */
@SuppressLint("NotifyDataSetChanged")
object ListenBookDialog {

    private const val SPEED_TITLE = "<font color='#333333'> <b>倍速播放</b> </font> <font color='#33CC66'>%s</font>"
    /**
     * Each entry's state flag marks the selected row, and positions match SPEED one to one. 1.0X
     * starts selected, and the flags are shared by every later speedDialog.
     */
    private val SPEED_LIST = mutableListOf(
        SpeedInfo("0.5X", false),
        SpeedInfo("0.75X", false),
        SpeedInfo("1.0X", true),
        SpeedInfo("1.25X", false),
        SpeedInfo("1.5X", false),
        SpeedInfo("1.75X", false),
        SpeedInfo("2.0X", false),
        SpeedInfo("3.0X", false),
    )

    /**
     * Position 0 starts selected. Callers receive only the tapped position, so any meaning of that
     * position must stay in step with this order.
     */
    private val TIMED_CLOSE_LIST = mutableListOf(
        SpeedInfo("不开启", true),
        SpeedInfo("播完当前音频后停止", false),
        SpeedInfo("15分钟后停止", false),
        SpeedInfo("30分钟后停止", false),
        SpeedInfo("60分钟后停止", false)
    )

    /**
     * Numeric rates aligned by index with SPEED_LIST. For example, a tap on row 3 yields 1.25f
     * together with the label "1.25X".
     */
    private val SPEED = listOf(0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 1.75f, 2.0f, 3.0f)

    /**
     * The chapter rows and their selected state come from dailySelectionHelper. A tap first runs
     * listener, then re-marks rows from the helper's getCurrentIndex, so the highlight reflects
     * whatever index the helper holds after the listener returns.
     */
    fun bookMenuDialog(
        context: Context,
        dailySelectionHelper: BookListenDailySelectionHelper,
        listener: ((pos: Int) -> Unit)
    ) {
        JalrorixNiceDialog.newInstance()
            .setLayoutId(R.layout.listen_book_menu_layout)
            .setConvertListener(object : ViewConvertListener() {
                override fun convertView(holder: ViewHolder?, dialog: BaseNiceDialog?) {
                    // Every view lookup is null-tolerant, so a missing view skips its setup
                    // instead of throwing.
                    val recyclerView: RecyclerView? = holder?.getView(R.id.menuRecycleView)
                    val view: ImageView? = holder?.getView(R.id.closeMenu)
                    view?.setOnClickListener {
                        dialog?.dismissAllowingStateLoss()
                    }
                    recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    // When the helper has no chapter list, the adapter is null and the list stays
                    // empty.
                    val adapter: BookMenuAdapter? = dailySelectionHelper.getBookChapterList()?.let { it ->
                        BookMenuAdapter(it) { adapter, _, i ->
                            if (i >= 0) {
                                listener.invoke(i)
                                dailySelectionHelper.updateMenuDataState(dailySelectionHelper.getCurrentIndex())
                                adapter.notifyDataSetChanged()
                                dialog?.dismissAllowingStateLoss()
                            }
                        }
                    }
                    recyclerView?.adapter = adapter
                    // Scroll to the chapter currently marked as selected once the list is laid out
                    view?.postDelayed({
                        var index = -1
                        dailySelectionHelper.getBookChapterList()?.forEachIndexed { i, info ->
                            if (info.state) {
                                index = i
                            }
                        }
                        if (index != -1) {
                            recyclerView?.smoothScrollToPosition(index)
                            // This runs right after the smooth scroll, so the list jumps straight
                            // to the row instead of animating across a long list.
                            recyclerView?.scrollToPosition(index)
                        }
                    }, 500)
                }
            })
            .setOutCancel(true)
            .setShowBottom(true)
            .setAnimStyle(R.style.SystemDialogEnterExitAnimation)
            .show((context as AppCompatActivity).supportFragmentManager)
    }

    /**
     * A tap clears all flags, marks the tapped row and reports both the rate and its label. The
     * dialog stays open after a selection, and only the close button or an outside tap dismisses
     * it.
     */
    fun speedDialog(context: Context, currentSpeed: Float, listener: (speed: Float, speedStr: String) -> Unit) {
        JalrorixNiceDialog.newInstance()
            .setLayoutId(R.layout.listen_book_speed_layout)
            .setConvertListener(object : ViewConvertListener() {
                override fun convertView(holder: ViewHolder?, dialog: BaseNiceDialog?) {
                    val recyclerView: RecyclerView? = holder?.getView(R.id.recyclerView)
                    val close: ImageView? = holder?.getView(R.id.closeSpeedDialog)
                    close?.setOnClickListener {
                        dialog?.dismissAllowingStateLoss()
                    }
                    recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    val adapter = SpeedAdapter(SPEED_LIST)
                    adapter.setOnItemClickListener { adapter, _, i ->
                        SPEED_LIST.forEach {
                            it.state = false
                        }
                        SPEED_LIST[i].state = true
                        listener.invoke(SPEED[i], SPEED_LIST[i].speed)
                        adapter.notifyDataSetChanged()
                    }
                    recyclerView?.adapter = adapter
                }
            })
            .setOutCancel(true)
            .setShowBottom(true)
            .setAnimStyle(R.style.SystemDialogEnterExitAnimation)
            .show((context as AppCompatActivity).supportFragmentManager)
    }

    /**
     * Behaves like speedDialog, but reports only the position. getTimeCloseStr turns that position
     * into its label.
     */
    fun timedCloseDialog(context: Context, listener: (position: Int) -> Unit) {
        JalrorixNiceDialog.newInstance()
            .setLayoutId(R.layout.listen_book_timed_close_layout)
            .setConvertListener(object : ViewConvertListener() {
                override fun convertView(holder: ViewHolder?, dialog: BaseNiceDialog?) {
                    val recyclerView: RecyclerView? = holder?.getView(R.id.timedCloseRecycleView)
                    val close: ImageView? = holder?.getView(R.id.closeTimedDialog)
                    close?.setOnClickListener {
                        dialog?.dismissAllowingStateLoss()
                    }
                    recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    val adapter = TimedCloseAdapter(TIMED_CLOSE_LIST)
                    adapter.setOnItemClickListener { adapter, _, i ->
                        TIMED_CLOSE_LIST.forEach {
                            it.state = false
                        }
                        TIMED_CLOSE_LIST[i].state = true
                        listener.invoke(i)
                        adapter.notifyDataSetChanged()
                    }
                    recyclerView?.adapter = adapter
                }
            })
            .setOutCancel(true)
            .setShowBottom(true)
            .setAnimStyle(R.style.SystemDialogEnterExitAnimation)
            .show((context as AppCompatActivity).supportFragmentManager)
    }

    /**
     * A position outside 0..7 clears every flag and marks none, so the next speedDialog shows no
     * row selected.
     */
    fun updateSpeedData(position: Int) {
        SPEED_LIST.forEach {
            it.state = false
        }

        SPEED_LIST.forEachIndexed { index, speedInfo ->
            if (index == position) {
                speedInfo.state = true
            }
        }
    }

    fun updateTimedClose(index: Int) {
        TIMED_CLOSE_LIST.forEach { speedInfo ->
            speedInfo.state = false
        }
        // The range guard means an out-of-range index leaves all options unselected instead of
        // throwing.
        if (index in TIMED_CLOSE_LIST.indices)
            TIMED_CLOSE_LIST[index].state = true
    }

    /**
     * Returns the label stored in the speed field. It throws IndexOutOfBoundsException unless
     * index is in 0..4.
     */
    fun getTimeCloseStr(index: Int): String {
        return TIMED_CLOSE_LIST[index].speed;
    }
}
