/*
 * Shows the audiobook detail screen, either for one book with a title bar or for a daily selection
 * with a top list and a horizontally paged ViewPager2. initData reads the launch extras, picks the
 * mode, sets up a fling detector, logs entry and applies the controller's current speed. Page
 * changes and top-list taps hand items to the selection helper for playback. Tapping the title
 * posts an "openbook" ActionEvent on the default EventBus. Every exit goes through finishActivity,
 * which logs the click and plays the closing animation.
 */
package com.melvonix.listenbook

import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.brirafen.common.base.BaseBindingActivity
import com.brirafen.tools.extension.letGone
import com.brirafen.tools.extension.letVisible
import com.melvonix.listenbook.daily.BookListenDailySelectionHelper
import com.melvonix.listenbook.vm.ListenBookViewModel
import com.google.gson.JsonObject
import com.jalrorix.commonlib.event.ActionEvent
import com.jalrorix.tools.ThinkingAnalyticsHelper.setup

import diyi.book.R
import diyi.book.databinding.ActivityListenBookDetailBinding

import kotlin.math.abs

import org.greenrobot.eventbus.EventBus

class DyListenBookDetailActivity : BaseBindingActivity<ActivityListenBookDetailBinding, ListenBookViewModel>(),
    View.OnClickListener {

    /**
     * Read from the launch extras in initData; getBoolean yields false when the extra is absent.
     */
    var isCubeCamp = false
    var dailySelection: String = ""

    var pureListenBook = false
    //只显示一次提示
    var onceShowVip = false
    /**
     * Built in initData; until then the safe calls in dispatchTouchEvent and onTouchEvent pass
     * touches straight through.
     */
    private var mGestureDetector: GestureDetector? = null

    companion object {
        const val EXTRA_PURE_LISTEN_BOOK = "pure_listen_book"
        private const val lastClickTime = 0L
    }

    /**
     * Lazy, so dailySelection is captured when the helper is first used; initData reads the extras
     * before that first use at the isDailySelection check.
     */
    private val bookListenDailySelectionHelper by lazy {
        BookListenDailySelectionHelper(dailySelection, this)
    }

    /**
     * Feeding the detector here sees touches before child views such as the pager consume them, so
     * a fling anywhere on screen can close the activity.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        mGestureDetector?.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun initData(savedInstanceState: Bundle?) {
        intent.extras?.let {
            isCubeCamp = it.getBoolean("ACTIVITY_LISTEN_BOOK_DETAIL_IS_CAMP")
            pureListenBook = it.getBoolean(EXTRA_PURE_LISTEN_BOOK)
            dailySelection = it.getString("ACTIVITY_LISTEN_BOOK_DETAIL_DAILY_SELECTION", "")
        }
        // In daily-selection mode the views and listeners are set up inside the helper's callback,
        // and the pager jumps to the index it passes, e.g. 3 selects the fourth page.
        if (bookListenDailySelectionHelper.isDailySelection) {
            bookListenDailySelectionHelper.initOpenListenBook(this) {
                initView()
                initListener()
                bookListenDailySelectionHelper.dailySelectionItem(
                    bookListenDailySelectionHelper.listenerPageData(),
                    it
                )
                binding.ContentVP2.currentItem = (it)
            }
            bookListenDailySelectionHelper.switchBookUpdateUI { }
        }

        // The title bar is shown only outside daily-selection mode, with the controller's current
        // book name.
        if (bookListenDailySelectionHelper.isDailySelection) {
            binding.llTitle.letGone()
            binding.rvDailySelectionList.letVisible()
        } else {
            binding.llTitle.letVisible()
            binding.title.text = ListenBookController.bookName.toString()
        }

        //手势监听
        mGestureDetector = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(
                e1: MotionEvent,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                // Slow flings (vertical speed under 100) are consumed and ignored. A 250 px
                // downward drag at speed 500 closes the screen, the same drag upward is consumed
                // with no action, and a 150 px drag falls through to the default handling.
                if (abs(velocityY) < 100) return true;//最小滑动不能小于100
                when {
                    e2.rawY - e1.rawY > 200 -> { //向下滑动
                        finishActivity()
                        return true
                    }
                    e1.rawY - e2.rawY > 200 -> { //向上滑动
                        return true
                    }
                    else -> return super.onFling(e1, e2, velocityX, velocityY)
                }
            }

        })

        // Logged after the mode is known, so the helper's current chapter and book ids are used; a
        // null book id is sent as an empty string.
        trackEnterEvent()

        //设置当前的速度
        setSpeedConfig(
            ListenBookController.currentSpeed,
            ListenBookController.currentSpeedStr
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.closeDetail -> finishActivity()
            R.id.llTitle -> openBook()
        }
    }

    /**
     * Receives only touches that no child view consumed.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        mGestureDetector?.onTouchEvent(event)
        return super.onTouchEvent(event)
    }

    override fun initListener() {
        binding.closeDetail.setOnClickListener(this)
        binding.llTitle.setOnClickListener(this)
    }

    override fun initView() {
        super.initView()
        // In daily-selection mode, a tap on an entry in the top list plays that entry through the
        // helper.
        if (bookListenDailySelectionHelper.isDailySelection) {
            bookListenDailySelectionHelper.topRecycleShow(binding.rvDailySelectionList) {
                bookListenDailySelectionHelper.playBookData(
                    this,
                    it
                ) { }
            }
        }
        val adapter = BookListenDetailsAdapter(
            this,
            bookListenDailySelectionHelper
        )
        binding.ContentVP2.adapter = adapter
        // A selected page plays its item only after the helper reports initData and the position
        // maps to a non-null item; otherwise the selection changes nothing.
        binding.ContentVP2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val item = bookListenDailySelectionHelper.dailySelectionItem(
                    bookListenDailySelectionHelper.listenerPageData(),
                    position
                )
                if (bookListenDailySelectionHelper.initData && item != null) {
                    bookListenDailySelectionHelper.playBookData(
                        this@DyListenBookDetailActivity, item
                    ) { }
                }
            }
        })
    }

    /**
     * Each page is a new fragment sharing the activity's helper; its index goes in the "position"
     * argument, and the page count follows the helper's page data list.
     */
    class BookListenDetailsAdapter(
        val fragmentActivity: DyListenBookDetailActivity,
        var bookListenDailySelectionHelper: BookListenDailySelectionHelper
    ) :
        FragmentStateAdapter(fragmentActivity) {
        override fun createFragment(position: Int): Fragment {
            val mBookListenDetailsFragment =
                DyListenBookDetailFragment(fragmentActivity, bookListenDailySelectionHelper)
            val mBundle = Bundle()
            mBundle.putInt("position", position)
            mBookListenDetailsFragment.arguments = mBundle
            return mBookListenDetailsFragment
        }

        override fun getItemCount(): Int {
            return bookListenDailySelectionHelper.listenerPageData().size
        }
    }

    /**
     * Called from openBook and finishActivity with the label of the clicked control.
     */
    fun trackEvent(btnName: String) {
        val map = mutableMapOf<String, String>()
        map["page"] = "智能听书"
        map["button"] = btnName
        setup()
    }

    private fun trackEnterEvent() {
        val map = mutableMapOf<String, String>()
        map["page"] = "智能听书"
        map["chapter_id"] = bookListenDailySelectionHelper.getPlayChapterId().toString()
        map["book_id"] = bookListenDailySelectionHelper.getBookId() ?: ""
        setup()
    }

    /**
     * Builds the command for the book reader. The page comes from startPageId in section mode and
     * from pageId otherwise; a missing item or a value of 0 omits "page_id", while e.g. 12 sends
     * "page_id":"12". The screen closes after posting.
     */
    private fun openBook() {

        trackEvent("原文")

        val json = JsonObject()
        json.addProperty("bookid", bookListenDailySelectionHelper.getBookId())
        json.addProperty("command", "openbook")
        json.addProperty("show_answer", false)
        json.addProperty("from_listen_book_detail", true)
        if (ListenBookController.isListenBookSection) {
            val index = bookListenDailySelectionHelper.getCurrentPlayListenBookInfoList()?.startPageId
                ?: 0
            if (index > 0) {
                json.addProperty(
                    "page_id",
                    index.toString()
                )
            }
        } else {
            val index = bookListenDailySelectionHelper.getCurrentPlayListenBookInfoList()?.pageId
                ?: 0
            if (index > 0) {
                json.addProperty(
                    "page_id",
                    index.toString()
                )
            }
        }

        EventBus.getDefault().post(ActionEvent(json.toString()))
        finishActivity()
    }


    /**
     * overridePendingTransition is called right after finish so that the closing animation
     * replaces the default one.
     */
    fun finishActivity() {

        trackEvent("返回")

        finish()
        overridePendingTransition(
            R.anim.listen_book_detail_fake_anim,
            R.anim.listen_book_detail_gesture_out
        )
    }

    //只显示一次校验提示
    fun showTopVipMark(vipTips: String?) {
        // Only the first call per activity shows the banner; later calls are ignored even with
        // other text. It slides in after 500 ms and hides at 4000 ms, so it stays about 3.5
        // seconds.
        if (onceShowVip) return
        onceShowVip = true
        binding.topVipTxt.text = vipTips
        binding.topShowVip.postDelayed({
            val slide = AnimationUtils.loadAnimation(this, R.anim.slide_top_in)
            binding.topShowVip.animation = slide
            binding.topShowVip.letVisible()
        }, 500)
        binding.topShowVip.postDelayed({
            val slide = AnimationUtils.loadAnimation(this, R.anim.slide_top_out)
            binding.topShowVip.animation = slide
            binding.topShowVip.letGone()
        }, 4000)
    }

    /**
     * Forwards to ListenBookController, which initData calls with the controller's own current
     * values.
     */
    fun setSpeedConfig(speed: Float, speedStr: String) {
        ListenBookController.speed(speed, speedStr)
    }

    /**
     * Gives outside callers the VIP banner container.
     */
    fun topShowVip(): ConstraintLayout {
        return binding.topShowVip
    }

}
