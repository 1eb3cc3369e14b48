/*
 * Tab badge view that draws one of two images. When a counter image is set and times is positive,
 * it draws that image at the top right, raised by 5 dp, with the count centred on it. Otherwise it
 * draws the icon passed to show, either at the icon's own size in the top right corner or
 * stretched over the whole view.
 */
package jalrorix.booksdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.jalrorix.util.Utils;

public class TabTipView extends View {

    private Bitmap bitmap;
    private Bitmap bitmapTimes;
    private int times;
    private RectF rectF = new RectF();
    private Paint paint = new Paint();

    private int smallHeight;
    private int smallWidth;
    private int dp_5;
    private int dp_1;
    private boolean showSmallIcon;
    private Paint textShadowPaint;

    public TabTipView(Context context) {
        this(context, null);
    }

    public TabTipView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabTipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(Utils.dp2px(context, 10f));
        paint.setColor(0xffffffff);
        smallHeight = Utils.dp2px(context, 24f);
        smallWidth = Utils.dp2px(context, 24f);
        // Both offsets are negative: dp_5 lifts the counter image and its text by 5 dp, and dp_1
        // places the text shadow 1 dp above the glyphs.
        dp_5 = -1 * Utils.dp2px(context, 5);
        dp_1 = -1 * Utils.dp2px(context, 1);
        textShadowPaint = new Paint();
        textShadowPaint.setAntiAlias(true);
        textShadowPaint.setStyle(Paint.Style.FILL);
        textShadowPaint.setTextSize(Utils.dp2px(context, 10));
        textShadowPaint.setColor(0xffffffff);
        textShadowPaint.setShadowLayer(3, 0, dp_1, 0xffe09031);

    }

    private Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHight){
        float sX = (newWidth * 1.0f) / bitmap.getWidth();
        float sY = (newHight * 1.0f) / bitmap.getHeight();
        Matrix matrix1 = new Matrix();
        matrix1.postScale(sX, sY);
        return Bitmap.createBitmap(bitmap, 0,0, bitmap.getWidth(), bitmap.getHeight(), matrix1, true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmapTimes != null && times > 0) {
            canvas.drawBitmap(bitmapTimes, getWidth() - bitmapTimes.getWidth(), dp_5, paint);
            String str = times + "";
            float w1 = paint.measureText(str);
            float w2 = paint.measureText("0");
            // The count is centred horizontally on the counter image. The baseline is the image's
            // middle plus half the width of "0"; for an image 24 px high, a "0" 6 px wide and dp_5
            // of -5, that is 12 + 3 - 5 = 10. The text is measured with paint but drawn with
            // textShadowPaint, and both use 10 dp text.
            canvas.drawText(str, getWidth() - bitmapTimes.getWidth()/2f - w1 /2f, bitmapTimes.getHeight()/2f + w2/2f + dp_5, textShadowPaint);
        } else if (bitmap != null){
            if (showSmallIcon) {
                canvas.drawBitmap(bitmap, getWidth() - bitmap.getWidth(), 0, paint);
            } else {
                rectF.set(0, 0, getWidth(), getHeight());
                canvas.drawBitmap(bitmap, null, rectF, paint);
            }
        }
    }

    /**
     * Resets times to 0, so onDraw takes the icon branch for the new image.
     */
    public void show(int resid, boolean showSmallIcon) {
        this.showSmallIcon = showSmallIcon;
        bitmap = BitmapFactory.decodeResource(getResources(), resid);
        times = 0;
        invalidate();
    }
}
