/*
 * Animates a string that travels letter by letter along a curve. setPosition builds the curve and
 * measures its length. setText stores the string and starts a one-second animation after the given
 * delay, and each frame stores the progress and redraws. onDraw places each character at a point
 * on the curve found with PathMeasure, spacing the letters gap apart, and draws nothing while no
 * animation is running.
 */
package jalrorix.booksdk.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.jalrorix.util.Utils;

public class TextPathView extends View {

    private String text;
    private Path path;
    private Paint paint;
    private PathMeasure pathMeasure;
    private float pathLength;
    private float gap;
    private float progress;
    private boolean anim;
    private ValueAnimator animator;

    public TextPathView(Context context) {
        super(context);
        init();
    }

    public TextPathView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextPathView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        path = new Path();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(Utils.dp2px(getContext(), 12));
        paint.setColor(0xff333333);
        paint.setStrokeWidth(Utils.dp2px(getContext(), 2));
        paint.setFakeBoldText(true);
        pathMeasure = new PathMeasure();
        gap = Utils.dp2px(getContext(), 20);
    }

    /**
     * Any earlier run is cancelled, so a new setText restarts the letters from the beginning.
     */
    private void startAnim(long delay) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0, 1).setDuration(1000);
        animator.setStartDelay(delay);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                anim = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                anim = true;
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * These arrays are reused on every draw so that onDraw allocates nothing per character.
     */
    private float[] pos = new float[2];
    private char[] chars = new char[1];
    @Override
    protected void onDraw(Canvas canvas) {
        if (path != null && text != null && anim) {
            // len lets the last character reach the end of the curve exactly when progress hits 1.
            // With pathLength 100, gap 20 and three letters, len is 140. At progress 0.5 the
            // letters sit at 70, 50 and 30; at progress 1 all are at or past 100 and are skipped.
            float len = pathLength + (text.length()-1) * gap;
            for (int i=0; i<text.length(); i++) {
                chars[0] = text.charAt(i);
                float distance = len * progress - i * gap;
                // Letters not yet on the curve, or already past its end, are not drawn, so each
                // appears at the start and vanishes at the end.
                if (distance <= 0 || distance >= pathLength) continue;
                pathMeasure.getPosTan(distance, pos, null);
                canvas.drawText(chars, 0, 1, pos[0], pos[1], paint);
            }
        }
    }

    public void setPosition(int startX, int startY, int endX, int endY) {
        path.reset();
        path.moveTo(startX, startY);
        // The control point at (endX, startY) makes the curve leave the start horizontally and
        // reach the end vertically.
        path.quadTo(endX, startY, endX, endY);
        pathMeasure.setPath(path, false);
        pathLength = pathMeasure.getLength();
    }

    /**
     * setPosition must have run first: while pathLength is still 0, every distance falls outside
     * the curve and nothing is drawn.
     */
    public void setText(String text, long delay) {
        this.text = text;
        startAnim(delay);
    }
}
