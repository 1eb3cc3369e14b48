/*
 * Counts study time with a one-second RxJava interval observed on the Android main thread;
 * startTicking must be called to begin. A tick counts only if the app process is in the
 * foreground, the book UUID in CoreBookPreferences still equals this tracker's, and the top
 * activity's class name is in the fixed list. Counted seconds feed milestone and per-minute energy
 * awards through the controller's energy helper. reportPageTime moves the seconds not yet
 * attributed into a per-page map.
 */
package diyi.book.helper;

import android.app.Activity;
import android.app.ActivityManager;

import com.brirafen.tools.app.ActivityUtil;
import com.brirafen.tools.utils.LOG;
import com.jalrorix.util.Utils;

import core.book.preferences.CoreBookPreferences;

import diyi.book.bean.PageReportTimeBean;
import diyi.book.bean.PagesDTO;
import diyi.book.controller.DyBaseClickReadController;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public final class StudyTimeTracker {
    public DyBaseClickReadController controller;
    /**
     * Counted study time, in milliseconds, which grows by 1000 on each counted tick.
     */
    public long studyMillis = 0L;
    /**
     * An offset added to studyMillis only in the 3- and 20-minute milestone checks.
     */
    long startTime = 0L;
    /**
     * Seconds counted since the last energy award; it is reset whenever an award is made.
     */
    public int energyCounter = 0;
    private List<String> activityNames = new ArrayList<>();
    /**
     * Seconds not yet credited to a page; takePendingDuration clears it.
     */
    long pendingSeconds = 0;
    public long totalSeconds = 0;
    public Disposable tickSubscription;
    /**
     * The constructor writes this random id to preferences, so a newer tracker makes every older
     * one stop counting.
     */
    public String sessionUuid = String.valueOf(UUID.randomUUID());

    /**
     * Keyed by page id; each bean accumulates that page's seconds across reportPageTime calls.
     */
    public Map<Integer, PageReportTimeBean> pageReportTimes = new HashMap<>();

    public StudyTimeTracker(DyBaseClickReadController parent) {
        this.controller = parent;
        CoreBookPreferences.setCurrentBookUUID(sessionUuid);
        // Names are compared with Class.getName() by exact match, so subclasses or renamed
        // activities are not counted.
        activityNames.add("diyi.AnalysisActivity");
        activityNames.add("diyi.book.ControlNotesActivity");
        activityNames.add("diyi.book.activity.WriteNoteActivity");
        activityNames.add("diyi.book.PrintPreviewActivity");
        activityNames.add("diyi.book.TimerComponentActivity");
        activityNames.add("diyi.book.views.DyComponentClickReadActivity");
        activityNames.add("diyi.book.clockIN.ClockINActivity");
        activityNames.add("com.melvonix.listenbook.DyListenBookDetailActivity");
        activityNames.add("diyi.book.EnergyRuleActivity");
        activityNames.add("com.valletix.jalrorix.web.BaseWebViewActivity");
        activityNames.add("com.jalrorix.game.GameMagicActivity");
    }

    // 每秒触发一次：累计学习时长，并在达到阈值时发放能量
    private void onTick(Long time) throws Exception {
        boolean shouldCountTime = false;
        ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(processInfo);
        // A lower importance value means more important, so anything at or above foreground counts
        // as foreground.
        boolean isForeground = processInfo.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        boolean isCorrectBook = Objects.equals(CoreBookPreferences.getCurrentBookUUID(), sessionUuid);
        if (isForeground && isCorrectBook) {
            Activity top = com.jalrorix.tools.ActivityTracker.getTopActivity();
            if (top != null) {
                String className = top.getClass().getName();
                shouldCountTime = activityNames.contains(className);
            }
        }
        if (shouldCountTime) {
            studyMillis += 1000;
            pendingSeconds += 1L;
            totalSeconds += 1;
            energyCounter++;
            LOG.d("studyTime  " + energyCounter);
            // Once pending seconds pass 600, onDataReady is called on every counted tick until
            // reportPageTime drains them.
            if (pendingSeconds > 600L) {
                controller.onDataReady();
            }
            // These are exact equality checks. With startTime 0, the 180th counted tick (180000
            // ms) awards study_time_3 and the 1200th awards study_time_20, and each replaces that
            // minute's duration_add_1.
            if (startTime + studyMillis == 3 * 60 * 1000) {
                energyCounter = 0;
                controller.getEnergyHelper().addEnergy("study_time_3");
                LOG.d("studyTime  postTimeEnergy 3");
            } else if (startTime + studyMillis == 20 * 60 * 1000) {
                energyCounter = 0;
                controller.getEnergyHelper().addEnergy("study_time_20");
                LOG.d("studyTime  postTimeEnergy 20");
            } else if (studyMillis != 0 && studyMillis % (60 * 1000) == 0) {
                LOG.d("startTime " + startTime + " startTime+studyTime" + (startTime + studyMillis) + "  everenergy" + energyCounter);
                controller.getEnergyHelper().addEnergy("duration_add_1", energyCounter);
                energyCounter = 0;
            }
        }
    }

    private long takePendingDuration() {
        long temp = this.pendingSeconds;
        this.pendingSeconds = 0;
        return temp;
    }

    /**
     * Does nothing when no seconds are pending. Otherwise it adds them to the current page's bean,
     * creating one with page and section ids defaulting to 0 and the controller's book id.
     */
    public final void reportPageTime() {
        if (!hasPendingDuration()) {
            return;
        }
        final PagesDTO current = controller.getCurrentPage();
        PageReportTimeBean person;
        if (pageReportTimes.containsKey(current.id)) {
            person = pageReportTimes.get(current.id);
        } else {
            person = new PageReportTimeBean();
            person.page_id = current.getPageIdDefault0();
            person.section_id = current.getSectionIdDefault0();
            person.bookid = controller.getBookId();
        }
        person.duration = (int) (person.duration + takePendingDuration());
        pageReportTimes.put(current.id, person);
    }

    /**
     * Call this once per tracker; tickSubscription is the only handle that can stop the interval.
     */
    final void startTicking() {
        tickSubscription = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTick);
    }

    private boolean hasPendingDuration() {
        return pendingSeconds > 0L;
    }
}
