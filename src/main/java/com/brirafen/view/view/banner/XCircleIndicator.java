/*
 * Draws a horizontal row of page dots, one per page, with the current page in fillColor and all
 * others in strokeColor. When select_round_rect is set, the current page becomes a pill as wide as
 * a dot plus its gap, and every dot after it moves right by one diameter. onMeasure sizes the view
 * from the padding, radius, interval and pageCount, and it reserves that extra diameter in pill
 * mode. setCurrentPage and the two color setters only store the value and call invalidate, so
 * onDraw repaints with the new state.
 */
package com.brirafen.view.view.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import diyi.book.R;

public class XCircleIndicator extends View {
    public XCircleIndicator(Context context) {
        this(context, null);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int radius = 4;  //圆圈半径
    private float density;

    private int fillColor = 0xfff0f0f0;
    private int strokeColor = 0xffffffff;
    private int pageCount = 1;
    private int currentPage = 0;
    /**
     * Field initializers run in order, so this takes the initial radius of 4 before the
     * constructor reads any attributes.
     */
    private int circleInterval = radius;   //两个小圆点间隔
    private boolean selectRoundRect = false;

    private RectF rectFirst;
    private RectF rectSecond;
    private RectF rectThird;
    private RectF rectFourth;

    private Path path;

    public XCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray styles = context.obtainStyledAttributes(attrs, R.styleable.XCircleIndicator);
        try {
            fillColor = styles.getColor(R.styleable.XCircleIndicator_fillColor, 0xFFFFFFFF);
            strokeColor = styles.getColor(R.styleable.XCircleIndicator_strokeColor, 0xFFFFFFFF);
            selectRoundRect = styles.getBoolean(R.styleable.XCircleIndicator_select_round_rect, false);
            // getDimension returns pixels, and the cast truncates them. The default is the raw
            // field value of 4, which is not scaled by density.
            radius = (int) styles.getDimension(R.styleable.XCircleIndicator_radius, radius);
            // The default is the radius just read, so when no interval attribute is given, the gap
            // between dots equals the radius.
            circleInterval = (int) styles.getDimension(R.styleable.XCircleIndicator_circleInterval, radius);
            density = getContext().getResources().getDisplayMetrics().density;
            paint.setStyle(Paint.Style.FILL);
            if (selectRoundRect) {
                rectFirst = new RectF();
                rectSecond = new RectF();
                rectThird = new RectF();
                rectFourth = new RectF();
                path = new Path();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            styles.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < pageCount; i++) {
            paint.setColor(i == currentPage ? fillColor : strokeColor);
            // 选中项在圆角矩形模式下画成圆角矩形，其后的圆点向右偏移一个直径
            if (i == currentPage && selectRoundRect) {
                // The pill starts at the left edge of its slot and spans 2r plus the interval. For
                // example, with r=4, interval=4, i=2 and no padding, it runs from x=24 to x=36.
                float x = getPaddingLeft() + (radius * 2 + circleInterval) * i;
                float y = getPaddingTop();
                canvas.drawRoundRect(x, y, x + radius * 2 + circleInterval, y + radius * 2, radius, radius, paint);
            } else {
                // Dots after the selected one shift right by 2r to make room for the wider pill.
                // With r=4, interval=4 and currentPage=1, dot 2 is centred at 4+24+8=36, which
                // leaves a gap of 8 after the pill ends at 24.
                int addInterval = selectRoundRect && i > currentPage ? radius * 2 : 0;
                float x = getPaddingLeft() + radius + (radius * 2 + circleInterval) * i + addInterval;
                float y = getPaddingTop() + radius;
                canvas.drawCircle(x, y, radius, paint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int addWidth = 0;
        if (selectRoundRect) {
            addWidth = radius * 2;
        }
        final int mode = MeasureSpec.getMode(widthMeasureSpec);
        final int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Each page takes 2r plus one interval, so the trailing gap after the last dot is
        // included.
        int width = getPaddingLeft() + getPaddingRight() + (radius * 2 * pageCount) + (circleInterval * pageCount);
        if (mode == MeasureSpec.AT_MOST) {
            width = Math.min(width, sizeWidth);
        }
        // addWidth is added after the AT_MOST clamp, so in pill mode the measured width can exceed
        // sizeWidth by 2r.
        width += addWidth;
        // The height is always the content height, clamped only under AT_MOST. An EXACTLY spec is
        // not applied.
        int height = getPaddingTop() + getPaddingBottom() + (radius * 2);
        final int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        final int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (modeHeight == MeasureSpec.AT_MOST) {
            height = Math.min(height, sizeHeight);
        }
        setMeasuredDimension(width, height);
    }

    /**
     * 设置当前选中页并重绘
     *
     * @param position
     */
    public void setCurrentPage(int position) {
        // The position is not range-checked. A value outside 0 to pageCount-1 leaves every dot in
        // strokeColor.
        this.currentPage = position;
        invalidate();
    }

    public void setFillColor(int color) {
        this.fillColor = color;
        invalidate();
    }

    public void setStrokeColor(int color) {
        this.strokeColor = color;
        invalidate();
    }
}
