/*
 * Click-read view event for follow-reading. It carries a track list, an evaluation-widget flag, a
 * paint width and a power size, all set together through setFollow, plus a page width that is
 * assigned directly. Two nested holders carry related status. FollowEventStatus holds showing and
 * update flags, and DigitalEventStatus wraps a page control-info bean.
 */
package core.book.event;

import core.book.bean.DyFollowReadTrackInfo;

import diyi.book.bean.PagesDTO;

import java.util.List;

import jalrorix.booksdk.event.BaseClickReadViewEvent;

public class DyFollowReadEvent extends BaseClickReadViewEvent {

    public List<DyFollowReadTrackInfo> followReadTrackInfoList;
    public boolean showEvaluationWidgets;
    public float paintWidth;
    public float powerSize;
    /** Width of the follow-read background (the page's width). */
    public int width;

    public DyFollowReadEvent(int viewType, int position, int pageIndex) {
        super(viewType, position, pageIndex);
    }

    /**
     * Leaves width unchanged, so it must be assigned separately.
     */
    public void setFollow(List<DyFollowReadTrackInfo> followReadTrackInfoList, boolean showEvaluationWidgets, float paintWidth, float powerSize) {
        this.followReadTrackInfoList = followReadTrackInfoList;
        this.showEvaluationWidgets = showEvaluationWidgets;
        this.paintWidth = paintWidth;
        this.powerSize = powerSize;
    }

    public static class FollowEventStatus {
        public boolean showing;
        public boolean updateTrack;
        public boolean updateTrackList;

        public FollowEventStatus(boolean showing, boolean updateTrack) {
            // This two-argument form sets updateTrackList to false.
            this(showing, updateTrack, false);
        }

        public FollowEventStatus(boolean showing, boolean updateTrack, boolean updateTrackList) {
            this.showing = showing;
            this.updateTrack = updateTrack;
            this.updateTrackList = updateTrackList;
        }
    }

    public static class DigitalEventStatus {
        public PagesDTO.ControlInfoBean controlInfoBean;

        public DigitalEventStatus(PagesDTO.ControlInfoBean controlInfoBean) {
            this.controlInfoBean = controlInfoBean;
        }
    }
}
