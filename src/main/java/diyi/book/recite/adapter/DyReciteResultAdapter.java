/*
 * Binds one row per recitation track into a results list. A row whose track has been evaluated
 * shows truncated percentage scores, a star image, a per-word score grid and a play button, and
 * any other row shows only a placeholder text. The list passed to the constructor is kept by
 * reference, so rows show whatever the caller later stores in it once a notify call is made.
 * onCreateViewHolder stores the parent's context, which onBindViewHolder uses for the pad check
 * and for the cast to the click-read activity to read its controller. Tapping a play button
 * updates the isPlaying flags across the whole list, reports the tapped track through PlayListener
 * and redraws every row.
 */
package diyi.book.recite.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.core_evaluation.bean.EvalResult;
import com.brirafen.core_evaluation.chivox.EvaluationUtil;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.jalrorix.commonlib.view.MaxHeightRecyclerView;
import com.jalrorix.greendao.entity.ReciteInfo;
import com.jalrorix.util.LogUtil;
import com.jalrorix.util.Utils;

import core.book.adapter.DyReciteWordAdapter;

import diyi.book.R;
import diyi.book.bean.DyReciteTrackInfo;
import diyi.book.bean.PagesDTO;
import diyi.book.controller.DyBaseClickReadController;
import diyi.book.views.DyComponentClickReadActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DyReciteResultAdapter extends RecyclerView.Adapter {
    /**
     * Receives each play tap; when it is null, taps on the play button change nothing.
     */
    PlayListener playListener;
    /**
     * Shared with the caller, and the click handler writes isPlaying on these entries directly.
     */
    public CopyOnWriteArrayList<DyReciteTrackInfo> trackInfos;
    /**
     * Null until the first onCreateViewHolder call, which RecyclerView makes before binding any
     * holder.
     */
    private Context context;
    /**
     * Replaced on each bind of an evaluated row, so it only refers to the grid of the row bound
     * last.
     */
    private FlexboxLayoutManager layoutManager;

    public DyReciteResultAdapter(CopyOnWriteArrayList<DyReciteTrackInfo> trackInfos, PlayListener playListener) {
        this.trackInfos = trackInfos;
        this.playListener = playListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ResultViewHolder viewHolder = (ResultViewHolder) holder;
        viewHolder.setIsRecyclable(false);
        // Rows whose track has not been evaluated take the else branch and show only the
        // placeholder layout.
        if (trackInfos.get(position).evaluationEd) {
            viewHolder.setIsRecyclable(false);
            final DyReciteTrackInfo info = trackInfos.get(position);
            // The cast truncates, so an accuracy of 0.9 becomes 0 and hides both value and label,
            // while 85.6 shows as "85%". The same rule holds for integrity and fluency below.
            if ((int) info.accuracy > 0) {
                viewHolder.accurateValue.setText((int) info.accuracy + "%");
                viewHolder.accurateValue.setVisibility(View.VISIBLE);
                viewHolder.accurateLabel.setVisibility(View.VISIBLE);
            } else {
                viewHolder.accurateValue.setVisibility(View.GONE);
                viewHolder.accurateLabel.setVisibility(View.GONE);
            }
            if ((int) info.integrity > 0) {
                viewHolder.completeValue.setText((int) info.integrity + "%");
                viewHolder.completeValue.setVisibility(View.VISIBLE);
                viewHolder.completeLabel.setVisibility(View.VISIBLE);
            } else {
                viewHolder.completeValue.setVisibility(View.GONE);
                viewHolder.completeLabel.setVisibility(View.GONE);
            }
            if ((int) info.fluencyOverall > 0) {
                viewHolder.fluencyValue.setText((int) info.fluencyOverall + "%");
                viewHolder.fluencyValue.setVisibility(View.VISIBLE);
                viewHolder.fluencyLabel.setVisibility(View.VISIBLE);
            } else {
                viewHolder.fluencyValue.setVisibility(View.GONE);
                viewHolder.fluencyLabel.setVisibility(View.GONE);
            }

            // Utils.getStarStatus picks a star level from the score, and each case chooses the pad
            // or phone drawable. A level that no case matches leaves scoreView showing whatever
            // image it already had.
            Utils.STAR_STATUS starStatus = Utils.getStarStatus(info.score);

            switch (starStatus) {
                case STAR0:
                    viewHolder.scoreView.setImageResource(Utils.isPad(context) ? R.drawable.recite_star_zero1_pad : R.drawable.recite_star_zero1);
                    break;
                case STAR05:
                    viewHolder.scoreView.setImageResource(Utils.isPad(context) ? R.drawable.recite_star_half1_pad : R.drawable.recite_star_half1);
                    break;
                case STAR10:
                    viewHolder.scoreView.setImageResource(Utils.isPad(context) ? R.drawable.recite_star_one1_pad : R.drawable.recite_star_one1);
                    break;
                case STAR15:
                    viewHolder.scoreView.setImageResource(Utils.isPad(context) ? R.drawable.recite_star_onehalf1_pad : R.drawable.recite_star_onehalf1);
                    break;
                case STAR20:
                    viewHolder.scoreView.setImageResource(Utils.isPad(context) ? R.drawable.recite_star_two1_pad : R.drawable.recite_star_two1);
                    break;
                case STAR25:
                    viewHolder.scoreView.setImageResource(Utils.isPad(context) ? R.drawable.recite_star_twohalf_pad : R.drawable.recite_star_twohalf);
                    break;
                case STAR30:
                    viewHolder.scoreView.setImageResource(Utils.isPad(context) ? R.drawable.recite_star_three_pad : R.drawable.recite_star_three);

                    break;
            }

            EvalResult result = new EvalResult();
            result.score = info.score;
            result.integrity = info.integrity;
            result.fluency = info.fluencyOverall;
            result.pron = info.accuracy;

            // The cast assumes the adapter lives in a DyComponentClickReadActivity; any other host
            // context throws ClassCastException here.
            DyComponentClickReadActivity activity = (DyComponentClickReadActivity)context;
            DyBaseClickReadController mController = activity.mController;
            if (mController != null) {
                // isRaw is only filled in when a controller exists and its category is not
                // English.
                if (!mController.isEnglishCategory()) {
                    result.isRaw = EvaluationUtil.isRaw(info.trackInfoBean.track_evaluation);
                }
            }

            List<ReciteInfo.DyWordBean> wordInfos = new ArrayList<>();
            // Scores and words are parallel underscore-separated lists matched by index: "80_95"
            // with "I_am" yields the pairs (I, 80) and (am, 95). Scores beyond the word count
            // throw on wordSplits[i] and are skipped, and words beyond the score count are
            // ignored.
            String[] scoreSplits = info.scoreDetail.split("_");
            String[] wordSplits = info.wordDetail.split("_");

            for (int i = 0; i < scoreSplits.length; i++) {
                // A bad score or a missing word at index i is logged and skipped; later entries
                // are still added.
                try {
                    int score = Integer.parseInt(scoreSplits[i]);

                    String currWord = wordSplits[i];

                    wordInfos.add(new ReciteInfo.DyWordBean(currWord, score));
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.error("ReciteResultAdapter", e, "转换integer时报错");
                }

            }

            // A null controller is treated as non-English.
            boolean isEnglish = mController != null && mController.isEnglishCategory();

            DyReciteWordAdapter wordAdapter = new DyReciteWordAdapter(wordInfos,isEnglish);
            // Each bind builds a fresh layout manager and word adapter, so the nested grid never
            // carries entries from an earlier row.
            layoutManager = new FlexboxLayoutManager(viewHolder.itemView.getContext());
            //设置主轴排列方式
            layoutManager.setFlexDirection(FlexDirection.ROW);
            //设置是否换行
            layoutManager.setFlexWrap(FlexWrap.WRAP);
            //设置子项的对齐方式
            layoutManager.setJustifyContent(JustifyContent.FLEX_START);
            viewHolder.resultRecycler.setLayoutManager(layoutManager);
            viewHolder.resultRecycler.setAdapter(wordAdapter);

            if (viewHolder.resultRecycler != null) {
                int[] size = Utils.getScreenSize(viewHolder.itemView.getContext());

                // Caps the grid at 290/375 of the first value from Utils.getScreenSize: 750 gives
                // 580, and for 1080 the product 835.2 truncates to 835.
                int maxWidth = (int) (size[0] * 290f / 375);
                viewHolder.resultRecycler.setMaxWidth(maxWidth);
            }
            // The icon follows the stored flag, so a rebind after notifyDataSetChanged shows the
            // current state.
            viewHolder.recordView.setImageResource(info.isPlaying ? R.drawable.recite_record_pause : R.drawable.recite_record_play);
            viewHolder.recordView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (playListener != null && info != null) {
                        // The clicked item toggles and every other one stops, so at most one row
                        // shows the pause icon.
                        for (DyReciteTrackInfo trackInfo : trackInfos) {
                            if (trackInfo == info) {
                                info.isPlaying = !info.isPlaying;
                            } else {
                                trackInfo.isPlaying = false;
                            }
                        }
                        // Set at once on the tapped view; notifyDataSetChanged below rebinds all
                        // rows so every other play icon switches back too.
                        viewHolder.recordView.setImageResource(info.isPlaying ? R.drawable.recite_record_pause : R.drawable.recite_record_play);
                        // The listener is called after the flags change, so it sees info.isPlaying
                        // already toggled.
                        playListener.onPlayClick(info);
                        notifyDataSetChanged();
                    }
                }
            });
            viewHolder.emptyLayout.setVisibility(View.GONE);
            viewHolder.resultLayout.setVisibility(View.VISIBLE);
        } else {
            // A null bean or evaluation text leaves the placeholder text as it was.
            PagesDTO.TrackInfoBean bean = trackInfos.get(position).trackInfoBean;
            if (bean != null && bean.track_evaluation != null) {
                viewHolder.emptyContent.setText(bean.track_evaluation);
            }
            viewHolder.emptyLayout.setVisibility(View.VISIBLE);
            viewHolder.resultLayout.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Captures the context for onBindViewHolder; each create overwrites it with the current
        // parent's context.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.dy_recite_result_item, parent, false);
        return new ResultViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return trackInfos == null ? 0 : trackInfos.size();
    }

    /**
     * Looks up each child view once per row. The ids must exist in dy_recite_result_item, or the
     * fields stay null and binding throws NullPointerException.
     */
    final class ResultViewHolder extends RecyclerView.ViewHolder {
        ImageView recordView;
        ImageView scoreView;

        MaxHeightRecyclerView resultRecycler;
        View resultLayout;
        View emptyLayout;

        TextView accurateValue;
        TextView completeValue;
        TextView fluencyValue;
        TextView emptyContent;

        TextView fluencyLabel;
        TextView completeLabel;
        TextView accurateLabel;

        ResultViewHolder(View itemView) {
            super(itemView);
            resultRecycler = itemView.findViewById(R.id.recite_result_rv);
            recordView = itemView.findViewById(R.id.ivRecord);
            scoreView = itemView.findViewById(R.id.tvScore);
            resultLayout = itemView.findViewById(R.id.clResult);
            emptyLayout = itemView.findViewById(R.id.clEmpty);
            emptyContent = itemView.findViewById(R.id.tv_empty_content);

            fluencyValue = itemView.findViewById(R.id.tvFluency);
            completeValue = itemView.findViewById(R.id.tvComplete);
            accurateValue = itemView.findViewById(R.id.tvAccurate);

            fluencyLabel = itemView.findViewById(R.id.tvFluencyText);
            completeLabel = itemView.findViewById(R.id.tvCompleteText);
            accurateLabel = itemView.findViewById(R.id.tvAccurateText);

        }
    }

    /**
     * Single callback invoked from each evaluated row's play button.
     */
    public interface PlayListener {
        void onPlayClick(DyReciteTrackInfo info);

    }
}
