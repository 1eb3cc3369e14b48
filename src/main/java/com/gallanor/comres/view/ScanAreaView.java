/*
 * Draws a scan-frame overlay: a frame with three rounded corners and a square bottom-right corner,
 * and inside it a paper area that shares that corner and is sized from paper dimensions against a
 * 306 by 224 reference. onMeasure holds the view to a 3:2 width-to-height ratio. onLayout derives
 * the frame from the view size, reapplies the current paper area and builds the paths, so onDraw
 * relies on a layout having run first. setPaperSize picks a preset area and label, and
 * setPaperParams a custom one; both only move the area's left and top edges and request a redraw.
 */
package com.gallanor.comres.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.gallanor.comres.R;
import com.gallanor.foundation.design.DisplayUtils;

import java.util.HashMap;
import java.util.Map;

public class ScanAreaView extends View {

    /**
     * Preset codes accepted by setPaperSize; any other code falls back to A4.
     */
    public static final int AREA_A5 = 1005;
    public static final int AREA_A4 = 1007;
    public static final int AREA_B5 = 3005;
    public static final int AREA_7INCH = 2009;
    public static final int AREA_6INCH = 2004;

    private final Context mContext;
    private final Paint mPathPaint;
    private final Paint mMaskPaint;
    private final Paint mTextPaint;
    private final Paint mPaperSizePaint;
    private final Paint mDottedLinePaint;
    private float mTop;
    private float mLeft;
    /**
     * The area's right and bottom edges always equal the frame's, set together in onLayout; only
     * mAreaLeft and mAreaTop move with the paper size.
     */
    private float mAreaLeft;
    private float mAreaTop;
    private float mAreaRight;
    private float mAreaBottom;
    private float mRight;
    private float mBottom;
    private float mRadius;
    private final float mStrokeWidth;
    private final float mLineLength;
    private float mWidth;
    private float mHeight;
    private Path mPath;
    private Path mAnglePath;
    private final float mScanWidth = 306;
    private final float mScanHeight = 224;
    /**
     * Width-to-height ratio enforced in onMeasure.
     */
    private final float mRatio = 1.5f;
    /**
     * Optional label drawn under the area near the frame's right edge; null or empty hides it.
     */
    String drawText;
    private String paperSize = "";
    // 纸张类型名称
    private Map<Integer, String> mAreaMap = new HashMap<>();
    /**
     * 0 is not a preset code, so a layout before any setPaperSize call takes the A4 default
     * branch.
     */
    private int mScanArea = 0;
    /**
     * When true, onLayout reapplies mCustomWidth and mCustomHeight instead of the preset stored in
     * mScanArea.
     */
    private boolean mUseCustomArea = false;
    private float mCustomWidth;
    private float mCustomHeight;

    public ScanAreaView(Context context) {
        this(context, null);
    }

    public ScanAreaView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ScanAreaView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // paper size
        mAreaMap.put(AREA_A4, context.getString(R.string.set_region_a4_sub));
        mAreaMap.put(AREA_A5, context.getString(R.string.set_region_a5_sub));
        mAreaMap.put(AREA_B5, context.getString(R.string.set_region_b5_sub));
        mAreaMap.put(AREA_6INCH, context.getString(R.string.set_region_6_inch));
        mAreaMap.put(AREA_7INCH, context.getString(R.string.set_region_7_inch));

        this.mContext = context;
        // The stroke width also sets the offsets of the corner mark and the tick lines.
        mStrokeWidth = DisplayUtils.dp2px(context, 4);
        mLineLength = DisplayUtils.dp2px(context, 12);

        //画笔
        mPathPaint = new Paint();
        mPathPaint.setColor(context.getResources().getColor(R.color.blue_highlight));
        mPathPaint.setStyle(Paint.Style.STROKE);
        mPathPaint.setStrokeWidth(mStrokeWidth);
        mPathPaint.setStrokeCap(Paint.Cap.SQUARE);
        mPathPaint.setAntiAlias(true);

        //背景画笔
        mMaskPaint = new Paint();
        mMaskPaint.setStyle(Paint.Style.FILL);
        mMaskPaint.setColor(0x0D0C84FF);

        // 文字画笔
        mTextPaint = new Paint();
        mTextPaint.setColor(context.getResources().getColor(R.color.blue_highlight));
        mTextPaint.setTextSize(DisplayUtils.dp2px(context, 10));
        mTextPaint.setAntiAlias(true);

        //纸张类型文字
        mPaperSizePaint = new Paint();
        mPaperSizePaint.setColor(context.getResources().getColor(R.color.blue_highlight));
        mPaperSizePaint.setTextSize(DisplayUtils.dp2px(context, 10));
        mPaperSizePaint.setAntiAlias(true);


        //边框虚线画笔
        mDottedLinePaint = new Paint();
        mDottedLinePaint.setColor(0x26000000);
        mDottedLinePaint.setStyle(Paint.Style.STROKE);
        mDottedLinePaint.setStrokeWidth(DisplayUtils.dp2px(context, 1));//画笔宽度
        // 虚实线的间隔和点的长度
        mDottedLinePaint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
    }

    /**
     * Initialize the path and then draw in [onDraw] method.
     */
    private void initPath() {
        //起点(顺时针方向)
        mPath = new Path();
        // Runs clockwise on screen from the bottom-right point, with arcs of mRadius at the other
        // three corners; it ends back at the start without close(), so the bottom-right corner
        // stays square for the mark below.
        mPath.moveTo(mRight, mBottom);
        mPath.lineTo(mLeft + mRadius, mBottom);
        mPath.arcTo(mLeft, mBottom - mRadius * 2, mLeft + mRadius * 2, mBottom, 90, 90, false);
        mPath.lineTo(mLeft, mTop + mRadius);
        mPath.arcTo(mLeft, mTop, mLeft + mRadius * 2, mTop + mRadius * 2, 180, 90, false);
        mPath.lineTo(mRight - mRadius, mTop);
        mPath.arcTo(mRight - mRadius * 2, mTop, mRight, mTop + mRadius * 2, 270, 90, false);
        mPath.lineTo(mRight, mBottom);

        // Path for the bottom right corner mark
        // 右下角的拐角
        mAnglePath = new Path();
        // An L-shaped mark two stroke widths outside the corner: with a 4 dp stroke it runs along
        // mBottom + 8 dp from mRight - 8 dp to mRight + 8 dp, then up to mBottom - 8 dp.
        mAnglePath.moveTo(mRight - 2 * mStrokeWidth, mBottom + 2 * mStrokeWidth);
        mAnglePath.lineTo(mRight + 2 * mStrokeWidth, mBottom + 2 * mStrokeWidth);
        mAnglePath.lineTo(mRight + 2 * mStrokeWidth, mBottom - 2 * mStrokeWidth);
    }

    /**
     * Set position of upper left corner of the "reality" scan area.
     * 设置实际扫描区域的左上点
     * @param scanWidth
     * @param scanHeight
     */
    private void setAreaLeftAndTop(float scanWidth, float scanHeight) {
        // The area's share of the frame equals scanWidth/306 and scanHeight/224. For A4 (297 by
        // 210), 1 - 297/306 ≈ 0.029, so the left edge sits about 3% of the frame width in from
        // mLeft. The frame bounds read here are only set in onLayout.
        mAreaLeft = mLeft + (mRight - mLeft) * (1 - scanWidth / 306);
        mAreaTop = mTop + (mBottom - mTop) * (1 - scanHeight / 224);
    }

    /**
     * Set stroke and text color.
     * 设置边框颜色和文字颜色
     * @param strokeColorRes "Path" and "Corner" stroke color resource id.
     * @param textColorRes   "Width, Height, PaperSize Text" text color resource id
     */
    public void initColor(int strokeColorRes, int maskColorRes, int textColorRes, int dottedColorRes) {
        mPathPaint.setColor(mContext.getResources().getColor(strokeColorRes));
        mMaskPaint.setColor(mContext.getResources().getColor(maskColorRes));
        mTextPaint.setColor(mContext.getResources().getColor(textColorRes));
        mPaperSizePaint.setColor(mContext.getResources().getColor(textColorRes));
        mDottedLinePaint.setColor(mContext.getResources().getColor(dottedColorRes));
    }

    /**
     * Set stroke and text color.
     * 设置边框颜色和文字颜色
     * @param strokeColorRes "Path" and "Corner" stroke color resource id.
     * @param textColorRes   "Width, Height" text color resource id
     * @param sizeColorRes   "PaperSize" text color resource id
     */
    public void initColor(int strokeColorRes, int maskColorRes, int textColorRes, int sizeColorRes, int dottedColorRes) {
        mPathPaint.setColor(mContext.getResources().getColor(strokeColorRes));
        mMaskPaint.setColor(mContext.getResources().getColor(maskColorRes));
        mTextPaint.setColor(mContext.getResources().getColor(textColorRes));
        mPaperSizePaint.setColor(mContext.getResources().getColor(sizeColorRes));
        mDottedLinePaint.setColor(mContext.getResources().getColor(dottedColorRes));
    }

    /**
     * Focus frame.
     *
     * @param canvas The canvas that needs to be drawn.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // mPath and mAnglePath are created in initPath, which runs from onLayout.
        super.onDraw(canvas);

        //背景
        canvas.save();
        // With the area clipped out, the mask paint fills only the parts of the frame left of and
        // above the area. restore drops the clip before the outline is drawn.
        canvas.clipRect(mAreaLeft, mAreaTop, mAreaRight, mAreaBottom,
                Region.Op.DIFFERENCE);
        canvas.drawPath(mPath, mMaskPaint);
        canvas.restore();


        //扫描框右下角
        canvas.drawPath(mAnglePath, mPathPaint);

        //扫描框
        canvas.drawPath(mPath, mPathPaint);

        //扫描框边线
        canvas.drawLine(mAreaLeft + mStrokeWidth/2, mAreaBottom + mStrokeWidth/2, mAreaLeft + mStrokeWidth/2, mAreaBottom + mStrokeWidth/2 + mLineLength, mPathPaint);
        // This tick and the one above sit half a stroke outside the area: one runs mLineLength
        // down from its bottom-left corner, the other mLineLength right from its top-right corner.
        // The paper-size labels are placed beside them.
        canvas.drawLine(mAreaRight + mStrokeWidth/2, mAreaTop + mStrokeWidth/2, mAreaRight + mStrokeWidth/2 + mLineLength, mAreaTop + mStrokeWidth/2, mPathPaint);

        //隔断
        canvas.drawLine(mAreaLeft, mAreaTop, mAreaLeft, mAreaBottom - mStrokeWidth/2, mDottedLinePaint);
        canvas.drawLine(mAreaLeft, mAreaTop, mAreaRight - mStrokeWidth/2, mAreaTop, mDottedLinePaint);


        //文字
        //利用画笔获取字体长度
        float textLengthPaperSize = mPaperSizePaint.measureText(paperSize);
        // The label ends 2 dp left of the area's left edge, with its baseline 10 dp below the
        // area's bottom plus half a stroke.
        canvas.drawText(paperSize, mAreaLeft - textLengthPaperSize - DisplayUtils.dp2px(mContext, 2), mAreaBottom + mStrokeWidth/2 + DisplayUtils.dp2px(mContext, 10), mPaperSizePaint);

        if (!TextUtils.isEmpty(drawText)) {
            float textLength = mTextPaint.measureText(drawText);
            // Right-aligned so the text ends 2 strokes plus 5 dp left of mRight, clear of the
            // corner mark.
            canvas.drawText(drawText, mRight - 2 * mStrokeWidth - textLength - DisplayUtils.dp2px(mContext, 5), mAreaBottom + mStrokeWidth/2 + DisplayUtils.dp2px(mContext, 10), mTextPaint);
        }
        canvas.save();
        // In this rotated frame, a point (x, y) lands on screen at (cx + y - cy, cy - x + cx). The
        // label's baseline therefore sits at mAreaRight + half a stroke + 10 dp, and the text
        // starts 2 dp above mAreaTop and reads upward, mirroring the bottom label.
        canvas.rotate(-90, mWidth / 2, mHeight / 2);
        canvas.drawText(paperSize, mWidth / 2 + mHeight / 2 - mAreaTop + DisplayUtils.dp2px(mContext, 2), mHeight / 2 + mWidth / 2 - (mWidth - mAreaRight) + mStrokeWidth/2 + DisplayUtils.dp2px(mContext, 10), mPaperSizePaint);
        canvas.restore();

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Initialize the size and position of the reference rectangle
        // 初始化参考矩形的大小位置等参数
        mWidth = getWidth();
        mHeight = getHeight();

        // For a 900 by 600 view the frame spans x 100 to 800 and y 30 to 540.
        mLeft = mWidth / 9; //左位置
        mRight = mWidth * 8 / 9;  //右位置
        mAreaRight = mRight;
        mTop = mHeight / 20;  //上位置
        mBottom = mHeight * 18 / 20; //下位置
        mAreaBottom = mBottom;
        // Reapplies the current area against the new frame, so an area chosen before layout
        // takes effect here; an area set through setPaperParams is kept until setPaperSize.
        if (mUseCustomArea) {
            setAreaLeftAndTop(mCustomWidth, mCustomHeight);
        } else {
            setPaperSize(mScanArea);
        }
        // Set before initPath, which reads it for the corner arcs.
        mRadius = DisplayUtils.dp2px(mContext, 10);
        // Rebuilt on each layout so the paths follow the new frame size.
        initPath();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // For a 900 by 800 spec, 800 * 1.5 = 1200 >= 900, so the height becomes 600. For 900 by
        // 500, 750 < 900, so the width becomes 750. Only the changed spec is forced to EXACTLY.
        if (heightSize * mRatio >= widthSize) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (widthSize / mRatio), MeasureSpec.EXACTLY);
        } else {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (heightSize * mRatio), MeasureSpec.EXACTLY);
        }


        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * set paper params.
     *
     * @param areaWidth     "Width" text.
     * @param areaHeight     "Height" text.
     * @param paperSize     "Paper size" text.
     */
    public void setPaperParams(int areaWidth, int areaHeight, String paperSize) {
        // Units follow the 306 by 224 reference, so 297, 210 gives the same area as the A4 preset.
        // The flag keeps this area across later layouts.
        this.paperSize = paperSize;
        mUseCustomArea = true;
        mCustomWidth = areaWidth;
        mCustomHeight = areaHeight;
        setAreaLeftAndTop(areaWidth, areaHeight);
        invalidate();
    }


    /**
     * Each preset stores its code and label and passes its paper dimensions to setAreaLeftAndTop.
     * The label comes from mAreaMap.
     */
    public void setPaperSize(int paperSize) {
        mUseCustomArea = false;
        switch (paperSize) {

            case AREA_A5:
                mScanArea = paperSize;
                // A5
                this.paperSize = mAreaMap.get(mScanArea);
                setAreaLeftAndTop(210, 148);
                break;
            case AREA_A4:
                mScanArea = paperSize;
                // A4
                this.paperSize = mAreaMap.get(mScanArea);
                setAreaLeftAndTop(297, 210);
                break;
            case AREA_B5:
                mScanArea = paperSize;
                // B5
                this.paperSize = mAreaMap.get(mScanArea);
                setAreaLeftAndTop(250, 176);
                break;
            case AREA_6INCH:
                mScanArea = paperSize;
                // 6inch
                this.paperSize = mAreaMap.get(mScanArea);
                setAreaLeftAndTop(152, 102);
                break;
            case AREA_7INCH:
                mScanArea = paperSize;
                // 7inch
                this.paperSize = mAreaMap.get(mScanArea);
                setAreaLeftAndTop(178, 127);
                break;
            default:
                // A4
                mScanArea = AREA_A4;
                this.paperSize = mAreaMap.get(mScanArea);
                setAreaLeftAndTop(297, 210);
                break;
        }
        invalidate();
    }


    /**
     * set text value.
     *
     * @param value "Width" value.
     */
    public void setText(String value) {
        // Shown right-aligned under the area by onDraw.
        this.drawText = value;
        invalidate();
    }

    public void setAreaMap(Map<Integer, String> areaMap) {
        // The map needs a name for all five preset codes, or get returns null for a missing one.
        // The shown label changes only on the next setPaperSize, or on layout while a preset is shown.
        mAreaMap = areaMap;
    }
}
