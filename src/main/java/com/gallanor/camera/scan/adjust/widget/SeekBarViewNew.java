/*
 * Draws a horizontal slider as a custom View and turns horizontal drags into an integer progress
 * value. In normal mode the fill runs from the left end of the track. In centered mode it runs
 * from the middle: to the right for positive values and to the left for negative ones, so progress
 * can span -maxProgress..maxProgress. onDraw computes the value's x position into progressX, and
 * onTouchEvent reads it back to decide whether a press hit the thumb, so a draw must happen before
 * touches behave as expected. Presses grow the thumb radius through an ObjectAnimator and releases
 * shrink it back, while drag updates go to the change listener if set, otherwise to the separate
 * progress and finished listeners.
 */
package com.gallanor.camera.scan.adjust.widget;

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
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.ColorInt;

import com.gallanor.camera.scan.R;
import com.gallanor.comres.entity.FilterType;

public class SeekBarViewNew extends View {
    public SeekBarViewNew(Context context) {
        this(context, null);
    }

    public SeekBarViewNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekBarViewNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Resource defaults used when the view is built in code without attributes; the attribute
        // block below overrides them.
        barWidth = getResources().getDimensionPixelSize(R.dimen.seekBar_width);
        textSize = getResources().getDimensionPixelSize(R.dimen.font_size_15sp);
        // Field initializers have already run here, so this picks the built-in 14px normal radius;
        // it is set again at the end of the attribute block once the styled radius is known.
        thumbRadius = thumbNormalRadius;
        paint = new Paint();
        paint.setAntiAlias (true);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SeekBarView);
            maxProgress = a.getInteger(R.styleable.SeekBarView_maxProgress, 100);
            minProgress = a.getInteger(R.styleable.SeekBarView_minProgress, 0);
            barWidth = a.getDimension(R.styleable.SeekBarView_width, getResources().getDimensionPixelSize(R.dimen.seekBar_width));
            centered = a.getBoolean(R.styleable.SeekBarView_centerState, false);
            backColor = a.getColor(R.styleable.SeekBarView_backColor, Color.BLACK);
            backHeight = a.getDimension(R.styleable.SeekBarView_backHeight, getResources().getDimensionPixelSize(R.dimen.layout_height));
            backFrameColor = a.getColor(R.styleable.SeekBarView_backFrameColor, Color.WHITE);
            backFrameSize = a.getDimension(R.styleable.SeekBarView_backFrameSize, 3);
            progressColor = a.getColor(R.styleable.SeekBarView_progressColor, Color.GREEN);
            progressHeight = a.getDimension(R.styleable.SeekBarView_progressHeight, backHeight);
            progressMinusColor = a.getColor(R.styleable.SeekBarView_progressMinusColor, Color.RED);
            progress = a.getInteger(R.styleable.SeekBarView_progress, 50);

            thumbNormalRadius = a.getDimension(R.styleable.SeekBarView_thumbNormalRadius,  getResources()
                    .getDimensionPixelSize(R.dimen.mThumbNormalRadius_size));
            thumbPressRadius = a.getDimension(R.styleable.SeekBarView_thumbPressRadius,  getResources()
                    .getDimensionPixelSize(R.dimen.mThumbPressedRadius_size));
            thumbColor = a.getColor(R.styleable.SeekBarView_thumbColor, Color.BLUE);
            pressedColor = a.getColor(R.styleable.SeekBarView_pressedColor, Color.BLUE);
            // progressColor is read a second time here with a blue fallback, so this read decides
            // the value when the attribute is absent.
            progressColor = a.getColor(R.styleable.SeekBarView_progressColor, Color.BLUE);

            textLocation = a.getInteger(R.styleable.SeekBarView_textLocation, 1);
            textThumbColor = a.getColor(R.styleable.SeekBarView_textThumbColor, Color.WHITE);
            textSize = a.getDimension(R.styleable.SeekBarView_textSize,getResources()
                    .getDimensionPixelSize(R.dimen.font_size_14sp));
            textBackColor = a.getColor(R.styleable.SeekBarView_textBackColor, 0x7DD2D3D4);
            textBackRadius = a.getDimension(R.styleable.SeekBarView_textBackRadius,  50);
            textUnit = a.getBoolean(R.styleable.SeekBarView_textUnit, false);
            // Read from the progressThumbHeight attribute; when true, onDraw puts the track
            // baseline at two thirds of the view height instead of half.
            lowerTrack = a.getBoolean(R.styleable.SeekBarView_progressThumbHeight, false);
            textBgSize = a.getDimension(R.styleable.SeekBarView_textBgSize,getResources().getDimensionPixelSize(R.dimen.textBgSize));
            thumbRadius = thumbNormalRadius;
            // Starts the view with the same active-state colors that setActiveState(true)
            // restores.
            emptyColor = thumbColor;
            centerThumbColor = pressedColor;
            a.recycle();
        }
        // Created unpressed so the first cancel() in handlePress or onTouchEvent always has an
        // animator to act on.
        thumbAnimator = createThumbAnimator(false);
        textRect     = new RectF();
        trackRect    = new RectF();
        progressRect = new RectF();
    }

    /**
     * Only a press that lands near the thumb starts the grow animation. The running animator is
     * cancelled first so two animators never write the radius at once, and the new one starts from
     * the current radius.
     */
    private void handlePress(MotionEvent event) {
        if (isTouchOnThumb(event)) {
            thumbAnimator.cancel();
            thumbAnimator = createThumbAnimator(true);
            thumbAnimator.start();
        }
    }

    /**
     * Hit test uses only x: the touch must fall strictly within TOUCH_RANGE pixels of progressX,
     * the value position from the last onDraw, not the drawn thumb centre, which sits 30px off.
     * With progressX 200, x in (160, 240) counts. The result is kept in touchOnThumb, which gates
     * MOVE handling and the shrink animation on release.
     */
    private boolean isTouchOnThumb(MotionEvent event) {
        float thumbX = progressX;
        touchOnThumb = (event.getX() > (thumbX - TOUCH_RANGE)) &&
                (event.getX() < (thumbX + TOUCH_RANGE));
        return touchOnThumb;
    }
    /**
     * Maps a touch x to a value using the same track geometry as onDraw; positions past either end
     * clamp to the end values.
     */
    private float positionToProgress(int position) {
        int progress;
        // Centered example: width 400, barWidth 300 and range 0..100 give center 200 and ends 50
        // and 350. x 275 gives 100*75/150 = 50, x 125 gives -50, x 350 or more gives 100, and x 50
        // or less gives -100.
        if (centered) {
            int center  = getWidth() / 2;
            float left  = center - barWidth / 2;
            float right = center + barWidth / 2;
            if (position > center) {
                if (position >= right) {
                    progress = maxProgress;
                } else {
                    progress = (int) ((maxProgress - minProgress) * (position - center) / (barWidth / 2f));
                }
            } else {
                // In this else branch position is at most center, so this matches only the exact
                // centre, which maps to minProgress.
                if (position >= center) {
                    progress = minProgress;
                } else if (position <= left) {
                    progress = -maxProgress;
                } else {
                    progress = (int) ((maxProgress - minProgress) * (position - center) / (barWidth / 2f));
                }
            }
            return progress;
        } else {
            int center = getWidth() / 2;
            float left = center - barWidth / 2;
            if (position >= center + barWidth / 2) {
                return maxProgress;
            }
            if (position <= left) {
                return minProgress;
            }
            // Linear from the left end: with left 50, barWidth 300 and range 0..100, x 200 gives 0
            // + 100*150/300 = 50. The caller truncates the float result.
            return minProgress + (maxProgress - minProgress) * (position - left) / barWidth;
        }
    }

    /**
     * Animates thumbRadius from its current value to the pressed or normal size. ObjectAnimator
     * finds setMThumbRadius from the property name "mThumbRadius", so renaming that setter breaks
     * the animation.
     */
    private ObjectAnimator createThumbAnimator(boolean pressed) {
        final ObjectAnimator animator = ObjectAnimator.ofFloat(this, "mThumbRadius",
                thumbRadius, pressed ? thumbPressRadius : thumbNormalRadius);
        // The setter does not redraw, so each frame requests a redraw here; postInvalidate also
        // works off the UI thread.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                postInvalidate();
            }
        });
        // Listeners are dropped when the animation ends, including after a cancel, since Android
        // calls onAnimationEnd after onAnimationCancel.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animator.removeAllListeners();
            }
        });
        animator.setInterpolator(new AccelerateInterpolator());
        return animator;
    }


    /**
     * Leaving centered mode turns a negative value into its magnitude, since the normal range has
     * no negative side; for example, -30 becomes 30. Entering centered mode keeps progress
     * unchanged. Returns this for chaining.
     */
    public SeekBarViewNew setCentered(boolean centered) {
        if (this.centered && !centered) {
            if (progress < 0) {
                progress = -progress;
            }
        }
        this.centered = centered;
        invalidate();
        return this;
    }

    /**
     * Track length in pixels. onDraw shrinks it so the thumb fits, and positionToProgress then
     * uses the shrunk value.
     */
    private float barWidth;
    private float backHeight = 10;
    @ColorInt
    private int backColor = Color.BLACK;
    @ColorInt
    private int backFrameColor = Color.WHITE;
    private float backFrameSize = 3;
    private float progressHeight = 20;
    @ColorInt
    private int progressColor = Color.GREEN;
    @ColorInt
    private int progressMinusColor = Color.RED;
    private boolean centered;
    private float thumbNormalRadius = 14;
    private float thumbPressRadius = 24;
    @ColorInt
    private int thumbColor = 0xFF888888;
    @ColorInt
    private int pressedColor = 0xFF888888;
    private boolean textUnit;
    private boolean lowerTrack;
    private boolean showThumb = true;

    /**
     * A value of 1 draws the number in a bubble above the thumb, and 2 draws it with a percent
     * sign on the baseline; any other value draws no text.
     */
    private float textLocation = 1;
    private float textSize;
    @ColorInt
    private int textBackColor = 0x7DD2D3D4;
    @ColorInt
    private int textThumbColor = Color.WHITE;
    private float textBackRadius = 20;

    /**
     * x of the current value, written by onDraw and read by isTouchOnThumb; it is 0 until the
     * first draw.
     */
    private float progressX;
    /**
     * Drawn thumb centre, offset 30px from progressX toward the start of the fill.
     */
    private float thumbX = 0;
    private float textBgSize = 0;
    private FilterType filterType = FilterType.NORMAL;

    private float thumbRadius;
    /**
     * Time in milliseconds of the last drag notification, used to limit MOVE updates to one per
     * 50ms.
     */
    private long lastNotifyTime;
    /**
     * In centered mode this can be negative, down to -maxProgress.
     */
    private int progress = 50;
    private boolean touchOnThumb;
    private RectF    textRect;
    private RectF    trackRect;
    private RectF    progressRect;
    private Paint paint;

    private final int thumbInset = 10;
    private final int disabledColor = 0xFF888888;
    @ColorInt
    private int emptyColor = disabledColor;
    @ColorInt
    private int centerThumbColor = disabledColor;
    @ColorInt
    private int defaultThumbColor = disabledColor;
    private int minProgress;
    private int maxProgress = 100;
    private ObjectAnimator thumbAnimator;

    private OnSeekBarProgressListener  progressListener;
    private OnSeekBarFinishedListener  finishedListener;
    private OnSeekBarChangeListener    changeListener;

    /**
     * The filter type is passed back with every listener call. Switching type also forces normal
     * mode with a 0..100 range.
     */
    public void setFilterType(FilterType filterType) {
        this.filterType = filterType;
        setCentered(false);
        this.maxProgress = 100;
        invalidate();
    }

    public SeekBarViewNew setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.changeListener = listener;
        return this;
    }

    public int getProgress() {
        return progress;
    }

    public SeekBarViewNew setOnSeekBarFinishedListener(OnSeekBarFinishedListener listener) {
        this.finishedListener = listener;
        return this;
    }

    public SeekBarViewNew setOnSeekBarProgressListener(OnSeekBarProgressListener listener) {
        this.progressListener = listener;
        return this;
    }

    /**
     * Out-of-range values fall back to minProgress rather than clamping to the nearer end: with
     * range 0..100, 150 becomes 0. In centered mode the lower bound is minProgress - maxProgress,
     * so -100 is kept and -101 becomes 0. Listeners are not notified.
     */
    public SeekBarViewNew setProgress(int progress) {
        if (centered) {
            if (progress > maxProgress || progress < (minProgress - maxProgress) ) {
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
     * The inactive state disables touch, since onTouchEvent ignores events while disabled. It also
     * greys the thumb and resets progress to 0 without notifying listeners.
     */
    public SeekBarViewNew setActiveState(boolean isActive) {
        if (isActive) {
            setEnabled(true);
            emptyColor = thumbColor;
            centerThumbColor = pressedColor;
        } else {
            setEnabled(false);
            emptyColor = disabledColor;
            centerThumbColor = disabledColor;
            progress = 0;
        }
        invalidate();
        return this;
    }

    /**
     * Target of the thumb animator; it only stores the radius and leaves redrawing to the
     * animator's update listener.
     */
    public void setMThumbRadius(float radius) {
        this.thumbRadius = radius;
    }


    /**
     * Also hides the thumb and the bubble text and switches to normal mode, so the bar then shows
     * only the track and fill.
     */
    public void setMaxProgress(int progress){
        showThumb = false;
        centered = false;
        maxProgress = progress;
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);
        // The track is centred horizontally; its bottom edge sits on translationY and it extends
        // backHeight upward.
        int translationX = getWidth()/2;
        int translationY = (lowerTrack ? getHeight() * 2 / 3 : getHeight() / 2);
        // Clamps the track so a thumb of the current radius fits at both ends: width 400 with
        // radius 14 allows at most 372. The clamped value is kept in barWidth.
        if (barWidth > getWidth() - thumbRadius * 2) {
            barWidth = getWidth() - thumbRadius * 2;
        }
        float left  =  translationX - barWidth / 2;

        paint.setColor(backColor);
        paint.setStrokeWidth(backHeight);
        paint.setStyle(Paint.Style.FILL);
        trackRect.left = left;
        trackRect.top = translationY - backHeight;
        trackRect.right = left + barWidth;
        trackRect.bottom = translationY;
        canvas.drawRoundRect(trackRect, textBackRadius, textBackRadius, paint);

        paint.setColor(textThumbColor);
        // Alpha 1 of 255 makes this circle nearly invisible. The next setColor call restores full
        // alpha because it sets all four channels.
        paint.setAlpha(1);
        if(showThumb)
            //顶点圆心
            canvas.drawCircle(translationX, translationY-getResources().getDimensionPixelSize(R.dimen.seekBar_height), getResources().getDimensionPixelSize(R.dimen.layout_height),paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(progressColor);

        paint.setStrokeWidth(progressHeight);
        paint.setColor(progressColor);
        float left2 = left;
        // Centered example: barWidth 300, range 0..100, center 200 and progress -50 give an offset
        // of -50*150/100 = -75, so progressX = 125. Normal example: left 50 and progress 50 give
        // 50*300/100 + 50 = 200.
        if (centered) {
            left2 = translationX;
            progressX = (int)((progress * (barWidth / 2)/(maxProgress - minProgress)))+left2;
        } else {
            progressX = progress * (barWidth)/(maxProgress - minProgress) + left;
        }
        progressRect.top = translationY - backHeight;
        progressRect.bottom = translationY;
        // Edges are swapped for zero or negative values so the fill rect keeps left <= right; at
        // zero the rect is empty.
        if (progress > 0) {
            progressRect.left = left2;
            progressRect.right = progressX;
        } else {
            progressRect.left = progressX;
            progressRect.right = left2;
        }
        canvas.drawRoundRect(progressRect, textBackRadius, textBackRadius, paint);
        paint.setColor(centerThumbColor);
        emptyColor=getResources().getColor(R.color.black_20_transparent);
        // Shifts the thumb 30px back toward where the fill starts; at zero it sits on progressX.
        thumbX = progress > 0 ? progressX - 30f : (progress==0 ? progressX : progressX + 30f);
        if(showThumb){
            canvas.drawCircle(thumbX,
                    translationY - backHeight/2,
                    thumbRadius - 20f,
                    paint);
        }
        paint.setColor(progress == 0 ? emptyColor : textThumbColor);
        if(showThumb){
            canvas.drawCircle(thumbX,
                    translationY - backHeight/2,
                    thumbRadius - 20f,
                    paint);
        }
        emptyColor=getResources().getColor(R.color.white);
        // At zero the thumb takes centerThumbColor, which is grey when inactive; otherwise it
        // takes the white resource color.
        paint.setColor(progress == 0 ? centerThumbColor : emptyColor);
        if(showThumb){
            canvas.drawCircle(thumbX,
                    translationY - backHeight/2,
                    thumbRadius - 20f,
                    paint);
        }

        // The value bubble sits four track heights above the baseline at progressX and is hidden
        // at zero.
        if(progress != 0){
            paint.setColor(progressColor);
            canvas.drawCircle(
                    progressX,
                    translationY - backHeight*4f,
                    textBgSize,
                    paint);
        }

        if(textLocation == 1){
            paint.setColor(textBackColor);
            // Only textRect.bottom is used below, as the baseline for the unit symbol.
            textRect.bottom= translationY - thumbPressRadius - 10f;
            textRect.right= progressX + textSize + 10f;
            textRect.top= textRect.bottom -   textSize - 30f;
            textRect.left= progressX - textSize - 10f;
            paint.setTextSize(textSize);
            paint.setColor(textThumbColor);
            paint.setTextAlign(Paint.Align.CENTER);

            float textPosBottom = textRect.bottom;
            if(showThumb){
                if(progress!=0){
                    canvas.drawText(progress+"",progressX,
                            (translationY - backHeight*4f)+getResources().getDimensionPixelSize(R.dimen.textPosition),
                            paint);
                }
                // The unit symbol's offset changes with the digit count and minus sign so it
                // clears the number. There are separate offsets for -9..-1, -10 and below, 0..9,
                // and 10 and up. When textUnit is false an empty string is drawn.
                if(progress < 0){
                    if(progress> -10) {
                        canvas.drawText(textUnit ? "°" : "", progressX+getResources().getDimensionPixelSize(R.dimen.std_bottom_bar_btn_text_padding_bottom), textPosBottom, paint);
                    }else{
                        canvas.drawText(textUnit ? "°" : "", progressX+getResources().getDimensionPixelSize(R.dimen.std_titlebar_redpoint_margin_right), textPosBottom, paint);
                    }
                }else{
                    if(progress<10){
                        canvas.drawText(textUnit ? "°" : "", progressX+getResources().getDimensionPixelSize(R.dimen.seekBar_height), textPosBottom, paint);
                    }else{
                        canvas.drawText(textUnit ? "°" : "", progressX+getResources().getDimensionPixelSize(R.dimen.std_bottom_bar_btn_text_font_size), textPosBottom, paint);
                    }
                }
            }
        }else if(textLocation == 2){
            paint.setTextSize(textSize);
            paint.setColor(textThumbColor);
            paint.setTextAlign(Paint.Align.CENTER);
            // Drawn whether or not showThumb is set.
            canvas.drawText(progress+"%", progressX, translationY, paint);
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Returning false while disabled lets the event pass on to parent views.
        if (!isEnabled()) return false;
        switch (event.getAction()) {
            // Every branch returns true on DOWN, which keeps later MOVE and UP events coming to
            // this view. The change listener takes precedence. The finished listener is called
            // only when no change listener is set, with flag true for the start of tracking.
            case MotionEvent.ACTION_DOWN:
                handlePress(event);
                if (changeListener != null) {
                    changeListener.onTrackingStateChanged(progress, filterType, true);
                } else if (finishedListener != null) {
                    finishedListener.onTrackingStateChanged(progress, filterType, true);
                } else {
                    return true;
                }

                break;
            case MotionEvent.ACTION_UP:
                // Redrawing on release shows the last value even if the final MOVE was skipped by
                // the 50ms limit.
                invalidate();
                if (touchOnThumb) {
                    thumbAnimator.cancel();
                    thumbAnimator = createThumbAnimator(false);
                    thumbAnimator.start();
                }
                if (changeListener != null) {
                    changeListener.onTrackingStateChanged(progress, filterType, false);
                } else if (finishedListener != null) {
                    finishedListener.onTrackingStateChanged(progress, filterType, false);
                } else {
                    return true;
                }
                break;
            // Same as release, but without the redraw.
            case MotionEvent.ACTION_CANCEL:
                if (touchOnThumb) {
                    thumbAnimator.cancel();
                    thumbAnimator = createThumbAnimator(false);
                    thumbAnimator.start();
                }
                if (changeListener != null) {
                    changeListener.onTrackingStateChanged(progress, filterType, false);
                } else if (finishedListener != null) {
                    finishedListener.onTrackingStateChanged(progress, filterType, false);
                } else {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Drags that did not start on the thumb are ignored. progress updates on every
                // MOVE, but redraws and notifications happen at most once per 50ms. A MOVE inside
                // that window returns early with the new value stored but not yet shown.
                if (touchOnThumb) {
                    progress =  (int) positionToProgress((int) event.getX());
                    long now = System.currentTimeMillis();

                    if (now - lastNotifyTime < 50) {
                        return true;
                    }
                    lastNotifyTime = now;
                    invalidate();
                    if (changeListener != null) {
                        changeListener.onProgressChanged(progress, filterType);
                    } else if (progressListener != null) {
                        progressListener.onProgressChanged(progress, filterType);
                    } else {
                        return true;
                    }
                }
                break;
        }
        return true;
    }
    /**
     * Takes effect at the next draw, which may shrink it again; no redraw is requested here.
     */
    public void setWidth(float width){
        this.barWidth = width;
    }

    /**
     * A change listener receives both kinds of callbacks, and while it is set the separate
     * progress and finished listeners are not called.
     */
    public interface OnSeekBarChangeListener extends OnSeekBarProgressListener, OnSeekBarFinishedListener {}

    public interface OnSeekBarFinishedListener {
        /**
         * flag is true when a press starts and false on release or cancel.
         */
        void onTrackingStateChanged(int progress, FilterType filterType, boolean flag);
    }

    public interface OnSeekBarProgressListener {
        void onProgressChanged(int progress, FilterType filterType);
    }

    /**
     * In raw pixels, not scaled for screen density.
     */
    private static final int TOUCH_RANGE = 40;

}
