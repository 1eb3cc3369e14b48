/*
 * Draws a framed window over the view. onLayout places a centered rectangle over the middle 7/9 of
 * the width and a central band of the height, and prescales two guide bitmaps to that size. onDraw
 * dims everything outside the rectangle, marks its corners with white brackets and draws one of
 * the bitmaps inside. setIcType picks the bitmap and redraws. onDraw uses the scaled bitmaps from
 * onLayout, so layout must run before the first draw.
 */
package com.gallanor.ginger.common.widget;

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

import com.gallanor.ginger.common.R;
import com.gallanor.ginger.common.utils.BitmapUtils;

public class DrawFrameView extends View {
    private int viewWidth;
    private int viewHeight;
    private int top;
    private int bottom;
    private int left;
    private int right;
    private Paint maskPaint;
    private Bitmap emblemBitmap;
    private Bitmap portraitBitmap;
    private Bitmap scaledEmblem;
    private Bitmap scaledPortrait;
    /**
     * 0 selects the portrait bitmap and any other value the emblem.
     */
    private int icType = 0;
    private Paint borderPaint;
    private Paint linePaint;
    private Rect borderRect = new Rect();
    private Paint clearPaint;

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
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        maskPaint = new Paint();//遮挡区画笔
        maskPaint.setColor(getResources().getColor(R.color.black_50_transparent));
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStrokeWidth(9.0f);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);

        linePaint = new Paint();
        linePaint.setStrokeWidth(3.0f);
        linePaint.setColor(getResources().getColor(R.color.white));
        linePaint.setStyle(Paint.Style.STROKE);
        emblemBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.emblem_page);
        portraitBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.portrait_page);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Rect topRect = new Rect(left, top, right, bottom);
        canvas.save();
        // Clipping out the frame makes the mask color fill only the area around it.
        canvas.clipRect(topRect, Region.Op.DIFFERENCE);
        canvas.drawColor(getResources().getColor(R.color.black_50_transparent));
        // Bracket arm length is 36 px. inset(36,-36) clips away all of the top and bottom edges
        // except 36 px at each end, and inset(-36,36) does the same for the sides, so drawRect
        // leaves four corner brackets; only the half of the stroke outside the frame shows,
        // because the interior is still clipped.
        int width = 12 * 3;
        borderRect.set(topRect);
        borderRect.inset(width, -width);
        canvas.clipRect(borderRect, Region.Op.DIFFERENCE);
        borderRect.set(topRect);
        borderRect.inset(-width, width);
        canvas.clipRect(borderRect, Region.Op.DIFFERENCE);
        canvas.drawRect(topRect,borderPaint);
        // Restoring drops all three clips so the bitmap can be drawn inside the frame.
        canvas.restore();

        if (icType ==0){
            canvas.drawBitmap(scaledPortrait, left, top, new Paint());
        }else {
            canvas.drawBitmap(scaledEmblem, left, top, new Paint());
        }

    }

    @Override
    protected void onLayout(boolean changed, int paramLeft, int paramTop, int paramRight, int paramBottom) {
        super.onLayout(changed, paramLeft, paramTop, paramRight, paramBottom);
        viewWidth = this.getWidth();
        viewHeight = this.getHeight();
        // For a 1080×1920 view: left 120, right 960, top 1920*151/480 = 604 and bottom 1316,
        // giving an 840×712 frame; integer division truncates.
        left = viewWidth * 1 / 9;
        right = viewWidth - left;
        top = viewHeight * 151 / 480;
        bottom = viewHeight - top;
        // Rescaled on every layout pass so the drawn bitmap matches the current frame size.
        scaledEmblem =
            BitmapUtils.scaleBitmapTo(emblemBitmap, right - left, bottom - top);
        scaledPortrait =
            BitmapUtils.scaleBitmapTo(portraitBitmap, right - left, bottom - top);


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    public void setIcType(int icType) {
        // Redraws only when the type actually changes.
        if (this.icType != icType){
            this.icType = icType;
            invalidate();
        }

    }
}
