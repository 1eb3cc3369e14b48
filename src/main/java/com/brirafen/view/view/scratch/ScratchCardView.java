/*
 * Scratch-off view like the recite variant but without touch handling of its own: callers extend
 * the public scratchPath, and onDraw erases it from a mask drawn over the secret bitmap. init
 * posts a one-time setup that builds the mask from the tiled card image and, on larger views, a
 * centred label. Completion comes either from running progressChecker, which also notifies the
 * listener once enough of the mask is cleared, or from reveal; both stop the mask from being
 * drawn.
 */
package com.brirafen.view.view.scratch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.brirafen.tools.extension.DensityUtils;

/**
 * 刮刮卡控件
 */
public class ScratchCardView extends View {

    private Paint strokePaint = new Paint();
    /**
     * Public so outside code can add strokes; onDraw erases whatever this path holds from the
     * mask.
     */
    public Path scratchPath = new Path();//用户的画线轨迹
    private Rect bounds = null;
    private int completePercent = 100;//刮开到多少比例完成
    private Context context = null;
    private int width = 0;
    private int height = 0;
    private Bitmap secretBitmap = null;//秘密内容的bitmap
    /**
     * Starts null and init loads none, so setCardContent must run before the posted setup builds
     * the mask from it.
     */
    private Bitmap cardBitmap = null;//卡片内容的bitmap

    private Canvas maskCanvas;
    OnScratchListener listener;
    private Bitmap maskBitmap;

    Paint fillPaint;
    private boolean completed;

    /**
     * Counts fully transparent mask pixels and completes the card when they exceed completePercent
     * of the area; the posted setup must have created maskBitmap before this runs.
     */
    public Runnable progressChecker = new Runnable() {
        private int pixels[];

        @Override
        public void run() {
            int ww = width * height;

            //计算完成百分比
            pixels = new int[ww];
            maskBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            int allBlack = 0;
            for (int ww2 = 0; ww2 < width; ww2++) {
                for (int hh = 0; hh < height; hh++) {
                    int index = ww2 + width * hh;
                    if (pixels[index] == 0) {
                        allBlack++;
                    }
                }
            }

            // On a 200×100 mask, 12000 cleared pixels give 12000 * 100 / 20000 = 60, above the
            // default 50; the comparison is strict, so exactly 50 does not complete.
            if (allBlack > 0 && ww > 0 && allBlack * 100 / ww > completePercent) {

                int aa = completePercent;
                //达到刮开面积的百分比
                completed = true;
                postInvalidate();
                // Unlike reveal, completion found here notifies the listener, once for every run
                // that passes the check.
                if (listener != null) {
                    listener.onScratchComplete();
                }
            }
        }
    };

    public ScratchCardView(Context context) {
        this(context, null);
    }

    public ScratchCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScratchCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(0);
    }

    public void setSecretContent(Bitmap secretBitmap) {
        this.secretBitmap = secretBitmap;
    }

    public void setCardContent(int resId) {
        this.cardBitmap = BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /**
     * Skips both the percentage check and the listener; the next draw shows only the secret.
     */
    public final void reveal() {
        completed = true;
        postInvalidate();
    }

    /**
     * 刮刮卡刮开比例
     */
    public void setComplate(final int value) {
        completePercent = value;
    }

    public final void init(final float brush) {
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // Clamped to 40–80 px; the constructor's init(0) yields 40.
        float brushWidth = Math.min(80, Math.max(brush / 100000 * 40, 40));//画笔尺寸控制在40~80px
        strokePaint.setStrokeWidth(brushWidth);
        fillPaint = new Paint();
        scratchPath = new Path();
        // Replaces the field's initial 100; setComplate called afterwards changes it again.
        completePercent = 50;
        //define the drawing area
        post(new Runnable() {
            @Override
            public void run() {
                width = getWidth();
                height = getHeight();
                // Zero sizes are raised to 1 because Bitmap.createBitmap rejects them.
                if (width == 0) {
                    width = 1;
                }
                if (height == 0) {
                    height = 1;
                }
                //使用secretBitmap绘制，同时显示
                bounds = new Rect(0, 0, width, height);

                // 先创建一个内存位图
                maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // 再基于内存位图创建画布
                maskCanvas = new Canvas(maskBitmap);

                // The card image tiles in both directions over the whole mask.
                BitmapShader bitmapShader = new BitmapShader(cardBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                fillPaint.setShader(bitmapShader);
                fillPaint.setAntiAlias(true);

                // Corner radius here is 8 raw pixels, not converted from dp.
                maskCanvas.drawRoundRect(0, 0, getWidth(), getHeight(), 8, 8, fillPaint);

                int w = getWidth();
                int h = getHeight();

                Paint paint = new Paint();
                // Above 180×75 px the label is 15 dp and above 120×50 it is 14 dp; smaller views
                // return before any label is drawn, so their mask shows only the card image.
                if (w > 180 && h > 75) {
                    paint.setTextSize(DensityUtils.dp2px(getContext(), 15));
                } else if (w > 120 && h > 50) {
                    paint.setTextSize(DensityUtils.dp2px(getContext(), 14));
                } else {
                    return;
                }
                paint.setStyle(Paint.Style.FILL);
                paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(Color.WHITE);
                Rect bounds = new Rect();
                String str = "刮一刮";
                paint.getTextBounds(str, 0, str.length(), bounds);
                int textWidth = bounds.width();
                int textHeight = bounds.height();

                // The label is centred, e.g. 60 px of text on a 300 px card starts at x 120.
                maskCanvas.drawText("刮一刮", (getWidth() - textWidth) / 2, (getHeight() + textHeight) / 2, paint);
            }
        });

    }

    public void setScratchCardListener(OnScratchListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // bounds stays null until the setup runs, so the secret is not drawn before then.
        if (secretBitmap != null && bounds != null) {
            canvas.drawBitmap(secretBitmap, null, bounds, null);
        }
        if (!completed) {
            if (maskCanvas != null) {
                // The accumulated path is re-stroked each frame with DST_OUT, clearing the mask
                // wherever strokes have passed.
                maskCanvas.drawPath(scratchPath, strokePaint);
            }

            if (maskBitmap != null) {
                canvas.drawBitmap(maskBitmap, 0, 0, null);
            }
        }
    }

    public interface OnScratchListener {
        void onScratchComplete();
    }
}
