package diyi.book.recite;

import com.jalrorix.greendao.entity.ReciteEvaluationInfo;

import java.util.List;

/**
 * Receives the recite scores stored for the current page once they are synced with the server.
 */
public interface ReciteScoreCallback {
    void updateEvaluationScores(List<ReciteEvaluationInfo> evaluationInfos);
}
