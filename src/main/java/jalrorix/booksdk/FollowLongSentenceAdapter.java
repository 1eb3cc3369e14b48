/*
 * Shows the split sentences of a long follow-read track as rows. Each row renders one of three
 * layouts, chosen from per-item flags (isEvaluation, isExpand, isItemCheck, isPlaying) and from
 * whether scoreDetail is present. The click handlers rewrite those flags across the whole shared
 * list so that one row is checked, then notify rows to rebind, and binding turns the flags back
 * into views. evaluationMediator must be assigned before any evaluating row is bound, because
 * binding calls it without a null check. Outside code is told about clicks, playback, scrolling
 * and the evaluating row view through ItemActionListener.
 */
package jalrorix.booksdk;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.core_evaluation.bean.EvalResult;
import com.brirafen.core_evaluation.model.WordBean;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.jalrorix.commonlib.view.MaxHeightRecyclerView;
import com.jalrorix.commonlib.view.RecordScoreTextView;
import com.jalrorix.commonlib.view.ScoreTextView;
import core.book.view.DyStarScoreView;
import com.jalrorix.util.FileUtil;
import com.jalrorix.util.LogUtil;
import com.jalrorix.util.Utils;

import diyi.book.R;
import diyi.book.controller.DyMagicClickReadController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import core.book.bean.DyFollowReadTrackInfo;
import jalrorix.booksdk.view.FollowLongEvaluationWidgets;

/**
 * Adapter for the split sentences of a long follow-read track. Each row shows one of three states:
 * plain sentence text, a collapsed score summary, or an expanded score view. Binding a row whose
 * isEvaluation is set also starts a recording evaluation, unless that row's evaluation is running.
 */
public class FollowLongSentenceAdapter extends RecyclerView.Adapter {
    /**
     * Receives row clicks, playback toggles and scroll requests; every click handler returns early
     * while it is null.
     */
    ItemActionListener listener;
    /**
     * The same list object passed in by the caller; handlers change its items' flags in place, and
     * those flags are the only display state the rows read.
     */
    public CopyOnWriteArrayList<DyFollowReadTrackInfo> trackInfos;
    private Context context;
    /**
     * Assigned from outside; binding a row with isEvaluation set dereferences it, so it must be
     * non-null by then.
     */
    public EvaluationMediator evaluationMediator;
    /**
     * Makes stopCurrentEvaluation send its stop only once per started evaluation; reset to false
     * each time a new evaluation starts in onBindViewHolder.
     */
    private boolean stopRequested;
    /**
     * One list shared with the word adapter of whichever checked row was bound last; it is cleared
     * before each such bind so it only holds that row's score views.
     */
    public List<ScoreTextView> scoreViews = new ArrayList<>();
    /**
     * Captured from the first bound title and reapplied on every bind, so all titles keep that
     * first typeface.
     */
    private Typeface typeface;
    /**
     * Voice animation started for the row at playingPosition; kept so a later bind of that
     * position with isPlaying false can stop it.
     */
    private AnimationDrawable animationDrawable;
    private int playingPosition;
    private FrameLayout container;
    /**
     * Compared by reference, so rebinding the same track, as notifyItemChanged does, does not
     * start a second evaluation; cleared when that track is next bound with isEvaluation unset.
     */
    private DyFollowReadTrackInfo evaluatingTrack;

    public FollowLongSentenceAdapter(CopyOnWriteArrayList<DyFollowReadTrackInfo> trackInfos, ItemActionListener listener, FrameLayout container) {
        this.trackInfos = trackInfos;
        this.listener = listener;
        this.container = container;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Cached from the parent, but onBindViewHolder takes its own context from the item view
        // instead.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.follow_longsentence_item, parent, false);
        return new LongSentenceHolder(view);
    }

    @Override
    public int getItemCount() {
        if (trackInfos == null) {
            return 0;
        }
        return trackInfos.size();
    }

    /**
     * Replaced with a new instance on every score bind, so it always belongs to the word list of
     * the row bound most recently.
     */
    public FlexboxLayoutManager layoutManager;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LongSentenceHolder itemHolder = (LongSentenceHolder) holder;
        Context context = itemHolder.itemView.getContext();
        // The holder is kept out of the recycle pool, so views carrying this row's listeners,
        // countdown and animation are not rebound to another position.
        itemHolder.setIsRecyclable(false);
        final DyFollowReadTrackInfo trackInfo = trackInfos.get(position);
        // One-based index over the total, for example position 2 of 7 shows "3/7".
        itemHolder.indexView.setText(String.format("%d/%d", position + 1, getItemCount()));
        if (typeface == null) {
            typeface = itemHolder.titleView.getTypeface();
        }
        String plainText = trackInfo.trackInfoBean.track_evaluation;
        itemHolder.titleView.setTypeface(typeface);
        itemHolder.titleView.setText(plainText);
        int check = Utils.isPad(context) ? R.drawable.long_sentence_index_bg_check_pad : R.drawable.long_sentence_index_bg_check;
        int normal = Utils.isPad(context) ? R.drawable.long_sentence_index_bg_pad : R.drawable.long_sentence_index_bg;
        itemHolder.indexView.setBackgroundResource(trackInfo.isItemCheck ? check : normal);
        itemHolder.rootView.setBackgroundResource(trackInfo.isItemCheck ? R.drawable.long_sentence_item_bg_check : R.drawable.long_sentence_item_bg);
        // The lambda captures the position at bind time; the handler sends that value to the
        // listener and to smoothScroll.
        itemHolder.itemView.setOnClickListener(v -> handleItemClick(trackInfo, position, context, v));
        //长句开始录音
        if (trackInfo.isEvaluation) {
            // Tapping the progress icon ends the recording through stopCurrentEvaluation.
            itemHolder.evaluationWidgets.setOnEvaluationProgressIconClickListener(() -> stopCurrentEvaluation());
            itemHolder.titleView.setVisibility(View.VISIBLE);
            itemHolder.longGroup.setVisibility(View.GONE);
            itemHolder.scoreExpandGroup.setVisibility(View.GONE);
            itemHolder.evaluationWidgets.setVisibility(View.VISIBLE);
            itemHolder.evaluationWidgets.showLottieView();
            // A new evaluation starts only when a different track object reaches this branch, and
            // stopRequested is reset so the next stop request goes through.
            if (evaluatingTrack != trackInfo) {
                evaluatingTrack = trackInfo;
                stopRequested = false;
                evaluationMediator.startEvaluation(trackInfo.trackInfoBean.track_evaluation, 0, false);
                // The countdown length comes from the mediator, so the widget and the evaluation
                // share one time limit.
                itemHolder.evaluationWidgets.startCountDown(evaluationMediator.getMaxEvaluationDuration());
                if (listener != null) {
                    // Any playback is stopped when recording begins.
                    listener.onStopPlay();
                }
            }
            // Posted so it runs after the row is laid out. It runs on every bind of an evaluating
            // row, even when no new evaluation started, calling the listener without a null check.
            itemHolder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    listener.onShowHollow(itemHolder.itemView);
                    listener.smoothScroll(position);
                }
            });
        } else {
            // Dropping the reference lets the next isEvaluation bind of this track start a fresh
            // evaluation.
            if (evaluatingTrack == trackInfo) {
                evaluatingTrack = null;
            }
            itemHolder.evaluationWidgets.setVisibility(View.GONE);
        }
        // Expanded view: needs score data, no running evaluation and isExpand set. The return at
        // the end skips the collapsed and plain branches.
        if (trackInfo.scoreDetail != null && !trackInfo.isEvaluation && trackInfo.isExpand) {
            itemHolder.scoreExpandGroup.setVisibility(View.GONE);
            itemHolder.recordPlayIcon.setImageResource(trackInfo.isPlaying ? R.drawable.recite_result_pause : R.drawable.recite_result_play);
            if (trackInfo.isPlaying) {
                itemHolder.recordVoiceView.setBackgroundResource(R.drawable.recite_voice_animation);
                animationDrawable = (AnimationDrawable) itemHolder.recordVoiceView.getBackground();
                animationDrawable.start();
                playingPosition = position;
            } else if (animationDrawable != null && playingPosition == position) {
                animationDrawable.stop();
                if (itemHolder.recordVoiceView != null) {
                    itemHolder.recordVoiceView.setBackgroundResource(R.drawable.recite_result_voice);
                }
            }
            if (itemHolder.longAgainView != null) {
                itemHolder.longAgainView.setOnClickListener(v -> handleRecheckClick(trackInfo, position, context, v));
            }
            if (itemHolder.longRecordView != null) {
                // The replay button uses the enabled background only when a non-empty local
                // recording exists; handlePlayClick applies the same check.
                itemHolder.longRecordView.setBackgroundResource(hasValidLocalFile(trackInfo) ? R.drawable.bg_follow_again_selector : R.drawable.bg_follow_again_disable);
                itemHolder.longRecordView.setOnClickListener(v -> handlePlayClick(trackInfo, v));
            }
            if (itemHolder.longRecyclerView != null) {
                itemHolder.titleView.setVisibility(View.GONE);
                itemHolder.longGroup.setVisibility(View.VISIBLE);
                // Sizes scale from a 375x667 reference screen. For example, a height of 1334 gives
                // a maximum of 300*1334/667 = 600 px, and a width of 750 gives 250*750/375 = 500
                // px.
                itemHolder.longRecyclerView.setMaxHeight((int) (300 * Utils.getScreenSize(context)[1] / 667f));
                itemHolder.longRecyclerView.setMaxWidth((int) (250 * Utils.getScreenSize(context)[0] / 375f));
            }
            EvalResult result = new EvalResult();
            result.score = trackInfo.score;
            result.integrity = trackInfo.integrity;
            result.fluency = trackInfo.fluencyOverall;
            result.pron = trackInfo.accuracy;
            List<WordBean> wordBeans = new ArrayList<>();
            // Both strings are split on "_" and paired by index. For example, "80_65_90" with
            // "I_like_it" gives (I,80), (like,65), (it,90). Fewer words than scores throws
            // ArrayIndexOutOfBoundsException, and a non-numeric score throws
            // NumberFormatException.
            String[] splitScore = trackInfo.scoreDetail.split("_");
            String[] splitWord = trackInfo.wordDetail.split("_");
            for (int i = 0; i < splitScore.length; i++) {
                int score = Integer.parseInt(splitScore[i]);
                String word = splitWord[i];
                wordBeans.add(i, new WordBean(word, score));
            }
            EvaluationWordAdapter wordAdapter = new EvaluationWordAdapter(wordBeans, result);
            layoutManager = new FlexboxLayoutManager(context);
            layoutManager.setFlexDirection(FlexDirection.ROW);
            layoutManager.setFlexWrap(FlexWrap.WRAP);
            layoutManager.setJustifyContent(JustifyContent.CENTER);
            // Only the checked row's word adapter receives the shared scoreViews list; other rows'
            // adapters keep their own.
            if (trackInfo.isItemCheck) {
                scoreViews.clear();
                wordAdapter.scoreViews = scoreViews;
            }
            itemHolder.longRecyclerView.setLayoutManager(layoutManager);
            itemHolder.longRecyclerView.setAdapter(wordAdapter);
            // ACTION_UP is forwarded to the row's click, so a tap on the word list reaches
            // handleItemClick. Returning false leaves the event to the list, so scrolling still
            // works.
            itemHolder.longRecyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        itemHolder.itemView.performClick();
                    }
                    return false;
                }
            });

            if (itemHolder.longScoreView != null) {
                // The total score is cast to int before it reaches the star view.
                itemHolder.longScoreView.setScore((int) result.score);
            }
            // Each sub-score is shown with a "%" suffix and a localized label.
            itemHolder.fluencyView.setRecordScore(result.fluency, "%", context.getResources().getString(R.string.record_score_type_fluency));
            itemHolder.integrityView.setRecordScore(result.integrity, "%", context.getResources().getString(R.string.record_score_type_integrity));
            itemHolder.accuracyView.setRecordScore(result.pron, "%", context.getResources().getString(R.string.record_score_type_pron));
            return;

        }
        //显示长句未选中或者长句的一次评测
        if (trackInfo.scoreDetail != null && !trackInfo.isExpand) {

            // Utils maps the score to one of seven star levels, from zero to three stars in half
            // steps, each with its own drawable.
            Utils.STAR_STATUS starStatus = Utils.getStarStatus(trackInfo.score);
            switch (starStatus) {
                case STAR0:
                    itemHolder.scoreIcon.setImageResource(R.drawable.recite_star_zero);
                    break;
                case STAR05:
                    itemHolder.scoreIcon.setImageResource(R.drawable.recite_star_half);
                    break;
                case STAR10:
                    itemHolder.scoreIcon.setImageResource(R.drawable.recite_star_one);
                    break;
                case STAR15:
                    itemHolder.scoreIcon.setImageResource(R.drawable.recite_star_onehalf);
                    break;
                case STAR20:
                    itemHolder.scoreIcon.setImageResource(R.drawable.recite_star_two);
                    break;
                case STAR25:
                    itemHolder.scoreIcon.setImageResource(R.drawable.recite_star_twohalf);
                    break;
                case STAR30:
                    itemHolder.scoreIcon.setImageResource(R.drawable.recite_star_three);
                    break;
            }

            if (itemHolder.scoreTitleList != null) {
                itemHolder.scoreTitleList.setMaxHeight((int) (300 * Utils.getScreenSize(context)[1] / 667f));
                itemHolder.scoreTitleList.setMaxWidth((int) (250 * Utils.getScreenSize(context)[0] / 375f));
            }
            EvalResult evalResult = new EvalResult();
            evalResult.score = trackInfo.score;
            evalResult.integrity = trackInfo.integrity;
            evalResult.fluency = trackInfo.fluencyOverall;
            evalResult.pron = trackInfo.accuracy;
            List<WordBean> wordBeans = new ArrayList<>();
            String[] splitScore = trackInfo.scoreDetail.split("_");
            String[] splitWord = trackInfo.wordDetail.split("_");
            for (int i = 0; i < splitScore.length; i++) {
                int score = Integer.parseInt(splitScore[i]);
                String word = splitWord[i];
                wordBeans.add(i, new WordBean(word, score));
            }
            EvaluationWordAdapter adapter = new EvaluationWordAdapter(wordBeans, evalResult);
            layoutManager = new FlexboxLayoutManager(context);
            layoutManager.setFlexDirection(FlexDirection.ROW);
            layoutManager.setFlexWrap(FlexWrap.WRAP);
            layoutManager.setJustifyContent(JustifyContent.CENTER);
            if (trackInfo.isItemCheck) {
                scoreViews.clear();
                adapter.scoreViews = scoreViews;
            }
            itemHolder.scoreTitleList.setLayoutManager(layoutManager);
            itemHolder.scoreTitleList.setAdapter(adapter);
            itemHolder.scoreTitleList.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        itemHolder.itemView.performClick();
                    }
                    return false;
                }
            });
            itemHolder.scoreExpandGroup.setVisibility(View.VISIBLE);
            itemHolder.titleView.setVisibility(View.GONE);
            itemHolder.longGroup.setVisibility(View.GONE);
            itemHolder.evaluationWidgets.setVisibility(View.GONE);
        } else {
            //显示原始句子
            itemHolder.scoreExpandGroup.setVisibility(View.GONE);
            itemHolder.titleView.setVisibility(View.VISIBLE);
            itemHolder.longGroup.setVisibility(View.GONE);

        }
    }

    /**
     * Re-records a scored sentence. The clicked track becomes checked and evaluating with playback
     * off, and every item with a different track_id loses its flags and is rebound. Items that
     * share the clicked track_id keep their flags. The clicked row's rebind then starts the
     * evaluation in onBindViewHolder. The tracking event is sent only when the container is a
     * DyMagicClickReadController, labelled with the main track id and long index joined by "_".
     */
    private void handleRecheckClick(DyFollowReadTrackInfo trackInfo, int position, Context context, View v) {
        if (Utils.isFastClick()) return;
        if (listener == null || trackInfo == null) return;
        for (DyFollowReadTrackInfo item : trackInfos) {
            if (item.trackInfoBean.track_id == trackInfo.trackInfoBean.track_id) {
                trackInfo.isItemCheck = true;
                trackInfo.isEvaluation = true;
                trackInfo.isPlaying = false;

            } else {
                trackInfo.isPlaying = false;
                item.isItemCheck = false;
                item.isPlaying = false;
                item.isEvaluation = false;
                notifyItemChanged(trackInfos.indexOf(item));
            }
        }
        listener.onItemClick(trackInfo, position);
        notifyItemChanged(trackInfos.indexOf(trackInfo));
        if (container != null && container instanceof DyMagicClickReadController) {
            ClickTrackUtil.getInstance().trackButton(context, ((DyMagicClickReadController) container).getBookId(),
                    "智能拆分长句再次评测", trackInfo.mainTrackInfo.track_id + "_" + trackInfo.longIndex);
        }

    }


    /**
     * Has no fast-click guard and does nothing unless the recording file exists. It toggles play
     * on the clicked track, clears play and check on the others, and rebinds every row so the
     * icons and the voice animation follow the new flags.
     */
    private void handlePlayClick(DyFollowReadTrackInfo trackInfo, View v) {
        if (listener == null || trackInfo == null) return;
        if (!hasValidLocalFile(trackInfo)) {
            return;
        }
        for (DyFollowReadTrackInfo item : trackInfos) {
            if (item.trackInfoBean.track_id == trackInfo.trackInfoBean.track_id) {
                trackInfo.isPlaying = !trackInfo.isPlaying;
                trackInfo.isItemCheck = true;
            } else {
                item.isPlaying = false;
                item.isItemCheck = false;
            }
        }
        listener.onItemPlay(trackInfo);
        notifyDataSetChanged();
    }

    /**
     * Ignored for a fast repeat click, for a checked row that already has a score, and while the
     * row is evaluating. An unscored row is switched to evaluating, so its rebind starts
     * recording. A scored row is expanded instead. Other rows always lose their check and
     * evaluation flags, but lose playback only when the clicked row is unscored, so audio can keep
     * playing while a scored row expands.
     */
    private void handleItemClick(DyFollowReadTrackInfo trackInfo, int position, Context context, View v) {
        if (Utils.isFastClick()) return;
        if (trackInfo.scoreDetail != null && trackInfo.isItemCheck) return;
        if (listener == null) return;
        if (trackInfo.isEvaluation) return;
        for (DyFollowReadTrackInfo item : trackInfos) {
            if (item.trackInfoBean.track_id == trackInfo.trackInfoBean.track_id) {
                trackInfo.isItemCheck = true;
                if (trackInfo.scoreDetail == null) {
                    trackInfo.isEvaluation = true;
                    trackInfo.isPlaying = false;
                } else {
                    trackInfo.isExpand = true;
                }
            } else {
                item.isItemCheck = false;
                if (trackInfo.scoreDetail == null) {
                    item.isPlaying = false;
                }
                item.isEvaluation = false;
                notifyItemChanged(trackInfos.indexOf(item));
            }
        }
        listener.onItemClick(trackInfo, position);
        // An evaluating row is scrolled by the runnable posted during its bind, so scrolling here
        // covers only the expand case.
        if (!trackInfo.isEvaluation) listener.smoothScroll(position);
        notifyItemChanged(trackInfos.indexOf(trackInfo));
        if (container != null && trackInfo.isEvaluation && container instanceof DyMagicClickReadController) {
            ClickTrackUtil.getInstance().trackButton(context, ((DyMagicClickReadController) container).getBookId(),
                    "智能拆分长句评测", trackInfo.mainTrackInfo.track_id + "_" + trackInfo.longIndex);
        }

    }

    private static boolean hasValidLocalFile(DyFollowReadTrackInfo trackInfo) {
        if (trackInfo != null) {
            String localPath = trackInfo.localPath;
            if (localPath == null || TextUtils.isEmpty(localPath)) {

                return false;
            }
            File file = new File(trackInfo.localPath.replace("file://", ""));
            if (!file.exists() || FileUtil.isEmptyFile(file)) {

                return false;
            }
        }

        return true;
    }


    /**
     * Returns null for a null view. Otherwise the rectangle is the on-screen location plus the
     * measured size: a view at (100, 200) measuring 300x50 gives RectF(100, 200, 400, 250). Before
     * measurement the size is zero.
     */
    public static RectF getViewRectOnScreen(View view) {
        if (view == null) {
            return null;
        }
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new RectF(location[0], location[1], location[0] + width, location[1] + height);
    }

    /**
     * Looks up each child view once per holder. Several of them are null-checked in
     * onBindViewHolder before use.
     */
    final class LongSentenceHolder extends RecyclerView.ViewHolder {
        ImageView scoreIcon;
        TextView indexView;
        TextView titleView;
        ConstraintLayout rootView;
        Group scoreExpandGroup;
        Group longGroup;
        MaxHeightRecyclerView scoreTitleList;
        MaxHeightRecyclerView longRecyclerView;
        FollowLongEvaluationWidgets evaluationWidgets;
        ImageView recordPlayIcon;
        TextView longRecordView;
        TextView longAgainView;
        ImageView recordVoiceView;
        RecordScoreTextView integrityView;
        RecordScoreTextView accuracyView;
        RecordScoreTextView fluencyView;
        DyStarScoreView longScoreView;


        LongSentenceHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.rootView);
            titleView = itemView.findViewById(R.id.title);
            indexView = itemView.findViewById(R.id.tvIndex);
            scoreIcon = itemView.findViewById(R.id.tvScore);
            scoreExpandGroup = itemView.findViewById(R.id.score_expand_group);
            scoreTitleList = itemView.findViewById(R.id.score_title_rv);
            longRecyclerView = itemView.findViewById(R.id.long_recycler);
            longScoreView = itemView.findViewById(R.id.long_score);
            integrityView = itemView.findViewById(R.id.follow_read_tv_integrity);
            accuracyView = itemView.findViewById(R.id.follow_read_tv_accuracy);
            fluencyView = itemView.findViewById(R.id.follow_read_tv_fluency);
            longGroup = itemView.findViewById(R.id.long_group);
            recordVoiceView = itemView.findViewById(R.id.long_record_voice);
            longRecordView = itemView.findViewById(R.id.long_record);
            longAgainView = itemView.findViewById(R.id.long_again);
            recordPlayIcon = itemView.findViewById(R.id.long_record_play_icon);
            evaluationWidgets = itemView.findViewById(R.id.follow_new_evaluation);
        }
    }

    /**
     * Sends stop and cancels the timeout once per started evaluation. Later calls only log until a
     * new evaluation resets stopRequested, and nothing happens while evaluationMediator is null.
     */
    public final void stopCurrentEvaluation() {
        LogUtil.log("FollowLongSentenceAdapter", 3, "stopEvaluation");
        if (evaluationMediator != null) {
            if (!stopRequested) {
                evaluationMediator.stopEvaluation();
                evaluationMediator.cancelEvaluationTimeOut();
                stopRequested = true;
            } else {
                LogUtil.log("FollowLongSentenceAdapter", 3, "evaluationStopping,please waiting!");
            }
        }
    }

    /**
     * onShowHollow receives the evaluating row's view after layout, and smoothScroll receives the
     * position captured when the row was bound.
     */
    public interface ItemActionListener {
        void onItemClick(DyFollowReadTrackInfo trackInfo, int position);

        void onStopPlay();

        void onItemPlay(DyFollowReadTrackInfo trackInfo);

        void onShowHollow(View v);

        void smoothScroll(int mScrollToPosition);

    }
}
