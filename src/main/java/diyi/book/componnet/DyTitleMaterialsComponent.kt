/*
 * The top title bar for the book materials screen. It picks a tablet or phone layout, binds its
 * views and reports the top image's first measured height to the controller. The first book-magic
 * success loads a themed top image. If the guide flag is on, it plays a frame animation a second
 * later and then shows the VIP group, otherwise it hides that group. Tapping the experience book
 * slides it down and fades its line, then hides the group and reports experience state 3 to the
 * controller. The back tab calls mController.back(), and release clears pending HandlerUtils posts
 * and fades the root out.
 */
package diyi.book.componnet

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import android.animation.AnimatorListenerAdapter
import com.brirafen.tools.extension.DensityUtils
import com.brirafen.tools.extension.letGone
import com.brirafen.tools.extension.letVisible
import com.jalrorix.tools.ImageLoader
import com.jalrorix.tools.HandlerUtils
import com.jalrorix.tools.StringUtil
import com.jalrorix.util.Utils

import diyi.book.R
import diyi.book.helper.DyTitleOutShadowView

import jalrorix.booksdk.bean.BookMagicInfo
import jalrorix.booksdk.helper.TabletUtil
import jalrorix.booksdk.view.ClickReadTabView

class DyTitleMaterialsComponent(val context: Context): DyTitleBaseComponentSimple(context),View.OnClickListener{
    /**
     * Only a tablet, as TabletUtil judges it, gets the wider _all layout, and every other device
     * gets the phone layout.
     */
    override fun getLayoutId(): Int {
            if (TabletUtil.isTablet(mContext)){
                return R.layout.dy_title_materials_all_layout
            }
            return R.layout.dy_title_materials_layout
        }

    private var cl_root: ConstraintLayout? = null
    private var topScrollView: ImageView? = null
    private var vipParent: ConstraintLayout? = null
    private var ivExperienceBook: ImageView? = null//点读笔图片
    private var ivExperienceLine: ImageView? = null//点读笔对应的线
    private var materialsTitle: TextView? = null
    private var vipGroup: Group? = null
    private var vipFrameImageView: ImageView? = null
    private var vipFrameAnimationDrawable: AnimationDrawable? = null
    //引导动画是否存在
    private var mGuideIsShow = false
    private var back: ClickReadTabView? = null //返回icon
    //首次进入
    private var isFirstEnter = true

    private var experienceOutAnimSet: AnimatorSet? = null

    private var bgShadow: DyTitleOutShadowView? = null

    /**
     * Every lookup goes through a safe call, so a null view leaves all fields null and later calls
     * become no-ops. The height listener is registered here, before the first layout pass.
     */
    override fun initView(view: View?) {
        cl_root = view?.findViewById(R.id.cl_root)
        bgShadow = view?.findViewById(R.id.ball_group_bg_view)
        topScrollView = view?.findViewById(R.id.top_scroll)
        vipParent = view?.findViewById(R.id.vipParent)
        ivExperienceBook = view?.findViewById(R.id.iv_experience_book)
        ivExperienceLine = view?.findViewById(R.id.iv_experience_line)
        materialsTitle = view?.findViewById(R.id.materialsTitle)
        vipGroup = view?.findViewById(R.id.vipGroup)
        back = view?.findViewById(R.id.back)
        notifyTitleHeight()
        initTopBgImage()
        setTitle()
        initListener()
    }

    /**
     * Adds a new ImageView holding the frame-list drawable to vipParent with the experience book's
     * own layout params, so it takes the book's place. The caller owns its removal, which
     * removeImageExperience performs.
     */
    private fun initExperienceAnim(): ImageView {
        val im = ImageView(mContext)
        im.setImageResource(R.drawable.experience_anim_list)
        vipParent?.addView(im, ivExperienceBook?.layoutParams)
        return im
    }

    private fun initListener() {
        ivExperienceBook?.setOnClickListener(this)
        back?.setOnTouchListener(object : ClickReadTabView.OnTouchSimpleListener() {
            override fun onClick() {
                mController.back()
            }

        })
    }

    /**
     * The default false picks the normal background, and release passes true for the day-new
     * variant. The pad check runs after the tablet or phone choice, so on a pad two images are set
     * and the pad image wins.
     */
    private fun initTopBgImage(isAnswer: Boolean = false) {
        if (TabletUtil.isTablet(mContext)) {
            topScrollView?.setImageResource(if (isAnswer) R.drawable.click_new_top_day_new_all else R.mipmap.component_materials_top_bg_all)
        } else {
            topScrollView?.setImageResource(if (isAnswer) R.drawable.click_new_top_day_new else R.mipmap.component_materials_top_bg)
        }
        if (DensityUtils.isPad(mContext)) {
            topScrollView?.setImageResource(if (isAnswer) R.drawable.click_new_top_day_new_pad else R.mipmap.component_materials_top_bg_pad)
        }
    }


    /**
     * With one target value, each animator starts from the view's current value. Over 500 ms the
     * line fades from 1 to 0 while the book moves 55 dp down. On end both are reset, so the next
     * showing starts from the rest pose.
     */
    @SuppressLint("ObjectAnimatorBinding")
    private fun playVipClickAnimation() {
        val isb =
                ObjectAnimator.ofFloat(ivExperienceLine, "alpha", 1f, 0f)
        val tranLogo =
                ObjectAnimator.ofFloat(ivExperienceBook, "translationY", Utils.dpToPx(mContext, 55f).toFloat())
        experienceOutAnimSet = AnimatorSet()
        experienceOutAnimSet?.play(isb)?.with(tranLogo)
        experienceOutAnimSet?.duration = 500
        experienceOutAnimSet?.start()
        experienceOutAnimSet?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                ivExperienceBook?.translationY = 0f
                ivExperienceLine?.alpha = 1f
                vipGroup?.letGone()
                // This runs only once the animation has ended, so the group is already gone when
                // the controller hears of the state change.
                mController.changeExperienceState(3)
            }
        })
    }

    /**
     * Clears the drawable, detaches the frame image and drops the reference so playVipAnimation
     * can build a fresh one. It calls HandlerUtils.cancelAll as release does.
     */
    private fun removeImageExperience() {
        vipFrameImageView?.setImageDrawable(null)
        vipParent?.removeView(vipFrameImageView)
        HandlerUtils.cancelAll()
        vipFrameImageView = null
    }

    /**
     * Does nothing if the book or its style is missing or the chosen URL is empty. A pad takes the
     * ipad image and any other device the regular one.
     */
    private fun setTopThemeBg() {
        val bookBgStyle = mController.newBook?.data?.bookBgStyle
        bookBgStyle?.let {
            val bookTopImage = if (DensityUtils.isPad(mContext)){
                bookBgStyle.book_top_image_ipad
            }else{
                bookBgStyle.book_top_image
            }
            if (!StringUtil.isEmpty(bookTopImage)) {
                topScrollView?.let { ImageLoader.loadSimple(it.context, bookTopImage, it) }
            }
        }
    }

    /**
     * The flag is ignored, so the root always fades in and the top image goes back to the default
     * resource.
     */
    override fun initAnimation(isstartanimation: Boolean) {
        cl_root?.startAnimation(mController.fadeInAnimation)
        cl_root?.letVisible()
        initTopBgImage()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_experience_book -> {
                playVipClickAnimation()
            }
        }
    }

    /**
     * Only the first call does any work. The flag is cleared before anything else, so a first call
     * with null info or no guide info uses up that chance and leaves vipGroup as the layout set
     * it.
     */
    override fun onRequestBookMagicSuccess(bookMagicInfo: BookMagicInfo?) {
        if (!isFirstEnter) return
        isFirstEnter = false

        setTopThemeBg()

        bookMagicInfo?.proguide_info?.let {
            mGuideIsShow = it.guide_is_show
            if (mGuideIsShow) {
                // With the guide on, the frames start after 1000 ms and vipGroup appears 1000 ms
                // after that.
                HandlerUtils.postDelayed({ playVipAnimation() }, 1000)
            } else {
                //无引导动画 隐藏vipGroup
                vipGroup?.letGone()
            }
        }
    }

    /**
     * It returns early when vipGroup is already visible, so a repeat call after the guide has
     * shown adds no second overlay.
     */
    fun playVipAnimation() {
        if (mGuideIsShow) {
            if (vipGroup?.visibility == View.VISIBLE) return
            vipFrameImageView = initExperienceAnim()
            vipFrameAnimationDrawable = vipFrameImageView?.drawable as? AnimationDrawable
            // Starting through post lets the drawable begin once the new view is attached.
            vipFrameImageView?.post {
                vipFrameAnimationDrawable?.start()
            }
            HandlerUtils.postDelayed(
                    {
                        vipGroup?.letVisible()
                        removeImageExperience()
                    },
                    1000)

        }
    }


    /**
     * Waits for the first layout in which the top image has a non-zero height and passes that
     * height to onPageCountChanged. It then unregisters so this happens once, while a missing or
     * zero height keeps the listener waiting.
     */
    private fun notifyTitleHeight() {
        topScrollView?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val height = topScrollView?.height
                if (height == null || height == 0) return
                mController.onPageCountChanged(height)
                topScrollView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        })
    }

    private fun setTitle() {
        if (materialsTitle != null) {
            // A missing link anywhere in the activity, bean and item chain sets the text to null.
            materialsTitle?.text = mController.activity?.bookInitializeBean?.update_bookitem?.bookname
        }
    }

    override fun experienceOut() {
        playVipClickAnimation()
    }
    override fun setBgShadowShowing(showing: Boolean) {
        bgShadow?.visibility = if (showing) View.VISIBLE else View.GONE
    }

    /**
     * Cancels HandlerUtils posts so delayed guide steps do not run after release. It then switches
     * the top image to the answer variant and fades the root out before hiding it.
     */
    override fun release() {
        HandlerUtils.cancelAll()
        initTopBgImage(true)
        cl_root?.startAnimation(mController.fadeOutAnimation)
        cl_root?.letGone()
    }
}
