/*
 * Drives the reader's bottom tab bar, whose answer, print, wrong-question, more and catalog tabs
 * all share one touch listener that dispatches on view id. initView reads isTablet, which attach
 * sets, and mController. It finds the tabs, wires the listener, sizes the bar and the catalog
 * margin, then either slides the tabs in or hides them until onRequestBookMagicSuccess reveals
 * them. Page changes enable or disable the answer and print tabs for each page, while the book's
 * support flags decide which tabs are shown, both on book load and when onVisibilityChanged
 * animates the bar. hideMenu and release use the TabAnimationHandler built in initView, so they
 * need initView to have run first.
 */
package diyi.book.componnet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.brirafen.tools.app.ActivityUtil;
import com.brirafen.tools.extension.DensityUtils;
import com.brirafen.tools.utils.CommonLogger;
import com.jalrorix.tools.ThinkingAnalyticsHelper;
import com.jalrorix.util.Utils;

import diyi.book.R;
import diyi.book.bean.DYBookBuyType;
import diyi.book.controller.DyBaseClickReadController;
import diyi.book.helper.TabAnimationHandler;
import diyi.book.helper.SeeAnswerHelper;
import diyi.book.listener.ConfirmCancelListener;
import diyi.book.tab.TabBgProvider;

import java.util.HashMap;

import jalrorix.booksdk.ClickSoundPlayer;
import jalrorix.booksdk.bean.BookMagicInfo;
import jalrorix.booksdk.helper.TabletUtil;
import jalrorix.booksdk.view.ClickReadTabView;
import jalrorix.sdk.SDKController;

/**
 * Base component for the bottom menu tabs of the book reader.
 */
public abstract class DyBottomMenuComponent extends DyMenuBaseComponent implements TabBgProvider {

    /**
     * Filled by initView; findViewById returns null when the layout lacks an id, which is why most
     * uses check each tab first.
     */
    protected ClickReadTabView tabAnswer, tabDayin, tabCuoti, tabMore, tabCatalog;
    protected View tabBg;
    private Space tabSpace;
    /**
     * Set in attach; picks the landscape bar height and the catalog bottom margin in initView.
     */
    protected boolean isTablet;
    /**
     * Pixel value chosen in initView and applied to the catalog tab.
     */
    private int bottomMargin;
    private ClickReadComponentHelper stateManager;
    /**
     * Created at the end of initView; hideMenu and release dereference it.
     */
    private TabAnimationHandler menuHelper;
    /**
     * One listener for every tab; for the answer and print tabs a false isMfzdOptimize shows a
     * "not supported on this page" toast instead of acting.
     */
    protected final ClickReadTabView.OnTouchListener tabClickListener = new ClickReadTabView.OnTouchSimpleListener() {
        @Override
        public final void onClick(int viewId, boolean isMfzdOptimize) {
            super.onClick(viewId, isMfzdOptimize);
            // The click sound plays for every tab before the id is checked.
            ClickSoundPlayer.getInstance().playClickIfEnabled("1_按钮点击、开关音效.mp3");
            if (viewId == R.id.tab_answer) {
                //答案
                HashMap<String, Object> eventParams = ThinkingAnalyticsHelper.createMap();
                eventParams.put("button", "答案");
                eventParams.put("page", mController.getEnginTypeName());
                ThinkingAnalyticsHelper.setup();
                // Only here does a tab tap go through enterAnswerPage and its lock, membership and
                // expiry gates.
                if (isMfzdOptimize) {
                    enterAnswerPage();
                } else {
                    mController.showToast2("本页暂不支持该功能");
                }
            } else if (viewId == R.id.tab_dayin) {
                // 打印
                if (isMfzdOptimize) {
                    // Print marks the answer state as coming from the menu and pins the page index
                    // to the current position.
                    mController.setAnswerState("from_menu", null);
                    mController.setPageIndex(mController.getCurrentPosition());
                } else {
                    mController.showToast2("本页暂不支持该功能");
                }
                HashMap<String, Object> eventParams = ThinkingAnalyticsHelper.createMap();
                eventParams.put("button", "打印");
                eventParams.put("page", mController.getEnginTypeName());
                ThinkingAnalyticsHelper.setup();
            } else if (viewId == R.id.tab_cuoti) {
                // 错题集
                HashMap<String, Object> eventParams = ThinkingAnalyticsHelper.createMap();
                eventParams.put("button", "错题集");
                eventParams.put("page", mController.getEnginTypeName());
                ThinkingAnalyticsHelper.setup();
                // The wrong-question tab only logs the grade when the flag is set; with it clear
                // nothing else happens.
                if (isMfzdOptimize) {
                    CommonLogger.INSTANCE.commonLogger("错题集", mController.getBookGrade());
                }
            } else if (viewId == R.id.tab_more) {
                // 更多
                mController.showTutorial();
                HashMap<String, Object> eventParams = ThinkingAnalyticsHelper.createMap();
                eventParams.put("button", "更多");
                eventParams.put("page", mController.getEnginTypeName());
                ThinkingAnalyticsHelper.setup();
            } else if (viewId == R.id.tab_catalog) {
                // 目录
                mController.onEngineReady();
                HashMap<String, Object> eventParams = ThinkingAnalyticsHelper.createMap();
                eventParams.put("button", "目录");
                eventParams.put("page", mController.getEnginTypeName());
                ThinkingAnalyticsHelper.setup();
            }
        }

        @Override
        public final void onRevert(int viewId) {
            // Reverting a tab touch needs nothing beyond the base behaviour.
            super.onRevert(viewId);
        }

    };

    public DyBottomMenuComponent(Context context) {
        super(context);
    }

    @Override
    public void attach(@NonNull DyBaseClickReadController controller) {
        // super.attach runs first so the controller is in place before its state manager is read.
        super.attach(controller);
        stateManager = controller.getComponentStateManager();
        isTablet = TabletUtil.isTablet(mContext);
    }

    /**
     * Final step of opening answers, reached directly from enterAnswerPage or after the user
     * confirms the expiry prompt; it clears extraFlagX2 before calling onPause.
     */
    public final void enterAnswerNow() {
        mController.setAnswerState("from_menu", null);
        mController.extraFlagX2 = false;
        mController.onPause();
    }

    @Override
    public void enterAnswerPage() {
        CommonLogger.INSTANCE.commonLogger("enterAnswerPage()");
        // Gate one: a locked page triggers onPageChangedHook(3) and stops, so no answer state is
        // set.
        if (mController.isPageLocked(mController.getCurrentPosition())) {
            CommonLogger.INSTANCE.ifExecute("mController.isShowExpDialog(mController.getCurrentPosition())");
            mController.onPageChangedHook(3);
            return;
        }
        // 超出体验页范围的会员页
        int currentPosition = mController.getCurrentPosition();
        // Gate two: a bought book of the base buy type, at or past the experience page, on a
        // non-experience page, is blocked the same way; e.g. experience page 5 and current
        // position 7 with isExp false takes this branch, while position 4 passes on.
        if (mController.getActivity().isBuy()
                && DYBookBuyType.TYPE_DY_BASE.getValue().equals(mController.getDyBuyEngieType())
                && currentPosition >= mController.getExperiencePage()
                && !mController.getCurrentPage().isExp) {
            CommonLogger.INSTANCE.elseExecute("mController.isMemberDialog(mController.getCurrentPosition())");
            mController.onPageChangedHook(3);
            return;
        }

        // Gate three: with an expired answer entitlement the entry waits on a confirm dialog
        // listener, where confirm enters and cancel does nothing; otherwise answers open at once.
        if (SeeAnswerHelper.INSTANCE.answerExpired(SDKController.getInstance().getUserId(), mController.getBookId())) {
            mController.setAnswerListener(new ConfirmCancelListener() {
                @Override
                public final void onCancel() {
                }

                @Override
                public final void onConfirm() {
                    enterAnswerNow();
                }
            });
        } else {
            enterAnswerNow();
        }
    }

    @Override
    public void initView(View parentView) {
        tabBg = parentView.findViewById(R.id.tab_bg);
        tabAnswer = parentView.findViewById(R.id.tab_answer);
        tabDayin = parentView.findViewById(R.id.tab_dayin);
        tabCuoti = parentView.findViewById(R.id.tab_cuoti);
        tabMore = parentView.findViewById(R.id.tab_more);
        tabCatalog = parentView.findViewById(R.id.tab_catalog);
        tabSpace = parentView.findViewById(R.id.tab_space);
        // The wrong-question tab is enabled once here, whereas answer and print are toggled per
        // page in onPageChanged.
        if (tabCuoti != null) tabCuoti.enabled(true);

        if (tabAnswer != null) {
            tabAnswer.setOnTouchListener(tabClickListener);
        }
        if (tabDayin != null) {
            tabDayin.setOnTouchListener(tabClickListener);
        }
        if (tabCuoti != null) {
            tabCuoti.setOnTouchListener(tabClickListener);
        }
        if (tabMore != null) {
            tabMore.setOnTouchListener(tabClickListener);
        }
        if (tabCatalog != null) {
            tabCatalog.setOnTouchListener(tabClickListener);
        }

        // tabBg is dereferenced without a check, so the layout must contain tab_bg; only a
        // landscape tablet gets the 59dp bar, other cases keep the layout height.
        ViewGroup.LayoutParams tabBgparams = tabBg.getLayoutParams();//底边栏
        boolean isPortrait = DensityUtils.isPortrait(mContext);
        if (tabBgparams != null && !isPortrait && isTablet) {
            tabBgparams.height = Utils.dp2px(mContext, 59.0F);
            tabBg.setLayoutParams(tabBgparams);
        }
        // Both values are pixels from getDimensionPixelSize; portrait always takes the full-bottom
        // margin, so the smaller book_menu_margin_bottom is used only on a landscape phone, and a
        // landscape tablet takes the full-bottom one.
        int dpMargin = mContext.getResources().getDimensionPixelSize(R.dimen.book_menu_margin_full_bottom);
        int pxMargin = mContext.getResources().getDimensionPixelSize(R.dimen.book_menu_margin_bottom);
        // The cast needs the catalog tab to exist and sit in a parent whose params extend
        // MarginLayoutParams.
        ViewGroup.MarginLayoutParams catalogLayoutParams = (ViewGroup.MarginLayoutParams) tabCatalog.getLayoutParams();//目录
        if (catalogLayoutParams != null) {
            bottomMargin = isTablet ? dpMargin : pxMargin;
            if (DensityUtils.isPortrait(ActivityUtil.application)) {
                bottomMargin = dpMargin;
            }
            catalogLayoutParams.bottomMargin = bottomMargin;
            tabCatalog.setLayoutParams(catalogLayoutParams);
        }
        // The handler gets the parent view plus this component as its TabBgProvider, through which
        // it reaches the tab views.
        menuHelper = new TabAnimationHandler((ViewGroup) parentView, this);
        //加载书本的状态，默认是影藏的。
        if (!mController.isNotBought()) {
            menuHelper.slideInTabs();
        } else {
            if (tabAnswer != null) tabAnswer.setVisibility(View.INVISIBLE);
            if (tabDayin != null) tabDayin.setVisibility(View.INVISIBLE);
            if (tabCuoti != null) tabCuoti.setVisibility(View.INVISIBLE);
            if (tabMore != null) tabMore.setVisibility(View.INVISIBLE);
            if (tabCatalog != null) tabCatalog.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onPageChanged(int pageIndex, boolean isScroll) {
        super.onPageChanged(pageIndex, isScroll);
        //检查下如果页面当前是支持答案解析的,tab_answer改为可点击西，如果页面没有答案或者解析，tab_answer改为不可点击
        tabAnswer.enabled(mController.getCurrentPage().hasAnalysisInfo() || mController.getCurrentPage().hasAnswerTrank());

        tabDayin.enabled(mController.getCurrentPage().support_print);
    }

    @Override
    public void onRequestBookMagicSuccess(BookMagicInfo bookMagicInfo) {
        super.onRequestBookMagicSuccess(bookMagicInfo);

        // Undoes the INVISIBLE state set in initView for unbought books.
        if (mController.isNotBought()) {
            if (tabAnswer != null) tabAnswer.setVisibility(View.VISIBLE);
            if (tabDayin != null) tabDayin.setVisibility(View.VISIBLE);
            if (tabCuoti != null) tabCuoti.setVisibility(View.VISIBLE);
            if (tabMore != null) tabMore.setVisibility(View.VISIBLE);
            if (tabCatalog != null) tabCatalog.setVisibility(View.VISIBLE);
        }
        if (mController != null) {
            // When either answer or print is unsupported, the catalog tab's chain style becomes
            // spread; ConstraintLayout applies this only when that view heads its horizontal
            // chain.
            if (!mController.getNewBook().isSupportAnswer || !mController.getNewBook().isSupportPrint) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tabCatalog.getLayoutParams();
                params.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD;
            }
            // Answer and wrong-question both follow isSupportAnswer and print follows
            // isSupportPrint; GONE drops unsupported tabs from the layout.
            tabAnswer.setVisibility(mController.getNewBook().isSupportAnswer ? View.VISIBLE : View.GONE);
            tabCuoti.setVisibility(mController.getNewBook().isSupportAnswer ? View.VISIBLE : View.GONE);
            tabDayin.setVisibility(mController.getNewBook().isSupportPrint ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onVisibilityChanged(final boolean show, Animation animation) {
        super.onVisibilityChanged(show, animation);
        // Gives each present tab its own Slide so all of them animate together.
        TransitionSet transitionSet = new TransitionSet();
        if (tabCatalog != null) {
            transitionSet.addTransition(new Slide().addTarget(tabCatalog));
        }
        if (tabAnswer != null) {
            transitionSet.addTransition(new Slide().addTarget(tabAnswer));
        }
        if (tabDayin != null) {
            transitionSet.addTransition(new Slide().addTarget(tabDayin));
        }
        if (tabCuoti != null) {
            transitionSet.addTransition(new Slide().addTarget(tabCuoti));
        }
        if (tabMore != null) {
            transitionSet.addTransition(new Slide().addTarget(tabMore));
        }
        // On hide the bar background goes GONE only when the transition ends, so it stays behind
        // the sliding tabs; on show it appears at once.
        if (!show) {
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
        // Must come before the visibility changes below, because the transition captures the
        // current state and animates the changes made after it.
        TransitionManager.beginDelayedTransition(mController.getControlView(), transitionSet);
        if (tabCatalog != null) {
            tabCatalog.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        // Book-dependent tabs need both show and support to be visible; with no book loaded they
        // keep their current visibility, while catalog and more follow show alone.
        if (mController.getNewBook() != null) {
            if (tabAnswer != null) {
                tabAnswer.setVisibility((show && mController.getNewBook().isSupportAnswer) ? View.VISIBLE : View.GONE);
            }
            if (tabDayin != null) {
                tabDayin.setVisibility((show && mController.getNewBook().isSupportPrint) ? View.VISIBLE : View.GONE);
            }
            if (tabCuoti != null) {
                tabCuoti.setVisibility((show && mController.getNewBook().isSupportAnswer) ? View.VISIBLE : View.GONE);
            }
        }
        if (tabMore != null) {
            tabMore.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public ClickReadTabView getTabAnswer() {
        return tabAnswer;
    }

    @Override
    public View getTabBg() {
        return tabBg;
    }

    @Override
    public ClickReadTabView getTabDayin() {
        return tabDayin;
    }

    @Override
    public void hideMenu() {
        // Delegates to the handler; initView must have created it.
        menuHelper.hideTabs();
    }

    @Override
    public void release() {
        // Delegates dismissal of the tabs to the handler built in initView.
        menuHelper.dismissTabs();
    }
}
