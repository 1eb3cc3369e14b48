/*
 * Turns a make-paper list of scored words into rows. Each word is tinted excellent, fine or fail
 * by its score. When the caller sets scoreViews, the score view of each top-band row is appended
 * to it. Holders are created before binding, and the context saved at creation is used to resolve
 * the colours. Binding changes the data: any score of 85 or above is rewritten to -1.
 */
package core.book.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorix.commonlib.view.ScoreTextView;
import com.jalrorix.greendao.entity.MPEvaluationInfo;

import diyi.book.R;

import java.util.List;

public class DyMPEvaluationWordAdapter extends RecyclerView.Adapter {

    private List<MPEvaluationInfo.DyWordBean> words;
    private Context context;

    public List<ScoreTextView> scoreViews;

    public DyMPEvaluationWordAdapter(List<MPEvaluationInfo.DyWordBean> dyWordBeans) {
        this.words = dyWordBeans;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        WordViewHolder viewHolder = (WordViewHolder) holder;
        // Turning off recycling for this holder stops its views from being handed to another
        // position.
        viewHolder.setIsRecyclable(false);
        MPEvaluationInfo.DyWordBean wordBean = words.get(position);
        int score = wordBean.getScore();
        int textColor;
        // -1 falls in the top band with 80 and above. For example, 83 is excellent, 60 is fine and
        // 59 is fail.
        if (score >= 80 || score == -1) {
            textColor = context.getResources().getColor(R.color.evaluation_score_exl);
            // scoreViews is appended to on every bind and never cleared here, so rebinding the
            // same item can add a view more than once.
            if (scoreViews != null) {
                scoreViews.add(viewHolder.scoreView);
            }
        } else if (score >= 60) {
            textColor = context.getResources().getColor(R.color.evaluation_score_fine);
        } else {
            textColor = context.getResources().getColor(R.color.evaluation_score_fail);
        }
        viewHolder.wordView.setText(wordBean.getWord());
        viewHolder.wordView.setTextColor(textColor);
        viewHolder.scoreView.setScore(score);
        // The view gets the score but stays hidden whatever the score is.
        viewHolder.scoreView.setVisibility(View.GONE);
        if (score == -1) {
            viewHolder.scoreView.setVisibility(View.GONE);
        }

        // An 88 becomes -1, so the next bind of this word again picks the excellent colour.
        if (score >= 85) {
            wordBean.setScore(-1);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.dy_follow_read_evaluation_layout_word, parent, false);
        return new WordViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // A null word list counts as zero rows.
        return words == null ? 0 : words.size();
    }

    final class WordViewHolder extends RecyclerView.ViewHolder {
        TextView wordView;
        ScoreTextView scoreView;

        WordViewHolder(View itemView) {
            super(itemView);
            wordView = itemView.findViewById(R.id.tvWord);
            scoreView = itemView.findViewById(R.id.tvWordScore);
        }
    }
}
