/*
 * Keeps one floating listen-book view and attaches it to the content FrameLayout of whichever
 * activity calls in, as a process-wide singleton reached through getInstance. addFloatView pauses
 * audio through an event, detaches any current view, reuses or creates the view and adds it to the
 * activity root. removeFloatView and releaseFloatView both detach the view. Only releaseFloatView
 * drops the reference, and it can also mark the current book as finished. Showing and hiding act
 * only when the drag view is found inside the calling activity's content.
 */
package com.melvonix.listenbook.floatView

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.brirafen.tools.app.ActivityUtil
import com.brirafen.tools.extension.letGone
import com.brirafen.tools.extension.letVisible
import com.brirafen.tools.utils.CommonLogger
import com.melvonix.listenbook.ListenBookController
import com.jalrorix.commonlib.event.PauseAudioBookEvent
import diyi.book.R
import jalrorix.booksdk.DyWisdomBookServiceImp
import org.greenrobot.eventbus.EventBus

class ListenBookFloatViewController {
    private var mFloatView: ListenBookFloatView? = null
    val floatView: ListenBookFloatView? get() = mFloatView
    private var mFloatViewRemove = false
    fun addFloatView(activity: Activity, autoPlay: Boolean = false, cover: String? = null) {
        // The pause event goes out on the default EventBus before anything is attached, so
        // subscribers react before the floating player takes over.
        EventBus.getDefault().post(PauseAudioBookEvent())
        // The view is detached from its old parent first, because adding a view that still has a
        // parent throws IllegalStateException.
        removeFloatView()
        CommonLogger.functionEnter("addFloatView", "autoPlay:$autoPlay", "cover:$cover")
        // The version check is stored in ListenBookController's shared flag before the view is
        // created or shown.
        ListenBookController.isCubeCamp = DyWisdomBookServiceImp.dyWisdomBookServiceImp.isCubeCampVersion(
            activity
        )
        CommonLogger.commonLogger("addFloatView  isCubeCamp=${ListenBookController.isCubeCamp} 设置参数")
        // Building the view on the application context lets one instance move between activities.
        // After removeFloatView the kept instance is reused here.
        if (null == mFloatView) {
            val context = ActivityUtil.application
            mFloatView = ListenBookFloatView(context)
        }
        cover?.apply { mFloatView?.updateCover(this) }
        getActivityRoot(activity)?.addView(mFloatView)
        mFloatViewRemove = false
        // A reused instance may still be GONE from an earlier goneFloatView call.
        if (isGone()) {
            mFloatView?.letVisible()
        }
        setAutoPlay(autoPlay)
    }


    /**
     * The view runs its own close step, then the reference is dropped, so the next addFloatView
     * builds a fresh view.
     */
    fun closeFloatView() {
        mFloatView?.closeFloatView()
        releaseFloatView()
    }

    fun expandFloatView() {
        mFloatView?.expandFloatView(false)
    }

    /**
     * This is true after removeFloatView and cleared by addFloatView. releaseFloatView leaves it
     * unchanged.
     */
    fun floatViewRemove():Boolean{
        return mFloatViewRemove
    }

    /**
     * Returns the activity's android.R.id.content container. A null activity, or a lookup or cast
     * that throws, yields null.
     */
    fun getActivityRoot(activity: Activity?): FrameLayout? {
        if (null == activity) {
            return null
        }
        try {
            val view = activity.window.decorView.findViewById<View>(android.R.id.content) as FrameLayout
            return view
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }


    /**
     * Non-activity contexts are ignored. The view is hidden only when it is actually attached to
     * this activity.
     */
    fun goneFloatView(context: Context) {
        if (context !is Activity) {
            return
        }
        CommonLogger.functionEnter("goneFloatView")
        if (isAdd(context)) {
            mFloatView?.letGone()
        }
    }

    /**
     * Attachment is detected by searching this activity's content for R.id.floatDragView, not by
     * checking mFloatView, so the answer is per activity.
     */
    fun isAdd(activity: Activity): Boolean {
        val content = getActivityRoot(activity)?.findViewById<ListenBookDragView>(R.id.floatDragView)
        CommonLogger.functionExecute("isAdd", "isAdd:${null != content}")
        return null != content
    }


    /**
     * Returns false when there is no view, because null never equals GONE.
     */
    fun isGone(): Boolean {
        return mFloatView?.visibility == View.GONE
    }


    fun releaseFloatView() {
        // Progress above 80 marks the playing item as finished: 81 sets the flag, 80 does not. A
        // null progress counts as 0.
        if (ListenBookController.getCurrentPlayListenBookInfoList() != null){
             if( (ListenBookController.getCurrentPlayListenBookInfoList()?.studyProgress?:0) > 80){
                 ListenBookController.getCurrentPlayListenBookInfoList()?.isListenFinish = true
             }
        }

        CommonLogger.functionEnter("releaseFloatView")
        mFloatView?.apply {
            val contentPanel = this.parent as? FrameLayout
            contentPanel?.removeView(this)
            // Clearing the reference makes the next addFloatView create a new view.
            mFloatView = null
        }

    }

    /**
     * Unlike releaseFloatView, this keeps mFloatView so it can be attached again. The view's own
     * release runs before it is removed from its parent.
     */
    fun removeFloatView() {
        CommonLogger.functionEnter("removeFloatView")
        mFloatView?.apply {
            val contentPanel = this.parent as? FrameLayout
            mFloatView?.release()
            contentPanel?.removeView(this)
            mFloatViewRemove = true
        }
    }

    fun setAutoPlay(autoPlay: Boolean) {
        mFloatView?.setAutoPlay(autoPlay)
    }

    fun updateCover(url: String?) {
        url?.apply {
            mFloatView?.updateCover(url)
        }
    }

    /**
     * Returns false when no view exists.
     */
    fun viewExpand(): Boolean {
        return mFloatView?.viewExpand ?: false
    }

    fun visibleFloatView(context: Context) {
        if (context !is Activity) {
            return
        }
        CommonLogger.functionEnter("visibleFloatView")
        if (isAdd(context)) {
            mFloatView?.letVisible()
        }
    }

    companion object {



        @JvmStatic
        fun getInstance(): ListenBookFloatViewController {
            return InstanceHelper.getInstance()
        }


        @JvmField
        val LISTEN_BOOK_ADD_VIEW_LIST: List<String> = mutableListOf(
            "com.valletix.jalrorix.ui.MainActivity",
            "diyi.allbook.ui.AllBookActivity",//阅读
            "com.valletix.jalrorix.book.bclist.readlist.DYBookReadListActivity",//阅读列表
            "com.valletix.jalrorix.book.DYAllBookClassifyListActivity",// 分类列表
            "com.valletix.jalrorix.ui.preReview.ui.PreReviewActivity"// 中英对比预习

        )

        @JvmField
        val LISTEN_BOOK_WHITE_LIST: List<String> = mutableListOf(
            "com.valletix.jalrorix.ui.MainActivity",

           "diyi.book.views.DyComponentClickReadActivity",//阅读
            "com.melvonix.listenbook.DyListenBookDetailActivity",//有声详情
            "com.valletix.jalrorix.book.bclist.DYBookClassNewListActivity",//分类列表
            "com.valletix.jalrorix.book.bclist.readlist.DYBookReadListActivity",//有声阅读列表
            "com.valletix.jalrorix.book.DYAllBookClassifyListActivity",// 分类列表
            "com.valletix.jalrorix.web.PopWebViewActivity",

            "com.jalrorix.lib.share_pay_login_lib.share.activity.ShareDialogActivity",// 底部成分享弹窗
            "com.valletix.jalrorix.nativepage.GradeTermDialogActivity",// 主页年级切换弹窗
            "diyi.book.EnergyRuleActivity",
            "diyi.allbook.ui.AllBookActivity",// 全部绘本阅读
            "com.valletix.jalrorix.ui.preReview.ui.PreReviewActivity"// 中英对比预习
        )


        /**
         * The single controller is created when InstanceHelper is first loaded, so every
         * getInstance call returns that same object.
         */
        object InstanceHelper {
            private val instance = ListenBookFloatViewController()
            fun getInstance() = instance
        }
    }
}
