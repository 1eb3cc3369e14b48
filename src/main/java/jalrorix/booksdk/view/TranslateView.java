/*
 * Reveals the text of this TextView line by line under shrinking translucent masks. After layout,
 * init records each line's text, width and top in lineArray. It then adds three sibling mask views
 * to the parent ConstraintLayout: one over the first line, one over the last, and one spanning the
 * lines between them. startAnim shrinks the first-line mask to zero width, moves it to the next
 * line and repeats from its end listener, scrolling the text once the revealed line nears the
 * bottom edge. setDuration must get a non-zero value before init or startTranslate, or nothing
 * animates.
 */
package jalrorix.booksdk.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.text.Layout;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalrorix.util.LogUtil;

/**
 * @describe 带滑动进度TextView
 */
public class TranslateView extends AppCompatTextView {
    private static final String TAG = "TranslateView";

    private View firstLineMask;//第一行的遮罩
    /**
     * Mask over the lines between the first and last; its top is tied to the first-line mask, so
     * it follows that mask down.
     */
    private View otherLineMask;
    /**
     * Mask over the last line; created only when there are two or more lines.
     */
    private View lastLineMask;

    private int lineHeight;//行高

    private int tvWidth, tvHeight;
    private int tvPaddingStart;
    private int tvPaddingEnd;
    private int tvPaddingTop;
    private int tvPaddingBottom;
    private boolean isStartAnim;
    /**
     * Total reveal time in milliseconds, shared out across lines in proportion to their widths.
     */
    private long duration;
    private long delay;
    /**
     * Widest line after the first, the last included; sets the width of the middle mask.
     */
    private int maxLineWidth = 0;
    /**
     * Sum of all line widths, the denominator when splitting duration per line.
     */
    private int totalWidth;
    /**
     * ARGB background shared by all masks: white with partial alpha, so the covered text shows
     * faintly.
     */
    private final int maskColor = 0xb3ffffff;
    /**
     * Line index to its text, pixel width and top offset (top padding included); rebuilt by each
     * init.
     */
    private SparseArray<LineDetailModel> lineArray;

    /**
     * Multiplier for the next scroll target: startAnim scrolls to an absolute ScrollY of one line
     * spacing times this count, then increments it, so the first scroll lands at one spacing and
     * the second at two.
     */
    private int scrollCount = 1;
    private boolean isStartedAnimButBlock;

    public TranslateView(Context context) {
        this(context, null);
    }

    //添加第一行遮罩
    private void addFirstLineMask() {
        // Drops the mask from an earlier init so repeated calls keep one mask per slot.
        if (firstLineMask != null)
            ((ViewGroup) getParent()).removeView(firstLineMask);
        int top = lineArray.get(0).top;

        int width = lineArray.get(0).width;
        //添加视图
        View viewMaskOne = new View(getContext());
        viewMaskOne.setId(View.generateViewId());
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(width, lineHeight);
        layoutParams.topToTop = getId();
        layoutParams.rightToRight = getId();
        // The mask is pinned by its right edge: with rightMargin = tvWidth - width - paddingStart,
        // that edge sits paddingStart + width from the left, where a start-aligned line ends.
        // Example: tvWidth 600, padding 20 and width 400 give a margin of 180 and an edge at 420.
        // With the right edge fixed, shrinking the width later uncovers the line from left to
        // right.
        layoutParams.rightMargin = tvWidth - width - tvPaddingStart;
        // The line top already includes the top padding and is measured from this view's top.
        layoutParams.topMargin = top;
        viewMaskOne.setLayoutParams(layoutParams);
        viewMaskOne.setBackgroundColor(maskColor);
        // Masks are siblings of this view, not children, so the parent draws them over the text.
        if (getParent() instanceof ViewGroup)
            ((ViewGroup) getParent()).addView(viewMaskOne);
        firstLineMask = viewMaskOne;


    }

    //添加最后一行遮罩
    private void addLastLineMask() {
        if (lastLineMask != null)
            ((ViewGroup) getParent()).removeView(lastLineMask);
        // With a single line, the first-line mask covers everything, and no last or middle mask is
        // made.
        if (lineArray.size() > 1) {
            int top = lineArray.get(lineArray.size() - 1).top;

            int width = lineArray.get(lineArray.size() - 1).width;
            //添加视图
            View viewMaskOne = new View(getContext());
            viewMaskOne.setId(View.generateViewId());
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(width, lineHeight);
            layoutParams.topToTop = getId();
            layoutParams.rightToRight = getId();
            layoutParams.rightMargin = tvWidth - width - tvPaddingStart;
            layoutParams.topMargin = top;
            viewMaskOne.setLayoutParams(layoutParams);
            viewMaskOne.setBackgroundColor(maskColor);
            if (getParent() instanceof ViewGroup)
                ((ViewGroup) getParent()).addView(viewMaskOne);
            lastLineMask = viewMaskOne;
        }


    }

    //添加第二行除去第一行与最后一行之外遮罩
    private void addOtherLineMask() {
        if (otherLineMask != null)
            ((ViewGroup) getParent()).removeView(otherLineMask);

        // Needs firstLineMask and lastLineMask from the two calls before it, because it is
        // constrained between them.
        if (lineArray.size() > 1) {
            LineDetailModel lineDetailModel = lineArray.get(1);
            View view = new View(getContext());
            view.setId(View.generateViewId());
            // Height 0 with top-to-bottom and bottom-to-top constraints makes the mask fill the
            // gap between the first and last masks. As the first mask's topMargin moves down line
            // by line, the gap shrinks with it.
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(maxLineWidth, 0);
            layoutParams.topToBottom = firstLineMask.getId();
            layoutParams.bottomToTop = lastLineMask.getId();
            layoutParams.rightToRight = getId();
            layoutParams.rightMargin = tvWidth - maxLineWidth - tvPaddingStart;
            view.setLayoutParams(layoutParams);
            view.setBackgroundColor(maskColor);
            if (getParent() instanceof ViewGroup)
                ((ViewGroup) getParent()).addView(view);
            otherLineMask = view;

        }


    }

    /**
     * Snapshot of one laid-out line, taken in init.
     */
    static class LineDetailModel {
        String text;
        int width;
        int top;


        public LineDetailModel(String text, int width, int top) {
            this.text = text;
            this.width = width;
            this.top = top;
        }

        @NonNull
        @Override
        public String toString() {
            return "text =" + text + " width " + width + " top=" + top;
        }
    }

    public TranslateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TranslateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * Same as init(0): no delay before the first line.
     */
    public void init() {
        init(0);
    }

    public void init(final long delay) {
        this.delay = delay;
        setIncludeFontPadding(false);
        lineArray = new SparseArray<>();

        // Rewinds any scroll left from an earlier reveal and restarts the scroll step count.
        setScrollY(0);
        scrollCount = 1;
        // A scrolling movement method lets the text scroll past the view's height, so startAnim
        // can move ScrollY.
        setMovementMethod(ScrollingMovementMethod.getInstance());
        // Posted so that width, height and layout exist; if getLayout() is still null, the rest is
        // skipped.
        post(() -> {
            int lineCount = getLineCount();
            tvHeight = getHeight();
            tvWidth = getWidth();
            getPaint().setTextSize(getTextSize());
            Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
            // Mask height is the font's descent minus its top, rounded up, plus 2 pixels: descent
            // 10.2 and top -38.5 give ceil(48.7) + 2 = 51.
            int textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.top) + 2;
            lineHeight = textHeight;
            Layout layout = getLayout();
            if (layout == null) {
                return;
            }
            String text = getText().toString();
            tvPaddingStart = getPaddingStart();
            tvPaddingEnd = getPaddingEnd();
            tvPaddingTop = getPaddingTop();
            tvPaddingBottom = getPaddingBottom();
            maxLineWidth = 0;
            totalWidth = 0;
            LogUtil.log(TAG, 2, "lineCount:" + lineCount);
            int start = 0;
            int end;
            for (int i = 0; i < lineCount; i++) {
                // getLineEnd is the exclusive end offset, which becomes the next line's start.
                end = layout.getLineEnd(i);
                String lineStr = text.substring(start, end);
                float width = layout.getLineWidth(i);
                // The upper bound always holds inside the loop, so every line but the first feeds
                // maxLineWidth.
                if (i > 0 && i <= lineCount - 1)
                    maxLineWidth = (int) Math.max(width, maxLineWidth);
                LineDetailModel lineDetailModel = new LineDetailModel(lineStr, (int) layout.getLineWidth(i), layout.getLineTop(i) + tvPaddingTop);
                lineArray.put(i, lineDetailModel);
                totalWidth = (int) (totalWidth + width);
                start = end;
            }

            // Index of the line at the view's bottom edge; startAnim compares the current line
            // against it to decide when to scroll.
            lastVisibleLineNumber = layout.getLineForVertical(getScrollY() + tvHeight);
            // Empty text yields no lines and no masks, and startAnim below returns at once.
            if (lineArray.size() > 0) {
                addFirstLineMask();
                addLastLineMask();
                addOtherLineMask();
            }

            boolean isRun = animator != null && animator.isRunning();
            LogUtil.log(TAG, 2, "init,isStartedAnimButBlock=" + isStartedAnimButBlock + "-animator:" + isRun);
            // Starts the reveal, or restarts a running one on the new masks.
            isStartedAnimButBlock = false;
            startAnim(0);
        });


    }

    private ObjectAnimator scrollAnim;
    private ObjectAnimator animator;
    private int lastVisibleLineNumber;

    private void startAnim(final int index) {
        // Returns without animating when init has not filled lineArray, index is past the last
        // line, or no duration is set.
        if (lineArray == null || lineArray.get(index) == null || duration == 0) {
            LogUtil.log(TAG, 2, "startAnim,lineArray为空");
            isStartedAnimButBlock = true;
            return;
        }
        final int lineWidth = lineArray.get(index).width;
        // Each line gets a share of duration by width: widths 400, 300 and 300 with a duration of
        // 5000 give 2000, 1500 and 1500 ms.
        final long mDuration = (long) (lineWidth * 1.0f / totalWidth * duration);

        boolean isScroll = false;
        //计算文本的最后一行
        if (lastVisibleLineNumber < getLineCount() - 1) {
            // From the line just above the bottom edge onward, each new line scrolls the text.
            // Index 0 never scrolls because lineArray has no entry -1.
            if (index >= lastVisibleLineNumber - 1 && lineArray.get(index) != null && lineArray.get(index - 1) != null) {//滑动
                int curShowMask = lineArray.get(index).top - lineArray.get(index - 1).top;//当前条滚动（可能是最后一条）
                ViewWrapper viewWrapper = new ViewWrapper(TranslateView.this);
                if (scrollAnim != null)
                    scrollAnim.cancel();
                // The single-value ofInt reads its start through ViewWrapper.getScrollY and
                // animates to an absolute target of one line spacing times scrollCount, for
                // example 51, then 102.
                scrollAnim = ObjectAnimator.ofInt(viewWrapper, "ScrollY", curShowMask * scrollCount);
                LogUtil.log(TAG, 2, "滑动翻译：" + (curShowMask * scrollCount));
                scrollAnim.setDuration(200);
                scrollAnim.start();
                isScroll = true;
                scrollCount++;
            }
        }
        // Later lines reuse the first-line mask, resized to the new line's width. It moves to the
        // line's top unless the text just scrolled one line up under it, in which case it stays
        // where it is.
        if (index > 0) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) firstLineMask.getLayoutParams();
            if (!isScroll)
                layoutParams.topMargin = lineArray.get(index).top;
            layoutParams.width = lineWidth;
            layoutParams.rightMargin = tvWidth - lineWidth - tvPaddingStart;
            firstLineMask.requestLayout();

        }

        // Cancelling here ends the running reveal; its listener then sees a fraction below 1 and
        // does not chain to the next line.
        ViewWrapper viewWrapper = new ViewWrapper(firstLineMask);
        if (animator != null) {
            animator.cancel();
        }
        firstLineMask.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.log(TAG, 2, "开始动画");
                if (animator != null) {
                    animator.cancel();
                }
                // Animates trueWidth from the full line width to 0 through
                // ViewWrapper.setTrueWidth; with the right edge pinned, this uncovers the text
                // left to right.
                animator = ObjectAnimator.ofInt(viewWrapper, "trueWidth", lineWidth, 0);
                animator.setDuration(mDuration);
                if (index == 0 && delay > 0) {
                    animator.setStartDelay(delay);
                }
                animator.setInterpolator(new LinearInterpolator());
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (animation instanceof ValueAnimator) {
                            float animatedFraction = ((ValueAnimator) animation).getAnimatedFraction();
                            delay = 0;
                            // Only a reveal that ran to completion advances; a cancelled one ends
                            // below 1.0, which stops the chain.
                            if (animatedFraction == 1.0f && index < getLineCount() - 1) {
                                startAnim(index + 1);
                                // Once the last line is being revealed, the first-line mask covers
                                // it alone, so the last and middle masks are removed.
                                if (index == getLineCount() - 2) {//当前mask为倒数第二
                                    if (getParent() != null)
                                        ((ViewGroup) getParent()).removeView(lastLineMask);
                                    if (getParent() != null)
                                        ((ViewGroup) getParent()).removeView(otherLineMask);
                                }

                            }
                        }
                    }
                });
                animator.start();
            }
        });

    }


    /**
     * Property target for ObjectAnimator, which finds setTrueWidth/getTrueWidth and
     * setScrollY/getScrollY by reflection from the names "trueWidth" and "ScrollY".
     */
    static class ViewWrapper {
        private View mTarget;

        public ViewWrapper(View view) {
            mTarget = view;
        }

        public void setTrueWidth(int width) {
            // Writes straight into the current layout params, then requests layout so the new
            // width takes effect.
            mTarget.getLayoutParams().width = width;
            mTarget.requestLayout();
        }

        public int getScrollY() {
            return mTarget.getScrollY();
        }

        public int getTrueWidth() {
            return mTarget.getLayoutParams().width;
        }

        public void setScrollY(int y) {
            mTarget.scrollTo(0, y);
        }

    }

    /**
     * Detaches every mask from the parent and hides it, leaving the text uncovered.
     */
    public void removeMask() {
        if (getParent() instanceof ViewGroup) {
            if (otherLineMask != null) {
                ((ViewGroup) getParent()).removeView(otherLineMask);
                otherLineMask.setVisibility(GONE);
            }
            if (firstLineMask != null) {
                ((ViewGroup) getParent()).removeView(firstLineMask);
                firstLineMask.setVisibility(GONE);
            }
            if (lastLineMask != null) {
                ((ViewGroup) getParent()).removeView(lastLineMask);
                lastLineMask.setVisibility(GONE);
            }
        }
    }


    /**
     * 事件拦截，不响应点击事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Consuming every event without calling super keeps the user from scrolling or clicking
        // the text; only the scroll animation moves it.
        return true;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }


    /**
     * The masks are siblings in the parent, so showing or hiding this view must be passed on to
     * them.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (firstLineMask != null) {
            firstLineMask.setVisibility(visibility);
        }
        if (otherLineMask != null) {
            otherLineMask.setVisibility(visibility);
        }
        if (lastLineMask != null) {
            lastLineMask.setVisibility(visibility);
        }

    }

    public void startTranslate() {
        // isStartAnim lets only one start through until endAnim clears it.
        post(() -> {
            if (!isStartAnim) {
                isStartAnim = true;
                startAnim(0);
            }
        });
    }

    /**
     * Cancelling makes the end listener see an unfinished fraction, so no next line starts. A
     * running scroll and the masks' current sizes are left as they are.
     */
    public void endAnim() {
        isStartAnim = false;
        if (animator != null) {
            animator.cancel();
        }

    }
}
