/*
 * Draws a horizontal seek track with a round thumb and an optional value label, and turns drags on
 * the thumb into an integer progress. Two layouts share the code: the normal one spreads
 * minProgress..maxProgress across the whole track from its left end, while centerState measures
 * values outward from the track centre, so negative values lie left of it. onTouchEvent hit-tests
 * with isThumbTouched, converts the finger's X through positionToProgress and throttles redraws,
 * while onDraw recomputes thumbX from progress on every frame. The thumb grows and shrinks through
 * an ObjectAnimator that writes thumbRadius via setMThumbRadius, and callers learn of touches
 * through OnProgressChangeListener.
 */
package com.gallanor.common.android.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.gallanor.common.android.R;
import com.gallanor.common.android.utils.LogUtils;

/**
 * SeekBarView 自定义进度条
 */
public class SeekBarView extends View {

    /**
     * Default track length comes from a dimension resource; the styled attribute may replace it,
     * and onLayout shrinks it so the thumb fits at both ends.
     */
    private float trackWidth = getResources().getDimensionPixelSize(R.dimen.seekBar_width);
    /**
     * Id of the pointer that hit the thumb; move and up events from other pointers are ignored by
     * comparing against it.
     */
    private int pointerId;
    private int minProgress = 0;    //最小进度（负数）
    private int maxProgress = 100;  //最大进度

    @ColorInt
    private int backColor = Color.BLACK;    // 滑动底部背景颜色
    private float backHeight = 10F;           // 滑动底部背景高度
    @ColorInt
    private int progressColor = Color.GREEN;//滑动进度背景颜色
    private float progressHeight = 20F;     //滑动进度背景高度
    private int progress = 50;              //当前进度
    private float thumbNormalRadius = 14F;    //滑块普通模式下的半径
    private float thumbPressRadius = 24F;     //滑块按下模式下的半径
    @ColorInt
    private int thumbColor = Color.GRAY;      //滑块颜色
    private int pressedColor = Color.GRAY;      //滑块按下时候的颜色

    /**
     * Written only by onDraw and read by isThumbTouched, so hit-testing uses the thumb position
     * from the last drawn frame.
     */
    private float thumbX;//圆中心X
    private boolean showUnit = false;
    private float textLocation = 1;//文字出现位置,1为滑块上方，2为滑块中间，0 无文字
    private float textSize = getResources().getDimensionPixelSize(R.dimen.idcard_10sp);//文字大小
    @ColorInt
    private int textThumbColor = Color.WHITE;     //滑块或文字颜色
    @ColorInt
    private int textBackColor = 0x7dd2d3d4;    //文字浮层背景色
    private float textBackRadius = 10f;      //文字浮层背景矩形圆半径

    /**
     * Set by setMode and passed back unchanged in listener callbacks; values 1 and 4 select the
     * 0..100 layout and make the centre marker nearly transparent; stays -1 until setMode is
     * called.
     */
    private int mode = -1;
    private boolean centerState = false;//滚动条模式(0123负数)
    private boolean tallThumb = false;
    /**
     * Current drawn radius, animated between thumbNormalRadius and thumbPressRadius.
     */
    private float thumbRadius = thumbNormalRadius;
    private boolean thumbPressed = false;
    /**
     * Time of the last redraw triggered by a drag, used to skip redraws that come less than 50 ms
     * apart.
     */
    private long lastInvalidateTime; // 更新时间
    private final Paint paint = new Paint();//画笔

    private ObjectAnimator animator;//缩放动画

    private RectF textRect;//浮动上文字方框
    private RectF backRect;//底层背景板
    private RectF progressRect;//前景进度背景板
    private OnProgressChangeListener progressListener; // 监听

    public SeekBarView(Context context) {
        this(context, null);
    }

    public SeekBarView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public SeekBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        // init custom attribute
        if (attrs != null) {
            // Each attribute falls back to the literal or resource default given with it when the
            // layout does not set it.
            @SuppressLint("Recycle") TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SeekBarView);
            maxProgress = array.getInteger(R.styleable.SeekBarView_maxProgress, 100);
            minProgress = array.getInteger(R.styleable.SeekBarView_minProgress, 0);
            trackWidth = array.getDimension(R.styleable.SeekBarView_width, getResources().getDimensionPixelSize(R.dimen.seekBar_width));
            centerState = array.getBoolean(R.styleable.SeekBarView_centerState, false);
            backColor = array.getColor(R.styleable.SeekBarView_backColor, Color.BLACK);
            backHeight = array.getDimension(R.styleable.SeekBarView_backHeight, getResources().getDimensionPixelSize(R.dimen.idcard_layout_width));
            @ColorInt int colorR = array.getColor(R.styleable.SeekBarView_backFrameColor, Color.WHITE);
            float mBackFrameSize = array.getDimension(R.styleable.SeekBarView_backFrameSize, 3F);
            progressColor = array.getColor(R.styleable.SeekBarView_progressColor, Color.GREEN);
            progressHeight = array.getDimension(R.styleable.SeekBarView_progressHeight, backHeight);
            @ColorInt int progressMinusColor = array.getColor(R.styleable.SeekBarView_progressMinusColor, Color.RED);
            progress = array.getInteger(R.styleable.SeekBarView_progress, 50);
            thumbNormalRadius = array.getDimension(R.styleable.SeekBarView_thumbNormalRadius, getResources().getDimensionPixelSize(R.dimen.mThumbNormalRadius_size));
            thumbPressRadius = array.getDimension(R.styleable.SeekBarView_thumbPressRadius, getResources().getDimensionPixelSize(R.dimen.mThumbPressedRadius_size));
            thumbColor = array.getColor(R.styleable.SeekBarView_thumbColor, Color.BLUE);
            pressedColor = array.getColor(R.styleable.SeekBarView_pressedColor, Color.BLUE);
            progressColor = array.getColor(R.styleable.SeekBarView_progressColor, Color.BLUE);
            textLocation = array.getInteger(R.styleable.SeekBarView_textLocation, 1);
            textThumbColor = array.getColor(R.styleable.SeekBarView_textThumbColor, Color.WHITE);
            textSize = array.getDimension(R.styleable.SeekBarView_textSize, getResources().getDimensionPixelSize(R.dimen.idcard_noting_text_size));
            textBackColor = array.getColor(R.styleable.SeekBarView_textBackColor, 0x7dd2d3d4);
            textBackRadius = array.getDimension(R.styleable.SeekBarView_textBackRadius, 10F);
            showUnit = array.getBoolean(R.styleable.SeekBarView_textUnit, false);
            tallThumb = array.getBoolean(R.styleable.SeekBarView_progressThumbHeight, false);
            // thumbRadius was initialised from the field default before the attributes were read,
            // so it is copied again to pick up the styled normal radius.
            thumbRadius = thumbNormalRadius;

            array.recycle();
        }

        // Created at rest with pressed false and never started here, so the touch handlers always
        // have an animator to cancel.
        animator = createThumbAnimator(false);
        // The rects are allocated once and refilled on each draw, so onDraw does not allocate.
        textRect = new RectF();
        backRect = new RectF();
        progressRect = new RectF();
    }

    /**
     * 缩放动画管理及监听
     */
    private void animateThumb(MotionEvent event) {
        if (isThumbTouched(event)) {
            // Cancelling first stops a running shrink; the new animator starts from the current
            // thumbRadius, so the thumb grows from wherever the shrink left it.
            animator.cancel();
            animator = createThumbAnimator(true);
            animator.start();
        }
    }

    /**
     * 判断是否落在滑块上
     *
     * @return 是否点中滑块
     */
    private boolean isThumbTouched(MotionEvent event) {
        // The hit window is 40 px either side of the thumb centre, compared in view-local X.
        float XTem = thumbX;
        // 判断点击区域是否在滚动的圆上
        thumbPressed = (event.getX(event.getActionIndex()) > (XTem - 40) && event.getX(event.getActionIndex()) < (XTem + 40));
        // The hit result stays in thumbPressed, which the move, up and cancel branches of
        // onTouchEvent check later; on a miss pointerId keeps its old value.
        if (thumbPressed) {
            // 记录触点id
            pointerId = event.getPointerId(event.getActionIndex());
        }
        LogUtils.i("pointId:" + pointerId);
        return thumbPressed;
    }

    /**
     * Position --> Progress
     */
    private float positionToProgress(int rawX) {
        // Maps a view-local X to progress over a track centred in the view. Non-centre example:
        // width 400 and trackWidth 300 give ends at 50 and 350; rawX 200 returns 0 + 100 * 150 /
        // 300 = 50 as an unrounded float, and positions past either end clamp to maxProgress or
        // minProgress.
        int progressInt;
        if (centerState) {
            int bgCenterX = this.getWidth() / 2;//辅助线中心
            float bgLeftX = bgCenterX - trackWidth / 2;//背景线左端点
            float bgRightX = bgCenterX + trackWidth / 2;//背景线右端点
            if (rawX > bgCenterX) {
                if (rawX >= bgRightX) {
                    progressInt = maxProgress;
                } else {
                    // The right half scales the distance from the centre against half the track:
                    // with minProgress 0, maxProgress 50, centre 200 and half-track 150, rawX 275
                    // gives 50 * 75 / 150 = 25.
                    progressInt = (int) ((maxProgress - minProgress) * (rawX - bgCenterX) / (trackWidth / 2));
                }
            } else {
                // Only rawX exactly at the centre reaches this branch, giving minProgress.
                if (rawX >= bgCenterX) {
                    progressInt = minProgress;
                } else if (rawX <= bgLeftX) {
                    // Positions left of the track clamp to the negative of maxProgress, mirroring
                    // the right-hand clamp.
                    progressInt = -maxProgress;
                } else {
                    // Same formula as the right half; the negative offset yields a negative value,
                    // for example rawX 125 gives 50 * -75 / 150 = -25.
                    progressInt = (int) ((maxProgress - minProgress) * (rawX - bgCenterX) / (trackWidth / 2));
                }
            }
        } else {
            float bgCenterX = this.getWidth() / 2;//背景线中心
            float bgLeftX = bgCenterX - trackWidth / 2;//背景线左端点
            float bgRightX = bgCenterX + trackWidth / 2;//背景线右端点
            if (rawX >= bgRightX) {
                progressInt = maxProgress;
            } else if (rawX <= bgLeftX) {
                progressInt = minProgress;
            } else {
                return minProgress + (maxProgress - minProgress) * (rawX - bgLeftX) / trackWidth;
            }
        }
        return progressInt;
    }

    /**
     * 创建缩放动画
     *
     * @param pressed 是否缩放
     * @return Animator
     */
    private ObjectAnimator createThumbAnimator(boolean pressed) {
        // The property name makes ObjectAnimator call setMThumbRadius by reflection; the run
        // starts from the current radius, so an interrupted grow or shrink continues from where it
        // stopped instead of jumping.
        final ObjectAnimator thumbAnimator = ObjectAnimator.ofFloat(this, "mThumbRadius", thumbRadius, pressed ? thumbPressRadius : thumbNormalRadius);
        thumbAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame requests a redraw, since onDraw is the only place thumbRadius reaches
                // the screen.
                postInvalidate();
            }
        });
        thumbAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Listeners are dropped once the run ends; each touch builds a fresh animator
                // rather than reusing this one.
                thumbAnimator.removeAllListeners();
            }
        });
        thumbAnimator.setInterpolator(new AccelerateInterpolator());
        return thumbAnimator;
    }

    /**
     * 设置监听
     */
    public SeekBarView setOnProgressChangeListener(OnProgressChangeListener listener) {
        progressListener = listener;

        return this;
    }

    /**
     * 设置模式
     *
     * @param mStyle 改变模式
     */
    public SeekBarView setCenterState(boolean mStyle) {

        // Leaving centre mode turns a negative progress into its absolute value, for example -20
        // becomes 20, because the normal layout has nothing left of zero.
        if (centerState && !mStyle) {
            if (progress < 0) {
                progress = -progress;
            }
        }
        centerState = mStyle;
        invalidate();
        return this;
    }

    public void setMode(int mode) {
        this.mode = mode;

        // Modes 1 and 4 use the full-track layout from 0 to 100; every other mode switches to the
        // centre layout with maxProgress 50, giving -50..50 when minProgress is 0. progress itself
        // is not adjusted.
        if (mode == 1 || mode == 4) {
            centerState = false;
            maxProgress = 100;
            invalidate();
        } else {
            centerState = true;
            maxProgress = 50;
            invalidate();
        }
    }

    /**
     * 设置当前进度
     *
     * @param progress 进度
     */
    public SeekBarView setProgress(int progress) {

        // Out-of-range values are reset to minProgress rather than clamped: in centre mode with
        // min 0 and max 50, both 60 and -60 become 0.
        if (centerState) {
            if (progress > maxProgress || progress < minProgress - maxProgress) {
                progress = minProgress;
            }
        } else {
            if (progress > maxProgress || progress < minProgress) {
                progress = minProgress;
            }
        }
        this.progress = progress;
        invalidate();
        return this;
    }

    /**
     * 刷新视图
     *
     * @param show 未使用
     */
    public SeekBarView setTextUnit(boolean show) {

        invalidate();
        return this;
    }

    /**
     * 获取当前进度
     */
    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With tallThumb the track sits at two thirds of the height, leaving more room above it
        // for the label.
        int centerY;
        //标签是否放大
        if (tallThumb) {
            centerY = getHeight() * 2 / 3;
        } else {
            centerY = getHeight() / 2;
        }
        int bgCenterX = this.getWidth() / 2;//背景线中心
        float bgLeftX = bgCenterX - trackWidth / 2;//背景线左端点

        //计算圆中心X
        if (centerState) {
            // Centre layout offsets the thumb from the middle in half-track units: with max 50,
            // min 0 and half-track 150, progress 25 puts it 75 px right of centre.
            thumbX = bgCenterX + (int) (progress * (trackWidth / 2) / (maxProgress - minProgress));
        } else {
            // Normal layout example: trackWidth 300 with its left end at 50 and progress 50 of
            // 0..100 gives 50 + 150 = 200.
            thumbX = bgLeftX + (float) (trackWidth * (progress - minProgress) / (maxProgress - minProgress));
        }

        //空进度条背景
        paint.setColor(backColor);
        paint.setStrokeWidth(backHeight);
        paint.setStyle(Paint.Style.FILL);
        backRect.left = bgLeftX;
        backRect.top = centerY - backHeight;
        // The track is drawn as two rounded pieces that stop thumbRadius + 3 px on either side of
        // the thumb, leaving a gap filled by the thumb and its outer ring; the left piece is
        // skipped only in normal layout at progress 0.
        backRect.right = thumbX - thumbRadius - 3;
        backRect.bottom = centerY;
        //如果是负值,加入空余间隔
        if (centerState || (progress != 0)) {
            //滑块左侧的背景
            canvas.drawRoundRect(backRect, textBackRadius, textBackRadius, paint);
        }
        backRect.left = thumbX + thumbRadius + 3;
        backRect.right = trackWidth + bgLeftX;
        canvas.drawRoundRect(backRect, textBackRadius, textBackRadius, paint); // 滑块右侧的背景
        paint.setColor(textThumbColor);
        //模式 1、4 时几乎透明
        paint.setAlpha((mode == 1 || mode == 4) ? 1 : 255);
        // A small dot marks the track centre above the line, with its size and offset taken from
        // dimension resources.
        canvas.drawCircle(bgCenterX, centerY - getResources().getDimensionPixelSize(R.dimen.seekBar_height),
                getResources().getDimensionPixelSize(R.dimen.idcard_layout_width), paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(progressColor);
        paint.setStrokeWidth(progressHeight);
        paint.setColor(progressColor);

        if (centerState) {
            // In centre layout the fill's anchor moves to the centre, so the progress bar grows
            // from the middle instead of the left end.
            thumbX = (int) (progress * (trackWidth / 2) / (maxProgress - minProgress)) + (float) bgCenterX;
            bgLeftX = bgCenterX;
        } else {
            thumbX = bgLeftX + (float) (trackWidth * (progress - minProgress) / (maxProgress - minProgress));
        }

        //在进度上显示进度条
        progressRect.top = centerY - backHeight;
        progressRect.bottom = centerY;
        // Left and right swap for non-positive progress so the rect never has negative width; in
        // centre layout a negative value fills from the thumb to the centre.
        if (progress > 0) {
            progressRect.left = bgLeftX;
            progressRect.right = thumbX;
        } else {
            progressRect.left = thumbX;
            progressRect.right = bgLeftX;
        }
        canvas.drawRoundRect(progressRect, textBackRadius, textBackRadius, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(progress == 0 ? Color.BLACK : textThumbColor);
        // The thumb is layered: a fill, then a 4 px ring at thumbRadius, then a black ring
        // backHeight + 1 wide at thumbRadius + 3 that covers the track gap. At progress 0 the fill
        // and first ring use black and backColor instead of textThumbColor.
        canvas.drawCircle(thumbX, centerY - backHeight / 2, thumbRadius - 1, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(progress == 0 ? backColor : textThumbColor);
        canvas.drawCircle(thumbX, centerY - backHeight / 2, thumbRadius, paint);
        paint.setStrokeWidth(backHeight + 1);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(thumbX, centerY - backHeight / 2, thumbRadius + 3, paint);
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);

        //头部文字 上下位置
        if (textLocation == 1) {
            paint.setColor(textBackColor);
            // The label baseline is textRect.bottom, placed 10 px above the pressed thumb radius
            // so the text clears the thumb at either size.
            textRect.bottom = centerY - thumbPressRadius - 10;
            textRect.right = thumbX + textSize + 10;
            textRect.top = textRect.bottom - textSize - 30;
            textRect.left = thumbX - textSize - 10;
            paint.setTextSize(textSize);
            paint.setColor(textThumbColor);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(progress + "", thumbX, textRect.bottom, paint);
            if (showUnit) {
                // The degree sign is offset by the width of the digits without their sign,
                // measured with the same paint, so it follows the centred number.
                String mProgressTemp = String.valueOf(Math.abs(progress));
                float textW = paint.measureText(mProgressTemp);
                canvas.drawText("°", thumbX + textW, textRect.bottom, paint);
            }
        } else if (textLocation == 2) {
            paint.setTextSize(textSize);
            paint.setColor(textThumbColor);
            paint.setTextAlign(Paint.Align.CENTER);
            // Middle placement appends a percent sign and uses the track's Y as the baseline.
            canvas.drawText(progress + "%", thumbX, centerY, paint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Keeps the track short enough to leave one thumbRadius at each end: a 300 px wide view
        // with radius 14 caps trackWidth at 272. It only ever shrinks, using the radius at layout
        // time.
        if (trackWidth > getWidth() - thumbRadius * 2) {
            trackWidth = (getWidth() - thumbRadius * 2);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view returns false so the event goes to other handlers.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_DOWN:
                // Returning false on a down that misses the thumb declines the gesture, so its
                // later moves are not delivered here.
                if (!isThumbTouched(event)) {
                    return false;
                }
                // animateThumb repeats the hit test on the same event, which gives the same
                // result, then starts the grow animation.
                animateThumb(event);
                if (progressListener != null || progressListener != null) {
                    progressListener.onTouchStart(-1);
                }
                break;

            case MotionEvent.ACTION_MOVE:

                // Moves count only while the thumb is held and the acting pointer matches the one
                // recorded on the down.
                if (!thumbPressed || event.getPointerId(event.getActionIndex()) != pointerId) {
                    break;
                }
                int rawX = (int) event.getX();
                //根据手指当前位置计算进度
                progress = (int) positionToProgress(rawX);

                //限制刷新频率
                long currentTimeMillis = System.currentTimeMillis();
                // Returning here skips both the redraw and onProgressChanged for moves within 50
                // ms of the last one, so listeners see sampled values; the up event redraws and
                // reports the final value.
                if (currentTimeMillis - lastInvalidateTime < 50L) {
                    return true;
                }
                lastInvalidateTime = currentTimeMillis;
                invalidate();//更新UI
                if (progressListener != null || progressListener != null) {
                    progressListener.onProgressChanged(progress, mode);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Redraw first so that a value set by a throttled move is shown.
                invalidate();
                // Only the pointer that grabbed the thumb shrinks it back.
                if (thumbPressed && event.getPointerId(event.getActionIndex()) == pointerId) {
                    animator.cancel();
                    animator = createThumbAnimator(false);
                    animator.start();
                }
                if (progressListener != null || progressListener != null) {
                    progressListener.onTouchEnd(progress, mode, false);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (thumbPressed) {
                    animator.cancel();
                    animator = createThumbAnimator(false);
                    animator.start();
                }
                // Cancel clears the pressed flag so any stray moves afterwards are ignored.
                thumbPressed = false;
                if (progressListener != null || progressListener != null) {
                    progressListener.onTouchEnd(progress, mode, false);
                }
                break;
        }

        return true;
    }

    // animation need it
    @SuppressWarnings("unused")
    public void setMThumbRadius(float mThumbRadius) {
        // ObjectAnimator finds this setter for the mThumbRadius property; the new value is drawn
        // on the next frame.
        this.thumbRadius = mThumbRadius;
    }

    @SuppressWarnings("unused")
    public void setWidth(float width) {
        // Replaces the track length; onLayout may still shrink it, and no redraw is requested
        // here.
        this.trackWidth = width;
    }

    /**
     * Callbacks fired from onTouchEvent: start on a thumb down with -1, change during throttled
     * moves, and end on up or cancel with the current progress and mode.
     */
    public interface OnProgressChangeListener {
        /**
         * 滑块按下
         *
         * @param state 滚动值
         */
        void onTouchStart(int state);

        /**
         * 滑块抬起
         *
         * @param state    滚动值
         * @param upTag    触发滑动条的标签
         * @param nextMode 下一页是否
         */
        void onTouchEnd(int state, int upTag, boolean nextMode);

        /**
         * 滚动
         *
         * @param state 滚动值
         * @param upTag 触发滑动条的标签
         */
        void onProgressChanged(int state, int upTag);
    }
}
