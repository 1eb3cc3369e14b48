/*
 * Click-read view event carrying recite track data, display and drawing settings; the position and
 * type go to the base event, and setRecite fills the payload later. ReciteEventStatus bundles
 * showing and update flags.
 */
package jalrorix.booksdk.event;

import java.util.List;

import diyi.book.bean.DyReciteTrackInfo;

public class ReciteReadEvent extends BaseClickReadViewEvent {

    public List<DyReciteTrackInfo> reciteTrackInfoList;
    public boolean showEvaluationWidgets;
    public float paintWidth;
    public float powerSize;
    public ReciteReadEvent(int x, int y,int type) {
        super(x, y,type);
    }

    /**
     * Stores the list reference as given; before this call the list is null and both floats are
     * zero.
     */
    public void setRecite(List<DyReciteTrackInfo> reciteTrackInfoList,
                          boolean showEvaluationWidgets, float paintWidth, float powerSize) {
        this.reciteTrackInfoList = reciteTrackInfoList;
        this.showEvaluationWidgets = showEvaluationWidgets;
        this.paintWidth = paintWidth;
        this.powerSize = powerSize;
    }

    public static class ReciteEventStatus {
        public boolean showing;
        public boolean updateTrack;
        public boolean updateTrackList;

        /**
         * Defaults updateTrackList to false.
         */
        public ReciteEventStatus(boolean showing, boolean updateTrack) {
            this(showing, updateTrack, false);
        }

        public ReciteEventStatus(boolean showing, boolean updateTrack,
                                 boolean updateTrackList) {
            this.showing = showing;
            this.updateTrack = updateTrack;
            this.updateTrackList = updateTrackList;
        }
    }
}
