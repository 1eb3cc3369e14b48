/*
 * Drives a recite screen's bottom recording panel, switching between a countdown phase and a
 * recording phase. The countdown phase shows a numeric text view, the "click" title image and the
 * recording view's countdown. The recording phase plays two Lottie voice animations and shows the
 * normal title image. The timed countdowns share one countDownTime counter and one RxJava
 * Disposable, and each timer reaching zero enters the recording phase, runs the caller's CallBack
 * and disposes itself. dyWaitClick instead stores a callback with no timer, which only
 * enterDyRecord fires.
 */
package diyi.book.recite.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.jalrorix.commonlib.view.WaveRecordingView;

import diyi.book.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import jalrorix.booksdk.ClickSoundPlayer;

public class DyReciteMagicEvaluationWidgets extends FrameLayout {
    private View rootEvaluationView;
    private AppCompatImageView ivProgress, ivTitle;
    // 背景内容底部
    private View bgContentBottom;
    private TextView countDownView;
    private WaveRecordingView recordingView;
    private LottieAnimationView lottieView,lottieViewRight;
    private FrameLayout mController;
    /**
     * The active countdown subscription, or null when no timer runs; release() disposes and clears
     * it.
     */
    private Disposable disposable;
    private OnEvaluationProgressIconClickListener clickListener;

    public interface OnEvaluationProgressIconClickListener {
        void onClick();
    }

    public interface CallBack {
        void onComplete();
    }
    /**
     * Set by dyWaitClick and consumed once by enterDyRecord, which nulls it after calling it.
     */
    CallBack dyWaitCallBack;

    public DyReciteMagicEvaluationWidgets(Context context) {
        this(context, null);
    }

    public DyReciteMagicEvaluationWidgets(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DyReciteMagicEvaluationWidgets(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // With this widget as root, the layout is attached here and the returned view is the
        // widget itself, so the transparent background applies to the whole widget.
        View view = inflate(context, R.layout.recite_read_evaluation, this);
        view.setBackgroundColor(Color.TRANSPARENT);
        initView(view);
    }

    public View getBgContentBottom() {
        return bgContentBottom;
    }

    public void setController(FrameLayout c) {
        mController = c;
    }

    public View getEvaluationProgressView() {
        return ivProgress;
    }

    public View getEvaluationView() {
        return rootEvaluationView;
    }

    public View getEvaluationTitle() {
        return ivTitle;
    }

    private void initView(View view) {
        rootEvaluationView = view.findViewById(R.id.root);
        lottieView = view.findViewById(R.id.follow_read_lottie_view);
        lottieViewRight = view.findViewById(R.id.follow_read_lottie_view_right);
        recordingView = view.findViewById(R.id.follow_read_evaluation_recording);
        ivProgress = view.findViewById(R.id.follow_read_iv_evaluation_progress);
        countDownView = view.findViewById(R.id.countDownView);
        ivTitle = view.findViewById(R.id.follow_read_evaluation_bottom_iv_title);
        ivProgress.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onClick();
                }
            }
        });
        // Both animation views load the same asset with identical settings, so the two sides play
        // the same animation.
        lottieView.setAnimation("voice_lottie.json");
        lottieView.setRenderMode(RenderMode.HARDWARE);
        lottieView.enableMergePathsForKitKatAndAbove(true);
        lottieViewRight.setAnimation("voice_lottie.json");
        lottieViewRight.setRenderMode(RenderMode.HARDWARE);
        lottieViewRight.enableMergePathsForKitKatAndAbove(true);
    }

    /**
     * Puts the panel in the countdown look with a blank counter and starts no timer. The stored
     * callback runs only when enterDyRecord is called.
     */
    public void dyWaitClick(CallBack callBack) {
        ivTitle.setImageResource(R.drawable.follow_read_evaluation_bottom_title_click);
        recordingView.showCountDown();
        countDownView.setVisibility(View.VISIBLE);
        countDownTime = 5;
        countDownView.setText("");
        dyWaitCallBack = callBack;
    }
    /**
     * Counter shared by every countdown method, each of which overwrites this initial value before
     * use.
     */
    int countDownTime = 3;

    /**
     * Example: the counter starts at 3 and ticks every 1000 ms after an error, otherwise every
     * 1100 ms. The display goes 3, 2, 1, 0, so the callback fires after 3000 ms or 3300 ms.
     */
    public void showReciteCountDown(boolean isError, CallBack callBack) {
        if(isError){
            ClickSoundPlayer.getInstance().playClickIfEnabled("read_error.mp3");
        }
        ivTitle.setImageResource(R.drawable.follow_read_evaluation_bottom_title_click);
        recordingView.showCountDown();
        countDownView.setVisibility(View.VISIBLE);
        lottieView.setVisibility(VISIBLE);
        lottieViewRight.setVisibility(VISIBLE);
        countDownTime = 3;
        countDownView.setText(String.valueOf(countDownTime));
        // Disposes any running timer first, so two subscriptions never decrement the shared
        // counter at once.
        release();
        // take(4) allows one tick beyond the three needed, but the zero branch disposes the
        // subscription before that tick arrives. observeOn delivers each tick on the main thread,
        // where the views are updated.
        disposable = Observable.interval(isError ? 1000 : 1100, TimeUnit.MILLISECONDS)
                .take(4).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    countDownTime = countDownTime - 1;
                    countDownView.setText(String.valueOf(countDownTime));
                    if (countDownTime == 0) {
                        countDownView.setVisibility(View.GONE);
                        lottieView.playAnimation();
                        lottieViewRight.playAnimation();
                        ivTitle.setImageResource(R.drawable.follow_read_evaluation_bottom_title);
                        if (callBack != null) {
                            callBack.onComplete();
                        }
                        // Disposing inside the tick handler stops the remaining interval tick and
                        // clears the field.
                        release();
                    }
                });
    }

    /**
     * Ends the wait started by dyWaitClick by entering the recording phase and firing the stored
     * callback.
     */
    public void enterDyRecord() {
        countDownView.setVisibility(View.GONE);
        lottieView.setVisibility(VISIBLE);
        lottieView.playAnimation();
        lottieViewRight.setVisibility(VISIBLE);
        lottieViewRight.playAnimation();
        ivTitle.setImageResource(R.drawable.follow_read_evaluation_bottom_title);
        if (dyWaitCallBack != null) {
            dyWaitCallBack.onComplete();
        }
        // Cleared after use, so a second call enters the recording phase without firing the
        // callback again.
        dyWaitCallBack = null;
        release();
    }

    /**
     * Only halts the recording view's countdown and the two animations. Visibility, the title
     * image and any running timer are left as they are.
     */
    public void stopCountDown() {
        recordingView.stopCountDown();
        lottieView.cancelAnimation();
        lottieViewRight.cancelAnimation();
    }

    /**
     * Enters the recording phase like a timer reaching zero, but disposes the timer without
     * invoking any callback.
     */
    public void endCountDown() {
        recordingView.stopCountDown();
        countDownView.setVisibility(View.GONE);
        lottieView.setVisibility(VISIBLE);
        lottieView.playAnimation();
        lottieViewRight.setVisibility(VISIBLE);
        lottieViewRight.playAnimation();
        ivTitle.setImageResource(R.drawable.follow_read_evaluation_bottom_title);
        release();
    }

    /**
     * Hides the whole widget and stops the recording view's countdown and both animations.
     */
    public void hide() {
        setVisibility(GONE);
        recordingView.stopCountDown();
        lottieView.cancelAnimation();
        lottieViewRight.cancelAnimation();
    }

    /**
     * Restores the countdown display to "3" with both animation views invisible but keeping their
     * space, ready for the next showReciteCountDown.
     */
    public void hideLottieView() {
        lottieView.setVisibility(INVISIBLE);
        lottieViewRight.setVisibility(INVISIBLE);
        countDownTime = 3;
        countDownView.setText(String.valueOf(countDownTime));
        countDownView.setVisibility(VISIBLE);
    }

    public void setOnEvaluationProgressIconClickListener(OnEvaluationProgressIconClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void startCountDown(long time) {
        recordingView.startCountDown(time);
    }

    /**
     * Example: the counter starts at 5 with one-second ticks and reaches 0 after 5000 ms. take(6)
     * leaves one spare tick, which the zero branch's release() cancels.
     */
    public void showTipsCountDown(CallBack callBack) {
        ivTitle.setImageResource(R.drawable.follow_read_evaluation_bottom_title_click);
        recordingView.showCountDown();
        countDownView.setVisibility(View.VISIBLE);
        countDownTime = 5;
        countDownView.setText(String.valueOf(countDownTime));
        release();
        disposable = Observable.interval(1000, TimeUnit.MILLISECONDS).take(5 + 1)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    countDownTime = countDownTime - 1;
                    countDownView.setText(String.valueOf(countDownTime));
                    if (countDownTime == 0) {
                        countDownView.setVisibility(View.GONE);
                        lottieView.setVisibility(VISIBLE);
                        lottieView.playAnimation();
                        lottieViewRight.setVisibility(VISIBLE);
                        lottieViewRight.playAnimation();
                        ivTitle.setImageResource(R.drawable.follow_read_evaluation_bottom_title);
                        if (callBack != null) {
                            callBack.onComplete();
                        }
                        release();
                    }
                });
    }

    /**
     * lottieView starts shifted right by its own width and lottieViewRight shifted left by its
     * width. Both then slide back to their laid-out positions in 100 ms. Before layout both widths
     * are 0, so no slide is visible.
     */
    public void showCountDownView() {
        lottieView.setVisibility(VISIBLE);
        lottieView.playAnimation();
        lottieViewRight.setVisibility(VISIBLE);
        lottieViewRight.playAnimation();
        lottieView.setTranslationX(lottieView.getWidth());
        lottieView.animate().translationX(0).setDuration(100).start();
        lottieViewRight.setTranslationX(-lottieViewRight.getWidth());
        lottieViewRight.animate().translationX(0).setDuration(100).start();
        recordingView.showCountDown();
    }

    /**
     * Calling this with no active timer does nothing, so any method may call it unconditionally.
     */
    public void release() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }
}
