/*
 * A FrameLayout that inflates an evaluation panel and switches it between a waiting count-down
 * state and a recording state with two looping voice animations. Timed count-downs use an RxJava
 * interval whose ticks are observed on the main thread. Each tick lowers the shared countDownTime
 * field and shows it in the text view. At zero the animations play, the title image switches and
 * the caller's CallBack fires. At most one timer subscription is kept in disposable, and starting
 * a count-down disposes any earlier one first.
 */
package jalrorix.booksdk.view;

import android.content.Context;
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

/**
 * 录音类
 */
public class ReciteMagicEvaluationWidgets extends FrameLayout {

    /**
     * Shared by all count-down methods: each start resets it to 3 or 5, and each timer tick lowers
     * it by one.
     */
    int countDownTime = 3;
    private FrameLayout mController;
    private View rootEvaluationView;
    private OnEvaluationProgressIconClickListener clickListener;
    private AppCompatImageView ivProgress;
    private AppCompatImageView ivTitle;
    private View bgContentBottom;
    private WaveRecordingView recordingView;
    private LottieAnimationView lottieView;
    private LottieAnimationView lottieViewRight;
    /**
     * Holds the running interval subscription, or null when no timer runs; release() disposes it
     * and clears it.
     */
    private Disposable disposable;
    /**
     * Stored by dyWaitClick and fired once, then cleared, by enterDyRecord.
     */
    CallBack dyWaitCallBack;
    private TextView countDownView;

    public ReciteMagicEvaluationWidgets(Context context) {
        this(context, null);
    }

    public ReciteMagicEvaluationWidgets(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReciteMagicEvaluationWidgets(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = inflate(context, R.layout.recite_read_evaluation, this);
        // With a non-null root, inflate returns that root, so this makes the widget's own
        // background transparent.
        view.setBackgroundColor(0);
        initView(view);
    }

    private void initView(View view) {
        rootEvaluationView = view.findViewById(R.id.root);
        lottieView = view.findViewById(R.id.follow_read_lottie_view);
        lottieViewRight = view.findViewById(R.id.follow_read_lottie_view_right);
        recordingView = view.findViewById(R.id.follow_read_evaluation_recording);
        ivProgress = view.findViewById(R.id.follow_read_iv_evaluation_progress);
        countDownView=view.findViewById(R.id.countDownView);
        ivTitle = view.findViewById(R.id.follow_read_evaluation_bottom_iv_title);
        // Taps on the progress icon are dropped while no listener is set.
        ivProgress.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onClick();
                }
            }
        });
        // Both views share one looping asset but only start when a count-down ends or a show
        // method plays them.
        lottieView.setAnimation("voice_lottie.json");
        lottieView.setRenderMode(RenderMode.HARDWARE);
        lottieView.loop(true);
        lottieViewRight.setAnimation("voice_lottie.json");
        lottieViewRight.setRenderMode(RenderMode.HARDWARE);
        lottieViewRight.loop(true);
    }


    /**
     * Only sets up the waiting look and stores the callback; no timer starts here, so the callback
     * runs only if enterDyRecord is called later.
     */
    public void dyWaitClick(CallBack callBack) {
        ivTitle.setImageResource(R.drawable.follow_read_evaluation_bottom_title_wait);
        recordingView.showCountDown();
        countDownView.setVisibility(VISIBLE);
        countDownTime =5;
        countDownView.setText("");
        dyWaitCallBack=callBack;
    }

    /**
     * Reaches the recording look without firing any stored callback, and disposes any running
     * timer.
     */
    public void endCountDown() {
        recordingView.stopCountDown();
        countDownView.setVisibility(GONE);
        lottieView.setVisibility(VISIBLE);
        lottieView.playAnimation();
        lottieViewRight.setVisibility(VISIBLE);
        lottieViewRight.playAnimation();
        ivTitle.setImageResource(R.drawable.follow_read_evaluation_bottom_title);
        release();
    }

    public void enterDyRecord() {
        countDownView.setVisibility(GONE);
        lottieView.setVisibility(VISIBLE);
        lottieView.playAnimation();
        lottieViewRight.setVisibility(VISIBLE);
        lottieViewRight.playAnimation();
        ivTitle.setImageResource(R.drawable.follow_read_evaluation_bottom_title);
        // Clearing the field right after the call means a second enterDyRecord won't fire the same
        // callback again.
        if (dyWaitCallBack!=null){
            dyWaitCallBack.onComplete();
        }
        dyWaitCallBack=null;
        release();
    }

    /**
     * Hides the whole widget, stops the wave count-down and animations, and disposes the timer so
     * no tick updates the hidden views.
     */
    public void hide() {
        setVisibility(GONE);
        recordingView.stopCountDown();
        lottieView.cancelAnimation();
        lottieViewRight.cancelAnimation();
        release();
    }

    /**
     * INVISIBLE keeps the animation views' layout space; the text shows 3 but no timer runs until
     * a count-down method starts one.
     */
    public void hideLottieView() {
        lottieView.setVisibility(INVISIBLE);
        lottieViewRight.setVisibility(INVISIBLE);
        countDownTime = 3;
        countDownView.setText(String.valueOf(countDownTime));
        countDownView.setVisibility(VISIBLE);
    }

    public void release() {
        if (disposable != null) {
            disposable.dispose();
            disposable=null;
        }
    }

    public void showCountDownView() {
        lottieView.setVisibility(VISIBLE);
        lottieView.playAnimation();
        lottieViewRight.setVisibility(VISIBLE);
        lottieViewRight.playAnimation();
        // The left view starts one width to the right and the right view one width to the left,
        // and both slide to 0 in 100 ms; before layout getWidth() is 0, so no slide shows.
        lottieView.setTranslationX(lottieView.getWidth());
        lottieView.animate().translationX(0).setDuration(100).start();
        lottieViewRight.setTranslationX(-lottieViewRight.getWidth());
        lottieViewRight.animate().translationX(0).setDuration(100).start();
        recordingView.showCountDown();
    }

    /**
     * addDuration chooses the tick period: true gives 1000 ms and false gives 1100 ms.
     */
    public void showReciteCountDown(boolean addDuration, CallBack callBack) {
        ivTitle.setImageResource(R.drawable.follow_read_evaluation_bottom_title_wait);
        recordingView.showCountDown();
        countDownView.setVisibility(VISIBLE);
        lottieView.setVisibility(VISIBLE);
        lottieViewRight.setVisibility(VISIBLE);
        countDownTime = 3;
        countDownView.setText(String.valueOf(countDownTime));
        release();
        // Starting from 3, ticks show 2, 1 and then 0, so with 1000 ms the callback fires about 3
        // s in. take(4) caps the stream, and release() at zero disposes it before the fourth tick.
        disposable = Observable.interval(addDuration ? 1000 : 1100, TimeUnit.MILLISECONDS).
                take(4).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(aLong -> {
                    countDownTime -= 1;
                    countDownView.setText(String.valueOf(countDownTime));
                    // Ending steps run once, then release() disposes the subscription from inside
                    // its own handler.
                    if (countDownTime == 0) {
                        countDownView.setVisibility(GONE);
                        lottieView.playAnimation();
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
     * Like showReciteCountDown but counts from 5 at a fixed 1000 ms. It also makes the animation
     * views visible only at zero, not at the start.
     */
    public void showTipsCountDown(CallBack callBack) {
        ivTitle.setImageResource(R.drawable.follow_read_evaluation_bottom_title_wait);
        recordingView.showCountDown();
        countDownView.setVisibility(VISIBLE);
        countDownTime = 5;
        countDownView.setText(String.valueOf(countDownTime));
        release();
        // Starting from 5, the fifth tick at about 5 s reaches 0; take(6) is only a cap, because
        // release() ends the stream first.
        disposable = Observable.interval(1000, TimeUnit.MILLISECONDS).
                take(6).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(aLong -> {
                    countDownTime -= 1;
                    countDownView.setText(String.valueOf(countDownTime));
                    if (countDownTime == 0) {
                        countDownView.setVisibility(GONE);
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
     * Unlike hide, this leaves visibility alone and does not dispose the Rx timer.
     */
    public void stopCountDown() {
        recordingView.stopCountDown();
        lottieView.cancelAnimation();
        lottieViewRight.cancelAnimation();
    }

    /**
     * Notified once a count-down reaches zero, or by enterDyRecord for the callback stored by
     * dyWaitClick.
     */
    public interface CallBack {
        void onComplete();
    }

    public View getBgContentBottom() {
        return bgContentBottom;
    }

    public View getEvaluationProgressView() {
        return ivProgress;
    }

    public View getEvaluationTitle() {
        return ivTitle;
    }

    public View getEvaluationView() {
        return rootEvaluationView;
    }

    public void setController(FrameLayout mController) {
        this.mController = mController;
    }

    public void setOnEvaluationProgressIconClickListener(
            OnEvaluationProgressIconClickListener listener) {
        clickListener = listener;
    }

    /**
     * Hands the value unchanged to the wave view; no text count-down or Rx timer is involved.
     */
    public void startCountDown(long countDown) {
        recordingView.startCountDown(countDown);
    }

    /**
     * Fired by taps on the progress icon set up in initView.
     */
    public interface OnEvaluationProgressIconClickListener {
        void onClick();
    }
}
