/*
 * Draws a green outlined quadrilateral with a faint green fill on a SurfaceView from four corner
 * points, or clears the surface when there is nothing to show. resetSize sets the scale that
 * multiplies every corner coordinate and resizes the view; it accepts a new scale only while the
 * current one is still 1.0. correctImage then locks the surface canvas, wipes it, draws the scaled
 * shape and posts the frame, so resetSize has to run before the first draw for the scale to apply.
 */
package com.garrora.monkey.lib_sdk.module.correction.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.garrora.monkey.lib_sdk.common.utils.DensityUtil;

public class BlockCropView extends SurfaceView {

    private static final float DEFAULT_SCALE = 1.0f;

    private Paint paintBlock = new Paint();
    private Paint paintRectangle = new Paint();

    private float mDrawScale = DEFAULT_SCALE;
    private int greenColor = Color.parseColor("#00C062");
    private float lineWidth = DensityUtil.dip2px(3.0f);

    public BlockCropView(Context context) {
        this(context, null);
    }

    public BlockCropView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paintBlock.setColor(greenColor);
        paintBlock.setStrokeWidth(lineWidth);
        paintBlock.setAntiAlias(true);
        paintBlock.setStyle(Paint.Style.STROKE);

        paintRectangle.setColor(greenColor);
        paintRectangle.setStyle(Paint.Style.FILL);
        // Alpha 38 out of 255 makes the fill roughly 15% opaque, so the image beneath stays
        // visible.
        paintRectangle.setAlpha(38);
    }

    /**
     * Corner i is (original_x[i], original_y[i]), and the corners are joined in index order
     * 0-1-2-3. Both coordinate arrays need at least four entries and the flags array at least two.
     * Only flags index 1 is read.
     */
    public void correctImage(int[] original_x, int[] original_y,int[] mBlockCornerFlags) {
        Canvas canvas = getHolder().lockCanvas();
        float x0 = original_x[0] * mDrawScale;
        float y0 = original_y[0] * mDrawScale;
        float x1 = original_x[1] * mDrawScale;
        float y1 = original_y[1] * mDrawScale;
        float x2 = original_x[2] * mDrawScale;
        float y2 = original_y[2] * mDrawScale;
        float x3 = original_x[3] * mDrawScale;
        float y3 = original_y[3] * mDrawScale;

        // The surface is cleared and nothing is drawn when flag 1 is nonzero or when all eight
        // scaled coordinates are zero.
        if (mBlockCornerFlags[1] != 0
                ||
                (
                        x0 == 0.0f && x1 == 0.0f && x2 == 0.0f && x3 == 0.0f
                                &&
                                y0 == 0.0f && y1 == 0.0f && y2 == 0.0f && y3 == 0.0f
                )
                ) {
            // lockCanvas returns null while the surface is not yet available, so the clear is
            // guarded.
            if (canvas != null) {
                canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            }
            try {
                getHolder().unlockCanvasAndPost(canvas);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        if (canvas != null) {
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);

            Path pathRectangle = new Path();

            pathRectangle.moveTo(x0, y0);
            pathRectangle.lineTo(x1, y1);
            pathRectangle.lineTo(x2, y2);
            pathRectangle.lineTo(x3, y3);
            pathRectangle.lineTo(x0, y0);
            pathRectangle.close();
            canvas.drawPath(pathRectangle, paintRectangle);


            // The outline is a separate path that is left open.
            Path pathBlock = new Path();

            pathBlock.moveTo(x0, y0);
            pathBlock.lineTo(x1, y1);
            pathBlock.lineTo(x2, y2);
            pathBlock.lineTo(x3, y3);
            // The last segment stops half a stroke width above the first corner. With the 3dp
            // stroke that is 1.5dp in pixels.
            pathBlock.lineTo(x0, y0 - lineWidth / 2);

            canvas.drawPath(pathBlock, paintBlock);
            try {
                getHolder().unlockCanvasAndPost(canvas);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only a call made while the scale is still 1.0 takes effect. Later calls are ignored
     * entirely, and the view is not resized either. The view must already have layout params, for
     * example after being added to a parent.
     */
    public void resetSize(float drawScale, int width, int height) {
        if (mDrawScale != DEFAULT_SCALE) {
            return;
        }

        mDrawScale = drawScale;

        final ViewGroup.LayoutParams params = getLayoutParams();
        params.width = width;
        params.height = height;
        setLayoutParams(params);
    }

}
