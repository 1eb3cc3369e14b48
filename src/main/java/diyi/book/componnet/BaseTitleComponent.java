/*
 * Builds and drives the title bar of a book screen. initView binds the views and creates a
 * CardAnimationHelper over the five menu tabs, the VIP views and checkrootview. The back button
 * calls closeAnswer in book state 8 and back otherwise. When book info arrives,
 * onRequestBookMagicSuccess runs once: it chooses the guide or plain layout, then fills the tabs
 * in nav-list order, giving each an image and a click listener from this package. guideShown, set
 * there, gates startBookAnimation. guideHelper is shared by initAnimation, hideGuideRunnable and
 * release, so initView must run before any of them.
 */
package diyi.book.componnet;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.brirafen.tools.app.AppUtil;
import com.jalrorix.tools.ImageLoader;
import com.brirafen.tools.utils.CommonLogger;
import com.brirafen.tools.utils.StringUtil;
import com.jalrorix.util.PreferenceUtil;
import com.jalrorix.util.Utils;

import diyi.book.R;
import diyi.book.helper.DyTitleOutShadowView;
import diyi.book.helper.CallbackRunnable;
import diyi.book.helper.CompletionCallbackAdapter;
import diyi.book.helper.LayoutResetRunnable;
import diyi.book.helper.CardAnimationHelper;

import java.util.ArrayList;
import java.util.List;

import jalrorix.booksdk.bean.BookMagicInfo;
import jalrorix.booksdk.view.ClickReadTabView;

/**
 * Title bar of the click-read screen: back button, up to five quick-entry tabs filled from the
 * book's nav list, and a guide overlay run by CardAnimationHelper.
 */
public abstract class BaseTitleComponent extends DyTitleBaseComponent {
    public ConstraintLayout rootLayout;
    public ClickReadTabView backButton;
    public ImageView experienceBookView;
    public Group experienceGroup;
    public ConstraintLayout vipRootLayout;
    public LinearLayout menuLayout;
    public ImageView vipImageView;
    public TextView vipTextView;
    public View anchorView;
    private ClickReadTabView menuTab1;
    private ClickReadTabView menuTab2;
    private ClickReadTabView menuTab3;
    private ClickReadTabView menuTab4;
    private ClickReadTabView menuTab5;
    /**
     * Holds menu1 to menu5 in that order; filled once in initView and handed to
     * CardAnimationHelper.
     */
    List<View> menuViews;
    /**
     * Written only by setShowAnswer in this class.
     */
    protected boolean showAnswer;
    /**
     * Read from PreferenceUtil.isV2BookGuideDy in initView; within this class its only other use
     * is the log line in onRequestBookMagicSuccess.
     */
    boolean isLargeScreen;
    /**
     * Read from PreferenceUtil.isV2BookVipAutoShowDy in initView and, like isLargeScreen, only
     * logged in this class.
     */
    boolean isNightMode;
    /**
     * Created in initView and null until then; release dereferences it without a check.
     */
    public CardAnimationHelper guideHelper;
    private DyTitleOutShadowView titleShadowView;
    public ImageView topScrollView;
    /**
     * Copied from proguide_info.guide_is_show in onRequestBookMagicSuccess; startBookAnimation
     * does nothing while it is false.
     */
    public boolean guideShown;
    /**
     * Copied from proguide_info.guide_animation_is_show in onRequestBookMagicSuccess when that
     * info is present.
     */
    public boolean guideAnimationShown;
    public ImageView experienceLineView;
    public String text = "";
    public boolean isBusy = false;
    public boolean isEnabled = true;
    boolean pendingShow;
    /**
     * One-shot latch. The first onRequestBookMagicSuccess clears it, so later calls stop right
     * after the super call.
     */
    private boolean guideRequested = true;

    public BaseTitleComponent(@NonNull Context context) {
        super(context);
    }

    /**
     * Shows or hides the shadow view, then restyles checkrootview and the check-in circle to
     * match; titleShadowView must already be bound by initView.
     */
    @Override
    public void setBgShadowShowing(boolean isShowing) {
        // A null checkrootview leaves the state manager's previous checkRootView in place, but the
        // refresh below still runs.
        if (checkrootview != null){
            mController.getComponentStateManager().checkRootView = checkrootview;
        }
        titleShadowView.setVisibility(isShowing ? View.VISIBLE : View.GONE);
        Utils.dp2px(mContext, 31.0F);
        // Runs after the assignment above, so the refresh happens with checkRootView already
        // updated.
        mController.getComponentStateManager().refreshState();
        // With the shadow showing, the uncheck drawable is used whatever the theme; otherwise
        // Utils.isDarkMode picks night or day. For example, isShowing false in dark mode gives
        // bg_magic_title_bg_night.
        checkrootview.setBackgroundResource(isShowing ? R.drawable.bg_magic_title_bg_uncheck : Utils.isDarkMode() ? R.drawable.bg_magic_title_bg_night : R.drawable.bg_magic_title_bg);
        // Both colors are ARGB with alpha 0x80, about 50 percent opacity; only the RGB part
        // changes with the shadow.
        mCheckInView.setNormalCircleColor(isShowing ? 0x80003F8F : 0x804F6382);
    }


    /**
     * Runs only once the book info has reported guide_is_show. It re-enables the experience book
     * view and, when a 300 ms animator ends, reports completion to the controller.
     */
    @Override
    public void startBookAnimation() {
        if (!guideShown) return;
        experienceBookView.setEnabled(true);

        final ValueAnimator anim = ValueAnimator.ofFloat(0.0f, 1.0f);
        anim.setDuration(300);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ((Float) animation.getAnimatedValue()).floatValue();
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // onBookAnimationFinished fires only if the controller set extraFlagX2 before this
                // run ended. ValueAnimator also calls onAnimationEnd after a cancel, so a
                // cancelled run reports too.
                if (mController.extraFlagX2) {
                    mController.onBookAnimationFinished();
                }
                // Cleared after every end, so setting the flag once yields at most one finished
                // callback.
                mController.extraFlagX2 = false;
            }
        });
        anim.start();
    }

    /**
     * Acts only on a real change from GONE to VISIBLE or from VISIBLE to GONE. An INVISIBLE view
     * is left as it is for either request, and a null animation just skips the animation step.
     */
    @Override
    public void onVisibilityChanged(boolean visibility, Animation animation) {
        if (visibility) {
            if (getView().getVisibility() == View.GONE) {
                getView().setVisibility(View.VISIBLE);
                if (animation != null) {
                    getView().startAnimation(animation);
                }
            }
        } else {
            if (getView().getVisibility() == View.VISIBLE) {
                // In both branches the visibility is set before the animation starts.
                getView().setVisibility(View.GONE);
                if (animation != null) {
                    getView().startAnimation(animation);
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.click_new_component_title_base;
    }


    /**
     * Binds every view from rootView, wires the back button and builds guideHelper; the other
     * methods that use these fields assume this has run.
     */
    @Override
    public void initView(View rootView) {
        titleShadowView = rootView.findViewById(R.id.ball_group_bg_view);
        topScrollView = rootView.findViewById(R.id.top_scroll);
        // Both preference flags are read once per initView call and are not refreshed later in
        // this class.
        isLargeScreen = PreferenceUtil.isV2BookGuideDy(mContext);
        isNightMode = PreferenceUtil.isV2BookVipAutoShowDy(mContext);
        rootLayout = rootView.findViewById(R.id.cl_root);
        backButton = rootView.findViewById(R.id.back);
        experienceBookView = rootView.findViewById(R.id.iv_experience_book);
        anchorView = rootView.findViewById(R.id.view);
        experienceLineView = rootView.findViewById(R.id.iv_experience_line);
        experienceGroup = rootView.findViewById(R.id.experience_group);
        menuTab1 = rootView.findViewById(R.id.menu1);
        menuTab2 = rootView.findViewById(R.id.menu2);
        menuTab3 = rootView.findViewById(R.id.menu3);
        menuTab4 = rootView.findViewById(R.id.menu4);
        menuTab5 = rootView.findViewById(R.id.menu5);
        menuLayout = rootView.findViewById(R.id.llMenu);
        vipRootLayout = rootView.findViewById(R.id.viprootview);
        vipImageView = rootView.findViewById(R.id.vipImag);
        vipTextView = rootView.findViewById(R.id.viptv);
        backButton.setOnTouchListener(new ClickReadTabView.OnTouchSimpleListener() {
            @Override
            public void onClick() {
                // In book state 8 the back tap only calls closeAnswer; the nav tab listeners
                // ignore taps entirely in that same state.
                if (mController.getBookState() == 8) {
                    mController.closeAnswer();
                    return;
                }
                mController.back();
            }
        });
        // List order fixes the tab positions handed to CardAnimationHelper: index 0 is menu1 through
        // index 4 is menu5.
        menuViews = new ArrayList<>();
        menuViews.add(menuTab1);
        menuViews.add(menuTab2);
        menuViews.add(menuTab3);
        menuViews.add(menuTab4);
        menuViews.add(menuTab5);
        // checkrootview is passed as it stands when initView runs; setBgShadowShowing later
        // restyles that same field.
        guideHelper = new CardAnimationHelper(rootLayout, menuViews, vipRootLayout, vipImageView, vipTextView, checkrootview);
    }

    /**
     * Posted on experienceGroup 2000 ms after the guide path of onRequestBookMagicSuccess; it
     * reads guideHelper when it runs.
     */
    public Runnable hideGuideRunnable = new Runnable() {
        @Override
        public void run() {
            guideHelper.prepareCards();
        }
    };

    /**
     * Makes the root fully opaque and fades the back button in over 300 ms. With needDelay it also
     * schedules a layout reset on the guide cards.
     */
    @Override
    public void initAnimation(boolean needDelay) {
        rootLayout.setAlpha(1.0f);
        // The reset runs about 700 ms after this call: 500 ms on menuTab1's queue, then 200 ms
        // more on the helper's container.
        if (needDelay)
            menuTab1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // guideHelper is read when the delayed runnable fires, so a null helper at
                    // that moment skips the reset instead of throwing.
                    CardAnimationHelper helper = guideHelper;
                    if (helper != null)
                        helper.container.postDelayed(new LayoutResetRunnable(helper), 200);
                }
            }, 500);
        final ValueAnimator anim = ValueAnimator.ofFloat(0.0f, 1.0f);
        anim.setDuration(300);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float v = (float) animation.getAnimatedValue();
                backButton.setAlpha(v);
            }
        });
        anim.start();
    }

    @Override
    public void onBookStateChanged(int mode) {

    }

    @Override
    public void onPageChanged(int showIndex, boolean turnToRight) {

    }

    /**
     * Handles the first successful book-info result. It picks the guide or plain title layout from
     * proguide_info, then fills the quick-entry tabs from nav_list in order; unused tab slots stay
     * hidden.
     */
    @Override
    public void onRequestBookMagicSuccess(BookMagicInfo bookMagicInfo) {
        // super runs on every call, before the one-shot check below.
        super.onRequestBookMagicSuccess(bookMagicInfo);
        if (!guideRequested) return;
        guideRequested = false;

        // experienceGroup is hidden on both paths, yet the guide path still posts the delayed
        // hideGuideRunnable on it.
        experienceGroup.setVisibility(View.GONE);

        // Registers this component with the controller's energy helper before any layout work.
        mController.getEnergyHelper().setComponent(this);
        // When bookMagicInfo or proguide_info is null, guideAnimationShown, guideShown and the VIP
        // text all keep their current values.
        if (bookMagicInfo != null && bookMagicInfo.proguide_info != null) {
            this.guideAnimationShown = bookMagicInfo.proguide_info.guide_animation_is_show;
        }
        if (bookMagicInfo != null && bookMagicInfo.proguide_info != null && bookMagicInfo.proguide_info.vip_tips_part != null) {
            vipTextView.setText(bookMagicInfo.proguide_info.vip_tips_part);
        }

        if (bookMagicInfo != null && bookMagicInfo.proguide_info != null) {
            this.guideShown = bookMagicInfo.proguide_info.guide_is_show;
        }

        // False for null info, so a missing proguide_info takes the plain layout.
        boolean tryShowGuideRead = bookMagicInfo != null && bookMagicInfo.proguide_info != null && bookMagicInfo.proguide_info.guide_is_show;

        if (tryShowGuideRead) {
            // Guide layout: the menu row ends at the left edge of anchorView, with no margin.
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) menuLayout.getLayoutParams();
            lp.rightToLeft = this.anchorView.getId();
            lp.rightMargin = 0;
            menuLayout.setLayoutParams(lp);
            // With needDelay true, the card layout reset lands near 700 ms, before prepareCards
            // runs at 2000 ms.
            initAnimation(true);
            CommonLogger.INSTANCE.commonLogger("onRequestBookMagicSuccess","tryShowGuideRead--->true:::"+isLargeScreen+":::"+isNightMode);
            experienceGroup.postDelayed(hideGuideRunnable, 2000);
        } else {
            // Plain layout: the menu row ends 10 dp left of experienceBookView, and the cards are
            // made visible at once instead of after a delay.
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) menuLayout.getLayoutParams();
            lp.rightToLeft = experienceBookView.getId();
            lp.rightMargin = Utils.dp2px(mContext, 10.0F);
            menuLayout.setLayoutParams(lp);
            CommonLogger.INSTANCE.commonLogger("onRequestBookMagicSuccess","tryShowGuideRead--->false");
            experienceGroup.setVisibility(View.GONE);
            guideHelper.prepareCardsVisible();
        }
        // All five slots start hidden, so any slot not filled below stays hidden, including when
        // nav_list is null or empty.
        menuTab1.setVisibility(View.GONE);
        menuTab2.setVisibility(View.GONE);
        menuTab3.setVisibility(View.GONE);
        menuTab4.setVisibility(View.GONE);
        menuTab5.setVisibility(View.GONE);

        List<BookMagicInfo.NavListBean> navList = bookMagicInfo != null ? bookMagicInfo.nav_list : null;
        // Counts the tabs actually shown and doubles as the index of the next free slot.
        int valid_nav_num = 0;
        if (navList != null ) {
            for (int i = 0; i < navList.size(); i++) {
                BookMagicInfo.NavListBean nav = navList.get(i);
                boolean selected = false;

                //判断appver_limit，navlist的item显示隐藏
                int appverLimit = nav.appver_limit;
                // An item whose appver_limit exceeds the integer form of the installed version
                // name is skipped. It takes no slot and does not reach the capacity check.
                Application app = AppUtil.INSTANCE.getApp();
                String updateVersion = PreferenceUtil.getStringPref(app, "pref_app_update_version", Utils.getVersionName(app));
                String currentVersion = Utils.getVersionName(app);
                Utils.versionToInt(updateVersion);
                if (appverLimit > Utils.versionToInt(currentVersion)) {
                    continue;
                }

                ClickReadTabView navTab;
                // The capacity checks below end the loop as soon as the count reaches its cap,
                // which is at most 5. The count entering this switch therefore stays between 0 and
                // 4; for example, count 2 selects menu3.
                switch (valid_nav_num) {
                    case 0:
                        navTab = menuTab1;
                        break;
                    case 1:
                        navTab = menuTab2;
                        break;
                    case 2:
                        navTab = menuTab3;
                        break;
                    case 3:
                        navTab = menuTab4;
                        break;
                    case 4:
                        navTab = menuTab5;
                        break;
                    default:
                        navTab = menuTab1;
                        break;
                }
                // An item with an empty type is never shown and leaves its slot to the next item.
                if (navTab != null && StringUtil.stringIsNotEmpty(nav.type)) {
                    // For the six known types, the tab is shown only when the matching quick list
                    // on getNewBook() is non-empty; show_more and any unknown type are always
                    // shown.
                    boolean show = false;
                    //判断该项是不是显示
                    switch (nav.type) {
                        case "xsss": {
                            show = mController.getNewBook().xiaoshishenshoulianQuickList.size() > 0;
                            break;
                        }
                        case "magicclass": {
                            show = !mController.getNewBook().xiaoketangQuickList.isEmpty();
                            break;
                        }
                        case "kousuan": {
                            show = !mController.getNewBook().kousuanQuickList.isEmpty();
                            break;
                        }
                        case "reading_think": {
                            show = mController.getNewBook().yuedusikaoQuickList.size() > 0;
                            break;
                        }
                        case "lesson": {
                            show = !mController.getNewBook().zhouzhoulianQuickList.isEmpty();
                            break;
                        }
                        case "word":{
                            show = mController.getNewBook().cihuibiaoQuickList.size() >0;
                            break;
                        }
                        case "show_more":
                            show = true;
                            break;
                        default:
                            show = true;
                            break;
                    }
                    // Text is white in dark mode, otherwise the opaque color 0xFF1F2B42.
                    if (show) {
                        selected = true;
                        navTab.setVisibility(View.VISIBLE);
                        navTab.getNameView().setTextColor(Utils.isDarkMode() ? Color.WHITE : 0xFF1F2B42);
                        navTab.setName(nav.title);
                        // A non-empty icon URL takes precedence over the bundled drawables. It
                        // becomes the default image, and highlighticon becomes the pressed image,
                        // falling back to the icon when empty. The icon is then loaded into the
                        // real image view over a cleared background.
                        if (StringUtil.stringIsNotEmpty(nav.icon)) {
                            navTab.setImageNetUrl(true);
                            navTab.setDefaultBgUrl(nav.icon);
                            if (StringUtil.stringIsNotEmpty(nav.highlighticon)) {
                                navTab.setPressBgUrl(nav.highlighticon);
                            } else {
                                navTab.setPressBgUrl(nav.icon);
                            }
                            if (navTab.getRealImageView() != null) {
                                navTab.getRealImageView().setBackgroundResource(0);
                                ImageLoader.loadSimple(mContext, nav.icon, navTab.getRealImageView());
                            }
                        } else {
                            // Without an icon URL, each known type gets a bundled normal and
                            // pressed drawable, also set as the real image view's background.
                            // kousuan picks by English, Chinese or other category, and xsss by
                            // isCubeMagicVersion.
                            switch (nav.type) {
                                case "kousuan": {
                                    if (mController.isEnglishCategory()) {
                                        navTab.setDefaultBg(R.drawable.click_menu_recite_pro);
                                        navTab.setPressBg(R.drawable.click_menu_recite_pro_press);
                                        if (navTab.getRealImageView() != null) {
                                            navTab.getRealImageView().setBackgroundResource(R.drawable.click_menu_recite_pro);
                                        }
                                    } else if (mController.isChineseCategory()) {
                                        navTab.setDefaultBg(R.drawable.click_menu_remember_cn_pro);
                                        navTab.setPressBg(R.drawable.click_menu_remember_cn_pro_press);
                                        if (navTab.getRealImageView() != null) {
                                            navTab.getRealImageView().setBackgroundResource(R.drawable.click_menu_remember_cn_pro);
                                        }
                                    } else {
                                        navTab.setDefaultBg(R.drawable.quick_enter_chuangguan);
                                        navTab.setPressBg(R.drawable.quick_enter_chuangguan_press);
                                        if (navTab.getRealImageView() != null) {
                                            navTab.getRealImageView().setBackgroundResource(R.drawable.quick_enter_chuangguan);
                                        }
                                    }

                                    break;
                                }
                                case "xsss": {
                                    if (mController.isCubeMagicVersion()) {
                                        navTab.setDefaultBg(R.drawable.click_menu_lesson_pro);
                                        navTab.setPressBg(R.drawable.click_menu_lesson_pro_press);
                                        if (navTab.getRealImageView() != null) {
                                            navTab.getRealImageView().setBackgroundResource(R.drawable.click_menu_lesson_pro);
                                        }
                                    } else {
                                        navTab.setDefaultBg(R.drawable.quick_enter_xiaoshi);
                                        navTab.setPressBg(R.drawable.quick_enter_xiaoshi_press);
                                        if (navTab.getRealImageView() != null) {
                                            navTab.getRealImageView().setBackgroundResource(R.drawable.quick_enter_xiaoshi);
                                        }
                                    }
                                    break;
                                }
                                case "reading_think": {
                                    navTab.setDefaultBg(R.drawable.quick_enter_sikao);
                                    navTab.setPressBg(R.drawable.quick_enter_sikao_press);
                                    if (navTab.getRealImageView() != null) {
                                        navTab.getRealImageView().setBackgroundResource(R.drawable.quick_enter_sikao);
                                    }
                                    break;
                                }
                                case "show_more": {
                                    navTab.setDefaultBg(R.drawable.quick_enter_more);
                                    navTab.setPressBg(R.drawable.quick_enter_more_press);
                                    if (navTab.getRealImageView() != null) {
                                        navTab.getRealImageView().setBackgroundResource(R.drawable.quick_enter_more);
                                    }
                                    break;
                                }
                                case "lesson": {
                                    navTab.setDefaultBg(R.drawable.quick_enter_zhouzhoulian);
                                    navTab.setPressBg(R.drawable.quick_enter_zhouzhoulian_press);
                                    if (navTab.getRealImageView() != null) {
                                        navTab.getRealImageView().setBackgroundResource(R.drawable.quick_enter_zhouzhoulian);
                                    }
                                    break;
                                }
                                case "magicclass": {
                                    navTab.setDefaultBg(R.drawable.quick_enter_ketang);
                                    navTab.setPressBg(R.drawable.quick_enter_ketang_press);
                                    if (navTab.getRealImageView() != null) {
                                        navTab.getRealImageView().setBackgroundResource(R.drawable.quick_enter_ketang);
                                    }
                                    break;
                                }
                                case "word":
                                    navTab.setDefaultBg(R.drawable.click_menu_word_pro);
                                    navTab.setPressBg(R.drawable.click_menu_word_pro_press);
                                    if (navTab.getRealImageView() != null) {
                                        navTab.getRealImageView().setBackgroundResource(R.drawable.click_menu_word_pro);
                                    }
                                    break;
                                // An unknown type without an icon gets no image: the tab is put in
                                // net-url mode with a cleared background and no URL set here.
                                default: {
                                    navTab.setImageNetUrl(true);
                                    if (navTab.getRealImageView() != null) {
                                        navTab.getRealImageView().setBackgroundResource(0);
                                    }
                                    break;
                                }
                            }
                        }
                        // Each known type gets its own listener; any other type gets
                        // NavActionClickListener, which hands the item's own action to the
                        // controller.
                        switch (nav.type) {
                            case "kousuan": {
                                navTab.setOnTouchListener(new MathChallengeClickListener(this));
                                break;
                            }
                            case "xsss": {
                                navTab.setOnTouchListener(new XiaoshiShenshouClickListener(this));
                                break;
                            }
                            case "reading_think": {
                                navTab.setOnTouchListener(new ReadingThinkClickListener(this));
                                break;
                            }
                            case "show_more": {
                                navTab.setOnTouchListener(new ShowMoreClickListener(this));
                                break;
                            }
                            case "lesson": {
                                navTab.setOnTouchListener(new WeeklyPracticeClickListener(this));
                                break;
                            }
                            case "magicclass": {
                                navTab.setOnTouchListener(new MagicClassClickListener(this));
                                break;
                            }
                            case "word":
                                navTab.setOnTouchListener(new WordListClickListener(this));
                                break;
                            default: {
                                navTab.setOnTouchListener(new NavActionClickListener(this,nav));
                                break;
                            }
                        }
                    }
                }
                // Only a shown tab advances the count, so a hidden item does not consume a slot.
                if (selected)
                    valid_nav_num++;

                // Stop once the title bar has no room for further tabs
                if (AppUtil.isTablet()) {
                    if (tryShowGuideRead && valid_nav_num + 1 == 5) {
                        break;
                    } else if (!tryShowGuideRead && valid_nav_num + 1 == 6) {
                        break;
                    }
                } else if (tryShowGuideRead && valid_nav_num + 1 == 3) {
                    break;
                } else if (!tryShowGuideRead && valid_nav_num + 1 == 4) {
                    break;
                }
            }
        }
    }

    /**
     * Fades the guide container out over 330 ms, then hands completion to the helper with a no-op
     * finish listener; needs guideHelper from initView.
     */
    @Override
    public void release() {
        CardAnimationHelper helper = this.guideHelper;
        // This component adds no work of its own at the end of the fade.
        CardAnimationHelper.FinishListener callback = () -> {
        };

        helper.container.animate()
                .alpha(0f)
                .setDuration(330)
                .withEndAction(new CallbackRunnable(helper, new CompletionCallbackAdapter(helper, callback)))
                .start();
        ValueAnimator ar = ValueAnimator.ofFloat(1f, 0f);
        ar.setDuration(300);
        ar.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ((Float) animation.getAnimatedValue()).floatValue();
            }
        });
        ar.start();
    }

    /**
     * Only stores the flag; no view changes here.
     */
    @Override
    public void setShowAnswer(boolean показатьОтвет) {
        this.showAnswer = показатьОтвет;
    }
}
