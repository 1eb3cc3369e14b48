/*
 * Draws a guide overlay: a dimmed layer over the whole view with holes cut for circles and rounded
 * rectangles, plus outlined rectangles, images and text on top. The show methods add shapes or
 * items and start a ValueAnimator whose updates change an item's alpha, color or position and
 * invalidate the view. onDraw then paints the dimmed layer, areas, images and texts in that order.
 * Endlessly repeating animators are kept in mAnimators so they are cancelled on detach or clean
 * and restarted on attach. A single tap inside the rect given to setTapListener calls the
 * listener.
 */
package com.jalrorix.commonlib.view;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import java.util.ArrayList;
import java.util.List;

public class GuideView extends View {

    private static final int BG_COLOR = 0x99000000;
    private static final int FOCUS_COLOR = 0;
    private int mBgColor = BG_COLOR;
    /**
     * Tap region in view coordinates; while empty, no tap falls inside it.
     */
    private RectF onTapRect = new RectF();
    private List<Image> images = new ArrayList<>();
    private List<Text> texts = new ArrayList<>();
    private List<Area> areas = new ArrayList<>();
    /**
     * Only the repeating animators from showImageAnimate and showRectAnim are kept here.
     */
    private List<ValueAnimator> mAnimators = new ArrayList<>();
    private GestureDetector mGestureDetector;
    private OnTapListener onTapListener;
    private GestureDetector.SimpleOnGestureListener mSimpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Touch coordinates are truncated to whole pixels before the hit test.
            if (onTapListener != null && onTapRect.contains((int) e.getX(), (int) e.getY())) {
                onTapListener.onTap();
            }
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true on down lets the detector see the rest of the gesture, since
            // onTouchEvent passes this result back and the view would otherwise get no further
            // events for it.
            return true;
        }
    };
    private Path mPath = new Path();
    private TextPaint mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private Paint mAreaPaint;

    static final Interpolator LINEAR_OUT_SLOW_IN_INTERPOLATOR = new LinearOutSlowInInterpolator();
    static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();

    public GuideView(Context context) {
        this(context, null);
    }

    /**
     * Builds an unstarted animator running a float from 0 to 1; the item listeners read its
     * animated fraction.
     */
    private ValueAnimator getValueAnimator(long duration, TimeInterpolator interpolator) {
        ValueAnimator animator = new ValueAnimator();
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        animator.setFloatValues(0f, 1f);
        return animator;
    }

    /**
     * Empties the overlay: holes, items, tap region and listener are dropped and the kept
     * animators cancelled.
     */
    public void clean() {
        for (ValueAnimator animator : mAnimators) {
            animator.cancel();
        }
        mAnimators.clear();
        mPath.reset();
        images.clear();
        texts.clear();
        areas.clear();
        onTapRect.setEmpty();
        onTapListener = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // Clipping out mPath with DIFFERENCE makes the background fill skip every circle and
        // rounded rect added, leaving them as transparent holes; save and restore confine that
        // clip to this fill.
        canvas.clipRect(0, 0, getWidth(), getHeight());
        canvas.clipPath(mPath, Region.Op.DIFFERENCE);
        mPaint.setColor(mBgColor);
        canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
        canvas.restore();
        for (Area a : areas) {
            canvas.save();
            mAreaPaint.setColor(a.color);
            // Areas are drawn as outlines because mAreaPaint uses STROKE style.
            mAreaPaint.setStrokeWidth(a.strokeWidth);
            canvas.drawRoundRect(a.rectF, a.radius, a.radius, mAreaPaint);
            canvas.restore();
        }

        for (Image image : images) {
            image.drawable.draw(canvas);
        }
        for (Text text : texts) {
            canvas.save();
            // mPaint centres text, so the origin moves to the middle of the layout width to centre
            // each line in it; e.g. left 40 with width 200 centres lines at x 140.
            canvas.translate(text.left + text.staticLayout.getWidth() / 2, text.top);
            int tmpColor = mPaint.getColor();
            // The StaticLayout was built with mPaint and draws with whatever size and color that
            // paint holds now, so this text's values are set just before drawing.
            mPaint.setTextSize(text.textSize);
            mPaint.setColor(text.textColor);
            text.staticLayout.draw(canvas);
            mPaint.setColor(tmpColor);
            canvas.restore();
        }
    }

    public void setBgColor(int color) {
        this.mBgColor = color;
        invalidate();
    }

    public void setTapListener(float x, float y, float width, float height, OnTapListener listener) {
        // Width and height become the right and bottom edges, e.g. x 10 with width 50 covers 10 to
        // 60.
        onTapRect.set(x, y, x + width, y + height);
        this.onTapListener = listener;
    }

    public void showCircleAt(float radius, float x, float y) {
        // Holes add up in mPath until clean resets it.
        mPath.addCircle(x, y, radius, Path.Direction.CW);
        invalidate();
    }

    public void showImageAnimate(int resId, float startX, float startY, float endX, float endY, long duration) {
        Drawable drawable = getContext().getResources().getDrawable(resId);
        ValueAnimator valueAnimator = getValueAnimator(duration, LINEAR_INTERPOLATOR);
        // REVERSE with INFINITE repeat makes the image slide from start to end and back without
        // stopping.
        valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);

        // animType 1 selects movement, so the drawable's bounds are set by the update listener
        // rather than here.
        Image image = new Image(drawable, 1, (int) startX, (int) startY, (int) endX, (int) endY);
        images.add(image);
        valueAnimator.addUpdateListener(image);
        mAnimators.add(valueAnimator);
        valueAnimator.start();
    }

    public void showImageAt(int resId, float x, float y) {
        Drawable drawable = getContext().getResources().getDrawable(resId);
        ValueAnimator valueAnimator = getValueAnimator(500, LINEAR_OUT_SLOW_IN_INTERPOLATOR);

        // animType 0 fades the drawable in over 500 ms while it sits at (x, y) at its intrinsic
        // size.
        Image image = new Image(drawable, 0);
        images.add(image);
        valueAnimator.addUpdateListener(image);

        drawable.setBounds((int) x, (int) y, (int) x + drawable.getIntrinsicWidth(), (int) y + drawable.getIntrinsicHeight());
        valueAnimator.start();
    }

    public void showRectAnim(float radius, float x, float y, float width, float height, int color) {
        RectF rectF = new RectF(x, y, x + width, y + height);
        ValueAnimator valueAnimator = getValueAnimator(1000, LINEAR_INTERPOLATOR);
        valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);

        // The outline has a 2 px stroke, and the reversing 1000 ms animator fades its alpha in and
        // out endlessly.
        Area area = new Area(color, rectF, radius, 2);
        areas.add(area);
        valueAnimator.addUpdateListener(area);
        mAnimators.add(valueAnimator);
        valueAnimator.start();
    }

    public void showRoundRectAt(float radius, float x, float y, float width, float height) {
        RectF rectF = new RectF(x, y, x + width, y + height);
        mPath.addRoundRect(rectF, radius, radius, Path.Direction.CW);
        invalidate();
    }

    public void showTextAt(String text, float x, float y, int width, float textSize, int textColor) {
        mPaint.setTextSize(textSize);
        mPaint.setColor(textColor);
        // Text wraps to the given width with 1.2 line spacing; the Text item registers itself with
        // the 500 ms fade-in animator.
        StaticLayout staticLayout = new StaticLayout(text, mPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.2f, 0, false);
        ValueAnimator valueAnimator = getValueAnimator(500, LINEAR_OUT_SLOW_IN_INTERPOLATOR);
        Text t = new Text(staticLayout, valueAnimator, (int) x, (int) y, textSize, textColor);
        texts.add(t);
        valueAnimator.start();
    }

    /**
     * One drawable on the overlay, changed by its animator either in alpha or in position.
     */
    class Image implements ValueAnimator.AnimatorUpdateListener {
        Drawable drawable;
        // 0 fades the image in, otherwise it moves from the start to the end position
        int animType;
        int startLeft;
        int startTop;
        int endLeft;
        int endTop;

        Image(Drawable drawable, int animType) {
            this.drawable = drawable;
            this.animType = animType;
        }

        Image(Drawable drawable, int animType, int startLeft, int startTop, int endLeft, int endTop) {
            this.drawable = drawable;
            this.animType = animType;
            this.startLeft = startLeft;
            this.startTop = startTop;
            this.endLeft = endLeft;
            this.endTop = endTop;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // e.g. fraction 0.5 gives alpha 127.
            if (animType == 0) {
                drawable.setAlpha((int) (animation.getAnimatedFraction() * 255));
            } else {
                // Position is interpolated linearly by the fraction; e.g. start left 100, end left
                // 300 and fraction 0.25 shift by 50 to left 150.
                int translateLeft = (int) (animation.getAnimatedFraction() * (endLeft - startLeft));
                int translateTop = (int) (animation.getAnimatedFraction() * (endTop - startTop));
                drawable.setBounds(startLeft + translateLeft, startTop + translateTop,
                        startLeft + translateLeft + drawable.getIntrinsicWidth(), startTop + translateTop + drawable.getIntrinsicHeight());
            }
            invalidate();
        }
    }

    /**
     * One block of laid-out text whose alpha follows its animator.
     */
    class Text implements ValueAnimator.AnimatorUpdateListener {
        StaticLayout staticLayout;
        ValueAnimator mAnimator;
        int left;
        int top;
        float textSize;
        int textColor;

        Text(StaticLayout staticLayout, ValueAnimator valueAnimator, int left, int top, float textSize, int textColor) {
            this.staticLayout = staticLayout;
            this.mAnimator = valueAnimator;
            this.mAnimator.addUpdateListener(this);
            this.left = left;
            this.top = top;
            this.textSize = textSize;
            this.textColor = textColor;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            int alpha = (int) (animation.getAnimatedFraction() * 255);
            // Only the alpha byte is replaced and the RGB bytes kept; e.g. 0x80FF0000 at fraction
            // 1 becomes 0xFFFF0000, so the alpha passed in is overwritten.
            this.textColor = (textColor & 0x00ffffff) | alpha << 24;
            invalidate();
        }
    }

    /**
     * An outlined rounded rectangle whose alpha follows its animator.
     */
    class Area implements ValueAnimator.AnimatorUpdateListener {
        int color;
        RectF rectF;
        float radius;
        float strokeWidth;

        public Area(int color, RectF rectF, float radius, float strokeWidth) {
            this.color = color;
            this.rectF = rectF;
            this.radius = radius;
            this.strokeWidth = strokeWidth;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            int alpha = (int) (animation.getAnimatedFraction() * 255);
            // Same alpha replacement as in Text; with the reversing animator the outline's alpha
            // rises to 255 over one second and falls back to 0 over the next.
            this.color = (color & 0x00ffffff) | alpha << 24;
            invalidate();
        }
    }

    public GuideView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Centre alignment here is what the translate in onDraw accounts for.
        mPaint.setTextAlign(Paint.Align.CENTER);
        mAreaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAreaPaint.setStyle(Paint.Style.STROKE);
        mGestureDetector = new GestureDetector(context, mSimpleOnGestureListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        for (ValueAnimator animator : mAnimators) {
            // Animators cancelled on detach are no longer started, so they start again from the
            // beginning once the view is back in a window.
            if (!animator.isStarted()) {
                animator.start();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        for (ValueAnimator animator : mAnimators) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // All touch handling goes through the detector, and its result decides whether the view
        // keeps receiving the gesture.
        return mGestureDetector.onTouchEvent(event);
    }

    public interface OnTapListener {
        void onTap();
    }
}
