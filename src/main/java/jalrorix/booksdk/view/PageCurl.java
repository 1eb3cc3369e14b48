/*
 * Renders one page of a horizontal page-turn effect and arbitrates horizontal versus vertical
 * drags with its parent. A caller sets the turn through setState, which also captures a bitmap of
 * the child content and a scale that fits it to the view. In draw, a foreground page clips its
 * children to the part still showing and paints a mirrored, tinted copy of that bitmap as the
 * folded-over back, with gradient shadows. A page underneath reveals only its right-hand part,
 * with a shadow at its edge. Touch dispatch registers this view with any GestureVideoController
 * descendant so that controller can report through accept whether the parent may take horizontal
 * swipes.
 */
package jalrorix.booksdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.util.Consumer;

import com.example.exoaudioplayer.video.controller.GestureVideoController;
import com.jalrorix.tools.DeviceUtil;

import uk.co.senab.photoview.PhotoView;

/**
 * Horizontal and vertical gestures are classified once the drag passes touchSlop, with the
 * classification kept in state. parentCanConsumer is written only from outside, through accept.
 */
public class PageCurl extends FrameLayout implements Consumer<Boolean> {
    private static final String TAG = "PageCurl";
    private static final boolean DEBUG = false;
    private final Matrix mMatrix = new Matrix();
    private Bitmap mBitmap;
    private boolean mIsForeground;
    private float mPercent;
    private float startX = 0;
    private float startY = 0;
    private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private static final int STATE_DEFAULT = 0;
    private static final int STATE_HORIZONTAL = -1;
    private static final int STATE_VERTICAL = 1;
    private int state = STATE_DEFAULT;
    private boolean parentCanConsumer = false;
    private final Paint paint = new Paint();

    /**
     * On devices that are not low-RAM, the bitmap comes from the thumbnail list, or else from the
     * PhotoView's drawable when it is a BitmapDrawable. multi fits the bitmap's height when the
     * view is landscape or the bitmap is narrower in aspect than the view, and fits its width
     * otherwise. Example on a 1000x2000 view: a 500x500 bitmap (aspect 1 > 0.5) gives multi =
     * 1000/500 = 2, while a 200x800 bitmap (aspect 0.25 < 0.5) gives multi = 2000/800 = 2.5.
     */
    public void setState(boolean isForeground, float percent) {
        if (!DeviceUtil.isLowRamDevice(getContext())) {
            if (thumbRecyclerView != null) {
                mBitmap = thumbRecyclerView.getBitmap();
            } else if (componentClickReadView != null) {
                Drawable drawable = componentClickReadView.getDrawable();
                mBitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
            }
        }
        if (mBitmap != null) {
            float multi1 = mBitmap.getWidth() * 1f / mBitmap.getHeight();
            if (getWidth() > getHeight() || multi1 < getWidth() * 1f / getHeight()) {
                multi = getHeight() * 1f / mBitmap.getHeight();
            } else {
                multi = getWidth() * 1f / mBitmap.getWidth();
            }
        }
        mIsForeground = isForeground;
        mPercent = percent;
        invalidate();
    }

    private BookPageThumbRecyclerView thumbRecyclerView;
    private PhotoView componentClickReadView;
    private float multi;

    public PageCurl(Context context) {
        this(context, null);
    }

    public PageCurl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Called by the GestureVideoController children this view registered with; the flag is read on
     * the first horizontal move to decide whether the parent may intercept.
     */
    public void accept(Boolean aBoolean) {
        parentCanConsumer = aBoolean;
    }

    /**
     * Recurses depth-first through all descendants. Each controller's consumer list is cleared
     * before this view is added, so this view becomes that list's only entry.
     */
    private void findConsumerContainer(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View v = viewGroup.getChildAt(i);
            if (v instanceof GestureVideoController) {
                GestureVideoController c = (GestureVideoController) v;
                c.consumerList.clear();
                c.consumerList.add(this);
            } else if (v instanceof ViewGroup) {
                findConsumerContainer((ViewGroup) v);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Registration repeats on every event, so controllers added to the hierarchy later are
        // still picked up.
        findConsumerContainer(this);
        boolean dispatchTouchEvent = super.dispatchTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
            startX = ev.getX();
            startY = ev.getY();
            state = STATE_DEFAULT;
            // Returning true on down keeps the rest of the gesture coming here even when no child
            // consumed it; the parent is blocked from intercepting until the drag direction is
            // known.
            return true;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float absDx = Math.abs(ev.getX() - startX);
            float absDy = Math.abs(ev.getY() - startY);
            if (absDx > touchSlop || absDy > touchSlop) {
                if (absDy < absDx) {
                    if (state != STATE_HORIZONTAL) {
                        if (state == STATE_DEFAULT) {
                            state = STATE_HORIZONTAL;
                            // Only the first switch out of STATE_DEFAULT releases the parent, and
                            // only if the children did not handle the event or a controller said
                            // the parent may consume. Example with a slop of 8 px: dx 20 and dy 5
                            // counts as horizontal.
                            if (!dispatchTouchEvent || parentCanConsumer) {
                                getParent().requestDisallowInterceptTouchEvent(false);
                            }
                        }
                    }
                } else {
                    // A mostly vertical move always re-blocks the parent, even after a horizontal
                    // decision earlier in the same gesture.
                    state = STATE_VERTICAL;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
        }
        return dispatchTouchEvent;
    }

    private static final int[] gradientColors1 = {0x00CECECE, 0x804D4D4D};
    /**
     * These drawables are static and shared by every instance, so draw sets their bounds (and
     * alpha for the curl shadow) right before each use. This one runs from transparent on the left
     * to dark on the right.
     */
    private static final GradientDrawable shadowLeft = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradientColors1);

    static {
        shadowLeft.setGradientType(GradientDrawable.LINEAR_GRADIENT);
    }

    private static final GradientDrawable shadowRight = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, gradientColors1);

    static {
        shadowRight.setGradientType(GradientDrawable.LINEAR_GRADIENT);
    }

    private final int shadowWidthLeft;
    private final int shadowWidthRight;

    private static final int[] gradientColors2 = {0x00333333, 0x01333333, 0x03333333, 0x07FFFFFF, 0x63333333};
    private static final GradientDrawable shadowCurlRight = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradientColors2);
    private final int shadowWidthCurl;

    static {
        shadowCurlRight.setGradientType(GradientDrawable.LINEAR_GRADIENT);
    }

    private final Paint mPaint;
    /**
     * A 4x5 ColorMatrix that scales each of R, G and B by 0.55 and adds 80, and scales alpha to
     * 0.2, giving the page back a faded, lightened look.
     */
    private static final float[] colorMatrixValues = {
            0.55F, 0, 0, 0, 80,
            0, 0.55F, 0, 0, 80,
            0, 0, 0.55F, 0, 80,
            0, 0, 0, 0.2F, 0
    };
    private final Rect mBackRect;

    public PageCurl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(0xFFEEEEEE);
        paint.setTextSize(16);
        shadowWidthLeft = dp2px(context, 30);
        shadowWidthRight = dp2px(context, 30);
        shadowWidthCurl = dp2px(context, 20);
        final ColorMatrix cm = new ColorMatrix();
        cm.set(colorMatrixValues);
        final ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);

        mPaint = new Paint();
        mPaint.setColorFilter(grayColorFilter);


        mBackRect = new Rect();
    }

    static int dp2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncation to round to the nearest pixel: 30 dp at density 2.75 gives
        // 82.5 + 0.5, which yields 83.
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public void draw(Canvas canvas) {
        int h = getHeight();
        int w = getWidth();
        // At 0 or 1 no part of the page is folded, so the children draw normally.
        if (mPercent == 0) {
            super.draw(canvas);
            return;
        } else if (mPercent == 1) {
            super.draw(canvas);
            return;
        }
        if (mIsForeground) {
            int saveCount = canvas.save();
            // x is the edge of the page still lying flat and w1 the width that has turned over.
            // The back occupies the mirrored strip [x - w1, x]. Example: w = 1000 and percent 0.7
            // give x = 700, w1 = 300 and a back rect from 400 to 700.
            int x = (int) (w * mPercent);
            int w1 = w - x;
            canvas.clipRect(0, 0, x, h);
            super.draw(canvas);
            canvas.restoreToCount(saveCount);

            int saveCount2 = canvas.save();
            int rightX = x - w1;
            {
                mBackRect.set(rightX, 0, x, h);
                // The strip is filled with the light grey paint first, so it still shows a plain
                // back when no bitmap was captured.
                canvas.drawRect(mBackRect, paint);

                canvas.clipRect(mBackRect);
                if (mBitmap != null) {
                    if (componentClickReadView != null) {
                        mMatrix.reset();
                        // The negative x scale mirrors the bitmap, and translating by w puts its
                        // right edge at the view's right. The PhotoView's zoom multiplies the fit
                        // scale. Its pan is applied with X negated because the image is mirrored,
                        // and Y kept.
                        mMatrix.setScale(-multi * componentClickReadView.getScale(), multi * componentClickReadView.getScale());
                        mMatrix.postTranslate(w, 0);
                        float[] values = new float[9];
                        componentClickReadView.getDisplayMatrix().getValues(values);
                        mMatrix.postTranslate(-values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]);
                        mMatrix.postTranslate(rightX, 0);
                    } else {
                        mMatrix.reset();
                        mMatrix.setScale(-multi, multi);
                        mMatrix.postTranslate(w, 0);
                        mMatrix.postTranslate(rightX, 0);
                    }
                    canvas.drawBitmap(mBitmap, mMatrix, mPaint);
                }
            }
            canvas.restoreToCount(saveCount2);

            {
                // The shadow narrows as the turn advances, from the full 30 dp near 0 to half near
                // 1. At 0.7 it is 30 dp * 0.65 = 19.5 dp, drawn just left of the back strip and
                // darker toward it.
                int shadowWidth = (int)(shadowWidthLeft * (0.5f + (1 - mPercent) / 2));
                int left = (rightX) - shadowWidth;
                shadowLeft.setBounds(left, 0, rightX, h);
                shadowLeft.draw(canvas);

                // The curl shadow is capped at half the folded width and is at least 1 px wide.
                // Its alpha falls from 255 toward 170: at 0.7, (1 - 0.7/3) * 255 gives 195.
                int shadowWidthCurl = Math.max(1, Math.min(this.shadowWidthCurl, w1 / 2));
                shadowCurlRight.setBounds(x - shadowWidthCurl, 0, x, h);
                shadowCurlRight.setAlpha((int)((1 - mPercent / 3) * 255));
                shadowCurlRight.draw(canvas);
            }
        } else {
            int saveCount = canvas.save();
            int curl = (int) (w * mPercent);
            int curlX = w - curl;
            // The clip starts one pixel left of curlX, and the shadow's bounds begin at that same
            // pixel.
            canvas.clipRect(curlX - 1, 0, w, h);
            super.draw(canvas);
            canvas.restoreToCount(saveCount);
            {
                int left = (curlX - 1);
                int shadowWidth = shadowWidthRight;
                // The gradient runs right to left, so it is darkest at the left edge of the
                // revealed part.
                shadowRight.setBounds(left, 0, curlX + shadowWidth, h);
                shadowRight.draw(canvas);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first direct child that is a PhotoView or a thumbnail list is kept. On low-RAM
        // devices neither is kept, and setState then captures no bitmap.
        if (!DeviceUtil.isLowRamDevice(getContext())) {
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                if (child instanceof PhotoView) {
                    componentClickReadView = (PhotoView) child;
                    break;
                } else if (child instanceof BookPageThumbRecyclerView) {
                    thumbRecyclerView = (BookPageThumbRecyclerView) child;
                    break;
                }
            }
        }
    }
}
