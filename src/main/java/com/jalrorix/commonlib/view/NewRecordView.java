/*
 * A composite recording button that moves through three states: ready, recording and recorded. A
 * click, after a permission request and an evaluation-count check, toggles the state.
 * updateRecordState is where the status changes: it runs or tears down the start animation, shows
 * or clears the score panel, and tells the RecordViewContainerCallback to start, stop or cancel.
 * After the start animation, the nested RecordProgress ring ticks on a main-looper Handler and
 * moves the view to recorded when the timeout is reached. Results arrive through updateUI.
 */
package com.jalrorix.commonlib.view;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.bumptech.glide.Glide;
import com.carlos.voiceline.mylibrary.VoiceLineView;
import com.brirafen.core_evaluation.bean.EvalResult;
import com.jalrorix.tools.ActivityTracker;
import core.book.view.DyStarScoreView;
import com.jalrorix.tools.PermissionHelper;
import com.jalrorix.util.LogUtil;
import com.jalrorix.util.Utils;

import diyi.book.R;

import java.lang.ref.WeakReference;

public class NewRecordView extends ConstraintLayout {
    private static final String FLUENCY_UNIT = "%";
    private static final String SCORE_UNIT = "分";
    private static final String TAG = "NewRecordView";
    /**
     * The view starts in STATUS_RECORD_READY. The no-argument updateRecordState moves RECORDING to
     * RECORDED and any other status to RECORDING.
     */
    public static final int STATUS_RECORDED = 1;
    public static final int STATUS_RECORDING = 0;
    public static final int STATUS_RECORD_READY = 2;
    private Context context;
    private AppCompatImageView recordIcon;
    private AppCompatImageView recordIconCover;
    private VoiceLineView recordVoiceLine;
    private RecordProgress recordProgress;
    private TextView tvRecordMind;
    private int circleStrokeWidth;
    private int recordProgressWidth; //录音圈宽度
    private int recordProgressHeight;//录音圈高度
    private int currentRecordStatus = STATUS_RECORD_READY;

    /**
     * Holds seconds, not milliseconds: setRecordTimeoutMillis divides by 1000 before storing. The
     * value becomes RecordProgress's maxProgress.
     */
    private long timeOutMillis;
    private String handingText;

    private DyStarScoreView tvRecordScore;
    private TextView tvRecordScoreType;
    private RecordScoreTextView tvRecordFluency, tvRecordIntegrity, tvRecordAccuracy;
    private Group tvRecordScoreGroup;
    private AppCompatImageView ivRecordPlay;
    private RecordViewContainerCallback containerCallback;
    /**
     * Cleared whenever a state other than recorded is applied. Its localpath is what the play
     * button asks the container to play.
     */
    private EvalResult evalResult;//录音结果

    public NewRecordView(@NonNull Context context) {
        this(context, null);
    }

    public NewRecordView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewRecordView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflating with attachToRoot true makes the layout's children direct children of this
        // ConstraintLayout, and every lookup below depends on the ids in that layout.
        View view = LayoutInflater.from(context).inflate(R.layout.record_layout, this, true);
        recordIcon = view.findViewById(R.id.record_icon);
        recordIconCover = view.findViewById(R.id.record_icon_cover);
        recordVoiceLine = view.findViewById(R.id.record_voice_line);
        recordProgress = view.findViewById(R.id.record_progress);
        tvRecordMind = view.findViewById(R.id.tv_record_mind);
        tvRecordScore = view.findViewById(R.id.tv_record_score);
        tvRecordScoreType = view.findViewById(R.id.tv_record_score_type);
        tvRecordFluency = view.findViewById(R.id.tv_record_fluency);
        tvRecordIntegrity = view.findViewById(R.id.tv_record_integrity);
        tvRecordAccuracy = view.findViewById(R.id.tv_record_accuracy);
        tvRecordScoreGroup = view.findViewById(R.id.tv_record_score_group);
        ivRecordPlay = view.findViewById(R.id.img_record_play);
        setBackgroundResource(R.drawable.bg_record_view);
        setClickable(true);
        setFocusable(true);
        initDimens();
        initClickListener();
    }

    private void initDimens() {
        circleStrokeWidth = context.getResources().getDimensionPixelSize(R.dimen.record_progress_width);
        // Both take the same dimension, and onSizeChanged uses half of it as the ring radius.
        recordProgressWidth = recordProgressHeight
                = context.getResources().getDimensionPixelSize(R.dimen.recording_icon_height);
        recordProgress.setCircleStrokeWidth(circleStrokeWidth);
        recordProgress.setOutCircleColor(Color.parseColor("#E1F6FF"));
        recordProgress.setProgressCircleColor(Color.parseColor("#51CFFF"));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The radius must be set before setOutSize, because setOutSize builds the arc bounds from
        // it. The ring is centred at half of this container's width, measured in the progress
        // view's own coordinates.
        recordProgress.setCircleRadius((int) (recordProgressHeight / 2f));
        recordProgress.setOutSize(w);
    }


    /*****************************************录音按钮***************************************************/
    public void setVolume(int volume) {
        // The voice line shows only for a positive volume while recording, which is why
        // setVolume(0) in updateRecordState hides it.
        recordVoiceLine.setVisibility(volume > 0 && currentRecordStatus == STATUS_RECORDING ? View.VISIBLE : View.GONE);
        recordVoiceLine.setVolume(volume);
        recordVoiceLine.invalidate();
    }

    /**
     * The cover shrinks to 70% in 100 ms and then reveals the ring. The icon shrinks to 10% in 250
     * ms, switches to the pressed image and grows back in 250 ms. The container starts recording
     * only after the shrink, and the ring starts only after the regrow. Each listener checks the
     * status first, so a stop during the animation restores the icon scale and skips the remaining
     * steps.
     */
    private void recordingWithAnimator() {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(
                recordIconCover,
                "scaleX",
                0.7f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(
                recordIconCover,
                "scaleY",
                0.7f);
        animatorSet = new AnimatorSet();
        animatorSet.play(animatorX).with(animatorY);
        animatorSet.setDuration(100);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.start();

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                recordProgress.setVisibility(VISIBLE);
            }
        });

        recordIcon.animate()
                .scaleX(0.1f)
                .scaleY(0.1f)
                .setDuration(250)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        LogUtil.log(TAG, Log.VERBOSE, "onAnimationEnd");
                        // The status may have left recording during the shrink. Re-enabling the
                        // cover undoes the disable applied when recording began, so the button
                        // stays usable.
                        if (currentRecordStatus != STATUS_RECORDING) {
                            recordIconCover.setEnabled(true);
                            recordIcon.setScaleX(1f);
                            recordIcon.setScaleY(1f);
                            return;
                        }
                        tvRecordMind.setText("录音中");
                        callOnStart();
                        recordIconCover.setEnabled(true);
                        recordIcon.setImageResource(R.drawable.record_icon_pressed);
                        recordIcon.animate().scaleX(1f).scaleY(1f).setDuration(250).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                LogUtil.log(TAG, Log.VERBOSE, " 最后一段动画结束,onAnimationEnd");
                                super.onAnimationEnd(animation);
                                if (currentRecordStatus != STATUS_RECORDING) {
                                    recordIcon.setScaleX(1f);
                                    recordIcon.setScaleY(1f);
                                    return;
                                }
                                // When the ring completes, the view moves to recorded, which stops
                                // the ring and ends the recording through callOnStop.
                                recordProgress.start(timeOutMillis, new RecordProgress.ProgressCallback() {
                                    @Override
                                    public void onRecordIng(float progress) {
                                    }

                                    @Override
                                    public void onRecordEnd() {
                                        updateRecordState(STATUS_RECORDED);
                                    }
                                });
                            }
                        }).start();
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        LogUtil.log(TAG, Log.VERBOSE, "onAnimationStart");
                    }
                })
                .start();
    }

    /**
     * Only the cover animation is kept here, for resetAnimator to cancel; the icon's animation is
     * reached through recordIcon.animate().
     */
    private AnimatorSet animatorSet;

    private void resetAnimator() {
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
            animatorSet = null;
        }
        ViewPropertyAnimator propertyAnimator = recordIcon.animate();
        if (propertyAnimator != null) {
            propertyAnimator.cancel();
        }
    }

    public void showText(String handingText) {
        this.handingText = handingText;
        setEnabled(false);
    }


    public void updateRecordState() {
        updateRecordState(currentRecordStatus == STATUS_RECORDING ? STATUS_RECORDED : STATUS_RECORDING);
    }

    public void updateRecordState(int state) {
        updateRecordState(state, false);
    }

    /**
     * The score panel is updated before the equality check, so re-applying recorded still
     * refreshes the shown result. callStop is read before the status changes, so it records
     * whether a recording was in progress. Leaving recording fires cancel when cancelRecording is
     * true and stop otherwise; leaving ready or recorded fires neither.
     */
    public void updateRecordState(int state, boolean cancelRecording) {
        LogUtil.log(TAG, Log.VERBOSE, "updateRecordState state : " + state + "---currentRecordStatus : " + currentRecordStatus);
        updateRecordScore(state == STATUS_RECORDED ? View.VISIBLE : View.GONE);
        boolean callStop = currentRecordStatus == STATUS_RECORDING;
        if (state == currentRecordStatus) {
            return;
        }
        currentRecordStatus = state;
        // This runs after the assignment so the margin follows the new status.
        updateCoverIconLayout();
        if (currentRecordStatus == STATUS_RECORDING) {
            recordIconCover.setEnabled(false);
            // containerCallback is used here without a null check, so it must be set before the
            // first recording starts.
            containerCallback.requestPlaySound(true);
            recordingWithAnimator();
        } else {
            // Cancelling both animations halts the start sequence. Any listener that still runs
            // finds a non-recording status and only restores the scale.
            resetAnimator();
            setVolume(0);
            recordIcon.setImageResource(R.drawable.record_icon_unpressed);
            tvRecordMind.setText("点击后录音");
            recordIconCover.setScaleX(1f);
            recordIconCover.setScaleY(1f);
            recordProgress.stop();
            if (callStop) {
                if (cancelRecording) {
                    callOnCancel();
                } else {
                    callOnStop();
                }
            }
        }
    }

    /**
     * Example: 0.5 gives 127, because the product is truncated to int.
     */
    public void setBgAlpha(float alpha) {
        bgAlpha = (int) (255 * alpha);
    }

    /**
     * 设置录音超时时间
     *
     * @param timeOutMillis 毫秒
     */
    public void setRecordTimeoutMillis(long timeOutMillis) {
        this.timeOutMillis = timeOutMillis / 1000;
    }

    /**
     * A full outer circle plus an arc swept clockwise from the top. The sweep angle advances every
     * 100 ms through messages to a main-looper handler until maxProgress is reached.
     */
    public static class RecordProgress extends View {
        private int circleStrokeWidth;
        private float currentProgress;
        private float maxProgress;
        private int angle;
        private Paint outPaint = new Paint();
        private Paint progressPaint;
        private int circleRadius;
        private int outSize;
        private RectF rectF;
        private ProgressCallback callback;
        private final RecordHandler handler = new RecordHandler(RecordProgress.this, Looper.getMainLooper());

        public RecordProgress(Context context) {
            this(context, null);
        }

        public RecordProgress(Context context, @Nullable AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public RecordProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            outPaint.setAntiAlias(true);
            outPaint.setStyle(Paint.Style.STROKE);
            progressPaint = new Paint();
            progressPaint.setAntiAlias(true);
            progressPaint.setStyle(Paint.Style.STROKE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // The circle's radius is reduced by the stroke width, and it is centred at (outSize/2,
            // circleRadius), so it lies on the same circle that rectF bounds for the arc.
            canvas.drawCircle(outSize / 2f, circleRadius, circleRadius - circleStrokeWidth, outPaint);
            canvas.drawArc(rectF, -90, angle, false, progressPaint);
        }

        public void setCircleRadius(int circleRadius) {
            this.circleRadius = circleRadius;
        }

        public void setOutCircleColor(int color) {
            outPaint.setColor(color);
        }

        public void setCircleStrokeWidth(int circleStrokeWidth) {
            this.circleStrokeWidth = circleStrokeWidth;
            outPaint.setStrokeWidth(circleStrokeWidth);
            progressPaint.setStrokeWidth(circleStrokeWidth);
        }

        public void setProgressCircleColor(int color) {
            progressPaint.setColor(color);
        }

        public void setOutSize(int outSize) {
            this.outSize = outSize;
            // Example: outSize 200, radius 50 and stroke 4 give the bounds (54, 4, 146, 96), which
            // match a circle of radius 46 centred at (100, 50). The radius and stroke width must
            // be set first, because the bounds are computed from them at this point.
            rectF = new RectF(outSize / 2f - circleRadius + circleStrokeWidth,
                    circleStrokeWidth,
                    outSize / 2f + circleRadius - circleStrokeWidth,
                    circleRadius * 2 - circleStrokeWidth);
        }

        private static final long UPDATE_INTERVAL = 100;

        /**
         * Throws for a non-positive duration, because updateProgress divides by it. Progress is
         * not reset here; it continues from what stop last zeroed, or from 0 on a new view. The
         * first tick runs immediately.
         */
        public void start(float maxRecordDuration, ProgressCallback callback) {
            if (maxRecordDuration <= 0f) {
                throw new IllegalArgumentException("maxProgress must be not zero!!!");
            }
            setVisibility(VISIBLE);
            this.maxProgress = maxRecordDuration;
            this.callback = callback;
            updateProgress();
        }

        /**
         * Removing every pending message ends the tick chain. Zeroing the fields makes the next
         * start begin from an empty ring.
         */
        public void stop() {
            setVisibility(GONE);
            handler.removeCallbacksAndMessages(null);
            angle = 0;
            currentProgress = 0;
            maxProgress = 0;
        }

        public void updateProgress() {
            // The expression reduces to 0.1 for any nonzero maxProgress, so each 100 ms tick adds
            // 0.1 and the ring fills in maxProgress seconds. Example: with maxProgress 60 the ring
            // takes 600 ticks; after about 10 s currentProgress is near 10 and the angle near 60,
            // reported as about 16.7 percent.
            float progress = 1.0f * maxProgress / (1000f * maxProgress / 100f);
            currentProgress += progress;
            // Repeated additions of 0.1 may not sum exactly to maxProgress. Clamping makes the
            // value land on it, and the equality check below depends on that.
            if (currentProgress > maxProgress) {
                currentProgress = maxProgress;
            }
            angle = (int) (currentProgress / maxProgress * 360);
            callback.onRecordIng(angle * 1.0f / 360 * 100);
            invalidate();
            // The next tick is posted before onRecordEnd runs. In this view, onRecordEnd leads to
            // stop, which removes that pending tick.
            handler.sendEmptyMessageDelayed(0, UPDATE_INTERVAL);
            if (currentProgress == maxProgress) {
                callback.onRecordEnd();
            }
        }

        public interface ProgressCallback {
            void onRecordIng(float progress);

            void onRecordEnd();
        }

        private static final int MSG_UPDATE_PROGRESS = 0;

        /**
         * Holds the progress view only weakly, so queued messages do not keep it reachable.
         * Messages that arrive after it is collected are ignored.
         */
        public static final class RecordHandler extends Handler {
            private WeakReference<RecordProgress> weakReference;

            public RecordHandler(RecordProgress recordProgress, Looper looper) {
                super(looper);
                weakReference = new WeakReference<>(recordProgress);
            }

            @Override
            public final void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                RecordProgress recordProgress = weakReference.get();
                // Only code 0 advances the ring, matching the what value that updateProgress
                // posts.
                if (recordProgress != null && msg.what == MSG_UPDATE_PROGRESS) {
                    recordProgress.updateProgress();
                }
            }
        }
    }

    /*****************************************录音按钮***************************************************/


    /*****************************************生命周期/点击处理***************************************************/
    private void initClickListener() {
        // Each click is debounced, then the audio permission is requested from the top activity.
        // The toggle runs in the callback given to PermissionHelper.request and is refused with a
        // toast once the container reports 3 or more evaluations.
        recordIconCover.setOnClickListener(v -> {
            if (Utils.isFastClick()) return;
            PermissionHelper.request(ActivityTracker.getTopActivity(), () -> {
                if (containerCallback != null) {
                    if (containerCallback.evaluationCount() >= 3) {
                        Utils.showToast(getContext(), getResources().getString(R.string.record_over_max_count_minder));
                        return;
                    }
                }
                updateRecordState();
            }, null, Manifest.permission.RECORD_AUDIO);
        });
        // Playback is toggled through the container. Playing reads evalResult.localpath, and the
        // result is cleared whenever the view leaves recorded.
        ivRecordPlay.setOnClickListener(v -> {
            if (Utils.isFastClick()) return;
            if (containerCallback != null) {
                LogUtil.log(TAG, Log.VERBOSE, "isRecordPlaying :" + containerCallback.isRecordPlaying());
                if (containerCallback.isRecordPlaying()) {
                    containerCallback.requestStopPlayRecord();
                } else {
                    containerCallback.requestPlayRecord(evalResult.localpath);
                }
            }
        });
    }

    private int bgAlpha;

    public void setRecordViewContainerCallback(RecordViewContainerCallback containerCallback) {
        this.containerCallback = containerCallback;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (containerCallback != null) {
            containerCallback.onViewDetached();
        }
    }

    private void callOnStart() {
        if (containerCallback != null) {
            containerCallback.startRecord();
        }
    }

    private void callOnStop() {
        if (containerCallback != null) {
            // This pairs with the requestPlaySound(true) sent when recording begins; the cancel
            // path sends no such call.
            containerCallback.requestPlaySound(false);
            containerCallback.stopRecord();
        }
    }

    private void callOnCancel() {
        if (containerCallback != null) {
            containerCallback.cancelRecord(false);
        }
    }

    /**
     * Moves to recorded with the cancel flag, so an ongoing recording ends through cancelRecord
     * instead of stopRecord. When no recording is running, no container call is made.
     */
    public void cancelRecord() {
        updateRecordState(STATUS_RECORDED, true);
    }

    public void onAudioScoreResult(EvalResult result) {
        updateUI(result);
    }

    /*****************************************生命周期/点击处理***************************************************/

    /*****************************************录音结果处理***************************************************/
    /**
     * @param evalResult 为null 表示 录音还未开始 或者正在录音
     */
    public void updateUI(EvalResult evalResult) {
        // The result is stored first because updateRecordState reads it to fill the score panel. A
        // null result moves the view to ready and, if it was recording, ends the recording through
        // stopRecord.
        this.evalResult = evalResult;
        updateRecordState(evalResult != null ? STATUS_RECORDED : STATUS_RECORD_READY);
    }


    private void updateRecordScore(int visibility) {
        // Any non-recorded state clears the stored result, so the score panel and the play button
        // lose it together.
        if (visibility == View.GONE) {
            evalResult = null;
            tvRecordScoreGroup.setVisibility(GONE);
            return;
        }
        if (evalResult != null) {
            tvRecordScoreGroup.setVisibility(VISIBLE);
            tvRecordScore.setScore((int) evalResult.score);
            tvRecordScoreType.setText(getScoreType((int) evalResult.score));
            tvRecordFluency.setRecordScore(evalResult.fluency, FLUENCY_UNIT, getResources().getString(R.string.record_score_type_fluency));
            tvRecordIntegrity.setRecordScore(evalResult.integrity, FLUENCY_UNIT, getResources().getString(R.string.record_score_type_integrity));
            tvRecordAccuracy.setRecordScore(evalResult.pron, FLUENCY_UNIT, getResources().getString(R.string.record_score_type_pron));
        } else {
            tvRecordScoreGroup.setVisibility(GONE);
        }
    }

    private String getScoreType(int score) {
        // Thresholds are checked from the highest down, and a score equal to a threshold gets that
        // tier.
        if (score >= Utils.getExcellentScore()) {
            return "你读的真棒!";
        } else if (score >= Utils.getGoodScore()) {
            return "你读的还不错哦!";
        } else {
            return "要继续努力呢!";
        }
    }

    public void playRecordStateChanged(boolean isPlaying) {
        updatePlayRecordIcon(isPlaying);
    }

    private void updatePlayRecordIcon(boolean isPlaying) {//实例化Gif
        // true sets the static play drawable. false loads the record_playing_icon drawable as a
        // GIF through Glide, bound to this view's context.
        if (isPlaying) {
            ivRecordPlay.setImageResource(R.drawable.record_play_icon);
        } else {
            Glide.with(this.getContext()).asGif().load(R.drawable.record_playing_icon).into(ivRecordPlay);
        }
    }

    private void updateCoverIconLayout() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) recordIconCover.getLayoutParams();
        if (layoutParams != null) {
            // Recorded uses its own top margin for the cover, while ready and recording share the
            // other one.
            layoutParams.topMargin = currentRecordStatus == STATUS_RECORDED ? getResources().getDimensionPixelSize(R.dimen.record_icon_cover_recorded_margin_top)
                    : getResources().getDimensionPixelSize(R.dimen.record_icon_cover_margin_top);
            recordIconCover.setLayoutParams(layoutParams);
        }

    }
    /*****************************************录音结果处理***************************************************/
}
