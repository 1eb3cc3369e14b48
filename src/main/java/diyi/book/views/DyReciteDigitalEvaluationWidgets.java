/*
 * Builds the read-along evaluation overlay by inflating a fixed layout into this FrameLayout. It
 * then drives a 3-2-1 countdown text, two voice Lottie animations, a title image and the ring of a
 * DyWaveRecordingView. showReciteCountDown plays a cue sound and counts down on an RxJava interval
 * delivered on the main thread. When the count reaches zero it swaps the title, starts the Lottie
 * views and fires the CallBack. The single disposable field holds that countdown, and release()
 * disposes it, so starting a new countdown cancels any earlier one. startCountDown and
 * stopCountDown pass through to the ring, and hide() also hides the widget.
 */
package diyi.book.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;

import diyi.book.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import jalrorix.booksdk.ClickSoundPlayer;

/**
 * 动作跟读 评测的view
 */
public class DyReciteDigitalEvaluationWidgets extends FrameLayout {


    private View rootEvaluationView;
    private LottieAnimationView lottieView;
    private LottieAnimationView lottieViewRight;
    private DyWaveRecordingView recordingView;
    private AppCompatImageView ivProgress;
    private AppCompatImageView ivTitle;
    private OnEvaluationProgressIconClickListener clickListener;
    private FrameLayout mController;
    private TextView countDownView;
    private Disposable disposable;
    private View bgContentBottom;

    public DyReciteDigitalEvaluationWidgets(Context context) {
        this(context, null);
    }


    @SuppressLint("CheckResult")
    public DyReciteDigitalEvaluationWidgets(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DyReciteDigitalEvaluationWidgets(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the parent attaches the layout to the widget and makes the returned view
        // the widget itself, so the transparent background below applies to this FrameLayout.
        View root = FrameLayout.inflate(context,R.layout.dy_recite_read_evaluation,this);
        root.setBackgroundColor(Color.TRANSPARENT);
        initView(root);
    }

    private void initView(View view) {

        rootEvaluationView = view.findViewById(R.id.root);
        lottieView = view.findViewById(R.id.follow_read_lottie_view);
        lottieViewRight = view.findViewById(R.id.follow_read_lottie_view_right);
        recordingView = view.findViewById(R.id.follow_read_evaluation_recording);
        ivProgress = view.findViewById(R.id.follow_read_iv_evaluation_progress);
        countDownView = view.findViewById(R.id.countDownView);
        ivTitle = view.findViewById(R.id.follow_read_evaluation_bottom_iv_title);

        // The listener is read when the tap happens, so it may be set after construction; with
        // none set, taps on the progress icon are ignored.
        ivProgress.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick();
                }
            }
        });
        // Both Lottie views load the same asset and render on hardware, and merge-path support is
        // switched on for KitKat and later.
        lottieView.setAnimation("voice_lottie.json");
        lottieView.setRenderMode(RenderMode.HARDWARE);
        lottieView.enableMergePathsForKitKatAndAbove(true);

        lottieViewRight.setAnimation("voice_lottie.json");
        lottieViewRight.setRenderMode(RenderMode.HARDWARE);
        lottieViewRight.enableMergePathsForKitKatAndAbove(true);

    }


    public void setController(FrameLayout controller) {
        mController = controller;
    }

    /**
     * 进度complete监听
     */
    public interface CallBack {
        void onComplete();
    }

    public void setOnEvaluationProgressIconClickListener(OnEvaluationProgressIconClickListener listener) {
        clickListener = listener;
    }

    /**
     * 获取标题显示的imageView
     */
    public View getEvaluationTitle() {
        return ivTitle;
    }

    /**
     * 上层容器view
     */
    public View getEvaluationView() {
        return rootEvaluationView;
    }

    /**
     * Receives taps on the icon returned by getEvaluationProgressView.
     */
    public interface OnEvaluationProgressIconClickListener {
        public void onClick();
    }

    /**
     * 获取评测，加载圈按钮
     */
    public View getEvaluationProgressView() {
        return ivProgress;
    }

    /**
     * 隐藏
     */
    public void hide() {
        // Hides the widget and resets the ring to its hidden full state; the Lottie views are
        // hidden and cancelled so they do not keep animating while gone.
        setVisibility(View.GONE);
        recordingView.stopCountDown();
        lottieView.setVisibility(View.GONE);
        lottieViewRight.setVisibility(View.GONE);
        lottieView.cancelAnimation();
        lottieViewRight.cancelAnimation();
    }

    /**
     * Disposes the running countdown, if any, and clears the field so repeated calls do nothing;
     * it runs before each new countdown and from the countdown itself once it reaches zero.
     */
    public void release() {
        if (null != disposable) {
            disposable.dispose();
            disposable = null;
        }
    }


    /**
     * Both views play while sliding in over 100 ms: lottieView starts offset by its own width to
     * the right and lottieViewRight by its width to the left. Before the first layout getWidth()
     * is 0, so they just appear. The ring is then shown full without starting.
     */
    public void showCountDownView() {
        lottieView.setVisibility(View.VISIBLE);
        lottieView.playAnimation();
        lottieViewRight.setVisibility(View.VISIBLE);
        lottieViewRight.playAnimation();
        lottieView.setTranslationX(lottieView.getWidth());
        lottieView.animate().translationX(0).setDuration(100).start();
        lottieViewRight.setTranslationX(-lottieViewRight.getWidth());
        lottieViewRight.animate().translationX(0).setDuration(100).start();
        recordingView.showCountDown();
    }


    /**
     * Count shown in countDownView, shared with the subscriber below; each showReciteCountDown
     * resets it to 3 and each tick decrements it.
     */
    int countDownTime = 3;

    /**
     * 显示倒计时画面
     */
    @SuppressLint("CheckResult")
    public void showReciteCountDown(boolean isError, CallBack callBack) {
        // isError picks the error cue and a 1000 ms tick; otherwise the start cue and a 1100 ms
        // tick are used.
        ClickSoundPlayer.getInstance().playClickIfEnabled(isError ? "read_error.mp3" : "start_evalution.mp3");
        ivTitle.setImageResource(R.drawable.follow_read_evaluation_bottom_title_wait);
        recordingView.showCountDown();
        countDownView.setVisibility(View.VISIBLE);
        countDownTime = 3;
        countDownView.setText(String.valueOf(countDownTime));
        // Disposes any previous countdown first, since two subscriptions would both decrement the
        // shared countDownTime.
        release();
        // interval emits its first value after one period, so starting from 3 the text reads 2,
        // then 1, and the third tick reaches 0 (about 3.3 s with 1100 ms). At 0 the subscription
        // disposes itself, so the fourth value allowed by take(4) is never delivered.
        disposable = Observable.interval(isError ? 1000 : 1100, TimeUnit.MILLISECONDS)
                .take(4)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    countDownTime--;
                    countDownView.setText(String.valueOf(countDownTime));
                    // At zero the count text is hidden, the voice animations start and the waiting
                    // title is replaced before the callback runs.
                    if (countDownTime == 0) {
                        countDownView.setVisibility(View.GONE);
                        lottieView.setVisibility(View.VISIBLE);
                        lottieView.playAnimation();
                        lottieViewRight.setVisibility(View.VISIBLE);
                        lottieViewRight.playAnimation();
                        ivTitle.setImageResource(R.drawable.follow_read_evaluation_bottom_title);
                        if (null != callBack) {
                            callBack.onComplete();
                        }
                        release();
                    }
                });
    }

    /**
     * Resets the ring and cancels both Lottie animations but, unlike hide(), leaves the widget and
     * the Lottie views visible and leaves the countdown subscription running.
     */
    public void stopCountDown() {
        recordingView.stopCountDown();
        lottieView.cancelAnimation();
        lottieViewRight.cancelAnimation();
    }

    public View getBgContentBottom() {
        return bgContentBottom;
    }

    /**
     * Hands the duration, in milliseconds, to the ring's animator, which drains the ring from a
     * full circle.
     */
    public void startCountDown(long duration) {
        recordingView.startCountDown(duration);
    }
}
