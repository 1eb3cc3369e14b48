// Stand-in for BGAQRCode's ScanBoxView (library not served): the square scan box in the middle of
// the scanning view, mapped onto the camera frame when only that area is to be decoded.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

public class ScanBoxView extends View {
    private final Paint paint = new Paint();
    private final Rect framingRect = new Rect();
    private boolean onlyDecodeScanBoxArea = true;

    public ScanBoxView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.GREEN);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        int side = Math.min(w, h) * 7 / 10;
        framingRect.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(framingRect, paint);
    }

    public void setOnlyDecodeScanBoxArea(boolean onlyDecodeScanBoxArea) {
        this.onlyDecodeScanBoxArea = onlyDecodeScanBoxArea;
    }

    /** The box in frame coordinates for a frame of the given height, or null for the whole frame. */
    public Rect getScanBoxAreaRect(int previewHeight) {
        if (!onlyDecodeScanBoxArea || getHeight() == 0 || framingRect.isEmpty()) {
            return null;
        }
        float ratio = previewHeight / (float) getHeight();
        return new Rect((int) (framingRect.left * ratio), (int) (framingRect.top * ratio),
                (int) (framingRect.right * ratio), (int) (framingRect.bottom * ratio));
    }
}
