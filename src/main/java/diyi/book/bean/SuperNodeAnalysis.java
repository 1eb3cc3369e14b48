package diyi.book.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The user's answers to one analysis node: for each target answer, the answer ids chosen
 * (comma separated).
 */
@Keep
public class SuperNodeAnalysis {
    public long analysis_node_id;
    public List<UserAnswerInfo> user_answer_info;

    @Keep
    public static class UserAnswerInfo {
        public long target_answer_id;
        public String choose_answer_ids;
    }
}
