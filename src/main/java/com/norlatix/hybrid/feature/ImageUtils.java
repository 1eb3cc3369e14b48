/*
 * Static helpers for loading and preparing picked images. decodeSampledBitmap reads a content Uri
 * at reduced size, and getImagePath pulls a storage path out of a Uri string. getImageDegree reads
 * that file's EXIF rotation, which rotateBitmap applies, and compressToJpegBytes turns the result
 * into JPEG bytes. The helpers share no state, though rotateBitmap may recycle its argument.
 */
package com.norlatix.hybrid.feature;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageUtils {
    private static final String TAG = "ImageUtils";

    private ImageUtils() {

    }

    /**
     * Returns null for a null or recycled bitmap; quality goes straight to Bitmap.compress, which
     * takes 0 to 100.
     */
    public static byte[] compressToJpegBytes(Bitmap bitmap, int quality) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }

        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        try {
            // Closing a ByteArrayOutputStream leaves its buffer intact, so toByteArray still
            // returns the written bytes.
            stream.close();
        } catch (IOException ignored) {

        }
        return stream.toByteArray();
    }

    /**
     * Picks the largest power of two that keeps both halved dimensions above the target. For
     * 4000x3000 with a 1000x1000 target, the halves 2000 and 1500 exceed it at 1, but 2000/2 is
     * not above 1000, so the result is 2 and the decode is 2000x1500. Images already within the
     * target return 1.
     */
    private static int calculateInSampleSize(
            BitmapFactory.Options options, int targetWidth, int targetHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > targetHeight || width > targetWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while (halfHeight / inSampleSize > targetHeight &&
                    halfWidth / inSampleSize > targetWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmap(Context c, Uri uri, int targetWidth, int targetHeight) throws IOException {
        InputStream is = c.getContentResolver().openInputStream(uri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the dimensions into options without allocating pixels; it
        // consumes the stream, so a second stream is opened for the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(is, null, options);
        is.close();
        // A -1 size means the bounds pass could not read the data as an image, so null is returned
        // instead of a bitmap.
        if (options.outWidth == -1 || options.outHeight == -1) {
            return null;
        }
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inSampleSize = calculateInSampleSize(options, targetWidth, targetHeight);
        is = c.getContentResolver().openInputStream(uri);
        Bitmap ret;
        try {
            ret = BitmapFactory.decodeStream(is, null, decodeOptions);
        } finally {
            is.close();
        }
        return ret;
    }

    /**
     * Replaces encoded slashes, then returns the span that find locates from "/storage" to the
     * last ".jpg" (the .+ is greedy); if none is found, the whole slash-replaced string comes
     * back. Matching is case-sensitive, so ".JPG" falls through.
     */
    public static String getImagePath(Uri uri) {
        String path = uri.toString().replaceAll("%2F", "/");
        Pattern pattern = Pattern.compile("/storage.+\\.jpg");
        Matcher matcher = pattern.matcher(path);
        matcher.matches();
        String ret = "";
        if (matcher.find()) {
            ret = matcher.group();
        } else {
            ret = path;
        }
        return ret;
    }

    public static int getImageDegree(String path) {
        int ret = 0;
        try {
            ExifInterface exifInterface;
            exifInterface = new ExifInterface(path);
            final int degreeCode = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations map to degrees; mirrored orientations and a missing
            // tag (defaulting to ORIENTATION_NORMAL) give 0.
            switch (degreeCode) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    ret = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    ret = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    ret = 270;
                    break;
                default:
                    ret = 0;
            }
        } catch (Exception e) {
            // unreadable orientation keeps the current degree
        }

        return ret;
    }

    /**
     * When a new bitmap is returned the source has been recycled, so the caller must not use
     * srcBitmap afterwards.
     */
    public static Bitmap rotateBitmap(Bitmap srcBitmap, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);

        Bitmap bitmap = null;
        try {
            // Filtering smooths the rotated pixels; an OutOfMemoryError is swallowed and the
            // unrotated source is returned instead.
            bitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
        }
        if (null == bitmap) {
            bitmap = srcBitmap;
        }

        // createBitmap can return the source itself, for instance at 0 degrees on an immutable
        // bitmap, so this identity check keeps the returned bitmap from being recycled.
        if (srcBitmap != bitmap) {
            srcBitmap.recycle();
        }

        return bitmap;
    }
}
