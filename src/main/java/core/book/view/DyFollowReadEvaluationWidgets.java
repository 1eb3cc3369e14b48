/*
 * Inflates the evaluation panel layout into this FrameLayout and wraps its children: two looping
 * voice Lottie animations, a recording wave view with a countdown, a scrollable text area, a
 * progress icon, a title image and a loading label. showCountDownView slides both animations into
 * place and shows the countdown, startCountDown starts it, and hide hides the panel and stops the
 * animations and the countdown. Getters expose child views so other code can position or animate
 * them, and getEvaluationRect reports the progress icon's bounds in screen coordinates. Clicks on
 * the progress icon are forwarded to one registered listener.
 */
package core.book.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.jalrorix.commonlib.view.WaveRecordingView;

import diyi.book.R;

public class DyFollowReadEvaluationWidgets extends FrameLayout {

    private LottieAnimationView lottieView;
    private LottieAnimationView lottieViewRight;
    private WaveRecordingView recordingView;
    private AppCompatTextView tvContent;
    private View contentGroup;
    private View bgContentBottom;
    private AppCompatImageView ivProgress;
    private AppCompatImageView ivTitle;
    private TextView tvLoading;
    private OnEvaluationProgressIconClickListener clickListener;
    private View rootEvaluationView;

    public DyFollowReadEvaluationWidgets(Context context) {
        this(context, null);
    }

    public DyFollowReadEvaluationWidgets(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DyFollowReadEvaluationWidgets(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Because this is passed as the root, the layout is attached here and the returned view is
        // this FrameLayout, so its own background becomes transparent.
        View view = inflate(context, R.layout.dy_follow_read_evaluation, this);
        view.setBackgroundColor(Color.TRANSPARENT);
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
        // The listener is read at click time, so it can be set after construction; while it is
        // null, clicks do nothing.
        ivProgress.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onClick();
                }
            }
        });
        // Both animations use the same asset and loop until hide cancels them.
        lottieView.setAnimation("voice_lottie.json");
        lottieView.setRenderMode(RenderMode.HARDWARE);
        lottieView.loop(true);

        lottieViewRight.setAnimation("voice_lottie.json");
        lottieViewRight.setRenderMode(RenderMode.HARDWARE);
        lottieViewRight.loop(true);

        // Lets long text scroll inside the text view, whose height is capped through setMaxHeight.
        tvContent.setMovementMethod(new ScrollingMovementMethod());

    }

    /**
     * Uses the measured size and the on-screen position. For example, a 24x24 icon at screen (40,
     * 300) gives RectF(40, 300, 64, 324); before layout the size is 0.
     */
    public RectF getEvaluationRect() {
        AppCompatImageView iv = ivProgress;
        if (iv == null) {
            return null;
        }
        final int width = iv.getMeasuredWidth();
        final int height = iv.getMeasuredHeight();
        int[] location = new int[2];
        iv.getLocationOnScreen(location);
        return new RectF(location[0], location[1], location[0] + width, location[1] + height);
    }


    /**
     * Both animations are cancelled and hidden, so showCountDownView starts them again from
     * scratch.
     */
    public void hide() {
        setVisibility(GONE);
        recordingView.stopCountDown();
        lottieView.setVisibility(GONE);
        lottieViewRight.setVisibility(GONE);
        lottieView.cancelAnimation();
        lottieViewRight.cancelAnimation();
    }


    /**
     * Null or empty text hides the view. New text scrolls back to the top so it does not keep the
     * previous scroll offset.
     */
    public void setEvaluationContent(String content) {
        if (TextUtils.isEmpty(content)) {
            tvContent.setVisibility(GONE);
        } else {
            tvContent.setText(content);
            tvContent.setVisibility(VISIBLE);
            tvContent.scrollTo(0, 0);
        }
    }

    public void showCountDownView() {
        lottieView.setVisibility(VISIBLE);
        lottieView.playAnimation();

        lottieViewRight.setVisibility(VISIBLE);
        lottieViewRight.playAnimation();

        // Each animation starts one own width away, the first to the right and the second to the
        // left, and slides back in 100 ms. If the view has not been laid out yet, its width is 0
        // and there is no slide.
        lottieView.setTranslationX(lottieView.getWidth());
        lottieView.animate().translationX(0).setDuration(100).start();

        lottieViewRight.setTranslationX(-lottieViewRight.getWidth());
        lottieViewRight.animate().translationX(0).setDuration(100).start();

        recordingView.showCountDown();
    }

    public void startCountDown(long count) {
        // The count is passed unchanged to the recording view, which defines its unit.
        recordingView.startCountDown(count);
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

    public void setEvaluationLoadingShowing(boolean showing) {
        tvLoading.setVisibility(showing ? VISIBLE : GONE);
    }

    public void setMaxHeight(int maxHeight) {
        tvContent.setMaxHeight(maxHeight);
    }

    public void setOnEvaluationProgressIconClickListener(OnEvaluationProgressIconClickListener listener) {
        clickListener = listener;

    }

    public interface OnEvaluationProgressIconClickListener {
        void onClick();
    }
}
