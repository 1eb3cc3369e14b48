/*
 * A FrameLayout that inflates a follow-reading evaluation panel with two looping Lottie voice
 * animations, a recording view, a tappable progress icon, a title image and a countdown number.
 * The two countdown methods use an RxJava interval observed on the main thread to tick the number
 * down. At zero they reveal and play the animations, switch the title to its grey image and call a
 * CallBack. The running timer is held in disposable and release() cancels it. Each countdown calls
 * release() before it starts, so two timers never tick the shared countDownTime together. The
 * other methods set the same widgets to matching states directly, without a timer.
 */
package jalrorix.booksdk.view;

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

public class FollowLongEvaluationWidgets extends FrameLayout {
    private View rootEvaluationView;
    private View bgContentBottom;
    private FrameLayout mController;

    private LottieAnimationView lottieView, lottieViewRight;
    private WaveRecordingView recordingView;
    private AppCompatImageView ivProgress,ivTitle;
    private TextView countDownView;

    private Disposable disposable;
    /**
     * Shared by both countdowns and by hideLottieView; each one sets its own starting value before
     * use.
     */
    int countDownTime = 3;

    private OnEvaluationProgressIconClickListener clickListener;

    public FollowLongEvaluationWidgets(Context context) {
        this(context, null);
    }

    public FollowLongEvaluationWidgets(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowLongEvaluationWidgets(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View rootView = FrameLayout.inflate(context, R.layout.follow_long_evaluation, this);
        rootView.setBackgroundColor(Color.TRANSPARENT);
        initView(rootView);
    }

    private void initView(View rootView) {
        rootEvaluationView = rootView.findViewById(R.id.root);

        lottieView = rootView.findViewById(R.id.follow_read_lottie_view);
        lottieViewRight = rootView.findViewById(R.id.follow_read_lottie_view_right);
        recordingView = rootView.findViewById(R.id.follow_read_evaluation_recording);
        ivProgress = rootView.findViewById(R.id.follow_read_iv_evaluation_progress);
        countDownView = rootView.findViewById(R.id.countDownView);
        ivTitle = rootView.findViewById(R.id.follow_read_evaluation_bottom_iv_title);

        // Taps on the progress icon are passed to the listener, or ignored when none is set.
        ivProgress.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener!=null){
                    clickListener.onClick();
                }
            }
        });
        // The animation is loaded by asset name and repeats until cancelAnimation is called.
        lottieView.setAnimation("voice_lottie.json");
        lottieView.setRenderMode(RenderMode.HARDWARE);
        lottieView.loop(true);

        lottieViewRight.setAnimation("voice_lottie.json");
        lottieViewRight.setRenderMode(RenderMode.HARDWARE);
        lottieViewRight.loop(true);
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

    public void setController(FrameLayout controller) {
        mController = controller;
    }

    public void setOnEvaluationProgressIconClickListener(OnEvaluationProgressIconClickListener onEvaluationIconClickListener) {
        clickListener = onEvaluationIconClickListener;
    }

    /**
     * Stops the recording view's countdown and both animations without hiding the panel.
     */
    public void stopCountDown(){
        recordingView.stopCountDown();
        lottieView.cancelAnimation();
        lottieViewRight.cancelAnimation();
    }
    //开始跟读长评头部
    public void showTipsCountDown(final CallBack back){
        ivTitle.setImageResource(R.drawable.follow_read_evaluation_bottom_title_wait);
        recordingView.showCountDown();
        countDownView.setVisibility(View.VISIBLE);

        // Cancels any earlier timer before countDownTime is reset, so only one subscription
        // decrements it.
        release();
        countDownTime = 5;
        countDownView.setText(String.valueOf(countDownTime));

        // Ticks arrive every second, and observeOn moves them to the main thread for the view
        // updates. Starting from 5, the ticks show 4, 3, 2, 1, 0; the fifth tick, about 5 s in,
        // finishes the countdown and release() disposes the stream, so take(6) is only an upper
        // bound.
        disposable = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .take(6)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    countDownView.setText(String.valueOf(--countDownTime));
                    if(countDownTime == 0){
                        countDownView.setVisibility(View.GONE);
                        lottieView.setVisibility(View.VISIBLE);
                        lottieView.playAnimation();
                        lottieViewRight.setVisibility(View.VISIBLE);
                        lottieViewRight.playAnimation();
                        ivTitle.setImageResource(R.drawable.follow_read_evaluation_bottom_title_grey);

                        // The callback runs before release(), which disposes whatever disposable
                        // holds at that moment.
                        if(back!=null){
                            back.onComplete();
                        }
                        release();
                    }
                });
    }

    //开始跟读长评头部
    public void showReciteCountDown(boolean isPri, final CallBack back){
        ivTitle.setImageResource(R.drawable.follow_read_evaluation_bottom_title_wait);
        recordingView.showCountDown();
        countDownView.setVisibility(View.VISIBLE);
        // Unlike the tips countdown, the animations are visible from the start and only begin
        // playing at zero.
        lottieView.setVisibility(View.VISIBLE);
        lottieViewRight.setVisibility(View.VISIBLE);

        release();
        countDownTime = 3;
        countDownView.setText(String.valueOf(countDownTime));
        // The period is 1000 ms when isPri is true and 1100 ms otherwise. Starting from 3, the
        // third tick reaches 0 after about 3 s or 3.3 s, and take(4) only caps the stream.
        disposable = Observable.interval(isPri ? 1000 : 1100 , TimeUnit.MILLISECONDS)
                .take(4)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    countDownView.setText(String.valueOf(--countDownTime));
                    if(countDownTime == 0){
                        countDownView.setVisibility(View.GONE);
                        lottieView.playAnimation();
                        lottieViewRight.playAnimation();
                        ivTitle.setImageResource(R.drawable.follow_read_evaluation_bottom_title_grey);

                        if(back!=null){
                            back.onComplete();
                        }
                        release();
                    }
                });

    }

    /**
     * Passes the time straight to the recording view; no Rx timer is involved.
     */
    public void startCountDown(long time) {
        recordingView.startCountDown(time);
    }

    /**
     * Hides the whole panel and stops the recording countdown and both animations.
     */
    public void hide() {
        setVisibility(View.GONE);
        recordingView.stopCountDown();
        lottieView.cancelAnimation();
        lottieViewRight.cancelAnimation();
    }

    /**
     * Resets the number to 3 and shows it without starting a timer, while both animations keep
     * their layout space but are invisible.
     */
    public void hideLottieView() {
        lottieView.setVisibility(INVISIBLE);
        lottieViewRight.setVisibility(INVISIBLE);
        countDownTime = 3;
        countDownView.setText(String.valueOf(countDownTime));
        countDownView.setVisibility(View.VISIBLE);
    }

    public void showCountDownView() {
        lottieView.setVisibility(View.VISIBLE);
        lottieView.playAnimation();

        lottieViewRight.setVisibility(View.VISIBLE);
        lottieViewRight.playAnimation();

        // Each animation starts one view width off toward the other side and slides back over 100
        // ms; before layout, getWidth() is 0, so there is no slide.
        lottieView.setTranslationX(lottieView.getWidth());

        lottieView.animate().translationX(0).setDuration(100).start();

        lottieViewRight.setTranslationX(-lottieViewRight.getWidth());
        lottieViewRight.animate().translationX(0).setDuration(100).start();

        recordingView.showCountDown();
    }

    public void showLottieView(){
        lottieView.setVisibility(View.VISIBLE);
        lottieView.playAnimation();
        lottieViewRight.setVisibility(View.VISIBLE);
        lottieViewRight.playAnimation();
        ivTitle.setImageResource(R.drawable.follow_read_evaluation_bottom_title_grey);
    }

    /**
     * Ends a countdown early by putting the views into the state the timer reaches at zero, then
     * cancels the timer; no CallBack is called.
     */
    public void endCountDown(){
        recordingView.stopCountDown();
        countDownView.setVisibility(View.GONE);
        lottieView.setVisibility(View.VISIBLE);
        lottieView.playAnimation();
        lottieViewRight.setVisibility(View.VISIBLE);
        lottieViewRight.playAnimation();
        ivTitle.setImageResource(R.drawable.follow_read_evaluation_bottom_title_grey);
        release();
    }
    /**
     * Does nothing when no timer is running; clearing the field makes a later call skip the
     * dispose.
     */
    public void release(){
        if(disposable != null){
            disposable.dispose();
            disposable = null;
        }
    }
    /**
     * Called each time the progress icon is tapped.
     */
    public interface OnEvaluationProgressIconClickListener {
        void onClick();
    }

    /**
     * Called when a countdown reaches zero, from the main thread.
     */
    public interface CallBack{
        void onComplete();
    }
}
