/*
 * Scratch-off view that draws a secret bitmap under a mask bitmap, with finger strokes erasing the
 * mask along their path. init posts a one-time setup that sizes the view, creates the mask and
 * paints a gradient, a tiled card image, an orange border and a centred label onto it; bounds,
 * maskBitmap and maskCanvas stay null until that runs. onTouchEvent extends scratchPath, and
 * onDraw strokes the path onto the mask with a DST_OUT brush before drawing the mask over the
 * secret. The listener hears every finger lift, while progressChecker sets completed once enough
 * mask is cleared, after which only the secret is drawn.
 */
package com.brirafen.view.view.scratch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.brirafen.tools.extension.DensityUtils;
import com.brirafen.view.view.circleprogress.DisplayUtils;

import diyi.book.R;

public class ScratchCardReciteView extends View {
    private Paint strokePaint = new Paint();
    private Path scratchPath = new Path();//用户的画线轨迹
    /**
     * Rectangle the secret bitmap is stretched into; it stays null until the posted setup runs,
     * which keeps onDraw from drawing the secret before then.
     */
    private Rect bounds = null;
    private int completePercent = 100;//刮开到多少比例完成
    private Context context = null;
    private int width = 0;
    private int height = 0;
    private Bitmap secretBitmap = null;//秘密内容的bitmap
    private Bitmap cardBitmap = null;//卡片内容的bitmap
    private Paint borderPaint;
    private Canvas maskCanvas;
    OnScratchListener listener;
    private Bitmap maskBitmap;
    Paint fillPaint;
    /**
     * Once true, onDraw stops drawing the mask, leaving the secret fully visible.
     */
    private boolean completed;
    private float cornerRadius=8;

    /**
     * Measures how much of the mask is erased and marks the card complete past completePercent; it
     * reads maskBitmap, width and height, so it can only run after the posted setup has created
     * the mask.
     */
    private Runnable progressChecker = new Runnable() {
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
                    // A pixel value of 0 is fully transparent, which is what the DST_OUT brush
                    // leaves where it has erased the mask.
                    if (pixels[index] == 0) {
                        allBlack++;
                    }
                }
            }

            // Integer percentage with a strict comparison: on a 100×50 mask with 3000 cleared
            // pixels, 3000 * 100 / 5000 = 60, which exceeds the default 50; exactly 50 would not
            // complete.
            if (allBlack > 0 && ww > 0 && allBlack * 100 / ww > completePercent) {

                int aa = completePercent;
                //达到刮开面积的百分比
                completed = true;
                postInvalidate();
            }

        }
    };

    public ScratchCardReciteView(Context context) {
        this(context, null);
    }

    public ScratchCardReciteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScratchCardReciteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(0);
    }

    public void setSecretContent(Bitmap secretBitmap) {
        this.secretBitmap = secretBitmap;
    }

    /**
     * Only takes effect if called before the posted setup paints the mask, because init has
     * already loaded a default card image and the mask is built just once.
     */
    public void setCardContent(int resId) {
        this.cardBitmap = BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /**
     * 刮刮卡刮开比例
     */
    public void setComplate(final int value) {
        completePercent = value;
    }

    public final void init(final float brush) {
        cornerRadius= DisplayUtils.dpToPx(getResources(),8);
        cardBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.dy_logo_water_bitmap_recite);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // Width is brush / 100000 * 40 clamped to 40–80 px: the constructor's brush of 0 gives 40,
        // 150000 gives 60, and 300000 would give 120 and is capped at 80.
        float brushWidth = Math.min(80, Math.max(brush / 100000 * 40, 40));//画笔尺寸控制在40~80px
        strokePaint.setStrokeWidth(brushWidth);
        fillPaint = new Paint();
        scratchPath = new Path();
        // Overrides the field's initial 100, so by default more than half the mask must be
        // cleared; call setComplate after construction to change it.
        completePercent = 50;
        //define the drawing area
        post(new Runnable() {
            @Override
            public void run() {
                width = getWidth();
                height = getHeight();
                // Bitmap.createBitmap rejects zero sizes, so an unmeasured view gets a 1×1 mask
                // instead.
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

                //背景
                LinearGradient mLinearGradient = new LinearGradient(0, 0, getWidth(), getHeight(), new int[]{0xFFFFF099, 0xFFF6C344}, null, Shader.TileMode.CLAMP);
                // First layer: a diagonal gradient from top-left to bottom-right filling the
                // rounded card.
                fillPaint.setShader(mLinearGradient);
                //填充图形
                maskCanvas.drawRoundRect(0, 0, getWidth(), getHeight(), cornerRadius, cornerRadius, fillPaint);

                //填充图片
                BitmapShader bitmapShader = new BitmapShader(cardBitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
                // Second layer over the gradient: the card image tiled across and, if the view is
                // taller than the image, its bottom row stretched downward.
                fillPaint.setShader(bitmapShader);
                fillPaint.setAntiAlias(true);
                maskCanvas.drawRoundRect(0, 0, getWidth(), getHeight(), cornerRadius, cornerRadius, fillPaint);

                borderPaint = new Paint();
                borderPaint.setColor(0xFFFA6400);
                borderPaint.setStyle(Paint.Style.STROKE);
                borderPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
                borderPaint.setStrokeWidth(DisplayUtils.dpToPx(getResources(), 2));
                maskCanvas.drawRoundRect(0, 0,  getWidth(), getHeight(), cornerRadius, cornerRadius, borderPaint);

                int w = getWidth();
                int h = getHeight();

                Paint paint = new Paint();
                // Label size follows the view's pixel size: above 180×75 it is 15 dp, above 120×50
                // it is 14 dp, otherwise 11 dp, so a 150×60 view gets 14 dp.
                if (w > 180 && h > 75) {
                    paint.setTextSize(DensityUtils.dp2px(getContext(), 15));
                } else if (w > 120 && h > 50) {
                    paint.setTextSize(DensityUtils.dp2px(getContext(), 14));
                } else {
                    paint.setTextSize(DensityUtils.dp2px(getContext(), 11));
                }
                paint.setStyle(Paint.Style.FILL);
                paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(0xFFFFFFFF);
                Rect bounds = new Rect();
                String str = "背诵本处";
                paint.getTextBounds(str, 0, str.length(), bounds);
                // The label is centred, e.g. a 300 px wide view with 60 px of text starts the
                // label at x 120.
                int textWidth = bounds.width();
                int textHeight = bounds.height();
                paint.setColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.color_ad6a19));
                // The baseline sits half the text height below the vertical centre, so an 80 px
                // tall view with 20 px text puts it at y 50 and the glyphs span roughly 30 to 50.
                maskCanvas.drawText("背诵本处", (getWidth() - textWidth) / 2, (getHeight() + textHeight) / 2, paint);
            }
        });

    }

    public void setScratchCardListener(OnScratchListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The secret is stretched to fill the whole view.
        if (secretBitmap != null && bounds != null) {
            canvas.drawBitmap(secretBitmap, null, bounds, null);
        }
        if (!completed) {
            if (maskCanvas != null) {
                // Re-strokes the whole accumulated path each frame; erasing already cleared pixels
                // again changes nothing, so only new segments have a visible effect.
                maskCanvas.drawPath(scratchPath, strokePaint);
            }

            if (maskBitmap != null) {
                canvas.drawBitmap(maskBitmap, 0, 0, null);
            }
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float pointX = event.getX();
        float pointY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each press starts a new subpath so separate strokes are not joined by a line.
                scratchPath.moveTo(pointX, pointY);
                break;
            case MotionEvent.ACTION_MOVE:
                //多点一起活动，不算有效轨迹
                if (event.getPointerCount() >= 2) {
                    return true;
                }
                scratchPath.lineTo(pointX, pointY);
                break;
            case MotionEvent.ACTION_UP:
                // Fires on every finger lift, whatever share of the card has been cleared.
                if (listener != null) {
                    listener.onScratchComplete();
                }
                break;
            default:
                break;
        }
        invalidate();
        // Returning true claims the gesture so the later move and up events reach this view.
        return true;
    }

    public interface OnScratchListener {
        void onScratchComplete();
    }

}
