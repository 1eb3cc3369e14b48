/*
 * Wraps page content in a FrameLayout and draws a horizontal page-turn effect driven by
 * setState(isForeground, percent). onFinishInflate finds one known page view among its children;
 * each setState takes a bitmap from it, works out the scale multi that fits the bitmap to the
 * view, and then redraws. In the foreground state draw clips the live content to the part left of
 * the fold and paints the page's back as a mirrored, dimmed copy of that bitmap over a gray strip,
 * edged by two gradient shadows. In the background state it shows only the part right of the fold,
 * with a shadow on its left edge. At percent 0 or 1 the content draws normally.
 */
package diyi.book.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.brirafen.tools.app.ActivityUtil;
import com.brirafen.view.edu.PaperImageView;
import com.brirafen.view.edu.PaperRecycleView;
import com.jalrorix.tools.DeviceUtil;
import com.jalrorix.util.Utils;

import core.book.base.BaseMakePaperPagePhotoView;
import core.book.curl.PageCurlState;

import jalrorix.booksdk.view.BookPageThumbRecyclerView;

import uk.co.senab.photoview.PhotoView;

public class DyPageCurl extends FrameLayout implements PageCurlState {
    private static final String TAG = "PageCurl";
    private static final boolean DEBUG=false;
    /**
     * Fold position as a fraction of the width, and which of the two curl states is drawn; both
     * are set only by setState.
     */
    private float mPercent;
    private boolean mIsForeground;
    private final Paint paint = new Paint();
    private final int shadowWidthLeft;
    private final int shadowWidthRight;
    private final int shadowWidthCurl;
    private final Paint mPaint;
    private final Rect mBackRect;

    private static final int[] gradientColors1 = {0x00CECECE, 0x804D4D4D};

    private static final int[] gradientColors2 = {0x00333333, 0x01333333, 0x03333333, 0x07FFFFFF, 0x63333333 };

    private static final GradientDrawable shadowLeft =
            new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                    gradientColors1);
    private static final GradientDrawable shadowRight =
            new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT,
                               gradientColors1);
    private static final GradientDrawable shadowCurlRight =
            new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                    gradientColors2);

    /**
     * Reused for each frame's back-of-page transform, so it is reset before each use.
     */
    private final Matrix mMatrix = new Matrix();
    /**
     * Bitmap-to-view scale computed in setState; draw uses it to size the mirrored back image.
     */
    private float multi;
    private Bitmap mBitmap;
    /**
     * At most one of these five views is found, because onFinishInflate stops at the first match.
     */
    private DyComponentClickReadView componentClickReadView;
    private BookPageThumbRecyclerView thumbRecyclerView;
    private PaperImageView paperImageView;
    private PaperRecycleView paperRecycleView;
    private BaseMakePaperPagePhotoView makePaperReadView;

    static {
        shadowLeft.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        shadowRight.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        shadowCurlRight.setGradientType(GradientDrawable.LINEAR_GRADIENT);
    }

    /**
     * Applied to the back image: each color channel becomes 0.55 * value + 80 and alpha becomes
     * 0.2 * alpha, so white 255 becomes about 220 and full alpha becomes 51, a faded, washed-out
     * look.
     */
    private final static float[] array = new float[]{
            0.55f, 0, 0, 0, 80,
            0, 0.55f, 0, 0, 80,
            0, 0, 0.55f, 0, 80,
            0, 0, 0, 0.2f, 0
    };

    public DyPageCurl(final Context context) {
        this(context, null);
    }

    public DyPageCurl(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DyPageCurl(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        paint.setColor(0xFFeeeeee);
        paint.setTextSize(16);
        // Shadow widths in pixels, fixed at construction from the display density.
        shadowWidthLeft = dp2px(context, 30);
        shadowWidthRight = dp2px(context, 30);
        shadowWidthCurl = dp2px(context, 20);
        ColorMatrix cMatrix = new ColorMatrix();
        cMatrix.set(array);
        ColorMatrixColorFilter cFilter = new ColorMatrixColorFilter(cMatrix);
        mPaint = new Paint();
        mPaint.setColorFilter(cFilter);
        mBackRect = new Rect();
    }

    static int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 30 dp at density 3 gives 90.5, cast to 90.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Mirrors the bitmap like the plain branch in draw, but also multiplies by the PhotoView's
     * current zoom and offsets by its display matrix translation, so the back matches a zoomed or
     * panned page; the X translation is negated because the image is mirrored.
     */
    private void handleTranslateY(int w, int fx, int distance, PhotoView view) {
        mMatrix.reset();
        mMatrix.setScale(-multi * view.getScale(), multi * view.getScale());
        mMatrix.postTranslate(w, 0);
        float[] values = new float[9];
        view.getDisplayMatrix().getValues(values);
        mMatrix.postTranslate(-values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]);
        mMatrix.postTranslate(fx - distance, 0);
    }

    @Override
    public void draw(final Canvas canvas) {
        final int h = getHeight();
        final int w = getWidth();
        // No fold to show at either end of the range, so the normal draw path is used.
        if(mPercent==0f){
            super.draw(canvas);
            return;
        }else if(mPercent==1f){
            super.draw(canvas);
            return;
        }
        if (mIsForeground) {
            final int saveCount = canvas.save();
            // With w = 1000 and percent 0.7, fx = 700 and distance = 300; the live page is clipped
            // to [0, 700] and the back strip to [400, 700].
            final int fx = (int) (w * mPercent);
            final int distance = w - fx;
            canvas.clipRect(0, 0, fx, h);
            super.draw(canvas);
            canvas.restoreToCount(saveCount);

            final int saveCount2 = canvas.save();
            mBackRect.set(fx - distance, 0, fx, h);
            // The gray fill shows as the page back when there is no bitmap, as on low-RAM devices.
            canvas.drawRect(mBackRect, paint);
            canvas.clipRect(mBackRect);
            GradientDrawable d;
            if (mBitmap != null) {
                if (componentClickReadView != null) {
                    handleTranslateY(w, fx, distance, componentClickReadView);
                } else if (makePaperReadView != null) {
                    handleTranslateY(w, fx, distance, makePaperReadView);
                } else if (paperRecycleView != null) {
                    mMatrix.reset();
                    // A scale of -multi flips the bitmap about x = 0, and adding w and then fx -
                    // distance places it; with w = 1000, fx = 700 and a bitmap scaled to 1000 px,
                    // its right 300 px land mirrored in the strip [400, 700].
                    mMatrix.setScale(-multi, multi);
                    mMatrix.postTranslate(w, 0);
                    // Adds a vertical offset of half the difference between the second screen-size
                    // entry and a book height derived from the first, plus 12 dp on densities of 3
                    // or more.
                    int[] wh = Utils.getScreenSize(ActivityUtil.application);
                    int cc = 0;
                    if (ActivityUtil.application.getResources().getDisplayMetrics().density >= 3) {
                        cc = dp2px(ActivityUtil.application, 12);
                    }
                    float bookHeight = wh[0] / 0.70665085f;
                    float cha = (wh[1] - bookHeight) / 2;
                    mMatrix.postTranslate(0, cha + cc);
                    mMatrix.postTranslate(fx - distance, 0);
                } else {
                    mMatrix.reset();
                    mMatrix.setScale(-multi, multi);
                    mMatrix.postTranslate(w, 0);
                    mMatrix.postTranslate(fx - distance, 0);
                }
                canvas.drawBitmap(mBitmap, mMatrix, mPaint);
            }
            canvas.restoreToCount(saveCount2);
            // Shadow width grows as the fold moves left: at percent 0.7 it is 0.65 *
            // shadowWidthLeft.
            final int sw = (int) (shadowWidthLeft * ((1 - mPercent) / 2f + 0.5f));
            d = shadowLeft;
            d.setBounds(fx - distance - sw, 0, fx - distance, h);
            d.draw(canvas);
            d = shadowCurlRight;
            // Curl shadow sits just left of the fold, no wider than shadowWidthCurl or half the
            // back strip, and at least 1 px.
            d.setBounds(fx - Math.max(1, Math.min(shadowWidthCurl, distance / 2)), 0, fx, h);
            // Fades as the page opens: at percent 0.7 alpha is (1 - 0.7 / 3) * 255, cast to 195.
            d.setAlpha((int) ((1 - mPercent / 3) * 255));
            d.draw(canvas);

        } else {
            final int saveCount = canvas.save();
            // In the background state the fold moves in from the right edge: w = 1000 and percent
            // 0.3 give fx = 700, showing [699, 1000].
            final int fx = w - (int) (w * mPercent);
            canvas.clipRect(fx - 1, 0, w, h);
            super.draw(canvas);
            canvas.restoreToCount(saveCount);
            final GradientDrawable d = shadowRight;
            d.setBounds(fx - 1, 0, fx + shadowWidthRight, h);
            d.draw(canvas);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // On low-RAM devices no page view is found, so setState never takes a bitmap and only the
        // gray back is drawn.
        if (DeviceUtil.isLowRamDevice(getContext())) {
            // do nothing
            return;
        }
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            // A DyComponentClickReadView one level down inside a LinearLayout is also found; the
            // loop ends once one is found.
            if (view instanceof LinearLayout) {
                LinearLayout container = (LinearLayout) view;
                int childCount = container.getChildCount();
                for (int j = 0; j < childCount; j++) {
                    View child = container.getChildAt(j);
                    if (child instanceof DyComponentClickReadView) {
                        componentClickReadView = (DyComponentClickReadView) child;
                        break;
                    }
                }
            }
            if (componentClickReadView != null) {
                break;
            }
            if (view instanceof DyComponentClickReadView) {
                componentClickReadView = (DyComponentClickReadView) view;
                break;
            } else if (view instanceof BookPageThumbRecyclerView) {
                thumbRecyclerView = (BookPageThumbRecyclerView) view;
                break;
            } else if (view instanceof PaperImageView) {
                paperImageView = (PaperImageView) view;
                break;
            } else if (view instanceof PaperRecycleView) {
                paperRecycleView = (PaperRecycleView) view;
                break;
            } else if (view instanceof BaseMakePaperPagePhotoView) {
                makePaperReadView = (BaseMakePaperPagePhotoView) view;
                break;
            }
        }
    }

    @Override
    public void setState(final boolean isForeground, final float percent) {
        // Priority follows this chain, but at most one reference is non-null, so the chain simply
        // picks the view that was found.
        if (!DeviceUtil.isLowRamDevice(getContext())) {
            if (thumbRecyclerView != null) {
                mBitmap = thumbRecyclerView.getBitmap();
            } else if (componentClickReadView != null) {
                mBitmap = componentClickReadView.getBitmap();
            } else if (paperImageView != null) {
                mBitmap = paperImageView.getBitmap();
            } else if (paperRecycleView != null) {
                mBitmap = paperRecycleView.getBitmap();
            } else if (makePaperReadView != null) {
                mBitmap = makePaperReadView.getBitmap();
            }
        }
        if (mBitmap != null) {
            float bitmapRatio = mBitmap.getWidth() * 1.0f / mBitmap.getHeight();
            // A portrait view whose bitmap is relatively as wide or wider fits by width, otherwise
            // by height; a 1000x2000 view with an 800x1200 bitmap gives 1.25, and with a 600x1500
            // bitmap gives 2000 / 1500 ≈ 1.33.
            if (getWidth() <= getHeight() && !(bitmapRatio < getWidth() * 1.0f / getHeight())) {
                multi = getWidth() * 1.0f / mBitmap.getWidth();
            } else {
                multi = getHeight() * 1.0f / mBitmap.getHeight();
            }
        }
        mIsForeground = isForeground;
        mPercent = percent;
        invalidate();
    }

}
