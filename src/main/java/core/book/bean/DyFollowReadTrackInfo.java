package core.book.bean;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.brirafen.core_evaluation.bean.EvalResult;
import com.jalrorix.greendao.entity.EvaluationInfo.DyWordBean;

import java.util.ArrayList;
import java.util.HashMap;

import diyi.book.bean.AbsTrack;
import diyi.book.bean.PagesDTO;

/**
 * One track of a page while it is read after: the track, its play and evaluation state, the
 * evaluation of each of its contents (by content index) and their average, the recorded file and
 * the power bitmap shown while recording.
 */
public class DyFollowReadTrackInfo extends AbsTrack {
    public PagesDTO.TrackInfoBean trackInfoBean;
    public HashMap<Integer, EvaluationInfo> evaluationInfoMap;
    public EvalResult evalResult;
    public boolean evaluationEd;
    public boolean isPlaying;
    /** Checked in the follow-read list. */
    public boolean isItemCheck;
    /** Being evaluated now. */
    public boolean isEvaluation;
    public int score;
    public int scoreAverage;
    public float integrity;
    public float fluencyOverall;
    public float accuracy;
    public String scoreDetail;
    public String wordDetail;
    public String localPath;
    public String audioPath;
    public boolean animated;
    public int alpha = 255;
    public RectF powerRect;
    public Bitmap powerBitmap;
    /** A part of a split long sentence: the whole sentence's track, this part's index, and whether its detail is open. */
    public PagesDTO.TrackInfoBean mainTrackInfo;
    public int longIndex;
    public boolean isExpand;

    /** The evaluation of one content of the track. */
    public static class EvaluationInfo {
        public EvalResult evalResult;
        public ArrayList<DyWordBean> words;
        public boolean evaluationEd;
        public boolean isPlaying;
        public int score;
        public float integrity;
        public float fluencyOverall;
        public float accuracy;
        public String scoreDetail;
        public String wordDetail;
        public String localPath;
        public String audioPath;
    }
}
