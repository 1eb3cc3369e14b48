/*
 * Runs a paged click-read book: it reads the launching intent, stacks a DyMagicClickReadController
 * overlay above a ViewPager2 of pages, loads the book from its JSON URL and picks the starting
 * page. initData creates the controller, then the pager and adapter, then calls init, which picks
 * the engine type and calls handleIntent to load or refresh the book. dyPrepareBook validates and
 * prepares a loaded book and passes it to dyinitSuccess, which fills the adapter, restarts a
 * one-second polling timer and positions the pager. EventBus subscribers and activity results then
 * route credit awards, note edits, purchases, check-in results and page jumps into the controller
 * and adapter, while dispatchTouchEvent blocks swipes onto paywalled, banned or answer pages. Page
 * visits gathered in pageRecordList are reported from onDestroy, and records whose report fails
 * are inserted into the local page-record table.
 */
package diyi.book.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.brirafen.common.bean.BookInitializeInfo;
import com.brirafen.common.event.ListenBookGuideEvent;
import com.brirafen.common.event.ListenBookPlayAndResumeEvent;
import com.brirafen.common.event.ListenBookShowVipDialogEvent;
import com.brirafen.common.event.ListenStatus;
import com.brirafen.common.event.MemberOpenSuccessEvent;
import com.brirafen.common.event.StopAllMediaPlayEvent;
import com.brirafen.common.nonView.NetJavaListener;
import com.brirafen.lib_tga.preferences.MagicTrackPreValue;
import com.brirafen.tools.app.ActivityUtil;
import com.brirafen.tools.extension.ViewExtensionKt;
import com.brirafen.tools.preferences.AppPreferences;
import com.brirafen.tools.utils.CommonLogger;
import com.brirafen.tools.utils.GsonUtil;
import com.brirafen.tools.utils.LOG;
import com.brirafen.tools.utils.Logger;
import com.brirafen.tools.utils.StringUtil;
import com.brirafen.tools.utils.UtkUtils;
import com.melvonix.listenbook.ListenBookController;
import com.melvonix.listenbook.floatView.ListenBookFloatViewController;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brirafen.common.api.ApiHandler;
import com.jalrorix.commonlib.event.ActionEvent;
import com.jalrorix.commonlib.event.ClockChangeEvent;
import com.jalrorix.commonlib.event.CommonAppStateEvent;
import com.jalrorix.commonlib.event.DyRefreshEventBuyMenberOpen;
import com.jalrorix.commonlib.event.MagicGameCorrectEvent;
import com.jalrorix.commonlib.event.MessageEvent;
import com.jalrorix.commonlib.event.PaySuccessEvent;
import com.jalrorix.commonlib.fragment.AbsFragment;
import com.jalrorix.commonlib.fragment.ActionExecutorFragment;
import com.jalrorix.commonlib.jsbridge.JSCommand;
import com.jalrorix.commonlib.jsbridge.JSMessage;
import com.jalrorix.commonlib.model.BookgetDakaResponeDataModel;
import com.jalrorix.greendao.DaoManager;
import com.jalrorix.greendao.entity.BookListItem;
import com.jalrorix.greendao.entity.BookPageRecord;
import com.jalrorix.greendao.entity.EvaluationInfo;
import com.jalrorix.greendao.entity.EvaluationStudyInfo;
import com.jalrorix.greendao.entity.ReciteInfo;
import com.jalrorix.tools.ActivityTracker;
import com.jalrorix.tools.CountdownHelper;
import com.jalrorix.util.NetworkUtil;
import okhttp3.OkHttpClient;
import com.jalrorix.tools.JsonUtils;
import com.jalrorix.tools.HandlerUtils;
import com.jalrorix.tools.StringCheckUtils;
import com.jalrorix.tools.ThinkingAnalyticsHelper;
import com.jalrorix.util.LogUtil;
import com.jalrorix.util.PreferenceUtil;
import com.jalrorix.util.ScreenUtils;
import com.jalrorix.util.StorageConfig;
import com.jalrorix.util.Utils;
import com.jalrorix.util.model.TrackEntry;
import com.jalrorix.util.network.HostManager;

import core.book.helper.BookPageRecordHelper;
import core.book.helper.DyPracticeHelper;
import core.book.preferences.CoreBookPreferences;
import core.book.view.DyPageCurlTransformer;

import diyi.AnalysisActivity;
import diyi.book.ControlNotesActivity;
import diyi.book.DialogTaskManager;
import diyi.book.R;
import diyi.book.TimerComponentActivity;
import diyi.book.activity.RouterWriteNoteSave;
import diyi.book.adapter.DyComponentClickReadAdapter;
import diyi.book.bean.AnalysisNodeInfo;
import diyi.book.bean.DYBookBuyType;
import diyi.book.bean.DyNewBook;
import diyi.book.bean.ImageOCRInfo;
import diyi.book.bean.ListenBookInfo;
import diyi.book.bean.MarkNoteBean;
import diyi.book.bean.MarkNoteRequestData;
import diyi.book.bean.NoteNodeInfo;
import diyi.book.bean.PagesDTO;
import diyi.book.bean.SectionsDto;
import diyi.book.bean.UpDataBookItem;
import diyi.book.componnet.DyComponentTask;
import diyi.book.componnet.DyTitleMaterialsComponent;
import diyi.book.controller.DyBaseClickReadController;
import diyi.book.controller.DyIBookController;
import diyi.book.controller.DyMagicClickReadController;
import diyi.book.controller.IgnoreClickListener;
import diyi.book.event.ClosePopupMaterialsEvent;
import diyi.book.event.ListenBookChangePageEvent;
import diyi.book.event.LocakActionHint;
import diyi.book.event.NoteCreateUpdateEvent;
import diyi.book.event.RefreshMuluEvent;
import diyi.book.event.TakeNotesGuideEvent;
import diyi.book.event.WrongListDeleteEvent;
import diyi.book.greendao.gen.BookPageRecordDao;
import diyi.book.greendao.gen.EvaluationInfoDao;
import diyi.book.helper.ComponentEnergyHelper;
import diyi.book.helper.BookInfoMapper;
import diyi.book.helper.BookRecodeHelper;
import diyi.book.helper.BookSectionReportHelper;
import diyi.book.helper.DyComponentEnergyHelper;
import diyi.book.helper.DyWebViewScaleCloseHelper;
import diyi.book.helper.EvalReportCallback;
import diyi.book.helper.EvaluationHelper;
import diyi.book.helper.StudyUploadCallback;
import diyi.book.helper.ImageOCRHelper;
import diyi.book.helper.ClickReadResourceLoader;
import diyi.book.listenBook.DyListenBookComponent;
import diyi.book.listener.ActionListener;
import diyi.book.util.ViewRectUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import jalrorix.booksdk.BookSdkManager;
import jalrorix.booksdk.DiyiAbsRootActivity;
import jalrorix.booksdk.LastReadRecord;
import jalrorix.booksdk.bean.BookEngineParam;
import jalrorix.booksdk.bean.BookInitializeBean;
import jalrorix.booksdk.bean.BookOpenEngineBean;
import jalrorix.booksdk.bean.BookOpenResult;
import jalrorix.booksdk.bean.MultiOpenBookInfo;
import jalrorix.booksdk.event.BookOpenEvent;
import jalrorix.booksdk.event.DyJumpBookPageEvent;
import jalrorix.booksdk.event.NewClickEnergyRefreshEvent;
import jalrorix.booksdk.event.NewClickRefreshEvent;
import jalrorix.booksdk.event.SingleBookRefreshEvent;
import jalrorix.booksdk.event.VideoSlideEvent;
import jalrorix.booksdk.sdk.BookOpenController;
import jalrorix.booksdk.sdk.BookFileManager;
import jalrorix.booksdk.view.OpenBookView;
import jalrorix.booksdk.view.OpenMagicBookAnimationHelper;
import jalrorix.booksdk.view.RippleView;
import jalrorix.sdk.ReportHelper;
import jalrorix.sdk.SDKController;
import jalrorix.sdk.SdkConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * The activity is also the controller's DyIBookController: the controller calls back into it for
 * pages, page jumps, scroll locking and rectangles. Most state is held in plain fields that init,
 * refreshBook and refreshBookEngineData overwrite, so a field can change while the activity is
 * already showing pages.
 */
@SuppressLint("LongLogTag")
public class DyComponentClickReadActivity extends DiyiAbsRootActivity implements DyIBookController {
    public static final String TAG = "DyComponentClickReadActivity";
    /**
     * Book currently shown. dyinitSuccess assigns it, and checkFirstPage, getpageFullVersion, the
     * touch handler and the answer-mode resets read its sections, pages and page map.
     */
    public DyNewBook book;
    /**
     * Overlay view that owns engine state, credit helpers and components. initControl creates it
     * before anything else in initData uses it, and addControl adds it to rootView once.
     */
    public DyMagicClickReadController mController;
    /**
     * Pager adapter whose pages list is the source for getPage and getPageCount. Answer mode swaps
     * in a subset of pages, and exitAnswerResetPageAdapter or exitGuideResetPageAdapter restore
     * the full list from book.dybookPages.
     */
    public DyComponentClickReadAdapter adapter;
    public ViewPager2 viewPager2;
    /**
     * In this class the view only posts delayed work: the 500 ms resets after answer or guide mode
     * and the delayed check-in credit report.
     */
    public View transView;
    /**
     * Requested start page id as text. checkFirstPage parses it when no section start page
     * applies; changeVersion clears it so the saved last-read page is used instead, and
     * onNewIntent replaces it.
     */
    public String page_id;
    /**
     * When true, addControl sets the controller to skip its next click and starts the video-page
     * experience after the controller is attached.
     */
    public boolean fromVideoPageExp;
    /**
     * Camp ban page id from the intent, 0 when absent; dyPrepareBook copies it into the book
     * before preparing page data.
     */
    public int banPageId;
    /**
     * Maps a page id, written as a string, to its adapter position for pages whose answer
     * animation was started; entries are removed when such a page is selected outside book state
     * 8.
     */
    public Map<String, Integer> answerMap = new HashMap<>();
    /**
     * Raised by updateCorrectSoundFinishEnergy on a positive camp award; onActivityResult for the
     * correct-sound request clears it and shows the queued dialogs once.
     */
    public boolean correctSoundFinishFlag = false;
    /**
     * Reset to false on every page selection.
     */
    public boolean wkVideoFullFlag = false;
    public RippleView rippleView;
    public ViewGroup rootView;
    /**
     * 是否是新装机用户
     */
    private boolean isNewUser;
    /**
     * Copy of the singleton's open-book animation info, taken in saveOpenBookAnimationInfo; back()
     * uses it to remove the opening overlay and to run the closing animation.
     */
    public MultiOpenBookInfo mMultiOpenBookInfo;
    /**
     * Book list entry for bookId, found through BookSdkManager or built in handleIntent; it is
     * posted in BookOpenEvent and receives the book kind after preparation.
     */
    BookListItem bookItem;
    public String modeType;
    /**
     * Passed as the camp product id when refreshBookEngineData re-opens the book for fresh engine
     * data.
     */
    public int campProductId;
    /**
     * Id of the book now shown; refreshBook and refreshBookEngineData can replace it with the id
     * from new init data, while DYOriginalBookId keeps the first one.
     */
    public String bookId;
    /**
     * Section to open at; -1 means none, and then page_id or the saved last-read page decides the
     * start.
     */
    public int section_id;
    /**
     * Purchase state: -1 until updateBuyStatus writes 1 or 0; isBasePro reads it for the
     * experience buy type.
     */
    private int isBuy;
    /**
     * Buy-engine value from the intent or from refreshed init data. dyPrepareBook, isBasePro,
     * isDyPro, isExpEngine and isBaseOrPro call equals on it, so it must be non-null before any of
     * them run.
     */
    public String dy_Buy_energy;
    /**
     * First book id this activity opened. init sets it only while empty, so refreshes keep it;
     * onDestroy removes it from the open-book ids, and back() snapshots the page only while bookId
     * still equals it.
     */
    private String DYOriginalBookId;
    private ViewGroup bookContainerView;
    private String cub_info_url;
    private boolean isHideControlType = false, isBookFree = false;
    /**
     * From the removeAnim extra; when true, opening and finish() use the fade transition instead
     * of the default slide.
     */
    private boolean removeAnim;
    /**
     * initengineType keeps the raw engine type from the intent; engineType is normalised in init
     * and refreshed later, and it chooses the branches in addControl, checkFirstPage, the touch
     * handler and onDestroy.
     */
    private BookOpenEngineBean.EngineType engineType, initengineType;
    /**
     * False until the first dyinitSuccess picks a start page. back() saves the reading position
     * only when it is true, and changeVersion resets it so the start page is picked again.
     */
    private boolean initial;
    private String bookName;
    /**
     * True while the user drags the pager, cleared on idle and after each page selection; it
     * separates user flips from programmatic ones.
     */
    private boolean isManualControl;
    /**
     * Set during ACTION_MOVE when a swipe must be refused, so that ACTION_UP consumes the gesture
     * and shows the matching toast.
     */
    private boolean isMove;
    private boolean show_answer;
    /**
     * Set from VideoSlideEvent; while true, ACTION_MOVE goes straight to the default dispatch.
     */
    private boolean mVideoIntercpt;
    private float rX, ry;
    private DyPageCurlTransformer dyPageCurlTransformer;
    /**
     * Snapshot of rootView used as the page content of the closing book animation in back().
     */
    private Bitmap animateBitmap;
    /**
     * One-shot callback waiting for the current page's resources; the polling timer calls it once
     * the page has loaded and then clears it.
     */
    private DyBaseClickReadController.PageChangeCallback pageChangedCallback;
    private String gradeCode, categoryLesstion;
    private BookInitializeBean bookInitializeBean;
    /**
     * Init info built by setBookInitializeInfo; onResume re-applies it to the shared
     * ListenBookController.
     */
    private BookInitializeInfo bookInitializeInfo;
    /**
     * Created in init; it queues and plays credit animations per control id and is used by the
     * credit handlers and activity results.
     */
    private ComponentEnergyHelper bookEnergyAnimHelper;
    /**
     * JSON URL of the last loaded book; handleIntent loads again only when a new URL differs from
     * it.
     */
    private String jsonUrl;
    /**
     * Id of the page the answer view centres on; exitAnswerResetPageAdapter looks for it to return
     * to the right page in the full list.
     */
    private int answerPageId;
    /**
     * Subscription of the one-second polling timer; startUpdateTimer replaces it and onDestroy
     * disposes it.
     */
    private Disposable timer;
    /**
     * beforeX holds the x of the previous touch event, so each ACTION_MOVE delta is measured from
     * the last event, not from the down point.
     */
    private float beforeX, downX, downY;
    /**
     * Contiguous run of answer or analysis pages built by getContinuityAnswerPage and given to the
     * adapter in answer mode.
     */
    private List<PagesDTO> answerPageList = new ArrayList<>();
    public boolean isAnswerShowDialog = false;
    public List<Integer> analysisIds = new ArrayList<>();
    /**
     * Time of the last notes or analysis open; shoNotesDialog and showAnalySisDialog share it, so
     * a second tap within 1000 ms on either one is ignored.
     */
    long lastTime = System.currentTimeMillis();

    /**
     * Copies activity flags into the controller and, only for the two V2 pro engine types,
     * initialises one component layout. The version checks run in order and the first match wins;
     * any other engine type gets no layout call here.
     */
    private void addControl(boolean addToRoot) {
        CommonLogger.INSTANCE.commonLogger("addControl", engineType.getValue().toString());
        mController.setNewUser(isNewUser);
        mController.setShowAnswer(show_answer);
        mController.setModeType(modeType);
        mController.skipNextClick = fromVideoPageExp;
        if (engineType == BookOpenEngineBean.EngineType.ENGINE_V2_PRO_EXP || engineType == BookOpenEngineBean.EngineType.ENGINE_V2_PRO) {
            if (mController.isCubeReadVersion()) {
                CommonLogger.INSTANCE.commonLogger("addControl", "addCubeReadingComponents");
                mController.initPaperBookView();
            } else if (mController.isCubeCampVersion()) {
                CommonLogger.INSTANCE.commonLogger("addControl", "addCubeCampComponents");
                mController.initCampMode();
            } else if (mController.isCubeMaterialsVersion()) {
                CommonLogger.INSTANCE.commonLogger("addControl", "addCubeMaterialsComponents");
                mController.initMaterialsView();
            } else if (mController.isCubeMagicVersion()) {
                CommonLogger.INSTANCE.commonLogger("addControl", "addNBMagicComponents");
                mController.initMagicBookView();
            } else {
                CommonLogger.INSTANCE.commonLogger("addControl", "addProMagicComponents");
                mController.initEmbeddedReadView();
            }
        }

        // Only the first setup passes true; refreshBook and refreshBookEngineData pass false
        // because the controller is already a child of rootView.
        if (addToRoot) {
            rootView.addView(mController, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Starts after the controller is attached and configured, with skipNextClick already set
        // above.
        if (fromVideoPageExp) {
            mController.startVideoPageExp();
        }
    }

    /**
     * 此方法用来判断读取书本第一页位置
     */
    private void checkFirstPage(DyNewBook book) {
        // 0 is the value changeVersion writes when the full version is shown, so only the full
        // version remaps missing pages below.
        int newVersion = bookInitializeBean.engine_info.current_version;
        int pageid = -1;
        int position = 0;

        // A section start page has priority over page_id and over the saved last-read page.
        if (section_id != -1) {
            for (SectionsDto sec : book.dyBookSections) {
                if (this.section_id == sec.id) {
                    pageid = sec.startPageId;
                    break;
                }
            }
        }
        // Fallback order: explicit page_id, else the last-read page saved for this book. page_id
        // must hold only digits with optional surrounding spaces or parseInt throws.
        if (pageid == -1) {
            if (TextUtils.isEmpty(page_id)) {
                pageid = PreferenceUtil.getBookLastRead2(this, bookId);
            } else {
                pageid = Integer.parseInt(page_id.trim());
            }
        }

        // A page id missing from the map (for example a page of the other version) is remapped
        // only in full-version mode: the nearest full-version page is looked up and located in the
        // adapter. E.g. id 57 is missing, getpageFullVersion returns 60 and the adapter holds 60
        // at index 12, so position is 12. Otherwise position stays 0, as it also does when the map
        // is null.
        if (book.map != null && (book.map.get(pageid) == null)) {
            if (newVersion == 0) {
                int getpageFullVersion = getpageFullVersion(pageid);
                if (getpageFullVersion != -1) {
                    position = getPageIndex(getpageFullVersion);
                }
            }
        } else if (book.map != null && (book.map.get(pageid) != null)) {
            position = book.map.get(pageid).pagePosition;
        }
        // The controller receives the requested position before the experience clamp below adjusts
        // the value used for the pager.
        mController.setJumpToPosition(position);

        // An unbought book cannot start past its experience pages. E.g. getMaxExpPage() is 5 and
        // position is 8, so the pager opens index 4. Listen and e-book engines fire hook 5 two
        // seconds later; other engines fire hook 3 at once.
        if (mController.isNotBought()) {
            if (position >= mController.getMaxExpPage()) {
                if (engineType == BookOpenEngineBean.EngineType.ENGINE_CUBE_LISTEN || engineType == BookOpenEngineBean.EngineType.ENGINE_CUBE_EBOOK) {
                    if (viewPager2 != null) {
                        viewPager2.postDelayed(() -> mController.onPageChangedHook(5), 2000);
                    }
                    position = mController.getMaxExpPage() - 1;
                } else {
                    mController.onPageChangedHook(3);
                    // 超出体验页时停留在体验最后一页
                    position = mController.getMaxExpPage() - 1;
                }
            }
        }
        // setPage ignores indexes outside the adapter, so a clamp result of -1 leaves the pager
        // where it is.
        setPage(position, false);
        BookSectionReportHelper.INSTANCE.onPageSelect(mController, position);
    }

    /**
     * Awards credit for an exercise result in jsonObject. The per-attempt value is scaled by the
     * correct ratio, capped so the control's running total stays within its task total, posted,
     * then cut to the behaviour's remaining allowance for the animation. Evaluation controls also
     * store their score and report it. Called from updateKeKeLianEnergy, which catches the
     * exceptions thrown by non-numeric details.
     */
    private void controlTypeStudyScore(DyComponentEnergyHelper energyHelper, JsonObject jsonObject, PagesDTO.ControlInfoBean cib) {
        if (jsonObject != null) {
            CommonLogger.INSTANCE.functionExecute("controlTypeStudyScore 执行：" + jsonObject.toString());
        }

        int currentEnergy = 0;                              // 当前新增学分
        int pendingEnergy = 0;                              // 单次学分
        int totalEnergy = 0;                                // 总学分

        // "任务学分" is the cap for this control's running total; a non-numeric value makes parseInt
        // throw.
        if (cib.getDetail("任务学分") != null) {
            totalEnergy = Integer.parseInt(cib.getDetail("任务学分"));
        }

        String mRequestInstruction = cib.getDetail("单次学分");
        if (!TextUtils.isEmpty(mRequestInstruction)) {
            pendingEnergy = Integer.valueOf(mRequestInstruction);
        }

        // Any incoming current_energy_earned is dropped so the value computed below replaces it.
        jsonObject.remove("current_energy_earned");
        int total_timu = 0;
        if (jsonObject.has("total_timu")) {
            total_timu = jsonObject.get("total_timu").getAsInt();
        }
        int right_timu = 0;
        if (jsonObject.has("right_timu")) {
            right_timu = jsonObject.get("right_timu").getAsInt();
        }
        // Worked example: 3 of 4 right gives 0.75, and with a per-attempt value of 10 the award is
        // (int) 7.5 = 7. With 2 of 4 right the ratio 0.5 is under 0.6 and the award is 0.
        float percent = ((right_timu * 1.0f) / total_timu) * 1.0f;
        // 正确率低于0.6时不得学分
        jsonObject.addProperty("current_energy_earned", (int) ((percent < 0.6 ? 0.0f : percent) * pendingEnergy));
        currentEnergy = jsonObject.get("current_energy_earned").getAsInt();

        // 设置交互点实际学分
        if (energyHelper.controlInfoEnergyMap.containsKey(cib.getDetail("交互点id"))) {
            int prevEnergy = energyHelper.controlInfoEnergyMap.get(cib.getDetail("交互点id"));
            int moduleEnergyAll = prevEnergy + currentEnergy;
            if (moduleEnergyAll > totalEnergy) {
                currentEnergy = totalEnergy - prevEnergy;
                energyHelper.controlInfoEnergyMap.put(cib.getDetail("交互点id"), totalEnergy);
            } else {
                energyHelper.controlInfoEnergyMap.put(cib.getDetail("交互点id"), moduleEnergyAll);
            }
        } else {
            if (currentEnergy > totalEnergy) {
                currentEnergy = totalEnergy;
            }
            energyHelper.controlInfoEnergyMap.put(cib.getDetail("交互点id"), currentEnergy);
        }
        CommonLogger.INSTANCE.functionExecute("controlTypeStudyScore 执行2：" + String.valueOf(currentEnergy));

        // The camp task helper gets the amount after the task cap but before the behaviour
        // allowance trim below.
        mController.getStudyCampTaskHelper().setPracticeEnergy(currentEnergy);

        // 上报本次学分
        energyHelper.postEnergy(cib, currentEnergy, true, null);
        PagesDTO.ControlInfoBean clickControlInfo = mController.getCurrentClickControlInfo();
        String userBehavior = mController.getEnergyHelper().getUserBehavior(clickControlInfo.control_type,
                clickControlInfo.getDetail("内容类型"));

        // The animated amount is 0 once the behaviour reached its maximum; otherwise it is cut to
        // the remaining allowance, and a remaining value of -1 leaves it unchanged.
        if (mController.getEnergyHelper().isgetMaxEnergy(userBehavior)) {
            currentEnergy = 0;
        } else {
            int shengyuEnergy = mController.getEnergyHelper().getShengyuEnergy(userBehavior);
            if (shengyuEnergy != -1 && currentEnergy > shengyuEnergy) {
                currentEnergy = shengyuEnergy;
            }
        }
        // 动画处理
        bookEnergyAnimHelper.addPendingEnergy(cib.getDetail("交互点id"), currentEnergy);

        // Evaluation controls are marked done. A score sent in the message wins; otherwise it is
        // the percentage as an int (0.75 gives 75) and is written back into jsonObject, because
        // requestUpdateDataControlStudy reads "score" from it.
        if (cib.control_type.contains("练习评价")) {
            cib.isDone = true;
            if (jsonObject.has("score")) {
                cib.digitalScore = jsonObject.get("score").getAsInt();
            } else {
                cib.digitalScore = (int) (percent * 100);
                jsonObject.addProperty("score", cib.digitalScore);
            }
            requestUpdateDataControlStudy(jsonObject, cib);
        }

        // 刷新组件的学分
        PagesDTO currentPage = mController.getCurrentPage();
        HashMap<Integer, List<PagesDTO.TrackEnergy>> energyMap = currentPage.energyMap;
        List<PagesDTO.TrackEnergy> list = energyMap.get(mController.getCurrentPosition());
        if (list == null) {
            list = new ArrayList<>();
            energyMap.put(mController.getCurrentPosition(), list);
        }
        PagesDTO.TrackEnergy temp = null;
        for (PagesDTO.TrackEnergy trackEnergy : list) {
            if (trackEnergy.controlId == cib.control_id) {
                temp = trackEnergy;
                break;
            }
        }
        if (temp == null) {
            int showEnergy = 0;
            if (cib.control_type.contains("练习评价")) {
                showEnergy = currentEnergy;
            }
            list.add(new PagesDTO.TrackEnergy(cib.control_id, totalEnergy, showEnergy, true));
        }
    }

    /**
     * Fetches the book icon from the init data into the cover file on an io thread, only when the
     * file does not exist yet; the download result is ignored and errors are printed.
     */
    private void downloadBookIcon() {
        if (bookInitializeBean != null) {
            UpDataBookItem book = bookInitializeBean.update_bookitem;
            if (book != null) {
                if (StringUtil.stringIsNotEmpty(book.icon)) {
                    String iconUrl = bookInitializeBean.update_bookitem.icon;
                    File file = BookOpenController.getCoverFile(bookId);
                    if (!file.exists()) {
                        Observable.fromCallable(() -> NetworkUtil.downloadFile(new OkHttpClient(), iconUrl, file))
                                .subscribeOn(Schedulers.io()).subscribe(ok -> { }, Throwable::printStackTrace);
                    }
                }
            }
        }
    }

    /**
     * Linear search of the adapter pages by id; an id that is not found gives 0, so the caller
     * lands on the first page.
     */
    private int getPageIndex(int pageId) {
        for (int i = 0, count = adapter.pages.size(); i < count; i++) {
            if (adapter.pages.get(i).id == pageId) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Returns the id of the full-version page (version 0) nearest to pageid. It first finds
     * pageid's index (0 if absent), scans forward from there including that page, then backward.
     * E.g. versions [1,0,1,1] with pageid at index 2: the forward scan finds nothing, the backward
     * scan stops at index 1. Returns -1 when no page has version 0.
     */
    private int getpageFullVersion(int pageid) {
        int currentpage = 0;
        int fullversion = -1;
        for (int i = 0; i < book.data.pages.size(); i++) {
            if (book.data.pages.get(i).id == pageid) {
                currentpage = i;
            }
        }

        // The forward scan starts at the page itself, so a page that is already version 0 maps to
        // its own id.
        for (int i = currentpage; i < book.data.pages.size(); i++) {
            if (book.data.pages.get(i).version == 0) {
                fullversion = book.data.pages.get(i).id;
                break;
            }
        }

        //兼容没有后续页
        if (fullversion == -1) {
            for (int i = currentpage; i >= 0; i--) {
                if (book.data.pages.get(i).version == 0) {
                    fullversion = book.data.pages.get(i).id;
                    break;
                }
            }
        }

        return fullversion;
    }

    /**
     * Resolves the book list entry, then loads the book only when the JSON URL changed; with the
     * same URL it refreshes controller data in place. popChangeVersionDialog runs in both cases,
     * and any exception is printed and swallowed, which leaves the activity in whatever state it
     * reached.
     */
    private void handleIntent(String jsonUrl) {
        try {
            if (!TextUtils.isEmpty(bookId)) {
                BookSdkManager.getInstance();
                bookItem = BookSdkManager.findBookById(bookId);
            }
            // With no cached entry a minimal one is built from the id and URL, so bookItem is
            // non-null after this method.
            if (bookItem == null) {
                bookItem = new BookListItem();
                bookItem.bookid = bookId;
                bookItem.jsonurl = jsonUrl;
            }
            if (TextUtils.isEmpty(bookItem.item_title)) {
                bookItem.item_title = bookName;
            }
            BookSdkManager.buildBookTrackParams(bookItem);
            // Storing the URL before dyInitNewBook makes a repeated call with the same URL take
            // the refresh branch.
            if (!TextUtils.equals(jsonUrl, this.jsonUrl)) {
                LOG.d(TAG, "dyInitNewBook : " + jsonUrl);
                this.jsonUrl = jsonUrl;
                dyInitNewBook(this, bookItem, jsonUrl);
            } else {
                resetAdapterData(mController.getCurrentPosition());
                mController.refreshMagicInfo();
                LOG.d(TAG, "handleIntent,jsonUrl is not changed");
                if (engineType == BookOpenEngineBean.EngineType.ENGINE_CUBE_LISTEN || engineType == BookOpenEngineBean.EngineType.ENGINE_CUBE_EBOOK) {
                    // The Gson round trip builds new SectionsDto objects, so changes to the
                    // controller's chapter list do not reach the book's own sections.
                    mController.chaptersDtoList = (List) new Gson().fromJson(new Gson().toJson(mController.newBook.dyBookSections),
                            new com.google.gson.reflect.TypeToken<List<SectionsDto>>() { }.getType());
                    if (mController.getCurrentPage() != null) {
                        mController.currentChaptersId = mController.getCurrentPage().chaperId;
                    }
                }

            }
            popChangeVersionDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads every launch extra into fields, normalises the engine type, then sets up the
     * controller, loads the book and records the opening animation. initData calls it once with
     * addToRoot true, after the controller and pager exist.
     */
    private void init(final Intent data, boolean addToRoot) {
        bookId = data.getStringExtra("book_id");
        page_id = data.getStringExtra("page_id");
        banPageId = data.getIntExtra("ARG_CAMP_BAN_PAGEID", 0);
        show_answer = data.getBooleanExtra("show_answer", false);
        // The same extra fills both fields: initengineType keeps it unchanged, while engineType is
        // rewritten by the rules below.
        initengineType = (BookOpenEngineBean.EngineType) data.getSerializableExtra("engine_type");
        engineType = (BookOpenEngineBean.EngineType) data.getSerializableExtra("engine_type");
        dy_Buy_energy = data.getStringExtra("dy_buy_engine");
        isHideControlType = data.getBooleanExtra("hide_control_page", false);
        isBookFree = data.getBooleanExtra("is_free", false);
        String bookInitInfo = data.getStringExtra("init_info");
        bookName = data.getStringExtra("book_name");
        String jsonUrl = data.getStringExtra("jsonurl");
        cub_info_url = data.getStringExtra("cub_info_url");
        isBuy = data.getIntExtra("is_buy", -1);
        gradeCode = data.getStringExtra("book_grade_code"); //年级码
        categoryLesstion = data.getStringExtra("category_lesstion"); //课程码
        modeType = data.getStringExtra("mode_type");
        section_id = data.getIntExtra("section_id", -1);
        fromVideoPageExp = data.getBooleanExtra("from_video_page_exp", false);
        // Only the first id is kept, so later refreshes that change bookId do not move it.
        if (StringCheckUtils.isEmpty(DYOriginalBookId)) {
            DYOriginalBookId = bookId;
        }
        mController.setDyBuyEngieType(dy_Buy_energy);
        int newUserType = data.getIntExtra("new_user", -1);//1:新装机用户
        isNewUser = newUserType == 1;
        // Listen and e-book types stay as they are. Otherwise a non-empty buy engine other than
        // the experience type selects V2_PRO; an empty or missing value, or the experience type,
        // selects V2_PRO_EXP.
        if (engineType == BookOpenEngineBean.EngineType.ENGINE_CUBE_LISTEN || engineType == BookOpenEngineBean.EngineType.ENGINE_CUBE_EBOOK) {
            if (engineType == BookOpenEngineBean.EngineType.ENGINE_CUBE_LISTEN) {
                engineType = BookOpenEngineBean.EngineType.ENGINE_CUBE_LISTEN;
            } else if (engineType == BookOpenEngineBean.EngineType.ENGINE_CUBE_EBOOK) {
                engineType = BookOpenEngineBean.EngineType.ENGINE_CUBE_EBOOK;
            }
        } else if (!TextUtils.isEmpty(dy_Buy_energy) && !dy_Buy_energy.equals(DYBookBuyType.TYPE_DY_EXP.getValue())) {
            engineType = BookOpenEngineBean.EngineType.ENGINE_V2_PRO;
        } else {
            engineType = BookOpenEngineBean.EngineType.ENGINE_V2_PRO_EXP;
        }

        // Without init_info the bean keeps its previous value; checkFirstPage, dyPrepareBook and
        // changeVersion dereference its engine_info later.
        if (bookInitInfo != null && !TextUtils.isEmpty(bookInitInfo)) {
            bookInitializeBean = new Gson().fromJson(bookInitInfo, BookInitializeBean.class);
        }

        //下载书本图标
        downloadBookIcon();

        bookEnergyAnimHelper = new ComponentEnergyHelper(this);
        // The current page is snapshotted only when the current book id differs from the first one
        // recorded.
        if (!TextUtils.equals(DYOriginalBookId, bookId)) {
            saveCurrentPagePictureToMemory();
        }
        // addControl branches on the controller's version checks, which here come after initEngine
        // sets the engine, and loading in handleIntent comes after both.
        mController.initEngine(engineType, initengineType);
        addControl(addToRoot);
        handleIntent(jsonUrl);
        // bookItem is set by handleIntent unless that method failed before assigning it.
        if (isNewUser) {
            bookItem.isNewUser = isNewUser;
            LOG.d(TAG, "设置新装机用户");
        }
        EventBus.getDefault().post(new BookOpenEvent(bookItem));
        setPrintConfig();

        saveOpenBookAnimationInfo();
    }

    /**
     * Creates the controller with the two top containers from the layout and registers this
     * activity as its book controller; it must run before initView1, because the adapter takes the
     * controller.
     */
    private void initControl() {
        rootView = findViewById(R.id.cl_root);
        FrameLayout flTopEnergy = findViewById(R.id.fl_top_energy);
        FrameLayout flTopQiwei = findViewById(R.id.fl_top_qiwei);
        mController = new DyMagicClickReadController(this, flTopEnergy, flTopQiwei);
        mController.setBookController(this);
    }

    /**
     * Wires the pager: curl transformer, adapter and page callback. User swiping starts disabled
     * and checkStartOrGuide enables it 1.5 s after each successful book init.
     */
    private void initView1() {
        bookContainerView = findViewById(R.id.book_container);
        rippleView = findViewById(R.id.ripple);
        viewPager2 = findViewById(R.id.pager);
        transView = findViewById(R.id.transView);

        viewPager2.setPageTransformer(dyPageCurlTransformer = new DyPageCurlTransformer());
        adapter = new DyComponentClickReadAdapter(this, mController);
        viewPager2.setAdapter(adapter);
        viewPager2.registerOnPageChangeCallback(pageChangeCallback);
        setScrollEnabled(false);
        // The first global layout marks the controller as laid out; the listener then removes
        // itself, so later layouts do not touch the flag.
        viewPager2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mController.layoutCompleted = true;
                // 确保只执行一次
                viewPager2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Requests the published note for noteInfoBean (preview mode when the book id starts with
     * "prev"), records analytics values and opens ControlNotesActivity for a result;
     * onActivityResult then adds note credit for REQUEST_CODE_NOTE. A null bean from the parser
     * opens nothing, and request errors are ignored.
     */
    private void jumpToNoteDialog(PagesDTO.NoteInfoBean noteInfoBean) {
        String mode = bookId.startsWith("prev") ? "preview" : "publish";
        HostManager.getInstance();
        String url = HostManager.getBaseUrl() + "/cube/note_node/get_published_note?note_id=" + noteInfoBean.note_id + "&book_id=" + book.data.bookId + "&mode=" + mode + "&utk=" + UtkUtils.getUtkPost(Utils.getUtkSource(this));
        ApiHandler.getBaseApi().commonJsonElementGet(url).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<JsonElement>() {

            @Override
            public void onNext(JsonElement jsonElement) {
                NoteNodeInfo noteNodeInfo = GsonUtil.changeGsonToBean(jsonElement.getAsJsonObject(), NoteNodeInfo.class);
                if (noteNodeInfo != null) {
                    HashMap<String, Object> masp = ThinkingAnalyticsHelper.createMap();
                    masp.put("button", "视频注释播放");
                    masp.put("page", mController.getEnginTypeName());
                    masp.put("control_type", "注释");
                    masp.put("chapter_name", mController.getCurrentPage().unitSecond);
                    masp.put("book_id", mController.getBookId());
                    MagicTrackPreValue.setBookNodeTrackVideo(masp);

                    Intent notesIntent = new Intent(DyComponentClickReadActivity.this, ControlNotesActivity.class);
                    notesIntent.putExtra("url", noteNodeInfo.getUrl());
                    notesIntent.putExtra("video_img", noteNodeInfo.getVideo_img());
                    notesIntent.putExtra("videoUrl", noteNodeInfo.getMp4_url());
                    notesIntent.putExtra("video_id", noteNodeInfo.getVideo_id());
                    notesIntent.putExtra("is_interact", noteNodeInfo.getHas_interact());
                    notesIntent.putExtra("is_node", noteNodeInfo.getHas_text());
                    startActivityForResult(notesIntent, DyMagicClickReadController.REQUEST_CODE_NOTE);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Shows the init data's popup text in a confirm dialog when there is one, then copies the
     * energy-ball flag from engine_info to the controller and to app preferences. Nothing runs
     * when the init data or its engine_info is missing.
     */
    private void popChangeVersionDialog() {
        if (bookInitializeBean != null && bookInitializeBean.engine_info != null) {
            if (mController.bookVersionInfo != null && mController.getActivity().getBookInitializeBean() != null) {
                String popupContent = BookInfoMapper.buildBookInfo(mController.getActivity().getBookInitializeBean()).popup_content;
                if (StringUtil.stringIsNotEmpty(popupContent)) {
                    mController.showConfirmDialog("", popupContent, "确定", new IgnoreClickListener(mController));
                }
            }
            mController.setShowEnergyBall(bookInitializeBean.engine_info.isShowEnergyBall);
            AppPreferences.INSTANCE.setShowEnergyBall(mController.showEnergyBall);
        }
    }

    //查询本地练习上报失败的记录
    private void practiceReportFailure() {
        if (!TextUtils.isEmpty(bookId)) {
            DyPracticeHelper.findLocalPracticeReportFailure(bookId, "book");
        }
    }

    /**
     * Re-uploads each stored evaluation whose status column equals 2 through
     * uploadEvaluationAsync; the query itself runs on the calling thread, which is the main thread
     * when called from initData.
     */
    private void queryDBUploadFailure() {
        EvaluationHelper evaluationStatusHelper = mController.getBookStatusHelper();
        List<EvaluationInfo> evaluationInfos = EvaluationHelper.evaluationDao().queryBuilder()
                .where(EvaluationInfoDao.Properties.Status.eq(2)).build().list();
        for (EvaluationInfo evaluationInfo : evaluationInfos) {
            evaluationStatusHelper.uploadEvaluationAsync(evaluationInfo);
        }
    }

    /**
     * Sends every recite record reported as failed to the recite helper for another upload.
     */
    private void queryReciteFailure() {
        List<ReciteInfo> all = mController.getReciteStatusHelper().queryAllReciteFailure();
        for (ReciteInfo info : all) {
            mController.getReciteStatusHelper().uploadRecite2Oss(info);
        }
    }

    /**
     * Detaches the opening-animation view from its parent so it no longer covers the screen; null
     * info is ignored and exceptions are printed.
     */
    private void removeOpenBookView(MultiOpenBookInfo mMultiOpenBookInfo) {
        if (mMultiOpenBookInfo == null) {
            return;
        }
        try {
            View openBookView = mMultiOpenBookInfo.getOpenBookView();
            if (openBookView != null && openBookView.getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) openBookView.getParent();
                parent.removeView(openBookView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the published analysis node and opens AnalysisActivity with its URL, the node
     * object and the analysis' video nodes as JSON. It does not wait for a result, and request
     * errors are ignored.
     */
    private void reqAnalysis(PagesDTO.AnalysisInfoBean analysisId) {
        String mode = bookId.startsWith("prev") ? "preview" : "publish";
        HostManager.getInstance();
        String url = HostManager.getBaseUrl() + "/cube/analysis_node/" + analysisId.analysis_id + "/get_published_node?mode=" + mode +
                "&utk=" + UtkUtils.getUtkPost(Utils.getUtkSource(this));

        ApiHandler.getBaseApi().commonJsonElementGet(url).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<JsonElement>() {

            @Override
            public void onNext(JsonElement jsonElement) {
                AnalysisNodeInfo nodeInfo = GsonUtil.changeGsonToBean(jsonElement.getAsJsonObject(), AnalysisNodeInfo.class);

                HashMap<String, Object> masp = ThinkingAnalyticsHelper.createMap();
                masp.put("button", "视频解析播放");
                masp.put("page", mController.getEnginTypeName());
                masp.put("control_type", "答案解析");
                masp.put("chapter_name", mController.getCurrentPage().unitSecond);
                masp.put("book_id", mController.getBookId());
                MagicTrackPreValue.setBookAnalysisTrackVideo(masp);

                Intent analysisIntent = new Intent(getApplicationContext(), AnalysisActivity.class);
                analysisIntent.putExtra("url", nodeInfo.getAnalysis_url());
                analysisIntent.putExtra("nodeInfoList", GsonUtil.createGsonString(analysisId.video_node));
                analysisIntent.putExtra("analysisNodeInfo", nodeInfo);
                startActivity(analysisIntent);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 提交给报告服务器数据
     */
    private void requestUpdateDataControlStudy(final JsonObject jsonObject, PagesDTO.ControlInfoBean cib) {
        // Builds an evaluation record for the report server. jsonObject must contain "page_id" and
        // "score", since getAsInt is called on both values.
        final EvaluationStudyInfo reportInfo = new EvaluationStudyInfo();
        reportInfo.setBookid(mController.getBookId());
        reportInfo.setNb_user_id(Utils.getUtkSource(ActivityUtil.application));
        reportInfo.setEval_info(GsonUtil.changeGsonToBean(cib.getControDetails(), JsonObject.class));
        reportInfo.setPage_id(jsonObject.get("page_id").getAsInt());
        reportInfo.setTotal_score(jsonObject.get("score").getAsInt());
        // The timestamp is in seconds, not milliseconds.
        reportInfo.setEval_timestamp(System.currentTimeMillis() / 1000);
        // Both optional ids are parsed with Integer.valueOf, so a non-empty value that is not a
        // number throws.
        String controlId = cib.getDetail("关联交互点id");
        if (StringCheckUtils.isNotEmpty(controlId)) {
            reportInfo.setControl_id(Integer.valueOf(controlId));
        }
        String contentId = cib.getDetail("单元ID");
        if (StringCheckUtils.isNotEmpty(contentId)) {
            reportInfo.content_id = Integer.valueOf(contentId);
        }
        EvaluationHelper evaluationStatusHelper = mController.getBookStatusHelper();
        // Payload shape: {"bookid": ..., "data": {page_id, content_id, control_id, total_score,
        // eval_timestamp, eval_info}}.
        HashMap<String, Object> map = new HashMap<>();
        map.put("bookid", reportInfo.getBookid());
        HashMap<String, Object> mainData = new HashMap<>();
        map.put("data", mainData);
        mainData.put("page_id", reportInfo.getPage_id());
        mainData.put("content_id", reportInfo.content_id);
        mainData.put("control_id", reportInfo.getControl_id());
        mainData.put("total_score", reportInfo.getTotal_score());
        mainData.put("eval_timestamp", reportInfo.getEval_timestamp());
        mainData.put("eval_info", reportInfo.getEval_info());

        // The upload callback is wrapped in the report callback, and both get the evaluation
        // helper and the record built above.
        StudyUploadCallback listener = new StudyUploadCallback(evaluationStatusHelper, reportInfo);
        // 评测实时上报
        evaluationStatusHelper.controller.getWisdomComponentVm().practiceEvalReportVM(map, new EvalReportCallback(evaluationStatusHelper, listener, map));
    }

    /**
     * 保存当前页面信息
     */
    private void saveCurrentReadPageInfo() {
        // Saves the page id and the controller's engine type name for this book; checkFirstPage
        // reads the page id back through getBookLastRead2.
        PagesDTO pagesDTO = getCurrentPage();
        if (pagesDTO != null) {
            PreferenceUtil.setBookLastRead2(this, bookId, pagesDTO.id);
            PreferenceUtil.setBookLastRead2Type(this, bookId, mController.getCurrentEngineType().name());
        } else {
            LOG.w(TAG, "Failed to saveLastRead2,current bookPageBean is null");
        }
    }

    /**
     * 同步保存笔记数据
     */
    private void saveMarkNote(NoteCreateUpdateEvent event) {
        // Builds the note from the first create entry only, so an empty create_note_info throws.
        // Each location becomes an OCR area scaled to the current OCR bitmap size.
        MarkNoteRequestData.CreatData createData = event.getData().create;
        String bookId = createData.bookid;
        int pageId = createData.page_id;
        int sectionId = createData.section_id;
        MarkNoteRequestData.CreatItemData creatItemData = createData.create_note_info.get(0);
        String userNote = creatItemData.user_note;
        List<MarkNoteRequestData.MarkNoteLocation> markNoteLocations = creatItemData.area_info;

        MarkNoteBean markNoteBean = new MarkNoteBean();
        // The id is -1 because the note is appended here before any stored id exists.
        markNoteBean.id = -1;
        markNoteBean.bookid = bookId;
        markNoteBean.page_id = pageId;
        markNoteBean.section_id = sectionId;
        markNoteBean.kind = creatItemData.kind;
        markNoteBean.style = creatItemData.style;
        markNoteBean.area_info = new ArrayList<>();
        for (MarkNoteRequestData.MarkNoteLocation location : markNoteLocations) {
            RectF textRectF = ImageOCRHelper.INSTANCE.calculateImageTextRect(location.location, ImageOCRHelper.INSTANCE.getBmpW(), ImageOCRHelper.INSTANCE.getBmpH());
            ImageOCRInfo imageOCRInfo = new ImageOCRInfo(location.words, location.location, textRectF, textRectF, new ArrayList<>());
            markNoteBean.area_info.add(imageOCRInfo);
        }
        markNoteBean.user_note = userNote;
        // 刷新笔记数据
        mController.getCurrentPage().note_list.add(markNoteBean);
        EventBus.getDefault().post(new NewClickRefreshEvent(mController.getCurrentPosition(), "invalidate"));

        RouterWriteNoteSave.INSTANCE.saveNoteAdd(markNoteBean);
    }

    /**
     * 记录打开书本动画相关信息 --- 用于执行关闭书本动画
     */
    private void saveOpenBookAnimationInfo() {
        // Copies the singleton's open-book info into this activity, so back() can run the closing
        // animation later even if the singleton changes.
        BookOpenController instance = BookOpenController.getInstance();
        final MultiOpenBookInfo openBookInfo = instance.openBookInfo;

        // The opening overlay is removed 5.5 s after opening when the open used a start animation.
        if (openBookInfo != null && openBookInfo.getHasStartAnim()) {
            HandlerUtils.postDelayed(() -> removeOpenBookView(openBookInfo), 5500);
        }
        if (openBookInfo != null) {
            mMultiOpenBookInfo = new MultiOpenBookInfo(openBookInfo.getHasStartAnim(),
                    openBookInfo.getOpenBookView(),
                    openBookInfo.getCover(),
                    openBookInfo.getContent(),
                    openBookInfo.getCoverLeft(),
                    openBookInfo.getCoverTop(),
                    openBookInfo.getBooid());
        }
    }

    /**
     * Builds listen-book init info (buy action JSON or "", engine type, buy engine, VIP flag) for
     * lesson, read, camp and magic engine types and hands it to the shared ListenBookController;
     * onResume re-applies it. Exceptions are printed and ignored.
     */
    private void setBookInitializeInfo() {
        try {
            if (bookInitializeBean != null &&
                    (bookInitializeBean.engine_info.getEngineType() == BookOpenEngineBean.EngineType.ENGINE_CUBE_LESSON
                            || BookOpenEngineBean.isCubeReadVersion(bookInitializeBean.engine_info.getEngineType())
                            || BookOpenEngineBean.isCubeCampVersion(bookInitializeBean.engine_info.getEngineType())
                            || BookOpenEngineBean.isCubeMagicVersion(bookInitializeBean.engine_info.getEngineType()))
            ) {
                BookInitializeInfo info = new BookInitializeInfo();
                if (bookInitializeBean.current_init_info != null && bookInitializeBean.current_init_info.order_info != null &&
                        bookInitializeBean.current_init_info.order_info.dy_buy_action != null) {
                    String dyBuyAction = JsonUtils.toJson2(bookInitializeBean.current_init_info.order_info.dy_buy_action);
                    info.setDyBuyAction(dyBuyAction);
                } else {
                    info.setDyBuyAction("");
                }

                if (bookInitializeBean.engine_info != null) {
                    info.setEngineType(bookInitializeBean.engine_info.getEngineType().getValue());
                    info.setDyBuyEngine(bookInitializeBean.engine_info.getDyBuyEngin());
                }
                if (bookInitializeBean.user_info != null) {
                    info.set_vip(bookInitializeBean.user_info.is_vip);
                }
                ListenBookController.INSTANCE.setBookInitInfo(info);
                bookInitializeInfo = info;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the book kind onto the list entry when one exists.
     */
    private void setBookItem(DyNewBook book) {
        if (bookItem != null) {
            bookItem.kind = book.data.kind;
        }
    }

    /**
     * Passes the maximum print count from engine_info to the controller when both exist.
     */
    private void setPrintConfig() {
        if (mController != null && bookInitializeBean != null) {
            mController.setMaxPrintCount(bookInitializeBean.engine_info.max_print_count);
        }
    }

    /**
     * Polls every second on the main thread after disposing any earlier timer. While the current
     * page's resource has a state other than 2, the page is rebound each tick. On the first tick
     * with state 2 it marks the resource cancelled, installs an adapter listener that fires
     * pageChangedCallback when the current index binds, and rebinds once; later ticks fire the
     * callback directly. The callback is cleared after firing, so each setPage callback runs at
     * most once.
     */
    private void startUpdateTimer() {
        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
        }
        timer = Observable.interval(1000, 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // A position of -1 means no page is selected yet, so the tick only skips.
                    if (mController.getCurrentPosition() == -1) {
                        return;
                    }
                    PagesDTO pagesDTO = adapter.pages.get(mController.getCurrentPosition());
                    ClickReadResourceLoader.PageResource item = mController.getResourceLoader().findResource(pagesDTO);
                    if (item != null) {
                        if (item.state != 2) {
                            adapter.notifyItemChanged(mController.getCurrentPosition());
                        } else {
                            if (!item.cancelled) {
                                item.cancelled = true;
                                adapter.pageListener = currentIndex -> {
                                    if (pageChangedCallback != null && currentIndex == mController.getCurrentPosition()) {
                                        pageChangedCallback.onPageChangeSuccess();
                                        pageChangedCallback = null;
                                    }
                                };
                                adapter.notifyItemChanged(mController.getCurrentPosition());
                            } else {
                                // 加载成功，通知页面切换
                                if (pageChangedCallback != null) {
                                    pageChangedCallback.onPageChangeSuccess();
                                    pageChangedCallback = null;
                                }
                            }
                        }
                    }
                    // System bars are hidden again on every tick, which also undoes showSystemUI
                    // within about a second.
                    hideSystemUI();
                }, throwable -> LOG.e(TAG, throwable, "startUpdateTimer 报错"));
    }

    /**
     * Reacts to page changes: on selection it clears page overlays, tells the controller, starts
     * resource loading, runs answer-mode handling and records the visit for the onDestroy report.
     * Scroll state changes keep isManualControl in step with dragging.
     */
    private final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (mController.getBookState() == 8) {
                int currentPosition = mController.getCurrentPosition();
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (position != -1) {
                // A user flip is reported once; the shared isReport flag blocks further reports.
                if (!ReportHelper.getInstance().isReport && isManualControl) {
                    ReportHelper.getInstance().isReport = true;
                    ReportHelper.getInstance().reportError("用户翻页," +
                            "书本共" + adapter.pages.size() +
                            "页," +
                            "翻到第" + position + "页");
                }
                wkVideoFullFlag = false;
                // Controller children with id 1 are collected first and removed after, so removal
                // does not shift the indexes of the loop that finds them.
                List<View> list = new ArrayList<>();
                for (int i = 0; i < mController.getChildCount(); i++) {
                    if (mController.getChildAt(i).getId() == 1) {
                        list.add(mController.getChildAt(i));
                    }
                }
                for (int i = 0; i < list.size(); i++) {
                    mController.removeView(list.get(i));
                }

                adapter.currentIndex = position;

                // isManualControl tells the controller whether the user turned the page or code
                // did.
                mController.onPageSelected(position, isManualControl);
                PagesDTO currentPage = getCurrentPage();
                if (currentPage != null) {
                    mController.getResourceLoader().addPage(currentPage, bookId);
                    // In book state 8 an answer or analysis page records its position in
                    // answerMap, disables the answer exit tab and starts its answer animation;
                    // outside state 8 the animation stops and the entry is dropped.
                    if (mController.getBookState() == 8) {
                        answerPageId = currentPage.id;
                        if (currentPage.hasAnalysisInfo() || currentPage.hasAnswerTrank()) {
                            answerMap.put(currentPage.id + "", position);
                            mController.setAnswerComponentExitTabEnable(false);
                            EventBus.getDefault().post(new NewClickRefreshEvent(position, "start_answer_anim"));
                        }
                    } else {
                        if (currentPage.hasAnalysisInfo() || currentPage.hasAnswerTrank()) {
                            EventBus.getDefault().post(new NewClickRefreshEvent(position, "stop_answer_anim"));
                            answerMap.remove(currentPage.id + "");
                        }
                    }
                    // A visit is recorded once per section and page pair per session; sectionId
                    // null is stored as "".
                    boolean repeat = false;
                    // 剔除已记录的页码
                    for (BookPageRecord bookPageRecord : pageRecordList) {
                        if (Objects.equals(bookPageRecord.getSection_id(), currentPage.sectionId)
                                && bookPageRecord.getPage_id() == currentPage.id) {
                            repeat = true;
                            break;
                        }
                    }
                    if (!repeat) {
                        BookPageRecord bookPageRecord = new BookPageRecord();
                        bookPageRecord.uid = Utils.getUserId();
                        bookPageRecord.bookid = bookId;
                        bookPageRecord.section_id = currentPage.sectionId == null ? "" : currentPage.sectionId;
                        bookPageRecord.page_id = currentPage.id;
                        pageRecordList.add(bookPageRecord);
                    }
                }
            }
            // Cleared after each selection, so a later programmatic jump is not taken for a user
            // flip.
            isManualControl = false;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Dragging marks the next selection as user driven, and idle clears the mark.
            if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                isManualControl = true;
            } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
                isManualControl = false;
            }
            mController.onPageHook(state);
        }
    };

    /**
     * Pages visited in this session without duplicates; onDestroy reports them together with
     * records still marked not uploaded.
     */
    private List<BookPageRecord> pageRecordList = new ArrayList<>();

    /**
     * Handles the exercise-energy broadcast that carries need_add_energy true and a control_id.
     * The single value of the matching control on the current page is awarded, capped by the
     * control's task total, posted with the clicked control's behaviour, and cut to that
     * behaviour's allowance for animation. The amount is also stored in DyWebViewScaleCloseHelper,
     * where onActivityResult reads it 700 ms after the web view closes.
     */
    private void updateCorrectSoundFinishEnergy(String jsonString) {
        JsonObject jsonObject = new Gson().fromJson(jsonString, JsonObject.class);
        if (jsonObject.has("command") && jsonObject.get("command") != null &&
                "message".equals(jsonObject.get("command").getAsString()) &&
                jsonObject.has("message") && jsonObject.get("message") != null &&
                "broadcast_exercise_energy".equals(jsonObject.get("message").getAsString()) &&
                jsonObject.has("data") && jsonObject.get("data") != null) {
            JsonObject data = jsonObject.get("data").getAsJsonObject();
            if (data.has("need_add_energy") && data.get("need_add_energy") != null &&
                    data.get("need_add_energy").getAsBoolean() &&
                    data.has("control_id") && data.get("control_id") != null) {
                String controlId = data.get("control_id").getAsString();
                PagesDTO pagesDTO = getCurrentPage();
                if (pagesDTO != null && pagesDTO.control_info != null) {
                    for (PagesDTO.ControlInfoBean cib : pagesDTO.control_info) {
                        if (cib.control_id == ViewExtensionKt.toSafeInt(controlId)) {
                            int currentEnergy = 0;                              // 当前新增学分
                            int pageTotalEnergy = 0;                            // 单次学分
                            int totalEnergy = 0;                                // 总学分

                            String mRequestInstruction = cib.getDetail("单次学分");
                            // A missing detail leaves the value 0; a non-numeric one makes
                            // parseInt throw.
                            if (mRequestInstruction != null) {
                                pageTotalEnergy = Integer.parseInt(cib.getDetail("单次学分"));
                            }

                            if (cib.getDetail("任务学分") != null) {
                                totalEnergy = Integer.parseInt(cib.getDetail("任务学分"));
                            }
                            PagesDTO.TrackEnergy temp = null;
                            // 当前新增学分即为单次学分
                            currentEnergy = pageTotalEnergy;

                            PagesDTO.ControlInfoBean clickControlInfo = mController.getCurrentClickControlInfo();
                            String userBehavior = mController.getEnergyHelper().getUserBehavior(clickControlInfo.control_type,
                                    clickControlInfo.getDetail("内容类型"));

                            // 设置交互点实际学分
                            if (mController.getEnergyHelper().controlInfoEnergyMap.containsKey(cib.getDetail("交互点id"))) {
                                int prevEnergy = mController.getEnergyHelper().controlInfoEnergyMap.get(cib.getDetail("交互点id"));
                                int moduleEnergyAll = prevEnergy + currentEnergy;
                                if (moduleEnergyAll > totalEnergy) {
                                    mController.getEnergyHelper().controlInfoEnergyMap.put(cib.getDetail("交互点id"), totalEnergy);
                                    currentEnergy = totalEnergy - prevEnergy;
                                } else {
                                    mController.getEnergyHelper().controlInfoEnergyMap.put(cib.getDetail("交互点id"), moduleEnergyAll);
                                }
                            } else {
                                mController.getEnergyHelper().controlInfoEnergyMap.put(cib.getDetail("交互点id"), Math.min(currentEnergy, totalEnergy));
                            }

                            // 上报本次学分
                            mController.getEnergyHelper().postEnergy(cib, currentEnergy, true, userBehavior);
                            // Posting uses the capped value; the animated amount is then 0 at the
                            // behaviour maximum, otherwise limited by the remaining allowance
                            // unless that is -1.
                            if (mController.getEnergyHelper().isgetMaxEnergy(userBehavior)) {
                                currentEnergy = 0;
                            } else {
                                int shengyuEnergy = mController.getEnergyHelper().getShengyuEnergy(userBehavior);
                                if (shengyuEnergy != -1 && currentEnergy > shengyuEnergy) {
                                    currentEnergy = shengyuEnergy;
                                }
                            }
                            bookEnergyAnimHelper.addPendingEnergy(cib.getDetail("交互点id"), currentEnergy);
                            DyWebViewScaleCloseHelper.INSTANCE.setAddEnergy(currentEnergy);

                            // 刷新组件的学分
                            PagesDTO currentPage = mController.getCurrentPage();
                            HashMap<Integer, List<PagesDTO.TrackEnergy>> energyMap = currentPage.energyMap;
                            List<PagesDTO.TrackEnergy> list = energyMap.get(mController.getCurrentPosition());
                            if (list == null) {
                                list = new ArrayList<>();
                                energyMap.put(mController.getCurrentPosition(), list);
                            }
                            for (PagesDTO.TrackEnergy trackEnergy : list) {
                                if (trackEnergy.controlId == cib.control_id) {
                                    temp = trackEnergy;
                                    break;
                                }
                            }
                            // A control that already has a TrackEnergy entry at this position
                            // keeps it unchanged.
                            if (temp == null) {
                                list.add(new PagesDTO.TrackEnergy(cib.control_id, totalEnergy, currentEnergy, true));
                            }
                            // In camp mode a positive award raises correctSoundFinishFlag.
                            // onActivityResult for REQUEST_CODE_CORRECT_SOUND then shows the queued
                            // dialogs once and clears the flag.
                            if (mController.isCubeCampVersion()) {
                                if (currentEnergy > 0) {
                                    correctSoundFinishFlag = true;
                                    mController.getEnergyHelper().handlePostEnergyBehind(ViewExtensionKt.toSafeInt(pagesDTO.sectionId), pagesDTO.id,
                                            "pronounce_exercise", ViewExtensionKt.toSafeInt(controlId), 1);
                                }
                            }
                            // Only the first control with a matching id is handled.
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * eid of the last exercise-energy message handled; a message with the same eid is ignored.
     */
    private String energyEventId = "";

    /**
     * Handles the same broadcast keyed by milesson_item_id. The first current-page control whose
     * rel_object_id matches and whose type contains "学分" or "练习评价" is scored by
     * controlTypeStudyScore; the matching "对象ID" control's "控制类型" is then passed to reportExprce.
     * Exceptions are logged.
     */
    private void updateKeKeLianEnergy(String jsonString) {
        try {
            JsonParser parser = new JsonParser();
            JsonObject jsonObject = parser.parse(jsonString).getAsJsonObject();

            String command = null;
            if (jsonObject.has("command")) {
                command = jsonObject.get("command").getAsString();
            }
            DyComponentEnergyHelper energyHelper = mController.getEnergyHelper();
            if ("message".equals(command)
                    && "broadcast_exercise_energy".equals(jsonObject.get("message").getAsString())) {
                JsonObject data = jsonObject.get("data").getAsJsonObject();
                String milessonId = data.get("milesson_item_id").getAsString();
                String eid;
                if (data.has("eid") && !TextUtils.isEmpty(data.get("eid").getAsString())) {
                    eid = data.get("eid").getAsString();
                } else {
                    // Without an eid, a value from the thread's CPU-time clock stands in for the
                    // dedup key.
                    eid = String.valueOf(SystemClock.currentThreadTimeMillis());
                }
                if (Objects.equals(energyEventId, eid)) {
                    return;
                } else {
                    energyEventId = eid;
                }
                String control_type = "";
                PagesDTO currentPage = getCurrentPage();
                if (currentPage != null && currentPage.control_info != null) {
                    for (PagesDTO.ControlInfoBean cib : currentPage.control_info) {
                        if (!TextUtils.isEmpty(cib.rel_object_id) && cib.rel_object_id.equals(milessonId) && !TextUtils.isEmpty(cib.control_type) && cib.control_type.contains("学分")) {
                            controlTypeStudyScore(energyHelper, data, cib);
                            break;
                        } else if (!TextUtils.isEmpty(cib.rel_object_id) && cib.rel_object_id.equals(milessonId) && !TextUtils.isEmpty(cib.control_type) && cib.control_type.contains("练习评价")) {
                            controlTypeStudyScore(energyHelper, data, cib);
                            break;
                        }
                    }

                    for (PagesDTO.ControlInfoBean cib : currentPage.control_info) {
                        if (TextUtils.equals(cib.getDetail("对象ID"), milessonId)) {
                            control_type = cib.getDetail("控制类型");
                            break;
                        }
                    }
                }
                // false here, unlike refreshGameEnergy, which reports the same kind of data with
                // true.
                reportExprce(this, data, bookId,
                        getCurrentPage().sectionId, getCurrentPage().unitSecond, control_type, false);
            }
        } catch (Exception e) {
            CommonLogger.INSTANCE.commonLogger(e.toString());
        }
    }

    //读听书页面播放或者继续按钮 暂停组件音频
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void acceptFloatPlayStatus(ListenBookPlayAndResumeEvent event) {
        // Pauses component audio only in the magic version, in book state 1, when the listen-book
        // player reports PLAY.
        if (mController.isCubeMagicVersion()) {
            if (mController.getBookState() == 1 && event.getListenStatus() == ListenStatus.PLAY) {
                mController.pauseComponentAudio();
            }
        }
    }

    // 应用进入后台时上报阅读时长
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void appStateEvent(CommonAppStateEvent event) {
        // On each switch to background, the study time for the current chapter is uploaded;
        // uploadTime ignores its last flag and sends the controller's studyMillis.
        try {
            if (event != null && !isFinishing() && event.isBackground) {
                PagesDTO currentPage = getCurrentPage();
                uploadTime(currentPage.chaperId, currentPage.isExp, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            e.toString();
        }
    }

    @Override
    public void back() {
        // The exit steps run in order: notify the SDK, drop the opening overlay, snapshot the
        // page, play the closing animation on the activity below, save the reading position, then
        // finish.
        SDKController.getInstance().notifyBookExit(mController.getCurrentPosition());
        removeOpenBookView(mMultiOpenBookInfo);
        // The snapshot is taken only while the original book is shown, so the closing animation
        // shows the book the user opened.
        if (TextUtils.equals(DYOriginalBookId, bookId)) {
            saveCurrentPagePictureToMemory();
        }
        // The closing animation plays only when opening used one; it is drawn into the previous
        // activity, or the top one if there is no previous activity.
        if (mMultiOpenBookInfo != null && mMultiOpenBookInfo.getHasStartAnim()) {
            Activity currentActivity = ActivityTracker.getPreviousActivity();
            if (currentActivity == null) {
                currentActivity = ActivityTracker.getTopActivity();
            }
            if (currentActivity != null) {
                // With one open book and the top book closed, the cover target is the top right
                // corner: screen width minus 56 dp, at y 0.
                if (BookOpenController.getInstance().topBookClosed && BookOpenController.getInstance().openedBookIds.size() == 1) {
                    mMultiOpenBookInfo.setCoverLeft(ScreenUtils.getScreenWidth(ActivityTracker.getApplication()) - Utils.dp2px(ActivityTracker.getApplication(), 56.0F));
                    mMultiOpenBookInfo.setCoverTop(0.0F);
                }
                OpenBookView openBookView = OpenMagicBookAnimationHelper.addOpenBookViewToActivity(currentActivity);
                // The fresh snapshot replaces the content bitmap recorded at opening time.
                if (animateBitmap != null) {
                    mMultiOpenBookInfo.setContent(animateBitmap);
                }
                OpenMagicBookAnimationHelper.newShowCloseAnim(openBookView, mMultiOpenBookInfo.getCover(), mMultiOpenBookInfo.getContent(),
                        mMultiOpenBookInfo.getCoverLeft(), mMultiOpenBookInfo.getCoverTop(), mMultiOpenBookInfo.getBooid());
            }
        }

        // 初始化完成后才记录页面
        if (initial) {
            saveCurrentReadPageInfo();
            if (mController != null && mController.getCurrentPage() != null) {
                PreferenceUtil.saveLastReadUnit(getActivity(), new Gson().toJson(new LastReadRecord.PageInfo(mController.getCurrentPage().id,
                        mController.getCurrentPage().unit,
                        mController.getCurrentPage().unitSecond)), bookId);
            }
            //通知刷新目录
            EventBus.getDefault().post(new RefreshMuluEvent());
        }
        finish();
    }

    @Override
    public void changeVersion(boolean isShowFullVersion) {
        // 0 selects the full version and 1 the other one; checkFirstPage remaps missing pages only
        // for 0.
        int currentVersion = isShowFullVersion ? 0 : 1;
        bookInitializeBean.engine_info.current_version = currentVersion;
        // The page to reopen is saved first; with initial false and page_id null, checkFirstPage
        // in dyinitSuccess then picks that saved page.
        getVersionChangePage(isShowFullVersion);
        initial = false;
        page_id = null;
        dyPrepareBook(book);
    }

    /**
     * True when the previous page carries answer or analysis content.
     */
    public boolean checkLastPage() {
        PagesDTO lastPage = getPage(viewPager2.getCurrentItem() - 1);
        if (lastPage == null) {
            return true;
        }
        return lastPage.hasAnswerTrank() || lastPage.hasAnalysisInfo();
    }

    /**
     * Allows swiping only when the next page is an answer or analysis page that is not behind the
     * paywall; with no next page the scroll state is left as it is.
     */
    public void checkNextPage() {
        PagesDTO nextPage = getPage(viewPager2.getCurrentItem() + 1);
        if (nextPage != null) {
            if (nextPage.hasAnswerTrank() || nextPage.hasAnalysisInfo()) {
                if (mController.isAfterPaywall(viewPager2.getCurrentItem() + 1)) {
                    enableScroll(false);
                } else {
                    enableScroll(true);
                }
            } else {
                enableScroll(false);
            }
        }
    }

    /**
     * Returns, without changing scroll state, whether checkNextPage would enable swiping.
     */
    public boolean checkNextPageScollState() {
        PagesDTO nextPage = getPage(viewPager2.getCurrentItem() + 1);
        if (nextPage != null) {
            if (nextPage.hasAnswerTrank() || nextPage.hasAnalysisInfo()) {
                if (mController.isAfterPaywall(viewPager2.getCurrentItem() + 1)) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closePopupMaterials(ClosePopupMaterialsEvent closePopupMaterialsEvent) {
        // The cast needs the materials version, which the guard checks first.
        if (mController.isCubeMaterialsVersion()) {
            DyTitleMaterialsComponent component = (DyTitleMaterialsComponent) mController.getTitleProComponent();
            component.playVipAnimation();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float currentX = event.getX();
        float currentY = event.getY();

        switch (event.getAction()) {
            // Each gesture starts with no refused move and a fresh reference x.
            case MotionEvent.ACTION_DOWN: {
                beforeX = event.getX();
                downY = currentY;
                downX = currentX;
                isMove = false;
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                // Book state 10, a controller touch intercept or a video slide pass moves through
                // unchanged, without updating beforeX.
                if (mController.getBookState() == 10) {
                    return super.dispatchTouchEvent(event);
                }
                if (mController.interceptTouch) {
                    return super.dispatchTouchEvent(event);
                }
                if (mVideoIntercpt) {
                    return super.dispatchTouchEvent(event);
                }
                // A negative delta means the finger moved left, toward the next page.
                float x = event.getX() - beforeX;
                if (x < 0) {
                    // In book state 8 with an answer page next, a bought book shows the buy tip
                    // once; otherwise hook 3 fires. The move still reaches the pager.
                    if (mController != null && mController.getBookState() == 8
                            && mController.isAnswerShowPage(mController.getNextPage())) {
                        if (isBuy()) {
                            if (!mController.buyTipShown) {
                                mController.buyTipShown = true;
                                mController.showBuyTip(mController.buyTipView);
                            }
                        } else {
                            mController.onPageChangedHook(3);
                        }
                    } else {
                        // Listen and e-book engines pass the move on untouched when the next page
                        // is behind the paywall, skipping the checks below.
                        if (engineType == BookOpenEngineBean.EngineType.ENGINE_CUBE_LISTEN || engineType == BookOpenEngineBean.EngineType.ENGINE_CUBE_EBOOK) {
                            if (mController != null && mController.isPaywallPage(mController.getNextPage())) {
                                return super.dispatchTouchEvent(event);
                            }
                        } else {
                            // When no control is showing and the next page is camp-banned, the
                            // move is consumed and marked, so the pager never starts the turn.
                            if (!mController.isControlShowing()) {
                                if (mController.isNextPageCampBan(mController.getCurrentPosition())) {
                                    isMove = true;
                                    return true;
                                }
                            }
                            // A move toward a paywalled next page is always consumed; only when
                            // buying is unsupported and the user is not dragging is it also marked
                            // and hook 3 fired.
                            if (mController != null && mController.isPaywalledPage(mController.getNextPage())) {
                                if (mController.notSupportBuy) {//不支持购买
                                    CommonLogger.INSTANCE.commonLogger(TAG, "不支持购买");
                                    if (!isManualControl) {
                                        isMove = true;
                                        mController.onPageChangedHook(3);
                                    }
                                }
                                return true;
                            }
                        }
                    }
                    //向左滑动
                    if (Math.abs(x) > 50) {
                        if (mController.isNextPageCampBan(mController.getCurrentPosition()))
                            isMove = true;
                    }
                }
                // On the last page of the shumei engine, a move of more than 20 px to the left is
                // marked so the release shows the end-of-book toast.
                if (x < -20) {
                    if (mController.isShumeiEngine() && adapter.getItemCount() == mController.getCurrentPosition() + 1) {
                        isMove = true;
                    }
                }

                beforeX = event.getX();
            }
            break;
            case MotionEvent.ACTION_UP: {
                if (mController.getBookState() == 10) {
                    return super.dispatchTouchEvent(event);
                }
                // On the last page, the current chapter's index in the sections picks the toast:
                // the last section says this is the last page, an earlier one says more content is
                // coming. E.g. 4 sections with the current chapter third gives the second toast.
                // isMove stays set here; the next ACTION_DOWN clears it.
                if (isMove) {
                    if (adapter.getItemCount() == mController.getCurrentPosition() + 1) {
                        int index = 0;
                        PagesDTO currentPage = getCurrentPage();
                        if (book != null && book.dyBookSections != null) {
                            for (int i = 0; i < book.dyBookSections.size(); i++) {
                                if (currentPage != null && book.dyBookSections.get(i).id == currentPage.chaperId) {
                                    index = i;
                                    break;
                                }
                            }
                            if (index == book.dyBookSections.size() - 1) {
                                mController.showToast2("已经是最后一页啦！");
                            } else {
                                mController.showToast2("后续内容即将上线，敬请期待。");
                            }
                        }
                        return true;
                    } else {
                        if (mController.isNextPageCampBan(mController.getCurrentPosition())) {
                            if (!mController.isControlShowing()) {
                                mController.showToast2("下一任务暂未开始。");
                            }
                        }
                    }
                    isMove = false;
                    return true;
                }
            }
            break;
        }

        return super.dispatchTouchEvent(event);
    }

    @Override
    public DyNewBook dyPrepareBook(DyNewBook book) {
        if (hasDataFail(book)) {//若最新数据没有，或者分页数为0
            if (SdkConfig.DEBUG) {
                showToast("当前书本需要重新发布");
            }
            finish();
            return book;
        }
        book.prepareDataStateInit(bookInitializeBean);
        book.prepareDataBookType(bookInitializeBean);
        book.bookid = this.bookId;
        book.banPageId = this.banPageId;
        book.showPlayButton = bookInitializeBean.engine_info.isIs_show_play_button();
        // Arguments: whether the other version (1) is shown, whether the buy type is the
        // experience type, and whether the engine is one of the V2 pro types.
        book.prepareData(mController,
                bookInitializeBean.engine_info.current_version == 1,
                this.dy_Buy_energy.equals(DYBookBuyType.TYPE_DY_EXP.getValue()), isProMagicType());

        bookInitializeBean.clearRedoBtn(book.showMoreComponentClearRedoBtn);
        mController.getListenBookHelper().initData(book, bookInitializeBean);
        setBookInitializeInfo();
        dyinitSuccess(book);
        setBookItem(book);
        return book;
    }

    @Override
    public void dyinitSuccess(DyNewBook book) {
        if (book != null) {
            this.book = book;
        }
        if (mController != null) {
            mController.setProgressBarVisible(false);
        }
        adapter.setPages(book.dybookPages, bookId);
        startUpdateTimer();
        checkStartOrGuide();
        mController.onBookInit(book);
        // changeVersion clears initial, so a version switch picks the start page again through
        // checkFirstPage.
        if (!initial) {
            checkFirstPage(book);
            PreferenceUtil.setRecommendGuideShown(this);
            EventBus.getDefault().post(new SingleBookRefreshEvent(bookId, "update_guide_state"));
            initial = true;
        } else {
            viewPager2.setCurrentItem(mController.getCurrentPosition());
        }
        SDKController.getInstance().notifyOpenBookSuccess();
        ReportHelper.getInstance().recordAction("课本打开成功");
    }

    /**
     * Leaves answer mode: swiping is locked for 500 ms, then the full page list is restored and
     * the pager returns to the answer page. From the menu, it searches for answerPageId and, once
     * that page has loaded, adds look_answer credit and stops the video; otherwise it jumps to the
     * controller's answerPosition with the same credit.
     */
    public void exitAnswerResetPageAdapter() {
        enableScroll(false);
        transView.postDelayed(new Runnable() {
            @Override
            public void run() {
                enableScroll(true);
                analysisIds.clear();
                List<PagesDTO> list = new ArrayList<>();
                if (book != null && book.dybookPages.size() > 0) {
                    list.addAll(book.dybookPages);
                }
                adapter.setPages(list, bookId);
                List<PagesDTO> pages = adapter.pages;
                if (Objects.equals(mController.getAnswerAndPrintFromType(), "from_menu")) {
                    for (int i = 0; i < pages.size(); i++) {
                        PagesDTO pagesDTO = pages.get(i);
                        if (pagesDTO.id == answerPageId) {
                            answerMap.put(pagesDTO.id + "", i);
                            final int positon = i;
                            setPage(positon, false, new DyBaseClickReadController.PageChangeCallback() {
                                @Override
                                public void onPageChangeSuccess() {
                                    mController.getEnergyHelper().addEnergy("look_answer");
                                    EventBus.getDefault().post(new NewClickRefreshEvent(mController.getCurrentPosition(), "stop_wk_video", null));
                                }
                            });
                            break;
                        }
                    }
                } else {
                    setPage(mController.answerPosition, false, new DyBaseClickReadController.PageChangeCallback() {
                        @Override
                        public void onPageChangeSuccess() {
                            mController.getEnergyHelper().addEnergy("look_answer");
                        }
                    });
                }
                DyComponentClickReadAdapter.resetAnswerViews();
            }
        }, 500);
    }

    /**
     * Restores the full page list after the guide, only in camp mode, with swiping locked for the
     * same 500 ms.
     */
    public void exitGuideResetPageAdapter() {
        if (mController.isCubeCampVersion()) {
            enableScroll(false);
            transView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    enableScroll(true);
                    List<PagesDTO> list = new ArrayList<>();
                    if (book != null && book.dybookPages != null && book.dybookPages.size() > 0) {
                        list.addAll(book.dybookPages);
                    }
                    adapter.setPages(list, bookId);
                }
            }, 500);
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (removeAnim) {
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    @Override
    public String getBookName() {
        if (TextUtils.isEmpty(bookName) && getBookInitializeBean() != null) {
            return getBookInitializeBean().update_bookitem.bookname;
        }
        return bookName;
    }

    @Override
    public List<PagesDTO> getBookPageList() {
        if (adapter != null && adapter.pages != null) {
            return adapter.pages;
        }
        return null;
    }

    @Override
    public int getCampProductId() {
        if (getBookInitializeBean() != null) {
            return getBookInitializeBean().camp_product_id;
        }
        return 0;
    }

    @Override
    public RectF getClickReadViewRectF() {
        if (viewPager2 != null && viewPager2.getCurrentItem() != -1) {
            // 从ViewPager2获取当前Item对应的View
            View clickReadViewHolder = viewPager2.getChildAt(0);
            if (clickReadViewHolder != null) {
                View clickReadView = clickReadViewHolder.findViewById(R.id.item);
                RectF clickReadRectF = ViewRectUtil.getRectInWindow((DyComponentClickReadView) clickReadView);
                if (clickReadRectF != null) {
                    LOG.d(TAG, "clickReadView.RectF:" + clickReadRectF.toString());
                }
                return clickReadRectF;
            }
        }
        return null;
    }

    /**
     * Switches the adapter to the contiguous run of answer or analysis pages around the current
     * page and moves to the current page within that run. Example: pages 3, 4 and 5 carry answers,
     * the current page is 4 and page 6 does not: the run is [3,4,5] and the pager moves to index
     * 1. An empty run enables the answer exit tab instead.
     */
    public void getContinuityAnswerPage(boolean isshow, boolean experienceIsAnswer, ActionListener onViewPagerChangeListener) {
        answerPageList.clear();
        isAnswerShowDialog = false;
        int currentPosition = viewPager2.getCurrentItem();
        // Forward scan: answer pages join the run; with experienceIsAnswer, the first answer page
        // at or past the experience count stops the scan and asks for the dialog. The first page
        // without answers ends the scan, and it joins the run only when it is the current page and
        // isshow is false.
        for (int i = currentPosition; i < getPageCount(); i++) {
            PagesDTO pagesDTO = getPage(i);
            if (pagesDTO.hasAnswerTrank() || pagesDTO.hasAnalysisInfo()) {
                if (experienceIsAnswer) {
                    if (i >= mController.getExperiencePageCount()) {
                        isAnswerShowDialog = true;
                        break;
                    } else {
                        answerPageList.add(pagesDTO);
                    }
                } else {
                    isAnswerShowDialog = false;
                    answerPageList.add(pagesDTO);
                }
            } else {
                if (!isshow && currentPosition == i) {
                    answerPageList.add(pagesDTO);
                }
                if (experienceIsAnswer) {
                    if (i < mController.getExperiencePageCount()) {
                        isAnswerShowDialog = false;
                    } else {
                        isAnswerShowDialog = true;
                    }
                }
                break;
            }
        }
        // Backward scan: earlier answer pages are inserted at the front until the first page
        // without answers.
        for (int i = currentPosition - 1; i >= 0; i--) {
            PagesDTO pagesDTO = getPage(i);
            if (pagesDTO != null && (pagesDTO.hasAnswerTrank() || pagesDTO.hasAnalysisInfo())) {
                answerPageList.add(0, pagesDTO);
            } else {
                break;
            }
        }
        // The current page is read before setPages swaps the list, so it comes from the old list
        // and its id is found in the new one.
        PagesDTO currentPage = getCurrentPage();
        if (currentPage != null && answerPageList != null) {
            int pageId = currentPage.id;
            if (answerPageList.size() > 0) {
                adapter.setPages(answerPageList, bookId);
                List<PagesDTO> pages = adapter.pages;
                for (int i = 0; i < pages.size(); i++) {
                    PagesDTO pagesDTO = pages.get(i);
                    if (pagesDTO.id == pageId) {
                        answerPageId = pagesDTO.id;
                        answerMap.put(pagesDTO.id + "", i);
                        final int finalI = i;
                        // The jump is posted so it runs after the adapter swap; the timer then
                        // fires the callback, which runs the listener and starts the answer
                        // animation.
                        viewPager2.post(new Runnable() {
                            @Override
                            public void run() {
                                setPage(finalI, false, new DyBaseClickReadController.PageChangeCallback() {
                                    @Override
                                    public void onPageChangeSuccess() {
                                        onViewPagerChangeListener.onAction();
                                        EventBus.getDefault().post(new NewClickRefreshEvent(finalI, "start_answer_anim"));
                                    }
                                });
                            }
                        });
                        break;
                    }
                }
            } else {
                mController.setAnswerComponentExitTabEnable(true);
            }
        }
    }

    @Override
    public PagesDTO getCurrentPage() {
        PagesDTO currentPage = getPage(viewPager2.getCurrentItem());
        if (currentPage == null && book != null && book.dybookPages != null && book.dybookPages.size() > 0) {
            if (viewPager2 != null && book.dybookPages.size() > viewPager2.getCurrentItem()) {
                currentPage = book.dybookPages.get(viewPager2.getCurrentItem());
            }
        }
        if (currentPage == null) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("method", "getCurrentPage()");
            jsonObject.addProperty("class", "" + getClass().getSimpleName());
            jsonObject.addProperty("bookid", "" + bookId);
            if (book != null && book.dybookPages != null) {
                jsonObject.addProperty("book.dyAllBookPages", "" + book.dybookPages.size());
            } else {
                jsonObject.addProperty("book.dyAllBookPages", "无法获取 书页数");
            }
            jsonObject.addProperty("currentPage", viewPager2 != null ? "" + viewPager2.getCurrentItem() : "viewPager2 is null");
            jsonObject.addProperty("isDestroy", "" + isDestroyed());
            EventBus.getDefault().post(jsonObject);
            CommonLogger.INSTANCE.functionExecute("getCurrentPage", jsonObject.toString());
            currentPage = new PagesDTO();
        }
        return currentPage;
    }

    @Override
    public String getGradeLetter() {
        if (getBookInitializeBean() != null) {
            return getBookInitializeBean().update_bookitem.grade_letter;
        }
        return null;
    }

    @Override
    public PagesDTO getPage(int position) {
        List<PagesDTO> pages = adapter.pages;
        if (pages != null && pages.size() != 0 && position >= 0 && position < adapter.pages.size()) {
            return adapter.pages.get(position);
        }
        LOG.d(TAG, "getPage 数据有误：" + position);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("method", "getPage()");
        jsonObject.addProperty("class", "" + getClass().getSimpleName());
        jsonObject.addProperty("bookid", "" + bookId);
        jsonObject.addProperty("pageIndex", String.valueOf(position));
        jsonObject.addProperty("adapter", "" + (adapter != null));
        if (adapter != null && adapter.pages != null) {
            jsonObject.addProperty("adapter.getBookPage", "" + (adapter.pages != null));
            jsonObject.addProperty("adapter.getBookPage.size", "" + adapter.pages.size());
        }
        if (book != null && book.dybookPages != null) {
            jsonObject.addProperty("book.dyAllBookPages", "" + book.dybookPages.size());
        } else {
            jsonObject.addProperty("book.dyAllBookPages", "无法获取 书页数");
        }
        jsonObject.addProperty("currentPage", viewPager2 != null ? "" + viewPager2.getCurrentItem() : "viewPager2 is null");
        jsonObject.addProperty("isDestroy", "" + isDestroyed());
        jsonObject.addProperty("msg", "getPage 数据有误");
        EventBus.getDefault().post(jsonObject);
        CommonLogger.INSTANCE.functionExecute("getPage", "pageIndex " + position, jsonObject.toString());
        return new PagesDTO();
    }

    @Override
    public int getPageCount() {
        if (adapter == null) {
            return 0;
        }
        return adapter.getItemCount();
    }

    @Override
    public RectF getPagerRectF() {
        if (viewPager2 == null) {
            return null;
        }
        RectF pagerRectF = ViewRectUtil.getRectInWindow(viewPager2);
        LOG.d(TAG, "pager.RectF:" + pagerRectF.toString());
        return pagerRectF;
    }

    public ViewGroup getRootView() {
        return rootView;
    }

    @Override
    public RectF getRootRectF() {
        if (rootView == null) {
            return null;
        }
        // 获取 rootView 的 RectF
        RectF rootViewRectF = ViewRectUtil.getRectInWindow(rootView);
        LOG.d(TAG, "rootView.RectF:" + rootViewRectF.toString());
        return rootViewRectF;
    }

    /**
     * Saves the page to reopen after a version switch. Switching to full keeps the current page if
     * it is version 0, otherwise the nearest version 0 page searched forward, then backward; -1 is
     * saved when no such page exists. Switching away keeps the current page.
     */
    public void getVersionChangePage(boolean isShowFullVersion) {
        PagesDTO currentPage = getCurrentPage();
        boolean isCurrentPageDYPage = currentPage != null;
        if (isShowFullVersion) {
            if (isCurrentPageDYPage && currentPage.version == 0) {
                PreferenceUtil.setBookLastRead2(this, bookId, currentPage.id);
            } else {
                int firstFullPageid = -1;
                for (int i = mController.getCurrentPosition(); i < getPageCount(); i++) {
                    if (getPage(i).version == 0) {
                        firstFullPageid = getPage(i).id;
                        break;
                    }
                }
                if (firstFullPageid == -1) {//兼容没有后续但是有前置全量页
                    for (int i = mController.getCurrentPosition(); i >= 0; i--) {
                        if (getPage(i).version == 0) {
                            firstFullPageid = getPage(i).id;
                            break;
                        }
                    }
                }
                PreferenceUtil.setBookLastRead2(this, bookId, firstFullPageid);
            }
        } else if (isCurrentPageDYPage) {
            PreferenceUtil.setBookLastRead2(this, bookId, currentPage.id);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAction(final ActionEvent event) {
        AbsFragment executorFragment = ActionExecutorFragment.findExecutor(this);
        if (executorFragment != null) {
            executorFragment.handleAction(event.action);
        } else {
            LogUtil.error(TAG, null, "命令页面未添加");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDakaDelEvent(ClockChangeEvent changeEvent) {
        if (changeEvent == null) {
            return;
        }
        if (changeEvent.bookid == null) {
            return;
        }
        if (bookId.equals(changeEvent.bookid)) {
            if (changeEvent.page_id == getCurrentPage().id) {
                //更新打卡状态
                mController.getDyPageChangeHelper().refreshDotStatus(getCurrentPage(), null);
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDakaSuccessStatus(BookgetDakaResponeDataModel dakaRsp) {
        CommonLogger.INSTANCE.functionEnter("handleDakaSuccessStatus");
        int interactNodeId = -1;
        int pageId = -1;
        int sectionId = -1;
        PagesDTO pagesDTO = getCurrentPage();
        if (pagesDTO.dakaStatusMap != null) {
            CommonLogger.INSTANCE.functionExecute("handleDakaSuccessStatus", "dto.dakaStatusMap != null");
            List<BookgetDakaResponeDataModel> dakaRspList = pagesDTO.dakaStatusMap.get(pagesDTO.pagePosition);
            type:
            {
                if (dakaRspList != null) {
                    for (BookgetDakaResponeDataModel rsp : dakaRspList) {
                        if (rsp.interaction_node_id == dakaRsp.interaction_node_id) {
                            // interactNodeId takes the stored type before it is overwritten two
                            // lines below, so the decision uses the old type.
                            interactNodeId = rsp.type;
                            rsp.title = dakaRsp.title;
                            rsp.content = dakaRsp.content;
                            rsp.action = dakaRsp.action;
                            rsp.type = dakaRsp.type;
                            sectionId = dakaRsp.sectionid;
                            pageId = dakaRsp.pageid;
                            adapter.notifyItemChanged(pagesDTO.pagePosition, "update_daka");
                            break type;
                        }
                    }
                }
            }
            // sectionId and pageId stay -1 when no stored response matched.
            if (interactNodeId == 1) {
                CommonLogger.INSTANCE.functionExecute("handleDakaSuccessStatus", "记录已经上报过 -> 学习营打卡上报记录");
                mController.getEnergyHelper().handlePostEnergyBehind(sectionId, pageId, "punch_exercise", dakaRsp.interaction_node_id, 1);
            } else {
                CommonLogger.INSTANCE.functionExecute("handleDakaSuccessStatus", "可以上报");
                if (mController == null || mController.getEnergyHelper() == null) {
                    return;
                }
                if (mController.getEnergyHelper().controlInfoEnergyMap.containsKey(dakaRsp.interaction_node_id + "")) {
                    CommonLogger.INSTANCE.functionExecute("handleDakaSuccessStatus", "已经上报过 不在上报");
                    return;
                }
                int finalSectionId = sectionId;
                int finalPageId = pageId;
                transView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (pagesDTO.control_info != null) {
                            CommonLogger.INSTANCE.functionExecute("handleDakaSuccessStatus", "dto.control_info！= null");
                            for (PagesDTO.ControlInfoBean cib : pagesDTO.control_info) {
                                // The control must be a "主观打卡" type with the same interaction id;
                                // its single value is the credit, 0 when empty.
                                if (cib.getDetail("控制类型").equals("主观打卡") && cib.getDetail("交互点id").equals(dakaRsp.interaction_node_id + "")) {
                                    int pageTotalEnergy = 0;
                                    // 单次学分
                                    String singleCredit = cib.getDetail("单次学分");
                                    if (!TextUtils.isEmpty(singleCredit)) {
                                        pageTotalEnergy = Integer.valueOf(singleCredit);
                                    }
                                    cib.sectionid = finalSectionId;
                                    cib.pageid = finalPageId;
                                    CommonLogger.INSTANCE.functionExecute("handleDakaSuccessStatus", "开始上报");
                                    mController.getEnergyHelper().DakaEnergySendData(cib, pageTotalEnergy);
                                    break;
                                }
                            }
                        }
                    }
                }, 500);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMemberOpenNoBookIdEvent(DyRefreshEventBuyMenberOpen event) {
        LOG.d("handlePaySuccessEvent 刷新书本11111111111111");
        mController.exitExperienceIfShowing();
        EventBus.getDefault().post(new LocakActionHint());
        mController.refreshEngineData();
        ListenBookController.updateChapterUnLock(mController.getListenBookHelper().getListenBookInfoList());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMemberSuccessEvent(MemberOpenSuccessEvent event) {
        // MemberOpenSuccessEvent also reaches memberOpenSuccessEvent, so both handlers run for
        // each such event.
        LOG.d("handlePaySuccessEvent 刷新书本");
        mController.exitExperienceIfShowing();
        mController.refreshEngineData();
        ListenBookController.updateChapterUnLock(mController.getListenBookHelper().getListenBookInfoList());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMessage(MessageEvent messageEvent) {
        updateCorrectSoundFinishEnergy(messageEvent.message);
        updateKeKeLianEnergy(messageEvent.message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    // 刷新ViewPager2当前item
    public void handleNewClickEnergyRefreshEvent(NewClickEnergyRefreshEvent event) {
        int currentItem = viewPager2.getCurrentItem();
        List<PagesDTO.TrackEnergy> list = new ArrayList<>();
        // 通过事件集合判断不同事件对应的行为
        if (TextUtils.equals(event.eventType, NewClickEnergyRefreshEvent.EVENT_PAGE_ENERGY)) {
            PagesDTO pagesDTO = adapter.pages.get(viewPager2.getCurrentItem());
            if (pagesDTO.control_info == null) {
                LOG.d(TAG, "control_info is null!!");
                return;
            }
            for (PagesDTO.ControlInfoBean cib : pagesDTO.control_info) {
                if (cib == null) {
                    continue;
                }
                if (TextUtils.isEmpty(cib.control_type) || !(cib.getDetail("控制类型").contains("学分")
                        || cib.getDetail("控制类型").contains("练习评价"))) {
                    continue;
                }
                HashMap<String, Integer> energyMap = event.energyMap;
                String controlID = cib.getDetail("交互点id");
                String totalString = cib.getDetail("任务学分");
                int controlId = cib.control_id;

                int energy = 0;
                if (energyMap != null && !TextUtils.isEmpty(controlID) && energyMap.containsKey(controlID)) {
                    energy = energyMap.get(controlID);
                }
                if (!TextUtils.isEmpty(totalString)) {
                    list.add(new PagesDTO.TrackEnergy(controlId, Integer.parseInt(totalString), energy, true));
                } else {
                    LOG.w(TAG, "handleNewClickEnergyRefreshEvent totalString is null");
                }
            }
            pagesDTO.energyMap.put(currentItem, list);
            // 刷新当前
            adapter.notifyItemChanged(currentItem, "energy_type_3");
        } else if (TextUtils.equals(event.eventType, NewClickEnergyRefreshEvent.EVENT_SINGLE_REFRESH_ENERGY)) {
            bookEnergyAnimHelper.onEnergyRefresh(event);
            adapter.notifyItemChanged(currentItem, "energy_type_4");
        } else if (TextUtils.equals(event.eventType, NewClickEnergyRefreshEvent.EVENT_SINGLE_CONTROL_ENERGY)) {
            String rel_obj_id = event.rel_obj_id;
            int currentEnergy = event.currentEnergy;
            boolean isShowAnimation = event.isShowAnimation;
            bookEnergyAnimHelper.updateEnergy2(rel_obj_id, currentEnergy, isShowAnimation);
        } else if (TextUtils.equals(event.eventType, NewClickEnergyRefreshEvent.EVENT_SINGLE_CONTROL_ENERGY_SHOW)) {
            adapter.notifyItemChanged(currentItem, "energy_type_show");
        } else if (TextUtils.equals(event.eventType, NewClickEnergyRefreshEvent.EVENT_SINGLE_CONTROL_ENERGY_HIDE)) {
            adapter.notifyItemChanged(currentItem, "energy_type_hide");
        }
    }

    // 购买成功回调
    @Override
    public void handlePaySuccessEvent(PaySuccessEvent event) {
        OpenMagicBookAnimationHelper.isExecuteCloseAnim = false;
        String bookId = event.bookid;
        LOG.d("handlePaySuccessEvent " + event.bookid + "   " + event.source);
        mController.refreshEngineData();
        ListenBookController.updateChapterUnLock(mController.getListenBookHelper().getListenBookInfoList());
    }

    public void hideSystemUI() {
        // Immersive flags; initData, every timer tick and each regain of window focus call this
        // again because the system bars can come back.
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Dialogs queued by a previous book are dropped before this book starts queuing its own.
        DialogTaskManager.INSTANCE.getDialogWrapperList().clear();

        if (BookFileManager.getInstance().mainDir == null) {
            BookFileManager.getInstance().init(this.getApplicationContext());
        }
        hideSystemUI();
        if (getIntent() != null) {
            removeAnim = getIntent().getBooleanExtra("removeAnim", false);
            if (removeAnim) {
                setHasSlideAnim(false);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        }
        StorageConfig.setBookCacheDir(BookFileManager.getInstance().getBookCacheDir());
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 设置页面可以全屏展示 包括刘海屏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        setContentView(R.layout.dy_click_new_activity_component);
        initControl();
        initView1();
        init(getIntent(), true);
        injectActionFragment();
        SDKController.getInstance().setClickReadActivity(this);
        if (mController != null) {
            BookRecodeHelper.recordBookOpen(false, getBookId());
        }

        HashMap<String, Object> param = new HashMap<>();
        param.put("page", mController.getEnginTypeName());
        param.put("book_id", bookId);
        boolean is_vip = PreferenceUtil.isVip(this, Utils.getUserId());
        param.put("vip", is_vip);
        ThinkingAnalyticsHelper.setup();


        queryDBUploadFailure();//查询所有评测接口上传失败记录
        queryReciteFailure();
        practiceReportFailure();//检查练习上报是否存在丢失

        BookOpenController controller = BookOpenController.getInstance();
        // onDestroy later removes DYOriginalBookId, which equals bookId at this point.
        controller.openedBookIds.add(bookId);
        BookOpenController.getInstance().openedBooks.add(new BookOpenController.OpenedBook(bookId, this));
    }

    public boolean isBasePro() {
        // Experience buy type: true unless the current engine equals the origin engine and isBuy
        // is 1. Base type: always true. Any other value: false. dy_Buy_energy must be non-null.
        boolean isBasePro;
        if (this.dy_Buy_energy.equals(DYBookBuyType.TYPE_DY_EXP.getValue())) {
            if (!(mController.getCurrentEngineType() == mController.getOriginEngineType() && isBuy == 1)) {
                isBasePro = true;
            } else {
                isBasePro = false;
            }
        } else if (this.dy_Buy_energy.equals(DYBookBuyType.TYPE_DY_BASE.getValue())) {
            isBasePro = true;
        } else {
            isBasePro = false;
        }
        return isBasePro;
    }

    public boolean isDyPro() {
        Logger.d("isDyPro", "dy_Buy_energy:" + this.dy_Buy_energy);
        return this.dy_Buy_energy.equals(DYBookBuyType.TYPE_DY_PRO.getValue());
    }

    //读听书页面 断点继听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenBookChangePage(ListenBookChangePageEvent event) {
        if (ListenBookController.INSTANCE.isListenBookSection()) {
            ListenBookInfo infoBean = event.getBookInfo();
            PagesDTO targetPage = book.map.get(infoBean.getStartPageId());
            if (targetPage != null) {
                if (mController != null && engineType == BookOpenEngineBean.EngineType.ENGINE_V2_PRO) {
                    //不是同一章节，跳转到对应章节
                    if (getCurrentPage().chaperId != infoBean.getSectionId()) {
                        setPage(targetPage.pagePosition, false);
                    }
                } else {
                    //体验章节直接跳转
                    if (targetPage.isExp) {
                        //不是同一章节，跳转到对应章节
                        if (getCurrentPage().chaperId != infoBean.getSectionId()) {
                            setPage(targetPage.pagePosition, false);
                        }
                    } else {
                        if (ActivityTracker.getTopActivity() == this) {
                            mController.onPageChangedHook(3);
                        } else {
                            EventBus.getDefault().post(new ListenBookShowVipDialogEvent());
                        }
                    }
                }
            }
            //普通书本只显示弹窗
        } else {
            if (event.getBookInfo().isLock()) {
                if (ActivityTracker.getTopActivity() == this) {
                    mController.onPageChangedHook(3);
                } else {
                    EventBus.getDefault().post(new ListenBookShowVipDialogEvent());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenBookGuide(ListenBookGuideEvent event) {
        if (mController == null) {
            return;
        }
        if (event.getType() == 1) {
            //隐藏引导图
            if (mController.guideComponent != null) {
                mController.guideComponent.hideGuideLottie();
            }
        } else if (event.getType() == 2) {
            if (mController.guideComponent != null) {
                mController.guideComponent.listenBookComplete();
            }
        }
    }

    //新增、更新、保存笔记后同步当前页笔记列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void noteCreateUpdate(NoteCreateUpdateEvent event) {
        mController.getOCRStatusHelper().release();
        mController.setEditingNote(null);
        MarkNoteRequestData requestData = event.getData();
        long id = event.getId();

        if (event.getSource() == MarkNoteRequestData.is_create) {
            MarkNoteRequestData.CreatData createData = requestData.create;
            String bookId = createData.bookid;
            int pageId = createData.page_id;
            int sectionId = createData.section_id;
            // Only the first create entry is used; an empty list throws.
            MarkNoteRequestData.CreatItemData creatItemData = createData.create_note_info.get(0);
            String userNote = creatItemData.user_note;
            List<MarkNoteRequestData.MarkNoteLocation> markNoteLocations = creatItemData.area_info;

            MarkNoteBean markNoteBean = new MarkNoteBean();
            markNoteBean.id = id;
            markNoteBean.bookid = bookId;
            markNoteBean.page_id = pageId;
            markNoteBean.section_id = sectionId;
            markNoteBean.kind = creatItemData.kind;
            markNoteBean.style = creatItemData.style;
            markNoteBean.area_info = new ArrayList<>();
            for (MarkNoteRequestData.MarkNoteLocation location : markNoteLocations) {
                RectF textRectF = ImageOCRHelper.INSTANCE.calculateImageTextRect(location.location, ImageOCRHelper.INSTANCE.getBmpW(), ImageOCRHelper.INSTANCE.getBmpH());
                ImageOCRInfo imageOCRInfo = new ImageOCRInfo(location.words, location.location, textRectF, textRectF, new ArrayList<>());
                markNoteBean.area_info.add(imageOCRInfo);
            }
            markNoteBean.user_note = userNote;
            // 刷新笔记数据
            mController.getCurrentPage().note_list.add(0, markNoteBean);
            EventBus.getDefault().post(new NewClickRefreshEvent(mController.getCurrentPosition(), "invalidate"));

            RouterWriteNoteSave.INSTANCE.clearEditNote();

        } else if (event.getSource() == MarkNoteRequestData.is_update) {
            if (mController.getCurrentPage().note_list != null) {
                MarkNoteBean clickMarkNote = null;
                for (MarkNoteBean markNoteBean : mController.getCurrentPage().note_list) {
                    if (markNoteBean == null) {
                        continue;
                    }
                    if (markNoteBean.id == event.getId() && event.getData() != null && event.getData().update != null) {
                        if (event.getData() == null
                                || event.getData().update == null
                                || event.getData().update.size() <= 0
                                || event.getData().update.get(0) == null) {
                            break;
                        }
                        markNoteBean.user_note = ((MarkNoteRequestData.EditNote) event.getData().update.get(0)).user_note;
                        clickMarkNote = markNoteBean;
                        break;
                    }
                }
                // Moving the edited note to index 0 keeps the most recently changed note first.
                if (clickMarkNote != null) {
                    mController.getCurrentPage().note_list.remove(clickMarkNote);
                    mController.getCurrentPage().note_list.add(0, clickMarkNote);
                }
            }
        } else if (event.getSource() == MarkNoteRequestData.is_save) {
            saveMarkNote(event);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For the correct-sound and exercise requests the web view is closed first. The energy
        // animation waits 700 ms after that.
        if (requestCode == DyWebViewScaleCloseHelper.REQUEST_CODE_CORRECT_SOUND) {
            DyWebViewScaleCloseHelper.INSTANCE.close(this, mController.getCurrentClickControlInfo());
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> {
                bookEnergyAnimHelper.updateEnergy2("" + mController.getCurrentClickControlInfo().control_id,
                        DyWebViewScaleCloseHelper.INSTANCE.getAddEnergy(), true);
                // The pending amount is reset after it is shown, so the next correct-sound result
                // starts from 0.
                DyWebViewScaleCloseHelper.INSTANCE.setAddEnergy(0);
                // Queued dialogs are shown only when the camp award raised the flag.
                if (correctSoundFinishFlag) {
                    correctSoundFinishFlag = false;
                    DialogTaskManager.INSTANCE.show(this);
                }
            }, 700);
        } else if (requestCode == DyWebViewScaleCloseHelper.REQUEST_CODE_EXERCISE) {
            DyWebViewScaleCloseHelper.INSTANCE.close(this, mController.getCurrentClickControlInfo());
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> {
                bookEnergyAnimHelper.playQuitAnimation();
                mController.onResumeHook();
            }, 700);
        } else if (requestCode == 1001) {
            bookEnergyAnimHelper.playQuitAnimation();
            mController.onResumeHook();
        } else if (requestCode == DyMagicClickReadController.REQUEST_CODE_PRINT) {
            if (data == null) {
                return;
            }
            boolean isStaetPrint = data.getBooleanExtra("isStaetPrint", false);
            if (isStaetPrint) {
                mController.getEnergyHelper().addEnergy("print_qlity", data.getIntExtra("printCount", 0));
            }
            mController.onResumeHook();
        } else if (requestCode == DyMagicClickReadController.REQUEST_CODE_NOTE) {
            //笔记添加学分
            mController.getEnergyHelper().noteTypeUpdateEnergy();
        } else if (requestCode == 9752) {
            if (data != null) {
                // Both extras default to -1 when missing; the page is rebound with the
                // "update_jishi" payload only when it has a timer map.
                int resultTime = data.getIntExtra(TimerComponentActivity.INTENT_RESULT_DATA, -1);
                int control_id = data.getIntExtra(TimerComponentActivity.CONTROL_ID, -1);
                if (getCurrentPage().jishiMap != null) {
                    getCurrentPage().jishiMap.put(control_id, resultTime);
                    adapter.notifyItemChanged(getCurrentPage().pagePosition, "update_jishi");
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the controller refuses page changes.
        if (mController.allowsPageChange()) {
            back();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BookOpenController controller = BookOpenController.getInstance();
        controller.openedBookIds.remove(DYOriginalBookId);
        if (BookOpenController.getInstance().openedBookIds.isEmpty()) {
            BookOpenController.getInstance().openedBooks.clear();
        }

        if (mController != null) {
            mController.releaseStudyResources();
        }
        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
        }
        // Non-pro engines always release listen-book playback. Pro engines first report read and
        // listen time and release only when the float player is collapsed or removed and no book
        // is open any more.
        if (!isProMagicType()) {
            ListenBookController.INSTANCE.release(true);
        }
        if (isProMagicType()) {
            ListenBookController.INSTANCE.reportReadTimeListenBook(true, getCurrentPage().chaperId, getCurrentPage().unitSecond, !getCurrentPage().isExp);
            ListenBookController.INSTANCE.reportUserListenTimeDetail(getCurrentPage().chaperId, getCurrentPage().unitSecond);
            if ((!ListenBookFloatViewController.getInstance().viewExpand()
                    || ListenBookFloatViewController.getInstance().floatViewRemove())
                    && BookOpenController.getInstance().openedBookIds.isEmpty()) {
                ListenBookController.INSTANCE.release(true);
            }
        }
        viewPager2.setAdapter(null);

        // 上报页码记录
        BookPageRecordHelper.INSTANCE.getSingleThreadExecutor().execute(() -> {
            List<BookPageRecord> pageRecordList_out = new ArrayList<>();
            // 需要上报的本次翻页记录
            List<BookPageRecord> localPageRecordList = new ArrayList<>();
            // 本地已有的当前用户当前书本记录
            List<BookPageRecord> storedRecords = DaoManager.getInstance().getDao(BookPageRecordDao.class)
                    .queryBuilder()
                    .where(BookPageRecordDao.Properties.Uid.eq(Utils.getUserId()), BookPageRecordDao.Properties.Bookid.eq(bookId))
                    .build()
                    .list();
            // 本地未上报记录
            List<BookPageRecord> pendingRecords = DaoManager.getInstance().getDao(BookPageRecordDao.class)
                    .queryBuilder()
                    .where(BookPageRecordDao.Properties.Upload.eq(false))
                    .build()
                    .list();
            // A visit counts as stored when uid, book id, section id and page id all match a
            // stored record.
            if (null != storedRecords && !storedRecords.isEmpty()) {
                for (BookPageRecord pageRecord : pageRecordList) {
                    boolean contains = false;
                    for (BookPageRecord record : storedRecords) {
                        if (TextUtils.equals(pageRecord.uid, record.uid)
                                && TextUtils.equals(pageRecord.bookid, record.bookid)
                                && TextUtils.equals(pageRecord.section_id, record.section_id)
                                && pageRecord.page_id == record.page_id
                        ) {
                            contains = true;
                            break;
                        }
                    }
                    if (!contains) {
                        localPageRecordList.add(pageRecord);
                    }
                }
            } else {
                localPageRecordList.addAll(pageRecordList);
            }
            pageRecordList_out.addAll(localPageRecordList);
            if (null != pendingRecords && !pendingRecords.isEmpty()) {
                pageRecordList_out.addAll(pendingRecords);
            }
            if (pageRecordList_out.isEmpty()) {
                return;
            } else {
                //上报最新页码记录+未上报记录
                Map<String, Object> param = new HashMap<>();
                param.put("book_data", pageRecordList_out);
                mController.getWisdomComponentVm().bookPageRecordReportVM(param, new NetJavaListener<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        BookPageRecordHelper.INSTANCE.getSingleThreadExecutor().execute(() -> {
                            // 上报成功后标记为已上报
                            if (null != pendingRecords && !pendingRecords.isEmpty()) {
                                for (BookPageRecord record : pendingRecords) {
                                    record.upload = true;
                                }
                                DaoManager.getInstance().getDao(BookPageRecordDao.class).updateInTx(pendingRecords);
                            }
                            if (!localPageRecordList.isEmpty()) {
                                for (BookPageRecord recordInner : localPageRecordList) {
                                    recordInner.upload = true;
                                }
                                DaoManager.getInstance().getDao(BookPageRecordDao.class).insertInTx(localPageRecordList);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 上报失败则存储页码记录到数据库
                        if (!localPageRecordList.isEmpty()) {
                            BookPageRecordHelper.INSTANCE.getSingleThreadExecutor().execute(() -> DaoManager.getInstance().getDao(BookPageRecordDao.class).insertInTx(localPageRecordList));
                        }
                    }
                });
            }
        });

        if (mController.getWisdomComponentVm() != null) {
            mController.getWisdomComponentVm().onClearedDelay();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.page_id = intent.getStringExtra("page_id");
        if (book != null) {
            checkFirstPage(book);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The controller resets its state before the activity leaves the foreground.
        if (mController != null) {
            mController.resetBeforeStateChange();
        }
    }

    @Override
    public void onResume() {
        // Marks this book as the current one in preferences and in the study session, resumes the
        // listen-book component and re-applies this book's init info to the shared listen-book
        // controller.
        super.onResume();
        PreferenceUtil.setStringPref(this, "dy_book_id", bookId);
        CoreBookPreferences.setCurrentBookUUID(mController.getStudyTimeHelper().sessionUuid);
        LOG.d("BookOpenController", "444444444444");
        if (mController != null) {
            boolean isFromScane = getIntent().getBooleanExtra("scan_qrcode", false);
        }
        if (mController != null) {
            DyListenBookComponent listenBookComponent = mController.listenBookComponent;
            if (listenBookComponent != null) {
                listenBookComponent.onResume();
            }
        }
        if (bookInitializeInfo != null) {
            ListenBookController.INSTANCE.setBookInitInfo(bookInitializeInfo);
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideSystemUI();
        }
    }

    /**
     * Switches the activity to new init data. Unlike init, V2_PRO is chosen only for the pro buy
     * type. The controller is attached already, so addControl gets false; handleIntent loads only
     * when the URL changed. Finally the position is reset to -1 so onPageSelected handles the same
     * page again. initializeBean must be non-null.
     */
    public void refreshBook(BookInitializeBean initializeBean) {

        if (initializeBean != null) {
            UpDataBookItem book = initializeBean.update_bookitem;
            if (book != null) {
                this.bookId = initializeBean.update_bookitem.bookid;
            }
        }
        String dyBuyEnergy = initializeBean.engine_info.getDyBuyEngin();
        LogUtil.log(TAG, 2, "refreshBook dyBuyEngin : " + dyBuyEnergy);
        LogUtil.log(TAG, 2, "refreshBook isBuy : " + initializeBean.engine_info.isBuy());
        if (!TextUtils.isEmpty(dyBuyEnergy) && dyBuyEnergy.equals(DYBookBuyType.TYPE_DY_PRO.getValue())) {
            engineType = BookOpenEngineBean.EngineType.ENGINE_V2_PRO;
        } else {
            engineType = BookOpenEngineBean.EngineType.ENGINE_V2_PRO_EXP;
        }
        mController.initEngine(engineType, initengineType);
        mController.setDyBuyEngieType(dyBuyEnergy);
        getActivity().updateBuyStatus(initializeBean.engine_info.isBuy() ? 1 : 0);
        mController.setExperiencePage(0);

        bookInitializeBean = initializeBean;
        String jsonUrl = bookInitializeBean.engine_info.getJsonurl();
        LogUtil.log(TAG, 2, "refreshBook jsonUrl : " + jsonUrl);

        addControl(false);
        handleIntent(jsonUrl);

        BookListItem bookItem = getBookItem();
        boolean isBuy = isBuy();
        String bookId = getBookId();
        if (bookItem != null) {
            String isbuyFormat = isBuy ? "已订购" : "未订购";
            TrackEntry trackEntry = new TrackEntry("order_state", isbuyFormat);
            ThinkingAnalyticsHelper.release();
            TrackEntry trackEntry2 = new TrackEntry("book_id", bookId);
            ThinkingAnalyticsHelper.release();
        }
        //刷新魔法组件信息
        mController.refreshMagicInfo();
        // Setting currentPosition to -1 makes the controller treat curPos as a newly selected
        // page.
        int curPos = mController.getCurrentPosition();
        mController.currentPosition = -1;
        mController.onPageSelected(curPos, isManualControl);
    }

    @Override
    public void refreshBookEngineData(String s) {
        if (mController != null) {
            if (mController.engineRefreshing) {
                //重复
                return;
            }
            mController.engineRefreshing = true;
            mController.setBookState(0);
            mController.pendingEngineRefresh = true;
        }
        //延迟三秒
        Disposable disposable = Observable.timer(3000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(
                dispose -> showBlockLoading("数据加载中...", false)).doFinally(this::hideBlockLoading).subscribe(aLong -> {
            BookEngineParam bookEngineParam = new BookEngineParam(s);
            BookOpenController manager = BookOpenController.getInstance();
            manager.openBook(DyComponentClickReadActivity.this, bookEngineParam.setCampProductId(campProductId).setOnlyGetData(true).setCurrentEngineType(null), new BookOpenController.EmptyBookOpenListener() {
                @Override
                public void onFail(BookOpenResult result) {
                    mController.engineRefreshing = false;
                    try {
                        LOG.e(TAG, "购买成功后获取引擎数据失败：" + new Gson().toJson(result));
                    } catch (Exception e) {
                        e.printStackTrace();
                        LOG.e(TAG, "购买成功后获取引擎数据失败");
                    }
                }

                @Override
                public void onSuccess(BookOpenResult result) {
                    mController.engineRefreshing = false;
                    if (result != null) {
                        BookInitializeBean initBean = result.getInitBean();
                        if (initBean != null && initBean.engine_info != null &&
                                initBean.engine_info.getEngineType() != BookOpenEngineBean.EngineType.ENGINE_SDK_RENJIAO) {
                            LOG.d("handlePaySuccessEvent", "refreshBookEngineData jsonurl : " + initBean.engine_info.getDyBuyEngin());
                            isNewUser = false;
                            UpDataBookItem book = initBean.update_bookitem;
                            if (book != null) {
                                bookId = initBean.update_bookitem.bookid;
                            }
                            mController.setDyBuyEngieType(initBean.engine_info.getDyBuyEngin());
                            DyComponentClickReadActivity.this.getActivity().updateBuyStatus(initBean.engine_info.isBuy() ? 1 : 0);
                            mController.setExperiencePage(-1);
                            DyComponentClickReadActivity.this.bookInitializeBean = result.getInitBean();
                            isBookFree = initBean.engine_info.isIs_free();
                            engineType = initBean.engine_info.getEngineType();
                            dy_Buy_energy = initBean.engine_info.getDyBuyEngin();
                            String jsonUrl = initBean.engine_info.getJsonurl();
                            // Shumei, listen and e-book types stay as they are; other types follow
                            // the same buy-engine rule as init.
                            if (engineType == BookOpenEngineBean.EngineType.ENGINE_SHUMEI || engineType == BookOpenEngineBean.EngineType.ENGINE_CUBE_LISTEN || engineType == BookOpenEngineBean.EngineType.ENGINE_CUBE_EBOOK) {
                                if (engineType == BookOpenEngineBean.EngineType.ENGINE_CUBE_LISTEN) {
                                    engineType = BookOpenEngineBean.EngineType.ENGINE_CUBE_LISTEN;
                                } else if (engineType == BookOpenEngineBean.EngineType.ENGINE_CUBE_EBOOK) {
                                    engineType = BookOpenEngineBean.EngineType.ENGINE_CUBE_EBOOK;
                                }
                            } else {
                                if (!TextUtils.isEmpty(dy_Buy_energy) && !dy_Buy_energy.equals(DYBookBuyType.TYPE_DY_EXP.getValue())) {
                                    engineType = BookOpenEngineBean.EngineType.ENGINE_V2_PRO;
                                } else {
                                    engineType = BookOpenEngineBean.EngineType.ENGINE_V2_PRO_EXP;
                                }
                            }
                            // Here addControl and handleIntent run before initEngine, the reverse
                            // of init and refreshBook.
                            addControl(false);
                            handleIntent(jsonUrl);
                            mController.initEngine(engineType, initengineType);
                            //刷新魔法组件信息
                            mController.refreshMagicInfo();
                            mController.checkCampBan(initBean);
                        } else {
                            finish();
                        }
                    } else {
                        if (result != null && result.getThrowable() != null) {
                            LOG.e(TAG, "购买成功后获取引擎数据失败：" + result.getThrowable().toString());
                        } else {
                            LOG.e(TAG, "购买成功后获取引擎数据为空");
                        }
                    }
                }
            });
        });
        disposable.isDisposed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshGameEnergy(MagicGameCorrectEvent refresh) {
        int correctNum = refresh.energy;
        PagesDTO pagesDTO = getCurrentPage();
        if (pagesDTO != null && pagesDTO.control_info != null) {
            for (PagesDTO.ControlInfoBean cib : pagesDTO.control_info) {
                if (!TextUtils.isEmpty(cib.rel_object_id) && cib.rel_object_id.equals(refresh.milessonId) && !TextUtils.isEmpty(cib.control_type) && cib.control_type.contains("学分")) {
                    int currentEnergy = 0;
                    int totalEnergy = 0;
                    String mRequestInstruction = cib.getDetail("任务学分");
                    if (mRequestInstruction != null) {
                        totalEnergy = Integer.parseInt(cib.getDetail("任务学分"));
                    }
                    currentEnergy = refresh.energy;
                    // Example: task total 10, stored 6, energy 7 gives 13, so the stored total
                    // becomes 10 and 4 is posted. The first award stores correctNum, which equals
                    // refresh.energy, without a cap.
                    if (mController.getEnergyHelper().controlInfoEnergyMap.containsKey(cib.getDetail("交互点id"))) {
                        int presentEnergy = mController.getEnergyHelper().controlInfoEnergyMap.get(cib.getDetail("交互点id"));
                        if (presentEnergy + refresh.energy > totalEnergy) {
                            mController.getEnergyHelper().controlInfoEnergyMap.put(cib.getDetail("交互点id"), totalEnergy);
                            currentEnergy = totalEnergy - presentEnergy;
                        } else {
                            mController.getEnergyHelper().controlInfoEnergyMap.put(cib.getDetail("交互点id"), presentEnergy + refresh.energy);
                            currentEnergy = refresh.energy;
                        }
                    } else {
                        mController.getEnergyHelper().controlInfoEnergyMap.put(cib.getDetail("交互点id"), correctNum);
                        currentEnergy = refresh.energy;
                    }
                    mController.getEnergyHelper().energyInfo.todayPkEnergy += currentEnergy;
                    mController.getEnergyHelper().postEnergy(cib, currentEnergy, true, null);
                    PagesDTO.ControlInfoBean clickControlInfo = mController.getCurrentClickControlInfo();
                    String userBehavior = mController.getEnergyHelper().getUserBehavior(clickControlInfo.control_type,
                            clickControlInfo.getDetail("内容类型"));
                    if (!mController.getEnergyHelper().isgetMaxEnergy(userBehavior)) {
                        int shengyuEnergy = mController.getEnergyHelper().getShengyuEnergy(userBehavior);
                        if (shengyuEnergy != -1 && currentEnergy > shengyuEnergy) {
                            currentEnergy = shengyuEnergy;
                        }
                    } else {
                        currentEnergy = 0;
                    }
                    bookEnergyAnimHelper.addPendingEnergy(cib.getDetail("交互点id"), currentEnergy);
                    break;
                }
            }

            String refreshMilessonId = refresh.milessonId;
            String control_type = "";
            for (PagesDTO.ControlInfoBean cib : pagesDTO.control_info) {
                if (TextUtils.equals(cib.getDetail("对象ID"), refreshMilessonId)) {
                    control_type = cib.getDetail("控制类型");
                    break;
                }
            }
            JsonObject data = new JsonObject();

            data.addProperty("eid", refresh.eid);
            data.addProperty("milesson_item_id", refreshMilessonId);
            data.addProperty("page_id", pagesDTO.id);
            data.addProperty("total_timu", refresh.totalNum);
            data.addProperty("right_timu", refresh.rightNum);

            reportExprce(this, data, bookId, pagesDTO.sectionId,
                    pagesDTO.unitSecond, control_type, true);
        }
    }

    /**
     * Hides both menus so they are not in the picture, then captures rootView's drawing cache and
     * stores it by book id for the book animations.
     */
    public void saveCurrentPagePictureToMemory() {
        if (mController.menuComponent != null) {
            mController.menuComponent.hideMenu();
        }
        if (mController.magicMenuComponent != null) {
            mController.magicMenuComponent.hideMenu();
        }
        rootView.setDrawingCacheEnabled(true);
        rootView.buildDrawingCache();
        animateBitmap = rootView.getDrawingCache();
        OpenMagicBookAnimationHelper.saveBitmap(animateBitmap);
        OpenMagicBookAnimationHelper.savePicture(this, bookId, false);
    }

    @Override
    public void setPage(int index, boolean smoothScroll) {
        if (index >= 0 && index < adapter.getItemCount()) {
            viewPager2.setCurrentItem(index, smoothScroll);
        }
    }

    @Override
    public void setPage(int index, boolean smoothScroll, DyBaseClickReadController.PageChangeCallback pageChangedCallback) {
        setPage(index, smoothScroll);
        this.pageChangedCallback = pageChangedCallback;
    }

    /**
     * Applies the curl transform at position 1 to the given page view; nothing happens before
     * initView1 creates the transformer.
     */
    public void setdyPageCurlTransformer(DyPageCurl dyPageCurl) {
        if (dyPageCurlTransformer != null) {
            dyPageCurlTransformer.transformPage(dyPageCurl, 1f);
        }
    }

    /**
     * Shares the 1000 ms debounce with showAnalySisDialog. Stop hooks run now and again one second
     * later, and then the note request starts.
     */
    public void shoNotesDialog(PagesDTO.NoteInfoBean noteInfoId) {
        if (System.currentTimeMillis() - lastTime < 1000) {
            return;
        }
        HashMap<String, Object> param = ThinkingAnalyticsHelper.createMap();
        param.put("button", "注释");
        param.put("chapter_name", mController.getCurrentPage().unitSecond);
        if (engineType == BookOpenEngineBean.EngineType.ENGINE_CUBE_LISTEN) {
            param.put("page", "有声书");
        } else if (engineType == BookOpenEngineBean.EngineType.ENGINE_CUBE_EBOOK) {
            param.put("page", "电子书");
        } else {
            param.put("page", "智能练习");
        }
        boolean is_vip = PreferenceUtil.isVip(this, Utils.getUserId());
        param.put("vip", is_vip);
        ThinkingAnalyticsHelper.setup();
        mController.onLayoutHook();
        mController.onStopHook();
        HandlerUtils.postDelayed(() -> {
            mController.onLayoutHook();
            mController.onStopHook();
        }, 1000);
        jumpToNoteDialog(noteInfoId);
        lastTime = System.currentTimeMillis();
    }

    /**
     * Only book state 8 requests the analysis, but lastTime is updated in every state, so any tap
     * starts the debounce window.
     */
    public void showAnalySisDialog(PagesDTO.AnalysisInfoBean analysisId) {
        if (System.currentTimeMillis() - lastTime < 1000) {
            return;
        }
        if (mController.getBookState() == 8) {
            HashMap<String, Object> param = ThinkingAnalyticsHelper.createMap();
            param.put("button", "解析点");
            param.put("page", mController.getEnginTypeName());
            boolean is_vip = PreferenceUtil.isVip(this, Utils.getUserId());
            param.put("vip", is_vip);
            ThinkingAnalyticsHelper.setup();
            String booksiz = new Gson().toJson(analysisId);
            reqAnalysis(analysisId);
        }
        lastTime = System.currentTimeMillis();
    }

    /**
     * Clears exactly the flags hideSystemUI sets and keeps any others; while the polling timer
     * runs, its next tick hides the bars again.
     */
    public void showSystemUI() {
        View decorView = getWindow().getDecorView();
        int uiOptions = decorView.getSystemUiVisibility();

        // 清除 hideSystemUI 设置的全部标志
        uiOptions &= ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE);

        decorView.setSystemUiVisibility(uiOptions);
    }

    @Override
    public void startRippleAnim(float x, float y) {
        if (rippleView != null) {
            rippleView.startRippleAnim(x, y);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopAllMediaPlay(StopAllMediaPlayEvent event) {
        if (mController == null) {
            return;
        }
        mController.onLayoutHook();
        mController.onBookStart();
        mController.onStopHook();
        EventBus.getDefault().post(new NewClickRefreshEvent(getCurrentPage().pagePosition, "pause_wk_video"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void takeNotesGuide(TakeNotesGuideEvent event) {
        if (mController != null && TextUtils.equals(event.getBookid(), bookId)) {
            mController.addGuideTask(new DyComponentTask(this, 9));
        }
    }

    public String getBookGrade() {
        return gradeCode;
    }

    @Override
    public String getBookId() {
        return bookId;
    }

    public BookInitializeBean getBookInitializeBean() {
        return bookInitializeBean;
    }

    @Override
    public BookListItem getBookItem() {
        return bookItem;
    }

    public String getBookLesson() {
        return categoryLesstion;
    }

    @Override
    public String getJsonUrl() {
        return jsonUrl;
    }

    /**
     * Reflects the pager's user-input flag, which setScrollEnabled and checkStartOrGuide change.
     */
    public boolean getScrollEnabled() {
        return viewPager2.isUserInputEnabled();
    }

    @Override
    public void enableScroll(boolean isEnableScroll) {
        setScrollEnabled(isEnableScroll);
    }

    @Override
    public void filterAdapterData(String campBanTip) {
    }

    @Override
    public DyComponentClickReadActivity getActivity() {
        return this;
    }

    @Override
    public ViewGroup getBookContainerView() {
        return bookContainerView;
    }

    public ComponentEnergyHelper getBookEnergyAnimHelper() {
        return bookEnergyAnimHelper;
    }

    /**
     * True for a null book, missing data or pages, or an empty page list; dyPrepareBook then
     * finishes the activity.
     */
    public boolean hasDataFail(DyNewBook book) {
        if (book == null || book.data == null || book.data.pages == null || book.data.pages.size() == 0) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isActivityFinishing() {
        return isFinishing();
    }

    /**
     * True for the base or pro buy type; dy_Buy_energy must be non-null.
     */
    public boolean isBaseOrPro() {
        return this.dy_Buy_energy.equals(DYBookBuyType.TYPE_DY_BASE.getValue()) || this.dy_Buy_energy.equals(DYBookBuyType.TYPE_DY_PRO.getValue());
    }

    /**
     * Derived from the buy-engine string, not from the isBuy field.
     */
    public boolean isBuy() {
        return isBaseOrPro();
    }

    public boolean isExpEngine() {
        return this.dy_Buy_energy.equals(DYBookBuyType.TYPE_DY_EXP.getValue());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void memberOpenSuccessEvent(MemberOpenSuccessEvent event) {
        BookSdkManager.getInstance().handlePaySuccess(this, "", bookId, "", "");
    }

    public void notifyAdapter(int position) {
        adapter.notifyItemChanged(position);
    }

    @JSCommand(command = "webview_popup")
    public void onCallback(@JSMessage String ss) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull @NotNull String[] permissions, @NonNull @NotNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void resetAdapterData(int position) {
    }

    public void setScrollEnabled(boolean enabled) {
        viewPager2.setUserInputEnabled(enabled);
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void trackTimeDru(boolean isTrack) {

    }

    @Override
    public void uploadTime(int chapterId, boolean isExp, boolean isLastPage) {
        uploadOpenBookTime(chapterId, bookId, isExp, mController.getStudyTimeHelper().studyMillis, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void webJumpPage(DyJumpBookPageEvent event) {
        if (event != null) {
            try {
                if (event.page_id == -1) {
                    return;
                }
                String bookid = event.bookid;
                if (bookid != null && bookid.equals(bookId) && mController.getNewBook().map != null) {
                    PagesDTO pagesDTO = mController.getNewBook().map.get(event.page_id);
                    if (pagesDTO != null) {
                        if (mController != null && mController.isNotBought() && !pagesDTO.isExp) {
                            if (ActivityTracker.getTopActivity().getClass().getSimpleName().equals("BaseWebViewActivity")
                                    && ActivityTracker.getTopActivity() != null) {
                                ActivityTracker.getTopActivity().finish();
                            }
                            mController.onPageChangedHook(3);
                            return;
                        }
                        mController.jumpToPage(pagesDTO.pagePosition, false);
                        return;
                    }
                    Toast.makeText(this, "书本已被更改，无法定位", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wrongListDeleteExerciseEvent(WrongListDeleteEvent event) {
        if (event != null) {
            List<Long> ids = event.getIds();
            if (ids != null && ids.size() > 0) {
                for (Long id : ids) {
                    long deletedId = id;
                    List<Long> followUpIds = mController.getFollowUpMapData().get(deletedId);
                    mController.finishedTrackIds.remove(Long.valueOf(deletedId));
                    if (followUpIds != null && followUpIds.size() > 0) {
                        for (Long followUpId : followUpIds) {
                            mController.finishedTrackIds.remove(followUpId);
                        }
                    }
                    EventBus.getDefault().post(new NewClickRefreshEvent(mController.getCurrentPosition(), "show_track_finish"));
                }
            }
        }
    }

    /**
     * Stores 1 or 0 from the refresh paths; isBasePro reads it.
     */
    public void updateBuyStatus(int buyStatus) {
        this.isBuy = buyStatus;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoSlide(VideoSlideEvent event) {
        mVideoIntercpt = event.intercept;
    }

    public interface MainViewDrawCallback {
        void onDrawEnd();
    }

    /**
     * The callback is posted to the pager's queue, so it runs after main-thread work already
     * queued.
     */
    public void requestMainViewDrawEnd(final MainViewDrawCallback mainViewDrawCallback) {
        if (mainViewDrawCallback != null) {
            viewPager2.post(() -> mainViewDrawCallback.onDrawEnd());
        }
    }

    /**
     * Dominant direction of a movement in screen coordinates: horizontal wins only when strictly
     * larger, positive dx gives 1 and negative 2, positive dy gives 4 and otherwise 3. E.g. (5,
     * -8) gives 3; (0, 0) also gives 3.
     */
    private int getOrientation(float dx, float dy) {
        if (Math.abs(dx) > Math.abs(dy)) {
            if (dx > 0.0F) {
                return 1;
            }
            return 2;
        }
        if (dy > 0.0F) {
            return 4;
        }
        return 3;
    }

    private void injectActionFragment() {
        // Adds the fragment that handleAction forwards ActionEvent actions to.
        ActionExecutorFragment.ensureAdded(this);
    }

    /**
     * True only for the two V2 pro engine types; addControl, dyPrepareBook and onDestroy branch on
     * it.
     */
    private boolean isProMagicType() {
        return engineType == BookOpenEngineBean.EngineType.ENGINE_V2_PRO_EXP
                || engineType == BookOpenEngineBean.EngineType.ENGINE_V2_PRO;
    }

    private void finishActivity() {
        finish();
    }

    /**
     * Enables user swiping when a 1.5 s countdown ends; dyinitSuccess starts one after each book
     * init, and the countdown is not cancelled.
     */
    public void checkStartOrGuide() {
        CountdownHelper countDownHelper = new CountdownHelper();
        countDownHelper.startCountdown(1500, new CountdownHelper.CountdownListener() {
            @Override
            public void onTick(Long aLong) {
            }

            @Override
            public void onFinish() {
                setScrollEnabled(true);
            }
        });
    }
}
