/*
 * Draws a page-curl effect over the bitmap of this view's BitmapDrawable, lifting the lower-left
 * corner toward a touch point. onMeasure sizes the view to the bitmap's aspect ratio and scales
 * the bitmap to match. It also builds a black bitmap for the next page and resets touchPoint to
 * (-1,-1) so the flat page is drawn. setTouchPoint, called directly or by startFlipAnimation, runs
 * calcCurvePoints to fill the shared MyPoint fields, and onDraw turns them into clip paths. The
 * path builders reuse three Path fields, so each call overwrites an earlier result.
 */
package com.mi.print.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.gallanor.foundation.image.BitmapUtils;
import com.gallanor.ginger.common.widget.MyPoint;

public class BookPageView extends ImageView {
    private Paint backgroundPaint;
    private float measuredWidth;
    private float measuredHeight;
    private Paint strokePaint;
    private Paint greenPaint;
    private Paint yellowPaint;
    private Paint textPaint;
    private Path pathA;
    private Path pathB;
    private Path pathC;
    private Bitmap nextPageBitmap;
    private MyPoint touchPoint;
    private MyPoint bottomCornerPoint;
    private MyPoint midPoint;
    private MyPoint controlPointH;
    private MyPoint controlPointV;
    private MyPoint endPointH;
    private MyPoint endPointV;
    private MyPoint crossPointH;
    private MyPoint crossPointV;
    private MyPoint cornerPointA;
    private MyPoint cornerPointB;
    private Matrix matrix;
    /**
     * Row-major 3x3 values; the last entry keeps the bottom row at (0,0,1), and entries 2 and 5,
     * the translation, stay 0 because drawMirroredPage adds translation with preTranslate and
     * postTranslate.
     */
    private float[] matrixValues = new float[]{0, 0, 0, 0, 0, 0, 0, 0, 1.0f};
    /**
     * Ends of the straight path startFlipAnimation moves along; onMeasure sets them from (0,
     * height) to (3 × width, 0), and they stay 0 until the first measure.
     */
    private float startX;
    private float endX;
    private float startY;
    private float endY;

    private GradientDrawable shadowLeft;
    private GradientDrawable shadowRight;
    private GradientDrawable shadowBottomUp;
    private GradientDrawable shadowTopDown;
    private GradientDrawable edgeShadowLeft;
    private GradientDrawable foldShadowLeft;
    private GradientDrawable foldShadowRight;
    private GradientDrawable backShadowLeft;
    private GradientDrawable backShadowRight;

    public BookPageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    /**
     * @return 两条线交点
     */
    private MyPoint intersect(MyPoint l1, MyPoint l2, MyPoint l3, MyPoint l4) {
        float p1x = l1.x;
        float p1y = l1.y;
        float p2x = l2.x;
        float p2y = l2.y;
        float p3x = l3.x;
        float p3y = l3.y;
        float p4x = l4.x;
        float p4y = l4.y;

        // Intersection by the determinant form: k is the shared denominator and is 0 for parallel
        // lines, where float division gives infinite or NaN coordinates instead of throwing.
        // Example: l1 (0,0), l2 (2,2), l3 (0,2), l4 (2,0) give k = 8, kx = 8, ky = 8, so the
        // result is (1,1).
        float k12x = p1x - p2x;
        float k34 = p3x * p4y - p4x * p3y;
        float k34x = p3x - p4x;
        float k34y = p3y - p4y;
        float k12 = p1x * p2y - p2x * p1y;

        float k12y = p1y - p2y;

        float k = k34x * k12y - k12x * k34y;
        float kx = (k12x * k34 - k34x * k12);
        float ky = (k12y * k34 - k34y * k12);
        return new MyPoint(kx / k, ky / k);
    }

    private void initShadows() {
        // Each gradient runs between ARGB colors that differ only in the alpha byte, so it fades
        // one tint in or out along its orientation.
        shadowLeft = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{0x01333333, 0x33333333});
        shadowLeft.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        shadowRight = new GradientDrawable(
                GradientDrawable.Orientation.RIGHT_LEFT,
                new int[]{0x01333333, 0x33333333});
        shadowRight.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        shadowBottomUp = new GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{0x22333333, 0x01333333, 0x01333333});

        shadowBottomUp.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        shadowTopDown = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{0x22333333, 0x01333333, 0x01333333});
        shadowTopDown.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        edgeShadowLeft = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,

                new int[]{0x01333333, 0x44333333});
        edgeShadowLeft.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        foldShadowLeft = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,

                new int[]{0x55111111, 0x00111111});
        foldShadowLeft.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        foldShadowRight = new GradientDrawable(
                GradientDrawable.Orientation.RIGHT_LEFT,

                new int[]{0x55111111, 0x00111111});
        foldShadowRight.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        backShadowLeft = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,

                new int[]{0x00333333, 0x55333333});
        backShadowLeft.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        backShadowRight = new GradientDrawable(
                GradientDrawable.Orientation.RIGHT_LEFT,

                new int[]{0x00333333, 0x55333333});
        backShadowRight.setGradientType(GradientDrawable.LINEAR_GRADIENT);

    }

    /**
     * Every MyPoint is created here so that onDraw can read them before the first setTouchPoint.
     */
    private void initViews(Context context, @Nullable AttributeSet attrs) {
        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.BLACK);
        touchPoint = new MyPoint();
        bottomCornerPoint = new MyPoint();
        midPoint = new MyPoint();

        controlPointH = new MyPoint();
        controlPointV = new MyPoint();

        endPointH = new MyPoint();
        endPointV = new MyPoint();

        crossPointH = new MyPoint();
        crossPointV = new MyPoint();

        cornerPointA = new MyPoint();
        cornerPointB = new MyPoint();

        strokePaint = new Paint();
        strokePaint.setColor(Color.RED);
        strokePaint.setTextSize(25);
        strokePaint.setStyle(Paint.Style.STROKE);

        greenPaint = new Paint();
        greenPaint.setColor(Color.GREEN);

        yellowPaint = new Paint();
        yellowPaint.setColor(Color.YELLOW);
        yellowPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setSubpixelText(true);
        textPaint.setTextSize(30);
        pathA = new Path();
        pathB = new Path();
        pathC = new Path();
        matrix = new Matrix();
        initShadows();

    }

    /**
     * Fills the whole bitmap through getPathDefault, so pageWidth and pageHeight must already
     * match the bitmap; it also overwrites pathA.
     */
    private void drawDefaultPathTo(Bitmap bitmap, Paint paint) {
        Canvas canvas = new Canvas(bitmap);
        canvas.drawPath(getPathDefault(), paint);
    }

    /**
     * Draws pageBitmap at the origin inside the clip only; save and restore keep the clip from
     * reaching later draws.
     */
    private void drawPageClipped(Canvas canvas, Path selectedClipPath) {
        canvas.save();
        canvas.clipPath(selectedClipPath, Region.Op.INTERSECT);
        canvas.drawBitmap(pageBitmap, 0, 0, null);
        canvas.restore();
    }

    /**
     * Derives the fold points from the drag point and the lifted corner. midPoint is the centre of
     * the drag–corner segment; controlPointH and controlPointV are where its perpendicular
     * bisector, the fold line, meets the corner's horizontal and vertical edges, from (P −
     * mid)·(drag − corner) = 0. Example: corner (0,100), drag (40,60) give mid (20,80), H.x = 20 −
     * 400 / (−20) = 40 and V.y = 80 − 400 / 20 = 60. A drag point level with or straight above the
     * corner makes a divisor 0.
     */
    private void calcCurvePoints(MyPoint dragPoint, MyPoint selectedCurlBottomCorner) {
        //计算B点 其中mid相当于B点
        midPoint.x = (dragPoint.x + selectedCurlBottomCorner.x) / 2.0f;
        midPoint.y = (dragPoint.y + selectedCurlBottomCorner.y) / 2.0f;

        //计算H point
        controlPointH.x = midPoint.x - (selectedCurlBottomCorner.y - midPoint.y) * (selectedCurlBottomCorner.y - midPoint.y) / (selectedCurlBottomCorner.x - midPoint.x);
        controlPointH.y = selectedCurlBottomCorner.y;

        //计算V point
        controlPointV.x = selectedCurlBottomCorner.x;
        controlPointV.y = midPoint.y - (selectedCurlBottomCorner.x - midPoint.x) * (selectedCurlBottomCorner.x - midPoint.x) / (selectedCurlBottomCorner.y - midPoint.y);

        // Each curve end lies past its control point by half the control point's distance from the
        // corner: in the example endPointH = (60,100) and endPointV = (0,40).
        endPointH.x = controlPointH.x - (selectedCurlBottomCorner.x - controlPointH.x) / 2.0f;
        endPointH.y = selectedCurlBottomCorner.y;
        endPointV.x = selectedCurlBottomCorner.x;
        endPointV.y = controlPointV.y - (selectedCurlBottomCorner.y - controlPointV.y) / 2.0f;

        // crossPointH and crossPointV are where the lines drag–H and drag–V meet the chord
        // endPointH–endPointV, in the example (40,80) and (20,60); intersect returns new objects
        // that replace the fields.
        crossPointH = intersect(dragPoint, controlPointH, endPointH, endPointV);
        crossPointV = intersect(dragPoint, controlPointV, endPointH, endPointV);

        // cornerPointA and cornerPointB are the t = 0.5 points of the two quadratic curves, from
        // B(0.5) = (P0 + 2·P1 + P2) / 4; in the example A = (180 / 4, 380 / 4) = (45, 95).
        cornerPointA.x = (endPointH.x + 2 * controlPointH.x + crossPointH.x) / 4f;
        cornerPointA.y = (2 * controlPointH.y + endPointH.y + crossPointH.y) / 4f;

        cornerPointB.x = (endPointV.x + 2 * controlPointV.x + crossPointV.x) / 4f;
        cornerPointB.y = (2 * controlPointV.y + endPointV.y + crossPointV.y) / 4f;

        // l1 and l2 are distances from cornerPointA and cornerPointB to the lines drag–H and
        // drag–V, by |a·x + b·y + c| / hypot(a, b) with a = dy and b = dx.
        float dy = dragPoint.y - controlPointH.y;
        float dx = controlPointH.x - dragPoint.x;
        float l1 = Math.abs(dx * cornerPointA.y + dy * cornerPointA.x + (dragPoint.x * controlPointH.y - controlPointH.x * dragPoint.y)) / (float) Math.hypot(dy, dx);
        float dy2 = dragPoint.y - controlPointV.y;
        float dx2 = controlPointV.x - dragPoint.x;
        float l2 = Math.abs(dx2 * cornerPointB.y + dy2 * cornerPointB.x + (dragPoint.x * controlPointV.y - controlPointV.x * dragPoint.y)) / (float) Math.hypot(dy2, dx2);

    }

    private void drawNextPage(Canvas canvas, Path curl) {
        // Bottom layer: nextPageBitmap over the full rectangle from getPathB, left showing
        // wherever the later layers don't cover it.
        canvas.save();
        canvas.clipPath(getPathB());
        canvas.drawBitmap(nextPageBitmap, 0, 0, null);
        canvas.restore();
    }

    private void drawMirroredPage(Canvas canvas, Path curl) {
        canvas.save();
        canvas.clipPath(getPathC());
        // DIFFERENCE removes the unfolded page from the back-side clip, so the mirrored page
        // appears only in the part of the flap outside region A.
        canvas.clipPath(curl, Region.Op.DIFFERENCE);

        // (unitX, unitY) is the unit direction from controlPointH to controlPointV, since
        // controlPointV.x and controlPointH.y equal the corner's coordinates. The values below
        // form the reflection across that direction.
        float foldLength = (float) Math.hypot(
                bottomCornerPoint.x - controlPointH.x,
                controlPointV.y - bottomCornerPoint.y);
        float unitX = bottomCornerPoint.x - controlPointH.x;
        unitX /= foldLength;
        float unitY = controlPointV.y - bottomCornerPoint.y;
        unitY /= foldLength;
        matrixValues[0] = -(1 - 2 * unitX * unitX);
        matrixValues[1] = matrixValues[3] = 2 * unitX * unitY;
        matrixValues[4] = 1 - 2 * unitX * unitX;
        matrix.reset();
        matrix.setValues(matrixValues);
        // Moves controlPointH to the origin before the reflection and back after, so the fold line
        // stays fixed. Example: with corner (0,100), H (40,100) and V (0,60), unitX = unitY ≈ -0.707,
        // the matrix swaps the offsets, and the corner maps to (40,60), the drag point.
        matrix.preTranslate(-controlPointH.x, -controlPointH.y);
        matrix.postTranslate(controlPointH.x, controlPointH.y);
        canvas.drawBitmap(pageBitmap, matrix, null);
        canvas.restore();
    }

    /**
     * After reset the current point is the origin, so the first lineTo starts at the top-left
     * corner; the outline runs along the top and right edges to endPointH, round the fold through
     * the drag point, and closes up the left edge, enclosing the page except the curled corner.
     */
    private Path getPathAFromLowerLeft() {
        pathA.reset();
        pathA.lineTo(pageWidth, 0);
        pathA.lineTo(pageWidth, pageHeight);
        pathA.lineTo(endPointH.x, endPointH.y);
        pathA.quadTo(controlPointH.x, controlPointH.y, crossPointH.x, crossPointH.y);
        pathA.lineTo(touchPoint.x, touchPoint.y);
        pathA.lineTo(crossPointV.x, crossPointV.y);
        pathA.quadTo(controlPointV.x, controlPointV.y, endPointV.x, endPointV.y);
        pathA.close();
        return pathA;
    }

    /**
     * Outline for a curled lower-right corner: from the origin down the left edge, round the fold,
     * then up to the top-right corner.
     */
    private Path getPathAFromLowerRight() {
        pathA.reset();
        pathA.lineTo(0, pageHeight);
        pathA.lineTo(endPointH.x, endPointH.y);
        pathA.quadTo(controlPointH.x, controlPointH.y, crossPointH.x, crossPointH.y);
        pathA.lineTo(touchPoint.x, touchPoint.y);
        pathA.lineTo(crossPointV.x, crossPointV.y);
        pathA.quadTo(controlPointV.x, controlPointV.y, endPointV.x, endPointV.y);
        pathA.lineTo(pageWidth, 0);
        pathA.close();
        return pathA;
    }

    /**
     * Outline for a curled top-right corner: from the origin along the top edge to endPointH,
     * round the fold, then down the right edge and back along the bottom.
     */
    private Path getPathAFromTopRight() {
        pathA.reset();
        pathA.lineTo(endPointH.x, endPointH.y);
        pathA.quadTo(controlPointH.x, controlPointH.y, crossPointH.x, crossPointH.y);
        pathA.lineTo(touchPoint.x, touchPoint.y);
        pathA.lineTo(crossPointV.x, crossPointV.y);
        pathA.quadTo(controlPointV.x, controlPointV.y, endPointV.x, endPointV.y);
        pathA.lineTo(pageWidth, pageHeight);
        pathA.lineTo(0, pageHeight);
        pathA.close();
        return pathA;
    }


    private Path getPathB() {
        pathB.reset();
        pathB.lineTo(0, pageHeight);
        pathB.lineTo(pageWidth, pageHeight);
        pathB.lineTo(pageWidth, 0);
        pathB.close();
        return pathB;
    }

    // 翻起页角的背面区域
    private Path getPathC() {
        pathC.reset();
        // moveTo is needed because this shape does not start at the origin.
        pathC.moveTo(cornerPointB.x, cornerPointB.y);
        pathC.lineTo(cornerPointA.x, cornerPointA.y);
        pathC.lineTo(crossPointH.x, crossPointH.y);
        pathC.lineTo(touchPoint.x, touchPoint.y);
        pathC.lineTo(crossPointV.x, crossPointV.y);
        pathC.close();
        return pathC;
    }

    /**
     * Same rectangle as getPathB but built in pathA, so it overwrites any outline a getPathA
     * method left there.
     */
    private Path getPathDefault() {
        pathA.reset();
        pathA.lineTo(0, pageHeight);
        pathA.lineTo(pageWidth, pageHeight);
        pathA.lineTo(pageWidth, 0);
        pathA.close();
        return pathA;
    }


    /**
     *
     * @param mx x记录的是touch的x坐标
     */
    public void setTouchPoint(float mx, float my) { //当前touch点，pointA，pointB，pointC根据这个坐标来计算
        // calcCurvePoints gets a separate copy of the coordinates, and the curled corner is always
        // (0, pageHeight); postInvalidate can also be called off the UI thread.
        MyPoint touch = new MyPoint();

        touchPoint.x = touch.x = mx;
        touchPoint.y = touch.y = my;

        bottomCornerPoint.x = 0;
        bottomCornerPoint.y = pageHeight;

        calcCurvePoints(touch, bottomCornerPoint);
        postInvalidate();
    }

    public void startFlipAnimation(final PageFlipListener pageFlipListener) {
        // Steps 0 to 100 over 1000 ms, moving the touch point linearly. Example on a 300×400 page:
        // at 50 the point is (900 × 0.5, 400 − 400 × 0.5) = (450, 200). Value 0 is skipped, and
        // onComplete fires on the update reporting 100, the end value.
        ValueAnimator flipAnimation = ValueAnimator.ofInt(0, 100);
        flipAnimation.setDuration(1000);
        flipAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (Integer) animation.getAnimatedValue();
                if (animatedValue == 0) {
                    return;
                }
                float ddX = startX + (endX - startX) * animatedValue / 100.f;
                float ddY = startY + (endY - startY) * animatedValue / 100.f;
                setTouchPoint(ddX, ddY);

                if (animatedValue == 100) {
                    pageFlipListener.onComplete();
                }
            }
        });

        flipAnimation.start();

    }

    public float getViewHeight() {
        return pageHeight;
    }

    public float getViewWidth() {
        return pageWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {

         //当触摸点取不到的时候 画默认的矩形区域
        if (touchPoint.x == -1 && touchPoint.y == -1) {
            // (-1,-1), set in onMeasure, means no fold yet.
            drawPageClipped(canvas, getPathDefault());
        } else {
            // Painted back to front; each getPathAFromLowerLeft call rebuilds pathA from the same
            // points.
            drawNextPage(canvas, getPathAFromLowerLeft());
            drawPageClipped(canvas, getPathAFromLowerLeft());
            drawMirroredPage(canvas, getPathAFromLowerLeft());
        }

    }

    public interface PageFlipListener {
        void onComplete();
    }

    private int pageHeight;
    private int pageWidth;
    private Bitmap pageBitmap;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // The drawable must be a BitmapDrawable, or the cast throws ClassCastException.
            pageBitmap = ((BitmapDrawable) drawable).getBitmap();
            if (pageBitmap != null) {
                measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
                measuredHeight = MeasureSpec.getSize(heightMeasureSpec);

                // Fits the bitmap's shape inside the given size. Example: 1080×1920 with a 600×800
                // bitmap (ratio 0.75): 1920 × 0.75 = 1440 ≥ 1080, so height becomes 1080 / 0.75 =
                // 1440; with 1080×1000, 750 < 1080, so width becomes 750.
                float ratio = pageBitmap.getWidth() / (float) pageBitmap.getHeight();
                if (ratio != 0) {
                    if (measuredHeight * ratio >= measuredWidth) {
                        measuredHeight = measuredWidth / ratio;
                        heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                                (int) measuredHeight,
                                MeasureSpec.EXACTLY);
                    } else {
                        measuredWidth = measuredHeight * ratio;
                        widthMeasureSpec = MeasureSpec.makeMeasureSpec(
                                (int) measuredWidth,
                                MeasureSpec.EXACTLY);
                    }

                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (drawable != null) {
            // Scaling to the measured size lets drawBitmap at (0,0) fill the page exactly.
            pageBitmap = BitmapUtils.scaleBitmap(pageBitmap, (int) measuredWidth, (int) measuredHeight);
        }

        pageWidth = (int) measuredWidth;
        pageHeight = (int) measuredHeight;

        startX = 0;
        endX = measuredWidth * 3;
        startY = measuredHeight;
        endY = 0;

        // A new measure drops any fold in progress.
        touchPoint.x = -1;
        touchPoint.y = -1;

        // Bitmap.createBitmap throws for zero sizes, hence the guard; the black RGB_565 bitmap
        // shows wherever the page is lifted.
        if (pageWidth > 0 && pageHeight > 0) {
            nextPageBitmap = Bitmap.createBitmap(pageWidth, pageHeight, Bitmap.Config.RGB_565);
            drawDefaultPathTo(nextPageBitmap, backgroundPaint);
        }
    }
}
