/*
 * Answers questions the click-read page asks about the book: which page first holds a feature,
 * where a feature's control or menu tab sits, and which bottom-menu tabs should be enabled. Page
 * lookups read from the DyBaseClickReadController passed to the constructor. Whole-book scans use
 * getBookPageList, usually capped at the controller's max experience page. Current-page searches
 * use getCurrentPage and match controls by their control-type detail. Rect getters either shift a
 * control's track rect by its page's global top or measure a tab view on screen. Experience-list
 * progress is stored per book id in shared preferences; saveExperienceAsync writes it off the main
 * thread and loadExperienceList reads it back.
 */
package diyi.book.componnet;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brirafen.tools.utils.Logger;
import com.melvonix.listenbook.floatView.ListenBookFloatViewController;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrorix.util.SharedPrefsHelper;
import com.jalrorix.util.Utils;

import diyi.book.bean.AbsTrack;
import diyi.book.bean.PagesDTO;
import diyi.book.controller.DyBaseClickReadController;
import diyi.book.helper.ClickReadResourceLoader;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import jalrorix.booksdk.view.ClickReadTabView;

/**
 * 辅助类,提供点读页菜单状态、控件位置与体验清单相关的方法
 */
public final class ClickReadComponentHelper {

    /**
     * Used only for shared-preference access and for the screen size in getDefaultDialogRect.
     */
    private Context context;
    /**
     * Supplies the answer and print tabs for books that are neither cube camp/read nor cube magic
     * versions; while it is null those rect getters return null.
     */
    public DyMenuBaseComponent menuComponent;
    /**
     * Supplies the repeat, follow, even-read and recite tabs; every method that touches it returns
     * early or skips when it is null.
     */
    public DyMagicMenuComponent magicMenuComponent;
    DyBaseClickReadController controller;
    /**
     * Cached by updateTabStates: true only when the current page has a non-empty track_info list.
     */
    private boolean hasTrackInfo;
    /**
     * Measured by getLayoutRect, which returns null while this is null.
     */
    ConstraintLayout floatLayout;
    /**
     * The title's check view, handed in by the title component when its shadow changes.
     */
    public View checkRootView;
    /**
     * Name of the component the reader is in, e.g. "朗读评测".
     */
    private String stateName;

    /**
     * Both arguments are stored as-is. Most methods call the controller without a null check, so
     * it must be non-null; saveExperienceList is the one place that checks it.
     */
    public ClickReadComponentHelper(DyBaseClickReadController controller, Context context) {
        this.controller = controller;
        this.context = context;
    }

    /**
     * 计算控件在页面全局坐标下的Rect
     */
    private RectF getTrackRect(String controlType) {
        // Looks up the control of the given type on the current page and shifts only top and
        // bottom by the page's globalRect.top, leaving left and right in track coordinates. For
        // example, trackRect top 40 and bottom 90 on a page whose global top is 1000 gives top
        // 1040 and bottom 1090. Returns null when the control is missing or lacks either rect.
        RectF rectF = new RectF();
        AbsTrack track = findControlByType(controlType);
        if (isTrackValid(track)) {
            rectF.set(track.trackRect);
            rectF.top = rectF.top + track.globalRect.top;
            rectF.bottom = rectF.bottom + track.globalRect.top;
            return rectF;
        } else return null;
    }

    /**
     * Static because it reads only the listen-book float view singleton. Returns null when the
     * float view or its drag view is absent, otherwise the drag view's on-screen bounds; location
     * (100, 200) with size 80x60 gives (100, 200, 180, 260), and an unmeasured view gives an empty
     * rect at its location.
     */
    public static RectF getFloatViewRect() {
        if (ListenBookFloatViewController.getInstance().getFloatView() == null || ListenBookFloatViewController.getInstance().getFloatView().getFloatDragView() == null) {
            return null;
        }
        ViewGroup view = ListenBookFloatViewController.getInstance().getFloatView().getFloatDragView();
        int w = view.getMeasuredWidth();
        int h = view.getMeasuredHeight();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new RectF(location[0], location[1], location[0] + w, location[1] + h);
    }

    /**
     * Copies the page's track entries into a fresh list; a null page or null track_info yields an
     * empty list, never null, so callers can test size() directly.
     */
    private static List<PagesDTO.TrackInfoBean> getTrackInfoList(PagesDTO currentPage) {
        final List<PagesDTO.TrackInfoBean> trackInfos = new ArrayList<>();
        if (currentPage != null && currentPage.track_info != null) {
            for (PagesDTO.TrackInfoBean trackInfo : currentPage.track_info) {
                trackInfos.add(trackInfo);
            }
        }
        return trackInfos;
    }

    /**
     * 保存体验清单记录
     */
    private synchronized void saveExperienceList(String control_type, ObservableEmitter emitter) throws Exception {
        // Completes the emitter without saving when the book's guide item list is unavailable,
        // because that list's size is the target count used below.
        if (controller == null || controller.getMagicBookInfo() == null
                || controller.getMagicBookInfo().proguide_info == null
                || controller.getMagicBookInfo().proguide_info.list == null) {
            Logger.d("ComponentStateManager", "数据为空，不再保存清单数据");
            emitter.onComplete();
            return;
        }
        // count is the number of guide items; the saved list reaching this size means every item
        // has been tried.
        int count = controller.getMagicBookInfo().proguide_info.list.size();
        // A null result, from no saved entry or unparsable JSON, is replaced by an empty list.
        List<String> list = loadExperienceList();
        if (list == null) {
            list = new ArrayList<>();
        }
        // Duplicates are neither added nor rewritten. The list is stored as JSON keyed by book id
        // in the book_experience_list preferences, and apply() writes to disk asynchronously.
        if (!list.contains(control_type)) {
            list.add(control_type);
            SharedPreferences.Editor editor = SharedPrefsHelper.getInstance(context)
                    .getSharedPrefs("book_experience_list").edit();
            editor.putString(controller.getBookId(), new Gson().toJson(list));
            editor.apply();
        }
        // Checked even when nothing was added, so an already full list rewrites the flag. For
        // example, with 3 guide items and a saved list of two types, saving a third grows the list
        // to 3 and sets this book's show_experience_list flag to false.
        if (list.size() == count) {
            SharedPreferences.Editor editor = SharedPrefsHelper.getInstance(context)
                    .getSharedPrefs("show_experience_list").edit();
            editor.putBoolean(controller.getBookId(), false);
            editor.apply();
        }
        // Only onComplete is signalled; no item is emitted to the subscriber.
        emitter.onComplete();
    }

    /**
     * Returns the first current-page control whose control-type detail equals the daily-word value
     * tested here, or null. The current page must be non-null because its control_info is read
     * directly.
     */
    public final AbsTrack findDailyWordControl() {
        List<PagesDTO.ControlInfoBean> controlList = controller.getCurrentPage().control_info;
        if (controlList == null) {
            return null;
        }
        for (PagesDTO.ControlInfoBean controlInfo : controlList) {
            boolean dayWord = controlInfo != null && controlInfo.getDetail("控制类型") != null && controlInfo.getDetail("控制类型").equals("天天背单词");
            if (dayWord) {
                return controlInfo;
            }
        }
        return null;
    }

    /**
     * Scans indexes from 0 up to min(getMaxExpPage, page count) - 1 and returns the first page
     * holding a control of the given type, or -1. For example, a max of 5 with 3 pages checks
     * indexes 0 to 2 only.
     */
    final int findFirstPageWithControl(String controlType) {
        List<PagesDTO> bookPageList = controller.getBookPageList();
        int max = controller.getMaxExpPage();
        if (max > bookPageList.size()) {
            max = bookPageList.size();
        }
        for (int i = 0; i < max; i++) {
            PagesDTO pagesDTO = bookPageList.get(i);
            List<PagesDTO.ControlInfoBean> controlList = pagesDTO.control_info;
            if (controlList != null && controlList.size() > 0) {
                for (int j = 0; j < controlList.size(); j++) {
                    PagesDTO.ControlInfoBean controlInfo = controlList.get(j);
                    if (controlInfo != null && controlInfo.getDetail("控制类型") != null && controlInfo.getDetail("控制类型").equals(controlType)) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    public final void resetEvenRead() {
        if (magicMenuComponent == null) {
            return;
        }
        ClickReadTabView tab = magicMenuComponent.getTabEvenRead();
        if (tab == null) {
            return;
        }
        tab.reset();
    }

    /**
     * Centres a 590 by 370 box horizontally and places it 150 above vertical centre, using the
     * first two entries of Utils.getScreenSize as width and height. For example, 1080x1920 gives
     * left 245, top 625, right 835, bottom 995.
     */
    public final RectF getDefaultDialogRect() {
        int[] wh = Utils.getScreenSize(context);
        int w = wh[0];
        int h = wh[1];
        RectF rect = new RectF();
        rect.left = (w - 590) * 1f / 2;
        rect.top = (h - 370) * 1f / 2 - 150;
        rect.right = rect.left + 590;
        rect.bottom = rect.top + 370;
        return rect;
    }

    public final RectF getAnswerRect() {
        RectF answerRect;
        // Cube versions locate the answer control on the current page in page coordinates via
        // getTrackRect, which can return null. Other versions measure the answer tab's image on
        // screen and return null when the menu or tab is missing.
        if (controller.isCubeCampOrReadVersion() || controller.isCubeMagicVersion()) {
            answerRect = getTrackRect("答案解析");
        } else {
            if (menuComponent == null) {
                return null;
            }
            ClickReadTabView tab = menuComponent.getTabAnswer();
            if (tab == null) {
                return null;
            }
            View view = tab.getImageView();
            int w = view.getMeasuredWidth();
            int h = view.getMeasuredHeight();
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            answerRect = new RectF(location[0], location[1], location[0] + w, location[1] + h);
        }
        return answerRect;
    }

    /**
     * Unlike the other finders, this uses contains, so any control type that includes the
     * embedded-video text matches.
     */
    public final AbsTrack findEmbedVideoControl() {
        List<PagesDTO.ControlInfoBean> controlList = controller.getCurrentPage().control_info;
        if (controlList == null) {
            return null;
        }
        for (PagesDTO.ControlInfoBean controlInfo : controlList) {
            boolean embedVideo = controlInfo != null && controlInfo.getDetail("控制类型") != null && controlInfo.getDetail("控制类型").contains("嵌入视频");
            if (embedVideo) {
                return controlInfo;
            }
        }
        return null;
    }

    /**
     * Applies the same track-to-page offset as getTrackRect to the daily-word control.
     */
    public final RectF getDailyWordRect() {
        RectF answerRect = new RectF();
        AbsTrack track = findDailyWordControl();
        if (isTrackValid(track)) {
            answerRect.set(track.trackRect);
            answerRect.top = answerRect.top + track.globalRect.top;
            answerRect.bottom = answerRect.bottom + track.globalRect.top;
            return answerRect;
        } else return null;
    }

    /**
     * Returns the index of the first page within the experience limit that is flagged to show the
     * listen-book icon, or -1.
     */
    public final int findListenIconPage() {
        List<PagesDTO> bookPageList = controller.getBookPageList();
        int min = Math.min(controller.getMaxExpPage(), bookPageList.size());
        for (int i = 0; i < min; i++) {
            PagesDTO pagesDTO = bookPageList.get(i);
            if (pagesDTO.showListenBookIcon) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Applies the same offset rule as getTrackRect to the question-bank control.
     */
    public final RectF getQuestionBankRect() {
        RectF rectF = new RectF();
        AbsTrack track = findQuestionBankControl();
        if (isTrackValid(track)) {
            rectF.set(track.trackRect);
            rectF.top = rectF.top + track.globalRect.top;
            rectF.bottom = rectF.bottom + track.globalRect.top;
            return rectF;
        } else return null;
    }

    /**
     * Returns the first current-page control with the oral-math type, or null.
     */
    public final AbsTrack findOralMathControl() {
        List<PagesDTO.ControlInfoBean> controlList = controller.getCurrentPage().control_info;
        if (controlList == null) {
            return null;
        }
        for (PagesDTO.ControlInfoBean controlInfo : controlList) {
            boolean questionBank = controlInfo != null && controlInfo.getDetail("控制类型") != null && controlInfo.getDetail("控制类型").equals("口算大闯关");
            if (questionBank) {
                return controlInfo;
            }
        }
        return null;
    }

    /**
     * Returns the first video entry of the first page within the experience limit whose
     * hasVideoInfoBean is true, or null when no page qualifies.
     */
    public final PagesDTO.VideoInfoBean findVideoInfo() {
        List<PagesDTO> bookPageList = controller.getBookPageList();
        for (int i = 0; i < Math.min(controller.getMaxExpPage(), bookPageList.size()); i++) {
            PagesDTO pagesDTO = bookPageList.get(i);
            if (pagesDTO.hasVideoInfoBean()) {
                return pagesDTO.video_info.get(0);
            }
        }
        return null;
    }

    /**
     * Mirrors getAnswerRect, using the print control and the print tab.
     */
    public final RectF getPrintRect() {
        RectF answerRect;
        if (controller.isCubeCampOrReadVersion() || controller.isCubeMagicVersion()) {
            answerRect = getTrackRect("打印");
        } else {
            if (menuComponent == null) {
                return null;
            }
            ClickReadTabView tab = menuComponent.getTabDayin();
            if (tab == null) {
                return null;
            }
            View view = tab.getImageView();
            int w = view.getMeasuredWidth();
            int h = view.getMeasuredHeight();
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            answerRect = new RectF(location[0], location[1], location[0] + w, location[1] + h);
        }
        return answerRect;
    }

    /**
     * Returns the first page within the experience limit whose track_info list is non-empty, or
     * -1.
     */
    public final int findTrackInfoPage() {
        List<PagesDTO> bookPageList = controller.getBookPageList();
        for (int i = 0; i < Math.min(controller.getMaxExpPage(), bookPageList.size()); i++) {
            PagesDTO pagesDTO = bookPageList.get(i);
            List<PagesDTO.TrackInfoBean> track_info = pagesDTO.track_info;
            if (track_info != null && !track_info.isEmpty()) {
                return i;
            }
        }
        return -1;
    }

    public final AbsTrack findNoteControl() {
        List<PagesDTO.ControlInfoBean> controlList = controller.getCurrentPage().control_info;
        if (controlList == null) {
            return null;
        }
        for (PagesDTO.ControlInfoBean controlInfo : controlList) {
            boolean noteControl = controlInfo != null && controlInfo.getDetail("控制类型") != null && controlInfo.getDetail("控制类型").equals("记语文");
            if (noteControl) {
                return controlInfo;
            }
        }
        return null;
    }

    /**
     * Cube camp/read books search by the answer-analysis control type. Other books return -1
     * unless the book supports answers, and otherwise take the first page with analysis info. Cube
     * magic versions take the second branch here, unlike in getAnswerRect.
     */
    public final int findAnswerPage() {
        if (controller.isCubeCampOrReadVersion()) {
            return findFirstPageWithControl("答案解析");
        } else {
            if (!controller.getNewBook().isSupportAnswer) {
                return -1;
            }
            List<PagesDTO> bookPageList = controller.getBookPageList();
            for (int i = 0; i < Math.min(controller.getMaxExpPage(), bookPageList.size()); i++) {
                PagesDTO pagesDTO = bookPageList.get(i);
                if (pagesDTO.hasAnalysisInfo()) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Ready only when the resource loader has an entry for the current page whose state is 2; a
     * null current page or a missing entry gives false.
     */
    public final boolean isCurrentPageReady() {
        PagesDTO pagesDTO = controller.getCurrentPage();
        if (pagesDTO != null) {
            ClickReadResourceLoader.PageResource r = controller.getResourceLoader().findResource(pagesDTO);
            return r != null && r.state == 2;
        }
        return false;
    }

    /**
     * Returns the first page within the experience limit that has click tracks, or -1.
     */
    public final int findClickTrackPage() {
        List<PagesDTO> bookPageList = controller.getBookPageList();
        for (int i = 0; i < Math.min(controller.getMaxExpPage(), bookPageList.size()); i++) {
            PagesDTO pagesDTO = bookPageList.get(i);
            if (pagesDTO.hasClickTrack()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Generic form of the per-type finders: returns the first matching control on the current
     * page, skipping null entries and controls without a type detail.
     */
    public final AbsTrack findControlByType(String controlType) {
        List<PagesDTO.ControlInfoBean> controlList = controller.getCurrentPage().control_info;
        if (controlList == null) {
            return null;
        }
        for (PagesDTO.ControlInfoBean controlInfo : controlList) {
            if (controlInfo != null && controlInfo.getDetail("控制类型") != null && controlInfo.getDetail("控制类型").equals(controlType)) {
                return controlInfo;
            }
        }
        return null;
    }

    /**
     * Each tab gets enableReverted before enabled, with the same flag. Follow and recite compute
     * that flag through getTrackInfoList, which gives the same answer as hasTrackInfo.
     */
    public final void updateTabStates() {
        PagesDTO pagesDTO = controller.getCurrentPage();
        hasTrackInfo = pagesDTO != null && pagesDTO.track_info != null && !pagesDTO.track_info.isEmpty();

        if (magicMenuComponent != null) {
            ClickReadTabView tab = magicMenuComponent.getTabRepeat();
            if (tab != null) {
                tab.enableReverted(hasTrackInfo);
                tab.enabled(hasTrackInfo);
            }
        }
        if (magicMenuComponent != null) {
            ClickReadTabView tab = magicMenuComponent.getTabFollow();
            if (tab != null) {
                boolean enabled = getTrackInfoList(controller.getCurrentPage()).size() > 0;
                tab.enableReverted(enabled);
                tab.enabled(enabled);
            }
        }
        if (magicMenuComponent != null) {
            ClickReadTabView tab = magicMenuComponent.getTabEvenRead();
            if (tab != null) {
                // The even-read tab changes only when it must be disabled or still shows its
                // default background, so a tab in another visual state keeps that state while the
                // page has track info.
                if (!hasTrackInfo || tab.defaultBgShowing()) {
                    tab.enableReverted(hasTrackInfo);
                    tab.enabled(hasTrackInfo);
                }
            }
        }
        if (magicMenuComponent != null) {
            ClickReadTabView tab = magicMenuComponent.getTabRecite();
            if (tab != null) {
                boolean enabled = getTrackInfoList(controller.getCurrentPage()).size() > 0;
                tab.enableReverted(enabled);
                tab.enabled(enabled);
            }
        }
    }

    /**
     * Uses the same branching as findAnswerPage, but the book-level gate is isSupportPrint and the
     * per-page test is the support_print flag.
     */
    public final int findPrintPage() {
        if (controller.isCubeCampOrReadVersion()) {
            return findFirstPageWithControl("打印");
        } else {
            if (!controller.getNewBook().isSupportPrint) {
                return -1;
            }
            List<PagesDTO> bookPageList = controller.getBookPageList();
            int max = Math.min(controller.getMaxExpPage(), bookPageList.size());
            for (int i = 0; i < max; i++) {
                PagesDTO pagesDTO = bookPageList.get(i);
                if (pagesDTO.support_print) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Returns the on-screen bounds of floatLayout from its measured size, in the same form as
     * getFloatViewRect.
     */
    public final RectF getLayoutRect() {
        if (floatLayout == null) {
            return null;
        }
        ConstraintLayout layout = floatLayout;
        int w = layout.getMeasuredWidth();
        int h = layout.getMeasuredHeight();
        int[] location = new int[2];
        layout.getLocationOnScreen(location);
        return new RectF(location[0], location[1], location[0] + w, location[1] + h);
    }

    public final AbsTrack findQuestionBankControl() {
        List<PagesDTO.ControlInfoBean> controlList = controller.getCurrentPage().control_info;
        if (controlList == null) {
            return null;
        }
        for (PagesDTO.ControlInfoBean controlInfo : controlList) {
            boolean questionBank = controlInfo != null && controlInfo.getDetail("控制类型") != null && controlInfo.getDetail("控制类型").equals("题库练习");
            if (questionBank) {
                return controlInfo;
            }
        }
        return null;
    }

    /**
     * Like findAnswerPage, but also accepts pages with an answer track, so it can return an
     * earlier index. If page 1 has only an answer track and page 3 has analysis info, this returns
     * 1 where findAnswerPage returns 3.
     */
    public final int findAnswerOrAnalysisPage() {
        if (controller.isCubeCampOrReadVersion()) {
            return findFirstPageWithControl("答案解析");
        } else {
            if (!controller.getNewBook().isSupportAnswer) {
                return -1;
            }
            List<PagesDTO> bookPageList = controller.getBookPageList();
            int max = Math.min(controller.getMaxExpPage(), bookPageList.size());
            for (int i = 0; i < max; i++) {
                PagesDTO pagesDTO = bookPageList.get(i);
                if (pagesDTO.hasAnswerTrank() || pagesDTO.hasAnalysisInfo()) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Loops up to getMaxExpPage without capping to the page count. Any exception during the scan,
     * including an index past the end of the list, is caught and yields -1.
     */
    public final int findReadEvalPage() {
        List<PagesDTO> bookPageList = controller.getBookPageList();
        try {
            for (int i = 0; i < controller.getMaxExpPage(); i++) {
                PagesDTO pagesDTO = bookPageList.get(i);
                if (pagesDTO.hasControllInfo()) {
                    for (PagesDTO.ControlInfoBean controlInfo : pagesDTO.control_info) {
                        if (controlInfo != null && TextUtils.equals("朗读评测", controlInfo.getDetail("控制类型"))) {
                            return i;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Runs the same scan as findReadEvalPage, matching the cover-recite control type instead.
     */
    public final int findCoverRecitePage() {
        List<PagesDTO> bookPageList = controller.getBookPageList();
        try {
            for (int i = 0; i < controller.getMaxExpPage(); i++) {
                PagesDTO pagesDTO = bookPageList.get(i);
                if (pagesDTO.hasControllInfo()) {
                    for (PagesDTO.ControlInfoBean controlInfo : pagesDTO.control_info) {
                        if (controlInfo != null && TextUtils.equals("遮盖背诵", controlInfo.getDetail("控制类型"))) {
                            return i;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Returns null when nothing is stored for this book id or when parsing throws; Gson returns
     * null for a null string, and the catch covers malformed JSON.
     */
    public final List<String> loadExperienceList() {
        List<String> list = null;
        try {
            SharedPreferences sharedPreferences = SharedPrefsHelper.getInstance(context)
                    .getSharedPrefs("book_experience_list");
            String json = sharedPreferences.getString(controller.getBookId(), null);
            list = new Gson().fromJson(json, new TypeToken<List<String>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Applies the same offset rule as getTrackRect to the oral-math control.
     */
    public final RectF getOralMathRect() {
        RectF rectF = new RectF();
        AbsTrack track = findOralMathControl();
        if (isTrackValid(track)) {
            rectF.set(track.trackRect);
            rectF.top = rectF.top + track.globalRect.top;
            rectF.bottom = rectF.bottom + track.globalRect.top;
            return rectF;
        } else return null;
    }

    /**
     * Resets even-read through resetEvenRead, then the repeat, follow and recite tabs; the answer
     * and print tabs of menuComponent are untouched.
     */
    public final void resetAllTabs() {
        if (magicMenuComponent != null) {
            resetEvenRead();
            ClickReadTabView tab = magicMenuComponent.getTabRepeat();
            if (tab != null) {
                tab.reset();
            }
            tab = magicMenuComponent.getTabFollow();
            if (tab != null) {
                tab.reset();
            }
            tab = magicMenuComponent.getTabRecite();
            if (tab != null) {
                tab.reset();
            }
        }
    }

    public final void setStateName(String name) {
        stateName = name;
    }

    /**
     * Does nothing beyond updateTabStates.
     */
    public final void refreshState() {
        updateTabStates();
    }

    /**
     * 异步保存体验清单记录
     */
    public final void saveExperienceAsync(String control_type) {
        // Runs saveExperienceList on the RxJava io scheduler; its synchronized modifier keeps
        // saves through this helper from interleaving their read-modify-write of the list. The
        // subscriber's onNext is empty and the returned disposable is not kept.
        Observable.create(emitter -> saveExperienceList(control_type, emitter))
                .subscribeOn(Schedulers.io())
                .subscribe(o -> {
                }).isDisposed();
    }

    /**
     * A control is usable for rects only when it, its trackRect and its globalRect are all
     * non-null.
     */
    static boolean isTrackValid(AbsTrack track) {
        return track != null && track.trackRect != null && track.globalRect != null;
    }

}
