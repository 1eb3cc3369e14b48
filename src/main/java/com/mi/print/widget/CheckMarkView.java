/*
 * Draws a circle and a check mark inside it with one stroke paint; onLayout sizes both from the
 * view's bounds and onDraw only paints them.
 */
package com.mi.print.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.gallanor.foundation.design.DisplayUtils;
import com.mi.print.R;

/**
 * 画一个带圆圈的对勾
 */
public class CheckMarkView extends View {

    private Paint paint;
    private float strokeWidthDp = 2;
    private float centerX;
    private float centerY;
    private float radius;
    private float diameter;
    private Path checkPath;
    private Context context;

    public CheckMarkView(Context context) {
        this (context, null);
    }

    public CheckMarkView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckMarkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor (getResources().getColor(R.color.light_green_800));
        // Stroke width is 2dp in pixels; onLayout subtracts half of it from the radius.
        paint.setStrokeWidth(DisplayUtils.dpToPx(context, strokeWidthDp));
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(centerX, centerY, radius, paint);
        canvas.drawPath(checkPath, paint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Integer division: a 101-pixel width gives centerX 50.
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;

        radius = centerX > centerY ? centerY : centerX;
        // The stroke is centred on the outline, so shrinking the radius by half its width keeps
        // the circle inside the shorter side.
        radius -= DisplayUtils.dpToPx(context, strokeWidthDp) / 2;

        diameter = radius * 2;
        checkPath = new Path();
        // The check points are fractions of the diameter measured from the top-left of the circle's
        // bounding square.
        checkPath.moveTo((float)((diameter * 0.3)), (float)(diameter*0.5));
        checkPath.lineTo((float)((diameter * 0.43)), (float)(diameter*0.66));
        checkPath.lineTo((float)(diameter * 0.75), (float)(diameter * 0.4));
        // Moves the path into the bounding square. Example: 100×100 view with a 4px stroke gives
        // radius 48 and diameter 96, and the first point (28.8, 48) shifts by (2,2) to (30.8, 50).
        checkPath.offset(centerX - radius, centerY - radius);
    }
}
