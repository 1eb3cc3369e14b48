/*
 * Drives the bottom tab menu of the click-read book screen: it wires the tab buttons, sizes the
 * menu for the device, animates the tabs in and out, and sends each tab tap to the controller.
 * attach must run before initView, because initView reads mController and allScreenDevice and
 * builds the animation handler. initView fills the view fields and sets the bottom margin; later
 * calls such as onVisibilityChanged, getBottomMenuHeight and release rely on it having run. Math
 * books show only the catalog and second more tab; other books show the repeat, follow, even-read,
 * recite and more tabs. Book and page callbacks refresh tab states through the shared
 * ClickReadComponentHelper, and the magic-info callback loads the themed background.
 */
package diyi.book.componnet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.transition.Fade;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.brirafen.tools.extension.DensityUtils;
import com.jalrorix.tools.ImageLoader;
import com.jalrorix.tools.StringCheckUtils;
import com.jalrorix.tools.ThinkingAnalyticsHelper;
import com.jalrorix.util.Utils;

import diyi.book.R;
import diyi.book.tab.TabBgProvider;
import diyi.book.bean.DyBookBgStyle;
import diyi.book.bean.DyNewBook;
import diyi.book.bean.EBook;
import diyi.book.controller.DyBaseClickReadController;
import diyi.book.helper.TabAnimationHandler;

import java.util.HashMap;

import jalrorix.booksdk.ClickSoundPlayer;
import jalrorix.booksdk.ClickTrackUtil;
import jalrorix.booksdk.bean.BookMagicInfo;
import jalrorix.booksdk.helper.TabletUtil;
import jalrorix.booksdk.view.ClickReadTabView;
import jalrorix.booksdk.view.DirectoryFloatActionButton;

public class DyMagicMenuComponent extends DyBaseComponent implements TabBgProvider {
    /****************************************魔法点读菜单*****************************************/
    protected View tabBg;
    /**
     * Tab views found in initView; any can be null if the layout lacks its id, so most uses check
     * for null first. tabCatalog and tabMore2 belong to the math-book layout; the rest belong to
     * the normal layout.
     */
    protected ClickReadTabView tabRepeat, tabFollow, tabEvenRead, tabRecite,
            tabTools, tabMore, tabCatalog, tabMore2;
    /**
     * Floating directory button; clicking it does the same as the catalog tab. It is hidden for
     * math books and left alone while the book state is 5.
     */
    protected DirectoryFloatActionButton tab_directory_drag;
    /**
     * Bottom margin given to tabRepeat in initView; getBottomMenuImageMarginBottom reads it and
     * gets 0 before initView runs.
     */
    private int bottomMenuMarginBottom;

    protected boolean isMathBook; // 数学课本
    protected boolean allScreenDevice; //是否为全面屏

    /**
     * Taken from the controller in attach; refreshes the tab states after the book loads and on
     * every page change.
     */
    private ClickReadComponentHelper componentStateManager;
    /**
     * Created at the end of initView, so showInitAnimation, release and hideMenu throw if called
     * before it.
     */
    private TabAnimationHandler animHelper;


    public DyMagicMenuComponent(Context context) {
        super(context);

    }

    @Override
    public void attach(@NonNull DyBaseClickReadController mController) {
        super.attach(mController);
        componentStateManager = mController.getComponentStateManager();
        // allScreenDevice comes from TabletUtil.isTablet. It decides the 59dp background height
        // and which bottom margin the menu uses.
        allScreenDevice = TabletUtil.isTablet(mContext);
    }


    /******************************************************UI普通调用******************************************/


    @Override
    public void initView(@NonNull View contentView) {



        // 新魔法点读UI

        tabBg = contentView.findViewById(R.id.tab_bg);

        // Every tab shares touchListener. It is a field initializer, so it already exists when
        // initView runs.
        tabRepeat = contentView.findViewById(R.id.tab_repeat);
        tabFollow = contentView.findViewById(R.id.tab_follow);
        tabEvenRead = contentView.findViewById(R.id.tab_even_read);
        tabRecite = contentView.findViewById(R.id.tab_recite);
        tabTools = contentView.findViewById(R.id.tab_tools);
        tabMore = contentView.findViewById(R.id.tab_more);
        tabCatalog = contentView.findViewById(R.id.tab_catalog);
        tabMore2 = contentView.findViewById(R.id.tab_more2);
        tab_directory_drag = contentView.findViewById(R.id.tab_directory_drag);



        // Takes effect only if isMathBook is already true at this point. showMathBookMenuVisible
        // does not check views for null, so the math layout must contain all nine views.
        if (isMathBook) {
            showMathBookMenuVisible();
        }

        if (tabRepeat != null) tabRepeat.setOnTouchListener(touchListener);
        if (tabFollow != null) tabFollow.setOnTouchListener(touchListener);
        if (tabEvenRead != null) tabEvenRead.setOnTouchListener(touchListener);
        if (tabRecite != null) tabRecite.setOnTouchListener(touchListener);
        if (tabMore != null) tabMore.setOnTouchListener(touchListener);
        if (tabCatalog != null) tabCatalog.setOnTouchListener(touchListener);
        if (tabMore2 != null) tabMore2.setOnTouchListener(touchListener);
        if (tabTools != null) tabTools.setOnTouchListener(touchListener);


        ViewGroup.LayoutParams tabBgLayoutParams = tabBg.getLayoutParams();
        boolean hasGesture = Utils.hasGesture(mContext);
        // The background is made 59dp tall only on a device that TabletUtil reports as a tablet
        // and that has no gesture navigation; otherwise the layout height stays.
        if (tabBgLayoutParams != null && !hasGesture && allScreenDevice) {  //针对全面屏进行处理
            tabBgLayoutParams.height = Utils.dp2px(mContext, 59);
            tabBg.setLayoutParams(tabBgLayoutParams);
        }

        int fullScreenBottomMargin = mContext.getResources().getDimensionPixelSize(R.dimen.book_menu_margin_full_bottom);
        int defaultScreenBottomMargin = mContext.getResources().getDimensionPixelSize(R.dimen.book_menu_margin_bottom);

        // Only tabRepeat gets the bottom margin. This works only if the layout places the other
        // tabs relative to it, and the cast needs MarginLayoutParams from the parent.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tabRepeat.getLayoutParams();
        if (layoutParams != null) {
            int bottom = allScreenDevice ? fullScreenBottomMargin : defaultScreenBottomMargin;
            bottomMenuMarginBottom = bottom;
            layoutParams.bottomMargin = bottom;//调整这个可以控制底部按钮的位置
            tabRepeat.setLayoutParams(layoutParams);

        }

        // Passes this as the TabBgProvider so the handler can reach tabBg through getTabBg.
        animHelper = new TabAnimationHandler((ViewGroup) contentView, this);


        //底部TAB进入处理
        if (!mController.isNotBought()) {
            // Tabs slide in only when the user has bought the book; otherwise they stay hidden
            // until showInitAnimation is called.
            animHelper.slideInTabs();
        }

        tab_directory_drag.setOnClickListener(view -> {
            mController.onEngineReady();
            ClickSoundPlayer.getInstance().playClickIfEnabled("1_按钮点击、开关音效.mp3");
            HashMap<String, Object> values = ThinkingAnalyticsHelper.createMap();
            values.put("button", "目录");
            values.put("page", "魔法课本");
            ThinkingAnalyticsHelper.setup();
        });
        // Runs last, once tab_directory_drag has been found.
        initAnimation();
    }

    /**
     * Slides the tabs in later, for the case where initView skipped it because the book was not
     * bought.
     */
    public void showInitAnimation() {
        animHelper.slideInTabs();
    }


    public void initAnimation() {

        // fadeInFillAnimation belongs to the controller, so the directory button shares that
        // Animation object; nothing happens if either is null.
        if (mController.fadeInFillAnimation != null && tab_directory_drag != null) {
            tab_directory_drag.startAnimation(mController.fadeInFillAnimation);
        }
    }


    @Override
    public void onVisibilityChanged(boolean isForward, Animation animation) {
        super.onVisibilityChanged(isForward, animation);

        // Each non-null tab gets its own Slide, and the directory button gets a 300ms Fade.
        // tabCatalog and tabMore2 get no transition, so they change visibility without animating.
        TransitionSet transitionSet = new TransitionSet();
        if (tabRepeat != null) {
            Slide slide = new Slide();
            slide.addTarget(tabRepeat);
            transitionSet.addTransition(slide);
        }
        if (tabFollow != null) {
            Slide slide = new Slide();
            slide.addTarget(tabFollow);
            transitionSet.addTransition(slide);
        }
        if (tabEvenRead != null) {
            Slide slide = new Slide();
            slide.addTarget(tabEvenRead);
            transitionSet.addTransition(slide);
        }
        if (tabRecite != null) {
            Slide slide = new Slide();
            slide.addTarget(tabRecite);
            transitionSet.addTransition(slide);
        }
        if (tabTools != null) {
            Slide slide = new Slide();
            slide.addTarget(tabTools);
            transitionSet.addTransition(slide);
        }
        if (tabMore != null) {
            Slide slide = new Slide();
            slide.addTarget(tabMore);
            transitionSet.addTransition(slide);
        }
        // 书本状态为 5 时不处理目录按钮
        int state = mController.getBookState();
        // Book state 5 leaves the directory button's visibility as it is and keeps it out of the
        // transition. clearAnimation stops the view animation started in initAnimation so it does
        // not clash with the Fade.
        if (state != 5 && tab_directory_drag != null) {

            Fade slide = new Fade();
            slide.setDuration(300);
            slide.addTarget(tab_directory_drag);
            transitionSet.addTransition(slide);
            tab_directory_drag.clearAnimation();
        }

        // When hiding, tabBg is set to GONE only after the transition ends, so the background
        // stays until the tabs have slid out. When showing, it appears at once.
        if (!isForward) {
            transitionSet.addListener(new TransitionListenerAdapter() {
                @Override
                public void onTransitionEnd(@NonNull Transition transition) {
                    super.onTransitionEnd(transition);
                    tabBg.setVisibility(View.GONE);

                }
            });
        } else {
            tabBg.setVisibility(View.VISIBLE);
        }

        // beginDelayedTransition must run before the visibility changes below, because it records
        // the current state and animates the changes made after it.
        TransitionManager.beginDelayedTransition(mController.getControlView(), transitionSet);
        if (state != 5 && tab_directory_drag != null) {
            // Visible only when showing and the book is not a math book. For example,
            // isForward=true with isMathBook=true gives GONE.
            tab_directory_drag.setVisibility(isForward && !isMathBook ? View.VISIBLE : View.GONE);
        }
        if (isMathBook && tabCatalog != null) {
            tabCatalog.setVisibility(isForward ? View.VISIBLE : View.GONE);
        }
        if (isMathBook && tabMore2 != null) {
            tabMore2.setVisibility(isForward ? View.VISIBLE : View.GONE);
        }
        if (tabRepeat != null) {
            tabRepeat.setVisibility(isForward && !isMathBook ? View.VISIBLE : View.GONE);
        }
        if (tabFollow != null) {
            tabFollow.setVisibility(isForward && !isMathBook ? View.VISIBLE : View.GONE);
        }
        if (tabEvenRead != null) {
            tabEvenRead.setVisibility(isForward && !isMathBook ? View.VISIBLE : View.GONE);
        }
        if (tabRecite != null) {
            tabRecite.setVisibility(isForward && !isMathBook ? View.VISIBLE : View.GONE);
        }
        if (tabTools != null) {
            // The tools tab is set to GONE whether the menu is shown or hidden.
            tabTools.setVisibility(View.GONE);
        }
        if (tabMore != null) {
            tabMore.setVisibility(isForward && !isMathBook ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.dy_click_new_component_menu_pro;
    }


    @Override
    public void release() {
        // Dismisses the tabs through the animation handler; it has nothing else to free.
        animHelper.dismissTabs();

    }

    /**
     * Total space the menu takes above the bottom edge. For example, a 60px tall tab with a 20px
     * margin gives 80. The height is 0 before layout.
     */
    public int getBottomMenuHeight() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tabRepeat.getLayoutParams();
        return tabRepeat.getHeight() + layoutParams.bottomMargin;
    }

    /**
     * 获取图片可以显示的
     */
    public int getBottomMenuImageMarginBottom() {

        int textHeight = 0;
        // Adds the measured height of tabRepeat's name label to the stored margin. For example, a
        // 24px margin and a 36px label give 60; a missing label adds 0.
        View nameText = tabRepeat.getNameView();
        if (nameText != null) textHeight = nameText.getMeasuredHeight();
        return bottomMenuMarginBottom + textHeight;
    }

    @Override
    public View getTabBg() {
        return tabBg;
    }


    public void showMathBookMenuVisible() {
        // Calls on all nine views without null checks, so it throws if any is missing.
        tab_directory_drag.setVisibility(View.GONE);
        tabEvenRead.setVisibility(View.GONE);
        tabRepeat.setVisibility(View.GONE);
        tabFollow.setVisibility(View.GONE);
        tabRecite.setVisibility(View.GONE);
        tabTools.setVisibility(View.GONE);
        tabMore.setVisibility(View.GONE);
        tabCatalog.setVisibility(View.VISIBLE);
        tabMore2.setVisibility(View.VISIBLE);

    }


    @Override
    public void onBookInitSuccess(DyNewBook book) {
        super.onBookInitSuccess(book);
        if (componentStateManager != null) {
            componentStateManager.updateTabStates();
        }


    }

    /**
     * Chooses the background drawable, then may replace it with a remote image. isPad is checked
     * first, so a pad gets the pad drawable even when it is also a tablet. A tablet that is not a
     * pad gets the full drawable, and any other device keeps the layout's drawable.
     */
    private void setBottomThemeBg() {

        boolean isTablet = TabletUtil.isTablet(mContext);
        if (DensityUtils.isPad(mContext)) {
            tabBg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.click_new_tab_bg_v2_pad));
        } else {
            if (isTablet) {
                tabBg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.click_new_tab_bg_v2_full));
            }
        }
        //加载背景图片
        if (tabBg != null && mController != null && mController.newBook != null &&
                mController.newBook.data != null && mController.newBook.data.bookBgStyle != null) {
            // The URL field depends on the device: pads use book_bottom_image_ipad, other devices
            // book_bottom_image.
            String url;
            if (DensityUtils.isPad(mContext))
                url = mController.newBook.data.bookBgStyle.book_bottom_image_ipad;
            else url = mController.newBook.data.bookBgStyle.book_bottom_image;


            // The image loads only when the URL is not empty and tabBg is an ImageView; otherwise
            // the drawable chosen above stays.
            if (!StringCheckUtils.isEmpty(url) && (tabBg instanceof ImageView)) {
                ImageLoader.loadBackground(mContext, url, (ImageView) tabBg);
            }

        }
    }



    public ClickReadTabView getTabFollow() {
        return tabFollow;
    }

    public ClickReadTabView getTabEvenRead() {
        return tabEvenRead;
    }

    public ClickReadTabView getTabRecite() {
        return tabRecite;
    }

    public ClickReadTabView getTabRepeat() {
        return tabRepeat;
    }

    /**
     * Handles taps on every tab; the sound plays on each click before the tab is checked.
     */
    protected final ClickReadTabView.OnTouchListener touchListener = new ClickReadTabView.OnTouchSimpleListener() {


        @Override
        public void onClick(int id, boolean isLevel) {
            super.onClick(id, isLevel);
            ClickSoundPlayer.getInstance().playClickIfEnabled("1_按钮点击、开关音效.mp3");
            if (id == R.id.tab_repeat) {
                // isLevel says whether the current page supports the feature. If it does not, a
                // toast explains. If it does but the book is not bought and the page is locked,
                // onPageChangedHook(3) is called and nothing starts.
                if (isLevel) {
                    if (mController.isNotBought() && mController.isPageLocked(mController.getCurrentPosition())) {
                        mController.onPageChangedHook(3);
                        return;
                    }

                    mController.startRepeat();
                    HashMap<String, Object> values = ThinkingAnalyticsHelper.createMap();
                    values.put("button", "复读");
                    values.put("page", mController.getEnginTypeName());
                    ThinkingAnalyticsHelper.setup();
                } else {
                    mController.showToast2("本页不支持复读");
                }

            } else if (id == R.id.tab_follow) {
                if (isLevel) {

                    if (mController.isNotBought() && mController.isPageLocked(mController.getCurrentPosition())) {
                        mController.onPageChangedHook(3);
                        return;
                    }

                    mController.startFollow();  //分段/跟读
                    HashMap<String, Object> values = ThinkingAnalyticsHelper.createMap();
                    values.put("button", "跟读");
                    values.put("page", "魔法课本");
                    ThinkingAnalyticsHelper.setup();
                    ClickTrackUtil.getInstance().trackButtonSimple(mContext, mController.getBookId(), "跟读");
                } else {
                    mController.showToast2("本页不支持跟读");
                }

            } else if (id == R.id.tab_even_read) {
                if (isLevel) {
                    if (mController.isNotBought() && mController.isPageLocked(mController.getCurrentPosition())) {
                        mController.onPageChangedHook(3);
                        // reset undoes the tab's switch into its stop state, since even-read never
                        // started on the locked page.
                        tabEvenRead.reset();
                        return;
                    }
                    //连读
                    mController.startEvenRead();
                    // The even-read tab works as a toggle: after starting, its label becomes stop,
                    // and the next tap arrives as onRevert.
                    tabEvenRead.setRevertName("停止连读");
                    HashMap<String, Object> values = ThinkingAnalyticsHelper.createMap();
                    values.put("button", "连读");
                    values.put("page", mController.getEnginTypeName());
                    ThinkingAnalyticsHelper.setup();
                } else {
                    mController.showToast2("本页不支持连读");
                }

            } else if (id == R.id.tab_recite) {
                if (isLevel) {
                    if (mController.isNotBought() && mController.isPageLocked(mController.getCurrentPosition())) {
                        mController.onPageChangedHook(3);
                        return;
                    }

                    //背诵
                    mController.startRecite(false);
                    HashMap<String, Object> values = ThinkingAnalyticsHelper.createMap();
                    values.put("button", "背诵");
                    values.put("page", "魔法课本");
                    ThinkingAnalyticsHelper.setup();
                    ClickTrackUtil.getInstance().trackButtonSimple(mContext, mController.getBookId(), "背诵");
                } else {
                    mController.showToast2("本页不支持背诵");
                }

            } else if (id == R.id.tab_more) {
                //更多
                mController.showMore();
                HashMap<String, Object> values = ThinkingAnalyticsHelper.createMap();
                values.put("button", "更多");
                values.put("page", "魔法课本");
                ThinkingAnalyticsHelper.setup();
            } else if (id == R.id.tab_tools) {
                HashMap<String, Object> values = ThinkingAnalyticsHelper.createMap();
                values.put("button", "学习工具");
                values.put("page", "魔法课本");
                ThinkingAnalyticsHelper.setup();
            } else if (id == R.id.tab_more2) {
                //更多2
                mController.showMore();
                HashMap<String, Object> values = ThinkingAnalyticsHelper.createMap();
                values.put("button", "更多");
                values.put("page", "魔法课本");
                ThinkingAnalyticsHelper.setup();
            } else if (id == R.id.tab_catalog) {
                //目录
                mController.onEngineReady();
                ClickSoundPlayer.getInstance().playClickIfEnabled("1_按钮点击、开关音效.mp3");
                HashMap<String, Object> values = ThinkingAnalyticsHelper.createMap();
                values.put("button", "目录");
                values.put("page", "魔法课本");
                ThinkingAnalyticsHelper.setup();
            }


        }

        @Override
        public void onRevert(int id) {
            super.onRevert(id);
            ClickSoundPlayer.getInstance().playClickIfEnabled("1_按钮点击、开关音效.mp3");

            if (id == R.id.tab_even_read) {
                mController.stopEvenRead();
                //退出连读模式
                tabEvenRead.setName("连读");

            }
        }
    };


    @Override
    public void onPageChanged(int page, boolean manual) {
        super.onPageChanged(page, manual);
        // Unlike onBookInitSuccess, this does not check componentStateManager for null, so attach
        // must have run first.
        componentStateManager.updateTabStates();


    }


    @Override
    public void onRequestBookMagicSuccess(BookMagicInfo bookMagicInfo) {
        // Book magic info may have arrived with the book background style, so the background is
        // rebuilt here.
        setBottomThemeBg();
    }

    public void hideMenu() {
        // Hides the tabs through the handler without releasing anything; release uses dismissTabs
        // instead.
        animHelper.hideTabs();
    }

    @NonNull
    public DyBaseComponent getComponent() {
        return this;
    }
}
