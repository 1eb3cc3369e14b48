package diyi.book.views;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import core.book.bean.DyFollowReadTrackInfo;
import core.book.event.DyFollowReadEvent;

import diyi.book.bean.AbsTrack;
import diyi.book.bean.DyReciteTrackInfo;
import diyi.book.bean.PagesDTO;
import diyi.book.controller.DyMagicClickReadController;
import diyi.book.event.DyReciteReadEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * A book page in the reader: the page image with its tracks and controls (drawn and tapped as in
 * the print preview page), plus the reader's own states: the controller it reports to, the
 * follow-read and recite overlays, the scratch-card mode, collected and answered analyses and the
 * playback speed.
 */
public class DyComponentClickReadView extends DyPrintPreviewComponentClickReadView {

    private DyMagicClickReadController controller;
    private boolean showRecite;
    private boolean guaguakaHiddenShowMode;
    private float speed = 1f;

    public DyComponentClickReadView(Context context) {
        super(context);
    }

    public DyComponentClickReadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DyComponentClickReadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setController(DyMagicClickReadController controller) {
        this.controller = controller;
    }

    /** Sets the page together with the controller it reports to. */
    public void setBookPage(DyMagicClickReadController controller, PagesDTO bookPage) {
        this.controller = controller;
        setBookPage(bookPage);
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getSpeed() {
        return speed;
    }

    /**
     * Shades the page while it is read along; a control's own follow-read only redraws it. When the
     * track list is to be (re)built, the page's tracks that have a rect on screen are handed to the
     * follow-read component.
     */
    public void setShowFollowRead(boolean showing, boolean updateTrack, int position, boolean updateTrackList) {
        showFollowRead = showing;
        PagesDTO page = getBookPage();
        if (showing && updateTrackList && page != null && page.track_info != null) {
            List<DyFollowReadTrackInfo> list = new ArrayList<>();
            for (PagesDTO.TrackInfoBean track : page.track_info) {
                if (track == null || track.trackRect == null) continue;
                DyFollowReadTrackInfo info = new DyFollowReadTrackInfo();
                info.trackInfoBean = track;
                placeOnPage(info, track);
                info.powerRect = new RectF();
                list.add(info);
            }
            DyFollowReadEvent event = new DyFollowReadEvent(0, position, page.pagePosition);
            event.setFollow(list, true, bmpScale, paintSize * bmpScale / 3f);
            event.width = getWidth();
            EventBus.getDefault().post(event);
        }
        invalidate();
    }

    /** Gives a track info the rects of its track as the page shows it. */
    private static void placeOnPage(AbsTrack info, PagesDTO.TrackInfoBean track) {
        info.trackRect = new RectF(track.trackRect);
        info.bmpDstRect = new RectF(track.bmpDstRect != null ? track.bmpDstRect : track.trackRect);
        info.originalRect = new RectF(track.trackRect);
        info.globalRect = track.globalRect;
    }

    public void setShowFollowRead(PagesDTO.ControlInfoBean controlInfoBean) {
        invalidate();
    }

    /**
     * Shows or hides the recite overlay. When the track list is to be (re)built, the page's tracks
     * that have a rect on screen are handed to the recite component.
     */
    public void setShowRecite(boolean showing, boolean updateTrack, int position, boolean updateTrackList) {
        showRecite = showing;
        PagesDTO page = getBookPage();
        if (showing && updateTrackList && page != null && page.track_info != null) {
            List<DyReciteTrackInfo> list = new ArrayList<>();
            int index = 1;
            for (PagesDTO.TrackInfoBean track : page.track_info) {
                if (track == null || track.trackRect == null) continue;
                DyReciteTrackInfo info = new DyReciteTrackInfo();
                info.trackInfoBean = track;
                placeOnPage(info, track);
                info.powerRect = new RectF();
                info.reciteIndex = index++;
                list.add(info);
            }
            DyReciteReadEvent event = new DyReciteReadEvent();
            event.reciteTrackInfoList = list;
            event.showEvaluationWidgets = true;
            event.powerSize = paintSize * bmpScale / 3f;
            event.paintWidth = bmpScale;
            event.width = getWidth();
            EventBus.getDefault().post(event);
        }
        invalidate();
    }

    public boolean isShowRecite() {
        return showRecite;
    }

    public void setGuaguakaHiddenShowMode(boolean hiddenShowMode) {
        guaguakaHiddenShowMode = hiddenShowMode;
        invalidate();
    }

    public boolean isGuaguakaHiddenShowMode() {
        return guaguakaHiddenShowMode;
    }

    /** Marks the analysis just added to the wrong-question book and redraws it. */
    public void collectionedStep1(Long collectId) {
        PagesDTO page = getBookPage();
        if (page != null && page.analysis_info != null && collectId != null) {
            for (PagesDTO.AnalysisInfoBean analysis : page.analysis_info) {
                if (analysis.analysis_id == collectId) {
                    analysis.isFinish = true;
                }
            }
        }
        invalidate();
    }

    /** Records the result of an answered practice on its analysis and redraws the page. */
    public void handlePracticeState(long analysisId, boolean isCorrect) {
        PagesDTO page = getBookPage();
        if (page != null && page.analysis_info != null) {
            for (PagesDTO.AnalysisInfoBean analysis : page.analysis_info) {
                if (analysis.analysis_id == analysisId) {
                    analysis.isFinish = true;
                }
            }
        }
        invalidate();
    }
}
