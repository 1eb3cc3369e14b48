/*
 * Renders a string as a QR code bitmap. createQRBitmap sets the ZXing encode hints (UTF-8 text,
 * error correction level H, the given quiet-zone margin) and encodes the data into a BitMatrix of
 * the requested size. createBitmapFromBitMatrix then turns that matrix into pixels. Empty input
 * returns null, and so does an encoding failure.
 */
package com.norlatix.channel.pos;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public final class QrCodeUtil {
    private static final String TAG = "CodeGenUtils";
    private static final int BG_COLOR = 0xFFFFFF;
    private static final int QR_CODE_MARGIN = 2;

    private QrCodeUtil() {
    }

    private static Bitmap createBitmapFromBitMatrix(BitMatrix matrix, int backColor) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // Pixels are stored row by row at index y * width + x. For example, with width 200, the
        // module at (3, 1) lands at index 203.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    // Set modules become fully opaque black. All other modules take the caller's
                    // background colour unchanged.
                    pixels[y * width + x] = 0xFF000000;
                } else {
                    pixels[y * width + x] = backColor;
                }
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Uses the default quiet-zone margin of 2 modules.
     */
    public static Bitmap createQRBitmap(String data, int window_width, int window_height) {
        return createQRBitmap(data, window_width, window_height, QR_CODE_MARGIN);
    }

    public static Bitmap createQRBitmap(String data, int window_width, int window_height,
                                        int margin) {
        Bitmap bitmapcode = null;
        try {
            // Null or empty data returns null before the encoder is called.
            if (TextUtils.isEmpty(data)) {
                return null;
            }
            Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 二维码容错等级
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // 二维码边框大小
            hints.put(EncodeHintType.MARGIN, margin);
            BitMatrix bitMatrix = new MultiFormatWriter().encode(data, BarcodeFormat.QR_CODE,
                    window_width, window_height, hints);
            bitmapcode = createBitmapFromBitMatrix(bitMatrix, BG_COLOR);
            return bitmapcode;
        } catch (WriterException e) {
            // bitmapcode is still null here, because only the encode call throws WriterException
            // and it runs before bitmapcode is assigned.
            return bitmapcode;
        }

    }
}
