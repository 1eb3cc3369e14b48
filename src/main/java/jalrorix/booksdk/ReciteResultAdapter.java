/*
 * Binds one row per DyReciteTrackInfo for a recitation result list. Each row shows its position as
 * "n/total", a star image picked from the score with a pad or phone variant, the words from the
 * track's scoreDetail and wordDetail strings in a wrapping flexbox list run by an
 * EvaluationWordAdapter, and a play/pause button. onCreateViewHolder captures the context that
 * onBindViewHolder later uses for the pad check. A tap on the button changes the isPlaying flags
 * in the shared list and rebinds every row through notifyDataSetChanged.
 */
package jalrorix.booksdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.core_evaluation.bean.EvalResult;
import com.brirafen.core_evaluation.model.WordBean;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.jalrorix.commonlib.view.MaxHeightRecyclerView;
import com.jalrorix.commonlib.view.ScoreTextView;
import com.jalrorix.util.LogUtil;
import com.jalrorix.util.Utils;

import diyi.book.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import diyi.book.bean.DyReciteTrackInfo;

public class ReciteResultAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The caller's list is kept as is rather than copied, so outside changes show on the next
     * bind. CopyOnWriteArrayList lets the click loop iterate while other code changes it.
     */
    public CopyOnWriteArrayList<DyReciteTrackInfo> trackInfos;
    /**
     * Has no methods; a null listener only makes the play button do nothing.
     */
    OnReciteListener listener;

    public ReciteResultAdapter(CopyOnWriteArrayList<DyReciteTrackInfo> models, OnReciteListener listener) {
        trackInfos = models;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ResultHolder resultHolder = (ResultHolder) holder;
        // Rows are not recycled, since each bind builds a new nested adapter and layout manager.
        resultHolder.setIsRecyclable(false);
        final DyReciteTrackInfo trackInfo = trackInfos.get(position);
        // Numbering starts at 1, so the first of three rows reads "1/3".
        resultHolder.indexText.setText(String.format("%d/%d", (position + 1), getItemCount()));

        // The star image depends only on the score, mapped to a level by Utils.getStarStatus.
        Utils.STAR_STATUS starStatus = Utils.getStarStatus(trackInfo.score);
        switch (starStatus) {
            case STAR0:
                resultHolder.scoreImage.setImageResource(Utils.isPad(context) ?
                        R.drawable.recite_star_zero1_pad : R.drawable.recite_star_zero1);
                break;
            case STAR05:
                resultHolder.scoreImage.setImageResource(Utils.isPad(context) ?
                        R.drawable.recite_star_half1_pad : R.drawable.recite_star_half1);
                break;
            case STAR10:
                resultHolder.scoreImage.setImageResource(Utils.isPad(context) ?
                        R.drawable.recite_star_one1_pad : R.drawable.recite_star_one1);
                break;
            case STAR15:
                resultHolder.scoreImage.setImageResource(Utils.isPad(context) ?
                        R.drawable.recite_star_onehalf1_pad : R.drawable.recite_star_onehalf1);
                break;
            case STAR20:
                resultHolder.scoreImage.setImageResource(Utils.isPad(context) ?
                        R.drawable.recite_star_two1_pad : R.drawable.recite_star_two1);
                break;
            case STAR25:
                resultHolder.scoreImage.setImageResource(Utils.isPad(context) ?
                        R.drawable.recite_star_twohalf_pad : R.drawable.recite_star_twohalf);
                break;
            case STAR30:
                resultHolder.scoreImage.setImageResource(Utils.isPad(context) ?
                        R.drawable.recite_star_three_pad : R.drawable.recite_star_three);
                break;
        }
        // Gives the word adapter the track's overall scores; fluencyOverall and accuracy go into
        // fluency and pron.
        EvalResult evalResult = new EvalResult();
        evalResult.score = trackInfo.score;
        evalResult.integrity = trackInfo.integrity;
        evalResult.fluency = trackInfo.fluencyOverall;
        evalResult.pron = trackInfo.accuracy;
        List<WordBean> wordBeans = new ArrayList<>();
        // Both strings are underscore-separated lists paired by index. For example, "80_95" with
        // "I_am" gives two WordBeans. An entry whose score does not parse, or that has no word at
        // the same index, is logged and dropped; later entries are still added.
        String[] scoreDetails = trackInfo.scoreDetail.split("_");
        String[] wordDetails = trackInfo.wordDetail.split("_");

        for (int i = 0; i < scoreDetails.length; i++) {
            try {
                int sDetail = Integer.parseInt(scoreDetails[i]);
                String wDetail = wordDetails[i];
                wordBeans.add(new WordBean(wDetail, sDetail));
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.error("ReciteResultAdapter", e, "转换integer时报错");
            }
        }
        EvaluationWordAdapter adapter = new EvaluationWordAdapter(wordBeans, evalResult);
        // Wraps words onto new lines from the start edge, left to right.
        layoutManager = new FlexboxLayoutManager(resultHolder.itemView.getContext());
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        // One scoreViews list serves all rows; each bind clears it and passes it to that row's new
        // adapter.
        scoreViews.clear();
        adapter.scoreViews = scoreViews;
        resultHolder.wordsRecycler.setLayoutManager(layoutManager);
        resultHolder.wordsRecycler.setAdapter(adapter);
        if (resultHolder.wordsRecycler != null) {
            int screenWidth = Utils.getScreenSize(resultHolder.itemView.getContext())[0];
            // Caps the width at 290/375 of the screen width, so a 750 px screen gives 580 px.
            resultHolder.wordsRecycler.setMaxWidth((int) (screenWidth * 290f / 375f));
        }
        // The icon follows the stored flag, so a rebind shows pause only for the row currently
        // playing.
        resultHolder.recordButton.setImageResource(trackInfo.isPlaying ?
                R.drawable.recite_record_pause : R.drawable.recite_record_play);

        resultHolder.recordButton.setOnClickListener(v -> {
            if (listener == null || trackInfo == null) {
                return;
            }
            // The tapped row flips its play state, and every other row is set to not playing, so
            // at most one row plays.
            for (DyReciteTrackInfo mTrackInfo : trackInfos) {
                if (mTrackInfo == trackInfo) {
                    // 将当前item的播放取反
                    trackInfo.isPlaying = !trackInfo.isPlaying;
                } else {
                    mTrackInfo.isPlaying = false;
                }
            }
            resultHolder.recordButton.setImageResource(trackInfo.isPlaying ?
                    R.drawable.recite_record_pause : R.drawable.recite_record_play);
            // Rebinds every row, so the other rows switch their icons back to play.
            notifyDataSetChanged();
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Kept for onBindViewHolder, which needs it for Utils.isPad.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.recite_result_item, parent, false);
        return new ResultHolder(view);
    }

    @Override
    public int getItemCount() {
        if (trackInfos == null) return 0;
        return trackInfos.size();
    }

    final class ResultHolder extends RecyclerView.ViewHolder {
        MaxHeightRecyclerView wordsRecycler;
        ImageView recordButton;
        ImageView scoreImage;
        TextView indexText;

        ResultHolder(View itemView) {
            super(itemView);
            wordsRecycler = itemView.findViewById(R.id.recite_result_rv);
            recordButton = itemView.findViewById(R.id.ivRecord);
            scoreImage = itemView.findViewById(R.id.tvScore);
            indexText = itemView.findViewById(R.id.tvIndex);
        }
    }

    public interface OnReciteListener {
    }

    /**
     * Replaced on every bind; each row gets its own new instance.
     */
    private FlexboxLayoutManager layoutManager;

    private List<ScoreTextView> scoreViews = new ArrayList<>();
}
