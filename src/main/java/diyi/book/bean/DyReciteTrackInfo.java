package diyi.book.bean;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.brirafen.core_evaluation.bean.EvalResult;

import java.util.List;

/**
 * One track of a page while it is recited: the track, whether it is chosen, its recite state
 * (0 idle, 1 reciting, 2 evaluated, 3 chosen and waiting), the count-down, and the last
 * evaluation (score, integrity, fluency, accuracy, words and the recorded file).
 */
public class DyReciteTrackInfo extends AbsTrack {
    public PagesDTO.TrackInfoBean trackInfoBean;
    public int reciteIndex;
    public int reciteStatus;
    public int reciteTimer;
    public boolean isChecked;
    public boolean isPlaying;
    public boolean isAnimation;
    public boolean animated;
    public boolean evaluationEd;
    public int score;
    public float integrity;
    public float fluencyOverall;
    public float accuracy;
    public String scoreDetail;
    public String wordDetail;
    public String localpath;
    public int alpha = 255;
    public RectF powerRect;
    public Bitmap powerBitmap;
    public Bitmap trackBitmap;
    private List<EvalResult.Detail> detail;

    public List<EvalResult.Detail> getDetail() {
        return detail;
    }

    public void setDetail(List<EvalResult.Detail> detail) {
        this.detail = detail;
    }
}
