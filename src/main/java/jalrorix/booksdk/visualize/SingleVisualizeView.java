/*
 * Draws the amplitudes as vertical bars rising from the bottom edge, coloured by a vertical
 * gradient. Bars are stroked into an offscreen layer, then a gradient rectangle is composited with
 * SRC_IN so colour appears only where bars were drawn. initStyle fixes the gradient colours and
 * sizes bars and gaps in dp, replacing values read from attributes, and setMaxWidth derives how
 * many bars fit a given width.
 */
package jalrorix.booksdk.visualize;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.jalrorix.util.Utils;

public class SingleVisualizeView extends AudioVisualizeView {
    private int startColor;
    private int endColor;
    private PorterDuffXfermode xfermode;

    public SingleVisualizeView(Context context) {
        super(context);
    }

    public SingleVisualizeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleVisualizeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final void initStyle() {
        startColor = Color.parseColor("#FFFFEB65");
        endColor = Color.parseColor("#FFFE6B00");
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        // These replace both the default barWidth and the visualize_item_margin attribute, which
        // are read before initStyle runs.
        barWidth = Utils.dp2px(getContext(), 3.0f);
        itemMargin = Utils.dp2px(getContext(), 1.5f);
    }

    @Override
    protected final void drawBars(Canvas canvas) {
        //绘制可视化条形
        int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), paint, Canvas.ALL_SAVE_FLAG);
        // The layer isolates the bars so the SRC_IN step below blends only with them, not with
        // whatever lies behind the view.
        paint.setStrokeWidth(barWidth);
        paint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < amplitudes.size(); i++) {
            // Bar i sits at i times the pitch; with a 3 px bar and 1.5 px gap, bar 10 is at x =
            // 45, and a height h runs from the bottom edge up h pixels.
            float x =  i * (barWidth + itemMargin);
            canvas.drawLine(x, rect.height(), x,  rect.height() - amplitudes.get(i), paint);
        }
        paint.setAntiAlias(true);
        paint.setStrokeWidth(3);
        paint.setStyle(Paint.Style.FILL);
        // SRC_IN keeps the gradient only where the layer already holds bar pixels.
        paint.setXfermode(xfermode);
        // Runs bottom to top, so startColor is at the bottom.
        LinearGradient gradient = new LinearGradient(0, getHeight(), 0, 0, startColor,
                endColor, Shader.TileMode.CLAMP);
        paint.setShader(gradient);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);

        // Cleared so later draws with this paint are not composited SRC_IN; restoreToCount then
        // merges the layer onto the canvas.
        paint.setXfermode(null);
        canvas.restoreToCount(count);
    }

    public void setMaxWidth(int maxWidth) {
        // Floors width over bar pitch; e.g. 900 px with a 9 px pitch gives 100 bars.
        barCount = (int) (maxWidth * 1.0f / (barWidth + itemMargin));
        invalidate();
    }
}
