/*
 * Builds the title bar of a book reading screen: it picks a tablet or phone layout, connects the
 * back button and a character task Lottie animation to the controller, and sets the top background
 * image. initView must run first, because it fills the lateinit views that every other method
 * reads. The background starts as a bundled drawable and is replaced by a remote image each time
 * book info arrives. The first such arrival also registers this component with the energy helper
 * and runs the entry animation. Lottie visibility is gated by isTaskLottieShow, which only
 * changeStudyCampLottie sets.
 */
package diyi.book.componnet

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.RectF
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.brirafen.tools.extension.DensityUtils
import com.brirafen.tools.extension.letGone
import com.brirafen.tools.extension.letVisible
import com.brirafen.tools.utils.CommonLogger
import com.brirafen.tools.utils.Logger
import com.jalrorix.tools.ImageLoader
import com.jalrorix.tools.StringUtil
import com.jalrorix.util.Utils
import diyi.book.R
import diyi.book.helper.DyTitleOutShadowView
import jalrorix.booksdk.bean.BookMagicInfo
import jalrorix.booksdk.view.ClickReadTabView

class DyTitleCampProComponent(val context: Context) : DyTitleBaseComponent(context) {
    private val TAG = "DyTitleCampProComponent"
    /**
     * Cleared on the first onRequestBookMagicSuccess, so the helper registration and entry
     * animation happen once per instance.
     */
    private var isFirstEnter = true
    private lateinit var bgShadow: DyTitleOutShadowView
    private lateinit var topScrollView: ImageView
    private lateinit var titlebarlayout: ConstraintLayout
    private lateinit var back: ClickReadTabView
    private lateinit var cl_root: ConstraintLayout
    /**
     * Nullable, so every use goes through safe calls; when it is null, clicks and animations do
     * nothing.
     */
    private var taskLottie: LottieAnimationView? = null

    //角色任务动画
    private var isTaskLottieShow = false

    /**
     * Tablets get the wider layout, and all other devices get the phone layout.
     */
    override fun getLayoutId(): Int {
        val currentTablet = Utils.isTablet(mContext)
        return if (Utils.isTablet(mContext)) {
            R.layout.dy_click_new_component_title_camp_all
        }else R.layout.dy_click_new_component_title_camp
    }

    override fun initView(rootview: View?) {
        // The root view must not be null, since the !! throws here before any field is set.
        bgShadow = rootview!!.findViewById(R.id.ball_group_bg_view)
        topScrollView = rootview.findViewById(R.id.top_scroll)
        titlebarlayout = rootview.findViewById(R.id.titlebarlayout)
        back = rootview.findViewById(R.id.back)
        cl_root = rootview.findViewById(R.id.cl_root)
        taskLottie = rootview.findViewById(R.id.taskLottie)

        back.setOnTouchListener(object : ClickReadTabView.OnTouchSimpleListener() {
            override fun onClick() {
                // When the controller reports state 8, the back button closes the answer instead
                // of navigating back.
                if (mController.getBookState() == 8) {
                    mController.closeAnswer()
                    return
                } else {
                    mController.back()
                }
            }
        })

        //角色手动点击
        taskLottie?.setOnClickListener {
            // A tap is forwarded only while the animation view is visible, so a hidden character
            // cannot trigger the task.
            if (taskLottie?.visibility == View.VISIBLE) {
                mController.onTaskLottieClick()
            }
        }

        initTopBgImage()
    }

    /**
     * Makes the root opaque and fades the back button in over 300 ms; the alpha of 1 is
     * overwritten by the animator's first frame at 0.
     */
    override fun initAnimation(isstartanimation: Boolean) {
        cl_root.alpha = 1f
        if (isstartanimation) {
            showEnergyView()
        }
        back.visibility = View.VISIBLE
        back.alpha = 1f
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        valueAnimator.duration = 300
        valueAnimator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            back.alpha = value
        }
        valueAnimator.start()
    }

    private fun showEnergyView() {
        // Fades the check-in root view to full opacity over one second; if that view is null, the
        // safe calls skip the fade.
        checkrootview?.animate()?.alpha(1f)?.setDuration(1000)?.start()
    }

    override fun onRequestBookMagicSuccess(t: BookMagicInfo?) {
        // Runs on every successful request, before the base handling, so a later book can change
        // the top image even after first entry.
        setTopThemeBg()
        super.onRequestBookMagicSuccess(t)
        if (!isFirstEnter) return
        isFirstEnter = false
        mController.getEnergyHelper().setComponent(this)
        initAnimation(true)
    }

    private fun initTopBgImage() {
        // Layout can pass with zero height, so the listener keeps waiting; it reports the first
        // non-zero height to the controller once and then removes itself.
        topScrollView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val height = topScrollView.height
                if (height != 0) {
                    Logger.d(TAG, "energy bg height:$height")
                    mController.onPageCountChanged(topScrollView.height)
                    topScrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })

        if (Utils.isTablet(mContext)) {
            Logger.d(TAG, mController.originEngineType.name + "")
            topScrollView.setImageResource(if (mController.isCubeCampOrReadVersion) R.drawable.click_new_top_day_new_all_read else R.drawable.click_new_top_day_new_all)
        } else {
            topScrollView.setImageResource(if (mController.isCubeCampOrReadVersion) R.drawable.click_new_top_day_new_read else R.drawable.click_new_top_day_new)
        }

        // This check runs after the tablet/phone choice and replaces its image, so on a pad the
        // pad drawable is the one shown.
        if (DensityUtils.isPad(mContext)) {
            topScrollView.setImageResource(if (mController.isCubeCampOrReadVersion) R.drawable.click_new_top_day_new_pad_read else R.drawable.click_new_top_day_new_pad)
        }
    }

    override fun release() {
        super.release()
        // INVISIBLE keeps the button's space in the layout, so the title bar does not shift after
        // release.
        back.visibility = View.INVISIBLE
    }

    override fun startBookAnimation() {}

    override val experienceIconRect: RectF
        get() = RectF(0f, 0f, 0f, 0f)

    override fun showExperience(initExperienceComponent: Boolean) {}

    override fun dismissExperience() {}

    override fun experienceHiding() {}

    override fun experienceOut() {}

    override fun hideExperience() {}

    override fun setShowAnswer(showAnswer: Boolean) {}

    override fun showExperienceIcon() {}

    /**
     * 显示顶部小能量入口
     */
    override fun showEnergyStudy() {
        checkrootview.letVisible()
    }

    /**
     * 隐藏顶部小能量入口
     */
    override fun hideEnergyStudy() {
        checkrootview.letGone()
    }

    /**
     * The remote image replaces the bundled drawable only when newBook, its data, bookBgStyle and
     * the chosen URL are all present; otherwise the drawable from initTopBgImage stays.
     */
    private fun setTopThemeBg() {
        val topImageView = topScrollView
        val data = mController?.newBook
        if (data != null) {
            val s = data.data
            if (s != null) {
                val bg = s.bookBgStyle
                if (bg != null) {
                    val book_top_image =
                        if (DensityUtils.isPad(mContext)) bg.book_top_image_ipad else bg.book_top_image
                    if (!StringUtil.isEmpty(book_top_image)) {
                        ImageLoader.loadSimple(mContext, book_top_image, topImageView)
                    }
                }
            }
        }
    }

    override fun showTaskLottie() {
        // Show and hide are both no-ops until changeStudyCampLottie has enabled the animation.
        if (!isTaskLottieShow) {
            return
        }
        taskLottie?.let {
            it.letVisible()
        }
    }

    override fun hideTaskLottie() {
        if (!isTaskLottieShow) {
            return
        }
        taskLottie?.let {
            it.letGone()
        }
    }

    override fun changeStudyCampLottie(lottieResource: Pair<String, String>?) {
        if (lottieResource == null) {
            // Hiding happens before the flag is cleared, because hideTaskLottie does nothing once
            // the flag is false.
            hideTaskLottie()
            isTaskLottieShow = false
            CommonLogger.functionEnter("changeStudyCampLottie", "lottieResource为null")
            return
        }
        // An empty file or folder name leaves the flag and the current animation as they are.
        if (TextUtils.isEmpty(lottieResource.first) || TextUtils.isEmpty(lottieResource.second)) {
            return
        }
        // The flag must be set before showTaskLottie, or the view would stay hidden.
        isTaskLottieShow = true
        showTaskLottie()
        taskLottie?.setAnimation(lottieResource.first)
        taskLottie?.setImageAssetsFolder(lottieResource.second)
        taskLottie?.playAnimation()
        // At the end of a run the animation is cancelled and every listener on the view is
        // removed, including any added by playUrgeLottie.
        taskLottie?.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                taskLottie?.cancelAnimation()
                taskLottie?.removeAllAnimatorListeners()
            }
        })
    }

    /**
     * Ignores isTaskLottieShow; the callback fires only when the animation ends, so if taskLottie
     * is null the callback is never called.
     */
    override fun playUrgeLottie(url: String, callback: () -> Unit) {
        taskLottie?.setAnimationFromUrl(url)
        taskLottie?.playAnimation()
        taskLottie?.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                taskLottie?.cancelAnimation()
                taskLottie?.removeAllAnimatorListeners()
                callback()
            }
        })
    }

    override fun setBgShadowShowing(showing: Boolean) {
        if (checkrootview != null) {
            // The state manager is handed the current check-in root before refreshState reads it
            // further down.
            mController.getComponentStateManager().checkRootView =checkrootview
        }
        bgShadow.visibility = if (showing) View.VISIBLE else View.GONE
        val empty = Utils.dp2px(mContext, 31.0f).toFloat()
        mController.getComponentStateManager().refreshState()
        // Both the check-in root and mCheckInView are dereferenced with !!, so calling this before
        // they exist throws.
        checkrootview!!.setBackgroundResource(if (showing) R.drawable.bg_magic_title_bg_uncheck else if (Utils.isDarkMode()) R.drawable.bg_magic_title_bg_night else R.drawable.bg_magic_title_bg)
        mCheckInView!!.setNormalCircleColor(if (showing) 0x80003F8F.toInt() else 0x804F6382.toInt())
    }

    /**
     * The bar slides along Y between minus its current height and 0 over 500 ms; if it has not
     * been laid out yet, its height is 0 and nothing visibly moves.
     */
    override fun showTitleComponent(show: Boolean) {
        val animator: ObjectAnimator
        if (show) {
            animator = ObjectAnimator.ofFloat<View>(
                titlebarlayout,
                View.Y,
                -titlebarlayout.height.toFloat(),
                0f
            )
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                }
            })
        } else {
            animator = ObjectAnimator.ofFloat<View>(
                titlebarlayout,
                View.Y,
                0f,
                -titlebarlayout.height.toFloat()
            )
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                }
            })
        }
        animator.duration = 500
        animator.start()
    }
}
