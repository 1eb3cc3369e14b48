package com.gallanor.comres.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Transparent overlay of a camera preview: strokes one path (a found document's outline) in white
 * and draws nothing until a path is set.
 */
public class DrawView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path path;

    public DrawView(Context context) {
        this(context, null);
    }

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path current = path;
        if (current != null) {
            canvas.drawPath(current, paint);
        }
    }

    /** Any thread may set the path; null clears the overlay. */
    public void setPath(Path path) {
        this.path = path;
        postInvalidate();
    }
}
