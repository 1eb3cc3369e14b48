/*
 * Draws a decorative home background: six bitmap ornaments at fixed density-scaled offsets, plus a
 * point background tiled down the full height. Each of the three constructors calls init, which
 * decodes the bitmaps and converts the dp offsets to pixels once. onDraw then only positions them,
 * placing three ornaments from fixed left and top offsets and anchoring three to the bottom edge
 * using the view's current size. showBackBg switches the ornaments and requests a redraw; the
 * tiled background is drawn either way.
 */
package com.garrora.monkey.lib_sdk.common.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.garrora.monkey.lib_sdk.R;
import com.garrora.monkey.lib_sdk.utils.DeviceUtil;

public class HomeBgView extends View {
    private Bitmap drawableCircle;
    private Bitmap drawablePlus;
    private Bitmap drawableGray;
    private Bitmap drawableCircle2;
    private Bitmap drawableX;
    private Bitmap drawableYellow;
    private Bitmap drawablePoint;
    private Paint paint;
    private Paint paintPoint;
    private int gap;
    private int pointRadius;

    private int dpCircleLeft;
    private int dpPlusLeft;
    private int dpPlusTop;
    private int dpGrayLeft;
    private int dpGrayTop;
    private int dpCircle2Left;
    private int dpCircle2Bottom;
    private int dpXLeft;
    private int dpXBottom;
    private int dpGrayRight;
    private int dpGrayBottom;
    private boolean isShowBackBg;


    public HomeBgView(Context context) {
        super(context);
        init();
    }


    private void init() {
        // Ornaments are visible by default until showBackBg(false) is called.
        isShowBackBg = true;
        gap = DeviceUtil.dip2px(getContext(), 10f);
        pointRadius = DeviceUtil.dip2px(getContext(), 2f);
        paintPoint = new Paint();
        paintPoint.setColor(Color.parseColor("#21d8d8d8"));
        Resources resources = getResources();
        drawableCircle = BitmapFactory.decodeResource(resources, R.mipmap.monkey_sdk_home_eles_circle);
        drawablePlus = BitmapFactory.decodeResource(resources, R.mipmap.monkey_sdk_home_eles_plus);
        drawableGray = BitmapFactory.decodeResource(resources, R.mipmap.monkey_sdk_home_eles_spot_gary);
        drawableCircle2 = BitmapFactory.decodeResource(resources, R.mipmap.monkey_sdk_home_eles_circle2);
        drawableX = BitmapFactory.decodeResource(resources, R.mipmap.monkey_sdk_home_eles_x);
        drawableYellow = BitmapFactory.decodeResource(resources, R.mipmap.monkey_sdk_home_eles_spot_yellow);
        drawablePoint = BitmapFactory.decodeResource(resources, R.mipmap.monkey_sdk_home_eles_point_bg);
        int screenW = DeviceUtil.getScreenW(getContext());
        // scale the point background to screen width, keeping its aspect ratio
        int pointNewHeight = (int) (screenW / (float) (drawablePoint.getWidth()) * drawablePoint.getHeight());
        // Worked example: a 1080px screen and a 360x120 bitmap give 1080 / 360f * 120 = 360px
        // tall. The float cast keeps the ratio fractional before the result is truncated to int.
        drawablePoint = Bitmap.createScaledBitmap(drawablePoint, screenW, pointNewHeight, false);

        dpCircleLeft = DeviceUtil.dip2px(getContext(), 9f);
        dpPlusLeft = DeviceUtil.dip2px(getContext(), 283f);
        dpPlusTop = DeviceUtil.dip2px(getContext(), 125f);
        dpGrayLeft = DeviceUtil.dip2px(getContext(), 31f);
        dpGrayTop = DeviceUtil.dip2px(getContext(), 192f);
        dpCircle2Left = DeviceUtil.dip2px(getContext(), 233f);
        dpCircle2Bottom = DeviceUtil.dip2px(getContext(), 145f);
        dpXLeft = DeviceUtil.dip2px(getContext(), 26f);
        dpXBottom = DeviceUtil.dip2px(getContext(), 57f);
        dpGrayRight = DeviceUtil.dip2px(getContext(), 19f);
        dpGrayBottom = DeviceUtil.dip2px(getContext(), 36f);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (isShowBackBg) {
            // The first three ornaments use fixed left and top offsets from the top-left corner,
            // so they do not move when the view is resized; this circle touches the top edge.
            canvas.drawBitmap(drawableCircle, dpCircleLeft, 0,
                    paint);
            canvas.drawBitmap(drawablePlus, dpPlusLeft, dpPlusTop, paint);
            canvas.drawBitmap(drawableGray, dpGrayLeft, dpGrayTop, paint);
            // The bitmap height is subtracted so its bottom edge sits dpCircle2Bottom above the
            // view's bottom. For example, height 800, margin 290 and bitmap height 100 put it at y
            // = 410.
            canvas.drawBitmap(drawableCircle2, dpCircle2Left, height - dpCircle2Bottom - drawableCircle2.getHeight(), paint);

            canvas.drawBitmap(drawableX, dpXLeft, height - dpXBottom - drawableX.getHeight(), paint);
            // Both positions subtract the bitmap size. Horizontally, its right edge
            // sits dpGrayRight in from the right edge.
            canvas.drawBitmap(drawableYellow, width - dpGrayRight - drawableYellow.getWidth(), height - dpGrayBottom - drawableYellow.getHeight(), paint);
        }

        // tile the point background vertically
        for (int y = 0; y < height; y = y + drawablePoint.getHeight()) {
            // Each tile starts where the previous one ended, so the last tile may run past the
            // bottom and be clipped. Because the tiles are drawn after the ornaments, they are
            // painted over them.
            canvas.drawBitmap(drawablePoint, 0, y, paint);
        }

    }

    public void showBackBg(boolean isShowBackBg) {
        this.isShowBackBg = isShowBackBg;
        // invalidate schedules a new onDraw so the changed flag takes effect on screen.
        invalidate();
    }

    /**
     * Constructor used when inflating from XML; like the others it relies on init to prepare every
     * bitmap and offset before the first draw.
     */
    public HomeBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomeBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
