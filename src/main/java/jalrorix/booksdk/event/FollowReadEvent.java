/*
 * Click-read view event that carries follow-read track data along with drawing and display
 * settings. The position and type go to BaseClickReadViewEvent, and setFollow fills the payload
 * after construction. Two nested holders carry status snapshots: FollowEventStatus holds showing
 * and update flags, and DigitalEventStatus holds a page control's info bean.
 */
package jalrorix.booksdk.event;

import java.util.List;

import core.book.bean.DyFollowReadTrackInfo;
import jalrorix.booksdk.bean.NewBook;

public class FollowReadEvent extends BaseClickReadViewEvent {

    public List<DyFollowReadTrackInfo> followReadTrackInfoList;
    public boolean showEvaluationWidgets;

    public float paintWidth;
    public float powerSize;
    public FollowReadEvent(int x, int y, int type) {
        super(x, y, type);
    }

    /**
     * Stores the list reference as given; until this is called the list is null and both floats
     * are zero.
     */
    public void setFollow(List<DyFollowReadTrackInfo> followReadTrackInfoList,
                          boolean showEvaluationWidgets, float paintWidth, float powerSize) {
        this.followReadTrackInfoList = followReadTrackInfoList;
        this.showEvaluationWidgets = showEvaluationWidgets;
        this.paintWidth = paintWidth;
        this.powerSize = powerSize;
    }

    public static class FollowEventStatus {
        public boolean showing;
        public boolean updateTrack;
        public boolean updateTrackList;

        /**
         * Defaults updateTrackList to false.
         */
        public FollowEventStatus(boolean showing, boolean updateTrack) {
            this(showing, updateTrack, false);
        }

        public FollowEventStatus(boolean showing, boolean updateTrack,
                                 boolean updateTrackList) {
            this.showing = showing;
            this.updateTrack = updateTrack;
            this.updateTrackList = updateTrackList;
        }
    }

    public static class DigitalEventStatus {
        public NewBook.BookpageBean.ControlInfoBean controlInfoBean;

        public DigitalEventStatus(NewBook.BookpageBean.ControlInfoBean controlInfoBean) {
            this.controlInfoBean = controlInfoBean;
        }
    }
}
