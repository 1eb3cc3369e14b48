package diyi.book.bean;

import androidx.annotation.Keep;

import com.jalrorix.commonlib.model.BookgetDakaResponeDataModel;
import com.jalrorix.greendao.entity.EvaluationInfo;
import com.jalrorix.greendao.entity.EvaluationStudyInfo;
import com.jalrorix.greendao.entity.ReciteInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The user's state on one page from the super-node query: energy per interaction, follow-read,
 * recite and practice results, clock-ins, timers, counters, notes, likes, the task guide, the
 * opened scratch cards and the answered analyses.
 */
@Keep
public class ControllerDotStatusRes {
    public Map<String, Double> type_score;
    public Map<String, Double> type_score_child_data;
    public ArrayList<EvaluationInfo> type_follow_eval;
    public ArrayList<ReciteInfo> type_recite;
    public ArrayList<EvaluationStudyInfo> type_practice_eval;
    public List<BookgetDakaResponeDataModel> type_clockin;
    public Map<String, Integer> type_time;
    public Map<String, Integer> type_count;
    public List<MarkNoteBean> type_study_note;
    public List<LikeInfo> type_like;
    public PageTaskGuideInfo task_info;
    public List<Long> open_answer_node_ids;
    public List<SuperNodeAnalysis> practice_result;
}
