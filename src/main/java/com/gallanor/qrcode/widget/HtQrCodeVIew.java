/*
 * QR scanning view that decodes still bitmaps through the library's QRCodeDecoder and camera
 * frames with a ZXing QRCodeReader. setupReader creates the reader that processData uses for each
 * frame. processData crops the frame to the scan box when there is one, decodes it, resets the
 * reader, and returns the text as a ScanResult, or null when no text is read.
 */
package com.gallanor.qrcode.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.core.ScanResult;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

public class HtQrCodeVIew extends QRCodeView  {

    /**
     * processData dereferences this field, so setupReader must run before the first frame.
     */
    private QRCodeReader reader;

    public HtQrCodeVIew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtQrCodeVIew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setupReader() {
        this.reader = new QRCodeReader();
    }

    @Override
    protected ScanResult processBitmapData(Bitmap bitmap) {
        return new ScanResult(QRCodeDecoder.syncDecodeQRCode(bitmap));
    }

    @Override
    protected ScanResult processData(byte[] data, int width, int height, boolean isRetry) {

        String result = null;
        Result rawResult = null;
        PlanarYUVLuminanceSource source;

        try {
            // Restrict decoding to the scan box area when one is available
            final Rect rect = mScanBoxView.getScanBoxAreaRect(height);
            if (rect != null) {
                // Decodes only the scan box's region of the frame, from its left/top offset at its
                // width and height, without a horizontal flip.
                source = new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false);
            } else {
                source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            }
            // Any decode failure, including no code being found, is caught and printed, which
            // leaves rawResult null.
            rawResult = this.reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The reset runs in finally, so it happens after every attempt whether or not decoding
            // succeeded.
            this.reader.reset();
        }
        // Null tells the caller that no code was read from this frame.
        if(rawResult == null){
            return null;
        }
        result = rawResult.getText();
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        return new ScanResult(result);
    }
}
