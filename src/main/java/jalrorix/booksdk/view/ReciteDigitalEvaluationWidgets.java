/*
 * A bottom panel for recitation evaluation. It inflates a layout with a title image, a clickable
 * progress image, a countdown text, two looping Lottie animations and a waveform recording view,
 * then drives them through show, countdown and hide steps. showReciteCountDown plays a sound,
 * shows 3 and ticks it down on the main thread with an RxJava interval. At zero it starts the
 * animations, swaps the title image and calls back. release disposes the running countdown. It is
 * called both before a countdown starts and when one ends, so at most one timer is live.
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

import jalrorix.booksdk.ClickSoundPlayer;

public class ReciteDigitalEvaluationWidgets extends FrameLayout {

    private View bgContentBottom;//背景

    private View rootEvaluationView;//整体view

    private AppCompatImageView ivTitle;//标题
    private AppCompatImageView ivProgress;//动态
    private TextView countDownView;//中间倒计时
    private LottieAnimationView lottieView;//动态红点
    private LottieAnimationView lottieViewRight;//动态红点
    private WaveRecordingView recordingView;//动态的img
    private FrameLayout mController;//总的容器

    public interface OnEvaluationProgressIconClickListener{
        void onClick();
    }

    public interface CallBack {
        void onComplete();
    }

    private OnEvaluationProgressIconClickListener clickListener;

    public ReciteDigitalEvaluationWidgets(Context context) {
        this(context, null);
    }

    public ReciteDigitalEvaluationWidgets(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReciteDigitalEvaluationWidgets(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //获取根布局
        View evaluationRootView = inflate(context, R.layout.recite_read_evaluation, this);
        // With this view as root, inflate returns this view itself, so the transparent background
        // applies to the whole widget.
        evaluationRootView.setBackgroundColor(Color.TRANSPARENT);

        initView(evaluationRootView);
    }

    /**
     * 初始化控件
     * @param evaluationRootView
     */
    private void initView(View evaluationRootView) {
        rootEvaluationView = evaluationRootView.findViewById(R.id.root);
        lottieView = evaluationRootView.findViewById(R.id.follow_read_lottie_view);
        lottieViewRight = evaluationRootView.findViewById(R.id.follow_read_lottie_view_right);
        recordingView = evaluationRootView.findViewById(R.id.follow_read_evaluation_recording);
        ivProgress = evaluationRootView.findViewById(R.id.follow_read_iv_evaluation_progress);//正在评测
        countDownView = evaluationRootView.findViewById(R.id.countDownView);//中间倒计时
        ivTitle = evaluationRootView.findViewById(R.id.follow_read_evaluation_bottom_iv_title);//开始评测

        //点击正在评测进度条图片
        ivProgress.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null){
                    clickListener.onClick();
                }
            }
        });

        //动态红点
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

    public View getEvaluationTitle() {
        return ivTitle;//开始评测
    }

    public View getEvaluationProgressView() {
        return ivProgress;//正在评测
    }

    public View getEvaluationView() {
        return rootEvaluationView;
    }

    /**
     * 隐藏
     */
    public void hide() {
        // Hides the widget and stops the waveform and both animations. A running countdown is not
        // disposed here; release does that.
        setVisibility(GONE);
        //评测波纹
        recordingView.stopCountDown();
        lottieView.setVisibility(GONE);
        lottieViewRight.setVisibility(GONE);
        lottieView.cancelAnimation();
        lottieViewRight.cancelAnimation();
    }

    private Disposable disposable;
    public void release() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * 正在评测进度条自定义回调
     *
     * @param clickListener
     */
    public void setOnEvaluationProgressIconClickListener(OnEvaluationProgressIconClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 展示动态红点效果
     */
    public void showCountDownView() {
        lottieView.setVisibility(VISIBLE);
        lottieView.playAnimation();

        lottieViewRight.setVisibility(VISIBLE);
        lottieViewRight.playAnimation();

        // The left animation starts shifted right by its own width and the right one shifted left,
        // and both slide to 0 in 100 ms. Before layout their widths are 0, so no slide is visible.
        lottieView.setTranslationX(lottieView.getWidth());
        lottieView.animate().translationX(0).setDuration(100).start();

        lottieViewRight.setTranslationX(-lottieViewRight.getWidth());
        lottieViewRight.animate().translationX(0).setDuration(100).start();

        //评测波纹动画
        recordingView.showCountDown();
    }

    /**
     * Shared between showReciteCountDown and its subscriber, which decrements it on each tick.
     */
    int countDownTime = 3;
    public void showReciteCountDown(boolean isReadError, CallBack callBack) {
        //播放评测音效
        String audioName = isReadError ? "read_error.mp3" : "start_evalution.mp3";
        ClickSoundPlayer.getInstance().playClickIfEnabled(audioName);
        //为固定图
        ivTitle.setImageResource(R.drawable.follow_read_evaluation_bottom_title_wait);
        recordingView.showCountDown();
        countDownView.setVisibility(VISIBLE);

        // Disposes any earlier countdown before the value is reset, so two timers never decrement
        // the same counter.
        release();
        countDownTime = 3;
        countDownView.setText(String.valueOf(countDownTime));

        // Ticks come every 1000 ms after a read error and every 1100 ms otherwise, with the first
        // one after a full interval. At 1100 ms the display goes 3, 2 at 1.1 s, 1 at 2.2 s and 0
        // at 3.3 s.
        int intervalTime = isReadError ? 1000 : 1100;
        disposable = Observable.interval(intervalTime, TimeUnit.MILLISECONDS)
                .take(4)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    countDownTime--;
                    countDownView.setText(String.valueOf(countDownTime));
                    if (countDownTime == 0) {
                        countDownView.setVisibility(GONE);
                        lottieView.setVisibility(VISIBLE);
                        lottieView.playAnimation();

                        lottieViewRight.setVisibility(VISIBLE);
                        lottieViewRight.playAnimation();
                        //为动态图
                        ivTitle.setImageResource(R.drawable.follow_read_evaluation_bottom_title);
                        // A null callback is allowed; the animations and the title swap still
                        // happen.
                        if (callBack != null) {
                            callBack.onComplete();
                        }
                        release();
                    }
                });
    }

    /**
     * 开始倒计时
     * @param duration
     */
    public void startCountDown(long duration) {
        // Only the waveform view is started here; the Lottie animations are left as they are.
        recordingView.startCountDown(duration);
    }

    public void stopCountDown() {
        // Unlike hide, this stops the waveform and animations but leaves the widget and animation
        // views visible.
        recordingView.stopCountDown();
        lottieView.cancelAnimation();
        lottieViewRight.cancelAnimation();
    }

    public void setController(FrameLayout controller) {
        mController = controller;
    }
}
