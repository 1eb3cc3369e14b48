/*
 * Draws a camera overlay. Outside a frame rectangle the view is dimmed, inside it a dark gradient
 * rises from the bottom, and the frame is marked either by a bitmap chosen by icType or by white
 * corner brackets. Optional guide lines are drawn over everything. onLayout computes the frame
 * from the view size and maskType and onDraw only reads it, so a type change goes through
 * requestLayout while the other setters only invalidate. With maskType 0 only the guide lines are
 * drawn.
 */
package com.gallanor.camera.scan.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.gallanor.comres.R;
import com.gallanor.log.LogUtils;

public class MaskView extends View {
    private int frameLeft;
    private int frameTop;
    private int frameRight;
    private int frameBottom;
    private int viewWidth;
    private int viewHeight;

    private static final String TAG = "MaskView";

    /**
     * Replaced with a new Rect on each layout; it is empty until the first layout.
     */
    private Rect frameRect = new Rect();

    private Paint maskPaint; // 身份证边框
    private Paint guidePaint; // 辅助线
    private Paint gradientPaint; // 渐变

    private Bitmap emblemBitmap;//身份证国徽面
    private Bitmap portraitBitmap;//身份证人像面

    private int dimColor; // 框外灰度
    private int guideColor; // 辅助线颜色

    /**
     * The length in pixels of each arm of the white corner brackets drawn for mask types other
     * than 0 and 2.
     */
    private int cornerInsetX = 42; // 裁剪空出来的太阳眼镜形状
    private int cornerInsetY = 42; // 裁剪空出来的太阳眼镜形状

    private int gradientHeight = 216; // 渐变色高度

    /**
     * onLayout also handles 3, a frame half as tall as it is wide and centred vertically; onDraw
     * treats 3 like 1.
     */
    private int maskType = 1; // 0: 无框无阴影 1：黑色半透明in 2：标准证件

    private int icType = 0; // 0:正面人像  1：国徽面

    private boolean showGuideLine = true; // 可以隐藏辅助线

    private int guideLineCount = 2;

    private Rect clipRect = new Rect(); // 不分配，每次使用前都先set

    public MaskView(Context context) {
        this(context, null);
    }

    public MaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * 初始化画笔和图片
     */
    private void initPaints() {
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setStrokeWidth(9f);
        maskPaint.setColor(Color.WHITE);
        maskPaint.setStyle(Paint.Style.STROKE);
        emblemBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_mask_emblem);
        portraitBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_mask_portrait);

        dimColor = getResources().getColor(R.color.black_70_transparent);
        guideColor = getResources().getColor(R.color.common_bg_grey);

        guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        guidePaint.setStrokeWidth(1f);
        guidePaint.setColor(guideColor);
        guidePaint.setStyle(Paint.Style.STROKE);

        gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gradientPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (maskType != 0) { // 框外变灰
            canvas.save();
            // DIFFERENCE clips to everything outside frameRect, so drawColor tints only the area
            // around the frame.
            canvas.clipRect(frameRect, Region.Op.DIFFERENCE);
            canvas.drawColor(dimColor);
            canvas.restore();

            canvas.save();
            canvas.clipRect(frameRect, Region.Op.INTERSECT);
            // The gradient band covers the bottom gradientHeight pixels of the view, but the
            // INTERSECT clip keeps it inside the frame.
            canvas.drawRect(0, viewHeight - gradientHeight, viewWidth, viewHeight, gradientPaint); // 底部渐变
            canvas.restore();

            if (maskType == 2) { // 标准证件
                if (icType == 0) {
                    // A null source rect draws the whole bitmap, scaled to fill frameRect.
                    canvas.drawBitmap(portraitBitmap, null, frameRect, new Paint()); // 人像面
                } else {
                    canvas.drawBitmap(emblemBitmap, null, frameRect, new Paint()); // 国徽面
                }
            } else {
                canvas.save();
                clipRect.set(frameRect);
                // inset(42, -42) gives a band 42 px narrower on each side and 42 px taller, and
                // excluding it removes the middle of the top and bottom edges.
                clipRect.inset(cornerInsetX,  -cornerInsetY);
                canvas.clipRect(clipRect, Region.Op.DIFFERENCE);

                clipRect.set(frameRect);
                // This band is wider and shorter and removes the middle of the left and right
                // edges, so the stroke below survives only as 42 px brackets at the four corners.
                clipRect.inset(- cornerInsetX,cornerInsetY);
                canvas.clipRect(clipRect, Region.Op.DIFFERENCE);

                canvas.drawRect(frameRect, maskPaint); // 白色四角框
                canvas.restore();
            }
        }
        if (showGuideLine) {
            for (int i = 0; i < guideLineCount; i++) {
                // The lines sit at (i + 1) / (guideLineCount + 1) of each dimension; with 2 lines
                // and a 900 px height they fall at 300 and 600, a grid of thirds.
                canvas.drawLine(0, (float) viewHeight * (i + 1) / (1 + guideLineCount), viewWidth, (float) viewHeight * (i + 1) / (1 + guideLineCount), guidePaint);
                canvas.drawLine((float) viewWidth * (i + 1) / (1 + guideLineCount), 0, (float) viewWidth * (i + 1) / (1 + guideLineCount), viewHeight, guidePaint);
            }
        }
    }


    @SuppressLint("DrawAllocation")
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        viewHeight = getHeight();

        // Example for a 1080 x 1440 view: left 60, right 1020, top 417, bottom 1023, with integer
        // division truncating.
        if (maskType == 2) {
            frameLeft = viewWidth/18;
            frameRight = viewWidth - frameLeft;
            frameTop = viewHeight*417/1440;
            frameBottom = viewHeight - frameTop; // 正面人像证件比例

        } else if (maskType == 3) {
            frameLeft = 60;
            frameRight = viewWidth - frameLeft;
            // The frame width is viewWidth - 120 and its height is half of that; for 1080 x 1440
            // that gives a width of 960, a height of 480, top 480 and bottom 960.
            frameTop = (viewHeight - (viewWidth - frameLeft * 2)/2)/2;
            frameBottom = viewHeight - frameTop;
        } else {
            frameLeft = 60;
            frameRight = viewWidth - frameLeft;
            frameTop = 12;
            frameBottom = viewHeight - frameTop; // 边框
        }
        frameRect = new Rect(frameLeft, frameTop, frameRight, frameBottom);
        LogUtils.d(TAG, " width: " + viewWidth + " height: " + viewHeight + " left: " + frameLeft + " right: " + frameRight + " top: " + frameTop + " bottom: " + frameBottom);

        // 底部渐变
        LinearGradient linearGradient = new LinearGradient(0, viewHeight - gradientHeight, 0, viewHeight, 0x00000000, 0x99000000, Shader.TileMode.CLAMP);
        // A vertical shader that runs from fully transparent at the top of the band to black with
        // alpha 0x99 at the bottom; CLAMP holds the end colours outside the band.
        gradientPaint.setShader(linearGradient);
    }

    public void setIcType(int icType) {
        // An equal value returns early and skips a needless redraw.
        if (this.icType != icType) {
            this.icType = icType;
            invalidate();
        }
    }

    public void setMaskType(int maskType) {
        if (this.maskType != maskType) {
            this.maskType = maskType;
            // This uses requestLayout rather than invalidate, because the frame is computed only
            // in onLayout.
            requestLayout();
        }
    }

    public void setShowGuideLine(boolean showGuideLine) {
        if (this.showGuideLine != showGuideLine) {
            this.showGuideLine = showGuideLine;
            invalidate();
        }
    }

    public boolean isShowGuideLine() {
        return showGuideLine;
    }

    public int getIcType() {
        return icType;
    }

    public int getMaskType() {
        return maskType;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring is left entirely to View's default.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
