/*
 * Drives the book reader view. It installs the page components for each kind of book, routes each
 * tap on a page to the matching action, and switches the book state as reading modes start and
 * stop. A tap reaches onTrackClicked, which first honours a one-shot skip flag and the purchase
 * lock, then plays a track through the media player, hands a control to the book tracker, or opens
 * a note, video or analysis through the activity. Most redraws are not done here but posted as
 * NewClickRefreshEvent messages that carry the current position and an action name. Helpers are
 * created on their first get and then reused; the component state helper copies the menu fields
 * when it is created, so an init method must run before its first use.
 */
package diyi.book.controller;

import android.Manifest;
import android.content.pm.PackageManager;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.brirafen.core_evaluation.chivox.EvaluationUtil;
import com.jalrorix.util.NetworkUtil;

import diyi.book.componnet.DyStudyNotesComponent;
import diyi.book.componnet.DyMarkNoteComponent;
import diyi.book.bean.StudyNoteBean;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.jalrorix.greendao.DaoManager;
import com.jalrorix.greendao.entity.BehaviorRecordEntity;

import core.book.controller.CoreBookDyBaseClickReadController;
import core.book.dialog.PwdDialogFragment;
import core.book.view.PracticeFeedbackView;

import diyi.book.R;
import diyi.book.bean.AbsTrack;
import diyi.book.bean.ClickNoteCommentOverInfo;
import diyi.book.bean.MarkNoteBean;
import diyi.book.bean.MarkNoteRequestData;
import diyi.book.bean.PagesDTO;
import diyi.book.bean.Progress;
import diyi.book.componnet.BaseGuideComponent;
import diyi.book.componnet.BaseRepeatComponent;
import diyi.book.componnet.ClickReadComponentHelper;
import diyi.book.componnet.DyAnswerComponent;
import diyi.book.componnet.DyBookOrderFloatFragment;
import diyi.book.componnet.DyBaseComponent;
import diyi.book.componnet.DyCampProgressComponent;
import diyi.book.componnet.DyClickReadMarkNoteOverComponent;
import diyi.book.componnet.DyFollowReadComponent;
import diyi.book.componnet.DyKeyBoardComponent;
import diyi.book.componnet.DyMagicMenuComponent;
import diyi.book.componnet.DyMenuBaseComponent;
import diyi.book.componnet.DyProMenuComponent;
import diyi.book.componnet.DyReciteComponent;
import diyi.book.componnet.DyTitleBaseComponent;
import diyi.book.componnet.EnergyProComponent;
import diyi.book.componnet.ProDirectoryComponent;
import diyi.book.componnet.ProRepeatComponent;
import diyi.book.componnet.TitleProComponent;
import diyi.book.componnet.TranslateComponent;
import diyi.book.greendao.gen.BehaviorRecordEntityDao;
import diyi.book.helper.DotStatusHelper;
import diyi.book.helper.MagicBookControlHelper;
import diyi.book.listenBook.DyListenBookComponent;
import diyi.book.listenBook.ListenBookHelper;
import diyi.book.listener.ConfirmCancelListener;
import diyi.book.recite.ReciteComponent;
import diyi.book.views.DyComponentClickReadActivity;
import diyi.book.views.DyComponentTongJiView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jalrorix.booksdk.LoginHelper;
import jalrorix.booksdk.bean.BookInitializeBean;
import jalrorix.booksdk.bean.BookMagicInfo;
import jalrorix.sdk.SDKController;
import jalrorix.booksdk.event.NewClickRefreshEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The reader's controller: it holds the page components (title, menu, energy, catalogue, answer,
 * repeat, translate, listen, follow, recite, notes), plays the tracks the reader taps, and starts
 * the reading modes the menus ask for. The activity creates it with the two top bars it owns and
 * hands it the book through setBookController.
 */
public class DyMagicClickReadController extends DyBaseClickReadController {

    /**
     * REQUEST_CODE_RECORD is the request code checkNetworkAndPermission sends with the microphone
     * permission request, so the activity's permission result can be matched to it.
     */
    public static final int REQUEST_CODE_NOTE = 1001;
    public static final int REQUEST_CODE_PRINT = 1002;
    public static final int RESPONSE_DTYPE_signIn = 1003;
    public static final int REQUEST_CODE_RECORD = 1004;

    /**
     * These are the two top bars the activity owns, and either may be null. The size and screen
     * position of flTopEnergy feed getEnergyViewHeight, getEnergyRectF, adjustLayoutMargin and
     * setEnergyVisible. Without the bar, those return 0 or an empty rect, or do nothing.
     */
    private final FrameLayout flTopEnergy;
    private final FrameLayout flTopQiwei;
    /**
     * Handler on the main looper. The network error callback and showMagicBitmap post their UI
     * work through it, because they may be called off the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * These stay null until one of the init methods runs. magicMenuComponent is set only by
     * initMagicBookView, and menuComponent only by the other init methods. guideComponent is
     * managed by setGuideComponent and unbindComponent.
     */
    public DyTitleBaseComponent titleProComponent;
    public DyMenuBaseComponent menuComponent;
    public DyMagicMenuComponent magicMenuComponent;
    public DyListenBookComponent listenBookComponent;
    public BaseGuideComponent guideComponent;
    public BaseRepeatComponent repeatComponent;
    public TranslateComponent translateComponent;
    /**
     * energyComponent and answerComponent are created by the init methods. answerComponent is
     * created but only added to the view by showResult. progressComponent holds the camp progress
     * panel between showProgress and releaseResources.
     */
    private EnergyProComponent energyComponent;
    private DyAnswerComponent answerComponent;
    private DyCampProgressComponent progressComponent;
    /**
     * keyBoardComponent is replaced rather than stacked, because showKeyBoardComponent removes the
     * previous one first. overlayComponent remembers the last overlay, so that removeOverlay can
     * clear it.
     */
    private PageComponent keyBoardComponent;
    private PageComponent overlayComponent;

    /**
     * These are plain fields that the activity and the components read and write directly. In this
     * class, setTouchEnabled sets interceptTouch, startVideoPageExp sets skipNextClick and the
     * next tap consumes it, and flTopEnergyHeight is filled once the energy bar has been laid out.
     */
    public PwdDialogFragment pwdDialog;
    public Object bookVersionInfo;
    public View buyTipView;
    public boolean buyTipShown;
    public boolean notSupportBuy;
    public boolean skipNextClick;
    public boolean interceptTouch;
    public boolean layoutCompleted;
    public boolean engineRefreshing;
    public boolean pendingEngineRefresh;
    public boolean fitCenterMode;
    public boolean isScratching;
    public int flTopEnergyHeight;
    public List<Long> finishedTrackIds = new ArrayList<>();

    /**
     * getFollowUpMapData hands out this live map, so callers that change it change the
     * controller's state. boundComponents records each bindComponent call: a component bound twice
     * is listed twice, and each unbindComponent removes one entry.
     */
    private final Map<Long, List<Long>> followUpMap = new HashMap<>();
    private final List<PageComponent> boundComponents = new ArrayList<>();
    /**
     * currentPlayTrack is the track playTrack last started; stopPlay and clearState clear it.
     * currentClickControlInfo is the control last tapped or passed to startReadingEvaluation.
     * isControlShowing reports whether it is set, and a page change clears it.
     */
    private PagesDTO.TrackInfoBean currentPlayTrack;
    private PagesDTO.ControlInfoBean currentClickControlInfo;
    private MarkNoteBean editingNote;
    private final List<MarkNoteBean> pendingMarkNotes = new ArrayList<>();
    private String dyBuyEngieType;
    private String modeType;
    private boolean showAnswer;
    private int maxPrintCount;
    private int jumpToPosition = -1;
    /**
     * pendingGuide is a guide parked by setPendingGuide until onBookStateChanged2 sees state 0 or
     * 9. pendingArrival and pendingArrivalPage pair a callback with the page it waits for; -1
     * means no page.
     */
    private BaseGuideComponent pendingGuide;
    private Runnable pendingArrival;
    private int pendingArrivalPage = -1;
    /**
     * released starts true. onBookStart and showProgress make it false, and releaseResources makes
     * it true again; isReleased reports it.
     */
    private boolean released = true;
    private boolean evenReading;
    /**
     * When soundEnabled is false, playTrack still makes the track current and reports energy, but
     * plays no audio.
     */
    private boolean soundEnabled = true;
    private boolean touchEnabled = true;
    private int layoutWidth;
    private int layoutHeight;
    private ListenBookHelper listenBookHelper;
    private MagicBookControlHelper bookTracker;
    private DotStatusHelper dotStatusHelper;
    private ClickReadComponentHelper componentStateManager;
    private ImageView proImg;
    private ProgressBar progressBar;
    private DyBookOrderFloatFragment orderFloat;

    public DyMagicClickReadController(Context context, FrameLayout flTopEnergy, FrameLayout flTopQiwei) {
        super(context);
        this.flTopEnergy = flTopEnergy;
        this.flTopQiwei = flTopQiwei;
        // The progress image and bar are looked up right after super(context). Each method that
        // uses them checks for null and skips its work if a view is absent.
        proImg = findViewById(R.id.proImg);
        progressBar = findViewById(R.id.progress);
        if (flTopEnergy != null) {
            // The bar's height is only known after layout, so it is read in a posted runnable.
            // Until then flTopEnergyHeight stays 0.
            flTopEnergy.post(() -> flTopEnergyHeight = flTopEnergy.getHeight());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.click_new_layout_magic_controller;
    }

    /*----------------------------- components of each book kind -----------------------------*/

    private void addReaderComponents(DyTitleBaseComponent title, DyMenuBaseComponent menu) {
        // Shared set-up for the non-magic book kinds. Title, menu, energy and listen are added
        // with true, and translate is added with false. Repeat and answer are only created here;
        // startRepeat and showResult add them later.
        titleProComponent = title;
        menuComponent = menu;
        energyComponent = new EnergyProComponent(getContext());
        repeatComponent = new ProRepeatComponent(getContext());
        translateComponent = new TranslateComponent(getContext());
        answerComponent = new DyAnswerComponent(getContext());
        listenBookComponent = new DyListenBookComponent(getContext());
        addComponents(true, title, menu, energyComponent, listenBookComponent);
        addComponent(translateComponent, false);
    }

    /**
     * The embedded, paper book, camp and materials set-ups build the same component set; only
     * initMagicBookView differs.
     */
    public void initEmbeddedReadView() {
        addReaderComponents(new TitleProComponent(getContext()), new DyProMenuComponent(getContext()));
    }

    public void initMagicBookView() {
        // A magic book gets the magic menu and no menu component or answer component. showMore
        // therefore does nothing for it, hideMenu reaches only the magic menu, and showResult adds
        // nothing.
        magicMenuComponent = new DyMagicMenuComponent(getContext());
        titleProComponent = new TitleProComponent(getContext());
        energyComponent = new EnergyProComponent(getContext());
        repeatComponent = new ProRepeatComponent(getContext());
        translateComponent = new TranslateComponent(getContext());
        listenBookComponent = new DyListenBookComponent(getContext());
        addComponents(true, titleProComponent, magicMenuComponent, energyComponent, listenBookComponent);
        addComponent(translateComponent, false);
    }

    public void initPaperBookView() {
        addReaderComponents(new TitleProComponent(getContext()), new DyProMenuComponent(getContext()));
    }

    public void initCampMode() {
        addReaderComponents(new TitleProComponent(getContext()), new DyProMenuComponent(getContext()));
    }

    public void initMaterialsView() {
        addReaderComponents(new TitleProComponent(getContext()), new DyProMenuComponent(getContext()));
    }

    public void startVideoPageExp() {
        // Arms a flag so that onTrackClicked swallows the next tap on the page once.
        skipNextClick = true;
    }

    public DyTitleBaseComponent getTitleProComponent() {
        return titleProComponent;
    }

    /*----------------------------- book and page -----------------------------*/

    @Override
    public ViewGroup getBookContainerView() {
        // Falls back to this view while no book controller has been set.
        return bookController != null ? bookController.getBookContainerView() : this;
    }

    @Override
    public void showPage(PagesDTO pageBean) {
        // Only magic-book pages are drawn here. PageImageLoadTask loads the image on a new thread
        // and is given this controller. For other kinds, or without proImg, the call has no
        // effect.
        if (pageBean != null && proImg != null && isCubeMagicVersion()) {
            new Thread(new PageImageLoadTask(this, pageBean)).start();
        }
    }

    /** Shows the page image of a magic book in the controller's own image view. */
    public void showMagicBitmap(Bitmap bitmap) {
        if (proImg != null && bitmap != null) {
            // Posted to the main handler because the caller may be a background thread, such as
            // the image task started in showPage.
            mainHandler.post(() -> proImg.setImageBitmap(bitmap));
        }
    }

    public void setProgressBarVisible(boolean visible) {
        if (progressBar != null) {
            progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void jumpToPage(int pageIndex, boolean smoothScroll) {
        // Goes through setPageWithoutCallback, unlike the overload below, which uses setPage with
        // a completion runnable.
        setPageWithoutCallback(pageIndex, smoothScroll);
    }

    @Override
    public void jumpToPage(int pageIndex) {
        jumpToPage(pageIndex, false);
    }

    @Override
    public void jumpToPage(Runnable onArrived, int pageIndex) {
        // Already on the page: onArrived runs at once, instead of waiting for a page change that
        // would never come.
        if (pageIndex == getCurrentPosition()) {
            onArrived.run();
            return;
        }
        // The callback and its page are kept in fields, so a later jump replaces them. For
        // example, jump to 5 with A, then to 7 with B. When the move to 5 completes,
        // pendingArrivalPage is 7, so nothing runs; B runs once page 7 is reached.
        pendingArrival = onArrived;
        pendingArrivalPage = pageIndex;
        setPage(pageIndex, false, () -> {
            if (pendingArrival != null && pendingArrivalPage == pageIndex) {
                // The field is cleared before posting, so a second completion finds null and
                // cannot run the callback again. post defers the callback until after the current
                // message.
                Runnable arrival = pendingArrival;
                pendingArrival = null;
                post(arrival);
            }
        });
    }

    public void setJumpToPosition(int position) {
        jumpToPosition = position;
    }

    @Override
    protected void onPageChanged2(int position, boolean smoothScroll) {
        // After the base handling, state tied to the old page is dropped: first the tapped
        // control, then the playing audio. The dot status of the new page is then fetched, unless
        // there is no current page.
        super.onPageChanged2(position, smoothScroll);
        currentClickControlInfo = null;
        stopPlay();
        PagesDTO page = getCurrentPage();
        if (page != null) {
            getDyPageChangeHelper().refreshDotStatus(page, null);
        }
    }

    /** A guide that cannot show in the current mode waits until the reader is back in it. */
    public void setPendingGuide(BaseGuideComponent guide) {
        // The guide is unbound first so it leaves the screen while it waits. Only one guide can
        // wait; a second call replaces the first.
        unbindComponent(guide);
        pendingGuide = guide;
    }

    @Override
    protected void onBookStateChanged2(int bookState) {
        super.onBookStateChanged2(bookState);
        // Back in normal mode, the component state manager resets every menu tab, creating the
        // manager if needed.
        if (bookState == CoreBookDyBaseClickReadController.Companion.getMODE_NORMAL()) getComponentStateManager().resetAllTabs();
        // A waiting guide shows on state 0 or 9. The field is cleared before showing, so the guide
        // shows only once.
        if (pendingGuide != null && (bookState == 0 || bookState == 9)) {
            BaseGuideComponent guide = pendingGuide;
            pendingGuide = null;
            setGuideComponent(guide);
        }
    }

    /**
     * A change in page count needs no work here.
     */
    @Override
    public void onPageCountChanged(int count) {
    }

    /** The menus' catalogue tab: the book's sections, a tap on one jumps to its first page. */
    @Override
    public void onEngineReady() {
        addComponent(new ProDirectoryComponent(getContext(), getNewBook()), true);
    }

    @Override
    public void onDataReady() {
        // Once the data is ready, the study time helper reports the time spent on the page.
        getStudyTimeHelper().reportPageTime();
    }

    @Override
    public void onExperienceUpdate(LoginHelper.LoginCallback callback) {
        // Sign-in is not part of this app: the reader goes on as whoever is signed in already.
        if (callback != null) {
            callback.onLoginResult(com.brirafen.tools.utils.UserUtils.isRealLogin());
        }
    }

    @Override
    public boolean getNeedShowExperience() {
        // For example, a book not bought with experience page 3 of 20 pages gives true. A bought
        // book, or experience page 20 of 20, gives false.
        return isNotBought() && getExperiencePage() < getPageCount();
    }

    public int getExperiencePageCount() {
        return getExperiencePage();
    }

    @Override
    public void onBookStart() {
        // Marks the book as active, so isReleased reports false.
        released = false;
    }

    @Override
    public void onBookEnd() {
        stopPlay();
    }

    @Override
    public void onBookResumeHook() {
        refreshBlockedEngineData();
    }

    @Override
    public void onPauseHook() {
        // Pausing, or stopping the activity (onStopHook), stops any track audio and forgets the
        // current track.
        stopPlay();
    }

    @Override
    public void onResumeHook() {
        // Resuming turns page scrolling back on. onResume and onMorePanelHidden also come through
        // here.
        enableScroll(true);
    }

    @Override
    public void onStartHook() {
    }

    @Override
    public void onStopHook() {
        stopPlay();
    }

    /** The answer tab's entry (its enterAnswerNow): reading stops and the answer panel opens. */
    public void onPause() {
        showAnswer();
    }

    public void onResume() {
        onResumeHook();
    }

    @Override
    public void onShareFinished() {
    }

    @Override
    public void getMagicMedalsData() {
    }

    @Override
    public String getEnginTypeName() {
        // When more than one version test is true, the order of checks decides the name: magic,
        // then camp, read and materials. If none matches, the default name is returned.
        if (isCubeMagicVersion()) return "魔法书";
        if (isCubeCampVersion()) return "学习营";
        if (isCubeReadVersion()) return "阅读";
        if (isCubeMaterialsVersion()) return "教辅";
        return "点读";
    }

    @Override
    public String getDyBuyEngieType() {
        return dyBuyEngieType;
    }

    public void setDyBuyEngieType(String dyBuyEngieType) {
        this.dyBuyEngieType = dyBuyEngieType;
    }

    public void setModeType(String modeType) {
        this.modeType = modeType;
    }

    public void setShowAnswer(boolean showAnswer) {
        this.showAnswer = showAnswer;
        // The flag is also passed to the title component, when there is one, so the title's answer
        // display follows it.
        if (titleProComponent != null) {
            titleProComponent.setShowAnswer(showAnswer);
        }
    }

    public void setMaxPrintCount(int maxPrintCount) {
        this.maxPrintCount = maxPrintCount;
    }

    public int getMaxPrintCount() {
        return maxPrintCount;
    }

    public Map<Long, List<Long>> getFollowUpMapData() {
        return followUpMap;
    }

    /*----------------------------- helpers -----------------------------*/

    @Override
    public ListenBookHelper getListenBookHelper() {
        // Created on first request and reused after that; the same lazy pattern is used by the
        // other getters below.
        if (listenBookHelper == null) {
            listenBookHelper = new ListenBookHelper(this);
        }
        return listenBookHelper;
    }

    @Override
    public MagicBookControlHelper getBookTracker() {
        if (bookTracker == null) {
            bookTracker = new MagicBookControlHelper(getContext(), this, getActivity());
        }
        return bookTracker;
    }

    @Override
    public DotStatusHelper getDyPageChangeHelper() {
        if (dotStatusHelper == null) {
            // The helper is also stored in the base class field dyPageChangeHelper. Code in the
            // base class that reads that field sees the same instance, but only after this getter
            // has run once.
            dotStatusHelper = new DotStatusHelper(this);
            dyPageChangeHelper = dotStatusHelper;
        }
        return dotStatusHelper;
    }

    @Override
    public ClickReadComponentHelper getComponentStateManager() {
        if (componentStateManager == null) {
            // The menu fields are copied only now, at creation, and the helper does not see a menu
            // set afterwards. The init method must therefore run before the first call.
            componentStateManager = new ClickReadComponentHelper(this, getContext());
            componentStateManager.menuComponent = menuComponent;
            componentStateManager.magicMenuComponent = magicMenuComponent;
        }
        return componentStateManager;
    }

    @Override
    public int getEnergyViewHeight() {
        // Reads the live height: 0 before layout or without the bar. flTopEnergyHeight, by
        // contrast, is read only once, after the first layout.
        return flTopEnergy != null ? flTopEnergy.getHeight() : 0;
    }

    /*----------------------------- tracks -----------------------------*/

    @Override
    public PagesDTO.TrackInfoBean getCurrentPlayTrack() {
        return currentPlayTrack;
    }

    @Override
    public void setCurrentPlayTrack(PagesDTO.TrackInfoBean playTrackBean) {
        currentPlayTrack = playTrackBean;
    }

    @Override
    public void playTrack(AbsTrack track, boolean report) {
        // Only TrackInfoBean tracks play. Any other AbsTrack, or null, returns without changing
        // any state.
        if (!(track instanceof PagesDTO.TrackInfoBean)) {
            return;
        }
        PagesDTO.TrackInfoBean trackInfo = (PagesDTO.TrackInfoBean) track;
        // The track becomes current and the click animation event goes out before any audio
        // starts. The page therefore marks the track even when sound is off or the track url is
        // empty.
        setCurrentPlayTrack(trackInfo);
        onTrackChanged(trackInfo);
        if (soundEnabled && !TextUtils.isEmpty(trackInfo.track_url)) {
            // The speed is applied before each play, so a speed change takes effect on the next
            // track.
            getMediaPlayer().setSpeed(getSpeed());
            getMediaPlayer().play(trackInfo.track_url);
        }
        // Only taps report. scheduleAutoPlay passes false, so an auto-play adds no click count and
        // no energy animation.
        if (report) {
            getEnergyHelper().addClickCount(trackInfo);
            getEnergyHelper().showEnergyAnimation(trackInfo, "click_read");
        }
    }

    @Override
    public void onTrackChanged(PagesDTO.TrackInfoBean trackChapter) {
        // Posts start_click_anim with the current position and the track, for the listeners of
        // NewClickRefreshEvent to draw.
        EventBus.getDefault().post(new NewClickRefreshEvent(getCurrentPosition(), "start_click_anim", trackChapter));
    }

    @Override
    public void stopPlay() {
        // The player is stopped only if it exists; the current track is forgotten in every case.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        currentPlayTrack = null;
    }

    public void pauseComponentAudio() {
        stopPlay();
    }

    public void scheduleAutoPlay(PagesDTO.TrackInfoBean track) {
        // Plays 300 ms later on this view's message queue, without reporting a click.
        postDelayed(() -> playTrack(track, false), 300);
    }

    @Override
    public void onTrackOpened(AbsTrack trackInfo) {
    }

    @Override
    public void onTrackOpenCanceled(AbsTrack trackInfo) {
    }

    @Override
    public void onTrackClose(AbsTrack trackInfo, boolean forceClose) {
    }

    @Override
    public void onTrackClosed(AbsTrack trackInfo) {
        // Only closing the playing track stops the audio; closing any other track leaves playback
        // running.
        if (trackInfo == currentPlayTrack) {
            stopPlay();
        }
    }

    /**
     * A tap on the page: a track plays, a control runs its action, an analysis, note or video
     * opens. On a page behind the purchase only the purchase hint is shown.
     */
    @Override
    public void onTrackClicked(AbsTrack trackInfo) {
        // A flag armed by startVideoPageExp swallows this one tap and is then cleared.
        if (skipNextClick) {
            skipNextClick = false;
            return;
        }
        // On a locked page nothing opens. onPageChangedHook ignores its argument and sends the
        // purchase notice for the book.
        if (isPageLocked(getCurrentPosition())) {
            onPageChangedHook(3);
            return;
        }
        if (trackInfo instanceof PagesDTO.NoteInfoBean) { // a note is a control too: it opens as a note
            showNote((PagesDTO.NoteInfoBean) trackInfo);
        } else if (trackInfo instanceof PagesDTO.ControlInfoBean) {
            // The control is stored before the tracker runs it, so isControlShowing and
            // playEnergyAnim see it during the action.
            currentClickControlInfo = (PagesDTO.ControlInfoBean) trackInfo;
            getBookTracker().handleControlInfo(titleProComponent, currentClickControlInfo);
        } else if (trackInfo instanceof PagesDTO.TrackInfoBean) {
            playTrack(trackInfo, true);
        } else if (trackInfo instanceof PagesDTO.VideoInfoBean) {
            showVideo((PagesDTO.VideoInfoBean) trackInfo, false);
        } else if (trackInfo instanceof PagesDTO.AnalysisInfoBean) {
            // Any other AbsTrack kind falls through with no action.
            showAnalysis((PagesDTO.AnalysisInfoBean) trackInfo);
        }
    }

    @Override
    public void onEmptyClicked(float x, float y) {
        // A tap on empty space stops the audio and posts stop_click_anim to clear the highlight.
        stopPlay();
        EventBus.getDefault().post(new NewClickRefreshEvent(getCurrentPosition(), "stop_click_anim"));
    }

    @Override
    public void update(Matrix matrix) {
    }

    @Override
    public void onVideoEnded(AbsTrack trackInfo) {
    }

    public void onVideoStart() {
        stopPlay();
    }

    public void onVideoStop() {
    }

    public void onVideoCompleted() {
    }

    public void onVideoPlayError(Exception e) {
    }

    @Override
    public void showAnalysis(PagesDTO.AnalysisInfoBean analysis) {
        // Analyses and notes open as dialogs of the activity; without an activity, the tap does
        // nothing.
        if (getActivity() != null) getActivity().showAnalySisDialog(analysis);
    }

    @Override
    public void showNote(PagesDTO.NoteInfoBean note) {
        if (getActivity() != null) getActivity().shoNotesDialog(note);
    }

    @Override
    public void showVideo(PagesDTO.VideoInfoBean videoInfo, boolean playListen) {
        // Audio stops before the video event goes out, so the track does not play over the video.
        stopPlay();
        EventBus.getDefault().post(new NewClickRefreshEvent(getCurrentPosition(), "play_video_track", videoInfo));
    }

    @Override
    public void showLoginView() {
        // Sign-in is not part of this app: the reader stays signed out.
        hideLoading();
    }

    /*----------------------------- reading modes -----------------------------*/

    @Override
    public void startRepeat() {
        // The repeat component is added only once: while it is added, a second call neither
        // changes the state nor adds it again. The state is set before adding, so the component
        // starts in the prepare mode.
        if (repeatComponent != null && !isAdded(repeatComponent)) {
            setBookState(CoreBookDyBaseClickReadController.Companion.getMODE_REPEAT_PREPARE());
            addComponent(repeatComponent, true);
        }
    }

    @Override
    public void startFollow() {
        // Each call sets follow mode and adds a new follow-read component.
        setBookState(CoreBookDyBaseClickReadController.Companion.getMODE_FOLLOW());
        addComponent(new DyFollowReadComponent(getContext()), true);
    }

    @Override
    public void startEvenRead() {
        // Continuous reading sets the flag and the mode, then moves to the page of the current
        // track.
        evenReading = true;
        setBookState(CoreBookDyBaseClickReadController.Companion.getMODE_CONTINUE());
        goToCurrentTrackPage();
    }

    @Override
    public void stopEvenRead() {
        // Stopping clears the flag, stops the audio and puts the mode back to normal, in that
        // order.
        evenReading = false;
        stopPlay();
        setBookState(CoreBookDyBaseClickReadController.Companion.getMODE_NORMAL());
    }

    @Override
    public void startRecite(boolean fromGuide) {
        // Page recite uses ReciteComponent under the recite mode. The control overload below uses
        // DyReciteComponent under the digital-recite mode.
        setBookState(CoreBookDyBaseClickReadController.Companion.getMODE_RECITE());
        addComponent(new ReciteComponent(getContext()), true);
    }

    @Override
    public void startRecite(PagesDTO.ControlInfoBean controlInfo) {
        setBookState(CoreBookDyBaseClickReadController.Companion.getMODE_DIGITAL_RECITE());
        addComponent(new DyReciteComponent(getContext(), controlInfo), true);
    }

    @Override
    public void startReadingEvaluation(PagesDTO.ControlInfoBean controlInfo, boolean done) {
        // The control is stored first, so the follow-read component added by startFollow can read
        // it through getCurrentClickControlInfo.
        currentClickControlInfo = controlInfo;
        startFollow();
    }

    @Override
    public void showReciteEvaluation(PagesDTO.ControlInfoBean controlInfo) {
        // Recite evaluation of a control takes the same digital-recite path as startRecite with a
        // control.
        startRecite(controlInfo);
    }

    @Override
    public void showMore() {
        // Hides the menu component. A magic book has none, so nothing happens for it.
        if (menuComponent != null) {
            menuComponent.hideMenu();
        }
    }

    @Override
    public void showHelpGuide(PageComponent guide) {
        // The component supplies its own guide, which replaces any guide already on screen.
        setGuideComponent(guide.createGuideComponent());
    }

    @Override
    public void onMorePanelHidden() {
        onResumeHook();
    }

    public void hideMenu() {
        if (menuComponent != null) menuComponent.hideMenu();
        if (magicMenuComponent != null) magicMenuComponent.hideMenu();
    }

    public void hideActiveComponents() {
        // Closes both menus and posts the event that clears the control highlight; onActionClick
        // does the same.
        hideMenu();
        hideControls();
    }

    public void showKeyBoardComponent(DyComponentTongJiView view) {
        if (keyBoardComponent != null) {
            removeComponent(keyBoardComponent);
        }
        keyBoardComponent = new DyKeyBoardComponent(getContext(), view);
        addComponent(keyBoardComponent, true);
    }

    public void onActionClick() {
        hideActiveComponents();
    }

    public void setAnswerComponentExitTabEnable(boolean enable) {
        // Enables or disables the answer panel's view, if the panel and its view exist.
        if (answerComponent != null && answerComponent.getView() != null) {
            answerComponent.getView().setEnabled(enable);
        }
    }

    public void exitExperienceIfShowing() {
        if (titleProComponent != null) {
            titleProComponent.dismissExperience();
        }
    }

    public void resetBeforeStateChange() {
        stopPlay();
        clearState();
    }

    public void releaseStudyResources() {
        // Removes the progress panel, then disposes the study timer's tick subscription if there
        // is one.
        releaseResources();
        if (getStudyTimeHelper().tickSubscription != null) {
            getStudyTimeHelper().tickSubscription.dispose();
        }
    }

    public boolean shouldHideFloatView() {
        // Any state other than normal hides the floating view.
        return getBookState() != CoreBookDyBaseClickReadController.Companion.getMODE_NORMAL();
    }

    public void handleStudyCampState(int state) {
        // Only camp books show the first task guide.
        if (isCubeCampVersion()) {
            getStudyCampTaskHelper().showFirstTaskGuide();
        }
    }

    public void addGuideTask(Runnable task) {
        // Runs the task after the current message, on this view's queue.
        post(task);
    }

    public void showBuyTip(View tipView) {
        if (tipView != null) {
            tipView.setVisibility(View.VISIBLE);
        }
    }

    public void showConfirmDialog(String title, CharSequence message, String confirm, View.OnClickListener listener) {
        showDialog2(title, message, confirm, listener);
    }

    public void setLayoutSize(int height, int width) {
        layoutHeight = height;
        layoutWidth = width;
    }

    public void adjustLayoutMargin() {
        // Pushes this view down by the energy bar's current height. The layout changes only when
        // the layout params hold margins and the bar exists.
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp instanceof MarginLayoutParams && flTopEnergy != null) {
            ((MarginLayoutParams) lp).topMargin = flTopEnergy.getHeight();
            setLayoutParams(lp);
        }
    }

    public void setEditingNote(MarkNoteBean note) {
        editingNote = note;
    }

    /** Marks made on this page and not yet sent are created on the server. */
    public void uploadMarkNotes() {
        // Only the current page's temporary mark is sent, and only if it has marked areas; a
        // missing or empty list sends nothing.
        MarkNoteBean temp = getCurrentPage().temp_mark_note;
        if (temp == null || temp.area_info == null || temp.area_info.isEmpty()) {
            return;
        }
        MarkNoteRequestData.CreatData data = new MarkNoteRequestData.CreatData();
        data.bookid = getBookId();
        data.page_id = getCurrentPage().id;
        // getSectionIdDefault0 returns a string. Null becomes 0, and any other value is parsed, so
        // it must hold an integer or parseInt throws.
        data.section_id = getCurrentPage().getSectionIdDefault0() == null ? 0 : Integer.parseInt(getCurrentPage().getSectionIdDefault0());
        MarkNoteRequestData.CreatItemData item = new MarkNoteRequestData.CreatItemData();
        item.kind = temp.kind;
        item.style = temp.style;
        item.user_note = temp.user_note;
        item.area_info = new ArrayList<>();
        // Each marked area becomes a location with its words and coordinates.
        for (diyi.book.bean.ImageOCRInfo info : temp.area_info) {
            item.area_info.add(new MarkNoteRequestData.MarkNoteLocation(info.getWords(), info.getLocation()));
        }
        data.create_note_info = new ArrayList<>();
        data.create_note_info.add(item);
        // The body carries only create; update stays null.
        MarkNoteRequestData body = new MarkNoteRequestData();
        body.create = data;
        sendMarkNoteRequest(body);
    }

    public void sendMarkNoteRequest(MarkNoteRequestData body) {
        // The public send has no failure action.
        sendMarkNoteRequest(body, null);
    }

    private void sendMarkNoteRequest(MarkNoteRequestData body, Runnable onFailure) {
        getWisdomComponentVm().sendMarkNoteData(body, new com.brirafen.common.nonView.NetJavaListener<com.brirafen.lib_net.model.BookApiBaseModel<diyi.book.bean.MarkNoteResponeData>>() {
            @Override
            public void onSuccess(com.brirafen.lib_net.model.BookApiBaseModel<diyi.book.bean.MarkNoteResponeData> data) {
                // On success the page redraws through an invalidate event, for the position that
                // is current when the answer arrives.
                EventBus.getDefault().post(new NewClickRefreshEvent(getCurrentPosition(), "invalidate"));
            }

            @Override
            public void onError(Throwable throwable) {
                // Errors are handled on the main thread: a toast shows, then the optional failure
                // action runs.
                mainHandler.post(() -> {
                    showToast2("网络异常，请稍后重试");
                    if (onFailure != null) onFailure.run();
                });
            }
        });
    }

    public void deleteMarkNote(MarkNoteBean note) {
        if (note == null) return;
        // The page, position and index are captured before the removal. The failure action can
        // then put the note back where it was, on the page it came from, even after the reader has
        // moved on.
        final PagesDTO page = getCurrentPage();
        final int position = getCurrentPosition();
        final int index = page.note_list.indexOf(note);
        getCurrentPage().note_list.remove(note);
        // A delete is sent as an update that sets style 0 on the note's id.
        MarkNoteRequestData.EditMart mark = new MarkNoteRequestData.EditMart();
        mark.id = note.id;
        mark.style = 0;
        MarkNoteRequestData body = new MarkNoteRequestData();
        body.update = new ArrayList<>();
        body.update.add(mark);
        sendMarkNoteRequest(body, () -> {
            // The note is restored only if it was found and is not back already; the index is
            // clamped to the list size. For example, index 4 in a list that now has 2 notes
            // inserts at 2.
            if (index >= 0 && !page.note_list.contains(note)) {
                page.note_list.add(Math.min(index, page.note_list.size()), note);
                EventBus.getDefault().post(new NewClickRefreshEvent(position, "invalidate"));
            }
        });
        // The page redraws without the note at once, before the server answers.
        EventBus.getDefault().post(new NewClickRefreshEvent(getCurrentPosition(), "invalidate"));
    }

    /*----------------------------- CoreBookDyBaseClickReadController -----------------------------*/

    @Override
    public int getBaseBookState() {
        // This method and the overrides that follow hand the reader's state and actions to the
        // shared core controller under the names it asks for.
        return getBookState();
    }

    @Override
    public void setBaseBookState(int bookState) {
        setBookState(bookState);
    }

    @Override
    public boolean isBookResourceLocationComponent() {
        return false;
    }

    @Override
    public PagesDTO getBaseCurrentPage() {
        return getCurrentPage();
    }

    @Override
    public int getBaseCurrentPosition() {
        return getCurrentPosition();
    }

    @Override
    public String getBaseBookId() {
        return getBookId();
    }

    @Override
    public void showRedoAnswerRecordComponent() {
        EventBus.getDefault().post(new NewClickRefreshEvent(getCurrentPosition(), "invalidate"));
    }

    @Override
    public PracticeFeedbackView getPracticeFeedbackView() {
        // Returns null; this reader supplies no practice feedback view.
        return null;
    }

    @Override
    public void collectionWrong(PagesDTO.AnalysisInfoBean analysisInfoBean, boolean customToast) {
        // The analysis id is cast to int and added to the activity's list once; a repeat call
        // leaves the list unchanged.
        if (!getActivity().analysisIds.contains((int) analysisInfoBean.analysis_id)) {
            getActivity().analysisIds.add((int) analysisInfoBean.analysis_id);
        }
    }

    @Override
    public List<Long> getBaseCollectionAnalysisIds() {
        List<Long> ids = new ArrayList<>();
        // Widens the int ids back to long for the core controller, building a new list on each
        // call.
        for (Integer id : getAnanilySisIds()) {
            ids.add(id.longValue());
        }
        return ids;
    }

    /*----------------------------- ClickReadView -----------------------------*/

    private boolean isAdded(PageComponent component) {
        // A component counts as added when componentMap holds it as a key.
        return componentMap.containsKey(component);
    }

    @Override
    public void bindComponent(PageComponent component) {
        // The component is added only if it is not added yet, but the binding is recorded on every
        // call.
        if (!isAdded(component)) {
            addComponent(component, true);
        }
        boundComponents.add(component);
    }

    @Override
    public void unbindComponent(PageComponent component) {
        // Drops one binding and removes the component. If the component was the guide,
        // guideComponent is cleared, so showGuide and isGuideShowing stop seeing it.
        boundComponents.remove(component);
        removeComponent2(component);
        if (component == guideComponent) {
            guideComponent = null;
        }
    }

    @Override
    public void removeComponent(PageComponent pageComponent) {
        removeComponent2(pageComponent);
    }

    @Override
    public void addPageComponent(PageComponent pageComponent) {
        addComponent(pageComponent, true);
    }

    @Override
    public void attachComponent(PageComponent component) {
        addComponent(component, false);
    }

    @Override
    public void detachComponent(PageComponent component) {
        removeComponent2(component);
    }

    @Override
    public void showComponent(PageComponent component) {
        // Only makes the view visible; this shows something only if the component is already
        // added.
        if (component.getView() != null) {
            component.getView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showOverlay(PageComponent component) {
        // Only the latest overlay is remembered. Removing an older overlay leaves the field on the
        // latest one.
        overlayComponent = component;
        addComponent(component, true);
    }

    @Override
    public void removeOverlay(PageComponent component) {
        if (overlayComponent == component) {
            overlayComponent = null;
        }
        removeComponent2(component);
    }

    @Override
    public void registerListener(PageComponent component) {
        // The component itself subscribes to the default EventBus, so it gets the refresh events
        // this controller posts. EventBus throws on register if the class has no subscriber
        // methods.
        EventBus.getDefault().register(component);
    }

    @Override
    public void addGuideComponent(PageComponent pageComponent) {
        addComponent(pageComponent, true);
    }

    @Override
    public void setGuideComponent(BaseGuideComponent guide) {
        // The old guide is removed before the new one is stored, so this field holds one guide at
        // a time; null simply clears it. onToolsChanged(true) runs before the new guide is added.
        if (guideComponent != null) {
            removeComponent2(guideComponent);
        }
        guideComponent = guide;
        if (guide != null) {
            onToolsChanged(true);
            addComponent(guide, true);
        }
    }

    @Override
    public void showGuide() {
        if (guideComponent != null) showComponent(guideComponent);
    }

    @Override
    public void hideGuide() {
        // Hiding leaves the guide added and stored, so showGuide can make it visible again.
        if (guideComponent != null && guideComponent.getView() != null) {
            guideComponent.getView().setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isGuideShowing() {
        return guideComponent != null && guideComponent.isShowing();
    }

    @Override
    public void showTutorial() {
        showGuide();
    }

    @Override
    public int getFeatureGuideByVersion() {
        return 0;
    }

    @Override
    public void prepareView() {
    }

    @Override
    public void onFinish() {
        // Finishing a mode puts the book back into the normal state.
        setBookState(CoreBookDyBaseClickReadController.Companion.getMODE_NORMAL());
    }

    @Override
    public void showLoading() {
        // Shows the loading view with an empty message.
        showLoading("");
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        if (visible) showLoading(""); else hideLoading();
    }

    @Override
    public void showPageComponent(PageChangeCallback callback, int version) {
        // There are no components to prepare, so the callback is told of success at once.
        if (callback != null) callback.onPageChangeSuccess();
    }

    @Override
    public void recordBehavior(BehaviorRecordEntity entity) {
        // Stores the behaviour record through its DAO, then lets the camp task helper update
        // chapter progress from the same entity.
        DaoManager.getInstance().getDao(BehaviorRecordEntityDao.class).insert(entity);
        getStudyCampTaskHelper().updateChapterProgress(entity);
    }

    @Override
    public String getAppVersion() {
        // Any failure to read the package info returns an empty string.
        try {
            return getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public void refreshAdapter() {
        // Asks the activity to refresh the adapter item of the current page.
        if (getActivity() != null) getActivity().notifyAdapter(getCurrentPosition());
    }

    @Override
    public void clearState() {
        currentClickControlInfo = null;
        currentPlayTrack = null;
    }

    @Override
    public boolean isPageReady() {
        return getComponentStateManager().isCurrentPageReady();
    }

    @Override
    public void showProgress(Progress progress) {
        // A new progress panel replaces any old one, and released becomes false so isReleased
        // reports a running task.
        released = false;
        if (progressComponent != null) removeComponent2(progressComponent);
        progressComponent = new DyCampProgressComponent(getContext(), progress);
        addComponent(progressComponent, true);
    }

    @Override
    public void releaseResources() {
        released = true;
        if (progressComponent != null) {
            removeComponent2(progressComponent);
            progressComponent = null;
        }
    }

    @Override
    public void onRelease() {
        releaseResources();
    }

    @Override
    public boolean isReleased() {
        return released;
    }

    @Override
    public void showFeedback(int current, int total, String unit) {
        showProgress(new Progress(current, total, unit));
    }

    @Override
    public void setPaperBookInfo(boolean isBindPaper, jalrorix.booksdk.bean.BookMagicInfo.PaperBook paperBook) {
    }

    @Override
    public void setSoundEnabled(boolean isSoundOn) {
        soundEnabled = isSoundOn;
    }

    @Override
    public void setTouchEnabled(boolean isTouchEnable) {
        // interceptTouch is kept as the inverse of the touch flag.
        touchEnabled = isTouchEnable;
        interceptTouch = !isTouchEnable;
    }

    @Override
    public void setRippleComponent(diyi.book.componnet.RippleComponent component) {
    }

    @Override
    public void onPanelAttached() {
        // A panel attached over the page stops the track audio.
        stopPlay();
    }

    public void showMarkNoteComponent(ArrayList<MarkNoteBean> notes) {
        // Each call adds a new note component built from the given list.
        addComponent(DyMarkNoteComponent.Companion.create(getContext(), notes), true);
    }

    public void showStudyNotesComponent(StudyNoteBean note) {
        addComponent(new DyStudyNotesComponent(getContext(), note), true);
    }

    @Override
    public void showNoteComment(ClickNoteCommentOverInfo info) {
        addComponent(new DyClickReadMarkNoteOverComponent(getContext(), info), true);
    }

    @Override
    public void showResult() {
        // The answer panel is added only once. It is null for magic books, which do not create it,
        // so nothing is added for them.
        if (answerComponent != null && !isAdded(answerComponent)) addComponent(answerComponent, true);
    }

    @Override
    public void hideResult() {
        if (answerComponent != null) removeComponent2(answerComponent);
    }

    @Override
    public void setScrollEnabled(boolean b) {
        enableScroll(b);
    }

    @Override
    public ViewGroup getControlView() {
        return this;
    }

    @Override
    public PagesDTO.ControlInfoBean getCurrentClickControlInfo() {
        return currentClickControlInfo;
    }

    public void setCurrentClickControlInfo(PagesDTO.ControlInfoBean info) {
        currentClickControlInfo = info;
    }

    @Override
    public void playEnergyAnim() {
        // Energy animates from the control last tapped; with no control there is nothing to
        // animate.
        if (currentClickControlInfo != null) {
            getEnergyHelper().showEnergyAnimation(currentClickControlInfo, "click_read");
        }
    }

    @Override
    public void setEnergyVisible(boolean isEnergyVisible) {
        // INVISIBLE rather than GONE keeps the bar's space, so the layout below does not shift.
        if (flTopEnergy != null) flTopEnergy.setVisibility(isEnergyVisible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showControlInfo(PagesDTO.ControlInfoBean controlBean) {
        // Goes through the same tap path, so the skip flag and the purchase lock apply here too.
        onTrackClicked(controlBean);
    }

    @Override
    public void dismissDialog() {
        // Dismisses while allowing state loss, so the call works after the activity has saved its
        // state; the reference is then dropped.
        if (pwdDialog != null) {
            pwdDialog.dismissAllowingStateLoss();
            pwdDialog = null;
        }
    }

    @Override
    public RectF getEnergyRectF() {
        // Screen coordinates of the energy bar; an empty rect without the bar.
        if (flTopEnergy == null) return new RectF();
        int[] location = new int[2];
        flTopEnergy.getLocationOnScreen(location);
        return new RectF(location[0], location[1], location[0] + flTopEnergy.getWidth(), location[1] + flTopEnergy.getHeight());
    }

    @Override
    public void setAnswerListener(ConfirmCancelListener listener) {
        // Asks whether an answer password is set. AnswerPasswordStateListener gets this controller
        // and the listener, to act on the answer.
        getWisdomComponentVm().hasAnswerPasswordVM(new AnswerPasswordStateListener(this, listener));
    }

    @Override
    public boolean isControlShowing() {
        return currentClickControlInfo != null;
    }

    @Override
    public void hideControls() {
        EventBus.getDefault().post(new NewClickRefreshEvent(getCurrentPosition(), "stop_click_anim"));
    }

    @Override
    public void resetControls() {
        clearState();
        hideControls();
    }

    @Override
    public void updateControl(PagesDTO.ControlInfoBean controlBean, boolean changeBtnState) {
        EventBus.getDefault().post(new NewClickRefreshEvent(getCurrentPosition(), "invalidate"));
    }

    /** The menu's print tab hands the page to print here. */
    @Override
    public void setPageIndex(int pageIndex) {
        printPage(pageIndex);
    }

    @Override
    public void highlightControl(PagesDTO.ControlInfoBean itemBean) {
        // A highlight reuses the click-animation event, with the control as its payload.
        EventBus.getDefault().post(new NewClickRefreshEvent(getCurrentPosition(), "start_click_anim", itemBean));
    }

    @Override
    public void clearHighlight() {
        hideControls();
    }

    /*----------------------------- what the components ask of the controller -----------------------------*/

    /** The phoneme map the recite and follow-read scoring share while this book is open. */
    private final EvaluationUtil evaluationUtil = new EvaluationUtil();

    public EvaluationUtil getEvaluationUtil() {
        return evaluationUtil;
    }

    public void setBgShadowShowing(boolean showing) {
        if (titleProComponent != null) titleProComponent.setBgShadowShowing(showing);
    }

    /** Scoring needs the network and the microphone: says which is missing and asks for the microphone. */
    public boolean checkNetworkAndPermission() {
        // The network is checked first, and without it the microphone is not asked for. For
        // example, offline with the permission missing, only the toast shows and the method
        // returns false.
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            showToast2("当前无网络，请检查网络设置");
            return false;
        }
        // When the permission is missing, the request goes out and the method returns false at
        // once. The caller must try again after the permission result, which arrives with
        // REQUEST_CODE_RECORD.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            if (getActivity() != null) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_CODE_RECORD);
            }
            return false;
        }
        return true;
    }

    /*----------------------------- purchase -----------------------------*/

    /** A book not bought gets the order float (its buy button) once the book's start-up info is in. */
    @Override
    protected void onMagicInfoHook(BookMagicInfo info) {
        // Stops if a float already exists, the order info is missing, there is no activity, or the
        // book is bought. This keeps the float to one per controller.
        if (orderFloat != null || info.order_info == null || getActivity() == null || !isNotBought()) {
            return;
        }
        Bundle args = new Bundle();
        args.putSerializable("engine_type", getCurrentEngineType());
        args.putString("book_id", getBookId());
        // The order info is passed as JSON through Gson, so the fragment receives a string rather
        // than the object.
        args.putString("book_order_json", new com.google.gson.Gson().toJson(info.order_info));
        args.putBoolean("isProVersion", isProEngine());
        orderFloat = new DyBookOrderFloatFragment();
        // The fragment reaches this controller through a field, not through its arguments.
        orderFloat.clickReadController = this;
        orderFloat.setArguments(args);
        // Added with no container, under its tag, and allowing state loss, so a call after the
        // activity has saved its state does not throw.
        getActivity().getSupportFragmentManager().beginTransaction().add(orderFloat, "book_order_float").commitAllowingStateLoss();
    }

    /** What lies behind the purchase (a locked page or tool, a member-only control, the buy button) goes to the app that sells the book. */
    @Override
    public void onPageChangedHook(int position) {
        // The position is not read: every call sends the purchase notice with the book id.
        SDKController.getInstance().notifyPurchase(getBookId());
    }
}
