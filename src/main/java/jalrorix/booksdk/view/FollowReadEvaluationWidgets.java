/*
 * Shows the follow-read evaluation panel: it inflates one layout into itself, caches its child
 * views once, and then drives them through public show, hide and content methods. Callers feed it
 * text with setEvaluationContent, start the recording countdown with showCountDownView and
 * startCountDown, and tear it down with hide, which also stops the countdown and both voice
 * animations. Clicks on the progress icon are relayed to a single listener, and getters expose
 * several children so outside code can position or animate them, for example by using
 * getEvaluationRect as a screen-space target.
 */
package jalrorix.booksdk.view;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.jalrorix.commonlib.view.WaveRecordingView;

import diyi.book.R;

public class FollowReadEvaluationWidgets extends FrameLayout {
    private LottieAnimationView lottieView;
    private LottieAnimationView lottieViewRight;
    private WaveRecordingView recordingView;
    private AppCompatTextView tvContent;
    private AppCompatImageView ivProgress;
    private AppCompatImageView ivTitle;
    private View bgContentBottom;
    private View contentGroup;
    private TextView tvLoading;
    private Typeface typeface;
    private OnEvaluationProgressIconClickListener clickListener;
    private View rootEvaluationView;

    public FollowReadEvaluationWidgets(@NonNull Context context) {
        this(context, null);
    }

    public FollowReadEvaluationWidgets(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowReadEvaluationWidgets(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With this widget as the root, the inflated layout is attached and the root itself is
        // returned, so the colour 0 below makes this widget's own background fully transparent.
        View view = FrameLayout.inflate(context, R.layout.follow_read_evaluation, this);
        view.setBackgroundColor(0);
        initView(view);
    }

    private void initView(View view) {
        rootEvaluationView = view.findViewById(R.id.root);
        lottieView = view.findViewById(R.id.follow_read_lottie_view);
        lottieViewRight = view.findViewById(R.id.follow_read_lottie_view_right);
        recordingView = view.findViewById(R.id.follow_read_evaluation_recording);
        tvContent = view.findViewById(R.id.follow_read_evaluation_tv_content);
        contentGroup = view.findViewById(R.id.follow_read_evaluation_content_group);
        bgContentBottom = view.findViewById(R.id.follow_read_bg_content_bottom);
        ivProgress = view.findViewById(R.id.follow_read_iv_evaluation_progress);
        ivTitle = view.findViewById(R.id.follow_read_evaluation_bottom_iv_title);
        tvLoading = view.findViewById(R.id.tv_follow_read_evaluation_loading);
        // The listener field is read at click time, so it can be set or replaced at any point
        // after construction; a click with no listener does nothing.
        ivProgress.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick();
            }
        });

        // Both side animations use the same looping asset and stay stopped until showCountDownView
        // plays them; hide cancels them again.
        lottieView.setAnimation("voice_lottie.json");
        lottieView.setRenderMode(RenderMode.HARDWARE);
        lottieView.loop(true);

        lottieViewRight.setAnimation("voice_lottie.json");
        lottieViewRight.setRenderMode(RenderMode.HARDWARE);
        lottieViewRight.loop(true);
        // Lets the content text scroll inside its bounds once it grows past the height set through
        // setMaxHeight.
        tvContent.setMovementMethod(new ScrollingMovementMethod());
    }

    /**
     * Returns the progress icon's bounds in screen coordinates; for example, an icon measured
     * 60x60 at screen (40, 900) gives (40, 900, 100, 960). Before the first layout the measured
     * size is 0, so the result is a zero-size rectangle at the icon's location.
     */
    public RectF getEvaluationRect() {
        if (ivProgress == null) {
            return null;
        }
        int widths = ivProgress.getMeasuredWidth();
        int height = ivProgress.getMeasuredHeight();
        int[] location = new int[2];
        ivProgress.getLocationOnScreen(location);
        return new RectF(location[0], location[1], widths + location[0], height + location[1]);
    }

    /*** 隐藏评测UI ***/
    public void hide() {
        // The whole widget is hidden first, and then the countdown and both animations are stopped
        // so that none of them keeps running while it is invisible.
        setVisibility(GONE);
        recordingView.stopCountDown();
        lottieView.setVisibility(GONE);
        lottieViewRight.setVisibility(GONE);
        lottieView.cancelAnimation();
        lottieViewRight.cancelAnimation();
    }

    public void setEvaluationContent(String content, boolean keepTypeface) {
        // The text view's typeface is captured on the first call only, so a later call with
        // keepTypeface false restores that first typeface even after outside code has changed it.
        if (typeface == null) {
            typeface = tvContent.getTypeface();
        }
        // Empty or null content only hides the text view; the previous text stays in it.
        if (TextUtils.isEmpty(content)) {
            tvContent.setVisibility(GONE);
        } else {
            if (!keepTypeface) {
                tvContent.setTypeface(typeface);
            }
            tvContent.setText(content);
            tvContent.setVisibility(VISIBLE);
            // Resets any scroll offset left by the previous content, so the new text starts at the
            // top.
            tvContent.scrollTo(0, 0);
        }
    }

    /*** 显示倒计时 ***/
    public void showCountDownView() {
        lottieView.setVisibility(VISIBLE);
        lottieView.playAnimation();
        lottieViewRight.setVisibility(VISIBLE);
        lottieViewRight.playAnimation();
        // The left animation starts shifted right by its own width and the right one shifted left
        // by its width, and both slide back to their laid-out place in 100 ms; if the views have
        // not been laid out yet, the width is 0 and they simply appear.
        lottieView.setTranslationX(lottieView.getWidth());
        lottieView.animate()
                .translationX(0)
                .setDuration(100)
                .start();
        lottieViewRight.setTranslationX(-lottieViewRight.getWidth());
        lottieViewRight.animate()
                .translationX(0)
                .setDuration(100)
                .start();
        recordingView.showCountDown();
    }

    public View getBgContentBottom() {
        return bgContentBottom;
    }

    public View getEvaluationContentView() {
        return contentGroup;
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

    public void setEvaluationLoadingShowing(boolean isShowing) {
        tvLoading.setVisibility(isShowing ? VISIBLE : GONE);
    }

    /**
     * Limits only the content text's height; longer text then scrolls through the movement method
     * set in initView.
     */
    public void setMaxHeight(int maxHeight) {
        tvContent.setMaxHeight(maxHeight);
    }

    public void setOnEvaluationProgressIconClickListener(OnEvaluationProgressIconClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 开始倒计时
     * 总毫秒数
     */
    public void startCountDown(long millisInFuture) {
        // The total duration in milliseconds is handed straight to the recording view.
        recordingView.startCountDown(millisInFuture);
    }

    public interface OnEvaluationProgressIconClickListener {
        void onClick();
    }

}
