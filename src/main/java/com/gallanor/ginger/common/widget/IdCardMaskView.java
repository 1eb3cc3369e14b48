/*
 * Covers the view in black except for a centered cutout that shows a template bitmap. onLayout
 * fits the bitmap, keeping its aspect ratio, inside the view less a 40 dp margin on each side,
 * centers it and scales it. onDraw paints the area outside the cutout black and draws the scaled
 * bitmap over the cutout. onDraw depends on the rectangle and bitmap set by onLayout.
 */
package com.gallanor.ginger.common.widget;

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
import com.gallanor.ginger.common.R;
import com.gallanor.ginger.common.utils.BitmapUtils;

public class IdCardMaskView extends View {
    private Context context;
    private int drawWidth;
    private int drawHeight;
    private int offsetX;
    private int offsetY;
    private int marginDp = 40;
    private float ratio;
    private Bitmap maskBitmap;
    private Bitmap scaledBitmap;
    private int marginPx;
    private Rect cutoutRect;


    public IdCardMaskView(Context context) {
        this(context, null);
    }

    public IdCardMaskView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IdCardMaskView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initResources();
    }

    private void initResources() {
        maskBitmap = BitmapFactory.decodeResource(context.getResources(),R.mipmap.idcard_model);
        // The margin is converted to pixels once, at construction.
        marginPx = DisplayUtils.dp2px(context, marginDp);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        canvas.save();
        // Clipping out the cutout makes the black fill only the border around the bitmap.
        canvas.clipRect(cutoutRect, Region.Op.DIFFERENCE);
        canvas.drawColor(getResources().getColor(R.color.black));
        canvas.restore();
        canvas.drawBitmap(scaledBitmap, offsetX, offsetY, paint);

    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onLayout(boolean changed, int paramLeft, int paramTop, int paramRight, int paramBottom) {
        super.onLayout(changed, paramLeft, paramTop, paramRight, paramBottom);
        drawWidth = this.getWidth() - marginPx * 2;
        drawHeight = this.getHeight() - marginPx * 2;
        // Cross-multiplied integer test of aspect ratios. A 840×1680 box and an 856×540 bitmap
        // give 453600 < 1438080, so the width limits and drawHeight = 453600/856 = 529; otherwise
        // the height limits.
        if (drawWidth * maskBitmap.getHeight() < drawHeight * maskBitmap.getWidth()) {
            drawHeight = drawWidth * maskBitmap.getHeight() / maskBitmap.getWidth();
        } else {
            drawWidth = drawHeight * maskBitmap.getWidth() / maskBitmap.getHeight();
        }
        // Centering offsets: a 1080×1920 view gives 120 and (1920-529)/2 = 695. cutoutRect mirrors
        // these offsets, so it matches the bitmap to within one pixel of rounding.
        offsetX = (this.getWidth() - drawWidth) / 2;
        offsetY = (this.getHeight() - drawHeight) / 2;
        cutoutRect = new Rect(offsetX, offsetY, this.getWidth() - offsetX, this.getHeight() - offsetY);
        scaledBitmap = BitmapUtils.scaleBitmapTo(maskBitmap, drawWidth, drawHeight);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
