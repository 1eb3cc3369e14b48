package core.book.curl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Page of the reader's curl turn. DyPageCurlTransformer keeps the outgoing and the incoming page on
 * the same place and hands each its share of the width: the outgoing page shows its left part
 * (progress of the width), the incoming page, drawn above it, shows the rest from the right edge,
 * with a shadow along the fold line.
 */
public class PageCurlLayout extends FrameLayout implements PageCurlState {

    private static final int SHADOW_WIDTH = 24;

    private boolean outgoing = true;
    private float progress = 1f;
    private final Paint shadowPaint = new Paint();

    public PageCurlLayout(Context context) {
        this(context, null);
    }

    public PageCurlLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /** @param outgoing whether this page is turning away; @param progress visible share, 0..1 */
    @Override
    public void setState(boolean outgoing, float progress) {
        this.outgoing = outgoing;
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public boolean isOutgoing() {
        return outgoing;
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (progress >= 1f || w == 0) {
            super.dispatchDraw(canvas);
            return;
        }
        float fold = outgoing ? progress * w : (1f - progress) * w;
        int save = canvas.save();
        if (outgoing) {
            canvas.clipRect(0, 0, fold, h);
        } else {
            canvas.clipRect(fold, 0, w, h);
        }
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
        if (!outgoing && progress > 0f) {
            float end = Math.min(w, fold + SHADOW_WIDTH);
            shadowPaint.setShader(new LinearGradient(fold, 0, end, 0,
                    Color.argb(96, 0, 0, 0), Color.TRANSPARENT, Shader.TileMode.CLAMP));
            canvas.drawRect(fold, 0, end, h, shadowPaint);
        }
    }
}
