/*
 * Draws a capture overlay: a translucent mask outside a central frame, white corner brackets at
 * the frame's corners, and a template image over the frame. onLayout sizes the frame and scales
 * both templates to it. onDraw needs onLayout to have run first, because the scaled bitmaps exist
 * only after it. setIcType picks the template.
 */
package com.gallanor.common.android.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import com.gallanor.common.android.R;
import com.gallanor.common.android.utils.BitmapUtils;

public class DrawFrameView extends View {
    private Paint maskPaint;
    private Paint clearPaint;

    private Bitmap emblemBitmap, scaledEmblem, portraitBitmap, scaledPortrait;
    private int frameLeft;
    private int frameRight;
    private int frameTop;
    private int frameBottom;
    private Paint framePaint;
    private Paint innerFramePaint;
    private Rect clipRect = new Rect();

    private int viewWidth, viewHeight;
    private int icType = 0;

    public DrawFrameView(Context context) {
        this(context, null);
    }

    public DrawFrameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();

    }

    private void initPaints() {
        clearPaint = new Paint();
        clearPaint.setXfermode(new PorterDuffXfermode(
                PorterDuff.Mode.CLEAR));

        maskPaint = new Paint();
        maskPaint.setColor(getResources().getColor(R.color.black_50_transparent));

        framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        framePaint.setStrokeWidth(9);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);

        innerFramePaint = new Paint();
        innerFramePaint.setStrokeWidth(3);
        innerFramePaint.setColor(getResources().getColor(R.color.white));
        innerFramePaint.setStyle(Paint.Style.STROKE);

        // Decoded once here; onLayout rescales them on each layout pass.
        emblemBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.emblem_page);
        portraitBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.portrait_page);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        clipRect.set(frameLeft, frameTop, frameRight, frameBottom);
        canvas.save();
        // Clipping out the frame keeps the mask fill below off the frame area.
        canvas.clipRect(clipRect, Region.Op.DIFFERENCE);
        canvas.drawColor(getResources().getColor(R.color.black_50_transparent));
        // 只保留边框的四个角
        clipRect.set(frameLeft, frameTop, frameRight, frameBottom);
        // inset(36, -36) narrows the rectangle 36 px on the left and right and stretches it 36 px
        // up and down. Clipping out this band and the crossed one below leaves only the corner
        // areas, so the stroke appears as brackets with 36 px arms.
        clipRect.inset(36, -36);
        canvas.clipRect(clipRect, Region.Op.DIFFERENCE);
        clipRect.set(frameLeft, frameTop, frameRight, frameBottom);
        clipRect.inset(-36, 36);
        canvas.clipRect(clipRect, Region.Op.DIFFERENCE);
        // The 9 px stroke is centred on the frame edge and the interior is clipped out, so only
        // its outer half shows.
        canvas.drawRect(frameLeft, frameTop, frameRight, frameBottom, framePaint);
        canvas.restore();

        // icType 0 draws the portrait template; any other value draws the emblem.
        if (icType == 0) {
            canvas.drawBitmap(scaledPortrait, frameLeft, frameTop, new Paint());
        } else {
            canvas.drawBitmap(scaledEmblem, frameLeft, frameTop, new Paint());
        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        viewHeight = getHeight();
        frameLeft = viewWidth / 9;
        frameRight = viewWidth - frameLeft;
        // Multiplying before dividing keeps the integer math exact. For a 900 x 1920 view:
        // frameLeft 100, frameRight 800, frameTop 604, frameBottom 1316, which gives a 700 x 712
        // frame centred in the view.
        frameTop = 151 * viewHeight / 480;
        frameBottom = viewHeight - frameTop;

        scaledEmblem = BitmapUtils.scaleBitmap(emblemBitmap, frameRight - frameLeft, frameBottom - frameTop);
        scaledPortrait = BitmapUtils.scaleBitmap(portraitBitmap, frameRight - frameLeft, frameBottom - frameTop);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    /**
     * Redraws only when the value actually changes.
     */
    public void setIcType(int ic_type) {
        if (icType != ic_type) {
            icType = ic_type;
            invalidate();
        }
    }
}
