/*
 * Draws a horizontal energy bar with a heart icon at its left end, a count label with a "g" suffix
 * near its right end, and hearts that float up and fade. onSizeChanged lays out every rectangle
 * from the view height, and onDraw paints them in layers. initEnergy places the bar with no
 * animation. setProgressEnergy pulses the heart and then animates the bar. setProgressEnergy2
 * animates the bar and starts a chain of rising hearts. currentProgress changes only when a bar
 * animation ends, so the label shows the new count only after that.
 */
package com.jalrorix.commonlib.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.jalrorix.tools.EnergyTicker;
import com.jalrorix.tools.EnergyTickMapper;
import com.jalrorix.tools.EnergyTickSubscriber;
import com.jalrorix.util.Utils;

import diyi.book.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class EnergyProgressView extends View {
    private static final String TAG = "EnergyProgressView";
    //这里是存放绘制的路径
    private Path borderPath = new Path();
    private Path bgPath = new Path();
    private Path progressPath = new Path();


    //圆角值
    private float[] bgFloats;
    private float[] progressFloats;

    /**
     * 10dp on tablets and 8.5dp otherwise; onDraw applies it to textPaint on each draw.
     */
    private float textSize = Utils.dp2px(getContext(), Utils.isPad(getContext()) ? 10 : 8.5f);

    private int bgColor;
    private int progressColor;
    private int textColor;


    protected Paint borderPaint;//画边框
    protected Paint progressBgPaint;//进度背景条
    protected Paint progressPaint; //进度条
    protected Paint shadowPaint;  //阴影

    private float radius; //半径

    private int currentProgress; //当前进度
    private int total; //总量


    //心形
    private RectF heartRect;  //矩形
    private RectF heartOriginalRect;
    private RectF heartRectMiddle;
    private RectF heartRectEnd;


    private Paint paint;
    private Paint heartPaint;
    private Paint heartMiddlePaint;
    private Paint heartEndPaint;


    /**
     * Decoded once in the constructor and replaced by a scaled copy on every size change; the
     * static heart and both floating hearts share it.
     */
    private Bitmap hearBitmap;  //位图

    //文字
    private RectF textRect;
    private Paint textPaint;

    //边框画笔的宽度
    private int borderWidth;
    private RectF progressRect;

    //画边框的矩形
    private RectF bgRect;
    private RectF borderRect;
    /**
     * Counts hearts launched in the current floating chain; updateHeart ends the chain and resets
     * it at 6.
     */
    private int animationCount;
    private AnimatorRect animatorRectMiddle;
    private AnimatorRect animatorRectEnd;
    /**
     * Last integer the bar animation handled, so repeated frames with the same value do not start
     * another tick stream.
     */
    private int tempProgressValue;

    public EnergyProgressView(Context context) {
        this(context, null);
    }

    public EnergyProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnergyProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EnergyProgressView);
        bgColor = typedArray.getColor(R.styleable.EnergyProgressView_bg_color, Color.parseColor("#FFF0F0"));
        progressColor = typedArray.getColor(R.styleable.EnergyProgressView_progress_color, Color.parseColor("#FF8186"));
        typedArray.recycle();

        textColor = Color.parseColor("#333333");

        hearBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_heart);
        heartRect = new RectF();

        progressRect = new RectF();
        bgRect = new RectF();
        heartOriginalRect = new RectF();
        textRect = new RectF();
        borderRect = new RectF();
        heartRectMiddle = new RectF();
        heartRectEnd = new RectF();


        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        heartPaint = new Paint();
        heartPaint.setAntiAlias(true);
        heartPaint.setStyle(Paint.Style.FILL);

        heartMiddlePaint = new Paint();
        heartMiddlePaint.setAntiAlias(true);
        heartMiddlePaint.setStyle(Paint.Style.FILL);


        heartEndPaint = new Paint();
        heartEndPaint.setAntiAlias(true);
        heartEndPaint.setStyle(Paint.Style.FILL);


        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);


        borderWidth = Utils.dp2px(context, 1);


        progressBgPaint = new Paint();
        progressBgPaint.setAntiAlias(true);
        progressBgPaint.setColor(bgColor);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);


        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.FILL);


        shadowPaint = new Paint();
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setColor(Color.parseColor("#1A000000"));
        // Draws a translucent black copy of the border under it, offset 10px right and down with a
        // 10px blur.
        shadowPaint.setShadowLayer(10.0f, 10.0f, 10.0f, Color.parseColor("#1A000000"));


        // Each AnimatorRect wraps the same RectF that onDraw uses, so moving animatorRect.rectF
        // moves the drawn floating heart.
        animatorRectMiddle = new AnimatorRect();
        animatorRectMiddle.rectF = heartRectMiddle;
        animatorRectEnd = new AnimatorRect();
        animatorRectEnd.rectF = heartRectEnd;
    }


    private Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        if (bitmap == null) {
            return bitmap;
        }
        float sx = (newWidth / (bitmap.getWidth() * 1.0f));
        float sy = (newHeight / (bitmap.getHeight() * 1.0f));
        Matrix matrix = new Matrix();
        // Uses the larger factor so the bitmap covers both target sides. For a 90x80 source and a
        // 45x40 target, both factors are 0.5. For an 80x80 source, max(0.5625, 0.5) gives 45x45.
        float scale = Math.max(sx, sy);
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private void showBLingBLingAnimation(boolean isShowAnimation, final int progress) {
        // Pulses the heart: grows from 0 to 0.2 and back to 0 over 500ms.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0F, 0.2f, 0.0F);
        valueAnimator.setDuration(500);
        valueAnimator.start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Resets to the layout rectangle on each frame, so the growth never accumulates.
                heartRect.set(heartOriginalRect);
                float value = (Float) animation.getAnimatedValue();
                if (value > 0.2f || value < 0) {
                    return;
                }
                heartRect.left -= heartRect.width() * value;
                heartRect.top -= heartRect.height() * value;
                // right and bottom use the size already widened by left and top. For width 45 and
                // value 0.2, left moves out 9 and right moves out 0.2*54 = 10.8.
                heartRect.right += heartRect.width() * value;
                heartRect.bottom += heartRect.height() * value;
                invalidate();
            }
        });
        // With the flag set, the bar animation starts only after the pulse ends or is cancelled.
        // The pulse that closes a heart chain passes false, so the bar is left alone.
        if (isShowAnimation) {
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    updateProgress(progress);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    updateProgress(progress);
                }
            });
        }

    }


    /**
     * 心的动画
     */
    private void updateHeart(final AnimatorRect animatorRect, final Paint paint) {
        // The chain stops at the sixth launch. It then pulses the heart without moving the bar and
        // resets the counter for the next chain.
        if (animationCount >= 6) {
            showBLingBLingAnimation(false, currentProgress);
            animationCount = 0;
            return;
        }
        // Value runs 0 to 2 over 600ms and lifts the heart by up to twice its height above its
        // layout position.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0F, 2.0f);
        valueAnimator.setDuration(600);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                RectF rectF = animatorRect.rectF;
                rectF.set(heartOriginalRect);
                rectF.top = rectF.top - heartOriginalRect.height() * value;
                rectF.bottom = rectF.top + heartOriginalRect.height();
                if (animation.getAnimatedFraction() >= 0.4f) {
                    // Fades over the last 60% of the run. Fraction 0.4 gives alpha 255, fraction
                    // 0.7 gives 127, and fraction 1 gives 0.
                    int alpha = (int) (255 * (1 - animation.getAnimatedFraction()) / (1 - 0.4f));
                    paint.setAlpha(alpha);
                    if (!animatorRect.secondExecuted) {
                        // Launches the next heart once per run, guarded by secondExecuted. After
                        // the first launch the count is 1, which is odd, so the end heart rises
                        // next. After that the middle and end hearts alternate until six have
                        // launched.
                        if (animationCount % 2 == 1) {
                            updateHeart(animatorRectEnd, heartEndPaint);
                        } else {
                            updateHeart(animatorRectMiddle, heartMiddlePaint);
                        }
                        animatorRect.secondExecuted = true;
                    }
                }
                invalidate();
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                paint.setAlpha(255);//动画执行完成后复位到不透明
                RectF rectF = animatorRect.rectF;
                rectF.set(heartOriginalRect);
                animatorRect.secondExecuted = false;
            }
        });
        valueAnimator.start();
        // Incremented after start. The nested launch inside the update listener therefore reads
        // the count that includes this heart.
        animationCount++;
    }


    private void updateProgress(final int progress) {
        // Reset so the first animated value that differs from 0 starts a tick stream. A first
        // value of 0 is skipped.
        tempProgressValue = 0;
        if (progress > total) {
            total = progress;
        }
        // Animates the integer count over 400ms from the shown value to the target.
        ValueAnimator animator = ValueAnimator.ofInt(currentProgress, progress);
        animator.setDuration(400);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final int progressValue = (int) animation.getAnimatedValue();

                if (tempProgressValue != progressValue) {
                    tempProgressValue = progressValue;

                    final EnergyTicker ticker = new EnergyTicker();
                    final EnergyTicker.Listener listener = new EnergyTicker.Listener() {
                        @Override
                        public void onTick(Long value) {
                        }

                        @Override
                        public void onFinish() {
                            // Maps the value onto the track. The track starts after 2.5 radii plus
                            // the border and ends one border width from the right edge, and it is
                            // capped at full. For h=40, border 2, width 300, and 30 of 60: 50 + 2
                            // + 0.5*(300 - 50 - 4) = 175.
                            progressRect.right = (float) radius * 2.5f + borderWidth +
                                    Math.min(progressValue / (total * 1.0f), 1.0f) *
                                            (getWidth() - (float) radius * 2.5f - borderWidth * 2);
                            invalidate();
                        }
                    };


                    // Emits up to 30 ticks, 20ms apart, mapped through the ticker with duplicates
                    // removed. The listener runs on the main thread because it changes layout
                    // state and calls invalidate.
                    Observable observable = Observable.interval(20, TimeUnit.MILLISECONDS)
                            .take(30)
                            .map(new EnergyTickMapper(ticker))
                            .distinct()
                            .observeOn(AndroidSchedulers.mainThread());
                    observable.subscribe(new EnergyTickSubscriber(ticker, listener));
                }

            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Only the end commits the target. A cancel leaves currentProgress, and so the
                // label, at the old value.
                currentProgress = progress;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);

            }
        });
        animator.start();
    }


    public void initEnergy(int total, int progress) {
        // Raises total to progress when progress is larger, so the fill ratio never exceeds 1.
        this.total = progress > total ? progress : total;
        this.currentProgress = progress;

        // Posted so the view has been laid out and getWidth and radius hold real values before the
        // bar end is placed.
        post(new Runnable() {
            @Override
            public void run() {
                progressRect.right = (float) radius * 2.5f + borderWidth +
                        Math.min(currentProgress / (EnergyProgressView.this.total * 1.0f), 1.0f) *
                                (getWidth() - (float) radius * 2.5f - borderWidth * 2);
                invalidate();
            }
        });
    }

    public void initEnergy(int total, final int progress, final boolean isHide) {
        this.total = progress > total ? progress : total;
        this.currentProgress = progress;

        post(new Runnable() {
            @Override
            public void run() {
                // Applies the visibility in the same posted step as the bar update.
                setVisibility(isHide ? View.GONE : VISIBLE);
                progressRect.right = (float) radius * 2.5f + borderWidth +
                        Math.min(currentProgress / (EnergyProgressView.this.total * 1.0f), 1.0f) *
                                (getWidth() - (float) radius * 2.5f - borderWidth * 2);
                invalidate();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Floating hearts draw first, so the border, bar and static heart cover them while they
        // are low.
        if (this.heartRectEnd != null)
            canvas.drawBitmap(hearBitmap, null, this.heartRectEnd, this.heartEndPaint);
        if (this.heartRectMiddle != null)
            canvas.drawBitmap(hearBitmap, null, this.heartRectMiddle, this.heartMiddlePaint);

        //边框
        canvas.drawRoundRect(borderRect, radius, radius, shadowPaint);
        canvas.drawRoundRect(borderRect, radius, radius, borderPaint);

        //进度条背景
        canvas.drawRoundRect(bgRect, radius, radius, progressBgPaint);
        // The progress bar is skipped at zero, which leaves only the background track.
        if (currentProgress > 0) {
            //进度条
            canvas.drawRoundRect(progressRect, radius, radius, progressPaint);
        }

        //心形图标
        canvas.drawBitmap(hearBitmap, null, heartRect, heartPaint);

        //文字的绘制
        float baseLineY = textRect.centerY() + ((textPaint.getFontMetrics().bottom -
                textPaint.getFontMetrics().top) / 2 - textPaint.getFontMetrics().bottom);
        textPaint.setTextSize(textSize);
        canvas.drawText(currentProgress + "g", textRect.centerX(), baseLineY, textPaint);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The heart is 9/8 of the height wide; for h=40 it is 45x40.
        int newWidth = (int) (h * 9 / 8f);
        hearBitmap = scaleBitmap(hearBitmap, newWidth, h);
        heartRect.set(0, 0, newWidth, h + 0);
        // Keeps the rest position that the pulse and floating animations restore from.
        heartOriginalRect.set(heartRect);


        float textWidth = Utils.dp2px(getContext(), 16);//字体宽度
        float textHeight = Utils.dp2px(getContext(), 12);//字体高度
        float margin = Utils.dp2px(getContext(), 20);
        // The label box starts 20dp from the right edge and is 16dp wide, so its center is 12dp
        // from the edge.
        float textLeft = w - margin;
        float textTop = (h - textHeight) / 2;
        textRect.set(textLeft, textTop, textLeft + textWidth, textTop + textHeight);


        radius = h / 2f;

        // The track starts a quarter of the heart's width in, so the heart overlaps its left end.
        float left = newWidth * 0.24f;
        float top = borderWidth + Utils.dp2px(getContext(), 2);

        //背景的矩形
        bgRect.set(left, top, getWidth() - borderWidth, h - borderWidth);


        float leftMargin = borderWidth + radius * 2.5f;
        //进度条的矩形
        progressRect.set(left, top, leftMargin + (currentProgress / (total * 1.0f)) *
                (getWidth() - leftMargin - borderWidth), h - borderWidth);


        //边框矩形
        borderRect.set(left, Utils.dp2px(getContext(), 2), getWidth(), h);

        bgFloats = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        progressFloats = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};


        // The gradient runs across the full view width, from a fixed pink at the left to
        // progressColor at the right. It is rebuilt only here, on each size change.
        int colors[] = new int[]{Color.parseColor("#F04875"), progressColor};

        LinearGradient linearGradient = new LinearGradient(0, 0, w, 0,
                colors,
                null, Shader.TileMode.CLAMP
        );
        progressPaint.setShader(linearGradient);

    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        // The track color goes straight to its paint, so the change shows on the next draw.
        progressBgPaint.setColor(bgColor);
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        // The gradient reads progressColor only in onSizeChanged, so the bar shows the new value
        // after the next size change.
        this.progressColor = progressColor;
        invalidate();
    }

    /**
     * @param progress 进度
     */
    public void setProgressEnergy(int progress) {
        // An equal value is ignored, so no pulse plays.
        if (currentProgress == progress) {
            return;
        }
        if (progress > total) {
            this.total = progress;

        }
        showBLingBLingAnimation(true, progress);
    }


    public void setProgressEnergy2(int progress) {
        if (currentProgress == progress) {
            return;
        }

        updateProgress(progress);
        // Starts the floating-heart chain alongside the bar animation. The chain pulses the static
        // heart after six hearts.
        updateHeart(animatorRectMiddle, heartMiddlePaint);

    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        // Does not call invalidate; onDraw applies the new size on the next draw.
        this.textSize = textSize;
    }

    public void setProgressSimple(int progress) {
        // Has no equality check, so an equal value still runs the 400ms animation.
        this.updateProgress(progress);
    }

    /**
     * Pairs a floating heart's rectangle with a flag. The flag stops a run from launching the next
     * heart more than once; it is cleared when the run ends.
     */
    public static class AnimatorRect {
        public RectF rectF;
        public boolean secondExecuted;
    }
}
