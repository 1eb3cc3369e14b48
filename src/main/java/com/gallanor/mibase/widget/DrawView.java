/*
 * Outlines one Path, unfilled, in the color from R.color.white; setPath stores the path and asks
 * for a redraw, and onDraw strokes whatever path is stored at that moment.
 */
package com.gallanor.mibase.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.gallanor.mibase.R;
import com.lanvirel.common.utils.DisplayUtils;

public class DrawView extends View {
    private Path path;
    private Paint paint;
    private Context context;


    public DrawView(Context context){
        this(context, null);
    }

    public DrawView(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context = context;
        initPaint();
    }

    private void initPaint(){
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.white));
        // setStrokeWidth takes pixels, so the 2.0 value first goes through DisplayUtils.dip2px
        // with the context.
        paint.setStrokeWidth(DisplayUtils.dip2px(context,2.0f));
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The field is read once into a local so the null check and drawPath use the same
        // reference even if setPath replaces it meanwhile; a null path draws nothing.
        Path current = path;
        if (current != null){
            canvas.drawPath(current,paint);
        }
    }

    public void setPath(Path path) {
        this.path = path;
        postInvalidate();
    }
}
