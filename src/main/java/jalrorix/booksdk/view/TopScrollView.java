package jalrorix.booksdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TopScrollView extends View {

    private final boolean debug = false;
    private Bitmap bitmap;
    private RectF dstRect = new RectF();
    private Paint paint = new Paint();
    private int bmpW, bmpH;
    private int transX;
    private boolean isStartAnim;
    private long lastUpdateTime;

    public TopScrollView(@NonNull Context context) {
        this(context, null);
    }

    public TopScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static Bitmap getTransAlphaBitmap(Bitmap sourceImg) {
        int[] argb = new int[sourceImg.getWidth() * sourceImg.getHeight()];
        sourceImg.getPixels(argb, 0, sourceImg.getWidth(), 0, 0,
                sourceImg.getWidth(), sourceImg.getHeight());
        // the bottom quarter fades out row by row
        float fadeHeight = sourceImg.getHeight() / 4f;
        float part = 100 / fadeHeight;
        // pos is always the start of a row, so the very first faded row already steps alpha down.
        // Example: height 100 gives fadeHeight 25 and part 4. Fading starts on row 75 at alpha 244 and
        // reaches 0 on the last row. (int) fadeHeight drops any fraction: height 10 fades only rows 8 and
        // 9, to 60% and 20%.
        int pos = sourceImg.getWidth() * (sourceImg.getHeight() - (int) fadeHeight);
        float p = 100;
        float a = 255;
        for (int i = pos; i < argb.length; ++i) {
            if (i % sourceImg.getWidth() == 0) {
                p -= part;
                a = p * 255 / 100;
            }
            // Replaces whatever alpha the pixel had.
            argb[i] = ((int) a << 24) | (argb[i] & 0x00FFFFFF);
        }
        return Bitmap.createBitmap(argb, sourceImg.getWidth(), sourceImg.getHeight(),
                Bitmap.Config.ARGB_8888);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        // The tile width when the image is scaled to the view height with its aspect ratio kept.
        float w = getHeight() * 1f * bmpW / bmpH;
        // transX stays in (-w, 0], so two tiles cover a view narrower than one tile; otherwise
        // tiles are drawn until the view is covered.
        if (w > getWidth()) {
            dstRect.set(transX, 0, transX + w, getHeight());
            canvas.drawBitmap(bitmap, null, dstRect, paint);
            dstRect.offset(w, 0);
            canvas.drawBitmap(bitmap, null, dstRect, paint);
        } else {
            dstRect.set(transX, 0, transX + w, getHeight());
            canvas.drawBitmap(bitmap, null, dstRect, paint);
            while (w > 0 && dstRect.right < getWidth()) {
                dstRect.offset(w, 0);
                canvas.drawBitmap(bitmap, null, dstRect, paint);
            }
        }
        // Scrolls 1px left at most once every 48ms, whatever the frame rate. Wrapping at -w is
        // seamless because the tiles repeat every w.
        if (System.currentTimeMillis() - lastUpdateTime > 48) {
            lastUpdateTime = System.currentTimeMillis();
            --transX;
            if (transX < -w) {
                transX = 0;
            }
        }
        // onDraw keeps scheduling itself while the flag is set; clearing the flag stops it after
        // the current frame.
        if (isStartAnim) {
            invalidate();
        }
    }

    public void setBitmap(@DrawableRes int res) {
        bitmap = BitmapFactory.decodeResource(getResources(), res);
        // The decoded bitmap is replaced by its faded copy, and bmpW/bmpH come from that copy.
        bitmap = getTransAlphaBitmap(bitmap);
        bmpW = bitmap.getWidth();
        bmpH = bitmap.getHeight();
        invalidate();
    }

    public void startAnim(boolean isStartAnim) {
        // Only a change from false to true needs invalidate, to restart the self-repeating draw.
        if (!this.isStartAnim && isStartAnim) {
            this.isStartAnim = isStartAnim;
            invalidate();
        } else {
            this.isStartAnim = isStartAnim;
        }
    }
}
