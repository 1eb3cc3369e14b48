/*
 * Draws a horizontal slider with a rounded back track, a filled progress segment, a thumb and a
 * value bubble, and turns horizontal drags into an integer progress. Values come from XML
 * attributes in the constructor and from the fluent setters, and onDraw reads them and recomputes
 * thumbX, which onTouchEvent then uses for hit-testing. A touch down near the thumb grows it
 * through an ObjectAnimator that drives setMThumbRadius. Moves map x to progress through
 * progressAtX, with redraws and notifications throttled to one per 50 ms, and up or cancel shrinks
 * the thumb back and reports the final value. In center mode progress is signed around the bar
 * middle; otherwise it runs from the left end.
 */
package com.gallanor.camera.scan.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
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
    private static final int TOUCH_SLOP = 40;
    private final int thumbInset = 10;
    @ColorInt
    private int backColor;
    private float backHeight;
    private float backFrameSize;
    @ColorInt
    private int backFrameColor;
    @ColorInt
    private int progressColor;
    @ColorInt
    private int progressMinusColor;
    private float progressHeight;
    private float barWidth;
    private float thumbNormalRadius;
    @ColorInt
    private int thumbColor;
    private float thumbPressRadius;
    private int progress;
    private int maxProgress;
    private int minProgress;
    private float textLocation;
    private float textSize;
    @ColorInt
    private int textThumbColor;
    @ColorInt
    private int textBackColor;
    private float textBackRadius;
    private final int disabledColor = Color.GRAY;
    private int pressedColor;
    /**
     * Pixel x of the current progress on the bar; it is written only in onDraw, so hit-testing in
     * isTouchNearThumb uses the position from the latest draw.
     */
    private float thumbX;
    /**
     * Thumb circle x, offset 30 px from thumbX toward the bar start for positive progress and away
     * from it for negative progress.
     */
    private float thumbCenterX = 0;
    private boolean textUnit = false;
    private FilterType filterType = FilterType.NORMAL;

    // bar is drawn at two thirds of the view height instead of the middle
    private boolean tallLayout = false;
    /**
     * When true, progress is signed with zero at the bar middle, and setProgress accepts
     * minProgress - maxProgress up to maxProgress (-100..100 with the defaults).
     */
    private boolean centerState = false;
    private ObjectAnimator thumbAnimator;

    private boolean thumbVisible;
    private float thumbRadius;
    private boolean touchOnThumb = false;
    /**
     * Wall-clock time in ms of the last move that redrew and notified; starting at 0 lets the
     * first move always pass the throttle.
     */
    private long lastProgressNotifyTime;
    private final Paint paint;
    /**
     * These rects are reused on every draw so onDraw allocates nothing.
     */
    private RectF textBackRect;
    private RectF backRect;
    private RectF progressRect;

    /**
     * Stay gray unless the attribute block or setActive(true) replaces them with thumbColor and
     * pressedColor.
     */
    private int currentThumbColor = disabledColor;
    private int currentPressedColor = disabledColor;
    private int idleColor = disabledColor;
    private float textBgSize = 0f;
    private OnSeekBarChangeListener changeListener;

    public SeekBarViewNew(Context context) {
        this(context, null);
    }

    public SeekBarViewNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekBarViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults for code-created views; when attrs are given, the block below replaces most of
        // them, some with different fallbacks such as backHeight from a dimension and blue thumb
        // colors.
        barWidth = getResources().getDimensionPixelSize(R.dimen.seekBar_width);
        minProgress = 0;
        maxProgress = 100;
        backColor = Color.BLACK;
        backHeight = 10;
        backFrameColor = Color.WHITE;
        backFrameSize = 3;
        progressColor = Color.GREEN;
        progressHeight = 20;
        progressMinusColor = Color.RED;
        progress = 50;
        thumbNormalRadius = 14;
        thumbPressRadius = 24;
        thumbColor = disabledColor;
        pressedColor = disabledColor;
        thumbVisible = true;

        textLocation = 1;
        textSize = getResources().getDimensionPixelSize(R.dimen.font_size_15sp);
        textThumbColor = Color.WHITE;
        textBackColor = 0x7DD2D3D4;
        textBackRadius = 20;
        thumbRadius = thumbNormalRadius;

        paint = new Paint();
        paint.setAntiAlias(true);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SeekBarView);
            maxProgress = a.getInteger(R.styleable.SeekBarView_maxProgress, 100);
            minProgress = a.getInteger(R.styleable.SeekBarView_minProgress, 0);
            barWidth = a.getDimension(R.styleable.SeekBarView_width, getResources().getDimensionPixelSize(R.dimen.seekBar_width));
            centerState = a.getBoolean(R.styleable.SeekBarView_centerState, false);
            backColor = a.getColor(R.styleable.SeekBarView_backColor, Color.BLACK);
            backHeight = a.getDimension(R.styleable.SeekBarView_backHeight, getResources().getDimensionPixelSize(R.dimen.layout_height));
            backFrameColor = a.getColor(R.styleable.SeekBarView_backFrameColor, Color.WHITE);
            backFrameSize = a.getDimension(R.styleable.SeekBarView_backFrameSize, 3);
            progressColor = a.getColor(R.styleable.SeekBarView_progressColor, Color.GREEN);
            progressHeight = a.getDimension(R.styleable.SeekBarView_progressHeight, backHeight);
            progressMinusColor = a.getColor(R.styleable.SeekBarView_progressMinusColor, Color.RED);
            progress = a.getInteger(R.styleable.SeekBarView_progress, 50);
            thumbNormalRadius = a.getDimension(R.styleable.SeekBarView_thumbNormalRadius, getResources().getDimensionPixelSize(R.dimen.mThumbNormalRadius_size));
            thumbPressRadius = a.getDimension(R.styleable.SeekBarView_thumbPressRadius, getResources().getDimensionPixelSize(R.dimen.mThumbPressedRadius_size));
            thumbColor = a.getColor(R.styleable.SeekBarView_thumbColor, Color.BLUE);
            pressedColor = a.getColor(R.styleable.SeekBarView_pressedColor, Color.BLUE);
            progressColor = a.getColor(R.styleable.SeekBarView_progressColor, Color.BLUE);

            textLocation = a.getInteger(R.styleable.SeekBarView_textLocation, 1);
            textThumbColor = a.getColor(R.styleable.SeekBarView_textThumbColor, Color.WHITE);
            textSize = a.getDimension(R.styleable.SeekBarView_textSize, getResources().getDimensionPixelSize(R.dimen.font_size_14sp));
            textBackColor = a.getColor(R.styleable.SeekBarView_textBackColor, 0x7DD2D3D4);
            textBackRadius = a.getDimension(R.styleable.SeekBarView_textBackRadius, 50);
            textUnit = a.getBoolean(R.styleable.SeekBarView_textUnit, false);

            // The progressThumbHeight attribute feeds tallLayout.
            tallLayout = a.getBoolean(R.styleable.SeekBarView_progressThumbHeight, false);
            textBgSize = a.getDimension(R.styleable.SeekBarView_textBgSize, getResources().getDimensionPixelSize(R.dimen.textBgSize));
            // Re-syncs the animated radius and the active colors with the values just read,
            // because the assignments above ran before the attributes were loaded.
            thumbRadius = thumbNormalRadius;
            currentThumbColor = thumbColor;
            currentPressedColor = pressedColor;
            // The TypedArray must be recycled once all attributes are read.
            a.recycle();
        }
        // An idle animator exists from the start so the cancel() calls in the touch handling never
        // hit null.
        thumbAnimator = createThumbAnimator(false);
        textBackRect = new RectF();
        backRect = new RectF();
        progressRect = new RectF();
     }

    public SeekBarViewNew setChangeListener(OnSeekBarChangeListener seekBarChangeListener) {
        changeListener = seekBarChangeListener;
        return this;
    }

    /**
     * isTouchNearThumb also records touchOnThumb, so this must run on ACTION_DOWN before any move
     * is handled; the running animation is cancelled so two animators never write the radius at
     * once.
     */
    private void startPressAnimation(MotionEvent event) {
        if (isTouchNearThumb(event)) {
            thumbAnimator.cancel();
            thumbAnimator = createThumbAnimator(true);
            thumbAnimator.start();
        }
    }

    /**
     * Maps a view-relative x to progress. In center mode the bar middle is 0 and the ends are
     * -maxProgress and maxProgress. With getWidth 500, barWidth 400 and range 0..100, x=350 gives
     * 50 and x=150 gives -50. The caller truncates toward zero.
     */
    private float progressAtX(int x) {
        if (centerState) {
            int center = getWidth() / 2;
            float halfBarMaxLength = barWidth / 2;
            float leftBarMax = center - halfBarMaxLength;
            float rightBarMax = center + halfBarMaxLength;
            if (x > center) {
                if (x >= rightBarMax) {
                     return maxProgress;
                } else {
                    return (maxProgress - minProgress) * (x - center) / halfBarMaxLength;
                }
            } else {
                // Only x equal to center reaches here, which returns minProgress (0 by default)
                // instead of computing.
                if (x >= center) {
                    return minProgress;
                } else if (x <= leftBarMax) {
                    // Past the left end the result is -maxProgress, the mirror of the right end.
                    return -maxProgress;
                } else {
                    return (maxProgress - minProgress) * (x - center) / halfBarMaxLength;
                }
            }
        } else {
            // getWidth() / 2 is integer division before the float conversion, so an odd width
            // loses half a pixel.
            float center = getWidth() / 2;
            float halfBarMaxLength = barWidth / 2;
            float leftBarMax = center - halfBarMaxLength;
            float rightBarMax = center + halfBarMaxLength;
            if (x >= rightBarMax) {
                return maxProgress;
            } else if (x <= leftBarMax) {
                return minProgress;
            } else {
                // Example: width 500, barWidth 400, range 0..100 gives leftBarMax 50, so x = 250
                // yields 0 + 100 * 200 / 400 = 50.
                return minProgress + (maxProgress - minProgress) * (x - leftBarMax) / barWidth;
            }
        }
    }

    /**
     * ObjectAnimator finds setMThumbRadius from the property name "mThumbRadius" by reflection,
     * and it starts from the current thumbRadius so a reversal mid-animation continues from the
     * radius already reached.
     */
    private ObjectAnimator createThumbAnimator(boolean forward) {
        ValueAnimator vA;
        final ObjectAnimator animator = ObjectAnimator.ofFloat
                (this, "mThumbRadius", thumbRadius, forward ? thumbPressRadius : thumbNormalRadius);
        vA = animator;
        vA.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The setter does not redraw, so each animation frame requests one here.
                postInvalidate();
            }
        });
        vA.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Each animator is created for one run, so its listeners are dropped when it ends.
                animator.removeAllListeners();
            }
        });
        vA.setInterpolator(new AccelerateInterpolator());
        return animator;

    }

    private boolean isTouchNearThumb(MotionEvent event) {
        // A touch counts as on the thumb within TOUCH_SLOP (40 px) either side of thumbX. The
        // view-relative X is compared against thumbX. The flag set here gates both dragging
        // and the release animation.
        if (event.getX() > thumbX - TOUCH_SLOP && event.getX() < thumbX + TOUCH_SLOP) {
            touchOnThumb = true;
            return true;
        } else {
            touchOnThumb = false;
            return false;
        }
    }

    /**
     * Resets the view to the non-center 0-based range with max 100; the type itself is only passed
     * on in listener callbacks.
     */
    public void setFilterType(FilterType type) {
        filterType = type;
        centerState = false;
        maxProgress = 100;
        invalidate();
    }

    /**
     * Leaving center mode turns a negative value into its magnitude, so -30 becomes 30 and lands
     * on the positive side; entering center mode keeps the value.
     */
    public SeekBarViewNew setCenterState(boolean center) {
        if (centerState && !center) {
            if (progress < 0) {
                progress = -progress;
            }
        }
        this.centerState = center;
        invalidate();
        return this;
    }

    /**
     * Out-of-range input falls back to minProgress rather than being clamped: with range 0..100,
     * 150 becomes 0.
     */
    public SeekBarViewNew setProgress(int progress) {
        if (centerState) {
            if (progress <= maxProgress && progress >= minProgress - maxProgress) {
                this.progress = progress;
            } else {
                this.progress = minProgress;
            }
        } else {
            if (progress <= maxProgress && progress >= minProgress) {
                this.progress = progress;
            } else {
                this.progress = minProgress;
            }
        }
        invalidate();
        return this;
    }

    /**
     * Deactivating zeroes progress without notifying listeners and disables the view, so
     * onTouchEvent then ignores touches.
     */
    public SeekBarViewNew setActive(boolean isActive) {
        if (isActive) {
            setEnabled(true);
            currentThumbColor = thumbColor;
            currentPressedColor = pressedColor;
        } else {
            setEnabled(false);
            progress = 0;
            currentThumbColor = Color.GRAY;
            currentPressedColor = Color.GRAY;
        }
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float center = getWidth() / 2;
        // wCenter is the bottom edge of the bar; the track spans from wCenter - backHeight to
        // wCenter.
        int wCenter = tallLayout ? (getHeight() * 2 / 3) : getHeight() / 2;
        // The width is shrunk to leave room for the thumb and stays shrunk in the field: view
        // width 300 with thumbRadius 24 turns barWidth 400 into 252.
        if (barWidth > getWidth() - thumbRadius * 2) {
            barWidth = getWidth() - thumbRadius * 2;
        }
        float left = center - barWidth / 2;
        paint.setColor(backColor);
        paint.setStrokeWidth(backHeight);
        paint.setStyle(Paint.Style.FILL);
         backRect.left = left;
         backRect.top = wCenter - backHeight;
         backRect.right = left + barWidth;
         backRect.bottom = wCenter;
        canvas.drawRoundRect(backRect, textBackRadius, textBackRadius, paint);
        paint.setColor(textThumbColor);
        // An alpha of 1 out of 255 makes the following circle almost invisible.
        paint.setAlpha(1);

        if (thumbVisible) {
            canvas.drawCircle(center, wCenter - getResources().getDimensionPixelSize(R.dimen.seekBar_height), getResources().getDimensionPixelSize(R.dimen.layout_height), paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(progressColor);
        paint.setStrokeWidth(progressHeight);
        paint.setColor(progressColor);
        // Center mode example: progress 50, barWidth 400, range 0..100 puts thumbX 50 * 200 / 100
        // = 100 px right of the middle, truncated to whole pixels.
        if (centerState) {
            thumbX = (int) (progress * (barWidth / 2) / (maxProgress - minProgress)) + center;
        } else {
            thumbX = progress * barWidth / (maxProgress - minProgress) + left;
            // Outside center mode the fill is anchored at the bar's left end instead of its
            // middle.
            center = left;
        }
        progressRect.top = wCenter - backHeight;
        progressRect.bottom = wCenter;
        // Choosing the edges by sign keeps left at or below right, so negative center-mode
        // progress fills from thumbX to the middle.
        if (progress > 0) {
            progressRect.left = center;
            progressRect.right = thumbX;
        } else {
            progressRect.left = thumbX;
            progressRect.right = center;
        }
        canvas.drawRoundRect(progressRect, textBackRadius, textBackRadius, paint);
        paint.setColor(currentPressedColor);
        currentThumbColor = getResources().getColor(R.color.black_20_transparent);
        if (progress > 0) {
            thumbCenterX = thumbX - 30;
        } else if (progress == 0) {
            thumbCenterX = thumbX;
        } else {
            thumbCenterX = thumbX + 30;
        }
        if (thumbVisible) {
            canvas.drawCircle(thumbCenterX, wCenter - backHeight / 2, thumbRadius - 20, paint);
        }
        paint.setColor(progress == 0 ? currentThumbColor : textThumbColor);
        canvas.drawCircle(thumbCenterX, wCenter - backHeight / 2, thumbRadius - 20, paint);
        currentThumbColor = getResources().getColor(R.color.white);
        paint.setColor(progress == 0 ? currentPressedColor : currentThumbColor);
        canvas.drawCircle(thumbCenterX, wCenter - backHeight / 2, thumbRadius - 20, paint);

        // The value bubble sits four bar heights above the bar bottom, centered on thumbX, and is
        // hidden when progress is 0.
        if (progress != 0) {
            paint.setColor(progressColor);
            canvas.drawCircle(thumbX, wCenter - backHeight * 4, textBgSize, paint);
        }
        // With textLocation 1 the number is drawn in the bubble, and the optional degree sign is
        // drawn to the right of thumbX on the baseline textBackRect.bottom; the offset is picked
        // from a dimension by whether the value has one or two digits.
        if (textLocation == 1) {
            paint.setColor(textBackColor);
            // The baseline sits 10 px above the pressed-thumb top, wCenter - thumbPressRadius.
            textBackRect.bottom = wCenter - thumbPressRadius - 10;
            textBackRect.right = thumbX + textSize + 10;
            textBackRect.top = textBackRect.bottom - textSize - 30;
            textBackRect.left = thumbX - textSize - 10;
            paint.setTextSize(textSize);
            paint.setColor(textThumbColor);
            paint.setTextAlign(Paint.Align.CENTER);
            if (thumbVisible) {
                if (progress != 0) {
                    canvas.drawText("" + progress, thumbX, wCenter - backHeight * 4 + getResources().getDimensionPixelSize(R.dimen.textPosition), paint);
                }
                 if (progress < 0) {
                    String unit = textUnit ? "°" : "";
                    if (progress > -10) {
                        canvas.drawText(unit, thumbX + getResources().getDimensionPixelSize(R.dimen.std_bottom_bar_btn_text_padding_bottom), textBackRect.bottom, paint);
                    } else {
                        canvas.drawText(unit, thumbX + getResources().getDimensionPixelSize(R.dimen.std_titlebar_redpoint_margin_right), textBackRect.bottom, paint);
                    }
                } else {
                    String unit = textUnit ? "°" : "";
                    if (progress < 10) {
                         canvas.drawText(unit, thumbX + getResources().getDimensionPixelSize(R.dimen.seekBar_height), textBackRect.bottom, paint);
                     } else {
                        canvas.drawText(unit, thumbX + getResources().getDimensionPixelSize(R.dimen.std_bottom_bar_btn_text_font_size), textBackRect.bottom, paint);
                    }
                }
            }
        } else if (textLocation == 2) {
            paint.setTextSize(textSize);
            paint.setColor(textThumbColor);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(progress + "%", thumbX, wCenter, paint);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the touch unconsumed while the view is disabled.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            // The combined changeListener takes precedence, and finishedListener is used only when
            // no changeListener is set; true marks the touch down.
            case MotionEvent.ACTION_DOWN: {
                startPressAnimation(event);
                if (changeListener != null) {
                    changeListener.onProgressFinished(progress, filterType, true);
                } else if (finishedListener != null) {
                    finishedListener.onProgressFinished(progress, filterType, true);
                }
                break;
            }

            case MotionEvent.ACTION_MOVE:
                // Moves are ignored unless the down landed near the thumb.
                if (touchOnThumb) {
                    int x = (int) event.getX();
                    // progress is updated on every move, with truncation toward zero (49.9 becomes
                    // 49), and without the range checks of setProgress.
                    progress = (int) progressAtX(x);

                    long curTime = System.currentTimeMillis();
                    // Moves at 0, 30 and 60 ms redraw and notify at 0 and 60 only; the value from
                    // 30 ms is stored but neither drawn nor reported.
                    if (curTime - lastProgressNotifyTime >= 50) {
                        lastProgressNotifyTime = curTime;
                        invalidate();
                        if (changeListener != null) {
                            changeListener.onProgressChanged(progress, filterType);
                        } else if (SeekBarViewNew.this.progressListener != null) {
                            SeekBarViewNew.this.progressListener.onProgressChanged(progress, filterType);
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                // This redraw shows a value that a throttled last move may have left undrawn.
                invalidate();
                if (touchOnThumb) {
                    thumbAnimator.cancel();
                    thumbAnimator = createThumbAnimator(false);
                    thumbAnimator.start();
                }
                // The final value is reported with false even when the drag never started on the
                // thumb.
                if (changeListener != null) {
                    changeListener.onProgressFinished(progress, filterType, false);
                } else if (finishedListener != null) {
                    finishedListener.onProgressFinished(progress, filterType, false);
                }
                break;

            // Same shrink and report as ACTION_UP, but without a redraw.
            case MotionEvent.ACTION_CANCEL: {
                if (touchOnThumb) {
                    thumbAnimator.cancel();
                    thumbAnimator = createThumbAnimator(false);
                    thumbAnimator.start();
                }
                if (changeListener != null) {
                    changeListener.onProgressFinished(progress, filterType, false);
                } else if (finishedListener != null) {
                    finishedListener.onProgressFinished(progress, filterType, false);
                }
                break;
            }
        }
        // Consuming every action while enabled keeps the later move and up events of the gesture
        // coming to this view.
        return true;
    }

    /**
     * Hides the parts drawn only when thumbVisible is set and leaves center mode; the current
     * progress is not checked against the new max.
     */
    public void setMaxProgress(int maxProgress) {
        thumbVisible = false;
        centerState = false;
        this.maxProgress = maxProgress;
        invalidate();
    }

    /**
     * One object for both callbacks; once set through setChangeListener it is used instead of the
     * separate listeners.
     */
    public interface OnSeekBarChangeListener extends OnSeekBarProgressListener, OnSeekBarFinishedListener {
    }

    public interface OnSeekBarProgressListener {
        void onProgressChanged(int progress, FilterType filterType);
    }

    public interface OnSeekBarFinishedListener {
        void onProgressFinished(int progress, FilterType filterType, boolean isTouchDown);
    }

    private OnSeekBarFinishedListener finishedListener;

    public SeekBarViewNew setFinishedListener(OnSeekBarFinishedListener seekBarFinishedListener) {
        this.finishedListener = seekBarFinishedListener;
        return this;
    }

    private OnSeekBarProgressListener progressListener;

    public SeekBarViewNew setProgressListener(OnSeekBarProgressListener seekBarProgressListener) {
        this.progressListener = seekBarProgressListener;
        return this;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Setter target of the thumb animator; the animator's update listener does the redraw.
     */
    public void setMThumbRadius(float radius) {
        thumbRadius = radius;
    }

    /**
     * Does not redraw, and onDraw may still shrink the value to fit the view.
     */
    public void setWidth(float width) {
        this.barWidth = width;
    }
}
