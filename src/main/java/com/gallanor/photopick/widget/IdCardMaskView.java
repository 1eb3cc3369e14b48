/*
 * Draws a dimmed overlay with an unshaded window and a guide image for framing an ID card. The
 * guide bitmap is loaded once in the constructor. onLayout fits it into the view less paddingPx on
 * each side, keeping its aspect ratio, then centres it and stores the window rectangle and a
 * scaled copy. onDraw shades everything outside that rectangle and draws the scaled guide on top,
 * so it depends on onLayout having run first.
 */
package com.gallanor.photopick.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.gallanor.foundation.design.DisplayUtils;
import com.gallanor.foundation.image.BitmapUtils;
import com.gallanor.photopick.R;

public class IdCardMaskView extends View {

    private Context context;

    private Bitmap guideBitmap;
    private Bitmap scaledGuideBitmap;

    private Rect clipRect;

    private int offsetX;
    private int offsetY;

    private int paddingPx;

    /**
     * Margin in dp on each side, converted to paddingPx once in initResources.
     */
    private int paddingDp = 40;

    private int previewWidth;
    private int previewHeight;

    public IdCardMaskView(Context context) {
        this(context, null);
    }

    private void initResources() {
        guideBitmap = BitmapFactory.decodeResource(
                context.getResources(), R.mipmap.ic_idcard_camera
        );
        paddingPx = DisplayUtils.dp2px(context, paddingDp);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // DIFFERENCE leaves the window out, so only the surround is tinted; save and restore drop
        // the clip before the guide is drawn.
        canvas.clipRect(clipRect, Region.Op.DIFFERENCE);
        canvas.drawColor(getResources().getColor(R.color.black_40_transparent));
        canvas.restore();
        canvas.drawBitmap(scaledGuideBitmap, offsetX, offsetY, new Paint());
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        previewWidth = getWidth() - paddingPx * 2;
        previewHeight = getHeight() - paddingPx * 2;

        // Cross-multiplied aspect check: if the space is relatively narrower than the image, the
        // width is kept and the height shrinks; otherwise the height is kept. For example, a
        // 1000x800 space with a 500x300 image gives 1000*300 < 800*500, so the height becomes
        // 1000*300/500 = 600.
        if (previewWidth * guideBitmap.getHeight() < previewHeight * guideBitmap.getWidth()) {
            previewHeight = previewWidth * guideBitmap.getHeight() / guideBitmap.getWidth();
        } else {
            previewWidth = previewHeight * guideBitmap.getWidth() / guideBitmap.getHeight();
        }

        // Centring offsets make clipRect symmetric, e.g. a width of 1080 with a preview of 1000
        // gives offsetX 40 and a window from 40 to 1040.
        offsetX = (getWidth() - previewWidth) / 2;
        offsetY = (getHeight() - previewHeight) / 2;
        clipRect = new Rect(offsetX, offsetY, getWidth() - offsetX, getHeight() - offsetY);
        // A new scaled bitmap is made on every layout pass.
        scaledGuideBitmap = BitmapUtils.scaleBitmap(guideBitmap, previewWidth, previewHeight);
    }

    public IdCardMaskView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IdCardMaskView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Runs after context is stored, since initResources reads that field.
        initResources();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
