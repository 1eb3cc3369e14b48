package diyi.book.bean;

import android.graphics.Bitmap;
import android.graphics.RectF;

/**
 * A QR code or practice-statistic badge drawn on a print preview page: its rect, the rect of its
 * description, and what to draw.
 */
public class QrBean {
    public String type;
    public int style;
    public String qrUrl;
    public String qrDesc;
    public float whx;
    public int qrsize;
    public int qrDescWidth;
    public RectF mQrRect = new RectF();
    public RectF mOtherRect = new RectF();
    public Bitmap qrCodeBitmap;
}
