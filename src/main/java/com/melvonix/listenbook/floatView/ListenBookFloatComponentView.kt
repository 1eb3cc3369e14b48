/*
 * Shows a floating player with a spinning cover and a progress ring for one section of a book
 * played through ListenBookController. A tap on the cover or play icon either hands the current
 * playback to the controller or loads this view's section list and plays the stored index. The
 * controller then drives the view through simpleListenBookCallBack, which pauses or resumes it and
 * fills the ring. sectionId and currentIndex come from setCurrentSectionIdIndex and should be set
 * before a tap, since an index of -1 plays nothing. mRotateAnim is built in init but only started
 * by playFloatView, so earlier pause and resume calls have no visible effect.
 */
package com.melvonix.listenbook.floatView

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brirafen.common.event.ListenBookGuideEvent
import com.brirafen.tools.extension.letGone
import com.brirafen.tools.extension.letVisible
import com.brirafen.tools.image.load
import com.brirafen.tools.utils.CommonLogger
import com.gallanor.comres.view.CircleProgressView
import com.melvonix.listenbook.ListenBookController
import com.melvonix.listenbook.ListenBookCallbackAdapter
import com.jalrorix.tools.ActivityTracker
import com.jalrorix.tools.ThinkingAnalyticsHelper
import com.jalrorix.util.PreferenceUtil
import com.jalrorix.util.ScreenUtils
import diyi.book.R
import diyi.book.bean.ListenBookInfoList
import org.greenrobot.eventbus.EventBus

class ListenBookFloatComponentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet ? = null ,
    defStyleAttr: Int = 0
) : FrameLayout(context , attrs , defStyleAttr) , View . OnClickListener {

    private var playStyle : ConstraintLayout ? = null
    private var playCover : ImageView ? = null
    var floatDragView : ListenBookDragView ? = null
        private set
    private var playIcon : ImageView ? = null
    private var playProgress : CircleProgressView ? = null
    private var ivFloatBg : ConstraintLayout? = null
    /**
     * Collapsed width that minLP gives playStyle; it uses the same dimension as defaultHeight.
     */
    private val offset : Int = resources . getDimensionPixelOffset ( R . dimen . dp_52 )
    private var mScreenWidth : Int = 0
    private var mScreenHeight : Int = 0
    /**
     * Measured size of playStyle, filled in by the post in initView once layout has run.
     */
    private var mWidth: Float = 0f
    private var mHeight: Float = 0f
    private var mRotateAnim: ObjectAnimator? = null
    private var mLastPlayIndex : Int = -1
    /**
     * Whether the view shows the playing state, meaning the icon is hidden and the cover turns;
     * onPause reads it to stop only a view that is showing playback.
     */
    private var mPlaying = false
    private val defaultWidth = resources . getDimensionPixelOffset ( R . dimen . dp_142 )
    private val defaultHeight = resources . getDimensionPixelOffset(R . dimen . dp_52 )
    /**
     * Both stay -1 until setCurrentSectionIdIndex runs; while currentIndex is negative, playIndex
     * starts nothing.
     */
    private var sectionId = - 1
    private var currentIndex = - 1
    var sectionsListenBookInfoList: ListenBookInfoList? = null

    /**
     * playFloatView registers this adapter with the controller unless it is already registered,
     * and the bind-success listener registers it again.
     */
    var simpleListenBookCallBack: ListenBookCallbackAdapter =
        object : ListenBookCallbackAdapter() {
            override fun onPause(paused: Boolean) {
                // For its own section the view follows the paused flag; when another section is
                // playing, this view only drops back to paused.
                if (currentSectionPlay()) {
                    if (paused) {
                        pause()
                    } else {
                        resume()
                    }
                } else {
                    if (mPlaying) {
                        pause()
                    }
                }

            }

            override fun playUpdate(currentTime: Long, bufferTime: Long, totalTime: Long) {
                if (currentSectionPlay()) {
                    // Percent of the played time, e.g. currentTime 30000 of totalTime 120000 gives
                    // 25.
                    val progress = (currentTime * 1f / totalTime * 100f).toInt()
                    playProgress?.setProgress(progress)
                }
            }

        }

    init {
        // Passing this as root attaches the layout to the frame, so the lookups in initView find
        // its children.
        val view = LayoutInflater . from ( context ) . inflate ( R . layout . listen_book_float_view_layout_componet , this )
        // initView must run before initListener and playCoverRotation, because both use the views
        // it finds.
        initWindow ( )
        initView ( view )
        initListener ( )
        playCoverRotation ( )
    }

    private fun initListener() {
        playStyle ?. setOnClickListener ( this )
        playIcon ?. setOnClickListener ( this )
        playCover ?. setOnClickListener ( this )
        listenBookBindListener()
    }

    private fun initView(view: View) {
        ivFloatBg = view . findViewById ( R . id . ivFloatBg )
        playStyle = view . findViewById ( R . id . playStyle )
        playCover = view . findViewById ( R . id . playCover )
        playIcon = view . findViewById ( R . id . playIcon )
        playProgress = view . findViewById ( R . id . playProgress )
        floatDragView = view . findViewById ( R . id . floatDragView )

        // The post runs after layout, so width and height are measured. minLP then narrows
        // playStyle to offset and keeps the measured height.
        playStyle ?. post {
            mWidth = playStyle ?. width ?. toFloat ( ) ?: defaultWidth . toFloat ( )
            mHeight = playStyle ?. height ?. toFloat ( ) ?: defaultHeight . toFloat ( )
            CommonLogger . commonLogger ( "post" , "maxLP" , "mWidth.toInt()==" + mWidth . toInt ( ) ,
              " mHeight.toInt()==" + mHeight . toInt ( ) )
            minLP ( )

        }

        if (currentSectionPlay() && ListenBookController . isPlaying()) {
            mRotateAnim ?. resume ( )
            playIcon ?. letGone ( )
            mPlaying = true
        }
    }

    private fun initWindow() {
        mScreenWidth = ScreenUtils . getScreenWidth ( context )
        mScreenHeight = ScreenUtils . getScreenHeight ( context )
    }

    /**
     * Setting layoutParams again asks for a new layout with the narrowed size.
     */
    private fun minLP() {
        val lp = playStyle ?. layoutParams
        lp ?. width = offset
        lp ?. height = mHeight . toInt ( )
        playStyle ?. layoutParams = lp
    }


    private fun pause() {
        mPlaying = false
        mRotateAnim ?. pause ( )
        playIcon ?. letVisible ( )
    }

    /**
     * Builds a linear, endlessly restarting 8000 ms full turn of ivFloatBg without starting it.
     */
    private fun playCoverRotation() {
        ivFloatBg ?. let { ellipseAnim ->
            mRotateAnim = ObjectAnimator . ofFloat ( ellipseAnim , View . ROTATION , 0f , 360f ) . also {
                it ?. duration = 8000
                it ?. interpolator = LinearInterpolator ( )
                it ?. repeatCount = ValueAnimator . INFINITE
                it ?. repeatMode = ValueAnimator . RESTART
            }
        }
    }


    /**
     * Registers the callback without duplicates, posts ListenBookGuideEvent(1) and starts the
     * animator the first time. It then pauses the animator unless this view's section is playing.
     * Last, it binds the service, whose success runs the listener set in listenBookBindListener.
     */
    private fun playFloatView() {

        if (! ListenBookController . containListenBookCallback ( simpleListenBookCallBack )) {
            ListenBookController . setListenBookCallBack ( simpleListenBookCallBack )
        }
        EventBus . getDefault ( ) . post ( ListenBookGuideEvent ( 1 ) )
        // Comparing with false skips a null animator as well as one already started.
        if (mRotateAnim ?. isStarted == false) {
            mRotateAnim ?. start ( )
        }
        if (currentSectionPlay() && ListenBookController . isPlaying()) {
            mRotateAnim ?. resume ( )
        } else {
            mRotateAnim ?. pause ( )
        }
        CommonLogger . functionEnter(  "expandFloatView")
        ListenBookController.initBindService()
    }



    /**
     * Binds first, adds a float view to the top activity when the controller reports that
     * activity, then plays the stored index.
     */
    private fun playIndex() {
        playFloatView()

        if (ListenBookController.hasDyComponentClickReadActivity()) {
            ListenBookFloatViewController.getInstance().addFloatView(ActivityTracker.getTopActivity(),
                false, cover = ListenBookController.bookCover)
        }

        mLastPlayIndex = currentIndex
        // A negative index records -1 and plays nothing.
        if (currentIndex >= 0) {
            ListenBookController.setCurrentIndex(currentIndex)
            ListenBookController.play(currentIndex)
        }

    }

    private fun resume() {
        mPlaying = true
        mRotateAnim ?. resume ( )
        playIcon ?. letGone ( )
    }

    override fun onClick(v : View ? ) {
        val id = v ?. id
        when (id) {
            R . id . playIcon , R . id . playCover -> {
                // The controller's book id is saved before either branch runs.
                PreferenceUtil.setListenBookId(context, ListenBookController.bookId)

                // While this section plays, the tap goes to resumeAndPause, and this branch
                // changes no view state directly.
                if (currentSectionPlay() && ListenBookController.isPlaying()) {
                    ListenBookController.resumeAndPause(true, true)
                } else {
                    // Otherwise this view's list replaces the controller's list, when one is set,
                    // before playIndex starts currentIndex.
                    sectionsListenBookInfoList ?. let {
                        ListenBookController.setListenBookDataList(it)
                    }
                    playIndex()
                }

            }
        }
    }

    private fun trackEvent() {
        val map = hashMapOf < String , String >()
        map [ "page" ] = "智能练习"
        map [ "button" ] = "听书"
        map [ "chapter_id" ] = ListenBookController.getPlayChapterId() . toString ( )
        map [ "chapter_name" ] = ListenBookController.getPlayChapterName() ?: ""
        map [ "book_id" ] = ListenBookController.bookId ?: ""
        ThinkingAnalyticsHelper.setup()
    }


    /**
     * Stores the section and index and shows the matching state. When paused, the ring shows the
     * saved position, or 0 if the entry is marked as finished.
     */
    fun setCurrentSectionIdIndex(sectionId: Int, currentIndex: Int) {
        this.sectionId = sectionId
        this.currentIndex = currentIndex
        if (currentSectionPlay() && ListenBookController . isPlaying()) {
            resume ( )
        } else {
            pause ( )
            // A missing list or entry gives null info and leads to the seekTime branch, where the
            // progress falls to 0.
            val info = sectionsListenBookInfoList?.bookList?.get(currentIndex)
            if (info != null && info.isListenFinish == true) {
                playProgress ?. setProgress ( 0 )
            } else {
                val seekTime = sectionsListenBookInfoList?.bookList?.get(currentIndex)?.seekTime ?: 0L
                val duration = (sectionsListenBookInfoList?.bookList?.get(currentIndex)?.duration
                    ?: 0).times(
                    1000L
                )
                // duration is scaled by 1000 before the ratio, e.g. seekTime 45000 with duration
                // 180 gives 25. A missing duration becomes 0 and shows an empty ring.
                val progress = if (duration > 0) (seekTime * 1f / duration * 100f).toInt() else 0
                playProgress?.setProgress(progress)
            }

        }
    }

    /**
     * True only when the controller is in section mode and its playing list has this view's
     * sectionId.
     */
    private fun currentSectionPlay(): Boolean {
        return ListenBookController.isListenBookSection && ListenBookController.getCurrentPlayListenBookInfoList()?.sectionId == sectionId
    }


    /**
     * Each successful bind registers the callback again, without the check done in playFloatView,
     * and records the controller's current index.
     */
    private fun listenBookBindListener() {
        ListenBookController . setBindSuccessListener {
            ListenBookController . setListenBookCallBack ( simpleListenBookCallBack )
            mLastPlayIndex = ListenBookController . getCurrentIndex ( )
            trackEvent ( )
        }
    }

    /**
     * The 200 ms delay is posted through playCover, so nothing runs while playCover is null.
     * Unlike a tap, this path does not call play.
     */
    fun setAutoPlay(autoPlay: Boolean) {
        if (autoPlay) {
            playCover?. postDelayed ( {
                playFloatView()
            } , 200 )
        }
    }

    /**
     * coverUrl is passed to load unchanged, null included.
     */
    fun updateCover(coverUrl : String ? ) {
        playCover ?. let {
            it.load(coverUrl)
        }


    }
}
