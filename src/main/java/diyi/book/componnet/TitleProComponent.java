/*
 * Runs a title bar and its animated experience prompt. A show first waits 500ms on the book
 * button; ExperienceShowRunnable then adds a frame-animation overlay and queues
 * ExperienceHideRunnable 1000ms later. The hide removes the overlay, drives the VIP hint, may
 * install a version guide, and otherwise can call experienceOut, whose slide ends by asking the
 * controller to enter experience mode. The overlay, drawable and slide set live in fields shared
 * by these steps, and cancelExperienceAnims, dismissExperience and removeImageExperience undo
 * them. Both runnables hold the component weakly, so a late run after it is gone does nothing.
 */
package diyi.book.componnet;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brirafen.tools.utils.CommonLogger;
import com.brirafen.tools.utils.Logger;
import com.jalrorix.tools.ImageLoader;
import com.jalrorix.tools.StringUtil;
import com.jalrorix.tools.ThinkingAnalyticsHelper;
import com.jalrorix.util.PreferenceUtil;
import com.jalrorix.util.Utils;

import diyi.book.R;
import diyi.book.bean.DyBookBgStyle;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import kotlin.Pair;

import jalrorix.booksdk.bean.BookMagicInfo;

public final class TitleProComponent extends BaseTitleComponent {

    /**
     * One shared hide task; its runExperienceOut flag is set just before each post, so the value
     * written last decides whether the book slides out.
     */
    private final ExperienceHideRunnable hideRunnable = new ExperienceHideRunnable(this);
    /**
     * One shared show task, posted on experienceBookView by startExperienceAnim after it sets
     * hideOnEnd; cancelExperienceAnims and dismissExperience remove it from that view.
     */
    ExperienceShowRunnable showRunnable = new ExperienceShowRunnable(this);
    private ImageView experienceImage;
    ObjectAnimator titleAnimator;
    private Space experienceSpace;
    private AnimatorSet experienceAnimSet;
    private boolean experienceStarted;
    /**
     * Posted on the overlay rather than called directly, so the frame animation starts on a later
     * pass of the main queue, after the overlay has been added; experienceDrawable must be set
     * before the post.
     */
    Runnable startAnimRunnable = new Runnable() {
        @Override
        public final void run() {
            experienceDrawable.start();
        }
    };
    AnimationDrawable experienceDrawable;
    private ConstraintLayout titleLayout;

    public TitleProComponent(@NonNull Context context) {
        super(context);
    }

    /**
     * Removes the overlay, drops a pending show and disables the book button; the drawable and the
     * slide set are stopped and cleared only when they are running.
     */
    private void cancelExperienceAnims() {
        removeImageExperience();
        this.experienceBookView.removeCallbacks(this.showRunnable);
        this.experienceBookView.setEnabled(false);
        if (experienceDrawable != null && experienceDrawable.isRunning()) {
            experienceDrawable.stop();
            experienceDrawable = null;
        }
        if (experienceAnimSet != null && experienceAnimSet.isRunning()) {
            experienceAnimSet.cancel();
            this.experienceAnimSet = null;
        }
    }

    /**
     * The overlay is placed with the book button's own layout params, so it takes the button's
     * size and constraints inside the given group.
     */
    private ImageView addExperienceImage(ViewGroup viewGroup) {
        ImageView imageView = new ImageView(this.mContext);
        imageView.setImageResource(R.drawable.experience_anim_list);
        viewGroup.addView(imageView, this.experienceBookView.getLayoutParams());
        return imageView;
    }

    /**
     * Each run adds and starts a new overlay, then queues the hide 1000ms later with
     * runExperienceOut taken from hideOnEnd.
     */
    static final class ExperienceShowRunnable implements Runnable {
        private boolean hideOnEnd;
        private WeakReference<TitleProComponent> viewRef;


        public ExperienceShowRunnable(TitleProComponent titleComponent) {
            viewRef = new WeakReference<>(titleComponent);
        }

        @Override
        public final void run() {
            TitleProComponent component = viewRef.get();
            CommonLogger.INSTANCE.commonLogger("ExperienceHidingRunnable2", "handleHideExperience");
            if (component != null) {
                component.experienceImage = component.addExperienceImage((ViewGroup) component.getView());
                component.experienceDrawable = (AnimationDrawable) component.experienceImage.getDrawable();
                component.experienceImage.post(component.startAnimRunnable);
                // Copied at run time, so the hide sees the hideOnEnd value in place when this show
                // actually ran.
                component.hideRunnable.runExperienceOut = hideOnEnd;
                // Posted on the overlay itself, so removeImageExperience's removeCallbacks on that
                // image cancels the pending hide.
                component.experienceImage.postDelayed(component.hideRunnable, 1000L);
            }
        }
    }

    /**
     * Ends one overlay showing: stops and removes the frame animation, starts or stops the VIP
     * hint, then either installs a version guide and stops there, or slides the book out when
     * runExperienceOut is set.
     */
    static final class ExperienceHideRunnable implements Runnable {
        boolean runExperienceOut;
        private WeakReference<TitleProComponent> viewRef;

        public ExperienceHideRunnable(TitleProComponent pro) {
            viewRef = new WeakReference<>(pro);
        }

        @Override
        public final void run() {
            TitleProComponent comp = viewRef.get();
            if (comp != null) {
                CommonLogger.INSTANCE.commonLogger("ExperienceHidingRunnable", "handleHideExperience");
                boolean runOut = this.runExperienceOut;
                Logger.d("TitleProComponent", "handleHideExperience : " + runOut);
                if (comp.experienceDrawable != null) {
                    CommonLogger.INSTANCE.ifExecute("animationDrawableExperience != null");
                    comp.experienceDrawable.stop();
                }
                comp.removeImageExperience();
                CommonLogger.INSTANCE.commonLogger("isshowGuide=" + comp.isLargeScreen, "isshowVip " + comp.isNightMode, "guide_animation_is_show=" + comp.guideAnimationShown);
                // The VIP hint runs only when isLargeScreen is set, isNightMode is false and
                // guideAnimationShown is true; every other combination stops it.
                if (comp.isLargeScreen && !comp.isNightMode && comp.guideAnimationShown) {
                    CommonLogger.INSTANCE.ifExecute("isshowGuide && !isshowVip && guide_animation_is_show");
                    comp.guideHelper.startVipAnimation(comp.vipTextView);
                } else {
                    CommonLogger.INSTANCE.elseExecute("isshowGuide && !isshowVip && guide_animation_is_show");
                    comp.guideHelper.stopVipAnimation();
                }
                if (comp.isLargeScreen) {
                    CommonLogger.INSTANCE.ifExecute("isshowGuide");
                    // A guide is installed when the controller reports a positive feature guide
                    // number and the preference keyed by the app version is not yet true; the
                    // return means experienceOut is skipped even when runOut is true.
                    if (comp.mController.getFeatureGuideByVersion() > 0 && !PreferenceUtil.isPrefTrue(comp.mContext, comp.mController.getAppVersion())) {
                        comp.mController.setGuideComponent(new DyGuideLessionComponent(comp.mContext, comp.mController.getFeatureGuideByVersion()));
                        return;
                    }
                }
                if (runOut) {
                    CommonLogger.INSTANCE.ifExecute("experienceOut", "handleHideExperience");
                    comp.experienceOut();
                }
            }
        }
    }

    @Override
    public final void dismissExperience() {
        CommonLogger.INSTANCE.commonLogger("cancelExperience");
        if (this.pendingShow) {
            return;
        }
        if (!this.guideShown) {
            return;
        }
        this.experienceGroup.removeCallbacks(this.hideGuideRunnable);
        this.guideHelper.stopVipAnimation();
        this.pendingShow = true;
        removeImageExperience();
        ImageView imageView = this.experienceBookView;
        if (imageView != null) {
            imageView.removeCallbacks(this.showRunnable);
        }
        if (this.experienceDrawable != null && this.experienceDrawable.isRunning()) {
            this.experienceDrawable.stop();
            this.experienceDrawable = null;
        }
        if (this.experienceAnimSet != null && this.experienceAnimSet.isRunning()) {
            this.experienceAnimSet.cancel();
            this.experienceAnimSet = null;
        }
    }

    @Override
    public final void experienceHiding() {
        Logger.d("TitleProComponent", "experienceHiding : isExpMode" + mController.isNotBought());
        removeImageExperience();
        experienceImage = addExperienceImage((ViewGroup) getView());
        experienceDrawable = (AnimationDrawable) experienceImage.getDrawable();
        experienceImage.post(startAnimRunnable);
        hideRunnable.runExperienceOut = false;
        experienceImage.postDelayed(hideRunnable, 1000L);
    }

    @Override
    public final void experienceOut() {
        CommonLogger.INSTANCE.commonLogger("experienceOut");
        final ObjectAnimator anim1 = ObjectAnimator.ofFloat(experienceLineView, "alpha", 1f, 0f);
        final ObjectAnimator anim2 = ObjectAnimator.ofFloat(experienceBookView, "translationY", Utils.dp2px(mContext, 55.0F));
        experienceAnimSet = new AnimatorSet();
        experienceAnimSet.play(anim1).with(anim2);
        experienceAnimSet.setDuration(500L);
        experienceAnimSet.start();
        experienceAnimSet.addListener(new AnimatorListenerAdapter() {
            // AnimatorSet calls onAnimationEnd after a cancel as well, so this flag is what tells
            // a finished slide from a cancelled one.
            private boolean cancelled = false;

            @Override
            public final void onAnimationCancel(Animator animator) {
                super.onAnimationCancel(animator);
                Logger.w("TitleProComponent", "experienceOut onAnimationCancel");
                this.cancelled = true;
            }

            @Override
            public final void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // Translation and alpha are restored before the checks, so both views are reset
                // whether the slide finished or was cancelled, and the group is hidden either way.
                experienceBookView.setTranslationY(0.0f);
                experienceLineView.setAlpha(1f);
                experienceGroup.setVisibility(View.GONE);
                if (this.cancelled) {
                    return;
                }
                // Experience mode is not entered while the book is in states 2 to 5
                if (mController.getBookState() == 4 || mController.getBookState() == 3 || mController.getBookState() == 5 || mController.getBookState() == 2) {
                    Logger.w("TitleProComponent", "cancel enterExperience");
                    return;
                }
                CommonLogger.INSTANCE.commonLogger("experienceOut", "onAnimationEnd");
                mController.enterExperience(TitleProComponent.this);
                isNightMode = false;
            }
        });
    }

    @Override
    public final RectF getExperienceIconRect() {
        int width = Utils.dp2px(this.mContext, 30.0F);
        int height = Utils.dp2px(this.mContext, 45.0F);
        int marginLeft = Utils.dp2px(this.mContext, 10.0F);
        int[] iArr = new int[2];
        experienceBookView.getLocationOnScreen(iArr);
        return new RectF(iArr[0] + marginLeft, Utils.dp2px(this.mContext, 100.0F), iArr[0] + width + marginLeft, Utils.dp2px(this.mContext, 100.0F) + height);
    }

    @Override
    public final int getLayoutId() {
        Utils.isTablet(this.mContext);
        boolean isTablet = Utils.isTablet(mContext);
        int layoutId = R.layout.dy_click_new_component_title_pro;
        if (isTablet) {
            layoutId = R.layout.dy_click_new_component_title_pro_all;
        }
        return layoutId;
    }

    @Override
    public final void hideEnergyStudy() {
        ViewGroup viewGroup = this.checkrootview;
        if (viewGroup != null) {
            viewGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public final void showTaskLottie() {
    }

    @Override
    public final void hideTaskLottie() {
    }

    @Override
    public final void changeStudyCampLottie(Pair<String, String> pair) {
    }

    @Override
    public final void hideExperience() {
        Logger.d("TitleProComponent", "hideExperience");
        cancelExperienceAnims();
    }

    @Override
    public final void initView(View view) {
        super.initView(view);
        this.titleLayout = view.findViewById(R.id.titlebarlayout);
        // Waits for the first layout that gives the top image a non-zero height, reports that
        // height to the controller once, then removes itself so later layouts report nothing.
        this.topScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                int height = TitleProComponent.this.topScrollView.getHeight();
                if (height != 0) {
                    Logger.d("TitleProComponent", "energy bg height:" + height);
                    TitleProComponent.this.mController.onPageCountChanged(TitleProComponent.this.topScrollView.getHeight());
                    TitleProComponent.this.topScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        // The default top image depends on the device type and isCubeCampOrReadVersion;
        // onRequestBookMagicSuccess may later replace it with an image for the book.
        if (Utils.isTablet(this.mContext)) {
            Logger.d("TitleProComponent", "" + this.mController.getOriginEngineType().getName());
            this.topScrollView.setImageResource(this.mController.isCubeCampOrReadVersion() ? R.drawable.click_new_top_day_new_all_read : R.drawable.click_new_top_day_new_all);
        } else {
            this.topScrollView.setImageResource(this.mController.isCubeCampOrReadVersion() ? R.drawable.click_new_top_day_new_read : R.drawable.click_new_top_day_new);
        }
        if (Utils.isTablet(this.mContext)) {
            this.topScrollView.setImageResource(this.mController.isCubeCampOrReadVersion() ? R.drawable.click_new_top_day_new_pad_read : R.drawable.click_new_top_day_new_pad);
        }
        this.experienceSpace = view.findViewById(R.id.experience_space);
        this.experienceBookView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                onExperienceClick(v);
            }
        });
    }

    /**
     * Ignores rapid repeat taps, hides the VIP layout if it is showing, records an analytics event
     * and starts the slide-out directly, without showing the overlay.
     */
    private void onExperienceClick(View view) {
        if (Utils.isFastClick()) {
            return;
        }
        if (vipRootLayout.getVisibility() == View.VISIBLE) {
            vipRootLayout.setVisibility(View.GONE);
        }
        HashMap<String, Object> properties = ThinkingAnalyticsHelper.createMap();
        properties.put("button", "手动打开高级版导航");
        properties.put("page", "魔法课本");
        ThinkingAnalyticsHelper.setup();
        experienceOut();
        CommonLogger.INSTANCE.commonLogger("ivExperienceBook-setOnClickListener", "experienceOut", "onAnimationEnd");
    }

    @Override
    public final void onRequestBookMagicSuccess(BookMagicInfo magicInfo) {
        String topImageUrl;
        if (topScrollView != null && mController != null && !(mController.newBook == null || mController.newBook.data == null)) {
            DyBookBgStyle dyBookBgStyle = mController.newBook.data.bookBgStyle;
            if (dyBookBgStyle != null) {
                if (Utils.isTablet(this.mContext)) {
                    topImageUrl = dyBookBgStyle.book_top_image_ipad;
                } else {
                    topImageUrl = dyBookBgStyle.book_top_image;
                }
                if (!StringUtil.isEmpty(topImageUrl)) {
                    ImageLoader.loadSimple(this.mContext, topImageUrl, this.topScrollView);
                }
            }
        }
        super.onRequestBookMagicSuccess(magicInfo);
    }

    @Override
    public final void onVisibilityChanged(boolean visible, Animation animation) {
        if (visible) {
            if (this.rootLayout.getVisibility() == View.GONE) {
                this.rootLayout.setVisibility(View.VISIBLE);
                if (animation != null) {
                    this.rootLayout.startAnimation(animation);
                }
            }
        } else if (this.rootLayout.getVisibility() == View.VISIBLE) {
            this.rootLayout.setVisibility(View.GONE);
            if (animation != null) {
                this.rootLayout.startAnimation(animation);
            }
        }
    }

    @Override
    public final void release() {
        super.release();
        Logger.d("TitleProComponent", "release");
        cancelExperienceAnims();
    }

    @Override
    public final void showEnergyStudy() {
        ViewGroup viewGroup = this.checkrootview;
        if (viewGroup != null) {
            viewGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When initExperienceComponent is false, the overlay is started with no further checks. When it
     * is true, it starts only if the proguide list is non-empty and no overlay, visible group,
     * running drawable or running slide already exists.
     */
    @Override
    public final void showExperience(boolean initExperienceComponent) {
        Logger.d("TitleProComponent", "showExperience : " + initExperienceComponent);
        // The book button is re-enabled on every call, even when the checks below refuse the show.
        this.experienceBookView.setEnabled(true);
        if (initExperienceComponent) {
            Logger.d("TitleProComponent", "tryExperience");
            BookMagicInfo magicInfo = this.mController.getMagicBookInfo();
            // Example: a proguide list with 3 entries passes; a null info, null proguide_info,
            // null list or empty list all fail and remove any overlay.
            boolean hasProguide = magicInfo != null && magicInfo.proguide_info != null && magicInfo.proguide_info.list != null && magicInfo.proguide_info.list.size() != 0;
            if (!hasProguide) {
                Logger.w("TitleProComponent", "Do not show experience,because of the proguide_info is null");
                removeImageExperience();
            }
            if (hasProguide) {
                CommonLogger.INSTANCE.functionExecute("experience");
                Utils.recordClick();
                ImageView imageView = this.experienceImage;
                // An overlay counts as present only when it exists and is still attached to a
                // parent.
                if (imageView == null || (imageView.getParent() == null)) {
                    if (this.experienceGroup.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    if (this.experienceDrawable == null || !this.experienceDrawable.isRunning()) {
                        if (this.experienceAnimSet == null || !this.experienceAnimSet.isRunning()) {
                            if (!Utils.isTablet(this.mContext)) {
                                // On phones the spacer under the book gets a 27dp bottom margin
                                // before the show is queued.
                                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) this.experienceSpace.getLayoutParams();
                                if (lp != null) {
                                    lp.bottomMargin = Utils.dp2px(this.mContext, Utils.isTablet(this.mContext) ? 37.8f : 27.0f);
                                    this.experienceSpace.setLayoutParams(lp);
                                }
                            }
                            startExperienceAnim(true);
                            this.experienceStarted = true;
                            HashMap<String, Object> properties = ThinkingAnalyticsHelper.createMap();
                            properties.put("button", "自动打开高级版导航");
                            properties.put("page", "魔法课本");
                            ThinkingAnalyticsHelper.setup();
                            return;
                        }
                        return;
                    }
                    return;
                }
                Logger.w("TitleProComponent", "Do not show experience,because of imageExperience is showing");
                return;
            }
            return;
        }
        startExperienceAnim(true);
    }

    /**
     * Does nothing while an overlay is attached. With hideOnEnd true, the group is hidden and the
     * book slides out after the animation. With it false, the group stays and the book stays.
     */
    private void startExperienceAnim(boolean hideOnEnd) {
        ImageView imageView = this.experienceImage;
        if (imageView != null && imageView.getParent() != null) {
            return;
        }
        Logger.d("TitleProComponent", "doExperienceAnim");
        if (hideOnEnd) {
            this.experienceGroup.setVisibility(View.GONE);
        }
        showRunnable.hideOnEnd = hideOnEnd;
        // hideOnEnd is a field of the shared task, so a second call before the first run changes
        // the flag for both queued runs.
        this.experienceBookView.postDelayed(showRunnable, 500);
    }

    /**
     * Clears the image, cancels the hide and start tasks queued on the overlay, detaches it from
     * the component's root and drops the reference; with no overlay it does nothing. It neither
     * stops experienceDrawable nor cancels showRunnable, which its callers handle.
     */
    final void removeImageExperience() {
        if (this.experienceImage != null) {
            Logger.d("TitleProComponent", "removeImageExperience");
            this.experienceImage.setImageDrawable(null);
            this.experienceImage.removeCallbacks(this.hideRunnable);
            this.experienceImage.removeCallbacks(this.startAnimRunnable);
            ((ViewGroup) getView()).removeView(this.experienceImage);
            this.experienceImage = null;
        }
    }

    @Override
    public final void showExperienceIcon() {
        Logger.d("TitleProComponent", "showExperienceIcon");
        startExperienceAnim(false);
    }

    @Override
    public final void showTitleComponent(boolean isShow) {
        if (isShow) {
            titleAnimator = ObjectAnimator.ofFloat(this.titleLayout, View.Y, -titleLayout.getHeight(), 0f);
            titleAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animator) {

                }
            });
        } else {
            titleAnimator = ObjectAnimator.ofFloat(this.titleLayout, View.Y, 0f, -titleLayout.getHeight());
            titleAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                }
            });
        }
        titleAnimator.setDuration(500);
        titleAnimator.start();
    }

    /**
     * Starts the current frame animation; experienceDrawable must be non-null when this is called.
     */
    private void startExperienceDrawable() {
        experienceDrawable.start();
    }
}
