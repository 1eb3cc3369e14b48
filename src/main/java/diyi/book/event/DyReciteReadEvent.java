package diyi.book.event;

import diyi.book.bean.DyReciteTrackInfo;

import java.util.List;

/**
 * Hands the recite overlay the tracks of the page it opens on, with the overlay's sizes; the
 * status posted with "show_recite" tells the page whether to show it.
 */
public class DyReciteReadEvent {
    public List<DyReciteTrackInfo> reciteTrackInfoList;
    public boolean isLogin;
    public boolean showEvaluationWidgets;
    public float powerSize;
    public float paintWidth;
    public int width;

    public static class ReciteEventStatus {
        public boolean showing;
        public boolean updateTrack;
        public boolean updateTrackList;

        public ReciteEventStatus(boolean showing, boolean updateTrack) {
            this(showing, updateTrack, false);
        }

        public ReciteEventStatus(boolean showing, boolean updateTrack, boolean updateTrackList) {
            this.showing = showing;
            this.updateTrack = updateTrack;
            this.updateTrackList = updateTrackList;
        }
    }
}
