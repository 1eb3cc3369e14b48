/*
 * Paints a vertical shadow over the whole view that fades from semi-transparent black at the top
 * edge to fully transparent at the bottom.
 */
package diyi.book.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * The soft shadow under the reader's title bar, shown while a panel lies over the page.
 */
public class DyTitleOutShadowView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DyTitleOutShadowView(Context context) {
        this(context, null);
    }

    public DyTitleOutShadowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient ends at the view's height, so it is rebuilt whenever the size changes;
        // CLAMP holds the end colours outside that span.
        paint.setShader(new LinearGradient(0, 0, 0, h, 0x33000000, 0x00000000, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Fills the full view rect with the gradient paint.
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }
}
