/*
 * Binds word-level evaluation results into a RecyclerView, coloring each word by its score. The
 * context comes from onCreateViewHolder and is used later in onBindViewHolder. Words at or above
 * the excellent threshold, and unscored words (-1), can be collected into the caller-supplied
 * scoreViews list. Binding also changes the data: scores of 85 or more are reset to -1.
 */
package jalrorix.booksdk;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.core_evaluation.bean.EvalResult;
import com.brirafen.core_evaluation.model.WordBean;
import com.jalrorix.commonlib.view.ScoreTextView;

import diyi.book.R;

import java.util.List;

public class EvaluationWordAdapter extends RecyclerView.Adapter {

    private List<WordBean> wordBeans;
    private Context context;

    private EvalResult evalResult;
    private Typeface typeface;
    /**
     * Stays null unless the caller assigns a list; only then are views collected.
     */
    public List<ScoreTextView> scoreViews;

    public EvaluationWordAdapter(List<WordBean> wordBeans, EvalResult evalResult) {
        this.wordBeans = wordBeans;
        this.evalResult = evalResult;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WordViewHolder wordHolder = (WordViewHolder) holder;
        // Holders are not recycled, so views added to scoreViews are not later reused for other
        // words.
        wordHolder.setIsRecyclable(false);
        WordBean word = wordBeans.get(position);

        int score = word.getScore();
        int wordColor;
        // For example, 72 gets the fine color, 45 gets the fail color, and 90 or -1 get the
        // excellent color.
        if (score < 80 && score != -1) {
            wordColor = score >= 60 ? context.getResources().getColor(R.color.evaluation_score_fine)
                    : context.getResources().getColor(R.color.evaluation_score_fail);
        } else {
            // unscored words and scores of 80 or more share the excellent color
            wordColor = context.getResources().getColor(R.color.evaluation_score_exl);
            if (scoreViews != null) {
                scoreViews.add(wordHolder.scoreView);
            }
        }
        // The first bound view's typeface is kept and reapplied to later rows unless the result is
        // raw.
        if (typeface == null) {
            typeface = wordHolder.wordView.getTypeface();
        }
        if (!evalResult.isRaw) {
            wordHolder.wordView.setTypeface(typeface);
        }
        wordHolder.wordView.setText(word.getWord());
        wordHolder.wordView.setTextColor(wordColor);
        wordHolder.scoreView.setScore(score);
        // The score is set but its view is always hidden here.
        wordHolder.scoreView.setVisibility(View.GONE);
        if (score == -1) {
            wordHolder.scoreView.setVisibility(View.GONE);
        }
        // A word scoring 85 or more is stored as -1, so a later bind shows it as unscored with the
        // excellent color.
        if (score >= 85) {
            word.setScore(-1);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup group, int i) {
        // Sets the context that onBindViewHolder needs for colors; binding relies on this having
        // run first.
        context = group.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.follow_read_evaluation_layout_word, group, false);
        return new WordViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return wordBeans == null ? 0 : wordBeans.size();
    }

    final class WordViewHolder extends RecyclerView.ViewHolder {
        TextView wordView;
        ScoreTextView scoreView;

        WordViewHolder(View itemView) {
            super(itemView);
            wordView = (TextView) itemView.findViewById(R.id.tvWord);
            scoreView = (ScoreTextView) itemView.findViewById(R.id.tvWordScore);
        }
    }
}
