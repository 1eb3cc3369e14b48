/*
 * Turns a base64 image string into an upright bitmap, crops it with SmartCropper and returns the
 * crop as a base64 JPEG string. decodeRotatedBitmap strips any data-URI prefix, decodes the bytes
 * and applies the EXIF rotation. encodeBitmapToBase64 compresses the crop and passes the text to
 * FileUtils.toBase64DataUri. The size fields are values derived from scaleFactor.
 */
package com.gallanor.rn.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.Base64;

import com.gallanor.opencv.SmartCropper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class RNSmartCropper {

    /**
     * With scaleFactor 10, cardWidth is (int) 856.0 = 856, cardHeight is 540 and cardMargin is
     * 31.8.
     */
    private static int scaleFactor = 10;
    public static int cardWidth = (int) (scaleFactor * 85.60F);
    public static int cardHeight = scaleFactor * 54;
    public static float cardMargin = scaleFactor * 3.18F;

    /**
     * The preview sizes scale the same way; for example, previewRadius is 400.
     */
    public static final float previewWidth = scaleFactor * 204.08F;
    public static float previewHeight = scaleFactor * 281.34F;
    public static float previewPadding = scaleFactor * 59.24F;
    public static float previewOffset = scaleFactor * 66.67F;
    public static int previewRadius = scaleFactor * 40;

    public static Bitmap decodeRotatedBitmap(String base64Src) {
        // Keeps the part after the first comma, so "data:image/jpeg;base64,AAAA" decodes as
        // "AAAA".
        if (!TextUtils.isEmpty(base64Src) && base64Src.contains(",")) {
            base64Src = base64Src.split(",")[1];
        }
        byte[] bytes = Base64.decode(base64Src, Base64.DEFAULT);
        Bitmap out = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

        // If reading the EXIF data fails, the stack trace is printed and the bitmap is returned
        // without rotation.
        ExifInterface exif = null;
        try {
            InputStream is = new ByteArrayInputStream(bytes);
            exif = new ExifInterface(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        int rotate = 0;
        if (exif != null) {
            int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            // Mirrored orientations and a missing tag leave rotate at 0.
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
            }
        }

        if (rotate != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotate);
            // For 90 and 270 degrees the new bitmap has its width and height swapped.
            out = Bitmap.createBitmap(out, 0, 0, out.getWidth(), out.getHeight(), matrix, true);
        }
        return out;
    }

    public static String encodeBitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream os = null;
        String res = null;
        try {
            if (bitmap != null) {
                os = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                os.flush();
                os.close();
                // Reading the bytes after close works because closing a ByteArrayOutputStream
                // keeps its buffer. A null bitmap leaves res null.
                res = Base64.encodeToString(os.toByteArray(), Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.flush();
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return FileUtils.toBase64DataUri(res);
    }


    public static String cropImageByPoints(String base64Src, Point[] inputPoint) {

        // Rotation happens before cropping, so the inputPoint coordinates refer to the upright
        // image.
        Bitmap out = SmartCropper.crop(decodeRotatedBitmap(base64Src), inputPoint);
        return encodeBitmapToBase64(out);
    }

    public static String cropCardImage(String base64Src) {
        // Passes the fixed card size of 856 by 540.
        Bitmap out = SmartCropper.cropToSize(decodeRotatedBitmap(base64Src), cardWidth, cardHeight);
        return encodeBitmapToBase64(out);
    }


}
