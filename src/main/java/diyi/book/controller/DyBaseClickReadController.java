/*
 * Hosts the click-read book screen as a FrameLayout that stacks pluggable PageComponent views over
 * its own inflated layout. It tracks the current page, chapter, book state and engine type, and
 * hands page, state, book-init and magic-info events to every registered component before calling
 * its own overridable hook. Page data, paging and the book id come from the DyIBookController
 * passed to setBookController, so that call must come first: without it most lookups return null,
 * empty values or an error-report page. Helpers are built lazily on first use and share this
 * controller, and subclasses supply playback, dialogs and layout through the abstract methods.
 */
package diyi.book.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirafen.common.event.ToastEvent;
import com.brirafen.tools.utils.LOG;
import com.brirafen.tools.utils.StringUtil;
import com.melvonix.listenbook.ListenBookController;
import com.google.gson.JsonObject;
import com.jalrorix.commonlib.dialog.DialogUtil;
import com.jalrorix.commonlib.event.ActionEvent;
import com.jalrorix.commonlib.model.MagicBookData;
import com.jalrorix.commonlib.model.MagicMedalBean;
import com.jalrorix.greendao.entity.BookListItem;
import com.jalrorix.greendao.entity.DigitalBookStatusInfo;
import com.jalrorix.tools.ThinkingAnalyticsHelper;
import com.jalrorix.util.PreferenceUtil;
import com.jalrorix.util.NetworkUtil;
import com.othershe.nicedialog.BaseNiceDialog;

import core.book.controller.CoreBookDyBaseClickReadController;

import diyi.book.bean.AbsTrack;
import diyi.book.bean.ClickNoteCommentOverInfo;
import diyi.book.bean.DYBookBuyType;
import diyi.book.bean.DyNewBook;
import diyi.book.bean.PagesDTO;
import diyi.book.bean.BookPreViewBean;
import diyi.book.PrintPreviewActivity;
import com.google.gson.Gson;
import android.content.Intent;
import diyi.book.bean.SectionsDto;
import diyi.book.componnet.ClickReadComponentHelper;
import diyi.book.componnet.BaseGuideComponent;
import diyi.book.componnet.DigitalInfoTracker;
import diyi.book.componnet.DyExperienceComponent;
import diyi.book.componnet.DyPurchaseFloatViewComponent;
import diyi.book.componnet.TitleProComponent;
import diyi.book.listener.ConfirmCancelListener;
import diyi.book.componnet.DyQuickEnterComponent;
import diyi.book.helper.BookInfoMapper;
import diyi.book.helper.BookRecodeHelper;
import diyi.book.helper.BookSectionReportHelper;
import diyi.book.helper.EvaluationHelper;
import diyi.book.helper.DyComponentClickReadWkHelper;
import diyi.book.helper.DyComponentEnergyHelper;
import diyi.book.helper.DyComponentOCRStatusHelper;
import diyi.book.helper.DyComponentReciteStatusHelper;
import diyi.book.helper.DyStudyCampTaskHelper;
import diyi.book.helper.MagicBookControlHelper;
import diyi.book.helper.DotStatusHelper;
import diyi.book.helper.ComponentReciteHelper;
import diyi.book.helper.ClickReadResourceLoader;
import diyi.book.helper.MedalsSubmitHelper;
import diyi.book.helper.StudyTimeTracker;
import diyi.book.helper.NewClickReadWebViewHelper;
import diyi.book.listenBook.ListenBookHelper;
import diyi.book.videoQuestion.helper.DyFragmentVideoInteractHelper;
import diyi.book.views.DyComponentClickReadActivity;
import diyi.book.views.DyComponentClickReadView;
import diyi.book.vm.WisdomComponentVm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jalrorix.booksdk.ClickTrackUtil;
import jalrorix.booksdk.LoginHelper;
import jalrorix.booksdk.ClickSoundPlayer;
import jalrorix.booksdk.bean.BookInitializeBean;
import jalrorix.booksdk.bean.BookMagicInfo;
import jalrorix.booksdk.bean.BookOpenEngineBean;
import jalrorix.booksdk.event.NewClickRefreshEvent;
import jalrorix.booksdk.media.AudioPlayer;
import jalrorix.sdk.SDKController;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the BookInfoMapper callback through onInfoReady, so built magic info always arrives
 * here before components see it.
 */
public abstract class DyBaseClickReadController extends FrameLayout
        implements CoreBookDyBaseClickReadController, BookView, BookInfoMapper.InfoCallback, DyComponentClickReadView.Callback {

    /**
     * Log tag shared by the LOG calls in this class.
     */
    private static final String TAG = "BaseClickReadController";
    public boolean primaryFlag = false;
    public boolean secondaryFlag = false;

    public boolean createComponent = true;

    public boolean newUser = false;

    /**
     * Last buy alert found in the magic info; getBuyAlertData keeps returning it when newer info
     * lacks one.
     */
    BookMagicInfo.OrderInfoBean.BuyAlertBean buyAlertData;
    /**
     * Current book mode, changed only through setBookState, which first copies the old value into
     * lastBookState.
     */
    int bookState = 0;
    private int lastBookState = 0;
    /**
     * 能量球是否显示
     */
    public boolean showEnergyBall;
    public WisdomComponentVm wisdomComponentVm;
    private DyComponentOCRStatusHelper ocrStatusHelper;
    private DyComponentReciteStatusHelper reciteStatusHelper;
    public BookRecodeHelper componentHelper;
    private DyStudyCampTaskHelper studyCampTaskHelper;
    BookMagicInfo.OrderInfoBean.BuyAlertBean toolBuyAlertData;
    public boolean pendingFlag;
    public boolean extraFlag;
    private StudyTimeTracker studyTimeHelper;
    public DotStatusHelper dyPageChangeHelper;
    public int extraInt;
    BookMagicInfo.OrderInfoBean.BuyButtonBean memberOpenButton;
    private DigitalInfoTracker digitalHelper;
    private DyComponentEnergyHelper energyHelper;
    private EvaluationHelper bookStatusHelper;
    public boolean showClickArea;
    public int extraIntS;

    private MedalsSubmitHelper studyHelper;
    private ComponentReciteHelper reciteHelper;
    /**
     * Created in setBookController; refreshMagicInfo does nothing until it exists.
     */
    public BookInfoMapper magicInfoLoader;
    /**
     * 保存章节数据
     */
    public List<SectionsDto> chaptersDtoList;
    public int extraIntV;
    public ClickNoteCommentOverInfo clickNoteCommentOverInfo;
    public DyNewBook newBook;

    /**
     * Web view dialog opened by the "showalert" action; the old one is dismissed before a new one
     * takes this slot.
     */
    private BaseNiceDialog dialogFragment;
    private DyComponentClickReadWkHelper wkHelper;

    public boolean extraFlagX1, extraFlagX2, extraFlagY1, extraFlagY2;

    protected AudioPlayer mediaPlayer;
    private ClickReadResourceLoader resourceLoader;
    /**
     * Latest info passed to onInfoReady; the buy alert and button getters read from it.
     */
    private BookMagicInfo magicBookInfo;

    private NewClickReadWebViewHelper webViewHelper;
    /**
     * 是否有组件拦截了引擎数据刷新
     */
    private boolean engineRefreshBlocked;
    private DyFragmentVideoInteractHelper videoInteractHelper;

    /**
     * Drives the isProEngine, isShumeiEngine and isV2BaseEngine checks and the chapter-time rules
     * in onPageSelected; set by initEngine and setCurrentEngineType.
     */
    protected BookOpenEngineBean.EngineType currentEngineType;
    /**
     * Drives the isCube*Version checks; only initEngine sets it, so those answers stay fixed when
     * the current engine type is switched later.
     */
    protected BookOpenEngineBean.EngineType originEngineType;
    protected DyIBookController bookController;

    /**
     * Maps each registered component to the flag it was added with (true means its view went on
     * top). Iteration order of a ConcurrentHashMap is not insertion order, so components receive
     * callbacks in no fixed order, and entries can be removed while another loop is iterating
     * without a ConcurrentModificationException.
     */
    protected ConcurrentHashMap<PageComponent, Boolean> componentMap = new ConcurrentHashMap<>();

    /**
     * Starts at -1 so the first onPageSelected always runs, even for page 0.
     */
    public int currentPosition = -1;
    public int currentChaptersId = 0;
    private int currentChaptersPos = -1;
    private int numIndexSize = 0;

    public HashMap<String, MagicBookData.EnergyRankBean> energyRankMap = new HashMap<>();
    public HashMap<String, List<MagicMedalBean>> medalsMap = new HashMap<>();
    public HashMap<String, List<MagicMedalBean>> extraMedalsMap = new HashMap<>();

    public List<MagicMedalBean> medalList = new ArrayList<>();
    public List<MagicBookData.MagicMedalBeanNew> medalListNew = new ArrayList<>();
    public HashMap<String, List<JsonObject>> medalsMapNew = new HashMap<>();

    public boolean enabledFlag = true;
    public boolean auxiliaryFlag = false;

    public float speed = 1.0F;

    /**
     * Cached index of the first non-trial page; -1 until getExperiencePage finds one or falls back
     * to the page count.
     */
    private int experiencePage = -1;

    // 为 true 时才处理控制信息中的跳页
    public boolean controlJumpEnabled = false;

    /**
     * Chapter and page recorded by onPageSelected for chapter-time uploads; -1 means nothing has
     * been recorded yet.
     */
    int chapterIdRecord = -1;
    int pageRecord = -1;

    /**
     * Replaced by setAnswerState; "from_menu" applies until then.
     */
    private String answerAndPrintFromType = "from_menu";
    private boolean bookOrderFloatShowing;
    /**
     * 记录点击答案设置的位置
     */
    public int answerPosition = 0;
    /**
     * Unboxed by getAnswerFreeType, so setAnswerState must never pass null.
     */
    private Boolean answerFreeType = Boolean.FALSE;

    protected boolean translateEnabled;

    /**
     * The plain fades run for 300 ms and return to the view's own alpha afterwards; the Fill
     * variants run for 500 ms and keep their end alpha because of setFillAfter.
     */
    public Animation fadeInAnimation;
    public Animation fadeOutAnimation;

    public Animation fadeInFillAnimation;
    public Animation fadeOutFillAnimation;

    /**
     * Registers the component, attaches it to this controller, then adds its view. With
     * disableFocus true the view goes last, so it draws over all other children and gets touches
     * first; with false it goes to index 0, beneath everything, including the layout inflated in
     * initViews. A component whose inflateView returns null is still registered and still gets
     * every callback.
     */
    public final void addComponent(PageComponent component, boolean disableFocus) {
        componentMap.put(component, disableFocus);
        componentMap.keySet().size();
        component.attach(this);
        View view = component.inflateView();
        if (view != null) {
            if (disableFocus) {
                addView(view);
            } else {
                addView(view, 0);
            }
        }
    }

    /**
     * Always stores false as the flag. The local disableFocus here only records whether the
     * anchor's view is a direct child of this layout: if it is at index 2, the new view goes to 3;
     * if it is not a child, the new view falls back to index 0.
     */
    public final void addComponentAfter(PageComponent component, PageComponent afterComponent) {
        componentMap.put(component, false);
        componentMap.keySet().size();
        component.attach(this);
        // afterComponent must be non-null, since its view is read here.
        boolean disableFocus = indexOfChild(afterComponent.getView()) != -1;
        View view = component.inflateView();
        if (view != null) {
            if (disableFocus) {
                addView(view, indexOfChild(afterComponent.getView()) + 1);
            } else {
                addView(view, 0);
            }
        }
    }

    /**
     * Inserts at the anchor's own index, which pushes the anchor up by one: anchor at 2 means the
     * new view takes 2 and the anchor moves to 3. An anchor that is not a child sends the new view
     * to index 0.
     */
    public final void addComponentBefore(PageComponent component, PageComponent beforeComponent) {
        componentMap.put(component, false);
        componentMap.keySet().size();
        component.attach(this);
        boolean disableFocus = indexOfChild(beforeComponent.getView()) != -1;
        View view = component.inflateView();
        if (view != null) {
            if (disableFocus) {
                addView(view, indexOfChild(beforeComponent.getView()));
            } else {
                addView(view, 0);
            }
        }
    }

    /**
     * Every component gets the same flag. With true, later arguments draw above earlier ones; with
     * false, each one is inserted at index 0, so the last argument ends up lowest.
     */
    public final void addComponents(boolean disableFocus, PageComponent... components) {
        for (PageComponent component : components) {
            addComponent(component, disableFocus);
        }
    }

    /**
     * Detaches the view from whatever parent holds it, not only from this layout; a null component
     * is ignored.
     */
    private static void removeComponentView(PageComponent component) {
        if (component == null) return;
        View view = component.getView();
        if (view.getParent() instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) (view.getParent());
            vg.removeView(component.getView());
        }
    }

    /**
     * Releases the component before its view is detached and before it leaves the map. A component
     * that was never registered is still released and detached; null is only logged.
     */
    public final void removeComponent2(PageComponent component) {
        if (component == null) {
            LOG.d(TAG, "removeComponent component is null");
            return;
        }
        component.release();
        removeComponentView(component);
        componentMap.remove(component);
    }

    /**
     * Releases every component and detaches its view, then empties the map in a single step.
     */
    public void releaseComponents() {
        for (Map.Entry<PageComponent, Boolean> entry : componentMap.entrySet()) {
            entry.getKey().release();
            removeComponentView(entry.getKey());
        }
        componentMap.clear();
    }

    /**
     * Each constructor leads to the three-argument one, which calls initViews. getLayoutId
     * therefore runs inside the superclass constructor, before a subclass's own fields are
     * initialised, so subclasses must not base it on their instance fields.
     */
    public DyBaseClickReadController(@NonNull Context context) {
        this(context, null);
    }

    public abstract ListenBookHelper getListenBookHelper();

    /**
     * Allows page changes unless a subclass overrides it.
     */
    public boolean allowsPageChange() {
        return true;
    }

    public abstract void onEngineReady();

    public abstract void onDataReady();

    public abstract void onPageCountChanged(int count);

    public abstract void onExperienceUpdate(LoginHelper.LoginCallback callback);

    public abstract void onPauseHook();

    public abstract void onResumeHook();

    public abstract void onStartHook();

    public abstract void onStopHook();

    public void onPageHook(int pageIndex) { }

    public abstract void playTrack(AbsTrack track, boolean report);

    /** Stops the track being read aloud. */
    public abstract void stopPlay();

    public abstract void showAnalysis(PagesDTO.AnalysisInfoBean analysis);

    public abstract void showNote(PagesDTO.NoteInfoBean note);

    public abstract void showVideo(PagesDTO.VideoInfoBean videoInfo, boolean playListen);

    public abstract void showLoginView();

    public abstract void showPage(PagesDTO pageBean);

    public abstract void onShareFinished();

    public abstract void onBookEnd();

    public abstract void onBookStart();

    public void onToolsChanged(boolean showHelpBtn) { }

    public void onPageReady() {
    }

    @CallSuper
    public final void onBookInit(DyNewBook dyNewBook) {
        // Stored before the components are told, so components that call getNewBook during
        // onBookInitSuccess already see the new book.
        newBook = dyNewBook;
        for (Map.Entry<PageComponent, Boolean> entry : componentMap.entrySet()) {
            entry.getKey().onBookInitSuccess(dyNewBook);
        }

        // Runs after the component loop, so when it builds magic info synchronously, components
        // get book init before onRequestBookMagicSuccess.
        refreshMagicInfo();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        getContext();
        sharedPreferences.getBoolean(SDKController.getInstance().getUserId() + "_isSetAnswerPwd", false);

    }

    public abstract ViewGroup getBookContainerView();

    /**
     * Replaces View.getRootView with the hosting activity's root view, and returns null while no
     * controller or activity is set.
     */
    @Override
    public ViewGroup getRootView() {
        if (getActivity() != null) {
            return getActivity().getRootView();
        }
        return null;
    }

    protected abstract int getLayoutId();

    public DyBaseClickReadController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DyBaseClickReadController(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void setShowClickReadArea(boolean isShow) {
        // Stored before the event is posted, so subscribers that read showClickArea already see
        // the new value.
        showClickArea = isShow;
        String typeName = showClickArea ? "show_click_area" : "hide_click_area";
        EventBus.getDefault().post(new NewClickRefreshEvent(-1, typeName));
    }

    protected void initViews() {
        // A layout id of 0 means nothing is inflated. Otherwise attachToRoot true makes the
        // inflated content a child of this layout, added before any component.
        if (getLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        }
        fadeInAnimation = new AlphaAnimation(0f, 1f);
        fadeInAnimation.setDuration(300);
        fadeOutAnimation = new AlphaAnimation(1f, 0f);
        fadeOutAnimation.setDuration(300);
        fadeInFillAnimation = new AlphaAnimation(0f, 1f);
        fadeInFillAnimation.setDuration(500);
        fadeInFillAnimation.setFillAfter(true);
        fadeOutFillAnimation = new AlphaAnimation(1f, 0f);
        fadeOutFillAnimation.setDuration(500);
        fadeOutFillAnimation.setFillAfter(true);
    }


    /**
     * Does nothing while there is no activity.
     */
    public final void vibrator(long milliseconds) {
        if (getActivity() != null) {
            getActivity().vibrator(milliseconds);
        }
    }

    public void onScrollChanged(boolean finish) {}

    /**
     * 设置译文开关
     *
     * @param value
     */
    public final void setTranslateFlag(boolean value) {
        // initEngine later replaces this value with the saved CLICK_TRANSLATE preference, so a
        // flag set before initEngine runs does not last.
        this.translateEnabled = value;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void onLayoutHook() {
    }

    public interface PageChangeCallback {
        void onPageChangeSuccess();
    }

    /**
     * 是否英语（或无科目信息）
     *
     * @return
     */
    public final boolean isEnglishCategory() {
        // Needs an activity. A missing init bean or engine info counts as English, and so does an
        // empty category. A null category is not equal to "" for TextUtils.equals, so it returns
        // false.
        if (getActivity().getBookInitializeBean() == null || getActivity().getBookInitializeBean().engine_info == null) {
            return true;
        }
        return TextUtils.equals(getActivity().getBookInitializeBean().engine_info.getCategory_lesson(), "英语") || TextUtils.equals(getActivity().getBookInitializeBean().engine_info.getCategory_lesson(), "");
    }

    /**
     * 是否语文（或无科目信息）
     *
     * @return
     */
    public final boolean isChineseCategory() {
        // Follows the same rules as isEnglishCategory: true for missing engine info or an empty
        // category, false for a null one.
        if (getActivity().getBookInitializeBean() == null || getActivity().getBookInitializeBean().engine_info == null) {
            return true;
        }
        return TextUtils.equals(getActivity().getBookInitializeBean().engine_info.getCategory_lesson(), "语文") || TextUtils.equals(getActivity().getBookInitializeBean().engine_info.getCategory_lesson(), "");
    }

    public final boolean isPageLocked(int pageIndex) {
        // True only when the book is not bought, pageIndex is not before the experience page, and
        // the current page is not a trial page.
        return isNotBought() && !isBeforeExperiencePage(pageIndex) && !getCurrentPage().isExp;
    }

    /**
     * 是否未购买
     */
    public final boolean isNotBought() {
        return !getActivity().isBuy();
    }

    public final void setPage(int pageIndex, boolean smoothScroll, PageChangeCallback callback) {
        // Without a controller the request is dropped and the callback never runs.
        if (bookController != null) {
            bookController.setPage(pageIndex, smoothScroll, callback);
        }
    }

    public final void setPageWithoutCallback(int index, boolean smoothScroll) {
        setPage(index, smoothScroll, null);
    }

    @Override
    public void enableScroll(boolean enable) {
        if (bookController != null) {
            bookController.enableScroll(enable);
        }
    }

    public abstract boolean getNeedShowExperience();

    @CallSuper
    public void setBookController(DyIBookController bookController) {
        // Subclasses that override this must call it. Each call builds a new resource loader, info
        // mapper and recode helper.
        this.bookController = bookController;
        // OkHttp's newBuilder shares the base client's connection pool and dispatcher, so this
        // client adds no new pool of its own.
        OkHttpClient client = NetworkUtil.getOkHttpClient().newBuilder().build();

        resourceLoader = new ClickReadResourceLoader(getContext(), client);
        // The sound player is a singleton, so the controller passed in most recently is the one it
        // holds.
        ClickSoundPlayer.getInstance().container = this;
        magicInfoLoader = new BookInfoMapper(getContext());
        componentHelper = new BookRecodeHelper();
        // Components added before the controller existed are attached again, so they can reach it.
        for (Map.Entry<PageComponent, Boolean> entry : componentMap.entrySet()) {
            entry.getKey().attach(this);
        }
    }

    public DyComponentClickReadActivity getActivity() {
        // Returns null until setBookController has run; many methods below dereference the result
        // directly, so they need a controller first.
        return bookController != null ? bookController.getActivity() : null;
    }

    public void onAttachHook() { }

    /** Called when the title's book animation ends while extraFlagX2 is set. */
    public void onBookAnimationFinished() { }

    public abstract void onBookResumeHook();

    /** True while the energy ranking is on screen: the listen-book float view stays hidden then. */
    public boolean energyRankShown;

    public boolean isEnergyRankShown() {
        return energyRankShown;
    }

    @CallSuper
    public int getBookState() {
        return bookState;
    }

    @CallSuper
    public int getLastBookState() {
        return lastBookState;
    }

    @CallSuper
    protected void onPageBeforeChanged2(int oldPosition, boolean smoothScroll) { }

    @CallSuper
    protected void onPageChanged2(int position, boolean smoothScroll) { }

    protected final void postReadViewRefresh() {
        // Targets the current page, which is -1 before the first page is selected.
        EventBus.getDefault().post(new NewClickRefreshEvent(getCurrentPosition(), "setReadViewConfigs"));
    }


    /**
     * 从给定页之后查找下一个有音轨的页
     *
     * @param posstionFlag
     * @return
     */
    public final int findNextTrackPage(int posstionFlag) {
        // Starts from the page after the given one and returns the first page whose track_info is
        // non-empty. When none is found, the loop stops once the index equals the page count and
        // returns that count. For example, with 5 pages, starting from 2, and no tracks on pages 3
        // and 4, it probes 3, 4 and 5 and returns 5.
        int position = posstionFlag;
        do {
            position++;
            PagesDTO pagesDTO = getPage2(position);
            if (pagesDTO != null && pagesDTO.track_info != null && !pagesDTO.track_info.isEmpty()) {
                return position;
            }
        } while (position != getPageCount());
        return position;
    }

    public boolean getAnswerFreeType() {
        return answerFreeType;
    }

    public String getAnswerAndPrintFromType() {
        return answerAndPrintFromType;
    }

    /**
     * 上报按钮点击
     */
    public final void reportButtonClick(String buttonName) {
        HashMap<String, Object> map = ThinkingAnalyticsHelper.createMap();
        map.put("button", buttonName);
        map.put("page", getEnginTypeName());
        map.put("chapter_name", getCurrentPage().unitSecond);
        ThinkingAnalyticsHelper.setup();
    }

    @CallSuper
    public void setBookState(int state) {
        // The old state is copied first, so getLastBookState gives the previous mode while
        // components react. Setting the same state again still notifies everyone and makes the
        // last and current states equal: going from 0 to 8 leaves last at 0, and setting 8 again
        // leaves last at 8.
        lastBookState = getBookState();
        bookState = state;
        // Components hear of the change before the subclass hook onBookStateChanged2.
        for (Map.Entry<PageComponent, Boolean> entry : componentMap.entrySet()) {
            entry.getKey().onBookStateChanged(state);
        }
        onBookStateChanged2(state);
    }

    @CallSuper
    protected void onBookStateChanged2(int bookState) {
    }

    public final void hideLoading() {
        // Both loading calls do nothing while there is no activity.
        if (getActivity() == null) return;
        getActivity().hideBlockLoading();
    }

    public final void showLoading(String msg) {
        if (getActivity() == null) {
            return;
        }
        getActivity().showBlockLoading(msg, false);
    }

    public final void setAnswerState(String type, Boolean isFreeAnswer) {
        answerFreeType = isFreeAnswer;
        answerAndPrintFromType = type;
        // Records the page index as it is at the moment of the call, not as it is when the answer
        // is later shown.
        answerPosition = getCurrentPosition();
    }

    @CallSuper
    public final void onPageSelected(int pageIndex, boolean smoothScroll) {
        // Reselecting the same page does nothing, not even a study-time report.
        if (currentPosition == pageIndex) return;

        // Page time is reported before currentPosition changes, so the report still sees the page
        // being left.
        getStudyTimeHelper().reportPageTime();
        int oldPosition = currentPosition;
        // Components first get the old index (-1 on the first selection). The new index is stored
        // only after they and onPageBeforeChanged2 have run, then onPageChanged goes out.
        for (Map.Entry<PageComponent, Boolean> entry : componentMap.entrySet()) {
            entry.getKey().onPageBeforeChanged(oldPosition, smoothScroll);
        }
        onPageBeforeChanged2(oldPosition, smoothScroll);

        currentPosition = pageIndex;
        for (Map.Entry<PageComponent, Boolean> entry : componentMap.entrySet()) {
            entry.getKey().onPageChanged(pageIndex, smoothScroll);
        }
        onPageChanged2(pageIndex, smoothScroll);
        // 章节切换时上报上一章节的学习时间
        if (newBook != null && getBookState() != 8 && !(
                currentEngineType == BookOpenEngineBean.EngineType.ENGINE_CUBE_LISTEN
                        || currentEngineType == BookOpenEngineBean.EngineType.ENGINE_CUBE_EBOOK)) {
            // No chapter time is handled with no book loaded, in book state 8, or on the cube
            // listen and ebook engines. The first page seen only records its chapter. A later
            // change of chapter uploads the time for the recorded chapter, then records the new
            // one.
            int newCId = getCurrentPage().chaperId;
            if (chapterIdRecord == -1) {
                chapterIdRecord = newCId;
                pageRecord = pageIndex;
            } else {
                if (chapterIdRecord != newCId) {
                    if (bookController != null) {
                        // Uses the trial flag of the last page seen in the previous chapter. For
                        // example, moving from page 7 (chapter 2) to page 8 (chapter 3) uploads
                        // chapter 2 with page 7's isExp flag.
                        bookController.uploadTime(chapterIdRecord, getPage2(pageRecord).isExp, false);
                        pageRecord = pageIndex;
                        chapterIdRecord = newCId;
                        BookSectionReportHelper.INSTANCE.onPageSelect(this, pageIndex);
                    }
                } else {
                    // Within the same chapter only the page is updated, so the next upload uses
                    // the last page read in that chapter.
                    pageRecord = pageIndex;
                }
            }
            // Finds the section with the current chapter id whose end position is the current
            // page, meaning the reader is on a chapter's last page. On a PRO engine that
            // completion is reported with the section id, the section count and the page's
            // listen-icon flag. The loop stops at the first match.
            for (SectionsDto ssld : getNewBook().dyBookSections) {
                if (getCurrentPage().chaperId == ssld.id.intValue() &&
                        getCurrentPage().pagePosition == ssld.endPagePosition) {
                    // 到达章节最后一页
                    if (isProEngine()) {
                        ListenBookController.INSTANCE.reportRateTimeFinishListenBook(
                                1,
                                ssld.id,
                                getNewBook().dyBookSections.size(),
                                getCurrentPage().showListenBookIcon);
                    }
                    break;
                }
            }
        }
    }

    public void onPageChangedHook(int position) { }

    /**
     * 是否是PRO引擎
     */
    public final boolean isProEngine() {
        // Reads the current engine type, so it follows any later setCurrentEngineType call.
        return currentEngineType == BookOpenEngineBean.EngineType.ENGINE_V2_PRO || currentEngineType == BookOpenEngineBean.EngineType.ENGINE_V2_PRO_EXP;
    }

    /**
     * 是否是SHUMEI引擎
     */
    public final boolean isShumeiEngine() {
        return currentEngineType == BookOpenEngineBean.EngineType.ENGINE_SHUMEI;
    }

    /**
     * 是否是PRO引擎（含体验包）
     */
    public final boolean isProExpEngine() {
        // Accepts the same two engine types as isProEngine, so both always give the same answer.
        return currentEngineType == BookOpenEngineBean.EngineType.ENGINE_V2_PRO_EXP || currentEngineType == BookOpenEngineBean.EngineType.ENGINE_V2_PRO;
    }

    /**
     * 是否是基础引擎
     */
    public final boolean isV2BaseEngine() {
        return currentEngineType == BookOpenEngineBean.EngineType.ENGINE_V2_BASE_EXP || currentEngineType == BookOpenEngineBean.EngineType.ENGINE_V2_BASE;
    }

    /**
     * 是否是CUBE的阅读版本
     */
    public final boolean isCubeReadVersion() {
        // Based on the origin engine type recorded by initEngine, not on the current one.
        return BookOpenEngineBean.isCubeReadVersion(originEngineType);
    }

    /**
     * 是否是CUBE的营版本
     */
    public final boolean isCubeCampVersion() {
        return BookOpenEngineBean.isCubeCampVersion(originEngineType);
    }

    public final void checkCampBan(BookInitializeBean initializeBean) {
        // Only books whose origin engine is a camp version are checked.
        if (BookOpenEngineBean.isCubeCampVersion(originEngineType)) {
            BookOpenEngineBean engineInfo = initializeBean.engine_info;
            boolean isCampVersion = BookOpenEngineBean.isCubeCampVersion(engineInfo.getEngineType());
            // When the new init data is a camp version with the open ban set to 1, it shows the
            // ban tip only if that tip is non-empty, leaves the book, and skips the page check.
            // initializeBean and its engine_info must be non-null.
            if (isCampVersion && engineInfo.getBanOpenCamp() == 1) {
                if (StringUtil.stringIsNotEmpty(engineInfo.getOpenCampBanTips())) {
                    EventBus.getDefault().post(new ToastEvent(engineInfo.getOpenCampBanTips()));
                }
                back();
                return;
            }
            // Otherwise a banned current page sends the reader to page 0 without animation.
            if (getCurrentPage().isCampPageBan) {
                int position = 0;
                setPage(position, false, null);
            }
        }
    }

    public final boolean isNextPageCampBan(int index) {
        if (getNewBook() == null) return false;
        List<PagesDTO> pages = getNewBook().dybookPages;
        if (pages == null || pages.size() <= 0) {
            return false;
        }
        // The next index is clamped to the last page: with 10 pages, index 3 checks page 4 and
        // index 9 checks page 9 again. An index of -1 checks page 0.
        if (index + 1 >= pages.size()) {
            index = pages.size() - 1;
        } else {
            index = index + 1;
        }
        return pages.get(index).isCampPageBan;
    }

    /**
     * 是否在体验页之后
     */
    public final boolean isAfterExperiencePage(int pageIndex) {
        // Only base-pro activities compare against the experience page, strictly: with experience
        // page 5, index 5 gives false and 6 gives true. Every other activity gets true.
        if (getActivity().isBasePro()) {
            return pageIndex > getExperiencePage();
        }
        return true;
    }

    private boolean isBeforeExperiencePage(int pageIndex) {
        // A bought book treats every page as before the experience page. Otherwise the test is
        // strict: with experience page 5, index 4 is before it and index 5 is not.
        if (isNotBought()) {
            return pageIndex < getExperiencePage();
        }
        return true;
    }

    public final boolean isAfterPaywall(int position) {
        // Always false for the PRO buy engine. Otherwise any position at or past the experience
        // page counts, with no check of the page's own trial flag.
        return !DYBookBuyType.TYPE_DY_PRO.getValue().equals(getBookInitializeBean().engine_info.getDyBuyEngin()) && position >= getExperiencePage();
    }

    public final boolean isPaywallPage(int position) {
        // Only the trial buy type can have paywall pages. With no activity the buy-type check is
        // skipped rather than failing.
        if (getActivity() != null && !getActivity().dy_Buy_energy.equals(DYBookBuyType.TYPE_DY_EXP.getValue())) {
            return false;
        }
        if (getPage2(position) == null) {
            return false;
        }
        // A page is walled when it is not before the experience page and is not itself marked as a
        // trial page.
        return !isBeforeExperiencePage(position) && !getPage2(position).isExp;
    }

    public final boolean isAnswerShowPage(int pageIndex) {
        // Needs an activity. A missing page or one without an image only counts when the
        // activity's answer dialog flag is on.
        return (getPage2(pageIndex) == null || getPage2(pageIndex).imageUrl == null) && getActivity().isAnswerShowDialog;
    }

    public void setBookOrderFloatShowing(boolean show) {
        bookOrderFloatShowing = show;
    }

    public boolean getBookOrderFloatShowing() {
        return bookOrderFloatShowing;
    }

    /** A panel that covers the page (notes, marks) stops the reading that runs under it. */
    public void onPanelAttached() {
    }

    /** Opens the print preview for the page at position; the result comes back as REQUEST_CODE_PRINT. */
    public void printPage(int position) {
        PagesDTO page = getPage2(position);
        DyComponentClickReadActivity activity = getActivity();
        if (page == null || activity == null) {
            return;
        }
        // The single page is wrapped in a one-page preview bean and passed as Gson JSON.
        BookPreViewBean preview = new BookPreViewBean();
        preview.dybookPages = new ArrayList<>();
        preview.dybookPages.add(page);
        Intent intent = new Intent(activity, PrintPreviewActivity.class);
        intent.putExtra("bookpage", new Gson().toJson(preview));
        intent.putExtra("bookId", getBookId());
        intent.putExtra("bookName", activity.getBookName());
        intent.putExtra("pageid", String.valueOf(page.id));
        intent.putExtra("sectionid", page.getSectionIdDefault0());
        intent.putExtra("unitSecond", page.unitSecond);
        intent.putExtra("engine_name", getEnginTypeName());
        // The magic subclass supplies the print limit and every other controller uses 1. The
        // result is then raised to at least 1, so a limit of 0 becomes 1.
        int max = this instanceof DyMagicClickReadController ? ((DyMagicClickReadController) this).getMaxPrintCount() : 1;
        intent.putExtra("maxNum", Math.max(1, max));
        activity.startActivityForResult(intent, DyMagicClickReadController.REQUEST_CODE_PRINT);
    }

    /** Shows the page again with its data as it is now (e.g. after its answers were cleared). */
    public void refreshPage(PagesDTO page) {
        List<PagesDTO> pages = getBookPageList();
        // indexOf matches by equals. A page not in the list, or a missing list, refreshes the
        // current position instead: for a page at index 4, 4 is refreshed; for one not found, the
        // current page is.
        int index = pages == null ? -1 : pages.indexOf(page);
        EventBus.getDefault().post(new NewClickRefreshEvent(index < 0 ? getCurrentPosition() : index, "invalidate"));
    }

    public void setToolsTipShowing(boolean isShow) { }

    /*-----------------------------    *--------------------------------*/

    public List<PagesDTO> getBookPageList() {
        // Unlike the getters below, this one does not check for a controller, so it needs
        // setBookController first.
        return bookController.getBookPageList();
    }

    public RectF getRootRectF() {
        return bookController != null ? bookController.getRootRectF() : null;
    }

    public RectF getPagerRectF() {
        return bookController != null ? bookController.getPagerRectF() : null;
    }

    public BookListItem getBookItem() {
        return bookController != null ? bookController.getBookItem() : null;
    }

    public String getBookLesson() {
        // Returns "" without a controller; with one, it needs the controller's activity.
        return bookController != null ? bookController.getActivity().getBookLesson() : "";
    }

    public String getBookGrade() {
        return bookController != null ? bookController.getActivity().getBookGrade() : "";
    }

    public int getCampProductId() {
        return bookController != null ? bookController.getCampProductId() : 0;
    }

    public int getNextPage() {
        // Clamped at the last page: with 5 pages, current 2 gives 3, current 4 gives 4, and -1
        // gives 0.
        int nextPosition = currentPosition + 1;
        if (nextPosition == getPageCount()) {
            return currentPosition;
        }
        return nextPosition;
    }

    /*-----------------------------2阶段*--------------------------------*/

    public void refreshMagicInfo() {
        // Needs the loader made in setBookController and an init bean. It builds the info
        // synchronously and hands it to onInfoReady, and a null build result is dropped.
        // currentEngineType must already be set by initEngine, since it is dereferenced below.
        if (magicInfoLoader == null || getActivity().getBookInitializeBean() == null) return;
        BookMagicInfo built = BookInfoMapper.buildBookInfo(getActivity().getBookInitializeBean());
        getBookId();
        currentEngineType.getValue();
        BookMagicInfo info = built;
        if (info != null) {
            onInfoReady(info);
        }
    }

    public final void refreshEngineData() {
        // Cleared first, so only this call's answers decide whether the refresh is held back.
        engineRefreshBlocked = false;
        for (Map.Entry<PageComponent, Boolean> entry : componentMap.entrySet()) {
            // The first component that returns false blocks the refresh, and the remaining
            // components are not asked. If none blocks, the controller refreshes at once.
            if (!entry.getKey().refreshBookEngineData()) {
                engineRefreshBlocked = true;
                break;
            }
        }
        if (!engineRefreshBlocked && bookController != null) {
            bookController.refreshBookEngineData(getBookId());
        }
    }

    /**
     * 因为component拦截而没能刷新的引擎数据，在这里补刷
     */
    public final void refreshBlockedEngineData() {
        LOG.d(TAG, "refreshBookEngineDataIfBlocked : " + engineRefreshBlocked);
        // Acts only when an earlier refreshEngineData was blocked, and clears the flag after
        // refreshing, so a second call does nothing.
        if (engineRefreshBlocked && bookController != null) {
            bookController.refreshBookEngineData(getBookId());
            engineRefreshBlocked = false;
        }
    }

    public final void initEngine(BookOpenEngineBean.EngineType type, BookOpenEngineBean.EngineType originEngineType) {
        LOG.d(TAG, "初始化设置引擎：" + type.name());
        this.originEngineType = originEngineType;
        currentEngineType = type;
        // Translate defaults to off when nothing is saved. The saved speed goes both to the speed
        // field and to the player, which is created here if it does not exist yet.
        translateEnabled = PreferenceUtil.getBooleanPref(getContext(), "CLICK_TRANSLATE", false);
        float lastSpeed = PreferenceUtil.getFloatPref(getContext(), "DY_SET_SPEED");
        setSpeed(lastSpeed);
        getMediaPlayer().setSpeed(lastSpeed);
    }

    public void back(){
        if (bookController != null) {
            bookController.back();
        }
    }

    /**
     * 返回目标页位置；-1 表示找不到目标页，-2 表示目标页不在体验范围内
     */
    public final int getTargetPagePosition(PagesDTO.ControlInfoBean info) {
        // The detail must be a decimal integer, or parseInt throws NumberFormatException. The id
        // is then looked up in the book's id-to-page map.
        String detail = info.getDetail("目标页面id");
        int detailId = Integer.parseInt(detail);
        PagesDTO pagesPageBean = getNewBook().map.get(detailId);
        if (pagesPageBean != null) {
            // Base and PRO buy types reach any existing page. The trial buy type reaches only
            // pages outside the paywall, and gets -2 otherwise; any other buy type also gets -2.
            boolean isBaseMag = DYBookBuyType.TYPE_DY_BASE.getValue().equals(getDyBuyEngieType()) ||
                    DYBookBuyType.TYPE_DY_PRO.getValue().equals(getDyBuyEngieType());
            if (isBaseMag) {
                return pagesPageBean.pagePosition;
            }
            if (DYBookBuyType.TYPE_DY_EXP.getValue().equals(getDyBuyEngieType())
                    && !isPaywalledPage(pagesPageBean.pagePosition)) {
                return pagesPageBean.pagePosition;
            }
            return -2;
        }
        return -1;
    }

    public final boolean isPaywalledPage(int position) {
        // Uses the same test as isPaywallPage, without its buy-type check; a missing page is never
        // walled.
        if (getPage2(position) == null) {
            return false;
        }
        return isNotBought() && !isBeforeExperiencePage(position) && !getPage2(position).isExp;
    }

    public final int getExperiencePage() {
        try {
            // Scans the list again on each call for the first page not marked as trial: for
            // [trial, trial, normal, ...] the result is 2.
            List<PagesDTO> pagesDTOS = getBookPageList();
            for (int i = 0; i < pagesDTOS.size(); i++) {
                PagesDTO pageBean = pagesDTOS.get(i);
                if (!pageBean.isExp) {
                    experiencePage = i;
                    break;
                }
            }
            // If no non-trial page has ever been found, every page counts as trial and the page
            // count is used, except on cube ebook and listen engines, which keep -1. Once set, the
            // cached value stays even when a later list is all trial.
            if (experiencePage == -1 && getCurrentEngineType() != BookOpenEngineBean.EngineType.ENGINE_CUBE_EBOOK && getCurrentEngineType() != BookOpenEngineBean.EngineType.ENGINE_CUBE_LISTEN) {
                experiencePage = pagesDTOS.size();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            LOG.e(TAG, "getExperiencePage 报错:" + ex.getMessage());
        }
        return experiencePage;
    }

    public String getCurrentUnit() {
        PagesDTO pagesDTO = getCurrentPage();
        return pagesDTO != null ? pagesDTO.unit : "";
    }

    public PagesDTO getCurrentPage() {
        // Without a controller it posts a JsonObject describing the call on EventBus and returns
        // an empty PagesDTO, so this method itself never returns null.
        if (bookController != null) {
            return bookController.getCurrentPage();
        }
        // 控制器缺失时上报异常信息，并返回空页
        JsonObject exception = new JsonObject();
        exception.addProperty("method", "getCurrentPage()");
        exception.addProperty("class", "" + getClass().getSimpleName());
        exception.addProperty("bookid", getBookId());
        exception.addProperty("controller", "" + bookController);
        exception.addProperty("isDestroy", (getActivity() != null ? "" + getActivity().isDestroyed() : " 无法获取activity 壮体啊"));
        EventBus.getDefault().post(exception);
        return new PagesDTO();
    }

    public BookInitializeBean getBookInitializeBean() {
        return getActivity().getBookInitializeBean();
    }

    public BookOpenEngineBean.EngineType getCurrentEngineType() {
        return currentEngineType;
    }

    public void setCurrentEngineType(BookOpenEngineBean.EngineType currentEngineType) {
        this.currentEngineType = currentEngineType;
    }

    public BookOpenEngineBean.EngineType getOriginEngineType() {
        return originEngineType;
    }

    public String getBookId() {
        return bookController != null ? bookController.getBookId() : "";
    }

    public RectF getClickReadViewRectF() {
        return bookController != null ? bookController.getClickReadViewRectF() : null;
    }

    public List<SectionsDto> getChaptersDTOList() {
        return chaptersDtoList;
    }

    public int getCurrentChaptersId() {
        return currentChaptersId;
    }

    public void setCurrentChaptersId(int currentChaptersId) {
        this.currentChaptersId = currentChaptersId;
    }

    public int getCurrentChaptersPos() {
        return currentChaptersPos;
    }

    public void setCurrentChaptersPos(int currentChaptersPos) {
        this.currentChaptersPos = currentChaptersPos;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public int getNumIndexSize() {
        return numIndexSize;
    }

    public DyNewBook getNewBook() {
        return newBook;
    }

    public ClickReadResourceLoader getResourceLoader() {
        return resourceLoader;
    }

    public int getPageCount() {
        return bookController != null ? bookController.getPageCount() : 0;
    }

    public abstract void getMagicMedalsData();

    public boolean hasNoRelatedVideo(PagesDTO.TrackInfoBean trackInfoBean) {
        // trackInfoBean must be non-null.
        return trackInfoBean.relatedVideoInfo == null;
    }

    public int getMaxExpPage() {
        return getExperiencePage();
    }

    public List<Integer> getAnanilySisIds() {
        return getActivity().analysisIds;
    }

    public AudioPlayer getMediaPlayer() {

        // Created once on first use; initEngine relies on this to set the saved speed.
        if (mediaPlayer == null) {
            mediaPlayer = new AudioPlayer(getContext());
        }
        return mediaPlayer;
    }

    public abstract PagesDTO.TrackInfoBean getCurrentPlayTrack();

    public abstract String getDyBuyEngieType();

    public abstract ClickReadComponentHelper getComponentStateManager();

    /**
     * 获取能量球的真实高度
     */
    public abstract int getEnergyViewHeight();

    public abstract void setCurrentPlayTrack(PagesDTO.TrackInfoBean playTrackBean);

    public abstract MagicBookControlHelper getBookTracker();

    public abstract DotStatusHelper getDyPageChangeHelper();

    public void onExperOverClosePageDown() { }

    public abstract String getEnginTypeName();

    public WisdomComponentVm getWisdomComponentVm() {
        // Each lazy getter below builds its helper on first call and returns the same instance
        // afterwards. Helpers given getActivity() or getBookId() keep whatever those returned at
        // that first call, such as null or "" if it happens before setBookController.
        if (wisdomComponentVm == null) {
            wisdomComponentVm = new WisdomComponentVm();
        }
        return wisdomComponentVm;
    }

    public DyComponentReciteStatusHelper getReciteStatusHelper() {
        if (reciteStatusHelper == null) {
            reciteStatusHelper = new DyComponentReciteStatusHelper(this);
        }
        return reciteStatusHelper;
    }

    public NewClickReadWebViewHelper getWebViewHelper() {
        if (webViewHelper == null) {
            webViewHelper = new NewClickReadWebViewHelper(getActivity());
        }
        return webViewHelper;
    }


    public MedalsSubmitHelper getStudyHelper() {
        if (studyHelper == null) {
            studyHelper = new MedalsSubmitHelper(getBookId(), this);
        }
        return studyHelper;
    }

    public ComponentReciteHelper getReciteHelper() {
        if (reciteHelper == null) {
            reciteHelper = new ComponentReciteHelper(this);
        }
        return reciteHelper;
    }

    public DyFragmentVideoInteractHelper getVideoInteractHelper() {
        if (videoInteractHelper == null) {
            videoInteractHelper = new DyFragmentVideoInteractHelper(getWisdomComponentVm(), getActivity());
        }
        return videoInteractHelper;
    }

    public DigitalInfoTracker getDigitalHelper() {
        if (digitalHelper == null) {
            digitalHelper = new DigitalInfoTracker(this);
        }
        return digitalHelper;
    }

    public DigitalBookStatusInfo getCurrentPageDigitalInfo() {
        // The lookup is by string page id. The result is null when the map is missing, empty or
        // has no entry for the current page.
        if (digitalHelper == null) {
            digitalHelper = new DigitalInfoTracker(this);
        }
        String pageId = getCurrentPage().getStringPageId();
        if (digitalHelper.digitalInfos != null && !digitalHelper.digitalInfos.isEmpty()) {
            if (digitalHelper.digitalInfos.get(pageId) != null) {
                return digitalHelper.digitalInfos.get(pageId);
            }
            return null;
        }
        return null;
    }

    public DigitalBookStatusInfo getCurrentPageDigitalPostInfo() {
        // Same lookup as getCurrentPageDigitalInfo, but against the post map.
        if (digitalHelper == null) {
            digitalHelper = new DigitalInfoTracker(this);
        }
        String pageId = getCurrentPage().getStringPageId();
        if (digitalHelper.postInfos != null && !digitalHelper.postInfos.isEmpty()) {
            if (digitalHelper.postInfos.get(pageId) != null) {
                return digitalHelper.postInfos.get(pageId);
            }
            return null;
        }
        return null;
    }

    public DyComponentEnergyHelper getEnergyHelper() {
        if (energyHelper == null) {
            energyHelper = new DyComponentEnergyHelper(this, getActivity());
        }
        return energyHelper;
    }

    public DyComponentOCRStatusHelper getOCRStatusHelper() {
        if (ocrStatusHelper == null) {
            ocrStatusHelper = new DyComponentOCRStatusHelper(this);
        }
        return ocrStatusHelper;
    }


    public DyComponentClickReadWkHelper getWkHelper() {
        if (wkHelper == null) {
            wkHelper = new DyComponentClickReadWkHelper(this, getActivity());
        }
        return wkHelper;
    }

    public DyStudyCampTaskHelper getStudyCampTaskHelper() {
        if (studyCampTaskHelper == null) {
            studyCampTaskHelper = new DyStudyCampTaskHelper(this);
        }
        return studyCampTaskHelper;
    }

    public StudyTimeTracker getStudyTimeHelper() {
        if (studyTimeHelper == null) {
            studyTimeHelper = new StudyTimeTracker(this);
        }
        return studyTimeHelper;
    }

    public EvaluationHelper getBookStatusHelper() {
        if (bookStatusHelper == null) {
            bookStatusHelper = new EvaluationHelper(this);
        }
        return bookStatusHelper;
    }

    public final void handleControlInfo(PagesDTO.ControlInfoBean info) {
        // Control jumps are ignored unless controlJumpEnabled was switched on.
        if (!controlJumpEnabled) return;
        int targetPagePosition = getTargetPagePosition(info);
        // A target outside the trial range only raises onPageChangedHook(3); a missing target (-1)
        // does nothing.
        if (targetPagePosition == -2) {
            onPageChangedHook(3);
            return;
        }
        if (targetPagePosition != -1) {
            int record = resolvePageIndex(targetPagePosition);
            if (record != -1) {
                // The state is set before the jump, so onPageSelected skips its chapter-time
                // upload for this page change. The reader is paused once the page change succeeds.
                setBookState(8);
                setPage(record, false, new PageChangeCallback() {
                    @Override
                    public final void onPageChangeSuccess() {
                        DyBaseClickReadController.this.onPause();
                    }
                });
            }
        }
    }

    /**
     * 目标页存在时返回其下标，否则返回当前页；书或页列表缺失时返回 -1
     */
    public final int resolvePageIndex(int targetPagePosition) {
        DyNewBook loadedBook = getNewBook();
        // Returns -1 when the book or its page list is missing. targetPagePosition must be a valid
        // index, or get throws; a null entry falls back to the current page.
        if (loadedBook == null) return -1;
        List<PagesDTO> book = loadedBook.dybookPages;
        if (book == null) return -1;
        PagesDTO toPositionBean = book.get(targetPagePosition);
        if (toPositionBean == null) {
            return getCurrentPosition();
        } else {
            return targetPagePosition;
        }
    }

    public final void setZoomEnabled(boolean enable) {
        // The Shumei engine always gets disable_zoom, whatever value is passed.
        String typeName = enable && !isShumeiEngine() ? "enable_zoom" : "disable_zoom";
        EventBus.getDefault().post(new NewClickRefreshEvent(currentPosition, typeName));
    }

    static void resetScale() {
        EventBus.getDefault().post(new NewClickRefreshEvent(-1, "reset_scale"));
    }

    public final boolean isCubeListenVersion() {
        return BookOpenEngineBean.isCubeListenVersion(originEngineType);
    }

    public final boolean isCubeMaterialsVersion() {
        return BookOpenEngineBean.isCubeMaterialsVersion(originEngineType);
    }
    public final boolean isCubeMagicVersion() {
        return BookOpenEngineBean.isCubeMagicVersion(originEngineType);
    }

    public final boolean isCubeLessonVersion() {
        return BookOpenEngineBean.isCubeLessonVersion(originEngineType);
    }

    public final boolean isCubeCampOrReadVersion() {
        return isCubeCampVersion() || isCubeReadVersion();
    }

    public final void share(JsonObject jsonObject) {
        // The share tap is tracked and onShareFinished runs even when the action is null and
        // handleAction returns early.
        ClickTrackUtil.getInstance().trackButtonSimple(getContext(), getBookId(), "分享");
        handleAction(jsonObject);
        onShareFinished();
    }

    public final void handleAction(JsonObject jsonObject) {
        if (jsonObject == null) {
            LOG.e(TAG, "Failed to handleAction,jsonObject is null");
            return;
        }
        // A missing command becomes "", which falls through to the generic branch at the end.
        String command = jsonObject.has("command") ? jsonObject.get("command").getAsString() : "";
        if ("showalert".equals(command)) {
            dismissDialog();
            // A showalert action must carry newalert.popup_url, or the JSON lookup fails. The
            // previous web dialog is dismissed before the new one replaces it, and nothing is
            // shown without an activity.
            String url = jsonObject.get("newalert").getAsJsonObject().get("popup_url").getAsString();
            if (dialogFragment != null) {
                dialogFragment.dismissAllowingStateLoss();
            }
            if (getActivity() != null) {
                dialogFragment = DialogUtil.showNewBookWebViewDialog(getActivity(), url, -1.0F, -1.0F);
            }
        } else if (TextUtils.equals(command, "openloginview")) {
            dismissDialog();
            showLoginView();
        } else if (TextUtils.equals(command, "openCubeTopbarCatelog")) {
            jsonObject.toString();
            dismissDialog();
            setBookOrderFloatShowing(false);
            // Missing kind or tga values become "". The quick-enter panel is added on top of every
            // other view.
            String kind = jsonObject.has("kind") ? jsonObject.get("kind").getAsString() : "";
            String tga = jsonObject.has("tga") ? jsonObject.get("tga").getAsString() : "";
            addComponent(DyQuickEnterComponent.newInstance(getContext(), kind), true);
            HashMap<String, Object> map = ThinkingAnalyticsHelper.createMap();
            map.put("page", "智能练习");
            map.put("button", "快捷导航_".concat(String.valueOf(tga)));
            ThinkingAnalyticsHelper.setup();
        } else if (TextUtils.equals(command, "openCubeReadingBookInfo")) {
            // 不处理
        } else {
            // Any operation value is replaced with "all" before posting:
            // {"command":"x","operation":"one"} goes out as an ActionEvent with operation "all".
            // Actions without an operation are posted unchanged.
            if (jsonObject.has("operation")) {
                dismissDialog();
                jsonObject.remove("operation");
                jsonObject.addProperty("operation", "all");
            }
            jsonObject.toString();
            EventBus.getDefault().post(new ActionEvent(jsonObject.toString()));
        }
    }

    public final void goToCurrentTrackPage() {
        // Scrolls smoothly. With no later track page, the target is the page count returned by
        // findNextTrackPage.
        setPage(findNextTrackPage(currentPosition), true, null);
    }

    public final PagesDTO getPage2(int index) {
        // Behaves like getCurrentPage: without a controller it posts an error JsonObject that
        // includes the requested index, and returns an empty page.
        if (bookController != null) {
            return bookController.getPage(index);
        }
        // 控制器缺失时上报异常信息，并返回空页
        JsonObject exception = new JsonObject();
        exception.addProperty("method", "getPage()");
        exception.addProperty("class", "" + getClass().getSimpleName());
        exception.addProperty("pageIndex", String.valueOf(index));
        exception.addProperty("bookid", getBookId());
        exception.addProperty("controller", "" + bookController);
        exception.addProperty("isDestroy", (getActivity() != null ? "" + getActivity().isDestroyed() : " 无法获取activity 壮体啊"));
        EventBus.getDefault().post(exception);
        return new PagesDTO();
    }

    public final void showDialog2(String title, CharSequence message, String confirm, View.OnClickListener listener) {
        // These three forwarders do nothing while the activity or controller is missing.
        if (getActivity() != null) {
            getActivity().showDialog(title, message, confirm, listener);
        }
    }

    public final void showToast2(String msg) {
        if (bookController != null) {
            bookController.showToast(msg);
        }
    }

    public final void setVersion(boolean fullVersion) {
        if (bookController != null) {
            bookController.changeVersion(fullVersion);
        }
    }

    public BookMagicInfo getMagicBookInfo() {
        return magicBookInfo;
    }

    private void notifyMagicInfoLoaded(BookMagicInfo info) {
        // Components are told first, then the subclass hook runs.
        componentMap.keySet().size();
        for (Map.Entry<PageComponent, Boolean> entry : componentMap.entrySet()) {
            entry.getKey().onRequestBookMagicSuccess(info);
        }
        onMagicInfoHook(info);
    }

    protected void onMagicInfoHook(BookMagicInfo info) { }

    @Override
    public final void onInfoReady(BookMagicInfo bean) {
        LOG.d(TAG, "onRequestBookInfoSuccess");

        // When the new info has no qiwei message but the stored info has one, the stored qiwei is
        // carried over. For example, old info with a message and new info whose qiwei is null ends
        // with the old qiwei. A null bean is stored and passed on as it is.
        BookMagicInfo mi = magicBookInfo;
        if (mi != null) {
            // 新数据缺少企微信息时沿用旧的
            BookMagicInfo.QiweiBean om = mi.qiwei;
            if (om != null && om.message != null && bean != null && (bean.qiwei == null || bean.qiwei.message == null)) {
                bean.qiwei = om;
            }
        }
        magicBookInfo = bean;
        notifyMagicInfoLoaded(bean);
    }

    public BookMagicInfo.OrderInfoBean.BuyAlertBean getBuyAlertData() {
        // Fresh order data wins and is cached. If the current info has no alert, the last cached
        // one is returned, or null if none was ever seen. The two getters below follow the same
        // rule.
        if (getMagicBookInfo() != null) {
            if (getMagicBookInfo().order_info != null) {
                if (getMagicBookInfo().order_info.buy_alert != null) {
                    return buyAlertData = getMagicBookInfo().order_info.buy_alert;
                }
            }
        }
        return buyAlertData;
    }

    public BookMagicInfo.OrderInfoBean.BuyButtonBean getMemberOpenButton() {
        if (getMagicBookInfo() != null) {
            if (getMagicBookInfo().order_info != null) {
                if (getMagicBookInfo().order_info.memberopen_button != null) {
                    return memberOpenButton = getMagicBookInfo().order_info.memberopen_button;
                }
            }
        }
        return memberOpenButton;
    }

    public BookMagicInfo.OrderInfoBean.BuyAlertBean getToolBuyAlertData() {
        if (getMagicBookInfo() != null) {
            if (getMagicBookInfo().order_info != null) {
                if (getMagicBookInfo().order_info.tool_buy_alert != null) {
                    return toolBuyAlertData = getMagicBookInfo().order_info.tool_buy_alert;
                }
            }
        }
        return toolBuyAlertData;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public void setShowEnergyBall(boolean showEnergyBall) {
        this.showEnergyBall = showEnergyBall;
    }

    public abstract void onTrackChanged(PagesDTO.TrackInfoBean trackChapter);

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float newSpeed) {
        // Only the field changes; the player's speed is set separately, as initEngine does.
        this.speed = newSpeed;
    }

    public void setExperiencePage(int experiencePage) {
        // The next getExperiencePage call replaces this value whenever the page list has a
        // non-trial page.
        this.experiencePage = experiencePage;
    }

    /*----------------------------- what the components ask of the controller -----------------------------*/

    /** The custom top bar offset ({@link #extraInt}) applies only while this and {@link #extraFlagX1} are on. */
    public boolean topMarginEnabled;
    /** The answer panel keeps its bottom bar (and mode icon) only while the bottom menu shows. */
    public boolean bottomMenuShown = true;
    public boolean modeIconEnabled;
    /**
     * False until onAnswerPermissionConfirm; no method in this class sets it back.
     */
    private boolean answerPermitted;
    /**
     * At most one paper-book panel exists at a time; showPaperBook removes the old one before
     * adding another.
     */
    private DyPurchaseFloatViewComponent paperBookComponent;

    /** A guide that cannot show in the current mode waits until the reader is back in it. */
    public abstract void setPendingGuide(BaseGuideComponent guide);

    public abstract void onResume();

    public abstract void onPause();

    /** A component's own action was tapped: menus and highlighted controls step aside. */
    public abstract void onActionClick();

    public void removeGuide(BaseGuideComponent guide) {
        // A null guide is ignored.
        if (guide != null) unbindComponent(guide);
    }

    /** Marks the track as the one in play: the pager moves to its page first when it is on another one. */
    public void selectTrack(PagesDTO.TrackInfoBean track, boolean report) {
        if (track == null) return;
        // The pager moves only to a valid page other than the current one. With 10 pages, a track
        // at position 12 leaves the page alone but still becomes the playing track.
        if (track.position != getCurrentPosition() && track.position >= 0 && track.position < getPageCount()) {
            setPageWithoutCallback(track.position, false);
        }
        setCurrentPlayTrack(track);
        // Reporting also plays the energy animation with the "click_read" source.
        if (report) getEnergyHelper().showEnergyAnimation(track, "click_read");
    }

    public void exitRepeat() {
        // Playback stops and the normal state is set before the repeat component is removed.
        // removeComponent2 only logs if that component is null.
        stopPlay();
        setBookState(CoreBookDyBaseClickReadController.Companion.getMODE_NORMAL());
        if (this instanceof DyMagicClickReadController) {
            removeComponent2(((DyMagicClickReadController) this).repeatComponent);
        }
    }

    /** The answer panel: its component sets book state 8 while attached and 0 when released. */
    public void showAnswer() {
        // Playback stops before the result panel opens.
        stopPlay();
        showResult();
    }

    public void closeAnswer() {
        hideResult();
    }

    public boolean hasAnswerPermission() {
        return answerPermitted;
    }

    /** Asks for the answer password; a confirmed password calls the listener's onConfirm. */
    public void requestAnswerPermission(ConfirmCancelListener listener) {
        setAnswerListener(listener);
    }

    public void onAnswerPermissionConfirm() {
        // The flag is set before showAnswer runs, so hasAnswerPermission is already true while the
        // panel opens.
        answerPermitted = true;
        showAnswer();
    }

    /** Eye shield mode lays a warm filter over the reader. */
    public void setEyeShieldMode(boolean on) {
        // A FrameLayout foreground draws over every child, components included; off clears it, and
        // each call that turns it on makes a new drawable.
        setForeground(on ? new ColorDrawable(0x33FFA500) : null);
    }

    /** The paper edition's float panel (with a buy button, or only the fold/expand panel). */
    public void showPaperBook(boolean hasBuyButton, BookMagicInfo.PaperBook paperBook) {
        // Any existing panel is removed first, so repeated calls never stack panels; the new one
        // goes on top.
        hidePaperBook();
        paperBookComponent = new DyPurchaseFloatViewComponent(getContext(), hasBuyButton, paperBook);
        addComponent(paperBookComponent, true);
        setPaperBookInfo(true, paperBook);
    }

    public void hidePaperBook() {
        if (paperBookComponent != null) {
            removeComponent2(paperBookComponent);
            paperBookComponent = null;
        }
    }

    /** The note comment area grew (the translate popup joined it): the page redraws it. */
    public void refreshNoteCommentOverInfo(ClickNoteCommentOverInfo info) {
        clickNoteCommentOverInfo = info;
        // The info is stored before the redraw is posted, so the page reads the new area when it
        // redraws.
        EventBus.getDefault().post(new NewClickRefreshEvent(getCurrentPosition(), "invalidate"));
    }

    /** The title's trial animation ended: the trial feature list opens from the trial icon. */
    public void enterExperience(TitleProComponent title) {
        // The trial list opens on top, growing from the title's trial icon.
        addComponent(new DyExperienceComponent(getContext(), title.getExperienceIconRect()), true);
    }

    /** State 3: the trial list opens (the materials title has no icon rect: it grows from the pager). */
    public void changeExperienceState(int state) {
        // Every state other than 3 is ignored. Without a pager rect the list grows from this
        // view's full size: for a 1080 by 1920 view that is RectF(0, 0, 1080, 1920).
        if (state == 3) {
            RectF from = getPagerRectF();
            addComponent(new DyExperienceComponent(getContext(), from != null ? from : new RectF(0, 0, getWidth(), getHeight())), true);
        }
    }

    /** The study camp's task character was tapped: its first open task is shown. */
    public void onTaskLottieClick() {
        // Works only for camp-version books; a tap anywhere else does nothing.
        if (isCubeCampVersion()) getStudyCampTaskHelper().showFirstTaskGuide();
    }
}
