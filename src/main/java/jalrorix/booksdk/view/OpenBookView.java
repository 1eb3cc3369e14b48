package jalrorix.booksdk.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Full-screen overlay that plays the book opening: the first page grows from the cover's place on
 * screen to the whole view while the cover swings open around its left edge; closing runs it
 * backwards to a given point.
 */
public class OpenBookView extends View {
    private static final long DURATION = 800;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Camera camera = new Camera();
    private final Matrix matrix = new Matrix();
    private final RectF from = new RectF();
    private final RectF rect = new RectF();
    private Bitmap cover;
    private Bitmap content;
    private float progress;
    private int width;
    private int height;

    public OpenBookView(Context context) {
        super(context);
    }

    public OpenBookView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The size the page grows to, before the view itself is laid out. */
    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /** Opens from the cover at screen position (x, y) with size w x h. */
    public void openAnimation(Bitmap cover, Bitmap content, int x, int y, int w, int h, Animator.AnimatorListener listener) {
        run(cover, content, x, y, w, h, 0f, 1f, listener);
    }

    /** Closes the page into a w x h cover at screen position (x, y). */
    public void closeAnimationNew(Bitmap cover, Bitmap content, int w, int h, float x, float y, Animator.AnimatorListener listener) {
        run(cover, content, x, y, w, h, 1f, 0f, listener);
    }

    /** Closes the page back into the place it was opened from, as a w x h cover. */
    public void closeAnimation(Bitmap cover, Bitmap content, int w, int h, Animator.AnimatorListener listener) {
        int[] own = new int[2];
        getLocationOnScreen(own);
        run(cover, content, from.left + own[0], from.top + own[1], w, h, 1f, 0f, listener);
    }

    private void run(Bitmap cover, Bitmap content, float x, float y, int w, int h, float start, float end, Animator.AnimatorListener listener) {
        this.cover = cover;
        this.content = content;
        int[] own = new int[2];
        getLocationOnScreen(own);
        from.set(x - own[0], y - own[1], x - own[0] + w, y - own[1] + h);
        progress = start;
        ValueAnimator animator = ValueAnimator.ofFloat(start, end).setDuration(DURATION);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        if (listener != null) animator.addListener(listener);
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (content == null || cover == null) return;
        float toW = width > 0 ? width : getWidth();
        float toH = height > 0 ? height : getHeight();
        rect.set(from.left * (1 - progress), from.top * (1 - progress),
                from.right + (toW - from.right) * progress, from.bottom + (toH - from.bottom) * progress);
        canvas.drawBitmap(content, null, rect, paint);
        // The cover turns about the page's left edge: 0 degrees closed, 180 degrees fully open.
        camera.save();
        camera.rotateY(-180f * progress);
        camera.getMatrix(matrix);
        camera.restore();
        matrix.preTranslate(-rect.left, -rect.centerY());
        matrix.postTranslate(rect.left, rect.centerY());
        canvas.save();
        canvas.concat(matrix);
        if (progress < 0.5f) canvas.drawBitmap(cover, null, rect, paint);
        canvas.restore();
    }
}
